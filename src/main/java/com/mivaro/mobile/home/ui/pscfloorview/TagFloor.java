/*
 * Shows up to four tag items in slots 0 to 3, each with a title, a special-flag text and an image.
 * Slots 1 to 3 are shown or hidden by how many tags there are. initViews must run before bindData
 * to fill the parallel view arrays. bindTags fills each slot from the tag at the same index: the
 * image comes from the host-prefixed picUrl with a placeholder, and the click is bound on the item
 * layout. Only slot 0 also sets the container's layout description.
 */
package com.mivaro.mobile.home.ui.pscfloorview;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.home.config.FloorTypeCodes;
import com.mivaro.mobile.home.config.ImageUrlProvider;
import com.mivaro.mobile.home.cache.FloorDataCache;
import com.mivaro.mobile.home.model.PSCFloorModelNew;
import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro_mobile.R;

/**
 * 标签楼层，最多四项
 */
public class TagFloor extends BaseFloor {
	/**
	 * Four parallel id arrays; index i in each names a view of slot i.
	 */
	private static final int[] itemIds = {R.id.li_1, R.id.li_2, R.id.li_3, R.id.li_4};
	private static final int[] titleIds = {R.id.tv_title_1, R.id.tv_title_2, R.id.tv_title_3, R.id.tv_title_4};
	private static final int[] iconIds = {R.id.tv_icon_1, R.id.tv_icon_2, R.id.tv_icon_3, R.id.tv_icon_4};
	private static final int[] imageIds = {R.id.img_1, R.id.img_2, R.id.img_3, R.id.img_4};
	private LinearLayout container;
	private LinearLayout[] itemLayouts = new LinearLayout[4];
	private TextView[] titleViews = new TextView[4];
	private TextView[] iconViews = new TextView[4];
	private ImageView[] imageViews = new ImageView[4];
	private SuningLsyBaseActivity hostActivity;

	public TagFloor(SuningLsyBaseActivity activity, String title) {
		this.hostActivity = activity;
	}

	@Override
	public void initViews() {
		container = (LinearLayout) findView(R.id.lin);
		for (int i = 0; i < 4; i++) {
			itemLayouts[i] = (LinearLayout) findView(itemIds[i]);
			titleViews[i] = (TextView) findView(titleIds[i]);
			iconViews[i] = (TextView) findView(iconIds[i]);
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
		bindTags(datas);
	}

	private void bindTags(PSCFloorModelNew.DataBean datas) {
		// The container is made visible first and hidden again only when there are no tags.
		container.setVisibility(View.VISIBLE);
		if (datas.getTag() == null || datas.getTag().size() <= 0) {
			container.setVisibility(View.GONE);
		} else {
			// 位置1
			PSCFloorModelNew.DataBean.TagBean tag0 = datas.getTag().get(0);
			// Slot 0's visibility is never set here; it stays as the layout has it whenever tags
			// exist.
			FloorDataCache.setLayoutDesc(container, tag0.getElementDesc());
			FloorDataCache.setImageDesc(imageViews[0],tag0.getElementDesc());
			titleViews[0].setText(tag0.getElementName());
			iconViews[0].setText(tag0.getProductSpecialFlag());
			// A tag without a picUrl shows the placeholder.
			String imgage0 = ImageUrlProvider.getImageHost() + tag0.getPicUrl();
			if (!TextUtils.isEmpty(tag0.getPicUrl())) {
				// The placeholder shows while the image loads.
				loadImageWithPlaceholder(imgage0, imageViews[0], R.mipmap.lsy_home_home_find_empty);
			} else {
				imageViews[0].setImageResource(R.mipmap.lsy_home_home_find_empty);
			}
			// The click covers the whole item layout, not just the image.
			bindTagClick(itemLayouts[0], 2, tag0, datas.getModelFullCode());

			// 位置2
			if (datas.getTag().size() > 1){
				PSCFloorModelNew.DataBean.TagBean tag1 = datas.getTag().get(1);
				itemLayouts[1].setVisibility(View.VISIBLE);
				FloorDataCache.setImageDesc(imageViews[1],tag1.getElementDesc());
				titleViews[1].setText(tag1.getElementName());
				iconViews[1].setText(tag1.getProductSpecialFlag());
				String imgage1 = ImageUrlProvider.getImageHost() + tag1.getPicUrl();
				if (!TextUtils.isEmpty(tag1.getPicUrl())) {
					loadImageWithPlaceholder(imgage1, imageViews[1], R.mipmap.lsy_home_home_find_empty);
				} else {
					imageViews[1].setImageResource(R.mipmap.lsy_home_home_find_empty);
				}
				bindTagClick(itemLayouts[1], 2, tag1, datas.getModelFullCode());
			}else {
				itemLayouts[1].setVisibility(View.GONE);
			}

			// 位置3
			if (datas.getTag().size() > 2){
				PSCFloorModelNew.DataBean.TagBean tag2 = datas.getTag().get(2);
				// A null third tag hides the third and fourth slots and ends binding here.
				if (tag2 == null){
					itemLayouts[2].setVisibility(View.GONE);
					itemLayouts[3].setVisibility(View.GONE);
					return;
				}
				itemLayouts[2].setVisibility(View.VISIBLE);
				FloorDataCache.setImageDesc(imageViews[2],tag2.getElementDesc());
				titleViews[2].setText(tag2.getElementName());
				iconViews[2].setText(tag2.getProductSpecialFlag());
				String imgage2 = ImageUrlProvider.getImageHost() + tag2.getPicUrl();
				if (!TextUtils.isEmpty(tag2.getPicUrl())) {
					loadImageWithPlaceholder(imgage2, imageViews[2], R.mipmap.lsy_home_home_find_empty);
				} else {
					imageViews[2].setImageResource(R.mipmap.lsy_home_home_find_empty);
				}
				bindTagClick(itemLayouts[2], 2, tag2, datas.getModelFullCode());
			}else {
				itemLayouts[2].setVisibility(View.GONE);
			}

			// 位置4
			if (datas.getTag().size() > 3){
				PSCFloorModelNew.DataBean.TagBean tag3 = datas.getTag().get(3);
				// A null fourth tag hides only slot 3; the return has nothing left to skip.
				if (tag3 == null){
					itemLayouts[3].setVisibility(View.GONE);
					return;
				}
				itemLayouts[3].setVisibility(View.VISIBLE);
				FloorDataCache.setImageDesc(imageViews[3],tag3.getElementDesc());
				titleViews[3].setText(tag3.getElementName());
				iconViews[3].setText(tag3.getProductSpecialFlag());
				String imgage3 = ImageUrlProvider.getImageHost() + tag3.getPicUrl();
				if (!TextUtils.isEmpty(tag3.getPicUrl())) {
					loadImageWithPlaceholder(imgage3, imageViews[3], R.mipmap.lsy_home_home_find_empty);
				} else {
					imageViews[3].setImageResource(R.mipmap.lsy_home_home_find_empty);
				}
				// Every slot binds its click with the same fixed value 2 and the floor's model
				// code.
				bindTagClick(itemLayouts[3], 2, tag3, datas.getModelFullCode());
			}else {
				itemLayouts[3].setVisibility(View.GONE);
			}
		}
	}

	@Override
	public int getModuleId() {
		return FloorTypeCodes.MODULE_TAG;
	}

	@Override
	public int getTypeId() {
		return 33224;
	}

}
