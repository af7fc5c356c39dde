/*
 * Checks a list of JsonResult responses together and reports one outcome for the whole set. The
 * first entry whose status is not OK stops the check and passes that entry's message to fail.
 * Otherwise the whole list goes to success.
 */
package com.dream.life.library.http;

import java.util.List;

public abstract class ZipCallBack {
    /**
     * @param response void
     * @Title: filter
     * @Description: JSON过滤器
     */
    public void filter(List<JsonResult> response) {
        try {
            // A null list means no responses at all, and it is reported with the fixed failure
            // message below.
            if (response != null) {
                for (JsonResult json : response) {
                    // Entries are checked in list order, so when several fail, only the first
                    // one's message is reported. A null entry throws here and ends in the catch
                    // block, with no callback.
                    if (!json.isOk()) {
                        fail(json.msg);
                        return;
                    }
                }
                // Reached only when every entry is OK. An empty list also gets here and is passed
                // to success unchanged.
                success(response);
            } else {
                fail("网络请求失败");
            }

        } catch (Exception e) {
            // Exceptions from success or fail are printed too, so neither outcome callback ever
            // sees them.
            e.printStackTrace();
        }
    }

    /**
     * 数据回调
     *
     * @param data
     */
    public abstract void success(List<JsonResult> data);

    public abstract void fail(String message);
}
