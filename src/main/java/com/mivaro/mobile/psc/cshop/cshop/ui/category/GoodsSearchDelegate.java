/*
 * Runs a goods search results screen: it inflates the layout, wires the sort tabs, price sort,
 * view-mode switch and filter drawer, then reads the launching intent's extras. Every search is
 * done by building a new SearchGoodsAdapter from the shared query state (searchQuery, tabType,
 * orderType, filterParams and the store and channel codes), so any change of tab, price order,
 * filter or search ends in loadGoods. The first successful result fills the filters list that the
 * drawer's adapter shows, and confirming the drawer turns the checked values into filterParams.
 * setupViews must run before loadData, because loadData uses the views it finds. On back, the
 * current tab, order and view mode are handed to the caller.
 */
package com.mivaro.mobile.psc.cshop.cshop.ui.category;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nineoldandroids.view.ViewHelper;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.psc.cshop.R;
import com.mivaro.mobile.psc.cshop.delegate.BaseDelegate;
import com.mivaro.mobile.psc.cshop.listener.CategoryClickListener;
import com.mivaro.mobile.psc.cshop.util.ShopNavigator;
import com.mivaro.mobile.lsy.base.util.ToastUtils;
import com.mivaro.mobile.psc.cshop.util.DensityUtils;
import com.mivaro.mobile.psc.cshop.util.ShopCommonUtil;
import com.mivaro.mobile.psc.cshop.cshop.adapter.SearchGoodsAdapter;
import com.mivaro.mobile.psc.cshop.cshop.adapter.filter.GoodsFilterAdapter;
import com.mivaro.mobile.psc.cshop.cshop.model.filter.GoodsFilter;
import com.mivaro.mobile.psc.cshop.cshop.model.filter.GoodsFilterValue;
import com.mivaro.mobile.psc.cshop.cshop.model.goods.GoodsEntity;
import com.mivaro.mobile.psc.cshop.cshop.model.search.GoodsSearchResult;
import com.mivaro.mobile.psc.cshop.ui.Base.CShopBaseActivity;
import com.mivaro.mobile.psc.cshop.ui.GoodsSearchActivity;
import com.mivaro.mobile.psc.cshop.widget.pullrefesh.PullUpLoadListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品搜索结果页
 *
 */

public class GoodsSearchDelegate extends BaseDelegate implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {

    private final CShopBaseActivity activity;
    private PullUpLoadListView goodsListView;
    private RadioGroup titleRadioGroup;
    private TextView priceTextView;
    private ImageView priceSortIcon;
    /**
     * Sets the order the next price tap gives: at 0 a tap sets orderType "0" with the up icon and
     * moves to 1; at 1 a tap sets "1" with the down icon and moves back to 0.
     */
    private int priceSortState = 0;
    private CheckBox switchCheckBox;
    private SearchGoodsAdapter goodsAdapter;
    private EditText searchEdit;
    private View topTypeLayout;//搜索条件
    private String shopId;
    private String keyword;
    private String categoryId;
    /**
     * Index of the checked tab as a string, "0" to "2", or "3" while price sort is active;
     * restoreFilterState parses it with Integer.parseInt, so it must stay numeric.
     */
    private String tabType = "";
    /**
     * Empty for the tab sorts, "0" or "1" for the two price orders.
     */
    private String orderType = "";
    private int viewType = 0; //0=表示图片模式，1=表示列表模式

    // 在该Activity中只维护Top view，因此设定一个header view，来填充位置
    private View headerView;
    private View topView;//搜索条
    private ImageView backTopIcon;

    /**
     * "category" makes searchQuery the categoryId; any other value makes it the keyword.
     */
    private String searchFrom = "search";
    private boolean searchPageFlag;

    private String platformCode, cityCode;
    private String businessType, purchaseMode;

