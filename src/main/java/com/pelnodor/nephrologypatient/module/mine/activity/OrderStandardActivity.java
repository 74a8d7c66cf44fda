/*
 * Screen that inflates act_order_standard and shows only what that layout holds: initView and
 * initData do nothing, and the one handled click, tv_back, closes the activity.
 */
package com.pelnodor.nephrologypatient.module.mine.activity;

import android.view.View;

import butterknife.OnClick;

import com.pelnodor.nephrologypatient.R;
import com.pelnodor.nephrologypatient.base.BaseActivity;

/**
 * 订单标准
 */
public class OrderStandardActivity extends BaseActivity {

    @Override
    protected int getContentView() {
        return R.layout.act_order_standard;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.tv_back})
    @Override
    public void onViewClicked(View view) {
        // Any view id other than tv_back falls through the switch with no effect.
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
        }
    }
}
