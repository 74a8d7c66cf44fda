/*
 * Drives phone-number sign-up and the binding of a third-party account to a phone number. The user
 * requests an SMS code, and the server's reply also carries that code. The reply's code and the
 * phone it was sent to are kept in fields, and the next step only proceeds when both the typed
 * code and the typed phone match them. In normal mode a successful registration stores the new
 * user id and phone and opens the name-entry screen. In bind mode, which the launching intent
 * sets, the password box is hidden; a successful binding saves the returned profile, registers the
 * push channel, opens the main screen and logs into the chat client again. An SMS broadcast
 * receiver, registered when a code is requested, can fill the code box automatically.
 */
package com.pelnodor.nephrologypatient.module.user.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.IntentFilter;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.github.customview.MyCheckBox;
import com.github.customview.MyEditText;
import com.github.customview.MyRelativeLayout;
import com.github.customview.MyTextView;
import com.pelnodor.nephrologypatient.GetSign;
import com.pelnodor.nephrologypatient.Preferences;
import com.pelnodor.nephrologypatient.R;
import com.pelnodor.nephrologypatient.base.BaseActivity;
import com.pelnodor.nephrologypatient.base.MyCallBack;
import com.pelnodor.nephrologypatient.interfaces.SMSListener;
import com.pelnodor.nephrologypatient.module.mine.network.ApiRequest;
import com.pelnodor.nephrologypatient.module.user.network.response.GetInsertUnicast;
import com.pelnodor.nephrologypatient.module.user.network.response.GetLoginObj;
import com.pelnodor.nephrologypatient.module.user.network.response.GetRegisterCode;
import com.pelnodor.nephrologypatient.module.user.network.response.GetRegisterOk;
import com.pelnodor.nephrologypatient.receiver.SMSReceiver;
import com.pelnodor.nephrologypatient.tools.MD5Util;
import com.pelnodor.nephrologypatient.tools.OtherUtils;
import com.pelnodor.nephrologypatient.tools.PreferenceUtils;
import com.hyphenate.chat.ChatClient;
import com.vondear.rxtools.RxActivityUtils;
import com.vondear.rxtools.RxDataUtils;
import com.vondear.rxtools.RxUtils;
import com.vondear.rxtools.view.RxToast;

import java.util.HashMap;
import java.util.Map;

/**
 * @Summary 注册的Activity
 */

