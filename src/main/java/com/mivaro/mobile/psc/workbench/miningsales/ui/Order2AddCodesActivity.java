/*
 * Lists the items of one order so the user can confirm receipt of them. The order number comes
 * from the intent, and OrderInfoPresenter loads the items into a list shared with the adapter. The
 * user ticks items one by one or all at once, and confirm submits the ticked items whose
 * confirmFlag is "0". A successful submit, reported as showLoading(true), reloads the order and
 * sets a flag so that onDestroy posts GetStoreEvent("2", ""). applySelectionState maps codes 4, 5
 * and 6 to select-all and confirm-button states.
 */
package com.mivaro.mobile.psc.workbench.miningsales.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.cache.ImageLoader;
import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.SuningActivity;
import com.mivaro.mobile.psc.SuningApplication;
import com.mivaro.mobile.psc.common.base.BaseActivityPresenter;
import com.mivaro.mobile.psc.workbench.miningsales.adapter.OrderitemAddCodeAdapter;
import com.mivaro.mobile.psc.workbench.miningsales.bean.QureyOrderInfoBean;
import com.mivaro.mobile.lsy.base.event.GetStoreEvent;
import com.mivaro.mobile.psc.workbench.miningsales.presenter.OrderInfoPresenter;
import com.mivaro.mobile.psc.workbench.miningsales.view.OrderQueryView;

import java.util.ArrayList;
import java.util.List;

public class Order2AddCodesActivity extends SuningActivity implements OrderQueryView {
    private CheckBox vcAll;
    private OrderitemAddCodeAdapter adapter;
    private TextView comfirmInput;
    private ImageLoader imageLoader;
    private String orderNo;
    /**
     * Rebuilt on each confirm tap from the ticked, unconfirmed items.
     */
    private List<String> selectedItemNos;
    /**
     * The adapter is built with this list; showOrderInfo clears and refills it in place, then
     * notifies the adapter.
     */
    private List<QureyOrderInfoBean.DataBean> items = new ArrayList<>();
    /**
     * Set only by a successful submit; read in onDestroy.
     */
    private boolean seccess = false;

    @Override
    public BaseActivityPresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pscactivity_order_add_code, true);

        setHeaderTitle(getString(R.string.comfirm_receipt_product));
        setSatelliteMenuVisible(false);

        // initData must run first: orderNo and imageLoader have to exist before initViews builds
        // the adapter.
        initData();
        initViews();
        bindListeners();
    }

    private void bindListeners() {
        vcAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Select-all copies the box state to every item's flag, redraws, and enables
                // confirm only while the box is checked.
                for (int i = 0; i < items.size(); i++) {
                    items.get(i).setFlag(vcAll.isChecked());
                }
                adapter.notifyDataSetChanged();
                comfirmInput.setEnabled(vcAll.isChecked());
            }
        });

        findViewById(R.id.input_all).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The whole row forwards to the checkbox, so a tap toggles it and runs the handler
                // above.
                vcAll.performClick();
            }
        });

        comfirmInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedItemNos = new ArrayList<>();
                items = adapter.getData();
                boolean check = false;
                for (int i = 0; i < items.size(); i++) {
                    QureyOrderInfoBean.DataBean inItem = items.get(i);
                    // Only ticked items still unconfirmed ("0") are sent. Example: ticks [true,
                    // true, false] with confirmFlag ["0", "1", "0"] submit only the first item.
                    if (inItem.isFlag() && "0".equals(inItem.getConfirmFlag())) {
                        selectedItemNos.add(inItem.getOrderItemNo());
                        check = true;
                    }
                }
                // Nothing qualifying is ticked, so an alert asks the user to select a product.
                if (!check) {
                    displayAlertMessag(getResources().getString(R.string.dialog_select_product),
                            getResources().getString(R.string.app_dialog_confirm));
                } else {
                    confirmReceipt(selectedItemNos);
                }
            }
        });
    }

    private void initViews() {
        ListView productList = (ListView) findViewById(R.id.miningsales_product_list);
        adapter = new OrderitemAddCodeAdapter(items, this, imageLoader, getLayoutInflater(), orderNo);
        productList.setAdapter(adapter);
        vcAll = (CheckBox) findViewById(R.id.regist_checkbox);
        comfirmInput = (TextView) findViewById(R.id.comfirm_input);
        comfirmInput.setEnabled(false);
    }

    private void initData() {
        imageLoader = new ImageLoader(this);
        Intent intent = this.getIntent();
        orderNo = intent.getStringExtra("orderNo");
        ((OrderInfoPresenter) presenter).queryOrderInfo(orderNo);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 120 returning result 200 reloads the order.
        if (requestCode == 120 && resultCode == 200) {
            ((OrderInfoPresenter) presenter).queryOrderInfo(orderNo);
        }
    }

    // User type "0" submits the user as the first party, others as the second
    public void confirmReceipt(List<String> selectedItemNos) {
        // The slot not holding the user ID is sent as an empty string.
        if ("0".equals(getPSCUserService().getUserType())) {
            ((OrderInfoPresenter) presenter).submitOrder(
                    getPSCUserService().getUserId(), "", orderNo, selectedItemNos);
        } else {
            ((OrderInfoPresenter) presenter).submitOrder(
                    "", getPSCUserService().getUserId(), orderNo, selectedItemNos);
        }
    }

    public OrderInfoPresenter newPresenter() {
        return new OrderInfoPresenter(this);
    }

    @Override
    public void showLoading(boolean isFresh) {
        // A true argument is treated as submit success: reload, success toast, and set the flag;
        // false only shows the failure toast.
        if (isFresh) {
            ((OrderInfoPresenter) presenter).queryOrderInfo(orderNo);
            displayToast(getString(R.string.comfirm_receipt_success));
            seccess = true;
        } else {
            displayToast(getString(R.string.comfirm_receipt_fail));
        }
    }

    @Override
    public void showOrderInfo(QureyOrderInfoBean info) {
        if (info != null && info.getData() != null) {
            items.clear();
            items.addAll(info.getData());
            adapter.notifyDataSetChanged();
        }
        // Counts items whose confirmFlag is "1". This also runs when the response is null and the
        // list is unchanged; an empty list gives 0 == 0 and hides the buttons too.
        int count = 0;
        for (int k = 0; k < items.size(); k++) {
            if ("1".equals(items.get(k).getConfirmFlag())) {
                count++;
            }
        }
        // Hide the bottom buttons once every item is confirmed
        if (count == items.size()) {
            findViewById(R.id.ll_bottom_btn).setVisibility(View.GONE);
        }
    }

    @Override
    public void showNetworkError() {
    }

    @Override
    public void showLoading() {
    }

    public void applySelectionState(int position) {
        // Code 4 checks the box and enables confirm, 5 clears both, 6 clears the box but keeps
        // confirm enabled; other codes change nothing.
        if (position == 4) {
            vcAll.setChecked(true);
            comfirmInput.setEnabled(true);
        } else if (position == 5) {
            vcAll.setChecked(false);
            comfirmInput.setEnabled(false);
        } else if (position == 6) {
            vcAll.setChecked(false);
            comfirmInput.setEnabled(true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The event is posted only if a submit succeeded while this screen was open.
        if (seccess) {
            SuningApplication.getInstance().postEvent(new GetStoreEvent("2", ""));
        }
    }
}
