/*
 * Error-level logging, where String.valueOf turns a null msg into "null".
 */
package com.pelnodor.nephrologypatient.utils;

import android.util.Log;

public class MyLogUtil {

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
