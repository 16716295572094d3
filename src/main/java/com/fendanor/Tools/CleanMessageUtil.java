/*
 * Measures and empties three cache folders: the app's internal cache, its external cache, and the
 * cache folder from FileUtils. getTotalCacheSize adds up their sizes with a recursive walk and
 * formats the total through getFormatSize. clearAllCache deletes everything inside them but keeps
 * the three folders themselves.
 */
package com.fendanor.Tools;

import android.content.Context;

import java.io.File;

/**
 * 缓存大小与清理
 */
public class CleanMessageUtil {

    public static String getTotalCacheSize(Context context) {
        long size = getFolderSize(context.getCacheDir());
        size += getFolderSize(context.getExternalCacheDir());
        size += getFolderSize(FileUtils.getCacheDir());
        return getFormatSize(size);
    }

    public static void clearAllCache(Context context) {
        deleteDir(context.getCacheDir());
        deleteDir(context.getExternalCacheDir());
        deleteDir(FileUtils.getCacheDir());
    }

    //删除目录下的所有文件，目录本身保留
    private static void deleteDir(File dir) {
        // A null folder, a plain file or an unreadable folder gives null here, which ends the
        // recursion.
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            deleteDir(f);
            // Children are removed first because File.delete fails on a folder that is not empty.
            f.delete();
        }
    }

    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        File[] files = file.listFiles();
        if (files == null) {
            // listFiles gives null for a plain file, so the file's own length is counted instead.
            return file.length();
        }
        long size = 0;
        for (File f : files) {
            size += getFolderSize(f);
        }
        return size;
    }

    //格式化大小，不足 1KB 为 "0KB"
    public static String getFormatSize(double size) {
        double kb = size / 1024;
        if (kb < 1) {
            return "0KB";
        }
        String[] units = {"KB", "MB", "GB", "TB"};
        int i = 0;
        // Divides until the value is below 1024 or the last unit is reached; e.g. 5242880 bytes
        // gives kb 5120, then 5 in MB, shown as "5.00MB".
        while (kb >= 1024 && i < units.length - 1) {
            kb /= 1024;
            i++;
        }
        return String.format(java.util.Locale.US, "%.2f", kb) + units[i];
    }
}
