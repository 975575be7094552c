/*
 * Lists a shop's goods in a two-column staggered grid or a one-column list, fetching more pages
 * from the server as the user scrolls. loadData reads the shop and city arguments, builds the
 * adapter and the GoodsWaterfallTask, and requests page 1. Every request goes through loadGoods,
 * and resultListener parses each reply, mixes promotional feed entries (activeAreas) into the
 * goods and appends them to the adapter. Two lists are kept: goodsList holds only the goods and
 * displayedGoodsList holds the goods plus the inserted feed entries, so the view switch can
 * rebuild either layout. Sort tabs and the price toggle restart at page 1, and item events from
 * the adapter go to ShopNavigator or to activity launches in navigateTo.
 */
package com.mivaro.mobile.psc.cshop.cshop.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.psc.cshop.R;
import com.mivaro.mobile.psc.cshop.callback.ViewEventAdapter;
import com.mivaro.mobile.psc.cshop.cshop.adapter.allgood.AllGoodsAdapter;
import com.mivaro.mobile.psc.cshop.cshop.model.goods.ActiveAreaEntity;
import com.mivaro.mobile.psc.cshop.cshop.model.goods.GoodsBody;
import com.mivaro.mobile.psc.cshop.cshop.model.goods.GoodsEntity;
import com.mivaro.mobile.psc.cshop.cshop.model.goods.GoodsResult;
import com.mivaro.mobile.psc.cshop.cshop.task.GoodsWaterfallTask;
import com.mivaro.mobile.psc.cshop.ui.Base.CShopBaseActivity;
import com.mivaro.mobile.psc.cshop.ui.Base.LazyLoadFragment;
import com.mivaro.mobile.psc.cshop.ui.CShopInfoActivity;
import com.mivaro.mobile.psc.cshop.ui.GoodsCategoryActivity;
import com.mivaro.mobile.psc.cshop.ui.GoodsSearchActivity;
import com.mivaro.mobile.psc.cshop.ui.HomeActivity;
import com.mivaro.mobile.psc.cshop.util.JsonParser;
import com.mivaro.mobile.psc.cshop.util.ShopNavigator;
import com.mivaro.mobile.psc.cshop.widget.PracticalRecyclerView.PracticalRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 瀑布流方式展示商品列表
 */
public class GoodsWaterfallFragment extends LazyLoadFragment implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {

    /**
     * Host activity, set in onAttach; the adapter, the request's user id and the navigation calls
     * all depend on it.
     */
    private CShopBaseActivity activity;

    private View contentView;
    private RadioGroup titleRadioGroup;
    private TextView priceText;
    private ImageView priceSortIcon;
    private ImageView cartFloatIcon;
    private TextView cartCountText;
    private ImageView backTopIcon;

    private String platformCode;
    private String businessType;
    private String purchaseMode;
    /**
     * Sort parameters sent with every request; sortGoods replaces both and reloads, so later
     * load-more pages keep the same order.
     */
    private String sortField = "0";
    private String shopId = "";
    private int totalCount;
    private String sortOrder = "";
    private String cityCode;

    /**
     * Price toggle state: with 0 the next press shows the ascending icon, with 1 the descending
     * one; resetPriceSort puts it back to 0.
     */
    private int priceSortState = 0;
    /**
     * Goods exactly as received, accumulated over all loaded pages and without feed entries; the
     * list layout is built from this.
     */
    private List<GoodsEntity> goodsList = new ArrayList<GoodsEntity>();
    /**
     * Goods with feed entries inserted, accumulated over all loaded pages; the grid layout is
     * built from this.
     */
    private List<GoodsEntity> displayedGoodsList = new ArrayList<GoodsEntity>();

    /**
     * Feed entries from the page-1 reply that are still to be placed; each is removed once
     * inserted, and any left over wait for later pages.
     */
    private List<ActiveAreaEntity> activeAreas = new ArrayList<ActiveAreaEntity>();

    /**
     * Page being requested or last loaded; raised before a load-more request and lowered again by
     * onLoadFailed when that request fails.
     */
    private int pageNum = 1;
    private GoodsWaterfallTask goodsRequest;
    private AllGoodsAdapter adapter;
    public PracticalRecyclerView recyclerView;
    /**
     * Current layout; it also decides whether new pages are added with or without feed entries.
     */
    private boolean linearMode = false;//true:列表 false:长图
    private LinearLayout layout;

