/*
 * Lazy singleton over the private "visitor_info" SharedPreferences file, which holds the visitor
 * fields that MessageHelper reads. Each getter returns an empty string for a key that was never
 * stored.
 */
package com.pelnodor.nephrologypatient;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 访客信息（客服会话使用）
 */
public class Preferences {
    private static Preferences instance;
    private SharedPreferences sp;

    private Preferences() {
        // Takes the application from ExitApplication.getApp, so the first getInstance call must
        // come after ExitApplication.onCreate.
        sp = ExitApplication.getApp().getSharedPreferences("visitor_info", Context.MODE_PRIVATE);
    }

    public static synchronized Preferences getInstance() {
        if (instance == null) {
            instance = new Preferences();
        }
        return instance;
    }

    public void setNickName(String nickName) {
        // apply writes to disk in the background but updates the in-memory values at once, so a
        // following get already sees the new value.
        sp.edit().putString("nickName", nickName).apply();
    }

    public String getNickName() {
        return sp.getString("nickName", "");
    }

    public void setUserName(String userName) {
        sp.edit().putString("userName", userName).apply();
    }

    public String getUserName() {
        return sp.getString("userName", "");
    }

    public void setPhone(String phone) {
        sp.edit().putString("phone", phone).apply();
    }

    public String getPhone() {
        return sp.getString("phone", "");
    }
}
