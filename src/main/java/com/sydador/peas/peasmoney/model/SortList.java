package com.sydador.peas.peasmoney.model;

import java.util.List;

/**
 * 分类接口的返回
 */
public class SortList {
    private int status;
    private List<SortInfo> data;

    public int getStatus() {
        return status;
    }

    public List<SortInfo> getData() {
        return data;
    }
}
