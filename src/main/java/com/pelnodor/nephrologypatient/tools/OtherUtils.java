/*
 * Helpers for checking a phone number, reading the screen width and converting dp to pixels.
 */
package com.pelnodor.nephrologypatient.tools;

import android.content.Context;

public class OtherUtils {

    /**
     * 大陆手机号：1 开头的 11 位数字，第二位 3-9
     */
    public static boolean isMobileNO(String mobile) {
        // matches requires the whole string to fit, so spaces or a +86 prefix fail.
        return mobile != null && mobile.matches("1[3-9]\\d{9}");
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel. 10dp at density 2.75 gives
        // 27.5 + 0.5 = 28 px.
        return (int) (dpValue * scale + 0.5f);
    }
}
