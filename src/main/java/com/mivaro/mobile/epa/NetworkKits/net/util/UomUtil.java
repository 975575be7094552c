/*
 * Holds two independent helpers: one reports failed responses to the application's callback, and
 * one strips query parameters from a URL.
 */
package com.mivaro.mobile.epa.NetworkKits.net.util;

import android.net.Uri;
import android.text.TextUtils;

import com.mivaro.mobile.epa.NetworkKits.net.NetKitApplication;
import com.mivaro.mobile.epa.NetworkKits.net.basic.UomBean;
import com.mivaro.mobile.epa.NetworkKits.net.other.NetkitConfig;

/**
 * FileName:UomUtil.
 */
public class UomUtil {

    public static void uomHandle(boolean isjudgeUom , String code ,UomBean uomBean, String url, String result){
        // Reports only when checking is enabled, the code is not "0000", a UomBean is given and a
        // callback is configured; TextUtils.equals is null-safe, so a null code counts as a
        // failure.
        if (isjudgeUom && !TextUtils.equals(code,"0000") && uomBean != null) {
            NetKitApplication.INetKitCallback netKitCallback = NetkitConfig.getConfigNetwork().getNetKitCallback();
            if (netKitCallback != null) {
                netKitCallback.onUomUpdate(uomBean.getProductId(),uomBean.getActivityName(), code,result,uomBean.getPageId(), url);
            }
        }
    }
    
    /**
	 * 去除params参数方法
	 * @param httpUrl 地址
	 * @return String 新的str
	 */
	public static String urlParse(String httpUrl) {
		String newUrl = "";
		if(TextUtils.isEmpty(httpUrl)){
			return newUrl;
		}
		
		Uri scanUri;
		try {
			scanUri = Uri.parse(httpUrl);
			if(TextUtils.isEmpty(scanUri.getScheme())){
				int paramIndex = httpUrl.indexOf("?");
				if(paramIndex < 0){
					newUrl = httpUrl;
				}else{
					newUrl = httpUrl.substring(0, paramIndex);
				}
			}else{
				newUrl = scanUri.getScheme() + "://" + scanUri.getHost() + scanUri.getPath();
			}
		}catch(NullPointerException e){
            return newUrl;
		}catch (Exception e) {
			return newUrl;
		}

		return newUrl;
	}
}
