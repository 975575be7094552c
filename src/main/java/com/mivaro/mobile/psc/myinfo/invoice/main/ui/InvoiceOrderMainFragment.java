/*
 * Shows a two-page pager, with the invoice list on page 0 and the invoice records on page 1, under
 * two tab labels and an underline that slides between them. newInstance stores the starting choice
 * in the arguments. onCreateView finds the views, and setupViewPager then builds the pages, wires
 * the tab clicks and picks the first page. Whenever a page is selected, the listener records a
 * statistic, writes the page index into the static InvoiceMainConfig.flag and animates the
 * underline. The hosting activity reads that flag to decide which search screen to open.
 */
package com.mivaro.mobile.psc.myinfo.invoice.main.ui;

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

import com.mivaro.mobile.lsy.base.statistics.StatisticsReporter;
import com.mivaro.mobile.psc.BaseFragment;
import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.common.analytics.StatisticsIds;
import com.mivaro.mobile.psc.common.utils.GeneralUtils;
import com.mivaro.mobile.psc.myinfo.invoice.main.adapter.InvoicePagerAdapter;
import com.mivaro.mobile.psc.myinfo.invoice.main.config.InvoiceMainConfig;

import java.util.ArrayList;

/**
 * 发票主页（列表/记录）
 */
public class InvoiceOrderMainFragment extends BaseFragment {
    /**
     * The activity captured in onCreateView, used for the adapter and for measuring the screen
     * width.
     */
    private Context hostContext;
    private View tabLine;
    /**
     * A new animation replaces this one on each page selection.
     */
    private Animation slideAnimation;

    private TextView invoiceListTab,invoiceRecordTab;
    ViewPager viewPager;
    /**
     * When true, the pager starts on the list page (0); when false, on the record page (1).
     */
    private boolean isFirst;
    InvoicePagerAdapter pagerAdapter;
    /**
     * setupViewPager reads the argument bundle without a null check, so instances must be created
     * through this method.
     */
    public static InvoiceOrderMainFragment newInstance(boolean isFirst) {
        InvoiceOrderMainFragment orderMainFragment = new InvoiceOrderMainFragment();
        Bundle args = new Bundle();
        args.putBoolean("isFirst", isFirst);
        orderMainFragment.setArguments(args);
        return orderMainFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The view is not attached here because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.psc_fragment_invoice_ordermain, container,false);
        hostContext = getActivity();
        initViews(view);

        // Must follow initViews, since it uses the tab and pager fields that initViews assigns.
        setupViewPager();
        return view;
    }

    private void initViews(View view ) {
        tabLine = view.findViewById(R.id.view_line_tab);
        invoiceListTab = (TextView) view.findViewById(R.id.tv_invoice_list);
        invoiceRecordTab = (TextView) view.findViewById(R.id.tv_invoice_record);
        viewPager = (ViewPager) view.findViewById(R.id.invoice_main_viewpager);

    }


    private void setupViewPager() {
        Bundle bundle = getArguments();
        isFirst = bundle.getBoolean("isFirst");
        invoiceListTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(0);
            }
        });
        invoiceRecordTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(1);
            }
        });

        // The order of this list fixes the page indices, which must match the tab click targets
        // and the values written to flag.
        ArrayList<BaseFragment> fragments = new ArrayList<BaseFragment>();
        fragments.add(new InvoiceOrderListFragment());
        fragments.add(new InvoiceOrderRecordFragment());
        // The framework fragment gained getChildFragmentManager at API 17, which nests the pages
        // under this fragment; on older platforms the pages go into the manager this fragment
        // belongs to.
        if(Build.VERSION.SDK_INT>= 17){
            pagerAdapter = new InvoicePagerAdapter(hostContext,getChildFragmentManager(), fragments);
        }else{
            pagerAdapter = new InvoicePagerAdapter(hostContext, getFragmentManager(), fragments);
        }
        TabPageChangeListener pagerChangeListener = new TabPageChangeListener();
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(pagerChangeListener);
        // Set after the listener is attached, so onPageSelected fires, updates flag and moves the
        // tab line. Starting on page 0 fires nothing, so flag is set here directly.
        if(!isFirst){
            viewPager.setCurrentItem(1);
        }else{
            InvoiceMainConfig.flag = 0;
        }
    }

    private class TabPageChangeListener implements ViewPager.OnPageChangeListener{

        /**
         * Intentionally empty; only the final page selection matters here.
         */
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // Half the screen width is the underline's distance between the two tabs. For example,
            // on a 1080 px wide screen move is 540, so selecting page 1 animates from 0 to 540.
            int move = (GeneralUtils.getScreenDisplay(hostContext).widthPixels)/2;
            switch (position) {
                case 0:
                    StatisticsReporter.trackClick(StatisticsIds.ORDER_LIST_PAGE_SELECT);
                    InvoiceMainConfig.flag = 0;
                    slideAnimation = new TranslateAnimation(move, 0, 0, 0);
                    break;
                case 1:
                    StatisticsReporter.trackClick(StatisticsIds.ORDER_RECORD_PAGE_SELECT);
                    InvoiceMainConfig.flag = 1;
                    slideAnimation = new TranslateAnimation(0, move, 0, 0);
                    break;
            }
            slideAnimation.setDuration(150);
            // The animation does not move the view itself, so fill-after keeps the line drawn at
            // its end offset. Each new animation starts from an explicit position measured from
            // the layout position.
            slideAnimation.setFillAfter(true);
            tabLine.startAnimation(slideAnimation);

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }
}
