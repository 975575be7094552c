/*
 * Shows the user's followed goods as a paged, pull-to-refresh list with keyword search, a category
 * filter window, a cart badge and swipe-to-delete rows. User actions (search, category pick, pull,
 * scroll to the end, store or city change) all go through loadGoods, which checks the network and
 * hands the shared FavoriteGoodsListParams to the presenter. The presenter answers through the
 * AttentionView callbacks (showAttentionGoods, onLoadEmpty, onLoadFailed, showCategories,
 * showLoading, showCartNum), which update the adapter, the empty or error view and the hasMoreData
 * flag. params.getPageNum() carries state between the two halves: callbacks read it to tell a
 * first page (replace rows) from a later one (append rows). Each method first asks PatchProxy
 * whether a redirect handles the call, and returns at once if it does.
 */
package com.mivaro.mobile.lsy.sales.attention.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.lsy.base.BaseFragment;
import com.mivaro.mobile.lsy.base.app.AppContext;
import com.mivaro.mobile.lsy.base.bean.BaseRespBean;
import com.mivaro.mobile.lsy.base.mvp.presenter.BasePresenter2;
import com.mivaro.mobile.lsy.base.error.ErrorHandler;
import com.mivaro.mobile.lsy.base.statistics.StatisticsHelper;
import com.mivaro.mobile.lsy.base.service.sale.model.PSCShopCartNumResp;
import com.mivaro.mobile.lsy.pageguide.highlight.PageGuideHighlight;
import com.mivaro.mobile.lsy.pageguide.manager.PageGuideManager;
import com.mivaro.mobile.lsy.sales.R;
import com.mivaro.mobile.lsy.sales.attention.adapter.AttentionGoodsListAdapter;
import com.mivaro.mobile.lsy.sales.attention.bean.ArrivalNoticeGoodsBean;
import com.mivaro.mobile.lsy.sales.attention.bean.AttentionGoodsBean;
import com.mivaro.mobile.psc.myinfo.collection.bean.CollectionStoreBean;
import com.mivaro.mobile.lsy.sales.attention.bean.FavoriteGoodsListParams;
import com.mivaro.mobile.lsy.sales.attention.bean.GoodsCategoryBean;
import com.mivaro.mobile.lsy.sales.attention.bean.StandardParams;
import com.mivaro.mobile.lsy.sales.attention.presenter.AttentionGoodsPresenter;
import com.mivaro.mobile.lsy.sales.attention.view.AttentionView;
import com.mivaro.mobile.lsy.sales.attention.view.CategoryWindow;
import com.mivaro.mobile.lsy.sales.attention.view.EmptyOrErrorView;
import com.mivaro.mobile.lsy.sales.attention.view.SearchView;
import com.mivaro.mobile.lsy.sales.common.constants.PageTrackIds;
import com.mivaro.mobile.psc.common.utils.GeneralUtils;
import com.mivaro.mobile.lsy.sales.common.utils.SuningIntent;
import com.mivaro.mobile.lsy.sales.common.view.generalview.PSCCheckNetworkActivity;
import com.mivaro.mobile.lsy.sales.common.view.pulltorefresh.SwipeListView;
import com.mivaro.mobile.lsy.sales.common.view.pulltorefresh.PullToRefreshBase;
import com.mivaro.mobile.lsy.sales.common.view.pulltorefresh.PullToRefreshDeleteListView;
import com.mivaro.mobile.lsy.sales.rebate.ui.RebateActionSearchActivity;
import com.mivaro.mobile.lsy.sales.statistics.StatisticsUtil;

import java.util.List;

/**
 * Acts as its own listener for clicks, adapter rows, the category window, the error view, the
 * search box, presenter results and pull-to-refresh, so most UI events end up in one of the
 * methods below.
 */
public class AttentionListFragment extends BaseFragment implements View.OnClickListener, AttentionGoodsListAdapter.ItemCallback, CategoryWindow.CategoryListener, EmptyOrErrorView.EmptyOrErrorListener, SearchView.SearchListener, AttentionView, PullToRefreshBase.OnRefreshListener2<SwipeListView> {

    /**
     * Read by every PatchProxy.proxy guard in this class; while a guard reports isSupported, the
     * method body is skipped and the redirect's result is used.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private RelativeLayout cartLayout;
    private TextView cartNumText;
    private ImageView cartNumImage;
    private SearchView searchView;
    private RelativeLayout searchLayout;
    private CategoryWindow categoryWindow;
    private TextView categoryText;
    private View arrowCenterView;
    private ImageView categoryArrow;
    private PullToRefreshDeleteListView listView;
    private EmptyOrErrorView errorView;
    private View footerView;
    private AttentionGoodsListAdapter adapter;
    /**
     * Passed to the adapter when it is built; nothing in this class assigns it, so it keeps its
     * default value.
     */
    private boolean manageMode;

