/*
 * Groups every piece of data one commodity detail page uses into a single mutable holder: product
 * and detail beans, the price and tax result, cart count, web info, base goods info, price info,
 * big-sale info, logistics, article info, labels, promotions, a JSON shop list and a list of
 * PhoneScoreInfo entries. Most fields are public and also have getters and setters, while
 * mPromotionList, mShopList, mList and the new-user flag are private and reachable only through
 * their accessors. clearDataAttache drops every object reference, emptying the three lists first,
 * after which each object getter returns null.
 */
package com.mivaro.mobile.psc.commodity.detail.model;

import com.mivaro.mobile.lsy.cmmdty.detail.bean.ItemInfoBean;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.ItemDetailVOBean;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.PSCWebInfo;
import com.mivaro.mobile.psc.commodity.evaluate.model.PhoneScoreInfo;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart1.bean.PSCShopCartNumResp;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * 商品详情
 */
public class CommodityInfoSet {

    /**
     * PSC商品信息
     */
    public ItemInfoBean mProductInfo;

    /**
     * 商品售价 行邮税
     */
    public PSCGoodServer mServerInfo;

    /**
     * 购物车页面所有商品件数
     */
    public PSCShopCartNumResp mShopCartNum;

    /**
     * 商品信息
     */
    public ItemDetailVOBean mItemDetailVOBean;

    /**
     * PSC PC商品web页 publicDt
     */
    public PSCWebInfo mWebInfo;

    /**
     * 商品基本信息
     */
    public CenterGoodsInfo mCenterProductInfo;

    /**
     * 商品价格信息
     */
    public CommdtyPriceInfo mCommdtyPriceInfo;

    /**
     * 大聚惠信息
     */
    public BigSaleInfo mBigSaleInfo;

    /**
     * 物流及运费信息
     */
    public LogisticsAndFareInfo mLogisticsInfo;

    /**
     * 是否显示新用户标识
     */
    private boolean isShowNewUserFlag = false;

    /**
     * 促销信息
     */
    public CmmdtyArticleInfo mArticleInfo;
    /**
     * Has no public field form; callers read and replace it only through getPromotionList and
     * setPromotionList, which use the concrete ArrayList type rather than List.
     */
    private ArrayList<CenterPromotionInfo> mPromotionList;

    /**
     * 重点商品标签销售信息
     */
    private JSONArray mShopList;

    /**
     * 附加的参考标签信息
     */
    public List<LabelBean> mPopLabels;

    /**
     * 晒单信息
     */
    private List<PhoneScoreInfo> mList;

    /**
     * Getters and setters hand back and store the same references the public fields hold, with no
     * copying, so a change made through a field is seen through its accessor and the reverse.
     */
    public ItemInfoBean getmProductInfo() {
        return mProductInfo;
    }

    public void setmProductInfo(ItemInfoBean mProductInfo) {
        this.mProductInfo = mProductInfo;
    }

    public PSCGoodServer getmServerInfo() {
        return mServerInfo;
    }

    public void setmServerInfo(PSCGoodServer mServerInfo) {
        this.mServerInfo = mServerInfo;
    }

    public PSCShopCartNumResp getmShopCartNum() {
        return mShopCartNum;
    }

    public void setmShopCartNum(PSCShopCartNumResp mShopCartNum) {
        this.mShopCartNum = mShopCartNum;
    }

    public ItemDetailVOBean getmItemDetailVOBean() {
        return mItemDetailVOBean;
    }

    public void setmItemDetailVOBean(ItemDetailVOBean mItemDetailVOBean) {
        this.mItemDetailVOBean = mItemDetailVOBean;
    }

    public PSCWebInfo getmWebInfo() {
        return mWebInfo;
    }

    public void setmWebInfo(PSCWebInfo mWebInfo) {
        this.mWebInfo = mWebInfo;
    }

    public CenterGoodsInfo getCenterProductInfo() {
        return mCenterProductInfo;
    }

    public void setCenterProductInfo(CenterGoodsInfo mCenterProductInfo) {
        this.mCenterProductInfo = mCenterProductInfo;
    }


