/*
 * Shows a shop's newly listed goods as a list page, with a bottom bar that the list's fling
 * gestures can hide and show. The host supplies the bar through setBottomBar. createView inflates
 * the layout, keeps the pull-up list and wires the fling listener. loadData reads the shop, city,
 * platform, business, purchase and channel codes from the arguments into local strings, copies
 * them into one request with the fixed data type "4" and type "2", and gives that request to a
 * GoodsGridAdapter with the result and click listeners. The attached CShopBaseActivity supplies
 * the user number, navigation and statistics strings, and the other methods expect createView to
 * have set listView.
 */
package com.mivaro.mobile.psc.cshop.cshop.ui.allgoods;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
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

public class NewGoodsFragment extends LazyLoadFragment implements View.OnClickListener {

    /**
     * A hook read by each PatchProxy.proxy call here. A patch that reports isSupported replaces
     * the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private CShopBaseActivity activity;
    private String shopId = "";
    private GoodsGridAdapter adapter = null;
    private SSGoodsRequest request = new SSGoodsRequest();
    private PullUpLoadListView listView;
    /**
     * An optional bar supplied by the host. It stays null until setBottomBar is called, and the
     * fling callbacks skip it while it is null.
     */
    private LinearLayout bottomBar;

    /**
     * Can be called before or after the view exists, because the fling callbacks read the field
     * each time they run.
     */
    public void setBottomBar(LinearLayout bottomBar) {
        this.bottomBar = bottomBar;
    }