    public void setLayout(LinearLayout layout) {
        this.layout = layout;
    }

    public static GoodsWaterfallFragment newInstance() {
        return new GoodsWaterfallFragment();
    }

    /**
     * loadData uses the views found here, so it has to run after this method.
     */
    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.cshop_fragment_goods_all_waterfall, container, false);
        initViews();

        return contentView;
    }

    public void initViews() {
        titleRadioGroup = (RadioGroup) contentView.findViewById(R.id.rg_titile);
        priceText = (TextView) contentView.findViewById(R.id.tv_price);
        priceSortIcon = (ImageView) contentView.findViewById(R.id.iv_price_sort);
        recyclerView = (PracticalRecyclerView) contentView.findViewById(R.id.pl_all_goods);
        // Checked means list mode with plain goods, unchecked means grid mode with goods plus feed
        // entries; each switch rebuilds the adapter data from the matching stored list.
        final CheckBox switchBox = (CheckBox) contentView.findViewById(R.id.cb_switch);

        RelativeLayout priceLayout = (RelativeLayout) contentView.findViewById(R.id.layout_price);
        contentView.findViewById(R.id.ll_top);
        cartFloatIcon = (ImageView) contentView.findViewById(R.id.iv_cart_float);
        cartCountText = (TextView) contentView.findViewById(R.id.tv_cart_count);
        backTopIcon = (ImageView) contentView.findViewById(R.id.iv_back_top);

        backTopIcon.setOnClickListener(this);
        cartFloatIcon.setOnClickListener(this);
        priceLayout.setOnClickListener(this);
        titleRadioGroup.setOnCheckedChangeListener(this);
        switchBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (compoundButton.getId() == R.id.cb_switch) {
                    if (isChecked) {
                        switchBox.setContentDescription(activity.getString(R.string.cshop_content_description_list_mode));
                        // List mode shows goodsList, so feed entries drop out of view; going back
                        // to grid brings them back from displayedGoodsList.
                        showLinearMode(goodsList);

                    } else {
                        switchBox.setContentDescription(activity.getString(R.string.cshop_content_description_picture_mode));
                        showGridMode(displayedGoodsList);
                    }
                }
            }
        });

        //默认选中第一个标签
        RadioButton defaultButton = (RadioButton) titleRadioGroup.getChildAt(0);
        // The group listener is already set, so this fires onCheckedChanged; the button is not
        // pressed, so it only resets the price sort and does not reload.
        defaultButton.setChecked(true);
    }

    /**
     * Reads the arguments, builds the adapter and the request task, then loads page 1; missing
     * city, platform, business or purchase values are later sent as empty strings.
     */
    @Override
    public void loadData() {

        if (getArguments() != null) {
            try {
                shopId = getArguments().getString("shopId");
                cityCode = getArguments().getString("cityCode");
                platformCode = getArguments().getString("platformCode");
                businessType = getArguments().getString("businessType");
                purchaseMode = getArguments().getString("purchaseMode");
            } catch (Exception e) {
                e.printStackTrace();
                SuningLog.i("商家编码为空！");
            }

        }

        adapter = new AllGoodsAdapter(activity, itemListener);
        // Grid is the starting layout, which matches linearMode starting as false.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.setOnLoadListener(new PracticalRecyclerView.OnLoadListener() {
            @Override
            public void onLoadMore() {
                SuningLog.i("canScrollVertically===", "onLoadMore");
                loadGoods(true);
            }

            @Override
            public void onLastVisibleItemChanged(int lastVisibleItem) {
                SuningLog.i("lastVisibleItem===", String.valueOf(lastVisibleItem));
                // The back-to-top button shows once the last visible position passes 10: position
                // 11 shows it and position 10 hides it.
                if (lastVisibleItem > 10) {
                    backTopIcon.setVisibility(View.VISIBLE);
                } else {
                    backTopIcon.setVisibility(View.GONE);
                }
            }
        });

        // One task instance serves every page; setParams replaces its parameters before each
        // execute.
        goodsRequest = new GoodsWaterfallTask();
        goodsRequest.setOnResultListener(resultListener);
        loadGoods(false);
    }

    /**
     * A failure on page 1 swaps the list for the error view. On later pages pageNum steps back,
     * for example from 3 to 2, so the next load-more asks for page 3 again.
     */
    private void onLoadFailed() {
        if (1 == pageNum) {
            adapter.showErrorView();
        } else {
            pageNum--;
            adapter.showLoadMoreError();
        }
    }

    /**
     * With loadMore true the next page is requested. With false the load starts over at page 1 and
     * the adapter's load state is cleared, as on the first load and on every sort change. The user
     * id comes from the host activity, so activity must already be set.
     */
    private void loadGoods(boolean loadMore) {
        if (loadMore) {
            pageNum++;
        } else {
            if (adapter != null) {
                adapter.resetLoadState();
            }
            pageNum = 1;
        }

        goodsRequest.setParams(shopId, "1", TextUtils.isEmpty(sortField) ? "" : sortField,
                TextUtils.isEmpty(sortOrder) ? "" : sortOrder,
                TextUtils.isEmpty(cityCode) ? "" : cityCode,
                pageNum + "", activity.getUserId(), "1",
                TextUtils.isEmpty(platformCode) ? "" : platformCode,
                TextUtils.isEmpty(businessType) ? "" : businessType,
                TextUtils.isEmpty(purchaseMode) ? "" : purchaseMode);
        goodsRequest.execute();
    }

    /**
     * Runs for every page; any exception while parsing, such as a missing body or a non-numeric
     * total, is handled like a failed request through onLoadFailed.
     */
    private SuningNetTask.OnResultListener resultListener = new SuningNetTask.OnResultListener() {

        @Override
        public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
            try {
                if (result.isSuccess()) {
                    JSONObject jsonObject = (JSONObject) result.getData();
                    GoodsResult root = (GoodsResult) JsonParser.fromJson2(jsonObject.toString(), GoodsResult.class);
                    if (root != null) {
                        if (root.getResult().equals("success")) {
                            totalCount = Integer.parseInt(root.getTotalNum());
                            // A first-page reply starts a fresh list: feed entries are taken only
                            // from this page's body, and all stored and shown items are dropped.
                            if (1 == pageNum) {
                                GoodsBody goodsBody = root.getBody().get(0);
                                activeAreas.addAll(goodsBody.getActiveArea());

                                goodsList.clear();
                                displayedGoodsList.clear();
                                adapter.clearData();
                            }
                            // list is the reply's own list and is changed in place below;
                            // waterfallList is copied from it first, so it keeps the goods without
                            // feed entries.
                            List<GoodsEntity> list = root.getBody().get(0).getKeyValue();
                            List<GoodsEntity> waterfallList = new ArrayList<>();

                            if (list != null) {
                                //把原始数据添加到列表中
                                for (GoodsEntity goodsEntity : list) {
                                    waterfallList.add(goodsEntity);
                                }

                                //此处需要保存商品原始信息，以便切换视图时使用。
                                goodsList.addAll(waterfallList);

                                //把信息流插入商品列表
                                if (activeAreas.size() > 0) {//有信息流数据
                                    // Where feed entries go depends on page size. With at most one
                                    // good (an empty page included) all entries are appended. With
                                    // 2 to 6 goods the first entry goes at index 1 and the rest
                                    // are appended. From 7 goods on, one to three entries go at
                                    // index 1, then 7, then the end for 7 to 11 goods or index 12
                                    // for 12 or more; with more than three entries none are placed
                                    // and all wait for later pages.
                                    if (list.size() <= 1) {//<=1
                                        for (ActiveAreaEntity activeAreaEntity : activeAreas) {
                                            list.add(toGoodsEntity(activeAreaEntity));
                                        }

                                        // Every entry has been placed, so clearing leaves none for
                                        // later pages.
                                        activeAreas.clear();
                                    } else if (list.size() < 7) {

                                        //情况1： 信息流只有一条
                                        if (activeAreas.size() == 1) {
                                            //添加第一条信息流
                                            list.add(1, toGoodsEntity(activeAreas.get(0)));
                                            // Removing each entry as it is placed keeps
                                            // activeAreas holding only unplaced entries.
                                            activeAreas.remove(0);
                                        }

                                        //情况2： 信息流有两条及以上
                                        else {
                                            //添加第一条信息流
                                            list.add(1, toGoodsEntity(activeAreas.get(0)));
                                            activeAreas.remove(0);

                                            for (ActiveAreaEntity activeAreaEntity : activeAreas) {
                                                list.add(toGoodsEntity(activeAreaEntity));
                                            }

                                            activeAreas.clear();
                                        }
                                    } else if (list.size() < 12) {
                                        //情况1： 信息流只有一条
                                        if (activeAreas.size() == 1) {
                                            //添加第一条信息流
                                            list.add(1, toGoodsEntity(activeAreas.get(0)));
                                            activeAreas.remove(0);
                                        }
                                        //情况2： 信息流有两条
                                        else if (activeAreas.size() == 2) {
                                            //添加第一条信息流
                                            list.add(1, toGoodsEntity(activeAreas.get(0)));
                                            activeAreas.remove(0);
                                            //添加第二条信息流
                                            list.add(7, toGoodsEntity(activeAreas.get(0)));
                                            activeAreas.remove(0);
                                        }

                                        //情况3： 信息流有3条
                                        else if (activeAreas.size() == 3) {
                                            //添加第一条信息流
                                            list.add(1, toGoodsEntity(activeAreas.get(0)));
                                            activeAreas.remove(0);
                                            //添加第二条信息流
                                            list.add(7, toGoodsEntity(activeAreas.get(0)));
                                            activeAreas.remove(0);
                                            //添加第三条信息流
                                            list.add(toGoodsEntity(activeAreas.get(0)));
                                            activeAreas.remove(0);
                                        }
                                    } else {
                                        //情况1： 信息流只有一条
                                        if (activeAreas.size() == 1) {
                                            //添加第一条信息流
                                            list.add(1, toGoodsEntity(activeAreas.get(0)));
                                            activeAreas.remove(0);
                                        }
                                        //情况2： 信息流有两条
                                        else if (activeAreas.size() == 2) {
                                            //添加第一条信息流
                                            list.add(1, toGoodsEntity(activeAreas.get(0)));
                                            activeAreas.remove(0);
                                            //添加第二条信息流
                                            list.add(7, toGoodsEntity(activeAreas.get(0)));
                                            activeAreas.remove(0);
                                        }

                                        //情况3： 信息流有3条
                                        else if (activeAreas.size() == 3) {
                                            //添加第一条信息流
                                            list.add(1, toGoodsEntity(activeAreas.get(0)));
                                            activeAreas.remove(0);
                                            //添加第二条信息流
                                            list.add(7, toGoodsEntity(activeAreas.get(0)));
                                            activeAreas.remove(0);
                                            //添加第三条信息流
                                            list.add(12, toGoodsEntity(activeAreas.get(0)));
                                            activeAreas.remove(0);
                                        }
                                    }
                                }

                                // Appended rather than replaced, so displayedGoodsList covers
                                // every loaded page when the user switches to grid.
                                displayedGoodsList.addAll(list);
                                //更新数据期间关闭加载更多
                                recyclerView.setLoadMoreEnabled(false);
                                // In list mode only waterfallList, the goods without feed entries,
                                // is added, each flagged for the one-column item; in grid mode the
                                // list with feed entries is added.
                                if (linearMode) {
                                    for (GoodsEntity goodsEntity : waterfallList) {
                                        goodsEntity.setLiner(true);
                                    }
                                    adapter.addData(waterfallList);
                                } else {
                                    adapter.addData(list);
                                }
                                //重新打开加载更多
                                recyclerView.setLoadMoreEnabled(true);
                            }
                        } else {
                            // The server answered but did not report success: page 1 shows the
                            // full error view and later pages show the load-more error.
                            if (1 == pageNum) {
                                adapter.showErrorView();
                            } else {
                                adapter.showLoadMoreError();
                            }
                        }
                    } else {
                        onLoadFailed();
                    }
                } else {
                    onLoadFailed();
                }
            } catch (Exception e) {
                onLoadFailed();
            }
        }
    };

    /**
     * A checkedId of -1 comes from clearCheck in onClick and is ignored, so the price highlight
     * set there stays. Otherwise the price sort is reset first. After that, only a tab the user
     * pressed reloads the goods, not one checked from code, and only when a shopId is known.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if(checkedId == - 1) {
            return;
        }
        resetPriceSort();
        View button = group.findViewById(checkedId);
        if (button != null && !button.isPressed()) {//非人为触发
            return;
        }
        if (TextUtils.isEmpty(shopId)) {
            return;
        }

        // Each tab restarts the list at page 1 through sortGoods.
        if (checkedId == R.id.rb_all) {
            sortGoods("", "");
        } else if (checkedId == R.id.rb_sale) {
            sortGoods("", "");
        } else if (checkedId == R.id.rb_new) {
            sortGoods("", "");
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Clearing the tabs here calls onCheckedChanged with -1, which returns before resetting
        // the price control. priceSortState then flips between 0 and 1, swapping the up and down
        // icons, and the list reloads from page 1.
        if (id == R.id.layout_price) {
            titleRadioGroup.clearCheck();
            priceText.setTextColor(ContextCompat.getColor(activity, R.color.cshop_color_ff5500));
            switch (priceSortState) {
                case 0://默认排序
                    priceSortState = 1;
                    sortOrder = "";
                    priceSortIcon.setImageResource(R.drawable.cshop_ic_price_sort_up);
                    break;
                case 1://升序
                    priceSortState = 0;
                    sortOrder = "";
                    priceSortIcon.setImageResource(R.drawable.cshop_ic_price_sort_down);
                    break;
            }

            sortGoods("", sortOrder);
        }

        else if (id == R.id.iv_cart_float) {
            ShopNavigator.openShopHome(activity);
        }

        else if (id == R.id.iv_back_top) {
            // Jumps straight to the first item and hides the button until scrolling passes
            // position 10 again.
            recyclerView.getRecyclerView().scrollToPosition(0);
            backTopIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the RecyclerView only when the adapter has items. Before loadData the adapter is
     * null, and the exception this causes is caught, so null is returned.
     */
    @Override
    public View getScrollableView() {
        RecyclerView view = null;
        try {
            if (adapter.getItemCount() > 0) {
                view = recyclerView.getRecyclerView();
            }
        } catch (Exception e) {

        }

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        try {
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
    public void onAttach(Activity context) {
        super.onAttach(context);

        try {
            if (context instanceof CShopBaseActivity) {
                activity = (CShopBaseActivity) context;
            } else {
                activity = (CShopBaseActivity) getActivity();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Puts the price control back to its neutral icon, its neutral colour and state 0; every tab
     * change calls this.
     */
    private void resetPriceSort() {
        priceSortState = 0;
        priceSortIcon.setImageResource(R.drawable.cshop_ic_price_sort_normal);
        priceText.setTextColor(ContextCompat.getColor(activity, R.color.cshop_color_333333));
    }

    /**
     * 按条件刷新商品列表
     */
    private void sortGoods(String field, String order) {
        SuningLog.i("sortByCondition===", field + "===" + order);
        // Stores the criteria so later load-more requests reuse them, then restarts at page 1.
        sortField = field;
        this.sortOrder = order;
        loadGoods(false);
    }

    /**
     * 列表2列
     */
    private void showGridMode(List<GoodsEntity> list) {
        // Flags every item for the two-column item, installs a new two-column staggered manager
        // and hands the whole list to the adapter; load-more and scrolling are off while the data
        // is swapped.
        linearMode = false;
        for (GoodsEntity goodsEntity : list) {
            goodsEntity.setLiner(false);
        }
        StaggeredGridLayoutManager waterfallLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(waterfallLayoutManager);
        recyclerView.setLoadMoreEnabled(false);
        recyclerView.setScrollEnabled(false);
        if (adapter != null) {
            adapter.setData(list);
            recyclerView.setLoadMoreEnabled(true);
            recyclerView.setScrollEnabled(true);
        }
    }

    /**
     * 列表1列
     */
    private void showLinearMode(List<GoodsEntity> list) {
        // Same steps as showGridMode but with a one-column LinearLayoutManager; it is called with
        // goodsList, so feed entries are left out.
        linearMode = true;
        for (GoodsEntity goodsEntity : list) {
            goodsEntity.setLiner(true);
        }
        LinearLayoutManager listLayoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(listLayoutManager);
        recyclerView.setLoadMoreEnabled(false);
        recyclerView.setScrollEnabled(false);
        if (adapter != null) {
            adapter.setData(list);
            recyclerView.setLoadMoreEnabled(true);
            recyclerView.setScrollEnabled(true);
        }
    }

    /**
     * 根据不同的跳转类型跳转
     */
    private void navigateTo(String type, String param) {
        // type picks the target and param carries its data. "index" and "shopdetail" open
        // HomeActivity and CShopInfoActivity with param as shopId. "category" also passes this
        // fragment's city, platform, business and purchase values. An empty type with a non-empty
        // param opens param as a web URL.
        if (!TextUtils.isEmpty(type)) {
            if ("".equals(type)) {//跳转url
                ShopNavigator.openWebUrl(activity, String.valueOf(param));
            } else if ("index".equals(type)) {//跳转首页
                if (!TextUtils.isEmpty(param)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("shopId", String.valueOf(param));
                    activity.launchActivity(HomeActivity.class, bundle);
                }
            } else if ("shopdetail".equals(type)) {//跳转到店铺信息页面
                if (!TextUtils.isEmpty(param)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("shopId", String.valueOf(param));
                    activity.launchActivity(CShopInfoActivity.class, bundle);
                }
            } else if ("category".equals(type)) {//跳转到分类品类页面
                if (!TextUtils.isEmpty(param)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("shopId", String.valueOf(param));
                    bundle.putString("cityCode", this.cityCode);
                    bundle.putString("platformCode", this.platformCode);
                    bundle.putString("businessType", this.businessType);
                    bundle.putString("purchaseMode", this.purchaseMode);
                    activity.launchActivity(GoodsCategoryActivity.class, bundle);
                }
            } else if ("".equals(type)) {//跳转到分类品类搜索页面
                if (!TextUtils.isEmpty(param)) {
                    //param格式=shopId_categoryId
                    String[] arr = param.split("_");
                    if (arr.length == 2) {
                        Bundle bundle = new Bundle();
                        bundle.putString("shopId", String.valueOf(arr[0]));
                        bundle.putString("categoryId", String.valueOf(arr[1]));
                        bundle.putString("searchFrom", "category");
                        bundle.putString("cityCode", this.cityCode);
                        bundle.putString("platformCode", this.platformCode);
                        bundle.putString("businessType", this.businessType);
                        bundle.putString("purchaseMode", this.purchaseMode);
                        activity.launchActivity(GoodsSearchActivity.class, bundle);
                    }
                }
            } else if ("product".equals(type)) {//根据param跳转到商品详情页
                if (!TextUtils.isEmpty(param)) {
                    // param must split into exactly two parts at underscores, the first going to
                    // openCommodityDetail as the shop and the second as the goods; any other count
                    // does nothing.
                    String[] arr = param.split("_");
                    if (arr.length == 2) {
                        ShopNavigator.openCommodityDetail(activity, String.valueOf(arr[0]), String.valueOf(arr[1]));
                    }
                }
            }
        } else {
            if (!TextUtils.isEmpty(param)) {
                ShopNavigator.openWebUrl(activity, param);
            }
        }
    }

    /**
     *列表点击回调
     */
    private ViewEventAdapter itemListener = new ViewEventAdapter() {

        // Opens goods detail for this shop using the entity's pscode, or pcode when pscode is
        // empty; a null param opens detail with an empty code.
        @Override
        public <T> void onViewEvent(View v, int eventId, T param) {
            CShopBaseActivity friendsStoreActivity = activity;
            try {
                if (friendsStoreActivity != null) {
                    String productCode = "";
                    if (param != null) {
                        productCode = TextUtils.isEmpty(((GoodsEntity) param).getPscode()) ? ((GoodsEntity) param).getPcode() : ((GoodsEntity) param).getPscode();
                    }

                    ShopNavigator.openCommodityDetail(activity, shopId, productCode);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Passes param and shopId to openCommodityWithRequest together with a fixed request code.
        @Override
        public void onViewClick(View v, String param) {
            ShopNavigator.openCommodityWithRequest(activity, 131073, param, shopId);
        }

        // Select events go through navigateTo, with the title as the jump type.
        @Override
        public void onViewSelect(View v, String title, String param ) {
            navigateTo(title, param);
        }
    };

    /**
     * 把信息流数据转换为GoodsEntity
     */
    private GoodsEntity toGoodsEntity(ActiveAreaEntity activeAreaEntity) {
        // Builds a GoodsEntity from the entry's image, URL and URL type, so feed entries sit in
        // the same lists and adapter as goods.
        GoodsEntity entity = new GoodsEntity(activeAreaEntity.getActiveImg(), activeAreaEntity.getActiveUrl(), activeAreaEntity.getActiveUrlType());
        return entity;
    }
}
