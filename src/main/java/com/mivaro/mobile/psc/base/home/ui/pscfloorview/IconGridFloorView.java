/*
 * Fills a grid of up to four tiles from the first four tags of a floor's data, with each tile
 * showing a title, a flag text and an image, and opening its tag on click. initViews must run
 * first, because it looks up each tile's views into parallel arrays where index i holds the parts
 * of tile i. bindItems fills tiles in order. Tiles 2 and 3 are hidden when their tag is absent.
 * The first tag also sets the container's top margin.
 */
package com.mivaro.mobile.psc.base.home.ui.pscfloorview;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.SuningActivity;
import com.mivaro.mobile.psc.base.home.cache.FloorViewManager;
import com.mivaro.mobile.psc.base.home.images.ImageHostUtil;
import com.mivaro.mobile.psc.base.home.model.PSCFloorModelNew;

public class IconGridFloorView extends BaseFloorView {

    /**
     * The four id arrays are parallel: entry i in each one names a part of tile i, and initViews
     * reads them with the same index.
     */
    private static final int[] itemIds = {R.id.li_1, R.id.li_2, R.id.li_3, R.id.li_4};
    private static final int[] titleIds = {R.id.tv_title_1, R.id.tv_title_2, R.id.tv_title_3, R.id.tv_title_4};
    private static final int[] iconIds = {R.id.tv_icon_1, R.id.tv_icon_2, R.id.tv_icon_3, R.id.tv_icon_4};
    private static final int[] imageIds = {R.id.img_1, R.id.img_2, R.id.img_3, R.id.img_4};
    private LinearLayout container;
    /**
     * Filled by initViews and read by bindItems, so they stay null until the layout has been
     * inflated and initViews has run.
     */
    private LinearLayout[] itemLayouts = new LinearLayout[4];
    private TextView[] titleViews = new TextView[4];
    private TextView[] iconViews = new TextView[4];
    private ImageView[] imageViews = new ImageView[4];
    private SuningActivity activity;

    public IconGridFloorView(SuningActivity activity, String floorCode) {
        this.activity = activity;
    }

    @Override
    protected void initViews() {
        container = (LinearLayout) findView(R.id.lin);
        for (int i = 0; i < 4; ++i) {
            itemLayouts[i] = (LinearLayout) findView(itemIds[i]);
            titleViews[i] = (TextView) findView(titleIds[i]);
            iconViews[i] = (TextView) findView(iconIds[i]);
            imageViews[i] = (ImageView) findView(imageIds[i]);
        }
    }

    @Override
    protected void onAttach(SuningActivity activity) {

    }

    @Override
    protected void bindData(PSCFloorModelNew.DataBean data) {
        if (data == null) {
            return;
        }
        bindItems(data);
    }

