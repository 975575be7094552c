/*
 * Drives a goods search results screen: it binds the views, reads the search inputs from the
 * launching intent, and rebuilds a GoodsAdapter whenever the keyword, sort, list mode or filters
 * call for a new query. Sorting comes from a radio group for the first three types plus a separate
 * price toggle, and the two are kept apart through priceSortSelected and the radio group's cleared
 * state. The first successful result fills the filter drawer. Confirming the drawer snapshots the
 * filters and turns checked values into filterParams. Closing the drawer without confirming
 * restores that snapshot, so unconfirmed edits are dropped.
 */
package com.mivaro.mobile.psc.cshop.cshop.ui.category;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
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
import com.mivaro.mobile.psc.cshop.callback.ViewEventAdapter;
import com.mivaro.mobile.psc.cshop.cshop.adapter.GoodsAdapter;
import com.mivaro.mobile.psc.cshop.cshop.adapter.filter.GoodsFilterAdapter;
import com.mivaro.mobile.psc.cshop.cshop.model.filter.GoodsFilter;
import com.mivaro.mobile.psc.cshop.cshop.model.filter.GoodsFilterValue;
import com.mivaro.mobile.psc.cshop.cshop.model.goods.GoodsEntity;
import com.mivaro.mobile.psc.cshop.cshop.model.search.GoodsSearchResult;
import com.mivaro.mobile.psc.cshop.home.BasePresenter;
import com.mivaro.mobile.psc.cshop.ui.Base.CShopBaseActivity;
import com.mivaro.mobile.psc.cshop.ui.GoodsSearchActivity;
import com.mivaro.mobile.psc.cshop.util.CopyUtils;
import com.mivaro.mobile.psc.cshop.util.DensityUtils;
import com.mivaro.mobile.psc.cshop.util.ShopNavigator;
import com.mivaro.mobile.psc.cshop.widget.pullrefesh.PullUpLoadListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索结果列表
 */
public class GoodsSearchPresenter extends BasePresenter implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {
    private final CShopBaseActivity activity;
    private String type = "";     //标题栏选择类型
    private String orderType = "";//价格排序
    private int viewType = 0;     //列表样式 小图0，大图1(预留)
    private int priceSortState=0;//价格排序显示状态：1 向上箭头，0 向下箭头或默认
    private EditText searchEdit;
    private TextView priceView;
    private View topTypeLayout;
    private RadioGroup titleRadioGroup;
    private CheckBox listModeCheckBox;
    private PullUpLoadListView goodsListView;
    private View headerView;
    private GoodsAdapter goodsAdapter;
    private ImageView backTopView;
    private String keyword;
    private String shopId;
    /**
     * Value the adapter searches by: the category id when searchFrom is "category", otherwise the
     * keyword, as chosen in initData.
     */
    private String searchValue;
    /**
     * Keeps "search" unless the intent supplies another source; only "category" changes how
     * searchValue is chosen.
     */
    private String searchFrom = "search";
    private GoodsFilterAdapter filterAdapter;
    private RecyclerView filterRecyclerView;
    private boolean suppressDrawerReload = false;//确认筛选后关闭抽屉时不恢复筛选状态
    /**
     * Built by applyFilters as comma-separated "field:value" pairs, with several values of one
     * field joined by "!!!", e.g. "brand:A!!!B,price:100-200".
     */
    private String filterParams = "";//筛选参数
    private LinearLayout filterRootLayout;
    private ImageView cartFloatView;
    private TextView cartCountView;
    private String categoryId;
    private View topView;
    private ImageView priceSortIcon;
    private RelativeLayout mainContainer;
    /**
     * Filled from the first successful search result and edited in place by the drawer; the same
     * list object is handed to GoodsFilterAdapter in initData, so it is cleared and refilled
     * rather than reassigned.
     */
    private List<GoodsFilter> filterList = new ArrayList<>();
    /**
     * Copy of filterList taken at each confirm; restored into filterList when the drawer closes
     * without a confirm.
     */
    private List<GoodsFilter> savedFilterList = new ArrayList<>();
    private DrawerLayout filterDrawer;
    private boolean fromCategory=false;
    private String cityCode, platformCode, businessType, purchaseMode;
    /**
     * True while the price sort, rather than a radio button, is the active sort; it decides
     * whether a radio check resets the price arrow.
     */
    private boolean priceSortSelected=false;
    private String userId;

