/*
 * Shows a paged product search result list with sort tabs, a right-side filter drawer, an optional
 * horizontal category strip and a cart count badge. onCreateView reads the arguments and binds the
 * views, then loadData builds the request and asks the presenter for goods and filter labels. The
 * show* overrides take the responses and switch between the content, empty and error layouts while
 * updating the list footer. The inherited searchRequest is shared state: sort tabs, category
 * buttons, the filter drawer and scroll paging each reset or advance its page number before
 * calling requestData or loadMore. hasMore and loadingMore gate scroll-triggered paging, and
 * searchBarVisible with scrollOffset decide when the search bar slides away or back.
 */
package com.mivaro.mobile.lsy.cmmdty.search.list.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mivaro.mobile.ebuy.snsdk.cache.ImageLoader;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.lsy.base.presenter.BaseFragmentPresenter;
import com.mivaro.mobile.lsy.base.service.sale.model.PSCShopCartNumResp;
import com.mivaro.mobile.lsy.base.statistics.StatisticsReporter;
import com.mivaro.mobile.lsy.base.util.EmptyUtils;
import com.mivaro.mobile.lsy.cmmdty.detail.constants.CommodityDetailConstants.ActivityJumpCode;
import com.mivaro.mobile.lsy.cmmdty.search.R;
import com.mivaro.mobile.lsy.cmmdty.search.SearchNavigator;
import com.mivaro.mobile.lsy.cmmdty.search.common.config.RouteConfig;
import com.mivaro.mobile.lsy.cmmdty.search.list.adapter.GoodsDividerDecoration;
import com.mivaro.mobile.lsy.cmmdty.search.list.adapter.GoodListAdapter;
import com.mivaro.mobile.lsy.cmmdty.search.list.config.layout.ListLayoutConfig;
import com.mivaro.mobile.lsy.cmmdty.search.list.config.abtest.AbTestConfig;
import com.mivaro.mobile.lsy.cmmdty.search.list.helper.LabelFilterUtils;
import com.mivaro.mobile.lsy.cmmdty.search.list.helper.SearchStatUtils;
import com.mivaro.mobile.lsy.cmmdty.search.list.model.CategoryListFacade;
import com.mivaro.mobile.lsy.cmmdty.search.list.model.EmSearchType;
import com.mivaro.mobile.lsy.cmmdty.search.list.model.GSCategoryBeanResp;
import com.mivaro.mobile.lsy.cmmdty.search.list.model.LabelListResp;
import com.mivaro.mobile.lsy.cmmdty.search.list.model.PSCGoodStandard;
import com.mivaro.mobile.lsy.cmmdty.search.list.model.PSCGoodsModel;
import com.mivaro.mobile.lsy.cmmdty.search.list.model.PSCSearchParameter;
import com.mivaro.mobile.lsy.cmmdty.search.list.model.StandardParams;
import com.mivaro.mobile.lsy.cmmdty.search.list.presenter.SearchResultPresenter;
import com.mivaro.mobile.lsy.cmmdty.search.list.view.CategoryPopupWindow;
import com.mivaro.mobile.lsy.cmmdty.search.list.view.TextCheckBox;
import com.mivaro.mobile.lsy.cmmdty.search.list.view.customrecycelview.HeaderFooterAdapter;
import com.mivaro.mobile.lsy.cmmdty.search.list.view.customrecycelview.WrapRecyclerView;
import com.mivaro.mobile.util.ClickGuard;

import java.util.ArrayList;
import java.util.List;

/**
 * Pc搜索结果页
 */
public class SearchResultFragment2 extends SearchListBaseFragment {
    /**
     * Inflater taken from the host activity in onCreateView; used for the list header, the footer
     * and the category tabs.
     */
    private LayoutInflater inflater;
    /**
     * Created in onCreateView and released in onDestroy.
     */
    private ImageLoader imageLoader;
    /**
     * The host activity, captured in onCreateView; the view helpers here read it, so they assume
     * onCreateView has already run.
     */
    private Context context;
    /**
     * Hosts filterLayout as its right-gravity drawer; the filter tab opens it and a confirmed
     * filter closes it.
     */
    private DrawerLayout drawerLayout;
    private WrapRecyclerView recyclerView;
    /**
     * Together with goodsLayout, exactly one of these is made visible by showErrorView,
     * showEmptyView or showContentView.
     */
    private LinearLayout errorLayout, emptyLayout;
    /**
     * footerStateText, bottomText and the state row all live inside footerView, the list footer.
     */
    private TextView remarkText, refreshText, footerStateText, bottomText;
    private ImageView backButton, cartIcon, cartNumIcon, categoryArrow, scanIcon, upToTopIcon;
    private View arrowShadow;
    private TextView searchText, cartNumText, allCategoryText;
    private ProgressBar footerProgress;
    private RelativeLayout cartLayout, goodsLayout, stateLayout;
    /**
     * headerViewWithCategory is the list header when there is more than one category; headerView
     * is used otherwise and after reloadWithParameter.
     */
    private LinearLayout headerView, headerViewWithCategory, footerView, searchLayout,
            cateListLayout, searchBar, headViewContent;
    /**
     * Rebuilt each time the category arrow is tapped.
     */
    private CategoryPopupWindow categoryPopup;
    /**
     * Holds one RadioButton per category, each with its view id set to its category index, so
     * checkedId in onCheckedChanged is read as an index into categoryFacade.
     */
    private RadioGroup cateGroup;
    private HorizontalScrollView cateScroll;
    //列表筛选
    private TextCheckBox defaultSortCheck, saleSortCheck, priceSortCheck;
    private TextView filterText;
    private FilterLayout filterLayout;
    /**
     * Span count 1, so the grid lays items out as a single column; position 0 is the header added
     * by initRecycler.
     */
    private GridLayoutManager layoutManager;
    private GoodListAdapter adapter;
    private HeaderFooterAdapter wrapAdapter;
    /**
     * True while the current page number is below the totalPages of the last response; the scroll
     * listener only calls loadMore when it is set.
     */
    private boolean hasMore;
    /**
     * Set by loadMore and cleared by showGoodsList, showLoading and hideLoading; while set,
     * scrolling does not start another next-page request.
     */
    private boolean loadingMore;
    /**
     * selectedCate is the index of the checked category tab; searchType is the resultType of the
     * last goods response and is passed into the tracking events.
     */
    private int selectedCate, searchType;
    /**
     * Filter labels shown in the drawer; replaced by showLabelList or a confirmed filter, cleared
     * on a category switch and by resetState.
     */
    private ArrayList<LabelListResp.LabelResultVo> labelResults = new ArrayList();
    /**
     * Vertical scroll accumulated since the search bar last toggled; the bar toggles once it
     * passes 10 pixels in the relevant direction.
     */
    private int scrollOffset = 0;
    /**
     * Whether the search bar is at its resting position; kept in step with every showSearchBar and
     * hideSearchBar call.
     */
    private boolean searchBarVisible = true;

