package com.pelnodor.nephrologypatient;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.github.retrofitutil.NetWorkManager;
import com.hyphenate.chat.ChatClient;
import com.hyphenate.helpdesk.callback.Callback;
import com.pelnodor.nephrologypatient.tools.PreferenceUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import server.StandInServer;
import server.State;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part, for the tests and the start: runs the server stand-in, points the app at it, starts the
 * activities the app asks for as Android would (back stack, finish, task flags, single-task launch modes),
 * lets the main looper run until the network has answered, and taps, types and reads the top window.
 */
public class Host {
    public final StandInServer server;
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /** Set once the host stops: the activities it closes then do not come back to the front one by one. */
    private boolean stopping;

    /** The device's time zone: its clock reads about midday, so that bookings a few hours around now fall on today. */
    private static final TimeZone MIDDAY = TimeZone.getTimeZone(
            String.format("GMT%+03d:00", 12 - (int) (System.currentTimeMillis() / 3600000L % 24)));

    public Host() {
        TimeZone.setDefault(MIDDAY);
        server = StandInServer.start();
        NetWorkManager.init(server.baseUrl());
    }

    public void stop() {
        stopping = true;
        finishAll();
        server.stop();
    }

    /** Finishes every activity on the stack, top first, and follows them out. */
    private void finishAll() {
        for (int i = stack.size() - 1; i >= 0; i--) {
            stack.get(i).get().finish();
        }
        follow();
    }

    /** A registered patient, signed in as the sign-in screen leaves the app (its prefs and the chat account). */
    public State.Patient signIn(String phone) {
        State.Patient p = server.state().addPatient(phone, "123456");
        PreferenceUtils.setPrefString(app, "user_vip", "false");
        PreferenceUtils.setPrefString(app, "phone", phone);
        PreferenceUtils.setPrefString(app, "user_id", p.id);
        PreferenceUtils.setPrefString(app, "InvitationCode", p.invitationCode);
        Preferences.getInstance().setPhone(phone);
        ChatClient.getInstance().login("h" + phone, "123456", new Callback() {
            public void onSuccess() {
            }

            public void onError(int code, String error) {
            }

            public void onProgress(int progress, String status) {
            }
        });
        return p;
    }

    public <T extends Activity> T start(Class<T> cls) {
        return cls.cast(start(new Intent(app, cls)));
    }

    public Activity start(Intent intent) {
        launch(intent);
        settle();
        return top();
    }

    public Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /** Runs the main looper, follows started and finished activities, until nothing has happened for a while. */
    public void settle() {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        long quiet = System.currentTimeMillis();
        long deadline = quiet + 15000;
        while (System.currentTimeMillis() < deadline) {
            boolean busy = false;
            if (!main.isIdle()) {
                main.idle();
                busy = true;
            }
            busy |= follow();
            busy |= requestsInFlight();
            long now = System.currentTimeMillis();
            if (busy) {
                quiet = now;
            } else if (now - quiet > 300) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    /** Whether a request of the app is still waiting for the server (its callback is posted before it ends). */
    private static boolean requestsInFlight() {
        retrofit2.Retrofit r = NetWorkManager.getGeneralClient();
        return r != null && ((okhttp3.OkHttpClient) r.callFactory()).dispatcher().runningCallsCount() > 0;
    }

    /** Moves the app's clock on (count-downs, delayed posts), then settles. */
    public void advance(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(millis));
        settle();
    }

    private boolean follow() {
        boolean changed = false;
        Intent next;
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            changed |= launch(next);
        }
        boolean topResumed = true;
        for (int i = stack.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> c = stack.get(i);
            if (c.get().isFinishing() || c.get().isDestroyed()) {
                boolean wasTop = i == stack.size() - 1;
                stack.remove(i);
                if (!c.get().isDestroyed()) {
                    if (wasTop && topResumed) {
                        c.pause();
                    }
                    c.stop().destroy();
                }
                if (wasTop && !stack.isEmpty()) {
                    topResumed = !stopping && !stack.get(stack.size() - 1).get().isFinishing();
                    if (topResumed) {
                        stack.get(stack.size() - 1).restart().start().resume().visible();
                    }
                }
                changed = true;
            }
        }
        return changed;
    }

