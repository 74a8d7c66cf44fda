/*
 * A dialog built on transparentFrameWindowStyle that uses the main_menu_animstyle window animation
 * and closes on a touch outside it.
 */
package com.pelnodor.nephrologypatient.utils;

import android.app.Dialog;
import android.content.Context;

import com.pelnodor.nephrologypatient.R;

/**
 * 从底部弹出的对话框
 */
public class DialogUtil1 extends Dialog {

    public DialogUtil1(Context context) {
        super(context, R.style.transparentFrameWindowStyle);
        getWindow().setWindowAnimations(R.style.main_menu_animstyle);
        setCanceledOnTouchOutside(true);
    }
}
