/*
 * One entry of the video list: title, cover image, view count and video address. It is read-only,
 * and browsecount reads as 0 when never set.
 */
package com.dortalia.sports.enity;

/**
 * 视频列表的一条；content 为视频地址
 */
public class VideoNBean {
    private String title;
    private String logoUrl;
    private int browsecount;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public int getBrowsecount() {
        return browsecount;
    }

    public String getContent() {
        return content;
    }
}
