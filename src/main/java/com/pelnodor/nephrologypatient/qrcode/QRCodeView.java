/*
 * Abstract camera view that shows a live preview on an inner SurfaceView, passes preview frames to
 * a subclass decoder, and reports results, brightness changes and camera-open failures to a
 * Delegate. The preview starts only once the camera is open (startCamera) and the surface exists
 * (surfaceCreated). Whichever of these happens second reaches startPreview with both conditions
 * met. Frames are ignored until startSpotAndShowRect turns spotting on, and stopCamera turns it
 * off and releases the camera. Subclasses supply processData, which receives the raw frame bytes
 * and the preview size.
 */
package com.pelnodor.nephrologypatient.qrcode;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

/**
 * 描述：扫码视图。打开相机预览，识别预览帧中的码
 */
public abstract class QRCodeView extends FrameLayout implements Camera.PreviewCallback, SurfaceHolder.Callback {
    protected Camera mCamera;
    protected Delegate mDelegate;
    private SurfaceView mSurfaceView;
    /**
     * startPreview returns early while this is false, so a camera opened before the surface exists
     * waits for surfaceCreated.
     */
    private boolean mSurfaceCreated = false;
    /**
     * onPreviewFrame drops every frame while this is false, and checks it again after decoding
     * before reporting a result.
     */
    private boolean mSpotAble = false;
    private boolean mShowRect = false;
    /**
     * Last reported brightness state. Null means nothing has been reported yet, so the first
     * analysed frame always fires the callback. stopCamera does not reset it, so after a restart a
     * report is sent only on a change.
     */
    private Boolean mIsDark = null;
    private Paint mRectPaint;

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mSurfaceView = new SurfaceView(context);
        mSurfaceView.getHolder().addCallback(this);
        addView(mSurfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mRectPaint = new Paint();
        mRectPaint.setColor(Color.GREEN);
        mRectPaint.setStyle(Paint.Style.STROKE);
        mRectPaint.setStrokeWidth(4);
        setWillNotDraw(false);
    }

    public void setDelegate(Delegate delegate) {
        mDelegate = delegate;
    }

    /**
     * 打开后置摄像头并开始预览
     */
    public void startCamera() {
        // If a camera is already open, a second call leaves it as it is.
        if (mCamera != null) {
            return;
        }
        try {
            // Camera.open() with no id opens the first back-facing camera and returns null if
            // there is none. It throws if the camera is busy or access is denied; that is turned
            // into null here, so both cases take the same error path.
            mCamera = Camera.open();
        } catch (Exception e) {
            mCamera = null;
        }
        if (mCamera == null) {
            if (mDelegate != null) {
                mDelegate.onScanQRCodeOpenCameraError();
            }
            return;
        }
        // Rotates only what is displayed. The bytes passed to onPreviewFrame keep the sensor
        // orientation.
        mCamera.setDisplayOrientation(90);
        // If the surface is not ready yet, this returns without effect and surfaceCreated starts
        // the preview later.
        startPreview();
    }

    private void startPreview() {
        if (mCamera == null || !mSurfaceCreated) {
            return;
        }
        try {
            // The display and callback are attached before startPreview, so the first frame
            // already reaches onPreviewFrame.
            mCamera.setPreviewDisplay(mSurfaceView.getHolder());
            mCamera.setPreviewCallback(this);
            mCamera.startPreview();
        } catch (Exception e) {
            // Releasing through stopCamera nulls mCamera, so a later startCamera opens the camera
            // again instead of returning early.
            stopCamera();
            if (mDelegate != null) {
                mDelegate.onScanQRCodeOpenCameraError();
            }
        }
    }

