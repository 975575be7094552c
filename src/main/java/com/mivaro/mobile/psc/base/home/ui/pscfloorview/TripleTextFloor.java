/*
 * Fills three slots, each an image with a title and a description, from the floor's tags.
 * initViews looks up the slots through the parallel id arrays. onAttach makes each image square
 * once it has been measured. bindData loads each tag's picture, sets its texts only when they are
 * present, and attaches the click handler to the image.
 */
package com.mivaro.mobile.psc.base.home.ui.pscfloorview;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.SuningActivity;
import com.mivaro.mobile.psc.base.home.images.ImageHostUtil;
import com.mivaro.mobile.psc.base.home.model.PSCFloorModelNew;

/**
 * Floor style for three images and descriptions text
 */

public class TripleTextFloor extends BaseFloorView {
    /**
     * The three id arrays are parallel: index i of each names a part of slot i.
     */
    private static final int[] IMAGE_IDS = {R.id.model_img, R.id.model_img_1, R.id.model_img_2};
    private static final int[] TITLE_IDS = {R.id.tv_1, R.id.tv_2, R.id.tv_3};
    private static final int[] DESC_IDS = {R.id.desc_1, R.id.desc_2, R.id.desc_3};

    private ImageView[] images;
    private TextView[] titles;
    private TextView[] descs;
    private LinearLayout container;
    private final SuningActivity hostActivity;
    private final int maxCount = 3;
    /**
     * Number of slots filled by the last bind, never above maxCount.
     */
    private int visibleCount = 0;

    public TripleTextFloor(SuningActivity activity, String title) {
        hostActivity = activity;
    }
    @Override
    protected int getLayoutId() {
        return R.layout.act_psc_floor_7;
    }

    @Override
    protected int getFloorId() {
        return 33207;
    }

    @Override
    protected void initViews() {
        container = (LinearLayout) findView(R.id.lin);

        images = new ImageView[3];
        titles = new TextView[3];
        descs = new TextView[3];

        for (int i = 0; i < 3; i++) {
            images[i] = (ImageView) findView(IMAGE_IDS[i]);
            titles[i] = (TextView) findView(TITLE_IDS[i]);
            descs[i] = (TextView) findView(DESC_IDS[i]);
        }
    }

    @Override
    protected void onAttach(SuningActivity activity) {
        // Width is known only after measuring, so a pre-draw listener sets each image's height
        // equal to its width. The params are cast to RelativeLayout params, so the images must sit
        // in a RelativeLayout.
        ViewTreeObserver vto = images[0].getViewTreeObserver();
        vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                int width = images[0].getMeasuredWidth();
                double height = width * (1 / 1.0);
                RelativeLayout.LayoutParams rll = (RelativeLayout.LayoutParams) images[0].getLayoutParams();
                rll.height = (int) height;
                images[0].setLayoutParams(rll);
                // Returning true lets the draw proceed; the listener stays registered, so the
                // square height is reapplied before every draw.
                return true;
            }
        });
        // Same square sizing for the second image, using its own measured width.
        ViewTreeObserver vto1 = images[1].getViewTreeObserver();
        vto1.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                int width = images[1].getMeasuredWidth();
                double height = width * (1 / 1.0);
                RelativeLayout.LayoutParams rll = (RelativeLayout.LayoutParams) images[1].getLayoutParams();
                rll.height = (int) height;
                images[1].setLayoutParams(rll);
                return true;
            }
        });
        // Same square sizing for the third image.
        ViewTreeObserver vto2 = images[2].getViewTreeObserver();
        vto2.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                int width = images[2].getMeasuredWidth();
                double height = width * (1 / 1.0);
                RelativeLayout.LayoutParams rll = (RelativeLayout.LayoutParams) images[2].getLayoutParams();
                rll.height = (int) height;
                images[2].setLayoutParams(rll);
                return true;
            }
        });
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
            // At most three slots are filled; with fewer tags the remaining slots keep their
            // earlier content.
            visibleCount = visibleCount > maxCount ? maxCount : visibleCount;

            for (int i = 0; i < visibleCount; i++) {
                PSCFloorModelNew.DataBean.TagBean tag = data.getTag().get(i);
                String imageUrl = ImageHostUtil.getImageHost() + tag.getPicUrl();
                // An empty picture path clears the image, so a picture from an earlier bind does
                // not remain.
                if (!TextUtils.isEmpty(tag.getPicUrl())) {
                    loadImage(imageUrl, images[i]);
                } else {
                    images[i].setImageDrawable(null);
                }
                // An empty name or description leaves the view's current text in place, so text
                // from an earlier bind stays unless it is replaced.
                if(!TextUtils.isEmpty(tag.getElementName())){
                    titles[i].setText(tag.getElementName());
                }
                if(!TextUtils.isEmpty(tag.getElementDesc())){
                    descs[i].setText(tag.getElementDesc());
                }
                // Only the image takes clicks; the tag, the value 2 and the floor's model code go
                // to the shared handler.
                setTagClickListener(images[i], 2, tag, data.getModelFullCode());
            }
        } else {
            container.setVisibility(View.GONE);
        }
    }
}
