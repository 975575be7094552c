/*
 * Carries paging state for a review-list request: pages loaded, total pages, the product filter, a
 * status string and the items gathered so far.
 */
package com.mivaro.mobile.lsy.cmmdty.detail.evaluate.model;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;
import java.util.List;

public class EvaListRequestParam implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int loadedPageNum;//已加载的页数
    private final int totalPageNum;//总页数
    public final EvaluateProduct mEvaluateProduct;
    public final String mStatus;//状态
    public final List<EvaListItemInfo> mDataList;//数据List

    public EvaListRequestParam(int currentPageNum, int totalPageNum, EvaluateProduct mEvaluateProduct, String status, List<EvaListItemInfo> dataList) {
        this.loadedPageNum = currentPageNum;
        this.totalPageNum = totalPageNum;
        this.mEvaluateProduct = mEvaluateProduct;
        mStatus = status;
        mDataList = dataList;
    }

    /**
     * loadedPageNum is the only mutable field; with 2 of 5 pages loaded this returns true, and
     * with 5 of 5 it returns false.
     */
    public boolean canRequestMore() {
        return loadedPageNum < totalPageNum;
    }
}
