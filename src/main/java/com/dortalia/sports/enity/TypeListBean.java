/*
 * A news or video category; status is the only mutable field, so a list of categories can mark the
 * selected one in place.
 */
package com.dortalia.sports.enity;

/**
 * 资讯 / 视频分类；status "1" 为选中
 */
public class TypeListBean {
    private String id;
    private String informationTypeName;
    private String status;

    public String getId() {
        return id;
    }

    public String getInformationTypeName() {
        return informationTypeName;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
