/*
 * Scans a QR code with the camera. Once a code is read, it sends a signed request to follow the
 * doctor whose user id is the scanned text, then shows the server's message and closes. The camera
 * starts in onStart, stops in onStop, and the view is released in onDestroy. A successful scan
 * stops the camera, so later frames produce no further results until onStart runs again.
 */
package com.pelnodor.nephrologypatient.qrcode;

import android.os.Vibrator;
import android.view.View;

import butterknife.BindView;

import com.pelnodor.nephrologypatient.GetSign;
import com.pelnodor.nephrologypatient.R;
import com.pelnodor.nephrologypatient.base.BaseActivity;
import com.pelnodor.nephrologypatient.base.MyCallBack;
import com.pelnodor.nephrologypatient.module.tie.network.ApiRequest;
import com.pelnodor.nephrologypatient.module.tie.network.response.GetCollectionObj;
import com.pelnodor.nephrologypatient.tools.PreferenceUtils;
import com.pelnodor.nephrologypatient.utils.SystemUtil;
import com.vondear.rxtools.view.RxToast;

import java.util.HashMap;
import java.util.Map;

public class ScanQrCodeActivity extends BaseActivity implements QRCodeView.Delegate {
    @BindView(R.id.zxingview)
    ZXingView mZXingView;

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every onStart, so returning to the screen restarts both the camera and decoding
        // after a stop or a scan.
        mZXingView.startCamera();
        mZXingView.startSpotAndShowRect();
    }

    @Override
    protected void onStop() {
        // Stopping here frees the camera whenever the screen leaves view, not only when the
        // activity is destroyed.
        mZXingView.stopCamera();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        mZXingView.onDestroy();
        super.onDestroy();
    }

    /**
     * Vibrates for 200 milliseconds to confirm that a scan was read.
     */
    private void vibrate() {
        ((Vibrator) getSystemService(VIBRATOR_SERVICE)).vibrate(200);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_scan_qrcode;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // Without this delegate, scan results reach no handler. This activity receives them
        // through onScanQRCodeSuccess.
        mZXingView.setDelegate(this);
    }

    @Override
    protected void onViewClicked(View view) {

    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        SystemUtil.println("扫描结果：" + result);
        // The camera stops first, so another decoded frame cannot fire a second follow request
        // while this one is pending.
        mZXingView.stopCamera();
        vibrate();
        GetLikeADoctor(result);


    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {
        // isDark true表示光线较暗，false表示光线正常
    }

    @Override
    public void onScanQRCodeOpenCameraError() {

    }

    //关注
    private void GetLikeADoctor(String doctorUserId) {
        Map<String, String> map = new HashMap<>();
        // userid falls back to an empty string when no user_id preference exists.
        map.put("userid", PreferenceUtils.getPrefString(mContext, "user_id", ""));
        map.put("doctoruserid", doctorUserId + "");
        map.put("type", "1");//1医生
        // The sign is computed over userid, doctoruserid and type before sign itself is added, so
        // it never covers itself. Any field put into the map after this line would be left out of
        // the signature.
        String sign = GetSign.getSign(map);
        map.put("sign", sign);
        ApiRequest.GetLikeADoctor(map, new MyCallBack<GetCollectionObj>(mContext) {
            @Override
            public void onSuccessful(GetCollectionObj data) {
                RxToast.normal(data.getErrMsg());
                // The screen closes after the server's message is shown.
                finish();
            }
        });
    }
}
