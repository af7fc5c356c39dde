// Stand-in for the OkServer library (com.lzy.okserver) written for this project.
package com.lzy.okserver.download;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okserver.OkDownload;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Streams one URL into OkDownload's folder on OkHttp's thread and reports to the listener on the
 * main thread. Progress is reported at most every 300 ms.
 */
public class DownloadTask {

    public final Progress progress = new Progress();
    private final GetRequest<File> request;
    private final Handler main = new Handler(Looper.getMainLooper());
    private DownloadListener listener;

    /**
     * The tag (the URL in this app) is not used: tasks are not kept in a registry here.
     */
    public DownloadTask(String tag, GetRequest<File> request) {
        this.request = request;
        progress.url = request.getUrl();
    }

    /**
     * Nothing is persisted by this stand-in; kept so the call chain reads the same.
     */
    public DownloadTask save() {
        return this;
    }

    public DownloadTask fileName(String fileName) {
        progress.fileName = fileName;
        return this;
    }

    /**
     * Replaces any earlier listener, unlike OkServer's task, which keeps several listeners keyed
     * by their tag.
     */
    public DownloadTask register(DownloadListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Always starts from byte zero and overwrites the file, whereas OkServer's task resumes a
     * partial download with a Range request.
     */
    public void start() {
        progress.status = Progress.LOADING;
        post(0);
        request.getRawCall().enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    File dir = new File(OkDownload.getInstance().getFolder());
                    dir.mkdirs();
                    File file = new File(dir, progress.fileName);
                    progress.filePath = file.getAbsolutePath();
                    progress.totalSize = body.contentLength();
                    long last = 0;
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                        byte[] buf = new byte[8192];
                        int n;
                        while ((n = in.read(buf)) != -1) {
                            out.write(buf, 0, n);
                            progress.currentSize += n;
                            if (progress.totalSize > 0) {
                                progress.fraction = (float) progress.currentSize / progress.totalSize;
                            }
                            if (SystemClock.uptimeMillis() - last >= 300) {
                                last = SystemClock.uptimeMillis();
                                post(1);
                            }
                        }
                    }
                    progress.fraction = 1f;
                    progress.status = Progress.FINISH;
                    post(3);
                } catch (IOException e) {
                    fail(e);
                }
            }
        });
    }

    private void fail(IOException e) {
        progress.exception = e;
        progress.status = Progress.ERROR;
        post(2);
    }

    /**
     * 0 start, 1 progress, 2 error, 3 finish.
     */
    private void post(final int what) {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (what == 0) listener.onStart(progress);
                else if (what == 1) listener.onProgress(progress);
                else if (what == 2) listener.onError(progress);
                else listener.onFinish(new File(progress.filePath), progress);
            }
        });
    }
}
