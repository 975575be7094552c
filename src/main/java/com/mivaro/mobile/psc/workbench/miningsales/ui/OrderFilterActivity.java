/*
 * Shows order search results for the keyword in the "key_word" extra, using a
 * MiningSalesOrderSearchFragment added to the main body. Tapping the keyword text opens the
 * keyword search screen with the current trimmed text. A new intent re-reads the keyword and calls
 * searchOrders("0", keyword) on the existing fragment instead of adding another one. The
 * StoreListView callbacks do nothing here.
 */
package com.mivaro.mobile.psc.workbench.miningsales.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.lsy.base.bean.StoreInfo;
import com.mivaro.mobile.psc.AppNavigator;
import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.SuningActivity;
import com.mivaro.mobile.psc.common.base.BaseActivityPresenter;
import com.mivaro.mobile.psc.workbench.miningsales.presenter.OrderItemListPresenter;
import com.mivaro.mobile.psc.workbench.miningsales.view.StoreListView;

import java.util.ArrayList;

public class OrderFilterActivity extends SuningActivity implements StoreListView {
    private ImageView backView;
    private TextView searchKeyView;
    private String keyWord;
    private MiningSalesOrderSearchFragment orderListFragment;

    @Override
    public BaseActivityPresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_filter);
        // Views are found first because readKeyWord writes to searchKeyView, and the keyword is
        // read before the fragment is created so it can receive it.
        initViews();
        readKeyWord();
        bindListeners();
        addOrderFragment();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Skipped when the fragment was never added or the intent is null; setIntent makes
        // readKeyWord see the new extras.
        if (orderListFragment != null && intent != null) {
            setIntent(intent);
            readKeyWord();
            orderListFragment.searchOrders("0", keyWord);
        }
    }

    private void readKeyWord() {
        // Extras without "key_word" set keyWord to null; with no extras at all, the previous
        // keyword is kept.
        if (getIntent() != null && getIntent().getExtras() != null) {
            keyWord = getIntent().getExtras().getString("key_word");
            // An empty or null keyword leaves the previous text in place.
            if (!TextUtils.isEmpty(keyWord)) {
                searchKeyView.setText(keyWord);
            }
        }
    }

    public void addOrderFragment() {
        // The fragment gets two empty strings and the keyword read from the intent.
        orderListFragment = MiningSalesOrderSearchFragment.newInstance("", "", keyWord);
        getFragmentManager().beginTransaction().add(R.id.ll_main_body, orderListFragment).commit();
    }

    private void initViews() {
        backView = (ImageView) findViewById(R.id.iv_back);
        searchKeyView = (TextView) findViewById(R.id.tv_searchkey);
    }

    private void bindListeners() {
        searchKeyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens keyword search with the displayed text, trimmed.
                new AppNavigator(OrderFilterActivity.this)
                        .openOrderListSearchByKeyword(OrderFilterActivity.this.searchKeyView.getText().toString().trim());
            }
        });
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OrderFilterActivity.this.finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    public OrderItemListPresenter newPresenter() {
        return new OrderItemListPresenter(this);
    }

    @Override
    public void showNetworkError() {
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void showEmptyView() {
    }

    @Override
    public void showStores(ArrayList<StoreInfo> storeInfoList) {
    }
}
