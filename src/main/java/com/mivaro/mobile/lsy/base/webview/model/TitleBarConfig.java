/*
 * Copies a title bar setting out of a JSON object into public fields, leaving the parsing to
 * TitleInfo.
 */
package com.mivaro.mobile.lsy.base.webview.model;

import com.mivaro.mobile.ucwv.ui.title.TitleInfo;

import org.json.JSONObject;

/**
 * 描述：网页设置的标题栏（字段同 TitleInfo 读到的：图片标题、背景色、图标样式与文字标题）
 */
public class TitleBarConfig {
    public String titleImageUrl;
    public String imageUrl;
    public String backgroundColor;
    public int style;
    public String title;
    public int titleSize;
    public String titleColor;

    public TitleBarConfig(JSONObject object) {
        TitleInfo info = new TitleInfo(object);
        // titleImageUrl takes TitleInfo's Android-specific title image, while imageUrl takes the
        // general one; style takes its icon style.
        titleImageUrl = info.titleImgAndroid;
        imageUrl = info.titleImg;
        backgroundColor = info.backgroundColor;
        style = info.iconStyle;
        title = info.titleText;
        titleSize = info.titleFontSize;
        titleColor = info.titleFontColor;
    }
}
