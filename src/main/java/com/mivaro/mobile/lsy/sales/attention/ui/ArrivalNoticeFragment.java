/*
 * Shows a paged list of goods that have arrival notices, which the user can filter by search
 * keyword, category and store, and from which rows can be swiped away and deleted. A load starts
 * in loadData, passes through requestGoods to the presenter, and comes back through
 * showArrivalGoods, onLoadEmpty or onLoadFailed, which end in onLoadSuccess, showEmpty or
 * showLoadError. All requests share one mutable requestParams object that holds the page number,
 * page size, keyword, category code, store code and member id. Scrolling to the bottom asks for
 * the next page only while hasMoreData is true. A delete records the row position first, and the
 * presenter's answer later arrives in showLoading, which removes that row. A text watcher on the
 * cart count keeps the cart badge in step with the count that showCartNum writes.
 */
package com.mivaro.mobile.lsy.sales.attention.ui;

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
import com.mivaro.mobile.lsy.base.bean.BaseRespBean;
import com.mivaro.mobile.lsy.base.error.ErrorHandler;
import com.mivaro.mobile.lsy.base.mvp.presenter.BasePresenter2;
import com.mivaro.mobile.lsy.base.service.sale.model.PSCShopCartNumResp;
import com.mivaro.mobile.lsy.base.session.AppContext;
import com.mivaro.mobile.lsy.base.statistics.StatisticsHelper;
import com.mivaro.mobile.lsy.sales.R;
import com.mivaro.mobile.lsy.sales.attention.adapter.ArrivalNoticeListAdapter;
import com.mivaro.mobile.lsy.sales.attention.bean.ArrivalNoticeGoodsBean;
import com.mivaro.mobile.lsy.sales.attention.bean.ArrivalNoticeGoodsListParams;
import com.mivaro.mobile.lsy.sales.attention.bean.GoodsCategoryBean;
import com.mivaro.mobile.lsy.sales.attention.bean.StandardParams;
import com.mivaro.mobile.lsy.sales.attention.presenter.ArrivalNoticePresenter;
import com.mivaro.mobile.lsy.sales.attention.view.ArrivalNoticeView;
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
 * 到货通知
 */

