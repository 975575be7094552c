/*
 * Shows a four-image floor using the parent's image binding and click forwarding, then sets the
 * container's top margin from the first non-null tag's description.
 */
package com.mivaro.mobile.psc.base.home.ui.pscfloorview;

import android.widget.LinearLayout;

import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.SuningActivity;
import com.mivaro.mobile.psc.base.home.cache.FloorViewManager;
import com.mivaro.mobile.psc.base.home.model.PSCFloorModelNew;

/**
 * 四图楼层 28
 */
public class DescriptionFloorView extends MultiImageFloorView {
    private LinearLayout container;
    private PSCFloorModelNew.DataBean tagData;

    @Override
    protected void initViews() {
        super.initViews();
        container = (LinearLayout) findView(R.id.lin);
    }

    @Override
    protected void onAttach(SuningActivity activity) {
    }

    @Override
    protected void bindData(PSCFloorModelNew.DataBean dataBean) {
        // super.bindData binds images and clicks first and already returns early on null or empty
        // data, so the check below only guards the margin step.
        super.bindData(dataBean);
        if (dataBean == null || dataBean.getTag() == null || dataBean.getTag().size() == 0){
            return;
        }
        // Holds the last bean that had tags; an empty bean leaves the earlier one in place.
        tagData = dataBean;
        for (int i = 0; i < dataBean.getTag().size(); i++) {
            final PSCFloorModelNew.DataBean.TagBean tag = dataBean.getTag().get(i);
            // break stops at the first non-null tag, so later tags never change the margin.
            if (tag != null) {
                FloorViewManager.applyTopMargin(container, tag.getElementDesc());
                break;
            }
        }
    }

    @Override
    protected int getImageCount() {
        return 4;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_psc_floor_28;
    }

    @Override
    protected int getFloorId() {
        return 33228;
    }
}
