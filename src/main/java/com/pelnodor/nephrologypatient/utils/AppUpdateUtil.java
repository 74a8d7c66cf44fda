/*
 * Reads the installed version name and opens this app's details page in the first installed app
 * store among those the flags enable. The stores are tried in a fixed order: the ISTencent store,
 * then the ISBaidu store, then the three ISAli stores in array order.
 */
package com.pelnodor.nephrologypatient.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

public class AppUpdateUtil {
    private static final String TENCENT = "com.tencent.android.qqdownloader";//应用宝
    private static final String BAIDU = "com.baidu.appsearch";//百度手机助手
    private static final String[] ALI = {"com.wandoujia.phoenix2", "com.pp.assistant", "com.taobao.appcenter"};//豌豆荚、PP助手、淘宝手机助手

    public static String getAppVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // An empty string stands for a package that cannot be found.
            return "";
        }
    }

    /**
     * 用标记为 "1" 的应用市场打开本应用的详情页；都没安装时返回 false
     */
    public static boolean updateApp(Context context, String ISBaidu, String ISAli, String ISTencent) {
        // The list order is the priority order, because the loop below stops at the first
        // installed store.
        List<String> markets = new ArrayList<>();
        // A flag counts only if it equals "1" exactly, and a null flag counts as off.
        if ("1".equals(ISTencent)) {
            markets.add(TENCENT);
        }
        if ("1".equals(ISBaidu)) {
            markets.add(BAIDU);
        }
        if ("1".equals(ISAli)) {
            for (String market : ALI) {
                markets.add(market);
            }
        }
        for (String market : markets) {
            if (isInstalled(context, market)) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
                intent.setPackage(market);
                // NEW_TASK lets a non-Activity context such as the Application start the activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                return true;
            }
        }
        return false;
    }

    private static boolean isInstalled(Context context, String packageName) {
        try {
            // NameNotFoundException from getPackageInfo is the signal that the package is absent.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
