// Stands in for the helpdesk SDK's client (com.hyphenate.chat.ChatClient): signs an account in and out of the in-memory chat service.
package com.hyphenate.chat;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.hyphenate.helpdesk.callback.Callback;
import com.hyphenate.util.EasyUtils;

public class ChatClient {

    private static final ChatClient instance = new ChatClient();

    private Context appContext;
    private volatile String currentUser;

    public static ChatClient getInstance() {
        return instance;
    }

    /** Called once by the Application; a new Application starts with an empty chat service. */
    public synchronized void init(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (app != appContext) {
            appContext = app;
            currentUser = null;
            ChatManager.getInstance().reset();
            if (app instanceof Application) {
                EasyUtils.watch((Application) app);
            }
        }
    }

    public boolean isLoggedInBefore() {
        return currentUser != null;
    }

    /** The signed-in account, null when signed out. */
    public String getCurrentUser() {
        return currentUser;
    }

    public void login(String userName, String password, Callback callback) {
        if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(password)) {
            callback.onError(101, "username or password is empty");
            return;
        }
        synchronized (this) {
            if (currentUser != null) {
                callback.onError(200, "User is already login");
                return;
            }
            currentUser = userName;
        }
        callback.onSuccess();
        ChatManager.getInstance().deliverUndelivered(userName);
    }

    public void logout(boolean unbindToken, Callback callback) {
        currentUser = null;
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public ChatManager getChat() {
        return ChatManager.getInstance();
    }

    Context getContext() {
        return appContext;
    }
}