    // 筛选功能 - start
    private DrawerLayout drawerLayout;
    private LinearLayout filterRootLayout;
    private RecyclerView filterRecyclerView;
    private GoodsFilterAdapter filterAdapter;
    private RelativeLayout mainContainer;
    private ImageView cartFloatIcon;
    private TextView cartCountView; // 购物车数量显示
    private String searchQuery;
    private String storeCode;
    private String channelCode; // 渠道编码
    private boolean fromCategory = false;
    /**
     * True while price sort, not a tab, drives the order; onCheckedChanged clears it when a tab is
     * checked.
     */
    private boolean priceSortSelected = false;
    /**
     * Built by applyFilters as "field:value!!!value,field:value", for example
     * "color:red!!!blue,price:0-100".
     */
    private String filterParams = ""; // 筛选参数
    /**
     * Filled only from the first result that carries data, and shared with filterAdapter, which
     * shows and checks its values.
     */
    private List<GoodsFilter> filters = new ArrayList<GoodsFilter>(); // 筛选条件列表
    /**
     * Deep copy of filters taken on confirm; the drawer is put back to it when closed without
     * confirming.
     */
    private List<GoodsFilter> savedFilters = new ArrayList<GoodsFilter>(); // 保存的筛选状态快照
    /**
     * Set by saveFilters, cleared when the drawer opens; tells onDrawerClosed to keep the current
     * selection.
     */
    private boolean filterSnapshotTaken = false; // 标记是否已保存快照
    // 筛选功能 - end

    public GoodsSearchDelegate(CShopBaseActivity activity, boolean searchPageFlag) {
        // searchPageFlag is only passed on to each SearchGoodsAdapter built in loadGoods.
        this.activity = activity;
        this.searchPageFlag = searchPageFlag;
    }

