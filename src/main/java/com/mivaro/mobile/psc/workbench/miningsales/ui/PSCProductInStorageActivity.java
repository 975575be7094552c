/*
 * Shows a stock-in success screen that lists the order items passed in the intent's
 * "OrderItemList" serializable extra. ProductInStorageAdapter renders them into an
 * UnboundedListView, and a button opens MainActivity.
 */
package com.mivaro.mobile.psc.workbench.miningsales.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.mivaro.mobile.ebuy.snsdk.cache.ImageLoader;
import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.SuningActivity;
import com.mivaro.mobile.psc.base.entrance.ui.MainActivity;
import com.mivaro.mobile.psc.workbench.miningsales.adapter.ProductInStorageAdapter;
import com.mivaro.mobile.psc.workbench.miningsales.bean.MiningSalesOrderDeatils;
import com.mivaro.mobile.psc.workbench.miningsales.custom.UnboundedListView;

import java.util.List;

public class PSCProductInStorageActivity extends SuningActivity {
    private ProductInStorageAdapter inStorageAdapter;
    private List<MiningSalesOrderDeatils.OrderDetailBean.OrderItemListBean> orderItems;
    private Context context;
    private ImageLoader imageLoader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pscactivity_product_instorage, true);
        context = this;
        imageLoader = new ImageLoader(this);
        setHeaderTitle("入库成功");
        setSatelliteMenuVisible(false);
        // The unchecked cast is not followed by a check for a missing extra, so a null list goes
        // straight to the adapter.
        orderItems = (List<MiningSalesOrderDeatils.OrderDetailBean.OrderItemListBean>) getIntent().getSerializableExtra("OrderItemList");
        UnboundedListView storeListView = (UnboundedListView) findViewById(R.id.lv_store);
        inStorageAdapter = new ProductInStorageAdapter(orderItems, this, imageLoader,getLayoutInflater());
        storeListView.setAdapter(inStorageAdapter);
        View backStoreBtn = findViewById(R.id.btn_save_store);
        // Starts a new MainActivity; this screen is not finished here.
        backStoreBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(context, MainActivity.class);
                startActivity(intent);
            }
        });

    }
}
