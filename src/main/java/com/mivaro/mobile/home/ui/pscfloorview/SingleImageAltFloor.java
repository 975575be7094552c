/*
 * Shows a single image taken from the first tag of the floor data, and hides the whole container
 * when there are no tags. initViews must run before bindData because it fills imageViews from
 * imageIds. bindTag sets the descriptions through FloorDataCache, loads the image from the
 * host-prefixed picUrl and binds the tap handler. Unlike SingleImageFloor, it does not look at the
 * notShow flag.
 */
package com.mivaro.mobile.home.ui.pscfloorview;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.mivaro.mobile.home.config.FloorTypeCodes;
import com.mivaro.mobile.home.config.ImageUrlProvider;
import com.mivaro.mobile.home.cache.FloorDataCache;
import com.mivaro.mobile.home.model.PSCFloorModelNew;
import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro_mobile.R;

/**
 * 单图楼层
 */
public class SingleImageAltFloor extends BaseFloor {
	/**
	 * With a single id, imageViews has length 1 and index 0 is its only slot.
	 */
	private static final int[] imageIds = {R.id.iv_1};
	private LinearLayout container;
	private ImageView[] imageViews;
	private final SuningLsyBaseActivity hostActivity;

	public SingleImageAltFloor(SuningLsyBaseActivity activity, String title) {
		this.hostActivity = activity;
	}

	@Override
	public void initViews() {
		container = (LinearLayout) findView(R.id.lin);
		imageViews = new ImageView[imageIds.length];
		for (int i = 0; i < imageIds.length; i++) {
			imageViews[i] = (ImageView) findView(imageIds[i]);
		}
	}

	@Override
	public void bindActivity(SuningLsyBaseActivity activity) {
	}

	@Override
	public void bindData(PSCFloorModelNew.DataBean datas) {
		if (datas == null) {
			return;
		}
		bindTag(datas);
	}

	private void bindTag(PSCFloorModelNew.DataBean datas) {
		// Only the first tag is used; with three tags, tags 1 and 2 are ignored.
		if (datas.getTag() == null || datas.getTag().size() <= 0) {
			container.setVisibility(View.GONE);
		} else {
			PSCFloorModelNew.DataBean.TagBean tag = datas.getTag().get(0);
			FloorDataCache.setLayoutDesc(container, tag.getElementDesc());
			FloorDataCache.setImageDesc(imageViews[0],tag.getElementDesc());
			container.setVisibility(View.VISIBLE);
			// The URL is built before the empty check. An empty picUrl clears the view instead, so
			// an image from an earlier bind does not remain.
			String picUrl = ImageUrlProvider.getImageHost() + tag.getPicUrl();
			if (!TextUtils.isEmpty(tag.getPicUrl())) {
				loadImage(picUrl, imageViews[0]);
			} else {
				imageViews[0].setImageDrawable(null);
			}
			// The click is bound on the image itself, with the tag and the floor's model code.
			bindTagClick(imageViews[0], 2, tag, datas.getModelFullCode());
		}
	}

	@Override
	public int getModuleId() {
		return FloorTypeCodes.MODULE_SINGLE_IMAGE_ALT;
	}

	@Override
	public int getTypeId() {
		return 33226;
	}

}
