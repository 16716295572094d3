/*
 * Resolves the named subfolders cache, icon and download under the app's external files folder,
 * falls back to internal storage, and creates them when asked for. It also asks an Activity for
 * read and write storage permission when write access is not yet granted, using request code 1.
 */
package com.fendanor.Tools;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;

import java.io.File;

import org.xutils.x;

/**
 * 应用的文件目录：缓存、头像、下载
 */
public class FileUtils {
    //读写权限的请求码，MainActivity 按 1 处理结果
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    private static final String[] PERMISSIONS_STORAGE = {
            android.Manifest.permission.READ_EXTERNAL_STORAGE,
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE};

    //外部文件目录，没有时用内部文件目录
    private static File getDir(String name) {
        File root = x.app().getExternalFilesDir(null);
        if (root == null) {
            root = x.app().getFilesDir();
        }
        File dir = new File(root, name);
        // The result of mkdirs is ignored; it returns false for a folder that already exists,
        // which is still usable.
        dir.mkdirs();
        return dir;
    }

    public static File getCacheDir() {
        return getDir("cache");
    }

    public static File getIconDir() {
        return getDir("icon");
    }

    public static File getDownloadDir() {
        return getDir("download");
    }

    /**
     * 没有读写权限时申请
     */
    public static void verifyStoragePermissions(Activity activity) {
        int permission = ActivityCompat.checkSelfPermission(activity,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Only write permission is checked, but both permissions are requested together.
        if (permission != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, PERMISSIONS_STORAGE, REQUEST_EXTERNAL_STORAGE);
        }
    }
}
