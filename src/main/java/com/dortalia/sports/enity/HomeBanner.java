/*
 * One banner image of the home page, holding only its image URL.
 */
package com.dortalia.sports.enity;

/**
 * 首页 banner 图
 */
public class HomeBanner {
    private String logoUrl;

    public String getLogoUrl() {
        return logoUrl;
    }
}
