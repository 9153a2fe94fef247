/*
 * Holds one bank's display name, a pinyin form of that name set by the caller, and a canClick
 * flag; the class only stores these values and computes nothing from them.
 */
package com.jalmeren.entity;

public class BankClass {
    private String bankName;
    private String bankNameToPinyin;//银行转换成拼音
    /**
     * Defaults to false until setCanClick is called.
     */
    private boolean canClick;

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public boolean isCanClick() {
        return canClick;
    }

    public void setCanClick(boolean canClick) {
        this.canClick = canClick;
    }

    public String getBankNameToPinyin() {
        return bankNameToPinyin;
    }

    public void setBankNameToPinyin(String bankNameToPinyin) {
        this.bankNameToPinyin = bankNameToPinyin;
    }
}
