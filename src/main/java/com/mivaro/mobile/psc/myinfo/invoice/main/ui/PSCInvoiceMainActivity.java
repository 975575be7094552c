/*
 * Shows the "my invoices" screen, with a top tab bar that swaps one fragment container between
 * order invoices and service-order invoices. The "invoiceMainType" extra picks the tab, both at
 * creation and when the running activity receives a new intent. isOrderTabSelected remembers the
 * current tab, so tapping the tab that is already active does nothing. updateTabStyle paints the
 * active tab solid and the other outlined. The search icon appears only on the order tab, and it
 * opens either invoice search or invoice record search depending on InvoiceMainConfig.flag, which
 * the order fragment's pager keeps up to date.
 */
package com.mivaro.mobile.psc.myinfo.invoice.main.ui;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.lsy.base.statistics.StatisticsReporter;
import com.mivaro.mobile.psc.AppNavigator;
import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.SuningActivity;
import com.mivaro.mobile.psc.common.analytics.StatisticsIds;
import com.mivaro.mobile.psc.common.utils.TimesUtils;
import com.mivaro.mobile.psc.myinfo.invoice.main.config.InvoiceMainConfig;

/**
 * 我的发票主页
 */
public class PSCInvoiceMainActivity extends SuningActivity{
      private ImageView searchIcon;
      TextView orderInvoiceTab, serverInvoiceTab;
      /**
       * Starts true to match the order tab that onCreate shows by default. Only the two switch
       * methods change it.
       */
      boolean isOrderTabSelected = true;
      ImageView backIcon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice_main);
        initViews();
        // A missing extra gives null; "1".equals(null) is false, so the order tab is shown.
        String type = getIntent().getStringExtra("invoiceMainType");
        if( "1".equals(type)) { //服务单发票
            // This runs after initViews, which is required because searchIcon is assigned there.
            switchToServerFragment(true);
            searchIcon.setVisibility(View.GONE);
        } else { // 订单发票
            searchIcon.setVisibility(View.VISIBLE);
            // Unlike switchToOrderFragment, this leaves isOrderTabSelected and the tab styles as
            // they already are.
            showOrderFragment();
        }
    }

    /**
     * 改变大tab的状态
     * @param intent invoiceMainType: 1.服务单发票  0.订单发票
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The extra is read from the new intent; getIntent() still returns the launching intent
        // because setIntent is not called.
        String type =  intent.getStringExtra("invoiceMainType");
        if(type!=null){
            if ("0".equals(type)) {
                searchIcon.setVisibility(View.VISIBLE);
                // Passing false makes the order fragment open on its record page. For example,
                // type "0" calls newInstance(false), then setCurrentItem(1), which sets flag to 1,
                // so search then opens record search.
                switchToOrderFragment(false);
            } else if ("1".equals(type)) {
                searchIcon.setVisibility(View.GONE);
                switchToServerFragment(false);
            }
        }
    }

    private void initViews() {
        orderInvoiceTab = (TextView) findViewById(R.id.order_invoice);
        serverInvoiceTab = (TextView) findViewById(R.id.server_invoice);
        backIcon = (ImageView) findViewById(R.id.back_icon);

        orderInvoiceTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Re-tapping the active tab is ignored, so the fragment is not replaced again.
                if(!isOrderTabSelected) {
                    searchIcon.setVisibility(View.VISIBLE);
                    switchToOrderFragment(true);
                    StatisticsReporter.trackClick(StatisticsIds.ORDER_INVOICE_TAB_CLICK);
                }
            }
        });

        serverInvoiceTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(isOrderTabSelected) {
                    searchIcon.setVisibility(View.GONE);
                    switchToServerFragment(true);
                    StatisticsReporter.trackClick(StatisticsIds.SERVER_INVOICE_TAB_CLICK);
                }
            }
        });

        backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        TextView onepage = (TextView) findViewById(R.id.onepage);
        LinearLayout twopage = (LinearLayout) findViewById(R.id.twopage);
        // Chooses between a single-title header and the two-tab bar; both views come from the same
        // layout.
        if (getPSCUserService().isOnePageMode()) {
            onepage.setVisibility(View.VISIBLE);
            twopage.setVisibility(View.GONE);
        } else {
            onepage.setVisibility(View.GONE);
            twopage.setVisibility(View.VISIBLE);
        }
        // Found last, after the tab listeners that reference it are set up. Those listeners only
        // run on later clicks, so the field is set by then.
        searchIcon = (ImageView) findViewById(R.id.head_iv_search);
        searchIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The statistic is recorded before the double-click check, so every tap is counted
                // even when the navigation is suppressed.
                StatisticsReporter.trackClick(StatisticsIds.HEAD_SEARCH_CLICK);//头部搜索图标点击
                if(TimesUtils.isFastDoubleClick())
                    return;
                // Flag 0 is written when the order list page is selected, and 1 when the record
                // page is selected.
                if(InvoiceMainConfig.flag == 0){ // 订单列表
                    new AppNavigator(PSCInvoiceMainActivity.this).openInvoiceSearch("");
                }else{ // 开票记录
                    new AppNavigator(PSCInvoiceMainActivity.this).openInvoiceRecordSearch("");
                }
            }
        });
    }

    private void showOrderFragment() {
        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // replace removes whatever fragment currently fills the container. Passing true starts the
        // pager on its list page.
        transaction.replace(R.id.fragment_content,InvoiceOrderMainFragment.newInstance(true));
        transaction.commit();

    }

    /**
     * With true, the order tab is drawn solid with white text and the service tab outlined in
     * orange; with false, the two styles are swapped.
     */
    private void updateTabStyle(boolean isOrderInvoiceShow) {
        if(isOrderInvoiceShow) {
            orderInvoiceTab.setTextColor(getResources().getColor(R.color.white));
            orderInvoiceTab.setBackgroundResource(R.drawable.bg_btn_left_solid_radius_10px_ffc400);
            serverInvoiceTab.setTextColor(getResources().getColor(R.color.pub_color_ff8a00));
            serverInvoiceTab.setBackgroundResource(R.drawable.bg_btn_right_empty_radius_10px_ffc400);
        } else {
            orderInvoiceTab.setTextColor(getResources().getColor(R.color.pub_color_ff8a00));
            orderInvoiceTab.setBackgroundResource(R.drawable.bg_btn_left_empty_radius_10px_ffc400);
            serverInvoiceTab.setTextColor(getResources().getColor(R.color.white));
            serverInvoiceTab.setBackgroundResource(R.drawable.bg_btn_right_solid_radius_10px_ffc400);
        }
    }

    private void switchToOrderFragment(boolean isFirst) {
        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.fragment_content,InvoiceOrderMainFragment.newInstance(isFirst));
        // commit schedules the transaction rather than running it immediately, while the flag and
        // styles below change at once.
        transaction.commit();
        isOrderTabSelected = true;
        updateTabStyle(true);
    }

    private void switchToServerFragment(boolean isFirst) {
        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.fragment_content, ServerInvoiceMainFragment.newInstance(isFirst));
        transaction.commit();
        isOrderTabSelected = false;
        updateTabStyle(false);
    }
}
