/*
 * On create the screen reads the activity id from the intent, binds the count and status texts and
 * the two buttons, and at once asks the presenter for the goods. The presenter answers through the
 * DiscountGoodsView callbacks below. The count text shows the size of the goods page. The status
 * text shows failures, server messages or the cancel success. A successful change sends the goods
 * query again rather than showing a message.
 */
package com.mivaro.mobile.lsy.sales.discount.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.base.mvp.presenter.BasePresenter;
import com.mivaro.mobile.lsy.sales.R;
import com.mivaro.mobile.lsy.sales.discount.bean.GoodsListResult;
import com.mivaro.mobile.lsy.sales.discount.presenter.DiscountGoodsPresenter;
import com.mivaro.mobile.lsy.sales.discount.view.DiscountGoodsView;

/**
 * 意向明细: a discount activity the store intends to join ("activityId", absent for the store's
 * current one), with its goods count, and the store's quitting of it or change to it.
 */
public class DiscountListActivity extends SuningLsyBaseActivity implements DiscountGoodsView, View.OnClickListener {
    /**
     * Null when the intent has no "activityId" extra; it is passed as it is to every presenter
     * query.
     */
    private String activityId;
    private TextView goodsCountText;
    private TextView statusText;

    @Override
    public BasePresenter createPresenter() {
        // The casts in onCreate, onClick and onChangeSuccess rely on this returning a
        // DiscountGoodsPresenter.
        return new DiscountGoodsPresenter(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lsy_sales_activity_discount_list, true);
        setHeaderTitle(R.string.lsy_sales_discount_list_title);
        // Read once here, so the same id is used for the first goods query, for both buttons and
        // for the reload after a change.
        activityId = getIntent().getStringExtra("activityId");
        goodsCountText = (TextView) findViewById(R.id.tv_discount_goods_count);
        statusText = (TextView) findViewById(R.id.tv_discount_status);
        findViewById(R.id.tv_discount_cancel).setOnClickListener(this);
        findViewById(R.id.tv_discount_change).setOnClickListener(this);
        ((DiscountGoodsPresenter) presenter).queryGoods(activityId);
    }

    @Override
    public void onClick(View v) {
        // Cancel sends queryDetail and change sends queryCoupon; their outcomes come back through
        // the cancel and change callbacks.
        if (v.getId() == R.id.tv_discount_cancel) {
            ((DiscountGoodsPresenter) presenter).queryDetail(activityId);
        } else if (v.getId() == R.id.tv_discount_change) {
            ((DiscountGoodsPresenter) presenter).queryCoupon(activityId);
        }
    }

    @Override
    public void showGoods(GoodsListResult.GoodsListPage goods) {
        // A null page or a null list counts as 0, so the text always gets a number; a page of 3
        // goods shows 3 in the count string.
        int count = goods == null || goods.goodsList == null ? 0 : goods.goodsList.size();
        goodsCountText.setText(getString(R.string.lsy_sales_discount_goods_count, count));
        // A page that loads clears any earlier failure message.
        statusText.setText("");
    }

    @Override
    public void onRequestFailed() {
        // Used when the request itself failed and no server message is available.
        statusText.setText(R.string.lsy_sales_act_cart1_load_fail);
    }

    @Override
    public void onGoodsQueryFail(String msg) {
        statusText.setText(msg);
    }

    @Override
    public void onCancelSuccess() {
        statusText.setText(R.string.lsy_sales_discount_cancel_success);
    }

    @Override
    public void onCancelFail(String msg) {
        statusText.setText(msg);
    }

    /**
     * A successful change re-queries the goods, and showGoods then clears the status text.
     */
    @Override
    public void onChangeSuccess() {
        ((DiscountGoodsPresenter) presenter).queryGoods(activityId);
    }

    @Override
    public void onChangeFail(String msg) {
        statusText.setText(msg);
    }
}
