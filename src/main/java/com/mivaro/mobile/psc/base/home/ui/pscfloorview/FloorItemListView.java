/*
 * Renders a floor as a row of tiles, one inflated item view per tag, inside a container that sits
 * in a horizontal scroll view. initViews looks up the views, so it must run before bindData.
 * bindData ignores null data; otherwise it keeps the data and rebuilds the row from scratch. When
 * the tag list is null or empty, the whole floor root is hidden. Each tile's image gets the base
 * class click handler together with the floor's model code.
 */
package com.mivaro.mobile.psc.base.home.ui.pscfloorview;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.SuningActivity;
import com.mivaro.mobile.psc.base.home.images.ImageHostUtil;
import com.mivaro.mobile.psc.base.home.model.PSCFloorModelNew;

import java.util.List;

/**
 * 组合多宫格，二级页面的多宫格
 */
public class FloorItemListView extends BaseFloorView {
    private final SuningActivity activity;
    private String floorName;

    public FloorItemListView(SuningActivity activity, String floorName) {
        this.activity = activity;
        this.floorName = floorName;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_psc_floor_1;
    }

    /**
     * Last data passed to bindData; renderItems reads its model code for each tile's click
     * handler.
     */
    private PSCFloorModelNew.DataBean data;

    private LinearLayout root, itemContainer;

    private FloorHorizontalSV scrollView;

    @Override
    protected void initViews() {
        root = (LinearLayout) findView(R.id.lin);
        itemContainer = (LinearLayout) findView(R.id.lin1);
        scrollView = (FloorHorizontalSV) findView(R.id.hscroll);
    }

    @Override
    protected void onAttach(SuningActivity activity) {
    }

    @Override
    protected void bindData(PSCFloorModelNew.DataBean data) {
        if (data != null) {
            this.data = data;
            renderItems(data);
        }
    }

    @SuppressLint("InflateParams")
    private void renderItems(PSCFloorModelNew.DataBean data) {
        // Clearing first makes a repeated bindData replace the tiles instead of appending a second
        // set.
        itemContainer.removeAllViews();

        List<PSCFloorModelNew.DataBean.TagBean> tags = data.getTag();

        if (tags != null && !tags.isEmpty()) {
            root.setVisibility(View.VISIBLE);

            for (int i = 0; i < tags.size(); i++) {
                PSCFloorModelNew.DataBean.TagBean tagBean = tags.get(i);
                // Inflated with no parent, so the item root's layout_width and layout_height are
                // not turned into layout params; addView below then gives it the container's
                // default params.
                View rootView = LayoutInflater.from(activity).inflate(R.layout.act_psc_item_11,
                        null);

                ImageView picture = (ImageView) rootView.findViewById(R.id.model_img);
                TextView title = (TextView) rootView.findViewById(R.id.title_1);
                TextView desc = (TextView) rootView.findViewById(R.id.desc_1);

                // A null entry gets no tile at all, so the row can hold fewer tiles than the list
                // has entries.
                if (tagBean != null) {
                    // An empty name or description leaves the text from the item layout in place.
                    if (!TextUtils.isEmpty(tagBean.getElementName())) {
                        title.setText(tagBean.getElementName());
                    }

                    if (!TextUtils.isEmpty(tagBean.getElementDesc())) {
                        desc.setText(tagBean.getElementDesc());
                    }

                    // The host prefix is joined before the check, but only a non-empty picUrl
                    // triggers loading; otherwise the image view keeps what the layout set.
                    final String url = ImageHostUtil.getImageHost() + tagBean.getPicUrl();

                    if (!TextUtils.isEmpty(tagBean.getPicUrl())) {
                        loadImage(url, picture);
                    }

                    setTagClickListener(picture, 2, tagBean, this.data.getModelFullCode());
                    itemContainer.addView(rootView);
                }
            }
        } else {
            root.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getFloorId() {
        return 33201;
    }
}
