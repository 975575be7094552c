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

public class POSCar2MinecraftActivity extends SuningLsyBaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {

    private NoScrollViewPager viewPager;
    private ImageView knowButton;
    private ImageView lastStepButton;
    private ImageView skipButton;

    private LinearLayout controlLayout;

    /**
     * Holds layout ids rather than drawables; with one entry, index 0 is the only page and one
     * "know" press leads to finishing.
     */
    private int[] pageResIds;
    private int pageIndex = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lsy_guide_activity_minecraft);

        pageResIds = new int[]{R.layout.lsy_guide_pos_fun_car2_part};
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

        // The pager listener is not attached yet, so the first page's styling is applied by hand;
        // it touches only the control views bound just above.
        onPageSelected(0);
    }

    private void setupPager() {
        List<RelativeLayout> imageViews = new ArrayList<>();
        for (int i = 0; i < pageResIds.length; i++) {
            // Inflated with a null parent, so the root's layout params are not resolved against a
            // container; the cast requires each layout's root to be a RelativeLayout.
            RelativeLayout relativeLayout = (RelativeLayout) LayoutInflater.from(this).inflate(pageResIds[i], null);
            // tapping anywhere on the page closes the guide
            relativeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    POSCar2MinecraftActivity.this.finishGuide();
                }
            });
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
        switch (position) {
            case 0:
                // Back and skip are both removed, leaving only the forward button in the bar.
                lastStepButton.setVisibility(View.GONE);
                layoutParams = (RelativeLayout.LayoutParams) controlLayout.getLayoutParams();
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, -1);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);
                // The centering rule is cleared along with the top rule (0 removes a rule, -1 is
                // RelativeLayout.TRUE), so the bottom anchor alone places the bar.
                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, 0);
                controlLayout.setLayoutParams(layoutParams);

                knowButton.setImageDrawable(getResources().getDrawable(R.mipmap.lsy_guide_i_know));

                skipButton.setVisibility(View.GONE);
                break;
            default:
                // Other positions apply the current params again unchanged, keeping whatever
                // placement was last set.
                layoutParams = (RelativeLayout.LayoutParams) controlLayout.getLayoutParams();
                controlLayout.setLayoutParams(layoutParams);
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
            // From index 0 this becomes 1, which equals the page count, so the guide finishes.
            pageIndex++;
            if (pageIndex < pageResIds.length) {
                viewPager.setCurrentItem(pageIndex);
            } else {
                finishGuide();
            }
        } else if (id == R.id.iv_last_step) {
            // Going back from index 0 gives -1, which also finishes the guide.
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
     * Shared exit for the buttons and the page tap.
     */
    private void finishGuide() {
        finish();
    }
}
