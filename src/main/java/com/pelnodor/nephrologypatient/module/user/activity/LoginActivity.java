/*
 * Runs the patient sign-in screen, which has a phone-and-password pane, a phone-and-SMS-code pane,
 * and third-party entry through the WeChat screen, QQ, or an openId that arrives by a new intent.
 * Each server call builds a parameter map, adds a sign computed by GetSign over the entries
 * already in it, and sends it through ApiRequest with a MyCallBack. A successful login writes the
 * profile into PreferenceUtils and Preferences, opens MainActivity, registers the push channel and
 * logs in again to the chat client. The fields code and codePhone are set by the code request and
 * checked at code login, and smsReceiver is registered for each code request and released when the
 * SMS arrives or the screen is destroyed.
 */
package com.pelnodor.nephrologypatient.module.user.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.github.customview.MyCheckBox;
import com.github.customview.MyEditText;
import com.github.customview.MyTextView;
import com.pelnodor.nephrologypatient.GetSign;
import com.pelnodor.nephrologypatient.Preferences;
import com.pelnodor.nephrologypatient.QQLogin;
import com.pelnodor.nephrologypatient.R;
import com.pelnodor.nephrologypatient.WXLogin;
import com.pelnodor.nephrologypatient.base.BaseActivity;
import com.pelnodor.nephrologypatient.base.MyCallBack;
import com.pelnodor.nephrologypatient.interfaces.SMSListener;
import com.pelnodor.nephrologypatient.module.user.network.response.ApiRequest;
import com.pelnodor.nephrologypatient.module.user.network.response.GetInsertUnicast;
import com.pelnodor.nephrologypatient.module.user.network.response.GetLoginObj;
import com.pelnodor.nephrologypatient.module.user.network.response.GetPatientObj;
import com.pelnodor.nephrologypatient.module.user.network.response.GetRegisterCode;
import com.pelnodor.nephrologypatient.receiver.SMSReceiver;
import com.pelnodor.nephrologypatient.tools.MD5Util;
import com.pelnodor.nephrologypatient.tools.OtherUtils;
import com.pelnodor.nephrologypatient.tools.PreferenceUtils;
import com.pelnodor.nephrologypatient.utils.SystemUtil;
import com.hyphenate.chat.ChatClient;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.vondear.rxtools.RxActivityUtils;
import com.vondear.rxtools.RxDataUtils;
import com.vondear.rxtools.RxUtils;
import com.vondear.rxtools.view.RxToast;

import java.util.HashMap;
import java.util.Map;

