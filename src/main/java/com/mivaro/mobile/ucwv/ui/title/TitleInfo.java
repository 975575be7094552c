/*
 * Reads title settings from a JSON object; a null object leaves every field at its Java default.
 */
package com.mivaro.mobile.ucwv.ui.title;

import android.text.TextUtils;

import org.json.JSONObject;

public class TitleInfo {
    public int iconStyle;
    public String titleText;  //标题原始文本
    public String titleImg;   //Icon图片
    public String titleImgAndroid;
    public String titleFontColor; //16进制的色值
    public String backgroundColor; //16进制的色值
    public int titleFontSize;

    public TitleInfo(JSONObject object) {
        if (object != null) {
            titleImgAndroid = object.optString("imgAnd");
            // optString yields "" for a missing key, so "img" is read only when "imgAnd" is absent
            // or empty. For example, {"imgAnd":"","img":"x"} gives titleImg "x".
            if (TextUtils.isEmpty(titleImgAndroid)) {
                titleImg = object.optString("img");
            }
            backgroundColor = object.optString("background");
            iconStyle = object.optInt("iconStyle");
            JSONObject txt = object.optJSONObject("txt");
            // Text, size and color are read only when "txt" is a JSON object; a missing fontSize
            // becomes 0 through optInt.
            if (null != txt) {
                titleText = txt.optString("text");
                titleFontSize = txt.optInt("fontSize");
                titleFontColor = txt.optString("fontColor");
            }

        }
    }
}
