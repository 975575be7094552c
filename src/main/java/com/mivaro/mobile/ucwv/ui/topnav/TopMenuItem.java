/*
 * Holds one top-menu entry: label, icon source, badge state and JavaScript callback name, set by
 * hand or read from JSON.
 */
package com.mivaro.mobile.ucwv.ui.topnav;

import android.graphics.drawable.Drawable;

import org.json.JSONObject;

public class TopMenuItem {
	public String title;
	public String numText = "";
	/**
	 * 回调函数名称
	 */
	public String callBack;
	public String params;
	
	public boolean isShowCircle;
	public boolean isShowNumText;
	public int drawableId;
	
	public Drawable icon;
	
	public int itemId;

	public TopMenuItem() {
	}
	
	/**
	 * Missing keys become empty strings; itemId stays 0.
	 */
	public TopMenuItem(JSONObject jsonObject) {
		title=jsonObject.optString("title");
		callBack=jsonObject.optString("callBack");
		params=jsonObject.optString("params");
	}
}
