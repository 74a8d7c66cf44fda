/*
 * Screen where a patient rates a finished consultation. On start it reads the type and orderKeyId
 * extras, shows a one-button-style notice dialog, and looks up the order so the header shows a
 * name, title and avatar and KeyID is filled. Buttons b_1 to b_4 set the satisfaction value and
 * b_5/b_6 the resolved value. Submit sends both with the user id and KeyID as a signed request. A
 * successful submit, the back arrow and the hardware back key all leave for MainActivity. A
 * separate cache-clearing flow chains a confirm dialog, a background clear, a progress dialog and
 * a custom toast.
 */
package com.pelnodor.nephrologypatient.module.doctor.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.pelnodor.nephrologypatient.GetSign;
import com.pelnodor.nephrologypatient.R;
import com.pelnodor.nephrologypatient.base.BaseActivity;
import com.pelnodor.nephrologypatient.base.MyCallBack;
import com.pelnodor.nephrologypatient.module.user.activity.MainActivity;
import com.pelnodor.nephrologypatient.module.user.network.response.ApiRequest;
import com.pelnodor.nephrologypatient.module.user.network.response.GetEvaluateInfor;
import com.pelnodor.nephrologypatient.module.user.network.response.GetOrderListID;
import com.pelnodor.nephrologypatient.tools.ClearCacheUtil;
import com.pelnodor.nephrologypatient.tools.PreferenceUtils;
import com.vondear.rxtools.RxActivityUtils;
import com.vondear.rxtools.view.RxToast;
import com.vondear.rxtools.view.dialog.RxDialog;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.Map;

/**
 * Relies on BaseActivity for getContentView, initView and initData and for mContext, which is used
 * both as a Context and for runOnUiThread.
 */