    @Override
    public void onCreate() {
        activity.setContentView(R.layout.cshop_activity_goods_search);
        // Pan mode moves the window instead of resizing it when the keyboard appears.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    @Override
    public void setupViews() {
        LinearLayout menuView = (LinearLayout) activity.findViewById(R.id.btn_menu_view);
        LinearLayout classify = (LinearLayout) activity.findViewById(R.id.view_classify);
        searchEdit = (EditText) activity.findViewById(R.id.search_edit);
        ImageView backImage = (ImageView) activity.findViewById(R.id.img_btn_search_back);
        activity.findViewById(R.id.layout_cart).setOnClickListener(this);


        topTypeLayout = activity.findViewById(R.id.layout_top_type);

        menuView.setVisibility(View.GONE);
        titleRadioGroup = (RadioGroup) activity.findViewById(R.id.rg_titile);
        priceTextView = (TextView) activity.findViewById(R.id.tv_price);
        priceSortIcon = (ImageView) activity.findViewById(R.id.iv_price_sort);
        goodsListView = (PullUpLoadListView) activity.findViewById(R.id.pl_search_goods);
        switchCheckBox = (CheckBox) activity.findViewById(R.id.cb_switch);
        RelativeLayout priceLayout = (RelativeLayout) activity.findViewById(R.id.layout_price);
        topView = activity.findViewById(R.id.top);
        backTopIcon = (ImageView) activity.findViewById(R.id.iv_back_top);

        // 筛选功能 - start
        drawerLayout = (DrawerLayout) activity.findViewById(R.id.drawer_shop_filter);
        // drawerListener is a field initializer, so it already holds its listener by the time
        // setupViews runs.
        drawerLayout.addDrawerListener(drawerListener);
        mainContainer = (RelativeLayout) activity.findViewById(R.id.main_container);
        cartFloatIcon = (ImageView) activity.findViewById(R.id.iv_cart_float);
        cartCountView = (TextView) activity.findViewById(R.id.tv_cart_count);

        ViewGroup filterLayout = (ViewGroup) activity.findViewById(R.id.layout_filter);
        filterRootLayout = (LinearLayout) activity.findViewById(R.id.layout_filter_root);
        filterRecyclerView = (RecyclerView) activity.findViewById(R.id.rv_goods_filter_parent);
        filterRecyclerView.setItemAnimator(new DefaultItemAnimator());
        filterRecyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        Button resetBtn = (Button) activity.findViewById(R.id.btn_goods_filter_reset);
        Button confirmBtn = (Button) activity.findViewById(R.id.btn_goods_filter_confirm);
        filterLayout.setVisibility(View.VISIBLE);
        filterLayout.setOnClickListener(this);
        cartFloatIcon.setOnClickListener(this);
        resetBtn.setOnClickListener(this);
        confirmBtn.setOnClickListener(this);
        // 筛选功能 - end

        addListHeader();

        searchEdit.setOnClickListener(this);
        searchEdit.setOnEditorActionListener(editorActionListener);
        searchEdit.setClickable(true);
        // With touch focus off, a tap on the box goes to onClick, which finishes the screen,
        // rather than opening the keyboard here.
        searchEdit.setFocusableInTouchMode(false);
        priceLayout.setOnClickListener(this);
        classify.setOnClickListener(this);
        backImage.setOnClickListener(this);

        // 回到顶部
        backTopIcon.setOnClickListener(this);

        titleRadioGroup.setOnCheckedChangeListener(this);
        switchCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checked means list mode (viewType 1). The adapter's layout is switched in place,
                // with no new search.
                if (buttonView.getId() == R.id.cb_switch) {
                    if(isChecked){
                        viewType = 1;
                        switchCheckBox.setContentDescription(activity.getString(R.string.cshop_content_description_list_mode));
                    } else {
                        switchCheckBox.setContentDescription(activity.getString(R.string.cshop_content_description_picture_mode));
                        viewType = 0;
                    }
                    if (goodsAdapter != null) {
                        goodsAdapter.setLayoutMode(viewType);
                    }
                }
            }
        });

        goodsListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            // Starts at 0 and tracks the previous first visible index to tell the scroll
            // direction.
            int lastFirstVisibleItem;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                //滚动优化
                // 往上滚动 隐藏
                if (firstVisibleItem > lastFirstVisibleItem) {
                    // When the first visible index grows, the search bar slides up by its own
                    // height, and it comes back when the index shrinks; an unchanged index leaves
                    // it where it is.
                    ViewHelper.setTranslationY(topView, -topView.getHeight());
                } else if (lastFirstVisibleItem > firstVisibleItem) {
                    ViewHelper.setTranslationY(topView, 0);
                }
                lastFirstVisibleItem = firstVisibleItem;

                //显示回到顶部
                if (firstVisibleItem >= 4) {
                    // The back-to-top icon shows once the first visible index reaches 4, and
                    // visibility is only set when it would change.
                    if (backTopIcon.getVisibility() != View.VISIBLE)
                        backTopIcon.setVisibility(View.VISIBLE);
                } else {
                    if (backTopIcon.getVisibility() != View.GONE)
                        backTopIcon.setVisibility(View.GONE);
                }

            }
        });
    }

    /**
     * Reads the launch extras, sets the tab, query and restored sort state, then starts the first
     * search. Expects setupViews to have run.
     */
    @Override
    public void loadData() {
        // 筛选功能 - start
        filterAdapter = new GoodsFilterAdapter(filterRootLayout, filters);
        // Created before any search, so goodsResultListener always has an adapter to notify when
        // it first fills filters.
        filterRecyclerView.setAdapter(filterAdapter);
        // 筛选功能 - end

        if (activity.getIntent() != null) {
            Bundle extras = activity.getIntent().getExtras();
            if (extras != null) {
                keyword = extras.getString("keyword", "");
                shopId = extras.getString("shopId", "");
                categoryId = extras.getString("categoryId", "");
                searchFrom = extras.getString("searchFrom", "search");
                // Key "type" and the other keys read here match those written in returnResult, so
                // a caller can reopen the screen in the state it got back.
                tabType = extras.getString("type", "0");
                orderType = extras.getString("orderType", "");
                viewType = extras.getInt("viewType", 0);
                fromCategory = extras.getBoolean("fromGategory", false);
                cityCode = extras.getString("cityCode");
                platformCode = extras.getString("platformCode");
                businessType = extras.getString("businessType");
                purchaseMode = extras.getString("purchaseMode");
                channelCode = extras.getString("channelCode", ""); // 获取渠道编码
            }
        }

        // 统计
        try {
            // The cast and String.format sit in the try; a failure only skips the statistics
            // title.
            String statisticsTitle = String.format(activity.getString(R.string.cshop_lsy_common_buried_point),
                    activity.getString(R.string.cshop_statistics_search_result_pageid),
                    activity.getString(R.string.cshop_statistics_search_result_pagetitle), shopId);
            ((GoodsSearchActivity) activity).setStatisticsTitle(statisticsTitle + "keyword:" + keyword);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Tab "3" is price sort and has no radio button. Checking a button that was not already
        // checked runs onCheckedChanged, which sets orderType to "" and builds an adapter straight
        // away.
        if (!TextUtils.isEmpty(tabType) && !tabType.equals("3"))
            ((RadioButton) (titleRadioGroup.getChildAt(Integer.parseInt(tabType)))).setChecked(true);


        searchEdit.setText(keyword);

        // Both branches show the condition bar; only the source of searchQuery differs.
        if ("category".equals(searchFrom)) {
            topTypeLayout.setVisibility(View.VISIBLE);
            searchQuery = categoryId;
        } else {
            topTypeLayout.setVisibility(View.VISIBLE);
            searchQuery = keyword;
        }
        storeCode = activity.getStoreCode();

        // 恢复排序和视图模式状态
        restoreFilterState();

        // Runs after restoreFilterState, so the adapter is built from the restored tabType and
        // orderType.
        loadGoods();
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onClick(View v) {
        // Back, category and the search box all finish without setting a result. Only
        // onBackPressed goes through returnResult.
        int id = v.getId();
        if (id == R.id.img_btn_search_back) {
            activity.finish();
        } else if (id == R.id.view_classify) {
            activity.finish();
        } else if (id == R.id.search_edit) {
            activity.finish();
        } else if (id == R.id.layout_price) {
            // clearCheck calls onCheckedChanged with -1, which matches no tab and leaves the price
            // state alone, so no second reload starts there.
            titleRadioGroup.clearCheck();
            priceSortSelected = true;
            priceTextView.setTextColor(ContextCompat.getColor(activity, R.color.cshop_color_ff5500));
            // From a fresh state of 0, the first tap gives orderType "0" with the up icon and the
            // second gives "1" with the down icon, alternating after that.
            switch (priceSortState) {
                case 0:
                    priceSortState = 1;
                    orderType = "0";
                    priceSortIcon.setImageResource(R.drawable.cshop_ic_price_sort_up);
                    break;
                case 1:
                    priceSortState = 0;
                    orderType = "1";
                    priceSortIcon.setImageResource(R.drawable.cshop_ic_price_sort_down);
                    break;
                default:
                    break;
            }
            // Tab type "3" marks price sort, the value restoreFilterState and returnResult pass
            // back.
            reloadGoods("3", orderType);
        } else if (id == R.id.iv_back_top) { //回到顶部
            goodsListView.getListView().setSelection(0);
            backTopIcon.setVisibility(View.GONE);
            // A synthetic ACTION_CANCEL ends the list's current touch sequence after the jump to
            // row 0.
            goodsListView.getListView().dispatchTouchEvent(MotionEvent.obtain(
                    SystemClock.uptimeMillis(), SystemClock.uptimeMillis(),
                    MotionEvent.ACTION_CANCEL, 0, 0, 0));

        } else if (id == R.id.layout_filter) {// 筛选功能 - start
            // The filter drawer sits at the END edge.
            drawerLayout.openDrawer(GravityCompat.END);
        } else if (id == R.id.btn_goods_filter_reset) {
            resetFilters();
        } else if (id == R.id.btn_goods_filter_confirm) {
            applyFilters();
        } else if (id == R.id.iv_cart_float) {
            // 筛选功能 - end
            // 跳转到购物车页面
            ShopNavigator.openCart(activity);
        } else if (id == R.id.layout_cart) {
            ShopNavigator.openCart(activity);
        }
    }

    /**
     * Each call replaces the list's adapter with one built from the current field values and hands
     * it goodsResultListener and the item listener.
     */
    private void loadGoods() {
        goodsAdapter = new SearchGoodsAdapter(activity, viewType, searchFrom, shopId, searchQuery, tabType, orderType, filterParams, cityCode, storeCode, platformCode, businessType, purchaseMode, goodsResultListener, searchPageFlag, channelCode);
        goodsListView.setAdapter(goodsAdapter);

        goodsAdapter.setGoodsClickListener(goodsItemListener);
    }

    /**
     * The new values are stored first, so returnResult and a later restore see the sort that is
     * actually shown.
     */
    private void reloadGoods(String tabType, String orderType) {
        this.tabType = tabType;
        this.orderType = orderType;
        loadGoods();
    }


    private final SuningNetTask.OnResultListener goodsResultListener = new SuningNetTask.OnResultListener() {
        @Override
        public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
            // Only successful results are handled. Null data shows the empty-result text, and
            // exceptions such as a failed cast are logged only.
            try {
                if (result.isSuccess()) {
                    if (result.getData() == null) {
                        goodsListView.setEmptyText(R.string.cshop_search_error_tips_one);

                    } else {
                        GoodsSearchResult searchResult = (GoodsSearchResult) result.getData();
                        // 筛选功能 - start
                        // 保存到数据列表，用于筛选菜单显示
                        if (filters.size() == 0) {
                            // Filters are taken only while the list is empty, so later reloads,
                            // filtered ones included, keep the user's checked values.
                            filters.addAll(searchResult.getFilters());
                            filterAdapter.notifyDataSetChanged();
                        }
                        // 筛选功能 - end
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    private final TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // The search action rebuilds the adapter from the current field values; returning
            // false leaves the event unconsumed.
            switch (actionId) {
                case EditorInfo.IME_ACTION_SEARCH:
                    loadGoods();
                    break;
                default:
                    break;
            }
            return false;
        }
    };

    /**
     * Called with -1 by clearCheck. Checking a tab clears the price flag and resets the price
     * visuals, then reloads with that tab's index and an empty order; for example rb_sale gives
     * reloadGoods("1", "").
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId != -1)
            priceSortSelected = false;
        if (!priceSortSelected && checkedId != -1) {
            resetPriceSort();
        }

        // the tab type is the tab's index, as loadData and restoreFilterState read it
        if (checkedId == R.id.rb_all) {
            reloadGoods("0", "");

        } else if (checkedId == R.id.rb_sale) {
            reloadGoods("1", "");

        } else if (checkedId == R.id.rb_new) {
            reloadGoods("2", "");

        }
    }

    private final CategoryClickListener goodsItemListener = new CategoryClickListener() {
        @Override
        public <T> void onGoodsClick(View view, int position, T data) {
            try {
                // Uses the pscode when present and the pcode otherwise; null data opens detail
                // with an empty code. A failed cast is caught and logged.
                String productCode = "";
                if (data != null) {
                    productCode = TextUtils.isEmpty(((GoodsEntity) data).getPscode()) ?
                            ((GoodsEntity) data).getPcode() : ((GoodsEntity) data).getPscode();
                }
                // 跳转到商品详情页
                ShopNavigator.openCommodityDetail(activity, shopId, productCode);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onCartClick(View view, String productCode) {
            // The request code is passed as it stands; onActivityResult here does nothing with any
            // result.
            ShopNavigator.openCommodityWithRequest(activity, 131074, productCode, shopId);
        }
    };

    /**
     * Back returns the current state to the caller through returnResult and finishes.
     */
    @Override
    public void onBackPressed() {
        this.returnResult();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onDestroy() {

    }

    /**
     * Writes the same keys loadData reads ("type", "orderType", "viewType") and sets result code
     * 65537.
     */
    public void returnResult() {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("type", tabType);
        bundle.putString("orderType", orderType);
        bundle.putInt("viewType", viewType);
        intent.putExtras(bundle);
        activity.setResult(65537, intent);
        activity.finish();
    }

    /**
     * 恢复排序和视图模式状态
     */
    private void restoreFilterState() {
        // 恢复排序条件
        String orderTypeTemp = orderType;
        // Shows the price icon for the incoming orderType. "0" sets state 1 with the up icon, as
        // one price tap would, so the next tap gives "1"; anything else shows the neutral icon.
        switch (orderType) {
            case "0":
                priceSortState = 1;
                priceSortIcon.setImageResource(R.drawable.cshop_ic_price_sort_up);
                break;
            case "1":
                priceSortState = 0;
                priceSortIcon.setImageResource(R.drawable.cshop_ic_price_sort_down);
                break;
            default:
                priceSortState = 0;
                priceSortIcon.setImageResource(R.drawable.cshop_ic_price_sort_normal);
                break;
        }

        // Tabs 0 to 2 check their button and grey the price label; any larger value is treated as
        // price sort.
        int currentTabType = Integer.parseInt(tabType);

        if (currentTabType < 3) {
            ((RadioButton) titleRadioGroup.getChildAt(currentTabType)).setChecked(true);
            priceTextView.setTextColor(ContextCompat.getColor(activity, R.color.cshop_color_222222));
        } else {
            // orderTypeTemp holds the order read on entry and is written back here, so orderType
            // ends as it began in price mode.
            titleRadioGroup.clearCheck();
            priceSortSelected = true;
            orderType = orderTypeTemp;
            priceTextView.setTextColor(ContextCompat.getColor(activity, R.color.cshop_color_ff5500));
        }

        // 恢复视图模式
        if (viewType == 0) {
            // Only values 0 and 1 change the switch. Setting it runs the switch listener, which
            // updates viewType and the content description.
            switchCheckBox.setChecked(false);
        } else if (viewType == 1) {
            switchCheckBox.setChecked(true);
        }
    }

    // 筛选功能 - start
    private void applyFilters() {
        // The snapshot is taken before the drawer closes, so onDrawerClosed sees the flag and
        // keeps this selection.
        saveFilters();
        drawerLayout.closeDrawers();

        // With no filters loaded, the drawer closes with no search and filterParams unchanged.
        if (filters.isEmpty()) {
            return;
        }

        filterParams = "";
        // Each group adds "field:values" only if at least one value is checked, and checked values
        // are joined with "!!!". Groups or values that are null are skipped.
        for (GoodsFilter gf : filters) {
            if (gf != null) {
                String fieldName = gf.getFieldName();
                String fieldContentStr = "";

                if (gf.getValues() != null) {
                    for (GoodsFilterValue subItem : gf.getValues()) {
                        if (subItem != null && subItem.isChecked()) {
                            fieldContentStr += subItem.getValue() + "!!!";
                        }

                        // For the price group the loop stops after the first value, checked or
                        // not, so at most one price value is used.
                        if ("price".equals(fieldName))
                            break; //是价格时只看第一项
                    }
                }

                // Drops the last "!!!", so two checked colors red and blue give
                // "color:red!!!blue,".
                if (fieldContentStr.endsWith("!!!")) {
                    fieldContentStr = fieldContentStr.substring(0, fieldContentStr.length() - 3);
                    filterParams = filterParams + fieldName + ":" + fieldContentStr + ",";
                }
            }
        }

        // Drops the trailing comma left by the last group.
        if (filterParams.endsWith(",")) {
            filterParams = filterParams.substring(0, filterParams.length() - 1);
        }

        // Searches again with the same tab and order, now with the new filterParams.
        reloadGoods(tabType, orderType);
    }

    /**
     * Unchecks every value and clears filterParams but does not search; the next confirm or tab
     * change uses the cleared state. With no filters loaded it returns at once and filterParams
     * stays as it was.
     */
    private void resetFilters() {
        if (filters.isEmpty()) {
            return;
        }

        filterParams = "";
        for (GoodsFilter gf : filters) {
            if (gf == null || gf.getValues() == null) {
                continue;
            }

            for (GoodsFilterValue subItem : gf.getValues()) {
                if (subItem != null && subItem.isChecked()) {
                    subItem.setChecked(false);
                }
            }
        }

        filterAdapter.notifyDataSetChanged();
    }

    private final DrawerLayout.DrawerListener drawerListener = new DrawerLayout.SimpleDrawerListener() {
        // Opening the drawer marks the snapshot as not yet taken for this session.
        @Override
        public void onDrawerOpened(View drawerView) {
            // 标记快照未保存
            filterSnapshotTaken = false;
        }

        @Override
        public void onDrawerClosed(View drawerView) {
            // Closing without confirm undoes the edits made in the drawer: with no snapshot every
            // value is unchecked, otherwise filters is refilled from the snapshot.
            activity.hideSoftInput(drawerView);

            // 当抽屉关闭时（无论是通过按钮还是手势），重置筛选菜单显示状态
            // 如果已经在applyFilters()中保存了快照，这里就不再恢复
            if (!filterSnapshotTaken) {
                // 如果快照为空（首次打开），重置所有选项
                if (savedFilters.isEmpty()) {
                    resetFilters();
                } else {
                    // 恢复到快照状态（通过手势关闭时）
                    filters.clear();
                    // filters is cleared and refilled, not reassigned, so it stays the list object
                    // given to filterAdapter; if the copy fails the list stays empty and the next
                    // result fills it again.
                    try {
                        filters.addAll(ShopCommonUtil.deepCopy(savedFilters));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            // 通知适配器刷新UI
            filterAdapter.notifyDataSetChanged();
        }
    };

    /**
     * 保存当前筛选状态快照
     */
    private void saveFilters() {
        // The deep copy keeps later checks on filters from changing the snapshot. If copying fails
        // the snapshot stays empty while the flag is still set.
        filterSnapshotTaken = true;
        savedFilters.clear();
        try {
            savedFilters.addAll(ShopCommonUtil.deepCopy(filters));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    // 筛选功能 - end

    // 添加列表头布局，由于列表头部使用了粘性顶部布局，需要添加一个填充位置
    private void addListHeader() {
        // The blank 89dp header keeps the first row from sitting under the top bar that covers the
        // list. It is added from setupViews, before any adapter is set.
        headerView = new View(activity);
        AbsListView.LayoutParams lp = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                DensityUtils.dip2px(activity, 89f));
        headerView.setLayoutParams(lp);
        goodsListView.getListView().addHeaderView(headerView);
    }

    /**
     * Puts price sort back to state 0, with the neutral icon and grey label, so the next price tap
     * starts with order "0".
     */
    private void resetPriceSort() {
        priceSortState = 0;
        priceSortIcon.setImageResource(R.drawable.cshop_ic_price_sort_normal);
        priceTextView.setTextColor(ContextCompat.getColor(activity, R.color.cshop_color_222222));
    }
}
