package com.sydador.peas.peasmoney.model;

/**
 * Item of dialogList in project.
 */

public class ProductDialogItem {
    /**
     * Only field of the item; no getters or setters, so callers read and write it directly.
     */
    public String loanLimitItem;
}
