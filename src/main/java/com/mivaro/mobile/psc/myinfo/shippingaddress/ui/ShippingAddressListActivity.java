/*
 * Shows the list of store shipping addresses, loaded through the presenter and delivered to
 * showAddressList, and opens the edit page for the store code and name of a tapped row. One error
 * view covers both the no-network case found on entry and load failures. The noNetwork flag links
 * loadAddresses and the retry listener. While the flag is set, retry first rechecks the network
 * and opens the network-check page if it is still down. Once the flag is cleared, retry reloads
 * only for type 3.
 */
package com.mivaro.mobile.psc.myinfo.shippingaddress.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.mivaro.mobile.psc.AppNavigator;
import com.mivaro.mobile.psc.PSCCheckNetworkActivity;
import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.SuningActivity;
import com.mivaro.mobile.psc.common.base.BaseActivityPresenter;
import com.mivaro.mobile.psc.common.utils.GeneralUtils;
import com.mivaro.mobile.psc.myinfo.shippingaddress.adapter.ListDividerDecoration;
import com.mivaro.mobile.psc.myinfo.shippingaddress.adapter.ShippingAddressAdapter;
import com.mivaro.mobile.psc.myinfo.shippingaddress.bean.ShippingAddressListResp;
import com.mivaro.mobile.psc.myinfo.shippingaddress.presenter.ShippingAddressListPresenter;
import com.mivaro.mobile.psc.myinfo.shippingaddress.view.ShippingAddressListView;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart1.custom.PSCCart1ErrorView;

import java.util.List;

/**
 * Title:地址管理列表
 */
public class ShippingAddressListActivity extends SuningActivity implements ShippingAddressAdapter.OnAddressClickListener, ShippingAddressListView {
    /**
     * Set only when the first load finds no network, and cleared once a retry finds the network
     * back. While set, a retry click opens the network-check page instead of reloading.
     */
    private boolean noNetwork = false;//网络异常状态标记
    //页面控件
    private ShippingAddressAdapter adapter;
    /**
     * Starts in state 1 from initViews; loadAddresses and showLoading switch it to state 3 with
     * their own error and retry texts.
     */
    private PSCCart1ErrorView errorView;//错误页面
    @Override
    public BaseActivityPresenter createPresenter() {
        // Always returns a ShippingAddressListPresenter, which the casts on presenter in this
        // class rely on.
        return newPresenter();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initViews must run before loadAddresses, since the offline branch of loadAddresses
        // writes to errorView.
        setContentView(R.layout.activity_shipping_address_list, true);
        //标题栏
        setHeaderTitle(getResources().getString(R.string.myinfo_shipping_address));
        setHeaderBackVisible(true);
        setSatelliteMenuVisible(false);
        //初始化控件
        initViews();
        //加载收货地址数据
        loadAddresses();
    }
    /**
     * 加载收货地址数据
     */
    private void loadAddresses() {
        // Only this check on entry sets noNetwork; the retry listener clears it once the network
        // is back.
        if (isNetworkAvailable()) {
            ((ShippingAddressListPresenter) presenter).loadAddressList();
        } else {
            //网络异常显示网络异常错误页面
            errorView.setVisibility(View.VISIBLE);
            errorView.setState(3);
            errorView.setErrorText(getString(R.string.store_list_no_network));
            errorView.setRetryText(getString(R.string.btn_check_network));
            noNetwork = true;
        }
    }
    /**
     * 初始化界面
     */
    private void initViews() {
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.shipping_address_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(new ListDividerDecoration(this, LinearLayoutManager.VERTICAL, R.drawable.item_divider));
        // Passing this as the listener routes row clicks to onAddressClick.
        adapter = new ShippingAddressAdapter(this, this);
        recyclerView.setAdapter(adapter);
        //错误页面
        errorView = (PSCCart1ErrorView) findViewById(R.id.shipping_address_error);
        errorView.setRetryListener(new PSCCart1ErrorView.RetryListener() {
            @Override
            public void onRetryClick(int type) {
                // While noNetwork is set, reload if the network is back, else open the check page;
                // otherwise reload only when the reported type is 3.
                if (noNetwork) {
                    if (isNetworkAvailable()) {
                        // Clearing the flag before reloading means later retries follow the type 3
                        // branch instead of rechecking the network.
                        noNetwork = false;
                        ((ShippingAddressListPresenter) ShippingAddressListActivity.this.presenter).loadAddressList();
                    } else {
                        //点击进入到网络检查页面
                        startActivity(new Intent(ShippingAddressListActivity.this, PSCCheckNetworkActivity.class));
                    }
                }else if(3 == type) {
                    //重新加载界面数据
                    ((ShippingAddressListPresenter) ShippingAddressListActivity.this.presenter).loadAddressList();
                }
            }
        });
        //设置错误页面初始状态
        errorView.setState(1);
    }
    public ShippingAddressListPresenter newPresenter() {
        return new ShippingAddressListPresenter(this);
    }
    @Override
    public void showLoading() {
        //显示加载失败
        adapter.setAddresses(null);
        errorView.setVisibility(View.VISIBLE);
        errorView.setState(3);
        errorView.setErrorText(getString(R.string.shippingaddress_list_get_failed));
        errorView.setRetryText(getString(R.string.btn_retry));
    }

    @Override
    public void showNetworkError() {
        //清空列表，重置错误页面状态
        adapter.setAddresses(null);
        // Empties the list and sets state 1, the same state that initViews and showAddressList
        // set; no error text is written here.
        errorView.setState(1);
    }
    /**
     * 加载收货地址信息成功
     * @param data 加载到的地址列表
     */
    @Override
    public void showAddressList(List<ShippingAddressListResp.Databean> data) {
        errorView.setState(1);
        // A null or empty list leaves the adapter unchanged, so any rows shown before stay on
        // screen.
        if (GeneralUtils.isNotNull(data) && GeneralUtils.isNotNullOrZeroSize(data)) {
            adapter.setAddresses(data);
        }
    }
    /**
     * @param address 地址信息
     * @param v       点击的view
     */
    @Override
    public void onAddressClick(ShippingAddressListResp.Databean address, View v) {
        //跳转到收货地址编辑页
        new AppNavigator(this).openEditShippingAddress(address.getStoreCode(), address.getStoreName());
    }
    @Override
    public String getPagerStatistics() {
        // Returns a fixed statistics string, identical on every call.
        return "pageid:lsysh0058_pgcate:10009_pgtitle:个人中心-收获地址管理_lsyshopid_roleid";
    }
}
