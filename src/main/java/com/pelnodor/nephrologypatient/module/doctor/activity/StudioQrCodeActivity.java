/*
 * Shows a studio card with the name, position and avatar from the intent extras, plus a QR code
 * built from the invitation code. The user can save the rl_content area to the gallery or share it
 * through WXShare. Sharing first snapshots rl_content into WXShare.IMAGE_PATH via capture and then
 * passes that path to shareImage. The question icon opens a help dialog.
 */
package com.pelnodor.nephrologypatient.module.doctor.activity;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.github.customview.MyCheckBox;
import com.pelnodor.nephrologypatient.R;
import com.pelnodor.nephrologypatient.WXShare;
import com.pelnodor.nephrologypatient.base.BaseActivity;
import com.pelnodor.nephrologypatient.tools.BitmapTools;
import com.pelnodor.nephrologypatient.utils.QRCodeUtil;
import com.pelnodor.nephrologypatient.utils.SystemUtil;

import de.hdodenhof.circleimageview.CircleImageView;

public class StudioQrCodeActivity extends BaseActivity {

    @BindView(R.id.iv_user_avatar)
    CircleImageView avatar;
    @BindView(R.id.tv_name)
    TextView name;
    @BindView(R.id.tv_position)
    TextView position;
    @BindView(R.id.qrcode)
    ImageView qrcode;

    private WXShare wxShare;
    private Dialog shareDialog, questionDialog;
    /**
     * Stays null when the intent has no extras. String concatenation then puts the text "null"
     * into the QR payload.
     */
    private String F_InvitationCode;

    @Override
    protected int getContentView() {
        return R.layout.activity_studio_qrcode;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        wxShare = new WXShare(this);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            name.setText(bundle.getString("name"));
            position.setText(bundle.getString("position"));
            F_InvitationCode = bundle.getString("F_InvitationCode");
            // If the avatar load fails, Glide shows img05 instead.
            Glide.with(this).load(bundle.getString("avatar")).error(R.mipmap.img05).into(avatar);
        }
        // The invitation code is appended as the vcode query value, and 130 is passed as both the
        // width and the height of the generated image.
        qrcode.setImageBitmap(QRCodeUtil.createQRImage("http://web.clinic.example/wapyh?vcode=" + F_InvitationCode,
                130, 130));
    }

    @Override
    @OnClick({R.id.iv_right, R.id.iv_back, R.id.ll_share, R.id.ll_album})
    protected void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_right:
                showQuestionDialog();
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_share:
                showShareDialog();
                break;
            case R.id.ll_album:
                Bitmap bitmap = BitmapTools.capture(findViewById(R.id.rl_content));
                // The file name comes from the current epoch milliseconds, so each save gets a new
                // name such as "<millis>.jpg".
                SystemUtil.saveBmp2Gallery(this, bitmap, System.currentTimeMillis() + ".jpg");
                Toast.makeText(this, "保存成功", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    /**
     * Each call inflates a new view and builds a new Dialog. The "determine" handler dismisses
     * whatever questionDialog holds when it is clicked.
     */
    private void showQuestionDialog() {
        final View contentView = getLayoutInflater().inflate(R.layout.dialog_studio_question, null);
        contentView.findViewById(R.id.determine).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                questionDialog.dismiss();
            }
        });
        questionDialog = new Dialog(this);
        questionDialog.setContentView(contentView);
        questionDialog.show();
    }

    /**
     * Overwrites the image at WXShare.IMAGE_PATH. Both share buttons call it first, so the shared
     * file always matches the card as currently drawn.
     */
    private void capture() {
        Bitmap bitmap = BitmapTools.capture(findViewById(R.id.rl_content));
        BitmapTools.saveBitmap(bitmap, WXShare.IMAGE_PATH);
    }

    private void showShareDialog() {
        View shareView = getLayoutInflater().inflate(R.layout.dialog_share_save, null);
        MyCheckBox btnMan = (MyCheckBox) shareView.findViewById(R.id.btn_man);
        MyCheckBox btnWoman = (MyCheckBox) shareView.findViewById(R.id.btn_woman);
        MyCheckBox btnAlbum = (MyCheckBox) shareView.findViewById(R.id.btn_album);
        // The album button is hidden in this sheet because saving is handled by the ll_album
        // click.
        btnAlbum.setVisibility(View.GONE);
        btnMan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                capture();
                // The two buttons differ only in the first argument passed to shareImage, 0 here
                // and 1 below.
                wxShare.shareImage(0, WXShare.IMAGE_PATH);
                shareDialog.dismiss();
            }
        });
        btnWoman.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                capture();
                wxShare.shareImage(1, WXShare.IMAGE_PATH);
                shareDialog.dismiss();
            }
        });
        // shareDialog is replaced on every call, and the click handlers above dismiss whichever
        // dialog is current.
        shareDialog = new Dialog(this, R.style.transparentFrameWindowStyle);
        shareDialog.setContentView(shareView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        Window dialogWindow = shareDialog.getWindow();
        dialogWindow.setWindowAnimations(R.style.main_menu_animstyle);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        // Setting y to the full display height places the full-width share sheet against the
        // bottom of the screen.
        lp.y = getWindowManager().getDefaultDisplay().getHeight();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        shareDialog.onWindowAttributesChanged(lp);
        shareDialog.setCanceledOnTouchOutside(true);
        shareDialog.show();
    }
}
