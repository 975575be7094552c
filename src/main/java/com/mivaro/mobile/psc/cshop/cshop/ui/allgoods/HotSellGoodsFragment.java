/*
 * Shows a shop's hot-selling goods as a list page. createView inflates the layout and keeps the
 * pull-up list. loadData then copies the shop, city, channel and other codes from the fragment
 * arguments into one request, adds the fixed data type "3" and type "1", and hands that request to
 * a GoodsGridAdapter together with resultListener for replies and itemClickListener for taps. The
 * CShopBaseActivity stored by onAttach supplies the user number, the navigation context and the
 * statistics strings, so loadData and getPagerStatistics depend on attachment having happened.
 * getScrollableView and isListEmpty report the list's state to the host.
 */
package com.mivaro.mobile.psc.cshop.cshop.ui.allgoods;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.psc.cshop.R;
import com.mivaro.mobile.psc.cshop.listener.CategoryClickListener;
import com.mivaro.mobile.psc.cshop.util.ShopNavigator;
import com.mivaro.mobile.lsy.base.util.ToastUtils;
import com.mivaro.mobile.psc.cshop.cshop.adapter.GoodsGridAdapter;
import com.mivaro.mobile.psc.cshop.cshop.model.goods.GoodsEntity;
import com.mivaro.mobile.psc.cshop.cshop.model.goods.SSGoodsRequest;
import com.mivaro.mobile.psc.cshop.ui.Base.CShopBaseActivity;
import com.mivaro.mobile.psc.cshop.ui.Base.LazyLoadFragment;
import com.mivaro.mobile.psc.cshop.widget.pullrefesh.PullUpLoadListView;

public class HotSellGoodsFragment extends LazyLoadFragment implements View.OnClickListener {

    /**
     * Every PatchProxy.proxy call in this class reads this hook. When a loaded patch reports
     * isSupported, the patch's result is used and the method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private CShopBaseActivity activity;
    private String channelCode;
    /**
     * Starts empty so the request and the statistics string still get a value when no arguments
     * were passed. loadData overwrites it with the "shopId" argument, and Bundle.getString returns
     * null for a missing key.
     */
    private String shopId = "";
    private GoodsGridAdapter adapter = null;
    /**
     * One request object is created with the fragment, filled in by loadData and then passed to
     * the adapter.
     */
    private SSGoodsRequest request = new SSGoodsRequest();
    private PullUpLoadListView listView;

