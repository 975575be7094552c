/*
 * Shows the first tag's image in one strip, or hides the floor when there is no tag or the data is
 * marked not to show. onAttach fixes the strip's height from the screen width, and bindData loads
 * the image and attaches its click handler.
 */
package com.mivaro.mobile.psc.base.home.ui.pscfloorview;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.SuningActivity;
import com.mivaro.mobile.psc.base.home.images.ImageHostUtil;
import com.mivaro.mobile.psc.base.home.model.PSCFloorModelNew;

/**
 * Floor displays a single image whose height is 0.1013 of the screen width
 */

public class SingleImageFloor extends com.mivaro.mobile.psc.base.home.ui.pscfloorview.BaseFloorView {
    private static final int[] IMAGE_IDS = {R.id.iv_1};


    private LinearLayout container;
    private ImageView[] images;
    private final SuningActivity hostActivity;
    public SingleImageFloor(SuningActivity activity, String title) {
        hostActivity = activity;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_psc_floor_6;
    }

    @Override
    protected int getFloorId() {
        return 33206;
    }

    @Override
    protected void initViews() {
        container = (LinearLayout) findView(R.id.lin);
        images = new ImageView[1];
        images[0] = (ImageView) findView(IMAGE_IDS[0]);
    }

    @Override
    protected void onAttach(SuningActivity activity) {
        // Height is 0.1013 of the screen width, truncated; a 1080 px screen gives 109.4, so 109
        // px.
        int width = hostActivity.getScreenWidth();
        double height = width * 0.1013;
        LinearLayout.LayoutParams rll = (LinearLayout.LayoutParams) images[0].getLayoutParams();
        rll.height = (int) height;
        images[0].setLayoutParams(rll);
    }

    @Override
    protected void bindData(PSCFloorModelNew.DataBean data) {
        if (data != null) {
            renderTag(data);
        }
    }

    private void renderTag(PSCFloorModelNew.DataBean data) {
        // Null or empty tags, or getNotShow returning true, hide the whole container.
        if (data.getTag() != null && data.getTag().size()>0 && !data.getNotShow()) {
            // Only the first tag is used; any others are ignored.
            PSCFloorModelNew.DataBean.TagBean bean = data.getTag().get(0);

            container.setVisibility(View.VISIBLE);
            String imageUrl = ImageHostUtil.getImageHost() + bean.getPicUrl();
            // An empty picture path clears the image instead of loading the bare host prefix.
            if (!TextUtils.isEmpty(bean.getPicUrl())) {
                loadImage(imageUrl, images[0]);
            } else {
                images[0].setImageDrawable(null);
            }

            // Clicks on the image report and open this tag, with the value 2 and the floor's model
            // code passed along.
            setTagClickListener(images[0], 2, bean, data.getModelFullCode());
        } else {
            container.setVisibility(View.GONE);
        }
    }
}
