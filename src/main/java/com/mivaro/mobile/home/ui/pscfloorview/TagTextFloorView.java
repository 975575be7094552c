/*
 * Binds images through the superclass, then labels the container with the description of the first
 * non-null tag. initViews must run first so the container lookup exists; null or empty tags stop
 * after the superclass binding.
 */
package com.mivaro.mobile.home.ui.pscfloorview;

import android.widget.LinearLayout;

import com.mivaro.mobile.home.cache.FloorDataCache;
import com.mivaro.mobile.home.config.FloorTypeCodes;
import com.mivaro.mobile.home.model.PSCFloorModelNew;
import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro_mobile.R;

/**
 * Floor whose container is described by the first non-null tag.
 */
public class TagTextFloorView extends PscImageFloorView {
    private LinearLayout tagContainer;
    private PSCFloorModelNew.DataBean floorData;

    @Override
    public void initViews() {
        super.initViews();
        tagContainer = (LinearLayout) findView(R.id.lin);
    }

    @Override
    public void bindData(PSCFloorModelNew.DataBean data) {
        // The superclass binding runs before the null check, so it also receives null data.
        super.bindData(data);
        if (data == null || data.getTag() == null || data.getTag().size() == 0) {
            return;
        }
        floorData = data;

        // The break stops at the first non-null tag: with tags [null, A, B], A's description is
        // used.
        for (int i = 0; i < data.getTag().size(); i++) {
            final PSCFloorModelNew.DataBean.TagBean tag = data.getTag().get(i);
            if (tag != null) {
                FloorDataCache.setLayoutDesc(tagContainer, tag.getElementDesc());
                break;
            }
        }
    }

    @Override
    public int getImageCount() {
        return 4;
    }

    @Override
    public int getModuleId() {
        return FloorTypeCodes.TAG_TEXT_FLOOR;
    }

    @Override
    public int getTypeId() {
        return 33228;
    }

    @Override
    public void bindActivity(SuningLsyBaseActivity activity) {
    }

}
