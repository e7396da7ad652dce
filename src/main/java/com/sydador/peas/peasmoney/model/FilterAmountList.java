/*
 * Response wrapper with a status and a list of FilterAmountInfo; getters only, no setters.
 */
package com.sydador.peas.peasmoney.model;

import java.util.List;

/**
 * 金额筛选接口的返回
 */
public class FilterAmountList {
    private int status;
    private List<FilterAmountInfo> data;

    public int getStatus() {
        return status;
    }

    public List<FilterAmountInfo> getData() {
        return data;
    }
}
