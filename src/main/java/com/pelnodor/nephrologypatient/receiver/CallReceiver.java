/*
 * For each broadcast it receives, starts the video call screen, copying all incoming extras and
 * adding userId taken from the "from" extra.
 */
package com.pelnodor.nephrologypatient.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.pelnodor.nephrologypatient.module.doctor.activity.VideoCallActivity;

/**
 * 来电广播：打开视频通话页，userId 为呼叫方
 */
public class CallReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Intent call = new Intent(context, VideoCallActivity.class);
        if (intent.getExtras() != null) {
            call.putExtras(intent.getExtras());
        }
        // Put after the extras are copied, so it overrides any userId already there. A missing
        // "from" gives a null userId.
        call.putExtra("userId", intent.getStringExtra("from"));
        // Needed because the receiver's Context is not an Activity. Starting an activity from it
        // without this flag throws.
        call.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(call);
    }
}
