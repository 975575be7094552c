/*
 * Shows a searchable product list with category tabs, sort boxes, a filter drawer and a cart
 * badge, and drives all of it through the presenter. onCreateView builds the views, then asks the
 * presenter for categories and the cart count. onCategoriesLoaded fills the inherited
 * searchRequest and starts the first product request. The presenter answers through onGoodsLoaded,
 * onGoodsEmpty, onLoadError and onNetworkError, which switch between the list and the error view
 * and set the paging flags. Sort boxes, category tabs, the category popup and the filter drawer
 * each reset the page and request again, while the scroll listener hides the search bar and loads
 * the next page.
 */
package com.mivaro.mobile.lsy.cmmdty.search.list.ui.result;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.CompoundButton;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.base.service.sale.model.PSCShopCartNumResp;
import com.mivaro.mobile.lsy.base.util.CollectionUtils;
import com.mivaro.mobile.lsy.base.util.ToastUtil2;
import com.mivaro.mobile.lsy.cmmdty.detail.constants.CommodityDetailConstants.ActivityJumpCode;
import com.mivaro.mobile.lsy.cmmdty.search.R;
import com.mivaro.mobile.lsy.cmmdty.search.SearchNavigator;
import com.mivaro.mobile.lsy.cmmdty.search.statistics.SearchEventCode;
import com.mivaro.mobile.lsy.cmmdty.search.statistics.SearchStatistics;
import com.mivaro.mobile.lsy.cmmdty.search.list.adapter.ProductListAdapter;
import com.mivaro.mobile.lsy.cmmdty.search.list.adapter.SampleDividerDecoration;
import com.mivaro.mobile.lsy.cmmdty.search.list.config.abtest.AbTestConfig;
import com.mivaro.mobile.lsy.cmmdty.search.list.contract.ISearchResultView;
import com.mivaro.mobile.lsy.cmmdty.search.list.binder.ProductClickListener;
import com.mivaro.mobile.lsy.cmmdty.search.list.customview.PSCCart1ErrorView;
import com.mivaro.mobile.lsy.cmmdty.search.list.model.CategoryListFacade;
import com.mivaro.mobile.lsy.cmmdty.search.list.model.EmSearchSortType;
import com.mivaro.mobile.lsy.cmmdty.search.list.model.GSCategoryBeanResp;
import com.mivaro.mobile.lsy.cmmdty.search.list.model.LabelListResp;
import com.mivaro.mobile.lsy.cmmdty.search.list.model.PSCGoodStandard;
import com.mivaro.mobile.lsy.cmmdty.search.list.model.PSCGoodsModel;
import com.mivaro.mobile.lsy.cmmdty.search.list.model.PSCSearchParameter;
import com.mivaro.mobile.lsy.cmmdty.search.list.model.SampleOutSuccessEvent;
import com.mivaro.mobile.lsy.cmmdty.search.list.presenter.SearchListPresenter;
import com.mivaro.mobile.lsy.cmmdty.search.list.ui.FilterLayout;
import com.mivaro.mobile.lsy.cmmdty.search.list.ui.PSCSearchBaseFragment;
import com.mivaro.mobile.lsy.cmmdty.search.list.ui.config.DistributorConfig;
import com.mivaro.mobile.lsy.cmmdty.search.list.ui.config.SearchCapability;
import com.mivaro.mobile.lsy.cmmdty.search.list.util.LabelSelectUtil;
import com.mivaro.mobile.lsy.cmmdty.search.list.util.UserCodeUtil;
import com.mivaro.mobile.lsy.cmmdty.search.list.view.CategoryPopupWindow;
import com.mivaro.mobile.lsy.cmmdty.search.list.view.TextCheckBox;
import com.mivaro.mobile.lsy.cmmdty.search.list.view.customrecycelview.HeaderFooterAdapter;
import com.mivaro.mobile.lsy.cmmdty.search.list.view.customrecycelview.WrapRecyclerView;
import com.mivaro.mobile.util.ClickGuard;
import com.mivaro.service.ebuy.service.base.event.EventBusProvider;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 搜索结果页
 */
