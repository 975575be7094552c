/*
 * Shows invoice images from a list of URLs passed in the "invoice_url_list" extra, handing them to
 * PSCInvoiceImgAdapter. The adapter also receives a StatusHandler, whose messages drive the
 * loading view and a toast for each save outcome. initViews must run before loadInvoiceUrls,
 * because the latter sets the adapter on the list view that initViews finds.
 */
package com.mivaro.mobile.lsy.sales.invoice.order.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ListView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.sales.R;
import com.mivaro.mobile.lsy.sales.common.utils.ToastUtil;
import com.mivaro.mobile.lsy.sales.invoice.order.adapter.PSCInvoiceImgAdapter;

import java.util.ArrayList;

public class PSCLookUpElectronicActivity extends SuningLsyBaseActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    private ArrayList<String> invoiceUrls;
    private ListView imageListView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 21548, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lsy_sales_activity_look_up_invoice, true);
        setHeaderTitle("查看发票");
        setHeaderBackVisible(true);
        setSatelliteMenuVisible(false);
        initViews();
        loadInvoiceUrls();
    }

    private void loadInvoiceUrls() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21549, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Without an intent or without the extra, invoiceUrls stays null, and the adapter is still
        // created with that value.
        if (getIntent() != null) {
            invoiceUrls = getIntent().getStringArrayListExtra("invoice_url_list");
        }
        // The handler is built here during onCreate on the main thread, so its messages are
        // handled on the main looper, where the loading view and toasts may be touched.
        imageListView.setAdapter(new PSCInvoiceImgAdapter(this, invoiceUrls, new StatusHandler()));
    }


    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21550, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        imageListView = (ListView) findViewById(R.id.lv_invoice_img);
    }

    /**
     * An inner class rather than a static one, so it can call the activity's loading-view methods
     * and use the activity as the toast context.
     */
    class StatusHandler extends Handler {

        public static ChangeQuickRedirect changeQuickRedirect;
        @Override
        public void handleMessage(Message msg) {
            if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 21551, new Class[]{Message.class}, Void.TYPE).isSupported) {
                return;
            }
            super.handleMessage(msg);
            // Only the what codes 17, 34 and 51 change anything; every other value falls to
            // default and is ignored.
            switch (msg.what) {
                case 17://开始保存
                    // The start code shows the loading view, and both end codes hide it again
                    // after their toast.
                    showLoadingView(false);
                    break;
                case 34://保存成功
                    ToastUtil.showMessage(PSCLookUpElectronicActivity.this, "保存成功");
                    hideLoadingView();
                    break;
                case 51://保存失败
                    ToastUtil.showMessage(PSCLookUpElectronicActivity.this, "保存失败");
                    hideLoadingView();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public String getStatisticsTitle() {
        // Fixed page-tracking title reported for statistics.
        return "pageid:lsysh0013_pgcate:10009_pgtitle:申请开票明细_lsyshopid_roleid";
    }
}