    public static HotSellGoodsFragment newInstance() {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 33692, new Class[0], HotSellGoodsFragment.class);
        if (patchResult.isSupported) {
            return (HotSellGoodsFragment) patchResult.result;
        }
        return new HotSellGoodsFragment();
    }

    @Override
    public void onAttach(Context context) {
        if (!PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 33693, new Class[]{Context.class}, Void.TYPE).isSupported) {
            super.onAttach(context);
            try {
                // Both attach overloads store the host, so activity is set whichever one the
                // framework calls. A host that is not a CShopBaseActivity makes the cast throw
                // ClassCastException; it is caught and activity stays as it was, which is null on
                // the first attach.
                if (context instanceof CShopBaseActivity) {
                    activity = (CShopBaseActivity) context;
                } else {
                    activity = (CShopBaseActivity) getActivity();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onAttach(Activity activity) {
        if (!PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 33694, new Class[]{Activity.class}, Void.TYPE).isSupported) {
            super.onAttach(activity);
            try {
                if (activity instanceof CShopBaseActivity) {
                    this.activity = (CShopBaseActivity) activity;
                } else {
                    this.activity = (CShopBaseActivity) getActivity();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 33695, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (patchResult.isSupported) {
            return (View) patchResult.result;
        }
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.cshop_fragment_goods_new, container, false);
        // listView is assigned only here, so loadData, the listeners and the state queries all
        // need createView to have run first.
        listView = (PullUpLoadListView) view.findViewById(R.id.lv_new_goods);
        initListView();
        return view;
    }

    public void initListView() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33696, new Class[0], Void.TYPE).isSupported) {
            listView.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {

                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                }
            });
        }
    }

    @Override
    public void loadData() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33697, new Class[0], Void.TYPE).isSupported) {
            if (getArguments() != null) {
                try {
                    shopId = getArguments().getString("shopId");
                    channelCode = getArguments().getString("channelCode");
                    request.setCityCode(getArguments().getString("cityCode"));
                    request.setBusinessType(getArguments().getString("businessType"));
                    request.setPlatformCode(getArguments().getString("platformCode"));
                    request.setPurchaseMode(getArguments().getString("purchaseMode"));
                    // A missing channel code is sent as an empty string rather than null.
                    if (channelCode != null) {
                        request.setChannelCode(channelCode);
                    } else {
                        request.setChannelCode("");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    SuningLog.i("商家编码为空！");
                }
            }
            request.setShopId(shopId);
            // These fields are set even when there are no arguments. The fixed pair "3" and "1"
            // differs from the "4" and "2" that the new-goods page sends.
            request.setDataType("3");
            request.setType("1");
            // Requires the activity from onAttach to be non-null.
            request.setCustNum(activity.getUserNo());
            // Each loadData call builds a new adapter around the shared request and
            // resultListener. Unlike the new-goods page, it also passes a true flag.
            adapter = new GoodsGridAdapter(activity, 0, true, request, resultListener);
            adapter.setItemClickListener(itemClickListener);
            listView.setAdapter(adapter);
        }
    }

    /**
     * Passed to the adapter as its result listener. It reacts only to a success with null data,
     * showing the hot-sell "none" text as the list's empty text; failures and non-null data do
     * nothing here.
     */
    private SuningNetTask.OnResultListener resultListener = new SuningNetTask.OnResultListener() {
        @Override
        public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
            if (!PatchProxy.proxy(new Object[]{task, result}, this, changeQuickRedirect, false, 33702, new Class[]{SuningNetTask.class, SuningNetResult.class}, Void.TYPE).isSupported) {
                try {
                    if (result.isSuccess() && result.getData() == null) {
                        listView.setEmptyText(R.string.cshop_txt_goods_hot_sell_none);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };

    @Override
    public void onClick(View view) {

    }

    /**
     * Opens the detail page for a tapped item and ignores taps while no activity is attached. data
     * is cast to GoodsEntity, so any other type throws inside the try and nothing opens.
     */
    private CategoryClickListener itemClickListener = new CategoryClickListener() {

        @Override
        public <T> void onItemClick(View view, int position, T data) {
            if (!PatchProxy.proxy(new Object[]{view, new Integer(position), data}, this, changeQuickRedirect, false, 33703, new Class[]{View.class, Integer.TYPE, Object.class}, Void.TYPE).isSupported
                    && activity != null) {
                try {
                    String pscode = "";
                    if (data != null) {
                        // Prefers pscode and falls back to pcode when pscode is null or empty. For
                        // example, pscode "" with pcode "P1" opens "P1", and null data sends an
                        // empty code.
                        pscode = TextUtils.isEmpty(((GoodsEntity) data).getPscode()) ?
                                ((GoodsEntity) data).getPcode() : ((GoodsEntity) data).getPscode();
                    }
                    ShopNavigator.openCommodityDetail(activity, shopId, pscode);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };

    @Override
    public void onDestroy() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33698, new Class[0], Void.TYPE).isSupported) {
            super.onDestroy();
        }
    }

    @Override
    public View getScrollableView() {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33699, new Class[0], View.class);
        if (patchResult.isSupported) {
            return (View) patchResult.result;
        }
        View view = null;
        try {
            // Returns the inner list view only when the adapter holds at least one item. If no
            // adapter exists yet, the NullPointerException is swallowed and null is returned.
            view = adapter.getDataCount() > 0 ? listView.getListView() : null;
        } catch (Exception e) {
            // no footer when the list is not ready
        }
        return view;
    }

    public boolean isListEmpty() {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33700, new Class[0], Boolean.TYPE);
        if (patchResult.isSupported) {
            return (Boolean) patchResult.result;
        }
        // Returns true when there is no adapter, when the adapter is empty, or when the list has
        // items and sits at its top. Five items scrolled partway down give false.
        boolean b = false;
        if (adapter != null && !adapter.isEmpty()) {
            if (listView.isAtTop()) {
                b = true;
            }
        } else {
            b = true;
        }
        return b;
    }

    @Override
    public String getPagerStatistics() {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33701, new Class[0], String.class);
        if (patchResult.isSupported) {
            return (String) patchResult.result;
        }
        // Fills the shared tracking template with the hot-sell page id, the page title and shopId,
        // in that order. All three strings come from the attached activity.
        return String.format(activity.getString((R.string.cshop_lsy_common_buried_point))
                , activity.getString(R.string.cshop_statistics_hotsell_pageid)
                , activity.getString(R.string.cshop_statistics_hotsell_pagetitle)
                , shopId);
    }
}
