/*
 * Banner record holding a path string and a url string, with getters only and no setters.
 */
package com.sydador.peas.peasmoney.model;

/**
 * 首页banner图
 */
public class BannerInfo {
    private String path;
    private String url;

    public String getPath() {
        return path;
    }

    public String getUrl() {
        return url;
    }
}
