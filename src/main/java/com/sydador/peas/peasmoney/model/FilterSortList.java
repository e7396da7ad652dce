/*
 * Response wrapper with a status and a list of FilterSortInfo; getters only, no setters.
 */
package com.sydador.peas.peasmoney.model;

import java.util.List;

/**
 * 排序筛选接口的返回
 */
public class FilterSortList {
    private int status;
    private List<FilterSortInfo> data;

    public int getStatus() {
        return status;
    }

    public List<FilterSortInfo> getData() {
        return data;
    }
}
