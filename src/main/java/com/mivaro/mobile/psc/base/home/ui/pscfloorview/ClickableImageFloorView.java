/*
 * Shows a two-image floor whose images each open their tag's link: the parent's initViews looks up
 * the two image views, this class adds the container, and bindData replaces the parent's binding
 * with its own bindTags. Each click reports the image-floor track point filled from the tag, then
 * forwards by floor id. Only the first non-null tag's description sets the container's top margin.
 */
package com.mivaro.mobile.psc.base.home.ui.pscfloorview;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.mivaro.mobile.lsy.base.statistics.StatisticsReporter;
import com.mivaro.mobile.lsy.cmmdty.search.common.config.RouteConfig;
import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.base.home.cache.FloorViewManager;
import com.mivaro.mobile.psc.base.home.images.ImageHostUtil;
import com.mivaro.mobile.psc.base.home.model.PSCFloorModelNew;
import com.mivaro.mobile.psc.common.analytics.StatisticsIds;
import com.mivaro.mobile.psc.common.utils.SuningFunctionUtils;

/**
 * 楼层-27 可跳转的双图楼层
 */
public class ClickableImageFloorView extends MultiImageFloorView {
    private LinearLayout container;

    @Override
    protected void initViews() {
        super.initViews();
        container = (LinearLayout) findView(R.id.lin);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_psc_floor_27;
    }

    @Override
    protected int getFloorId() {
        return 33227;
    }

    @Override
    protected int getImageCount() {
        return 2;
    }

    /**
     * Does not call super.bindData, so the parent's click forwarding and its track points are not
     * used here; bindTags sets its own listeners and also handles a null bean.
     */
    @Override
    protected void bindData(PSCFloorModelNew.DataBean bean) {
        bindTags(bean);
    }

    /**
     * Tag i is drawn into images[i]; tags beyond getImageCount() entries (two here) are not shown.
     * A null tag leaves its image slot untouched.
     */
    private void bindTags(PSCFloorModelNew.DataBean bean) {
        if (bean != null && bean.getTag() != null && bean.getTag().size() != 0) {
            boolean isFirst = true;
            for (int i = 0; i < bean.getTag().size() && i < images.length; i++) {
                final PSCFloorModelNew.DataBean.TagBean tag = bean.getTag().get(i);
                if (tag != null) {
                    ImageView image = images[i];
                    FloorViewManager.applyHeightRatio(image, tag.getElementDesc());
                    String imageUrl = ImageHostUtil.getImageHost() + tag.getPicUrl();
                    loadImage(imageUrl, images[i],R.mipmap.home_find_empty);
                    image.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Track points come from the tag's trick point and link; the forward
                            // is skipped when no activity is held, as with a fresh instance bound
                            // only through bindView.
                            StatisticsReporter.trackComClick(RouteConfig.getInstance().fillTrackPoints(StatisticsIds.IMAGE_FLOOR_CLICK, tag.getTrickPoint(), tag.getLinkUrl()));
                            if (getActivity() != null) {
                                SuningFunctionUtils.startFloorForward(getActivity(), getFloorId(), tag.getLinkUrl());
                            }
                        }
                    });
                    // isFirst ties the margin to the first non-null tag, so a null at index 0
                    // moves it to index 1.
                    if (isFirst) {
                        isFirst = false;
                        FloorViewManager.applyTopMargin(container, tag.getElementDesc());
                    }
                }
            }
        }
    }
}
