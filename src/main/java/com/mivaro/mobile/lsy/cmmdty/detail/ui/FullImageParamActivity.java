/*
 * Shows a list of parameter entries full screen in a pager, each as an image with a title and a
 * text, with a "current of total" indicator, and closes on a tap. onCreate reads the screen size,
 * sizes the pager area from the width, reads the list and flags from the Intent extras, and then
 * picks the first page. The adapter builds one inflated page per position from paramList, and the
 * page listener keeps the indicator in step with the selected page.
 */
package com.mivaro.mobile.lsy.cmmdty.detail.ui;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.base.image.ImageLoader2;
import com.mivaro.mobile.lsy.base.util.CollectionUtils;
import com.mivaro.mobile.lsy.cmmdty.detail.R;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.VisibleParamBean;

import java.util.ArrayList;

public class FullImageParamActivity extends SuningLsyBaseActivity {

	/**
	 * Robust patch hook; when a PatchProxy.proxy call reports isSupported, the method returns at
	 * once, or returns the patch's result, without running its own body.
	 */
	public static ChangeQuickRedirect changeQuickRedirect;

	private int screenWidth = 0;
	private int screenHeight = 0;
	private float screenDensity;
	private ArrayList<VisibleParamBean> paramList;
	private ViewPager pager;
	private TextView indicatorText;
	/**
	 * Stays false when the Intent carries no extras, which hides the indicator; with extras it
	 * defaults to true unless the caller passes false.
	 */
	private boolean showIndicatorFlag;
	private int currentPosition = 0;
	private int selectedIndex;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 12882, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
			return;
		}
		super.onCreate(savedInstanceState);
		setSatelliteMenuVisible(false);
		setContentView(R.layout.cydl_activity_commodity_mp_image);
		// Screen metrics must come first because initViews sizes the pager area from screenWidth,
		// which would otherwise still be 0 and give the area zero width and height.
		initScreenMetrics();
		initViews();
		loadExtras();
		//先将数据更新
		selectInitialPage();

	}

	/**
	 *
	 * [控件实例化]
	 */
	private void initViews() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12883, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		pager  = (ViewPager) findViewById(R.id.mp_view_pager);
		indicatorText = (TextView) findViewById(R.id.txt_indicator);
		final RelativeLayout viewPagerLayout = (RelativeLayout) findViewById(R.id.rl_view_pager);
		// The pager area is as wide as the screen and 800/750 times as tall, computed in integer
		// math; on a 1080-pixel-wide screen, 1080 * 800 / 750 = 1152 pixels high, centered in its
		// parent.
		RelativeLayout.LayoutParams viewPagerParam = new RelativeLayout.LayoutParams(screenWidth, screenWidth * 800 / 750);
		viewPagerParam.addRule(RelativeLayout.CENTER_IN_PARENT);
		viewPagerLayout.setLayoutParams(viewPagerParam);
		// Tapping the root view closes the screen; each page sets the same action on itself in
		// createPageView.
		findViewById(R.id.mp_image_root_view).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 12890, new Class[]{View.class}, Void.TYPE).isSupported) {
					return;
				}
				finish();
			}
		});
	}

	/**
	 *
	 * [加载Intent传递数据]
	 */
	private void loadExtras() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12884, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			selectedIndex = bundle.getInt("selectedIndex");
			showIndicatorFlag = bundle.getBoolean("showIndicatorFlag", true);
			paramList = bundle.getParcelableArrayList("paramData");
		}
		FullImageParamAdapter adapter = new FullImageParamAdapter();
		pager.setAdapter(adapter);
		pager.setOnPageChangeListener(new FullImagePageChangeListener());

		if (!showIndicatorFlag) {
			indicatorText.setVisibility(View.GONE);
		}

	}

	/**
	 * [获取当前设备的尺寸，高，宽，密度]
	 */
	private void initScreenMetrics() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12885, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		DisplayMetrics metric = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metric);
		screenWidth = metric.widthPixels;
		screenHeight = metric.heightPixels;
		screenDensity = metric.density;
	}

	private void selectInitialPage() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12886, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		int count = paramList != null ? paramList.size() : 0;
		int selectIndex = 0;
		// An index past the end falls back to page 0: with 5 entries and selectedIndex 7, 7 <= 4
		// fails and page 0 is used; with no list, count is 0 and 0 <= -1 also fails.
		if (selectedIndex <= count -1) {
			selectIndex = selectedIndex;
		}

		// The indicator is set here directly rather than left to the page listener, which may not
		// be called when the pager is already on the chosen page.
		updateIndicator(selectIndex);
		pager.setCurrentItem(selectIndex);

	}

	private void updateIndicator(int position) {
		if (PatchProxy.proxy(new Object[]{position}, this, changeQuickRedirect, false, 12887, new Class[]{int.class}, Void.TYPE).isSupported) {
			return;
		}
		// A null or empty list leaves the indicator text unchanged. The format receives the
		// one-based position and the total as strings; position 0 of 3 entries passes "1" and "3".
		if (CollectionUtils.isNotEmpty(paramList)) {
			int total = paramList.size();
			indicatorText.setText(getResources().getString(R.string.cydl_mp_full_screen_indicator, position + 1 + "", total + ""));
		}
	}

	@Override
	public void onDestroy() {

		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12889, new Class[0], Void.TYPE).isSupported) {
			return;
		}

		super.onDestroy();
	}

	public class FullImageParamAdapter extends PagerAdapter {

		FullImageParamAdapter() {
		}

		@Override
		public int getCount() {
			int count = 0;
			PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12892, new Class[0], Integer.TYPE);
			if (result.isSupported) {
				count = (Integer) result.result;
			} else if (paramList != null) {
				count = paramList.size();
			}
			return count;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// The page view itself is the key object; isViewFromObject relies on this by comparing
			// identity, and destroyItem casts it back to a View to remove it.
			return createPageView(container, position);
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			if (PatchProxy.proxy(new Object[]{container, new Integer(position), object}, this, changeQuickRedirect, false, 12894, new Class[]{ViewGroup.class, Integer.TYPE, Object.class}, Void.TYPE).isSupported) {
				return;
			}
			container.removeView((View) object);
		}


		/**
		 *
		 * [创建View]
		 *
		 * @param group
		 * @param position
		 * @return
		 */
		public View createPageView(ViewGroup group, final int position) {
			PatchProxyResult result = PatchProxy.proxy(new Object[]{group, new Integer(position)}, this, changeQuickRedirect, false, 12893, new Class[]{ViewGroup.class, Integer.TYPE}, View.class);
			if (result.isSupported) {
				return (View) result.result;
			}

			// Inflated with attachToRoot false and added to the container further down, because
			// instantiateItem has to put the page into the container itself.
			View itemView = LayoutInflater.from(group.getContext()).inflate(R.layout.cydl_full_image_layout, group, false);
			ImageView imageView = (ImageView) itemView.findViewById(R.id.pv_full_image);
			TextView titleTv = (TextView) itemView.findViewById(R.id.tv_full_image_param_title);
			TextView contentTv = (TextView) itemView.findViewById(R.id.tv_full_image_param_content);
			VisibleParamBean paramBean = paramList.get(position);
			titleTv.setText(paramBean.getFullImageTitle());
			contentTv.setText(paramBean.getFullImageContent());
			String imgUrl = paramBean.getFullImageUrl();
			// An empty URL skips the loader and shows the default background, centered inside. Any
			// other URL goes to ImageLoader2 with the default background passed for both drawable
			// arguments and is scaled to fit.
			if (!"".equals(imgUrl)) {
				imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
				ImageLoader2 imageLoader2 = ImageLoader2.getInstance();
				imageLoader2.loadImage(FullImageParamActivity.this, imgUrl, imageView, R.drawable.default_background, R.drawable.default_background);
			} else {
				imageView.setImageResource(R.drawable.default_background);
				imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
			}

			//点击图片隐藏
			group.addView(itemView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 12895, new Class[]{View.class}, Void.TYPE).isSupported) {
						return;
					}
					finish();
				}
			});
			return itemView;
		}


		/***
		 * [判段页面是否有变化]
		 *
		 * @param view
		 * @param object
		 * @return
		 */
		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}
	}

	/**
	 *
	 * 事件监听
	 */
	private class FullImagePageChangeListener implements ViewPager.OnPageChangeListener {
		@Override
		public void onPageSelected(final int index) {
			if (PatchProxy.proxy(new Object[]{new Integer(index)}, this, changeQuickRedirect, false, 12891, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
				return;
			}
			currentPosition = index;
			// Keeps the indicator on the page just selected.
			updateIndicator(index);
		}
		@Override
		public void onPageScrollStateChanged(int state) {

		}
		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

		}
	}
}
