/*
 * Shows the result of a failed cart check and passes on the user's choice. setData keeps the body,
 * sets the message and lists one text row per item. onClick maps the three buttons to the listener
 * and does nothing when no listener is set. For apply, buildApply turns every item in the stored
 * body into a cart line, using its id and its value as the applied price, inside a request that
 * carries the store and cart codes from CartUtils.
 */
package com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart2.custom;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.mivaro.mobile.lsy.transaction.R;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.CartUtils;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart1.bean.ApplyRequestBean;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart1.bean.CartDataBody;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart1.bean.CartDataItem;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart1.bean.CartItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The goods that stopped a cart check (the answer's message and items: name, label and value
 * each). Confirm and cancel go to the listener; apply asks for authorisation of all listed items
 * at their values, as one apply request of type "0".
 */
public class MSTNewProductInventoryDialog extends Dialog implements View.OnClickListener {
    private final ListView listView;
    private final TextView messageView;
    private CartDataBody data;
    private InventoryDialogListener listener;

    public MSTNewProductInventoryDialog(Context context) {
        super(context);
        setContentView(R.layout.lsy_transaction_mst_dialog_product_inventory);
        // Touching outside does not close it, so the user leaves through a button or the back key,
        // which Dialog still handles.
        setCanceledOnTouchOutside(false);
        messageView = (TextView) findViewById(R.id.tv_inventory_message);
        listView = (ListView) findViewById(R.id.lv_inventory_items);
        findViewById(R.id.tv_inventory_confirm).setOnClickListener(this);
        findViewById(R.id.tv_inventory_cancel).setOnClickListener(this);
        findViewById(R.id.tv_inventory_apply).setOnClickListener(this);
    }

    public void setData(CartDataBody data) {
        this.data = data;
        // A null body clears the message and shows an empty list instead of failing.
        messageView.setText(data == null ? null : data.getMessage());
        List<String> rows = new ArrayList<>();
        if (data != null && data.getItems() != null) {
            for (CartDataItem item : data.getItems()) {
                // Null parts become empty text and parts are joined by two spaces: name A, label
                // null and value 5 give "A    5".
                rows.add(CartUtils.nullToEmpty(item.getName()) + "  " + CartUtils.nullToEmpty(item.getLabel())
                        + "  " + CartUtils.nullToEmpty(item.getValue()));
            }
        }
        listView.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, rows));
    }

    public void setListener(InventoryDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // None of the buttons dismiss the dialog here, so closing it is left to the listener.
        if (listener == null) {
            return;
        }
        if (v.getId() == R.id.tv_inventory_confirm) {
            listener.onConfirm();
        } else if (v.getId() == R.id.tv_inventory_cancel) {
            listener.onCancel();
        } else if (v.getId() == R.id.tv_inventory_apply) {
            listener.onApplySelected(buildApply());
        }
    }

    private ApplyRequestBean buildApply() {
        ApplyRequestBean request = new ApplyRequestBean();
        // Store and cart codes are read when apply is pressed, not when the data was set.
        request.setStoreCode(CartUtils.getStoreCode3());
        request.setCartCode(CartUtils.getCartCode());
        request.setApplyType("0");
        List<CartItem> items = new ArrayList<>();
        if (data != null && data.getItems() != null) {
            for (CartDataItem dataItem : data.getItems()) {
                CartItem item = new CartItem();
                item.setCartItemCode(dataItem.getId());
                // The item's value is sent unchanged as the applied price; nothing here parses or
                // checks it.
                item.setApplyPrice(dataItem.getValue());
                items.add(item);
            }
        }
        request.setCartItemList(items);
        return request;
    }

    public interface InventoryDialogListener {
        void onConfirm();

        void onCancel();

        void onApplySelected(ApplyRequestBean item);
    }
}
