/*
 * Screen for writing a post: tv_back closes it and tv_commit sends the text of ed_content. Sending
 * puts the stored user id and the trimmed text in a map, signs it with GetSign, adds the signature
 * under "sign" and calls ApiRequest.GetPublishingDynamics. An ErrCode of 0 shows a success toast
 * and closes the screen, while any other code shows the server message and leaves the text in
 * place.
 */
package com.pelnodor.nephrologypatient.module.tie.activity;

import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.customview.MyEditText;
import com.pelnodor.nephrologypatient.GetSign;
import com.pelnodor.nephrologypatient.R;
import com.pelnodor.nephrologypatient.base.BaseActivity;
import com.pelnodor.nephrologypatient.base.MyCallBack;
import com.pelnodor.nephrologypatient.module.tie.network.ApiRequest;
import com.pelnodor.nephrologypatient.module.user.network.response.GetRegisterOk;
import com.pelnodor.nephrologypatient.tools.PreferenceUtils;
import com.vondear.rxtools.view.RxToast;

import java.util.HashMap;
import java.util.Map;

/**
 * 名称：写帖子
 */
public class ReplaceTieBaActivity extends BaseActivity {
    @BindView(R.id.ed_content)
    MyEditText edContent;

    @Override
    protected int getContentView() {
        return R.layout.act_replace_tie_ba;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    @OnClick({R.id.tv_back, R.id.tv_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_commit:
                GetPublishingDynamics();
                break;
        }
    }

    /**
     * 发布帖子
     */
    private void GetPublishingDynamics() {
        Map<String, String> map = new HashMap<>();
        // Falls back to an empty string when no user_id is stored.
        map.put("userID", PreferenceUtils.getPrefString(mContext, "user_id", ""));
        map.put("talkInfor", edContent.getText().toString().trim());
        // The signature is taken before "sign" is put, so it covers userID and talkInfor only; an
        // entry added after this call is not seen by getSign.
        String sign = GetSign.getSign(map);
        map.put("sign", sign);
        ApiRequest.GetPublishingDynamics(map, new MyCallBack<GetRegisterOk>(mContext) {
            @Override
            public void onSuccessful(GetRegisterOk response) {
                if (response.getErrCode() == 0) {
                    RxToast.success(response.getErrMsg());
                    finish();
                } else {
                    RxToast.normal(response.getErrMsg());
                }
            }
        });
    }
}
