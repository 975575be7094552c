/*
 * Hosts a two-tab screen that swaps a WaitReturnFragment or a RefundsRecordFragment into the
 * fragment_content container. onCreate inflates the layout, wires the click listeners, then shows
 * a WaitReturnFragment as the starting tab. The orderSelected flag records which tab is active,
 * and the search icon reads it to pick which search screen to open. A tab click acts only when it
 * changes the tab: it replaces the fragment, flips orderSelected and restyles both tab labels
 * through highlightTab.
 */
package com.mivaro.mobile.psc.workbench.miningsales.ui;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.lsy.base.statistics.StatisticsReporter;
import com.mivaro.mobile.psc.AppNavigator;
import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.SuningActivity;
import com.mivaro.mobile.psc.common.analytics.StatisticsIds;
import com.mivaro.mobile.psc.common.utils.TimesUtils;

/**
 * Package name：com.mivaro.mobile.psc.workbench.miningsales.ui
 * 客户服务界面
 *
 */

public class PSCCustomerServiceActivity extends SuningActivity {

    TextView orderInvoice;

    TextView serverInvoice;

    ImageView backIcon;

    private ImageView searchIcon;

    /**
     * Starts true because initFragment loads a WaitReturnFragment first; selectOrderTab and
     * selectServerTab keep it in step with the fragment on screen.
     */
    boolean orderSelected = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_service);
        initViews();
        initFragment();
    }

    @Override
    protected void onNewIntent(Intent newIntent) {
        // Only passes the intent to the superclass, so the current tab and fragment stay as they
        // are.
        super.onNewIntent(newIntent);
    }


    private void initViews(){
        orderInvoice = (TextView)findViewById(R.id.order_invoice);
        serverInvoice = (TextView)findViewById(R.id.server_invoice);
        backIcon = (ImageView)findViewById(R.id.back_icon);
        searchIcon = (ImageView) findViewById(R.id.head_iv_search);
        searchIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click is recorded and the search opened only when TimesUtils does not report
                // a fast repeat tap.
                if (!TimesUtils.isFastDoubleClick()) {
                    StatisticsReporter.trackClick(StatisticsIds.SEARCH_CLICK);
                    // On the order tab this opens the wait-return search; on the service tab it
                    // opens the refunds search. Both start with an empty keyword.
                    if(orderSelected){
                        new AppNavigator(PSCCustomerServiceActivity.this)
                        .openWaitReturnSearch("");
                    }else {
                        new AppNavigator(PSCCustomerServiceActivity.this)
                        .openRefundsSearch("");
                    }
                }
            }
        });
        orderInvoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the tab that is already active does nothing, so the fragment is not
                // rebuilt and no click is recorded.
                if(orderSelected==false){
                    StatisticsReporter.trackClick(StatisticsIds.ORDER_TAB_CLICK);
                    selectOrderTab(true);
                }
            }
        });
        serverInvoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(orderSelected==true){
                    StatisticsReporter.trackClick(StatisticsIds.SERVICE_TAB_CLICK);
                    selectServerTab(true);
                }
            }
        });
        backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


    }

    /**
     * highlightTab is not called here, so the starting tab colours are whatever the layout sets.
     */
    private void initFragment(){
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        WaitReturnFragment fragment = new WaitReturnFragment();
        fragmentTransaction.replace(R.id.fragment_content, fragment);
        fragmentTransaction.commit();

    }

    /**
     * With true, the order tab is solid with white text and the service tab is outlined with
     * orange text. With false, the two styles are swapped.
     */
    private void highlightTab(boolean isOrderSelected){
        if(isOrderSelected){
            orderInvoice.setTextColor(getResources().getColor(R.color.white));
            orderInvoice.setBackgroundResource(R.drawable.bg_btn_left_solid_radius_10px_ffc400);
            serverInvoice.setTextColor(getResources().getColor(R.color.pub_color_ff8a00));
            serverInvoice.setBackgroundResource(R.drawable.bg_btn_right_empty_radius_10px_ffc400);
        }else {
            orderInvoice.setTextColor(getResources().getColor(R.color.pub_color_ff8a00));
            orderInvoice.setBackgroundResource(R.drawable.bg_btn_left_empty_radius_10px_ffc400);
            serverInvoice.setTextColor(getResources().getColor(R.color.white));
            serverInvoice.setBackgroundResource(R.drawable.bg_btn_right_solid_radius_10px_ffc400);

        }
    }

    /**
     * Each call commits a fresh WaitReturnFragment, so anything held by the previous instance is
     * not carried over.
     */
    private void selectOrderTab(boolean reloadData) {
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        Fragment fragment = new WaitReturnFragment();
        fragmentTransaction.replace(R.id.fragment_content, fragment);
        fragmentTransaction.commit();
        orderSelected = true;
        highlightTab(true);
    }

    private void selectServerTab(boolean reloadData) {
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        // A new RefundsRecordFragment replaces whatever is in the container, the same way
        // selectOrderTab does.
        Fragment fragment = new RefundsRecordFragment();
        fragmentTransaction.replace(R.id.fragment_content, fragment);
        fragmentTransaction.commit();
        orderSelected = false;
        highlightTab(false);
    }

    @Override
    public String getPagerStatistics() {
        // This is the same page statistics string that RefundsRecordActivity returns.
        return "pageid:lsysh0055_pgcate:10009_pgtitle:个人中心-退换/售后_lsyshopid_roleid";
    }
}
