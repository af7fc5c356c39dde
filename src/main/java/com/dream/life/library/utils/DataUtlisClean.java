/*
 * Measures and wipes cache storage. folders builds the list of roots: the internal cache
 * directory, the external one when it exists, and each extra path that is not already inside an
 * earlier root. getTotalCacheSize sums file lengths recursively over those roots and formats the
 * total. clearAllCache deletes everything inside each root but keeps the roots themselves.
 */
package com.dream.life.library.utils;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 缓存大小统计与清理: 内部缓存目录, 外部缓存目录和传入的目录
 */
public class DataUtlisClean {

    public static String getTotalCacheSize(Context context, String[] paths) {
        long size = 0;
        for (File dir : folders(context, paths)) {
            size += sizeOf(dir);
        }
        return formatSize(size);
    }

    public static void clearAllCache(Context context, String[] paths) {
        for (File dir : folders(context, paths)) {
            File[] children = dir.listFiles();
            if (children != null) {
                for (File child : children) {
                    delete(child);
                }
            }
        }
    }

    private static List<File> folders(Context context, String[] paths) {
        List<File> list = new ArrayList<File>();
        list.add(context.getCacheDir());
        // getExternalCacheDir can return null, for example when external storage is unavailable,
        // so it is added only when present.
        if (context.getExternalCacheDir() != null) {
            list.add(context.getExternalCacheDir());
        }
        if (paths != null) {
            for (String path : paths) {
                // 已在缓存目录之下的不重复统计
                boolean inside = false;
                for (File dir : list) {
                    // The trailing separator stops a sibling such as /data/cache2 from matching
                    // the root /data/cache, while /data/cache/image does match and is skipped so
                    // its bytes are not counted twice.
                    inside |= path.startsWith(dir.getAbsolutePath() + File.separator);
                }
                if (!inside) {
                    list.add(new File(path));
                }
            }
        }
        return list;
    }

    private static long sizeOf(File file) {
        File[] children = file.listFiles();
        if (children == null) {
            // listFiles gives null for plain files, so the file's own length is returned; a path
            // that does not exist also lands here and counts as 0 bytes.
            return file.length();
        }
        long size = 0;
        for (File child : children) {
            size += sizeOf(child);
        }
        return size;
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        // Children are removed first because File.delete fails on a directory that still has
        // entries.
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }

    /**
     * 0 字节显示 "0KB", 其余保留两位小数
     */
    private static String formatSize(long size) {
        if (size == 0) {
            return "0KB";
        }
        // Example: 1536 bytes gives 1.5 KB, shown as "1.50KB"; 1048576 bytes gives exactly 1024
        // KB, which fails the check below and becomes "1.00MB".
        double kb = size / 1024.0;
        if (kb < 1024) {
            // Locale.US keeps the decimal separator a dot whatever the device language.
            return String.format(Locale.US, "%.2fKB", kb);
        }
        double mb = kb / 1024;
        if (mb < 1024) {
            return String.format(Locale.US, "%.2fMB", mb);
        }
        return String.format(Locale.US, "%.2fGB", mb / 1024);
    }
}
