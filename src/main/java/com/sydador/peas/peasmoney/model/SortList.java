/*
 * Response wrapper with a status, a message and a list of SortInfo; getters only, no setters.
 */
package com.sydador.peas.peasmoney.model;

import java.util.List;

/**
 * 分类接口的返回
 */
public class SortList {
    private int status;
    private String message;
    private List<SortInfo> data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<SortInfo> getData() {
        return data;
    }
}
