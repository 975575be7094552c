/*
 * Shows a paged product search result list and keeps it in step with the sort boxes, a category
 * tab strip, a filter drawer, a row of shortcut filter labels and a correction/rewrite header.
 * onCreateView binds the views, applies capability and A/B switches, wires the listeners, and then
 * picks the initial sort and loads. Most reloads reset searchRequest to page 1, clear the adapter
 * and call requestGoods, while scrolling near the end calls loadNextPage. The presenter answers
 * through the on...Loaded, Error and Empty callbacks, which switch between the list, empty and
 * error layouts and track hasMore and loadingMore. A first page starts the label query that ends
 * in the search-result report, and labelList is shared by the drawer, the shortcut row and most
 * statistics calls. Nearly every method first lets PatchProxy answer the call and returns early
 * when a patch handles it.
 */
package com.mivaro.mobile.lsy.cmmdty.search.list.ui;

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
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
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
import com.mivaro.mobile.lsy.cmmdty.search.statistics.ExposureCallback;
import com.mivaro.mobile.lsy.cmmdty.search.statistics.SearchEventCode;
import com.mivaro.mobile.lsy.cmmdty.search.statistics.SearchStatistics;
import com.mivaro.mobile.lsy.cmmdty.search.list.adapter.GoodListAdapter;
import com.mivaro.mobile.lsy.cmmdty.search.list.adapter.PSCShortcutLebelsGridAdapter;
import com.mivaro.mobile.lsy.cmmdty.search.list.adapter.SearchListItemDecoration;
import com.mivaro.mobile.lsy.cmmdty.search.list.customview.CorrectRewriteHeaderView;
import com.mivaro.mobile.lsy.cmmdty.search.list.customview.LabelPopupWindow;
import com.mivaro.mobile.lsy.cmmdty.search.list.customview.ShortcutFilterLayout;
import com.mivaro.mobile.lsy.cmmdty.search.list.config.abtest.AbTestConfig;
import com.mivaro.mobile.lsy.cmmdty.search.list.model.EmSearchSortType;
import com.mivaro.mobile.lsy.cmmdty.search.list.model.EmSearchType;
import com.mivaro.mobile.lsy.cmmdty.search.list.model.GSCategoryBeanResp;
import com.mivaro.mobile.lsy.cmmdty.search.list.model.LabelListResp;
import com.mivaro.mobile.lsy.cmmdty.search.list.model.PSCGoodStandard;
import com.mivaro.mobile.lsy.cmmdty.search.list.model.PSCGoodsModel;
import com.mivaro.mobile.lsy.cmmdty.search.list.model.PSCSearchParameter;
import com.mivaro.mobile.lsy.cmmdty.search.list.model.QuickSearchTitleBean;
import com.mivaro.mobile.lsy.cmmdty.search.list.model.StandardParams;
import com.mivaro.mobile.lsy.cmmdty.search.list.presenter.SearchListPresenter;
import com.mivaro.mobile.lsy.cmmdty.search.list.ui.config.DistributorConfig;
import com.mivaro.mobile.lsy.cmmdty.search.list.ui.config.SearchCapability;
import com.mivaro.mobile.lsy.cmmdty.search.list.util.LabelSelectUtil;
import com.mivaro.mobile.lsy.cmmdty.search.list.util.UserCodeUtil;
import com.mivaro.mobile.lsy.cmmdty.search.list.view.CategoryPopupWindow;
import com.mivaro.mobile.lsy.cmmdty.search.list.view.TextCheckBox;
import com.mivaro.mobile.lsy.cmmdty.search.list.view.customrecycelview.HeaderFooterAdapter;
import com.mivaro.mobile.lsy.cmmdty.search.list.view.customrecycelview.WrapRecyclerView;
import com.mivaro.mobile.lsy.pageguide.manager.PageGuideManager;
import com.mivaro.mobile.lsy.pageguide.highlight.PageGuideHighlight;
import com.mivaro.mobile.lsy.pageguide.highlight.PageGuideListener;
import com.mivaro.mobile.util.ClickGuard;

import java.util.ArrayList;
import java.util.List;

public class ProductListFragment extends PSCSearchBaseFragment implements PSCShortcutLebelsGridAdapter.OnItemClickListener {

    /**
     * Patch redirect that PatchProxy checks at the top of the methods; while it supplies no patch,
     * each method body runs as written.
     */
    public static ChangeQuickRedirect quickRedirect;
    /**
     * True until the first page of the current parameter set arrives. It gates the one-time
     * setData on the correction header, and resetState sets it back to true for the next search.
     */
    private boolean firstLoad = true;
    /**
     * Capability set chosen by user code through DistributorConfig. It must exist before
     * bindViews, which asks it for the title view, and before setupVisibility and
     * loadShortcutLabels read its switches.
     */
    private SearchCapability searchUiConfig;
    private ImageLoader imageLoader;
    private Context context;
    private LayoutInflater inflater;
    private DrawerLayout drawerLayout;
    private FilterLayout filterLayout;
    private LinearLayout errorLayout;
    private LinearLayout noGoodsLayout;
    private TextView remarkText;
    private TextView refreshText;
    /**
     * Footer row inflated without a parent and appended to the wrapped list. It holds the loading
     * state layout and the bottom text that setFooterLoading toggles between.
     */
    private LinearLayout footerView;
    private ProgressBar footerProgress;
    private TextView footerStateText;
    private RelativeLayout footerStateLayout;
    private TextView bottomText;
    private LinearLayout headViewContent;
    private ImageView backButton;
    private TextView searchText;
    private WrapRecyclerView recyclerView;
    private TextCheckBox defaultSortBox;
    private TextCheckBox saleSortBox;
    private TextCheckBox reductionSortBox;
    private TextCheckBox priceSortBox;
    private TextView filterText;
    private RelativeLayout cartLayout;
    private ImageView cartNumIcon;
    private TextView cartNumText;
    private LinearLayout categoryListLayout;
    private ImageView categoryArrow;
    private TextView allCategoryText;
    private HorizontalScrollView categoryScrollView;
    private RadioGroup categoryRadioGroup;
    private View arrowShadow;
    private ImageView backToTopButton;
    /**
     * Single-column grid whose positions refer to the wrapper adapter set on the list, not to
     * goodsAdapter alone.
     */
    private GridLayoutManager layoutManager;
    private GoodListAdapter goodsAdapter;
    /**
     * Wraps goodsAdapter so footerView can be appended; finishLoadMore and setFooterLoading show
     * or hide its footers.
     */
    private HeaderFooterAdapter wrapAdapter;
    /**
     * True while the last loaded page number is below the reported total page count; the scroll
     * listener reads it before asking for another page.
     */
    private boolean hasMore;
    /**
     * Raised by loadNextPage and cleared when onGoodsLoaded, onNetworkError or onGoodsEmpty runs,
     * so fast scrolling does not send a second page request while one is in flight.
     */
    private boolean loadingMore;

    /**
     * The same number is each tab's view id, because buildCategoryTabs sets every RadioButton id
     * to its category index.
     */
    private int selectedCategoryIndex;// 选中的分类索引
    /**
     * Updated on each onGoodsLoaded and passed to most statistics calls as the result count.
     */
    private int totalCount;// 商品总数
    private CategoryPopupWindow categoryPopup;// 分类弹窗

    private View titleView;// 标题栏
    private ImageView scanIcon;// 拍照搜索图标
    private ShortcutFilterLayout shortcutFilterLayout;// 快捷筛选
    private CorrectRewriteHeaderView correctRewriteView;// 纠错重写头部
    /**
     * Built at most once by showPageGuide and posted 200 ms after each first page arrives.
     */
    private Runnable pageGuideRunnable;// 引导处理任务
    /**
     * Created lazily on the first shortcut click that needs a dropdown and reused for later
     * clicks.
     */
    private LabelPopupWindow labelPopup;//快捷筛选点击时显示的弹框
    /**
     * Replaced only by a non-empty onLabelsLoaded. The filter drawer, applyFilter, the shortcut
     * sync and the statistics filter string all read this same list.
     */
    private ArrayList<LabelListResp.LabelResultVo> labelList;//筛选标签列表

    @Override
    public SearchListPresenter createPresenter() {
        // Delegates to the public factory, so a patch can redirect either method.
        return createSearchPresenter();
    }

