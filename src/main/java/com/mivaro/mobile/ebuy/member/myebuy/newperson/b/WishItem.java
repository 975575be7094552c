package com.mivaro.mobile.ebuy.member.myebuy.newperson.b;

import java.io.Serializable;

public class WishItem implements Serializable {
    /**
     * @param type  许愿条目类型，wishTAB 或 wishClass
     * @param resId 图片地址
     * @param code  许愿条目对应的编号
     * @param title 许愿条目标题
     */
    public WishItem(String type, String resId, String code, String title) {
        this.type = type;
        // Arguments are stored under the server's JSON field names: resId becomes picUrl, code
        // becomes productSpecialFlag, and title becomes trickPoint.
        this.picUrl = resId;
        this.productSpecialFlag = code;
        this.trickPoint = title;
    }


    private String type; //类型
    private String picUrl; //图片地址
    private String productSpecialFlag; //编号
    private String trickPoint; //标题

    public String getPicUrl() {
        return picUrl;
    }

    public String getTrickPoint() {
        return trickPoint;
    }
}
