/*
 * Account page: it fetches the patient's profile from the server and routes each menu entry to its
 * own screen. initUser signs a request holding the stored "user_id". On success it saves the
 * invitation code and shows the avatar and user name; on failure it toasts the server's message.
 * Logout and cache clearing both run off the main thread: logout clears the login preferences only
 * after the chat service confirms, and cache clearing shows a progress dialog, clears on a worker
 * thread, then returns to the UI thread to dismiss it and toast. The progressDialog field links
 * showProgressDialog to that final UI step.
 */
package com.pelnodor.nephrologypatient.module.mine.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.github.customview.MyTextView;
import com.pelnodor.nephrologypatient.GetSign;
import com.pelnodor.nephrologypatient.R;
import com.pelnodor.nephrologypatient.base.BaseActivity;
import com.pelnodor.nephrologypatient.base.MyCallBack;
import com.pelnodor.nephrologypatient.module.user.activity.H5WebSitesActivity;
import com.pelnodor.nephrologypatient.module.user.network.response.ApiRequest;
import com.pelnodor.nephrologypatient.module.user.network.response.GetUserInfoObj;
import com.pelnodor.nephrologypatient.tools.ClearCacheUtil;
import com.pelnodor.nephrologypatient.tools.PreferenceUtils;
import com.hyphenate.chat.ChatClient;
import com.hyphenate.chat.EMClient;
import com.hyphenate.helpdesk.callback.Callback;
import com.vondear.rxtools.RxActivityUtils;
import com.vondear.rxtools.view.RxToast;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.Map;

