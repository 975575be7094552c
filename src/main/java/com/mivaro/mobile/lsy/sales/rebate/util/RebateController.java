/*
 * Picks one rebate strategy from a type code when constructed, then forwards the list page's calls
 * to it. These cover the loading state, the presenter and adapter, response handling, the empty
 * view and whether data exists. For an empty or unrecognised type a toast is shown and no strategy
 * is kept, so every forwarded call then does nothing or returns null or false. Each method except
 * the constructor and isRefreshEnabled first offers the call to PatchProxy and returns its result
 * when it reports support.
 */
package com.mivaro.mobile.lsy.sales.rebate.util;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.base.bean.BaseRespBean;
import com.mivaro.mobile.lsy.base.util.ToastUtil2;
import com.mivaro.mobile.lsy.sales.common.view.CustomsEmptyView;
import com.mivaro.mobile.lsy.sales.common.view.pulltorefresh.PullToRefreshListView;
import com.mivaro.mobile.lsy.sales.rebate.base.BaseRebateAdapter;
import com.mivaro.mobile.lsy.sales.rebate.base.BaseRebatePresenter;
import com.mivaro.mobile.lsy.sales.rebate.base.BaseRebateStrategy;
import com.mivaro.mobile.lsy.sales.rebate.detail.CpaRebatePresenter;
import com.mivaro.mobile.lsy.sales.rebate.detail.FreightSubsidyPresenter;
import com.mivaro.mobile.lsy.sales.rebate.detail.NewRuleRebatePresenter;

/**
 * 返利逻辑
 */
public class RebateController {
    /**
     * Static redirect consulted by PatchProxy before each patched method runs its own body.
     */
    public static ChangeQuickRedirect changeRedirect;

    /**
     * Null when the type was empty or not one of the handled codes. It is only assigned in the
     * constructor, so an instance built with a bad type stays inert for its whole life.
     */
    private BaseRebateStrategy strategy;

    public RebateController(String rebateType, SuningLsyBaseActivity baseActivity) {
        // TextUtils.isEmpty is true for both null and the empty string, so a missing type returns
        // early with strategy left null.
        if (TextUtils.isEmpty(rebateType)) {
            ToastUtil2.showToast("返利类型为空");
            return;
        }

        // "11" maps to FreightSubsidyPresenter and "12" to CpaRebatePresenter, while "13" and "14"
        // share NewRuleRebatePresenter. A String switch throws on null, which the check above has
        // already excluded.
        switch (rebateType) {
            case "11":
                strategy = new FreightSubsidyPresenter(baseActivity);
                break;
            case "12":
                strategy = new CpaRebatePresenter(baseActivity);
                break;
            case "13":
            case "14":
                strategy = new NewRuleRebatePresenter(baseActivity);
                break;
            // Any other code only shows a toast; the object is still built and behaves as if the
            // type were empty.
            default:
                ToastUtil2.showToast("返利类型不存在");
                break;
        }
    }


    /**
     * 通知页面加载状态
     */
    public void setLoading(boolean load) {
        // The boolean is passed to PatchProxy boxed as a Byte, 1 for true and 0 for false.
        if (PatchProxy.proxy(new Object[]{new Byte(load ? (byte) 1 : (byte) 0)}, this, changeRedirect, false, 22705,
                new Class[]{boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        if (strategy == null) {
            return;
        }
        strategy.setLoading(load);
    }

    public BaseRebatePresenter getModel() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeRedirect, false, 22706,
                new Class[0], BaseRebatePresenter.class);
        if (result.isSupported) {
            return (BaseRebatePresenter) result.result;
        }
        // Returns null rather than throwing when there is no strategy, so callers must null-check
        // the presenter.
        if (strategy == null) {
            return null;
        }
        return strategy.getModel();
    }

    public BaseRebateAdapter getAdapter() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeRedirect, false, 22707,
                new Class[0], BaseRebateAdapter.class);
        if (result.isSupported) {
            return (BaseRebateAdapter) result.result;
        }
        // Likewise null without a strategy, so an adapter must be null-checked before it is set on
        // a list.
        if (strategy == null) {
            return null;
        }
        return strategy.getAdapter();
    }

    /**
     * 处理响应数据
     */
    public boolean handleResponse(Context context, BaseRespBean baseRespBean, View myWiseMenLayout, View mFooterView) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, baseRespBean, myWiseMenLayout, mFooterView}, this, changeRedirect, false, 22709,
                new Class[]{Context.class, BaseRespBean.class, View.class, View.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // False means no response was handled. Otherwise the strategy decides, receiving the
        // context, bean and both views exactly as given.
        if (strategy == null) {
            return false;
        }
        return strategy.handleResponse(context, baseRespBean, myWiseMenLayout, mFooterView);
    }

    /**
     * 处理空状态
     */
    public boolean updateEmptyState(PullToRefreshListView refreshListView, CustomsEmptyView emptyView) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{refreshListView, emptyView}, this, changeRedirect, false, 22710,
                new Class[]{PullToRefreshListView.class, CustomsEmptyView.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // With no strategy the list and empty view are left untouched and false is returned.
        if (strategy == null) {
            return false;
        }
        return strategy.updateEmptyState(refreshListView, emptyView);
    }

    /** The list pulls to refresh only for a known rebate type: an unknown one has nothing to load. */
    public boolean isRefreshEnabled() {
        return strategy != null;
    }

    public boolean hasData() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeRedirect, false, 22711, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // An unknown type reports no data, matching isRefreshEnabled returning false for the same
        // case.
        if (strategy == null) {
            return false;
        }
        return strategy.hasData();
    }
}