    /**
     * 关闭摄像头，同时停止识别
     */
    public void stopCamera() {
        // Clears the flags and redraws before the camera check, so the rectangle disappears even
        // when no camera is open.
        mSpotAble = false;
        mShowRect = false;
        invalidate();
        if (mCamera != null) {
            // The callback is removed before stopping and releasing, so no frame arrives for a
            // released camera. mCamera is nulled so startCamera can open it again.
            mCamera.setPreviewCallback(null);
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }

    /**
     * 开始识别并显示扫描框
     */
    public void startSpotAndShowRect() {
        mSpotAble = true;
        mShowRect = true;
        invalidate();
    }

    public void onDestroy() {
        stopCamera();
        // With the delegate gone, later frames are dropped and camera-open errors are no longer
        // reported.
        mDelegate = null;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // The size is read from the camera's current parameters for every frame.
        Camera.Size size = camera.getParameters().getPreviewSize();
        onPreviewFrame(data, size.width, size.height);
    }

    /**
     * 处理一帧预览数据（NV21，width x height），识别成功时通知 Delegate
     */
    public void onPreviewFrame(byte[] data, int width, int height) {
        // Brightness is measured only for frames that pass this check.
        if (!mSpotAble || mDelegate == null || data == null) {
            return;
        }
        handleAmbientBrightness(data, width, height);
        String result = processData(data, width, height);
        // Only a non-null result is reported, and only while spotting is still on and a delegate
        // is still set. Nothing turns spotting off after a success, so every later frame that
        // decodes reports again.
        if (result != null && mSpotAble && mDelegate != null) {
            mDelegate.onScanQRCodeSuccess(result);
        }
    }

    /**
     * Averages every 10th byte of the first width*height bytes, which in an NV21 frame is the
     * luminance plane. For example, a 640x480 frame gives 30720 samples. The caller has already
     * checked mDelegate for null.
     */
    private void handleAmbientBrightness(byte[] data, int width, int height) {
        long sum = 0;
        int count = 0;
        // The data.length bound stops the loop on frames shorter than width*height.
        for (int i = 0; i < width * height && i < data.length; i += 10) {
            sum += data[i] & 0xff;
            count++;
        }
        // Zero samples occur with a zero width or height or empty data, and nothing is reported
        // then.
        if (count == 0) {
            return;
        }
        // sum / count is integer division, so an average of 59.9 becomes 59 and counts as dark.
        boolean isDark = sum / count < 60;
        // mIsDark != isDark unboxes the Boolean. The null test before it keeps the first frame
        // from throwing a NullPointerException.
        if (mIsDark == null || mIsDark != isDark) {
            mIsDark = isDark;
            mDelegate.onCameraAmbientBrightnessChanged(isDark);
        }
    }

    /**
     * 识别一帧 NV21 数据，未识别出时返回 null
     */
    protected abstract String processData(byte[] data, int width, int height);

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (mShowRect) {
            // A centred square two thirds of the shorter side. For a 1080x1920 view, side is 720,
            // left is 180 and top is 600. Multiplying before dividing keeps the truncation small.
            int side = Math.min(getWidth(), getHeight()) * 2 / 3;
            int left = (getWidth() - side) / 2;
            int top = (getHeight() - side) / 2;
            canvas.drawRect(left, top, left + side, top + side, mRectPaint);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The flag is set before startPreview reads it, which starts the preview when startCamera
        // ran before the surface existed.
        mSurfaceCreated = true;
        startPreview();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Stops the preview but keeps the camera open. When the surface is created again,
        // surfaceCreated restarts the preview on the same camera.
        mSurfaceCreated = false;
        if (mCamera != null) {
            mCamera.setPreviewCallback(null);
            mCamera.stopPreview();
        }
    }

    public interface Delegate {
        /**
         * 处理扫描结果
         */
        void onScanQRCodeSuccess(String result);

        /**
         * 摄像头环境亮度发生变化，isDark 为 true 表示光线较暗
         */
        void onCameraAmbientBrightnessChanged(boolean isDark);

        /**
         * 处理打开相机出错
         */
        void onScanQRCodeOpenCameraError();
    }
}