    public CommdtyPriceInfo getCommdtyPriceInfo() {
        return mCommdtyPriceInfo;
    }

    public void setCommdtyPriceInfo(CommdtyPriceInfo mCommdtyPriceInfo) {
        this.mCommdtyPriceInfo = mCommdtyPriceInfo;
    }


    public BigSaleInfo getBigSaleInfo() {
        return mBigSaleInfo;
    }

    public void setBigSaleInfo(BigSaleInfo mBigSaleInfo) {
        this.mBigSaleInfo = mBigSaleInfo;
    }


    public LogisticsAndFareInfo getLogisticsInfo() {
        return mLogisticsInfo;
    }

    public void setLogisticsInfo(LogisticsAndFareInfo mLogisticsInfo) {
        this.mLogisticsInfo = mLogisticsInfo;
    }

    public CmmdtyArticleInfo getmArticleInfo() {
        return mArticleInfo;
    }

    public void setmArticleInfo(CmmdtyArticleInfo mArticleInfo) {
        this.mArticleInfo = mArticleInfo;
    }

    public List<LabelBean> getPopLabels() {
        return mPopLabels;
    }

    public void setPopLabels(List<LabelBean> mPopLabels) {
        this.mPopLabels = mPopLabels;
    }

    public JSONArray getShopList() {
        return mShopList;
    }

    public void setShopList(JSONArray mShopList) {
        this.mShopList = mShopList;
    }

    /**
     * Defaults to false and keeps its value through clearDataAttache, which resets only object
     * fields.
     */
    public boolean isShowNewUserFlag() {
        return isShowNewUserFlag;
    }

    public void setShowNewUserFlag(boolean isShowNewUserFlag) {
        this.isShowNewUserFlag = isShowNewUserFlag;
    }

    public ArrayList<CenterPromotionInfo> getPromotionList() {
        return mPromotionList;
    }

    public void setPromotionList(ArrayList<CenterPromotionInfo> promotionList) {
        this.mPromotionList = promotionList;
    }

    public List<PhoneScoreInfo> getmList() {
        return mList;
    }

    public void setmList(List<PhoneScoreInfo> mList) {
        this.mList = mList;
    }


    // 释放CommodityInfoSet所有对象
    public void clearDataAttache() {
        // Each null check only guards an assignment to null, so a field that is already null ends
        // in the same state either way; calling the method twice leaves the holder empty both
        // times.
        if (mProductInfo != null) {
            mProductInfo = null;
        }
        if (mServerInfo != null) {
            mServerInfo = null;
        }
        if (mShopCartNum != null) {
            mShopCartNum = null;
        }
        if (mItemDetailVOBean != null) {
            mItemDetailVOBean = null;
        }
        if (mWebInfo != null) {
            mWebInfo = null;
        }
        if (mCommdtyPriceInfo != null) {
            mCommdtyPriceInfo = null;
        }
        if (mLogisticsInfo != null) {
            mLogisticsInfo = null;
        }

        if (mArticleInfo != null) {
            mArticleInfo = null;
        }
        if (mPopLabels != null) {
            // The list is emptied before the reference is dropped; because setPopLabels stores the
            // caller's list itself, this clear() also empties that list for any other code still
            // holding it.
            mPopLabels.clear();
            mPopLabels = null;
        }
        if (mCenterProductInfo != null) {
            mCenterProductInfo = null;
        }

        if (mBigSaleInfo != null) {
            mBigSaleInfo = null;
        }
        // The JSONArray is only released, not emptied, so another holder of the same array keeps
        // its contents.
        if (mShopList != null) {
            mShopList = null;
        }
        if (mPromotionList != null) {
            // Same as the labels: clearing here also empties any list that was passed to
            // setPromotionList and is still referenced elsewhere.
            mPromotionList.clear();
            mPromotionList = null;
        }

        // Empties and drops the PhoneScoreInfo list in the same way, so a list given to setmList
        // is emptied for its other holders too.
        if (mList != null) {
            mList.clear();
            mList = null;
        }
    }
}
