/*
 * Shows the user's invitation code and a QR image of a web link that ends with that code, and
 * offers a bottom share dialog. Both the code text and the link read the "InvitationCode"
 * preference, with "000000" as the fallback. The share button builds the dialog on each press. Two
 * of its buttons capture the capture_layout view to WXShare.IMAGE_PATH and pass that file to
 * wxShare.shareImage with target 0 or 1. The third saves the capture to the gallery. wxShare is
 * created in initData and must exist before any dialog button is pressed.
 */
package com.pelnodor.nephrologypatient.module.mine.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.customview.MyCheckBox;
import com.pelnodor.nephrologypatient.R;
import com.pelnodor.nephrologypatient.WXShare;
import com.pelnodor.nephrologypatient.base.BaseActivity;
import com.pelnodor.nephrologypatient.tools.BitmapTools;
import com.pelnodor.nephrologypatient.tools.PreferenceUtils;
import com.pelnodor.nephrologypatient.utils.QRCodeUtil;
import com.pelnodor.nephrologypatient.utils.SystemUtil;

public class MyQrcodeActivity extends BaseActivity {
    @BindView(R.id.qrcode)
    ImageView qrcode;

    /**
     * Starts this screen from any Context without extras; all of its data comes from preferences.
     */
    public static void open(Context context) {
        Intent intent = new Intent(context, MyQrcodeActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_my_qrcode;
    }

    @Override
    protected void initView() {
        ((TextView) MyQrcodeActivity.this.findViewById(R.id.tv_invite_code)).setText("邀请码："+ PreferenceUtils.getPrefString(this, "InvitationCode", "000000"));
    }

    @Override
    protected void initData() {
        // The dialog's share buttons call this instance, so it must be built before the share
        // button can be used.
        wxShare = new WXShare(this);
        // The QR encodes the link with the code appended, drawn at 130 by 130 pixels. Changing the
        // stored code needs a new screen to update both the image and the text.
        qrcode.setImageBitmap(QRCodeUtil.createQRImage("http://web.clinic.example/wapyh?vcode=" + PreferenceUtils.getPrefString(this, "InvitationCode", "000000"), 130, 130));
    }

    @OnClick({R.id.share, R.id.tv_back})
    @Override
    protected void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.share:
                showShareDialog();
                break;
        }
    }

    /**
     * A new dialog is assigned on each showShareDialog call. The button listeners read this field
     * to dismiss it, and they only run after it is set and shown.
     */
    private Dialog shareDialog;
    private WXShare wxShare;

    /**
     * Writes to one fixed path, replacing the file each time, so a share always sends the latest
     * capture.
     */
    private void capture() {
        Bitmap bitmap = BitmapTools.capture(findViewById(R.id.capture_layout));//这里是要截图的view
        BitmapTools.saveBitmap(bitmap, WXShare.IMAGE_PATH);
    }


    private void showShareDialog() {
        View view = getLayoutInflater().inflate(R.layout.dialog_share_save, null);
        MyCheckBox btnMan = (MyCheckBox) view.findViewById(R.id.btn_man);
        MyCheckBox btnWoman = (MyCheckBox) view.findViewById(R.id.btn_woman);
        MyCheckBox btnAlbum = (MyCheckBox) view.findViewById(R.id.btn_album);

        btnMan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The capture runs before shareImage, so the file at IMAGE_PATH matches the screen
                // at the moment of sharing.
                capture();
                wxShare.shareImage(0, WXShare.IMAGE_PATH);
                shareDialog.dismiss();
            }
        });

        btnWoman.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                capture();
                wxShare.shareImage(1, WXShare.IMAGE_PATH);
                shareDialog.dismiss();
            }
        });

        btnAlbum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saves the bitmap straight to the gallery without the shared file path. The name
                // is the current millisecond count plus ".jpg", so each save gets its own file.
                Bitmap bitmap = BitmapTools.capture(findViewById(R.id.capture_layout));//这里是要截图的view
                SystemUtil.saveBmp2Gallery(MyQrcodeActivity.this, bitmap, System.currentTimeMillis() + ".jpg");
                // The toast is shown after the save call on every press; the save's result is not
                // checked here.
                Toast.makeText(MyQrcodeActivity.this, "保存成功", Toast.LENGTH_SHORT).show();
                shareDialog.dismiss();
            }
        });

        shareDialog = new Dialog(this, R.style.transparentFrameWindowStyle);
        shareDialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = shareDialog.getWindow();
        // 设置显示动画
        window.setWindowAnimations(R.style.main_menu_animstyle);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        // With x at 0 and y at the display height, the window is pushed to the bottom edge.
        // Together with the match-parent width, it appears as a full-width bottom sheet.
        wl.y = getWindowManager().getDefaultDisplay().getHeight();
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // 设置显示位置
        shareDialog.onWindowAttributesChanged(wl);
        // 设置点击外围解散
        shareDialog.setCanceledOnTouchOutside(true);
        shareDialog.show();
    }
}