    public GoodsSearchPresenter(CShopBaseActivity baseActivity) {
        this.activity = baseActivity;
    }

    @Override
    public void setContentLayout() {
        // Must run before initViews, since every findViewById there resolves against this layout.
        this.activity.setContentView(R.layout.cshop_activity_goods_search);
        //输入法弹出时平移窗口
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    @Override
    public void initViews() {
        LinearLayout viewMore = (LinearLayout) activity.findViewById(R.id.btn_menu_view);
        LinearLayout classify = (LinearLayout) activity.findViewById(R.id.view_classify);
        searchEdit = (EditText) activity.findViewById(R.id.search_edit);
        ImageView back = (ImageView) activity.findViewById(R.id.img_btn_search_back);
        activity.findViewById(R.id.layout_cart).setOnClickListener(this);
        topTypeLayout = activity.findViewById(R.id.layout_top_type);

        viewMore.setVisibility(View.GONE);

        titleRadioGroup = (RadioGroup) activity.findViewById(R.id.rg_titile);
        priceView = (TextView) activity.findViewById(R.id.tv_price);
        priceSortIcon = (ImageView) activity.findViewById(R.id.iv_price_sort);

        goodsListView = (PullUpLoadListView) activity.findViewById(R.id.pl_search_goods);

        listModeCheckBox = (CheckBox) activity.findViewById(R.id.cb_switch);
        RelativeLayout priceLayout = (RelativeLayout) activity.findViewById(R.id.layout_price);
        topView = activity.findViewById(R.id.top);
        backTopView = (ImageView) activity.findViewById(R.id.iv_back_top);

        filterDrawer = (DrawerLayout) activity.findViewById(R.id.drawer_shop_filter);
        // The listener is attached before any filter data exists, so the restore-on-close logic
        // covers the drawer's first open too.
        filterDrawer.addDrawerListener(drawerListener);
        mainContainer = (RelativeLayout) activity.findViewById(R.id.main_container);
        cartFloatView = (ImageView) activity.findViewById(R.id.iv_cart_float);
        cartCountView = (TextView) activity.findViewById(R.id.tv_cart_count);

        ViewGroup filterLayout = (ViewGroup) activity.findViewById(R.id.layout_filter);
        filterRootLayout = (LinearLayout) activity.findViewById(R.id.layout_filter_root);
        filterRecyclerView = (RecyclerView) activity.findViewById(R.id.rv_goods_filter_parent);
        filterRecyclerView.setItemAnimator(new DefaultItemAnimator());
        filterRecyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        Button reset = (Button) activity.findViewById(R.id.btn_goods_filter_reset);//重置
        Button confirm = (Button) activity.findViewById(R.id.btn_goods_filter_confirm);//确认

        filterLayout.setVisibility(View.VISIBLE);

        filterLayout.setOnClickListener(this);
        cartFloatView.setOnClickListener(this);
        reset.setOnClickListener(this);
        confirm.setOnClickListener(this);

        // Added before the list gets an adapter, so the spacer is in place at position 0 once
        // results appear.
        addListHeader();

        searchEdit.setOnClickListener(this);//点击进入搜索首页,关闭该页面
        searchEdit.setOnEditorActionListener(editorActionListener);
        searchEdit.setClickable(true);
        // Turning off focus in touch mode makes a tap arrive as a click, which onClick handles by
        // finishing the page, instead of opening the keyboard here.
        searchEdit.setFocusableInTouchMode(false);

        priceLayout.setOnClickListener(this);
        classify.setOnClickListener(this);
        back.setOnClickListener(this);
        backTopView.setOnClickListener(this);
        titleRadioGroup.setOnCheckedChangeListener(this);
        listModeCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The id check keeps this listener tied to the list-mode checkbox alone.
                int i = buttonView.getId();
                if (i == R.id.cb_switch) {
                    if (isChecked) {
                        viewType = 1;//大图展示
                        listModeCheckBox.setContentDescription(activity.getString(R.string.cshop_content_description_list_mode));
                    } else {
                        listModeCheckBox.setContentDescription(activity.getString(R.string.cshop_content_description_picture_mode));
                        viewType = 0;//小图展示
                    }
                    if (goodsAdapter != null) {
                        // Only the layout mode of the current adapter changes; no new query is
                        // made, unlike the sort and filter changes that go through
                        // refreshGoodsList.
                        goodsAdapter.setLayoutMode(viewType);
                    }
                }
            }
        });

        goodsListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            // First visible position from the previous callback, kept across calls to tell
            // scrolling down from scrolling up.
            int lastFirstVisibleItem;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Moving down the list slides topView up by its own height, out of sight; moving
                // back up returns it to 0; an unchanged position leaves it where it is.
                if (firstVisibleItem > lastFirstVisibleItem) {
                    ViewHelper.setTranslationY(topView, -topView.getHeight());
                } else if (lastFirstVisibleItem > firstVisibleItem) {
                    ViewHelper.setTranslationY(topView, 0);
                }
                lastFirstVisibleItem = firstVisibleItem;
                // Position 4 counts the spacer header added by addListHeader as position 0; the
                // visibility checks skip redundant setVisibility calls on every scroll tick.
                if (firstVisibleItem >= 4) {
                    if (backTopView.getVisibility() != View.VISIBLE) {
                        backTopView.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (backTopView.getVisibility() != View.GONE) {
                        backTopView.setVisibility(View.GONE);
                    }
                }
            }
        });
    }


    @Override
    public void initData() {
        // The adapter is built over the still-empty filterList; searchResultListener fills that
        // list later and notifies this adapter.
        filterAdapter = new GoodsFilterAdapter(filterRootLayout, filterList);
        filterRecyclerView.setAdapter(filterAdapter);

        if (activity.getIntent() != null) {
            Bundle extras = activity.getIntent().getExtras();
            if (extras != null) {
                keyword = extras.getString("keyword", "");//搜索关键字
                shopId = extras.getString("shopId", "");//店铺id
                categoryId = extras.getString("categoryId", "");//品类id
                searchFrom = extras.getString("searchFrom", "search");
                // Type values are string indexes; "0" to "2" match the first three radio buttons
                // by child position, and syncFilterUi treats 3 or more as price sort.
                type = extras.getString("type", "0");//综合(0),销量(1),新品(2),其余为价格排序
                orderType = extras.getString("orderType", "");//价格排序
                viewType = extras.getInt("viewType", 0);//浏览类型，小图0，大图1(预留)
                fromCategory = extras.getBoolean("fromGategory",false);//是否从分类页进入
                cityCode = extras.getString("cityCode");
                platformCode = extras.getString("platformCode");
                businessType = extras.getString("businessType");
                purchaseMode = extras.getString("purchaseMode");
            }
        }
        // The cast and the format call sit in a try so that a failure only prints a stack trace
        // and the page still loads.
        try {
            ((GoodsSearchActivity)activity).setKeyword(String.format(activity.getString(R.string.cshop_lsy_common_buried_point),activity.getString(R.string.cshop_statistics_search_result_pageid),activity.getString(R.string.cshop_statistics_search_result_pagetitle),shopId)+"keyword:"+keyword);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Type "3" is skipped because the radio group has no button for the price sort; checking a
        // button here runs onCheckedChanged at once, which may reset the price arrow and start a
        // search.
        if(!TextUtils.isEmpty(type)&&!type.equals("3")){
            ((RadioButton) titleRadioGroup.getChildAt(Integer.parseInt(type))).setChecked(true);
        }
        searchEdit.setText(keyword);
        if ("category".equals(searchFrom)) {
            topTypeLayout.setVisibility(View.VISIBLE);
            searchValue = categoryId;
        } else {
            topTypeLayout.setVisibility(View.VISIBLE);
            searchValue = keyword;
        }
        userId = activity.getUserNum();

        // The controls are synced from the intent values before the first query, so
        // refreshGoodsList builds its adapter from the state the intent asked for.
        syncFilterUi();
        refreshGoodsList();
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        if (vId == R.id.img_btn_search_back) {//返回
            activity.finish();

        } else if (vId == R.id.view_classify) {//分类点击进入搜索首页
            activity.finish();

        } else if (vId == R.id.search_edit) {//点击搜索框，关闭该页面
            activity.finish();

        } else if (vId == R.id.layout_price) {//价格排序
            // Clearing the group calls onCheckedChanged with -1, which neither resets the price
            // arrow nor searches; priceSortSelected is set only after that call.
            titleRadioGroup.clearCheck();
            priceSortSelected=true;
            priceView.setTextColor(ContextCompat.getColor(activity, R.color.cshop_color_ff5500));
            // Each tap flips the arrow: state 1 becomes 0 with the down icon, state 0 becomes 1
            // with the up icon.
            switch (priceSortState) {
                case 1://价格降序向下箭头
                    priceSortState = 0;
                    orderType = "";
                    priceSortIcon.setImageResource(R.drawable.cshop_ic_price_sort_down);
                    break;
                case 0://价格升序向上箭头
                    priceSortState = 1;
                    orderType = "";
                    priceSortIcon.setImageResource(R.drawable.cshop_ic_price_sort_up);
                    break;
                default:
                    break;
            }
            search("", orderType);

        } else if (vId == R.id.iv_back_top) {//返回顶部
            // Position 0 is the spacer header, so this shows the list from its very top.
            goodsListView.getListView().setSelection(0);
            backTopView.setVisibility(View.GONE);
            //发送取消事件，停止列表滚动
            goodsListView.getListView().dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(),
                    SystemClock.uptimeMillis(), MotionEvent.ACTION_CANCEL, 0, 0, 0));
        } else if (vId == R.id.layout_filter) {//筛选抽屉
            filterDrawer.openDrawer(Gravity.END);

        } else if (vId == R.id.btn_goods_filter_reset) {//筛选——重置
            // Only unchecks the values and clears filterParams; the list is not queried again
            // until a confirm.
            resetFilters();

        } else if (vId == R.id.btn_goods_filter_confirm) {//筛选——确认
            applyFilters();
        } else if (vId == R.id.iv_cart_float) {
            ShopNavigator.openShopHome(activity);
        } else if (vId == R.id.layout_cart) {
            ShopNavigator.openShopHome(activity);
        }
    }

    private final SuningNetTask.OnResultListener searchResultListener = new SuningNetTask.OnResultListener() {
        @Override
        public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
            try {
                // A failed result, or one whose data is not a GoodsSearchResult, leaves the screen
                // unchanged; a cast error is caught below and printed.
                if (result.isSuccess()) {
                    if (result.getData() == null) {//商品列表无数据
                        goodsListView.showEmptyTips(R.string.cshop_search_error_tips_one);
                    } else {
                        GoodsSearchResult data = (GoodsSearchResult) result.getData();

                        // The size check means filters come from the first response that carries
                        // them; later searches, such as those run by a filter confirm, do not
                        // replace the user's selections.
                        if (filterList.size() == 0) {//只有首次加载时才填充筛选项
                            filterList.addAll(data.getFilters());
                            filterAdapter.notifyDataSetChanged();
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    private void refreshGoodsList() {
        // A new adapter is built on each call from the current field values, so every call is a
        // new query; searchResultListener is passed in to get the filter data back.
        goodsAdapter = new GoodsAdapter(activity, viewType, searchFrom, shopId, searchValue, type, orderType, filterParams
                , cityCode, userId, platformCode, businessType, purchaseMode, searchResultListener);
        goodsListView.setAdapter(goodsAdapter);
        goodsAdapter.setItemClickListener(goodsClickListener);
    }

    //点击搜索
    private final TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            switch (actionId) {
                case EditorInfo.IME_ACTION_SEARCH:
                    // The query reuses searchValue, which is set once in initData; returning false
                    // lets the default editor handling still run.
                    refreshGoodsList();
                    break;
            }
            return false;
        }
    };

    private void search(String type, String orderType) {
        // The fields are overwritten before refreshGoodsList, which reads them when it builds the
        // adapter.
        this.type = type;
        this.orderType = orderType;
        refreshGoodsList();
    }

    private void resetPriceSort() {
        // Only the arrow and the text colour are reset; orderType is left as it is.
        priceSortState = 0;
        priceSortIcon.setImageResource(R.drawable.cshop_ic_price_sort_normal);
        priceView.setTextColor(ContextCompat.getColor(activity, R.color.cshop_color_222222));
    }

    //商品列表单击处理
    private final ViewEventAdapter goodsClickListener = new ViewEventAdapter() {
        @Override
        public <T> void onViewEvent(View view, int index, T data) {
            try {
                String sendId = "";
                if (data != null) {
                    // The pscode is preferred and the pcode is the fallback when pscode is empty;
                    // a null item opens the detail page with an empty id.
                    sendId = TextUtils.isEmpty(((GoodsEntity) data).getPscode()) ?
                            ((GoodsEntity) data).getPcode() : ((GoodsEntity) data).getPscode(); //获取sendId
                }
                ShopNavigator.openCommodityDetail(activity, shopId, sendId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onViewClick(View view, String tag) {
            // The tag from the clicked view is passed through to the navigator together with the
            // shop id; the request code is passed as is.
            ShopNavigator.openCommodityWithRequest(activity, 131074, tag, shopId);
        }
    };

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // -1 arrives only from clearCheck, as in the price click and syncFilterUi; any real check
        // means a radio sort now wins over the price sort.
        if (checkedId != -1) {
            priceSortSelected = false;
        }
        //选中标题栏分类时重置价格排序
        if (!priceSortSelected && checkedId != -1) {
            resetPriceSort();
        }
        if (checkedId == R.id.rb_all) {//综合
            search("", "");
        } else if (checkedId == R.id.rb_sale) {//销量
            search("", "");
        } else if (checkedId == R.id.rb_new) {//新品
            search("", "");
        }

    }

    /**
     * Hands the current sort type, price order and list mode back to the caller, so its controls
     * can match this page.
     */
    public void finishWithResult() {
        Intent intent = new Intent();
        Bundle b = new Bundle();
        b.putString("type", type);
        b.putString("orderType", orderType);
        b.putInt("viewType", viewType);
        intent.putExtras(b);
        activity.setResult(65537, intent);
        activity.finish();
    }

    @Override
    public void onBackPressed() {
        finishWithResult();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onDestroyView() {

    }

    //同步筛选view
    private void syncFilterUi() {
        // orderType is kept here and written back in the price branch, so that branch ends with
        // orderType as it was on entry.
        String savedOrderType = orderType;
        //orderType -->priceSortState
        switch (orderType) {
            case "1":
                priceSortState = 0;
                priceSortIcon.setImageResource(R.drawable.cshop_ic_price_sort_down);
                break;
            case "0":
                priceSortState = 1;
                priceSortIcon.setImageResource(R.drawable.cshop_ic_price_sort_up);
                break;
            default:
                priceSortState = 0;
                priceSortIcon.setImageResource(R.drawable.cshop_ic_price_sort_normal);
                break;
        }
        //type -->checked
        int pos = Integer.parseInt(type);
        // Positions 0 to 2 are radio children; for example type "4" clears the group and shows the
        // price text as selected instead.
        if (pos < 3) {
            ((RadioButton) titleRadioGroup.getChildAt(pos)).setChecked(true);
            priceView.setTextColor(ContextCompat.getColor(activity, R.color.cshop_color_222222));
        } else {
            priceSortSelected = true;
            titleRadioGroup.clearCheck();
            orderType = savedOrderType;
            priceView.setTextColor(ContextCompat.getColor(activity, R.color.cshop_color_ff5500));
        }

        //viewType -->listviewSwitchBtn
        if (viewType == 0) {
            listModeCheckBox.setChecked(false);
        } else if (viewType == 1) {
            listModeCheckBox.setChecked(true);
        }
    }

    private void addListHeader() {
        headerView = new View(activity);
        // The header is a blank 89dp view; it shifts all item positions by one, which the scroll
        // logic and back-to-top rely on.
        AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(activity, 89F));
        headerView.setLayoutParams(layoutParams);
        goodsListView.getListView().addHeaderView(headerView);
    }


    private void applyFilters() {
        // The snapshot and its suppress flag are set before the drawer closes, so onDrawerClosed
        // keeps the confirmed selection instead of restoring the old one.
        backupFilters();
        filterDrawer.closeDrawers();

        // With no filters loaded there is nothing to encode; the drawer closes and filterParams
        // and the list stay as they were.
        if (!filterList.isEmpty()) {
            filterParams = "";

            //生成筛选参数
            for (GoodsFilter parent : filterList) {
                if (parent == null) {
                    continue;
                }

                String fieldName = parent.getFieldName();
                String filterVal = "";

                if (parent.getValues() != null) {
                    for (GoodsFilterValue child : parent.getValues()) {
                        if (child != null && child.isChecked()) {
                            filterVal += child.getValue() + "!!!";
                        }
                        //价格只取第一项
                        if("price".equals(fieldName)){
                            break;
                        }
                    }
                }

                // A field with no checked values ends with an empty string and adds nothing to
                // filterParams.
                if (filterVal.endsWith("!!!")) {//过滤掉末尾的!!!
                    filterVal = filterVal.substring(0, filterVal.length() - 3);
                    filterParams += fieldName + ":" + filterVal + ",";
                }
            }

            if (filterParams.endsWith(",")) {//过滤掉末尾的,
                filterParams = filterParams.substring(0, filterParams.length() - 1);
            }

            // Reruns the query with the current sort, so the new filterParams reach a new adapter.
            search(type, orderType);
        }
    }

    //保持筛选-------------------------------------------
    private void backupFilters() {
        // Marks the next drawer close as a confirm; onDrawerOpened clears the mark again.
        suppressDrawerReload = true;
        savedFilterList.clear();
        try {
            // If the copy throws, savedFilterList stays empty, and a later close without a confirm
            // will then reset all filters.
            savedFilterList.addAll(CopyUtils.deepCopy(filterList));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    //筛选抽屉状态监听----------------------------------------
    private final DrawerLayout.DrawerListener drawerListener = new DrawerLayout.SimpleDrawerListener() {
        @Override
        public void onDrawerOpened(View drawerView) {
            // Each open starts unconfirmed, so closing by swipe or tapping outside counts as a
            // cancel.
            suppressDrawerReload = false;
        }

        @Override
        public void onDrawerClosed(View drawerView) {
            // Hides the keyboard, which may have been opened by an input inside the drawer.
            activity.hideSoftInput(drawerView);

            if (!suppressDrawerReload) {
                // With no confirmed snapshot yet, a cancel unchecks everything instead of
                // restoring.
                if (savedFilterList.isEmpty()) {
                    resetFilters();
                } else {
                    filterList.clear();
                    try {
                        filterList.addAll(CopyUtils.deepCopy(savedFilterList));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            // Runs after every close, confirmed or not, so the drawer shows the final state of
            // filterList.
            filterAdapter.notifyDataSetChanged();

        }
    };

    private void resetFilters() {
        // Before the first result loads, filterList is empty and a reset does nothing, not even
        // clear filterParams.
        if (!filterList.isEmpty()) {
            filterParams = "";
            for (GoodsFilter parent : filterList) {
                if (parent == null){
                    continue;
                }

                if (parent.getValues() != null) {
                    for (GoodsFilterValue child : parent.getValues()) {
                        if (child != null && child.isChecked()) {
                            child.setChecked(false);
                        }
                    }
                }
            }
            filterAdapter.notifyDataSetChanged();
        }
    }
}
