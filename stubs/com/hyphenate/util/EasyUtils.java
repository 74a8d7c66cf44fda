// Stands in for the chat SDK's helper (com.hyphenate.util.EasyUtils): whether an activity is the only one left in its task.
package com.hyphenate.util;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EasyUtils {

    private static final List<Activity> alive = new CopyOnWriteArrayList<>();
    private static Application watched;

    /** Keeps track of the application's live activities (ChatClient.init calls it). */
    public static synchronized void watch(Application application) {
        if (watched == application) {
            return;
        }
        watched = application;
        alive.clear();
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                alive.add(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                alive.remove(activity);
            }
        });
    }

    /** True when no other unfinished activity shares the task of context. */
    public static boolean isSingleActivity(Context context) {
        int task = context instanceof Activity ? ((Activity) context).getTaskId() : -1;
        for (Activity activity : alive) {
            if (activity != context && !activity.isFinishing()
                    && (task == -1 || activity.getTaskId() == task)) {
                return false;
            }
        }
        return true;
    }
}
