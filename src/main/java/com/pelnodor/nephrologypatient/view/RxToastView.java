/*
 * Wraps the inherited toast helpers with the app-wide context, so callers pass only the message
 * text; success toasts are short and warnings long.
 */
package com.pelnodor.nephrologypatient.view;

import android.widget.Toast;

import com.vondear.rxtools.RxUtils;
import com.vondear.rxtools.view.RxToast;

public class RxToastView extends RxToast {


    public static Toast getSuccess(String str) {
        return success(RxUtils.getContext(), str, Toast.LENGTH_SHORT, true);
    }
    public static Toast getWarning(String str) {
        return warning(RxUtils.getContext(), str, Toast.LENGTH_LONG, true);
    }

}
