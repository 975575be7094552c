/*
 * Base for floors that show a fixed number of tag images: initViews looks up getImageCount() image
 * views from the leading entries of a ten-id table, and bindData loads each tag's picture, sizes
 * it from the tag description and wires a click that reports track points built from the bean's
 * model code and the tag before forwarding by floor id.
 */
package com.mivaro.mobile.psc.base.home.ui.pscfloorview;

import android.widget.ImageView;

import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.SuningActivity;
import com.mivaro.mobile.psc.base.home.cache.FloorViewManager;
import com.mivaro.mobile.psc.base.home.images.ImageHostUtil;
import com.mivaro.mobile.psc.base.home.model.PSCFloorModelNew;

/**
 * 多图楼层
 */
public abstract class MultiImageFloorView extends BaseFloorView {
    /**
     * Filled by initViews with length getImageCount(), which must not exceed the ten ids in ivIds.
     */
    ImageView[] images;
    private static final int[] ivIds = {R.id.iv_1, R.id.iv_2, R.id.iv_3, R.id.iv_4, R.id.iv_5, R.id.iv_6, R.id.iv_7, R.id.iv_8, R.id.iv_9, R.id.iv_10};

    protected abstract int getImageCount();

    @Override
    protected void initViews() {
        images = new ImageView[getImageCount()];
        int n = getImageCount();
        for (int i = 0; i < n; i++) {
            images[i] = (ImageView) findView(ivIds[i]);
        }
    }

    @Override
    protected void onAttach(SuningActivity activity) {

    }

    /**
     * Tag i is bound to images[i]; tags beyond getImageCount() entries are not shown. A
     * null tag keeps its slot but leaves that image unbound.
     */
    @Override
    protected void bindData(PSCFloorModelNew.DataBean bean) {
        // Null or empty data returns without touching the views, so earlier images and listeners
        // stay in place.
        if (bean == null || bean.getTag() == null || bean.getTag().size() == 0) {
            return;
        }
        for (int i = 0; i < bean.getTag().size() && i < images.length; i++) {
            final PSCFloorModelNew.DataBean.TagBean tag = bean.getTag().get(i);
            if (tag != null) {
                FloorViewManager.applyHeightRatio(images[i], tag.getElementDesc());
                String imageUrl = ImageHostUtil.getImageHost() + tag.getPicUrl();
                loadImage(imageUrl, images[i],R.mipmap.home_find_empty);
                setOnClickForward(images[i], getFloorId(), tag.getLinkUrl(), buildTrackPoints(bean.getModelFullCode(), tag.getSequence(), tag.getModelFullId(), tag.getElementName()));
            }
        }
    }
}
