// Stand-in for the OkGo library (com.lzy.okgo) written for this project.
package com.lzy.okgo.model;

/**
 * State of one download, filled in by DownloadTask as it runs.
 */
public class Progress {

    public static final int NONE = 0;
    public static final int LOADING = 2;
    public static final int ERROR = 4;
    public static final int FINISH = 5;

    public String url;
    public String fileName;
    public String filePath;
    /** -1 when the server sends no length. */
    public long totalSize = -1;
    public long currentSize;
    /** currentSize / totalSize, 0 while the total is unknown. */
    public float fraction;
    public int status = NONE;
    public Throwable exception;
}
