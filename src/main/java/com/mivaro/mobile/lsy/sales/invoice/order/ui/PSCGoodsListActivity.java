/*
 * Lists the goods of one order, which is passed in as the Parcelable "data" extra. onCreate stores
 * the extra and then runs initViews, which looks up the views and ends by binding them from the
 * stored order. Binding writes a goods-count label and, when the order has items, sets a commodity
 * adapter that loads images through an ImageLoader.
 */
package com.mivaro.mobile.lsy.sales.invoice.order.ui;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.sales.R;
import com.mivaro.mobile.lsy.sales.invoice.main.bean.PSCInvoiceOrderMainListResp;
import com.mivaro.mobile.ebuy.snsdk.cache.ImageLoader;
import com.mivaro.mobile.psc.myinfo.invoice.order.adapter.PSCCommodityListAdapter;

import java.util.List;

public class PSCGoodsListActivity extends SuningLsyBaseActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    private PSCInvoiceOrderMainListResp.DataBean.OrderListForInvoiceDtosBean data;
    private ListView goodsListView;
    private ImageView storeIcon;
    private TextView storeNameView;
    private TextView goodsCountView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 21544, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lsy_sales_activity_goods_list, true);
        setHeaderTitle(R.string.lsy_sales_product_list);
        setHeaderBackVisible(true);
        setSatelliteMenuVisible(false);
        // Order matters: initViews ends by calling bindGoodsList, which reads the data field that
        // loadOrderData fills.
        loadOrderData();
        initViews();
    }

    private void loadOrderData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21545, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // When the extra is missing this is null, and bindGoodsList leaves the inflated layout
        // untouched.
        data = getIntent().getParcelableExtra("data");
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21546, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        goodsListView = (ListView) findViewById(R.id.lv);
        storeIcon = (ImageView) findViewById(R.id.iv_icon);
        storeNameView = (TextView) findViewById(R.id.tv_store_name);
        goodsCountView = (TextView) findViewById(R.id.tv_goods_count);
        bindGoodsList();
    }

    private void bindGoodsList() {

        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21547, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        if (data == null) return;

        // Example: a count of 3 shows "共3件商品".
        goodsCountView.setText("共" + String.valueOf(data.getCount()) + "件商品");
        List<PSCInvoiceOrderMainListResp.DataBean.OrderListForInvoiceDtosBean.OrderItemListBean> orderItemList = data.getOrderItemList();
        // A null or empty item list sets no adapter, so the list stays blank while the count label
        // is still filled.
        if (orderItemList != null && orderItemList.size() > 0) {
            PSCCommodityListAdapter adapter = new PSCCommodityListAdapter(this, orderItemList, new ImageLoader(this));
            goodsListView.setAdapter(adapter);
        }
    }
}
