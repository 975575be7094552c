package com.mivaro.mobile.psc.myinfo.chooseexpress.bean;

/**
 * One express company: its name, its number, and the letter it is filed under in the list.
 * The server sends expressName and expressNo; sortLetters is set by the choose screen.
 */
public class ExpressBean {

    private String expressName;
    private String expressNo;
    private String sortLetters;

    public ExpressBean(String expressName, String sortLetters) {
        this.expressName = expressName;
        this.sortLetters = sortLetters;
    }

    public String getExpressName() {
        return expressName;
    }

    public void setExpressName(String expressName) {
        this.expressName = expressName;
    }

    public String getExpressNo() {
        return expressNo;
    }

    public void setExpressNo(String expressNo) {
        this.expressNo = expressNo;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }
}
