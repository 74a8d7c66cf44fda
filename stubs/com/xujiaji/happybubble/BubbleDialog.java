// Stand-in for the HappyBubble library's BubbleDialog: a dialog holding a content view, shown next to the clicked view.
package com.xujiaji.happybubble;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

public class BubbleDialog extends Dialog {

    /**
     * This stub offers BOTTOM as its only placement, where HappyBubble's Position also has LEFT,
     * TOP and RIGHT.
     */
    public enum Position {
        BOTTOM
    }

    private View contentView;
    private View clickedView;
    private Position position = Position.BOTTOM;
    private boolean calBar;

    public BubbleDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public BubbleDialog addContentView(View view) {
        contentView = view;
        return this;
    }

    public BubbleDialog setClickedView(View view) {
        clickedView = view;
        return this;
    }

    public BubbleDialog setPosition(Position position) {
        this.position = position;
        return this;
    }

    /** Whether the status bar height is taken off the clicked view's screen position. */
    public BubbleDialog calBar(boolean calBar) {
        this.calBar = calBar;
        return this;
    }

    /** The window around the bubble is transparent and does not dim the screen. */
    public BubbleDialog setTransParentBackground() {
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        return this;
    }

    @Override
    public void show() {
        float density = getContext().getResources().getDisplayMetrics().density;
        // The stub draws a plain rounded box with no arrow, unlike HappyBubble, whose bubble has
        // an arrow pointing at the clicked view.
        FrameLayout bubble = new FrameLayout(getContext());
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setStroke((int) density, Color.GRAY);
        background.setCornerRadius(6 * density);
        bubble.setBackground(background);
        int padding = (int) (6 * density);
        bubble.setPadding(padding, padding, padding, padding);
        if (contentView != null) {
            if (contentView.getParent() instanceof ViewGroup) {
                ((ViewGroup) contentView.getParent()).removeView(contentView);
            }
            bubble.addView(contentView);
        }
        setContentView(bubble);

        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        if (clickedView != null && position == Position.BOTTOM) {
            int[] location = new int[2];
            clickedView.getLocationOnScreen(location);
            int y = location[1] + clickedView.getHeight();
            if (calBar) {
                y -= statusBarHeight();
            }
            lp.gravity = Gravity.TOP | Gravity.START;
            lp.x = location[0];
            lp.y = y;
        }
        window.setAttributes(lp);
        super.show();
    }

    private int statusBarHeight() {
        int id = getContext().getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? getContext().getResources().getDimensionPixelSize(id) : 0;
    }
}
