/*
 * Shows a one-page feature guide for the order detail screen, built from an inflated layout
 * instead of an image, inside the same pager and control-bar frame. initViews binds the buttons.
 * initPager inflates each entry of guideLayoutIds into a pager page, then applies the page-0
 * control state by hand. onPageSelected always docks the bar to the bottom with only the
 * acknowledge button showing. A single press of that button therefore passes the last page and
 * finishes the activity.
 */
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
 * [订单详情的功能引导]
 */
public class POSOrderDetailMinecraftActivity extends SuningLsyBaseActivity
        implements ViewPager.OnPageChangeListener, View.OnClickListener {
	private NoScrollViewPager viewPager;

	private LinearLayout controlLayout;
	private ImageView knowButton;
	private ImageView lastStepButton;
	private ImageView skipButton;
	
	private int currentPage = 0;
	/**
	 * Holds one layout, so the pager has exactly one page. Its root must be a RelativeLayout
	 * because initPager casts it.
	 */
	private int[] guideLayoutIds = new int[]{R.layout.lsy_guide_pos_fun_order_detail_part};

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
		List<RelativeLayout> views = new ArrayList<>();
		for(int i = 0; i < guideLayoutIds.length; i ++){
			// Inflated with no parent. A root other than RelativeLayout would throw
			// ClassCastException at this cast.
			RelativeLayout layout = (RelativeLayout) LayoutInflater.from(this).inflate(guideLayoutIds[i], null);
			views.add(layout);
		}
		LayoutPagerAdapter pagerAdapter = new LayoutPagerAdapter(views , viewPager);
		viewPager.setAdapter(pagerAdapter);
		viewPager.addOnPageChangeListener(this);
		// ViewPager does not report the starting page when an adapter is set, so this call sets up
		// the bar for page 0.
		onPageSelected(0);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		currentPage = position;

		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) controlLayout.getLayoutParams();
		// Every position gets the same state: the back and skip buttons are GONE and the bar is
		// docked at the bottom.
		lastStepButton.setVisibility(View.GONE);
		params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM,RelativeLayout.TRUE);
		params.addRule(RelativeLayout.ALIGN_PARENT_TOP,0);
		params.addRule(RelativeLayout.CENTER_IN_PARENT,0);
		knowButton.setImageDrawable(getResources().getDrawable(R.mipmap.lsy_guide_i_know));
		skipButton.setVisibility(View.GONE);
		controlLayout.setLayoutParams(params);

	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if(id == R.id.iv_know){
			// With one page, this goes from 0 to 1, which reaches the length of 1, so closeGuide
			// runs.
			currentPage ++;
			if(currentPage < guideLayoutIds.length){
				viewPager.setCurrentItem(currentPage);
			}else{
				closeGuide();
			}
		}else if (id == R.id.iv_last_step) {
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
