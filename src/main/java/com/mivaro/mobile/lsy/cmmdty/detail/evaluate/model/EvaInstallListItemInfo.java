/*
 * Reads one installation review from a JSON object into public fields, taking the reviewer's
 * details from a nested userInfo object.
 */
package com.mivaro.mobile.lsy.cmmdty.detail.evaluate.model;

import java.io.Serializable;

import org.json.JSONObject;

public class EvaInstallListItemInfo implements Serializable {

    private static final long serialVersionUID = 1L;
    public String installContent;//安装内容
    public int qualityStar;//星级
    public String nickName;//昵称
    public String levelName;//等级name
    public String isVip;//是否是VIP会员
    public String imgUrl;//头像url
    public String createTime;//创建时间

    public EvaInstallListItemInfo(JSONObject object) {
        // optString and optInt give "" and 0 for missing keys, so absent top-level values never
        // throw.
        installContent = object.optString("installContent");
        qualityStar = object.optInt("qualityStar");
        JSONObject jsonUserInfo = object.optJSONObject("userInfo");
        // Without userInfo the four user fields stay null rather than "", since they are read only
        // in this branch.
        if (null != jsonUserInfo) {
            nickName = jsonUserInfo.optString("nickName");
            levelName = jsonUserInfo.optString("levelName");
            isVip = jsonUserInfo.optString("isVip");
            imgUrl = jsonUserInfo.optString("imgUrl");
        }
        createTime = object.optString("createTime");
    }

}
