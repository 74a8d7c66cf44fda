/*
 * Edits one text field of the user profile, the nickname or the name, chosen by the "type" extra.
 * initView shows type as the title and label, pre-fills the box with the "name" extra, and keeps a
 * clear icon in step with the text. Pressing confirm rejects empty input with a toast. Otherwise
 * initUserInfo picks the matching signed update request, and a success shows a toast and jumps to
 * SettingActivity, finishing this screen.
 */
package com.pelnodor.nephrologypatient.module.mine.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelnodor.nephrologypatient.GetSign;
import com.pelnodor.nephrologypatient.R;
import com.pelnodor.nephrologypatient.base.BaseActivity;
import com.pelnodor.nephrologypatient.base.MyCallBack;
import com.pelnodor.nephrologypatient.module.user.network.response.ApiRequest;
import com.pelnodor.nephrologypatient.module.user.network.response.GetRegisterOk;
import com.pelnodor.nephrologypatient.tools.PreferenceUtils;
import com.vondear.rxtools.RxActivityUtils;
import com.vondear.rxtools.RxDataUtils;
import com.vondear.rxtools.view.RxToast;

import java.util.HashMap;
import java.util.Map;

public class EditInfoActivity extends BaseActivity {
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_sure)
    TextView tvSure;
    @BindView(R.id.ed_info)
    EditText edInfo;
    @BindView(R.id.iv_clear)
    ImageView ivClear;
    @BindView(R.id.tv_info_title)
    TextView tvInfoTitle;
    /**
     * Serves both as the shown title and as the selector in initUserInfo, so its text must match
     * one of the two literals there.
     */
    private String type;

    @Override
    protected int getContentView() {
        return R.layout.act_edit_info;
    }

    @Override
    protected void initView() {
        //获取到类型
        type = getIntent().getStringExtra("type");
        tvTitle.setText(type);
        tvInfoTitle.setText(type);
        edInfo.setText(getIntent().getStringExtra("name"));
        // The watcher is added after setText, so the pre-filled value does not change the clear
        // icon. Only later edits do, including the clear button's setText(""), which hides the
        // icon again.
        edInfo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (RxDataUtils.isNullString(s.toString())){
                    ivClear.setVisibility(View.GONE);
                }else {
                    ivClear.setVisibility(View.VISIBLE);
                }
            }
        });

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the views and the click handler for tv_back, tv_sure and iv_clear.
        ButterKnife.bind(this);

    }

    @OnClick({R.id.tv_back, R.id.tv_sure, R.id.iv_clear})
    @Override
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_sure:
                //网络请求,内容不为空进请求,为空给出提示信息
                if (RxDataUtils.isNullString(edInfo.getText().toString())){
                    RxToast.normal(type+"不能为空");

                }else {
                    initUserInfo();
                }
                break;
            case R.id.iv_clear:
                //清空输入框数据
                edInfo.setText("");
                break;
        }
    }

    private void initUserInfo() {
        // A type matching neither "昵称" (nickname) nor "姓名" (name) sends no request and gives no
        // feedback.
        if (type.equals("昵称")) {
            getUserNickNameEditFromNet();
        } else if (type.equals("姓名")){
            getUserNameEditFromNet();
        }
    }

    private void getUserNickNameEditFromNet() {

        // Both update requests share this shape: keyID from preferences plus the trimmed text,
        // then a sign computed over those two entries before sign itself is added.
        Map<String, String> map = new HashMap<>();
        map.put("keyID", PreferenceUtils.getPrefString(mContext, "user_id",""));  //获取用户的id
        // Only this field name differs from getUserNameEditFromNet, which sends the same trimmed
        // text as UserName.
        map.put("NickName",edInfo.getText().toString().trim());
        String sign = GetSign.getSign(map);
        map.put("sign",sign);
        ApiRequest.GetUpdatePatientNickName(map, new MyCallBack<GetRegisterOk>(mContext) {
            @Override
            public void onSuccessful(GetRegisterOk response) {
                if (response.getErrCode() == 0) {
                    RxToast.success(response.getErrMsg());
                   // skipActivityAndFinish opens SettingActivity and closes this screen; on an
                   // error code the user stays here and sees the server message.
                   RxActivityUtils.skipActivityAndFinish(mContext, SettingActivity.class);

                }else {
                    RxToast.normal(response.getErrMsg());
                }
            }
        });
    }

    private void getUserNameEditFromNet() {
        Map<String, String> map = new HashMap<>();
        map.put("keyID", PreferenceUtils.getPrefString(mContext, "user_id",""));  //获取用户的id
        map.put("UserName",edInfo.getText().toString().trim());
        String sign = GetSign.getSign(map);
        map.put("sign",sign);
        ApiRequest.GetUpdatePatientUserName(map, new MyCallBack<GetRegisterOk>(mContext) {
            @Override
            public void onSuccessful(GetRegisterOk response) {
                if (response.getErrCode() == 0) {
                    RxToast.success(response.getErrMsg());
                    // Same outcome as the nickname path.
                    RxActivityUtils.skipActivityAndFinish(mContext, SettingActivity.class);

                }else {
                    RxToast.normal(response.getErrMsg());
                }
            }
        });
    }
}
