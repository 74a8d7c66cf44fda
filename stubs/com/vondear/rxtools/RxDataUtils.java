// Stand-in for RxTools' RxDataUtils: string checks.
package com.vondear.rxtools;

public class RxDataUtils {

    /** True for null, empty or blank text. */
    public static boolean isNullString(String str) {
        return str == null || str.trim().length() == 0;
    }
}