public class EvaluateActivity extends BaseActivity {
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.iv_avatar)
    CircleImageView ivAvatar;
    @BindView(R.id.tv_username)
    TextView tvUsername;
    @BindView(R.id.tv_usertitle)
    TextView tvUsertitle;
    @BindView(R.id.b_1)
    Button b1;
    @BindView(R.id.b_2)
    Button b2;
    @BindView(R.id.b_3)
    Button b3;
    @BindView(R.id.b_4)
    Button b4;
    @BindView(R.id.b_5)
    Button b5;
    @BindView(R.id.b_6)
    Button b6;
    @BindView(R.id.b_submit)
    Button bSubmit;
    /**
     * Filled only when submit is pressed, from the "user_id" preference, falling back to an empty
     * string.
     */
    public String UserId;
    /**
     * Order id taken from the first lookup result; it stays null until a lookup succeeds with a
     * non-empty list.
     */
    public String KeyID;

    @Override
    protected int getContentView() {
        return R.layout.act_evaluate;
    }

    @Override
    protected void initView() {


    }

    /**
     * Shared between showProgressDialog, which assigns it, and the worker thread in clearCache,
     * which dismisses it.
     */
    private Dialog progressDialog;
    /**
     * Both come from the launching Intent and are null if the caller did not put them; they are
     * the only inputs to the order lookup.
     */
    public String type, orderKeyId;

    @Override
    protected void initData() {
        type = getIntent().getStringExtra("type");
        orderKeyId = getIntent().getStringExtra("orderKeyId");
        // Notice shown on every initData run; hiding the logo and recolouring the buttons adapts
        // the shared dialog_sure_false layout to a plain message.
        RxDialog dialog = new RxDialog(this);
        View contentView = getLayoutInflater().inflate(R.layout.dialog_sure_false, null);
        final ImageView iv_logo = (ImageView) contentView.findViewById(R.id.iv_logo);
        final TextView tv_title = (TextView) contentView.findViewById(R.id.tv_title);
        final TextView tv_sure = (TextView) contentView.findViewById(R.id.tv_sure);
        final TextView tv_cancle = (TextView) contentView.findViewById(R.id.tv_cancle);
        iv_logo.setVisibility(View.GONE);
        tv_cancle.setTextColor(getResources().getColor(R.color.gray_33));
        tv_sure.setTextColor(getResources().getColor(R.color.blue_1d));

        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        // Both buttons only dismiss, so the dialog is purely informational and has no effect on
        // the rating state.
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();

            }
        });
        // Fixed closing message shown to the patient before rating.
        tv_title.setText("本次咨询已结束，医生的咨询建议是基于您本次咨询所提供的信息。感谢您的信任！");

        dialog.setContentView(contentView);
        dialog.show();
        // First lookup; onResume triggers another, so the request can run twice when the screen
        // opens.
        getOrderListID();
    }

    /**
     * Default "1" equals what b_1 and b_5 set, so submitting without tapping any button sends "1"
     * for both values.
     */
    public String evaluate = "1";//是否满意
    public String solve = "1";//是否解决

    /**
     * Queries orders and, on success, fills KeyID and the header from element 0 only; any further
     * entries are ignored.
     */
    private void getOrderListID() {
        Map<String, String> map = new HashMap<>();
        // The orderKeyId extra is sent under the key "userid", together with the type extra.
        map.put("userid", orderKeyId);
        map.put("type", type);
        ApiRequest.GetOrderListID(map, new MyCallBack<GetOrderListID>(mContext) {
            @Override
            public void onSuccessful(GetOrderListID response) {
                // Error code 0 with an empty or null list leaves KeyID and the header unchanged,
                // without any message.
                if (response.getErrCode() == 0) {
                    if (response.getResponse() != null && !response.getResponse().isEmpty()) {
                        GetOrderListID.ResponseBean responseBean = response.getResponse().get(0);
                        KeyID = responseBean.getF_OrderID();
                        String F_UserName = responseBean.getF_UserName();
                        String F_TitleName = responseBean.getF_TitleName();
                        // Each header field is set only when present, so a missing value keeps
                        // whatever the layout or an earlier lookup showed; a failed image load
                        // falls back to img05.
                        if (responseBean.getF_HeadPortrait() != null) {
                            Glide.with(mContext)


                                    .load("http://web.example/" + responseBean.getF_HeadPortrait())
                                    .error(R.mipmap.img05).into(ivAvatar);
                        }
                        if (F_UserName != null) {
                            tvUsername.setText(F_UserName);
                        }
                        if (F_TitleName != null) {
                            tvUsertitle.setText(F_TitleName);
                        }

                    }
                } else {
                    // Non-zero error code: only the server's message is shown and KeyID keeps its
                    // previous value.
                    RxToast.normal(response.getErrMsg());
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-runs the lookup each time the screen returns to the foreground, refreshing KeyID and
        // the header.
        getOrderListID();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Binding populates the @BindView fields and wires onViewClicked; the views are null until
        // this runs.
        super.onCreate(savedInstanceState);
        // 绑定ButterKnife
        ButterKnife.bind(this);
    }

    @Override
    @OnClick({R.id.tv_back, R.id.b_1, R.id.b_2, R.id.b_3, R.id.b_4, R.id.b_5, R.id.b_6, R.id.b_submit})
    public void onViewClicked(View view) {
        // Rating buttons act as two radio groups drawn by hand: the tapped button gets white text
        // on buttonblue, its siblings blue_21 text on buttongray.
        switch (view.getId()) {
            case R.id.tv_back:
                RxActivityUtils.skipActivityAndFinishAll(this, MainActivity.class);
                break;
            case R.id.b_1:
                // Group one covers b_1 to b_4 and stores "1" to "4"; e.g. tapping b_3 sets
                // evaluate to "3" and highlights only b_3.
                evaluate = "1";
                b1.setTextColor(getResources().getColor(R.color.white));
                b2.setTextColor(getResources().getColor(R.color.blue_21));
                b3.setTextColor(getResources().getColor(R.color.blue_21));
                b4.setTextColor(getResources().getColor(R.color.blue_21));
                b1.setBackground(getResources().getDrawable(R.drawable.buttonblue));
                b2.setBackground(getResources().getDrawable(R.drawable.buttongray));
                b3.setBackground(getResources().getDrawable(R.drawable.buttongray));
                b4.setBackground(getResources().getDrawable(R.drawable.buttongray));
                break;
            case R.id.b_2:
                evaluate = "2";
                b1.setTextColor(getResources().getColor(R.color.blue_21));
                b2.setTextColor(getResources().getColor(R.color.white));
                b3.setTextColor(getResources().getColor(R.color.blue_21));
                b4.setTextColor(getResources().getColor(R.color.blue_21));
                b1.setBackground(getResources().getDrawable(R.drawable.buttongray));
                b2.setBackground(getResources().getDrawable(R.drawable.buttonblue));
                b3.setBackground(getResources().getDrawable(R.drawable.buttongray));
                b4.setBackground(getResources().getDrawable(R.drawable.buttongray));
                break;
            case R.id.b_3:
                evaluate = "3";
                b1.setTextColor(getResources().getColor(R.color.blue_21));
                b3.setTextColor(getResources().getColor(R.color.white));
                b2.setTextColor(getResources().getColor(R.color.blue_21));
                b4.setTextColor(getResources().getColor(R.color.blue_21));
                b1.setBackground(getResources().getDrawable(R.drawable.buttongray));
                b2.setBackground(getResources().getDrawable(R.drawable.buttongray));
                b3.setBackground(getResources().getDrawable(R.drawable.buttonblue));
                b4.setBackground(getResources().getDrawable(R.drawable.buttongray));
                break;
            case R.id.b_4:
                evaluate = "4";
                b1.setTextColor(getResources().getColor(R.color.blue_21));
                b4.setTextColor(getResources().getColor(R.color.white));
                b3.setTextColor(getResources().getColor(R.color.blue_21));
                b2.setTextColor(getResources().getColor(R.color.blue_21));
                b1.setBackground(getResources().getDrawable(R.drawable.buttongray));
                b2.setBackground(getResources().getDrawable(R.drawable.buttongray));
                b3.setBackground(getResources().getDrawable(R.drawable.buttongray));
                b4.setBackground(getResources().getDrawable(R.drawable.buttonblue));
                break;
            case R.id.b_5:
                // Group two covers b_5 and b_6 and stores "1" or "2" in solve; group one is
                // untouched.
                solve = "1";
                b5.setTextColor(getResources().getColor(R.color.white));
                b6.setTextColor(getResources().getColor(R.color.blue_21));
                b5.setBackground(getResources().getDrawable(R.drawable.buttonblue));
                b6.setBackground(getResources().getDrawable(R.drawable.buttongray));
                break;
            case R.id.b_6:
                solve = "2";
                b5.setTextColor(getResources().getColor(R.color.blue_21));
                b6.setTextColor(getResources().getColor(R.color.white));
                b5.setBackground(getResources().getDrawable(R.drawable.buttongray));
                b6.setBackground(getResources().getDrawable(R.drawable.buttonblue));


                break;
            case R.id.b_submit:
                final Map<String, String> map = new HashMap<>();
                // User id is read at submit time, so it reflects the preference value at that
                // moment.
                UserId = PreferenceUtils.getPrefString(this, "user_id", "");
                map.put("UserId", UserId);
                map.put("KeyID", KeyID);
                map.put("ISevaluate", evaluate);
                map.put("IsSolve", solve);
                // Sign is computed while the map holds exactly the four fields above, and is added
                // afterwards so it is not part of its own input.
                String sign = GetSign.getSign(map);
                map.put("sign", sign);
                ApiRequest.GetEvaluateInfor(map, new MyCallBack<GetEvaluateInfor>(mContext) {
                    @Override
                    public void onSuccessful(GetEvaluateInfor response) {
                        // Success shows the server message and leaves for MainActivity; failure
                        // shows the message and stays, keeping the chosen values for a retry.
                        if (response.getErrCode() == 0) {
                            RxToast.warning(response.getErrMsg());
                            RxActivityUtils.skipActivityAndFinishAll(EvaluateActivity.this, MainActivity.class);
                        } else {
                            RxToast.normal(response.getErrMsg());
                        }
                    }
                });


                break;
            default:
                break;
        }
    }

    private void showUserClearDialog() {
        // Confirm dialog for clearing the cache; only tv_sure starts clearCache, tv_cancel just
        // closes.
        final Dialog dlg = new Dialog(mContext, R.style.noDialogTheme);
        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.dialog_user_clear, null);
        layout.findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
                clearCache();
            }
        });
        layout.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
            }
        });
        Window window = dlg.getWindow();
        //清除默认内间距
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置居中
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        dlg.onWindowAttributesChanged(lp);
        // setCancelable(false) runs after this, so neither an outside touch nor the back key
        // closes the dialog; only its two buttons do.
        dlg.setCanceledOnTouchOutside(true);
        dlg.setContentView(layout);
        dlg.setCancelable(false);
        dlg.show();
    }

    private void clearCache() {
        // Progress dialog is created and assigned before the thread starts, so the worker's later
        // dismiss always finds it set.
        showProgressDialog();
        new Thread(new Runnable() {
            @Override
            public void run() {
                ClearCacheUtil clearCacheUtil = new ClearCacheUtil();
                clearCacheUtil.clearAllCache(mContext);
                // Clearing runs off the main thread; dismissing the dialog and showing the toast
                // are posted back because views may only be touched on the UI thread.
                mContext.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressDialog.dismiss();
                        showSuccessToast();
                    }
                });
            }
        }).start();

    }

    /**
     * Builds a centred, non-cancelable loading dialog whose image runs loading_animation until
     * clearCache dismisses it.
     */
    private void showProgressDialog() {
        View v = LayoutInflater.from(mContext).inflate(R.layout.loading_dialog, null);//得到加载view
        LinearLayout layout = (LinearLayout) v.findViewById(R.id.dialog_view);//加载布局
        ImageView spaceshipImage = (ImageView) v.findViewById(R.id.img);
        TextView view = (TextView) v.findViewById(R.id.tipTextView);
        // 加载动画
        Animation hyperspaceJumpAnimation = AnimationUtils.loadAnimation(mContext, R.anim.loading_animation);
        // 使用ImageView显示动画
        spaceshipImage.startAnimation(hyperspaceJumpAnimation);

        // 创建自定义样式dialog
        progressDialog = new Dialog(mContext, R.style.loading_dialog);
        Window window = progressDialog.getWindow();
        //清除dialog默认内间距
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置居中
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        progressDialog.onWindowAttributesChanged(lp);
        progressDialog.setCanceledOnTouchOutside(true);
        progressDialog.setContentView(layout);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    private void showSuccessToast() {

        // Toast with a custom view from loading_success_toast, centred with zero offset,
        // confirming the clear finished.
        Toast toast = new Toast(mContext);//获取Toast实例
        toast.setView(LayoutInflater.from(mContext)
                .inflate(R.layout.loading_success_toast, null));//设置自定义的view为土司视图
        toast.setGravity(Gravity.CENTER, 0, 0);//设置土司位置居中
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key so the default finish does not run; the screen
        // instead hands off to MainActivity as the back arrow does.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            RxActivityUtils.skipActivityAndFinishAll(EvaluateActivity.this, MainActivity.class);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
