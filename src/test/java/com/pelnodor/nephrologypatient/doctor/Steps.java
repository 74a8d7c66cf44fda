package com.pelnodor.nephrologypatient.doctor;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelnodor.nephrologypatient.Host;

import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/** Taps and reads for the doctor tests: views found by their text, list rows, pulls, the payment SDK's result. */
class Steps {

    /** The visible view showing exactly this text, in the top window (a dialog first). */
    static TextView text(Host host, String text) {
        TextView v = null;
        if (host.dialog() != null) {
            v = find(host.dialog().getWindow().getDecorView(), text);
        }
        if (v == null) {
            v = find(host.top().getWindow().getDecorView(), text);
        }
        if (v == null) {
            throw new IllegalStateException("no text " + text + " on " + host.top().getClass().getSimpleName() + ": " + host.texts());
        }
        return v;
    }

    private static TextView find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) {
            return (TextView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = find(((ViewGroup) v).getChildAt(i), text);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    /** A tap on the text, scrolled into view first. */
    static void tap(Host host, String text) {
        TextView v = text(host, text);
        v.requestRectangleOnScreen(new Rect(0, 0, v.getWidth(), v.getHeight()), true);
        host.settle();
        host.click(v);
    }

    /** A view of a list row (scrolled into view). */
    static View row(Host host, String list, int position, String id) {
        RecyclerView rv = (RecyclerView) host.find(list);
        rv.scrollToPosition(position);
        host.settle();
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(position);
        if (h == null) {
            throw new IllegalStateException("no row " + position + " in " + list);
        }
        int res = RuntimeEnvironment.getApplication().getResources()
                .getIdentifier(id, "id", RuntimeEnvironment.getApplication().getPackageName());
        return h.itemView.findViewById(res);
    }

    /** A time slot on the booking screen: column day, row position (scrolled into view). */
    static View slot(Host host, int day, int position) {
        RecyclerView slots = (RecyclerView) row(host, "rcv_Time", day, "rcv_item");
        slots.scrollToPosition(position);
        host.settle();
        return slots.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Picks a date in the date dialog that the view opens. */
    static void pickDate(Host host, String id, int year, int month, int day) {
        host.click(id);
        DatePickerDialog d = (DatePickerDialog) host.dialog();
        d.updateDate(year, month - 1, day);
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        host.settle();
    }

    static String day(int fromToday) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, fromToday);
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
    }

    /** A pull on a pull-to-refresh layout: down refreshes, up loads more. */
    static void pull(Host host, String id, boolean down) {
        View v = host.find(id);
        float from = down ? 50 : 400;
        float to = down ? 400 : 50;
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, from, 0));
        for (int i = 1; i <= 4; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 100, from + (to - from) * i / 4, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, 100, to, 0));
        host.settle();
    }

    /** The result of a payment as the payment SDK reports it to the app (only a test sends it). */
    static void payResult(Host host, String from, String code, String outTradeNo) {
        if (code.equals("9000") || code.equals("0")) {
            host.server.state().markPaid(outTradeNo);
        }
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.pay")
                .putExtra("code", code).putExtra("from", from).putExtra("out_trade_no", outTradeNo));
        host.settle();
    }
}
