/*
 * Shows a paged, searchable list of goods for a discount activity or, when pageType is 1, the
 * goods already held in the activity's own list. onCreateView builds and caches the views and
 * adapter once, and onResume starts the first load. Pull-down, scrolling to the last row, search
 * events, clearing the search and retry all ask DiscountSubmitPresenter for a page using the
 * shared pageNo, pageSize, keyword and searchType fields. The DiscountSubmitView callbacks then
 * either fill goodsList and refresh the adapter or hand off to showStatus. Each method first
 * offers its call to PatchProxy and returns early with the proxied result when that result reports
 * support.
 */
package com.mivaro.mobile.lsy.sales.discount.ui;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.event.EventBus;
import com.mivaro.mobile.lsy.base.BaseFragment;
import com.mivaro.mobile.lsy.base.app.AppContext;
import com.mivaro.mobile.lsy.base.error.ErrorHandler;
import com.mivaro.mobile.lsy.base.mvp.presenter.BasePresenter2;
import com.mivaro.mobile.lsy.base.statistics.StatisticsHelper;
import com.mivaro.mobile.lsy.base.util.CollectionUtils;
import com.mivaro.mobile.lsy.sales.R;
import com.mivaro.mobile.lsy.sales.common.constants.PageTrackIds;
import com.mivaro.mobile.lsy.sales.common.utils.StringUtil;
import com.mivaro.mobile.lsy.sales.common.utils.SuningIntent;
import com.mivaro.mobile.lsy.sales.common.utils.ToastUtil;
import com.mivaro.mobile.lsy.sales.common.view.generalview.PSCCart1ErrorView;
import com.mivaro.mobile.lsy.sales.common.view.pulltorefresh.PullToRefreshBase;
import com.mivaro.mobile.lsy.sales.common.view.pulltorefresh.PullToRefreshListView;
import com.mivaro.mobile.lsy.sales.discount.adapter.GoodsListAdapter;
import com.mivaro.mobile.lsy.sales.discount.bean.ActivityData;
import com.mivaro.mobile.lsy.sales.discount.bean.Goods;
import com.mivaro.mobile.lsy.sales.discount.bean.GoodsListResult;
import com.mivaro.mobile.lsy.sales.discount.event.GoodsListChangedEvent;
import com.mivaro.mobile.lsy.sales.discount.presenter.DiscountSubmitPresenter;
import com.mivaro.mobile.lsy.sales.discount.view.DiscountSubmitView;
import com.mivaro.mobile.lsy.sales.invoice.main.event.InvoiceSearchEvent2;

import java.util.ArrayList;
import java.util.List;

public class GoodsListFragment extends BaseFragment implements View.OnClickListener, DiscountSubmitView {
    /**
     * Passed to every PatchProxy.proxy call together with a per-method number; a supported result
     * makes the method return that result instead of running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private final int initialType = 1;
    private View rootView;
    private PSCCart1ErrorView errorView;
    private PullToRefreshListView refreshListView;
    private GoodsListAdapter goodsAdapter;
    /**
     * 0 selects the loaded, searchable list; 1 selects the local list from activityData, with the
     * search bar hidden, pull-to-refresh disabled and loading skipped.
     */
    private int pageType;
    /**
     * newInstance keeps its goods list non-null, and both the adapter and the click listener's
     * 9999 size check read that list.
     */
    private ActivityData activityData;
    /**
     * For pageType 0 this is the fragment's own list, cleared on page 1 and appended to on later
     * pages; for pageType 1 initAdapter replaces it with activityData's list itself.
     */
    private List<Goods> goodsList = new ArrayList<>();
    private LayoutInflater layoutInflater;
    private TextView searchText;
    private ImageView scanImage;
    private ImageView cancelImage;
    private RelativeLayout searchInputLayout;
    private View searchLayout;
    /**
     * pageNo is 1-based and is moved forward before a request; totalPages comes from the last
     * successful response and caps the loads started by scrolling.
     */
    private int pageNo = 1;
    private int totalPages = 1;
    /**
     * keyword and searchType are both null when no search is active; a search event sets them and
     * the clear icon resets them.
     */
    private String keyword = null;
    private String searchType = null;
    /**
     * Sent as a string, like pageNo, in every submitOrder call.
     */
    private String pageSize = "10";
    /**
     * errorType and emptyType are the two codes showStatus tells apart: errorType shows the given
     * message, and any other code shows a fixed empty text.
     */
    private int errorType = 0;
    private int emptyType = 1;
    /**
     * hasLoaded limits the automatic load to the first onResume; isLoading is set in loadData and
     * cleared in onLoadSuccess and showStatus.
     */
    private boolean hasLoaded = false;
    private boolean isLoading = false;

