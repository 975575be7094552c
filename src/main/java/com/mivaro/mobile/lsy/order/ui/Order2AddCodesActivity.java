/*
 * Shows the items of one order so the user can tick some or all of them and confirm their receipt.
 * onCreate reads the order number from the launching intent, asks ConfirmReceiptPresenter to load
 * the items, and builds a list whose adapter is given the orderItems list that onOrderInfoLoaded
 * later refills. The select-all box and updateCheckState keep the check box and the confirm button
 * in step. The confirm button sends the numbers of ticked items whose confirm flag is "0" through
 * submitConfirm. A successful confirmation reloads the items and sets a flag that makes onDestroy
 * post a GetStoreEvent.
 */
package com.mivaro.mobile.lsy.order.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.base.event.GetStoreEvent;
import com.mivaro.mobile.lsy.base.mvp.presenter.BasePresenter;
import com.mivaro.mobile.lsy.order.R;
import com.mivaro.mobile.lsy.order.adapter.OrderitemAddCodeAdapter;
import com.mivaro.mobile.lsy.order.bean.QureyOrderInfoBean;
import com.mivaro.mobile.lsy.order.presenter.ConfirmReceiptPresenter;
import com.mivaro.mobile.lsy.order.view.OrderItemConfirmView;
import com.mivaro.service.ebuy.service.base.event.EventBusProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * 补录码界面
 */

public class Order2AddCodesActivity extends SuningLsyBaseActivity implements OrderItemConfirmView {
    public static ChangeQuickRedirect changeQuickRedirect;
    private OrderitemAddCodeAdapter adapter;
    /**
     * Rows shown by the list. initViews hands this instance to the adapter, and onOrderInfoLoaded
     * clears and refills it in place before notifying the adapter.
     */
    private List<QureyOrderInfoBean.DataBean> orderItems = new ArrayList<>();
    private CheckBox selectAllCheckBox;
    private TextView confirmButton;
    /**
     * Order item numbers chosen by the last confirm tap; rebuilt from scratch on every tap.
     */
    private List<String> selectedItemNos;
    private String orderNo;
    /**
     * Set once a confirmation succeeds; onDestroy reads it to decide whether to post the refresh
     * event.
     */
    private boolean receiptConfirmed = false;

