/*
 * Hosts two tabs in a ViewPager: page 0 is InvoiceServiceListFragment and page 1 is
 * InvoiceServiceMainFragment, each with a tab label and a shared indicator line under the labels.
 * Tapping a label selects its page, and each page change slides the indicator by half the screen
 * width. newInstance stores the isFirst argument that setupViews reads; when it is false, the
 * pager opens on page 1.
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

import com.mivaro.mobile.psc.BaseFragment;
import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.common.utils.GeneralUtils;
import com.mivaro.mobile.psc.myinfo.invoice.main.adapter.InvoicePagerAdapter;

import java.util.ArrayList;

public class ServerInvoiceMainFragment extends BaseFragment
{
    private Context context;
    private TextView listTab;
    private TextView recordTab;
    ViewPager viewPager;
    private View indicatorLine;
    private Animation indicatorAnimation;
    private boolean isFirst;
    InvoicePagerAdapter pagerAdapter;

    public static ServerInvoiceMainFragment newInstance(boolean isStartFromDetail)
    {
        ServerInvoiceMainFragment fragment = new ServerInvoiceMainFragment();
        Bundle arg = new Bundle();
        arg.putBoolean("isFirst", isStartFromDetail);
        fragment.setArguments(arg);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View layout = inflater.inflate(R.layout.psc_fragment_invoice_ordermain, container, false);
        // Assigned before setupViews, which passes it to the pager adapter and the page listener.
        this.context = this.getActivity();
        initViews(layout);
        setupViews();
        return layout;
    }

    private void initViews(View layout)
    {
        indicatorLine = layout.findViewById(R.id.view_line_tab);
        listTab = (TextView) layout.findViewById(R.id.tv_invoice_list);
        recordTab = (TextView) layout.findViewById(R.id.tv_invoice_record);
        viewPager = (ViewPager) layout.findViewById(R.id.invoice_main_viewpager);
    }

    private void setupViews()
    {
        // Needs the arguments Bundle that newInstance sets, so the fragment has to be created
        // through it.
        isFirst = getArguments().getBoolean("isFirst");
        listTab.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                viewPager.setCurrentItem(0);
            }
        });
        recordTab.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                viewPager.setCurrentItem(1);
            }
        });
        ArrayList<BaseFragment> fragments = new ArrayList<>();
        fragments.add(new InvoiceServiceListFragment());
        fragments.add(new InvoiceServiceMainFragment());
        // On API 17 and above the pages go into the child fragment manager; below that,
        // getFragmentManager is used.
        if(Build.VERSION.SDK_INT >= 17)
        {
            pagerAdapter = new InvoicePagerAdapter(context, getChildFragmentManager(), fragments);
        }else
        {
            pagerAdapter = new InvoicePagerAdapter(context, getFragmentManager(), fragments);
        }
        PageChangeListener pageListener = new PageChangeListener();
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(pageListener);
        // The listener is attached before the jump to page 1, so that jump also slides the
        // indicator.
        if(!isFirst)
        {
            viewPager.setCurrentItem(1);
        }
    }

    private class PageChangeListener implements ViewPager.OnPageChangeListener
    {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
        {
        }

        @Override
        public void onPageScrollStateChanged(int state)
        {
        }

        @Override
        public void onPageSelected(int position)
        {
            // Half the screen width, one tab slot; on a 1080-pixel screen the line moves between x
            // 0 and 540.
            int screenWidth = GeneralUtils.getScreenDisplay(context).widthPixels / 2;
            switch (position)
            {
                case 0:
                    indicatorAnimation = new TranslateAnimation(screenWidth, 0f, 0f, 0f);
                    break;
                case 1:
                    indicatorAnimation = new TranslateAnimation(0f, screenWidth, 0f, 0f);
                    break;
                default:
                    break;
            }
            indicatorAnimation.setDuration(150);// 动画持续时间（150毫秒）
            // Fill-after holds the line at the animation's end position, because the view itself
            // is never moved.
            indicatorAnimation.setFillAfter(true);
            indicatorLine.startAnimation(indicatorAnimation);//开始动画
        }
    }
}
