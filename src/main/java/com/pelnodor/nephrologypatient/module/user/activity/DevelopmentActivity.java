/*
 * Shows an about screen. Its public handlers each take a View: two open bottom dialogs, one opens
 * MyQrcodeActivity, one opens CheckHuanxinActivity, and one finishes the screen. Both dialog
 * builders follow the same steps. Each inflates a layout, shows it in a DialogUtil1 pinned to the
 * bottom edge at full screen width, and wires the layout's close icon to dismiss it. The back view
 * is also bound through ButterKnife to onViewClicked.
 */
package com.pelnodor.nephrologypatient.module.user.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelnodor.nephrologypatient.R;
import com.pelnodor.nephrologypatient.base.BaseActivity;
import com.pelnodor.nephrologypatient.module.doctor.activity.CheckHuanxinActivity;
import com.pelnodor.nephrologypatient.module.mine.activity.MyQrcodeActivity;
import com.pelnodor.nephrologypatient.utils.DialogUtil1;
import com.pelnodor.nephrologypatient.utils.DipPxUtil;
import com.vondear.rxtools.RxActivityUtils;

/**
 * 关于肾e家
 */
public class DevelopmentActivity extends BaseActivity {
    /**
     * Holds whichever dialog was opened last; each open replaces it, and a close icon dismisses
     * the dialog held here at the time of the tap.
     */
    DialogUtil1 dialog1;

    @Override
    protected int getContentView() {
        return R.layout.act_development;
    }

    @Override
    protected void initView() {
    }

    /**
     * These public handlers have the public void (View) shape that Android requires for a method
     * named in a layout's onClick attribute.
     */
    public void back(View view) {
        finish();
    }
    public void showProcessDialog(View view) {
        initProcessSelectDialog();
    }
    public void showReturnDialog(View view) {
        initReturnSelectDialog();
    }

    private void initProcessSelectDialog() {
        View v = View.inflate(this, R.layout.dialog_order_process, null);
        ImageView iv_close = (ImageView) v.findViewById(R.id.iv_close);
        dialog1 = new DialogUtil1(this);
        dialog1.setContentView(v);
        dialog1.show();
        // The window attributes are changed after show(): they are read, set to bottom gravity and
        // to the width given by DipPxUtil.getScreenW, then written back.
        WindowManager.LayoutParams params = dialog1.getWindow().getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = DipPxUtil.getScreenW(this);
        dialog1.getWindow().setAttributes(params);

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog1.dismiss();
            }
        });
    }

    /**
     * Same steps as initProcessSelectDialog, with dialog_return_role as the content layout.
     */
    private void initReturnSelectDialog() {
        View v = View.inflate(this, R.layout.dialog_return_role, null);
        ImageView iv_close = (ImageView) v.findViewById(R.id.iv_close);
        dialog1 = new DialogUtil1(this);
        dialog1.setContentView(v);
        dialog1.show();
        WindowManager.LayoutParams params = dialog1.getWindow().getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = DipPxUtil.getScreenW(this);
        dialog1.getWindow().setAttributes(params);

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog1.dismiss();
            }
        });
    }


    @Override
    protected void initData() {


    }

    public void share(View view) {
        RxActivityUtils.skipActivity(mContext, MyQrcodeActivity.class);
    }

    public void kefu(View view) {
        RxActivityUtils.skipActivity(mContext, CheckHuanxinActivity.class);
    }

    /**
     * Handles only tv_back, with the same effect as back(View).
     */
    @Override
    @OnClick({R.id.tv_back})
    protected void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back: //返回
                finish();
                break;
        }

    }

    @Override
    public void onResume() {
        super.onResume();

    }

    private long firstTime = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding looks tv_back up in the window's decor view, so it has to run after
        // super.onCreate has set the content view.
        ButterKnife.bind(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
}
