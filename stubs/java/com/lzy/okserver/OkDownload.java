// Stand-in for the OkServer library (com.lzy.okserver) written for this project.
package com.lzy.okserver;

import android.os.Environment;

import com.lzy.okgo.request.GetRequest;
import com.lzy.okserver.download.DownloadTask;

import java.io.File;

/**
 * Creates download tasks. Files go to the public Downloads folder.
 */
public class OkDownload {

    private static final OkDownload INSTANCE = new OkDownload();
    private final String folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();

    public static OkDownload getInstance() {
        return INSTANCE;
    }

    /**
     * Folder the tasks write into; DownloadTask creates it if it is missing.
     */
    public String getFolder() {
        return folder;
    }

    public static DownloadTask request(String tag, GetRequest<File> request) {
        return new DownloadTask(tag, request);
    }
}
