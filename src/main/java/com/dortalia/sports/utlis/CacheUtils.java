/*
 * Measures and clears the app's storage. length walks the database, internal cache, files,
 * external files, external cache and bitmap cache directories, adds up their file sizes and
 * returns a readable string from getFormatSize. The clean methods each hand a directory to
 * deleteFilesByDirectory. That helper deletes files but leaves the folders in place.
 * cleanApplicationData runs several of them in a fixed order and then any extra paths.
 */
package com.dortalia.sports.utlis;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.math.BigDecimal;

/**
 * Application缓存清理相关 该类中包含 清除内部缓存、清除数据库缓存、清除文件缓存、清除外部缓存
 */
public class CacheUtils {

    /**
     * 应用缓存大小
     *
     * @param context
     * @return
     */
    public static String length(Context context) {
        // 获取当前应用的私有数据库目录：/data/data//databases
        // getLength counts every file under a directory, subdirectories included.
        long dblength = getLength("/data/data/" + context.getPackageName() + "/databases");

        // 获取当前应用的缓存目录：/data/data/
        long cachelength = getLength(context.getCacheDir().getPath());

        // 获取当前应用(/data/data/)下的所有文件和目录
        long filelength = getLength(context.getFilesDir().getPath());

        // 获取当前应用在外部存储的文件目录：/mnt/sdcard/Android/data//files
        File sdFile = context.getExternalFilesDir(null);
        // Only the app's own external folder is counted, not the shared storage around it. It is
        // null while external storage is unavailable.
        long sdLength = sdFile == null ? 0 : getLength(sdFile.getPath());

        // The bitmap cache folder comes from MUtil.getCacheFolder and is counted like the other
        // directories.
        long bitmaplength = getLength(MUtil.getCacheFolder(context));

        // 外部存储卡内存
        long length = 0;
        // The external cache is counted only while external storage is mounted. Otherwise its
        // share stays 0.
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            File cacheFileSD = context.getExternalCacheDir();
            if (cacheFileSD != null && cacheFileSD.exists()) {
                length = getLength(cacheFileSD.getPath());
            }
        }

        // The six byte counts are added before any formatting, so rounding happens once on the
        // total.
        return getFormatSize(dblength + cachelength + filelength + sdLength + length + bitmaplength);
    }

    /**
     * 获取指定目录的文件大小
     *
     * @param filePath
     * @return
     */
    private static long getLength(String filePath) {
        // A directory's size is the sum of the lengths of every file below it, reached by
        // recursion. An empty path gives 0. A directory that cannot be listed (listFiles returns
        // null) also adds 0.
        long size = 0;

        if (!TextUtils.isEmpty(filePath)) {
            File root = new File(filePath);
            if (root.isDirectory()) {
                File[] files = root.listFiles();
                if (files != null) {
                    for (File file : files) {
                        size += getLength(file.getPath());
                    }
                }
            } else {
                // For a path that does not exist, File.length returns 0, so a missing directory
                // adds nothing.
                size += root.length();
            }
        }

        return size;
    }

    /**
     * 将文件大小格式化
     *
     * @param size
     * @return
     */
    public static String getFormatSize(double size) {
        // Units step by 1024. For example, 1536 bytes gives kiloByte 1.5, so the result is
        // "1.50KB". 5,242,880 bytes gives megaByte 5.0, so the result is "5.00M".
        double kiloByte = size / 1024;
        String totalLength = "";
        if (kiloByte < 1) {
            // size is a double, so a byte count of 500 prints as "500.0B" with no rounding.
            totalLength = size + "B";
            return totalLength;
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            BigDecimal result1 = new BigDecimal(Double.toString(kiloByte));
            // Going through Double.toString keeps the decimal value as printed. ROUND_HALF_UP to
            // two places turns 1.005 into "1.01".
            totalLength = result1.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "KB";
            return totalLength;
        }

        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            BigDecimal result2 = new BigDecimal(Double.toString(megaByte));
            totalLength = result2.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "M";
            return totalLength;
        }

        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            BigDecimal result3 = new BigDecimal(Double.toString(gigaByte));
            totalLength = result3.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "G";
            return totalLength;
        }
        BigDecimal result4 = new BigDecimal(teraBytes);
        totalLength = result4.setScale(2, BigDecimal.ROUND_HALF_UP)
                .toPlainString() + "TB";
        return totalLength;

    }

    /**
     * 清除所有缓存
     *
     * @param context
     * @param id
     * @param filepath
     */
    public static void cleanApplicationData(Context context, String id, String... filepath) {

        // The external img folder, internal cache, external cache, bitmap folder and files
        // directory are cleared in that order. Database files are not among them. The varargs
        // paths follow, and a null array is skipped.
        cleanSdPreference(context);
        cleanInternalCache(context);
        cleanExternalCache(context);
        cleanBitmapFiles(context);
        cleanFiles(context);
        if (filepath != null) {
            for (String s1 : filepath) {
                cleanCustomCache(s1);
            }
        }
    }

    /**
     * Only plain files are deleted. Every directory, including the one passed in, stays in place,
     * so a cleared tree keeps its empty folder structure.
     */
    private static void deleteFilesByDirectory(File directory) {
        if (directory == null || TextUtils.isEmpty(directory.getPath())) {
            return;
        }
        if (directory.exists()) {

            if (directory.isDirectory()) {
                // 名称中含有cfg的目录保留
                if(directory.getName().contains("cfg")){
                    return;
                }
                File[] files = directory.listFiles();
                if (files != null) {
                    for (File item : files) {
                        if (item.exists()) {
                            deleteFilesByDirectory(item);
                        }
                    }
                }
            } else {
                // A failed delete is only logged. Clearing carries on with the other files.
                boolean b = directory.delete();
                Log.d("wwy", directory.getPath() + "=" + b);
            }
        }
    }

    /**
     * 清除外部存储img目录下的文件
     *
     * @param context
     */
    public static void cleanSdPreference(Context context) {
        // This folder sits at the root of external storage and is not checked for a mounted state.
        // deleteFilesByDirectory returns at once if the folder does not exist.
        File appDir = new File(Environment.getExternalStorageDirectory(),
                "img");
        deleteFilesByDirectory(appDir);
    }

    /**
     * 清除内部缓存(/data/data/com.xxx.xxx/cache)
     *
     * @param context
     */
    public static void cleanInternalCache(Context context) {
        deleteFilesByDirectory(context.getCacheDir());
    }

    /**
     * 清除外部缓存(/mnt/sdcard/android/data/com.xxx.xxx/cache)
     *
     * @param context
     */
    public static void cleanExternalCache(Context context) {
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            deleteFilesByDirectory(context.getExternalCacheDir());
        }
    }

    /**
     * 清除数据库缓存(/data/data/com.xxx.xxx/databases)
     *
     * @param context
     */
    public static void cleanDatabases(Context context) {
        File file = new File("/data/data/" + context.getPackageName() + "/databases");
        file.listFiles();
        deleteFilesByDirectory(file);
    }

    /**
     * 清除/data/data/com.xxx.xxx/files下的内容
     *
     * @param context
     */
    public static void cleanFiles(Context context) {
        deleteFilesByDirectory(context.getFilesDir());
    }

    /**
     * 清除缓存bitmap
     *
     * @param context
     */
    public static void cleanBitmapFiles(Context context) {
        deleteFilesByDirectory(new File(MUtil.getCacheFolder(context)));
    }

    /**
     * 清除自定义路径下的文件，使用需小心
     *
     * @param filePath 需要删除的文件路径
     */
    public static void cleanCustomCache(String filePath) {
        deleteFilesByDirectory(new File(filePath));
    }

}
