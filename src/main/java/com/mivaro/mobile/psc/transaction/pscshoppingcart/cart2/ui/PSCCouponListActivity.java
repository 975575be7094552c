/*
 * Shows the coupon list passed in the intent in an ExpandableListView whose groups start expanded
 * and cannot collapse, with a confirm button in the footer. The selection string is taken once
 * when the list arrives and again on confirm. Only a difference sends it to DeliveryTaskCallback
 * for recalculation. The DeliveryView callbacks then set the result and close the screen, or show
 * an error toast.
 */
package com.mivaro.mobile.psc.transaction.pscshoppingcart.cart2.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ExpandableListView;

import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.SuningActivity;
import com.mivaro.mobile.psc.common.base.BaseActivityPresenter;
import com.mivaro.mobile.psc.common.utils.GeneralUtils;
import com.mivaro.mobile.psc.common.utils.TimesUtils;
import com.mivaro.mobile.psc.common.utils.ToastUtil;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart2.adapter.CouponExpandableAdapter;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart2.bean.DisCount;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart2.bean.PSCCart2FailedProds;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart2.bean.PSCShopCart2Data;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart2.callback.DeliveryTaskCallback;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart2.view.DeliveryView;

import java.io.Serializable;
import java.util.List;

/**
 * The coupons of cart two ("cart2CouponListData"): ticking them and confirming recalculates the
 * order, which goes back as result 103 ("pscShopCart2Data"), or 104 with the products that
 * failed ("cart2FailedProdses"). An unchanged choice only closes the screen.
 */
public class PSCCouponListActivity extends SuningActivity implements DeliveryView {
    private List<DisCount> coupons;
    /**
     * The selection string at opening, compared on confirm to tell whether any tick changed.
     */
    private String initialSelection;

    @Override
    public BaseActivityPresenter createPresenter() {
        return new DeliveryTaskCallback(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lsy_transaction_psc_activity_cart2_coupon_list, true);
        setHeaderTitle(R.string.lsy_transaction_cart2_coupon_list);
        ExpandableListView couponListView = (ExpandableListView) findViewById(R.id.coupon_list);
        View footView = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.lsy_transaction_psc_activity_cart2_coupon_footview, null);
        footView.findViewById(R.id.confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rapid repeated taps are dropped, so one confirm does not start two recalculation
                // requests.
                if (!TimesUtils.isFastDoubleClick()) {
                    confirm();
                }
            }
        });
        couponListView.addFooterView(footView);
        CouponExpandableAdapter adapter = new CouponExpandableAdapter(this);
        couponListView.setAdapter(adapter);
        couponListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Returning true consumes the group click, so the expanded groups stay open.
                return true;
            }
        });
        coupons = (List<DisCount>) getIntent().getSerializableExtra("cart2CouponListData");
        // Taken before the adapter gets the list, so it reflects the ticks as they came in. With a
        // null or empty list, this and every later selection are "", so confirm only closes.
        initialSelection = selection();
        adapter.setDiscounts(coupons);
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            couponListView.expandGroup(i);
        }
    }

    private void confirm() {
        String discounts = selection();
        if (discounts.equals(initialSelection)) {
            // No result is set, so the caller gets Android's default cancelled result.
            finish();
        } else {
            ((DeliveryTaskCallback) presenter).requestDelivery(discounts);
        }
    }

    /**
     * Each coupon as "type-1" (ticked) or "type-0", comma separated: types 1 and 3 with only the
     * second ticked give "1-0,3-1".
     */
    private String selection() {
        StringBuilder builder = new StringBuilder();
        if (GeneralUtils.isNotNullOrZeroSize(coupons)) {
            for (DisCount coupon : coupons) {
                // Null entries are skipped, and a comma is added only after a first entry, so
                // skipped coupons leave no empty items.
                if (coupon != null) {
                    builder.append(builder.length() > 0 ? "," : "").append(coupon.getDiscountType())
                            .append(coupon.isSelected() ? "-1" : "-0");
                }
            }
        }
        return builder.toString();
    }

    @Override
    public void showDelivery(PSCShopCart2Data data) {
        Intent intent = new Intent();
        intent.putExtra("pscShopCart2Data", data);
        setResult(103, intent);
        finish();
    }

    @Override
    public void showFailedProducts(List<PSCCart2FailedProds> failedProducts) {
        Intent intent = new Intent();
        // The cast needs a list that is Serializable at runtime, such as an ArrayList.
        intent.putExtra("cart2FailedProdses", (Serializable) failedProducts);
        setResult(104, intent);
        finish();
    }

    @Override
    public void showError(String message) {
        // An empty or null message falls back to the generic get-order-failed text.
        ToastUtil.showMessage(GeneralUtils.isNullOrZeroLenght(message) ? getString(R.string.psc_cart2_get_order_fail) : message);
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void showNetworkError() {
        // Passing "" sends network errors to that same fallback text.
        showError("");
    }
}
