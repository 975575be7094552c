/*
 * Shows up to three tag images: the first at half the usable width in height, and the other two at
 * half of that. onAttach sets those heights from the screen width less 24 dp. bindData loads each
 * tag's picture into its slot and attaches a click handler to each image.
 */
package com.mivaro.mobile.psc.base.home.ui.pscfloorview;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.SuningActivity;
import com.mivaro.mobile.psc.base.home.images.ImageHostUtil;
import com.mivaro.mobile.psc.base.home.model.PSCFloorModelNew;

/**
 * Floor style for three images
 */

public class TripleImageFloor extends BaseFloorView {
    private static final int[] IMAGE_IDS = {R.id.iv_1, R.id.iv_2, R.id.iv_3};

    private ImageView[] images;
    private LinearLayout container;
    private final SuningActivity hostActivity;
    private final int maxCount = 3;
    private int visibleCount = 0;

    public TripleImageFloor(SuningActivity activity, String title) {
        hostActivity = activity;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_psc_floor_4;
    }

    @Override
    protected int getFloorId() {
        return 33204;
    }

    @Override
    protected void initViews() {
        container = (LinearLayout) findView(R.id.lin);
        images = new ImageView[3];

        for (int i = 0; i < 3; i++) {
            images[i] = (ImageView) findView(IMAGE_IDS[i]);
        }
    }

    @Override
    protected void onAttach(SuningActivity activity) {
        // Worked example: on a 1080 px screen at density 3, the width is 1080 - 72 = 1008, so
        // image 0 is 504 px high and images 1 and 2 are 252 px.
        int width = hostActivity.getScreenWidth() - dpToPx(hostActivity, 24);
        // width / 2 is integer division, so an odd width loses the half pixel before the multiply.
        double height = (width / 2) * (1 / 1.0);
        LinearLayout.LayoutParams rll = (LinearLayout.LayoutParams) images[0].getLayoutParams();
        rll.height = (int) height;
        images[0].setLayoutParams(rll);

        // Both smaller images share this height, a quarter of the usable width.
        height = (width / 2) * (1 / 1.0) / 2;
        rll = (LinearLayout.LayoutParams) images[1].getLayoutParams();
        rll.height = (int) height;
        images[1].setLayoutParams(rll);

        rll = (LinearLayout.LayoutParams) images[2].getLayoutParams();
        rll.height = (int) height;
        images[2].setLayoutParams(rll);
    }

    @Override
    protected void bindData(PSCFloorModelNew.DataBean data) {
        if (data != null) {
            renderTags(data);
        }
    }

    private void renderTags(PSCFloorModelNew.DataBean data) {
        if (data.getTag() != null) {
            container.setVisibility(View.VISIBLE);

            visibleCount = data.getTag().size();
            // At most three slots are filled; with fewer tags the remaining slots keep whatever
            // they showed before.
            visibleCount = visibleCount > maxCount ? maxCount : visibleCount;

            for (int i = 0; i < visibleCount; i++) {
                PSCFloorModelNew.DataBean.TagBean tag = data.getTag().get(i);
                String imageUrl = ImageHostUtil.getImageHost() + tag.getPicUrl();
                // An empty picture path clears the slot's image instead of loading the bare host
                // prefix.
                if (!TextUtils.isEmpty(tag.getPicUrl())) {
                    loadImage(imageUrl, images[i]);
                } else {
                    images[i].setImageDrawable(null);
                }

                // Each image takes its own tag's click, with the value 2 and the floor's model
                // code passed along.
                setTagClickListener(images[i], 2, tag, data.getModelFullCode());
            }
        } else {
            container.setVisibility(View.GONE);
        }
    }

    private int dpToPx(Context context, float value) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel; 24 dp at density 3 is exactly
        // 72 px.
        return (int) (value * scale + 0.5f);
    }
}
