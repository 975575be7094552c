/*
 * Shows up to three tags, each as an image, title and description slot, and keeps every image
 * square by resizing it before it draws. initViews fills three parallel view arrays from the id
 * tables. bindActivity attaches the resize listeners to those views, so it must run after
 * initViews. bindData copies the tags into the slots by index and binds click type 2 on each
 * image.
 */
package com.mivaro.mobile.home.ui.pscfloorview;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.home.config.FloorTypeCodes;
import com.mivaro.mobile.home.config.ImageUrlProvider;
import com.mivaro.mobile.home.model.PSCFloorModelNew;
import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro_mobile.R;

/**
 * <p>
 * Psc使用 3个图片 版式
 */
public class PscThreeImageFloor2 extends BaseFloor {
    private LinearLayout tagLayout;
    private final SuningLsyBaseActivity activity;
    private ImageView[] imageViews;
    private TextView[] titleViews;
    private TextView[] descViews;
    /**
     * imageCount sizes the three view arrays and the lookup loop, and each id table holds exactly
     * that many ids.
     */
    private final int imageCount = 3;
    private int tagCount = 0;

    private static final int[] imageIds = new int[]{
            R.id.model_img,
            R.id.model_img_1,
            R.id.model_img_2};

    private static final int[] titleIds = new int[]{
            R.id.tv_1,
            R.id.tv_2,
            R.id.tv_3};

    private static final int[] descIds = new int[]{
            R.id.desc_1,
            R.id.desc_2,
            R.id.desc_3};


    public PscThreeImageFloor2(SuningLsyBaseActivity activity, String name) {
        this.activity = activity;
    }

    @Override
    public void initViews() {
        tagLayout = (LinearLayout) findView(R.id.lin);
        imageViews = new ImageView[imageCount];
        titleViews = new TextView[imageCount];
        descViews = new TextView[imageCount];
        for (int i = 0; i < imageCount; i++) {
            imageViews[i] = (ImageView) findView(imageIds[i]);
            titleViews[i] = (TextView) findView(titleIds[i]);
            descViews[i] = (TextView) findView(descIds[i]);
        }

    }

    @Override
    public void bindActivity(SuningLsyBaseActivity activity) {
        // Every call adds a new pre-draw listener to each image. On each pass the listener sets
        // the height to the measured width, because the 300.0/300.0 ratio is 1. For example, a
        // measured width of 320 gives a height of 320. Returning true lets the draw continue.
        imageViews[0].getViewTreeObserver().addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener() {

                    public boolean onPreDraw() {
                        int finalWidth = imageViews[0].getMeasuredWidth();
                        double bestFitHeight = finalWidth * 300.0 / 300.0;
                        RelativeLayout.LayoutParams layoutParams_1 = (RelativeLayout.LayoutParams) imageViews[0].getLayoutParams();
                        layoutParams_1.height = (int) bestFitHeight;
                        imageViews[0].setLayoutParams(layoutParams_1);
                        return true;
                    }
                });

        // This listener keeps the second slot square in the same way.
        imageViews[1].getViewTreeObserver().addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener() {

                    public boolean onPreDraw() {
                        int finalWidth = imageViews[1].getMeasuredWidth();
                        double bestFitHeight = finalWidth * 300.0 / 300.0;
                        RelativeLayout.LayoutParams layoutParams_1 = (RelativeLayout.LayoutParams) imageViews[1].getLayoutParams();
                        layoutParams_1.height = (int) bestFitHeight;
                        imageViews[1].setLayoutParams(layoutParams_1);
                        return true;
                    }
                });

        // This listener keeps the third slot square in the same way.
        imageViews[2].getViewTreeObserver().addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener() {

                    public boolean onPreDraw() {
                        int finalWidth = imageViews[2].getMeasuredWidth();
                        double bestFitHeight = finalWidth * 300.0 / 300.0;
                        RelativeLayout.LayoutParams layoutParams_1 = (RelativeLayout.LayoutParams) imageViews[2].getLayoutParams();
                        layoutParams_1.height = (int) bestFitHeight;
                        imageViews[2].setLayoutParams(layoutParams_1);
                        return true;
                    }
                });

    }

    @Override
    public void bindData(PSCFloorModelNew.DataBean dataModel) {
        if (dataModel == null) {
            return;
        }
        bindTags(dataModel);
    }

    private void bindTags(PSCFloorModelNew.DataBean dataModel) {
        if (dataModel.getTag() != null) {
            tagLayout.setVisibility(View.VISIBLE);
            // The count is capped at three slots. With fewer tags, the unused slots keep whatever
            // a previous bind put in them.
            tagCount = dataModel.getTag().size();
            if (tagCount > 3) {
                tagCount = 3;
            }
            for (int i = 0; i < tagCount; i++) {
                PSCFloorModelNew.DataBean.TagBean tagBean = dataModel.getTag().get(i);
                String URL = ImageUrlProvider.getImageHost() + tagBean.getPicUrl();
                if (!TextUtils.isEmpty(tagBean.getPicUrl())) {
                    loadImage(URL, imageViews[i]);
                } else {
                    // An empty picture URL clears the slot, so an older image does not remain.
                    imageViews[i].setImageDrawable(null);
                }

                // An empty name or description leaves that slot's existing text unchanged.
                if (!TextUtils.isEmpty(tagBean.getElementName())) {
                    titleViews[i].setText(tagBean.getElementName());
                }

                if (!TextUtils.isEmpty(tagBean.getElementDesc())) {
                    descViews[i].setText(tagBean.getElementDesc());
                }
                bindTagClick(imageViews[i], 2, tagBean, dataModel.getModelFullCode());
            }
        } else {
            // A null tag list hides the whole tag area. An empty list still shows it but fills no
            // slot.
            tagLayout.setVisibility(View.GONE);
        }

    }

    @Override
    public int getModuleId() {
        return FloorTypeCodes.PSC_THREE_IMAGE;
    }

    @Override
    public int getTypeId() {
        // A fixed type id, distinct from the other floors here.
        return 33207;
    }
}
