/*
 * Lists the goods of one invoice order passed in the Intent under "data". The screen shows a
 * "共N件商品" count line and a list adapter over the order's items. If the extra is missing, the count
 * and list are left unset.
 */
package com.mivaro.mobile.psc.myinfo.invoice.order.ui;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.cache.ImageLoader;
import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.SuningActivity;
import com.mivaro.mobile.lsy.sales.invoice.main.bean.PSCInvoiceOrderMainListResp;
import com.mivaro.mobile.psc.myinfo.invoice.order.adapter.PSCCommodityListAdapter;

import java.util.List;

/**
 * 商品列表
 */

public class PSCGoodsListActivity extends SuningActivity {
    private ListView goodsListView;
    private ImageView storeIconView;
    private TextView storeNameView;
    private TextView goodsCountView;

    private PSCInvoiceOrderMainListResp.DataBean.OrderListForInvoiceDtosBean invoiceOrder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_list, true);
        setHeaderTitle(R.string.product_list);
        setHeaderBackVisible(true);
        setSatelliteMenuVisible(false);
        readIntentData();
        bindViews();
    }

    private void readIntentData() {
        // This is null when the caller put no "data" extra, and bindGoodsList then does nothing.
        invoiceOrder = getIntent().getParcelableExtra("data");
    }

    private void bindViews() {
        goodsListView = (ListView) findViewById(R.id.lv);
        storeIconView = (ImageView) findViewById(R.id.iv_icon);
        storeNameView = (TextView) findViewById(R.id.tv_store_name);
        goodsCountView = (TextView) findViewById(R.id.tv_goods_count);

        // The views must be looked up before the list is bound, because bindGoodsList writes into
        // them.
        bindGoodsList();
    }

    private void bindGoodsList() {
        ImageLoader imageLoader = new ImageLoader(this);

        if (invoiceOrder != null) {
            // getCount feeds the count line, so a count of 3 displays "共3件商品".
            goodsCountView.setText("共" + String.valueOf(invoiceOrder.getCount()) + "件商品");

            List<PSCInvoiceOrderMainListResp.DataBean.OrderListForInvoiceDtosBean.OrderItemListBean> itemBeanList = invoiceOrder.getOrderItemList();
            // A null or empty item list leaves the ListView without an adapter.
            if (itemBeanList != null && itemBeanList.size() > 0) {
                PSCCommodityListAdapter mAdapter = new PSCCommodityListAdapter(this, itemBeanList, imageLoader);
                goodsListView.setAdapter(mAdapter);
            }
        }
    }
}