public class SearchResultFragment extends PSCSearchBaseFragment
        implements CompoundButton.OnCheckedChangeListener, ISearchResultView, ProductClickListener {
    /**
     * Recycler view that takes header and footer views. The footer is the load-more row built in
     * initViews, and the header is the blank placeholder from createFooterPlaceholder.
     */
    private WrapRecyclerView productListView;
    private LinearLayout headViewContent;
    private LinearLayout footerView;
    private TextView footerStateText;
    private ProgressBar footerProgress;
    private TextView bottomText;
    private ImageView backButton;
    private TextView searchText;
    private ImageView cartNumIcon;
    private TextView cartNumText;
    private ImageView upToTopButton;
    private RadioGroup categoryRadioGroup;
    private LinearLayout categoryListLayout;
    private TextView allCategoryText;
    private HorizontalScrollView categoryScrollView;
    private TextCheckBox defaultSortBox, saleSortBox, reductionSortBox, priceSortBox;
    private TextView filterText;
    private RelativeLayout stateLayout;
    private DrawerLayout drawerLayout;
    private FilterLayout filterLayout;
    /**
     * Label groups from the latest non-empty onLabelsLoaded. They are handed to the filter drawer
     * and to search statistics, and cleared whenever the category or the category list changes.
     */
    private ArrayList<LabelListResp.LabelResultVo> labelResults = new ArrayList<LabelListResp.LabelResultVo>();
    private RelativeLayout cartLayout;
    private CategoryPopupWindow categoryPopup;

    private LayoutInflater inflater;
    private PSCCart1ErrorView errorView;
    private RelativeLayout goodsLayout;
    private ProductListAdapter adapter;
    private GridLayoutManager layoutManager;

    /**
     * hasMore is set from the current page number against the total page count. loadingMore is
     * true from loadNextPage until a result callback clears it. The scroll listener loads a page
     * only when hasMore is true and loadingMore is false, so a fast scroll cannot start the same
     * page twice.
     */
    private boolean hasMore, loadingMore;
    /**
     * Index of the checked category tab, which is also that RadioButton's view id. -1 means no tab
     * is chosen, and scrollToCategory ignores negative values.
     */
    private int selectedCategoryIndex = -1;
    /**
     * Pixels scrolled in the direction that would toggle the search bar: downward while it is
     * shown, upward while it is hidden. It is reset to 0 each time the bar toggles.
     */
    private int scrollDistance = 0;
    /**
     * True while the search bar sits at translation 0, and false after hideSearchBar moves it up.
     */
    private boolean headerVisible = true;
    private Context context;
    /**
     * Blank view added as the list's first header (position 0), not as a footer. It keeps the
     * first product below the search bar and category bar that overlay the list.
     */
    private View footerPlaceholderView;
    private ImageView categoryArrow;
    /**
     * Normalised label string built from the current category code. markDefaultLabel uses it to
     * preselect the matching filter attribute.
     */
    private String labelCode;
    /**
     * Wraps adapter so that header and footer views can sit around the product rows.
     * setFootersVisible on it controls the "no more" footer.
     */
    private HeaderFooterAdapter<ProductListAdapter> loadMoreAdapter;
    /**
     * Per-user switches for the reduction sort, the shortcut row, the scan button and the search
     * hint, built from the current user code.
     */
    private SearchCapability searchConfig;
    private ImageView scanButton;
    private View arrowShadow;
    private LinearLayout shortcutLayout;
    /**
     * Category code passed in the fragment arguments. It is set to null once the user picks a tab,
     * so later tab searches use the tab's own config value instead.
     */
    private String searchCategoryCode;
    private LinearLayout searchLayout;
    private LinearLayout searchBarLayout;


    /**
     * Gets the presenter through configureSearchType. Because that method is public and not final,
     * a subclass can return a different presenter.
     */
    @Override
    public SearchListPresenter createPresenter() {
        return configureSearchType();
    }

    public SearchListPresenter configureSearchType() {
        return new SearchListPresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.lsy_search_gs_high_yield_search_result, container, false);

        // context and searchConfig are assigned before any view setup. setupRecyclerView reads
        // context and setupViews reads searchConfig, so moving these lines later would pass null
        // to them.
        context = getActivity();
        searchConfig = DistributorConfig.create(UserCodeUtil.getUserCode());
        this.inflater = LayoutInflater.from(context);
        // Arguments are read before the views are built. loadInitialData runs last because its
        // presenter callbacks write into the views created by initViews.
        readArguments();
        initArguments();
        initViews(view);
        setupViews();
        bindListeners();
        loadInitialData();
        return view;
    }

    private void readArguments() {
        // 品类搜索
        Bundle args = getArguments();
        if (args != null) {
            searchCategoryCode = args.getString("SEARCH_GS_CATEGORYCODE");
        }
    }

    private void initViews(View v) {
        drawerLayout = (DrawerLayout) v.findViewById(R.id.drawer_layout);
        filterLayout = (FilterLayout) v.findViewById(R.id.layout_filter);
        errorView = (PSCCart1ErrorView) v.findViewById(R.id.error_view);
        goodsLayout = (RelativeLayout) v.findViewById(R.id.rel_goods);
        searchBarLayout = (LinearLayout) v.findViewById(R.id.lin_search_bar);
        searchLayout = (LinearLayout) v.findViewById(R.id.search_layout);
        backButton = (ImageView) v.findViewById(R.id.product_back);
        searchText = (TextView) v.findViewById(R.id.product_search);
        productListView = (WrapRecyclerView) v.findViewById(R.id.product_list_view);
        // The footer is inflated with no parent. setupRecyclerView attaches it to the list, so it
        // must be inflated before that call.
        footerView = (LinearLayout) inflater.inflate(R.layout.lsy_search_act_psc_footer_view, null);
        footerStateText = (TextView) footerView.findViewById(R.id.tv_state);
        footerProgress = (ProgressBar) footerView.findViewById(R.id.pb_state);
        stateLayout = (RelativeLayout) footerView.findViewById(R.id.rel_state);
        bottomText = (TextView) footerView.findViewById(R.id.tv_bottom);
        headViewContent = (LinearLayout) v.findViewById(R.id.head_view_content);
        // The four sort boxes and the filter text live inside the floating head view, so they are
        // looked up there and not in the root view.
        saleSortBox = (TextCheckBox) headViewContent.findViewById(R.id.floating_sale_sort);
        reductionSortBox = (TextCheckBox) headViewContent.findViewById(R.id.floating_reduction_sort);
        defaultSortBox = (TextCheckBox) headViewContent.findViewById(R.id.floating_default_sort);
        priceSortBox = (TextCheckBox) headViewContent.findViewById(R.id.floating_price_sort);
        filterText = (TextView) headViewContent.findViewById(R.id.tv_filter);
        cartLayout = (RelativeLayout) v.findViewById(R.id.rl_goods_cart);
        cartLayout.setVisibility(View.GONE);
        cartNumText = (TextView) v.findViewById(R.id.tv_cart_nums);
        cartNumIcon = (ImageView) v.findViewById(R.id.iv_cart_nums);
        upToTopButton = (ImageView) v.findViewById(R.id.up_to_top);

        categoryListLayout = (LinearLayout) v.findViewById(R.id.lin_cate_list);
        categoryRadioGroup = (RadioGroup) v.findViewById(R.id.rg_cate);
        allCategoryText = (TextView) v.findViewById(R.id.all_category);
        categoryScrollView = (HorizontalScrollView) v.findViewById(R.id.hs_cate);
        categoryArrow = (ImageView) v.findViewById(R.id.iv_category_right_down);
        arrowShadow = v.findViewById(R.id.icon_arrow_left_shadow);
        scanButton = (ImageView) v.findViewById(R.id.iv_scan);
        shortcutLayout = (LinearLayout) v.findViewById(R.id.ll_shortcut);

        // Must follow the footer inflation above, since setupRecyclerView adds footerView to the
        // list.
        setupRecyclerView();

        // The price box starts with the neutral sort icon. A price click later swaps it for the up
        // or down icon from the A/B config.
        priceSortBox.setCheckBoxBackground(R.mipmap.lsy_search_proto_sort_normal);
    }

    private void setupViews() {
        backButton.setVisibility(View.GONE);
        // When reduction sorting is not supported, the reduction box and the shortcut row are both
        // removed from the layout.
        if (!searchConfig.supportReduction()) {
            reductionSortBox.setVisibility(View.GONE);
            shortcutLayout.setVisibility(View.GONE);
        }
        if (searchConfig.supportScan()) {
            scanButton.setVisibility(View.VISIBLE);
        } else {
            scanButton.setVisibility(View.GONE);
        }
        // The cart entry stays hidden unless the A/B config allows it. initViews has already set
        // it to GONE.
        if (!new AbTestConfig().getConfig().showCart()) {
            cartLayout.setVisibility(View.GONE);
        }
        defaultSortBox.setChecked(true);

        searchText.setHint(searchConfig.getSearchHint());
    }

    private void bindListeners() {
        // All these views route to this fragment's onClick, which tells them apart by view id.
        backButton.setOnClickListener(this);
        searchText.setOnClickListener(this);
        cartLayout.setOnClickListener(this);
        categoryArrow.setOnClickListener(this);
        upToTopButton.setOnClickListener(this);
        defaultSortBox.setOnClickListener(this);
        saleSortBox.setOnClickListener(this);
        reductionSortBox.setOnClickListener(this);
        priceSortBox.setOnClickListener(this);
        filterText.setOnClickListener(this);
        scanButton.setOnClickListener(this);
        defaultSortBox.setChecked(true);
        // Retry sends the current searchRequest again, keeping its page, sort and filters.
        errorView.retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestProductList();
            }
        });

        filterLayout.setCallback(new FilterLayout.FilterCallback() {
            // Applies the drawer's choice. It closes the drawer, moves back to page one, stores
            // the picked labels and requests again. The price range changes only when exactly two
            // bounds are given. If searchRequest is null, the drawer still closes but nothing is
            // requested.
            @Override
            public void onFilter(ArrayList<LabelListResp.LabelResultVo> selectedResultList, String[] price) {
                drawerLayout.closeDrawer(Gravity.RIGHT);
                if (searchRequest != null) {
                    searchRequest.reSetPageNum();
                    updateLabelList(selectedResultList);
                    if (price != null && price.length == 2) {
                        searchRequest.setLowPrice(price[0]);
                        searchRequest.setHighPrice(price[1]);
                    }
                    requestProductList();
                }
            }
        });

        // Sizes the cart badge to the digit count of the text set by onCartNumLoaded. An empty
        // value or "0" hides the badge.
        cartNumText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String strCartNums = s.toString();
                if (TextUtils.isEmpty(strCartNums) || "0".equals(strCartNums)) {
                    cartNumText.setVisibility(View.GONE);
                    cartNumIcon.setVisibility(View.GONE);
                    return;
                }
                cartNumText.setVisibility(View.VISIBLE);
                cartNumIcon.setVisibility(View.VISIBLE);
                // Worked examples: "7" has length 1 and gets the one-digit background, and "42"
                // gets the two-digit one. "128" gets the wide one. "1000" has length 4, so the
                // text is replaced with "999". That setText runs this watcher again with length 3,
                // which keeps the wide background.
                int cartNums = strCartNums.length();
                if (cartNums < 2) {
                    cartNumIcon.setImageDrawable(context.getResources().getDrawable(R.mipmap.lsy_search_bg_cart_nums_one));
                } else if (cartNums < 3) {
                    cartNumIcon.setImageDrawable(context.getResources().getDrawable(R.mipmap.lsy_search_bg_cart_nums_two));
                } else if (cartNums < 4) {
                    cartNumIcon.setImageDrawable(context.getResources().getDrawable(R.mipmap.lsy_search_bg_cart_nums_more));
                } else {
                    cartNumText.setText("999");
                    cartNumIcon.setImageDrawable(context.getResources().getDrawable(R.mipmap.lsy_search_bg_cart_nums_more));
                }

            }
        });

        // Drives three behaviours from scrolling: the up-to-top button, hiding and showing the
        // search bar, and loading the next page.
        productListView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    // The up-to-top button is updated only once scrolling stops. It appears when
                    // the last visible position is 10 or more, for example when rows 8 to 12 are
                    // on screen.
                    case RecyclerView.SCROLL_STATE_IDLE:
                        int lastPos = layoutManager.findLastVisibleItemPosition();
                        if (lastPos >= 10) {
                            upToTopButton.setVisibility(View.VISIBLE);
                        } else {
                            upToTopButton.setVisibility(View.GONE);
                        }
                        break;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int firstPos = layoutManager.findFirstVisibleItemPosition();
                // Position 0 is the blank header placeholder. While it is visible the bar is
                // always shown, whatever scrollDistance holds.
                if (firstPos == 0) {
                    if (!headerVisible) {
                        showSearchBar();
                        headerVisible = true;
                    }
                } else {
                    // The bar hides after more than 10 px of downward scroll. It comes back after
                    // more than 10 px of upward scroll, but only when the first visible position
                    // is 1, the first product row, so that upward scrolling deep in the list
                    // leaves it hidden.
                    if (scrollDistance > 10 && headerVisible) {
                        hideSearchBar();
                        headerVisible = false;
                        scrollDistance = 0;
                    } else if (scrollDistance < -10 && !headerVisible && firstPos == 1) {
                        showSearchBar();
                        headerVisible = true;
                        scrollDistance = 0;
                    }
                }
                // The check above runs before this sum is updated, so the toggle happens one
                // callback late. With the bar shown, dy 6 then dy 7 gives 13. The third callback
                // hides the bar and resets the sum to 0. Scrolling against the toggle direction is
                // not added.
                if ((headerVisible && dy > 0) || (!headerVisible && dy < 0)) {
                    scrollDistance += dy;
                }
                SuningLog.e(TAG, "onScrolled: dx" + String.valueOf(dx) + "" + String.valueOf(dy));
                int lastPos = layoutManager.findLastVisibleItemPosition();
                // Starts the next page while scrolling down within nine positions of the end of
                // the count the layout manager reports. For example, with 40 items it starts from
                // last position 31 onward.
                if (lastPos >= (layoutManager.getItemCount() - 9) && dy > 0) {
                    if (!loadingMore && hasMore) {
                        loadNextPage();
                    }
                }
            }
        });
    }

    private void loadInitialData() {
        // initRequest must run first, because the category and cart callbacks use searchRequest.
        // onResult calls this method again after a successful sample-out to reload everything.
        initRequest();
        presenter.queryCategories(getAccountInfoService().getUserInfo().getStoreCode());
        presenter.queryCartNum();
    }

    @Override
    public void onKeywordSearch(String keyWord) {
        // The adapter keyword is later passed to the product page by onProductClick. Keyword
        // searches hide the category bar.
        searchText.setText(keyWord);
        categoryListLayout.setVisibility(View.GONE);
        if (adapter != null) {
            adapter.setKeyword(keyWord);
        }
    }

    @Override
    public void onAssociateSearch(String keyWord) {
        // The search box is cleared but the adapter still receives the keyword, so product clicks
        // carry it.
        searchText.setText("");
        if (adapter != null) {
            adapter.setKeyword(keyWord);
        }
        categoryListLayout.setVisibility(View.GONE);
    }

    @Override
    public void onInShopSearch(String keyWord, String categoryKeyword) {
        searchText.setText(keyWord);
        if (adapter != null) {
            // Falls back to the category keyword when the typed keyword is empty.
            adapter.setKeyword(TextUtils.isEmpty(keyWord) ? categoryKeyword : keyWord);
        }
        categoryListLayout.setVisibility(View.GONE);
    }

    @Override
    public void onCategorySearch(String categoryKeyword) {
        // Category searches show a category hint, and tabs appear only when there is more than one
        // category.
        searchText.setHint(R.string.lsy_search_goodes_list_category_search_hint);
        searchByKeyword(categoryKeyword);
    }

    private void searchByKeyword(String categoryKeyword) {
        // With no category list, or one or fewer categories, there is nothing to choose between,
        // so the bar stays hidden. Otherwise an empty keyword selects the first category's name.
        if (categoryFacade == null || categoryFacade.catSize() <= 1) {
            categoryListLayout.setVisibility(View.GONE);
        } else {
            categoryListLayout.setVisibility(View.VISIBLE);
            String searchPart = CollectionUtils.isEmpty(categoryKeyword) ? categoryFacade.getCategoryName(0) : categoryKeyword;
            searchAssociateDistribute(searchPart);
        }
    }

    private void requestProductList() {
        // Offline on page 1, the list is replaced by the full network error view. Offline on a
        // later page, only a toast appears and the loaded rows stay.
        if (isNetworkAvailable3()) {
            presenter.searchGoodsData(searchRequest);
        } else {
            if (searchRequest.getPageNum() == 1) {
                showNetworkError();
            } else {
                showToast(getString(R.string.network_withoutnet));
            }
        }
    }

    /**
     * 品类列表
     */
    private void searchAssociateDistribute(String categoryKeyword) {
        // The value is a drawable resource from the A/B config and is used as each tab's
        // background, despite the variable's name.
        int textColor = new AbTestConfig().getConfig().getCategoryTabBackground();

        // Rebuilds every tab. Each RadioButton's id is its category index, which
        // onCheckedChanged(RadioGroup, int) uses to look up the category.
        categoryRadioGroup.removeAllViews();
        for (int i = 0; i < categoryFacade.catSize(); i++) {
            RadioButton radioButton = (RadioButton) inflater.inflate(R.layout.lsy_search_view_tab_cate, null);
            radioButton.setBackgroundResource(textColor);
            radioButton.setId(i);
            // The listener is attached before setChecked below. Checking the tab whose name
            // matches categoryKeyword therefore runs onCheckedChanged and issues that category's
            // product request. This is how the first category is loaded when no code came in the
            // arguments.
            radioButton.setOnCheckedChangeListener(this);
            String categoryName = categoryFacade.getCategoryName(i);
            // A category with an empty name gets no tab. Looking up its index by id then finds
            // nothing, so checkCategoryTab and scrollToCategory skip it.
            if (!TextUtils.isEmpty(categoryName)) {
                radioButton.setText(categoryName);
                RadioGroup.LayoutParams radioButtonLayoutParams = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.WRAP_CONTENT);
                int categoryPadding = (int) getResources().getDimension(R.dimen.public_space_28px);
                int categoryPadding2 = (int) getResources().getDimension(R.dimen.public_space_5px);
                radioButtonLayoutParams.setMargins(categoryPadding, 0, 0, 0);
                radioButton.setPadding(categoryPadding, categoryPadding2, categoryPadding, categoryPadding2);
                categoryRadioGroup.addView(radioButton, radioButtonLayoutParams);
                // A null keyword matches no tab, so no request starts here and
                // selectedCategoryIndex keeps its previous value.
                if (categoryKeyword != null && categoryKeyword.equals(categoryName)) {
                    selectedCategoryIndex = i;
                    radioButton.setChecked(true);
                } else {
                    radioButton.setChecked(false);
                }
            }
        }

        observeCategoryLayout();
    }

    private void observeCategoryLayout() {
        // Widths are only known after layout, so the check runs in a listener that removes itself
        // after the first pass.
        final int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        categoryRadioGroup.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                categoryRadioGroup.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                scrollToCategory(selectedCategoryIndex);
                // The expand arrow appears when the tabs are wider than the screen minus 128 px.
                // On a 1080 px screen, tabs 900 px wide (at most 952) hide the arrow, and tabs
                // 1200 px wide show it together with its shadow.
                if (categoryRadioGroup.getWidth() <= screenWidth - 128) {
                    categoryArrow.setVisibility(View.GONE);
                } else {
                    categoryArrow.setVisibility(View.VISIBLE);
                    arrowShadow.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void setupRecyclerView() {
        // A one-column grid, so each product takes a full row.
        layoutManager = new GridLayoutManager(context, 1);
        productListView.setLayoutManager(layoutManager);
        adapter = new ProductListAdapter(context, this, isCategorySearch());
        // The product adapter is wrapped so that the placeholder header and the load-more footer
        // can surround the rows.
        loadMoreAdapter = new HeaderFooterAdapter<ProductListAdapter>(adapter);
        loadMoreAdapter.attachRecyclerView(productListView);
        productListView.addItemDecoration(new SampleDividerDecoration(getActivity(), LinearLayout.VERTICAL));
        productListView.setAdapter(loadMoreAdapter);
        productListView.addFooterView(footerView);
    }

    private void loadNextPage() {
        // The page number is raised before the request, and loadingMore stops the scroll listener
        // from starting another page until a callback clears it. The offline check happens before
        // the raise, so the page number does not change when there is no network.
        if (isNetworkAvailable3()) {
            searchRequest.pageNumPlus();
            loadingMore = true;
            presenter.searchGoodsData(searchRequest, true);
        } else {
            if (searchRequest.getPageNum() == 1) {
                showNetworkError();
            } else {
                showToast(getString(R.string.network_withoutnet));
            }
        }
    }

    private void hideSearchBar() {
        // Slides the bar up by the search layout's height over 500 ms. showSearchBar slides it
        // back to 0.
        searchBarLayout.animate().translationY(-searchLayout.getHeight()).setDuration(500).start();
    }

    private void showSearchBar() {
        searchBarLayout.animate().translationY(0).setDuration(500).start();
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id. The three plain sort boxes return early if already checked, so
        // repeated taps send no request.
        if (v.getId() == R.id.product_back) {
            getActivity().finish();
        } else if (v.getId() == R.id.tv_refresh) {
            presenter.queryCategories(getAccountInfoService().getUserInfo().getStoreCode());
        } else if (v.getId() == R.id.product_search) {
            new SearchNavigator(context).openGoSearchWithKeyword(String.valueOf(searchText.getText()));
        } else if (v.getId() == R.id.floating_sale_sort) {
            if (saleSortBox.isChecked()) {
                return;
            }
            // Every sort change clears all four boxes and then checks one. It clears the price tag
            // so the next price tap starts again from sort "3", and moves back to page one before
            // requesting.
            resetSortChecks();
            priceSortBox.setTag(null);
            saleSortBox.setChecked(true);
            if (searchRequest != null) {
                searchRequest.reSetPageNum();
                searchRequest.setSort("2");
                requestProductList();
            }
            return;
        } else if (v.getId() == R.id.floating_reduction_sort) {
            if (reductionSortBox.isChecked()) {
                return;
            }
            resetSortChecks();
            priceSortBox.setTag(null);
            reductionSortBox.setChecked(true);
            if (searchRequest != null) {
                searchRequest.reSetPageNum();
                searchRequest.setSort("7");
                requestProductList();
            }
            return;
        } else if (v.getId() == R.id.floating_default_sort) {
            if (defaultSortBox.isChecked()) {
                return;
            }
            resetSortChecks();
            priceSortBox.setTag(null);
            defaultSortBox.setChecked(true);
            if (searchRequest != null) {
                searchRequest.reSetPageNum();
                searchRequest.setSort("1");
                requestProductList();
            }
            return;
        } else if (v.getId() == R.id.floating_price_sort) {
            // Price never returns early, because each tap flips direction. Unlike the other sort
            // boxes, this branch uses searchRequest without a null check.
            resetSortChecks();
            searchRequest.reSetPageNum();
            priceSortBox.setChecked(true);
            // The tag holds the direction. After any other sort it is null, so the first tap takes
            // the else branch: tag "", sort "3", up icon. The next tap finds "" and sets "down",
            // sort "4" and the down icon, and further taps alternate between the two.
            if ("".equals(priceSortBox.getTag())) {
                priceSortBox.setTag("down");
                searchRequest.setSort("4");
                priceSortBox.setCheckBoxBackground(new AbTestConfig().getConfig().getPriceDownIcon());
                SearchStatistics.trackClick(SearchEventCode.PRICE_DOWN_SORT_CLICK);
                if (isCategorySearch()) {
                    // Only the downward direction records click statistics. The event name depends
                    // on whether this is a category search and includes the search keyword.
                    SearchStatistics.trackClick("listPage_%s_sort_pricedown", new Object[]{searchParameter.getKeyword()});
                } else {
                    SearchStatistics.trackClick("searchPage_%s_sort_pricedown", new Object[]{searchParameter.getKeyword()});
                }
            } else {
                priceSortBox.setTag("");
                searchRequest.setSort("3");
                priceSortBox.setCheckBoxBackground(new AbTestConfig().getConfig().getPriceUpIcon());
            }
            requestProductList();
            return;

        } else if (v.getId() == R.id.tv_filter) {
            // The drawer gets the current labels and request, so it shows the filters already
            // applied.
            drawerLayout.openDrawer(Gravity.RIGHT);
            filterLayout.updateFilter(isCategorySearch(), searchParameter.getKeyword(), labelResults, searchRequest);
            if (isCategorySearch()) {
                SearchStatistics.trackClick("listPage_%s_handle_filt", new Object[]{searchParameter.getKeyword()});
            } else {
                SearchStatistics.trackClick("searchPage_%s_handle_filt", new Object[]{searchParameter.getKeyword()});
            }
            SearchStatistics.trackClick(SearchEventCode.FILTER_CLICK);
            return;
        } else if (v.getId() == R.id.rl_goods_cart) {
            // 购物车入口不做处理
        } else if (v.getId() == R.id.iv_category_right_down) {
            // Needs at least one category, because the popup lists categoryFacade starting at
            // selectedCategoryIndex.
            if (categoryFacade == null || categoryFacade.catSize() <= 0) {
                return;
            }
            categoryPopup = new CategoryPopupWindow(context, inflater, categoryFacade, selectedCategoryIndex);
            // While the popup is open, the arrow points up and the "all category" label replaces
            // the tab strip. Dismissing it restores the arrow, the strip and the shadow.
            categoryPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    categoryArrow.setImageDrawable(context.getResources().getDrawable(
                            R.mipmap.lsy_search_login_triangle_down_bg));
                    allCategoryText.setVisibility(View.GONE);
                    categoryScrollView.setVisibility(View.VISIBLE);
                    arrowShadow.setVisibility(View.VISIBLE);
                }
            });
            // This fragment is registered as the popup's selection listener.
            categoryPopup.setOnCategorySelectedListener(this);
            categoryPopup.setAnimationStyle(R.style.lsy_search_win_anim_screen_dialog);
            categoryPopup.showAsDropDown(categoryArrow);
            categoryArrow.setImageDrawable(context.getResources().getDrawable(R.mipmap.lsy_search_login_triangle_up_bg));
            allCategoryText.setVisibility(View.VISIBLE);
            arrowShadow.setVisibility(View.GONE);
            categoryScrollView.setVisibility(View.GONE);
            SearchStatistics.trackClick(SearchEventCode.CATEGORY_MORE_CLICK);
            return;
        } else if (v.getId() == R.id.up_to_top) {
            productListView.scrollToPosition(0);
            if (isCategorySearch()) {
                SearchStatistics.trackClick("listPage_%s_handle_backtop", new Object[]{searchParameter.getKeyword()});
            } else {
                SearchStatistics.trackClick("searchPage_%s_handle_backtop", new Object[]{searchParameter.getKeyword()});
            }
            return;
        } else if (v.getId() == R.id.iv_scan) {
            // Taps that come too soon after the previous one are dropped, so the scan page cannot
            // be opened twice.
            if (ClickGuard.isFastClick()) {
                return;
            }
            new SearchNavigator(context).openPage1015();
            SearchStatistics.trackClick(SearchEventCode.SCAN_CLICK);
            if (isCategorySearch()) {
                SearchStatistics.trackClick("listPage_%s_handle_photo", new Object[]{searchParameter.getKeyword()});
            } else {
                SearchStatistics.trackClick("searchPage_%s_handle_photo", new Object[]{searchParameter.getKeyword()});
            }
        }

    }

    private void resetSortChecks() {
        // Callers check exactly one box right after this, so only one sort shows as active at a
        // time.
        saleSortBox.setChecked(false);
        defaultSortBox.setChecked(false);
        reductionSortBox.setChecked(false);
        priceSortBox.setChecked(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only the newly checked tab is handled, and the uncheck event of the old tab is ignored,
        // so one tab switch causes one request. The button id is forwarded as a category index to
        // the RadioGroup handler below.
        if (isChecked) {
            categoryRadioGroup.check(buttonView.getId());
            onCheckedChanged(categoryRadioGroup, buttonView.getId());
        }
    }

    private void stopLoadMore() {
        // Used when a later page fails or comes back empty. Paging has already been stopped by
        // setting hasMore to false.
        loadMoreAdapter.setFootersVisible(false);
    }

    private void setLoadMoreState(boolean hasMore) {
        // While more pages exist, the footers are hidden and the loading state row is ready. On
        // the last page, the footers are shown with the bottom text instead.
        if (hasMore) {
            loadMoreAdapter.setFootersVisible(false);
            stateLayout.setVisibility(View.VISIBLE);
            bottomText.setVisibility(View.GONE);
        } else {
            loadMoreAdapter.setFootersVisible(true);
            stateLayout.setVisibility(View.GONE);
            bottomText.setVisibility(View.VISIBLE);
        }

    }

    private void resetLoadingFooter() {
        // Puts the footer back to its idle hint with no spinner after every result callback.
        footerStateText.setText(R.string.pull_to_refresh_header_hint_normal2);
        footerProgress.setVisibility(View.INVISIBLE);
    }

    private void showNetworkError() {
        // The network error state. The product area is hidden so that only the error view, with
        // its retry button, is visible.
        errorView.setState(4);
        errorView.setVisibility(View.VISIBLE);
        goodsLayout.setVisibility(View.GONE);
    }

    private void showEmptyResult() {
        // The empty-result state, with its own image and text. onLoadError may then replace the
        // text with the server message.
        errorView.setState(2);
        errorView.setVisibility(View.VISIBLE);
        errorView.setErrorImage(R.mipmap.lsy_search_gs_search_result_none);
        errorView.setErrorText(context.getResources().getString(R.string.lsy_search_goods_list_empty));
        goodsLayout.setVisibility(View.GONE);
    }

    private void showRequestError() {
        // The state used when the request itself fails on page 1, as reported by onNetworkError.
        errorView.setState(3);
        errorView.setVisibility(View.VISIBLE);
        goodsLayout.setVisibility(View.GONE);
    }

    private void showGoodsList() {
        // Any successful page shows the list again, even after an earlier error screen.
        errorView.setVisibility(View.GONE);
        goodsLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onGoodsLoaded(PSCGoodsModel.DataBean dataBean) {
        // Page 1 replaces the rows and records search statistics with the total count. Later pages
        // append to them.
        List<PSCGoodsModel.DataBean.DataListBean.ProductListBean> goodsResponse = dataBean.getDataList().getProductList();
        int pageCount = dataBean.getTotalPageCount();
        int totalCount = dataBean.getTotalCount();
        resetLoadingFooter();
        showGoodsList();
        if (searchRequest.getPageNum() == 1) {
            adapter.setItems(goodsResponse);
            SearchStatistics.trackSearchResult(searchParameter,
                    searchRequest,
                    labelResults,
                    totalCount,
                    getUserService().getCustNum(),
                    EmSearchSortType.getSearchTypeVal(searchRequest.getSort()));
        } else {
            adapter.appendItems(goodsResponse);
        }

        // Worked example: page 2 of 5 gives hasMore true and paging continues. Page 5 of 5 gives
        // false and shows the bottom text.
        if (searchRequest.getPageNum() < pageCount) {
            hasMore = true;
        } else {
            hasMore = false;
        }
        setLoadMoreState(hasMore);
        // Clearing the flag lets the scroll listener start the next page.
        if (loadingMore) {
            loadingMore = false;
        }
    }

    @Override
    public void onLoadError(String errorMsg) {
        // A failure on page 1 shows the empty view with the server message if one came back. A
        // failure on a later page stops paging and keeps the loaded rows.
        resetLoadingFooter();
        if (searchRequest.getPageNum() == 1) {
            showEmptyResult();
            if (!TextUtils.isEmpty(errorMsg)) {
                errorView.setErrorText(errorMsg);
            }
        } else {
            hasMore = false;
            stopLoadMore();
        }
    }

    @Override
    public void onLabelsLoaded(ArrayList<LabelListResp.LabelResultVo> labels) {
        // An empty result keeps the previous labels. New labels are marked from the request's
        // label list and pushed into the drawer only if it is open.
        if (CollectionUtils.isNotEmpty(labels)) {
            labelResults = labels;
            LabelSelectUtil.markSelectedLabels(labelResults, searchRequest.getLabelList());
            if (drawerLayout != null && drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
                filterLayout.refreshLabels(labelResults);
            }
        }
        markDefaultLabel();
    }

    @Override
    public void onShortcutLabelsLoaded(ArrayList<LabelListResp.LabelResultVo> labels) {
    }

    private void markDefaultLabel() {
        // Does nothing without labels or without labelCode. Otherwise it marks the first attribute
        // whose code equals labelCode as selected and stops. A group with a null attribute list
        // ends the search at that group.
        if (CollectionUtils.isEmpty((Collection<?>) labelResults)
                || CollectionUtils.isEmpty((Object) labelCode)) {
            return;
        }
        // 看是否和查询的默认条件又重合的选项
        for (LabelListResp.LabelResultVo label : labelResults) {
            if (CollectionUtils.isEmpty(label)) {
                continue;
            }
            List<LabelListResp.LabelResultVo.LabelAttrResultVo> attrList = label.getAttrList();
            if (attrList == null) {
                return;
            }
            for (LabelListResp.LabelResultVo.LabelAttrResultVo sub : attrList) {
                if (sub == null) {
                    continue;
                }
                if (labelCode.equals(sub.getLabelAttrCode())) {
                    sub.setSeleted(true);
                    return;
                }
            }
        }
    }

    // 品类列表
    @Override
    public void onCategoriesLoaded(List<GSCategoryBeanResp.CategoryVo> catVos) {
        // The placeholder header is taller when there is more than one category, which leaves room
        // for the tab bar above the list.
        categoryFacade = new CategoryListFacade(catVos);
        footerPlaceholderView = createFooterPlaceholder(categoryFacade.catSize() > 1);
        productListView.addHeaderView(footerPlaceholderView);

        // A new category list restarts the search on sort "1" with no labels selected.
        searchRequest.resetSearchData();
        resetSortChecks();
        defaultSortBox.setChecked(true);
        searchRequest.setSort("1");
        if (labelResults != null) {
            labelResults.clear();
        }

        // With no categories, products load only if a category code came in the arguments. That
        // code is then used as both the search category and the label filter.
        if (categoryFacade.catSize() < 1) {//没有单个品类
            categoryListLayout.setVisibility(View.GONE);
            if (CollectionUtils.isNotEmpty(searchCategoryCode)) {
                String catCode = searchCategoryCode + "";
                searchRequest.setSearchCate(catCode);
                searchRequest.setConfigType("");
                labelCode = LabelSelectUtil.normalizeLabelString(catCode);
                searchRequest.setLabelList(labelCode);
                presenter.queryLabels(searchRequest);
                requestProductList();
            }
        } else {
            //品类搜索
            if (CollectionUtils.isNotEmpty(searchCategoryCode)) {
                String catCode = searchCategoryCode + "";
                searchRequest.setSearchCate(catCode);
                searchRequest.setConfigType("");
                labelCode = LabelSelectUtil.normalizeLabelString(catCode);
                searchRequest.setLabelList(labelCode);
            } else {
                searchRequest.setSearchCate(categoryFacade.getConfigValue(0));
                searchRequest.setConfigType(categoryFacade.getConfigType(0));
                labelCode = LabelSelectUtil.normalizeLabelString(categoryFacade.getConfigValue(0));
                searchRequest.setLabelList(labelCode);
            }
            presenter.queryLabels(searchRequest);
            // With one category, products are requested directly and the bar stays hidden.
            if (1 == categoryFacade.catSize()) {
                requestProductList();
                categoryListLayout.setVisibility(View.GONE);
            } else {
                String keyWord = null;
                // With several categories and an argument code, the request goes out here and no
                // tab matches the null keyword. Without one, the first category's name is passed,
                // which checks tab 0 and lets its listener send the request.
                if (CollectionUtils.isNotEmpty(searchCategoryCode)) {
                    requestProductList();
                } else {
                    // 首次请求品类tab的第一个标签
                    keyWord = categoryFacade.getCategoryName(0);
                }
                searchAssociateDistribute(keyWord);
                categoryListLayout.setVisibility(View.VISIBLE);
            }
            // A config type of "3" is recorded as a different shown-category event from all other
            // types.
            if ("3".equals(searchRequest.getConfigType())) {
                SearchStatistics.trackClick(SearchEventCode.CATEGORY_TYPE_THREE_SHOWN);
            } else {
                SearchStatistics.trackClick(SearchEventCode.CATEGORY_SHOWN);
            }
        }
    }

    @Override
    public void onCartNumLoaded(PSCShopCartNumResp resp) {
        // Only a response with code "000000", data present and a non-empty count updates the
        // badge. The text change then runs the badge watcher.
        if (resp == null || !"000000".equals(resp.getCode()) || resp.getData() == null
                || TextUtils.isEmpty(resp.getData().getCartOneCount())) {
            return;
        }
        cartNumText.setText(resp.getData().getCartOneCount());
    }

    @Override
    public void onCartNumError(String errorMsg) {
        SuningLog.e(TAG, "showShopCartNumberError:" + errorMsg);
    }

    @Override
    public void onNetworkError() {
        // The search bar is brought back so the error view is not left under a hidden bar.
        if (!headerVisible) {
            showSearchBar();
            headerVisible = true;
        }
        resetLoadingFooter();
        // A page 1 failure shows the request error view, and a later page failure only stops
        // paging.
        if (searchRequest.getPageNum() == 1) {
            showRequestError();
        } else {
            hasMore = false;
            stopLoadMore();
        }
        if (loadingMore) {
            loadingMore = false;
        }
    }

    @Override
    public void onGoodsEmpty() {
        // An empty page 1 shows the empty view and records statistics with a total of 0. An empty
        // later page ends paging.
        if (!headerVisible) {
            showSearchBar();
            headerVisible = true;
        }
        resetLoadingFooter();
        if (searchRequest.getPageNum() == 1) {
            showEmptyResult();
            SearchStatistics.trackSearchResult(searchParameter,
                    searchRequest,
                    labelResults,
                    0,
                    getUserService().getCustNum(),
                    EmSearchSortType.getSearchTypeVal(searchRequest.getSort()));
        } else {
            hasMore = false;
            stopLoadMore();
        }
        if (loadingMore) {
            loadingMore = false;
        }
    }

    @Override
    public void onItemClick(PSCGoodsModel.DataBean.DataListBean.ProductListBean productListBean, int position) {

    }

    @Override
    public void onStandardClick(PSCGoodsModel.DataBean.DataListBean.ProductListBean productListBean, int position) {

    }

    @Override
    public void onSampleOutClick(final PSCGoodsModel.DataBean.DataListBean.ProductListBean item) {
        // The cancel text goes in the showAll slot and the confirm text in the cancelText slot,
        // whose listener asks the presenter to sample out this part number. The outcome returns
        // through onResult.
        showConfirmDialog("",
                "",
                true,
                getString(R.string.app_dialog_cancel),
                null,
                getString(R.string.app_dialog_confirm),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        presenter.sampleOut(item.getPartNumber());
                    }
                },
                getResources().getDimensionPixelSize(R.dimen.public_space_20px),
                getResources().getDimensionPixelSize(R.dimen.public_text_size_32px),
                "",
                getResources().getDimensionPixelSize(R.dimen.public_text_size_32px),
                "");
        SearchStatistics.trackClick(SearchEventCode.SAMPLE_OUT_CLICK);
    }

    @Override
    public void onProductClick(PSCGoodsModel.DataBean.DataListBean.ProductListBean item) {
        // Opens the product page with the supplier code, the part number and the keyword set on
        // the adapter by the search callbacks.
        new SearchNavigator(getActivity()).openProductWithSearch(item.getSupplierCode(),
                item.getPartNumber(),
                adapter.getKeyword());
        SearchStatistics.trackClick(SearchEventCode.PRODUCT_CLICK);
    }

    @Override
    public boolean isCategoryView() {
        // True only when the adapter holds at least one item.
        if (adapter != null && adapter.getItemCount() > 0) {
            return true;
        }
        return false;
    }

    @Override
    public void onResult(boolean isSuccess, String reason) {
        // On success, categories and the cart count are reloaded and a SampleOutSuccessEvent is
        // posted. On failure, the reason is shown, and a missing reason becomes an empty toast.
        if (isSuccess) {
            loadInitialData();
            EventBusProvider.postEvent(new SampleOutSuccessEvent());
        } else {
            reason = !CollectionUtils.isNotEmpty(reason) ? "" : reason;
            ToastUtil2.show(reason);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the spec-selection request code is handled, and a result with no data does nothing.
        if (data == null) {
            return;
        }
        switch (requestCode) {
            case ActivityJumpCode.REQUEST_FROM_SEARCH_TO_STANDARD:
                ArrayList<PSCGoodStandard.DataBean.ItemClusterVOBean.ItemClusterDisplayBean> list
                        = data.getParcelableArrayListExtra("standardData");
                int position = data.getIntExtra("goodsPosition", -1);
                if (adapter != null) {
                    List<PSCGoodsModel.DataBean.DataListBean.ProductListBean> products = adapter.getItems();
                    if (CollectionUtils.isNotEmpty(products) && position < products.size()) {
                        // When adding to the cart was cancelled, the returned spec list is kept on
                        // that product. When it succeeded, every spec quantity already stored on
                        // the product is reset to "0".
                        if (resultCode == ActivityJumpCode.RESULT_ADD_TO_CART_CANCEL) {
                            products.get(position).setStanList(list);
                        } else if (resultCode == ActivityJumpCode.RESULT_ADD_TO_CART_OK) {
                            ArrayList<PSCGoodStandard.DataBean.ItemClusterVOBean.ItemClusterDisplayBean> mList = products.get(position).getStanList();
                            if (mList != null && mList.size() > 0) {
                                for (int i = 0, length = mList.size(); i < length; i++) {
                                    mList.get(i).setNum("0");
                                }
                            }
                        }
                    }
                }
                break;
        }


    }

    @Override
    public void onIndexChanged(int pos) {
        // Choosing the current index again does nothing. Otherwise checking the tab runs the tab
        // listener, which sends the request.
        if (selectedCategoryIndex == pos) {
            return;
        }
        selectedCategoryIndex = pos;
        checkCategoryTab(selectedCategoryIndex);
        SearchStatistics.trackClick(SearchEventCode.CATEGORY_POPUP_SELECT);
    }

    private void checkCategoryTab(int position) {
        // Works because each tab's view id is its category index. If no tab has that id, nothing
        // changes.
        RadioButton radioButton = (RadioButton) categoryRadioGroup.findViewById(position);
        if (radioButton != null) {
            radioButton.setChecked(true);
        }
    }

    private void scrollToCategory(int position) {
        if (position < 0) {
            return;
        }
        RadioButton radioButton = (RadioButton) categoryRadioGroup.findViewById(position);
        if (radioButton != null) {
            // Centres the tab: scroll = left + width / 2 - screen / 2. For example, left 800,
            // width 200 and screen 1080 give 900 - 540 = 360. A negative result for tabs near the
            // start is clamped to 0 by the scroll view.
            int left = radioButton.getLeft();
            int buttonWidth = radioButton.getMeasuredWidth();
            if (getActivity() != null) {
                int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
                int maxScrollDistance = buttonWidth / 2 + left - (screenWidth / 2);
                categoryScrollView.smoothScrollTo(maxScrollDistance, 0);
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Only the search parameter is saved, under "parameter".
        outState.putParcelable("parameter", searchParameter);
    }

    public void reloadWithParameter(PSCSearchParameter parameter) {
        // Restarts the screen for a new parameter. It resets the flags and the sort, applies the
        // parameter and drops the old headers and rows. It adds a short placeholder, since the
        // category bar is hidden, and clears the filter labels. initRequest must run before the
        // product and label requests so that both use the new parameter.
        resetSearchState();
        applyParameter(parameter);
        loadMoreAdapter.clearHeaders();
        adapter.clearItems();
        productListView.addHeaderView(createFooterPlaceholder(false));
        shortcutLayout.setVisibility(View.GONE);
        categoryListLayout.setVisibility(View.GONE);
        filterLayout.resetLabels();
        initRequest();
        requestProductList();
        presenter.queryLabels(searchRequest);
    }

    private void resetSearchState() {
        hasMore = false;
        headerVisible = true;
        selectedCategoryIndex = -1;
        scrollDistance = 0;

        resetSortChecks();
        // A null tag makes the next price tap start from sort "3".
        priceSortBox.setTag(null);
        defaultSortBox.setChecked(true);
    }

    public void showConfirmDialog(CharSequence title, CharSequence msg, boolean isShowCheckBox, CharSequence showAll, View.OnClickListener onShowAll, CharSequence cancelText, View.OnClickListener cancelListener,
                  int titleDefaultSize, int contentDefaultSize, String titleDefaultColor, int buttonDefaultSize, String buttonDefaultColor) {
        // The title is wrapped in a font tag with titleDefaultColor and the message with
        // buttonDefaultColor. The spans are then passed to displayDialog with no checkbox and the
        // two button labels and listeners.
        Spanned titleSpanned = Html.fromHtml("<font color='" + titleDefaultColor + "'>" + title + "</font>");
        Spanned contentSpanned = Html.fromHtml("<font color='" + buttonDefaultColor + "'>" + msg + "</font>");

        // The screen's two-button dialog: the content's size and colour settings come with the spans.
        displayDialog(titleSpanned, contentSpanned, false, showAll, onShowAll, cancelText, cancelListener);
    }

    /**
     * 空白占位头部，显示品类栏时更高
     */
    private View createFooterPlaceholder(boolean hasCategoryList) {
        // Height is the 153px dimension, plus the 101px dimension when the category bar is shown.
        // This view sits at list position 0, which is why the scroll listener treats positions 0
        // and 1 specially.
        TextView textView = new TextView(getActivity());
        textView.setBackgroundColor(context.getResources().getColor(R.color.white));
        int textViewHeight = context.getResources().getDimensionPixelSize(R.dimen.public_space_153px);
        if (hasCategoryList) {
            textViewHeight += context.getResources().getDimensionPixelSize(R.dimen.public_space_101px);
        }
        textView.setHeight(textViewHeight);
        return textView;
    }

    @SuppressLint("ResourceType")
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // A negative id, as sent when a radio group is cleared, is ignored.
        if (checkedId < 0) {
            return;
        }
        // The argument code is dropped so that this tab's config value drives the search from now
        // on. The index is stored even when it is out of range and the method returns.
        searchCategoryCode = null;
        selectedCategoryIndex = checkedId;
        if (categoryFacade == null || categoryFacade.catSize() <= 0 || checkedId >= categoryFacade.catSize()) {
            return;
        }
        scrollToCategory(checkedId);
        String categoryName = categoryFacade.getCategoryName(checkedId);
        if (!TextUtils.isEmpty(categoryName)) {
        }
        // Like onCategoriesLoaded, this restarts on sort "1" with no labels. It then uses this
        // tab's config value and type as the category and the label filter, and requests products
        // and labels.
        searchRequest.resetSearchData();
        resetSortChecks();
        defaultSortBox.setChecked(true);
        searchRequest.setSort("1");
        searchRequest.setSearchCate(categoryFacade.getConfigValue(checkedId));
        searchRequest.setConfigType(categoryFacade.getConfigType(checkedId));
        if (labelResults != null) {
            labelResults.clear();
        }
        labelCode = LabelSelectUtil.normalizeLabelString(categoryFacade.getConfigValue(checkedId));
        searchRequest.setLabelList(labelCode);
        requestProductList();
        presenter.queryLabels(searchRequest);

        if ("3".equals(searchRequest.getConfigType())) {
            SearchStatistics.trackClick(SearchEventCode.CATEGORY_TYPE_THREE_SHOWN);
        } else {
            SearchStatistics.trackClick(SearchEventCode.CATEGORY_SHOWN);
        }
    }
}
