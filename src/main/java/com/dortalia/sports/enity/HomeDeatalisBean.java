/*
 * Detail of a news item: content holds the HTML body and collection holds the header images. There
 * are no setters or constructors, and neither getter guards against null.
 */
package com.dortalia.sports.enity;

import java.util.List;

/**
 * 资讯详情：HTML 正文和头图
 */
public class HomeDeatalisBean {
    private String content;
    private List<Collection> collection;

    public String getContent() {
        return content;
    }

    public List<Collection> getCollection() {
        return collection;
    }

    public static class Collection {
        private String headerUrl;

        public String getHeaderUrl() {
            return headerUrl;
        }
    }
}
