/*
 * Small system helpers for printing to standard output, reading the current time through
 * CommonTool, and saving a bitmap into the shared Pictures directory so the gallery can find it.
 */
package com.pelnodor.nephrologypatient.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.Environment;

import com.pelnodor.nephrologypatient.tools.CommonTool;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class SystemUtil {

    public static void println(String msg) {
        System.out.println(msg);
    }

    /**
     * 当前时间 yyyy-MM-dd HH:mm:ss
     */
    public static String getTime() {
        return CommonTool.getNowDateTime();
    }

    /**
     * 保存图片到相册，成功返回 true
     */
    public static boolean saveBmp2Gallery(Context context, Bitmap bmp, String fileName) {
        // This is the device's public Pictures directory, and it is created when missing.
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, fileName);
        // try-with-resources closes the stream even when compress or flush throws.
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The image is always written as JPEG at quality 90, whatever extension fileName
            // carries.
            bmp.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        // 通知相册
        MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null, null);
        // The result reports only the file write, because scanFile runs asynchronously.
        return true;
    }
}
