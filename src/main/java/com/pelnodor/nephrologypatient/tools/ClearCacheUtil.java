/*
 * Empties the app's internal and external cache directories while keeping the directories
 * themselves.
 */
package com.pelnodor.nephrologypatient.tools;

import android.content.Context;

import java.io.File;

/**
 * 清除缓存
 */
public class ClearCacheUtil {

    public void clearAllCache(Context context) {
        clearDir(context.getCacheDir());
        clearDir(context.getExternalCacheDir());
    }

    //删除目录下的所有内容，保留目录本身
    private void clearDir(File dir) {
        // A null dir (no external storage) or a plain file gives a null listing, which ends the
        // recursion.
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            clearDir(child);
            // A directory is emptied before it is deleted, because File.delete fails on a
            // non-empty directory. The boolean result is ignored.
            child.delete();
        }
    }
}
