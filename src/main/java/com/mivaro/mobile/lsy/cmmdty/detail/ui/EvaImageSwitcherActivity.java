/*
 * Shows the review photos carried in the starting Intent in a swipeable pager and, beside each
 * photo, the text of the review it belongs to. onCreate binds the views first and then reads the
 * extras, which builds the adapter and jumps to the requested photo. Both that first jump and
 * every later swipe go through showPage, which reads imageInfos at the page position and fills the
 * title, rating, content and index views. imageInfos and imageCount are set together and only read
 * afterwards, so imageCount is the bound that showPage checks.
 */
package com.mivaro.mobile.lsy.cmmdty.detail.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.cmmdty.detail.R;
import com.mivaro.mobile.lsy.cmmdty.detail.evaluate.adapter.PhotoPagerAdapter;
import com.mivaro.mobile.lsy.cmmdty.detail.evaluate.model.EvaEachImageInfo;
import com.mivaro.mobile.lsy.cmmdty.detail.evaluate.model.EvaListItemInfo;
import com.mivaro.mobile.lsy.cmmdty.detail.evaluate.model.EvaListRequestParam;
import com.mivaro.mobile.lsy.cmmdty.detail.evaluate.model.ImageSwitcherInfo;

import java.util.ArrayList;
import java.util.List;

/**
* @see 功能描述：图片浏览页
**/
public class EvaImageSwitcherActivity extends SuningLsyBaseActivity implements View.OnClickListener {

	/**
	 * Robust patch hook passed to every PatchProxy.proxy call; when an installed patch reports
	 * isSupported, the method returns right away and its own body is skipped.
	 */
	public static ChangeQuickRedirect changeQuickRedirect;

	private ArrayList<EvaEachImageInfo> imageInfos;

	private ViewPager viewPager;
	private TextView contentText;

	private TextView contentNewText;
	private PhotoPagerAdapter imageAdapter;
	private EvaListRequestParam requestParam;
	private List<EvaListItemInfo> dataList;
	private TextView titleText;
	private RatingBar ratingBar;
	private TextView numInfoText;
	/**
	 * Stays 0 until a non-null image list is loaded, so showPage ignores every position before
	 * then.
	 */
	private int imageCount = 0;

	/**
	 * [数据请求]
	 */

	@Override
	public void onNetResult(SuningJsonTask task, SuningNetResult result) {

		if (PatchProxy.proxy(new Object[]{task, result}, this, changeQuickRedirect, false, 12871, new Class[]{SuningJsonTask.class, SuningNetResult.class}, Void.TYPE).isSupported) {
			return;
		}
		// Returns once the activity is finishing, so nothing after this check runs on a screen
		// that is closing.
		if (isFinishing()) {
			return;
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 12872, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
			return;
		}
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cydl_activity_eva_image_switcher, false);
		setSatelliteMenuVisible(false);
		// initViews must run before loadIntentData, which sets the adapter on viewPager and writes
		// to the text views that initViews looks up.
		initViews();
		loadIntentData();


	}

	/**
	 *
	 * [控件实例化]
	 */
	private void initViews() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12873, new Class[0], Void.TYPE).isSupported) {
			return;
		}

		findViewById(R.id.iv_back_icon).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 12880, new Class[]{View.class}, Void.TYPE).isSupported) {
					return;
				}
				EvaImageSwitcherActivity.this.finish();
			}
		});
		viewPager = (ViewPager) findViewById(R.id.view_pager);
		titleText = (TextView) findViewById(R.id.titleTv);
		numInfoText = (TextView) findViewById(R.id.numInfoTv);
		ratingBar = (RatingBar) findViewById(R.id.evaRb);
		contentText = (TextView) findViewById(R.id.evaContentTv);
		contentNewText = (TextView) findViewById(R.id.evaContentNewTv);

	}

	/**
	 *
	 * [加载Intent传递数据]
	 */
	private void loadIntentData() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12874, new Class[0], Void.TYPE).isSupported) {
			return;
		}

		Intent intent = getIntent();
		int picPosition = intent.getIntExtra("picPosition", 0);

		ImageSwitcherInfo mImageSwitcherInfo = null;
		mImageSwitcherInfo = (ImageSwitcherInfo) intent.getSerializableExtra("mImageSwitcherInfo");
		// If this extra is present but holds null, the method returns before the images are read,
		// and the pager gets no adapter; when the extra is absent, the images still load.
		if (intent.hasExtra("mEvaListRequestParam")) {
			requestParam = (EvaListRequestParam) intent.getSerializableExtra("mEvaListRequestParam");
			if (requestParam == null) {
				return;
			}
			dataList = requestParam.mDataList;
		}
		if (mImageSwitcherInfo != null) {
			imageInfos = mImageSwitcherInfo.eachImageList;
			if (imageInfos != null) {
				imageCount = imageInfos.size();
				imageAdapter = new PhotoPagerAdapter(this, imageInfos);
				viewPager.setAdapter(imageAdapter);
				viewPager.setOnPageChangeListener(new EvaPageChangeListener());
				// showPage is also called directly because the text must be filled for the
				// starting photo even when setCurrentItem fires no page-selected callback, as when
				// picPosition is 0 and the pager already sits on page 0.
				viewPager.setCurrentItem(picPosition);
				showPage(picPosition);
			}
		}
	}

	/**
	 * [翻页监听事件]
	 */
	private class EvaPageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageSelected(int position) {
			if (PatchProxy.proxy(new Object[]{position}, this, changeQuickRedirect, false, 12881, new Class[]{int.class}, Void.TYPE).isSupported) {
				return;
			}
			// Called whenever the pager selects a new page, so the text follows the photo on
			// screen.
			showPage(position);
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

		}

		@Override
		public void onPageScrollStateChanged(int state) {

		}
	}

	/**
	 *
	 * [点击监听事件]
	 *
	 * @param v
	 */
	@Override
	public void onClick(View v) {

	}

	/**
	 *
	 * [显示页面]
	 *
	 * @param position
	 */
	private void showPage(int position) {
		if (PatchProxy.proxy(new Object[]{position}, this, changeQuickRedirect, false, 12875, new Class[]{int.class}, Void.TYPE).isSupported) {
			return;
		}
		// Positions at or past imageCount are skipped; with 3 images, position 3 leaves the
		// previous text in place. The same contentStr goes into both content views.
		if (position < imageCount) {
			EvaEachImageInfo eachImageInfo = imageInfos.get(position);

			titleText.setText(eachImageInfo.nickName);
			ratingBar.setRating(eachImageInfo.score);
			contentText.setText(eachImageInfo.contentStr);
			contentNewText.setText(eachImageInfo.contentStr);
			numInfoText.setText(eachImageInfo.index);
		}
	}

	@Override
	public boolean isPagerStatisticsEnable() {
		return false;
	}
}
