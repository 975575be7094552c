package com.mivaro.mobile.ebuy.member.myebuy.cpacps.util;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import com.mivaro.mobile.ebuy.member.R;
import com.mivaro.service.ebuy.utils.DimenUtils;

/**
 * 提供一个滑动缩放效果
 * 
 */
public class CPAPageTransformer implements ViewPager.PageTransformer {
	
	private int margin;

	public CPAPageTransformer(Context context) {
		super();
		// This is the largest vertical inset, 15dp, applied at the top and bottom of a page.
		margin = DimenUtils.dip2px(context, 15);
	}

	@Override
	public void transformPage(View view, float position) {
		View subLayout = view.findViewById(R.id.layout_sub);
		LinearLayout.LayoutParams pt = (LinearLayout.LayoutParams) subLayout
				.getLayoutParams();

		// A page more than one page away gets the full inset, so it looks shorter than the centred
		// page.
		if (position < -1) { // [-Infinity,-1)
			// This page is way off-screen to the left.
			pt.bottomMargin = margin;
			pt.topMargin = margin;
		} else if (position <= 1) { // [-1,1]
			if (position < 0) {
				// This page is moving out to the left
				pt.bottomMargin = (int) (margin * Math.abs(position));
				pt.topMargin = (int) (margin * Math.abs(position));
			} else if ((int) (position * 10) == 0){
				pt.bottomMargin = 0;
				pt.topMargin = 0;
			} else if (position >= 0) {
				// This page is moving out to the right
				pt.bottomMargin = (int) (margin * Math.abs(position));
				pt.topMargin = (int) (margin * Math.abs(position));
			}
		} else { // (1,+Infinity]
			// This page is way off-screen to the right.
			pt.bottomMargin = margin;
			pt.topMargin = margin;
		}

		// Setting the layout params again is what makes the changed margins take effect in the
		// next layout.
		subLayout.setLayoutParams(pt);
	}

}
