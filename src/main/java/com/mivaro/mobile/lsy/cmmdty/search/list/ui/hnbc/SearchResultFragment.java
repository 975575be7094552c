/*
 * Drives a product search result screen: it builds the list, sort bar, category tabs, filter
 * drawer and cart badge, and turns each user action into a change on the shared searchRequest
 * followed by a reload through the presenter. Each new search or sort resets the request to page
 * one; scrolling near the end bumps the page number and asks for more. The presenter answers
 * through callbacks such as onGoodsLoaded, onGoodsEmpty, onLoadError and onNetworkError. These
 * callbacks branch on whether the page is one, so they can tell a fresh result from an appended
 * page. Capability and A/B config objects decide which controls are shown.
 */
package com.mivaro.mobile.lsy.cmmdty.search.list.ui.hnbc;

import android.annotation.SuppressLint;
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
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.GridView;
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
import com.mivaro.mobile.lsy.base.event.SrcUserEvent;
import com.mivaro.mobile.lsy.base.mvp.presenter.BasePresenter2;
import com.mivaro.mobile.lsy.base.service.sale.model.PSCShopCartNumResp;
import com.mivaro.mobile.lsy.base.service.user.UserService2;
import com.mivaro.mobile.lsy.base.util.CollectionUtils;
import com.mivaro.mobile.lsy.cmmdty.detail.constants.CommodityDetailConstants.ActivityJumpCode;
import com.mivaro.mobile.lsy.cmmdty.search.R;
import com.mivaro.mobile.lsy.cmmdty.search.SearchNavigator;
import com.mivaro.mobile.lsy.cmmdty.search.statistics.SearchEventCode;
import com.mivaro.mobile.lsy.cmmdty.search.statistics.SearchStatistics;
import com.mivaro.mobile.lsy.cmmdty.search.list.adapter.PSCShortcutLebelsGridAdapter;
import com.mivaro.mobile.lsy.cmmdty.search.list.adapter.PscCommodityAdapter;
import com.mivaro.mobile.lsy.cmmdty.search.list.adapter.SearchListItemDecoration;
import com.mivaro.mobile.lsy.cmmdty.search.list.config.abtest.AbTestConfig;
import com.mivaro.mobile.lsy.cmmdty.search.list.customview.CorrectRewriteHeaderView;
import com.mivaro.mobile.lsy.cmmdty.search.list.model.EmSearchSortType;
import com.mivaro.mobile.lsy.cmmdty.search.list.model.EmSearchType;
import com.mivaro.mobile.lsy.cmmdty.search.list.model.GSCategoryBeanResp;
import com.mivaro.mobile.lsy.cmmdty.search.list.model.LabelListResp.LabelResultVo;
import com.mivaro.mobile.lsy.cmmdty.search.list.model.LabelListResp.LabelResultVo.LabelAttrResultVo;
import com.mivaro.mobile.lsy.cmmdty.search.list.model.PSCGoodStandard;
import com.mivaro.mobile.lsy.cmmdty.search.list.model.PSCGoodsModel;
import com.mivaro.mobile.lsy.cmmdty.search.list.model.PSCSearchParameter;
import com.mivaro.mobile.lsy.cmmdty.search.list.model.QuickSearchTitleBean;
import com.mivaro.mobile.lsy.cmmdty.search.list.model.StandardParams;
import com.mivaro.mobile.lsy.cmmdty.search.list.presenter.SearchListPresenter;
import com.mivaro.mobile.lsy.cmmdty.search.list.ui.FilterLayout;
import com.mivaro.mobile.lsy.cmmdty.search.list.ui.PSCSearchBaseFragment;
import com.mivaro.mobile.lsy.cmmdty.search.list.ui.PSCSearchListActivity;
import com.mivaro.mobile.lsy.cmmdty.search.list.ui.config.DistributorConfig;
import com.mivaro.mobile.lsy.cmmdty.search.list.ui.config.SearchCapability;
import com.mivaro.mobile.lsy.cmmdty.search.list.util.LabelSelectUtil;
import com.mivaro.mobile.lsy.cmmdty.search.list.util.UserCodeUtil;
import com.mivaro.mobile.lsy.cmmdty.search.list.view.CategoryPopupWindow;
import com.mivaro.mobile.lsy.cmmdty.search.list.view.TextCheckBox;
import com.mivaro.mobile.lsy.cmmdty.search.list.view.customrecycelview.HeaderFooterAdapter;
import com.mivaro.mobile.lsy.cmmdty.search.list.view.customrecycelview.WrapRecyclerView;
import com.mivaro.mobile.lsy.pageguide.highlight.PageGuideHighlight;
import com.mivaro.mobile.lsy.pageguide.highlight.PageGuideListener;
import com.mivaro.mobile.lsy.pageguide.manager.PageGuideManager;
import com.mivaro.mobile.util.ClickGuard;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 功能描述：搜索结果页
 */
public class SearchResultFragment extends PSCSearchBaseFragment implements PSCShortcutLebelsGridAdapter.OnItemClickListener {

    private Context context;
    private LayoutInflater inflater;
    private ImageLoader imageLoader;
    private DrawerLayout drawerLayout;
    private FilterLayout filterLayout;
    private LinearLayout noGoodsLayout;
    private LinearLayout errorLayout;
    private TextView tvRemark;
    private LinearLayout categoryLayout;
    private LinearLayout shortcutLayout;
    private RadioGroup categoryRadioGroup;
    private TextView allCategoryText;
    private ImageView categoryArrow;
    private View arrowLeftShadow;
    private TextView tvRefresh;

    private LinearLayout headViewContent;
    private LinearLayout searchBarLayout;
    private ImageView backButton;//返回

    private TextView searchText;
    private WrapRecyclerView productListView;
    private GridLayoutManager gridLayoutManager;
    private HeaderFooterAdapter headerFooterAdapter;
    private LinearLayout footerView;
    private TextView stateText;//footer内容内容
    private ProgressBar footerProgressBar;
    private RelativeLayout stateLayout;//footer
    private TextView tvBottom;
    private TextCheckBox saleSortBox;
    private TextCheckBox reductionSortBox;
    private TextCheckBox defaultSortBox;
    private TextCheckBox priceSortBox;
    private TextView filterText;
    private RelativeLayout goodsCartLayout;
    private HorizontalScrollView categoryScrollView;
    private TextView cartNumsText;
    private ImageView cartNumsIcon;
    private ImageView upToTopButton;
    private ImageView scanButton;
    private PSCShortcutLebelsGridAdapter shortcutAdapter;
    private GridView shortcutGridView;
    private View searchBarView;

    private PscCommodityAdapter productAdapter;//商品列表Adapter
    /**
     * Index of the checked category tab. The tabs get ids 0..n-1 in addCategoryTabs, so this value
     * is also the radio button id and the index passed to categoryFacade.
     */
    private int selectedCategory;//选中的分类
    private int totalCount;//数量
    /**
     * True while the last loaded page number is below the total page count. Together with
     * loadingMore it gates loadMore in the scroll listener.
     */
    private boolean hasMore;//是否有更多
    /**
     * Set just before a next-page request and cleared by the result callbacks. It stops the scroll
     * listener from sending a second page request while one is already pending.
     */
    private boolean loadingMore;//是否正在加载更多
    /**
     * Label groups for the filter drawer. They are replaced wholesale when onLabelsLoaded receives
     * a non-empty list, and are handed to filterLayout each time the drawer opens.
     */
    private ArrayList<LabelResultVo> labelList = new ArrayList<>();//自定义筛选列表
    private List<LabelAttrResultVo> attrList = new ArrayList<>();

