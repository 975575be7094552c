/*
 * Reads a title-bar style from a JSON object; with null input every field keeps its default of
 * null or 0.
 */
package com.mivaro.mobile.psc.base.webview.model;

import android.text.TextUtils;

import org.json.JSONObject;

public class TitleInfo {
    /**
     * 图标样式
     */
    public int iconStyle;
    /**
     * 标题所属的图片链接地址
     */
    public String titleImg;
    /**
     * Android专用标题图片链接地址，为空时才读取titleImg
     */
    public String titleImgAndroid;
    /**
     * 导航背景颜色
     */
    public String backgroundColor;

    /**
     * 标题名称
     */
    public String titleText;

    /**
     * 标题字号
     */
    public int titleFontSize;

    /**
     * 文字颜色
     */
    public String titleFontColor;

    public TitleInfo(JSONObject json) {
        if(json!=null) {
            titleImgAndroid = json.optString("imgAnd");
            // titleImg is read only when imgAnd is empty or missing, so at most one of the two
            // image fields holds a non-empty value.
            if(TextUtils.isEmpty(titleImgAndroid)){
                titleImg = json.optString("img");
            }
            backgroundColor = json.optString("background");
            iconStyle = json.optInt("iconStyle");
            // Without a txt object the text, size and color fields stay null or 0; inside it,
            // optString and optInt give "" and 0 for missing keys.
            JSONObject txtObject = json.optJSONObject("txt");
            if (txtObject != null) {
                titleText = txtObject.optString("text");
                titleFontSize = txtObject.optInt("fontSize");
                titleFontColor = txtObject.optString("fontColor");
            }
        }
    }

}
