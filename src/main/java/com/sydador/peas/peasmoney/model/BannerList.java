/*
 * Response wrapper with a status, a message and a list of BannerInfo; it has getters only, and the
 * list is null until something fills it.
 */
package com.sydador.peas.peasmoney.model;

import java.util.List;

/**
 * banner接口的返回
 */
public class BannerList {
    private int status;
    private String message;
    private List<BannerInfo> data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<BannerInfo> getData() {
        return data;
    }
}