    @Override
    public BasePresenter createPresenter() {
        // The code below casts presenter to ConfirmReceiptPresenter, which is the type
        // newPresenter builds here.
        return newPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // When a patch is installed for this method, PatchProxy runs it and reports isSupported,
        // and the original body is skipped; every method in these classes starts with the same
        // guard, each with its own id.
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 18206, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lsy_order_pscactivity_order_add_code, true);
        setHeaderTitle(getString(R.string.lsy_order_comfirm_receipt_product));
        setSatelliteMenuVisible(false);
        // initData must run before initViews because it sets orderNo, which the adapter is built
        // with; initListeners must run last because it uses the check box and button that
        // initViews looks up.
        initData();
        initViews();
        initListeners();
    }

    /**
     * 注册监听事件
     */
    private void initListeners() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18207, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        //全选
        selectAllCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 18217, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // A CheckBox has already toggled when its click listener runs, so isChecked is the
                // new state, and every row, including rows already confirmed, gets that flag.
                // Example: three rows and the box now checked gives three flags set to true and
                // the button enabled.
                for (int position = 0; position < orderItems.size(); position++) {
                    orderItems.get(position).setFlag(selectAllCheckBox.isChecked());
                }
                adapter.notifyDataSetChanged();
                confirmButton.setEnabled(selectAllCheckBox.isChecked());
            }
        });
        //全选区域
        findViewById(R.id.input_all).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 18218, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Clicking the wider row area forwards a real click, so the box toggles and the
                // listener above runs as if the box itself were tapped.
                selectAllCheckBox.performClick();
            }
        });
        //补录码确认
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 18219, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                selectedItemNos = new ArrayList<String>();
                // Reads the rows back from the adapter so that flags changed in the list rows are
                // counted.
                orderItems = adapter.getData();
                boolean check = false;
                for (int position = 0; position < orderItems.size(); position++) {
                    QureyOrderInfoBean.DataBean itemBean = orderItems.get(position);
                    if (itemBean.isFlag()) {
                        // Only ticked rows whose confirm flag is "0" are sent. Example: A (ticked,
                        // "0"), B (ticked, "1") and C (unticked, "0") give just A's item number.
                        if ("0".equals(itemBean.getConfirmFlag())) {
                            selectedItemNos.add(itemBean.getOrderItemNo());
                            check = true;
                        }
                    }
                }
                // If no row qualifies, an alert asks the user to pick a product and no request is
                // sent.
                if (!check) {
                    displayAlertMessag(getResources().getString(R.string.lsy_order_dialog_select_product), getResources().getString(R.string.app_dialog_confirm));
                } else {
                    submitConfirm(selectedItemNos);
                }
            }
        });
    }

    /**
     * 初始化视图
     */
    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18208, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ListView orderListView = (ListView) findViewById(R.id.miningsales_product_list);
        // orderNo must already be set here because the adapter is built with it.
        adapter = new OrderitemAddCodeAdapter(orderItems, this, getLayoutInflater(), orderNo);
        orderListView.setAdapter(adapter);
        selectAllCheckBox = (CheckBox) findViewById(R.id.regist_checkbox);
        confirmButton = (TextView) findViewById(R.id.comfirm_input);
        // Starts disabled; the select-all listener and updateCheckState change it later.
        confirmButton.setEnabled(false);
    }

    /**
     * 初始化数据
     */
    private void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18209, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // A missing extra gives a null order number, which is passed to the query as it is.
        orderNo = getIntent().getStringExtra("orderNo");
        ((ConfirmReceiptPresenter) presenter).queryOrderInfo(orderNo);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 18210, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads the items only when the pair is exactly 120 and 200; any other pair is ignored.
        if (requestCode == 120 && resultCode == 200) {
            ((ConfirmReceiptPresenter) presenter).queryOrderInfo(orderNo);
        }
    }

    /**
     * 提交收货确认
     */
    public void submitConfirm(List<String> selectedItemNos) {
        if (PatchProxy.proxy(new Object[]{selectedItemNos}, this, changeQuickRedirect, false, 18211, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // The current user's id goes into the first argument when the user type is "0" and into
        // the second otherwise, with an empty string in the other slot.
        if ("0".equals(getPSCUserService().getUserType())) {
            ((ConfirmReceiptPresenter) presenter).confirmReceipt(getPSCUserService().getUserId(), "", orderNo, selectedItemNos);
        } else {
            ((ConfirmReceiptPresenter) presenter).confirmReceipt("", getPSCUserService().getUserId(), orderNo, selectedItemNos);
        }
    }

    /**
     * 创建Presenter
     */
    public ConfirmReceiptPresenter newPresenter() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18212, new Class[0], ConfirmReceiptPresenter.class);
        return result.isSupported ? (ConfirmReceiptPresenter) result.result : new ConfirmReceiptPresenter(this);
    }

    @Override
    public void onConfirmResult(boolean success) {
        if (PatchProxy.proxy(new Object[]{new Byte(success ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 18213, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (success) {
            ((ConfirmReceiptPresenter) presenter).queryOrderInfo(orderNo);
            displayToast(getString(R.string.lsy_order_comfirm_receipt_success));
            receiptConfirmed = true;
        } else {
            displayToast(getString(R.string.lsy_order_comfirm_receipt_fail));
        }
    }

    @Override
    public void onOrderInfoLoaded(QureyOrderInfoBean result) {
        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 18214, new Class[]{QureyOrderInfoBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null result or null data keeps the old rows, but the count below still runs on them.
        if (result != null && result.getData() != null) {
            orderItems.clear();
            orderItems.addAll(result.getData());
            adapter.notifyDataSetChanged();
        }
        int confirmed = 0;
        for (int i = 0; i < orderItems.size(); i++) {
            // Counts the rows whose confirm flag is "1". Example: flags "1", "0", "1" give 2 of 3,
            // so the bar stays visible.
            confirmed = "1".equals(orderItems.get(i).getConfirmFlag()) ? confirmed + 1 : confirmed;
        }
        //判断已确认订单商品数与总订单数量，相等则隐藏掉最下面的工具栏
        if (confirmed == orderItems.size()) {
            // Reached when every row is confirmed, and also when the list is empty, since both
            // counts are then zero; nothing in this class shows the bar again.
            findViewById(R.id.ll_bottom_btn).setVisibility(View.GONE);
        }
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    /**
     * Sets the select-all box and the confirm button from a state code: 4 checks the box and
     * enables the button, 5 unchecks and disables, 6 unchecks but enables. Any other value changes
     * nothing.
     */
    public void updateCheckState(int state) {
        if (PatchProxy.proxy(new Object[]{new Integer(state)}, this, changeQuickRedirect, false, 18215, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (state == 4) {
            selectAllCheckBox.setChecked(true);
            confirmButton.setEnabled(true);
        } else if (state == 5) {
            selectAllCheckBox.setChecked(false);
            confirmButton.setEnabled(false);
        } else if (state == 6) {
            selectAllCheckBox.setChecked(false);
            confirmButton.setEnabled(true);
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18216, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        // The event is posted after super.onDestroy, and only if at least one confirmation
        // succeeded while this screen was open.
        if (receiptConfirmed) {
            //收货确认后，刷新订单列表和状态
            EventBusProvider.postEvent(new GetStoreEvent("2", ""));
        }
    }
}
