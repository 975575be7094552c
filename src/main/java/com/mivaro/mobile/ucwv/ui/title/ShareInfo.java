/*
 * Plain holder of share fields: public strings with no checks.
 */
package com.mivaro.mobile.ucwv.ui.title;

/**
 * 分享信息
 */
public class ShareInfo {
    public String title;
    public String context;
    public String wxCircleTitle;
    public String shareurl;
    public String shareimg;
    public String appType;
}
