// Stands in for the helpdesk kit's count-down view (com.hyphenate.helpdesk.easeui.widget.Anticlockwise): shows the time left and tells its listener at the warning point and at zero.
package com.hyphenate.helpdesk.easeui.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Locale;

public class Anticlockwise extends TextView {

    public interface OnTimeCompleteListener {
        /** The count-down reached zero. */
        void onTimeComplete();

        /** The count-down reached the warning point; time is the time left as shown. */
        void onTimeToTheTime(String time);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            remaining--;
            update();
        }
    };
    private OnTimeCompleteListener listener;
    private long remaining;
    private long warnAt;
    private boolean warned;
    private boolean running;
    private boolean paused;

    public Anticlockwise(Context context) {
        super(context);
    }

    public Anticlockwise(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Counts down from seconds; the listener is warned when warnSeconds are left. */
    public void initTime(long seconds, int warnSeconds) {
        handler.removeCallbacks(tick);
        running = false;
        paused = false;
        warned = false;
        remaining = Math.max(0, seconds);
        warnAt = warnSeconds;
        setText(format(remaining));
    }

    public void setListener(OnTimeCompleteListener listener) {
        this.listener = listener;
    }

    public void start() {
        if (!running) {
            running = true;
            paused = false;
            update();
        }
    }

    public void onPause() {
        if (running) {
            handler.removeCallbacks(tick);
            running = false;
            paused = true;
        }
    }

    public void onResume() {
        if (paused) {
            start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        handler.removeCallbacks(tick);
        running = false;
    }

    private void update() {
        String text = format(remaining);
        setText(text);
        if (remaining <= 0) {
            running = false;
            if (listener != null) {
                listener.onTimeComplete();
            }
            return;
        }
        if (!warned && remaining <= warnAt) {
            warned = true;
            if (listener != null) {
                listener.onTimeToTheTime(text);
            }
        }
        if (running) {
            handler.postDelayed(tick, 1000);
        }
    }

    private static String format(long seconds) {
        long h = seconds / 3600;
        long m = seconds % 3600 / 60;
        long s = seconds % 60;
        return h > 0 ? String.format(Locale.US, "%02d:%02d:%02d", h, m, s)
                : String.format(Locale.US, "%02d:%02d", m, s);
    }
}
