/*
 * Shows a shop's goods as a paged list that the user can sort and switch between a two-column
 * staggered grid and a single-column list. loadData reads the shop and location keys from the
 * fragment arguments, wires the adapter and scroll callbacks, and requests page 1 through
 * GoodsWaterfallTask. resultListener receives each page, interleaves queued ad entries into it for
 * the grid and keeps a goods-only copy for the list. allGoods, displayGoods, activeAreas,
 * pageIndex and linearMode are shared by the loader, the result handler and the mode switch. The
 * sort tabs and the price toggle set sortField and sortOrder and reload from page 1, while item
 * and ad taps open other screens through ShopNavigator or the host activity. Each method first
 * calls PatchProxy.proxy and, when that call reports isSupported, returns its result instead of
 * running its own body.
 */
package com.mivaro.mobile.psc.cshop.cshop.ui.allgoods;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.mivaro.mobile.psc.cshop.util.JsonParser;
import com.mivaro.mobile.psc.cshop.cshop.task.GoodsWaterfallTask;
import com.mivaro.mobile.psc.cshop.cshop.adapter.allgood.AllGoodsAdapter;
import com.mivaro.mobile.psc.cshop.cshop.model.goods.ActiveAreaEntity;
import com.mivaro.mobile.psc.cshop.cshop.model.goods.GoodsEntity;
import com.mivaro.mobile.psc.cshop.cshop.model.goods.GoodsResult;
import com.mivaro.mobile.psc.cshop.ui.Base.CShopBaseActivity;
import com.mivaro.mobile.psc.cshop.ui.Base.LazyLoadFragment;
import com.mivaro.mobile.psc.cshop.ui.CShopInfoActivity;
import com.mivaro.mobile.psc.cshop.ui.GoodsCategoryActivity;
import com.mivaro.mobile.psc.cshop.ui.GoodsSearchActivity;
import com.mivaro.mobile.psc.cshop.ui.HomeActivity;
import com.mivaro.mobile.psc.cshop.widget.PracticalRecyclerView.PracticalRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 全部商品-瀑布流
 */
public class AllGoodsFragment extends LazyLoadFragment implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {

    /**
     * Passed to every PatchProxy.proxy call in this class and in its anonymous listeners, which
     * resolve the name to this static field.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private View rootView;
    private CShopBaseActivity activity;
    private GoodsWaterfallTask goodsTask;
    private AllGoodsAdapter adapter;
    private TextView priceText;
    private ImageView priceSortIcon;
    /**
     * Sort field sent with each request: "0" matches the All tab, "1" the sales tab, "2" the
     * newest tab and "3" the price header, as set by onCheckedChanged and onClick.
     */
    private String sortField = "0";
    /**
     * Stays empty until loadData reads the arguments, and onCheckedChanged skips reloading while
     * it is empty or null.
     */
    private String shopId = "";
    private String cityCode;
    private String platformCode;
    private String businessType;
    private String purchaseMode;
    /**
     * Flipped by each price tap: state 0 becomes 1 and sends sortOrder "0", and state 1 becomes 0
     * and sends "1". resetPriceSort puts it back to 0.
     */
    private int sortState = 0;  //价格排序状态，0=>默认/降序 1=>升序
    private ImageView backTopIcon;
    private ImageView cartFloatIcon;
    private TextView cartCountText;
    private boolean canAddToCart;
    private String channelCode;
    /**
     * Empty for the tab sorts; only the price toggle sets it to "0" or "1".
     */
    private String sortOrder = "";

    public PracticalRecyclerView recyclerView;
    private RadioGroup titleGroup;
    private LinearLayout topLayout;
    /**
     * Goods only, in load order across all loaded pages; list mode shows this list.
     */
    private List<GoodsEntity> allGoods = new ArrayList<>();
    /**
     * Goods with ad entries interleaved, across all loaded pages; grid mode shows this list.
     */
    private List<GoodsEntity> displayGoods = new ArrayList<>();
    /**
     * Ads from a first-page response that are still waiting to be placed; the placement in
     * resultListener removes each ad it inserts.
     */
    private List<ActiveAreaEntity> activeAreas = new ArrayList<>();
    private int totalNum;
    /**
     * 1-based page of the latest request. loadGoods advances or resets it before sending, and
     * handleLoadFailure steps it back.
     */
    private int pageIndex = 1;
    /**
     * Decides which list a new page is appended from: the goods-only copy when true, or the
     * ad-interleaved page when false.
     */
    private boolean linearMode = false;//线性模式

