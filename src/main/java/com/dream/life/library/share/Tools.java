package com.dream.life.library.share;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class Tools {
    /**
     * 把网络图片(下载)或本地图片(复制)存到 Pictures/share/, 失败返回 null. 需在子线程调用.
     */
    public static File saveImageToSdCard(Context context, String path) {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "share");
        dir.mkdirs();
        // The name is the hex form of the path's hash code, so the same path always maps to the
        // same file and a repeat call overwrites it; a hash of -1 gives ffffffff.jpg.
        File file = new File(dir, Integer.toHexString(path.hashCode()) + ".jpg");
        Response response = null;
        try {
            InputStream in;
            if (path.startsWith("http://") || path.startsWith("https://")) {
                response = new OkHttpClient().newCall(new Request.Builder().url(path).build()).execute();
                if (!response.isSuccessful()) {
                    return null;
                }
                in = response.body().byteStream();
            } else {
                in = new FileInputStream(path);
            }
            OutputStream out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int len;
            // Copies in 8 KB chunks until read reports end of stream with -1.
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            out.close();
            in.close();
            return file;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            // Runs on every exit, including the early null return, so the HTTP response is
            // released on each path.
            if (response != null) {
                response.close();
            }
        }
    }
}
