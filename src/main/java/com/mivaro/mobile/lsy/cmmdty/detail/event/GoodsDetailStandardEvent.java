/*
 * Event object that bundles a commodity code, a shop code, an item info bean and a list of item
 * cluster display entries; each setter returns the event, so all four can be filled in one chain.
 * Nothing is validated or copied here: every setter stores the reference it is given, and every
 * getter returns that same reference.
 */
package com.mivaro.mobile.lsy.cmmdty.detail.event;

import com.mivaro.mobile.lsy.cmmdty.detail.bean.ItemInfoBean;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.PSCGoodStandard;
import com.mivaro.service.ebuy.service.base.SuningEvent;

import java.util.ArrayList;

public class GoodsDetailStandardEvent extends SuningEvent {

    private String mCmmdtyCode;



    private String mShopCode;


    private ItemInfoBean itemInfoBean;

    /**
     * Holds display entries nested under the goods standard response's cluster data; it stays null
     * until setStanList is called.
     */
    private ArrayList<PSCGoodStandard.DataBean.ItemClusterVOBean.ItemClusterDisplayBean> stanList;

    public String getCmmdtyCode() {
        return mCmmdtyCode;
    }

    public GoodsDetailStandardEvent setCmmdtyCode(String CmmdtyCode) {
        mCmmdtyCode = CmmdtyCode;
        return this;
    }


    public String getShopCode() {
        return mShopCode;
    }

    public GoodsDetailStandardEvent setShopCode(String ShopCode) {
        mShopCode = ShopCode;
        return this;
    }


    public ItemInfoBean getItemInfoBean() {
        return itemInfoBean;
    }

    public GoodsDetailStandardEvent setItemInfoBean(ItemInfoBean itemInfoBean) {
        this.itemInfoBean = itemInfoBean;
        return this;
    }

    public ArrayList<PSCGoodStandard.DataBean.ItemClusterVOBean.ItemClusterDisplayBean> getStanList() {
        return stanList;
    }

    public GoodsDetailStandardEvent setStanList(ArrayList<PSCGoodStandard.DataBean.ItemClusterVOBean.ItemClusterDisplayBean> stanList) {
        this.stanList = stanList;
        return this;
    }
}