    private CategoryPopupWindow categoryPopup;//分类展开弹窗
    private SearchCapability searchCapability;//能力模型
    /**
     * Set back to true by resetSearchState and by the empty and network-error callbacks.
     */
    private boolean firstLoad = true;

    private CorrectRewriteHeaderView correctRewriteView;//纠错扩查View
    /**
     * Lets the correction/rewrite header take its data only from the first page-one result of a
     * search. resetSearchState re-arms it for the next search.
     */
    private boolean firstPageCorrected = true;//第一页纠错扩查
    /**
     * Created by showPageGuide when only the standard-icon guide is pending. onGoodsLoaded posts
     * it after each page-one load, so it runs once rows exist to highlight.
     */
    private Runnable pageGuideRunnable;

    /**
     * The presenter is built through configureSearchType, so a subclass can override that one
     * method to supply a different SearchListPresenter.
     */
    @Override
    public SearchListPresenter createPresenter() {
        return configureSearchType();
    }

    public SearchListPresenter configureSearchType() {
        return new SearchListPresenter(this);
    }

    /**
     * The setup steps run in a fixed order. context, searchCapability and inflater must exist
     * before initViews, because it inflates the footer and asks the capability for the title view.
     * Views must be found before initViewState and bindListeners touch them. The first load comes
     * last, because it may call onClick on the sort boxes directly.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.lsy_search_act_psc_search_result, container, false);
        context = getActivity();
        imageLoader = new ImageLoader(context);
        searchCapability = DistributorConfig.create(UserCodeUtil.getUserCode());
        this.inflater = LayoutInflater.from(context);
        initArguments();
        initViews(view);
        initViewState();
        bindListeners();
        loadInitialData();
        return view;
    }

    /**
     * Binds every view field from the inflated layout. The sort boxes and filter text are looked
     * up inside headViewContent. The footer is inflated separately and attached to the list in
     * initRecyclerView, which is why that call must stay last.
     */
    private void initViews(View view){
        drawerLayout = view.findViewById(R.id.drawer_layout);
        filterLayout = view.findViewById(R.id.layout_filter);
        errorLayout = view.findViewById(R.id.main_error_ll);
        noGoodsLayout = view.findViewById(R.id.main_no_goods);
        tvRemark = view.findViewById(R.id.tv_remark);
        tvRefresh = view.findViewById(R.id.tv_refresh);
        searchBarLayout = view.findViewById(R.id.lin_search_bar);
        // The title area is produced by the capability object. updateSellerName later writes into
        // it, but only when the returned view is a TextView.
        searchBarView = searchCapability.createTitleView(view);
        backButton = view.findViewById(R.id.product_back);
        searchText = view.findViewById(R.id.product_search);
        productListView = view.findViewById(R.id.product_list_view);
        footerView = (LinearLayout) inflater.inflate(R.layout.lsy_search_act_psc_footer_view, null);
        stateText = (TextView) footerView.findViewById(R.id.tv_state);
        footerProgressBar = (ProgressBar) footerView.findViewById(R.id.pb_state);
        stateLayout = (RelativeLayout) footerView.findViewById(R.id.rel_state);
        tvBottom = (TextView) footerView.findViewById(R.id.tv_bottom);
        headViewContent = (LinearLayout) view.findViewById(R.id.head_view_content);
        saleSortBox = headViewContent.findViewById(R.id.floating_sale_sort);
        reductionSortBox = headViewContent.findViewById(R.id.floating_reduction_sort);
        defaultSortBox = headViewContent.findViewById(R.id.floating_default_sort);
        priceSortBox = headViewContent.findViewById(R.id.floating_price_sort);
        filterText = headViewContent.findViewById(R.id.tv_filter);
        goodsCartLayout = view.findViewById(R.id.rl_goods_cart);
        cartNumsText = view.findViewById(R.id.tv_cart_nums);
        cartNumsIcon = view.findViewById(R.id.iv_cart_nums);
        upToTopButton = view.findViewById(R.id.up_to_top);
        categoryLayout = view.findViewById(R.id.lin_cate_list);
        categoryRadioGroup = view.findViewById(R.id.rg_cate);
        allCategoryText = view.findViewById(R.id.all_category);
        categoryScrollView = view.findViewById(R.id.hs_cate);
        categoryArrow = view.findViewById(R.id.iv_category_right_down);
        arrowLeftShadow = view.findViewById(R.id.icon_arrow_left_shadow);
        scanButton = view.findViewById(R.id.iv_scan);
        shortcutGridView = view.findViewById(R.id.gv_shortcusLabels);
        shortcutLayout = view.findViewById(R.id.ll_shortcut);
        correctRewriteView = view.findViewById(R.id.correct_rewrite_view);
        initRecyclerView();
    }

    /**
     * Only events whose type is 0 have an effect. For those the search restarts from page one and
     * the seller name in the title is refreshed; any other type is ignored.
     */
    public void onSuningEvent(SrcUserEvent event) {
        SuningLog.d(TAG, " onSuningEvent: " + isLoggedIn());
        if (event.getEventType() == 0) {
            searchRequest.reSetPageNum();
            loadGoods();
            updateSellerName();
        }
    }

    /**
     * Visibility is decided once here from the capability and A/B config. The back button shows
     * when the capability asks for it or when the host activity is PSCSearchListActivity;
     * otherwise it is gone.
     */
    private void initViewState() {

        if ((searchCapability.showBackButton() || context instanceof PSCSearchListActivity) ){
            backButton.setVisibility(View.VISIBLE);
        }else{
            backButton.setVisibility(View.GONE);
        }

        // Without reduction support, both the reduction sort option and the shortcut label row are
        // hidden.
        if (!searchCapability.supportReduction()) {
            reductionSortBox.setVisibility(View.GONE);
            shortcutLayout.setVisibility(View.GONE);
        }

        if (searchCapability.supportScan()) {
            scanButton.setVisibility(View.VISIBLE);
        } else {
            scanButton.setVisibility(View.GONE);
        }

        // The cart entry is hidden when the A/B config turns it off. Note that showContentView
        // sets it visible again after each successful load.
        if (!new AbTestConfig().getConfig().showCart()) {
            goodsCartLayout.setVisibility(View.GONE);
        }

        searchText.setHint(searchCapability.getSearchHint());
        showPageGuide();
    }

