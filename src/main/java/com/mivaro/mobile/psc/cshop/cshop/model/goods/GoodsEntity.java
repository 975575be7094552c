/*
 * Describes one goods item for a list, with an optional promotional image and link, and reports
 * through itemType which layout the item takes. The three-argument constructor is the only one and
 * fills only the promotional fields; everything else arrives through setters. itemType reads
 * isLiner, then activeImg with activeUrl, then picSizeType, in that order. Changing any of those
 * fields changes the value itemType returns, unless a Robust patch redirect supplies it instead.
 */
package com.mivaro.mobile.psc.cshop.cshop.model.goods;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.psc.cshop.widget.PracticalRecyclerView.ItemType;

import java.io.Serializable;
import java.util.List;

public class GoodsEntity implements ItemType, Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String pname;

    private String pcode;

    private String pimg;

    private String priceTxt;

    private String purl;

    private String pcnum;

    /**
     * This is kept as text, like the price and the other counts here, and no parsing happens in
     * this class.
     */
    private String psale;//售卖数量

    private boolean go2cart;

    /**
     * This has no default, so it is null until setPlabel is called; check it before iterating.
     */
    private List<String> plabel;

    private boolean saleout;

    private String ptuan;

    private String praiseRate;

    private String spcode10g0;

    /**
     * In itemType only "1" selects 2. Null, empty, "0" or any other text gives 1, unless an
     * earlier rule already matched.
     */
    private String picSizeType;//图片展示方式

    /**
     * itemType checks this first, so true gives 4 even when both the active image and the link are
     * set.
     */
    private boolean isLiner = false;

    //运营活动信息
    private String activeImg;
    private String activeUrl;
    private String activeUrlType;//跳转规则

    private String pscode;

    private String failCode;


    /**
     * pname, pcode and the other goods fields stay null, and the booleans stay false, until their
     * setters run. Null is accepted for all three arguments.
     */
    public GoodsEntity(String activeImg, String activeUrl, String activeUrlType) {
        this.activeImg = activeImg;
        this.activeUrl = activeUrl;
        this.activeUrlType = activeUrlType;
    }

    public String getPname() {
        return pname;
    }

    public void setPname(String pname) {
        this.pname = pname;
    }

    public String getPcode() {
        return pcode;
    }

    public void setPcode(String pcode) {
        this.pcode = pcode;
    }

    public String getPimg() {
        return pimg;
    }

    public void setPimg(String pimg) {
        this.pimg = pimg;
    }

    public String getPriceTxt() {
        return priceTxt;
    }

    public void setPriceTxt(String priceTxt) {
        this.priceTxt = priceTxt;
    }

    public String getPurl() {
        return purl;
    }

    public void setPurl(String purl) {
        this.purl = purl;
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

    public String getPicSizeType() {
        return picSizeType;
    }

    public void setPicSizeType(String picSizeType) {
        this.picSizeType = picSizeType;
    }

    public boolean isLiner() {
        return isLiner;
    }

    public void setLiner(boolean isLiner) {
        this.isLiner = isLiner;
    }

    public String getSpcode10g0() {
        return spcode10g0;
    }

    public void setSpcode10g0(String spcode10g0) {
        this.spcode10g0 = spcode10g0;
    }

    public String getActiveImg() {
        return activeImg;
    }

    public void setActiveImg(String activeImg) {
        this.activeImg = activeImg;
    }

    public String getActiveUrl() {
        return activeUrl;
    }

    public void setActiveUrl(String activeUrl) {
        this.activeUrl = activeUrl;
    }


    public String getActiveUrlType() {
        return activeUrlType;
    }

    public void setActiveUrlType(String activeUrlType) {
        this.activeUrlType = activeUrlType;
    }

    public String getPscode() {
        return pscode;
    }

    public void setPscode(String pscode) {
        this.pscode = pscode;
    }

    public String getFailCode() {
        return failCode;
    }

    public void setFailCode(String failCode) {
        this.failCode = failCode;
    }

    // 4: liner item, 3: active image with url, 2: picSizeType "1", otherwise 1
    @Override
    public int itemType() {
        // When a redirect is installed and reports isSupported, its boxed Integer is unwrapped and
        // returned; otherwise the rules below decide.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33388, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        if (isLiner) {
            return 4;
        } else {
            // Both fields must be non-null and non-empty. With activeImg "a.png" and activeUrl ""
            // this test fails and the check moves on to picSizeType.
            if (!TextUtils.isEmpty(activeImg) && !TextUtils.isEmpty(activeUrl)) {
                return 3;
            } else if (!TextUtils.isEmpty(picSizeType) && "0".equals(picSizeType)) {
                return 1;
            } else if (!TextUtils.isEmpty(picSizeType) && "1".equals(picSizeType)) {
                // Worked case: isLiner is false, activeUrl is null and picSizeType is "1", which
                // reaches this branch and returns 2.
                return 2;
            } else {
                return 1;
            }
        }
    }
}
