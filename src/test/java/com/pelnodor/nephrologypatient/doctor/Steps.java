package com.pelnodor.nephrologypatient.doctor;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.pelnodor.nephrologypatient.Host;
import com.pelnodor.nephrologypatient.module.doctor.activity.DoctorDetailActivity;

import org.robolectric.RuntimeEnvironment;


/** Steps of the doctor tests: the detail screen, list rows, time slots, dates, the payment SDK's result. */
class Steps {

    /** The doctor's detail screen, opened from the screen named by origin. */
    static void open(Host host, String doctor, String origin) {
        host.start(new Intent(RuntimeEnvironment.getApplication(), DoctorDetailActivity.class)
                .putExtra("doctorID", doctor).putExtra("origin", origin));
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
        return h.itemView.findViewById(host.id(id));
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
