/*
 * Shows the after-sales screen, whose two tabs swap fragments in one container. onCreate shows
 * WaitReturnFragment. Tapping a tab replaces the content with WaitReturnFragment or
 * ServerInvoiceFragment, flips isServerInvoice and restyles both tabs. The search icon opens the
 * search that matches the current tab, and tab taps and search taps also record a click event
 * through StatisticsHelper.
 */
package com.mivaro.mobile.lsy.order.ui;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.base.statistics.StatisticsHelper;
import com.mivaro.mobile.lsy.order.OrderNavigator;
import com.mivaro.mobile.lsy.order.R;
import com.mivaro.mobile.lsy.order.constants.OrderTrackIds;
import com.mivaro.mobile.util.ClickGuard;

/**
 * 类功能描述:售后列表
 */
public class PSCCustomerServiceActivity extends SuningLsyBaseActivity {
    public static ChangeQuickRedirect changeQuickRedirect;

    TextView orderInvoiceView;
    TextView serverInvoiceView;
    ImageView backButton;
    /**
     * True while WaitReturnFragment is shown under the left tab and false while
     * ServerInvoiceFragment is shown; search and tab clicks branch on it.
     */
    boolean isServerInvoice = true;
    private ImageView searchButton;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 18231, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lsy_order_activity_customer_service, R.color.pub_color_FFFFFF);
        initViews();
        showDefaultFragment();
    }

    @Override
    public void onNewIntent(Intent intent) {
        if (PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 18232, new Class[]{Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onNewIntent(intent);
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18233, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        orderInvoiceView = (TextView) findViewById(R.id.order_invoice);
        serverInvoiceView = (TextView) findViewById(R.id.server_invoice);
        backButton = (ImageView) findViewById(R.id.back_icon);
        searchButton = (ImageView) findViewById(R.id.head_iv_search);
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap is also ignored when ClickGuard.isFastClick reports true, so neither the
                // event nor the search page follows.
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 18238, new Class[]{View.class}, Void.TYPE).isSupported || ClickGuard.isFastClick()) {
                    return;
                }
                StatisticsHelper.clickEventByName(OrderTrackIds.CLICK_SEARCH);
                // Opens the wait-return search while the left tab is active and the refund-record
                // search otherwise, both with an empty keyword.
                if (isServerInvoice) {
                    //待处理
                    new OrderNavigator(PSCCustomerServiceActivity.this).openWaitReturnSearch("");
                } else {
                    //退款记录
                    new OrderNavigator(PSCCustomerServiceActivity.this).openRefundsRecordSearch("");
                }
            }
        });
        orderInvoiceView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 18239, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Acts only when the other tab is active, so tapping the tab already shown neither
                // logs a click nor rebuilds the fragment.
                if (!isServerInvoice) {
                    StatisticsHelper.clickEventByName(OrderTrackIds.CLICK_ORDER_INVOICE_TAB);
                    switchToOrderInvoice(true);
                }

            }
        });
        serverInvoiceView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 18240, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Mirrors the check above: switches only while the left tab is active.
                if (isServerInvoice) {
                    StatisticsHelper.clickEventByName(OrderTrackIds.CLICK_SERVER_INVOICE_TAB);
                    switchToServerInvoice(true);
                }

            }
        });
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 18241, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Back only closes this screen.
                finish();
            }
        });
    }

    /**
     * 显示默认的Fragment
     */
    private void showDefaultFragment() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18234, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        //默认显示待处理fragment
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        // Same transaction as switchToOrderInvoice, but without setting the flag or the tab style,
        // because isServerInvoice already starts as true.
        Fragment waitReturnFragment = new WaitReturnFragment();
        fragmentTransaction.replace(R.id.fragment_content, waitReturnFragment);
        fragmentTransaction.commit();
    }

    /**
     * 更新Tab选项的选中样式
     *
     * @param selectedLeft 是否选中左边的
     */
    private void updateTabStyle(boolean selectedLeft) {
        if (PatchProxy.proxy(new Object[]{new Byte(selectedLeft ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 18235, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The selected tab gets white text on the solid drawable; the other tab gets
        // pub_color_ff8a00 text on the empty drawable.
        if (selectedLeft) {
            orderInvoiceView.setTextColor(getResources().getColor(R.color.white));
            orderInvoiceView.setBackgroundResource(R.drawable.lsy_order_bg_btn_left_solid_radius_10px_ffc400);
            serverInvoiceView.setTextColor(getResources().getColor(R.color.pub_color_ff8a00));
            serverInvoiceView.setBackgroundResource(R.drawable.lsy_order_bg_btn_right_empty_radius_10px_ffc400);
        } else {
            orderInvoiceView.setTextColor(getResources().getColor(R.color.pub_color_ff8a00));
            orderInvoiceView.setBackgroundResource(R.drawable.lsy_order_bg_btn_left_empty_radius_10px_ffc400);
            serverInvoiceView.setTextColor(getResources().getColor(R.color.white));
            serverInvoiceView.setBackgroundResource(R.drawable.lsy_order_bg_btn_right_solid_radius_10px_ffc400);
        }
    }

    /**
     * 切换到订单小票
     */
    private void switchToOrderInvoice(boolean playAction) {
        if (PatchProxy.proxy(new Object[]{new Byte(playAction ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 18236, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        Fragment waitReturnFragment = new WaitReturnFragment();
        // replace removes whatever fragment is in fragment_content, so only one list is shown at a
        // time.
        fragmentTransaction.replace(R.id.fragment_content, waitReturnFragment);
        fragmentTransaction.commit();
        // Set together with the style so that the search button and the tab guards see the tab now
        // shown.
        isServerInvoice = true;
        updateTabStyle(true);
    }

    /**
     * 切换到服务小票
     */
    private void switchToServerInvoice(boolean playAction) {
        if (PatchProxy.proxy(new Object[]{new Byte(playAction ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 18237, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        Fragment serverInvoiceFragment = new ServerInvoiceFragment();
        fragmentTransaction.replace(R.id.fragment_content, serverInvoiceFragment);
        fragmentTransaction.commit();
        // False marks the right tab as active; the search button then opens the refund-record
        // search.
        isServerInvoice = false;
        updateTabStyle(false);

    }

    @Override
    public String getStatisticsTitle() {
        return "pageid:lsysh0055_pgcate:10009_pgtitle:个人中心-退换/售后_lsyshopid_roleid";
    }
}
