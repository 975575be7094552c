/*
 * Shows the order items that were just stored, received as a serialized list under
 * "OrderItemList", in a CustomListView, with a button that closes the screen.
 */
package com.mivaro.mobile.lsy.order.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.order.R;
import com.mivaro.mobile.lsy.order.adapter.ProductInStorageAdapter;
import com.mivaro.mobile.lsy.order.bean.MiningSalesOrderDeatils;
import com.mivaro.mobile.lsy.order.custom.CustomListView;

import java.util.List;

/**
 * 类功能描述:入库成功页面
 */
public class PSCProductInStorageActivity extends SuningLsyBaseActivity {
    public static ChangeQuickRedirect changeQuickRedirect;

    private ProductInStorageAdapter adapter;
    private List<MiningSalesOrderDeatils.OrderDetailBean.OrderItemListBean> orderItems;
    private Context context;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 18242, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lsy_order_pscactivity_product_instorage, true);
        context = this;
        setHeaderTitle("入库成功");
        setSatelliteMenuVisible(false);
        // Unchecked cast of the serialized extra; a missing extra gives null, which is passed to
        // the adapter as it is.
        orderItems = (List<MiningSalesOrderDeatils.OrderDetailBean.OrderItemListBean>) getIntent().getSerializableExtra("OrderItemList");
        CustomListView listView = (CustomListView) findViewById(R.id.lv_store);
        adapter = new ProductInStorageAdapter(orderItems, this, getLayoutInflater());
        // The adapter receives the list from the intent directly; this screen never changes it
        // afterwards.
        listView.setAdapter(adapter);
        findViewById(R.id.btn_save_store).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 18243, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The save button only closes this page; nothing is sent from here.
                finish();
            }
        });
    }

}
