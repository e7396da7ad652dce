/*
 * Response wrapper with a status, a message and a list of ProductInfo; getters only, and the list
 * is null until filled.
 */
package com.sydador.peas.peasmoney.model;

import java.util.List;

/**
 * 产品列表接口的返回
 */
public class ProductList {
    private int status;
    private String message;
    private List<ProductInfo> data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<ProductInfo> getData() {
        return data;
    }
}
