/*
 * One amount filter option: an id and a title, both set only by the constructor and read through
 * getters.
 */
package com.sydador.peas.peasmoney.model;

/**
 * 放款金额筛选项
 */
public class FilterAmountInfo {
    private String id;
    private String title;

    public FilterAmountInfo(String id, String title) {
        this.id = id;
        this.title = title;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
