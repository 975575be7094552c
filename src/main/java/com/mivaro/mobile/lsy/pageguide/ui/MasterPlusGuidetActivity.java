/*
 * Shows a four-image walkthrough in a pager, with a control bar of "know", "last step" and "skip"
 * buttons. onCreate fills pageResIds first, then bindViews wires the buttons, then setupPager
 * builds one stretched ImageView per id, so the array must be set before setupPager reads it.
 * pageIndex is the shared cursor. onPageSelected copies the pager position into it and restyles
 * the bar. onClick moves it one step and asks the pager to follow, or closes the activity once the
 * step leaves the range 0 to pageResIds.length - 1.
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

public class MasterPlusGuidetActivity extends SuningLsyBaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {

    private NoScrollViewPager viewPager;
    private ImageView knowButton;
    private ImageView lastStepButton;
    private ImageView skipButton;

    private LinearLayout controlLayout;

    /**
     * Drawable ids, one per guide page in display order; the array's length sets both the page
     * count and the point where forward navigation ends.
     */
    private int[] pageResIds;
    /**
     * Index of the page currently shown; onPageSelected keeps it in step with the pager, and
     * onClick moves it ahead of the pager.
     */
    private int pageIndex = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lsy_guide_activity_minecraft);

        // Four pages, so the valid indices are 0 to 3, which match the explicit cases in
        // onPageSelected.
        pageResIds = new int[]{R.mipmap.lsy_guide_icon_mmaster_1, R.mipmap.lsy_guide_icon_mmaster_2,
                R.mipmap.lsy_guide_icon_mmaster_3, R.mipmap.lsy_guide_icon_mmaster_4};
        bindViews();

        setupPager();
    }

    private void bindViews() {
        viewPager = (NoScrollViewPager) findViewById(R.id.vp_minecraft);
        controlLayout = (LinearLayout) findViewById(R.id.lin_control);
        knowButton = (ImageView) findViewById(R.id.iv_know);
        lastStepButton = (ImageView) findViewById(R.id.iv_last_step);
        skipButton = (ImageView) findViewById(R.id.iv_skip);
        // The layout is shared with other guides, so the images of the three buttons are replaced
        // here with this guide's set.
        skipButton.setImageDrawable(getResources().getDrawable(R.mipmap.lsy_guide_icon_master_skip));
        lastStepButton.setImageDrawable(getResources().getDrawable(R.mipmap.lsy_guide_icon_master_last_step));
        knowButton.setImageDrawable(getResources().getDrawable(R.mipmap.lsy_guide_icon_master_know));
        knowButton.setOnClickListener(this);
        lastStepButton.setOnClickListener(this);
        skipButton.setOnClickListener(this);
    }

    private void setupPager() {
        List<ImageView> imageViews = new ArrayList<>();
        // FIT_XY stretches each image to fill the page, ignoring its aspect ratio.
        for (int i = 0; i < pageResIds.length; i++) {
            ImageView imageView = new ImageView(this);
            imageView.setImageResource(pageResIds[i]);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageViews.add(imageView);
        }

        // The adapter gets the prebuilt views plus the pager itself; the listener then lets every
        // page change restyle the controls.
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
        // Recorded first so a later button press steps from the page actually displayed, whatever
        // caused the change.
        pageIndex = position;
        RelativeLayout.LayoutParams layoutParams;
        switch (position) {
            case 0:
                // The first page has nothing to go back to, so the back button is removed from the
                // layout.
                lastStepButton.setVisibility(View.GONE);
                layoutParams = (RelativeLayout.LayoutParams) controlLayout.getLayoutParams();
                // In addRule, -1 is RelativeLayout.TRUE and 0 removes the rule, so this pins the
                // bar to the bottom and drops any top anchor, leaving only one vertical anchor
                // active.
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, -1);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);
                // Setting the params again makes the layout apply the changed rules.
                controlLayout.setLayoutParams(layoutParams);

                knowButton.setImageDrawable(getResources().getDrawable(R.mipmap.lsy_guide_icon_master_know));

                skipButton.setVisibility(View.VISIBLE);
                break;
            // Both middle pages show all three buttons with the bar at the bottom.
            case 1:
            case 2:
                lastStepButton.setVisibility(View.VISIBLE);
                layoutParams = (RelativeLayout.LayoutParams) controlLayout.getLayoutParams();
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, -1);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);
                controlLayout.setLayoutParams(layoutParams);

                knowButton.setImageDrawable(getResources().getDrawable(R.mipmap.lsy_guide_icon_master_know));

                skipButton.setVisibility(View.VISIBLE);
                break;
            case 3:
                lastStepButton.setVisibility(View.VISIBLE);
                layoutParams = (RelativeLayout.LayoutParams) controlLayout.getLayoutParams();
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, -1);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);
                controlLayout.setLayoutParams(layoutParams);

                // Last page (index 3): the forward button shows the finish image and skip is
                // removed, because the next "know" press closes the guide anyway.
                knowButton.setImageDrawable(getResources().getDrawable(R.mipmap.lsy_guide_icon_master_finish));
                skipButton.setVisibility(View.GONE);
                break;
            // Positions beyond 3 are outside this guide's four pages; they get the generic
            // controls.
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
            // Step first, then bound-check: from page 3, pageIndex becomes 4, and 4 < 4 fails, so
            // the guide finishes instead of asking the pager for a page that does not exist.
            pageIndex++;
            if (pageIndex < pageResIds.length) {
                viewPager.setCurrentItem(pageIndex);
            } else {
                finishGuide();
            }
        } else if (id == R.id.iv_last_step) {
            // Same pattern going back: from page 0 the index becomes -1, which closes the guide
            // instead of selecting an invalid page.
            pageIndex--;
            if (pageIndex >= 0) {
                viewPager.setCurrentItem(pageIndex);
            } else {
                finishGuide();
            }
        } else if (id == R.id.iv_skip) {
            // Skip closes the guide at once from any page.
            finishGuide();
        }
    }

    /**
     * Single exit point for all three buttons; it only finishes the activity.
     */
    private void finishGuide() {
        finish();
    }
}
