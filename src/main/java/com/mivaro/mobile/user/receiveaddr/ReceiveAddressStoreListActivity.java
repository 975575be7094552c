/*
 * Lists the stores that have receive addresses and opens the address list of the tapped store.
 * onCreate sets up the header, reads the type extra, builds the RecyclerView and the error view,
 * then loads through AddressDefaultPresenter, which answers through the view callbacks showStores,
 * showEmptyState, showLoadFailed and showRetryError. When the network is missing,
 * networkUnavailable is set so that retry on the error view opens PSCCheckNetworkActivity instead
 * of reloading. Returning from a store's address list with address_modify true triggers a new
 * load.
 */
package com.mivaro.mobile.user.receiveaddr;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.base.mvp.presenter.BasePresenter;
import com.mivaro.mobile.lsy.base.statistics.StatisticsHelper;
import com.mivaro.mobile.lsy.base.util.CollectionUtils;
import com.mivaro.mobile.user.R;
import com.mivaro.mobile.user.common.TrackingIds;
import com.mivaro.mobile.user.common.UrlOpener;
import com.mivaro.mobile.user.base.widget.PSCCart1ErrorView;
import com.mivaro.mobile.user.receiveaddr.adapter.StoreAddressAdapter;
import com.mivaro.mobile.user.receiveaddr.view.StoreListView;
import com.mivaro.mobile.user.receiveaddr.model.ReceiveAddressStoreModel;
import com.mivaro.mobile.user.receiveaddr.presenter.AddressDefaultPresenter;
import com.mivaro.mobile.user.shippingaddress.adapter.AddressDividerDecoration;
import com.mivaro.mobile.psc.PSCCheckNetworkActivity;

import java.util.List;

