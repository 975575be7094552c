/*
 * Serializable record for one product: its name, price text, image link, product code, shop
 * product code and a relation status, all strings. It has no behaviour beyond the accessors and a
 * toString that first lets the Robust hook answer.
 */
package com.mivaro.mobile.psc.cshop.cshop.model.collect;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;

public class CollectionPoliteBody implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    // 商品名称
    private String pname;
    // 商品价格
    private String priceTxt;
    // 商品海报链接
    private String pimg;
    // 商品编号
    private String pcode;
    // 店铺商品Code
    private String pscode;
    // 关联状态
    private String relation;

    public String getPname() {
        return pname;
    }

    public void setPname(String pname) {
        this.pname = pname;
    }

    /**
     * priceTxt is text, not a number, so no arithmetic or formatting happens here; the value
     * passes through exactly as it was set.
     */
    public String getPriceTxt() {
        return priceTxt;
    }

    public void setPriceTxt(String priceTxt) {
        this.priceTxt = priceTxt;
    }

    public String getPimg() {
        return pimg;
    }

    public void setPimg(String pimg) {
        this.pimg = pimg;
    }

    public String getPcode() {
        return pcode;
    }

    /**
     * pcode and pscode are separate fields, and neither setter updates the other, so callers keep
     * them consistent.
     */
    public void setPcode(String pcode) {
        this.pcode = pcode;
    }

    public String getPscode() {
        return pscode;
    }

    public void setPscode(String pscode) {
        this.pscode = pscode;
    }

    public String getRelation() {
        return relation;
    }

    public void setRelation(String relation) {
        this.relation = relation;
    }

    @Override
    public String toString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33380, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return "CollectionPoliteBody{" +
                "pname='" + pname + '\'' +
                ", priceTxt='" + priceTxt + '\'' +
                ", pimg='" + pimg + '\'' +
                ", pcode='" + pcode + '\'' +
                ", pscode='" + pscode + '\'' +
                ", relation='" + relation + '\'' +
                '}';
    }
}