    private void bindItems(PSCFloorModelNew.DataBean data) {
        // The container is shown before the tag check so that a view hidden by an earlier bind
        // with no tags appears again when new data has tags.
        container.setVisibility(View.VISIBLE);
        if (data.getTag() == null || data.getTag().size() <= 0) {
            container.setVisibility(View.GONE);
        } else {
            PSCFloorModelNew.DataBean.TagBean tag0 = data.getTag().get(0);
            // Only the first tag's element description sets the container's top margin; the other
            // tags only set their own image's height ratio.
            FloorViewManager.applyTopMargin(container, tag0.getElementDesc());
            FloorViewManager.applyHeightRatio(imageViews[0], tag0.getElementDesc());
            titleViews[0].setText(tag0.getElementName());
            iconViews[0].setText(tag0.getProductSpecialFlag());
            // The host prefix is joined before the empty check, but the URL is used only when the
            // tag has a picture path; otherwise the tile gets the empty placeholder image.
            String url = ImageHostUtil.getImageHost() + tag0.getPicUrl();
            if (!TextUtils.isEmpty(tag0.getPicUrl())) {
                loadImage(url, imageViews[0], R.mipmap.home_find_empty);
            } else {
                imageViews[0].setImageResource(R.mipmap.home_find_empty);
            }

            // The same floor model code is passed for every tile, so tiles differ only by the tag
            // they carry.
            setTagClickListener(itemLayouts[0], 2, tag0, data.getModelFullCode());


            // Tiles 0 and 1 never get a visibility change here. With one tag, tile 1 keeps
            // whatever text and image it already had.
            if (data.getTag().size() > 1) {
                PSCFloorModelNew.DataBean.TagBean tag1 = data.getTag().get(1);

                FloorViewManager.applyHeightRatio(imageViews[1], tag1.getElementDesc());
                titleViews[1].setText(tag1.getElementName());
                iconViews[1].setText(tag1.getProductSpecialFlag());
                String url1 = ImageHostUtil.getImageHost() + tag1.getPicUrl();
                if (!TextUtils.isEmpty(tag1.getPicUrl())) {
                    loadImage(url1, imageViews[1], R.mipmap.home_find_empty);
                } else {
                    imageViews[1].setImageResource(R.mipmap.home_find_empty);
                }

                setTagClickListener(itemLayouts[1], 2, tag1, data.getModelFullCode());
            }

            if (data.getTag().size() > 2) {
                PSCFloorModelNew.DataBean.TagBean tag2 = data.getTag().get(2);
                // A null third tag hides tiles 2 and 3 and ends binding here.
                if (tag2 == null) {
                    itemLayouts[2].setVisibility(View.GONE);
                    itemLayouts[3].setVisibility(View.GONE);
                    return;
                }
                // Shown again explicitly, because an earlier bind with fewer tags may have set it
                // to GONE.
                itemLayouts[2].setVisibility(View.VISIBLE);
                FloorViewManager.applyHeightRatio(imageViews[2], tag2.getElementDesc());
                titleViews[2].setText(tag2.getElementName());
                iconViews[2].setText(tag2.getProductSpecialFlag());
                String url2 = ImageHostUtil.getImageHost() + tag2.getPicUrl();
                if (!TextUtils.isEmpty(tag2.getPicUrl())) {
                    loadImage(url2, imageViews[2], R.mipmap.home_find_empty);
                } else {
                    imageViews[2].setImageResource(R.mipmap.home_find_empty);
                }

                setTagClickListener(itemLayouts[2], 2, tag2, data.getModelFullCode());
            } else {
                // With two tags, tile 2 is hidden here and tile 3 by the size check below, so only
                // tiles 0 and 1 remain.
                itemLayouts[2].setVisibility(View.GONE);
            }

            if (data.getTag().size() > 3) {
                PSCFloorModelNew.DataBean.TagBean tag3 = data.getTag().get(3);
                // A null fourth tag hides tile 3.
                if (tag3 == null) {
                    itemLayouts[3].setVisibility(View.GONE);
                    return;
                }
                // Re-shown for the same reason as tile 2, in case a shorter earlier list hid it.
                itemLayouts[3].setVisibility(View.VISIBLE);
                FloorViewManager.applyHeightRatio(imageViews[3], tag3.getElementDesc());
                titleViews[3].setText(tag3.getElementName());
                iconViews[3].setText(tag3.getProductSpecialFlag());
                String url3 = ImageHostUtil.getImageHost() + tag3.getPicUrl();
                if (!TextUtils.isEmpty(tag3.getPicUrl())) {
                    loadImage(url3, imageViews[3], R.mipmap.home_find_empty);
                } else {
                    imageViews[3].setImageResource(R.mipmap.home_find_empty);
                }

                setTagClickListener(itemLayouts[3], 2, tag3, data.getModelFullCode());
            } else {
                itemLayouts[3].setVisibility(View.GONE);
            }

        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_psc_floor_24;
    }

    @Override
    protected int getFloorId() {
        return 33224;
    }

}
