/*
 * Binds tag data to a fixed set of image views for subclasses that state how many images they
 * show. initViews sizes the view array from getImageCount and looks up the matching ids. bindData
 * then fills one view per tag, loading the picture with a placeholder and attaching a tracked
 * click. It stops at whichever is shorter, the tags or the views.
 */
package com.mivaro.mobile.home.ui.pscfloorview;

import android.widget.ImageView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mivaro.mobile.home.config.ImageUrlProvider;
import com.mivaro.mobile.home.cache.FloorDataCache;
import com.mivaro.mobile.home.model.PSCFloorModelNew;
import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro_mobile.R;

/**
 * 图片楼层view
 */

public abstract class PscImageFloorView extends BaseFloor {
    public static ChangeQuickRedirect patchRedirect;
    ImageView[] imageViews;
    /**
     * Ten ids in slot order, so getImageCount must return at most ten.
     */
    private static final int[] imageIds = {
            R.id.iv_1, R.id.iv_2, R.id.iv_3, R.id.iv_4, R.id.iv_5,
            R.id.iv_6, R.id.iv_7, R.id.iv_8, R.id.iv_9, R.id.iv_10};

    public abstract int getImageCount();

    @Override
    public void initViews() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 9034, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // getImageCount is called twice here, so it must return the same value on both calls.
        imageViews = new ImageView[getImageCount()];
        for (int i = 0, len = getImageCount(); i < len; i++) {
            imageViews[i] = (ImageView) findView(imageIds[i]);
        }
    }

    @Override
    public void bindActivity(SuningLsyBaseActivity activity) {
    }

    @Override
    public void bindData(final PSCFloorModelNew.DataBean dataBean) {
        // Null data, a null tag list or an empty one returns with the views unchanged.
        if (PatchProxy.proxy(new Object[]{dataBean}, this, patchRedirect, false, 9035, new Class[]{PSCFloorModelNew.DataBean.class}, Void.TYPE).isSupported || dataBean == null
                || dataBean.getTag() == null || dataBean.getTag().size() == 0) {
            return;
        }
        // Binding stops at the shorter of the tag list and the view array; five tags on three
        // views binds three.
        for (int i = 0, len = Math.min(dataBean.getTag().size(), imageViews.length); i < len; i++) {
            final PSCFloorModelNew.DataBean.TagBean item = dataBean.getTag().get(i);
            // A null tag skips its slot and leaves that view as it was.
            if (item == null)
                continue;
            // The tag's description is attached to the view through the cache helper before the
            // image loads.
            FloorDataCache.setImageDesc(imageViews[i], item.getElementDesc());
            loadImageWithPlaceholder(ImageUrlProvider.getImageHost() + item.getPicUrl(), imageViews[i], R.mipmap.lsy_home_home_find_empty);
            bindTrackClick(imageViews[i], getTypeId(), item.getLinkUrl(), buildTrackParams(dataBean.getModelFullCode(), item.getSequence(),
                    item.getModelFullId(), item.getElementName()), item.getElementName());
        }
    }
}
