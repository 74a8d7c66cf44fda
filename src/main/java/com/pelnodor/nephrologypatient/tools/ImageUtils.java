/*
 * Bitmap decoding and shrinking helpers built on BitmapFactory.
 */
package com.pelnodor.nephrologypatient.tools;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;

public class ImageUtils {

    /**
     * 读取图片
     */
    public static Bitmap readBitMap(InputStream is) {
        BitmapFactory.Options opt = new BitmapFactory.Options();
        // RGB_565 uses 2 bytes per pixel instead of 4 and has no alpha. decodeStream returns null
        // for data it cannot decode.
        opt.inPreferredConfig = Bitmap.Config.RGB_565;
        return BitmapFactory.decodeStream(is, null, opt);
    }

    /**
     * 压缩：长边不超过 800 像素，质量压缩到 100KB 以内
     */
    public static Bitmap comp(Bitmap image) {
        int w = image.getWidth();
        int h = image.getHeight();
        // A 4000x3000 image gives a scale of 0.2 and is resized to 800x600. Images whose longer
        // side is at most 800 keep their size.
        float scale = Math.max(w, h) > 800 ? 800f / Math.max(w, h) : 1f;
        Bitmap scaled = scale < 1f ? Bitmap.createScaledBitmap(image, Math.max(1, (int) (w * scale)), Math.max(1, (int) (h * scale)), true) : image;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int quality = 100;
        scaled.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        // Lowers quality by 10 per step, stopping at 10. The integer division lets up to 103423
        // bytes count as 100KB, and an image still larger at quality 10 is kept at that quality.
        while (baos.toByteArray().length / 1024 > 100 && quality > 10) {
            baos.reset();
            quality -= 10;
            scaled.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        }
        Bitmap result = BitmapFactory.decodeStream(new ByteArrayInputStream(baos.toByteArray()));
        // Falls back to the scaled bitmap if decoding the JPEG bytes gives null.
        return result != null ? result : scaled;
    }
}
