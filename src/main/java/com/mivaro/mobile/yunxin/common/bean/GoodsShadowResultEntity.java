/*
 * Records the outcome of one product-card request as public mutable fields: whether it was sent,
 * its index, whether it succeeded, the URL used, the resulting ProductEntity and a start/end pair.
 * Callers read and write the fields directly, so no method guards their values.
 */
package com.mivaro.mobile.yunxin.common.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 商品卡片处理结果
 */
public class GoodsShadowResultEntity {

    public static ChangeQuickRedirect changeQuickRedirect;
    //是否请求过
   public boolean isRequest = false;
    //请求的角标
    public int index = -1;
    //请求结果
    public boolean requestResult = false;
    //请求的Url
    public String requestUrl = "";
    //请求的结果对象
    public ProductEntity resultEntity = null;
    //起始值
    public int start;
   //终止值
    public int end;

    @Override
    public String toString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39733, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // resultEntity is concatenated through its own toString, which prints "null" while no
        // result is stored.
        return "GoodsShadowResultEntity{" +
                "isRequest=" + isRequest +
                ", index=" + index +
                ", requestResult=" + requestResult +
                ", requestUrl='" + requestUrl + '\'' +
                ", resultEntity=" + resultEntity +
                ", start="+ start+
                ", end="+end+
                '}';
    }

}