    public SearchListPresenter createSearchPresenter() {
        // Pattern used throughout: PatchProxy gets the arguments, a fixed number and the return
        // type; when a patch supports the call, its result is returned and the body below is
        // skipped.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 14057, new Class[0], SearchListPresenter.class);
        if (proxyResult.isSupported) {
            return (SearchListPresenter) proxyResult.result;
        }
        return new SearchListPresenter(this);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle saveInstance) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, container, saveInstance}, this, quickRedirect, false, 14058, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        // Inflated with attachToRoot false, because the fragment manager attaches the returned
        // view itself.
        View listView = inflater.inflate(R.layout.lsy_search_act_psc_search_result, container, false);
        // The host activity serves as context for the image loader, the inflater and most later
        // resource lookups, so it is stored first.
        this.context = getActivity();
        this.imageLoader = new ImageLoader(context);
        this.searchUiConfig = DistributorConfig.create(UserCodeUtil.getUserCode());
        this.inflater = LayoutInflater.from(context);
        initArguments();
        // Order matters: bindViews creates goodsAdapter, which setListeners needs for its exposure
        // callback. initSortAndLoad runs last, so its simulated sort clicks and requests find
        // every view bound and every listener registered.
        bindViews(listView);
        setupVisibility();
        setListeners();
        initSortAndLoad();
        return listView;
    }

    private void bindViews(View parent) {
        if (PatchProxy.proxy(new Object[]{parent}, this, quickRedirect, false, 14059, new Class[]{View.class}, void.class).isSupported) {
            return;
        }
        drawerLayout = (DrawerLayout) parent.findViewById(R.id.drawer_layout);
        filterLayout = (FilterLayout) parent.findViewById(R.id.layout_filter);
        errorLayout = (LinearLayout) parent.findViewById(R.id.main_error_ll);
        noGoodsLayout = (LinearLayout) parent.findViewById(R.id.main_no_goods);
        remarkText = (TextView) parent.findViewById(R.id.tv_remark);
        refreshText = (TextView) parent.findViewById(R.id.tv_refresh);
        // The title view comes from the capability set and may be any view; showUserInfo only
        // writes into it when it is a TextView.
        titleView = searchUiConfig.createTitleView(parent);
        backButton = (ImageView) parent.findViewById(R.id.product_back);
        searchText = (TextView) parent.findViewById(R.id.product_search);
        recyclerView = (WrapRecyclerView) parent.findViewById(R.id.product_list_view);
        // Inflated with a null parent; the footer adapter supplies its layout parameters once it
        // is attached.
        footerView = (LinearLayout) inflater.inflate(R.layout.lsy_search_act_psc_footer_view, null);
        footerStateText = (TextView) footerView.findViewById(R.id.tv_state);
        footerProgress = (ProgressBar) footerView.findViewById(R.id.pb_state);
        footerStateLayout = (RelativeLayout) footerView.findViewById(R.id.rel_state);
        bottomText = (TextView) footerView.findViewById(R.id.tv_bottom);
        headViewContent = (LinearLayout) parent.findViewById(R.id.head_view_content);
        // The sort boxes and filter text are looked up inside headViewContent, not in the root
        // view.
        saleSortBox = (TextCheckBox) headViewContent.findViewById(R.id.floating_sale_sort);
        reductionSortBox = (TextCheckBox) headViewContent.findViewById(R.id.floating_reduction_sort);
        defaultSortBox = (TextCheckBox) headViewContent.findViewById(R.id.floating_default_sort);
        priceSortBox = (TextCheckBox) headViewContent.findViewById(R.id.floating_price_sort);
        filterText = (TextView) headViewContent.findViewById(R.id.tv_filter);
        cartLayout = (RelativeLayout) parent.findViewById(R.id.rl_goods_cart);
        cartNumText = (TextView) parent.findViewById(R.id.tv_cart_nums);
        cartNumIcon = (ImageView) parent.findViewById(R.id.iv_cart_nums);
        backToTopButton = (ImageView) parent.findViewById(R.id.up_to_top);
        categoryListLayout = (LinearLayout) parent.findViewById(R.id.lin_cate_list);
        categoryRadioGroup = (RadioGroup) parent.findViewById(R.id.rg_cate);
        allCategoryText = (TextView) parent.findViewById(R.id.all_category);
        categoryScrollView = (HorizontalScrollView) parent.findViewById(R.id.hs_cate);
        categoryArrow = (ImageView) parent.findViewById(R.id.iv_category_right_down);
        arrowShadow = parent.findViewById(R.id.icon_arrow_left_shadow);
        scanIcon = (ImageView) parent.findViewById(R.id.iv_scan);
        shortcutFilterLayout = (ShortcutFilterLayout) parent.findViewById(R.id.ll_shortcut);
        correctRewriteView = (CorrectRewriteHeaderView) parent.findViewById(R.id.correct_rewrite_view);

        // initRecyclerView runs last because it attaches footerView, which is inflated above.
        initRecyclerView();
    }

    public void onSuningEvent(SrcUserEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, quickRedirect, false, 14060, new Class[]{SrcUserEvent.class}, void.class).isSupported) {
            return;
        }
        SuningLog.d(TAG, " onSuningEvent: " + isLoggedIn());

        // Only event type 0 reloads: page number reset, rows cleared, a fresh request, and the
        // title refreshed from the account. Any other type is only logged.
        if (event.getEventType() == 0) {
            searchRequest.reSetPageNum();//重置页码
            goodsAdapter.clearProducts();
            requestGoods();
            showUserInfo();//根据用户登录状态服务商首页动态显示
        }
    }

    private void setupVisibility() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 14061, new Class[0], void.class).isSupported) {
            return;
        }
        // The back button shows when the capability set asks for it or when the host is
        // PSCSearchListActivity; otherwise it is removed from layout.
        if (searchUiConfig.showBackButton() || context instanceof PSCSearchListActivity) {
            backButton.setVisibility(View.VISIBLE);
        } else {
            backButton.setVisibility(View.GONE);
        }
        // Without reduction support, the reduction sort box and the shortcut row are hidden.
        // loadShortcutLabels also returns early in that case, so onShortcutLabelsLoaded never
        // shows the row again.
        if (!searchUiConfig.supportReduction()) {
            reductionSortBox.setVisibility(View.GONE);
            shortcutFilterLayout.setFilterVisible(false);
        }
        if (searchUiConfig.supportScan()) {
            scanIcon.setVisibility(View.VISIBLE);
        } else {
            scanIcon.setVisibility(View.GONE);
        }
        // A fresh AbTestConfig is read wherever a switch is needed; here it can hide the cart
        // entry.
        if (!new AbTestConfig().getConfig().showCart()) {
            cartLayout.setVisibility(View.GONE);
        }
        searchText.setHint(searchUiConfig.getSearchHint());
        // Guide scheduling needs bound views, because guide 4 is anchored on filterText.
        showPageGuide();
    }

    private void setListeners() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 14062, new Class[0], void.class).isSupported) {
            return;
        }
        // This fragment handles clicks for every view below, and onClick tells them apart by view
        // id.
        refreshText.setOnClickListener(this);
        backButton.setOnClickListener(this);
        searchText.setOnClickListener(this);
        cartLayout.setOnClickListener(this);
        categoryArrow.setOnClickListener(this);
        backToTopButton.setOnClickListener(this);
        defaultSortBox.setOnClickListener(this);
        saleSortBox.setOnClickListener(this);
        reductionSortBox.setOnClickListener(this);
        priceSortBox.setOnClickListener(this);
        filterText.setOnClickListener(this);
        // Checking a category tab reaches onCheckedChanged, with the tab id serving as the
        // category index.
        categoryRadioGroup.setOnCheckedChangeListener(this);
        scanIcon.setOnClickListener(this);
        shortcutFilterLayout.setClickListener(this);
        correctRewriteView.setOnRewriteListener(correctRewriteListener);
        cartNumText.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (PatchProxy.proxy(new Object[]{s}, this, quickRedirect, false, 14117, new Class[]{Editable.class}, void.class).isSupported) {
                    return;
                }
                // Worked cases: "5" gets the one-digit badge, "12" the two-digit badge, "123" the
                // wide badge, and "1234" is rewritten to "999". That setText runs this watcher
                // again with a three-character value, which picks the wide badge without another
                // setText, so the recursion stops after one extra pass.
                String cartNum = s.toString();
                // An empty count or "0" hides both the number and its badge background.
                if (TextUtils.isEmpty(cartNum) || "0".equals(cartNum)) {
                    cartNumText.setVisibility(View.GONE);
                    cartNumIcon.setVisibility(View.GONE);
                } else {
                    cartNumText.setVisibility(View.VISIBLE);
                    cartNumIcon.setVisibility(View.VISIBLE);
                    int length = cartNum.length();
                    if (length < 2) {
                        cartNumIcon.setImageDrawable(context.getResources().getDrawable(R.mipmap.lsy_search_bg_cart_nums_one));
                    } else if (length < 3) {
                        cartNumIcon.setImageDrawable(context.getResources().getDrawable(R.mipmap.lsy_search_bg_cart_nums_two));
                    } else if (length < 4) {
                        cartNumIcon.setImageDrawable(context.getResources().getDrawable(R.mipmap.lsy_search_bg_cart_nums_more));
                    } else {
                        cartNumText.setText("999");
                        cartNumIcon.setImageDrawable(context.getResources().getDrawable(R.mipmap.lsy_search_bg_cart_nums_more));
                    }
                }

            }
        });
        filterLayout.setCallback(new FilterLayout.FilterCallback() {
            @Override
            public void onFilter(ArrayList<LabelListResp.LabelResultVo> data, String[] priceRange) {
                if (PatchProxy.proxy(new Object[]{data, priceRange}, this, quickRedirect, false, 14124, new Class[]{ArrayList.class, String[].class}, void.class).isSupported) {
                    return;
                }
                // The drawer's confirm path hides the header, closes the drawer, rebuilds the
                // request from the chosen labels and price range, and refreshes the shortcut row
                // so it shows the same selection. It then reports the filter string built from
                // labelList.
                correctRewriteView.hide();//筛选后隐藏纠错重写view
                drawerLayout.closeDrawer(Gravity.RIGHT);//关闭筛选控制栏，重新加载数据
                applyFilter(data, priceRange);
                shortcutFilterLayout.refresh();//更新快捷筛选
                //筛选确认
                SearchStatistics.trackClick(SearchEventCode.FILTER_APPLY, SearchStatistics.buildFilterString(labelList),
                        EmSearchType.getEmSearchType(searchParameter.getSearchType()).val, getSearchText(), totalCount);
            }
        });

        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (PatchProxy.proxy(new Object[]{recyclerView, new Integer(newState)}, this, quickRedirect, false, 14125, new Class[]{RecyclerView.class, int.class}, void.class).isSupported) {
                    return;
                }
                super.onScrollStateChanged(recyclerView, newState);
                // Worked case: if the list comes to rest with position 10 or later visible at the
                // bottom, the button appears; if the last visible position is 9 or less, the
                // button is hidden.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // 滚动停止时，超过10条显示返回顶部按钮
                    if (layoutManager.findLastVisibleItemPosition() >= 10) {
                        backToTopButton.setVisibility(View.VISIBLE);
                    } else {
                        backToTopButton.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (PatchProxy.proxy(new Object[]{recyclerView, new Integer(dx), new Integer(dy)}, this, quickRedirect, false, 14126, new Class[]{RecyclerView.class, Integer.TYPE, Integer.TYPE}, void.class).isSupported) {
                    return;
                }
                super.onScrolled(recyclerView, dx, dy);
                // Only an exact match with position 5 as the first visible row hides the
                // correction header.
                if (layoutManager.findFirstVisibleItemPosition() == 5) {
                    correctRewriteView.hide();
                }
                SuningLog.e(TAG, "onScrolled: dx" + dx + "---dy" + dy);
                int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                // The count is taken from the adapter set on the list, which is wrapAdapter.
                int totalItemCount = layoutManager.getItemCount();
                // dy>0 表示向下滑动，判断是否滚动到底部
                if (lastVisibleItem >= totalItemCount - 9 && dy > 0) {
                    if (!loadingMore && hasMore) {
                        loadNextPage();
                    }
                }
            }
        });
        goodsAdapter.setExposureCallback(new ExposureCallback<PSCGoodsModel.DataBean.DataListBean.ProductListBean>() {
            @Override
            public void onExposure(PSCGoodsModel.DataBean.DataListBean.ProductListBean bean, int position) {
                // Each exposed product with a non-null bean is formatted into a statistics message
                // with a 1-based position. Nothing is sent until both searchRequest and
                // searchParameter exist.
                if (!PatchProxy.proxy(new Object[]{bean, new Integer(position)}, this, quickRedirect, false, 14127, new Class[]{PSCGoodsModel.DataBean.DataListBean.ProductListBean.class, Integer.TYPE}, void.class).isSupported && bean != null) {
                    if (searchRequest != null && searchParameter != null) {
                        SearchStatistics.formatMessage(SearchEventCode.GOODS_CLICK, bean.getPartNumber(), bean.getSupplierCode(),
                                EmSearchType.getEmSearchType(searchParameter.getSearchType()).val, getSearchText(),
                                totalCount, String.valueOf(position + 1),
                                EmSearchSortType.getSearchTypeVal(searchRequest.getSort()), SearchStatistics.buildFilterString(labelList));
                    }
                }
            }
        });
    }

    private void applyFilter(ArrayList<LabelListResp.LabelResultVo> data, String[] priceRange) {
        // Rebuilds the query from page 1: clears the shown rows, stores the chosen labels, copies
        // the price range only when exactly two bounds are given, and requests goods. Nothing
        // happens while searchRequest is null. Shortcut clicks pass the current low and high
        // price, so an existing range survives a label change.
        if (PatchProxy.proxy(new Object[]{data, priceRange}, this, quickRedirect, false, 14063, new Class[]{ArrayList.class, String[].class}, void.class).isSupported) {
            return;
        }
        if (searchRequest != null) {
            searchRequest.reSetPageNum();
            goodsAdapter.clearProducts();
            updateLabelList(data);
            if (priceRange != null && priceRange.length == 2) {
                searchRequest.setLowPrice(priceRange[0]);
                searchRequest.setHighPrice(priceRange[1]);
            }
            requestGoods();
        }

    }

    private void initSortAndLoad() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 14064, new Class[0], void.class).isSupported) {
            return;
        }
        initRequest();
        // A preset sort is applied by simulating a click on its box, and that handler resets the
        // page, clears rows and requests on its own. A stored "7" checks the reduction box, and
        // that box's handler then stores "6" in the request.
        if ("1".equals(searchRequest.getSort())) {
            handleSortClick(defaultSortBox);
        } else if ("7".equals(searchRequest.getSort())) {
            handleSortClick(reductionSortBox);
        } else if ("2".equals(searchRequest.getSort())) {
            handleSortClick(saleSortBox);
        } else if (categoryFacade == null || categoryFacade.catSize() <= 1) {
            requestGoods();//没有分类则根据本页搜索条件加载数据，否则请选择选中的分类加载数据
        }
        // Shortcut labels are queried whichever branch ran, subject to loadShortcutLabels' own
        // checks.
        loadShortcutLabels();
    }

    @Override
    public void onKeywordSearch(final String keyword) {
        if (PatchProxy.proxy(new Object[]{keyword}, this, quickRedirect, false, 14065, new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        // Shows the keyword, hides the category strip and tags later detail navigation with the
        // keyword. The null check covers calls that arrive before initRecyclerView has created the
        // adapter.
        searchText.setText(keyword);
        categoryListLayout.setVisibility(View.GONE);
        if (goodsAdapter != null) {
            goodsAdapter.setSourceTag(keyword);
        }

    }

    //显示引导页
    public void showPageGuide() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 14066, new Class[0], void.class).isSupported) {
            return;
        }
        // Nothing is scheduled when the capability set turns guides off.
        if (!searchUiConfig.supportPageGuide()) {
            return;
        }
        //筛选按钮引导
        if (PageGuideManager.needShow(4)) {
            PageGuideHighlight highlight = new PageGuideHighlight(context);
            highlight.setOnFinishListener(new PageGuideListener() {
                @Override
                public void onFinish() {
                    if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 14128, new Class[0], void.class).isSupported) {
                        return;
                    }
                    View targetView = findGuideTargetView();
                    // With no target (empty list or hidden icon), guide 8 is skipped for now.
                    if (targetView != null) {
                        //第一个高亮展示完后，展示规格按钮引导
                        PageGuideManager.show(context, 8, new PageGuideHighlight(context), findGuideTargetView());
                    }
                }
            });
            PageGuideManager.show(context, 4, highlight, filterText);
        } else if (PageGuideManager.needShow(8)) {
            //列表加载后显示规格按钮引导
            if (pageGuideRunnable == null) {
                pageGuideRunnable = new Runnable() {
                    @Override
                    public void run() {
                        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 14129, new Class[0], void.class).isSupported) {
                            return;
                        }
                        View targetView = findGuideTargetView();
                        if (targetView != null) {
                            PageGuideManager.show(context, 8, new PageGuideHighlight(context), findGuideTargetView());
                        }
                    }
                };
            }
        }
    }

    //寻找引导页目标view
    private View findGuideTargetView() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 14067, new Class[0], View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        // Scans the attached list children in order and stops at the first one that contains a
        // standard icon. If that icon is not VISIBLE, null is returned even when a later row has a
        // visible one; with no children, the result is also null.
        View guideTargetView = null;
        int length = recyclerView.getChildCount();
        for (int i = 0; i < length; i++) {
            View view = recyclerView.getChildAt(i);
            if (view.findViewById(R.id.iv_goods_standard) != null) {
                guideTargetView = view.findViewById(R.id.iv_goods_standard);
                //只有对第一个可见的目标才能进行设置
                guideTargetView = guideTargetView.getVisibility() == View.VISIBLE ? guideTargetView : null;
                // 只取第一个
                break;
            }
        }
        return guideTargetView;
    }

    @Override
    public void onAssociateSearch(String keyword) {
        if (PatchProxy.proxy(new Object[]{keyword}, this, quickRedirect, false, 14068, new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        // The search box is emptied, but the adapter is still tagged with the keyword for later
        // detail navigation.
        searchText.setText("");
        if (goodsAdapter != null) {
            goodsAdapter.setSourceTag(keyword);
        }
        categoryListLayout.setVisibility(View.GONE);
    }

    @Override
    public void onInShopSearch(String partNum, String keyword) {
        if (PatchProxy.proxy(new Object[]{partNum, keyword}, this, quickRedirect, false, 14069, new Class[]{String.class, String.class}, void.class).isSupported) {
            return;
        }
        searchText.setText(partNum);
        if (goodsAdapter != null) {
            // The tag falls back to the keyword when partNum is empty; for example, partNum "" and
            // keyword "tv" gives "tv".
            goodsAdapter.setSourceTag(!TextUtils.isEmpty(partNum) ? partNum : keyword);
        }
        categoryListLayout.setVisibility(View.GONE);
    }

    @Override
    public void onCategorySearch(String cateName) {
        if (PatchProxy.proxy(new Object[]{cateName}, this, quickRedirect, false, 14070, new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        // Clears the text so the category hint shows, then builds the tab strip selecting
        // cateName.
        searchText.setText(null);
        searchText.setHint(R.string.lsy_search_goodes_list_category_search_hint);
        searchByKeyword(cateName);
    }

    private void searchByKeyword(String keyword) {
        if (PatchProxy.proxy(new Object[]{keyword}, this, quickRedirect, false, 14071, new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        // The strip is built only with two or more categories. An empty keyword selects the first
        // category's name, so tab 0 gets checked.
        if (categoryFacade != null && categoryFacade.catSize() > 1) {
            categoryListLayout.setVisibility(View.VISIBLE);
            buildCategoryTabs(CollectionUtils.isEmpty(keyword) ? categoryFacade.getCategoryName(0) : keyword);
        } else {
            categoryListLayout.setVisibility(View.GONE);
        }
    }

    private void requestGoods() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 14072, new Class[0], void.class).isSupported) {
            return;
        }
        // Sends searchRequest as it stands, so callers reset the page first when they mean to
        // reload. Offline on page 1 swaps the list for the error layout; offline on a later page
        // only shows a toast and keeps the loaded rows.
        if (!isNetworkAvailable3()) {
            if (searchRequest.getPageNum() == 1) {
                showErrorState();
            } else {
                showToast(getString(R.string.network_withoutnet));
            }
        } else {
            presenter.searchGoodsData(searchRequest);
        }
    }

    private void searchAssociateDistribute(String keyword) {
        if (PatchProxy.proxy(new Object[]{keyword}, this, quickRedirect, false, 14073, new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        String cachedKeyword = searchText.getText().toString();
        // The box is written only when the keyword is non-empty and differs from the shown text,
        // so an equal value does not fire the text listeners.
        if (CollectionUtils.isNotEmpty(keyword) && !keyword.equals(cachedKeyword)) {
            searchText.setText(keyword);

        }
    }


    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 14074, new Class[0], void.class).isSupported) {
            return;
        }
        super.onResume();

        // The cart count is queried on every resume, but only when logged in with a non-empty
        // customer number; the answer arrives in onCartNumLoaded.
        if (isLoggedIn() && !TextUtils.isEmpty(getUserService().getCustNum())) {//登录且门店不为空
            presenter.queryCartNum();//更新购物车数量
        }
    }

    private void showUserInfo() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 14075, new Class[0], void.class).isSupported) {
            return;
        }
        // Applies only to the user code "hnbc" and a TextView title. The first supplier name
        // becomes the title when the list is non-empty and that entry is not null.
        if (!"hnbc".equals(UserCodeUtil.getUserCode())) {
            return;
        }
        if (titleView instanceof TextView) {
            UserService2 service = getAccountInfoService();
            if (service != null) {
                List<String> name = service.getSupplierNames();
                if (CollectionUtils.isNotEmpty(name) && name.get(0) != null) {
                    ((TextView) titleView).setText(name.get(0));
                }
            }
        }
    }

    /**
     * 初始化分类标签
     */
    private void buildCategoryTabs(String cateName) {
        if (PatchProxy.proxy(new Object[]{cateName}, this, quickRedirect, false, 14076, new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        AbTestConfig config = new AbTestConfig();
        int rbBgRes = config.getConfig().getCategoryTabBackground();
        // One RadioButton per category gets the A/B background, a left margin and padding. Each
        // button's id is its category index, so onCheckedChanged receives indices. The tab whose
        // name equals cateName is checked; once setListeners has registered this fragment, that
        // check fires onCheckedChanged, which loads the category.
        for (int i = 0; i < categoryFacade.catSize(); i++) {
            RadioButton radioButton = (RadioButton) inflater.inflate(R.layout.lsy_search_view_tab_cate, null);
            radioButton.setBackgroundResource(rbBgRes);
            radioButton.setId(i);
            String name = categoryFacade.getCategoryName(i);
            // A blank category name gets no button for that index.
            if (!TextUtils.isEmpty(name)) {
                radioButton.setText(name);
            } else {
                continue;
            }
            RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The dimensions are converted to pixels and truncated to int; the horizontal value
            // serves as both left margin and side padding.
            int hPadding = (int) getResources().getDimension(R.dimen.public_space_28px);
            int vPadding = (int) getResources().getDimension(R.dimen.public_space_5px);
            params.setMargins(hPadding, 0, 0, 0);
            radioButton.setPadding(hPadding, vPadding, hPadding, vPadding);
            categoryRadioGroup.addView(radioButton, params);
            if (cateName.equals(name)) {
                selectedCategoryIndex = i;
                radioButton.setChecked(true);
            } else {
                radioButton.setChecked(false);
            }
        }
        // Work that needs measured widths is deferred until the tabs have been laid out.
        observeCategoryWidth();
    }

    //监听分类控件初始化完成
    private void observeCategoryWidth() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 14077, new Class[0], void.class).isSupported) {
            return;
        }
        final int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        categoryRadioGroup.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 14130, new Class[0], void.class).isSupported) {
                    return;
                }
                // The listener removes itself on its first call, so the check runs once per build,
                // after layout, when the tab lefts and widths are valid for scrollTabIntoView.
                categoryRadioGroup.getViewTreeObserver().removeGlobalOnLayoutListener(this);

                scrollTabIntoView(selectedCategoryIndex);//滚动分类列表到选中的分类

                // Example: a 1080-px screen gives a 952-px limit. A 1000-px tab row shows the
                // arrow and its shadow; a 900-px row hides the arrow and leaves the shadow as it
                // was.
                if (categoryRadioGroup.getWidth() <= screenWidth - 128) {
                    categoryArrow.setVisibility(View.GONE);
                } else if (categoryRadioGroup.getWidth() > screenWidth - 128) {
                    categoryArrow.setVisibility(View.VISIBLE);
                    arrowShadow.setVisibility(View.VISIBLE);
                }

            }
        });
    }

    private void initRecyclerView() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 14078, new Class[0], void.class).isSupported) {
            return;
        }
        // One column; item prefetch is turned off for this manager.
        layoutManager = new GridLayoutManager(context, 1);
        layoutManager.setItemPrefetchEnabled(false);
        recyclerView.setLayoutManager(layoutManager);
        goodsAdapter = new GoodListAdapter(context, this, isCategorySearch());
        // The wrapper, not goodsAdapter, is set on the list, which lets footerView be appended
        // after the products.
        wrapAdapter = new HeaderFooterAdapter<>(goodsAdapter);
        wrapAdapter.attachRecyclerView(recyclerView);
        recyclerView.addItemDecoration(new SearchListItemDecoration(getActivity(), 1));
        recyclerView.setAdapter(wrapAdapter);
        recyclerView.addFooterView(footerView);
    }

    private void loadNextPage() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 14079, new Class[0], void.class).isSupported) {
            return;
        }
        // Offline handling matches requestGoods. Online, the page number is advanced before the
        // request and loadingMore is raised, and the presenter gets an extra true that
        // requestGoods does not pass.
        if (!isNetworkAvailable3()) {
            if (searchRequest.getPageNum() == 1) {
                showErrorState();
            } else {
                showToast(getString(R.string.network_withoutnet));
            }
        } else {
            searchRequest.pageNumPlus();
            loadingMore = true;
            presenter.searchGoodsData(searchRequest, true);
        }
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, quickRedirect, false, 14080, new Class[]{View.class}, void.class).isSupported) {
            return;
        }
        // Dispatch by view id. Closing also sends a statistic whose prefix is listPage for
        // category searches and searchPage otherwise, the same split used by the branches below.
        if (view.getId() == R.id.product_back) {//关闭页面
            getActivity().finish();
            SearchStatistics.trackClick(SearchEventCode.BACK);
            if (isCategorySearch()) {
                SearchStatistics.trackClick("listPage_%s_handle_back", getSearchText());
            } else {
                SearchStatistics.trackClick("searchPage_%s_handle_back", getSearchText());
            }
        } else if (view.getId() == R.id.tv_refresh) {//刷新页面
            // Refresh, reached from the error layout's button, reloads from page 1 after clearing
            // rows.
            searchRequest.reSetPageNum();
            goodsAdapter.clearProducts();
            requestGoods();
            if (isCategorySearch()) {
                SearchStatistics.trackClick("listPage_%s_handle_refresh", getSearchText());
            } else {
                SearchStatistics.trackClick("searchPage_%s_handle_refresh", getSearchText());
            }
        } else if (view.getId() == R.id.product_search) {//搜索
            SearchNavigator navigator = new SearchNavigator(context);
            // Opens the search page prefilled with the text currently shown.
            navigator.openGoSearchWithKeyword(String.valueOf(searchText.getText()));
            //搜索框点击
            SearchStatistics.trackClick(SearchEventCode.SEARCH_BOX_CLICK, EmSearchType.getEmSearchType(searchParameter.getSearchType()).val,
                    getSearchText(), totalCount);
        } else if (view.getId() == R.id.tv_filter) {//打开筛选控制栏
            drawerLayout.openDrawer(Gravity.RIGHT);
            // The drawer gets the current labels and request after opening, so it reflects the
            // selections in labelList.
            filterLayout.updateFilter(isCategorySearch(), searchParameter.getKeyword(), labelList, searchRequest);
            if (isCategorySearch()) {
                SearchStatistics.trackClick("listPage_%s_handle_filt", getSearchText());
            } else {
                SearchStatistics.trackClick("searchPage_%s_handle_filt", getSearchText());
            }
            SearchStatistics.trackClick(SearchEventCode.FILTER_CLICK, EmSearchType.getEmSearchType(searchParameter.getSearchType()).val,
                    getSearchText(), totalCount);
        } else if (view.getId() == R.id.rl_goods_cart) {//跳转到购物车页面
            SearchNavigator navigator = new SearchNavigator(context);
            navigator.openPage1006();
            if (isCategorySearch()) {
                SearchStatistics.trackClick("listPage_%s_handle_buycar", getSearchText());
            } else {
                SearchStatistics.trackClick("searchPage_%s_handle_buycar", getSearchText());
            }
            SearchStatistics.trackClick(SearchEventCode.CART_CLICK, EmSearchType.getEmSearchType(searchParameter.getSearchType()).val,
                    getSearchText(), totalCount);
        } else if (view.getId() == R.id.iv_category_right_down) {//打开分类列表
            // The popup is rebuilt on every open with the current index. While it is shown, the
            // scroll strip and shadow are hidden and the all-category text appears; onDismiss
            // reverses this and turns the arrow back down.
            if (categoryFacade != null && categoryFacade.catSize() > 0) {
                categoryPopup = new CategoryPopupWindow(context, inflater, categoryFacade, selectedCategoryIndex);
                categoryPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 14131, new Class[0], void.class).isSupported) {
                            return;
                        }
                        categoryArrow.setImageDrawable(context.getResources().getDrawable(R.mipmap.lsy_search_login_triangle_down_bg));
                        allCategoryText.setVisibility(View.GONE);
                        categoryScrollView.setVisibility(View.VISIBLE);
                        arrowShadow.setVisibility(View.VISIBLE);
                    }
                });
                categoryPopup.setOnCategorySelectedListener(this);
                categoryPopup.setAnimationStyle(R.style.lsy_search_win_anim_screen_dialog);
                categoryPopup.showAsDropDown(categoryArrow);//向下弹出
                categoryArrow.setImageDrawable(context.getResources().getDrawable(R.mipmap.lsy_search_login_triangle_up_bg));
                allCategoryText.setVisibility(View.VISIBLE);
                arrowShadow.setVisibility(View.GONE);
                categoryScrollView.setVisibility(View.GONE);
                //打开分类控制栏点击
                SearchStatistics.trackClick(SearchEventCode.CATEGORY_ARROW_OPEN);
            }
        } else if (view.getId() == R.id.up_to_top) {//返回到列表顶部
            recyclerView.scrollToPosition(0);
            if (isCategorySearch()) {
                SearchStatistics.trackClick("listPage_%s_handle_backtop", getSearchText());
            } else {
                SearchStatistics.trackClick("searchPage_%s_handle_backtop", getSearchText());
            }
        } else if (view.getId() == R.id.iv_scan) {//拍照搜索
            //防重复点击
            if (ClickGuard.isFastClick()) {
                return;
            }

            SearchNavigator navigator = new SearchNavigator(context);
            navigator.openPage1015();
            if (isCategorySearch()) {
                SearchStatistics.trackClick("listPage_%s_handle_photo", getSearchText());
            } else {
                SearchStatistics.trackClick("searchPage_%s_handle_photo", getSearchText());
            }
            //拍照搜索
            SearchStatistics.trackClick(SearchEventCode.SCAN_CLICK, EmSearchType.getEmSearchType(searchParameter.getSearchType()).val,
                    getSearchText(), totalCount);
        } else if (handleSortClick(view)) {
            reportSortClick(view.getId());
            correctRewriteView.hide();
        }
    }

    //处理参数设置相关的点击
    private boolean handleSortClick(View view) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, this, quickRedirect, false, 14081, new Class[]{View.class}, boolean.class);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        // Returns true only when a sort was applied. The sale, reduction and default boxes do
        // nothing if already checked; otherwise they uncheck all boxes, clear the price direction,
        // store "2", "6" or "1", and reload page 1. The price box always acts and toggles: a null
        // or "down" tag becomes "up" with sort "3", and "up" becomes "down" with sort "4".
        // Example: taps give "3", "4", then "3" again; tapping sale in between clears the tag, so
        // the next price tap starts at "3".
        boolean handle = false;
        if (view.getId() == R.id.floating_sale_sort) {//按销量排序
            if (!saleSortBox.isChecked()) {
                resetSortBoxes();
                priceSortBox.setTag(null);// 重置价格排序状态
                saleSortBox.setChecked(true);
                searchRequest.reSetPageNum();
                searchRequest.setSort("2");
                goodsAdapter.clearProducts();
                requestGoods();
                handle = true;
            }
        } else if (view.getId() == R.id.floating_reduction_sort) {//按下单减排序
            if (!reductionSortBox.isChecked()) {
                resetSortBoxes();
                priceSortBox.setTag(null);// 重置价格排序状态
                reductionSortBox.setChecked(true);
                searchRequest.reSetPageNum();
                searchRequest.setSort("6");
                goodsAdapter.clearProducts();
                requestGoods();
                handle = true;
            }
        } else if (view.getId() == R.id.floating_default_sort) {//综合排序
            if (!defaultSortBox.isChecked()) {
                resetSortBoxes();
                priceSortBox.setTag(null);// 重置价格排序状态
                defaultSortBox.setChecked(true);
                searchRequest.reSetPageNum();
                searchRequest.setSort("1");
                goodsAdapter.clearProducts();
                requestGoods();
                handle = true;
            }
        } else if (view.getId() == R.id.floating_price_sort) {//按价格升/降序排序
            resetSortBoxes();
            searchRequest.reSetPageNum();
            priceSortBox.setChecked(true);
            if ("up".equals(priceSortBox.getTag())) {
                priceSortBox.setTag("down");
                searchRequest.setSort("4");
                priceSortBox.setCheckBoxBackground(new AbTestConfig().getConfig().getPriceDownIcon());
            } else {
                priceSortBox.setTag("up");
                searchRequest.setSort("3");
                priceSortBox.setCheckBoxBackground(new AbTestConfig().getConfig().getPriceUpIcon());
            }
            goodsAdapter.clearProducts();
            requestGoods();
            handle = true;
        }
        return handle;
    }

    /**
     * 重置排序按钮状态
     */
    private void resetSortBoxes() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 14082, new Class[0], void.class).isSupported) {
            return;
        }
        // Leaves the price tag untouched; callers clear it when the direction should restart.
        saleSortBox.setChecked(false);
        reductionSortBox.setChecked(false);
        defaultSortBox.setChecked(false);
        priceSortBox.setChecked(false);
    }


    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 14083, new Class[0], void.class).isSupported) {
            return;
        }
        // The loader created in onCreateView is released before the superclass teardown.
        if (imageLoader != null) {
            imageLoader.destory();
        }
        super.onDestroy();
    }

    private void finishLoadMore() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 14084, new Class[0], void.class).isSupported) {
            return;
        }
        // Used when a later page fails or comes back empty; it only hides the wrapper's footers.
        wrapAdapter.setFootersVisible(false);
    }

    private void setFooterLoading(boolean loading) {
        if (PatchProxy.proxy(new Object[]{new Byte(loading ? (byte) 1 : (byte) 0)}, this, quickRedirect, false, 14085, new Class[]{boolean.class}, void.class).isSupported) {
            return;
        }
        // true (more pages remain) hides the wrapper footers and prepares the state row. false
        // (last page) shows the footers with the bottom text in place of the state row.
        if (loading) {

            wrapAdapter.setFootersVisible(false);

            footerStateLayout.setVisibility(View.VISIBLE);
            bottomText.setVisibility(View.GONE);

        } else {

            wrapAdapter.setFootersVisible(true);

            footerStateLayout.setVisibility(View.GONE);
            bottomText.setVisibility(View.VISIBLE);

        }
    }

    private void resetFooterText() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 14087, new Class[0], void.class).isSupported) {
            return;
        }
        // Every presenter result callback starts here, returning the footer to its idle hint with
        // the spinner hidden.
        footerStateText.setText(R.string.pull_to_refresh_header_hint_normal2);
        footerProgress.setVisibility(View.INVISIBLE);
    }

    private void showErrorState() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 14088, new Class[0], void.class).isSupported) {
            return;
        }
        // The three state methods set the same four views, so after any of them exactly one of
        // list, empty and error layouts is visible.
        recyclerView.setVisibility(View.GONE);
        cartLayout.setVisibility(View.GONE);
        noGoodsLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);
    }

    private void showEmptyState() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 14089, new Class[0], void.class).isSupported) {
            return;
        }
        recyclerView.setVisibility(View.GONE);
        cartLayout.setVisibility(View.GONE);
        noGoodsLayout.setVisibility(View.VISIBLE);
        errorLayout.setVisibility(View.GONE);
    }

    private void showListState() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 14090, new Class[0], void.class).isSupported) {
            return;
        }
        recyclerView.setVisibility(View.VISIBLE);
        cartLayout.setVisibility(View.VISIBLE);
        noGoodsLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.GONE);
    }

    @Override
    public void onGoodsLoaded(PSCGoodsModel.DataBean bean) {
        if (PatchProxy.proxy(new Object[]{bean}, this, quickRedirect, false, 14091, new Class[]{PSCGoodsModel.DataBean.class}, void.class).isSupported) {
            return;
        }
        List<PSCGoodsModel.DataBean.DataListBean.ProductListBean> products = bean.getDataList().getProductList();
        int pages = bean.getTotalPageCount();
        // totalCount is stored before anything else, so statistics fired by the label query below
        // see the new count.
        totalCount = bean.getTotalCount();

        resetFooterText();
        showListState();

        // Page 1 replaces the rows; later pages append to them.
        if (searchRequest.getPageNum() == 1) {
            goodsAdapter.replaceProducts(products);
            if (pageGuideRunnable != null) {
                // Posted with a 200 ms delay rather than run now, so findGuideTargetView inspects
                // the rows attached after this replace.
                recyclerView.postDelayed(pageGuideRunnable, 200);
            }
            // Correction header data is taken only from the first page of a search; resetState
            // re-arms this.
            if (firstLoad) {
                correctRewriteView.setData(bean.getDataList());
                firstLoad = false;
            }
            // Every first page, including reloads after a sort or filter, stores the header's
            // correction word and asks for labels; onLabelsLoaded then sends the result report.
            applyCorrectWord(correctRewriteView.getCorrectWord());
        } else {
            goodsAdapter.addProducts(products);
        }

        // Example: page 2 of 3 leaves hasMore true and hides the footers; page 3 of 3 sets it
        // false and shows the bottom text.
        if (searchRequest.getPageNum() < pages) {
            hasMore = true;
        } else {
            hasMore = false;
        }
        setFooterLoading(hasMore);
        if (loadingMore) {
            loadingMore = false;
        }

    }

    @Override
    public void onLoadError(String errorMsg) {
        if (PatchProxy.proxy(new Object[]{errorMsg}, this, quickRedirect, false, 14092, new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        resetFooterText();
        // A first-page error shows the empty layout with the server message, or the default empty
        // text when the message is blank. A later-page error stops paging and hides the footers.
        if (searchRequest.getPageNum() == 1) {

            showEmptyState();

            if (!TextUtils.isEmpty(errorMsg)) {
                remarkText.setText(errorMsg);
            } else {
                remarkText.setText(context.getResources().getString(R.string.lsy_search_goods_list_empty));
            }
        } else {
            hasMore = false;
            finishLoadMore();
        }

    }

    @Override
    public void onLabelsLoaded(ArrayList<LabelListResp.LabelResultVo> datas) {
        if (PatchProxy.proxy(new Object[]{datas}, this, quickRedirect, false, 14093, new Class[]{ArrayList.class}, void.class).isSupported) {
            return;
        }
        // An empty answer keeps the previous labelList and skips the result report.
        if (CollectionUtils.isEmpty(datas)) {
            return;
        }
        this.labelList = datas;
        // Labels already in the request are marked selected before the drawer draws them.
        LabelSelectUtil.markSelectedLabels(labelList, searchRequest.getLabelList());
        filterLayout.refreshLabels(labelList);
        syncLabelAttrs();
        // The search-result report is sent from here, after each first page's label query comes
        // back non-empty.
        reportExposure();

    }

    @Override
    public void onShortcutLabelsLoaded(ArrayList<LabelListResp.LabelResultVo> datas) {
        if (PatchProxy.proxy(new Object[]{datas}, this, quickRedirect, false, 14094, new Class[]{ArrayList.class}, void.class).isSupported) {
            return;
        }
        // A non-empty answer fills and shows the shortcut row; an empty one hides it.
        if (CollectionUtils.isNotEmpty(datas)) {
            //设置快捷筛选
            shortcutFilterLayout.setLabels(datas);
            shortcutFilterLayout.setFilterVisible(true);
        } else {
            shortcutFilterLayout.setFilterVisible(false);
        }
        // The sync runs after both label callbacks because either list may arrive first; it
        // returns until both are present.
        syncLabelAttrs();

    }

    private void syncLabelAttrs() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 14095, new Class[0], void.class).isSupported) {
            return;
        }
        // Each drawer attribute that equals a shortcut attribute is replaced by the shortcut's own
        // object, so selecting in either view changes the same object. Example: if a group holds
        // an attribute equal to shortcut attribute X at index 2, index 2 then holds X itself.
        // Equality comes from the attribute class's equals, used by contains and indexOf.
        List<LabelListResp.LabelResultVo.LabelAttrResultVo> shortLabels = shortcutFilterLayout.getAttrResults();
        if (CollectionUtils.isEmpty(labelList) || CollectionUtils.isEmpty(shortLabels)) {
            return;
        }
        for (LabelListResp.LabelResultVo vo : labelList) {//同步筛选界面的状态
            if (!CollectionUtils.isEmpty(vo)) {
                List<LabelListResp.LabelResultVo.LabelAttrResultVo> attrResults = vo.getAttrList();
                for (LabelListResp.LabelResultVo.LabelAttrResultVo attrResult : shortLabels) {
                    if (attrResults.contains(attrResult)) {
                        int index = attrResults.indexOf(attrResult);
                        attrResults.set(index, attrResult);
                    }
                }
            }
        }
    }

    @Override
    public void onCategoriesLoaded(List<GSCategoryBeanResp.CategoryVo> datas) {
        // 本页面不处理分类数据
    }

    @Override
    public void onCartNumLoaded(PSCShopCartNumResp data) {
        if (PatchProxy.proxy(new Object[]{data}, this, quickRedirect, false, 14096, new Class[]{PSCShopCartNumResp.class}, void.class).isSupported) {
            return;
        }

        // Only the success response code with a present data object and a non-empty count updates
        // the text; the text watcher then sets badge visibility and size. Any other response
        // leaves the old count shown.
        if (data != null && "000000".equals(data.getCode()) && !(data.getData() == null)
                && !(TextUtils.isEmpty(data.getData().getCartOneCount()))) {
            cartNumText.setText(data.getData().getCartOneCount());
        }
    }

    @Override
    public void onCartNumError(String msg) {
        if (PatchProxy.proxy(new Object[]{msg}, this, quickRedirect, false, 14097, new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        // A failed cart query is only logged, and the badge keeps its last value.
        SuningLog.e(TAG, "showShopCartNumberError:" + msg);
    }

    @Override
    public void onNetworkError() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 14098, new Class[0], void.class).isSupported) {
            return;
        }
        resetFooterText();
        // The same page split as the other failure callbacks, but a first page shows the error
        // layout with its refresh button instead of the empty layout.
        if (searchRequest.getPageNum() == 1) {
            showErrorState();
        } else {
            hasMore = false;
            finishLoadMore();
        }
        if (loadingMore) {
            loadingMore = false;
        }
    }

    @Override
    public void onGoodsEmpty() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 14099, new Class[0], void.class).isSupported) {
            return;
        }
        resetFooterText();
        // A first-page empty result also reports a search result with count 0, because no label
        // query follows to send that report.
        if (searchRequest.getPageNum() == 1) {

            showEmptyState();
            remarkText.setText(context.getResources().getString(R.string.lsy_search_goods_list_empty));
            SearchStatistics.trackSearchResult(searchParameter, searchRequest, labelList,
                    0, getUserService().getCustNum(), EmSearchSortType.getSearchTypeVal(searchRequest.getSort()));
        } else {
            hasMore = false;
            finishLoadMore();
        }

        if (loadingMore) {
            loadingMore = false;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, quickRedirect, false, 14100, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, void.class).isSupported) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled return for request code 1 only reports a statistic.
        if (requestCode == 1 && resultCode == Activity.RESULT_CANCELED) {
            //取消返回
            SearchStatistics.trackClick(SearchEventCode.ACTIVITY_CANCEL, EmSearchType.getEmSearchType(searchParameter.getSearchType()).val,
                    getSearchText(), totalCount);
        } else if (data != null && requestCode == ActivityJumpCode.REQUEST_FROM_SEARCH_TO_STANDARD) {
            // Results from the standard page carry the returned standard list and the product
            // position under fixed extra keys.
            ArrayList<PSCGoodStandard.DataBean.ItemClusterVOBean.ItemClusterDisplayBean> standardData = data
                    .getParcelableArrayListExtra("standardData");
            // A Gson round trip builds new objects from the returned list, so the product does not
            // share them with the Intent's list.
            Gson gson = new Gson();
            ArrayList<PSCGoodStandard.DataBean.ItemClusterVOBean.ItemClusterDisplayBean> newList = (ArrayList<PSCGoodStandard.DataBean.ItemClusterVOBean.ItemClusterDisplayBean>) gson.fromJson(gson.toJson(standardData), new TypeToken<List<PSCGoodStandard.DataBean.ItemClusterVOBean.ItemClusterDisplayBean>>() {
            }.getType());
            int positionForStandard = data.getIntExtra("goodsPosition", -1);
            // Applied only when products exist and the position is below their count.
            if (goodsAdapter != null && CollectionUtils.isNotEmpty(goodsAdapter.getProducts())
                    && positionForStandard < goodsAdapter.getProducts().size()) {
                // If add-to-cart was cancelled, the product takes the returned quantities. If it
                // succeeded, every quantity in the product's existing list goes back to "0".
                if (resultCode == ActivityJumpCode.RESULT_ADD_TO_CART_CANCEL) {
                    goodsAdapter.getProducts().get(positionForStandard).setStanList(newList);
                } else if (resultCode == ActivityJumpCode.RESULT_ADD_TO_CART_OK) {
                    ArrayList<PSCGoodStandard.DataBean.ItemClusterVOBean.ItemClusterDisplayBean> list = goodsAdapter.getProducts().get(positionForStandard).getStanList();
                    if (list != null && list.size() > 0) {
                        for (int i = 0; i < list.size(); i++) {
                            list.get(i).setNum("0");
                        }
                    }
                }
            }
        }
    }

    @SuppressLint("ResourceType")
    @Override
    public void onCheckedChanged(RadioGroup group, int index) {
        if (PatchProxy.proxy(new Object[]{group, new Integer(index)}, this, quickRedirect, false, 14101, new Class[]{RadioGroup.class, Integer.TYPE}, void.class).isSupported) {
            return;
        }
        // The index is stored even when the bounds check below rejects it.
        selectedCategoryIndex = index;
        // The checked id is the category index, because buildCategoryTabs set it that way.
        if (categoryFacade == null || categoryFacade.catSize() <= 0 || index >= categoryFacade.catSize()) {
            return;
        }
        scrollTabIntoView(index);
        if (!TextUtils.isEmpty(categoryFacade.getCategoryName(index))) {
        }
        // Switching category resets the search data and restores default sort "1" with its box
        // checked. It points the request at the category's value and config type, clears filter
        // labels and rows, then reloads goods and shortcut labels.
        searchRequest.resetSearchData();
        resetSortBoxes();
        defaultSortBox.setChecked(true);
        searchRequest.setSort("1");
        searchRequest.setSearchCate(categoryFacade.getConfigValue(index));
        searchRequest.setConfigType(categoryFacade.getConfigType(index));
        filterLayout.resetLabels();
        goodsAdapter.clearProducts();
        updateLabelListByCode(categoryFacade.getConfigValue(index));
        requestGoods();//重新拉取数据
        loadShortcutLabels();

        //服务分类点击切换
        if ("3".equals(searchRequest.getConfigType())) {
            SearchStatistics.trackClick(SearchEventCode.CATEGORY_TAB_3);
        } else {
            SearchStatistics.trackClick(SearchEventCode.CATEGORY_TAB_OTHER);
        }
    }

    /*
     *
     * 重写搜索
     * */
    private void applyCorrectWord(String correctword) {
        if (PatchProxy.proxy(new Object[]{correctword}, this, quickRedirect, false, 14102, new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        // An empty word clears the rewrite word instead of keeping the previous one. The label
        // query always follows, so labels match the word in use.
        if (CollectionUtils.isNotEmpty(correctword)) {
            this.searchRequest.setReWriteCorrectWord(correctword);
        } else {
            this.searchRequest.setReWriteCorrectWord(null);
        }
        presenter.queryLabels(this.searchRequest);
    }

    private void loadShortcutLabels() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 14103, new Class[0], void.class).isSupported) {
            return;
        }
        // Queried only with reduction support and request type "0" or "3"; otherwise the shortcut
        // row keeps its current state.
        if (!searchUiConfig.supportReduction()) {
            return;
        }
        if (("0".equals(searchRequest.getType()) || ("3".equals(searchRequest.getType())))) {
            presenter.queryShortcutLabels(searchRequest);
        }
    }

    @Override
    public void onIndexChanged(int position) {

        if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, quickRedirect, false, 14104, new Class[]{Integer.TYPE}, void.class).isSupported) {
            return;
        }
        // Only a changed position checks the matching tab, which fires onCheckedChanged and
        // reloads; choosing the current index again does nothing.
        if (!(selectedCategoryIndex == position)) {
            selectedCategoryIndex = position;
            checkTab(selectedCategoryIndex);
        }

    }

    private void checkTab(int index) {
        if (PatchProxy.proxy(new Object[]{new Integer(index)}, this, quickRedirect, false, 14105, new Class[]{Integer.TYPE}, void.class).isSupported) {
            return;
        }
        // 选中对应位置的分类
        RadioButton radioButton = (RadioButton) categoryRadioGroup.getChildAt(index);
        radioButton.setChecked(true);

    }

    private void scrollTabIntoView(int index) {
        if (PatchProxy.proxy(new Object[]{new Integer(index)}, this, quickRedirect, false, 14106, new Class[]{Integer.TYPE}, void.class).isSupported) {
            return;
        }
        RadioButton tab = (RadioButton) categoryRadioGroup.getChildAt(index);
        // A missing child, such as an index past the last tab, is ignored.
        if (tab != null) {
            int tabLeft = tab.getLeft();
            int width = tab.getMeasuredWidth();//如果当前控件还未进行测量则返回0
            // Skipped once the fragment has no activity.
            if (getActivity() != null) {
                int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
                // Centres the tab on screen. Example: left 600, width 200, screen 1080 gives 600 +
                // 100 - 540 = 160. Before measurement the width is 0, so the tab's left edge is
                // centred instead.
                int smoothX = tabLeft + width / 2 - screenWidth / 2;
                categoryScrollView.smoothScrollTo(smoothX, 0);
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (PatchProxy.proxy(new Object[]{outState}, this, quickRedirect, false, 14107, new Class[]{Bundle.class}, void.class).isSupported) {
            return;
        }
        // Only the search parameter is saved, under the key "parameter".
        outState.putParcelable("parameter", searchParameter);
    }

    public void onParameterChanged(PSCSearchParameter parameter) {
        if (PatchProxy.proxy(new Object[]{parameter}, this, quickRedirect, false, 14108, new Class[]{PSCSearchParameter.class}, void.class).isSupported) {
            return;
        }
        // resetState runs before initSortAndLoad: it unchecks the sort boxes so a preset sort's
        // simulated click is not ignored as already checked. It also re-arms firstLoad, so the
        // correction header takes the new search's data.
        resetState();
        applyParameter(parameter);
        shortcutFilterLayout.setFilterVisible(false);//隐藏快捷筛选
        correctRewriteView.hide();//隐藏纠错重写view
        filterLayout.resetLabels();
        goodsAdapter.clearProducts();
        // Guides are rescheduled for the new search before loading starts, so a prepared runnable
        // can be posted when the first page arrives.
        showPageGuide();
        initSortAndLoad();
    }

    //状态重置
    private void resetState() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 14109, new Class[0], void.class).isSupported) {
            return;
        }
        // Clears paging, category and sort state; totalCount and labelList are left for the next
        // load to replace.
        hasMore = false;
        selectedCategoryIndex = 0;
        resetSortBoxes();//重置排序按钮状态
        priceSortBox.setTag(null);// 重置价格排序状态
        firstLoad = true;

    }


    @Override
    public void onItemClick(PSCGoodsModel.DataBean.DataListBean.ProductListBean bean, int position) {
        if (PatchProxy.proxy(new Object[]{bean, new Integer(position)}, this, quickRedirect, false, 14110, new Class[]{PSCGoodsModel.DataBean.DataListBean.ProductListBean.class, Integer.TYPE}, void.class).isSupported) {
            return;
        }
        AbTestConfig config = new AbTestConfig();
        // With the simple-detail switch, only navigation happens and no statistics are sent.
        if (config.getConfig().useSimpleDetail()) {
            SearchNavigator navigator = new SearchNavigator(getActivity());
            navigator.openProductWithSearch(bean.getSupplierCode(), bean.getPartNumber(), goodsAdapter.getSourceTag());
        } else {
            //跳转详情页面
            SearchNavigator navigator = new SearchNavigator(context);
            navigator.openProductInDistributor(bean.getSupplierCode(), bean.getPartNumber(), goodsAdapter.getSourceTag());
            if (isCategorySearch()) {
                // The pattern statistic uses the 0-based position and the event statistic below
                // uses position + 1. The last pattern field is "0" when the supplier name equals
                // the fixed string, and "1" otherwise.
                SearchStatistics.trackClick("listPage_%1$s_pro_%2$s_pic_%3$s_%4$s_%5$s",
                        getSearchText(), String.valueOf(position), bean.getPartNumber(), bean.getSupplierCode(),
                        "苏宁自营".equals(bean.getSupplierName()) ? "0" : "1");
            } else {
                SearchStatistics.trackClick("searchPage_%1$s_pro_%2$s_pic_%3$s_%4$s_%5$s",
                        getSearchText(), String.valueOf(position), bean.getPartNumber(), bean.getSupplierCode(),
                        "苏宁自营".equals(bean.getSupplierName()) ? "0" : "1");
            }
            //商品点击
            SearchStatistics.trackClick(SearchEventCode.GOODS_CLICK, bean.getPartNumber(), bean.getSupplierCode(),
                    EmSearchType.getEmSearchType(searchParameter.getSearchType()).val, getSearchText(),
                    totalCount, String.valueOf(position + 1),
                    EmSearchSortType.getSearchTypeVal(searchRequest.getSort()), SearchStatistics.buildFilterString(labelList));
        }

    }

    @Override
    public boolean isCategoryView() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 14111, new Class[0], boolean.class);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        // True once goodsAdapter itself holds at least one item; the wrapper's rows are not
        // counted.
        return goodsAdapter != null && goodsAdapter.getItemCount() > 0;
    }

    @Override
    public void onStandardClick(final PSCGoodsModel.DataBean.DataListBean.ProductListBean bean, final int position) {
        if (PatchProxy.proxy(new Object[]{bean, new Integer(position)}, this, quickRedirect, false, 14112, new Class[]{PSCGoodsModel.DataBean.DataListBean.ProductListBean.class, Integer.TYPE}, void.class).isSupported) {
            return;
        }
        AbTestConfig config = new AbTestConfig();
        // The simple-detail switch opens the product page here too, in place of the standard
        // picker.
        if (config.getConfig().useSimpleDetail()) {

            SearchNavigator navigator = new SearchNavigator(getActivity());
            navigator.openProductWithSearch(bean.getSupplierCode(), bean.getPartNumber(), goodsAdapter.getSourceTag());

        } else {
            // The request code REQUEST_FROM_SEARCH_TO_STANDARD routes the returned result into the
            // matching branch of onActivityResult, and the product's current standard list is
            // passed along.
            StandardParams params = new StandardParams();
            params.setPositionForGoods(position).setCmmdtyCode(bean.getPartNumber())
                    .setDistributorCode(bean.getSupplierCode()).setSearchText(goodsAdapter.getSourceTag())
                    .setStanList(bean.getStanList()).setFromWhere("1").setRequestCode(ActivityJumpCode.REQUEST_FROM_SEARCH_TO_STANDARD);
            SearchNavigator navigator = new SearchNavigator(getActivity());
            navigator.openStandardSearch(params);
            // The slide-up entry animation is applied right after the launch call.
            getActivity().overridePendingTransition(R.anim.activity_slide_up_in, 0);

            if (isCategorySearch()) {
                SearchStatistics.trackClick("listPage_%1$s_pro_%2$s_buy_%3$s_%4$s_%5$s",
                        getSearchText(), String.valueOf(position), bean.getPartNumber(), bean.getSupplierCode(),
                        "苏宁自营".equals(bean.getSupplierName()) ? "0" : "1");
            } else {
                SearchStatistics.trackClick("searchPage_%1$s_pro_%2$s_buy_%3$s_%4$s_%5$s",
                        getSearchText(), String.valueOf(position), bean.getPartNumber(), bean.getSupplierCode(),
                        "苏宁自营".equals(bean.getSupplierName()) ? "0" : "1");
            }
            //加购点击
            SearchStatistics.trackClick(SearchEventCode.GOODS_BUY_CLICK, bean.getPartNumber(), bean.getSupplierCode(),
                    EmSearchType.getEmSearchType(searchParameter.getSearchType()).val, getSearchText(),
                    totalCount, String.valueOf(position + 1),
                    EmSearchSortType.getSearchTypeVal(searchRequest.getSort()), SearchStatistics.buildFilterString(labelList));
        }
    }

    private void reportExposure() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 14113, new Class[0], void.class).isSupported) {
            return;
        }
        // Reports the search result with the current totalCount. After that, a scan search sends a
        // scan event, and otherwise a result with several categories reports the selected
        // category's name.
        SearchStatistics.trackSearchResult(searchParameter, searchRequest, labelList,
                totalCount, getUserService().getCustNum(), EmSearchSortType.getSearchTypeVal(searchRequest.getSort()));
        //切换过分类的上报分类切换
        if (EmSearchType.isScan(EmSearchType.getEmSearchType(searchParameter.getSearchType()))) {
            SearchStatistics.trackClick(SearchEventCode.SCAN_CLICK, "scan", getSearchText(), totalCount);
        } else if (categoryFacade != null && categoryFacade.catSize() > 1) {
            SearchStatistics.trackClick(SearchEventCode.CATEGORY_CLICK, categoryFacade.getCategoryName(selectedCategoryIndex),
                    EmSearchType.getEmSearchType(searchParameter.getSearchType()).val, getSearchText(), totalCount);
        }
    }

    @Override
    public void onItemClick(View v, final QuickSearchTitleBean titleBean, int positon) {
        if (PatchProxy.proxy(new Object[]{v, titleBean, new Integer(positon)}, this, quickRedirect, false, 14114, new Class[]{View.class, QuickSearchTitleBean.class, Integer.TYPE}, void.class).isSupported) {
            return;
        }
        // Empty title data is ignored.
        if (CollectionUtils.isEmpty(titleBean)) {
            return;
        }
        // Types "0" and "2" apply at once: applyFilter reloads with labelList and keeps the
        // current price bounds. Type "0" reports the code mapped from its attribute, and type "2"
        // a fixed code.
        if ("0".equals(titleBean.type) || "2".equals(titleBean.type)) {
            correctRewriteView.hide();//隐藏纠错重写view
            applyFilter(labelList, new String[]{searchRequest.getLowPrice(), searchRequest.getHighPrice()});//应用筛选
            if ("0".equals(titleBean.type)) {
                SearchStatistics.trackClick(SearchEventCode.LABEL_CLICK, mapLabelToCode(titleBean.resultVo), EmSearchType.getEmSearchType(searchParameter.getSearchType()).val,
                        getSearchText(), totalCount);
            } else {
                SearchStatistics.trackClick(SearchEventCode.LABEL_CLICK, "lsysh0018q04", EmSearchType.getEmSearchType(searchParameter.getSearchType()).val,
                        getSearchText(), totalCount);
            }
        } else {
            // Other types open a dropdown for the clicked group. The popup is built once and
            // reused; confirming applies the filter, and dismissing refreshes the shortcut row.
            if (titleBean.mLabelResultVo != null) {
                if (labelPopup == null) {
                    labelPopup = new LabelPopupWindow(context);
                    labelPopup.setOnConfirmListener(new LabelPopupWindow.OnConfirmListener() {
                        @Override
                        public void onConfirm() {
                            if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 14122, new Class[0], void.class).isSupported) {
                                return;
                            }
                            correctRewriteView.hide();//隐藏纠错重写view
                            applyFilter(labelList, new String[]{searchRequest.getLowPrice(), searchRequest.getHighPrice()});//应用筛选
                        }
                    });
                    labelPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 14123, new Class[0], void.class).isSupported) {
                                return;
                            }
                            shortcutFilterLayout.refresh();
                        }
                    });
                    labelPopup.setAnimationStyle(R.style.lsy_search_win_anim_screen_dialog);
                }
                labelPopup.setLabelResult(titleBean.mLabelResultVo);
                //获取当前点击view 中心点坐标
                int[] location = new int[2];
                v.getLocationOnScreen(location);
                // The pivot is the clicked view's horizontal centre on screen: left 300 and width
                // 120 give 360.
                int pivotX = location[0] + v.getWidth() / 2;
                labelPopup.setPivotX(pivotX);
                //显示下拉窗口
                labelPopup.showAsDropDown(v);

                // Position 2 reports code 6, and any other position reports 7.
                int code = positon == 2 ? 6 : 7;
                SearchStatistics.trackClick(SearchEventCode.LABEL_CLICK, code, EmSearchType.getEmSearchType(searchParameter.getSearchType()).val,
                        getSearchText(), totalCount);
            }
        }
    }

    private String mapLabelToCode(LabelListResp.LabelResultVo.LabelAttrResultVo resultVo) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{resultVo}, this, quickRedirect, false, 14115, new Class[]{LabelListResp.LabelResultVo.LabelAttrResultVo.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // Four known attribute names map to fixed codes. Any other name, or an argument
        // CollectionUtils reports empty, gives "".
        if (CollectionUtils.isNotEmpty(resultVo)) {
            if ("下单立减".equals(resultVo.getLabelAttrName())) {
                return "lsysh0018q01";// 立减
            }
            if ("规则返利".equals(resultVo.getLabelAttrName())) {
                return "lsysh0018q02";// 返利
            }
            if ("线下".equals(resultVo.getLabelAttrName())) {
                return "lsysh0018q03";// 线下
            }
            if ("头等舱".equals(resultVo.getLabelAttrName())) {
                return "5";
            }
        }
        return "";
    }

    public void reportSortClick(int target) {
        if (PatchProxy.proxy(new Object[]{new Integer(target)}, this, quickRedirect, false, 14116, new Class[]{Integer.TYPE}, void.class).isSupported) {
            return;
        }
        // Called after handleSortClick, so the price tag already holds the new direction; for
        // example, "down" reports the descending event for the sort "4" just applied.
        if (target == R.id.floating_sale_sort) {
            if (isCategorySearch()) {
                SearchStatistics.trackClick("listPage_%s_sort_sales", getSearchText());
            } else {
                SearchStatistics.trackClick("searchPage_%s_sort_sales", getSearchText());
            }
            //销量排序
            SearchStatistics.trackClick(SearchEventCode.SORT_SALE, EmSearchType.getEmSearchType(searchParameter.getSearchType()).val,
                    getSearchText(), totalCount);
        } else if (target == R.id.floating_reduction_sort) {
            if (isCategorySearch()) {
                // The reduction pattern uses the parameter's keyword where the other sort branches
                // use getSearchText.
                SearchStatistics.trackClick("%1$s_%2$s_sort_%3$s", "listPage", searchParameter.getKeyword(), "youhan");
            } else {
                SearchStatistics.trackClick("%1$s_%2$s_sort_%3$s", "searchPage", searchParameter.getKeyword(), "youhan");
            }
            //下单立减排序
            SearchStatistics.trackClick(SearchEventCode.SORT_REDUCTION, EmSearchType.getEmSearchType(searchParameter.getSearchType()).val,
                    getSearchText(), totalCount);
        } else if (target == R.id.floating_default_sort) {
            if (isCategorySearch()) {
                SearchStatistics.trackClick("listPage_%s_sort_mix", getSearchText());
            } else {
                SearchStatistics.trackClick("searchPage_%s_sort_mix", getSearchText());
            }
            //综合排序
            SearchStatistics.trackClick(SearchEventCode.SORT_DEFAULT, EmSearchType.getEmSearchType(searchParameter.getSearchType()).val,
                    getSearchText(), totalCount);
        } else if (target == R.id.floating_price_sort) {
            if ("down".equals(priceSortBox.getTag())) {
                if (isCategorySearch()) {
                    SearchStatistics.trackClick("listPage_%s_sort_pricedown", getSearchText());
                } else {
                    SearchStatistics.trackClick("searchPage_%s_sort_pricedown", getSearchText());
                }
                //降序排序
                SearchStatistics.trackClick(SearchEventCode.SORT_PRICE_DOWN, EmSearchType.getEmSearchType(searchParameter.getSearchType()).val,
                        getSearchText(), totalCount);
            } else {
                if (isCategorySearch()) {
                    SearchStatistics.trackClick("listPage_%s_sort_priceup", getSearchText());
                } else {
                    SearchStatistics.trackClick("searchPage_%s_sort_priceup", getSearchText());
                }
                //升序排序
                SearchStatistics.trackClick(SearchEventCode.SORT_PRICE_UP, EmSearchType.getEmSearchType(searchParameter.getSearchType()).val,
                        getSearchText(), totalCount);
            }
        }
    }

    /**
     * Receives the correction header's actions. Only onCancel reloads here; the others only change
     * searchParameter's search type, which later statistics read.
     */
    CorrectRewriteHeaderView.OnRewriteListener correctRewriteListener = new CorrectRewriteHeaderView.OnRewriteListener() {
        @Override
        public void onCorrectSearch(boolean correct) {
            if (PatchProxy.proxy(new Object[]{new Byte(correct ? (byte) 1 : (byte) 0)}, this, quickRedirect, false, 14118, new Class[]{Boolean.TYPE}, void.class).isSupported) {
                return;
            }
            if (!correct) {//非纠错词搜索时，显示纠错后的搜索词
                searchAssociateDistribute(searchRequest.getCorrectSearchText());
            }
        }

        @Override
        public void onCancel() {
            if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 14119, new Class[0], void.class).isSupported) {
                return;
            }
            //取消纠错重写
            searchRequest.setReWrite(0);
            searchRequest.reSetPageNum();
            goodsAdapter.clearProducts();
            requestGoods();

            // The search type is reset before the statistic, so the cancel event reports a plain
            // search.
            searchParameter.setSearchType(EmSearchType.TYPE_SEARCH.name());

            SearchStatistics.trackClick(SearchEventCode.CORRECT_WORD_CANCEL, EmSearchType.getEmSearchType(searchParameter.getSearchType()).val,
                    getSearchText(), totalCount);
        }

        @Override
        public void onRewrite() {
            if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 14120, new Class[0], void.class).isSupported) {
                return;
            }
            // Marks the search as rewritten; only the type later sent with statistics changes
            // here.
            searchParameter.setSearchType(EmSearchType.TYPE_SEARCH_REWR.name());
        }

        @Override
        public void onReplace() {
            if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 14121, new Class[0], void.class).isSupported) {
                return;
            }
            // Marks the search as replaced; as with onRewrite, nothing is reloaded here.
            searchParameter.setSearchType(EmSearchType.TYPE_SEARCH_REPL.name());
        }
    };
}
