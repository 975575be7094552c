/*
 * Shows a one-image floor from the first tag: sets the container's top margin and the image height
 * from its description, loads its picture or clears the image when no picture path is given, and
 * makes a click route to the tag link through the shared tag listener with type 2. The container
 * is hidden when the bean has no tags.
 */
package com.mivaro.mobile.psc.base.home.ui.pscfloorview;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.SuningActivity;
import com.mivaro.mobile.psc.base.home.cache.FloorViewManager;
import com.mivaro.mobile.psc.base.home.images.ImageHostUtil;
import com.mivaro.mobile.psc.base.home.model.PSCFloorModelNew;

/**
 * 单图楼层-26
 */
public class SingleImageFloorView2 extends BaseFloorView {

    private final SuningActivity hostActivity;
    private LinearLayout container;
    private ImageView[] images;
    private static final int[] iconIds = {R.id.iv_1};

    /**
     * hostActivity is kept from the constructor; the base class's activity field is set separately
     * by createView.
     */
    public SingleImageFloorView2(SuningActivity activity, String floorType) {
        this.hostActivity = activity;
    }

    @Override
    protected void initViews() {
        container = (LinearLayout) findView(R.id.lin);
        images = new ImageView[1];
        images[0] = (ImageView) findView(iconIds[0]);
    }

    @Override
    protected void onAttach(SuningActivity activity) {
    }

    @Override
    protected void bindData(PSCFloorModelNew.DataBean bean) {
        // A null bean leaves the view as it was, unlike an empty tag list, which hides the
        // container.
        if (bean != null) {
            bindTags(bean);
        }
    }

    private void bindTags(PSCFloorModelNew.DataBean bean) {
        if (bean.getTag() != null && bean.getTag().size() > 0) {
            // Only the first tag is used, and it must be non-null because its methods are called
            // without a check.
            PSCFloorModelNew.DataBean.TagBean tag = bean.getTag().get(0);
            FloorViewManager.applyTopMargin(container, tag.getElementDesc());
            FloorViewManager.applyHeightRatio(images[0], tag.getElementDesc());
            container.setVisibility(View.VISIBLE);
            String imageUrl = ImageHostUtil.getImageHost() + tag.getPicUrl();
            // An empty picUrl clears the drawable so a rebound view does not keep an earlier
            // picture.
            if (!TextUtils.isEmpty(tag.getPicUrl())) {
                loadImage(imageUrl, images[0]);
            } else {
                images[0].setImageDrawable(null);
            }
            // The model full code becomes the mode name, so a click is reported only when it is
            // one of the three codes reportClick recognises.
            setTagClickListener(images[0], 2, tag, bean.getModelFullCode());
        } else {
            container.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_psc_floor_26;
    }

    @Override
    protected int getFloorId() {
        return 33226;
    }
}
