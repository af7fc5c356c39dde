package com.dortalia.sports.utlis;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import java.io.File;

/**
 * Registers saved pictures and videos in the MediaStore so that the gallery shows them.
 */
public class AlbumNotifyHelper {
    private static final String TAG = "AlbumNotifyHelper";

    /**
     * @param createTime time taken in ms; 0 means now
     */
    public static void insertImageToMediaStore(Context context, String filePath, long createTime) {
        insert(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values(filePath, createTime, "image/jpeg"));
    }

    /**
     * @param createTime time taken in ms; 0 means now
     * @param duration   length in ms
     */
    public static void insertVideoToMediaStore(Context context, String filePath, long createTime, long duration) {
        ContentValues values = values(filePath, createTime, "video/mp4");
        values.put(MediaStore.Video.Media.DURATION, duration);
        insert(context, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
    }

    private static ContentValues values(String filePath, long createTime, String mimeType) {
        File file = new File(filePath);
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DATA, filePath);
        values.put(MediaStore.MediaColumns.TITLE, dot > 0 ? name.substring(0, dot) : name);
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
        values.put(MediaStore.MediaColumns.MIME_TYPE, mimeType);
        // "datetaken" is the same column for images and videos
        values.put(MediaStore.Images.Media.DATE_TAKEN, createTime == 0 ? System.currentTimeMillis() : createTime);
        values.put(MediaStore.MediaColumns.SIZE, file.length());
        return values;
    }

    private static void insert(Context context, Uri uri, ContentValues values) {
        try {
            context.getContentResolver().insert(uri, values);
        } catch (Exception e) {
            Log.e(TAG, "insert into " + uri + " failed", e);
        }
    }
}
