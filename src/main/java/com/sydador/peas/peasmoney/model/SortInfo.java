/*
 * Category with an id, a title and an image address in uploads. The no-argument constructor leaves
 * all three null, and SortListAdapter turns a null uploads into an empty address.
 */
package com.sydador.peas.peasmoney.model;

/**
 * 产品分类
 */
public class SortInfo {
    private String id;
    private String title;
    private String uploads;

    public SortInfo() {
    }

    public SortInfo(String id, String title, String uploads) {
        this.id = id;
        this.title = title;
        this.uploads = uploads;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getUploads() {
        return uploads;
    }
}
