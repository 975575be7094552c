/*
 * Shows a bottom sheet of bank cards to choose from. It sizes its window to the lower 60% of the
 * screen, reads a PayType list and title from the intent, copies each card's bank name and icon
 * into the pay name and icon fields, and hands the list to PayTypeListHelper and then to the
 * adapter. Tapping a usable card row returns that card with RESULT_OK. Tapping any other row type
 * opens a card-binding web page under request code 36, and a successful result from it closes this
 * screen with RESULT_OK and no card.
 */
package com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart3.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;

import com.mivaro.mobile.ebuy.snsdk.cache.ImageLoader;
import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.base.mvp.presenter.BasePresenter;
import com.mivaro.mobile.lsy.base.mvp.view.BaseView;
import com.mivaro.mobile.lsy.base.util.CollectionUtils;
import com.mivaro.mobile.lsy.transaction.R;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart3.adapter.PSCHsrPayInstalmentInfoAdapter;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart3.presenter.PreDepositPresenter;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart3.bean.PayType;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart3.custom.PayTypeListHelper;

import java.util.ArrayList;
import java.util.List;

public class PSCPaySelectBankActivity extends SuningLsyBaseActivity implements AdapterView.OnItemClickListener, BaseView {
    private ListView bankListView;//银行卡列表view
    private PSCHsrPayInstalmentInfoAdapter adapter;
    /**
     * Filled once in onCreate; fillPayNames changes these same objects in place before they are
     * turned into display rows.
     */
    private List<PayType> payTypes;
    private String listTitle;

    public PreDepositPresenter newPresenter() {
        return new PreDepositPresenter(this);
    }


    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lsy_transaction_select_bank_activity, true);
        Display d = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.gravity = Gravity.BOTTOM; // 底部
        // The sheet takes 60% of the display height, e.g. 1920 px tall gives (int)(1920 * 0.6) =
        // 1152 px, and the full display width.
        lp.height = (int) (d.getHeight() * 0.6);
        lp.width = d.getWidth(); // 宽度
        getWindow().setAttributes(lp);
        // A null or empty extra becomes an empty list, so fillPayNames and PayTypeListHelper never
        // get null.
        payTypes = (List<PayType>) getIntent().getSerializableExtra("listData");
        if (CollectionUtils.isEmpty(payTypes)) {
            payTypes = new ArrayList<>();
        }
        // initListView must run first, because initViews sets the adapter on bankListView.
        initListView();
        initViews();
    }

    private void initListView() {
        bankListView = (ListView) findViewById(R.id.ls_select_bank_list);
    }

    private void initViews() {
        listTitle = getIntent().getStringExtra("listTitleData");
        if (TextUtils.isEmpty(listTitle)) {
            // A missing or empty title extra falls back to the fixed "选择银行卡" header.
            listTitle = "选择银行卡";
        }
        setHeaderTitle(listTitle);
        setSatelliteMenuVisible(false);
        setHeaderBackVisible(false);
        adapter = new PSCHsrPayInstalmentInfoAdapter(this, new ImageLoader(this));
        bankListView.setAdapter(adapter);
        // Must come before buildDisplayList so the rows use the bank name and icon rather than the
        // original pay fields.
        fillPayNames();
        adapter.notifyData(PayTypeListHelper.buildDisplayList(payTypes, true, null));
        bankListView.setOnItemClickListener(this);
    }

    /**
     * Overwrites payName and payTypeIconUrl on every item, so the original values are lost on
     * these objects.
     */
    private void fillPayNames() {
        for (PayType pt : payTypes) {
            pt.setPayName(pt.getBankName());//银行名称
            pt.setPayTypeIconUrl(pt.getBankIconUrl());//银行icon
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only rows of view type 1 that hold a PayType can be picked; a card whose canUse is "0"
        // ignores the tap and the sheet stays open.
        if (adapter.getItemViewType(position) == 1) {
            if (adapter.getItem(position) instanceof PayType) {
                PayType currentPayType = (PayType) adapter.getItem(position);
                if (!"0".equals(currentPayType.getCanUse())) {
                    // The chosen card is marked checked on the object itself, then returned in
                    // "listItemData".
                    currentPayType.setIsChecked("1");
                    Intent intent = new Intent();
                    if (adapter != null) {
                        intent.putExtra("listItemData", currentPayType);
                    }
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        } else {
            // Rows of other view types open the binding page; its result comes back in
            // onActivityResult under request code 36.
            Intent intent = new Intent(this, HsrWebViewActivity.class);
            intent.putExtra("background", "https://pay.example/epwm/card/signCard.htm?backUrl=pschsrlocation://app.example?routeCode=9999");
            startActivityForResult(intent, 36);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request 36 closes the sheet; the returned intent carries no
        // card, so the caller gets RESULT_OK without "listItemData".
        if (requestCode == 36) {
            if (resultCode == RESULT_OK) {
                //绑卡成功
                Intent intent = new Intent();
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    }

    public void onLoadingShow() {

    }

    public void onLoadingHide() {

    }
}
