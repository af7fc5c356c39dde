/*
 * The logged-in user. The id has no setter, while name, avatar URL, phone and verification flag
 * can be changed on the cached copy.
 */
package com.dortalia.sports.enity;

/**
 * 登录用户，登录接口返回，缓存在 Hawk "user"
 */
public class UserBean {
    /**
     * Read by BaseActivity.uid as the current user id; when it is null, uid returns "".
     */
    private String id;
    private String userName;
    private String headerUrl;
    private String userPhone;
    /**
     * "0" 已认证，"1" 未认证
     */
    private String isVerified;

    public String getId() {
        return id;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getHeaderUrl() {
        return headerUrl;
    }

    public void setHeaderUrl(String headerUrl) {
        this.headerUrl = headerUrl;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public String getIsVerified() {
        return isVerified;
    }

    public void setIsVerified(String isVerified) {
        this.isVerified = isVerified;
    }
}
