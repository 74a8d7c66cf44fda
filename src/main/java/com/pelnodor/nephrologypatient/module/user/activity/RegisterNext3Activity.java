/*
 * Collects the patient's sex and age after registration and sends each to the server as a signed
 * request keyed by the stored user_id. Tapping a sex option recolours the two avatar circles and
 * sends the sex at once. Age is picked from a list dialog into edAge and is sent only when the
 * confirm area is tapped. A successful age update replaces this screen with MainActivity; a server
 * error shows the returned message and keeps the user here.
 */
package com.pelnodor.nephrologypatient.module.user.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.github.customview.MyRelativeLayout;
import com.github.customview.MyTextView;
import com.pelnodor.nephrologypatient.GetSign;
import com.pelnodor.nephrologypatient.R;
import com.pelnodor.nephrologypatient.base.BaseActivity;
import com.pelnodor.nephrologypatient.base.MyCallBack;
import com.pelnodor.nephrologypatient.module.user.network.response.ApiRequest;
import com.pelnodor.nephrologypatient.module.user.network.response.GetRegisterOk;
import com.pelnodor.nephrologypatient.module.user.network.response.Pickers;
import com.pelnodor.nephrologypatient.tools.BackCall;
import com.pelnodor.nephrologypatient.tools.DialogUtils;
import com.pelnodor.nephrologypatient.tools.PreferenceUtils;
import com.pelnodor.nephrologypatient.view.PickerScrollView;
import com.vondear.rxtools.RxActivityUtils;
import com.vondear.rxtools.RxDataUtils;
import com.vondear.rxtools.view.RxToast;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RegisterNext3Activity extends BaseActivity {
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.iv_male)
    CircleImageView ivMale;
    @BindView(R.id.rl_male)
    RelativeLayout rlMale;
    @BindView(R.id.iv_female)
    CircleImageView ivFemale;
    @BindView(R.id.rl_female)
    RelativeLayout rlFemale;
    @BindView(R.id.ed_age)
    MyTextView edAge;
    @BindView(R.id.register_ok)
    MyRelativeLayout registerOk;
    private List<Pickers> list = new ArrayList<Pickers>();
    private String[] name;
    private String[] id;
    /**
     * Held as a field so the confirm button's listener, created before the dialog exists, can
     * dismiss it; by the time the button can be clicked the field has been assigned.
     */
    private Dialog ageDialog;


    @Override
    protected int getContentView() {
        return R.layout.act_register_next_3;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and wires onViewClicked; until this runs the view fields are
        // null.
        ButterKnife.bind(this);
    }

    @Override
    @OnClick({R.id.tv_back, R.id.rl_male, R.id.rl_female, R.id.ed_age, R.id.register_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.rl_male:
                // The chosen option's circle is filled green and the other gray by loading colour
                // resources as images; the error colour matches, so a failed load still shows the
                // intended state.
                Glide.with(mContext).load(R.color.green_7c).error(R.color.green_7c).into(ivMale);
                Glide.with(mContext).load(R.color.gray).error(R.color.gray).into(ivFemale);
                // Male is sent as "0" and female as "1". Every tap sends a request, even a repeat
                // tap on the option already chosen.
                initSex("0");
                break;
            case R.id.rl_female:
                Glide.with(mContext).load(R.color.gray).error(R.color.gray).into(ivMale);
                Glide.with(mContext).load(R.color.green_7c).error(R.color.green_7c).into(ivFemale);
                initSex("1");
                break;
            case R.id.ed_age:
                initTermShow();
                break;
            case R.id.register_ok:
                // Only an empty field is rejected here; the value itself is not range-checked
                // before it is sent.
                if (RxDataUtils.isNullString(edAge.getText().toString())) {
                    RxToast.normal("您的年龄不能为空");
                } else {
                    getUserAgeEditFromNet();
                }
                break;
        }
    }

    /**
     * Builds a full-width picker dialog from Pickers labelled 1 to 79, and each selection writes
     * the picker's show content into edAge. The confirm button only dismisses the dialog, leaving
     * the last selection in place.
     */
    private void showAgeDialog() {
        View view = getLayoutInflater().inflate(R.layout.dialog_rll_choose, null);
        PickerScrollView pickerscrlllview = view.findViewById(R.id.pickerscrlllview);
        Button mButton = view.findViewById(R.id.picker_yes);
        List<String> list = new ArrayList<String>();
        // i runs from 1 to 79, so list.get(i - 1) is the label just added; for example, i = 1
        // reads "1". edAge is reset to "30" on each pass, so after the loop it shows "30".
        for (int i = 1; i < 80; i++) {
            list.add(i + "");
            edAge.setText("30");
            this.list.add(new Pickers(list.get(i - 1), "30"));
        }
        pickerscrlllview.setData(this.list);
        pickerscrlllview.setSelected(0);
        pickerscrlllview.setOnSelectListener(new PickerScrollView.onSelectListener() {
            @Override
            public void onSelect(Pickers pickers) {
                edAge.setText(pickers.getShowConetnt());
            }
        });

        mButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ageDialog.dismiss();
            }
        });
        ageDialog = new Dialog(this, R.style.transparentFrameWindowStyles);
        ageDialog.setContentView(view,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = ageDialog.getWindow();
        // 设置显示动画
        window.setWindowAnimations(R.style.main_menu_animstyle);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        wl.y = getWindowManager().getDefaultDisplay().getHeight();
        // 以下这两句是为了保证按钮可以水平满屏
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // 设置显示位置
        ageDialog.onWindowAttributesChanged(wl);
        // 设置点击外围解散
        ageDialog.setCanceledOnTouchOutside(true);
        ageDialog.show();
    }

    /**
     * Offers the labels "1" to "79" (the loop stops before 80) in a single-choice dialog. The
     * callback treats obj[0] as the chosen label and copies it into edAge, which register_ok later
     * sends.
     */
    private void initTermShow() {
        List<String> list = new ArrayList<String>();
        for (int i = 1; i < 80; i++) {
            list.add(i + "");
        }
        DialogUtils.showSingleSelectDialog(mContext, list, new BackCall() {
            @Override
            public void deal(int which, Object... obj) {
                super.deal(which, obj);
                Log.e("", "deal: " + obj[0].toString());
                edAge.setText(obj[0].toString());
            }
        }).show();
    }

    /**
     * user_id falls back to an empty string when none is stored, and the request is still sent
     * with it.
     */
    private void initSex(String sex) {
        Map<String, String> map = new HashMap<>();
        map.put("keyID", PreferenceUtils.getPrefString(mContext, "user_id", ""));
        map.put("Sex", sex);
        // The signature covers only keyID and Sex and is added afterwards, so it never covers
        // itself; any parameter put into the map after this line would go out unsigned.
        String sign = GetSign.getSign(map);
        map.put("sign", sign);
        ApiRequest.GetUpdatePatientSex(map, new MyCallBack<GetRegisterOk>(mContext) {
            @Override
            public void onSuccessful(GetRegisterOk response) {
                // The server message is toasted either way. The circle colours are not reverted on
                // failure, so they can differ from the sex the server holds.
                if (response.getErrCode() == 0) {
                    RxToast.success(response.getErrMsg());
                } else {
                    RxToast.normal(response.getErrMsg());
                }
            }
        });
    }

    private void getUserAgeEditFromNet() {
        Map<String, String> map = new HashMap<>();
        map.put("keyID", PreferenceUtils.getPrefString(mContext, "user_id", ""));
        map.put("Age", edAge.getText().toString().trim());
        String sign = GetSign.getSign(map);
        map.put("sign", sign);
        ApiRequest.GetUpdatePatientAge(map, new MyCallBack<GetRegisterOk>(mContext) {
            @Override
            public void onSuccessful(GetRegisterOk response) {
                if (response.getErrCode() == 0) {
                    RxToast.success(response.getErrMsg());
                    // Only a successful age update leaves this screen, and finishing it keeps back
                    // from returning here.
                    RxActivityUtils.skipActivityAndFinish(mContext, MainActivity.class);
                } else {
                    RxToast.normal(response.getErrMsg());
                }
            }
        });
    }
}
