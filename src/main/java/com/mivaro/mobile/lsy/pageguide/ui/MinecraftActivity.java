/*
 * Runs a six-image walkthrough in a pager whose control bar moves between the bottom and the top
 * of the screen depending on the page. onCreate sets pageResIds, binds the buttons with this
 * activity as their click listener, and then builds one stretched ImageView per image. The array
 * must be filled before setupPager reads it. onPageSelected copies the shown position into
 * pageIndex and restyles the bar. onClick steps pageIndex forward or back and lets the pager
 * follow, finishing the activity when the step leaves 0 to 5.
 */
package com.mivaro.mobile.lsy.pageguide.ui;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.base.customview.NoScrollViewPager;
import com.mivaro.mobile.lsy.pageguide.R;
import com.mivaro.mobile.lsy.pageguide.adapter.ImagePagerAdapter2;

import java.util.ArrayList;
import java.util.List;

public class MinecraftActivity extends SuningLsyBaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {

    private NoScrollViewPager viewPager;
    private ImageView knowButton;
    private ImageView lastStepButton;
    private ImageView skipButton;

    private LinearLayout controlLayout;

    /**
     * Image ids in page order; the six entries give indices 0 to 5, which the cases in
     * onPageSelected rely on.
     */
    private int[] pageResIds;
    /**
     * Cursor shared by onPageSelected, which sets it from the pager, and onClick, which advances
     * it before moving the pager.
     */
    private int pageIndex = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lsy_guide_activity_minecraft);

        pageResIds = new int[]{R.mipmap.lsy_guide_icon_minecraft_1, R.mipmap.lsy_guide_icon_minecraft_2, R.mipmap.lsy_guide_icon_minecraft_3,
                R.mipmap.lsy_guide_icon_minecraft_4, R.mipmap.lsy_guide_icon_minecraft_5, R.mipmap.lsy_guide_icon_minecraft_6};
        bindViews();

        setupPager();
    }

    private void bindViews() {
        viewPager = (NoScrollViewPager) findViewById(R.id.vp_minecraft);
        controlLayout = (LinearLayout) findViewById(R.id.lin_control);
        knowButton = (ImageView) findViewById(R.id.iv_know);
        lastStepButton = (ImageView) findViewById(R.id.iv_last_step);
        skipButton = (ImageView) findViewById(R.id.iv_skip);
        // The button images come from the layout itself; this method only attaches the listeners.
        knowButton.setOnClickListener(this);
        lastStepButton.setOnClickListener(this);
        skipButton.setOnClickListener(this);
    }

    private void setupPager() {
        List<ImageView> imageViews = new ArrayList<>();
        // One ImageView per id, scaled with FIT_XY so it fills the page even if that distorts the
        // image.
        for (int i = 0; i < pageResIds.length; i++) {
            ImageView imageView = new ImageView(this);
            imageView.setImageResource(pageResIds[i]);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageViews.add(imageView);
        }

        ImagePagerAdapter2 imagePagerAdapter = new ImagePagerAdapter2(imageViews, viewPager);
        viewPager.setAdapter(imagePagerAdapter);
        viewPager.addOnPageChangeListener(this);
    }

    @Override
    public String getStatisticsTitle() {
        return "";
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Recorded first so button presses continue from the page actually displayed.
        pageIndex = position;
        RelativeLayout.LayoutParams layoutParams;
        switch (position) {
            case 0:
                // Page 0 has no previous page, so the back button is hidden and takes no space.
                lastStepButton.setVisibility(View.GONE);
                layoutParams = (RelativeLayout.LayoutParams) controlLayout.getLayoutParams();
                // -1 is RelativeLayout.TRUE and 0 removes a rule: the bar is anchored to the
                // parent's bottom and any earlier top anchor is cleared, which matters when coming
                // back from page 2 or 3.
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, -1);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);
                controlLayout.setLayoutParams(layoutParams);

                knowButton.setImageDrawable(getResources().getDrawable(R.mipmap.lsy_guide_icon_minecraft_know));

                skipButton.setVisibility(View.VISIBLE);
                break;
            case 2:
            case 3:
                lastStepButton.setVisibility(View.VISIBLE);
                layoutParams = (RelativeLayout.LayoutParams) controlLayout.getLayoutParams();
                // these pages show the controls at the top
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, -1);
                // The bottom rule must be cleared too; otherwise the bottom anchor set on other
                // pages would stay alongside the new top anchor.
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
                controlLayout.setLayoutParams(layoutParams);

                knowButton.setImageDrawable(getResources().getDrawable(R.mipmap.lsy_guide_icon_minecraft_know));

                skipButton.setVisibility(View.VISIBLE);
                break;
            // Last page (index 5): the forward button shows the finish image, and the next press
            // turns 5 into 6, which fails 6 < 6 and closes the guide.
            case 5:
                lastStepButton.setVisibility(View.VISIBLE);
                layoutParams = (RelativeLayout.LayoutParams) controlLayout.getLayoutParams();
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, -1);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);
                controlLayout.setLayoutParams(layoutParams);

                knowButton.setImageDrawable(getResources().getDrawable(R.mipmap.lsy_guide_icon_minecraft_finish));
                // INVISIBLE rather than GONE keeps skip's space in the bar, so the other buttons
                // do not shift on the last page.
                skipButton.setVisibility(View.INVISIBLE);
                break;
            // Pages 1 and 4 land here: bar at the bottom, with back and skip visible.
            default:
                lastStepButton.setVisibility(View.VISIBLE);
                layoutParams = (RelativeLayout.LayoutParams) controlLayout.getLayoutParams();
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, -1);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);
                controlLayout.setLayoutParams(layoutParams);

                knowButton.setImageDrawable(getResources().getDrawable(R.mipmap.lsy_guide_icon_minecraft_know));
                skipButton.setVisibility(View.VISIBLE);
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
            // Increment, then check: from index 5 the value 6 is out of range and the guide
            // finishes; otherwise the pager moves and onPageSelected confirms the index.
            pageIndex++;
            if (pageIndex < pageResIds.length) {
                viewPager.setCurrentItem(pageIndex);
            } else {
                finishGuide();
            }
        } else if (id == R.id.iv_last_step) {
            // From index 0 this gives -1, which finishes the guide.
            pageIndex--;
            if (pageIndex >= 0) {
                viewPager.setCurrentItem(pageIndex);
            } else {
                finishGuide();
            }
        } else if (id == R.id.iv_skip) {
            // Skip ends the guide from any page.
            finishGuide();
        }
    }

    /**
     * Common exit used by every button; it only finishes the activity.
     */
    private void finishGuide() {
        finish();
    }
}
