/*
 * One entry of the news list, readable only through getters; isBrowse and browsecount are ints and
 * read as 0 when never set, while the string fields stay null.
 */
package com.dortalia.sports.enity;

/**
 * 资讯列表的一条；logoUrl 多张图时以逗号分隔
 */
public class TypeDetalisBean {
    private String id;
    private String title;
    private String logoUrl;
    private int isBrowse;
    private int browsecount;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public int getIsBrowse() {
        return isBrowse;
    }

    public int getBrowsecount() {
        return browsecount;
    }
}
