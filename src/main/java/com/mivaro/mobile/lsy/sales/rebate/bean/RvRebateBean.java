/*
 * Plain holder for one displayed rebate entry: an int type, a title, a title detail, and four text
 * slots named by side and position. It holds no logic. type defaults to 0 and every string to null
 * until set.
 */
package com.mivaro.mobile.lsy.sales.rebate.bean;

import com.meituan.robust.ChangeQuickRedirect;

public class RvRebateBean {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * An int, so an unset bean reports 0, and a caller switching on type cannot tell it from a
     * bean explicitly set to 0.
     */
    private int type;
    private String beanTitle;
    private String beanTitleDetail;
    private String strLeft1;
    private String strLeft2;
    private String strRight1;
    private String strRight2;

    public int getType(){
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getBeanTitle() {
        return beanTitle;
    }

    public void setBeanTitle(String beanTitle) {
        this.beanTitle = beanTitle;
    }

    public String getBeanTitleDetail() {
        return beanTitleDetail;
    }

    public void setBeanTitleDetail(String beanTitleDetail) {
        this.beanTitleDetail = beanTitleDetail;
    }

    public String getStrLeft1() {
        return strLeft1;
    }

    public void setStrLeft1(String strLeft1) {
        this.strLeft1 = strLeft1;
    }

    public String getStrLeft2() {
        return strLeft2;
    }

    public void setStrLeft2(String strLeft2) {
        this.strLeft2 = strLeft2;
    }

    public String getStrRight1() {
        return strRight1;
    }

    public void setStrRight1(String strRight1) {
        this.strRight1 = strRight1;
    }

    public String getStrRight2() {
        return strRight2;
    }

    public void setStrRight2(String strRight2) {
        this.strRight2 = strRight2;
    }
}
