/*
 * Shows the invoicing home screen as a two-page ViewPager: the order list page at position 0 and
 * the record page at position 1, topped by two tab labels and an indicator line. newInstance
 * stores a start flag in the arguments, onCreateView inflates the layout, initViews caches the
 * views, and setupViewPager then wires the tabs, adapter and page listener. Every page change logs
 * a statistics event, writes the index to InvoiceConfig.tabIndex and slides the indicator between
 * the two halves of the screen.
 */
package com.mivaro.mobile.lsy.sales.invoice.main.ui;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.lsy.base.BaseFragment;
import com.mivaro.mobile.lsy.base.statistics.StatisticsHelper;
import com.mivaro.mobile.lsy.sales.R;
import com.mivaro.mobile.lsy.sales.common.constants.StatisticsConstants;
import com.mivaro.mobile.psc.common.utils.GeneralUtils;
import com.mivaro.mobile.lsy.sales.invoice.main.config.InvoiceConfig;
import com.mivaro.mobile.lsy.sales.invoice.main.adapter.InvoiceMainPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 开票首页
 */
public class InvoiceMainFragment extends BaseFragment {
    /**
     * Consulted by each PatchProxy.proxy call in the outer class; when the proxy reports
     * isSupported, its result is used and the method body is skipped. The listeners carry their
     * own patchRedirect.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    ViewPager viewPager;
    InvoiceMainPagerAdapter pagerAdapter;
    /**
     * Read from the arguments in setupViewPager; false opens the record page first.
     */
    private boolean isFirst;
    /**
     * Activity captured in onCreateView; the adapter and the screen-width lookup in onPageSelected
     * both use it.
     */
    private Context context;
    /**
     * Rebuilt on each page selection, so it holds the animation for the most recent switch.
     */
    private Animation indicatorAnimation;
    private TextView invoiceListTab;
    private TextView invoiceRecordTab;
    private View tabIndicator;

    /**
     * The "isFirst" key must match the one setupViewPager reads back.
     */
    public static InvoiceMainFragment newInstance(boolean isFirst) {
        // The boolean is passed to PatchProxy boxed as a Byte holding 1 or 0.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Byte(isFirst ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 21230, new Class[]{boolean.class}, InvoiceMainFragment.class);
        if (proxy.isSupported) {
            return (InvoiceMainFragment) proxy.result;
        }
        InvoiceMainFragment fragment = new InvoiceMainFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isFirst", isFirst);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 21231, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        // The inflated view is not attached to the container here because the fragment manager
        // adds the returned view itself.
        View invoice = inflater.inflate(R.layout.lsy_sales_fragment_invoice_ordermain, container, false);
        // Must be set before setupViewPager, which passes it to the adapter.
        context = getActivity();
        // initViews has to run first because the listeners and the adapter setup use the fields it
        // fills.
        initViews(invoice);
        setupViewPager();
        return invoice;
    }

    private void initViews(View invoice) {
        if (PatchProxy.proxy(new Object[]{invoice}, this, changeQuickRedirect, false, 21232, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        tabIndicator = invoice.findViewById(R.id.view_line_tab);
        invoiceListTab = invoice.findViewById(R.id.tv_invoice_list);
        invoiceRecordTab = invoice.findViewById(R.id.tv_invoice_record);
        viewPager = invoice.findViewById(R.id.invoice_main_viewpager);
    }

    private void setupViewPager() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21233, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Assumes arguments exist, as newInstance sets them.
        isFirst = getArguments().getBoolean("isFirst");
        invoiceListTab.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 21234, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Tab indices match the order in which the page fragments are added below.
                viewPager.setCurrentItem(0);
            }
        });

        invoiceRecordTab.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 21235, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                viewPager.setCurrentItem(1);
            }
        });

        // List order fixes the page positions: list page at 0, record page at 1.
        ArrayList<BaseFragment> fragments = new ArrayList<>();
        fragments.add(new InvoiceOrderMainFragment());
        fragments.add(new InvoiceOrderRecordFragment());

        // From API level 17 the child fragment manager is used; older versions fall back to the
        // activity-level manager.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            pagerAdapter = new InvoiceMainPagerAdapter(context, getChildFragmentManager(), fragments);
        } else {
            pagerAdapter = new InvoiceMainPagerAdapter(context, getFragmentManager(), fragments);
        }

        final TabPageChangeListener changeListener = new TabPageChangeListener();
        viewPager.setAdapter(pagerAdapter);
        // The listener is attached before the start page is chosen so that the jump below reaches
        // onPageSelected.
        viewPager.setOnPageChangeListener(changeListener);
        // Selecting page 1 fires onPageSelected, which logs the event, sets tabIndex and moves the
        // indicator. When isFirst is true, page 0 stays selected without a callback.
        if (!isFirst) {
            viewPager.setCurrentItem(1);
        }
    }

    private class TabPageChangeListener implements ViewPager.OnPageChangeListener {
        public static ChangeQuickRedirect patchRedirect;

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageSelected(int position) {
            if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, patchRedirect, false, 21236, new Class[]{int.class}, Void.TYPE).isSupported) {
                return;
            }
            // Half the screen width is the distance between the two tab slots; on a
            // 1080-pixel-wide screen the indicator moves 540 pixels.
            int width = GeneralUtils.getScreenDisplay(context).widthPixels / 2;
            switch (position) {
                case 0:
                    StatisticsHelper.clickEventByName(StatisticsConstants.INVOICE_LIST_TAB_CLICK);
                    InvoiceConfig.tabIndex = 0;
                    // Slides from the right half back to the starting offset.
                    indicatorAnimation = new TranslateAnimation(width, 0, 0, 0);
                    break;
                case 1:
                    StatisticsHelper.clickEventByName(StatisticsConstants.INVOICE_RECORD_TAB_CLICK);
                    InvoiceConfig.tabIndex = 1;
                    indicatorAnimation = new TranslateAnimation(0, width, 0, 0);
                    break;
                // Only two pages exist, so no other position occurs.
                default:
                    break;
            }
            indicatorAnimation.setDuration(150);
            // fillAfter keeps the indicator at its end offset, because the animation alone does
            // not change its layout position.
            indicatorAnimation.setFillAfter(true);
            tabIndicator.startAnimation(indicatorAnimation);
        }
    }

}