public class PeopleActivity extends BaseActivity {

    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_user_code)
    TextView tvUserCode;
    @BindView(R.id.iv_avatar)
    CircleImageView ivAvatar;
    @BindView(R.id.tv_username)
    TextView tvUsername;
    @BindView(R.id.tv_setting)
    TextView tvSetting;
    @BindView(R.id.tv_user_Vip)
    TextView tvUserVip;
    @BindView(R.id.tv_user_record)
    TextView tvUserRecord;
    @BindView(R.id.tv_user_return)
    TextView tvUserReturn;
    @BindView(R.id.tv_user_attention)
    TextView tvUserAttention;
    @BindView(R.id.tv_user_collection)
    TextView tvUserCollection;
    @BindView(R.id.tv_about_me)
    TextView tvAboutMe;
    @BindView(R.id.tv_user_clear)
    TextView tvUserClear;
    @BindView(R.id.tv_exit_login)
    MyTextView tvExitLogin;

    @Override
    protected int getContentView() {
        return R.layout.act_people;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        initUser();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading again here refreshes the name and avatar whenever this page returns to the
        // front, not only on first creation.
        initUser();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    private void initUser() {
        Map<String, String> map = new HashMap<>();
        map.put("keyID", PreferenceUtils.getPrefString(mContext, "user_id", ""));
        // The sign is computed while the map holds only keyID and is added afterwards, so the
        // signature never covers itself. An empty "user_id" is still signed and sent.
        String sign = GetSign.getSign(map);//获取签名
        map.put("sign", sign);

        // 获取个人信息
        ApiRequest.GetPatientInfor(map, new MyCallBack<GetUserInfoObj>(mContext) {
            @Override
            public void onSuccessful(GetUserInfoObj response) {
                // Error code 0 means success; any other code toasts the server's errMsg. A success
                // reply with a null body changes nothing on screen.
                if (response.getErrCode() == 0) {
                    if (response.getResponse() != null) {
                        GetUserInfoObj.ResponseBean entity = response.getResponse();
                        entity.getF_UserLevel();

                        String code = entity.getF_InvitationCode();
                        // A missing code is stored as "", so the "InvitationCode" preference never
                        // holds null.
                        if (code == null) {
                            code = "";
                        }
                        if (mContext != null) {
                            PreferenceUtils.setPrefString(mContext, "InvitationCode", code);
                        }
                        if (entity.getF_HeadPortrait() != null && !isDestroyed()) {
                            // The avatar value is appended to a fixed host, so it has to be a
                            // relative path. A failed load shows the default image. A reply that
                            // comes after the page is destroyed loads nothing.
                            Glide.with(mContext).load("http://web.patient-portal.example/" + response.getResponse().getF_HeadPortrait())
                                    .error(R.mipmap.img05)
                                    .into(PeopleActivity.this.ivAvatar);
                        }
                        // A null name leaves the previous text in place rather than clearing it.
                        if (entity.getF_UserName() != null) {
                            tvUsername.setText(response.getResponse().getF_UserName());
                        }
                    }
                } else {
                    RxToast.normal(response.getErrMsg());
                }
            }
        });
    }

    public void healthRecords(View view) {
        RxActivityUtils.skipActivity(this, PeopleFile1Activity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    @OnClick({R.id.tv_back, R.id.tv_setting, R.id.tv_user_code, R.id.tv_my_invitation,R.id.tv_my_invitation_patient,R.id.tv_user_Vip, R.id.tv_user_record, R.id.tv_user_hostory, R.id.tv_user_return, R.id.tv_user_attention, R.id.tv_user_collection, R.id.tv_about_me, R.id.tv_user_clear, R.id.tv_exit_login})
    public void onViewClicked(View view) {
        // Each id maps to one action. tv_about_me passes the title for the web page, and
        // tv_user_clear asks for confirmation before clearing anything.
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_setting:
                RxActivityUtils.skipActivity(mContext, SettingActivity.class);
                break;
            case R.id.tv_user_code:
                RxActivityUtils.skipActivity(mContext, MyQrcodeActivity.class);
                break;
            case R.id.tv_my_invitation:
                RxActivityUtils.skipActivity(mContext, MyInvitationActivity.class);
                break;
            case R.id.tv_my_invitation_patient:
                RxActivityUtils.skipActivity(mContext, MyInvitationPatientActivity.class);
                break;
            case R.id.tv_user_Vip:
                RxActivityUtils.skipActivity(mContext, MyVipActivity.class);
                break;
            case R.id.tv_user_record:
                RxActivityUtils.skipActivity(mContext, MakeRecordActivity.class);
                break;
            case R.id.tv_user_hostory:
                RxActivityUtils.skipActivity(mContext, ConsultationRecordActivity.class);
                break;
            case R.id.tv_user_return:
                RxActivityUtils.skipActivity(mContext, ReturnRecordActivity.class);
                break;
            case R.id.tv_user_attention:
                RxActivityUtils.skipActivity(mContext, MyAttentionActivity.class);
                break;
            case R.id.tv_user_collection:
                RxActivityUtils.skipActivity(mContext, MyCollectionActivity.class);
                break;
            case R.id.tv_about_me:
                Bundle mBundle = new Bundle();
                mBundle.putString("title", "关于我们");
                RxActivityUtils.skipActivity(mContext, H5WebSitesActivity.class, mBundle);
                break;
            case R.id.tv_user_clear:
                showUserClearDialog();
                break;
            case R.id.tv_exit_login:
                // "isRemember" is cleared at once, before the logout call and whatever its
                // outcome.
                PreferenceUtils.setPrefBoolean(mContext, "isRemember", false);
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        //退出登录
                        ChatClient.getInstance().logout(true, new Callback() {
                            // Only on success is the chat client logged out, the stored user id
                            // emptied and "isLogin" set to the string "false". onError and
                            // onProgress do nothing, so after a failed logout the user id is kept.
                            @Override
                            public void onSuccess() {
                                //环信 退出登录
                                EMClient.getInstance().logout(true);
                                //清除保存的用户id
                                PreferenceUtils.setPrefString(mContext, "user_id", "");
                                PreferenceUtils.setPrefString(mContext, "isLogin", "false");
                                removeALLActivity();
                            }

                            @Override
                            public void onError(int i, String s) {

                            }

                            @Override
                            public void onProgress(int i, String s) {

                            }
                        });
                    }
                }).start();
                break;
        }
    }

    /*弹出用户清除菜单的对话框*/
    private void showUserClearDialog() {
        final Dialog dlg = new Dialog(mContext, R.style.noDialogTheme);
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(R.layout.dialog_user_clear, null);
        v.findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
                // The dialog is closed before clearing starts, so the progress dialog appears on
                // its own.
                clearCache();
            }
        });
        v.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
            }
        });
        Window w = dlg.getWindow();
        w.getDecorView().setPadding(0, 0, 0, 0);
        w.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        WindowManager.LayoutParams lp = w.getAttributes();
        lp.gravity = Gravity.CENTER;
        dlg.onWindowAttributesChanged(lp);
        dlg.setCanceledOnTouchOutside(true);
        dlg.setContentView(v);
        // This later setCancelable(false) takes precedence over the touch-outside setting, so the
        // dialog closes only through its two buttons.
        dlg.setCancelable(false);
        dlg.show();
    }

    private Dialog progressDialog;

    /*清除缓存  开始清除缓存*/
    private void clearCache() {
        // The progress dialog is created and shown before the worker starts, so the field is set
        // by the time the UI callback dismisses it.
        showProgressDialog();

        new Thread(new Runnable() {
            @Override
            public void run() {
                ClearCacheUtil clearCacheUtil = new ClearCacheUtil();
                clearCacheUtil.clearAllCache(mContext);
                // Clearing runs on the worker thread, but dismissing and toasting touch views, so
                // they are posted back to the UI thread; mContext must be an Activity for this
                // call.
                mContext.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        //缓存清除完成，关闭进度对话框
                        progressDialog.dismiss();
                        showSuccessToast();
                    }
                });
            }
        }).start();
    }

    /*加载进度圈对话框*/
    private void showProgressDialog() {
        View v = LayoutInflater.from(mContext).inflate(R.layout.loading_dialog, null);
        LinearLayout layout = (LinearLayout) v.findViewById(R.id.dialog_view);
        ImageView spaceshipImage = (ImageView) v.findViewById(R.id.img);
        TextView view = (TextView) v.findViewById(R.id.tipTextView);
        Animation hyperspaceJumpAnimation = AnimationUtils.loadAnimation(mContext, R.anim.loading_animation);
        spaceshipImage.startAnimation(hyperspaceJumpAnimation);
        // Stored in the field so clearCache's callback can dismiss it; each call builds a new
        // dialog and replaces the previous reference.
        progressDialog = new Dialog(mContext, R.style.loading_dialog);
        Window w = progressDialog.getWindow();
        w.getDecorView().setPadding(0, 0, 0, 0);
        w.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        WindowManager.LayoutParams lp = w.getAttributes();
        lp.gravity = Gravity.CENTER;
        progressDialog.onWindowAttributesChanged(lp);
        progressDialog.setCanceledOnTouchOutside(true);
        // The content is the inner dialog_view layout found in the inflated view, not the inflated
        // root itself.
        progressDialog.setContentView(layout);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    /*缓存清楚完成后，弹出成功的吐司提示*/
    private void showSuccessToast() {
        // A toast with a custom view from loading_success_toast, centred on screen, replaces the
        // default text toast.
        Toast toast = new Toast(mContext);
        View v1 = LayoutInflater.from(mContext).inflate(R.layout.loading_success_toast, null);
        toast.setView(v1);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }
}