    /**
     * A copy of the first entry from the last category list, not of the entry the user picked; its
     * quantity is counted down as rows are deleted.
     */
    private GoodsCategoryBean.DataBean selectedCategory;
    /**
     * Row index given by the last onItemDeleted call; showLoading removes the row at this index
     * once the delete result comes back.
     */
    private int selectedPosition;
    /**
     * Paging and filter state shared by every list request: page number, page size, keyword,
     * category code, store and city. It is created on first use in loadGoods or
     * filterByStoreAndCity.
     */
    private FavoriteGoodsListParams params;

    /**
     * 是否还有更多数据
     */
    private boolean hasMoreData;

    /**
     * Set only when the full-screen no-network state is shown, and cleared before each request; it
     * decides whether the retry button opens the network check screen or tries to load again.
     */
    private boolean isNetworkError = false;

    /**
     * Builds a new AttentionGoodsPresenter on every call through createPresenter; it does not
     * return the presenter field this class casts and uses elsewhere.
     */
    public BasePresenter2 getPresenter() {
        return createPresenter();
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 19114, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        // The base header is hidden and the views are bound before the root is returned, so
        // onViewCreated can start the first load with the list and error views in place.
        View rootView = inflater.inflate(R.layout.lsy_sales_fragment_attention_list, container, false);
        setHeaderVisible(false);
        initViews(rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, 19115, new Class[]{View.class, Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        // A refresh load sets the page to 1; a next-page load here would return at once because
        // hasMoreData starts false.
        loadGoods(true);
    }

    @Override
    public void onResume() {
        // The cart count is requested again on each resume, so the badge picks up changes made on
        // other screens; the answer comes back through showCartNum.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19116, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResume();
        ((AttentionGoodsPresenter) presenter).requestCartNum();
    }

    /**
     * Copies the search box keyword into params and asks the presenter for one page. A refresh
     * resets the page to 1 with size 10; otherwise the page number goes up by one.
     */
    private void requestGoodsList(boolean refresh) {
        if (PatchProxy.proxy(new Object[]{(byte) (refresh ? 1 : 0)}, this, changeQuickRedirect, false, 19117, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (searchView != null) {
            // A new keyword clears the category code and puts the label back to all categories, so
            // a search is never limited to a category picked for the previous keyword.
            if (!TextUtils.equals(params.getKeyword(), searchView.getKeyword())) {
                params.setBuCode("");
                if (categoryText != null) {
                    categoryText.setText(R.string.lsy_sales_attention_all_category);
                }
            }
            params.setKeyword(searchView.getKeyword());
        }
        if (refresh) {
            params.setPageNum(1);
            params.setPageSize(10);
            ((AttentionGoodsPresenter) presenter).requestGoodsList(params);
            // The end-of-list footer from an earlier short page is taken off here; onPageLoaded
            // adds it back if the new first page is also short.
            listView.getRefreshableView().removeFooterView(footerView);
        } else {
            params.setPageNum(params.getPageNum() + 1);
            // Held false until onPageLoaded reports this page, so only one next-page request runs.
            hasMoreData = false;
            ((AttentionGoodsPresenter) presenter).requestGoodsList(params);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (PatchProxy.proxy(new Object[]{(byte) (hidden ? 1 : 0)}, this, changeQuickRedirect, false, 19118, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.onHiddenChanged(hidden);
        // Hiding goes through onHide, which closes an open category window; showing goes through
        // the base onShow.
        if (hidden) {
            onHide();
        } else {
            onShow();
        }
    }

    @Override
    public void onHide() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19119, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onHide();
        // Passing null to notifySelected is the same step dismissCategoryWindow takes for a window
        // that is not GONE.
        if (categoryWindow != null && categoryWindow.getVisibility() != View.GONE) {
            categoryWindow.notifySelected(null);
        }
    }

    private void showNoNetwork() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19120, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Uses error state 5, the same state as a load error; isNetworkError is what lets the
        // retry handler in initViews tell the two apart.
        errorView.setVisibility(View.VISIBLE);
        errorView.setState(5);
        isNetworkError = true;
    }

    @SuppressLint({"ClickableViewAccessibility"})
    private void initViews(View rootView) {
        // Without an activity the method returns before binding any view, so every view field
        // stays null.
        if (PatchProxy.proxy(new Object[]{rootView}, this, changeQuickRedirect, false, 19121, new Class[]{View.class}, Void.TYPE).isSupported || getActivity() == null) {
            return;
        }
        cartLayout = rootView.findViewById(R.id.rl_goods_cart);
        cartLayout.setOnClickListener(this);
        cartLayout.setVisibility(View.VISIBLE);
        cartNumText = rootView.findViewById(R.id.tv_cart_nums);
        cartNumImage = rootView.findViewById(R.id.iv_cart_nums);
        // Keeps the badge in step with the count text: it is hidden for empty or "0", and its
        // background is picked by digit count.
        cartNumText.addTextChangedListener(new TextWatcher() {

            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (PatchProxy.proxy(new Object[]{editable}, this, changeQuickRedirect, false, 19151, new Class[]{Editable.class}, Void.TYPE).isSupported) {
                    return;
                }
                String nums = editable.toString();
                // Also hides the badge when the fragment has no activity, because the drawable
                // lookups below need its resources.
                if (TextUtils.isEmpty(nums) || "0".equals(nums) || getActivity() == null) {
                    cartNumText.setVisibility(View.GONE);
                    cartNumImage.setVisibility(View.GONE);
                } else {
                    cartNumText.setVisibility(View.VISIBLE);
                    cartNumImage.setVisibility(View.VISIBLE);
                    int count = nums.length();
                    // Worked case: "7" has one digit and gets the one-digit background, "42" gets
                    // the two-digit one, "123" gets the wider one, and "1234" is replaced with
                    // "999".
                    if (count < 2) {
                        //1位数1为单位
                        cartNumImage.setImageDrawable(getActivity().getResources().getDrawable(R.mipmap.lsy_sales_bg_cart_nums_one));
                    } else if (count < 3) {
                        //2位数2为单位
                        cartNumImage.setImageDrawable(getActivity().getResources().getDrawable(R.mipmap.lsy_sales_bg_cart_nums_two));
                    } else if (count < 4) {
                        cartNumImage.setImageDrawable(getActivity().getResources().getDrawable(R.mipmap.lsy_sales_bg_cart_nums_more));
                    } else {
                        //大于等于4位数，使用999
                        cartNumText.setText("999");
                        // setText("999") above runs this watcher again with a three-digit string,
                        // which picks this same wider background and leaves the text alone.
                        cartNumImage.setImageDrawable(getActivity().getResources().getDrawable(R.mipmap.lsy_sales_bg_cart_nums_more));
                    }
                }
            }
        });
        searchView = rootView.findViewById(R.id.sv_search);
        searchView.setHint(getString(R.string.lsy_sales_attention_action_search_hint));
        searchView.setListener(this);
        searchLayout = rootView.findViewById(R.id.rl_search);
        searchLayout.setVisibility(View.VISIBLE);
        categoryText = rootView.findViewById(R.id.tv_category_dirction);
        categoryText.setOnClickListener(this);
        categoryArrow = rootView.findViewById(R.id.iv_category_dirction);
        arrowCenterView = (ImageView) rootView.findViewById(R.id.v_arrow_center);
        categoryWindow = (CategoryWindow) rootView.findViewById(R.id.cv);
        listView = (PullToRefreshDeleteListView) rootView.findViewById(R.id.lv_list);
        // Pull is enabled from the top only, so onPullUpToRefresh never fires; next pages are
        // loaded by the scroll listener below.
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        adapter = new AttentionGoodsListAdapter(getActivity(), this, manageMode);
        if (adapter != null) {
            listView.getRefreshableView().setAdapter(adapter);
        }
        listView.setOnRefreshListener(this);
        // Loads the next page once scrolling stops with the last adapter position on screen;
        // loadGoods(false) returns at once unless hasMoreData is true.
        listView.getRefreshableView().setOnScrollListener(new AbsListView.OnScrollListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (PatchProxy.proxy(new Object[]{view, scrollState}, this, changeQuickRedirect, false, 19152, new Class[]{AbsListView.class, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // The adapter returned by the ListView can include the footer view, so once the
                // footer is added the last position is the footer row.
                if (listView.getRefreshableView().getLastVisiblePosition() == (listView.getRefreshableView().getAdapter().getCount() - 1)) {
                    if (scrollState == SCROLL_STATE_IDLE) {
                        loadGoods(false);
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
        errorView = (EmptyOrErrorView) rootView.findViewById(R.id.v_error);
        // Installed for the first load; showLoadError and showEmptyResult later replace it with
        // this fragment, whose onRetry opens the home tab instead.
        errorView.setListener(new EmptyOrErrorView.EmptyOrErrorListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onRetry(int state) {
                if (PatchProxy.proxy(new Object[]{new Integer(state)}, this, changeQuickRedirect, false, 19153, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // After a no-network screen, retry opens the network check screen; otherwise state
                // 5 tries loadGoods(false), which does nothing unless hasMoreData is true.
                if (isNetworkError) {
                    if (getActivity() != null) {
                        startActivity(new Intent(getActivity(), PSCCheckNetworkActivity.class));
                    }
                } else {
                    if (5 == state) {
                        loadGoods(false);
                    }
                }
            }
        });
        // State 1 is the same state onPageLoaded sets after a page arrives.
        errorView.setState(1);
    }

    /**
     * Single entry point for list loads; refresh starts again from page 1 and false asks for the
     * next page.
     */
    private void loadGoods(boolean refresh) {
        if (PatchProxy.proxy(new Object[]{(byte) (refresh ? 1 : 0)}, this, changeQuickRedirect, false, 19122, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Next-page loads are dropped while hasMoreData is false, which covers the first load, a
        // request already running, and the end of the list.
        if (!hasMoreData && !refresh) {
            return;
        }
        // params is created lazily with page 1, size 10 and an empty category code, which means
        // all categories.
        if (params == null) {
            params = new FavoriteGoodsListParams();
            params.setPageNum(1);
            params.setPageSize(10);
            params.setBuCode("");
        }
        if (!isNetworkAvailable3()) {
            listView.onRefreshComplete();
            // pageNum still holds the previous request's page, because requestGoodsList has not
            // advanced it yet. A next page, or a refresh with page 2 on screen, gives a toast and
            // keeps the rows; a refresh of page 1 shows the full-screen no-network state.
            if (!refresh || params.getPageNum() > 1) {
                showToast(getString(R.string.lsy_sales_network_withoutnet));
            } else {
                showNoNetwork();
            }
            return;
        }
        // Cleared before each request so a later error screen is treated as a load error unless
        // showNoNetwork sets it again.
        isNetworkError = false;
        requestGoodsList(refresh);
    }

    /**
     * Each call returns a new presenter bound to this fragment as its AttentionView.
     */
    public AttentionGoodsPresenter createPresenter() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19123, new Class[0], AttentionGoodsPresenter.class);
        if (proxyResult.isSupported) {
            return (AttentionGoodsPresenter) proxyResult.result;
        }
        return new AttentionGoodsPresenter(this);
    }

    @Override
    public void onLoadFailed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19124, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (params != null && params.getPageNum() != 1) {
            // The page number was already raised by requestGoodsList and is not stepped back here.
            onPageLoaded(0);
        } else {
            showLoadError();
        }
    }

    private void showLoadError() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19125, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Ends the pull animation, stops paging and empties the adapter before error state 5 is
        // shown.
        listView.onRefreshComplete();
        hasMoreData = false;
        adapter.setData(null);
        errorView.setState(5);
        // From now on, retry taps go to this fragment's onRetry, not to the listener installed in
        // initViews.
        errorView.setListener(this);
        setCategoryEnabled(true);
    }

    @Override
    public void onLoadEmpty() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19126, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The same page test as onLoadFailed: an empty later page just ends paging, while an empty
        // first page shows the empty view.
        if (params != null && params.getPageNum() != 1) {
            //加载更多的时候返回无数据显示的下的处理
            onPageLoaded(0);
        } else {
            showEmptyResult();
        }
    }

    /**
     * Sets color, arrow icon and clickability of the category label together, so the three never
     * disagree.
     */
    private void setCategoryEnabled(boolean enabled) {
        if (PatchProxy.proxy(new Object[]{(byte) (enabled ? 1 : 0)}, this, changeQuickRedirect, false, 19127, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (enabled) {
            // Needs an attached activity for the color lookup; every call here runs from a UI
            // callback of this fragment.
            categoryText.setTextColor(getActivity().getResources().getColor(R.color.pub_color_FF8A00));
            categoryArrow.setImageResource(R.mipmap.lsy_sales_icon_attention_arrow_down_ff8a00);
            categoryText.setEnabled(true);
        } else {
            categoryText.setTextColor(getActivity().getResources().getColor(R.color.pub_color_CCCCCC));
            categoryArrow.setImageResource(R.mipmap.lsy_sales_icon_attention_arrow_down_cccccc);
            categoryText.setEnabled(false);
        }
    }

    /**
     * Empty, like setEditMode and showError below: these AttentionView callbacks do nothing on
     * this screen.
     */
    @Override
    public void showCollectionStore(CollectionStoreBean.DataBean dataBean) {

    }

    /**
     * Clears the list and stops paging, then shows the empty view; the category label is disabled
     * because the category list has no goods to filter.
     */
    private void showEmptyResult() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19128, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        listView.onRefreshComplete();
        hasMoreData = false;
        adapter.setData(null);
        // The keyword decides the state: 2 when no keyword is set, 3 when a search found nothing.
        if (TextUtils.isEmpty(searchView.getKeyword())) {
            // 没搜索
            errorView.setState(2);
        } else {
            // 搜索没有结果
            errorView.setState(3);
        }
        errorView.setListener(this);
        setCategoryEnabled(false);
    }

    /**
     * Ends loading after a page of the given row count; a count below the page size of 10 marks
     * the last page. Example: 7 rows sets hasMoreData false and adds the footer, and 10 rows sets
     * it true so scrolling to the end fetches page 2.
     */
    private void onPageLoaded(int length) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(length)}, this, changeQuickRedirect, false, 19129, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        listView.onRefreshComplete();
        errorView.setState(1);

        if (length < 10) {
            hasMoreData = false;
            // The footer is inflated once and reused; requestGoodsList removes it again on each
            // refresh.
            if (footerView == null && getActivity() != null) {
                footerView = LayoutInflater.from(getActivity()).inflate(R.layout.lsy_sales_act_psc_footer_view, null);
            }
            listView.getRefreshableView().addFooterView(footerView);
        } else {
            hasMoreData = true;
        }
        setCategoryEnabled(true);
    }

    /**
     * Lowers the saved category quantity by one and returns true when the count has reached zero
     * or below. Example: "3" becomes "2" and returns false; "1" becomes "0" and returns true; "0"
     * gives -1, which is not stored, and returns true.
     */
    private boolean decrementCategoryQuantity() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19130, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        boolean result = false;
        // Stays 0 when selectedCategory is null or the quantity cannot be parsed, so both cases
        // return true.
        int quantity = 0;
        if (selectedCategory != null) {
            try {
                quantity = Integer.parseInt(selectedCategory.getQuantity()) - 1;
                if (quantity >= 0) {
                    selectedCategory.setQuantity(String.valueOf(quantity));
                }
            } catch (Exception e) {
                Log.d(ArrivalNoticeGoodsBean.class.getSimpleName(), "Int ParseInt Exception");
            }
        }
        if (quantity <= 0) {
            result = true;
        }
        return result;
    }

    @Override
    public void setEditMode(boolean state) {

    }

    @Override
    public void showAttentionGoods(AttentionGoodsBean.DataBean data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 19131, new Class[]{AttentionGoodsBean.DataBean.class}, Void.TYPE).isSupported) {
            return;
        }
        List<AttentionGoodsBean.DataBean.DataListBean> goodsList = null;
        if (data != null) {
            goodsList = data.getDataList();
        }
        if (GeneralUtils.isNotNullOrZeroSize(goodsList)) {
            if (adapter == null && getActivity() != null) {
                adapter = new AttentionGoodsListAdapter(getActivity(), this, manageMode);
            }
            // Page 1 replaces the rows and may show a page guide anchored to the search box; later
            // pages are appended.
            if (params.getPageNum() == 1) {
                adapter.setData(goodsList);
                if (searchView != null) {
                    PageGuideHighlight pageGuideHighlight = new PageGuideHighlight(getActivity());
                    PageGuideManager.show(getActivity(), 128, pageGuideHighlight, searchView);
                }
            } else {
                adapter.addData(goodsList);
            }
            // The row count passed here decides whether more pages are fetched.
            onPageLoaded(goodsList.size());
        } else {
            onLoadEmpty();
        }
    }

    @Override
    public void showLoading(boolean result) {
        if (PatchProxy.proxy(new Object[]{(byte) (result ? 1 : 0)}, this, changeQuickRedirect, false, 19132, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (result && adapter != null) {
            // When the category count reaches zero, the label goes back to all categories.
            if (decrementCategoryQuantity() && categoryText != null) {
                categoryText.setText(R.string.lsy_sales_attention_all_category);
            }
            adapter.deleteDataFromPosition(selectedPosition);
        } else {
            showToast((CharSequence) getString(R.string.lsy_sales_goods_info_del_fail));
        }
        // Runs after either outcome: if no rows remain, the empty view is shown and the category
        // label is disabled.
        if (adapter != null && adapter.getListSize() == 0) {
            showEmptyResult();
            // selectedCategory holds the first category entry, so a label that differs from its
            // name means a narrower category is on screen; the label is enabled again so the user
            // can switch away from it.
            if (categoryText != null && selectedCategory != null && !TextUtils.equals(selectedCategory.getBunName(), categoryText.getText().toString().trim())) {
                // 当前分类无商品，显示当前分类
                setCategoryEnabled(true);
            }
        }
    }

    @Override
    public void showCartNum(PSCShopCartNumResp shopCartNumResp) {
        if (PatchProxy.proxy(new Object[]{shopCartNumResp}, this, changeQuickRedirect, false, 19133, new Class[]{PSCShopCartNumResp.class}, Void.TYPE).isSupported) {
            return;
        }
        // The count is shown only for a response with code "000000" and a non-empty count;
        // otherwise the badge keeps its last text. Setting the text runs the badge watcher in
        // initViews.
        if (shopCartNumResp != null && "000000".equals(shopCartNumResp.getCode()) && shopCartNumResp.getData() != null && !TextUtils.isEmpty(shopCartNumResp.getData().getCartOneCount())) {
            cartNumText.setText(shopCartNumResp.getData().getCartOneCount());
        }
    }

    @Override
    public void showError(String message) {

    }

    @Override
    public void showCategories(List<GoodsCategoryBean.DataBean> dataBeanList) {
        if (PatchProxy.proxy(new Object[]{dataBeanList}, this, changeQuickRedirect, false, 19134, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        if (GeneralUtils.isNotNullOrZeroSize(dataBeanList)) {
            int selectedIndex = -1;
            for (int index = 0; index < dataBeanList.size(); index++) {
                GoodsCategoryBean.DataBean categoryBean = dataBeanList.get(index);
                if (categoryBean != null) {
                    // The first entry is copied, not kept, so counting down selectedCategory in
                    // decrementCategoryQuantity does not change the list given to the window.
                    if (index == 0) {
                        // 记录第一个分类，用于确定分类数量
                        selectedCategory = new GoodsCategoryBean.DataBean();
                        selectedCategory.setBuCode(categoryBean.getBuCode());
                        selectedCategory.setBunName(categoryBean.getBunName());
                        selectedCategory.setQuantity(categoryBean.getQuantity());
                    }
                    // An empty category code selects the first entry; otherwise the entry with the
                    // same code is selected. Example: with code "B2" and entries [first, B1, B2],
                    // index 2 is marked.
                    if (index == 0 && params != null && TextUtils.isEmpty(params.getBuCode())) {
                        categoryBean.setSelected(true);
                        selectedIndex = index;
                    } else {
                        if (params != null && !TextUtils.isEmpty(params.getBuCode()) && TextUtils.equals(categoryBean.getBuCode(), params.getBuCode())) {
                            categoryBean.setSelected(true);
                            selectedIndex = index;
                        }
                    }
                }
            }
            // If no code matched, the first entry is marked, so the window always has one selected
            // entry.
            if (selectedIndex == -1) {
                GoodsCategoryBean.DataBean categoryBean = dataBeanList.get(0);
                if (categoryBean != null) {
                    categoryBean.setSelected(true);
                }
            }
        }
        // arrowCenterView and the up arrow are shown only while the window is closed; onDismiss
        // hides them and turns the arrow down again.
        if (categoryArrow != null && arrowCenterView != null && arrowCenterView.getVisibility() == View.GONE) {
            arrowCenterView.setVisibility(View.VISIBLE);
            categoryArrow.setImageResource(R.mipmap.lsy_sales_icon_attention_arrow_up_ff8a00);
        }
        if (categoryWindow != null) {
            categoryWindow.setListener(this);
            categoryWindow.setCategories(dataBeanList);
            categoryWindow.refreshList();
            showCategoryWindow();
        }
    }

    @Override
    public void showResult(BaseRespBean baseRespBean) {
        if (PatchProxy.proxy(new Object[]{baseRespBean}, this, changeQuickRedirect, false, 19135, new Class[]{BaseRespBean.class}, Void.TYPE).isSupported) {
            return;
        }
        ErrorHandler.handleError(baseRespBean);
        if (categoryArrow != null && arrowCenterView != null && arrowCenterView.getVisibility() == View.GONE) {
            arrowCenterView.setVisibility(View.VISIBLE);
            categoryArrow.setImageResource(R.mipmap.lsy_sales_icon_attention_arrow_up_ff8a00);
        }
        if (categoryWindow != null) {
            categoryWindow.setListener(this);
            categoryWindow.setCategories((List<GoodsCategoryBean.DataBean>) null);
            categoryWindow.refreshList();
            showCategoryWindow();
        }
    }

    private void showCategoryWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19136, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (categoryWindow != null) {
            categoryWindow.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onItemClick(AttentionGoodsBean.DataBean.DataListBean dataBean, int pos) {
        if (PatchProxy.proxy(new Object[]{dataBean, new Integer(pos)}, this, changeQuickRedirect, false, 19137, new Class[]{AttentionGoodsBean.DataBean.DataListBean.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (getActivity() == null) {
            return;
        }
        // The tracked position is 1-based: pos 0 is sent as "1".
        StatisticsHelper.clickEventByName(StatisticsUtil.buildParams(PageTrackIds.GOODS_ITEM_CLICK, dataBean.getCmmdtyCode(), dataBean.getDistributorCode(), pos + 1 + ""));
        Bundle bundle = new Bundle();
        bundle.putString("distributorCode", dataBean.getDistributorCode());
        bundle.putString("cmmdtyCode", dataBean.getCmmdtyCode());
        // The keyword is added only when the search box has one, so the next screen can tell a
        // search result from a plain list.
        if (!TextUtils.isEmpty(searchView.getKeyword())) {
            bundle.putString("searchText", searchView.getKeyword());
        }
        AppContext.getInstance().getRouter().dispatch(getActivity(), "1013", bundle);
    }

    @Override
    public void onPicClick(AttentionGoodsBean.DataBean.DataListBean dataBean, int pos) {
        if (PatchProxy.proxy(new Object[]{dataBean, new Integer(pos)}, this, changeQuickRedirect, false, 19138, new Class[]{AttentionGoodsBean.DataBean.DataListBean.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (getActivity() == null) {
            return;
        }
        StatisticsHelper.clickEventByName(StatisticsUtil.buildParams(PageTrackIds.GOODS_PIC_CLICK, dataBean.getCmmdtyCode(), dataBean.getDistributorCode(), pos + 1 + ""));
        // This local shadows the params field, so the list request state is not touched by a
        // picture tap.
        StandardParams params = new StandardParams();
        params.setPositionForGoods(pos)
                .setCmmdtyCode(dataBean.getCmmdtyCode())
                .setDistributorCode(dataBean.getDistributorCode())
                .setSearchText(searchView.getKeyword())
                .setStanList(null)
                .setFromWhere("1")
                .setRequestCode(2);
        Bundle bundle = new Bundle();
        bundle.putParcelable("STANDARD_KEY_PARAMS", params);
        AppContext.getInstance().getRouter().dispatch(getActivity(), "1010", bundle);
    }

    @Override
    public void onItemDeleted(int pos) {
        if (PatchProxy.proxy(new Object[]{new Integer(pos)}, this, changeQuickRedirect, false, 19139, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Stays empty when params has not been created yet.
        String storeCode = "";
        // Recorded before the request so showLoading can remove the right row when the result
        // comes back.
        selectedPosition = pos;
        if (adapter != null) {
            String distributorCode = adapter.getDataBeanDistributorCode(selectedPosition);
            String cmmdtyCode = adapter.getDataBeanCmmdtyCode(selectedPosition);
            StatisticsHelper.clickEventByName(StatisticsUtil.buildParams(PageTrackIds.GOODS_DELETE_CLICK, cmmdtyCode, distributorCode, selectedPosition + 1 + ""));
            if (params != null) {
                storeCode = params.getStoreCode();
            }
            // The delete is sent only when the row has both codes; otherwise nothing is requested
            // and showLoading is never called for this tap.
            if (presenter != null && !TextUtils.isEmpty(distributorCode) && !TextUtils.isEmpty(cmmdtyCode)) {
                ((AttentionGoodsPresenter) presenter).deleteGoods(distributorCode, cmmdtyCode, storeCode);
            }
        }
    }

    @Override
    public void onRetry(int state) {
        if (PatchProxy.proxy(new Object[]{new Integer(state)}, this, changeQuickRedirect, false, 19140, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (getActivity() == null) {
            return;
        }
        new SuningIntent(getActivity()).toTabHome();
        getActivity().finish();
    }

    @Override
    public String getPagerStatistics() {
        // A fixed page statistics string passed as is.
        return "pageid:AGE0BMAaAa_pgcate:10009_pgtitle:\u5546\u54c1\u5173\u6ce8_lsyshopid_roleid";
    }

    @Override
    public void onSearchBoxClick(EditText view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 19141, new Class[]{EditText.class}, Void.TYPE).isSupported) {
            return;
        }
        // The tap is tracked before the activity check, so it is recorded even when no screen can
        // be opened.
        StatisticsHelper.clickEventByName(PageTrackIds.SEARCH_CLICK);
        if (getActivity() == null) {
            return;
        }
        Intent intent = new Intent(getActivity(), RebateActionSearchActivity.class);
        intent.putExtra("hint_word", getString(R.string.lsy_sales_attention_action_search_hint));
        intent.putExtra("search_history_key", "attentiongoods");
        intent.putExtra("key_word", view.getText().toString().trim());
        // Request code 1 is the one onActivityResult waits for; the search screen also gets the
        // current box text to start from.
        startActivityForResult(intent, 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 19142, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with result code 1 and returned data starts a search; a cancelled or
        // empty result leaves the list as it is.
        if (requestCode == 1 && resultCode == 1 && data != null) {
            String keyword = data.getStringExtra("key_word");
            searchGoods(keyword);
        }
    }

    @Override
    public void onClear() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19143, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // A refresh picks up the search box keyword in requestGoodsList; a changed keyword also
        // resets the category.
        loadGoods(true);
    }

    public void searchGoods(String keyWord) {
        if (PatchProxy.proxy(new Object[]{keyWord}, this, changeQuickRedirect, false, 19144, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The keyword is put in the search box first because requestGoodsList reads it from there,
        // not from this argument.
        searchView.setKeyword(keyWord);
        loadGoods(true);
    }

    /**
     * Sets the store and city for later requests and reloads from page 1; nothing happens before
     * the presenter exists.
     */
    public void filterByStoreAndCity(String storeCode, String cityCode) {
        if (PatchProxy.proxy(new Object[]{storeCode, cityCode}, this, changeQuickRedirect, false, 19145, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (presenter == null) {
            return;
        }
        // Only the label is reset here; an existing category code in params is kept.
        if (categoryText != null) {
            categoryText.setText(R.string.lsy_sales_attention_all_category);
        }
        if (params == null) {
            params = new FavoriteGoodsListParams();
            params.setPageNum(1);
            params.setPageSize(10);
            params.setBuCode("");
        }
        params.setStoreCode(storeCode);
        params.setCityCode(cityCode);
        loadGoods(true);
    }

    public void dismissCategoryWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19146, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Same as onHide: an open category window gets null through notifySelected.
        if (categoryWindow != null && categoryWindow.getVisibility() != View.GONE) {
            categoryWindow.notifySelected(null);
        }
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 19147, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Cart taps are tracked and routed; category taps ask the presenter for categories of the
        // current store and keyword.
        if (view.getId() == R.id.rl_goods_cart) {
            StatisticsHelper.clickEventByName(PageTrackIds.CART_CLICK);
            if (getActivity() != null) {
                AppContext.getInstance().getRouter().dispatch(getActivity(), "1006", (Bundle) null);
            }
        } else if (view.getId() == R.id.tv_category_dirction) {
            StatisticsHelper.clickEventByName(StatisticsUtil.buildParams(PageTrackIds.CATEGORY_CLICK));
            // Before the first load creates params, tapping the category label only records the
            // click.
            if (params != null) {
                ((AttentionGoodsPresenter) presenter).requestCategories(params.getStoreCode(), params.getKeyword());
            }
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<SwipeListView> refreshView) {
        if (PatchProxy.proxy(new Object[]{refreshView}, this, changeQuickRedirect, false, 19148, new Class[]{PullToRefreshBase.class}, Void.TYPE).isSupported) {
            return;
        }
        loadGoods(true);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<SwipeListView> refreshView) {

    }

    @Override
    public void onCategoryChosen(String bunName, String buCode) {
        if (PatchProxy.proxy(new Object[]{bunName, buCode}, this, changeQuickRedirect, false, 19149, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        StatisticsHelper.clickEventByName(StatisticsUtil.buildParams(PageTrackIds.CATEGORY_SELECT_CLICK, bunName));
        if (categoryText != null && !TextUtils.isEmpty(bunName)) {
            categoryText.setText(bunName);
        }
        if (params != null) {
            params.setBuCode(buCode);
            loadGoods(true);
        }
    }

    @Override
    public void onDismiss() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19150, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (arrowCenterView != null && categoryArrow != null) {
            arrowCenterView.setVisibility(View.GONE);
            categoryArrow.setImageResource(R.mipmap.lsy_sales_icon_attention_arrow_down_ff8a00);
        }
    }
}
