/*
 * Gives the screen width in pixels by delegating to OtherUtils.getScreenWidth.
 */
package com.pelnodor.nephrologypatient.utils;

import android.content.Context;

import com.pelnodor.nephrologypatient.tools.OtherUtils;

public class DipPxUtil {

    /**
     * 屏幕宽度（像素）
     */
    public static int getScreenW(Context context) {
        return OtherUtils.getScreenWidth(context);
    }
}
