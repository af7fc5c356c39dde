// Stand-in for the OkGo library (com.lzy.okgo) written for this project.
package com.lzy.okgo.request;

import com.lzy.okgo.OkGo;

import okhttp3.Call;
import okhttp3.Request;

/**
 * A plain GET of one URL. T is the result type the caller expects (File for downloads).
 */
public class GetRequest<T> {

    private final String url;

    public GetRequest(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    /**
     * A new, not yet executed call on OkGo's client.
     */
    public Call getRawCall() {
        return OkGo.getInstance().getOkHttpClient().newCall(new Request.Builder().url(url).get().build());
    }
}
