/*
 * A vertical wheel that draws the Pickers list centred on the selected row and changes the
 * selection as the user drags. Touch moves build up moveOffset, and each half row of offset is
 * converted into a one-step change of selected. On release the offset snaps back to zero and the
 * listener receives the selected item. The text size and colour shrink and fade with each row's
 * distance from the centre.
 */
package com.pelnodor.nephrologypatient.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.pelnodor.nephrologypatient.module.user.network.response.Pickers;

import java.util.ArrayList;
import java.util.List;

/**
 * 上下拖动选择的滚轮：选中项居中放大，松手时回调选中项
 */
public class PickerScrollView extends View {
    private List<Pickers> data = new ArrayList<>();
    /**
     * The index of the row drawn at the vertical centre, kept inside the data bounds.
     */
    private int selected;
    /**
     * The drag distance, in pixels, not yet turned into index steps; it stays within about half a
     * row either way except at the list ends.
     */
    private float moveOffset;
    private float lastY;
    private onSelectListener listener;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float itemHeight;
    private float textSize;

    public PickerScrollView(Context context) {
        this(context, null);
    }

    public PickerScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        // The size is given in dp and turned into pixels with the display density.
        textSize = 18 * density;
        itemHeight = 40 * density;
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setData(List<Pickers> list) {
        data = list == null ? new ArrayList<Pickers>() : list;
        // The selection is clamped to the new list, so it becomes 0 when the list is empty.
        selected = Math.min(selected, Math.max(data.size() - 1, 0));
        invalidate();
    }

    public void setSelected(int index) {
        // An out-of-range index is ignored and the current selection stays.
        if (index >= 0 && index < data.size()) {
            selected = index;
            moveOffset = 0;
            invalidate();
        }
    }

    public void setOnSelectListener(onSelectListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Five rows high unless the parent's spec overrides it.
        int height = resolveSize((int) (itemHeight * 5), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerY = getHeight() / 2f;
        for (int i = 0; i < data.size(); i++) {
            float y = centerY + (i - selected) * itemHeight + moveOffset;
            // Rows more than one row height outside the view are skipped.
            if (y < -itemHeight || y > getHeight() + itemHeight) {
                continue;
            }
            // The distance is capped at 2.5 rows, so the scale factor runs from 1.2 at the centre
            // down to 0.825; one row away it is 1.05.
            float distance = Math.min(Math.abs(y - centerY) / itemHeight, 2.5f);
            paint.setTextSize(textSize * (1.2f - distance * 0.15f));
            paint.setColor(i == selected ? Color.parseColor("#333333") : Color.parseColor("#999999"));
            Paint.FontMetrics fm = paint.getFontMetrics();
            // Subtracting half of ascent plus descent puts the text's visual middle on y.
            canvas.drawText(data.get(i).getShowConetnt(), getWidth() / 2f, y - (fm.ascent + fm.descent) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                moveOffset += event.getY() - lastY;
                lastY = event.getY();
                // With a 40 px row, a downward drag of 25 px passes the 20 px half-row mark, so
                // selected drops by one and the offset becomes -15.
                while (moveOffset > itemHeight / 2 && selected > 0) {
                    selected--;
                    moveOffset -= itemHeight;
                }
                // The loops stop at the list ends, so the offset keeps growing there instead of
                // moving past the first or last row.
                while (moveOffset < -itemHeight / 2 && selected < data.size() - 1) {
                    selected++;
                    moveOffset += itemHeight;
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                moveOffset = 0;
                invalidate();
                // The listener runs on every release or cancel, even when the selection has not
                // changed.
                if (listener != null && !data.isEmpty()) {
                    listener.onSelect(data.get(selected));
                }
                break;
        }
        // Returning true for every event keeps MOVE and UP coming to this view after DOWN.
        return true;
    }

    public interface onSelectListener {
        void onSelect(Pickers pickers);
    }
}