    @SuppressWarnings("unchecked")
    private boolean launch(Intent intent) {
        ComponentName cn = intent.getComponent();
        if (cn == null || !cn.getPackageName().equals(app.getPackageName())) {
            return false;
        }
        Class<? extends Activity> cls;
        int mode = ActivityInfo.LAUNCH_MULTIPLE;
        try {
            cls = (Class<? extends Activity>) Class.forName(cn.getClassName());
            mode = app.getPackageManager().getActivityInfo(cn, 0).launchMode;
        } catch (Exception e) {
            throw new IllegalStateException("cannot start " + cn.getClassName(), e);
        }
        int flags = intent.getFlags();
        if ((flags & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            finishAll();
        }
        boolean reuse = mode == ActivityInfo.LAUNCH_SINGLE_TASK || mode == ActivityInfo.LAUNCH_SINGLE_INSTANCE
                || (flags & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0;
        for (int i = stack.size() - 1; reuse && i >= 0; i--) {
            if (stack.get(i).get().getClass() == cls) {
                for (int j = stack.size() - 1; j > i; j--) {
                    stack.get(j).get().finish();
                }
                follow();
                ActivityController<? extends Activity> c = stack.get(i);
                c.pause().newIntent(intent).resume();
                return true;
            }
        }
        if (mode == ActivityInfo.LAUNCH_SINGLE_TOP && top() != null && top().getClass() == cls) {
            stack.get(stack.size() - 1).pause().newIntent(intent).resume();
            return true;
        }
        if (!stack.isEmpty()) {
            stack.get(stack.size() - 1).pause();
        }
        ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent);
        stack.add(c);
        c.setup();
        if (stack.size() > 1 && !stack.get(stack.size() - 2).get().isFinishing()) {
            stack.get(stack.size() - 2).stop();
        }
        return true;
    }

    /** The dialog on top, if one is showing (a dialog of an activity under the top one is hidden with it). */
    public Dialog dialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            Dialog d = shown.get(i);
            Context c = d.getContext();
            while (c instanceof ContextWrapper && !(c instanceof Activity)) {
                c = ((ContextWrapper) c).getBaseContext();
            }
            if (d.isShowing() && (c == top() || !(c instanceof Activity))) {
                return d;
            }
        }
        return null;
    }

    /** The top window's root: a showing dialog first, else the top activity. */
    public View root() {
        Dialog d = dialog();
        return d != null ? d.getWindow().getDecorView() : top().getWindow().getDecorView();
    }

    /** The app's view id of this name (0 if there is none). */
    public int id(String idName) {
        return app.getResources().getIdentifier(idName, "id", app.getPackageName());
    }

    public View find(String idName) {
        int id = id(idName);
        View v = id == 0 ? null : root().findViewById(id);
        if (v == null && dialog() != null) {
            v = top().findViewById(id);
        }
        if (v == null) {
            throw new IllegalStateException("no view " + idName + " on " + top().getClass().getSimpleName());
        }
        return v;
    }

    /** The text of the view with this id. */
    public String text(String idName) {
        return ((TextView) find(idName)).getText().toString();
    }

    public void click(String idName) {
        click(find(idName));
    }

    /** A tap on the visible view showing exactly this text in the top window (a dialog first), scrolled into view. */
    public void tap(String text) {
        TextView v = null;
        if (dialog() != null) {
            v = withText(dialog().getWindow().getDecorView(), text);
        }
        if (v == null) {
            v = withText(top().getWindow().getDecorView(), text);
        }
        if (v == null) {
            throw new IllegalStateException("no text " + text + " on " + top().getClass().getSimpleName() + ": " + texts());
        }
        if (v.requestRectangleOnScreen(new Rect(0, 0, v.getWidth(), v.getHeight()), true)) {
            settle();
        }
        click(v);
    }

    private static TextView withText(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) {
            return (TextView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = withText(((ViewGroup) v).getChildAt(i), text);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    /**
     * The SMS with the latest code the server stand-in sent to this phone arrives, as the network delivers it
     * (the SMS_RECEIVED broadcast with a 3GPP SMS-DELIVER PDU, UCS-2 text).
     */
    public void sms(String phone) {
        String code = server.state().smsCode(phone);
        if (code == null) {
            throw new IllegalStateException("no code was sent to " + phone);
        }
        app.sendBroadcast(new Intent("android.provider.Telephony.SMS_RECEIVED")
                .putExtra("pdus", new Object[]{pdu(code)}).putExtra("format", "3gpp"));
        settle();
    }

    private static byte[] pdu(String code) {
        String from = "1069000000";
        byte[] text = ("【肾病患者】您的验证码是" + code + "，5分钟内有效。").getBytes(StandardCharsets.UTF_16BE);
        ByteArrayOutputStream pdu = new ByteArrayOutputStream();
        pdu.write(0);
        pdu.write(0x04);
        pdu.write(from.length());
        pdu.write(0x81);
        for (int i = 0; i < from.length(); i += 2) {
            pdu.write(Character.digit(from.charAt(i + 1), 16) << 4 | Character.digit(from.charAt(i), 16));
        }
        pdu.write(0);
        pdu.write(0x08);
        pdu.write(new byte[]{0x52, 0x10, 0x10, 0x21, 0x43, 0x65, 0x00}, 0, 7);
        pdu.write(text.length);
        pdu.write(text, 0, text.length);
        return pdu.toByteArray();
    }

    /** A tap on a list row. */
    public void pick(ListView list, int position) {
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        settle();
    }

    /** A click where the view takes clicks, else a tap at its centre through its window. */
    public void click(View v) {
        if (v.isClickable() || v.hasOnClickListeners()) {
            v.performClick();
        } else {
            int[] at = new int[2];
            v.getLocationInWindow(at);
            float x = at[0] + v.getWidth() / 2f;
            float y = at[1] + v.getHeight() / 2f;
            long t = SystemClock.uptimeMillis();
            touch(v, MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
            touch(v, MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
            // a list row is clicked once its pressed state has shown
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(android.view.ViewConfiguration.getPressedStateDuration()));
        }
        settle();
    }

    /** A fling from right to left across the view (the next page). */
    public void swipe(String idName) {
        View v = find(idName);
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float y = at[1] + v.getHeight() / 2f;
        float x = at[0] + v.getWidth() / 2f;
        long t = SystemClock.uptimeMillis();
        touch(v, MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x + 150, y, 0));
        touch(v, MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x, y, 0));
        touch(v, MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, x - 150, y, 0));
        settle();
    }

    /**
     * A pull on a pull-to-refresh layout: down refreshes, up loads more. Its list is scrolled to the top (refresh) or
     * the end (load more) first, where it can still scroll that way.
     */
    public void pull(View ptr, boolean down) {
        for (int i = 0; ptr instanceof ViewGroup && i < ((ViewGroup) ptr).getChildCount(); i++) {
            View child = ((ViewGroup) ptr).getChildAt(i);
            if (child instanceof RecyclerView && child.canScrollVertically(down ? -1 : 1)) {
                RecyclerView rv = (RecyclerView) child;
                rv.scrollToPosition(down ? 0 : rv.getAdapter().getItemCount() - 1);
                advance(100);
            }
        }
        float from = down ? 50 : 400;
        float to = down ? 400 : 50;
        long t = SystemClock.uptimeMillis();
        ptr.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, from, 0));
        for (int i = 1; i <= 4; i++) {
            ptr.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, 100, from + (to - from) * i / 4, 0));
        }
        ptr.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, to, 0));
        settle();
    }

    private void touch(View v, MotionEvent e) {
        if (v.getRootView() == top().getWindow().getDecorView()) {
            top().dispatchTouchEvent(e);
        } else {
            v.getRootView().dispatchTouchEvent(e);
        }
        e.recycle();
    }

    public void type(String idName, String text) {
        ((TextView) find(idName)).setText(text);
        settle();
    }

    /** Finishes the top activity. */
    public void close() {
        top().finish();
        settle();
    }

    public void back() {
        Dialog d = dialog();
        if (d != null) {
            d.onBackPressed();
        } else {
            // a key press, as Android delivers it: onKeyDown first, then onBackPressed on the key's release
            top().dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
            top().dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_BACK));
        }
        settle();
    }

    /** A date fromToday days from today, as yyyy-MM-dd. */
    public static String day(int fromToday) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, fromToday);
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
    }

    /** A string the app keeps in its preferences (null if it has none). */
    public static String pref(String key) {
        return PreferenceUtils.getPrefString(RuntimeEnvironment.getApplication(), key, null);
    }

    public String toast() {
        Toast t = ShadowToast.getLatestToast();
        if (t == null) {
            return null;
        }
        String s = ShadowToast.getTextOfLatestToast();
        return s != null || t.getView() == null ? s : String.join(" ", texts(t.getView()));
    }

    /** The texts shown in the top window (a dialog and the activity under it). */
    public List<String> texts() {
        List<String> out = new ArrayList<>();
        if (dialog() != null) {
            out.addAll(texts(dialog().getWindow().getDecorView()));
        }
        out.addAll(texts(top().getWindow().getDecorView()));
        return out;
    }

    public static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        collect(v, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }
}
