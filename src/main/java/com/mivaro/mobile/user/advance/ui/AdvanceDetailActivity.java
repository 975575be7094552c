/*
 * Shows the details of one advance transaction. onCreate reads the "keyid" extra, binds the views
 * and asks the presenter for the detail when the key is non-empty. The presenter receives this
 * activity as its AdvanceView: showDetail fills the screen, and showEmptyView or showErrorView
 * swap the content for the empty view. The header, list and message callbacks of the shared view
 * interface do nothing here.
 */
package com.mivaro.mobile.user.advance.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.base.mvp.presenter.BasePresenter;
import com.mivaro.mobile.user.R;
import com.mivaro.mobile.user.advance.bean.AdvanceDetailResponseBean;
import com.mivaro.mobile.user.advance.bean.AdvanceHeaderResponseBean;
import com.mivaro.mobile.user.advance.bean.AdvanceListResponseBean;
import com.mivaro.mobile.user.advance.presenter.AdvancePresenter;
import com.mivaro.mobile.user.advance.view.AdvanceView;
import com.mivaro.mobile.user.advance.view.DetailPriceInfoItem;
import com.mivaro.mobile.user.base.widget.CustomsEmptyView;

public class AdvanceDetailActivity extends SuningLsyBaseActivity implements AdvanceView {

    private TextView amountText;
    private DetailPriceInfoItem transactionNoItem;
    private DetailPriceInfoItem orderNoItem;
    private DetailPriceInfoItem transactionTypeItem;
    private DetailPriceInfoItem timeItem;
    private DetailPriceInfoItem balanceItem;
    private TextView noteText;

    private LinearLayout contentLayout;
    private CustomsEmptyView emptyView;
    /**
     * Key of the transaction, passed by the list screen under "keyid"; null when the extra is
     * absent.
     */
    private String keyId;

    @Override
    public BasePresenter createPresenter() {
        // Always an AdvancePresenter, which is what makes the cast in loadDetail hold.
        return newPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews, whose lookups depend on it.
        setContentView(R.layout.user_activity_advance_detail, true);
        readIntentExtras();
        initViews();
        initListeners();

        loadDetail();
    }

    private void loadDetail() {
        // With a null or empty key no request is made, and the screen keeps its layout defaults.
        if (!TextUtils.isEmpty(keyId)) {
            ((AdvancePresenter) presenter).loadDetail(keyId);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        // Only refreshes keyId; no new load is started from here.
        readIntentExtras();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initViews() {
        setSatelliteMenuVisible(false);
        setHeaderTitle(R.string.user_advance_detail_title);
        amountText = findViewById(R.id.tv_amount);

        transactionNoItem = findViewById(R.id.di_transaction_no);
        orderNoItem = findViewById(R.id.di_order_no);
        transactionTypeItem = findViewById(R.id.di_transaction_type);
        timeItem = findViewById(R.id.di_time);
        balanceItem = findViewById(R.id.di_balance);
        noteText = findViewById(R.id.tv_note);

        contentLayout = findViewById(R.id.ll_contain);
        emptyView = findViewById(R.id.v_empty);
        // Uses the load-failure text for this view, which both the empty callback and the error
        // callback show.
        emptyView.setEmptyText(getString(R.string.user_act_changeshift_load_fail));
    }

    private void initListeners() {

    }

    public AdvancePresenter newPresenter() {
        return new AdvancePresenter(this);
    }

    @Override
    public String getStatisticsTitle() {
        return "";
    }

    private void readIntentExtras() {
        keyId = this.getIntent().getStringExtra("keyid");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Identical to showErrorView: in both cases content is hidden in favour of the empty view.
     */
    @Override
    public void showEmptyView() {
        emptyView.setVisibility(View.VISIBLE);
        contentLayout.setVisibility(View.GONE);
    }

    @Override
    public void showErrorView() {
        emptyView.setVisibility(View.VISIBLE);
        contentLayout.setVisibility(View.GONE);
    }

    @Override
    public void showHeader(AdvanceHeaderResponseBean.DataBean data) {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void showList(AdvanceListResponseBean.DataBean data) {

    }

    @Override
    public void showDetail(AdvanceDetailResponseBean.DataBean data) {
        // Puts the symbol text directly before the amount with no separator, using plain string
        // concatenation.
        amountText.setText(data.getSymbols() + data.getTransactionAmount());
        bindPriceItem(transactionNoItem, data.getTransactionNumber());
        bindPriceItem(orderNoItem, data.getOmsOrderItemId());
        bindPriceItem(transactionTypeItem, data.getTransactionTypeName());
        bindPriceItem(timeItem, data.getDueTime());
        // The balance is shown through the price format string only when present; an empty balance
        // passes "" on, which bindPriceItem ignores.
        if (!TextUtils.isEmpty(data.getTransactionBalance())) { // 余额，需要判断展露
            bindPriceItem(balanceItem, getString(R.string.user_mining_sales_order_item_price, data.getTransactionBalance()));
        } else {
            bindPriceItem(balanceItem, "");
        }
        // The note is hidden entirely when there are no remarks, instead of showing an empty line.
        if (!TextUtils.isEmpty(data.getRemarks())) {
            noteText.setText(data.getRemarks());
            noteText.setVisibility(View.VISIBLE);
        } else {
            noteText.setVisibility(View.GONE);
        }

        // Reverses the empty or error state so that a successful result is always visible.
        emptyView.setVisibility(View.GONE);
        contentLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Null or empty content is skipped, so the item keeps its layout default rather than being
     * cleared.
     */
    private void bindPriceItem(DetailPriceInfoItem item, String content) {
        if (!TextUtils.isEmpty(content)) {
            item.setContent(content);
        }
    }
}