public class RegisterActivity extends BaseActivity implements SMSListener {


    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.ed_phone)
    MyEditText edPhone;
    @BindView(R.id.ed_code)
    EditText edCode;
    @BindView(R.id.tv_get_code)
    MyTextView tvGetCode;
    @BindView(R.id.ed_pass)
    MyEditText edPass;
    @BindView(R.id.ed_InvitationCode)
    MyEditText edInvitationCode;
    /**
     * Only this layout is wired to onViewClicked, so swapping its visibility with the gray twin
     * below enables or disables the next step.
     */
    @BindView(R.id.layout_next)
    MyRelativeLayout layoutNext;
    @BindView(R.id.layout_next_gray)
    MyRelativeLayout layoutNextgray;
    @BindView(R.id.cb_agree)
    MyCheckBox cbAgree;
    @BindView(R.id.tv_agree)
    TextView tvAgree;
    @BindView(R.id.cb_agree1)
    MyCheckBox cbAgree1;
    @BindView(R.id.tv_agree1)
    TextView tvAgree1;

    /**
     * 服务器返回的验证码
     */

    private String code;
    // 验证码发往的手机号
    private String codePhone;

    /**
     * 等待Progress对话框
     */
    private ProgressDialog progressDialog;
    /**
     * Set to false by the cancel listener installed in getProgressDialog.
     */
    private boolean progressShow;

    /**
     * At most one receiver is kept registered: a new code request unregisters the previous one,
     * and backEvent unregisters and clears it once a code arrives.
     */
    SMSReceiver smsReceiver;
    //第三方账号绑定相关
    private boolean mIsBind = false;
    /**
     * These are the defaults when the activity starts without extras. With extras they are
     * overwritten from "openId" and "type", and Bundle.getString gives null for a missing key.
     */
    private String openId = "";
    private String type = "1";

    @Override
    protected int getContentView() {
        return R.layout.act_register;
    }

    @Override
    protected void initView() {
        // Underlines the two agreement links so they read as clickable text.
        tvAgree.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);  //下划线
        tvAgree1.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);  //下划线

        // Both checkbox listeners apply the same rule: the active next button shows only when both
        // agreement boxes are checked, and the gray one shows otherwise. For example, checking
        // cbAgree while cbAgree1 is unchecked keeps the gray button.
        cbAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean select1 = cbAgree.isChecked();
                boolean select2 = cbAgree1.isChecked();
                if (select1) {
                    if (select2) {
                        layoutNextgray.setVisibility(View.GONE);
                        layoutNext.setVisibility(View.VISIBLE);
                    } else {
                        layoutNextgray.setVisibility(View.VISIBLE);
                        layoutNext.setVisibility(View.GONE);
                    }
                } else {
                    layoutNextgray.setVisibility(View.VISIBLE);
                    layoutNext.setVisibility(View.GONE);
                }
            }
        });
        // Mirrors the listener above, so the outcome does not depend on which box was toggled
        // last.
        cbAgree1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean select1 = cbAgree.isChecked();
                boolean select2 = cbAgree1.isChecked();
                if (select2) {
                    if (select1) {
                        layoutNextgray.setVisibility(View.GONE);
                        layoutNext.setVisibility(View.VISIBLE);
                    } else {
                        layoutNextgray.setVisibility(View.VISIBLE);
                        layoutNext.setVisibility(View.GONE);
                    }
                } else {
                    layoutNextgray.setVisibility(View.VISIBLE);
                    layoutNext.setVisibility(View.GONE);
                }
            }
        });

        // Bind mode comes from the launching intent. Without extras the screen stays in plain
        // registration mode.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mIsBind = bundle.getBoolean("bind");
            openId = bundle.getString("openId");
            type = bundle.getString("type");
        }
        // Binding needs no password, so the box is hidden and both the active and gray button
        // labels are changed to read as binding.
        if (mIsBind) {
            edPass.setVisibility(View.GONE);
            ((TextView) findViewById(R.id.tv_next)).setText("绑定");
            ((TextView) findViewById(R.id.tv_next1)).setText("绑定");
        }
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The @BindView fields and @OnClick handler take effect only once ButterKnife.bind runs
        // just below.
        super.onCreate(savedInstanceState);
        // 绑定黄油刀控件
        ButterKnife.bind(this);
    }

    @Override
    @OnClick({R.id.tv_back, R.id.layout_next, R.id.tv_get_code, R.id.tv_agree, R.id.tv_agree1})
    public void onViewClicked(View view) {
        // Only the two agreement links put anything in this bundle.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.layout_next:
                // Checks run in this order: empty phone, empty code, phone format, then a match
                // against the code and phone saved from the last successful code request. If a
                // code was sent to one number and the phone box was then edited, the step is
                // rejected even with the right code. Before any request the saved code is null, so
                // equals fails and the mismatch message shows.
                if (RxDataUtils.isNullString(edPhone.getText().toString())) {
                    RxToast.normal("手机号不能为空");
                } else if (RxDataUtils.isNullString(edCode.getText().toString())) {
                    RxToast.normal("验证码不能为空");
                } else if (!OtherUtils.isMobileNO(edPhone.getText().toString())) {
                    RxToast.normal("手机号码格式不正确");
                } else if (!edCode.getText().toString().equals(code) || !edPhone.getText().toString().equals(codePhone)) {
                    RxToast.normal("验证码不一致");
                } else {
                    // Only the first agreement box is checked again here.
                    boolean isSelect = cbAgree.isChecked();
                    if (!isSelect) {
                        RxToast.normal("您还没有同意示例APP合同协议");
                        break;
                    }
                    // Bind mode skips the password check because the password box is hidden.
                    if (mIsBind) {
                        bind();
                    } else {
                        if (RxDataUtils.isNullString(edPass.getText().toString())) {
                            RxToast.normal("密码不能为空");
                            break;
                        }
                        getRegisterFromNet();
                    }

                }

                break;
            case R.id.tv_get_code:
                if (RxDataUtils.isNullString(edPhone.getText().toString())) {
                    RxToast.normal("手机号不能为空");
                } else if (!OtherUtils.isMobileNO(edPhone.getText().toString())) {
                    RxToast.normal("手机号格式不正确");
                } else {
                    // A previous receiver is unregistered first, so repeated taps do not leave
                    // more than one registered.
                    if (smsReceiver != null) {
                        unregisterReceiver(smsReceiver);
                    }
                    smsReceiver = new SMSReceiver();//接收验证码
                    smsReceiver.setListener(this);
                    IntentFilter filter = new IntentFilter();
                    // Listens for incoming SMS broadcasts. The receiver reports a code through
                    // setListener, which calls backEvent.
                    filter.addAction("android.provider.Telephony.SMS_RECEIVED");
                    registerReceiver(smsReceiver, filter);

                    getRegisterCodeFromNet();
                }
                break;
            // Both agreement links open the same web screen, told apart only by the "title" extra.
            case R.id.tv_agree:
                bundle.putString("title", "用户协议");
                RxActivityUtils.skipActivity(mContext, H5WebSitesActivity.class, bundle);
                break;
            case R.id.tv_agree1:
                bundle.putString("title", "隐私协议");
                RxActivityUtils.skipActivity(mContext, H5WebSitesActivity.class, bundle);
                break;
        }
    }

    /**
     * 第三方账号绑定手机号
     */
    private void bind() {
        // The sign is computed over openId, type, phone and invitation code, and only then added,
        // so it is not part of its own input.
        Map<String, String> map = new HashMap<>();
        map.put("OpenID", openId);
        map.put("type", type);
        map.put("PhoneNumber", edPhone.getText().toString());
        map.put("InvitationCode", edInvitationCode.getText().toString());
        String sign = GetSign.getSign(map);
        map.put("sign", sign);
        ApiRequest.GetPatientBindingMobile(map, new MyCallBack<GetLoginObj>(this) {
            @Override
            public void onSuccessful(GetLoginObj response) {
                // An error code of 0 with a null response means the phone has no account. A
                // non-null response is a full profile that doLogin saves.
                if (response.getErrCode() == 0) {
                    if (response.getResponse() == null) {
                        RxToast.normal("手机号未注册");
                    } else {
                        doLogin(response);
                    }

                } else {
                    RxToast.normal(response.getErrMsg());
                }
            }
        });
    }

    /**
     * 注销登录im
     */
    private void logoutIm() {
        // Logs out of the chat client first, and logs in again only on success, with an id made of
        // "h" plus the typed phone; for example, 13800000000 gives "h13800000000". On error
        // nothing further happens, so there is no re-login.
        ChatClient.getInstance().logout(true, new com.hyphenate.helpdesk.callback.Callback() {
            @Override
            public void onSuccess() {
                //退出成功，重新登录
                login("h" + edPhone.getText().toString(), "123456");
            }

            @Override
            public void onError(int code, String error) {

            }

            @Override
            public void onProgress(int progress, String status) {

            }
        });
    }

    /**
     * 登录im
     *
     * @param uname
     * @param upwd
     */
    private void login(String uname, String upwd) {
        // The login result is only printed to standard output.
        ChatClient.getInstance().login(uname, upwd, new com.hyphenate.helpdesk.callback.Callback() {
            @Override
            public void onSuccess() {
                System.out.println("客户登录成功");
            }

            @Override
            public void onError(int code, String error) {
                System.out.println("客户登录失败");
            }

            @Override
            public void onProgress(int progress, String status) {

            }
        });
    }

    /**
     * Creates the dialog once and reuses it afterwards. Touches outside do not close it, and
     * cancelling it clears progressShow.
     */
    private ProgressDialog getProgressDialog() {
        if (progressDialog == null) {
            Looper.prepare();
            progressDialog = new ProgressDialog(mContext);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialogInterface) {
                    progressShow = false;

                }
            });
        }
        return progressDialog;
    }

    /**
     * 保存登录信息并进入主页
     */
    private void doLogin(GetLoginObj getLoginObj) {
        // "user_vip" is "true" only when the level code is non-null and longer than three
        // characters. For example, "0001" gives true and "001" gives false.
        if (getLoginObj.getResponse().getF_UserLevelCode() != null && getLoginObj.getResponse()
                .getF_UserLevelCode().length() > 3) {
            PreferenceUtils.setPrefString(mContext, "user_vip", "true");
        } else {
            PreferenceUtils.setPrefString(mContext, "user_vip", "false");
        }
        String nickName = getLoginObj.getResponse().getF_NickName();
        // An empty nickname or username is stored as the anonymous placeholder instead.
        if (nickName.equals("")) {
            nickName = "匿名";
        }
        String username = getLoginObj.getResponse().getF_UserName();
        if (username.equals("")) {
            username = "匿名";
        }
        // The profile is written to two stores: the Preferences singleton and keyed
        // PreferenceUtils entries.
        Preferences.getInstance().setNickName(nickName);
        Preferences.getInstance().setUserName(username);
        Preferences.getInstance().setPhone(getLoginObj.getResponse().getF_Phone());
        PreferenceUtils.setPrefString(mContext, "phone", getLoginObj.getResponse().getF_Phone());//个人中心
        PreferenceUtils.setPrefString(mContext, "headPortrait", getLoginObj.getResponse().getF_HeadPortrait());//个人中心
        PreferenceUtils.setPrefString(mContext, "user_id", getLoginObj.getResponse().getKeyID());//获取想用户id

        PreferenceUtils.setPrefString(mContext, "InvitationCode", getLoginObj.getResponse().getF_InvitationCode());//分享邀请码
        // The main screen opens and this activity finishes before push registration and the chat
        // re-login start. Both then run asynchronously through their callbacks.
        RxActivityUtils.skipActivityAndFinish(mContext, MainActivity.class);
        GetInsertUnicast(getLoginObj.getResponse().getKeyID());
        logoutIm();
    }

    /**
     * 推送
     */
    public void GetInsertUnicast(String keyid) {
        // Registers this device's JPush registration id against the user id, with UID fixed to
        // "android". Success is silent, and a failure shows the server message.
        String id = JPushInterface.getRegistrationID(mContext);
        Map<String, String> map = new HashMap<>();
        map.put("UID", "android");//android手机
        map.put("ChannelId", id);//极光推送id
        map.put("UserId", keyid);//用户id
        String sign = GetSign.getSign(map);
        map.put("sign", sign);
        com.pelnodor.nephrologypatient.module.user.network.response.ApiRequest.GetInsertUnicast(map, new MyCallBack<GetInsertUnicast>(mContext) {
            @Override
            public void onSuccessful(GetInsertUnicast getInsertUnicast) {

                if (getInsertUnicast.getErrCode() == 0) {

                } else {
                    RxToast.normal(getInsertUnicast.getErrMsg());
                }
            }
        });
    }


    /**
     * 获取注册验证码
     */
    private void getRegisterCodeFromNet() {
        Map<String, String> map = new HashMap<>();
        map.put("PhoneNumber", edPhone.getText().toString());
        // Type "1" is always sent for a registration code request.
        map.put("type", "1");

        //签名
        String sign = GetSign.getSign(map);
        map.put("sign", sign);

        com.pelnodor.nephrologypatient.module.user.network.response.ApiRequest.getRegisterCode(map, new MyCallBack<GetRegisterCode>(mContext) {
            @Override
            public void onSuccessful(GetRegisterCode getCode) {
                if (getCode.getErrCode() == 0) {
                    // On success this starts a 60-second countdown on the button with one-second
                    // ticks. It saves the returned code and the phone read back from the request
                    // map, not the box, so edits made while waiting do not change the saved phone.
                    RxUtils.countDown(tvGetCode, 60000, 1000, "发送验证码");
                    code = getCode.getResponse().getCausation();
                    codePhone = map.get("PhoneNumber");
                } else {
                    RxToast.normal(getCode.getErrMsg());
                }
            }
        });


    }

    /**
     * 注册请求
     */
    private void getRegisterFromNet() {
        Map<String, String> map = new HashMap<>();
        map.put("PhoneNumber", edPhone.getText().toString());
        // The password is MD5-hashed before it is signed and sent. The sign covers the phone, the
        // hashed password and the invitation code.
        map.put("Password", MD5Util.MD5(edPass.getText().toString()));
        map.put("InvitationCode", edInvitationCode.getText().toString());
        String sign = GetSign.getSign(map);
        map.put("sign", sign);
        com.pelnodor.nephrologypatient.module.user.network.response.ApiRequest.GetPatientRegister(map, new MyCallBack<GetRegisterOk>(mContext) {
            @Override
            public void onSuccessful(GetRegisterOk getRegisterOk) {
                if (getRegisterOk.getErrCode() == 0) {
                    // Registration does not log the user in. It stores the new id and phone, marks
                    // the user as non-VIP, and opens the name-entry screen.
                    PreferenceUtils.setPrefString(mContext, "user_id", getRegisterOk.getResponse().getKeyID());//获取用户id
                    PreferenceUtils.setPrefString(mContext, "phone", edPhone.getText().toString());
                    PreferenceUtils.setPrefString(mContext, "user_vip", "false");
                    Preferences.getInstance().setPhone(edPhone.getText().toString());
                    RxActivityUtils.skipActivity(mContext, RegisterNext2Activity.class);

                } else {
                    RxToast.normal(getRegisterOk.getErrMsg());
                }
            }
        });
    }

    public static int flag = 0;


    /**
     * Fills the code box with the text the receiver reported, then unregisters and clears the
     * receiver, so later calls in onDestroy and in the code request do not unregister it again.
     */
    @Override
    public void backEvent(String eventStr) {
        edCode.setText(eventStr);
        unregisterReceiver(smsReceiver);//注销短信广播
        smsReceiver = null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A receiver still waiting for a code when the screen is destroyed is unregistered here.
        if (smsReceiver != null) {
            unregisterReceiver(smsReceiver);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key opens the login screen instead of the default back behaviour. Returning
        // true consumes the event.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 返回键跳转到登录页
            RxActivityUtils.skipActivity(RegisterActivity.this, LoginActivity.class);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
