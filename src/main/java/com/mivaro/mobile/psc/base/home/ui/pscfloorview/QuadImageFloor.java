/*
 * Fills up to four image slots, each with a title and a description, from the floor's tags, and
 * puts the first tag's special flag in a separate text view. initViews looks up the four slots
 * through the parallel id arrays. onAttach keeps the first image square once it is measured.
 * bindData writes each tag's picture and texts into its slot and attaches the click handler to the
 * image.
 */
package com.mivaro.mobile.psc.base.home.ui.pscfloorview;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.SuningActivity;
import com.mivaro.mobile.psc.base.home.images.ImageHostUtil;
import com.mivaro.mobile.psc.base.home.model.PSCFloorModelNew;

/**
 * Floor style for up to four images with titles and descriptions
 */

public class QuadImageFloor extends BaseFloorView {
    /**
     * The three id arrays are parallel: index i of each names a part of slot i.
     */
    private static final int[] IMAGE_IDS = {R.id.iv_1, R.id.iv_2, R.id.iv_3, R.id.iv_4};
    private static final int[] TEXT_IDS = {R.id.tv_1, R.id.tv_2, R.id.tv_3, R.id.tv_4};
    private static final int[] DESC_IDS = {R.id.desc_1, R.id.desc_2, R.id.desc_3, R.id.desc_4};

    private ImageView[] images;
    private TextView[] titles;
    private TextView[] descs;
    private LinearLayout container;
    private TextView specialFlagView;
    private final SuningActivity hostActivity;
    private final int maxCount = 4;
    /**
     * Number of slots filled by the last bind, never above maxCount.
     */
    private int visibleCount = 0;

    public QuadImageFloor(SuningActivity activity, String title) {
        hostActivity = activity;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_psc_floor_3;
    }

    @Override
    protected int getFloorId() {
        return 33203;
    }

    @Override
    protected void initViews() {
        container = (LinearLayout) findView(R.id.lin);

        specialFlagView = (TextView) findView(R.id.tv_info);

        images = new ImageView[4];
        titles = new TextView[4];
        descs = new TextView[4];

        for (int i = 0; i < 4; i++) {
            images[i] = (ImageView) findView(IMAGE_IDS[i]);
            titles[i] = (TextView) findView(TEXT_IDS[i]);
            descs[i] = (TextView) findView(DESC_IDS[i]);
        }
    }

    @Override
    protected void onAttach(SuningActivity activity) {
        // The first image's height follows its measured width, which is known only at draw time,
        // so a pre-draw listener sets it; the 1 / 1.0 factor makes it square.
        ViewTreeObserver vto = images[0].getViewTreeObserver();
        vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                int width = images[0].getMeasuredWidth();
                double height = width * (1 / 1.0);
                LinearLayout.LayoutParams rll = (LinearLayout.LayoutParams) images[0].getLayoutParams();
                rll.height = (int) height;
                images[0].setLayoutParams(rll);
                // Returning true lets the draw proceed; the listener stays registered and runs
                // before every draw.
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
            // Six tags fill all four slots; two tags fill the first two and leave the others
            // untouched.
            visibleCount = visibleCount > maxCount ? maxCount : visibleCount;

            for (int i = 0; i < visibleCount; i++) {
                PSCFloorModelNew.DataBean.TagBean tag = data.getTag().get(i);
                // The picture is loaded only when the tag has a path; otherwise the image is
                // cleared, so a picture from an earlier bind does not remain.
                String imageUrl = ImageHostUtil.getImageHost() + tag.getPicUrl();
                if (!TextUtils.isEmpty(tag.getPicUrl())) {
                    loadImage(imageUrl, images[i]);
                } else {
                    images[i].setImageDrawable(null);
                }
                titles[i].setText(tag.getElementName());
                descs[i].setText(tag.getElementDesc());

                // The first tag's special flag goes to the separate info text view.
                if (i == 0) {
                    specialFlagView.setText(tag.getProductSpecialFlag());
                }

                // In the second slot the special flag replaces the description just written, so
                // that slot shows the flag instead of getElementDesc.
                if (i == 1) {
                    descs[i].setText(tag.getProductSpecialFlag());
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
