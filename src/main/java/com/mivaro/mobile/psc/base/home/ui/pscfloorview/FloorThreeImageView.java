/*
 * Shows up to three tiles, each an image with a title and description, and keeps every image's
 * height in a fixed ratio to the first image's width. initViews must run before onAttach and
 * bindData, since both use the view arrays it fills. onAttach adds a pre-draw listener that
 * resizes all three images. bindData fills one tile per tag, up to three.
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
 * 3宫格
 */
public class FloorThreeImageView extends BaseFloorView {
    private final SuningActivity activity;

    public FloorThreeImageView(SuningActivity activity, String floorName) {
        this.activity = activity;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_psc_floor_15;
    }

    private ImageView[] images;
    private TextView[] titles, descs;
    private LinearLayout container;

    /**
     * Number of tiles, and the length of each id array below.
     */
    private final int count = 3;

    private int shownCount = 0;

    @Override
    protected void initViews() {
        container = (LinearLayout) findView(R.id.lin);
        images = new ImageView[count];
        titles = new TextView[count];
        descs = new TextView[count];

        for (int i = 0; i < count; i++) {
            images[i] = (ImageView) findView(imageIds[i]);
            titles[i] = (TextView) findView(titleIds[i]);
            descs[i] = (TextView) findView(descIds[i]);
        }
    }

    private static final int[] imageIds = {
            R.id.model_img, R.id.model_img_1, R.id.model_img_2
    };

    private static final int[] titleIds = {
            R.id.title_1, R.id.title_2, R.id.title_3
    };

    private static final int[] descIds = {
            R.id.desc_1, R.id.desc_2, R.id.desc_3
    };

    @Override
    protected void onAttach(SuningActivity activity) {
        // The listener is never removed, so the heights are recomputed before every draw of the
        // view tree; returning true lets the draw go ahead.
        images[0].getViewTreeObserver().addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        // Height is 1.396 times the first image's measured width. For example, a
                        // width of 300 px gives 418.8, which is truncated to 418 for all three
                        // images.
                        double h = images[0].getMeasuredWidth() * 1.396;

                        for (int j = 0; j < count; j++) {
                            // The cast requires each image's parent to be a RelativeLayout.
                            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) images[j]
                                    .getLayoutParams();
                            params.height = (int) h;
                            images[j].setLayoutParams(params);
                        }

                        return true;
                    }
                });
    }

    @Override
    protected void bindData(PSCFloorModelNew.DataBean data) {
        if (data != null) {
            renderItems(data);
        }
    }

    private void renderItems(PSCFloorModelNew.DataBean data) {

        if (data.getTag() != null) {
            container.setVisibility(View.VISIBLE);

            // More than three tags are cut to three; with fewer, the remaining tiles keep what
            // they showed before.
            shownCount = data.getTag().size();

            if (shownCount > count) {
                shownCount = count;
            }

            for (int i = 0; i < shownCount; i++) {
                PSCFloorModelNew.DataBean.TagBean tagBean = data.getTag().get(i);
                final String url = ImageHostUtil.getImageHost() + tagBean.getPicUrl();

                if (!TextUtils.isEmpty(tagBean.getPicUrl())) {
                    loadImage(url, images[i]);
                } else {
                    // An empty picUrl clears the image rather than keeping an older one.
                    images[i].setImageDrawable(null);
                }

                titles[i].setText(tagBean.getElementName());
                descs[i].setText(tagBean.getElementDesc());

                setTagClickListener(images[i], 2, tagBean, data.getModelFullCode());
            }
        } else {
            container.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getFloorId() {
        return 33215;
    }
}
