/*
 * Loan product record of thirteen String fields with one getter each and no setters. Every value,
 * amount and loanrate included, is kept as text, so callers must parse or format it themselves.
 * Any field never filled stays null.
 */
package com.sydador.peas.peasmoney.model;

/**
 * 贷款产品
 */
public class ProductInfo {
    private String id;
    private String loaname;
    private String loantime;
    private String amount;
    private String loanlimit;
    private String scope;
    private String limits;
    private String loanrate;
    private String apply;
    private String information;
    private String url;
    private String upload;
    private String hot;

    public String getId() {
        return id;
    }

    public String getLoaname() {
        return loaname;
    }

    public String getLoantime() {
        return loantime;
    }

    public String getAmount() {
        return amount;
    }

    public String getLoanlimit() {
        return loanlimit;
    }

    public String getScope() {
        return scope;
    }

    public String getLimits() {
        return limits;
    }

    public String getLoanrate() {
        return loanrate;
    }

    public String getApply() {
        return apply;
    }

    public String getInformation() {
        return information;
    }

    public String getUrl() {
        return url;
    }

    public String getUpload() {
        return upload;
    }

    public String getHot() {
        return hot;
    }
}