    /**
     * Delegates to dispatchSearchType, which builds a SearchResultPresenter with this fragment as
     * its view.
     */
    @Override
    public SearchResultPresenter createPresenter() {
        return dispatchSearchType();
    }

    /**
     * 创建搜索结果 presenter
     */
    public SearchResultPresenter dispatchSearchType() {
        return new SearchResultPresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.lsy_search_act_psc_search_result, container, false);
        context = getActivity();
        imageLoader = new ImageLoader(context);
        this.inflater = LayoutInflater.from(context);
        readArguments();
        bindViews(view);
        loadData();
        return view;
    }

    /**
     * With more than one category, no goods request is sent from here; checking a category button
     * in searchByDistributor fires onCheckedChanged, and that sends the request. With zero or one
     * category, requestData sends it directly.
     */
    private void loadData() {
        buildSearchRequest();
        // Sort codes used in this file: "1" default, "2" sales, "3" price ascending, "4" price
        // descending. A sales sort is routed through onClick so the tab state, page reset and
        // request are set together; saleSortCheck starts unchecked, so the click does take effect.
        if ("2".equals(searchRequest.getSort())) {
            onClick(saleSortCheck);
        } else {
            if (categoryFacade == null || categoryFacade.catSize() <= 1) {
                requestData();
            }
        }

        // Labels are requested on every path, separately from the goods request.
        presenter.loadLabelSearch(searchRequest);
    }

    @Override
    protected void onKeywordSearch(String keyword) {
        searchText.setText(keyword);
        cateListLayout.setVisibility(View.GONE);
        if (adapter != null) {
            adapter.setSourceTag(keyword);
        }
    }

    @Override
    protected void onDistributorSearch(String distributorCode) {
        searchText.setText("");
        if (adapter != null) {
            adapter.setSourceTag(distributorCode);
        }
        cateListLayout.setVisibility(View.GONE);
    }

    @Override
    protected void onInShopSearch(String cityName, String shopName) {
        searchText.setText(cityName);
        if (adapter != null) {
            adapter.setSourceTag(!TextUtils.isEmpty(cityName) ? cityName : shopName);
        }
        cateListLayout.setVisibility(View.GONE);
    }

    @Override
    protected void onCategorySearch(String categoryName) {
        searchText.setHint(R.string.lsy_search_goodes_list_category_search_hint);
        searchByKeyword(categoryName);
    }

    /**
     * The strip appears only with more than one category. A blank keyword falls back to the first
     * category's name, so tab 0 becomes checked when that name is non-empty; e.g. keyword "" with
     * 3 categories selects index 0.
     */
    private void searchByKeyword(String keyword) {
        if (categoryFacade != null && categoryFacade.catSize() > 1) {
            cateListLayout.setVisibility(View.VISIBLE);
            if (EmptyUtils.isBlank(keyword)) {
                keyword = categoryFacade.getCategoryName(0);
            }
            searchByDistributor(keyword);
        } else {
            //搜索类目完毕之后隐藏当前布局
            cateListLayout.setVisibility(View.GONE);
        }
    }

    /**
     * When offline on page 1, the error layout replaces the list and its refresh text retries.
     * When offline on a later page, only a toast appears and the loaded items stay. When online,
     * the current request is sent as is, so callers must set the page number and sort first.
     */
    private void requestData() {
        if (!isNetworkAvailable3()) {
            if (searchRequest.getPageNum() == 1) {
                //无网
                showErrorView();
            } else {
                showToast(getString(R.string.network_withoutnet));
            }
        } else {
            presenter.loadSearchGoodsSilently(searchRequest);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isLoggedIn() && !TextUtils.isEmpty(getAccountInfoService().getUserId())) {
            presenter.loadShopCartCount();
        }
    }

    /**
     * Inflates one tab per category with its view id set to the index i. Categories whose name is
     * empty are inflated but never added to the group.
     */
    private void searchByDistributor(String distributorName) {
        // The tab background drawable comes from the current list layout style.
        int catTabSelectable = new ListLayoutConfig().getStyle().getCategoryTabBackground();
        for (int i = 0; i < categoryFacade.catSize(); i++) {
            RadioButton cateButton = (RadioButton) inflater
                    .inflate(R.layout.lsy_search_view_tab_cate, null);
            cateButton.setBackgroundResource(catTabSelectable);
            cateButton.setId(i);
            String cateName = categoryFacade.getCategoryName(i);
            if (!TextUtils.isEmpty(cateName)) {
                cateButton.setText(cateName);
                RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Dimensions are converted to pixels; the 28px value serves as both the left
                // margin and the horizontal padding, and the 5px value as the vertical padding.
                int margin = (int) getResources().getDimension(R.dimen.public_space_28px);
                int margin2 = (int) getResources().getDimension(R.dimen.public_space_5px);
                params.setMargins(margin, 0, 0, 0);
                cateButton.setPadding(margin, margin2, margin, margin2);
                cateGroup.addView(cateButton, params);
                // Matching is by exact name. Checking the matching tab after it is added to the
                // group fires onCheckedChanged, which runs the category search.
                if (distributorName.equals(cateName)) {
                    selectedCate = i;
                    cateButton.setChecked(true);
                } else {
                    cateButton.setChecked(false);
                }
            }
        }
        // Centering the checked tab needs measured button positions, so it waits for the next
        // layout pass.
        listenCategoryLayout();
    }

    /**
     * Uses a one-shot layout listener that removes itself on its first call, centres the selected
     * tab and then decides whether the expand arrow is needed. The arrow is shown when the group
     * is wider than the screen width minus 128 px; e.g. a 1080 px screen with a 1000 px group
     * gives 1000 > 952, so the arrow and its shadow appear. The narrow branch hides only the
     * arrow.
     */
    private void listenCategoryLayout() {
        DisplayMetrics metric = context.getResources().getDisplayMetrics();
        final int screenWidth = metric.widthPixels;
        cateGroup.getViewTreeObserver()
                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        cateGroup.getViewTreeObserver()
                                .removeGlobalOnLayoutListener(this);
                        scrollToCategory(selectedCate);
                        if (cateGroup.getWidth() <= screenWidth - 128) {
                            //小于整个屏幕宽度的时候，
                            categoryArrow.setVisibility(View.GONE);
                        } else {
                            //大于整个屏幕宽度的时候
                            categoryArrow.setVisibility(View.VISIBLE);
                            arrowShadow.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    /**
     * Looks up every view, builds the list in initRecycler and routes all clicks and category
     * checks to this fragment. initRecycler needs headerView, headerViewWithCategory and
     * footerView, so they are inflated before it runs.
     */
    private void bindViews(View view) {
        // Sets up the drawer and its filter callback before anything else.
        initViews(view);

        errorLayout = (LinearLayout) view.findViewById(R.id.main_error_ll);
        emptyLayout = (LinearLayout) view.findViewById(R.id.main_no_goods);
        remarkText = (TextView) view.findViewById(R.id.tv_remark);
        refreshText = (TextView) view.findViewById(R.id.tv_refresh);
        goodsLayout = (RelativeLayout) view.findViewById(R.id.rel_goods);
        searchBar = (LinearLayout) view.findViewById(R.id.lin_search_bar);
        searchLayout = (LinearLayout) view.findViewById(R.id.search_layout);
        backButton = (ImageView) view.findViewById(R.id.product_back);
        searchText = (TextView) view.findViewById(R.id.product_search);
        recyclerView = (WrapRecyclerView) view.findViewById(R.id.product_list_view);
        // Inflated without a parent; initRecycler attaches them to the list as header or footer.
        headerView = (LinearLayout) inflater.inflate(R.layout.lsy_search_act_psc_header_view,
                null);
        headerViewWithCategory = (LinearLayout) inflater
                .inflate(R.layout.lsy_search_act_psc_header_view_1, null);//category

        footerView = (LinearLayout) inflater.inflate(R.layout.lsy_search_act_psc_footer_view, null);

        footerStateText = (TextView) footerView.findViewById(R.id.tv_state);

        footerProgress = (ProgressBar) footerView.findViewById(R.id.pb_state);

        stateLayout = (RelativeLayout) footerView.findViewById(R.id.rel_state);

        bottomText = (TextView) footerView.findViewById(R.id.tv_bottom);
        headViewContent = (LinearLayout) view.findViewById(R.id.head_view_content);

        // The sort tabs and the filter text are found inside head_view_content of the fragment
        // layout, not inside the list header views.
        saleSortCheck = (TextCheckBox) headViewContent.findViewById(R.id.floating_sale_sort);
        defaultSortCheck = (TextCheckBox) headViewContent.findViewById(R.id.floating_default_sort);
        priceSortCheck = (TextCheckBox) headViewContent.findViewById(R.id.floating_price_sort);

        filterText = (TextView) headViewContent.findViewById(R.id.tv_filter);

        cartLayout = (RelativeLayout) view.findViewById(R.id.rl_goods_cart);
        //是否显示购物车
        if (!new AbTestConfig().getConfig().showCart()) {
            cartLayout.setVisibility(View.GONE);
        }

        cartIcon = (ImageView) view.findViewById(R.id.iv_goods_cart);

        cartNumText = (TextView) view.findViewById(R.id.tv_cart_nums);
        cartNumIcon = (ImageView) view.findViewById(R.id.iv_cart_nums);
        upToTopIcon = (ImageView) view.findViewById(R.id.up_to_top);

        cateListLayout = (LinearLayout) view.findViewById(R.id.lin_cate_list);
        cateGroup = (RadioGroup) view.findViewById(R.id.rg_cate);

        allCategoryText = (TextView) view.findViewById(R.id.all_category);
        cateScroll = (HorizontalScrollView) view.findViewById(R.id.hs_cate);
        categoryArrow = (ImageView) view.findViewById(R.id.iv_category_right_down);
        arrowShadow = view.findViewById(R.id.icon_arrow_left_shadow);
        scanIcon = (ImageView) view.findViewById(R.id.iv_scan);

        initRecycler();

        refreshText.setOnClickListener(this);
        backButton.setOnClickListener(this);
        searchText.setOnClickListener(this);
        cartLayout.setOnClickListener(this);
        categoryArrow.setOnClickListener(this);
        upToTopIcon.setOnClickListener(this);

        defaultSortCheck.setOnClickListener(this);
        saleSortCheck.setOnClickListener(this);
        priceSortCheck.setOnClickListener(this);
        filterText.setOnClickListener(this);

        cateGroup.setOnCheckedChangeListener(this);
        scanIcon.setOnClickListener(this);
        // The default tab starts checked; loadData may still switch to the sales tab.
        defaultSortCheck.setChecked(true);
        // The badge reacts to any text set on cartNumText, including text set by showShopCartNum.
        cartNumText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text or "0" hides the badge. Otherwise the background depends on the digit
                // count: one digit uses the small one, two the medium one, three the large one.
                // Four or more digits are replaced by "999". For example "1234" becomes "999", the
                // watcher runs again for "999" and picks the three-digit background.
                String text = s.toString();
                if (!TextUtils.isEmpty(text) && !"0".equals(text)) {
                    cartNumText.setVisibility(View.VISIBLE);
                    cartNumIcon.setVisibility(View.VISIBLE);
                    int charCount = text.length();
                    if (charCount < 2) {
                        //小于两位数
                        cartNumIcon.setImageDrawable(context.getResources()
                                .getDrawable(R.mipmap.lsy_search_bg_cart_nums_one));
                    } else if (charCount < 3) {
                        //小于三位数
                        cartNumIcon.setImageDrawable(context.getResources()
                                .getDrawable(R.mipmap.lsy_search_bg_cart_nums_two));
                    } else if (charCount < 4) {
                        cartNumIcon.setImageDrawable(context.getResources()
                                .getDrawable(R.mipmap.lsy_search_bg_cart_nums_more));
                    } else {
                        cartNumText.setText("999");
                        cartNumIcon.setImageDrawable(context.getResources()
                                .getDrawable(R.mipmap.lsy_search_bg_cart_nums_more));
                    }
                } else {
                    cartNumText.setVisibility(View.GONE);
                    cartNumIcon.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * When a filter is confirmed, this closes the drawer and tracks the label list as it stood
     * before the new one is applied. It then returns to page 1 and applies the labels only when
     * the list is non-empty, so an empty list keeps the previous labelResults. A price range is
     * applied only when exactly two values arrive: {"10","50"} sets low 10 and high 50, while null
     * or one value keeps the previous bounds.
     */
    private void initViews(View view) {
        drawerLayout = (DrawerLayout) view.findViewById(R.id.drawer_layout);
        filterLayout = (FilterLayout) view.findViewById(R.id.layout_filter);
        filterLayout.setCallback(new FilterLayout.FilterCallback() {
            @Override
            public void onFilter(ArrayList<LabelListResp.LabelResultVo> labels, String[] valueIds) {
                drawerLayout.closeDrawer(Gravity.RIGHT);
                if (searchRequest != null) {
                    StatisticsReporter.trackClick(RouteConfig.getInstance().format(RouteConfig.getInstance().filterConfirmEvent
                            , searchRequest.getLabelList(), EmSearchType
                                    .getEmSearchType(searchParameter.getSearchType()).val
                            , searchParameter.getKeyword(), searchType));
                    searchRequest.reSetPageNum();
                    if (EmptyUtils.isNotEmpty(labels)) {
                        labelResults = labels;
                        setLabelList(labels);
                    }
                    if (valueIds != null && valueIds.length == 2) {
                        searchRequest.setLowPrice(valueIds[0]);
                        searchRequest.setHighPrice(valueIds[1]);
                    }
                    requestData();
                }
            }
        });
    }

    /**
     * Wraps GoodListAdapter in HeaderFooterAdapter so one header sits before the products and the
     * footer after them. The category count from searchParameter picks which header is used.
     * categoryFacade is created here, so code that reads it must run after bindViews.
     */
    private void initRecycler() {
        layoutManager = new GridLayoutManager(context, 1);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new GoodListAdapter(context, this, isCategorySearch());

        wrapAdapter = new HeaderFooterAdapter(adapter);
        wrapAdapter.attachRecyclerView(recyclerView);
        // Adds dividers between goods cells.
        recyclerView.addItemDecoration(new GoodsDividerDecoration(getActivity(), 1));
        recyclerView.setAdapter(wrapAdapter);
        categoryFacade = new CategoryListFacade(searchParameter.getCateList());

        if (categoryFacade.catSize() > 1) {
            //分类数量大于1的时候要显示
            recyclerView.addHeaderView(headerViewWithCategory);
        } else {
            recyclerView.addHeaderView(headerView);
        }
        recyclerView.addFooterView(footerView);

        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // The up-to-top button is updated only when scrolling stops. It appears once the
                // last visible wrapped position, with the header counted, is 10 or more.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //回到顶端按钮显示的条件
                    if (layoutManager.findLastVisibleItemPosition() >= 10) {
                        upToTopIcon.setVisibility(View.VISIBLE);
                    } else {
                        upToTopIcon.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Position 0 is the header, and while it is visible the search bar is always
                // shown.
                int firstPosition = layoutManager.findFirstVisibleItemPosition();
                if (firstPosition == 0) {
                    if (!searchBarVisible) {
                        showSearchBar();
                        searchBarVisible = true;
                    }
                } else {
                    // Hiding needs more than 10 px of downward scroll. Showing it again away from
                    // the top needs more than 10 px upward with first visible position 1. For
                    // example, with the bar shown, dy 6 and then 7 make the offset 13, and the
                    // next onScrolled hides the bar and resets the offset to 0.
                    if (scrollOffset > 10 && searchBarVisible) {
                        hideSearchBar();
                        searchBarVisible = false;
                        scrollOffset = 0;
                    } else if (scrollOffset < -10 && !searchBarVisible && firstPosition == 1) {
                        showSearchBar();
                        searchBarVisible = true;
                        scrollOffset = 0;
                    }
                }

                // Only movement toward a toggle accumulates: downward while the bar is shown and
                // upward while it is hidden. Movement the other way is ignored, not subtracted.
                if ((searchBarVisible && dy > 0) || (!searchBarVisible && dy < 0)) {
                    scrollOffset += dy;
                }

                SuningLog.e(tag, "onScrolled: dx" + dx + "" + dy);
                // Prefetches when the last visible position is within 9 of the wrapped item count,
                // with the header and footer included, while scrolling down, with no load in
                // flight and more pages left. For example, with 30 wrapped items it triggers once
                // position 21 is visible.
                if (layoutManager.findLastVisibleItemPosition() >= layoutManager.getItemCount() - 9) {
                    if (dy > 0) {//向下滑动的时候
                        if (!loadingMore) {
                            if (hasMore) {
                                loadMore();
                            }
                        }
                    }
                }
            }

        });
    }

    /**
     * Handles offline the same way as requestData. The page number is advanced only when online,
     * so a later attempt asks for the same page again. loadingMore is set before the request and
     * cleared by the response callbacks.
     */
    private void loadMore() {
        if (!isNetworkAvailable3()) {
            if (searchRequest.getPageNum() == 1) {
                //无网
                showErrorView();
            } else {
                showToast(getString(R.string.network_withoutnet));
            }
        } else {
            searchRequest.pageNumPlus();
            loadingMore = true;
            presenter.loadSearchGoods(searchRequest, true);
        }
    }

    /**
     * Slides the bar up by the search layout's height over 500 ms; a translation does not change
     * the bar's layout space.
     */
    private void hideSearchBar() {
        searchBar.animate().translationY(-searchLayout.getHeight()).setDuration(500).start();
    }

    private void showSearchBar() {
        searchBar.animate().translationY(0).setDuration(500).start();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.product_back) {
            // finish only schedules closing, so the tracking calls that follow still run.
            getActivity().finish();
            StatisticsReporter.trackClick(RouteConfig.getInstance().backEvent);
            if (isCategorySearch()) {
                SearchStatUtils.logFormatted(RouteConfig.getInstance().categoryBackLog, new Object[]{});
            } else {
                SearchStatUtils.logFormatted(RouteConfig.getInstance().searchBackLog, new Object[]{});
            }
        } else if (v.getId() == R.id.tv_refresh) {
            // Retries with the current request unchanged.
            requestData();
            if (isCategorySearch()) {
                SearchStatUtils.logFormatted(RouteConfig.getInstance().categoryRefreshLog, new Object[]{});
            } else {
                SearchStatUtils.logFormatted(RouteConfig.getInstance().searchRefreshLog, new Object[]{});
            }
        } else if (v.getId() == R.id.product_search) {
            // Opens the search page prefilled with the current box text.
            new SearchNavigator(context).openGoSearchWithKeyword(String.valueOf(searchText.getText()));
            StatisticsReporter.trackClick(RouteConfig.getInstance().format(RouteConfig.getInstance().searchBarEvent
                    , EmSearchType.getEmSearchType(searchParameter.getSearchType()).val
                    , searchParameter.getKeyword(), searchType));
        } else if (v.getId() == R.id.floating_sale_sort) {
            // Tapping the sales or default tab while it is already checked does nothing; only a
            // switch resets the page and requests. Clearing the price tag to null makes the next
            // price tap take the ascending branch.
            if (!saleSortCheck.isChecked()) {
                resetSortChecks();
                priceSortCheck.setTag(null);
                saleSortCheck.setChecked(true);
                // If searchRequest is null, only the tab state changes and the events are logged.
                if (searchRequest != null) {
                    searchRequest.reSetPageNum();
                    searchRequest.setSort("2");
                    requestData();
                }
                if (isCategorySearch()) {
                    SearchStatUtils.logFormatted(RouteConfig.getInstance().categorySaleSortLog, new Object[]{});
                } else {
                    SearchStatUtils.logFormatted(RouteConfig.getInstance().searchSaleSortLog, new Object[]{});
                }
                StatisticsReporter.trackClick(RouteConfig.getInstance().format(RouteConfig.getInstance().saleSortEvent
                        , EmSearchType.getEmSearchType(searchParameter.getSearchType()).val
                        , searchParameter.getKeyword(), searchType));
            }
        } else if (v.getId() == R.id.floating_default_sort) {
            if (!defaultSortCheck.isChecked()) {
                resetSortChecks();
                priceSortCheck.setTag(null);
                defaultSortCheck.setChecked(true);
                if (searchRequest != null) {
                    searchRequest.reSetPageNum();
                    searchRequest.setSort("1");
                    requestData();
                }
                if (isCategorySearch()) {
                    SearchStatUtils.logFormatted(RouteConfig.getInstance().categoryDefaultSortLog, new Object[]{});
                } else {
                    SearchStatUtils.logFormatted(RouteConfig.getInstance().searchDefaultSortLog, new Object[]{});
                }
                StatisticsReporter.trackClick(RouteConfig.getInstance().format(RouteConfig.getInstance().defaultSortEvent
                        , EmSearchType.getEmSearchType(searchParameter.getSearchType()).val
                        , searchParameter.getKeyword(), searchType));
            }
        } else if (v.getId() == R.id.floating_price_sort) {
            // The price tab reacts to every tap and toggles direction through its tag. Tag ""
            // selects descending "4" and sets the tag to "down"; any other tag, null or "down",
            // selects ascending "3" and sets the tag to "". It requires searchRequest to be set.
            resetSortChecks();
            searchRequest.reSetPageNum();
            priceSortCheck.setChecked(true);

            if ("".equals(priceSortCheck.getTag())) {
                priceSortCheck.setTag("down");
                //价格排序的时候
                searchRequest.setSort("4");
                priceSortCheck.setCheckBoxBackground(new ListLayoutConfig().getStyle().getPriceSortDownBackground());
                if (isCategorySearch()) {
                    SearchStatUtils.logFormatted(RouteConfig.getInstance().categoryPriceDescLog, new Object[]{});
                } else {
                    SearchStatUtils.logFormatted(RouteConfig.getInstance().searchPriceDescLog, new Object[]{});
                }
                StatisticsReporter.trackClick(RouteConfig.getInstance().format(RouteConfig.getInstance().priceDescEvent
                        , EmSearchType.getEmSearchType(searchParameter.getSearchType()).val
                        , searchParameter.getKeyword(), searchType));
            } else {
                priceSortCheck.setTag("");
                //价格排序的时候
                searchRequest.setSort("3");
                priceSortCheck.setCheckBoxBackground(new ListLayoutConfig().getStyle().getPriceSortUpBackground());
                if (isCategorySearch()) {
                    SearchStatUtils.logFormatted(RouteConfig.getInstance().categoryPriceAscLog, new Object[]{});
                } else {
                    SearchStatUtils.logFormatted(RouteConfig.getInstance().searchPriceAscLog, new Object[]{});
                }
                StatisticsReporter.trackClick(RouteConfig.getInstance().format(RouteConfig.getInstance().priceAscEvent
                        , EmSearchType.getEmSearchType(searchParameter.getSearchType()).val
                        , searchParameter.getKeyword(), searchType));
            }
            requestData();
        } else if (v.getId() == R.id.tv_filter) {
            // Opens the drawer, then fills it with the current labels and request so it shows the
            // current selections.
            drawerLayout.openDrawer(Gravity.RIGHT);
            filterLayout.updateFilter(isCategorySearch(), searchParameter.getKeyword(), labelResults
                    , searchRequest);
            if (isCategorySearch()) {
                SearchStatUtils.logFormatted(RouteConfig.getInstance().categoryFilterLog, new Object[]{});
            } else {
                SearchStatUtils.logFormatted(RouteConfig.getInstance().searchFilterLog, new Object[]{});
            }
            StatisticsReporter.trackClick(RouteConfig.getInstance().format(RouteConfig.getInstance().filterEvent
                    , EmSearchType.getEmSearchType(searchParameter.getSearchType()).val
                    , searchParameter.getKeyword(), searchType));
        } else if (v.getId() == R.id.rl_goods_cart) {
            // Opens the cart page.
            new SearchNavigator(context).openPage1006();
            if (isCategorySearch()) {
                SearchStatUtils.logFormatted(RouteConfig.getInstance().categoryCartLog, new Object[]{});
            } else {
                SearchStatUtils.logFormatted(RouteConfig.getInstance().searchCartLog, new Object[]{});
            }
            StatisticsReporter.trackClick(RouteConfig.getInstance().format(RouteConfig.getInstance().cartEvent
                    , EmSearchType.getEmSearchType(searchParameter.getSearchType()).val
                    , searchParameter.getKeyword(), searchType));
        } else if (v.getId() == R.id.iv_category_right_down) {
            // A new popup is built on each tap, with this fragment registered as its category
            // listener. While it is open, the strip and the shadow give way to the all-categories
            // text and the arrow points up; dismissing it restores them.
            if (categoryFacade != null && categoryFacade.catSize() > 0) {
                categoryPopup = new CategoryPopupWindow(context, inflater, categoryFacade, selectedCate);
                categoryPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        categoryArrow.setImageDrawable(context.getResources()
                                .getDrawable(R.mipmap.lsy_search_login_triangle_down_bg));
                        allCategoryText.setVisibility(View.GONE);
                        cateScroll.setVisibility(View.VISIBLE);
                        arrowShadow.setVisibility(View.VISIBLE);
                    }
                });
                categoryPopup.setOnCategorySelectedListener(this);
                categoryPopup.setAnimationStyle(R.style.lsy_search_win_anim_screen_dialog);
                categoryPopup.showAsDropDown(categoryArrow);
                categoryArrow.setImageDrawable(context.getResources()
                        .getDrawable(R.mipmap.lsy_search_login_triangle_up_bg));
                allCategoryText.setVisibility(View.VISIBLE);
                arrowShadow.setVisibility(View.GONE);
                cateScroll.setVisibility(View.GONE);
                StatisticsReporter.trackClick(RouteConfig.getInstance().categoryPopupEvent);
            }
        } else if (v.getId() == R.id.up_to_top) {
            recyclerView.scrollToPosition(0);
            if (isCategorySearch()) {
                SearchStatUtils.logFormatted(RouteConfig.getInstance().categoryUpToTopLog, new Object[]{});
            } else {
                SearchStatUtils.logFormatted(RouteConfig.getInstance().searchUpToTopLog, new Object[]{});
            }
        } else if (v.getId() == R.id.iv_scan) {
            // ClickGuard drops rapid repeated taps before the scan page opens.
            if (!ClickGuard.isFastClick()) {
                new SearchNavigator(context).openPage1015();
                if (isCategorySearch()) {
                    SearchStatUtils.logFormatted(RouteConfig.getInstance().categoryScanLog, new Object[]{});
                } else {
                    SearchStatUtils.logFormatted(RouteConfig.getInstance().searchScanLog, new Object[]{});
                }
                StatisticsReporter.trackClick(RouteConfig.getInstance().format(RouteConfig.getInstance().scanEvent
                        , EmSearchType.getEmSearchType(searchParameter.getSearchType()).val
                        , searchParameter.getKeyword(), searchType));
            }

        }
    }

    /**
     * Unchecks all three tabs; each caller checks one again afterwards, so exactly one stays
     * checked.
     */
    private void resetSortChecks() {
        saleSortCheck.setChecked(false);
        defaultSortCheck.setChecked(false);
        priceSortCheck.setChecked(false);
    }

    @Override
    public void onDestroy() {
        if (imageLoader != null) {
            imageLoader.destory();
        }
        super.onDestroy();
    }

    /**
     * Hides the adapter's footers entirely.
     */
    private void disableLoadMore() {
        wrapAdapter.setFootersVisible(false);
    }

    /**
     * With more pages (true), the adapter's footers are hidden and the state row inside the footer
     * is made visible. On the last page (false), the footers are shown with only the bottom text.
     */
    private void setLoadMoreState(boolean show) {
        if (show) {
            wrapAdapter.setFootersVisible(false);
            stateLayout.setVisibility(View.VISIBLE);
            bottomText.setVisibility(View.GONE);
        } else {
            wrapAdapter.setFootersVisible(true);
            stateLayout.setVisibility(View.GONE);
            bottomText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns the footer to its idle text and hides the spinner; INVISIBLE keeps its space.
     */
    private void hideFooterLoading() {
        footerStateText.setText(R.string.pull_to_refresh_header_hint_normal2);
        footerProgress.setVisibility(View.INVISIBLE);
    }

    /**
     * Error state: only the error layout is visible.
     */
    private void showErrorView() {
        goodsLayout.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Empty state: only the empty layout is visible.
     */
    private void showEmptyView() {
        goodsLayout.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.VISIBLE);
        errorLayout.setVisibility(View.GONE);
    }

    /**
     * Content state: only the goods layout is visible.
     */
    private void showContentView() {
        goodsLayout.setVisibility(View.VISIBLE);
        emptyLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.GONE);
    }

    @Override
    public void showGoodsList(List<PSCGoodsModel.DataBean.DataListBean.ProductListBean> productList,
            List<PSCGoodsModel.DataBean.DataListBean.BrandListBean> brandList,
            List<PSCGoodsModel.DataBean.FiledResultVo> filedResult,
            int totalPages, int resultType) {
        hideFooterLoading();
        showContentView();

        // Kept so later tracking events carry the result type of the latest response.
        searchType = resultType;

        if (searchRequest.getPageNum() == 1) {
            adapter.replaceProducts(productList);
            SearchStatUtils.reportSearchStatistics(searchParameter, searchRequest, labelResults
                    , resultType, getAccountInfoService().getUserId());
            if (EmSearchType.isScan(EmSearchType.getEmSearchType(searchParameter.getSearchType()))) {
                StatisticsReporter.trackClick(RouteConfig.getInstance().format(RouteConfig.getInstance().scanEvent
                        , "scan", searchParameter.getKeyword(), searchType));
            } else {
                // The category event is sent only when the strip exists and selectedCate is a
                // valid index.
                if (categoryFacade != null && categoryFacade.catSize() > 1
                        && selectedCate < categoryFacade.catSize()) {
                    StatisticsReporter.trackClick(RouteConfig.getInstance()
                            .format(RouteConfig.getInstance().categoryResultEvent, categoryFacade.getCategoryName(selectedCate)
                                    , EmSearchType.getEmSearchType(searchParameter.getSearchType()).val
                                    , searchParameter.getKeyword(), searchType));
                }
            }
        } else {
            adapter.addProducts(productList);
        }

        if (searchRequest.getPageNum() < totalPages) {
            hasMore = true;
        } else {
            hasMore = false;
        }
        setLoadMoreState(hasMore);
        if (loadingMore) {
            loadingMore = false;
        }
    }

    @Override
    public void showKeyword(String keyword) {
        hideFooterLoading();
        if (searchRequest.getPageNum() == 1) {
            showEmptyView();
            if (!TextUtils.isEmpty(keyword)) {
                remarkText.setText(keyword);
            } else {
                remarkText.setText(context.getResources().getString(R.string.lsy_search_goods_list_empty));
            }
        } else {
            hasMore = false;
            disableLoadMore();
        }
    }

    @Override
    public void showLabelList(ArrayList<LabelListResp.LabelResultVo> labelList) {
        if (EmptyUtils.isNotEmpty(labelList)) {
            labelResults = labelList;
            LabelFilterUtils.markSelectedAttrs(labelResults, searchRequest.getLabelList());
            if (drawerLayout != null && drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
                filterLayout.refreshLabels(labelResults);
            }
        }
    }

    @Override
    public void showCategoryList(List<GSCategoryBeanResp.CategoryVo> categoryList) {

    }

    @Override
    public void showShopCartNum(PSCShopCartNumResp shopCartNum) {
        if (shopCartNum != null && "000000".equals(shopCartNum.getCode())
                && shopCartNum.getData() != null
                && !TextUtils.isEmpty(shopCartNum.getData().getCartOneCount())) {
            cartNumText.setText(shopCartNum.getData().getCartOneCount());
        }
    }

    @Override
    public void showSearchHint(String hint) {
        SuningLog.e(tag, "showShopCartNumberError:" + hint);
    }

    @Override
    public void showLoading() {
        if (!searchBarVisible) {
            showSearchBar();
            searchBarVisible = true;
        }
        hideFooterLoading();

        if (searchRequest.getPageNum() == 1) {
            showErrorView();
        } else {
            hasMore = false;
            disableLoadMore();
        }
        if (loadingMore) {
            loadingMore = false;
        }
    }

    @Override
    public void hideLoading() {
        if (!searchBarVisible) {
            showSearchBar();
            searchBarVisible = true;
        }
        hideFooterLoading();
        if (searchRequest.getPageNum() == 1) {
            showEmptyView();
            remarkText.setText(context.getResources().getString(R.string.lsy_search_goods_list_empty));
            SearchStatUtils.reportSearchStatistics(searchParameter, searchRequest, labelResults, 0
                    , getAccountInfoService().getUserId());

        } else {
            hasMore = false;
            disableLoadMore();
        }
        if (loadingMore) {
            loadingMore = false;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == Activity.RESULT_CANCELED) {
            StatisticsReporter.trackClick(RouteConfig.getInstance().format(RouteConfig.getInstance().activityCanceledEvent
                    , EmSearchType.getEmSearchType(searchParameter.getSearchType()).val
                    , searchParameter.getKeyword(), searchType));
        } else {
            if (data != null && requestCode == ActivityJumpCode.REQUEST_FROM_SEARCH_TO_STANDARD) {
                ArrayList<PSCGoodStandard.DataBean.ItemClusterVOBean.ItemClusterDisplayBean> standardData = data.getParcelableArrayListExtra("standardData");
                Gson gson = new Gson();
                ArrayList<PSCGoodStandard.DataBean.ItemClusterVOBean.ItemClusterDisplayBean> standardData1 = gson.fromJson(gson.toJson(standardData), new TypeToken<List<PSCGoodStandard.DataBean.ItemClusterVOBean.ItemClusterDisplayBean>>() {
                }.getType());
                int position = data.getIntExtra("goodsPosition", -1);
                if (adapter != null && EmptyUtils.isNotEmpty(adapter.getProducts()) && position >= 0
                        && position < adapter.getProducts().size()) {
                    if (resultCode == ActivityJumpCode.RESULT_ADD_TO_CART_CANCEL) {
                        adapter.getProducts().get(position).setStanList(standardData1);
                    } else if (resultCode == ActivityJumpCode.RESULT_ADD_TO_CART_OK) {
                        //清空购物车
                        ArrayList<PSCGoodStandard.DataBean.ItemClusterVOBean.ItemClusterDisplayBean> stanList = adapter.getProducts().get(position).getStanList();
                        if (stanList != null && stanList.size() > 0) {
                            for (int i = 0; i < stanList.size(); i++) {
                                stanList.get(i).setNum("0");
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        //切换分类
        selectedCate = checkedId;
        if (categoryFacade != null && categoryFacade.catSize() > 0) {
            if (checkedId < categoryFacade.catSize()) {

                scrollToCategory(checkedId);
                String cateName = categoryFacade.getCategoryName(checkedId);
                if (!TextUtils.isEmpty(cateName)) {
                }
                searchRequest.resetSearchData();

                resetSortChecks();
                defaultSortCheck.setChecked(true);
                searchRequest.setSort("1");

                searchRequest.setSearchCate(categoryFacade.getConfigValue(checkedId));
                searchRequest.setConfigType(categoryFacade.getConfigType(checkedId));
                if (labelResults != null) {
                    labelResults.clear();
                }
                setLabelsByKey(categoryFacade.getConfigValue(checkedId));
                requestData();
                presenter.loadLabelSearch(searchRequest);

                // Config type "3" is tracked as its own event; all other types share one event.
                if ("3".equals(searchRequest.getConfigType())) {
                    StatisticsReporter.trackClick(RouteConfig.getInstance().configTypeThreeCategoryEvent);
                } else {
                    StatisticsReporter.trackClick(RouteConfig.getInstance().otherCategoryEvent);
                }
                StatisticsReporter.trackClick(RouteConfig.getInstance().format(RouteConfig.getInstance().filterEvent
                        , EmSearchType.getEmSearchType(searchParameter.getSearchType()).val
                        , searchParameter.getKeyword(), searchType));
            }
        }
    }

    @Override
    public void onIndexChanged(int index) {
        if (selectedCate != index) {
            selectedCate = index;
            checkCategoryButton(selectedCate);
            StatisticsReporter.trackClick(RouteConfig.getInstance().format(RouteConfig.getInstance().filterEvent
                    , EmSearchType.getEmSearchType(searchParameter.getSearchType()).val
                    , searchParameter.getKeyword(), searchType));
        }
    }

    private void checkCategoryButton(int index) {
        // Expects a child at this position; setChecked triggers onCheckedChanged.
        RadioButton button = (RadioButton) cateGroup.getChildAt(index);
        button.setChecked(true);
    }

    /**
     * Centres the tab in the strip with offset = left + width/2 - screenWidth/2; e.g. left 900,
     * width 200 and screen 1080 give 460. The scroll view clamps negative or too-large offsets to
     * its range. Nothing happens when the fragment is detached.
     */
    private void scrollToCategory(int checkedId) {
        RadioButton button = (RadioButton) cateGroup.getChildAt(checkedId);
        if (button != null) {
            int left = button.getLeft();
            int width = button.getMeasuredWidth();
            if (getActivity() != null) {
                DisplayMetrics metric = context.getResources().getDisplayMetrics();
                int screenWidth = metric.widthPixels;
                int offset = left + width / 2 - screenWidth / 2;
                cateScroll.smoothScrollTo(offset, 0);
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putParcelable("parameter", searchParameter);
    }

    /**
     * Resets paging, scroll, sort and label state and applies the new parameter. It then rebuilds
     * the headers with headerView, the variant without the category header, empties the product
     * list and runs loadData again.
     */
    public void reloadWithParameter(PSCSearchParameter searchParameter) {
        resetState();
        setSearchParameter(searchParameter);
        wrapAdapter.clearHeaders();
        recyclerView.removeAllViews();
        recyclerView.addHeaderView(headerView);
        adapter.clearProducts();
        loadData();
    }

    /**
     * Returns the paging, scroll, category and sort fields to their starting values; with the tag
     * null, the next price tap sorts ascending.
     */
    private void resetState() {
        hasMore = false;
        searchBarVisible = true;
        selectedCate = 0;
        scrollOffset = 0;
        resetSortChecks();
        priceSortCheck.setTag(null);
        defaultSortCheck.setChecked(true);
        labelResults.clear();
    }

    @Override
    public void onItemClick(PSCGoodsModel.DataBean.DataListBean.ProductListBean product, int position) {
        if (!new AbTestConfig().getConfig().showCart()) {
            new SearchNavigator(getActivity())
                    .openProductInDistributor(product.getSupplierCode(), product.getPartNumber(), adapter.getSourceTag());
        } else {
            new SearchNavigator(context)
                    .openProductInDistributor(product.getSupplierCode(), product.getPartNumber(), adapter.getSourceTag());
            if (isCategorySearch()) {
                SearchStatUtils.logFormatted(RouteConfig.getInstance().categoryItemLog
                        , searchParameter.getKeyword()
                        , String.valueOf(position), product.getPartNumber()
                        , product.getSupplierCode()
                        , "".equals(product.getSupplierName()) ? "" : "");
            } else {
                SearchStatUtils.logFormatted(RouteConfig.getInstance().searchItemLog
                        , searchParameter.getKeyword()
                        , String.valueOf(position), product.getPartNumber()
                        , product.getSupplierCode()
                        , "".equals(product.getSupplierName()) ? "" : "");
            }
            StatisticsReporter.trackClick(RouteConfig.getInstance().format(RouteConfig.getInstance().itemClickEvent
                    , product.getPartNumber(), product.getSupplierCode()
                    , EmSearchType.getEmSearchType(searchParameter.getSearchType()).val
                    , searchParameter.getKeyword(), searchType));
        }
    }

    @Override
    protected boolean isZsMode() {
        return adapter != null && adapter.getItemCount() > 0;
    }

    @Override
    public void onStandardClick(PSCGoodsModel.DataBean.DataListBean.ProductListBean product, int position) {
        if (!new AbTestConfig().getConfig().showCart()) {
            new SearchNavigator(getActivity())
                    .openProductInDistributor(product.getSupplierCode(), product.getPartNumber(), adapter.getSourceTag());
        } else {
            StandardParams params = new StandardParams();
            params.setPositionForGoods(position).setCmmdtyCode(product.getPartNumber())
                    .setDistributorCode(product.getSupplierCode())
                    .setSearchText(adapter.getSourceTag()).setStanList(product.getStanList())
                    .setFromWhere("1")
                    .setRequestCode(ActivityJumpCode.REQUEST_FROM_SEARCH_TO_STANDARD);
            new SearchNavigator(getActivity()).openStandardSearch(params);
            getActivity().overridePendingTransition(R.anim.activity_slide_up_in, 0);
            if (isCategorySearch()) {
                SearchStatUtils.logFormatted(RouteConfig.getInstance().categoryStandardLog
                        , searchParameter.getKeyword()
                        , String.valueOf(position), product.getPartNumber()
                        , product.getSupplierCode()
                        , "".equals(product.getSupplierName()) ? "" : "");
            } else {
                SearchStatUtils.logFormatted(RouteConfig.getInstance().searchStandardLog
                        , searchParameter.getKeyword()
                        , String.valueOf(position), product.getPartNumber()
                        , product.getSupplierCode()
                        , "".equals(product.getSupplierName()) ? "" : "");
            }
            StatisticsReporter.trackClick(RouteConfig.getInstance().format(RouteConfig.getInstance().standardClickEvent
                    , product.getPartNumber(), product.getSupplierCode()
                    , EmSearchType.getEmSearchType(searchParameter.getSearchType()).val
                    , searchParameter.getKeyword(), searchType));
        }
    }

}
