/*
 * A TextView that forces centre gravity in both directions.
 */
package com.pelnodor.nephrologypatient.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * 文字居中显示的 TextView
 */
public class CenterTextView extends TextView {

    public CenterTextView(Context context) {
        this(context, null);
    }

    public CenterTextView(Context context, AttributeSet attrs) {
        // textViewStyle is the default style attribute, so the view is styled like a plain
        // TextView.
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public CenterTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Because this runs after super, it overrides any gravity set in XML.
        setGravity(Gravity.CENTER);
    }
}
