/*
 * A LinearLayout that can cut its children off from touch input, for example to freeze a form.
 */
package com.pelnodor.nephrologypatient.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

/**
 * setChildClickable(false) 时拦截触摸，子控件不能点击、输入
 */
public class ChildClickableLinearLayout extends LinearLayout {
    /**
     * It defaults to true, so children receive touches normally until setChildClickable(false) is
     * called.
     */
    private boolean childClickable = true;

    public ChildClickableLinearLayout(Context context) {
        super(context);
    }

    public ChildClickableLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChildClickableLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setChildClickable(boolean clickable) {
        childClickable = clickable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When false, the layout intercepts every gesture from its first event, so the children
        // see none of it.
        return !childClickable || super.onInterceptTouchEvent(ev);
    }
}