    /**
     * All clicks route to this fragment's onClick, and tab changes route to onCheckedChanged. The
     * anonymous watcher, filter callback and scroll listener below hold the remaining behaviour.
     */
    private void bindListeners() {
        tvRefresh.setOnClickListener(this);
        backButton.setOnClickListener(this);
        searchText.setOnClickListener(this);
        goodsCartLayout.setOnClickListener(this);
        categoryArrow.setOnClickListener(this);
        upToTopButton.setOnClickListener(this);

        defaultSortBox.setOnClickListener(this);
        saleSortBox.setOnClickListener(this);
        reductionSortBox.setOnClickListener(this);
        priceSortBox.setOnClickListener(this);
        filterText.setOnClickListener(this);
        categoryRadioGroup.setOnCheckedChangeListener(this);
        scanButton.setOnClickListener(this);
        correctRewriteView.setOnRewriteListener(correctRewriteListener);

        // The cart badge is driven entirely by the text of cartNumsText: onCartNumLoaded only sets
        // the text, and this watcher then picks visibility and background.
        cartNumsText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String cartNumsStr = s.toString();
                // Empty text or exactly "0" hides both the count and its icon. Any other text
                // shows them.
                if (!TextUtils.isEmpty(cartNumsStr) && !"0".equals(cartNumsStr)) {
                    cartNumsText.setVisibility(View.VISIBLE);
                    cartNumsIcon.setVisibility(View.VISIBLE);
                    int cartNumsStrLength = cartNumsStr.length();
                    // The background is chosen by digit count: 1 digit uses the "one" drawable, 2
                    // digits "two", and 3 digits "more". For example, "45" has length 2 and gets
                    // the "two" background.
                    if (cartNumsStrLength < 2) {
                        cartNumsIcon.setImageDrawable(context.getResources().getDrawable(R.mipmap.lsy_search_bg_cart_nums_one));
                    } else if (cartNumsStrLength < 3) {
                        cartNumsIcon.setImageDrawable(context.getResources().getDrawable(R.mipmap.lsy_search_bg_cart_nums_two));
                    } else if (cartNumsStrLength < 4) {
                        cartNumsIcon.setImageDrawable(context.getResources().getDrawable(R.mipmap.lsy_search_bg_cart_nums_more));
                    } else {
                        // Four or more characters are capped at "999". Setting the text re-enters
                        // this watcher with length 3, so the third branch runs and keeps the
                        // "more" background.
                        cartNumsText.setText("999");
                        cartNumsIcon.setImageDrawable(context.getResources().getDrawable(R.mipmap.lsy_search_bg_cart_nums_more));
                    }
                } else {
                    cartNumsText.setVisibility(View.GONE);
                    cartNumsIcon.setVisibility(View.GONE);
                }
            }
        });
        // When the drawer confirms, it is closed first, then the labels and price are applied and
        // a reload is started. The confirm is tracked with the label list already updated, and the
        // shortcut grid is refreshed so its selection state follows the new labels.
        filterLayout.setCallback(new FilterLayout.FilterCallback() {
            @Override
            public void onFilter(ArrayList<LabelResultVo> list, String[] priceArray) {
                drawerLayout.closeDrawer(Gravity.RIGHT);
                applyFilter(list, priceArray);

                SearchStatistics.trackClick(SearchEventCode.FILTER_CONFIRM,
                        searchRequest.getLabelList(),
                        EmSearchType.getEmSearchType(searchParameter.getSearchType()).val,
                        searchParameter.getKeyword(), totalCount);
                if (shortcutAdapter != null) {
                    shortcutAdapter.notifyDataSetChanged();
                }
            }
        });

        // The scroll listener does two jobs: it toggles the back-to-top button when scrolling
        // stops, and it triggers paging while scrolling.
        productListView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int lastVisibleItemPosition = gridLayoutManager.findLastVisibleItemPosition();
                    // The back-to-top button appears once the last visible position is 10 or more
                    // when scrolling settles. For example, stopping at last position 9 hides it
                    // and stopping at 10 shows it.
                    if (lastVisibleItemPosition >= 10) {
                        upToTopButton.setVisibility(View.VISIBLE);
                    } else {
                        upToTopButton.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int firstVisibleItemPosition = gridLayoutManager.findFirstVisibleItemPosition();
                // The correction header is hidden once the first visible position reaches exactly
                // 2.
                if (firstVisibleItemPosition == 2) {
                    correctRewriteView.hide();
                }
                SuningLog.e(TAG, "onScrolled: dx" + dx + "---dy" + dy);
                int lastVisibleItemPosition = gridLayoutManager.findLastVisibleItemPosition();
                // Paging starts when scrolling downward (dy > 0) brings the last visible position
                // within 9 of the layout manager's item count. With 20 items, reaching position 11
                // triggers loadMore. It only does so when no page request is pending and more
                // pages exist.
                if (lastVisibleItemPosition >= gridLayoutManager.getItemCount() - 9 && dy > 0) {
                    if (!loadingMore && hasMore) {
                        loadMore();
                    }
                }
            }
        });
    }


    /**
     * Restarts paging from page one so that filtered results replace the list. Prices are applied
     * only when the drawer hands back exactly two entries, low then high; any other array leaves
     * the previous price range on the request.
     */
    private void applyFilter(ArrayList<LabelResultVo> list, String[] priceArray) {
        if (searchRequest == null) {
            return;
        }
        searchRequest.reSetPageNum();
        updateLabelList(list);
        if (priceArray != null && priceArray.length == 2) {
            searchRequest.setLowPrice(priceArray[0]);
            searchRequest.setHighPrice(priceArray[1]);
        }
        loadGoods();
    }

    /**
     * Builds the request, then performs the first load. When the request already carries sort "1",
     * "7" or "2", the load goes through the matching sort box click; that click checks the box,
     * resets the page and loads.
     */
    private void loadInitialData() {
        initRequest();
        //排序加载商品一次
        if ("1".equals(searchRequest.getSort())) {
            onClick(defaultSortBox);//默认排序；
        } else if ("7".equals(searchRequest.getSort())) {
            onClick(reductionSortBox);//降价排序
        } else if ("2".equals(searchRequest.getSort())) {
            onClick(saleSortBox);//销量排序
        } else {
            // For any other sort, a load happens here only with at most one category. With more
            // categories, this method loads nothing itself; checking a category tab runs
            // onCheckedChanged, which loads.
            if (categoryFacade == null || categoryFacade.catSize() <= 1) {
                loadGoods();
            }
        }
        notifyFilterChanged();
    }

    /**
     * The keyword becomes the adapter's source tag, which later clicks pass along when opening a
     * product. The category strip is hidden for keyword searches.
     */
    @Override
    public void onKeywordSearch(String keyword) {
        searchText.setText(keyword);
        categoryLayout.setVisibility(View.GONE);
        if (productAdapter != null) {
            productAdapter.setSourceTag(keyword);
        }
    }

    /**
     * Guides are shown only when the capability allows them. If guide 4 is still pending, it
     * highlights the filter button, and when it finishes guide 8 highlights the first visible
     * standard icon. If only guide 8 is pending, a runnable is prepared once, for onGoodsLoaded to
     * post after rows are laid out.
     */
    public void showPageGuide() {
        if (!searchCapability.supportPageGuide()) {
            return;
        }
        if (PageGuideManager.needShow(4)) {
            PageGuideHighlight pageGuideHighlight = new PageGuideHighlight(context);
            pageGuideHighlight.setOnFinishListener(new PageGuideListener() {
                @Override
                public void onFinish() {
                    //展示商品规格新手引导
                    if (findStandardView() != null) {
                        PageGuideManager.show(context, 8,
                                new PageGuideHighlight(context), findStandardView());
                    }
                }
            });
            PageGuideManager.show(context, 4, pageGuideHighlight, filterText);
        } else if (PageGuideManager.needShow(8) && pageGuideRunnable == null) {
            pageGuideRunnable = new Runnable() {
                @Override
                public void run() {
                    if (findStandardView() != null) {
                        PageGuideManager.show(context, 8,
                                new PageGuideHighlight(context), findStandardView());
                    }
                }
            };
        }
    }

    /**
     * Walks the list's currently attached child views and stops at the first one that contains the
     * standard icon. It returns that icon only if it is visible, otherwise null. It also returns
     * null when no attached row has the icon, for example before any rows are laid out.
     */
    private View findStandardView() {
        int count = productListView.getChildCount();
        for (int i = 0; i < count; i++) {
            View view = productListView.getChildAt(i);
            View findView = view.findViewById(R.id.iv_goods_standard);
            if (findView == null) {
                continue;
            } else {
                findView = view.findViewById(R.id.iv_goods_standard);
                if (findView.getVisibility() != View.VISIBLE) {
                    findView = null;
                }
                return findView;
            }
        }
        return null;
    }

    /**
     * An associate search clears the search bar text but keeps the keyword as the source tag used
     * for product clicks.
     */
    @Override
    public void onAssociateSearch(String keyword) {
        searchText.setText("");
        if (productAdapter != null) {
            productAdapter.setSourceTag(keyword);
        }
        categoryLayout.setVisibility(View.GONE);
    }

    @Override
    public void onInShopSearch(String keyword, String sourceTag) {
        searchText.setText(keyword);
        if (productAdapter != null) {
            // An empty keyword falls back to the supplied source tag, so the tag is never set to
            // an empty keyword.
            productAdapter.setSourceTag(TextUtils.isEmpty(keyword) ? sourceTag : keyword);
        }
        categoryLayout.setVisibility(View.GONE);
    }

    /**
     * For category searches the code, not a typed keyword, is passed to searchByKeyword. There it
     * is used as the name of the tab to select.
     */
    @Override
    public void onCategorySearch(String code) {
        searchText.setText(null);
        searchText.setHint(R.string.lsy_search_goodes_list_category_search_hint);
        searchByKeyword(code);
    }

    //分类查询关键词搜索
    private void searchByKeyword(String name) {
        // The category strip appears only when there are at least two categories. If the name is
        // empty, the first category's name is used as the one to select.
        if (categoryFacade != null && categoryFacade.catSize() > 1) {
            categoryLayout.setVisibility(View.VISIBLE);
            addCategoryTabs(CollectionUtils.isEmpty(name) ?
                    categoryFacade.getCategoryName(0) : name);
        } else {
            categoryLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Without network, page one shows the full error view, while later pages only show a toast so
     * the items already loaded stay visible.
     */
    private void loadGoods() {
        if (!isNetworkAvailable3()) {
            if (searchRequest.getPageNum() == 1) {
                showErrorView();
            } else {
                showToast(getString(R.string.network_withoutnet));
            }
        } else {
            presenter.searchGoodsData(searchRequest);
            // After the request is sent, the search bar is synced with the request's search text,
            // so a corrected query shows in the bar.
            searchAssociateDistribute(searchRequest.getSearchText());
        }
    }

    /**
     * Writes the corrected text into the bar only when it is non-empty and differs from the text
     * already shown. An equal or empty value leaves the bar unchanged.
     */
    private void searchAssociateDistribute(String correctSearchText) {
        String searchText = this.searchText.getText().toString();
        if (CollectionUtils.isNotEmpty(correctSearchText) && !correctSearchText.equals(searchText)) {
            this.searchText.setText(correctSearchText);
        }
    }

    /**
     * The cart count is refreshed on every resume, but only for a logged-in user with a non-empty
     * user id. The answer arrives in onCartNumLoaded or onCartNumError.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (isLoggedIn() && !TextUtils.isEmpty(getUserService().getUserId())) {
            presenter.queryCartNum();
        }
    }

    /**
     * Only for the "hnbc" user code, and only when the title view is a TextView, the first
     * supplier name is shown as the title. A null first entry or an empty list leaves the title
     * unchanged.
     */
    private void updateSellerName() {
        if (!"hnbc".equals(UserCodeUtil.getUserCode())) {
            return;
        }
        if (searchBarView instanceof TextView) {
            UserService2 userService = getAccountInfoService();
            if (userService != null) {
                List<String> sellerNameList = userService.getSupplierNames();
                if (CollectionUtils.isNotEmpty(sellerNameList) && null != sellerNameList.get(0)) {
                    ((TextView) searchBarView).setText(sellerNameList.get(0));
                }
            }
        }
    }

    /**
     * Builds one radio tab per category using the A/B background drawable. A tab with an empty
     * name is inflated but never added to the group, so tab ids can have gaps while still
     * equalling category indexes.
     */
    private void addCategoryTabs(String categoryName) {
        int drawableId = new AbTestConfig().getConfig().getCategoryTabBackground();
        for (int i = 0; i < categoryFacade.catSize(); i++) {
            RadioButton radioButton =
                    (RadioButton) inflater.inflate(R.layout.lsy_search_view_tab_cate, null);
            radioButton.setBackgroundResource(drawableId);
            // The tab id is the category index; onCheckedChanged and checkCategory depend on this
            // to map between tabs and categories.
            radioButton.setId(i);
            String name = categoryFacade.getCategoryName(i);
            if (!TextUtils.isEmpty(name)) {
                radioButton.setText(name);
                RadioGroup.LayoutParams layoutParams =
                        new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT,
                                RadioGroup.LayoutParams.WRAP_CONTENT);
                int marginH = (int) getResources().getDimension(R.dimen.public_space_28px);
                int marginV = (int) getResources().getDimension(R.dimen.public_space_5px);
                layoutParams.setMargins(marginH, 0, 0, 0);
                radioButton.setPadding(marginH, marginV, marginH, marginV);
                categoryRadioGroup.addView(radioButton, layoutParams);
                // The tab whose name equals the requested name is checked and recorded in
                // selectedCategory. If no name matches, selectedCategory keeps its previous value
                // and no tab is checked here.
                if (categoryName.equals(name)) {
                    selectedCategory = i;
                    radioButton.setChecked(true);
                } else {
                    radioButton.setChecked(false);
                }
            }
        }

        // Scrolling must wait for layout, because the new tabs have no positions or widths until
        // the group has been measured.
        scrollToSelectedCategory();
    }

    //自动滚动到当前所选分类
    private void scrollToSelectedCategory() {
        final int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        ViewTreeObserver vto = categoryRadioGroup.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself first so that this block runs once per call and not
                // on every later layout pass.
                categoryRadioGroup.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                scrollCategoryIntoView(selectedCategory);
                int categoryLayoutWidth = categoryRadioGroup.getWidth();
                // The expand arrow is hidden when the tab group fits within the screen width minus
                // 128 pixels. For example, on a 1080-pixel screen a 900-pixel group hides it and a
                // 1000-pixel group shows the arrow and the left shadow.
                if (categoryLayoutWidth <= screenWidth - 128) {
                    categoryArrow.setVisibility(View.GONE);
                } else {
                    categoryArrow.setVisibility(View.VISIBLE);
                    arrowLeftShadow.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * A grid with span count 1 lays products out as a single column. The product adapter is
     * wrapped by the header/footer adapter so that the loading footer can be appended after the
     * products.
     */
    private void initRecyclerView() {
        gridLayoutManager = new GridLayoutManager(context, 1);
        productListView.setLayoutManager(gridLayoutManager);
        productAdapter = new PscCommodityAdapter(context, this, isCategorySearch());
        headerFooterAdapter = new HeaderFooterAdapter<>(productAdapter);
        headerFooterAdapter.attachRecyclerView(productListView);
        productListView.addItemDecoration(new SearchListItemDecoration(getActivity(), GridLayoutManager.VERTICAL));
        productListView.setAdapter(headerFooterAdapter);
        // The footer is added only after the wrapping adapter is set on the list.
        productListView.addFooterView(footerView);
    }


    /**
     * Network handling mirrors loadGoods. When online, the page number is advanced before the
     * request and loadingMore is raised, so the scroll listener sends no second request until a
     * callback clears it.
     */
    private void loadMore() {
        if (!isNetworkAvailable3()) {
            if (searchRequest.getPageNum() == 1) {
                showErrorView();
            } else {
                showToast(getString(R.string.network_withoutnet));
            }
        } else {
            searchRequest.pageNumPlus();
            loadingMore = true;
            presenter.searchGoodsData(searchRequest, true);
        }
    }

    /**
     * Handles every click bound in bindListeners, dispatching on view id. Most branches act and
     * then record a statistics event, whose page prefix depends on isCategorySearch.
     */
    @Override
    public void onClick(View view) {
        // The activity is finished first and the back events are recorded afterwards.
        if (view.getId() == R.id.product_back) {
            getActivity().finish();
            SearchStatistics.trackClick(SearchEventCode.BACK_CLICK);
            if (isCategorySearch()) {
                SearchStatistics.trackClick("listPage_%s_handle_back", searchParameter.getKeyword());
            } else {
                SearchStatistics.trackClick("searchPage_%s_handle_back", searchParameter.getKeyword());
            }
        } else if (view.getId() == R.id.tv_refresh) {
            loadGoods();
            if (isCategorySearch()) {
                SearchStatistics.trackClick("listPage_%s_handle_refresh", searchParameter.getKeyword());
            } else {
                SearchStatistics.trackClick("searchPage_%s_handle_refresh", searchParameter.getKeyword());
            }
        } else if (view.getId() == R.id.product_search) {
            new SearchNavigator(context).openGoSearchWithKeyword(String.valueOf(searchText.getText()));
            SearchStatistics.trackClick(SearchEventCode.SEARCH_BAR_CLICK, EmSearchType.getEmSearchType(searchParameter.getSearchType()).val,
                    searchParameter.getKeyword(), totalCount);
        } else if (view.getId() == R.id.floating_sale_sort) {
            // Each plain sort box acts only when it is not already checked, so tapping the active
            // sort does not reload. It unchecks all boxes, clears the price direction tag so the
            // next price tap starts ascending, sets its own sort code, and reloads from page one.
            if (!saleSortBox.isChecked()) {
                resetSortChecks();
                priceSortBox.setTag(null);
                saleSortBox.setChecked(true);
                if (searchRequest != null) {
                    searchRequest.reSetPageNum();
                    searchRequest.setSort("2");
                    loadGoods();
                }
                if (isCategorySearch()) {
                    SearchStatistics.trackClick("listPage_%s_sort_sales", searchParameter.getKeyword());
                } else {
                    SearchStatistics.trackClick("searchPage_%s_sort_sales", searchParameter.getKeyword());
                }
                SearchStatistics.trackClick(SearchEventCode.SORT_SALES_CLICK,
                        EmSearchType.getEmSearchType(searchParameter.getSearchType()).val,
                        searchParameter.getKeyword(), totalCount);
            }
        } else if (view.getId() == R.id.floating_reduction_sort) {
            if (!reductionSortBox.isChecked()) {
                resetSortChecks();
                priceSortBox.setTag(null);
                reductionSortBox.setChecked(true);
                if (searchRequest != null) {
                    searchRequest.reSetPageNum();
                    searchRequest.setSort("7");
                    loadGoods();
                }
                SearchStatistics.trackClick(SearchEventCode.SORT_REDUCTION_CLICK,
                        EmSearchType.getEmSearchType(searchParameter.getSearchType()).val,
                        searchParameter.getKeyword(), totalCount);
            }
        } else if (view.getId() == R.id.floating_default_sort) {
            if (!defaultSortBox.isChecked()) {
                resetSortChecks();
                priceSortBox.setTag(null);
                defaultSortBox.setChecked(true);
                if (searchRequest != null) {
                    searchRequest.reSetPageNum();
                    searchRequest.setSort("1");
                    loadGoods();
                }
                if (isCategorySearch()) {
                    SearchStatistics.trackClick("listPage_%s_sort_mix", searchParameter.getKeyword());
                } else {
                    SearchStatistics.trackClick("searchPage_%s_sort_mix", searchParameter.getKeyword());
                }
                SearchStatistics.trackClick(SearchEventCode.SORT_DEFAULT_CLICK, EmSearchType.getEmSearchType(searchParameter.getSearchType()).val,
                        searchParameter.getKeyword(), totalCount);
            }
        } else if (view.getId() == R.id.floating_price_sort) {
            // The price box always reloads, even when it is already checked, and flips its
            // direction each time. A null or "down" tag becomes "up" with sort "3". An "up" tag
            // becomes "down" with sort "4". So the first tap sorts by "3", the second by "4", the
            // third by "3" again.
            resetSortChecks();
            searchRequest.reSetPageNum();
            priceSortBox.setChecked(true);
            if ("up".equals(priceSortBox.getTag())) {
                priceSortBox.setTag("down");
                searchRequest.setSort("4");
                priceSortBox.setCheckBoxBackground(new AbTestConfig().getConfig().getPriceDownIcon());
                if (isCategorySearch()) {
                    SearchStatistics.trackClick("listPage_%s_sort_pricedown", searchParameter.getKeyword());
                } else {
                    SearchStatistics.trackClick("searchPage_%s_sort_pricedown", searchParameter.getKeyword());
                }
                SearchStatistics.trackClick(SearchEventCode.SORT_PRICE_DOWN_CLICK,
                        EmSearchType.getEmSearchType(searchParameter.getSearchType()).val,
                        searchParameter.getKeyword(), totalCount);
            } else {
                priceSortBox.setTag("up");
                searchRequest.setSort("3");
                priceSortBox.setCheckBoxBackground(new AbTestConfig().getConfig().getPriceUpIcon());
                if (isCategorySearch()) {
                    SearchStatistics.trackClick("listPage_%s_sort_priceup", searchParameter.getKeyword());
                } else {
                    SearchStatistics.trackClick("searchPage_%s_sort_priceup", searchParameter.getKeyword());
                }
                SearchStatistics.trackClick(SearchEventCode.SORT_PRICE_UP_CLICK,
                        EmSearchType.getEmSearchType(searchParameter.getSearchType()).val,
                        searchParameter.getKeyword(), totalCount);
            }
            loadGoods();
        } else if (view.getId() == R.id.tv_filter) {
            drawerLayout.openDrawer(Gravity.RIGHT);
            // The drawer is opened and then refreshed with the current label list and request, so
            // it reflects filters applied earlier.
            filterLayout.updateFilter(isCategorySearch(), searchParameter.getKeyword(), labelList, searchRequest);
            if (isCategorySearch()) {
                SearchStatistics.trackClick("listPage_%s_handle_filt", searchParameter.getKeyword());
            } else {
                SearchStatistics.trackClick("searchPage_%s_handle_filt", searchParameter.getKeyword());
            }

            SearchStatistics.trackClick(SearchEventCode.FILTER_CLICK, EmSearchType.getEmSearchType(searchParameter.getSearchType()).val,
                    searchParameter.getKeyword(), totalCount);
        } else if (view.getId() == R.id.rl_goods_cart) {
            new SearchNavigator(context).openPage1006();
            if (isCategorySearch()) {
                SearchStatistics.trackClick("listPage_%s_handle_buycar", searchParameter.getKeyword());
            } else {
                SearchStatistics.trackClick("searchPage_%s_handle_buycar", searchParameter.getKeyword());
            }
            SearchStatistics.trackClick(SearchEventCode.CART_CLICK, EmSearchType.getEmSearchType(searchParameter.getSearchType()).val,
                    searchParameter.getKeyword(), totalCount);
        } else if (view.getId() == R.id.iv_category_right_down) {
            // Does nothing when there are no categories. Otherwise it opens the popup at the
            // current selection, swaps the arrow icon, and shows the all-categories text in place
            // of the scrolling strip. The popup's dismiss listener restores the strip and arrow,
            // and a selection comes back through onIndexChanged.
            if (categoryFacade == null || categoryFacade.catSize() <= 0) {
                return;
            }
            categoryPopup = new CategoryPopupWindow(context, inflater, categoryFacade, selectedCategory);
            categoryPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {

                @Override
                public void onDismiss() {
                    categoryArrow.setImageDrawable(context.getResources()
                            .getDrawable(R.mipmap.lsy_search_login_triangle_down_bg));
                    allCategoryText.setVisibility(View.GONE);
                    categoryScrollView.setVisibility(View.VISIBLE);
                    arrowLeftShadow.setVisibility(View.VISIBLE);
                }
            });
            categoryPopup.setOnCategorySelectedListener(this);
            categoryPopup.setAnimationStyle(R.style.lsy_search_win_anim_screen_dialog);
            categoryPopup.showAsDropDown(categoryArrow);
            categoryArrow.setImageDrawable(context.getResources()
                    .getDrawable(R.mipmap.lsy_search_login_triangle_up_bg));
            allCategoryText.setVisibility(View.VISIBLE);
            arrowLeftShadow.setVisibility(View.GONE);
            categoryScrollView.setVisibility(View.GONE);
            SearchStatistics.trackClick(SearchEventCode.CATEGORY_EXPAND_CLICK);
        } else if (view.getId() == R.id.up_to_top) {
            productListView.scrollToPosition(0);
            if (isCategorySearch()) {
                SearchStatistics.trackClick("listPage_%s_handle_backtop", searchParameter.getKeyword());
            } else {
                SearchStatistics.trackClick("searchPage_%s_handle_backtop", searchParameter.getKeyword());
            }
        } else if (view.getId() == R.id.iv_scan) {
            // Rapid repeat taps on the scan button are dropped before the scan page is opened.
            if (ClickGuard.isFastClick()) {
                return;
            }
            new SearchNavigator(context).openPage1015();
            if (isCategorySearch()) {
                SearchStatistics.trackClick("listPage_%s_handle_photo", searchParameter.getKeyword());
            } else {
                SearchStatistics.trackClick("searchPage_%s_handle_photo", searchParameter.getKeyword());
            }
            SearchStatistics.trackClick(SearchEventCode.SCAN_CLICK, EmSearchType.getEmSearchType(searchParameter.getSearchType()).val,
                   searchParameter.getKeyword(), totalCount);
        }
    }

    /**
     * Unchecks all four sort boxes. Callers then check exactly one; the price direction tag is
     * left for the caller to clear.
     */
    private void resetSortChecks() {
        saleSortBox.setChecked(false);
        reductionSortBox.setChecked(false);
        defaultSortBox.setChecked(false);
        priceSortBox.setChecked(false);
    }

    /**
     * The image loader is released before the base class teardown runs.
     */
    @Override
    public void onDestroy() {
        if (imageLoader != null) {
            imageLoader.destory();
        }
        super.onDestroy();
    }

    /**
     * Hides the footer once there are no more pages or a later page failed.
     */
    private void stopLoadMore() {
        headerFooterAdapter.setFootersVisible(false);
    }

    /**
     * 控制footView状态
     */
    private void setLoadMoreFooter(boolean refreshable) {
        // With more pages (refreshable), the footer views are hidden and only the loading state
        // layout is prepared. With no more pages, the footer is shown with the bottom text in
        // place of the loading state.
        if (refreshable) {//可刷新
            headerFooterAdapter.setFootersVisible(false);
            stateLayout.setVisibility(View.VISIBLE);
            tvBottom.setVisibility(View.GONE);
        } else {//不可刷新
            headerFooterAdapter.setFootersVisible(true);
            stateLayout.setVisibility(View.GONE);
            tvBottom.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns the footer to its idle hint with the spinner invisible. Every result callback calls
     * this so a finished request never leaves the footer spinning.
     */
    private void resetFooterHint() {
        stateText.setText(R.string.pull_to_refresh_header_hint_normal2);
        footerProgressBar.setVisibility(View.INVISIBLE);
    }

    /**
     * The three view methods below switch between list, empty and error states. Each shows exactly
     * one of the list, the no-goods layout and the error layout, and sets the cart entry to match.
     */
    private void showErrorView() {
        productListView.setVisibility(View.GONE);
        goodsCartLayout.setVisibility(View.GONE);
        noGoodsLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);
    }

    private void showNoGoodsView() {
        productListView.setVisibility(View.GONE);
        goodsCartLayout.setVisibility(View.GONE);
        noGoodsLayout.setVisibility(View.VISIBLE);
        errorLayout.setVisibility(View.GONE);
    }

    private void showContentView() {
        productListView.setVisibility(View.VISIBLE);
        goodsCartLayout.setVisibility(View.VISIBLE);
        noGoodsLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.GONE);
    }

    /**
     * Page one replaces the list, and later pages append. hasMore is derived from the page just
     * loaded, and the pending-load flag is cleared so that scrolling can request the next page.
     */
    @Override
    public void onGoodsLoaded(PSCGoodsModel.DataBean data) {
        List<PSCGoodsModel.DataBean.DataListBean.ProductListBean> products = data.getDataList().getProductList();
        int pageSize = data.getTotalPageCount();
        totalCount = data.getTotalCount();
        resetFooterHint();
        showContentView();
        if (searchRequest.getPageNum() == 1) {
            productAdapter.clearProducts();
            productAdapter.addProducts(products);
            // The standard-icon guide is posted with a 200 ms delay, which gives the list time to
            // lay out the new rows that findStandardView scans.
            if (pageGuideRunnable != null) {
                productListView.postDelayed(pageGuideRunnable, 200);
            }
            // The correction header takes data only on the first page-one load of a search.
            // Page-one loads after a sort or filter reuse what it already shows.
            if (firstPageCorrected) {
                correctRewriteView.setData(data.getDataList());
                firstPageCorrected = false;
            }
            // Every page-one load stores the header's correct word on the request and queries
            // labels. The filter labels are therefore refreshed after each new first page.
            setCorrectWord(correctRewriteView.getCorrectWord());
        } else {
            productAdapter.addProducts(products);
        }
        // The total page count decides whether more pages exist: page 2 of 3 gives true, and page
        // 3 of 3 gives false, which switches the footer to its bottom text.
        hasMore = searchRequest.getPageNum() < pageSize;
        setLoadMoreFooter(hasMore);
        if (loadingMore) {
            loadingMore = false;
        }
    }

    /**
     * Failure on page one shows the empty view with the server message, or a default text when the
     * message is empty. Failure on a later page keeps the loaded items, stops paging and hides the
     * footer.
     */
    @Override
    public void onLoadError(String failMessage) {
        resetFooterHint();
        if (searchRequest.getPageNum() == 1) {
            showNoGoodsView();
            if (!TextUtils.isEmpty(failMessage)) {
                tvRemark.setText(failMessage);
            } else {
                tvRemark.setText(context.getResources().getString(R.string.lsy_search_goods_list_empty));
            }
        } else {
            hasMore = false;
            stopLoadMore();
        }
    }

    /**
     * An empty or null list keeps the previous labels. A non-empty one replaces them, gets the
     * labels already on the request marked as selected, and is pushed to the drawer.
     */
    @Override
    public void onLabelsLoaded(ArrayList<LabelResultVo> list) {
        if (CollectionUtils.isNotEmpty(list)) {
            labelList = list;
            LabelSelectUtil.markSelectedLabels(labelList, searchRequest.getLabelList());
            filterLayout.refreshLabels(labelList);
        }
        mergeLabelAttrs();
    }

    @Override
    public void onShortcutLabelsLoaded(ArrayList<LabelResultVo> list) {
    }

    /**
     * Does nothing unless both lists have entries. For each label, any entry in the label's
     * attribute list that equals an entry of attrList is replaced in place by the attrList
     * instance.
     */
    private void mergeLabelAttrs() {
        if (CollectionUtils.isEmpty((Collection) labelList)
                || CollectionUtils.isEmpty((Collection) attrList)) {
            return;
        }
        for (LabelResultVo label : labelList) {
            if (CollectionUtils.isEmpty(label)) {
                continue;
            }
            List<LabelAttrResultVo> attrs = label.getAttrList();
            for (LabelAttrResultVo attr : attrList) {
                if (attrs.contains(attr)) {
                    attrs.set(attrs.indexOf(attr), attr);
                }
            }
        }
    }

    @Override
    public void onCategoriesLoaded(List<GSCategoryBeanResp.CategoryVo> shortcutLabelslist) {
    }

    /**
     * The badge text is updated only when the response code is "000000" and the count is
     * non-empty. Otherwise the previous count stays, and the text watcher then decides how the
     * badge looks.
     */
    @Override
    public void onCartNumLoaded(PSCShopCartNumResp mCartNumsBean) {
        if (mCartNumsBean != null) {
            if ("000000".equals(mCartNumsBean.getCode())) {
                if (mCartNumsBean.getData() != null && !TextUtils.isEmpty(mCartNumsBean.getData().getCartOneCount())) {
                    cartNumsText.setText(mCartNumsBean.getData().getCartOneCount());
                }
            }
        }
    }

    @Override
    public void onCartNumError(String failMessage) {
        SuningLog.e(TAG, "showShopCartNumberError:" + failMessage);
    }

    /**
     * Network failure on page one replaces the list with the error view. On later pages it only
     * stops paging, so items already shown stay.
     */
    @Override
    public void onNetworkError() {
        if (!firstLoad) {
            firstLoad = true;
        }
        resetFooterHint();
        if (searchRequest.getPageNum() == 1) {
            showErrorView();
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
        if (!firstLoad) {
            firstLoad = true;
        }
        resetFooterHint();
        if (searchRequest.getPageNum() == 1) {
            showNoGoodsView();
            tvRemark.setText(context.getResources().getString(R.string.lsy_search_goods_list_empty));
            // An empty first page is also reported to statistics with a result count of 0 and the
            // current sort type.
            SearchStatistics.trackSearchResult(searchParameter, searchRequest, labelList, 0, getUserService().getUserId(),
                    EmSearchSortType.getSearchTypeVal(searchRequest.getSort()));
        } else {
            hasMore = false;
            stopLoadMore();
        }

        if (loadingMore) {
            loadingMore = false;
        }
    }

    /**
     * Results from the standard page arrive here, keyed by the request code that onStandardClick
     * sets.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This branch only records the cancel event.
        if (requestCode == 1 && resultCode == Activity.RESULT_CANCELED) {
            SearchStatistics.trackClick(SearchEventCode.ACTIVITY_CANCELED, EmSearchType.getEmSearchType(searchParameter.getSearchType()).val,
                    searchParameter.getKeyword(), totalCount);
        } else if (data != null && requestCode == ActivityJumpCode.REQUEST_FROM_SEARCH_TO_STANDARD) {
            // The list read from the intent is turned into JSON and back with Gson, so the product
            // ends up holding a list of freshly deserialized beans of the declared type.
            ArrayList<PSCGoodStandard.DataBean.ItemClusterVOBean.ItemClusterDisplayBean> stanResultList =
                    data.getParcelableArrayListExtra("standardData");
            Gson gson = new Gson();
            Type type = new TypeToken<List<PSCGoodStandard.DataBean.ItemClusterVOBean.ItemClusterDisplayBean>>() {
            }.getType();
            String json = gson.toJson(stanResultList);
            stanResultList = gson.fromJson(json, type);

            // A missing "goodsPosition" extra gives -1. The position is used only when the adapter
            // has products and it is below the product count.
            int goodsPosition = data.getIntExtra("goodsPosition", -1);
            if (productAdapter != null && CollectionUtils.isNotEmpty(productAdapter.getProducts())
                    && goodsPosition < productAdapter.getProducts().size()) {
                // On the add-to-cart cancel result, the returned standards are stored on the
                // product. On the OK result, the product's previous standards keep their entries
                // but each count is set to "0".
                if (resultCode == ActivityJumpCode.RESULT_ADD_TO_CART_CANCEL) {
                    productAdapter.getProducts().get(goodsPosition).setStanList(stanResultList);
                } else if (resultCode == ActivityJumpCode.RESULT_ADD_TO_CART_OK) {
                    ArrayList<PSCGoodStandard.DataBean.ItemClusterVOBean.ItemClusterDisplayBean> preStanList =
                            productAdapter.getProducts().get(goodsPosition).getStanList();
                    if (preStanList != null && preStanList.size() > 0) {
                        for (int i = 0; i < preStanList.size(); i++) {
                            preStanList.get(i).setNum("0");
                        }
                    }
                }
            }
        }
    }

    /**
     * Tab ids are plain indexes, so checkedId is used directly as a category index. An id at or
     * beyond the category count, or no categories at all, stops after recording the selection.
     */
    @SuppressLint("ResourceType")
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {

        selectedCategory = checkedId;
        if (categoryFacade == null ||
                categoryFacade.catSize() <= 0 || checkedId >= categoryFacade.catSize()) {
            return;
        }
        scrollCategoryIntoView(checkedId);

        if (!TextUtils.isEmpty(categoryFacade.getCategoryName(checkedId))) {
        }
        // Switching category clears the search data and forces the default sort "1" with its box
        // checked. It also sets the new category value and config type, clears the drawer labels
        // and the request labels for that category, then reloads.
        searchRequest.resetSearchData();
        resetSortChecks();
        defaultSortBox.setChecked(true);
        searchRequest.setSort("1");
        searchRequest.setSearchCate(categoryFacade.getConfigValue(checkedId));
        searchRequest.setConfigType(categoryFacade.getConfigType(checkedId));
        filterLayout.resetLabels();
        updateLabelListByCode(categoryFacade.getConfigValue(checkedId));
        loadGoods();
        notifyFilterChanged();
        // Config type "3" is tracked as a config category click, and every other type as a normal
        // one.
        if ("3".equals(searchRequest.getConfigType())) {
            SearchStatistics.trackClick(SearchEventCode.CONFIG_CATEGORY_CLICK);
        } else {
            SearchStatistics.trackClick(SearchEventCode.NORMAL_CATEGORY_CLICK);
        }
        SearchStatistics.trackClick(SearchEventCode.FILTER_CLICK, EmSearchType.getEmSearchType(searchParameter.getSearchType()).val,
                searchParameter.getKeyword(), totalCount);
    }

    // ----------纠错扩查start-------------

    private void setCorrectWord(String mCorrectSearchText) {
        // An empty correct word is stored as null and not as an empty string. The label query that
        // follows uses this request state.
        if (CollectionUtils.isNotEmpty(mCorrectSearchText)) {
            searchRequest.setReWriteCorrectWord(mCorrectSearchText);
        } else {
            searchRequest.setReWriteCorrectWord(null);
        }
        presenter.queryLabels(searchRequest);
    }

    /**
     * Listener for the correction/rewrite header. Its callbacks change the search type used by
     * later statistics, or restart the search without rewriting.
     */
    CorrectRewriteHeaderView.OnRewriteListener correctRewriteListener = new CorrectRewriteHeaderView.OnRewriteListener() {
        @Override
        public void onCorrectSearch(boolean isRewriteEnabled) {
            // When rewriting is off, the corrected search text is written into the search bar.
            if (!isRewriteEnabled) {
                searchAssociateDistribute(searchRequest.getCorrectSearchText());
            }
        }

        @Override
        public void onCancel() {//扩查按钮点击
            // Rewrite is switched off with 0 and the search restarts from page one, so the list
            // shows results for the original query.
            searchRequest.setReWrite(0);
            searchRequest.reSetPageNum();
            loadGoods();
            SearchStatistics.trackClick(SearchEventCode.REWRITE_CLICK,
                    EmSearchType.getEmSearchType(searchParameter.getSearchType()).val,
                    getSearchText(), totalCount);
        }

        @Override
        public void onRewrite() {//扩查请求成功回调
            // Later statistics calls read the search type from searchParameter, so they report
            // this rewrite type from now on.
            searchParameter.setSearchType(EmSearchType.TYPE_SEARCH_REWR.val);//设置扩查类型
        }

        @Override
        public void onReplace() {//纠错请求成功回调
            searchParameter.setSearchType(EmSearchType.TYPE_SEARCH_REPL.val);//设置纠错类型
        }
    };

    // ----------纠错扩查end-------------

    private void notifyFilterChanged() {
    }

    /**
     * Called with an index picked in the category popup. Picking the current index does nothing.
     * Otherwise the matching tab is checked, which in turn runs onCheckedChanged and the reload.
     */
    @Override
    public void onIndexChanged(int position) {
        if (selectedCategory == position) {
            return;
        }
        selectedCategory = position;
        checkCategory(selectedCategory);
        SearchStatistics.trackClick(SearchEventCode.FILTER_CLICK, EmSearchType.getEmSearchType(searchParameter.getSearchType()).val,
                searchParameter.getKeyword(), totalCount);
    }

    /**
     * Nothing happens if no tab has that id, for example a category whose empty name kept it out
     * of the group.
     */
    private void checkCategory(int position) {
        RadioButton radioButton = (RadioButton) categoryRadioGroup.findViewById(position);
        if (radioButton != null) {
            radioButton.setChecked(true);
        }
    }

    /**
     * Scrolls the tab strip so the given tab is centred. It returns when the fragment is no longer
     * attached to an activity.
     */
    private void scrollCategoryIntoView(int index) {
        RadioButton radioButton = (RadioButton) categoryRadioGroup.findViewById(index);
        // Returns when no tab exists for that index.
        if (radioButton == null) {
            return;
        }
        int left = radioButton.getLeft();
        int width = radioButton.getMeasuredWidth();
        if (getActivity() == null) {
            return;
        }
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        // The scroll offset puts the tab's centre at screen centre. For example, left 600, width
        // 200 and screen 1080 give 600 + 100 - 540 = 160.
        int x = left + width / 2 - screenWidth / 2;
        categoryScrollView.smoothScrollTo(x, 0);
    }

    /**
     * Only the search parameter is saved, under the key "parameter".
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putParcelable("parameter", searchParameter);
    }

    /**
     * Order matters here: state and sort controls are reset before the new parameter is applied,
     * and the old products are cleared before loadInitialData rebuilds the request and loads page
     * one.
     */
    public void onParameterChanged(PSCSearchParameter parameter) {//参数改变，刷新商品列表
        resetSearchState();
        applyParameter(parameter);
        filterLayout.resetLabels();
        shortcutLayout.setVisibility(View.GONE);
        productAdapter.clearProducts();
        showPageGuide();
        loadInitialData();
    }

    /**
     * Puts paging, sort selection, price direction, the category index and the one-time correction
     * flag back to their initial values for a new search.
     */
    private void resetSearchState() {
        hasMore = false;
        firstLoad = true;
        selectedCategory = 0;
        resetSortChecks();
        priceSortBox.setTag(null);
        firstPageCorrected = true;
    }

    /**
     * Both paths open the product with the adapter's source tag. Only the non-simple path records
     * click statistics. Those record the 0-based position in the page format string and the
     * 1-based position in the product event, and mark the supplier "0" when its name matches the
     * fixed self-run name, otherwise "1".
     */
    @Override
    public void onItemClick(PSCGoodsModel.DataBean.DataListBean.ProductListBean product, int position) {
        if (new AbTestConfig().getConfig().useSimpleDetail()) {
            SearchNavigator navigator = new SearchNavigator(getActivity());
            navigator.openProductInDistributor(product.getSupplierCode(), product.getPartNumber(), productAdapter.getSourceTag());
        } else {
            SearchNavigator navigator = new SearchNavigator(context);
            navigator.openProductInDistributor(product.getSupplierCode(),
                    product.getPartNumber(), productAdapter.getSourceTag());
            if (isCategorySearch()) {
                SearchStatistics.trackClick("listPage_%1$s_pro_%2$s_pic_%3$s_%4$s_%5$s", searchParameter.getKeyword(), String.valueOf(position),
                        product.getPartNumber(), product.getSupplierCode(), "示例自营".equals(product.getSupplierName()) ? "0" : "1");

            } else {
                SearchStatistics.trackClick("searchPage_%1$s_pro_%2$s_pic_%3$s_%4$s_%5$s", searchParameter.getKeyword(), String.valueOf(position),
                        product.getPartNumber(), product.getSupplierCode(), "示例自营".equals(product.getSupplierName()) ? "0" : "1");
            }
            SearchStatistics.trackClick(SearchEventCode.PRODUCT_CLICK,
                    product.getPartNumber(),
                    product.getSupplierCode(), EmSearchType.getEmSearchType(searchParameter.getSearchType()).val,
                    searchParameter.getKeyword(),
                    totalCount,
                    String.valueOf(position + 1),
                    EmSearchSortType.getSearchTypeVal(searchRequest.getSort()),
                    searchRequest.getLabelList());
        }
    }


    @Override
    public void onItemClick(View view, QuickSearchTitleBean keyword, int position) {

    }

    /**
     * Despite its name, this reports whether the product adapter currently holds any items.
     */
    @Override
    public boolean isCategoryView() {
        return !(productAdapter == null || productAdapter.getItemCount() <= 0);
    }

    /**
     * In simple-detail mode, a standard tap just opens the product. Otherwise it opens the
     * standard page with the product's current standards and position. The page returns through
     * onActivityResult with the REQUEST_FROM_SEARCH_TO_STANDARD request code.
     */
    @Override
    public void onStandardClick(PSCGoodsModel.DataBean.DataListBean.ProductListBean product, int position) {
        if (new AbTestConfig().getConfig().useSimpleDetail()) {
            SearchNavigator navigator = new SearchNavigator(getActivity());
            navigator.openProductInDistributor(product.getSupplierCode(), product.getPartNumber(), productAdapter.getSourceTag());
        } else {
            StandardParams standardParams = new StandardParams();
            standardParams.setPositionForGoods(position).setCmmdtyCode(product.getPartNumber())
                    .setDistributorCode(product.getSupplierCode())
                    .setSearchText(productAdapter.getSourceTag())
                    .setStanList(product.getStanList())
                    .setFromWhere("1")
                    .setRequestCode(ActivityJumpCode.REQUEST_FROM_SEARCH_TO_STANDARD);
            SearchNavigator navigator = new SearchNavigator(getActivity());
            navigator.openStandardSearch(standardParams);
            // The standard page slides up from the bottom, and the current screen has no exit
            // animation.
            getActivity().overridePendingTransition(R.anim.activity_slide_up_in, 0);

            if (isCategorySearch()) {
                SearchStatistics.trackClick("listPage_%1$s_pro_%2$s_buy_%3$s_%4$s_%5$s", searchParameter.getKeyword(), String.valueOf(position),
                        product.getPartNumber(), product.getSupplierCode(), "示例自营".equals(product.getSupplierName()) ? "0" : "1");
            } else {
                SearchStatistics.trackClick("searchPage_%1$s_pro_%2$s_buy_%3$s_%4$s_%5$s", searchParameter.getKeyword(), String.valueOf(position),
                        product.getPartNumber(), product.getSupplierCode(), "示例自营".equals(product.getSupplierName()) ? "0" : "1");
            }
            SearchStatistics.trackClick(SearchEventCode.BUY_CLICK,
                    product.getPartNumber(),
                    product.getSupplierCode(), EmSearchType.getEmSearchType(searchParameter.getSearchType()).val,
                    searchParameter.getKeyword(),
                    totalCount,
                    String.valueOf(position + 1),
                    EmSearchSortType.getSearchTypeVal(searchRequest.getSort()),
                    searchRequest.getLabelList());
        }
    }

}