    /**
     * 创建当前fragment
     *
     * @return fragment
     */
    public static NewGoodsFragment newInstance() {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 33678, new Class[0], NewGoodsFragment.class);
        if (patchResult.isSupported) {
            return (NewGoodsFragment) patchResult.result;
        }
        return new NewGoodsFragment();
    }

    @Override
    public void onAttach(Context context) {
        if (!PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 33679, new Class[]{Context.class}, Void.TYPE).isSupported) {
            super.onAttach(context);
            try {
                // Both attach overloads store the host, so activity is set whichever one the
                // framework calls. A non-CShopBaseActivity host makes the cast throw; the
                // exception is caught and activity is left as it was.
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
        if (!PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 33680, new Class[]{Activity.class}, Void.TYPE).isSupported) {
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
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 33681, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (patchResult.isSupported) {
            return (View) patchResult.result;
        }
        // Uses the same layout and list id as the hot-sell page, and attachToRoot stays false
        // because the fragment manager adds the view itself.
        View view = inflater.inflate(R.layout.cshop_fragment_goods_new, container, false);
        listView = (PullUpLoadListView) view.findViewById(R.id.lv_new_goods);
        initListView();
        return view;
    }

    public void initListView() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33682, new Class[0], Void.TYPE).isSupported) {
            // A fling up hides the bar with GONE, so it takes no space. A fling down shows it
            // again. The bar changed is the one most recently passed to setBottomBar.
            listView.setFlingListener(new PullUpLoadListView.FlingListener() {
                @Override
                public void onFlingUp() {
                    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33690, new Class[0], Void.TYPE).isSupported
                            && bottomBar != null) {
                        bottomBar.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onFlingDown() {
                    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33691, new Class[0], Void.TYPE).isSupported
                            && bottomBar != null) {
                        bottomBar.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
    }

    @Override
    public void loadData() {
        // Here a supported patch returns early instead of wrapping the body, which has the same
        // effect.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33683, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Locals start empty so the request gets "" when there are no arguments. When arguments
        // exist, a missing key makes Bundle.getString return null, and only channelCode is turned
        // back into "" below.
        String cityCode = "";
        String platformCode = "";
        String businessType = "";
        String purchaseMode = "";
        String channelCode = "";
        if (getArguments() != null) {
            try {
                shopId = getArguments().getString("shopId");
                cityCode = getArguments().getString("cityCode");
                platformCode = getArguments().getString("platformCode");
                businessType = getArguments().getString("businessType");
                purchaseMode = getArguments().getString("purchaseMode");
                channelCode = getArguments().getString("channelCode");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // All request fields are set before the adapter is built, because the adapter receives
        // this request object when it is constructed.
        request.setShopId(shopId);
        // The fixed pair "4" and "2" differs from the hot-sell page's "3" and "1".
        request.setDataType("4");
        request.setType("2");
        // Requires the activity stored by onAttach to be non-null.
        request.setCustNum(activity.getUserNo());
        request.setCityCode(cityCode);
        request.setPlatformCode(platformCode);
        request.setBusinessType(businessType);
        request.setPurchaseMode(purchaseMode);
        if (channelCode != null) {
            request.setChannelCode(channelCode);
        } else {
            request.setChannelCode("");
        }
        // Each call replaces any earlier adapter. This constructor is called without the extra
        // boolean that the hot-sell page passes.
        adapter = new GoodsGridAdapter(activity, 0, request, resultListener);
        adapter.setItemClickListener(itemClickListener);
        listView.setAdapter(adapter);
    }

    /**
     * The adapter's result listener. Only a success with null data changes anything: the new-goods
     * "none" text becomes the list's empty text. Failures and non-null data are left alone.
     */
    private SuningNetTask.OnResultListener resultListener = new SuningNetTask.OnResultListener() {
        @Override
        public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
            if (!PatchProxy.proxy(new Object[]{task, result}, this, changeQuickRedirect, false, 33688, new Class[]{SuningNetTask.class, SuningNetResult.class}, Void.TYPE).isSupported) {
                try {
                    if (result.isSuccess() && result.getData() == null) {
                        listView.setEmptyText(R.string.cshop_txt_goods_new_none);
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
     * Opens the detail page for a tapped item while an activity is attached. The cast to
     * GoodsEntity throws inside the try for any other type, and then nothing opens.
     */
    private CategoryClickListener itemClickListener = new CategoryClickListener() {

        @Override
        public <T> void onItemClick(View view, int position, T data) {
            if (!PatchProxy.proxy(new Object[]{view, new Integer(position), data}, this, changeQuickRedirect, false, 33689, new Class[]{View.class, Integer.TYPE, Object.class}, Void.TYPE).isSupported
                    && activity != null) {
                try {
                    String pscode = "";
                    if (data != null) {
                        // pscode wins unless it is null or empty, in which case pcode is used. For
                        // example, pscode "" with pcode "P7" opens "P7", and null data opens with
                        // an empty code.
                        pscode = TextUtils.isEmpty(((GoodsEntity) data).getPscode()) ? ((GoodsEntity) data).getPcode() : ((GoodsEntity) data).getPscode();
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
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33684, new Class[0], Void.TYPE).isSupported) {
            super.onDestroy();
        }
    }

    @Override
    public View getScrollableView() {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33685, new Class[0], View.class);
        if (patchResult.isSupported) {
            return (View) patchResult.result;
        }
        View view = null;
        try {
            // Only a list with at least one item exposes its inner list view. A missing adapter
            // raises a NullPointerException that is swallowed, and null is returned.
            view = adapter.getDataCount() > 0 ? listView.getListView() : null;
        } catch (Exception e) {
            // no footer when the list is not ready
        }
        return view;
    }

    public boolean isListEmpty() {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33686, new Class[0], Boolean.TYPE);
        if (patchResult.isSupported) {
            return (Boolean) patchResult.result;
        }
        // Returns true for no adapter or an empty adapter, and also for a non-empty list scrolled
        // to its top. It returns false only when there are items and the list is scrolled away
        // from the top.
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
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33687, new Class[0], String.class);
        if (patchResult.isSupported) {
            return (String) patchResult.result;
        }
        // Formats the shared tracking template with the new-goods page id, the title and shopId,
        // in that order. It reads all three strings through the attached activity.
        return String.format(activity.getString((R.string.cshop_lsy_common_buried_point))
                , activity.getString(R.string.cshop_statistics_new_goods_pageid)
                , activity.getString(R.string.cshop_statistics_new_goods_pagetitle)
                , shopId);
    }
}