    public void setTopLayout(LinearLayout topLayout) {
        this.topLayout = topLayout;
    }

    /**
     * Returns a fragment with no arguments, so the shop keys must be set through setArguments
     * before loadData runs, or the fields keep their defaults.
     */
    public static AllGoodsFragment newInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 33634, new Class[0], AllGoodsFragment.class);
        if (result.isSupported) {
            return (AllGoodsFragment) result.result;
        }

        AllGoodsFragment fragment = new AllGoodsFragment();
        return fragment;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 33635, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }

        // With attachToRoot false, the inflated layout is returned unattached, and the caller
        // places it.
        rootView = inflater.inflate(R.layout.cshop_fragment_goods_all_waterfall, container, false);
        // initViews needs rootView set first, because every lookup runs against it.
        initViews();
        return rootView;
    }

    /**
     * Binds the header, the list and the floating buttons, and registers this fragment as the
     * click and tab listener. The switch handler reads activity, so it must not fire before
     * onAttach has set it.
     */
    public void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33636, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        titleGroup = (RadioGroup) rootView.findViewById(R.id.rg_titile);
        priceText = (TextView) rootView.findViewById(R.id.tv_price);
        priceSortIcon = (ImageView) rootView.findViewById(R.id.iv_price_sort);
        recyclerView = (PracticalRecyclerView) rootView.findViewById(R.id.pl_all_goods);
        CheckBox switchBox = (CheckBox) rootView.findViewById(R.id.cb_switch);
        RelativeLayout relativeLayout = (RelativeLayout) rootView.findViewById(R.id.layout_price);
        rootView.findViewById(R.id.ll_top);
        cartFloatIcon = (ImageView) rootView.findViewById(R.id.iv_cart_float);
        cartCountText = (TextView) rootView.findViewById(R.id.tv_cart_count);
        backTopIcon = (ImageView) rootView.findViewById(R.id.iv_back_top);

        backTopIcon.setOnClickListener(this);
        cartFloatIcon.setOnClickListener(this);
        relativeLayout.setOnClickListener(this);
        titleGroup.setOnCheckedChangeListener(this);
        switchBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (PatchProxy.proxy(new Object[]{buttonView, new Byte(isChecked ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 33656, new Class[]{CompoundButton.class, Boolean.TYPE}, Void.TYPE).isSupported) {
                    return;
                }

                if (buttonView.getId() == R.id.cb_switch) {
                    if (isChecked) {
                        //列表模式
                        switchBox.setContentDescription(activity.getString(R.string.cshop_content_description_list_mode));
                        // Checked means list mode. allGoods holds no ad entries, so the list shows
                        // every loaded good and no ads.
                        showLinearMode(allGoods);
                    } else {
                        // Unchecked returns to grid mode with displayGoods, which restores the ad
                        // entries that list mode leaves out.
                        switchBox.setContentDescription(activity.getString(R.string.cshop_content_description_picture_mode));
                        //图片模式
                        showGridMode(displayGoods);
                    }
                }
            }
        });
        ((RadioButton) titleGroup.getChildAt(0)).setChecked(true);
    }

    @Override
    public void loadData() {

        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33637, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // A key missing from the arguments reads as null, or as false for canAddToShopCart.
        // loadGoods later sends null or empty strings as "".
        if (getArguments() != null) {
            try {
                shopId = getArguments().getString("shopId");
                cityCode = getArguments().getString("cityCode");
                platformCode = getArguments().getString("platformCode");
                businessType = getArguments().getString("businessType");
                purchaseMode = getArguments().getString("purchaseMode");
                canAddToCart = getArguments().getBoolean("canAddToShopCart");
                channelCode = getArguments().getString("channelCode");
            } catch (Exception e) {
                e.printStackTrace();
                SuningLog.i("商家编码为空！");
            }

        }
        // The adapter needs activity, which onAttach sets, and it reports item, cart and ad taps
        // to itemListener.
        adapter = new AllGoodsAdapter(activity, itemListener);

        // Starts in grid mode, which matches the default false of linearMode.
        StaggeredGridLayoutManager layoutGridManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutGridManager);
        recyclerView.setAdapter(adapter);
        // Reaching the end of the list requests the next page, and the last visible position
        // drives the back-to-top button.
        recyclerView.setOnLoadMoreListener(new PracticalRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33657, new Class[0], Void.TYPE).isSupported) {
                    return;
                }

                SuningLog.i("canScrollVertically===", "onLoadMore");
                loadGoods(true);
            }

            @Override
            public void onLastVisibleItemChanged(int lastVisibleItem) {
                if (PatchProxy.proxy(new Object[]{new Integer(lastVisibleItem)}, this, changeQuickRedirect, false, 33659, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }

                SuningLog.i("lastVisibleItem===", String.valueOf(lastVisibleItem));
                // The back-to-top button shows once the last visible item is past index 10 and
                // hides at 10 or below.
                if (lastVisibleItem > 10) {
                    backTopIcon.setVisibility(View.VISIBLE);
                } else {
                    backTopIcon.setVisibility(View.GONE);
                }
            }
        });
        // One task is created and reused for every page and every sort, and each result goes to
        // resultListener.
        goodsTask = new GoodsWaterfallTask();
        goodsTask.setOnResultListener(resultListener);
        loadGoods(false);//第一页
    }

    /**
     * 加载失败，页面处理
     */
    private void handleLoadFailure() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33638, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // A failed first page marks the refresh as failed. A failed later page undoes the
        // increment from loadGoods, so the next load-more asks for the same page again: if page 3
        // fails, pageIndex returns to 2 and the next onLoadMore requests 3.
        if (1 == pageIndex) {
            adapter.onRefreshFailed();
        } else {
            pageIndex--;
            adapter.onLoadMoreFailed();
        }

    }

    /**
     * 查询商品列表
     *
     * @param isLoadMore isLoadMore
     */
    private void loadGoods(boolean isLoadMore) {
        if (PatchProxy.proxy(new Object[]{new Byte(isLoadMore ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 33639, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        // Load-more advances the page before the request is sent. A fresh load resets to page 1,
        // which makes resultListener clear the old data when the response arrives.
        if (isLoadMore) {
            pageIndex++;
        } else {
            if (adapter != null)
                adapter.onStartRefresh();
            pageIndex = 1;
        }
        // Each optional value is sent as "" rather than null, pageIndex goes as a decimal string,
        // and the user number comes from the host activity.
        goodsTask.setParams(shopId, "1", TextUtils.isEmpty(sortField) ? "" : sortField, TextUtils.isEmpty(sortOrder) ? "" : sortOrder, TextUtils.isEmpty(cityCode) ? "" : cityCode, "" + pageIndex, activity.getUserNo(), "1", TextUtils.isEmpty(platformCode) ? "" : platformCode, TextUtils.isEmpty(businessType) ? "" : businessType, TextUtils.isEmpty(purchaseMode) ? "" : purchaseMode, TextUtils.isEmpty(channelCode) ? "" : channelCode);
        goodsTask.execute();
    }

    /**
     * Handles each page response. Any exception along the way, such as a non-numeric total, an
     * empty body or a failed cast of the data, is handled like a network failure through
     * handleLoadFailure.
     */
    private SuningNetTask.OnResultListener resultListener = new SuningNetTask.OnResultListener() {
        @Override
        public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
            if (PatchProxy.proxy(new Object[]{task, result}, this, changeQuickRedirect, false, 33660, new Class[]{SuningNetTask.class, SuningNetResult.class}, Void.TYPE).isSupported) {
                return;
            }

            try {
                if (result.isSuccess()) {
                    GoodsResult goodsResult = (GoodsResult) JsonParser.fromJson2(((JSONObject) result.getData()).toString(), GoodsResult.class);
                    if (goodsResult == null) {
                        handleLoadFailure();
                        return;
                    }
                    // A result other than "success" goes to the else branch below, which only
                    // reports the failure to the adapter.
                    if (goodsResult.getResult().equals("success")) {
                        totalNum = Integer.parseInt(goodsResult.getTotalNum());
                        // A first-page response replaces everything: its ads are queued in
                        // activeAreas, and the three lists and the adapter are emptied.
                        if (1 == pageIndex) {//第一页，清除所有数据
                            activeAreas.addAll(goodsResult.getBody().get(0).getActiveArea());
                            allGoods.clear();
                            displayGoods.clear();
                            adapter.clearItems();
                        }
                        List<GoodsEntity> currentPageGoods = goodsResult.getBody().get(0).getKeyValue();
                        // A separate list that holds the same goods objects before ads are
                        // inserted into currentPageGoods, so setLiner on either list changes the
                        // shared entities.
                        List<GoodsEntity> currentPageGoodsDuplicated = new ArrayList<>();
                        if (currentPageGoods != null) {
                            for (GoodsEntity onlyGoods : currentPageGoods) {
                                currentPageGoodsDuplicated.add(onlyGoods); //复制 列表模式 使用
                            }

                            allGoods.addAll(currentPageGoodsDuplicated);
                            //尽可能把所有的广告都添加进界面
                            if (activeAreas.size() > 0) { // 有广告数据
                                // With zero goods or one good, every queued ad is appended at the
                                // end.
                                if (currentPageGoods.size() <= 1) { // 没有或只有一条商品,尽可能把所有的广告都加到商品后面就行了
                                    for (ActiveAreaEntity active : activeAreas) {
                                        currentPageGoods.add(toGoodsEntity(active));
                                    }
                                    activeAreas.clear();
                                } else if (currentPageGoods.size() < 7) { // 只有2-6个商品，第一个广告放在第二的位置，其余的加在后面
                                    if (activeAreas.size() == 1) {
                                        currentPageGoods.add(1, toGoodsEntity(activeAreas.get(0)));
                                        activeAreas.remove(0);
                                    } else {
                                        currentPageGoods.add(1, toGoodsEntity(activeAreas.get(0)));
                                        activeAreas.remove(0);

                                        for (ActiveAreaEntity active : activeAreas) {
                                            currentPageGoods.add(toGoodsEntity(active));
                                        }
                                        activeAreas.clear();
                                    }
                                } else if (currentPageGoods.size() < 12) {//7-11的商品
                                    if (activeAreas.size() == 1) {
                                        currentPageGoods.add(1, toGoodsEntity(activeAreas.get(0)));
                                        activeAreas.remove(0);
                                    } else if (activeAreas.size() == 2) {
                                        currentPageGoods.add(1, toGoodsEntity(activeAreas.get(0)));
                                        activeAreas.remove(0);
                                        currentPageGoods.add(7, toGoodsEntity(activeAreas.get(0)));
                                        activeAreas.remove(0);
                                    } else if (activeAreas.size() == 3) {
                                        currentPageGoods.add(1, toGoodsEntity(activeAreas.get(0)));
                                        activeAreas.remove(0);
                                        currentPageGoods.add(7, toGoodsEntity(activeAreas.get(0)));
                                        activeAreas.remove(0);
                                        currentPageGoods.add(toGoodsEntity(activeAreas.get(0)));
                                        activeAreas.remove(0);
                                    }
                                } else { // 12个商品以上的
                                    if (activeAreas.size() == 1) {
                                        currentPageGoods.add(1, toGoodsEntity(activeAreas.get(0)));
                                        activeAreas.remove(0);
                                    } else if (activeAreas.size() == 2) {
                                        currentPageGoods.add(1, toGoodsEntity(activeAreas.get(0)));
                                        activeAreas.remove(0);
                                        currentPageGoods.add(7, toGoodsEntity(activeAreas.get(0)));
                                        activeAreas.remove(0);
                                    } else if (activeAreas.size() == 3) {
                                        currentPageGoods.add(1, toGoodsEntity(activeAreas.get(0)));
                                        activeAreas.remove(0);
                                        currentPageGoods.add(7, toGoodsEntity(activeAreas.get(0)));
                                        activeAreas.remove(0);
                                        currentPageGoods.add(12, toGoodsEntity(activeAreas.get(0)));
                                        activeAreas.remove(0);
                                    }
                                }
                            }
                            // displayGoods keeps the ad-interleaved page for grid mode, whichever
                            // mode is showing now.
                            displayGoods.addAll(currentPageGoods);

                            //设置adapter的数据
                            recyclerView.setLoadMoreEnabled(false);
                            // In list mode the goods-only copy is added, flagged for the list
                            // layout. In grid mode the page with ads is added, and each entity
                            // keeps its flag unchanged.
                            if (linearMode) {
                                for (GoodsEntity goods : currentPageGoodsDuplicated) {
                                    goods.setLiner(true);
                                }
                                adapter.addItems(currentPageGoodsDuplicated);
                            } else {
                                adapter.addItems(currentPageGoods);
                            }
                            recyclerView.setLoadMoreEnabled(true);
                        }
                    } else {
                        //加载没有数据
                        if (1 == pageIndex) {//第一页
                            adapter.onRefreshFailed();
                        } else {
                            adapter.onLoadMoreFailed();
                        }
                    }
                } else {
                    handleLoadFailure();
                }
            } catch (Exception e) {
                handleLoadFailure();
            }
        }
    };


    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (PatchProxy.proxy(new Object[]{group, new Integer(checkedId)}, this, changeQuickRedirect, false, 33640, new Class[]{RadioGroup.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        // clearCheck in the price tap delivers -1. Returning here keeps the price highlight that
        // onClick has just set.
        if (checkedId == -1) return;
        // Selecting any tab clears the price sort state, icon and colour.
        resetPriceSort();
        View view = group.findViewById(checkedId);
        // Only a user press, or an id with no view, starts a reload, so the setChecked call in
        // initViews changes the tab without sending a request.
        if (view == null || view.isPressed()) {
            if (TextUtils.isEmpty(shopId)) {//没有店铺编码，不执行
                return;
            }
            // Each tab reloads page 1 with its own sortField and an empty sortOrder.
            if (checkedId == R.id.rb_all) {
                sortByCondition("0", "");
            } else if (checkedId == R.id.rb_sale) {
                sortByCondition("1", "");
            } else if (checkedId == R.id.rb_new) {
                sortByCondition("2", "");
            }
        }

    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 33641, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }

        int id = v.getId();
        if (id == R.id.layout_price) {
            // Clears the tab selection so the price header is the only active sort.
            titleGroup.clearCheck();
            priceText.setTextColor(ContextCompat.getColor(activity, R.color.cshop_color_ff5500));
            // The first price tap after a tab change always starts from state 0, because
            // resetPriceSort set it there.
            switch (sortState) {
                case 0://默认
                    sortState = 1;
                    sortOrder = "0";
                    priceSortIcon.setImageResource(R.drawable.cshop_ic_price_sort_up);
                    break;
                case 1:
                    sortState = 0;
                    sortOrder = "1";
                    priceSortIcon.setImageResource(R.drawable.cshop_ic_price_sort_down);
                    break;
            }
            // Passes the sortOrder set just above, and sortByCondition stores it and reloads page
            // 1.
            sortByCondition("3", sortOrder);

        } else if (id == R.id.iv_cart_float) {
            ShopNavigator.openCart(activity);
        } else if (id == R.id.iv_back_top) {
            recyclerView.getRecyclerView().scrollToPosition(0);//不使用平滑的方式
            // The button hides at once, and onLastVisibleItemChanged shows it again once the list
            // scrolls past index 10.
            backTopIcon.setVisibility(View.GONE);
        }
    }


    /**
     * @return 有商品时返回内部的列表控件，否则返回null
     */
    @Override
    public View getScrollableView() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33642, new Class[0], View.class);
        if (result.isSupported) {
            return (View) result.result;
        }

        View view = null;
        try {
            // Before loadData the adapter is null. The resulting exception is swallowed and null
            // is returned, as for an empty list.
            view = adapter.getItemCount() > 0 ? recyclerView.getRecyclerView() : null;
        } catch (Exception e) {
        }
        return view;
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33643, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        super.onResume();
    }

    @Override
    public String getPagerStatistics() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33644, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }

        // Fills the shared statistics format with this page's id, its title and the shop id.
        // shopId may still be empty before loadData.
        return String.format(activity.getString(R.string.cshop_lsy_common_buried_point), activity.getString(R.string.cshop_statistics_all_goods_pageid), activity.getString(R.string.cshop_statistics_all_goods_pagetitle), shopId);
    }


    @Override
    public void onAttach(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 33645, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }

        super.onAttach(context);
        try {
            // Uses the passed context when it is a CShopBaseActivity and otherwise casts
            // getActivity(). If that cast fails, the exception is printed and activity keeps its
            // previous value.
            if (context instanceof CShopBaseActivity) {
                activity = (CShopBaseActivity) context;
            } else {
                activity = (CShopBaseActivity) getActivity();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAttach(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 33646, new Class[]{Activity.class}, Void.TYPE).isSupported) {
            return;
        }

        super.onAttach(activity);
        try {
            // Same lookup as the Context overload, so activity is set whichever overload runs.
            if (activity instanceof CShopBaseActivity) {
                this.activity = (CShopBaseActivity) activity;
            } else {
                this.activity = (CShopBaseActivity) getActivity();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 重置价格排序的状态和图标
     */
    private void resetPriceSort() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33647, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // Only the state and its look are reset; sortOrder keeps its value until the next
        // sortByCondition overwrites it.
        sortState = 0;
        priceSortIcon.setImageResource(R.drawable.cshop_ic_price_sort_normal);
        priceText.setTextColor(ContextCompat.getColor(activity, R.color.cshop_color_333333));
    }

    /**
     * 根据排序条件 执行刷新逻辑
     *
     * @param sortField sortField
     * @param sortOrder sortOrder
     */
    private void sortByCondition(String sortField, String sortOrder) {
        if (PatchProxy.proxy(new Object[]{sortField, sortOrder}, this, changeQuickRedirect, false, 33648, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }

        SuningLog.i("sortByCondition===", sortField + "===" + sortOrder);
        // Stored before loadGoods because the request reads these fields, not the parameters.
        this.sortField = sortField;
        this.sortOrder = sortOrder;
        loadGoods(false);
    }

    /**
     * 显示图片模式
     */
    private void showGridMode(List<GoodsEntity> dataModels) {
        if (PatchProxy.proxy(new Object[]{dataModels}, this, changeQuickRedirect, false, 33649, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }

        // Clears the list flag on every entry, ads included, before the adapter rebinds them.
        linearMode = false;
        //遍历，设置线性标记
        for (GoodsEntity goods : dataModels) {
            goods.setLiner(false);
        }
        // A new two-column manager is installed each time, because list mode replaces it with a
        // linear one.
        StaggeredGridLayoutManager layoutGridManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutGridManager);
        // Load-more and refresh stay off while the items are swapped. If the adapter is still
        // null, the method returns with both left off.
        recyclerView.setLoadMoreEnabled(false);
        recyclerView.setRefreshEnabled(false);
        if (adapter == null) return;
        adapter.setItems(dataModels);
        recyclerView.setLoadMoreEnabled(true);
        recyclerView.setRefreshEnabled(true);
    }

    /**
     * 显示列表模式
     */
    private void showLinearMode(List<GoodsEntity> dataModels) {
        if (PatchProxy.proxy(new Object[]{dataModels}, this, changeQuickRedirect, false, 33650, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }

        // Flags every entry for the list layout; allGoods holds no ads, so only goods are shown.
        linearMode = true;
        //遍历，设置线性标记
        for (GoodsEntity goods : dataModels) {
            goods.setLiner(true);
        }
        // A linear manager gives one item per row.
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setLoadMoreEnabled(false);
        recyclerView.setRefreshEnabled(false);
        if (adapter == null) return;
        adapter.setItems(dataModels);
        recyclerView.setLoadMoreEnabled(true);
        recyclerView.setRefreshEnabled(true);
    }

    /**
     * @param activeUrlType 广告链接类型
     * @param activeUrl     广告链接
     */
    private void openTarget(String activeUrlType, String activeUrl) {
        if (PatchProxy.proxy(new Object[]{activeUrlType, activeUrl}, this, changeQuickRedirect, false, 33651, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }

        // An empty or null type goes to the else branch, which opens activeUrl as a web page when
        // it is not empty.
        if (!TextUtils.isEmpty(activeUrlType)) {
            if ("".equals(activeUrlType)) {
                ShopNavigator.openWebUrl(activity, String.valueOf(activeUrl));
            } else if ("index".equals(activeUrlType)) {
                if (!TextUtils.isEmpty(activeUrl)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("shopId", String.valueOf(activeUrl));
                    activity.startActivityWithBundle(HomeActivity.class, bundle);
                }
            } else if ("shopdetail".equals(activeUrlType)) {
                if (!TextUtils.isEmpty(activeUrl)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("shopId", String.valueOf(activeUrl));
                    activity.startActivityWithBundle(CShopInfoActivity.class, bundle);
                }
            } else if ("category".equals(activeUrlType)) {
                if (!TextUtils.isEmpty(activeUrl)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("shopId", String.valueOf(activeUrl));
                    bundle.putString("cityCode", cityCode);
                    bundle.putString("platformCode", platformCode);
                    bundle.putString("businessType", businessType);
                    bundle.putString("purchaseMode", purchaseMode);
                    activity.startActivityWithBundle(GoodsCategoryActivity.class, bundle);
                }
            } else if ("".equals(activeUrlType)) {
                if (!TextUtils.isEmpty(activeUrl)) {
                    String[] datas = activeUrl.split("_");
                    if (datas.length == 2) {
                        Bundle bundle = new Bundle();
                        bundle.putString("shopId", String.valueOf(datas[0]));
                        bundle.putString("categoryId", String.valueOf(datas[1]));
                        bundle.putString("searchFrom", "category");
                        bundle.putString("cityCode", cityCode);
                        bundle.putString("platformCode", platformCode);
                        bundle.putString("businessType", businessType);
                        bundle.putString("purchaseMode", purchaseMode);
                        activity.startActivityWithBundle(GoodsSearchActivity.class, bundle);
                    }
                }
            } else if ("product".equals(activeUrlType)) {
                if (!TextUtils.isEmpty(activeUrl)) {
                    String[] datas = activeUrl.split("_");
                    if (datas.length == 2) {
                        ShopNavigator.openCommodityDetail(activity, String.valueOf(datas[0]), String.valueOf(datas[1]));
                    }
                }
            }
        } else {
            if (!TextUtils.isEmpty(activeUrl)) {
                ShopNavigator.openWebUrl(activity, activeUrl);
            }
        }
    }

    /**
     * Wraps an ad as a GoodsEntity that carries its image, link and link type, so ads can sit in
     * the same adapter list as goods.
     */
    private GoodsEntity toGoodsEntity(ActiveAreaEntity activeAreaEntity) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activeAreaEntity}, this, changeQuickRedirect, false, 33652, new Class[]{ActiveAreaEntity.class}, GoodsEntity.class);
        if (result.isSupported) {
            return (GoodsEntity) result.result;
        }

        return new GoodsEntity(activeAreaEntity.getActiveImg(), activeAreaEntity.getActiveUrl(), activeAreaEntity.getActiveUrlType());
    }


    /**
     * 监听
     */
    private CategoryClickListener itemListener = new CategoryClickListener() {
        @Override
        public <T> void onItemClick(View v, int position, T data) {
            if (PatchProxy.proxy(new Object[]{v, new Integer(position), data}, this, changeQuickRedirect, false, 33653, new Class[]{View.class, Integer.TYPE, Object.class}, Void.TYPE).isSupported) {
                return;
            }

            // Taps that arrive before onAttach has set activity are ignored.
            if (activity == null) {
                return;
            }
            try {
                // The product code is pscode, or pcode when pscode is empty. A null entry opens
                // the detail with an empty code, and a payload that is not a GoodsEntity fails the
                // cast, which is only printed.
                GoodsEntity goods = (GoodsEntity) data;
                String productCode = "";
                if (goods != null) {
                    if (TextUtils.isEmpty(goods.getPscode())) {
                        productCode = goods.getPcode();
                    } else {
                        productCode = goods.getPscode();
                    }
                }
                ShopNavigator.openCommodityDetail(activity, shopId, productCode);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onCartClick(View v, String productCode) {
            if (PatchProxy.proxy(new Object[]{v, productCode}, this, changeQuickRedirect, false, 33654, new Class[]{View.class, String.class}, Void.TYPE).isSupported) {
                return;
            }

            // Opens the product through ShopNavigator with the tapped product code and this
            // fragment's shopId, together with a numeric code.
            ShopNavigator.openCommodityWithRequest(activity, 131073, productCode, shopId);
        }

        @Override
        public void onViewSelect(View v, String activeUrlType, String activeUrl) {
            if (PatchProxy.proxy(new Object[]{v, activeUrlType, activeUrl}, this, changeQuickRedirect, false, 33655, new Class[]{View.class, String.class, String.class}, Void.TYPE).isSupported) {
                return;
            }
            // Ad taps pass their link type and link to openTarget.
            openTarget(activeUrlType, activeUrl);

        }

    };


}
