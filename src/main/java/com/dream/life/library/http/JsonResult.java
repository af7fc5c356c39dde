/*
 * Carries the parsed server response: a status code, an optional message and a result payload of
 * any type. Status 0 means success.
 */
package com.dream.life.library.http;

public class JsonResult {
    /**
     * Starts at -1, so isOk stays false until a parsed status replaces it.
     */
    public int status = -1;
    public String msg = null;
    public Object result = null;

    public boolean isOk() {
        return status == 0;
    }
    @Override
    public String toString() {
        // Delegates to JsonUtil, so printing an instance gives its serialized form, not the
        // default object identity.
        return JsonUtil.toJson(this);
    }
}
