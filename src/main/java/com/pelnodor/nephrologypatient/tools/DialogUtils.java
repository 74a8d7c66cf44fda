/*
 * Builds a dialog, without showing it, that lists the given strings under a fixed title and
 * reports the tapped one.
 */
package com.pelnodor.nephrologypatient.tools;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import java.util.List;

public class DialogUtils {

    /**
     * 单选列表，选中后 backCall.deal(位置, 选中的文字)；由调用者 show()
     */
    public static AlertDialog showSingleSelectDialog(Context context, final List<String> list, final BackCall backCall) {
        return new AlertDialog.Builder(context)
                .setTitle("请选择")
                .setItems(list.toArray(new String[0]), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // which is the tapped row. list.get reads the list as it is at click time,
                        // while the shown items were copied at build time.
                        backCall.deal(which, list.get(which));
                    }
                })
                .create();
    }
}
