/*
 * Plain holder that pairs a Dialog with its View so both can be returned or passed together.
 */
package com.pelnodor.nephrologypatient.bean;

import android.app.Dialog;
import android.view.View;

public class DialogBean {
    public Dialog dialog;
    public View view;
    public DialogBean(Dialog dialog, View view) {
        this.dialog = dialog;
        this.view = view;
    }
}
