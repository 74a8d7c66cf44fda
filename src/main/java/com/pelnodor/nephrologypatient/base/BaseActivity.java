/*
 * Base class for the app's activities. onCreate registers the activity with ExitApplication and
 * sets up the WeChat API. It then sets the layout from getContentView, binds ButterKnife views,
 * and calls initView before initData; onDestroy unregisters the activity. The class also provides
 * helpers for fragment visibility, a custom dialog and alert dialogs built on dialog_sure_false,
 * spinner selection by code, and date pickers that return yyyy-MM-dd strings.
 */
package com.pelnodor.nephrologypatient.base;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.SpinnerAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelnodor.nephrologypatient.ExitApplication;
import com.pelnodor.nephrologypatient.R;
import com.pelnodor.nephrologypatient.bean.DialogBean;
import com.pelnodor.nephrologypatient.module.user.network.response.GetItemsDetailList;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Calendar;
import java.util.Locale;

/**
 * Subclasses supply the layout id and the two setup hooks; onViewClicked is their click entry
 * point, which ButterKnife OnClick can target.
 */
public abstract class BaseActivity extends FragmentActivity {
    protected Activity mContext;
    protected ExitApplication exitApplication;
    protected IWXAPI msgApi;

    protected abstract int getContentView();

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void onViewClicked(View view);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        exitApplication = (ExitApplication) getApplication();
        exitApplication.addActivity(this);
        msgApi = WXAPIFactory.createWXAPI(this, ExitApplication.WX_APP_ID, true);
        msgApi.registerApp(ExitApplication.WX_APP_ID);
        // The layout must be set before ButterKnife.bind looks up views in it, and both must come
        // before initView uses those views.
        setContentView(getContentView());
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Keeps ExitApplication's list free of destroyed activities.
        exitApplication.removeActivity(this);
    }

    /**
     * 关闭所有页面
     */
    public void removeALLActivity() {
        exitApplication.removeALLActivity();
    }

    public void showFragment(Fragment fragment) {
        if (fragment != null) {
            // show and hide only change the visibility of a fragment already added; a null
            // fragment is ignored.
            getSupportFragmentManager().beginTransaction().show(fragment).commit();
        }
    }

    public void hideFragment(Fragment fragment) {
        if (fragment != null) {
            getSupportFragmentManager().beginTransaction().hide(fragment).commit();
        }
    }

    /**
     * 弹出自定义布局的对话框，返回对话框和布局
     */
    public DialogBean showCustomDialog(int layoutRes, Activity activity) {
        // Inflated with a null parent, so the layout's root layout parameters are not applied
        // until setContentView.
        View view = activity.getLayoutInflater().inflate(layoutRes, null);
        Dialog dialog = new Dialog(activity, R.style.noDialogTheme);
        dialog.setContentView(view);
        dialog.show();
        // Returns both the dialog and its view, so the caller can find views inside the layout and
        // dismiss the dialog later.
        return new DialogBean(dialog, view);
    }

    /**
     * 只有确定按钮的提示框
     */
    public void showAlertDialog(Context context, String message) {
        // A null cancel text hides the cancel button, and a null listener means a tap only
        // dismisses the dialog.
        showSureFalseDialog(context, message, "确定", null, null);
    }

    /**
     * 医生擅长
     */
    public void showGoodAtAlertDialog(Context context, String name, String goodAt) {
        // Shows "<name>擅长：" on one line and the goodAt text below it.
        showAlertDialog(context, name + "擅长：\n" + goodAt);
    }

    public void showNormalAlertDialog(String message, String sureText, String cancelText, OnAlertDialogClickListener listener) {
        showSureFalseDialog(this, message, sureText, cancelText, listener);
    }

    public void showNoCancelNormalAlertDialog(String message, OnAlertDialogClickListener listener) {
        Dialog dialog = showSureFalseDialog(this, message, "确定", null, listener);
        // Non-cancelable, so the back key and taps outside do not close it; only the sure button
        // does.
        dialog.setCancelable(false);
    }

    /**
     * Shared by all the alert helpers, and returns the shown dialog so callers can adjust it
     * afterwards.
     */
    private Dialog showSureFalseDialog(Context context, String message, String sureText, String cancelText,
                                       final OnAlertDialogClickListener listener) {
        final Dialog dialog = new Dialog(context, R.style.noDialogTheme);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_sure_false, null);
        ImageView iv_logo = view.findViewById(R.id.iv_logo);
        TextView tv_title = view.findViewById(R.id.tv_title);
        TextView tv_sure = view.findViewById(R.id.tv_sure);
        TextView tv_cancle = view.findViewById(R.id.tv_cancle);
        // The logo is hidden and the message goes into the title view.
        iv_logo.setVisibility(View.GONE);
        tv_title.setText(message);
        tv_sure.setText(sureText);
        if (cancelText == null) {
            tv_cancle.setVisibility(View.GONE);
        } else {
            tv_cancle.setText(cancelText);
        }
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The dialog is dismissed first on either button; the listener is optional.
                if (listener != null) {
                    listener.onSureClick();
                }
            }
        });
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null) {
                    listener.onCancelClick();
                }
            }
        });
        dialog.setContentView(view);
        dialog.show();
        return dialog;
    }

    /**
     * 选中下拉框中编码（或文字）等于 value 的一项
     */
    public void setSpinnerItemSelectedByValue(Spinner spinner, String value) {
        SpinnerAdapter adapter = spinner.getAdapter();
        // Without an adapter or a value, the current selection is left unchanged.
        if (adapter == null || value == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            Object item = adapter.getItem(i);
            // GetItemsDetailList.ResponseBean items are compared by F_ItemCode and other items by
            // String.valueOf; for items "A" and "B" with value "B", index 1 is selected.
            String code = item instanceof GetItemsDetailList.ResponseBean
                    ? ((GetItemsDetailList.ResponseBean) item).getF_ItemCode() : String.valueOf(item);
            if (TextUtils.equals(value, code)) {
                spinner.setSelection(i, true);
                // Only the first match is selected, and if nothing matches the selection stays as
                // it was.
                break;
            }
        }
    }

    /**
     * 选择日期，返回 yyyy-MM-dd
     */
    public void showDatePickerDialog(Activity activity, DataPickerListener listener) {
        showDatePicker(activity, listener, false);
    }

    /**
     * 选择今天及以前的日期，返回 yyyy-MM-dd
     */
    public void showEndNowDayPickerDialog(Activity activity, DataPickerListener listener) {
        showDatePicker(activity, listener, true);
    }

    private void showDatePicker(Activity activity, final DataPickerListener listener, boolean endNow) {
        // The picker opens on today's date.
        Calendar calendar = Calendar.getInstance();
        DatePickerDialog dialog = new DatePickerDialog(activity, R.style.MyDatePickerDialogTheme, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // DatePicker months count from 0, so month 0 and day 7 give "yyyy-01-07"; the
                // format pads to four, two and two digits.
                listener.back(String.format(Locale.CHINA, "%04d-%02d-%02d", year, month + 1, dayOfMonth));
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        if (endNow) {
            // The latest selectable day is today; earlier dates have no lower bound.
            dialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        }
        dialog.show();
    }

    public interface DataPickerListener {
        void back(String time);
    }

    /**
     * Callbacks for the sure and cancel buttons of the alert dialogs.
     */
    public interface OnAlertDialogClickListener {
        void onSureClick();

        void onCancelClick();
    }
}
