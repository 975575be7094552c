/*
 * Shows one type of frequently bought products as a paged, single-column list and lets the user
 * add any of them to the cart. onCreateView reads the type, builds the views and requests page 1
 * through AlwaysBuyPresenter. The presenter answers through showProducts, onLoadEmpty or
 * onLoadError, and these pick which of the list, empty or error layouts is visible. Paging depends
 * on three fields that the scroll listener and those callbacks share: page, hasMore and loading.
 * Cart actions go from the adapter through CartActions to the presenter, and a successful add is
 * followed by a cart count query whose result updates the caller's label.
 */
package com.mivaro.mobile.psc.commodity.list.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.lsy.base.BaseFragment;
import com.mivaro.mobile.lsy.base.image.ImageLoader2;
import com.mivaro.mobile.lsy.base.mvp.presenter.BasePresenter2;
import com.mivaro.mobile.lsy.base.service.sale.model.PSCShopCartNumResp;
import com.mivaro.mobile.lsy.base.util.FeatureSwitch;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.PSCGoodStandard;
import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.commodity.list.adapter.AlwaysBuyAdapter;
import com.mivaro.mobile.psc.commodity.list.presenter.AlwaysBuyPresenter;
import com.mivaro.mobile.psc.commodity.list.model.PSCAlwaysBuyModel;
import com.mivaro.mobile.psc.commodity.list.view.AlwaysBuyView;
import com.mivaro.mobile.lsy.cmmdty.search.list.view.customrecycelview.WrapRecyclerView;
import com.mivaro.mobile.psc.commodity.list.view.LoadMoreAdapter;
import com.mivaro.mobile.psc.common.utils.permission.PermissionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Every method, including those of the listener and CartActions, starts with the same redirect
 * check, so a supported patch result replaces the whole body of that method.
 */
public class AlwaysBuyFragment extends BaseFragment implements AlwaysBuyView {

    /**
     * When non-null, each method first passes its arguments to PatchProxy.proxy, and if the result
     * reports isSupported, that result is returned (or, for void methods, the method simply ends)
     * instead of running the body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private GridLayoutManager layoutManager;
    private WrapRecyclerView productListView;
    private LoadMoreAdapter loadMoreAdapter;
    private AlwaysBuyAdapter adapter;
    private LinearLayout footerView;
    private TextView footerState;
    private LinearLayout errorLayout;
    private LinearLayout noGoodsLayout;
    private TextView refreshView;
    private LayoutInflater inflater;
    private Context context;
    /**
     * The one-based page number sent with each list request; page == 1 is how every callback tells
     * a first load, which replaces the list or the whole screen, from an appended page.
     */
    private int page = 1;
    /**
     * Set only by the load callbacks; while false, reaching the end of the list never starts
     * another request.
     */
    private boolean hasMore;
    /**
     * True from the moment a list request is sent until hideFooterLoading runs, so a second idle
     * scroll at the bottom cannot request the same page twice.
     */
    private boolean loading;
    private String type;
    private ProgressBar footerProgress;
    private TextView remarkView;
    private Toast toast = null;
    /**
     * Set only by newInstance and not kept in the arguments Bundle, so a fragment built any other
     * way has it null, which showCartCount checks.
     */
    private TextView cartCountView;

    /**
     * The base class's presenter hook; it delegates so the presenter is the AlwaysBuyPresenter
     * that every cast of presenter in this fragment expects.
     */
    public BasePresenter2 createBasePresenter() {
        return createPresenter();
    }

