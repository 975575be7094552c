/*
 * Builds a horizontally scrolling strip with one inflated item per tag of the bound model, showing
 * the tag's title, description and image. Each image gets a click handler through the BaseFloor
 * helpers. initViews must run before bindData, because bindItems writes into the root and content
 * layouts it looks up. The whole strip is hidden when the tag list is null or empty.
 */
package com.mivaro.mobile.home.ui.pscfloorview;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.home.config.FloorTypeCodes;
import com.mivaro.mobile.home.config.ImageUrlProvider;
import com.mivaro.mobile.home.model.PSCFloorModelNew;
import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro_mobile.R;

import java.util.List;

/**
 * <p>
 * Psc使用 横向滑动版式
 */

public class PscHorizontalScrollFloor extends BaseFloor {
    private final String name;
    private final SuningLsyBaseActivity activity;
    private FloorHorizontalSV scrollView;
    private LinearLayout rootLayout;
    private LinearLayout contentLayout;
    private PSCFloorModelNew.DataBean data;

    public PscHorizontalScrollFloor(SuningLsyBaseActivity activity, String name) {
        this.activity = activity;
        this.name = name;
    }

    @Override
    public void initViews() {
        rootLayout = (LinearLayout) findView(R.id.lin);
        contentLayout = (LinearLayout) findView(R.id.lin1);
        scrollView = (FloorHorizontalSV) findView(R.id.hscroll);
    }

    @Override
    public void bindActivity(SuningLsyBaseActivity activity) {

    }

    @Override
    public void bindData(PSCFloorModelNew.DataBean dataModel) {
        if (dataModel == null) {
            return;
        }

        data = dataModel;
        bindItems(dataModel);
    }

    @SuppressLint("InflateParams")
    private void bindItems(PSCFloorModelNew.DataBean dataModel) {
        // Clearing first makes a rebind replace the previous items instead of appending to them.
        contentLayout.removeAllViews();
        List<PSCFloorModelNew.DataBean.TagBean> list = dataModel.getTag();
        // A null list and an empty list take the same path: the root layout is set GONE and no
        // items are added.
        if (list != null && !list.isEmpty()) {
            rootLayout.setVisibility(View.VISIBLE);
            PSCFloorModelNew.DataBean.TagBean tagBean;
            for (int i = 0; i < list.size(); i++) {
                tagBean = list.get(i);

                // The item is inflated with no parent, so the attributes on its root element do
                // not become layout params. addView then gives it the container's default params.
                View itemView = LayoutInflater.from(activity).inflate(R.layout.lsy_home_act_psc_item_11, null);

                ImageView imageView = (ImageView) itemView.findViewById(R.id.model_img);
                TextView titleTv = (TextView) itemView.findViewById(R.id.title_1);
                TextView descTv = (TextView) itemView.findViewById(R.id.desc_1);

                // A null tag adds no view, so the strip can hold fewer children than the list has
                // entries.
                if (tagBean != null) {
                    if (!TextUtils.isEmpty(tagBean.getElementName())) {
                        titleTv.setText(tagBean.getElementName());
                    }

                    if (!TextUtils.isEmpty(tagBean.getElementDesc())) {
                        descTv.setText(tagBean.getElementDesc());
                    }

                    // The URL is built before the check but only loaded when picUrl is non-empty.
                    // Otherwise the freshly inflated image view is left as the layout defines it.
                    String URL = ImageUrlProvider.getImageHost() + tagBean.getPicUrl();
                    if (!TextUtils.isEmpty(tagBean.getPicUrl())) {
                        loadImage(URL, imageView);
                    }

                    // Click type 2 is what the other floors here pass for ordinary tags. Only the
                    // ten-item floor passes 3, and only for special product tags.
                    bindTagClick(imageView, 2, tagBean, dataModel.getModelFullCode());
                    contentLayout.addView(itemView);
                }
            }
        } else {
            rootLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public int getTypeId() {
        // A fixed type id, distinct from the ids the other floors here return (33207, 33208,
        // 33210).
        return 33201;
    }

    @Override
    public int getModuleId() {
        return FloorTypeCodes.PSC_HORIZONTAL_SCROLL;
    }
}
