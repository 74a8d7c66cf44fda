// Stand-in for RxTools' RxUtils: the application context and a count-down on a "get code" view.
package com.vondear.rxtools;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

public class RxUtils {

    private static Context context;

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }

    /** Disables the view and shows the seconds left every interval; at the end shows finishText and enables it. */
    public static void countDown(final TextView textView, long waitTime, long interval, final String finishText) {
        textView.setEnabled(false);
        new CountDownTimer(waitTime, interval) {
            @Override
            public void onTick(long millisUntilFinished) {
                textView.setText((millisUntilFinished + 999) / 1000 + "秒");
            }

            @Override
            public void onFinish() {
                textView.setText(finishText);
                textView.setEnabled(true);
            }
        }.start();
    }
}
