/*
 * Shows a six-page image guide in a pager and steps through it with on-screen buttons, keeping
 * currentPage in step with the pager. initData builds one full-size ImageView per drawable, hands
 * them to ImagePagerAdapter and registers this activity for page changes. onPageSelected then
 * restyles the control bar for the new page, and onClick moves forward, moves back or ends the
 * guide. finishGuide closes the activity, first opening the main tab when the intent's
 * new_hand_form extra equals the escaped string constant.
 */
package com.mivaro.mobile.psc.myinfo.minecraft.ui;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.mivaro.mobile.psc.AppNavigator;
import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.SuningActivity;
import com.mivaro.mobile.lsy.base.customview.NoScrollViewPager;
import com.mivaro.mobile.psc.myinfo.minecraft.adapter.ImagePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class MinecraftActivity extends SuningActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {

    private NoScrollViewPager viewPager;
    private ImageView knowButton, lastStepButton, skipButton;
    private LinearLayout controlLayout;
    private List<ImageView> imageViews;
    private List<Integer> imageResIds;
    /**
     * Index of the page on screen. onPageSelected sets it, and the buttons move it before telling
     * the pager to go there.
     */
    private int currentPage = 0;
    private int imageCount;
    /**
     * Default value compared in finishGuide. initData overwrites it from the intent, and a missing
     * extra leaves it null, which skips opening the main tab.
     */
    private String newHandForm = "\u767b\u5f55\u9875";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_minecraft);
        // Views must be looked up first, because initData passes viewPager to the adapter.
        initViews();
        initData();
    }

    private void initViews() {
        viewPager = (NoScrollViewPager) findViewById(R.id.vp_minecraft);
        controlLayout = (LinearLayout) findViewById(R.id.lin_control);
        knowButton = (ImageView) findViewById(R.id.iv_know);
        lastStepButton = (ImageView) findViewById(R.id.iv_last_step);
        skipButton = (ImageView) findViewById(R.id.iv_skip);
        knowButton.setOnClickListener(this);
        lastStepButton.setOnClickListener(this);
        skipButton.setOnClickListener(this);
    }

    private void initData() {
        if (getIntent() != null) {
            newHandForm = getIntent().getStringExtra("new_hand_form");
        }
        imageViews = new ArrayList<>();
        imageResIds = new ArrayList<>();
        // 如果改动了下面长度，记得改 onPageSelected(int position)
        imageResIds.add(R.mipmap.icon_minecraft_1);
        imageResIds.add(R.mipmap.icon_minecraft_2_1);
        imageResIds.add(R.mipmap.icon_minecraft_3);
        imageResIds.add(R.mipmap.icon_minecraft_4);
        imageResIds.add(R.mipmap.icon_minecraft_5);
        imageResIds.add(R.mipmap.icon_minecraft_6);

        // imageCount bounds the forward button in onClick. With six images the last index is 5,
        // which onPageSelected treats as the final page.
        imageCount = imageResIds.size();
        for (int i = 0; i < imageCount; i++) {
            ImageView imageView = new ImageView(this);
            imageView.setImageResource(imageResIds.get(i));
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageViews.add(imageView);
        }
        ImagePagerAdapter adapter = new ImagePagerAdapter(imageViews, viewPager);
        viewPager.setAdapter(adapter);
        // Registered after setAdapter, so later page changes restyle the control bar.
        viewPager.addOnPageChangeListener(this);
    }

    @Override
    public String getPagerStatistics() {
        return "";
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        currentPage = position;
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)controlLayout.getLayoutParams();
        switch (position) {
            case 0 :
                lastStepButton.setVisibility(View.GONE);
                // Passing 0 clears the opposite alignment rule, so the bar is never pinned to top
                // and bottom at once.
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                params.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);
                knowButton.setImageDrawable(getResources().getDrawable(R.drawable.icon_minecraft_know));
                skipButton.setVisibility(View.VISIBLE);
                break;
            case 3:
                lastStepButton.setVisibility(View.VISIBLE);
                params.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
                knowButton.setImageDrawable(getResources().getDrawable(R.drawable.icon_minecraft_know));
                skipButton.setVisibility(View.VISIBLE);
                break;
            case 5:
                lastStepButton.setVisibility(View.VISIBLE);
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                params.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);
                knowButton.setImageDrawable(getResources().getDrawable(R.drawable.icon_minecraft_finish));
                skipButton.setVisibility(View.INVISIBLE);
                break;
            default:
                lastStepButton.setVisibility(View.VISIBLE);
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                params.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);
                knowButton.setImageDrawable(getResources().getDrawable(R.drawable.icon_minecraft_know));
                skipButton.setVisibility(View.VISIBLE);
                break;
        }
        // Reapplies the edited params so the changed alignment rules take effect in the next
        // layout.
        controlLayout.setLayoutParams(params);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_last_step:
                // Example: on page 0, currentPage becomes -1, which is below 0, so the guide ends
                // instead of moving.
                currentPage--;
                if (currentPage >= 0) {
                    viewPager.setCurrentItem(currentPage);
                } else {
                    finishGuide();
                }
                break;
            case R.id.iv_skip:
                finishGuide();
                break;
            case R.id.iv_know:
                // Example: with six images, pressing on page 5 makes currentPage 6, which is not
                // below imageCount, so the guide finishes.
                currentPage++;
                if (currentPage < imageCount) {
                    viewPager.setCurrentItem(currentPage);
                } else {
                    finishGuide();
                }
                break;
            default:
                break;
        }
    }

    private void finishGuide() {
        // The constant is on the left, so a null newHandForm compares false instead of throwing.
        if ("\u767b\u5f55\u9875".equals(newHandForm)) {
            new AppNavigator(this).openMainTab();
        }
        // Runs in every case, whether or not the main tab was opened.
        finish();
    }
}