    /**
     * Stores pageType and activityData directly in fields rather than in an arguments Bundle. When
     * activityData has no goods list, an empty ArrayList is attached so later code can read and
     * change it without a null check.
     */
    public static GoodsListFragment newInstance(int pageType, ActivityData activityData) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(pageType), activityData}, null, changeQuickRedirect, true, 21017, new Class[]{int.class, ActivityData.class}, GoodsListFragment.class);
        if (proxyResult.isSupported) {
            return (GoodsListFragment) proxyResult.result;
        }
        GoodsListFragment fragment = new GoodsListFragment();
        fragment.pageType = pageType;
        fragment.activityData = activityData;
        if (activityData != null && activityData.getGoodsList() == null) {
            activityData.setGoodsList(new ArrayList<Goods>());
        }
        return fragment;
    }

    @Override
    public BasePresenter2 getPresenter() {
        return createPresenter();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 21015, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 21016, new Class[]{Activity.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onAttach(activity);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (PatchProxy.proxy(new Object[]{new Byte(isVisibleToUser ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 21018, new Class[]{boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 21019, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        layoutInflater = inflater;
        // Inflate the layout for this fragment
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.lsy_sales_fragment_discount_goods_list, container, false);
            initViews();
            bindListeners();
            initAdapter();
        }
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21020, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResume();
        // Loading only on the first resume means coming back to the fragment keeps the current
        // list and page instead of fetching again.
        if (!hasLoaded) {
            loadData();
            hasLoaded = true;
        }
    }

    @Override
    public void onDestroyView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21021, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroyView();
    }

    /**
     * Routes the search bar, scan icon and clear icon to onClick. A pull-down reloads from page 1,
     * and stopping at the last row loads the next page.
     */
    private void bindListeners() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21022, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        searchInputLayout.setOnClickListener(this);
        scanImage.setOnClickListener(this);
        cancelImage.setOnClickListener(this);
        refreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                if (PatchProxy.proxy(new Object[]{refreshView}, this, changeQuickRedirect, false, 21035, new Class[]{PullToRefreshBase.class}, Void.TYPE).isSupported) {
                    return;
                }
                // A pull during a request starts nothing new; the handler closes the refresh
                // indicator 100 ms later.
                if (isLoading) {
                    refreshHandler.sendEmptyMessageDelayed(1, 100);
                    return;
                }
                // pageNo goes back to 1 only when a network is available, so an offline pull keeps
                // the current page while loadData shows the no-network toast and closes the
                // indicator.
                if (isNetworkAvailable()) {
                    pageNo = 1;
                }
                loadData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            }
        });

        refreshListView.getRefreshableView().setOnScrollListener(new AbsListView.OnScrollListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (PatchProxy.proxy(new Object[]{view, new Integer(scrollState)}, this, changeQuickRedirect, false, 21036, new Class[]{AbsListView.class, int.class}, Void.TYPE).isSupported) {
                    return;
                }
                // A next-page load fires only when the last adapter row is visible, scrolling has
                // stopped and no request is running.
                if (refreshListView.getRefreshableView().getLastVisiblePosition() == refreshListView.getRefreshableView().getAdapter().getCount() - 1) {// Scrolling to last one
                    if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && !isLoading) {
                        // Example: with pageNo 2 and totalPages 2, the step to 3 is undone and
                        // nothing loads. With totalPages 3, page 3 is requested; if it fails,
                        // showStatus steps pageNo back to 2 so the next scroll asks for it again.
                        pageNo++;
                        if (pageNo > totalPages) {
                            pageNo--;
                        } else {
                            loadData();
                        }
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 21023, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // The search bar opens the search screen with the current search text as its starting
        // value and a fixed hint.
        if (v == searchInputLayout) {
            StatisticsHelper.clickEventByName(PageTrackIds.CLICK_SEARCH);
            String hint = "";
            if (searchText.getText() != null) {
                hint = searchText.getText().toString();
            }
            new SuningIntent(getActivity()).toSearchActivityWithHint(hint, "请输入商品名称或商品编码");
        } else if (v == cancelImage) {
            // Clearing hides the clear icon, drops keyword and searchType, and requests page 1
            // with no filter.
            searchText.setText("");
            cancelImage.setVisibility(View.GONE);
            pageNo = 1;
            keyword = null;
            searchType = null;
            ((DiscountSubmitPresenter) presenter).submitOrder("" + pageNo, pageSize, keyword, searchType);
        } else if (v == scanImage) {
            // The scan page is opened through the app router by the route id shown, with a
            // scan_for_discount bundle entry set to discount.
            StatisticsHelper.clickEventByName(PageTrackIds.CLICK_SCAN);
            Bundle bundle = new Bundle();
            bundle.putString("scan_for_discount", "discount");
            AppContext.getInstance().getRouter().startPage(getActivity(), "1015", bundle);
        }
    }

    /**
     * Applies a search result only on the loaded list (pageType 0); it shows the text, reveals the
     * clear icon and requests page 1 with that keyword. An event type of 1 maps to searchType "1",
     * and every other type maps to "2".
     */
    public void onSuningEvent(InvoiceSearchEvent2 event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 21024, new Class[]{InvoiceSearchEvent2.class}, Void.TYPE).isSupported) {
            return;
        }
        if (pageType == 0) {
            if (null != event) {
                String search_result = event.getSearchText();
                searchText.setText(search_result);
                cancelImage.setVisibility(View.VISIBLE);
                pageNo = 1;
                keyword = search_result;
                searchType = event.type == 1 ? "1" : "2";
                ((DiscountSubmitPresenter) presenter).submitOrder("" + pageNo, pageSize, keyword, searchType);
            }
        }
    }

    /**
     * Returns before any lookup when the fragment has no activity. Otherwise the list starts in
     * pull-from-start mode, with the error view hidden and its empty-goods image preset, and the
     * search bar hidden for pageType 1.
     */
    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21026, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (getActivity() == null) {
            return;
        }
        errorView = (PSCCart1ErrorView) rootView.findViewById(R.id.error_view);
        refreshListView = (PullToRefreshListView) rootView
                .findViewById(R.id.mining_sales_order_list);
        refreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        errorView.setVisibility(View.GONE);
        errorView.setErrorImage(R.mipmap.lsy_sales_goods_empty);
        searchText = (TextView) rootView.findViewById(R.id.tv_search);
        scanImage = (ImageView) rootView.findViewById(R.id.iv_scan);
        cancelImage = (ImageView) rootView.findViewById(R.id.cancel_search);
        searchInputLayout = (RelativeLayout) rootView.findViewById(R.id.rl_input_search);
        searchLayout = rootView.findViewById(R.id.ll_search_view);
        if (pageType == 1) {
            searchLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Does nothing when activityData is null, which leaves goodsAdapter unset. For pageType 1 it
     * disables pull-to-refresh and makes goodsList the activity's own list, so the adapter
     * receives the same list twice. If that list is empty, the empty status shows at once, since
     * loadData never fetches for that type.
     */
    private void initAdapter() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21027, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (activityData == null) {
            return;
        }
        if (pageType == 1) {
            refreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
            goodsList = activityData.getGoodsList();
            if (CollectionUtils.isEmpty(goodsList)) {
                showStatus(emptyType, "");
            }
        }
        goodsAdapter = new GoodsListAdapter(getActivity(), goodsList, activityData.getGoodsList(), pageType, layoutInflater);
        goodsAdapter.setListener(new GoodsListAdapter.OnGoodsClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(Goods goods) {
                if (PatchProxy.proxy(new Object[]{goods}, this, changeQuickRedirect, false, 21037, new Class[]{Goods.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The cap applies only when the activity's list already holds more than 9999
                // goods, for example 10000. In that case the clicked goods is removed from that
                // list and a toast is shown instead of posting GoodsListChangedEvent.
                if (activityData != null && CollectionUtils.isNotEmpty(activityData.getGoodsList()) && activityData.getGoodsList().size() > 9999) {
                    activityData.getGoodsList().remove(goods);
                    ToastUtil.showMessage(getActivity(), "已达最大可选商品数量");
                } else {
                    EventBus.getDefault().post(new GoodsListChangedEvent());
                }
            }

            @Override
            public void onGoodsChanged(Goods good) {
                if (PatchProxy.proxy(new Object[]{good}, this, changeQuickRedirect, false, 21038, new Class[]{Goods.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Any other change to a goods item is announced with the same
                // GoodsListChangedEvent on the default EventBus.
                EventBus.getDefault().post(new GoodsListChangedEvent());
            }
        });
        refreshListView.getRefreshableView().setAdapter(goodsAdapter);
    }

    /**
     * Passes this fragment to the presenter as its DiscountSubmitView.
     */
    public DiscountSubmitPresenter createPresenter() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21028, new Class[0], DiscountSubmitPresenter.class);
        return proxyResult.isSupported ? (DiscountSubmitPresenter) proxyResult.result : new DiscountSubmitPresenter(this);
    }

    /**
     * Does nothing for pageType 1. Without a network it shows a toast and, if a pull is showing,
     * closes it 100 ms later, leaving pageNo unchanged. Otherwise it sets isLoading and requests
     * pageNo with the current keyword and searchType.
     */
    private void loadData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21029, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (pageType == 1) {
            return;
        }
        if (!isNetworkAvailable()) {
            ToastUtil.showMessage(getActivity(), R.string.lsy_sales_store_list_no_network);
            if (refreshListView.isRefreshing()) {
                refreshHandler.sendEmptyMessageDelayed(1, 100);
            }
        } else {
            isLoading = true;
            ((DiscountSubmitPresenter) presenter).submitOrder("" + pageNo, pageSize, keyword, searchType);
        }
    }

    /**
     * Any message closes the pull-to-refresh indicator; the message code 1 that callers send is
     * not inspected.
     */
    private Handler refreshHandler = new Handler() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void handleMessage(Message msg) {
            if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 21040, new Class[]{Message.class}, Void.TYPE).isSupported) {
                return;
            }
            refreshListView.onRefreshComplete();
        }
    };

    /**
     * Always clears isLoading. On page 1 the list is hidden and the error view is shown. errorType
     * shows msg, with a retry button that requests the current page again for pageType 0 and no
     * button otherwise, while any other code shows a fixed empty text chosen by pageType. On a
     * later page nothing is shown, and pageNo steps back one so the next scroll requests that page
     * again.
     */
    private void showStatus(int code, String msg) {
        if (PatchProxy.proxy(new Object[]{new Integer(code), msg}, this, changeQuickRedirect, false, 21030, new Class[]{int.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        isLoading = false;
        if (pageNo == 1) {
            if (code == errorType) {
                errorView.setErrorContent(msg);
                if (pageType == 0) {
                    errorView.retryButton.setVisibility(View.VISIBLE);
                    errorView.setOnLoadRetryListener(new PSCCart1ErrorView.OnLoadRetryListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onLoadRetry(int tag) {
                            if (PatchProxy.proxy(new Object[]{new Integer(tag)}, this, changeQuickRedirect, false, 21039, new Class[]{int.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            ((DiscountSubmitPresenter) presenter).submitOrder("" + pageNo, pageSize, keyword, searchType);
                        }
                    });
                } else {
                    errorView.hideButton();
                }
            } else {
                errorView.hideButton();
                if (pageType == 1) {
                    errorView.setErrorContent("还没有选择商品");
                } else {
                    errorView.setErrorContent("没有商品");
                }
            }
            errorView.setVisibility(View.VISIBLE);
            refreshListView.onRefreshComplete();
            refreshListView.setVisibility(View.GONE);
        } else {
            pageNo--;
        }
    }

    @Override
    public void onNetworkError() {
        // Reported as an error using the message ErrorHandler.getErrorMessage returns for a null
        // argument.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21031, new Class[0], Void.TYPE).isSupported) {
            showStatus(errorType, ErrorHandler.getErrorMessage(null));
        }
    }

    @Override
    public void onLoadEmpty() {
        // An empty response takes the empty path, so on pages after the first it only steps pageNo
        // back.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21032, new Class[0], Void.TYPE).isSupported) {
            showStatus(emptyType, "");
        }
    }

    @Override
    public void onLoadSuccess(GoodsListResult.GoodsListPage data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 21033, new Class[]{GoodsListResult.GoodsListPage.class}, Void.TYPE).isSupported) {
            return;
        }
        List<Goods> list = null;
        refreshListView.onRefreshComplete();
        isLoading = false;
        if (CollectionUtils.isNotEmpty(data)) {
            list = data.goodsList;
            totalPages = StringUtil.stringToInt(data.totalPage, 0);
        }
        if (CollectionUtils.isNotEmpty(list)) {
            if (pageNo == 1) {
                errorView.setVisibility(View.GONE);
                refreshListView.setVisibility(View.VISIBLE);
                goodsList.clear();
                goodsList.addAll(list);
                goodsAdapter.notifyDataSetChanged();
                refreshListView.onRefreshComplete();
            } else {
                goodsList.addAll(list);
                goodsAdapter.notifyDataSetChanged();
            }
            if (pageNo == StringUtil.stringToInt(data.totalPage, 0)) {
                refreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            }
        } else {
            showStatus(emptyType, "");
        }
    }

    @Override
    public void onLoadError(String errorMsg) {
        // Hands the presenter's message to showStatus, so on page 1 it appears in the error view,
        // with a retry button for pageType 0.
        if (!PatchProxy.proxy(new Object[]{errorMsg}, this, changeQuickRedirect, false, 21034, new Class[]{String.class}, Void.TYPE).isSupported) {
            showStatus(errorType, errorMsg);
        }
    }
}