public class ReceiveAddressStoreListActivity extends SuningLsyBaseActivity implements StoreAddressAdapter.OnStoreClickListener, StoreListView {
    public static ChangeQuickRedirect patchRedirect;
    private PSCCart1ErrorView errorView;
    private StoreAddressAdapter storeAdapter;
    /**
     * The type extra is forwarded unchanged to every store address list opened from here.
     */
    private String sourceType;
    /**
     * Each result for request 1 overwrites it with that result's address_modify value rather than
     * accumulating.
     */
    private boolean addressModified;
    /**
     * Set when a load finds no network. While it is set and the network is still missing, retry
     * opens the network check page instead of reloading. A load with network clears it.
     */
    private boolean networkUnavailable = false;

    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, patchRedirect, false, 37856, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_activity_shipping_address_list, true);
        setHeaderTitle(getResources().getString(R.string.user_myinfo_shipping_address));
        setHeaderBackVisible(true);
        setSatelliteMenuVisible(false);

        if (getIntent() != null) {
            sourceType = getIntent().getStringExtra("type");
        }

        // initRecyclerView must run first, because loadStoreList writes to errorView on the
        // no-network path.
        initRecyclerView();
        loadStoreList();
    }

    private void loadStoreList() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 37857, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if(isNetworkAvailable()) {
            networkUnavailable = false;
            ((AddressDefaultPresenter) this.presenter).loadDefaultAddress();
        } else {
            // Unlike the failure callbacks, this path leaves any previously shown stores in the
            // adapter.
            errorView.setVisibility(View.VISIBLE);
            errorView.setStatus(3);
            errorView.setErrorText(getString(R.string.user_store_list_no_network));
            errorView.setRetryText(getString(R.string.user_btn_check_network));
            networkUnavailable = true;
        }
    }

    private void initRecyclerView() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 37858, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        RecyclerView storeList = (RecyclerView) findViewById(R.id.shipping_address_list);
        storeList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Divider drawn between rows with user_item_divider.
        storeList.addItemDecoration(new AddressDividerDecoration(this,
            1, R.drawable.user_item_divider));
        storeAdapter = new StoreAddressAdapter(this, this);
        storeList.setAdapter(storeAdapter);

        errorView = (PSCCart1ErrorView) findViewById(R.id.shipping_address_error);
        errorView.setRetryListener(new PSCCart1ErrorView.RetryListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onRetry(int status) {
                if (PatchProxy.proxy(new Object[]{Integer.valueOf(status)}, this, changeQuickRedirect, false, 37867, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // A reload happens only on status 3 unless the network flag is set and the network
                // is still missing. Any other status does nothing.
                if(networkUnavailable && !isNetworkAvailable()) {
                    startActivity(new Intent(ReceiveAddressStoreListActivity.this, PSCCheckNetworkActivity.class));
                } else if(3 == status) {
                    loadStoreList();
                }
            }
        });

        // Starts in the same status that showStores and showEmptyState set.
        errorView.setStatus(1);
    }

    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(requestCode), Integer.valueOf(resultCode), data}, this, patchRedirect, false, 37859, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        // 1 is the value onStoreClick passes to openStoreAddresses. The list reloads only when an
        // OK result reports a modification.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK && data != null) {
                addressModified = data.getBooleanExtra("address_modify", false);
                if (addressModified) {
                    loadStoreList();
                }
            }
        }
    }

    public AddressDefaultPresenter newPresenter() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 37860, new Class[0], AddressDefaultPresenter.class);
        if (result.isSupported) return (AddressDefaultPresenter) result.result;
        return new AddressDefaultPresenter(this);
    }

    @Override public void showLoadFailed() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 37861, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Same body as showRetryError: the list is cleared and status 3 is shown with the
        // fetch-failed text and a retry label.
        storeAdapter.setStores(null);
        errorView.setVisibility(View.VISIBLE);
        errorView.setStatus(3);
        errorView.setErrorText(getString(R.string.user_get_store_list_fail));
        errorView.setRetryText(getString(R.string.user_btn_retry));
    }

    @Override public void showEmptyState() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 37862, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Clears the list and resets the status without changing the error view's visibility.
        storeAdapter.setStores(null);
        errorView.setStatus(1);
    }

    @Override public void onStoreClick(ReceiveAddressStoreModel.DataBean dataBean, View view) {
        if (PatchProxy.proxy(new Object[]{dataBean, view}, this, patchRedirect, false, 37863, new Class[]{ReceiveAddressStoreModel.DataBean.class, View.class}, Void.TYPE).isSupported) {
            return;
        }
        // A store code is required to open its addresses. Otherwise an alert is shown.
        if (dataBean != null && !TextUtils.isEmpty(dataBean.getStoreCode())) {
            StatisticsHelper.clickEventByName(TrackingIds.STORE_ADDRESS_SELECT);
            new UrlOpener(ReceiveAddressStoreListActivity.this).openStoreAddresses(sourceType, 1, dataBean);
        } else {
            displayAlertMessag(this.getString(R.string.user_get_data_error));
        }
    }

    @Override public String getStatisticsTitle() {
        return "pageid:AiEZclaaaa_pgcate:100013_pgtitle:会员商收货地址店铺列表_lsyshopid_roleid";
    }

    @Override
    public void showStores(List<ReceiveAddressStoreModel.DataBean> stores) {
        if (PatchProxy.proxy(new Object[]{stores}, this, patchRedirect, false, 37864, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // Status is reset before the data check, so an empty result still clears the error state.
        errorView.setStatus(1);

        // Only a list accepted by both CollectionUtils checks replaces the adapter data. Otherwise
        // the stores from an earlier load stay on screen.
        if (CollectionUtils.isNotNull(stores) && CollectionUtils.isNotEmpty(stores)) {
            storeAdapter.setStores(stores);
        }
    }

    @Override
    public void showRetryError() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 37865, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        storeAdapter.setStores(null);
        errorView.setVisibility(View.VISIBLE);
        errorView.setStatus(3);
        errorView.setErrorText(getString(R.string.user_get_store_list_fail));
        errorView.setRetryText(getString(R.string.user_btn_retry));
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 37866, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        // The exit event is logged after the base teardown, each time the activity is destroyed.
        StatisticsHelper.clickEventByName(TrackingIds.STORE_LIST_PAGE_EXIT);
    }
}
