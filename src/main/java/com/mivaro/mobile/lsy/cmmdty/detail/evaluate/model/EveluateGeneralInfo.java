/*
 * Collects the summary shown for a product's reviews: review items, total count, good rate,
 * nullable lists of featured reviews and labels, picture and follow-up counts, and a newest-review
 * count. clearData releases only the two nullable lists; the review items and the counts stay.
 * newReviewCount is kept as a String while the other counts are ints.
 */
package com.mivaro.mobile.lsy.cmmdty.detail.evaluate.model;

import android.support.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.List;

public class EveluateGeneralInfo implements Serializable {

    /**
     * Static hook passed to PatchProxy.proxy in clearData.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final long serialVersionUID = 122312L;
    private List<EvaListItemInfo> mEvaListItemInfoList;
    private int reviewCount;
    private double goodRate;
    /**
     * May be null, both before it is set and after clearData.
     */
    @Nullable
    private List<FirstGoodEveluateInfo> mReviewList;
    @Nullable
    private List<EveLuateToplabel> mLabelList;
    private int orderShowCount;  //晒图 的 总数
    private int againCount;  //追评
    /**
     * Held as a String, unlike the int counts.
     */
    private String newReviewCount;//最新评论数

    public List<EvaListItemInfo> getEvaListItemInfo() {
        return mEvaListItemInfoList;
    }

    public void setEvaListItemInfo(List<EvaListItemInfo> evaListItemInfo) {
        this.mEvaListItemInfoList = evaListItemInfo;
    }

    public int getReviewCount() {
        return reviewCount;
    }

    public void setReviewCount(int reviewCount) {
        this.reviewCount = reviewCount;
    }

    public double getGoodRate() {
        return goodRate;
    }

    public void setGoodRate(double goodRate) {
        this.goodRate = goodRate;
    }

    @Nullable
    public List<FirstGoodEveluateInfo> getmReviewList() {
        return mReviewList;
    }

    public void setmReviewList(@Nullable List<FirstGoodEveluateInfo> mReviewList) {
        this.mReviewList = mReviewList;
    }

    @Nullable
    public List<EveLuateToplabel> getmLabelList() {
        return mLabelList;
    }

    public void setmLabelList(@Nullable List<EveLuateToplabel> mLabelList) {
        this.mLabelList = mLabelList;
    }

    public int getOrderShowCount() {
        return orderShowCount;
    }

    public void setOrderShowCount(int orderShowCount) {
        this.orderShowCount = orderShowCount;
    }

    public void setAgainCount(int againCount) {
        this.againCount = againCount;
    }

    public int getAgainCount() {
        return this.againCount;
    }

    public void clearData() {
        // If the hook handles the call, neither list is cleared.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12339, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (mReviewList != null) {
            // The list is emptied before the reference is dropped, so any other holder of the same
            // list object also sees it empty.
            mReviewList.clear();
            mReviewList = null;
        }
        if (mLabelList != null) {
            mLabelList.clear();
            mLabelList = null;
        }
    }

    public String getNewReviewCount() {
        return newReviewCount;
    }

    public void setNewReviewCount(String newReviewCount) {
        this.newReviewCount = newReviewCount;
    }
}