    public AlwaysBuyPresenter createPresenter() {
        if (changeQuickRedirect != null) {
            PatchProxyResult localPatchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30946, new Class[0], AlwaysBuyPresenter.class);
            if (localPatchProxyResult.isSupported) {
                return (AlwaysBuyPresenter) localPatchProxyResult.result;
            }
        }
        return new AlwaysBuyPresenter(this);
    }

    public static AlwaysBuyFragment newInstance(String type, TextView cartCountView) {

        if (changeQuickRedirect != null) {
            PatchProxyResult localPatchProxyResult = PatchProxy.proxy(new Object[]{type, cartCountView}, null, changeQuickRedirect, true, 30947, new Class[]{String.class, TextView.class}, AlwaysBuyFragment.class);
            if (localPatchProxyResult.isSupported) {
                return (AlwaysBuyFragment) localPatchProxyResult.result;
            }
        }
        AlwaysBuyFragment fragment = new AlwaysBuyFragment();
        Bundle bundle = new Bundle();
        // The type goes into the arguments because onCreateView reads it back from there;
        // getArguments would return null for a fragment created without this method.
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        fragment.cartCountView = cartCountView;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (changeQuickRedirect != null) {
            PatchProxyResult localPatchProxyResult = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 30948, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
            if (localPatchProxyResult.isSupported) {
                return (View) localPatchProxyResult.result;
            }
        }
        // attachToRoot is false because the fragment's container adds the returned root itself.
        View root = inflater.inflate(R.layout.fragment_always_buy, container, false);
        context = getActivity();
        // This inflater, built from the activity, is the one initViews later uses for the footer.
        this.inflater = LayoutInflater.from(context);
        Bundle args = getArguments();
        type = args.getString("type");
        initViews(root);
        // A list request goes out every time the view is created, using whatever page currently
        // holds.
        loadData();
        return root;
    }

    private void initViews(View root) {
        if (changeQuickRedirect != null) {
            PatchProxyResult localPatchProxyResult = PatchProxy.proxy(new Object[]{root}, this, changeQuickRedirect, false, 30949, new Class[]{View.class}, Void.TYPE);
            if (localPatchProxyResult.isSupported) {
                return;
            }
        }
        errorLayout = root.findViewById(R.id.main_error_ll);
        noGoodsLayout = root.findViewById(R.id.main_no_goods);
        refreshView = root.findViewById(R.id.tv_refresh);
        refreshView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resetting to 1 makes the next response replace the list instead of appending to
                // it, and lets a failure show the error layout again.
                page = 1;
                loadData();
            }
        });
        remarkView = root.findViewById(R.id.tv_remark);
        productListView = root.findViewById(R.id.product_list_view);
        // Inflated without a parent because LoadMoreAdapter, not a ViewGroup here, places the
        // footer.
        footerView = (LinearLayout) inflater.inflate(R.layout.act_psc_footer_view, null);
        footerState = footerView.findViewById(R.id.tv_state);
        footerProgress = footerView.findViewById(R.id.pb_state);
        initRecyclerView();
    }

    private void initRecyclerView() {
        if (changeQuickRedirect != null) {
            PatchProxyResult localPatchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30950, new Class[0], Void.TYPE);
            if (localPatchProxyResult.isSupported) {
                return;
            }
        }
        // A span count of 1 lays the grid out as a single column.
        layoutManager = new GridLayoutManager(context, 1);
        productListView.setLayoutManager(layoutManager);
        // The CartActions instance is how the adapter's items reach this fragment's presenter when
        // the user adds a product.
        adapter = new AlwaysBuyAdapter(context, new CartActions());
        // The wrapper sits between the RecyclerView and the product adapter so the footer can
        // follow the products.
        loadMoreAdapter = new LoadMoreAdapter<>(adapter);
        loadMoreAdapter.bindRecyclerView(productListView);
        loadMoreAdapter.setFooterView(footerView);
        productListView.setAdapter(loadMoreAdapter);
        productListView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (changeQuickRedirect != null) {
                    PatchProxyResult localPatchProxyResult = PatchProxy.proxy(new Object[]{recyclerView, new Integer(newState)}, this, changeQuickRedirect, false, 30968, new Class[]{RecyclerView.class, Integer.TYPE}, Void.TYPE);
                    if (localPatchProxyResult.isSupported) {
                        return;
                    }
                }
                super.onScrollStateChanged(recyclerView, newState);
                // Checking only when scrolling stops means one check per fling rather than one per
                // scrolled pixel.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int lastItem = layoutManager.findLastVisibleItemPosition();
                    int itemCount = layoutManager.getItemCount();
                    // For example, with itemCount 10 and the last visible position 9, 9 >= 9
                    // holds, so if hasMore is true and loading is false the next page is
                    // requested.
                    if (lastItem >= itemCount - 1 && hasMore && !loading) {//滑到最后一项
                        // Must run before loadData, which sends the current page number; the
                        // counter is rolled back only when there is no network.
                        page++;
                        showFooterLoading();
                        loadData();
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (changeQuickRedirect != null) {
                    PatchProxyResult localPatchProxyResult = PatchProxy.proxy(new Object[]{recyclerView, new Integer(dx), new Integer(dy)}, this, changeQuickRedirect, false, 30969, new Class[]{RecyclerView.class, Integer.TYPE, Integer.TYPE}, Void.TYPE);
                    if (localPatchProxyResult.isSupported) {
                        return;
                    }
                }
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    /**
     * Sends the type and the page as a string, for example "2". Offline, page 1 shows the error
     * layout, while a later page shows a toast, rolls page back so the same page is asked for next
     * time, and resets the footer.
     */
    private void loadData() {
        if (changeQuickRedirect != null) {
            PatchProxyResult localPatchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30951, new Class[0], Void.TYPE);
            if (localPatchProxyResult.isSupported) {
                return;
            }
        }
        if (isNetworkAvailable3()) {
            // Set before the request so the scroll listener is blocked until a callback calls
            // hideFooterLoading; the offline branches never set it.
            loading = true;
            ((AlwaysBuyPresenter) presenter).loadAlwaysBuyList(type, "" + page);
        } else {
            if (page == 1) {
                showErrorView();
            } else {
                showToast(getString(R.string.network_withoutnet));
                page--;
                hideFooterLoading();
            }
        }
    }

    @Override
    public void onResume() {
        if (changeQuickRedirect != null) {
            PatchProxyResult localPatchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30952, new Class[0], Void.TYPE);
            if (localPatchProxyResult.isSupported) {
                return;
            }
        }
        super.onResume();

        // The cart count is only requested for a logged-in user with a non-empty id; the answer
        // arrives in showCartCount.
        if (isLoggedIn() && !TextUtils.isEmpty(getUserService().getUserId())) {
            ((AlwaysBuyPresenter) presenter).queryShopCartNum();
        }
    }

    @Override
    public void onDestroy() {
        if (changeQuickRedirect != null) {
            PatchProxyResult localPatchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30953, new Class[0], Void.TYPE);
            if (localPatchProxyResult.isSupported) {
                return;
            }
        }
        // Releases the shared ImageLoader2 instance when this fragment is destroyed.
        ImageLoader2.getInstance().destroy();
        super.onDestroy();
    }

    /**
     * 显示错误view
     */
    private void showErrorView() {
        if (changeQuickRedirect != null) {
            PatchProxyResult localPatchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30954, new Class[0], Void.TYPE);
            if (localPatchProxyResult.isSupported) {
                return;
            }
        }
        // Each of the three show methods leaves exactly one of the list, empty and error layouts
        // visible.
        productListView.setVisibility(View.GONE);
        noGoodsLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 显示无货view
     */
    private void showNoGoodsView() {
        if (changeQuickRedirect != null) {
            PatchProxyResult localPatchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30955, new Class[0], Void.TYPE);
            if (localPatchProxyResult.isSupported) {
                return;
            }
        }
        productListView.setVisibility(View.GONE);
        noGoodsLayout.setVisibility(View.VISIBLE);
        errorLayout.setVisibility(View.GONE);
    }

    private void showListView() {
        if (changeQuickRedirect != null) {
            PatchProxyResult localPatchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30956, new Class[0], Void.TYPE);
            if (localPatchProxyResult.isSupported) {
                return;
            }
        }
        productListView.setVisibility(View.VISIBLE);
        noGoodsLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.GONE);
    }

    /**
     * 禁用加载更多功能
     */
    private void disableLoadMore() {
        if (changeQuickRedirect != null) {
            PatchProxyResult localPatchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30957, new Class[0], Void.TYPE);
            if (localPatchProxyResult.isSupported) {
                return;
            }
        }
        loadMoreAdapter.setLoadMoreEnabled(false);
    }

    private void enableLoadMore() {
        if (changeQuickRedirect != null) {
            PatchProxyResult localPatchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30958, new Class[0], Void.TYPE);
            if (localPatchProxyResult.isSupported) {
                return;
            }
        }
        loadMoreAdapter.setLoadMoreEnabled(true);
    }

    private void showFooterLoading() {
        if (changeQuickRedirect != null) {
            PatchProxyResult localPatchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30959, new Class[0], Void.TYPE);
            if (localPatchProxyResult.isSupported) {
                return;
            }
        }
        // Footer text and spinner signal that a later page is on its way; hideFooterLoading undoes
        // both.
        footerState.setText(R.string.pull_to_refresh_refreshing_label);
        footerProgress.setVisibility(View.VISIBLE);
    }

    private void hideFooterLoading() {
        // the page's request has ended (or never went out), so a later scroll may ask for the next page
        loading = false;
        // Because the assignment comes before the redirect check, loading is cleared even when a
        // patch handles the rest of this method.
        if (changeQuickRedirect != null) {
            PatchProxyResult localPatchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30960, new Class[0], Void.TYPE);
            if (localPatchProxyResult.isSupported) {
                return;
            }
        }
        footerState.setText(R.string.pull_to_refresh_header_hint_normal2);
        footerProgress.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onLoadError() {
        if (changeQuickRedirect != null) {
            PatchProxyResult localPatchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30961, new Class[0], Void.TYPE);
            if (localPatchProxyResult.isSupported) {
                return;
            }
        }
        // The footer is reset first so loading is false whichever branch follows.
        hideFooterLoading();
        if (page == 1) {
            // A failed first page has nothing to show, so the whole screen switches to the error
            // layout, where tv_refresh can start over from page 1.
            showErrorView();
        } else {
            // A failed later page keeps the items already shown and stops further paging.
            hasMore = false;
            disableLoadMore();
        }
    }

    @Override
    public void onLoadEmpty() {
        if (changeQuickRedirect != null) {
            PatchProxyResult localPatchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30962, new Class[0], Void.TYPE);
            if (localPatchProxyResult.isSupported) {
                return;
            }
        }
        hideFooterLoading();
        if (page == 1) {
            // An empty first page means the list itself is empty, so the empty layout is shown
            // with its remark text; an empty later page only ends paging.
            showNoGoodsView();
            remarkView.setText("常购清单为空");
        } else {
            hasMore = false;
            disableLoadMore();
        }
    }

    @Override
    public void showProducts(List<PSCAlwaysBuyModel.DataBean.DataListBean.ProductListBean> dataList, int pageTotal) {
        if (changeQuickRedirect != null) {
            PatchProxyResult localPatchProxyResult = PatchProxy.proxy(new Object[]{dataList, new Integer(pageTotal)}, this, changeQuickRedirect, false, 30963, new Class[]{List.class, Integer.TYPE}, Void.TYPE);
            if (localPatchProxyResult.isSupported) {
                return;
            }
        }
        hideFooterLoading();
        showListView();
        // Page 1 replaces the adapter's items, so a refresh does not stack on old results; later
        // pages are appended.
        if (page == 1) {
            adapter.setItems(dataList);
        } else {
            adapter.appendItems(dataList);
        }
        // For example, page 2 of pageTotal 3 keeps paging on, while page 3 of 3, or any page past
        // pageTotal, turns it off.
        if (page < pageTotal) {
            hasMore = true;
            enableLoadMore();
        } else {
            hasMore = false;
            disableLoadMore();
        }
    }

    @Override
    public void onAddCartSuccess() {
        if (changeQuickRedirect != null) {
            PatchProxyResult localPatchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30964, new Class[0], Void.TYPE);
            if (localPatchProxyResult.isSupported) {
                return;
            }
        }
        // After the success toast the cart count is asked for again, so the label passed to
        // newInstance is updated through showCartCount.
        showToast(context, getString(R.string.add_cart_success), 1000);
        ((AlwaysBuyPresenter) presenter).queryShopCartNum();
    }

    @Override
    public void showError(String msg) {
        if (changeQuickRedirect != null) {
            PatchProxyResult localPatchProxyResult = PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 30965, new Class[]{String.class}, Void.TYPE);
            if (localPatchProxyResult.isSupported) {
                return;
            }
        }
        // An empty message from the presenter falls back to the generic add-to-cart failure text.
        if (TextUtils.isEmpty(msg)) {
            showToast(context, getString(R.string.add_cart_fail), 1000);
        } else {
            showToast(context, msg, 1000);
        }
    }

    /** An add to cart that the page counts as done without asking the cart count again. */
    @Override
    public void showAddCartSuccess() {
        showToast(context, getString(R.string.add_cart_success), 1000);
    }

    /**
     * Has an empty body, so any call to it changes nothing.
     */
    public void onEmptyMessage(String msg) {

    }

    @Override
    public void showCartCount(PSCShopCartNumResp response) {
        if (changeQuickRedirect != null) {
            PatchProxyResult localPatchProxyResult = PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 30966, new Class[]{PSCShopCartNumResp.class}, Void.TYPE);
            if (localPatchProxyResult.isSupported) {
                return;
            }
        }
        // The label changes only when the response code equals that fixed string and a non-empty
        // count and a label are both present; in any other case the old text stays.
        if (response != null && "000000".equals(response.getCode())) {
            if (response.getData() != null
                    && !TextUtils.isEmpty(response.getData().getCartOneCount())
                    && cartCountView != null) {
                cartCountView.setText(response.getData().getCartOneCount());
            }
        }
    }

    /**
     * Takes its own context argument; the Toast is created with the context of the first call, and
     * later calls change only its text and duration before showing it again.
     */
    public void showToast(Context context, String msg, int duration) {
        if (changeQuickRedirect != null) {
            PatchProxyResult localPatchProxyResult = PatchProxy.proxy(new Object[]{context, msg, new Integer(duration)}, this, changeQuickRedirect, false, 30967, new Class[]{Context.class, String.class, Integer.TYPE}, Void.TYPE);
            if (localPatchProxyResult.isSupported) {
                return;
            }
        }
        // 复用同一个Toast，避免连续弹出时排队
        if (toast == null) {
            toast = Toast.makeText(context, msg, duration);
        } else {
            toast.setText(msg);
            toast.setDuration(duration);
        }
        toast.show();
    }

    /**
     * An inner class, so each instance can reach this fragment's presenter and toast methods.
     */
    public class CartActions {
        //加入购物车
        public void addToCart(String productCode, String businessUnit, String distributorCode) {
            if (changeQuickRedirect != null) {
                PatchProxyResult localPatchProxyResult = PatchProxy.proxy(new Object[]{productCode, businessUnit, distributorCode}, this, changeQuickRedirect, false, 30970, new Class[]{String.class, String.class, String.class}, Void.TYPE);
                if (localPatchProxyResult.isSupported) {
                    return;
                }
            }
            // The permission check comes before input validation, so a user without it sees only
            // the no-permission message.
            if (!FeatureSwitch.hasPermission("SHOPPING_CART")) {
                PermissionUtils.showNoPermissionMsg();
                return;
            }
            // Only productCode and businessUnit are required; distributorCode goes to the
            // presenter as it was received, even when empty.
            if (TextUtils.isEmpty(productCode) || TextUtils.isEmpty(businessUnit)) {
                showToast("商品编码或者商家编码不对");
                return;
            }
            // Builds a single-item selection with quantity "1"; the item's distributor code field
            // receives businessUnit, while distributorCode is passed to the presenter separately.
            List<PSCGoodStandard.DataBean.ItemClusterVOBean.ItemClusterDisplayBean> selectedGoods = new ArrayList<>();
            PSCGoodStandard.DataBean.ItemClusterVOBean.ItemClusterDisplayBean good = new PSCGoodStandard.DataBean.ItemClusterVOBean.ItemClusterDisplayBean();
            good.setPartNumber(productCode);
            good.setNum("1");
            good.setDistributorCode(businessUnit);
            selectedGoods.add(good);

            ((AlwaysBuyPresenter) presenter).addToCart(selectedGoods, businessUnit, "0", distributorCode);
        }
    }
}