public class ArrivalNoticeFragment extends BaseFragment implements View
        .OnClickListener, ArrivalNoticeListAdapter.ArrivalNoticeCallback, CategoryWindow.CategoryListener,
        EmptyOrErrorView.EmptyOrErrorListener, SearchView.SearchListener, ArrivalNoticeView,
        PullToRefreshBase.OnRefreshListener2<SwipeListView> {
    /**
     * Passed to the PatchProxy.proxy calls at the top of most methods. When the proxy reports a
     * call as supported, the method returns at once (using the proxy's result where it returns a
     * value) and its own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private RelativeLayout cartLayout;
    /**
     * Each text change runs the watcher set up in initViews, which decides whether the badge is
     * shown and which background it uses.
     */
    private TextView cartNumsText;
    /**
     * Its drawable depends on how many digits cartNumsText holds.
     */
    private ImageView cartNumsImage;
    /**
     * requestGoods compares its keyword with the one stored in requestParams to tell when the
     * search has changed.
     */
    private SearchView searchView;
    private RelativeLayout searchLayout;
    /**
     * Set to pull-from-start only. Next pages are loaded by the scroll listener in initViews, not
     * by pulling up.
     */
    private PullToRefreshDeleteListView refreshListView;
    /**
     * Two retry listeners take turns on this view: the anonymous one set in initViews, and this
     * fragment itself once showLoadError or showEmpty has run.
     */
    private EmptyOrErrorView emptyOrErrorView;
    private CategoryWindow categoryWindow;
    private TextView categoryText;
    private ImageView categoryArrow;
    /**
     * Visible only while the category window is open. showCategories and showResult show it, and
     * onDismiss hides it again.
     */
    private ImageView arrowCenter;
    private ArrivalNoticeListAdapter adapter;
    /**
     * Decides whether a scroll to the bottom asks for another page. onLoadSuccess sets it from the
     * page size; showEmpty, showLoadError and a pending next-page request clear it.
     */
    private boolean hasMoreData;
    /**
     * Set by showNoNetwork and cleared before every request. The anonymous retry listener reads it
     * to decide between opening the network-check screen and loading data.
     */
    private boolean hasNetError = false;
    /**
     * Created lazily by loadData or onStoreChanged. Its page number also tells showArrivalGoods
     * whether to replace the rows or append to them.
     */
    private ArrivalNoticeGoodsListParams requestParams;
    /**
     * A copy of the first entry from the most recent category list. Its quantity is lowered by one
     * after each successful delete.
     */
    private GoodsCategoryBean.DataBean selectedCategory;
    /**
     * Inflated once and reused. onLoadSuccess adds it when a page comes back short, and a refresh
     * removes it.
     */
    private View footerView;
    /**
     * Never assigned in this class, so both adapter constructors receive false.
     */
    private boolean deleteMode;
    /**
     * Written by onItemDelete before the delete request goes out, and read by showLoading when the
     * answer arrives.
     */
    private int selectedPosition;

    /**
     * Builds a fresh presenter on every call by going through createPresenter.
     */
    public BasePresenter2 getPresenter() {
        return createPresenter();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this,
                changeQuickRedirect, false, 19073, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class},
                View.class);
        if (result.isSupported) {
            return (View) result.result;
        }

        // Inflated with attachToRoot set to false because the fragment manager attaches the
        // returned view itself.
        View view = inflater.inflate(R.layout.lsy_sales_fragment_arrival_notice_list, container, false);
        setHeaderVisible(false);
        // If the fragment has no activity yet, initViews returns early and every view field stays
        // null.
        initViews(view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, 19074,
                new Class[]{View.class, Bundle.class}, void.class).isSupported) {
            return;
        }

        super.onViewCreated(view, savedInstanceState);
        // The first load passes refresh as true, so it gets past the hasMoreData check in loadData
        // even though that flag is still false at this point.
        loadData(true);
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19075, new Class[0], void.class).isSupported) {
            return;
        }

        // Asks for the cart count again each time the fragment resumes. The answer arrives in
        // showCartNum.
        super.onResume();
        ((ArrivalNoticePresenter) presenter).requestCartNum();
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19076, new Class[0], void.class).isSupported) {
            return;
        }

        // Adds nothing beyond the superclass teardown.
        super.onDestroy();
    }

    /**
     * 刷新第一页或加载下一页
     *
     * @param refresh 为true时从第一页重新请求
     */
    private void requestGoods(boolean refresh) {
        // A long stands in for the boolean here, with 1 meaning true.
        if (PatchProxy.proxy(new Object[]{new Byte(refresh ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false,
                19077, new Class[]{boolean.class}, void.class).isSupported) {
            return;
        }

        // When the keyword has changed, the category code is cleared and the label reset. For
        // example, going from "a" to "b" sets buCode to "" before the request is sent, so a
        // category chosen for the old keyword is not carried over.
        if (searchView != null) {
            if (!TextUtils.equals(requestParams.getKeyword(), searchView.getKeyword())) {
                requestParams.setBuCode("");
                if (categoryText != null) {
                    categoryText.setText(R.string.lsy_sales_attention_all_category);
                }
            }
            requestParams.setKeyword(searchView.getKeyword());
        }
        // A refresh forces page 1 with a size of 10 and reloads the member id. The footer is
        // removed so that onLoadSuccess can add it again if the new first page comes back short.
        if (refresh) {
            requestParams.setPageNum(1);
            requestParams.setPageSize(10);
            requestParams.setMemberId(AppContext.getInstance().getUserService().getUserInfo().getMemberCode());
            ((ArrivalNoticePresenter) presenter).requestGoodsList(requestParams);
            refreshListView.getRefreshableView().removeFooterView(footerView);
        } else {
            // For a next page the number is increased in place, so page 2 becomes 3. Clearing
            // hasMoreData stops repeated idle scroll events from sending more requests until
            // onLoadSuccess sets the flag again.
            int pageNum = requestParams.getPageNum();
            requestParams.setPageNum(++pageNum);
            hasMoreData = false;
            ((ArrivalNoticePresenter) presenter).requestGoodsList(requestParams);
        }
    }

    /**
     * Because hasNetError is set, the anonymous retry listener opens the network-check screen
     * instead of reloading.
     */
    private void showNoNetwork() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19078, new Class[0], void.class).isSupported) {
            return;
        }

        emptyOrErrorView.setVisibility(View.VISIBLE);
        emptyOrErrorView.setState(5);
        hasNetError = true;
    }

    private void initViews(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 19079, new Class[]{View.class},
                void.class).isSupported) {
            return;
        }

        // With no activity attached, the views stay unbound. Later calls that use them would then
        // find null fields.
        if (getActivity() == null) {
            return;
        }
        cartLayout = (RelativeLayout) view.findViewById(R.id.rl_goods_cart);
        cartLayout.setOnClickListener(this);
        cartLayout.setVisibility(View.VISIBLE);
        cartNumsText = (TextView) view.findViewById(R.id.tv_cart_nums);
        cartNumsImage = (ImageView) view.findViewById(R.id.iv_cart_nums);
        // Keeps the badge in step with the count: it is hidden for empty text or "0", and
        // otherwise its background is chosen by the number of digits.
        cartNumsText.addTextChangedListener(new TextWatcher() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 19111,
                        new Class[]{Editable.class}, void.class).isSupported) {
                    return;
                }

                String number = s.toString();
                // Also hides the badge when the fragment is detached, because the drawables below
                // are loaded through the activity.
                if (TextUtils.isEmpty(number) || "0".equals(number) || getActivity() == null) {
                    cartNumsText.setVisibility(View.GONE);
                    cartNumsImage.setVisibility(View.GONE);
                    return;
                }
                cartNumsText.setVisibility(View.VISIBLE);
                cartNumsImage.setVisibility(View.VISIBLE);
                // One digit uses the "one" background, two digits the "two" background, and three
                // digits the "more" background. Four or more digits are replaced by "999". That
                // setText runs this watcher again with a length of 3, which picks the "more"
                // background, so "1234" ends up shown as "999".
                int len = number.length();
                if (len < 2) {
                    cartNumsImage.setImageDrawable(getActivity().getResources().getDrawable(R.mipmap
                            .lsy_sales_bg_cart_nums_one));
                } else if (len < 3) {
                    cartNumsImage.setImageDrawable(getActivity().getResources().getDrawable(R.mipmap
                            .lsy_sales_bg_cart_nums_two));
                } else if (len < 4) {
                    cartNumsImage.setImageDrawable(getActivity().getResources().getDrawable(R.mipmap
                            .lsy_sales_bg_cart_nums_more));
                } else {
                    cartNumsText.setText("999");
                    cartNumsImage.setImageDrawable(getActivity().getResources().getDrawable(R.mipmap
                            .lsy_sales_bg_cart_nums_more));
                }
            }
        });
        searchView = (SearchView) view.findViewById(R.id.sv_search);
        searchView.setHint(getString(R.string.lsy_sales_attention_action_search_hint));
        searchView.setListener(this);
        searchLayout = (RelativeLayout) view.findViewById(R.id.rl_search);
        searchLayout.setVisibility(View.VISIBLE);
        categoryText = (TextView) view.findViewById(R.id.tv_category_dirction);
        categoryText.setOnClickListener(this);
        categoryArrow = (ImageView) view.findViewById(R.id.iv_category_dirction);
        arrowCenter = (ImageView) view.findViewById(R.id.v_arrow_center);
        categoryWindow = (CategoryWindow) view.findViewById(R.id.cv);
        refreshListView = (PullToRefreshDeleteListView) view.findViewById(R.id.lv_list);
        // Only pull-down refresh is enabled, which is why onPullUpToRefresh is empty.
        refreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        adapter = new ArrivalNoticeListAdapter(getActivity(), this, deleteMode);
        if (adapter != null) {
            refreshListView.getRefreshableView().setAdapter(adapter);
        }
        refreshListView.setOnRefreshListener(this);
        // Loads the next page once the last adapter position is visible and scrolling has stopped.
        // loadData(false) returns at once unless hasMoreData is true.
        refreshListView.getRefreshableView().setOnScrollListener(new AbsListView.OnScrollListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (PatchProxy.proxy(new Object[]{view, new Integer(scrollState)}, this, changeQuickRedirect, false,
                        19112, new Class[]{AbsListView.class, int.class}, void.class).isSupported) {
                    return;
                }

                //滑动到最底部
                if (refreshListView.getRefreshableView().getLastVisiblePosition() == refreshListView
                        .getRefreshableView().getAdapter().getCount() - 1) {
                    // 0 is AbsListView.SCROLL_STATE_IDLE, so no request goes out while the list is
                    // still flinging.
                    if (scrollState == 0) {
                        loadData(false);
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
        emptyOrErrorView = (EmptyOrErrorView) view.findViewById(R.id.v_error);
        // Stays in place only until showLoadError or showEmpty swaps in this fragment's own
        // onRetry.
        emptyOrErrorView.setListener(new EmptyOrErrorView.EmptyOrErrorListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onRetry(int mode) {
                if (PatchProxy.proxy(new Object[]{new Integer(mode)}, this, changeQuickRedirect, false, 19113,
                        new Class[]{int.class}, void.class).isSupported) {
                    return;
                }

                // After a no-network state, retry opens the network-check screen. Otherwise only
                // mode 5 reloads, and as a next-page load that reload goes ahead only when
                // hasMoreData is true.
                if (hasNetError) {
                    if (getActivity() != null) {
                        startActivity(new Intent(getActivity(), PSCCheckNetworkActivity.class));
                    }
                } else {
                    if (5 == mode) {
                        loadData(false);
                    }
                }
            }
        });
        // Starts in state 1, which is the same state onLoadSuccess restores.
        emptyOrErrorView.setState(1);
    }

    /**
     * The single entry point for refreshes and next pages. It checks paging and the network before
     * requestGoods sends anything.
     */
    private void loadData(boolean refresh) {
        if (PatchProxy.proxy(new Object[]{new Byte(refresh ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false,
                19080, new Class[]{boolean.class}, void.class).isSupported) {
            return;
        }

        // A next-page call is dropped unless the last page was full. A refresh always goes ahead.
        if (!hasMoreData && !refresh) {
            return;
        }
        // Default parameters are page 1, size 10 and no category. onStoreChanged creates the same
        // defaults.
        if (requestParams == null) {
            requestParams = new ArrivalNoticeGoodsListParams();
            requestParams.setPageNum(1);
            requestParams.setPageSize(10);
            requestParams.setBuCode("");
        }
        // Without a network, a next page (or a refresh after paging) gets only a toast and keeps
        // the rows on screen. A refresh of page 1 switches to the no-network state.
        if (!isNetworkAvailable3()) {
            // Stops the pull-to-refresh spinner even though no request is made.
            refreshListView.onRefreshComplete();
            if (!refresh || requestParams.getPageNum() > 1) {
                showToast(getString(R.string.lsy_sales_network_withoutnet));
            } else {
                showNoNetwork();
            }
            return;
        }
        // Cleared so that a later retry reloads data instead of opening the network-check screen.
        hasNetError = false;
        requestGoods(refresh);
    }

    /**
     * Each call binds a new presenter to this fragment as its view.
     */
    public ArrivalNoticePresenter createPresenter() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19081,
                new Class[0], ArrivalNoticePresenter.class);
        if (result.isSupported) {
            return (ArrivalNoticePresenter) result.result;
        }
        return new ArrivalNoticePresenter(this);
    }

    /**
     * A failure on a later page is handled as the end of the list: onLoadSuccess(0) clears
     * hasMoreData and shows the footer, and the rows already loaded stay. The page number is left
     * at its increased value, for example 3, until the next refresh sets it back to 1.
     */
    @Override
    public void onLoadFailed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19082, new Class[0], void.class).isSupported) {
            return;
        }

        if (requestParams != null && requestParams.getPageNum() != 1) {
            onLoadSuccess(0);
        } else {
            showLoadError();
        }
    }

    /**
     * Used when page 1 fails. It empties the adapter, shows state 5, and makes this fragment's
     * onRetry the retry handler. The category label stays enabled.
     */
    private void showLoadError() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19083, new Class[0], void.class).isSupported) {
            return;
        }

        refreshListView.onRefreshComplete();
        hasMoreData = false;
        adapter.setData(null);
        emptyOrErrorView.setState(5);
        emptyOrErrorView.setListener(this);
        setCategoryEnabled(true);
    }

    /**
     * Follows the same rule as onLoadFailed: an empty later page ends paging, and an empty page 1
     * shows the empty state.
     */
    @Override
    public void onLoadEmpty() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19084, new Class[0], void.class).isSupported) {
            return;
        }

        if (requestParams != null && requestParams.getPageNum() != 1) {
            onLoadSuccess(0);
        } else {
            showEmpty();
        }
    }

    /**
     * Shows state 6 when there is no keyword and state 3 when a search returned nothing. The
     * category label is disabled, because there is nothing to filter.
     */
    private void showEmpty() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19085, new Class[0], void.class).isSupported) {
            return;
        }

        refreshListView.onRefreshComplete();
        hasMoreData = false;
        adapter.setData(null);
        if (TextUtils.isEmpty(searchView.getKeyword())) {
            emptyOrErrorView.setState(6);
        } else {
            emptyOrErrorView.setState(3);
        }
        emptyOrErrorView.setListener(this);
        setCategoryEnabled(false);
    }

    /**
     * A page with fewer than 10 rows is taken as the last one. For example, 7 rows clears
     * hasMoreData and adds the footer, while 10 rows sets hasMoreData. When the final page holds
     * exactly 10 rows, the next request comes back empty and reaches this method with 0 through
     * onLoadEmpty.
     */
    private void onLoadSuccess(int size) {
        if (PatchProxy.proxy(new Object[]{new Integer(size)}, this, changeQuickRedirect, false, 19086,
                new Class[]{int.class}, void.class).isSupported) {
            return;
        }

        refreshListView.onRefreshComplete();
        emptyOrErrorView.setState(1);
        if (size < 10) {
            hasMoreData = false;
            if (footerView == null && getActivity() != null) {
                footerView = LayoutInflater.from(getActivity()).inflate(R.layout.lsy_sales_act_psc_footer_view, null);
            }
            refreshListView.getRefreshableView().addFooterView(footerView);
        } else {
            hasMoreData = true;
        }
        setCategoryEnabled(true);
    }

    /**
     * Needs an attached activity, because it reads colors through getActivity(). Enabled uses the
     * orange color and arrow; disabled uses the grey ones and ignores clicks.
     */
    private void setCategoryEnabled(boolean enabled) {
        if (PatchProxy.proxy(new Object[]{new Byte(enabled ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false,
                19087, new Class[]{boolean.class}, void.class).isSupported) {
            return;
        }

        if (enabled) {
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
     * 分类数量减一，数量不大于零时返回true
     */
    private boolean decreaseCategoryQuantity() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19088,
                new Class[0], boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }

        // Starts at 0, so a missing category or a quantity that cannot be parsed returns true. For
        // example, "3" is stored as "2" and returns false; "1" is stored as "0" and returns true;
        // "0" gives -1, which is not stored, and returns true.
        int quantity = 0;
        if (selectedCategory != null) {
            try {
                quantity = Integer.parseInt(selectedCategory.getQuantity()) - 1;
                if (quantity >= 0) {
                    selectedCategory.setQuantity("" + quantity);
                }
            } catch (Exception e) {
                Log.d(ArrivalNoticeGoodsBean.class.getSimpleName(), "Int ParseInt Exception");
            }
        }
        return quantity <= 0;
    }

    /**
     * A null response or an empty list goes to onLoadEmpty. Otherwise page 1 replaces the
     * adapter's rows and later pages append to them, so requestParams must already exist, which it
     * does once any request has been sent.
     */
    @Override
    public void showArrivalGoods(ArrivalNoticeGoodsBean.DataBean data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 19089,
                new Class[]{ArrivalNoticeGoodsBean.DataBean.class}, void.class).isSupported) {
            return;
        }

        if (data == null) {
            onLoadEmpty();
        } else {
            List<ArrivalNoticeGoodsBean.DataBean.DataListBean> dataList = data.getDataList();
            if (GeneralUtils.isNotNullOrZeroSize(dataList)) {
                if (adapter == null && getActivity() != null) {
                    adapter = new ArrivalNoticeListAdapter(getActivity(), this, deleteMode);
                }
                if (requestParams.getPageNum() == 1) {
                    adapter.setData(dataList);
                } else {
                    adapter.addData(dataList);
                }
                onLoadSuccess(dataList.size());
            } else {
                onLoadEmpty();
            }
        }
    }

    /**
     * status true is handled as a successful delete. The row at selectedPosition is removed, and
     * when the category count drops to zero the label goes back to all categories. false shows a
     * delete-failed toast.
     */
    @Override
    public void showLoading(boolean status) {
        if (PatchProxy.proxy(new Object[]{new Byte(status ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false,
                19090, new Class[]{boolean.class}, void.class).isSupported) {
            return;
        }

        if (status && adapter != null) {
            if (decreaseCategoryQuantity() && categoryText != null) {
                categoryText.setText(R.string.lsy_sales_attention_all_category);
            }
            adapter.deleteDataFromPosition(selectedPosition);
        } else {
            showToast((CharSequence) getString(R.string.lsy_sales_arrival_notice_info_del_fail));
        }
        // Runs after either branch: if no rows are left, the empty state is shown.
        if (adapter != null && adapter.getListSize() == 0) {
            showEmpty();
            // showEmpty disables the category label, so it is enabled again unless the label
            // already shows the first category's name.
            if (categoryText != null && selectedCategory != null && !TextUtils.equals(selectedCategory.getBunName(),
                    categoryText.getText().toString().trim())) {
                setCategoryEnabled(true);
            }
        }
    }

    /**
     * The count is written only when the response code is exactly "000000" and a count is present.
     * Otherwise the previous badge stays, and the text watcher does the rest.
     */
    @Override
    public void showCartNum(PSCShopCartNumResp respBean) {
        if (PatchProxy.proxy(new Object[]{respBean}, this, changeQuickRedirect, false, 19091,
                new Class[]{PSCShopCartNumResp.class}, void.class).isSupported) {
            return;
        }

        if (respBean != null && "000000".equals(respBean.getCode()) && respBean.getData() != null
                && !TextUtils.isEmpty(respBean.getData().getCartOneCount())) {
            cartNumsText.setText(respBean.getData().getCartOneCount());
        }
    }

    /**
     * Ignores the response code it is given.
     */
    @Override
    public void showError(String respCode) {

    }

    /**
     * Marks one entry as selected before the window opens. If no category code is set, entry 0 is
     * chosen. Otherwise the entry with the matching code is chosen, with entry 0 as the fallback.
     * For example, buCode "" selects index 0, a code found at index 2 selects index 2, and an
     * unknown code falls back to index 0.
     */
    @Override
    public void showCategories(List<GoodsCategoryBean.DataBean> dataBeen) {
        if (PatchProxy.proxy(new Object[]{dataBeen}, this, changeQuickRedirect, false, 19092, new Class[]{List.class},
                void.class).isSupported) {
            return;
        }

        if (GeneralUtils.isNotNullOrZeroSize(dataBeen)) {
            int position = -1;
            for (int i = 0; i < dataBeen.size(); i++) {
                GoodsCategoryBean.DataBean dataBean = dataBeen.get(i);
                if (dataBean != null) {
                    if (i == 0) {
                        // Keeps a copy of entry 0's code, name and quantity.
                        // decreaseCategoryQuantity and showLoading work on this copy, not on the
                        // list itself.
                        selectedCategory = new GoodsCategoryBean.DataBean();
                        selectedCategory.setBuCode(dataBean.getBuCode());
                        selectedCategory.setBunName(dataBean.getBunName());
                        selectedCategory.setQuantity(dataBean.getQuantity());
                    }
                    if (i == 0 && requestParams != null && TextUtils.isEmpty(requestParams.getBuCode())) {
                        // 未选分类时默认选中第一项
                        dataBean.setSelected(true);
                        position = i;
                    } else {
                        if (requestParams != null && !TextUtils.isEmpty(requestParams.getBuCode()) && TextUtils.equals
                                (dataBean
                                        .getBuCode(), requestParams.getBuCode())) {
                            dataBean.setSelected(true);
                            position = i;
                        }
                    }
                }
            }
            if (position == -1) {
                GoodsCategoryBean.DataBean firstBean = dataBeen.get(0);
                if (firstBean != null) {
                    firstBean.setSelected(true);
                }
            }
        }
        // Opening the window turns the arrow up and shows the centre arrow, and onDismiss reverses
        // both. The visibility check keeps this from running twice.
        if (categoryArrow != null && arrowCenter != null && arrowCenter.getVisibility() == View.GONE) {
            arrowCenter.setVisibility(View.VISIBLE);
            categoryArrow.setImageResource(R.mipmap.lsy_sales_icon_attention_arrow_up_ff8a00);
        }
        if (categoryWindow != null) {
            categoryWindow.setListener(this);
            categoryWindow.setCategories(dataBeen);
            categoryWindow.refreshList();
            showCategoryWindow();
        }
    }

    /**
     * Passes the response to ErrorHandler, then still opens the category window, this time with no
     * categories.
     */
    @Override
    public void showResult(BaseRespBean respBean) {
        if (PatchProxy.proxy(new Object[]{respBean}, this, changeQuickRedirect, false, 19093,
                new Class[]{BaseRespBean.class}, void.class).isSupported) {
            return;
        }

        ErrorHandler.handle(respBean);
        if (categoryArrow != null && arrowCenter != null && arrowCenter.getVisibility() == View.GONE) {
            arrowCenter.setVisibility(View.VISIBLE);
            categoryArrow.setImageResource(R.mipmap.lsy_sales_icon_attention_arrow_up_ff8a00);
        }
        if (categoryWindow != null) {
            categoryWindow.setListener(this);
            categoryWindow.setCategories(null);
            categoryWindow.refreshList();
            showCategoryWindow();
        }
    }

    private void showCategoryWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19094, new Class[0], void.class).isSupported) {
            return;
        }

        if (categoryWindow != null) {
            categoryWindow.setVisibility(View.VISIBLE);
        }
    }

    // adapter回调
    @Override
    public void onItemClick(ArrivalNoticeGoodsBean.DataBean.DataListBean bean, int position) {
        if (PatchProxy.proxy(new Object[]{bean, new Integer(position)}, this, changeQuickRedirect, false, 19095,
                new Class[]{ArrivalNoticeGoodsBean.DataBean.DataListBean.class, int.class}, void.class).isSupported) {
            return;
        }

        if (getActivity() == null) {
            return;
        }
        StatisticsHelper.clickEventByName(StatisticsUtil.buildParams(PageTrackIds.GOODS_ITEM_CLICK, bean.getCmmdtyCode(),
                bean.getDistributorCode(), (position + 1) + ""));
        Bundle bundle = new Bundle();
        bundle.putString("distributorCode", bean.getDistributorCode());
        bundle.putString("cmmdtyCode", bean.getCmmdtyCode());
        if (!TextUtils.isEmpty(searchView.getKeyword())) {
            bundle.putString("searchText", searchView.getKeyword());
        }
        AppContext.getInstance().getRouter().dispatch(getActivity(), "1013", bundle);
    }

    @Override
    public void onGoodsPicClick(ArrivalNoticeGoodsBean.DataBean.DataListBean bean, int position) {
        if (PatchProxy.proxy(new Object[]{bean, new Integer(position)}, this, changeQuickRedirect, false, 19096,
                new Class[]{ArrivalNoticeGoodsBean.DataBean.DataListBean.class, int.class}, void.class).isSupported) {
            return;
        }

        if (getActivity() != null) {
            StatisticsHelper.clickEventByName(StatisticsUtil.buildParams(PageTrackIds.GOODS_PIC_CLICK, bean.getCmmdtyCode(),
                    bean.getDistributorCode(), (position + 1) + ""));
            StandardParams params = new StandardParams();
            // The setters chain, so one statement builds the whole parameter object before it is
            // put into the bundle for route "1010".
            params.setPositionForGoods(position)
                    .setCmmdtyCode(bean.getCmmdtyCode())
                    .setDistributorCode(bean.getDistributorCode())
                    .setSearchText(searchView.getKeyword())
                    .setStanList(null)
                    .setFromWhere("1")
                    .setRequestCode(2);
            Bundle bundle = new Bundle();
            bundle.putParcelable("STANDARD_KEY_PARAMS", params);
            AppContext.getInstance().getRouter().dispatch(getActivity(), "1010", bundle);
        }
    }

    /**
     * The position is stored before the request goes out, because showLoading later removes that
     * row. No delete is sent when either code is empty, and the store code falls back to "" when
     * there are no parameters yet.
     */
    @Override
    public void onItemDelete(int position) {
        if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 19097,
                new Class[]{int.class}, void.class).isSupported) {
            return;
        }

        this.selectedPosition = position;
        if (adapter == null) {
            return;
        }
        String distributorCode = adapter.getDataBeanDistributorCode(selectedPosition);
        String cmmdtyCode = adapter.getDataBeanCmmdtyCode(selectedPosition);
        StatisticsHelper.clickEventByName(StatisticsUtil.buildParams(PageTrackIds.GOODS_DELETE_CLICK, cmmdtyCode,
                distributorCode, (selectedPosition + 1) + ""));
        String storeCode = "";
        if (requestParams != null) {
            storeCode = requestParams.getStoreCode();
        }
        if (presenter != null) {
            if (!TextUtils.isEmpty(distributorCode) && !TextUtils.isEmpty(cmmdtyCode)) {
                ((ArrivalNoticePresenter) presenter).deleteArrivalNotice(distributorCode, cmmdtyCode, storeCode,
                        AppContext.getInstance().getUserService().getUserInfo().getMemberCode());
            }
        }
    }

    // emptayOrError回调
    @Override
    public void onRetry(int mode) {
        if (PatchProxy.proxy(new Object[]{new Integer(mode)}, this, changeQuickRedirect, false, 19098,
                new Class[]{int.class}, void.class).isSupported) {
            return;
        }

        if (getActivity() == null) {
            return;
        }
        new SuningIntent(getActivity()).toTabHome();
        getActivity().finish();
    }

    /**
     * Passes visibility changes on to onHide or onShow.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        if (PatchProxy.proxy(new Object[]{new Byte(hidden ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false,
                19099, new Class[]{boolean.class}, void.class).isSupported) {
            return;
        }

        super.onHiddenChanged(hidden);
        if (hidden) {
            onHide();
        } else {
            onShow();
        }
    }

    @Override
    public void onHide() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19100, new Class[0], void.class).isSupported) {
            return;
        }

        super.onHide();
        // While the category window is not GONE, it is passed notifySelected(null) when the
        // fragment is hidden.
        if (categoryWindow != null && categoryWindow.getVisibility() != View.GONE) {
            categoryWindow.notifySelected(null);
        }
    }

    @Override
    public String getPagerStatistics() {
        // A fixed tracking string for this page, returned as it is.
        return "pageid:ageKCkAAaa_pgcate:10009_pgtitle:\u5230\u8d27\u901a\u77e5_lsyshopid_roleid";
    }

    /**
     * Opens the search screen with request code 1, passing the hint, a history key and the current
     * text. The chosen keyword comes back in onActivityResult.
     */
    @Override
    public void onSearchBoxClick(EditText editText) {
        if (PatchProxy.proxy(new Object[]{editText}, this, changeQuickRedirect, false, 19101,
                new Class[]{EditText.class}, void.class).isSupported) {
            return;
        }

        if (getActivity() == null) {
            return;
        }
        StatisticsHelper.clickEventByName(PageTrackIds.SEARCH_BOX_CLICK);// Statistics
        Intent intent = new Intent(getActivity(), RebateActionSearchActivity.class);
        intent.putExtra("hint_word", getString(R.string.lsy_sales_attention_action_search_hint));
        intent.putExtra("search_history_key", "attentiongoods");
        intent.putExtra("key_word", editText.getText().toString().trim());
        startActivityForResult(intent, 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this,
                changeQuickRedirect, false, 19102, new Class[]{int.class, int.class, Intent.class},
                void.class).isSupported) {
            return;
        }

        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with result code 1 and non-null data starts a search. Any other
        // result leaves the list unchanged.
        if (requestCode == 1 && resultCode == 1) {
            if (data != null) {
                String keyword = data.getStringExtra("key_word");
                search(keyword);
            }
        }
    }

    @Override
    public void onClear() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19103, new Class[0], void.class).isSupported) {
            return;
        }

        // Reloads from page 1. Because the keyword has changed, requestGoods also clears the
        // category.
        loadData(true);
    }

    public void search(String key) {
        if (PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 19104, new Class[]{String.class},
                void.class).isSupported) {
            return;
        }

        // The keyword has to be set on the view first, because requestGoods reads it from
        // searchView and compares it with the previous one.
        searchView.setKeyword(key);
        loadData(true);
    }

    // 切换门店后按新门店重新加载
    public void onStoreChanged(String shopOrgCode, String shopName) {
        if (PatchProxy.proxy(new Object[]{shopOrgCode, shopName}, this, changeQuickRedirect, false, 19105,
                new Class[]{String.class, String.class}, void.class).isSupported) {
            return;
        }

        // Changes are ignored while there is no presenter.
        if (presenter == null) {
            return;
        }
        if (categoryText != null) {
            categoryText.setText(R.string.lsy_sales_attention_all_category);
        }
        if (requestParams == null) {
            requestParams = new ArrivalNoticeGoodsListParams();
            requestParams.setPageNum(1);
            requestParams.setPageSize(10);
            requestParams.setBuCode("");
        }
        // The new store and member id are stored before the reload so that the page-1 request uses
        // them.
        requestParams.setStoreCode(shopOrgCode);
        requestParams.setMemberId(AppContext.getInstance().getUserService().getUserInfo().getMemberCode());
        loadData(true);
    }

    public void hideCategoryWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19106, new Class[0], void.class).isSupported) {
            return;
        }

        // Gives the same result as hiding the fragment, and can be called from outside this class.
        if (categoryWindow != null && categoryWindow.getVisibility() != View.GONE) {
            categoryWindow.notifySelected(null);
        }
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 19107, new Class[]{View.class},
                void.class).isSupported) {
            return;
        }

        // The cart routes to "1006". The category label asks for categories for the current store
        // and keyword, and the answer comes back in showCategories or showResult. Nothing is asked
        // when there are no parameters yet.
        if (v.getId() == R.id.rl_goods_cart) {
            StatisticsHelper.clickEventByName(PageTrackIds.CART_CLICK);
            if (getActivity() != null) {
                AppContext.getInstance().getRouter().dispatch(getActivity(), "1006", (Bundle) null);
            }
        } else if (v.getId() == R.id.tv_category_dirction) {
            StatisticsHelper.clickEventByName(StatisticsUtil.buildParams(PageTrackIds.CATEGORY_CLICK));
            if (requestParams != null) {
                ((ArrivalNoticePresenter) presenter).requestCategories(requestParams.getStoreCode(),
                        requestParams.getKeyword());
            }
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<SwipeListView> refreshView) {
        if (PatchProxy.proxy(new Object[]{refreshView}, this, changeQuickRedirect, false, 19108,
                new Class[]{PullToRefreshBase.class}, void.class).isSupported) {
            return;
        }

        // Pulling down always reloads from page 1.
        loadData(true);
    }

    /**
     * Never called in practice, because the list is set to pull from the start only.
     */
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<SwipeListView> refreshView) {

    }

    @Override
    public void onCategoryChosen(String categoryName, String buCode) {
        if (PatchProxy.proxy(new Object[]{categoryName, buCode}, this, changeQuickRedirect, false, 19109,
                new Class[]{String.class, String.class}, void.class).isSupported) {
            return;
        }

        // The label changes only for a non-empty name. The keyword is unchanged, so requestGoods
        // keeps the chosen code when it reloads from page 1.
        StatisticsHelper.clickEvent(StatisticsUtil.buildParams(PageTrackIds.CATEGORY_CHOSEN), categoryName);
        if (categoryText != null && !TextUtils.isEmpty(categoryName)) {
            categoryText.setText(categoryName);
        }
        if (requestParams != null) {
            requestParams.setBuCode(buCode);
            loadData(true);
        }
    }

    @Override
    public void onDismiss() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19110, new Class[0], void.class).isSupported) {
            return;
        }

        // Reverses what showCategories and showResult do: hides the centre arrow and turns the
        // category arrow back down.
        if (arrowCenter != null && categoryArrow != null) {
            arrowCenter.setVisibility(View.GONE);
            categoryArrow.setImageResource(R.mipmap.lsy_sales_icon_attention_arrow_down_ff8a00);
        }
    }
}
