/*
 * Carries the data for a product detail spec event: a commodity code, a shop code, an item info
 * bean and a list of cluster display beans. Each setter returns the event itself, so all fields
 * can be filled in one chained expression before the event is posted.
 */
package com.mivaro.mobile.psc.commodity.detail.event;

import com.mivaro.mobile.lsy.cmmdty.detail.bean.PSCGoodStandard.DataBean.ItemClusterVOBean.ItemClusterDisplayBean;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.ItemInfoBean;
import com.mivaro.service.ebuy.service.base.SuningEvent;

import java.util.ArrayList;

/**
 * 类描述：详情商品规格
 */

public class GoodsDetailStandardEvent extends SuningEvent{
    private String mCmmdtyCode;
    private String mShopCode;
    private ItemInfoBean itemInfoBean;
    /**
     * Stored by reference as passed in, and the getter returns that same list, so a change made by
     * a receiver is seen by every holder of the event.
     */
    private ArrayList<ItemClusterDisplayBean> stanList;

    public String getCmmdtyCode() {
        return mCmmdtyCode;
    }

    public GoodsDetailStandardEvent setCmmdtyCode(String mCmmdtyCode) {
        this.mCmmdtyCode = mCmmdtyCode;
        return this;
    }

    public String getShopCode() {
        return mShopCode;
    }

    public GoodsDetailStandardEvent setShopCode(String mShopCode) {
        this.mShopCode = mShopCode;
        return this;
    }

    public ItemInfoBean getItemInfoBean() {
        return itemInfoBean;
    }

    public GoodsDetailStandardEvent setItemInfoBean(ItemInfoBean itemInfoBean) {
        this.itemInfoBean = itemInfoBean;
        return this;
    }

    public ArrayList<ItemClusterDisplayBean> getStanList() {
        return stanList;
    }

    public GoodsDetailStandardEvent setStanList(ArrayList<ItemClusterDisplayBean> stanList) {
        this.stanList = stanList;
        return this;
    }
}
