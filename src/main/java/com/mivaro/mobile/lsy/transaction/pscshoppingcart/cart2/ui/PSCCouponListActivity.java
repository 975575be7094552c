/*
 * Lists the order's coupons as groups that stay expanded, then on confirm either closes unchanged
 * or asks CartDeliveryPresenter to query delivery again with the new selection. The coupons arrive
 * in the launching intent. initData records their selection state as a string from
 * currentSelectionString, and onClick compares a fresh string against that snapshot. The presenter
 * answers through the CartView callbacks: new cart data ends the screen with result code 103,
 * failed products end it with 104, and a message shows a toast while the screen stays open.
 */
package com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart2.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.base.util.CollectionUtils;
import com.mivaro.mobile.lsy.base.util.ToastUtil2;
import com.mivaro.mobile.lsy.transaction.R;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart1.bean.PSCSettleFailedProductData;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart2.adapter.CouponExpandableAdapter;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart2.bean.DisCount;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart2.bean.PSCShopCart2Data;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart2.presenter.CartDeliveryPresenter;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart2.view.CartView;
import com.mivaro.mobile.util.ClickGuard;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 优惠券列表
 */

public class PSCCouponListActivity extends SuningLsyBaseActivity<CartDeliveryPresenter, CartView> implements View.OnClickListener
        , ExpandableListView.OnGroupClickListener, CartView {
    /**
     * The list handed to the adapter. currentSelectionString reads its isSelected flags both at
     * load time and at confirm.
     */
    private List<DisCount> coupons = new ArrayList<>();
    private ExpandableListView couponListView;
    private CouponExpandableAdapter adapter;
    public static ChangeQuickRedirect patchRedirect;

    @Override
    public CartDeliveryPresenter createPresenter() {
        return buildPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, patchRedirect, false, 25034, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lsy_transaction_psc_activity_cart2_coupon_list, true);
        setHeaderTitle(R.string.lsy_transaction_cart2_coupon_list);
        setSatelliteMenuVisible(false);
        // Views come first because initData fills the adapter and list view created here.
        initViews();
        initData();

    }

    public CartDeliveryPresenter buildPresenter() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 25035, new Class[0], CartDeliveryPresenter.class);
        return result.isSupported ? (CartDeliveryPresenter) result.result : new CartDeliveryPresenter(this);
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 25036, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        couponListView = (ExpandableListView) findViewById(R.id.coupon_list);
        footView = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.lsy_transaction_psc_activity_cart2_coupon_footview, null);
        confirmButton = (Button) footView.findViewById(R.id.confirm);

        couponListView.setOnGroupClickListener(this);
        adapter = new CouponExpandableAdapter(this);
        couponListView.setAdapter(adapter);
        confirmButton.setOnClickListener(this);


    }

    private View footView;
    private Button confirmButton;
    /**
     * Selection string at load time. Confirm only calls the presenter when the current string
     * differs from it.
     */
    private String initialSelection;

    private void initData() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 25037, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Unchecked cast of the serializable extra stored under cart2CouponListData.
        coupons = (List<DisCount>) getIntent().getSerializableExtra("cart2CouponListData");

        initialSelection = this.currentSelectionString();

        adapter.setDiscounts(coupons);
        // Every group is expanded, matching onGroupClick, which blocks collapsing.
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            couponListView.expandGroup(i);
        }
        // The footer holding the confirm button goes below the list, added after the adapter has
        // its data.
        couponListView.addFooterView(footView);


    }


    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        // Consuming every group click keeps groups from collapsing, so all coupons stay visible.
        return true;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String msg) {
        if (PatchProxy.proxy(new Object[]{msg}, this, patchRedirect, false, 25038, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Falls back to the generic order-failure string when the presenter gives no text.
        if (CollectionUtils.isEmpty(msg)) {
            msg = this.getString(R.string.lsy_transaction_psc_cart2_get_order_fail);
        }
        ToastUtil2.show(msg);
    }

    @Override
    public void showCart2Data(PSCShopCart2Data cart2Data) {
        if (PatchProxy.proxy(new Object[]{cart2Data}, this, patchRedirect, false, 25039, new Class[]{PSCShopCart2Data.class}, Void.TYPE).isSupported) {
            return;
        }
        ToastUtil2.show(this.getString(R.string.lsy_transaction_cart2_use_coupon_success));
        Intent intent = new Intent();
        intent.putExtra("pscShopCart2Data", cart2Data);
        // Result 103 carries the recomputed cart under pscShopCart2Data back to the caller.
        this.setResult(103, intent);
        this.finish();
    }

    @Override
    public void showSettleFailedProducts(List<PSCSettleFailedProductData> failedProducts) {
        if (PatchProxy.proxy(new Object[]{failedProducts}, this, patchRedirect, false, 25040, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent();
        // The list is cast to Serializable for the extra, so it must be serializable at runtime.
        intent.putExtra("cart2FailedProdses", (Serializable) failedProducts);
        this.setResult(104, intent);
        this.finish();
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 25041, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        if (view.getId() == R.id.confirm) {
            // Rapid repeat taps are ignored so the presenter is not queried twice.
            if (ClickGuard.isFastClick()) {
                return;
            }
            String discout = this.currentSelectionString();
            // When the selection is unchanged, the screen finishes without setting a result.
            if (!discout.equals(initialSelection)) {
                presenter.queryDelivery(discout);
            } else {
                this.finish();
            }
        }
    }

    private String currentSelectionString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 25042, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Null entries are skipped. Every other coupon adds its discount type, a dash, and 1 if
        // selected or 0 if not, separated by commas. E.g. type A selected and type B unselected
        // give A-1,B-0, and an empty list gives an empty string.
        String discout = "";
        if (CollectionUtils.isNotEmpty(coupons)) {
            for (int i = 0; i < coupons.size(); i++) {
                DisCount disCount = coupons.get(i);
                if (disCount == null) {
                    continue;
                }
                if (!discout.isEmpty()) {
                    discout += ",";
                }
                discout += disCount.getDiscountType() + "-";
                if (disCount.isSelected()) {
                    discout += "1";
                } else {
                    discout += "0";
                }

            }
        }
        return discout;
    }

}
