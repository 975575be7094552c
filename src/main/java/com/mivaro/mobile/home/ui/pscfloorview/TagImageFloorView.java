/*
 * Shows one image per tag, up to the number of image views the superclass provides, and opens the
 * tag's link when an image is tapped. initViews adds the container lookup to the superclass views.
 * bindData replaces the superclass binding entirely with bindTags, which loads each non-null tag's
 * picture from the image host, sets its description and wires a click that tracks the tap and
 * opens the link. The container is labelled with the description of the first non-null tag.
 */
package com.mivaro.mobile.home.ui.pscfloorview;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.mivaro.mobile.home.cache.FloorDataCache;
import com.mivaro.mobile.home.config.FloorTypeCodes;
import com.mivaro.mobile.home.config.ImageUrlProvider;
import com.mivaro.mobile.home.model.PSCFloorModelNew;
import com.mivaro.mobile.home.track.ClickTracker;
import com.mivaro.mobile.home.track.TrackConstants;
import com.mivaro.mobile.home.utils.ListScrollHelper;
import com.mivaro_mobile.R;

/**
 * Floor showing one clickable image per tag.
 */
public class TagImageFloorView extends PscImageFloorView {
    private LinearLayout tagContainer;

    @Override
    public void initViews() {
        super.initViews();
        tagContainer = (LinearLayout) findView(R.id.lin);
    }

    @Override
    public int getImageCount() {
        return 2;
    }

    @Override
    public void bindData(PSCFloorModelNew.DataBean data) {
        bindTags(data);
    }

    private void bindTags(PSCFloorModelNew.DataBean data){
        // Null or empty tags leave the images as they were.
        if (data == null || data.getTag() == null || data.getTag().size() == 0) {
            return;
        }
        // Only the first non-null tag describes the container.
        boolean isShow = false;
        // Stops at the shorter of the tag list and imageViews: with 3 tags and 2 views, the third
        // tag is ignored, and a null tag leaves its slot untouched.
        for (int i = 0; i < data.getTag().size() && i < imageViews.length; i++) {
            final PSCFloorModelNew.DataBean.TagBean tag = data.getTag().get(i);
            if (tag != null) {
                ImageView img = imageViews[(i)];
                FloorDataCache.setImageDesc(img, tag.getElementDesc());
                // The tag's picture path is appended to the image host, and the mipmap resource is
                // passed in as the placeholder.
                loadImageWithPlaceholder(ImageUrlProvider.getImageHost() + tag.getPicUrl(), imageViews[i], R.mipmap.lsy_home_home_find_empty);
                img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ClickTracker.trackClick(TrackConstants.TAG_IMAGE_CLICK, tag.getTrickPoint(), tag.getLinkUrl());
                        // The click is tracked in every case, but the link opens only when the
                        // floor has an activity at tap time.
                        if (getActivity() != null) {
                            ListScrollHelper.openLink(getActivity(), getTypeId(), tag.getLinkUrl(), tag.getElementName());
                        }
                    }
                });

                if (!isShow) {
                    FloorDataCache.setLayoutDesc(tagContainer, tag.getElementDesc());
                    isShow = true;
                }
            }
        }
    }

    @Override
    public int getModuleId() {
        return FloorTypeCodes.TAG_IMAGE_FLOOR;
    }

    @Override
    public int getTypeId() {
        return 33227;
    }
}
