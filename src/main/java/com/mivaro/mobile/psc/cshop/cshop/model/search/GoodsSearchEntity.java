/*
 * Represents one goods entry in search output with names, price text, image, code, URL, labels,
 * praiseRate, pscode and several other string fields, plus two booleans. Every value except
 * go2cart, saleout and plabel is a String, including priceTxt and praiseRate. Any arithmetic or
 * comparison therefore needs parsing by the caller, and a malformed value is not rejected here.
 * Each getter returns its field unchanged, and toString lists all thirteen fields unless a hot
 * patch replaces it.
 */
package com.mivaro.mobile.psc.cshop.cshop.model.search;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.List;

public class GoodsSearchEntity implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String pname;
    private String priceTxt;
    private String pimg;
    private String pcode;
    private String purl;
    private String pcnum;
    private String psale;
    private String ptuan;
    /**
     * This is a primitive boolean, so a value that was never set cannot be told apart from an
     * explicit false.
     */
    private boolean go2cart;
    /**
     * plabel has no default and stays null until setPlabel runs. The caller's list is stored by
     * reference.
     */
    private List<String> plabel;
    /**
     * Like go2cart, this reads false when it was never set.
     */
    private boolean saleout;
    /**
     * The rate is kept as text, with no range or format check.
     */
    private String praiseRate;
    private String pscode;//保税区标识

    public String getPname() {
        return pname;
    }

    public void setPname(String pname) {
        this.pname = pname;
    }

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

    public String getPurl() {
        return purl;
    }

    public void setPurl(String purl) {
        this.purl = purl;
    }

    public String getPcode() {
        return pcode;
    }

    public void setPcode(String pcode) {
        this.pcode = pcode;
    }

    public String getPcnum() {
        return pcnum;
    }

    public void setPcnum(String pcnum) {
        this.pcnum = pcnum;
    }

    public String getPsale() {
        return psale;
    }

    public void setPsale(String psale) {
        this.psale = psale;
    }

    public boolean isGo2cart() {
        return go2cart;
    }

    public void setGo2cart(boolean go2cart) {
        this.go2cart = go2cart;
    }

    public List<String> getPlabel() {
        return plabel;
    }

    public void setPlabel(List<String> plabel) {
        this.plabel = plabel;
    }

    public boolean isSaleout() {
        return saleout;
    }

    public void setSaleout(boolean saleout) {
        this.saleout = saleout;
    }

    public void setPtuan(String ptuan) {
        this.ptuan = ptuan;
    }

    public String getPtuan() {
        return ptuan;
    }

    public String getPraiseRate() {
        return praiseRate;
    }

    public void setPraiseRate(String praiseRate) {
        this.praiseRate = praiseRate;
    }

    public String getPscode() {
        return pscode;
    }

    public void setPscode(String pscode) {
        this.pscode = pscode;
    }
    @Override
    public String toString() {
        // A patch that supports this method supplies the whole string.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33416, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // String fields are wrapped in single quotes, while the booleans and plabel are not. For
        // example, a null priceTxt appears as priceTxt='null', but a null plabel appears as
        // plabel=null.
        return "GoodsSearchEntity{" +
                "pname='" + pname + '\'' +
                ", priceTxt='" + priceTxt + '\'' +
                ", pimg='" + pimg + '\'' +
                ", pcode='" + pcode + '\'' +
                ", purl='" + purl + '\'' +
                ", pcnum='" + pcnum + '\'' +
                ", psale='" + psale + '\'' +
                ", ptuan='" + ptuan + '\'' +
                ", go2cart=" + go2cart +
                ", plabel=" + plabel +
                ", saleout=" + saleout +
                ", praiseRate='" + praiseRate + '\'' +
                ", pscode='" + pscode + '\'' +
                '}';
    }
}
