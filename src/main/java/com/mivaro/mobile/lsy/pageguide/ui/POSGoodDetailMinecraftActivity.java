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
 * 商品详情引导
 */
public class POSGoodDetailMinecraftActivity extends SuningLsyBaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {

    private NoScrollViewPager viewPager;
    private ImageView knowButton;
    private ImageView lastStepButton;
    private ImageView skipButton;

    private LinearLayout controlLayout;

    /**
     * Two layout ids, giving indices 0 and 1.
     */
    private int[] pageResIds;
    private int pageIndex = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lsy_guide_activity_minecraft);

        pageResIds = new int[]{R.layout.lsy_guide_pos_fun_goods_detail_part, R.layout.lsy_guide_pos_fun_goods_detail_part2};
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
        skipButton.setOnClickListener(this);

        // Styles the bar before the pager exists; this order works because onPageSelected uses
        // only the views bound above.
        onPageSelected(0);
    }

    private void setupPager() {
        List<RelativeLayout> imageViews = new ArrayList<>();
        for (int i = 0; i < pageResIds.length; i++) {
            // Inflated without a parent; the cast requires each layout's root to be a
            // RelativeLayout.
            RelativeLayout relativeLayout = (RelativeLayout) LayoutInflater.from(this).inflate(pageResIds[i], null);
            imageViews.add(relativeLayout);
        }

        LayoutPagerAdapter layoutPagerAdapter = new LayoutPagerAdapter(imageViews, viewPager);
        viewPager.addOnPageChangeListener(this);
        viewPager.setAdapter(layoutPagerAdapter);

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        pageIndex = position;
        RelativeLayout.LayoutParams layoutParams;
        // Every page gets the same styling, so the position only updates the cursor.
        lastStepButton.setVisibility(View.GONE);
        layoutParams = (RelativeLayout.LayoutParams) controlLayout.getLayoutParams();
        // Both vertical anchors are cleared (0) and centering is set (-1, RelativeLayout.TRUE), so
        // the bar sits in the middle instead of at an edge.
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
        controlLayout.setLayoutParams(layoutParams);

        knowButton.setImageDrawable(getResources().getDrawable(R.mipmap.lsy_guide_i_know));
        skipButton.setVisibility(View.GONE);

    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_know) {
            // From page 0 the index becomes 1 and the pager moves; from page 1 it becomes 2, which
            // fails 2 < 2, and the guide finishes.
            pageIndex++;
            if (pageIndex < pageResIds.length) {
                viewPager.setCurrentItem(pageIndex);
            } else {
                finishGuide();
            }
        } else if (id == R.id.iv_last_step) {
            // From index 0 this becomes -1 and closes the guide.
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
     * Common exit for all buttons.
     */
    private void finishGuide() {
        finish();
    }
}
