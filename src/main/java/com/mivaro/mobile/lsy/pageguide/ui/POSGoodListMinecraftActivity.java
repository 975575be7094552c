package com.mivaro.mobile.lsy.pageguide.ui;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.base.customview.NoScrollViewPager;
import com.mivaro.mobile.lsy.pageguide.R;
import com.mivaro.mobile.lsy.pageguide.adapter.LayoutPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品列表引导
 */
public class POSGoodListMinecraftActivity extends SuningLsyBaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {

    private NoScrollViewPager viewPager;
    private ImageView knowButton;
    private ImageView lastStepButton;
    private ImageView skipButton;

    private LinearLayout controlLayout;

    /**
     * One layout id, so index 0 is the only page and the first "know" press ends the guide.
     */
    private int[] pageResIds;
    private int pageIndex = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lsy_guide_activity_minecraft);

        pageResIds = new int[]{R.layout.lsy_guide_pos_fun_goods_list_part};
        bindViews();

        setupPager();
    }

    private void bindViews() {
        viewPager = (NoScrollViewPager) findViewById(R.id.vp_minecraft);
        controlLayout = (LinearLayout) findViewById(R.id.lin_control);
        knowButton = (ImageView) findViewById(R.id.iv_know);
        lastStepButton = (ImageView) findViewById(R.id.iv_last_step);
        skipButton = (ImageView) findViewById(R.id.iv_skip);
        knowButton.setOnClickListener(this);
        lastStepButton.setOnClickListener(this);
        // No button images are set here; the layout supplies them until onPageSelected replaces
        // the forward image.
        skipButton.setOnClickListener(this);
    }

    private void setupPager() {
        List<RelativeLayout> imageViews = new ArrayList<>();
        for (int i = 0; i < pageResIds.length; i++) {
            // Null parent and a RelativeLayout cast: the layout's root must be a RelativeLayout.
            RelativeLayout relativeLayout = (RelativeLayout) LayoutInflater.from(this).inflate(pageResIds[i], null);
            imageViews.add(relativeLayout);
        }

        LayoutPagerAdapter layoutPagerAdapter = new LayoutPagerAdapter(imageViews, viewPager);

        viewPager.addOnPageChangeListener(this);
        viewPager.setAdapter(layoutPagerAdapter);

        // Called once the views and adapter exist, so the bar is styled from the start.
        onPageSelected(0);

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        pageIndex = position;
        RelativeLayout.LayoutParams layoutParams;
        // With only a default branch, every position gets the same styling.
        switch (position) {
            default:
                lastStepButton.setVisibility(View.GONE);
                layoutParams = (RelativeLayout.LayoutParams) controlLayout.getLayoutParams();
                // Pins the bar to the bottom (-1 is RelativeLayout.TRUE) and clears the top and
                // centering rules (0), so only the bottom anchor applies.
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, -1);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);
                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, 0);
                controlLayout.setLayoutParams(layoutParams);

                knowButton.setImageDrawable(getResources().getDrawable(R.mipmap.lsy_guide_i_know));

                skipButton.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_know) {
            // From 0 this becomes 1, which is not below the array length of 1, so the guide
            // finishes.
            pageIndex++;
            if (pageIndex < pageResIds.length) {
                viewPager.setCurrentItem(pageIndex);
            } else {
                finishGuide();
            }
        } else if (id == R.id.iv_last_step) {
            // From 0 this becomes -1, which also finishes the guide.
            pageIndex--;
            if (pageIndex >= 0) {
                viewPager.setCurrentItem(pageIndex);
            } else {
                finishGuide();
            }
        } else if (id == R.id.iv_skip) {
            finishGuide();
        }
    }

    /**
     * Shared exit for all buttons.
     */
    private void finishGuide() {
        finish();
    }
}
