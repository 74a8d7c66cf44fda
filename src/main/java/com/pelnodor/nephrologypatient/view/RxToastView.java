package com.pelnodor.nephrologypatient.view;

import android.widget.Toast;

import com.vondear.rxtools.RxUtils;
import com.vondear.rxtools.view.RxToast;

public class RxToastView extends RxToast {


    public static Toast getSuccess(String str) {
        // The int is 0 here and 1 in getWarning, the values of Toast.LENGTH_SHORT and LENGTH_LONG.
        Toast toast = success(RxUtils.getContext(), str, 0, true);
        return toast;
    }
    public static Toast getWarning(String str) {
        Toast toast = warning(RxUtils.getContext(), str, 1, true);
        return toast;
    }

}
