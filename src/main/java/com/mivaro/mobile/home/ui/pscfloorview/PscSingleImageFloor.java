/*
 * Shows the first tag of a floor as one full-width image strip, or hides the floor. initViews
 * finds the container and the image, and bindActivity sets the image height from the screen width.
 * bindData hands non-null data to applyData, which shows or hides the container and binds the
 * image and its click.
 */
package com.mivaro.mobile.home.ui.pscfloorview;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mivaro.mobile.home.config.FloorTypeCodes;
import com.mivaro.mobile.home.config.ImageUrlProvider;
import com.mivaro.mobile.home.model.PSCFloorModelNew;
import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro_mobile.R;

/**
 * 单图楼层UI
 */

public class PscSingleImageFloor extends BaseFloor {
    public static ChangeQuickRedirect patchRedirect;
    private LinearLayout container;
    private ImageView[] images;
    private final SuningLsyBaseActivity hostActivity;

    public PscSingleImageFloor(SuningLsyBaseActivity activity, String pageKey) {
        super();
        hostActivity = activity;
    }

    private static final int[] imageIds = {
            R.id.iv_1};

    @Override
    public void initViews() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 8891, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        container = (LinearLayout) findView(R.id.lin);
        images = new ImageView[1];
        images[0] = (ImageView) findView(imageIds[0]);
    }

    @Override
    public void bindActivity(SuningLsyBaseActivity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, patchRedirect, false, 8892, new Class[]{SuningLsyBaseActivity.class}, Void.TYPE).isSupported) {
            return;
        }
        // Height is a fixed fraction of the host's screen width, truncated to an int; a 1080 px
        // wide screen gives 1080 × 0.1013 = 109.4, so 109 px.
        int imageHeight = (int) (hostActivity.getScreenWidth()*0.1013);
        // The cast requires the image's parent to be a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) images[0].getLayoutParams();
        layoutParams.height = imageHeight;
        images[0].setLayoutParams(layoutParams);

    }


    @Override
    public void bindData(PSCFloorModelNew.DataBean dataBean) {
        if (PatchProxy.proxy(new Object[]{dataBean}, this, patchRedirect, false, 8893, new Class[]{PSCFloorModelNew.DataBean.class}, Void.TYPE).isSupported || dataBean == null) {
            return;
        }

        applyData(dataBean);

    }

    private void applyData(PSCFloorModelNew.DataBean dataBean) {
        if (PatchProxy.proxy(new Object[]{dataBean}, this, patchRedirect, false, 8894, new Class[]{PSCFloorModelNew.DataBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // The floor shows only when the tag list exists, is non-empty and the notShow flag is
        // false; any other case hides the container.
        if (dataBean.getTag() != null && dataBean.getTag().size() > 0 && !dataBean.getNotShow()) {
            // Only the first tag is used; extra tags are ignored.
            final PSCFloorModelNew.DataBean.TagBean itemData = dataBean.getTag().get(0);
            container.setVisibility(View.VISIBLE);
            String imageUrl = ImageUrlProvider.getImageHost() + itemData.getPicUrl();
            // An empty picture path clears the image instead of loading the bare host, so no
            // picture from an earlier bind remains.
            if(!TextUtils.isEmpty(itemData.getPicUrl())){
                loadImage(imageUrl, images[0]);
            }else{
                images[0].setImageDrawable(null);
            }
            // The click is bound even when the image was cleared, so the empty strip still
            // responds to taps.
            bindTagClick(images[0], 2 , itemData, dataBean.getModelFullCode());
        } else {
            container.setVisibility(View.GONE);
        }
    }


    @Override
    public int getTypeId() {
        return 33206;
    }

    @Override
    public int getModuleId() {
        return FloorTypeCodes.SINGLE_IMAGE_FLOOR;
    }




}
