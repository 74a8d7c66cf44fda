/*
 * Settings screen that shows the signed-in user's nickname, real name and phone, fetched from the
 * server in initData, and sends taps on those rows to the edit screens. The user_id preference
 * becomes keyID, is signed with GetSign and goes to GetPatientInfor. The callback fills the three
 * TextViews, and their current text is later passed on in the Bundle under "name". Nickname and
 * name edits leave this screen through skipActivityAndFinish, while the password screen is opened
 * with skipActivity.
 */
package com.pelnodor.nephrologypatient.module.mine.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelnodor.nephrologypatient.GetSign;
import com.pelnodor.nephrologypatient.R;
import com.pelnodor.nephrologypatient.base.BaseActivity;
import com.pelnodor.nephrologypatient.base.MyCallBack;
import com.pelnodor.nephrologypatient.module.user.network.response.ApiRequest;
import com.pelnodor.nephrologypatient.module.user.network.response.GetUserInfoObj;
import com.pelnodor.nephrologypatient.tools.PreferenceUtils;
import com.vondear.rxtools.RxActivityUtils;
import com.vondear.rxtools.view.RxToast;

import java.util.HashMap;
import java.util.Map;

/**
 * 设置: 修改昵称、姓名(EditInfoActivity)和密码(UpdatePwdActivity)
 */
public class SettingActivity extends BaseActivity {
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;

    @Override
    protected int getContentView() {
        return R.layout.act_setting;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // This is the only loader of the three fields; until the callback fires they keep the text
        // the layout gives them.
        getUserInfo();
    }

    private void getUserInfo() {
        Map<String, String> map = new HashMap<>();
        // A missing user_id preference becomes an empty string rather than null, so the request
        // still goes out with keyID present.
        map.put("keyID", PreferenceUtils.getPrefString(mContext, "user_id", ""));
        // The signature is computed while the map holds only keyID, and sign is added afterwards,
        // so the signed set never includes the sign entry itself.
        String sign = GetSign.getSign(map);
        map.put("sign", sign);
        ApiRequest.GetPatientInfor(map, new MyCallBack<GetUserInfoObj>(mContext) {
            @Override
            public void onSuccessful(GetUserInfoObj response) {
                // Both checks are needed, because a zero code with a null Response would otherwise
                // fail on the chained getters. Any other case shows ErrMsg in a toast and leaves
                // the three fields unchanged.
                if (response.getErrCode() == 0 && response.getResponse() != null) {
                    tvNickname.setText(response.getResponse().getF_NickName());
                    tvName.setText(response.getResponse().getF_UserName());
                    tvPhone.setText(response.getResponse().getF_Phone());
                } else {
                    RxToast.normal(response.getErrMsg());
                }
            }
        });
    }

    @OnClick({R.id.tv_back, R.id.ll_nickname, R.id.ll_name, R.id.ll_update_pwd})
    @Override
    public void onViewClicked(View view) {
        // One Bundle is built per click. tv_back leaves it unused, and the password case sets only
        // name, holding the phone text, with no type key.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.ll_nickname:
                //EditInfoActivity 保存后重新打开设置页
                bundle.putString("type", "昵称");
                // The type value tells EditInfoActivity which field is being edited, and name
                // prefills it with whatever text this row shows right now.
                bundle.putString("name", tvNickname.getText().toString());
                RxActivityUtils.skipActivityAndFinish(mContext, EditInfoActivity.class, bundle);
                break;
            case R.id.ll_name:
                bundle.putString("type", "姓名");
                bundle.putString("name", tvName.getText().toString());
                RxActivityUtils.skipActivityAndFinish(mContext, EditInfoActivity.class, bundle);
                break;
            case R.id.ll_update_pwd:
                bundle.putString("name", tvPhone.getText().toString());
                // skipActivity keeps this screen on the back stack, unlike the two edit cases
                // above, which finish it.
                RxActivityUtils.skipActivity(mContext, UpdatePwdActivity.class, bundle);
                break;
        }
    }
}
