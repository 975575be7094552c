/*
 * Shows a seven-step guide as full-screen images in a pager, with buttons to advance, go back or
 * skip out. onCreate loads the shared guide layout, initViews binds the three buttons to onClick,
 * and initPager turns each entry of guideImageIds into an ImageView page for the adapter. Clicks
 * move the pager using currentPage, and each page change calls onPageSelected. That method stores
 * the position and moves and re-skins the control bar. Stepping past either end, or skipping,
 * finishes the activity.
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

/**
 * [收银版操作指南页面]
 */
public class POSMinecraftActivity extends SuningLsyBaseActivity implements ViewPager.OnPageChangeListener , View.OnClickListener {
	private NoScrollViewPager viewPager;

	private LinearLayout controlLayout;
	private ImageView knowButton;
	private ImageView lastStepButton;
	private ImageView skipButton;
	
	/**
	 * Index of the page on screen. onPageSelected writes it and onClick steps it, so it leaves
	 * 0..length-1 only just before closeGuide runs.
	 */
	private int currentPage = 0;
	/**
	 * One pager page per drawable, in order. Its length is the bound onClick checks, and the cases
	 * 0 to 6 in onPageSelected assume these seven entries.
	 */
	private int[] guideImageIds = new int[]{R.mipmap.lsy_guide_pos_new_1,R.mipmap.lsy_guide_pos_new_2,
			R.mipmap.lsy_guide_pos_new_3,R.mipmap.lsy_guide_pos_new_4,
			R.mipmap.lsy_guide_pos_new_5,R.mipmap.lsy_guide_pos_new_6,
			R.mipmap.lsy_guide_pos_new_7};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lsy_guide_activity_minecraft);
		initViews();
		initPager();
	}

	private void initViews(){
		viewPager = (NoScrollViewPager) findViewById (R.id.vp_minecraft);
		controlLayout = (LinearLayout) findViewById (R.id.lin_control);
		knowButton = (ImageView) findViewById (R.id.iv_know);
		lastStepButton = (ImageView) findViewById (R.id.iv_last_step);
		skipButton = (ImageView) findViewById (R.id.iv_skip);
		
		knowButton.setOnClickListener(this);
		lastStepButton.setOnClickListener(this);
		skipButton.setOnClickListener(this);
	}
	
	private void initPager(){
		List<ImageView> views = new ArrayList<>();
		for(int i = 0; i < guideImageIds.length; i ++){
			ImageView view = new ImageView(POSMinecraftActivity.this);
			view.setImageResource(guideImageIds[i]);
			// FIT_XY stretches each image to the page size and ignores its aspect ratio.
			view.setScaleType(ImageView.ScaleType.FIT_XY);
			views.add(view);
		}
		ImagePagerAdapter2 pagerAdapter = new ImagePagerAdapter2(views , viewPager);
		viewPager.addOnPageChangeListener(this);
		viewPager.setAdapter(pagerAdapter);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		currentPage = position;

		// Edits the control bar's own RelativeLayout params in place. Passing 0 to addRule clears
		// that rule, so only one of top, bottom or centre stays active.
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) controlLayout.getLayoutParams();
		// Pages 0, 4 and 5 dock the bar to the bottom and page 3 centres it. Pages 1 and 2 fall to
		// default and dock it to the top. Page 6, the last, docks it to the top with a finish
		// image.
		switch (position){
			case 0:
				// The first page has no previous step, so the back button is removed from the bar.
				lastStepButton.setVisibility(View.GONE);
				params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM,RelativeLayout.TRUE);
				params.addRule(RelativeLayout.ALIGN_PARENT_TOP,0);
				params.addRule(RelativeLayout.CENTER_IN_PARENT,0);
				knowButton.setImageDrawable(getResources().getDrawable(R.mipmap.lsy_guide_icon_minecraft_know));
				skipButton.setVisibility(View.VISIBLE);
				break;
			case 3:
				lastStepButton.setVisibility(View.VISIBLE);
				params.addRule(RelativeLayout.ALIGN_PARENT_TOP,0);
				params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM,0);
				params.addRule(RelativeLayout.CENTER_IN_PARENT,RelativeLayout.TRUE);
				knowButton.setImageDrawable(getResources().getDrawable(R.mipmap.lsy_guide_icon_minecraft_know));
				skipButton.setVisibility(View.VISIBLE);
				break;
			case 6:
				lastStepButton.setVisibility(View.VISIBLE);
				params.addRule(RelativeLayout.ALIGN_PARENT_TOP,RelativeLayout.TRUE);
				params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM,0);
				params.addRule(RelativeLayout.CENTER_IN_PARENT,0);
				knowButton.setImageDrawable(getResources().getDrawable(R.mipmap.lsy_guide_icon_minecraft_finish));
				// INVISIBLE rather than GONE keeps the skip button's space in the LinearLayout, so
				// the other buttons do not shift on the last page.
				skipButton.setVisibility(View.INVISIBLE);
				break;
			case 4:
			case 5:
				lastStepButton.setVisibility(View.VISIBLE);
				params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM,RelativeLayout.TRUE);
				params.addRule(RelativeLayout.ALIGN_PARENT_TOP,0);
				params.addRule(RelativeLayout.CENTER_IN_PARENT,0);
				knowButton.setImageDrawable(getResources().getDrawable(R.mipmap.lsy_guide_icon_minecraft_know));
				skipButton.setVisibility(View.VISIBLE);
				break;
			default:
				lastStepButton.setVisibility(View.VISIBLE);
				params.addRule(RelativeLayout.ALIGN_PARENT_TOP,RelativeLayout.TRUE);
				params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM,0);
				params.addRule(RelativeLayout.CENTER_IN_PARENT,0);
				knowButton.setImageDrawable(getResources().getDrawable(R.mipmap.lsy_guide_icon_minecraft_know));
				skipButton.setVisibility(View.VISIBLE);
				break;
		}
		// Setting the params again makes the bar lay out with the new rules.
		controlLayout.setLayoutParams(params);

	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if(id == R.id.iv_know){
			// On page 6 this becomes 7, which equals the array length, so the guide closes instead
			// of selecting a page.
			currentPage ++;
			if(currentPage < guideImageIds.length){
				// The page change reaches onPageSelected, which writes the same value back to
				// currentPage and updates the bar.
				viewPager.setCurrentItem(currentPage);
			}else{
				closeGuide();
			}
		}else if (id == R.id.iv_last_step) {
			// From page 0 this becomes -1, so the guide closes.
			currentPage --;
			if(currentPage >= 0){
				viewPager.setCurrentItem(currentPage);
			}else{
				closeGuide();
			}
		}else if(id == R.id.iv_skip){
			closeGuide();
		}
	}

	private void closeGuide(){
		finish();
	}
}
