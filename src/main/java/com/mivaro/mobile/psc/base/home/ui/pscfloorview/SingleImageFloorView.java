/*
 * Shows one image taken from the first tag of a floor, sized and spaced from that tag's element
 * description, and opens the tag when the image is tapped. The floor is hidden when there are no
 * tags or the data is marked not-to-show.
 */
package com.mivaro.mobile.psc.base.home.ui.pscfloorview;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.SuningActivity;
import com.mivaro.mobile.psc.base.home.cache.FloorViewManager;
import com.mivaro.mobile.psc.base.home.images.ImageHostUtil;
import com.mivaro.mobile.psc.base.home.model.PSCFloorModelNew;

/**
 * 单图楼层
 */
public class SingleImageFloorView extends BaseFloorView {

    private static final int[] imageIds = {R.id.iv_1};
    private final SuningActivity activity;
    private LinearLayout container;
    private ImageView[] imageViews;

    public SingleImageFloorView(SuningActivity activity, String floorCode) {
        this.activity = activity;
    }

    @Override
    protected int getFloorId() {
        return 33225;
    }

    @Override
    protected void initViews() {
        container = (LinearLayout) findView(R.id.lin);
        // The image array is rebuilt on every initViews call and holds only the single image view.
        imageViews = new ImageView[1];
        imageViews[0] = (ImageView) findView(imageIds[0]);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_psc_floor_25;
    }

    @Override
    protected void onAttach(SuningActivity activity) {

    }

    @Override
    protected void bindData(PSCFloorModelNew.DataBean dataBean) {
        if (dataBean != null) {
            bindImage(dataBean);
        }
    }

    private void bindImage(PSCFloorModelNew.DataBean data) {
        // Any of the three conditions, no tag list, an empty list or the not-show flag, hides the
        // whole floor. Tags after the first are ignored.
        if (data.getTag() == null || data.getTag().size() <= 0 || data.getNotShow()) {
            container.setVisibility(View.GONE);
        } else {
            PSCFloorModelNew.DataBean.TagBean tagBean = data.getTag().get(0);
            FloorViewManager.applyTopMargin(container, tagBean.getElementDesc());
            FloorViewManager.applyHeightRatio(imageViews[0], tagBean.getElementDesc());
            container.setVisibility(View.VISIBLE);
            String url = ImageHostUtil.getImageHost() + tagBean.getPicUrl();
            if (!TextUtils.isEmpty(tagBean.getPicUrl())) {
                loadImage(url, imageViews[0]);
            } else {
                // With no picture path the image is cleared rather than given a placeholder, so a
                // picture from an earlier bind does not stay on screen.
                imageViews[0].setImageDrawable(null);
            }
            setTagClickListener(imageViews[0], 2, tagBean, data.getModelFullCode());
        }
    }

}
