/*
 * Hosts two invoice pages in a ViewPager, an InvoiceServiceListFragment at index 0 and an
 * InvoiceRecordFragment at index 1, under two text tabs and a sliding indicator line. onCreateView
 * inflates the layout, then bindViews stores the views, and only then can setupViews use them.
 * setupViews wires each tab click to its page index, builds the adapter and picks the start page
 * from the "isFirst" argument that newInstance stored. Each page selection moves the indicator by
 * half the screen width. Every method first asks PatchProxy.proxy, and when the result reports
 * isSupported, that result replaces the method body.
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
import com.mivaro.mobile.lsy.sales.R;
import com.mivaro.mobile.psc.common.utils.GeneralUtils;
import com.mivaro.mobile.lsy.sales.invoice.main.adapter.InvoiceMainPagerAdapter;

import java.util.ArrayList;

/**
 * 发票主界面fragment
 */
public class InvoiceMainFragment2 extends BaseFragment {

    public static ChangeQuickRedirect changeQuickRedirect;

    private Context context;
    /**
     * 发票服务,历史记录tab,横条指示图片
     */
    private View lineView;
    private TextView listTab, recordTab;
    ViewPager pager;
    InvoiceMainPagerAdapter pagerAdapter;
    private Animation indicatorAnimation;
    //false 时默认显示第二页
    private boolean isFirst;

    /**
     * Puts the flag in the arguments Bundle under "isFirst", where setupViews reads it back; a
     * fragment built without this factory has no such arguments for setupViews to read.
     */
    public static InvoiceMainFragment2 newInstance(boolean isFirst) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(isFirst ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 21303, new Class[]{Boolean.TYPE}, InvoiceMainFragment2.class);
        if (result.isSupported) {
            return (InvoiceMainFragment2) result.result;
        }
        InvoiceMainFragment2 view = new InvoiceMainFragment2();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isFirst", isFirst);
        view.setArguments(bundle);
        return view;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 21304, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        // The context must be set before setupViews, because the pager adapter and the indicator
        // width calculation both use it.
        View view = inflater.inflate(R.layout.lsy_sales_fragment_invoice_ordermain, container, false);
        context = getActivity();
        bindViews(view);
        setupViews();
        return view;
    }


    private void bindViews(View view) {
        if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 21305, new Class[]{View.class}, Void.TYPE).isSupported) {
            lineView = view.findViewById(R.id.view_line_tab);
            listTab = (TextView) view.findViewById(R.id.tv_invoice_list);
            recordTab = (TextView) view.findViewById(R.id.tv_invoice_record);
            pager = (ViewPager) view.findViewById(R.id.invoice_main_viewpager);
        }

    }


    private void setupViews() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21306, new Class[0], Void.TYPE).isSupported) {
            // True leaves the pager on index 0; false makes it open on the record page further
            // down.
            isFirst = getArguments().getBoolean("isFirst");
            listTab.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void onClick(View v) {
                    if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 21307, new Class[]{View.class}, Void.TYPE).isSupported) {
                        // Index 0 is the service list, the first entry added to mList below.
                        pager.setCurrentItem(0);
                    }
                }
            });
            recordTab.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void onClick(View v) {
                    if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 21308, new Class[]{View.class}, Void.TYPE).isSupported) {
                        pager.setCurrentItem(1);
                    }
                }
            });
            // The order of this list fixes the page indices that the tabs and onPageSelected rely
            // on: 0 is the service list and 1 is the record list.
            ArrayList<BaseFragment> mList = new ArrayList<>();
            mList.add(new InvoiceServiceListFragment());
            mList.add(new InvoiceRecordFragment());
            // On API 17 (JELLY_BEAN_MR1) and above the pages are managed by this fragment's child
            // manager; below that, the fragment manager this fragment belongs to is used instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                pagerAdapter = new InvoiceMainPagerAdapter(context, getChildFragmentManager(), mList);
            } else {
                pagerAdapter = new InvoiceMainPagerAdapter(context, getFragmentManager(), mList);
            }
            TabPageChangeListener pageChangeListener = new TabPageChangeListener();
            // The adapter is set before setCurrentItem(1), so the pager already has two pages when
            // it is asked to move to index 1.
            pager.setAdapter(pagerAdapter);
            pager.setOnPageChangeListener(pageChangeListener);
            if (!isFirst) {
                pager.setCurrentItem(1);
            }
        }
    }

    /**
     * Pager页面改变监听
     */
    private class TabPageChangeListener implements ViewPager.OnPageChangeListener {

        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onPageScrolled(int position, float positionOffset,
                                   int positionOffsetPixels) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageSelected(int position) {
            if (!PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 21309, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                // Each tab takes half the screen, so the indicator travels half the width; on a
                // 1080 px wide screen QWidth is 540, page 1 slides the line from 0 to 540 and page
                // 0 slides it from 540 back to 0.
                int QWidth = (GeneralUtils.getScreenDisplay(context)).widthPixels / 2;
                switch (position) {
                    case 0:
                        indicatorAnimation = new TranslateAnimation(QWidth, 0, 0, 0);
                        break;
                    case 1:
                        indicatorAnimation = new TranslateAnimation(0, QWidth, 0, 0);
                        break;
                    default:
                        break;
                }
                indicatorAnimation.setDuration(150);
                // Fill-after keeps the line at its end offset after the 150 ms animation, so it
                // stays under the selected tab.
                indicatorAnimation.setFillAfter(true);
                lineView.startAnimation(indicatorAnimation);
            }
        }
    }

}
