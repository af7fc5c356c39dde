/*
 * Shared constants: a provider name, an image base path, key names for user, login and question
 * data, generic content, title, save, return and type keys, a count, a default time range and a
 * gallery subpath.
 */
package com.dortalia.sports.constance;

public interface AppHawkey {
    String APP_PROVIDER = "com.dortalia.sports.provider";
    String BASE_URL_KEY = "http://203.0.113.10/img";

    String USER_BEAN = "user";
    String LOGIN_TOKEN="login_token";
    String LOGIN_PWD_KEY="login_pwd";

    String HTTP_KEY = "http";
    String QUESITION_STATE="quesition_state";
    String QUESTION_ID="quesition_id";

    String CONTENT_KEY = "content_key";

    String CONTENT_VALUE_KEY = "value_key";

    String TITLE_KEY = "title_key";

    String SAVE_KEY = "save_key";
    String RETURN_KEY = "return_key";
    String TYPE_KEY = "type_key";

    String O_TYPE_KEY = "o_type_key";

    int APP_COUNT = 20;
    /**
     * START_TIME and END_TIME both use the "yyyy-MM-dd HH:mm" layout.
     */
    String START_TIME = "1970-01-01 00:00";
    String END_TIME = "2050-01-01 00:00";

    String GALLERY_PICTRUES="/Gallery/Pictures";
}
