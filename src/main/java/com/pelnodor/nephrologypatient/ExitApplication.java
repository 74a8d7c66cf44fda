/*
 * Sets up app-wide services when the process starts and keeps state shared by the whole app. It
 * initialises the network base URL, the RxTools helper, the chat client, the crash handler and a
 * receiver for the "com.pay" broadcast. The chat client gets a listener that adds each incoming
 * message batch to the "countMessage" preference. Activities register through addActivity and
 * removeActivity, which BaseActivity calls in onCreate and onDestroy, so removeALLActivity can
 * finish them all at once. getApp returns the instance stored in onCreate, so it is null until
 * onCreate has run.
 */
package com.pelnodor.nephrologypatient;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;
import android.widget.LinearLayout;

import com.github.retrofitutil.NetWorkManager;
import com.hyphenate.chat.ChatClient;
import com.hyphenate.chat.ChatManager;
import com.hyphenate.chat.Message;
import com.jauker.widget.BadgeView;
import com.pelnodor.nephrologypatient.handler.CrashHandler;
import com.pelnodor.nephrologypatient.receiver.PayReceiver;
import com.pelnodor.nephrologypatient.tools.PreferenceUtils;
import com.vondear.rxtools.RxUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class ExitApplication extends Application {
    public static final String WX_APP_ID = "wx_nephrology_app_id";
    /**
     * Set in onCreate and read through getApp by code that has no Context of its own, such as
     * Preferences.
     */
    private static ExitApplication app;
    public static BadgeView badgeViewM;
    public static BadgeView badgeViewM1;
    /**
     * Open activities in the order they were created; removeALLActivity empties it.
     */
    private List<Activity> activityList = new LinkedList<>();
    private PayReceiver payReceiver;
    private String orderId;
    private LinearLayout ll_find_doctor;

    public static ExitApplication getApp() {
        return app;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
        NetWorkManager.init(getString(R.string.base_url));
        RxUtils.init(this);
        ChatClient.getInstance().init(this);
        ChatClient.getInstance().getChat().addMessageListener(new ChatManager.MessageListener() {
            @Override
            public void onMessage(List<Message> msgs) {
                // Adds the batch size to the stored total: a stored 3 and a batch of 2 messages
                // leave 5.
                PreferenceUtils.setPrefInt(ExitApplication.this, "countMessage",
                        PreferenceUtils.getPrefInt(ExitApplication.this, "countMessage", 0) + msgs.size());
            }

            @Override
            public void onCmdMessage(List<Message> msgs) {
            }

            @Override
            public void onMessageStatusUpdate() {
            }

            @Override
            public void onMessageSent() {
            }
        });
        CrashHandler.getInstance().init(this);
        payReceiver = new PayReceiver();
        IntentFilter filter = new IntentFilter("com.pay");
        // From API 33 (TIRAMISU) a runtime receiver states whether other apps may reach it, and
        // RECEIVER_NOT_EXPORTED keeps it to broadcasts from this app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(payReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(payReceiver, filter);
        }
        badgeViewM = new BadgeView(this);
        badgeViewM1 = new BadgeView(this);
    }

    public PayReceiver getPayReceiver() {
        return payReceiver;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setLl_find_doctor(LinearLayout ll_find_doctor) {
        this.ll_find_doctor = ll_find_doctor;
    }

    public void addActivity(Activity activity) {
        activityList.add(activity);
    }

    public void removeActivity(Activity activity) {
        activityList.remove(activity);
    }

    //关闭所有Activity
    public void removeALLActivity() {
        // Iterates over a copy, so a removeActivity call made while an activity is finishing
        // cannot change the list being looped over.
        for (Activity activity : new ArrayList<>(activityList)) {
            activity.finish();
        }
        // Cleared at once, so later removeActivity calls from the finished activities find nothing
        // to remove.
        activityList.clear();
    }
}
