/*
 * Base class for the mediators that preprocess request results. The constructor stores the
 * activity and calls init, which takes the presenter, adapter and view holder from it. Subclasses
 * override the success and fail callbacks and must call super as marked by CallSuper. destroy
 * clears all references, and closeActivity only hides loading while the activity is still set.
 */
package com.mivaro.mobile.lsy.cmmdty.detail.mediator;

import android.support.annotation.CallSuper;

import com.mivaro.mobile.lsy.cmmdty.detail.bean.CommodityInfoSet;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.ErrorBean;
import com.mivaro.mobile.lsy.cmmdty.detail.presenter.CmmdtyDetailPresenter;
import com.mivaro.mobile.lsy.cmmdty.detail.ui.CmmdtyDetailActivity;
import com.mivaro.mobile.lsy.cmmdty.detail.ui.VH;
import com.mivaro.mobile.lsy.cmmdty.detail.presenter.ModuleListHelper;
import com.mivaro.mobile.lsy.cmmdty.detail.utils.LogUtils2;

/**
 * 中间人角色，请求结果数据预处理
 */
public class ViewMediator {

    /**
     * Defaults to the runtime class name. Subclasses that override getTag replace it when getTag
     * is first called.
     */
    protected String tag = getClass().getSimpleName();

    protected CmmdtyDetailActivity activity;
    protected CmmdtyDetailPresenter detailService;
    protected ModuleListHelper floatView;
    protected VH viewHolder;

    public String getTag(){
        return tag;
    }

    public ViewMediator(CmmdtyDetailActivity activity) {
        this.activity = activity;
        // Runs inside the base constructor, so a subclass override of init executes before that
        // subclass's own field initializers and constructor body.
        init();
    }

    @CallSuper
    public void  init() {
        detailService = activity.getPresenter();
        floatView = activity.getAdapter();
        viewHolder = activity.getViewHolder();
        LogUtils2.info(getTag() + " is created!");
    }

    /**
     * 隐藏加载状态
     */
    public void closeActivity(){
        // After destroy, the activity is null and this call does nothing.
        if (activity != null) {
            activity.hideLoading();
        }
    }

    @CallSuper
    public void  destroy() {
        // Clears every reference so a released mediator no longer holds the page. The log call
        // below still works because getTag does not use these references.
        activity = null;
        detailService = null;
        floatView = null;
        viewHolder = null;
        LogUtils2.info(getTag() + " is destroyed!");
    }

    @CallSuper
    public void onRequestSuccess(CommodityInfoSet result) {
        LogUtils2.info(getTag() +" reqSuccessFull!");
    }

    @CallSuper
    public void onRequestFail(CommodityInfoSet result, ErrorBean errorBean) {
        LogUtils2.info(getTag() +" reqFail >>> " + errorBean + " <<<");
    }
}
