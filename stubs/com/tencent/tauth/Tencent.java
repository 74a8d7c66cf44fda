// Stand-in for the QQ SDK's Tencent (QQ sign-in): sign-in is not available here, and the listener is told so.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class Tencent {

    static final int NOT_AVAILABLE = -1;
    static final String NOT_AVAILABLE_MESSAGE = "QQ登录不可用";

    private Tencent() {
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    /** Sign-in cannot start: the listener gets onError at once. */
    public int login(Activity activity, String scope, IUiListener listener) {
        listener.onError(new UiError(NOT_AVAILABLE, NOT_AVAILABLE_MESSAGE, null));
        return NOT_AVAILABLE;
    }

    /** No QQ screen is ever started, so no result here is one of ours. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }

    public static void handleResultData(Intent data, IUiListener listener) {
        listener.onError(new UiError(NOT_AVAILABLE, NOT_AVAILABLE_MESSAGE, null));
    }
}