public class LoginActivity extends BaseActivity implements SMSListener {
    @BindView(R.id.cb_remember)
    MyCheckBox cbRemember;
    @BindView(R.id.ed_phone)
    MyEditText edPhone;
    @BindView(R.id.ed_pwd)
    MyEditText edPwd;
    @BindView(R.id.tv_regist)
    MyTextView tvRegist;
    @BindView(R.id.tv_forget_pwd)
    TextView tvForgetPwd;
    @BindView(R.id.tv_login)
    MyTextView tvLogin;
    private QQLogin mQQLogin;
    private WXLogin mWXLogin;
    @BindView(R.id.ll_account)
    LinearLayout ll_account;
    @BindView(R.id.ll_phone)
    LinearLayout ll_phone;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.tv_account)
    TextView tv_account;
    @BindView(R.id.v_phone)
    View v_phone;
    @BindView(R.id.v_account)
    View v_account;
    @BindView(R.id.ed_code)
    EditText ed_code;
    @BindView(R.id.tv_get_code)
    TextView tv_get_code;
    @BindView(R.id.ed_phone_phone)
    EditText ed_phone_phone;

    // Returns the first charset that round-trips the string unchanged, or "" if none does
    private static String getcode(String str) {
        // Each charset is tried in this order and the first match wins, so text that survives
        // GB2312 is reported as GB2312 even if a later charset would also fit.
        String[] encodelist = {"GB2312", "ISO-8859-1", "UTF-8", "GBK", "Big5", "UTF-16LE", "Shift_JIS", "EUC-JP"};
        for (int i = 0; i < encodelist.length; i++) {
            try {
                if (str.equals(new String(str.getBytes(encodelist[i]), encodelist[i]))) {
                    return encodelist[i];
                }
            } catch (Exception e) {
            }
        }
        return "";
    }

    @Override
    protected int getContentView() {
        return R.layout.act_login;

    }

    @Override
    protected void initView() {
        // Underlines the forgot-password link by setting the paint flag directly, with no change
        // to the layout.
        tvForgetPwd.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
    }

    @Override
    protected void initData() {
        // Both helpers take this activity; the QQ one is used later by the qq_login click.
        mWXLogin = new WXLogin(this);
        mQQLogin = new QQLogin(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after onCreate on every return to the screen, so these values override what
        // onCreate filled in. Unlike onCreate, the else branch here also unchecks the box, which
        // keeps the checkbox in line with the stored flag.
        boolean isRemember = PreferenceUtils.getPrefBoolean(mContext, "isRemember", false);
        if (isRemember) {
            String phone = PreferenceUtils.getPrefString(mContext, "phone", "");
            String psd = PreferenceUtils.getPrefString(mContext, "psd", "");
            edPhone.setText(phone);
            edPwd.setText(psd);
            cbRemember.setChecked(true);
        } else {
            String phone = PreferenceUtils.getPrefString(mContext, "phone", "");
            edPhone.setText(phone);
            cbRemember.setChecked(false);
        }
    }

    /**
     * Taken in onCreate; login and logoutIm skip their work while it is still null.
     */
    ChatClient chatClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        //登录环信
        chatClient = ChatClient.getInstance();

        // Fills the same fields that onResume fills again right afterwards. The phone number is
        // always restored, but the password only when the remember flag was saved.
        boolean isRemember = PreferenceUtils.getPrefBoolean(mContext, "isRemember", false);
        if (isRemember) {
            String phone = PreferenceUtils.getPrefString(mContext, "phone", "");
            String psd = PreferenceUtils.getPrefString(mContext, "psd", "");
            edPhone.setText(phone);
            edPwd.setText(psd);
            cbRemember.setChecked(true);
        } else {
            String phone = PreferenceUtils.getPrefString(mContext, "phone", "");
            edPhone.setText(phone);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent calls see this one, not the intent that
        // first started the activity.
        setIntent(intent);
        String openId = intent.getStringExtra("openId");
        String type = intent.getStringExtra("type");
        // A non-empty openId starts the third-party login with the type from the same intent. Both
        // checks run, so an intent can trigger the login and also the register click.
        if (!TextUtils.isEmpty(openId))
            GetThirdLogin(openId, type);
        if (TextUtils.equals("1", intent.getStringExtra("bind"))) {
            // Sends a bind value of "1" down the same path as a tap on the register link.
            tvRegist.performClick();
        }
    }

    public void accountShow(View view) {
        // The login click reads the visibility of ll_account to choose between password login and
        // code login, so this pane switch also picks the login mode.
        ll_account.setVisibility(View.VISIBLE);
        ll_phone.setVisibility(View.GONE);
        tv_account.setTextColor(getResources().getColor(R.color.blue_1f));
        v_account.setBackgroundColor(getResources().getColor(R.color.blue_1f));

        tv_phone.setTextColor(getResources().getColor(R.color.gray));
        v_phone.setBackgroundColor(getResources().getColor(R.color.gray));

    }

    public void phoneShow(View view) {
        // Mirror of accountShow: hides the password pane and highlights the phone tab and its
        // underline.
        ll_account.setVisibility(View.GONE);
        ll_phone.setVisibility(View.VISIBLE);
        tv_phone.setTextColor(getResources().getColor(R.color.blue_1f));
        v_phone.setBackgroundColor(getResources().getColor(R.color.blue_1f));

        tv_account.setTextColor(getResources().getColor(R.color.gray));
        v_account.setBackgroundColor(getResources().getColor(R.color.gray));

    }

    @Override
    @OnClick({R.id.tv_regist, R.id.tv_forget_pwd, R.id.tv_login, R.id.wechat_login, R.id.qq_login, R.id.tv_get_code})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.tv_regist:
                RxActivityUtils.skipActivity(mContext, RegisterActivity.class);
                break;
            case R.id.tv_forget_pwd:
                RxActivityUtils.skipActivity(mContext, FindPwdActivity.class);

                break;
            case R.id.tv_login:
                // Password mode checks for an empty phone, then an empty password, then the phone
                // format; it stops at the first failure, so only one toast shows at a time.
                if (ll_account.getVisibility() == View.VISIBLE) {
                    if (RxDataUtils.isNullString(edPhone.getText().toString())) {
                        RxToast.normal("手机号不能为空");
                        return;
                    }
                    if (RxDataUtils.isNullString(edPwd.getText().toString())) {
                        RxToast.normal("密码不能为空");
                        return;
                    }
                    if (!OtherUtils.isMobileNO(edPhone.getText().toString())) {
                        RxToast.normal("手机号格式不正确");
                        return;
                    }
                    GetPatientLogin();
                } else {
                    // Both values must match what the last successful code request stored. Before
                    // any request, code and codePhone are null, so equals fails and the mismatch
                    // toast shows. Changing the phone after the code was sent also fails, because
                    // codePhone holds the number the code was sent to.
                    if (!ed_code.getText().toString().equals(code) || !ed_phone_phone.getText().toString().equals(codePhone)) {
                        RxToast.normal("验证码不一致");
                        return;
                    }
                    String phone = ed_phone_phone.getText().toString();
                    // Read here but not used later in this branch.
                    String user_phone = PreferenceUtils.getPrefString(mContext, "phone", "");

                    Map<String, String> map = new HashMap<>();
                    map.put("phonenumber", ed_phone_phone.getText().toString());
                    String sign = GetSign.getSign(map);
                    map.put("sign", sign);
                    // Looks the patient up by phone alone, since the SMS code was already checked
                    // on the client. An error code of 0 with a null body means no account has this
                    // number.
                    ApiRequest.GetPatientInforByPhone(map, new MyCallBack<GetPatientObj>(mContext) {
                        @Override
                        public void onSuccessful(final GetPatientObj response) {
                            if (response.getErrCode() == 0) {
                                if (response.getResponse() == null) {
                                    RxToast.normal("手机号未注册");
                                } else {
                                    // Marks VIP when the level code is longer than three
                                    // characters. For example, a code of length 4 stores "true",
                                    // while length 3, empty or null stores "false".
                                    if (response.getResponse().getF_UserLevelCode() != null && response.getResponse().getF_UserLevelCode().length() > 3) {
                                        PreferenceUtils.setPrefString(mContext, "user_vip", "true");
                                    } else {
                                        PreferenceUtils.setPrefString(mContext, "user_vip", "false");
                                    }
                                    String nickName = response.getResponse().getF_NickName();
                                    if (nickName.equals("")) {
                                        nickName = "匿名";
                                    }
                                    String username = response.getResponse().getF_UserName();
                                    if (username.equals("")) {
                                        username = "匿名";
                                    }
                                    Preferences.getInstance().setNickName(nickName);
                                    Preferences.getInstance().setUserName(username);
                                    Preferences.getInstance().setPhone(response.getResponse().getF_Phone());
                                    PreferenceUtils.setPrefString(mContext, "phone", response.getResponse().getF_Phone());
                                    // This path stores F_Id as user_id, while doLogin stores
                                    // KeyID, so the two login modes take the id from different
                                    // fields of their responses.
                                    PreferenceUtils.setPrefString(mContext, "user_id", response.getResponse().getF_Id());
                                    PreferenceUtils.setPrefString(mContext, "InvitationCode", response.getResponse().getF_InvitationCode());
                                    PreferenceUtils.setPrefString(mContext, "headPortrait", response.getResponse().getF_HeadPortrait());

                                    // Navigation and finish come first; the push registration and
                                    // chat re-login below are only started here and finish in
                                    // their own callbacks.
                                    RxActivityUtils.skipActivityAndFinish(mContext, MainActivity.class);
                                    GetInsertUnicast(response.getResponse().getF_Id());
                                    logoutIm(response.getResponse().getF_Phone());


                                }

                            } else {
                                RxToast.normal(response.getErrMsg());
                            }
                        }
                    });
                }
                break;
            case R.id.wechat_login:
                RxActivityUtils.skipActivity(this, WechatActivity.class);
                break;
            case R.id.qq_login:
                mQQLogin.login();
                break;
            case R.id.tv_get_code:
                if (RxDataUtils.isNullString(ed_phone_phone.getText().toString())) {
                    RxToast.normal("手机号不能为空");
                    return;
                }
                if (!OtherUtils.isMobileNO(ed_phone_phone.getText().toString())) {
                    RxToast.normal("手机号格式不正确");
                    return;
                }

                // Releases any receiver left from an earlier request first, so at most one SMS
                // receiver is registered at a time.
                if (smsReceiver != null) {
                    unregisterReceiver(smsReceiver);
                }
                // Set up before the code request is sent, so an SMS that arrives quickly is not
                // missed.
                smsReceiver = new SMSReceiver();
                smsReceiver.setListener(this);
                IntentFilter filter = new IntentFilter();
                filter.addAction("android.provider.Telephony.SMS_RECEIVED");
                registerReceiver(smsReceiver, filter);

                getLoginCodeFromNet();
                break;
        }
    }

    public void yinsizhengce(View view) {
        // The bundle holds only a title; H5WebSitesActivity gets nothing else to tell the two
        // agreement pages apart.
        Bundle bundle = new Bundle();
        bundle.putString("title", "隐私协议");
        RxActivityUtils.skipActivity(mContext, H5WebSitesActivity.class, bundle);

    }

    public void yonghuxieyi(View view) {
        // Same as yinsizhengce except for the title string.
        Bundle bundle = new Bundle();
        bundle.putString("title", "用户协议");
        RxActivityUtils.skipActivity(mContext, H5WebSitesActivity.class, bundle);

    }

    /**
     * Only prints the QQ outcome. The login itself goes on through mQQLogin and the openId that
     * later comes to onNewIntent.
     */
    private class MyUIListener implements IUiListener {
        @Override
        public void onComplete(Object o) {
            SystemUtil.println("qqlogin" + ":" + o);
        }

        @Override
        public void onError(UiError uiError) {
            SystemUtil.println("qqlogin onError" + ":" + uiError.errorMessage);

        }

        @Override
        public void onCancel() {
            SystemUtil.println("qqlogin" + " onCancel");

        }
    }


    /**
     * Created when the field initializes and passed to both Tencent result calls in
     * onActivityResult.
     */
    private MyUIListener listener = new MyUIListener();


    /**
     * Code returned by the server on the last successful request; the code-login branch compares
     * the typed text against it.
     */
    private String code;
    // 验证码发往的手机号
    private String codePhone;

    private void getLoginCodeFromNet() {
        Map<String, String> map = new HashMap<>();
        map.put("PhoneNumber", ed_phone_phone.getText().toString());
        // The sign covers PhoneNumber and type, because it is computed before the sign entry
        // itself is added.
        map.put("type", "1");
        String sign = GetSign.getSign(map);
        map.put("sign", sign);
        ApiRequest.getRegisterCode(map, new MyCallBack<GetRegisterCode>(mContext) {
            @Override
            public void onSuccessful(GetRegisterCode response) {
                if (response.getErrCode() == 0) {
                    // Locks the button into a 60-second countdown with a 1-second tick, then
                    // restores the given label. It only starts on success, so a failed request can
                    // be retried at once.
                    RxUtils.countDown(tv_get_code, 60000, 1000,
                            "发送验证码");
                    code = response.getResponse().getCausation();
                    // Taken from the request map, not the field, so it holds the number the code
                    // was sent to even if the field is edited while the request runs.
                    codePhone = map.get("PhoneNumber");
                } else {
                    RxToast.normal(response.getErrMsg());

                }

            }
        });
    }

    //登录环信 帐号密码
    private void login(String uname, String upwd) {
        // Does nothing if chatClient was never obtained. The result is only printed, so a failed
        // chat login does not stop the app login.
        if (chatClient != null)
            chatClient.login(uname, upwd, new com.hyphenate.helpdesk.callback.Callback() {
                @Override
                public void onSuccess() {
                    System.out.println("客户登录成功");
                }

                @Override
                public void onError(final int code, final String error) {
                    System.out.println("客户登录失败");
                }

                @Override
                public void onProgress(int progress, String status) {

                }

            });
    }

    //退出登录
    private void logoutIm(String phone) {
        if (chatClient != null) {
            // The new login starts only from this success callback, so the old chat session is
            // gone before the new one begins. If logout fails, the error is printed and no login
            // is attempted.
            chatClient.logout(true, new com.hyphenate.helpdesk.callback.Callback() {  //true 解除当前用户的推送绑定，需要重新登录
                @Override
                public void onSuccess() {
                    // The chat account name is "h" plus the phone, for example 13800000000 becomes
                    // h13800000000, with a fixed password.
                    login("h"+phone, "123456");
                }

                @Override
                public void onError(int i, String s) {
                    System.out.print(s);
                }

                @Override
                public void onProgress(int i, String s) {

                }
            });
        }
    }


    /**
     * Shared by password login and third-party login. It repeats the profile steps of the
     * code-login branch, except that the user id comes from KeyID.
     */
    private void doLogin(GetLoginObj response) {
        if (response.getResponse().getF_UserLevelCode() != null && response.getResponse().getF_UserLevelCode().length() > 3) {
            PreferenceUtils.setPrefString(mContext, "user_vip", "true");
        } else {
            PreferenceUtils.setPrefString(mContext, "user_vip", "false");
        }
        String nickName = response.getResponse().getF_NickName();
        // Only an empty string becomes the placeholder name; a null nickname would throw on
        // equals.
        if (nickName.equals("")) {
            nickName = "匿名";
        }
        String username = response.getResponse().getF_UserName();
        if (username.equals("")) {
            username = "匿名";
        }
        Preferences.getInstance().setNickName(nickName);
        Preferences.getInstance().setUserName(username);
        Preferences.getInstance().setPhone(response.getResponse().getF_Phone());
        PreferenceUtils.setPrefString(mContext, "phone", response.getResponse().getF_Phone());
        PreferenceUtils.setPrefString(mContext, "headPortrait", response.getResponse().getF_HeadPortrait());

        PreferenceUtils.setPrefString(mContext, "user_id", response.getResponse().getKeyID());
        PreferenceUtils.setPrefString(mContext, "InvitationCode", response.getResponse().getF_InvitationCode());

        RxActivityUtils.skipActivityAndFinish(mContext, MainActivity.class);
        GetInsertUnicast(response.getResponse().getKeyID());
        logoutIm(response.getResponse().getF_Phone());

    }

    public void GetInsertUnicast(String UserId) {
        // Links this device's JPush registration ID to the user so the server can push to it. The
        // platform is sent under the UID key.
        String devicesId = JPushInterface.getRegistrationID(mContext);
        Map<String, String> map = new HashMap<>();
        map.put("UID", "android");
        map.put("ChannelId", devicesId);
        map.put("UserId", UserId);
        String sign = GetSign.getSign(map);
        map.put("sign", sign);
        ApiRequest.GetInsertUnicast(map, new MyCallBack<GetInsertUnicast>(mContext) {
            @Override
            public void onSuccessful(GetInsertUnicast response) {
                // Success is silent; only a non-zero error code shows a toast.
                if (response.getErrCode() != 0) {
                    RxToast.normal(response.getErrMsg());

                }
            }
        });
    }

    private void GetPatientLogin() {
        Map<String, String> map = new HashMap<>();
        map.put("PhoneNumber", edPhone.getText().toString());
        // The password is sent only as its MD5 hash and is added to the map before the sign is
        // computed, so the sign covers the hash.
        map.put("Password", MD5Util.MD5(edPwd.getText().toString()));
        String sign = GetSign.getSign(map);
        map.put("sign", sign);
        ApiRequest.GetPatientLogin(map, new MyCallBack<GetLoginObj>(mContext) {
            @Override
            public void onSuccessful(GetLoginObj response) {
                if (response.getErrCode() == 0) {
                    // doLogin finishes the activity, but the remember settings below still run in
                    // this callback and read the views, which are still there.
                    doLogin(response);
                    boolean isChecked = cbRemember.isChecked();
                    if (isChecked) {
                        // Saves the typed password text itself, not the hash, so that onCreate and
                        // onResume can put it back into the field.
                        PreferenceUtils.setPrefString(mContext, "psd", edPwd.getText().toString());
                        PreferenceUtils.setPrefBoolean(mContext, "isRemember", isChecked);
                    } else {
                        // Unchecking clears both the stored password and the flag, so the next
                        // visit restores only the phone.
                        PreferenceUtils.setPrefString(mContext, "psd", "");
                        PreferenceUtils.setPrefBoolean(mContext, "isRemember", false);
                    }
                } else {
                    RxToast.normal(response.getErrMsg());

                }
            }
        });
    }

    private void GetThirdLogin(final String openId, final String type) {
        Map<String, String> map = new HashMap<>();
        map.put("OpenID", openId);
        map.put("type", type);
        String sign = GetSign.getSign(map);
        map.put("sign", sign);
        // Error code 0 means the openId is already linked and logs in. Error code 1 sends the user
        // to register with bind set and the openId and type, so the new account can be linked. Any
        // other code shows the server message.
        ApiRequest.GetPatientLoginByWQ(map, new MyCallBack<GetLoginObj>(mContext) {
            @Override
            public void onSuccessful(GetLoginObj response) {
                if (response.getErrCode() == 0) {
                    doLogin(response);
                } else if (response.getErrCode() == 1) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("bind", true);
                    bundle.putString("openId", openId);
                    bundle.putString("type", type);
                    RxActivityUtils.skipActivity(LoginActivity.this, RegisterActivity.class, bundle);
                } else {
                    RxToast.normal(response.getErrMsg());
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hands every activity result to the Tencent SDK with the QQ listener; the nested check
        // below passes the data on again for one request and result code pair.
        Tencent.onActivityResultData(requestCode, resultCode, data, listener);

        if (requestCode == 10100) {
            if (resultCode == 11101) {
                Tencent.handleResultData(data, listener);
            }
        }
    }
    /**
     * Non-null only between registration in the get-code click and either backEvent or onDestroy.
     */
    SMSReceiver smsReceiver;
    @Override
    public void backEvent(String eventStr) {
        // Fills in the code that SMSReceiver passed back; the user still has to tap login.
        ed_code.setText(eventStr);
        unregisterReceiver(smsReceiver);
        // Set to null after unregistering so that onDestroy and the next get-code click do not
        // unregister it again.
        smsReceiver = null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Covers a code request whose SMS never arrived, which would otherwise leave the receiver
        // registered after the activity is gone.
        if (smsReceiver != null) {
            unregisterReceiver(smsReceiver);
        }
    }
}
