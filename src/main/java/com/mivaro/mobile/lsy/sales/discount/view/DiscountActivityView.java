package com.mivaro.mobile.lsy.sales.discount.view;

import com.mivaro.mobile.lsy.base.mvp.view.BaseView;
import com.mivaro.mobile.lsy.sales.discount.bean.Category;
import com.mivaro.mobile.lsy.sales.discount.bean.GoodsListResult;

import java.util.List;

/**
 * The discount activity edit screen: the activity saved, the store's categories for its picker, the activity's
 * goods page, a message, and a failed request.
 */
public interface DiscountActivityView extends BaseView {

    void onSaveSuccess();

    void onDataLoaded(String activityDetail);

    void onLoadStarted();

    void showToast(String message);

    void onCategoriesLoaded(List<Category> categoryList);

    void showErrorToast(String message);

    void onGoodsPageLoaded(GoodsListResult.GoodsListPage goodsPage);

    void onLoadFailed();
}
