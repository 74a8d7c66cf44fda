/*
 * QRCodeView subclass that decodes preview frames with ZXing's MultiFormatReader. The reader is
 * built once in the constructor with a UTF-8 character-set hint and reused for every frame.
 */
package com.pelnodor.nephrologypatient.qrcode;

import android.content.Context;
import android.util.AttributeSet;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.EnumMap;
import java.util.Map;

/**
 * 描述：用 zxing 识别预览帧的扫码视图
 */
public class ZXingView extends QRCodeView {
    private MultiFormatReader mMultiFormatReader;

    public ZXingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mMultiFormatReader = new MultiFormatReader();
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.CHARACTER_SET, "utf-8");
        mMultiFormatReader.setHints(hints);
    }

    @Override
    protected String processData(byte[] data, int width, int height) {
        try {
            // Crops to the whole frame without mirroring. The source reads only the first
            // width*height bytes, the luminance plane.
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
            // decodeWithState reuses the hints set in the constructor. Any exception, including
            // the one thrown when no code is found, makes the method return null.
            Result result = mMultiFormatReader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
            return result.getText();
        } catch (Exception e) {
            return null;
        } finally {
            // Runs after every attempt, whether it succeeds or fails, so no state carries over to
            // the next frame.
            mMultiFormatReader.reset();
        }
    }
}
