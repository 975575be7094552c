/*
 * Shows the delivery information list for the second cart step, which the user can only view and
 * then leave. onCreate sets up the views and asks the DeliveryInfoListTaskCallback presenter to
 * load. The presenter answers through the DeliveryInfoView methods: showLoading, showEmpty or
 * showDeliveryInfos. Each of these switches the shared error view and shows or hides the list and
 * tag row. If a screen opened from here returns result 102 for request 100, the list reloads and
 * dataChanged is set. On leaving, 102 is passed back to this screen's own caller.
 */
package com.mivaro.mobile.psc.transaction.pscshoppingcart.cart2.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.mivaro.mobile.ebuy.snsdk.cache.ImageLoader;
import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.SuningActivity;
import com.mivaro.mobile.psc.common.base.BaseActivityPresenter;
import com.mivaro.mobile.psc.common.custom.view.HeaderView;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart1.custom.PSCCart1ErrorView;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart2.adapter.PSCDeliveryInfoAdapter;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart2.bean.DeliveryInfo;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart2.callback.DeliveryInfoListTaskCallback;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart2.view.DeliveryInfoView;

import java.util.List;

public class PSCDeliveryInfoListActivity extends SuningActivity implements DeliveryInfoView {
    private ListView listView;
    private LinearLayout tagLayout;
    private PSCCart1ErrorView errorView;
    private ImageLoader imageLoader;
    private PSCDeliveryInfoAdapter adapter;
    private List<DeliveryInfo> deliveryInfos;
    /**
     * Set to true only in onActivityResult and read only by saveResult. While it stays false,
     * leaving sets no result at all.
     */
    private boolean dataChanged = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.psc_activity_delivery_info_list, true);
        setHeaderTitle(R.string.psc_distribution_information);
        setSatelliteMenuVisible(false);
        initViews();
        loadData();
    }

    @Override
    public BaseActivityPresenter createPresenter() {
        return newPresenter();
    }

    public DeliveryInfoListTaskCallback newPresenter() {
        return new DeliveryInfoListTaskCallback(this);
    }

    @Override
    protected void onCreateHeader(HeaderView mHeaderView) {
        // The right header button and the back key both call saveResult before finish, so the
        // caller gets the change flag whichever way the user leaves.
        mHeaderView.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveResult();
                finish();
            }
        });
    }

    private void initViews() {
        listView = (ListView) findViewById(R.id.delivery_info_list);
        tagLayout = (LinearLayout) findViewById(R.id.delivery_info_tag);
        imageLoader = new ImageLoader(this);
        adapter = new PSCDeliveryInfoAdapter(this, imageLoader);
        listView.setAdapter(adapter);
        errorView = (PSCCart1ErrorView) findViewById(R.id.address_error);

        errorView.setRetryListener(new PSCCart1ErrorView.RetryListener() {
            @Override
            public void onRetryClick(int retryButtonType) {
                // Retry type 2 only hides the list and tag row, and type 3 also reloads. Any other
                // type does nothing, so the list stays as it was.
                if (retryButtonType == 2) {
                    listView.setVisibility(View.GONE);
                    tagLayout.setVisibility(View.GONE);
                } else if (retryButtonType == 3) {
                    listView.setVisibility(View.GONE);
                    tagLayout.setVisibility(View.GONE);
                    ((DeliveryInfoListTaskCallback) presenter).loadDeliveryInfo();
                }
            }
        });
        // Starts in state 1, the same state showDeliveryInfos sets when data arrives. The first
        // load is then started by loadData in onCreate.
        errorView.setState(1);
    }

    private void loadData() {
        ((DeliveryInfoListTaskCallback) presenter).loadDeliveryInfo();
    }

    @Override
    public void showLoading() {
        errorView.setState(3);
    }

    @Override
    public void showEmpty() {
        errorView.setState(2);
        errorView.setErrorText(getString(R.string.psc_delivery_info_empty));
        errorView.setErrorImage(R.drawable.psc_load_error);
        errorView.hideRetryButton();
        // Hides the list and tag row, so only the error view's empty text and image stay visible.
        // Its retry button is hidden, so the user cannot reload from here.
        listView.setVisibility(View.GONE);
        tagLayout.setVisibility(View.GONE);
    }

    @Override
    public void showDeliveryInfos(List<DeliveryInfo> result) {
        // Keeps the list that was received. The adapter gets the same list to render.
        this.deliveryInfos = result;
        errorView.setState(1);
        listView.setVisibility(View.VISIBLE);
        tagLayout.setVisibility(View.VISIBLE);
        adapter.notifyData(result);
    }

    @Override
    protected boolean onBackKeyPressed() {
        saveResult();
        finish();
        return true;
    }

    // Tells the caller to refresh when the delivery info was changed here
    private void saveResult() {
        if (dataChanged) {
            setResult(102, new Intent());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result 102 for request 100 counts as a change; other pairs are ignored. Result 102
        // is also the code this screen itself returns in saveResult, so a change is passed on up
        // the chain.
        if (requestCode == 100 && resultCode == 102) {
            dataChanged = true;
            ((DeliveryInfoListTaskCallback) presenter).loadDeliveryInfo();
        }
    }

    @Override
    public String getPagerStatistics(){
        return "pageid:lsysh0014_pgcate:10009_pgtitle:购物车2-配送信息_lsyshopid_roleid";
    }

}
