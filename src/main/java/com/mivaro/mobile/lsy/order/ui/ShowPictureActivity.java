/*
 * Shows a swipeable set of images from the "picurls" list extra, starting at the "picPosition"
 * extra, with an index label such as "3/5". The activity finishes at once if there is no intent or
 * if the list check fails. pageCount is set once from the list size, and updateIndex reads it to
 * build the label each time the pager reports scrolling.
 */
package com.mivaro.mobile.lsy.order.ui;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.base.util.CollectionUtils;
import com.mivaro.mobile.lsy.order.R;
import com.mivaro.mobile.lsy.order.adapter.ImagePagerAdapter2;

import java.util.ArrayList;

public class ShowPictureActivity extends SuningLsyBaseActivity implements ViewPager.OnPageChangeListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    private ViewPager viewPager;
    private TextView indexText;

    /**
     * Stays 0 until initViews has a usable list, and is the denominator of the index label.
     */
    private int pageCount = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 18367, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lsy_order_show_picture);
        initBar(false);
        initViews();
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18368, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The back icon simply closes the viewer.
        findViewById(R.id.rl_back_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 18371, new Class[]{View.class}, Void.TYPE).isSupported) {
                    finish();
                }
            }
        });
        indexText = (TextView) findViewById(R.id.tv_index);
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        if (getIntent() != null) {
            // Defaults to the first image when the extra is absent.
            int position = getIntent().getIntExtra("picPosition", 0);
            ArrayList<String> picurls = getIntent().getStringArrayListExtra("picurls");
            if (CollectionUtils.isNotEmpty(picurls)) {
                ImagePagerAdapter2 adapter2 = new ImagePagerAdapter2(getApplicationContext(), picurls);
                viewPager.setAdapter(adapter2);
                // The listener is registered before the jump to the starting page; the label is
                // then set directly, so it is correct before any scroll event arrives.
                viewPager.setOnPageChangeListener(this);
                viewPager.setCurrentItem(position);
                pageCount = picurls.size();
                // Example: with position 2 and five URLs, pageCount is 5 and the label reads
                // "3/5".
                updateIndex(position);
            } else {
                finish();
            }
        } else {
            finish();
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (!PatchProxy.proxy(new Object[]{position, positionOffset, positionOffsetPixels}, this, changeQuickRedirect, false, 18369, new Class[]{Integer.TYPE, Float.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            // Updated while scrolling rather than on selection. The pager's current item is shown
            // rather than the left-edge position, so the label follows the page actually displayed.
            updateIndex(viewPager.getCurrentItem());
        }
    }

    /**
     * Required by OnPageChangeListener; the label is updated from onPageScrolled instead.
     */
    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    private void updateIndex(int position) {
        if (PatchProxy.proxy(new Object[]{position}, this, changeQuickRedirect, false, 18370, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        int count = pageCount;
        // Positions are zero-based, so one is added for display; the index and the count are
        // joined with a slash.
        indexText.setText((position + 1) + "/" + count);
    }
}
