/*
 * Shows up to three image tiles, each with a title and a description, in one floor. initViews
 * looks up the container and three fixed slots of image, title and description views, and must run
 * before the other methods, which index those arrays. bindActivity registers a pre-draw listener
 * that sizes every image's height from the first image's measured width. bindData fills each slot
 * from the data's tag list and blanks the slots it does not use.
 */
package com.mivaro.mobile.home.ui.pscfloorview;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.home.config.FloorTypeCodes;
import com.mivaro.mobile.home.config.ImageUrlProvider;
import com.mivaro.mobile.home.model.PSCFloorModelNew;
import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro_mobile.R;

/**
 * 图片楼层
 */

public class PscImageFloor extends BaseFloor {
    /**
     * Every PatchProxy.proxy guard in this class consults this field; when a guard reports the
     * call as supported, the method returns at once, or returns the proxied result, and its own
     * body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private final SuningLsyBaseActivity activity8;
    public PscImageFloor(SuningLsyBaseActivity activity, String type) {
        activity8 = activity;

    }
    /**
     * Fixed slot count that must equal the length of the three id arrays, since every loop indexes
     * them up to this bound.
     */
    private final int maxItems = 3;
    private LinearLayout container;
    private ImageView[] imageViews;
    private TextView[] titleViews;
    private TextView[] descViews;

    /**
     * Entry i of imageIds, titleIds and descIds together form slot i.
     */
    private static final int[] imageIds = {R.id.model_img, R.id.model_img_1, R.id.model_img_2};
    private static final int[] titleIds = {R.id.title_1, R.id.title_2, R.id.title_3};
    private static final int[] descIds = {R.id.desc_1, R.id.desc_2, R.id.desc_3};

    /**
     * Number of tags bound by the last bindImages call, from 0 to maxItems.
     */
    private int itemCount = 0;
    @Override
    public void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8925, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // bindActivity and bindData dereference these views and arrays, so this lookup has to
        // happen first.
        container = (LinearLayout) findView(R.id.lin);

        imageViews = new ImageView[maxItems];
        titleViews = new TextView[maxItems];
        descViews = new TextView[maxItems];
        for (int i = 0; i < maxItems; i++) {
            imageViews[i] = (ImageView) findView(imageIds[i]);
            titleViews[i] = (TextView) findView(titleIds[i]);
            descViews[i] = (TextView) findView(descIds[i]);
        }
    }

    @Override
    public void bindActivity(SuningLsyBaseActivity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 8926, new Class[]{SuningLsyBaseActivity.class}, Void.TYPE).isSupported) {
            return;
        }
        ViewTreeObserver vto = imageViews[0].getViewTreeObserver();
        vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8929, new Class[0], Boolean.TYPE);
                if (proxyResult.isSupported) {
                    return (Boolean) proxyResult.result;
                }
                // adjust image height
                int imageWidth = imageViews[0].getMeasuredWidth();
                // Height is 1.396 times the first image's width, truncated: a width of 300 px
                // gives 418.8, stored as 418, and all three images take this height.
                int imageHeight = (int) (1.396 * imageWidth);
                for (int i = 0; i < maxItems; i++) {
                    // The cast requires each image's parent to be a RelativeLayout.
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) imageViews[i].getLayoutParams();
                    params.height = imageHeight;
                    imageViews[i].setLayoutParams(params);
                }
                // Returning true lets the current draw pass go ahead with the new heights.
                return true;
            }
        });
    }

    @Override
    public void bindData(PSCFloorModelNew.DataBean data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 8927, new Class[]{PSCFloorModelNew.DataBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null bean leaves whatever was bound before on screen.
        if (data == null) {
            return;
        }
        bindImages(data);
    }

    private void bindImages(PSCFloorModelNew.DataBean data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 8928, new Class[]{PSCFloorModelNew.DataBean.class}, Void.TYPE).isSupported) {
            return;
        }

        // hide the whole container if there is no tag list
        if (data.getTag() != null) {
            // An empty but non-null list keeps the container visible and falls through to clear
            // all three slots.
            container.setVisibility(View.VISIBLE);
        } else {
            container.setVisibility(View.GONE);
            return;
        }

        // bind image url
        itemCount = data.getTag().size();
        // Extra tags are dropped: five tags bind only the first three.
        if (itemCount > maxItems) {
            itemCount = maxItems;
        }
        for (int i = 0; i < itemCount; i++) {
            PSCFloorModelNew.DataBean.TagBean bean = data.getTag().get(i);
            // A blank picUrl yields an empty URL, which clears the slot's image instead of loading
            // host plus path.
            String imageUrl = TextUtils.isEmpty(bean.getPicUrl()) ? "" : ImageUrlProvider.getImageHost() + bean.getPicUrl();
            if (!TextUtils.isEmpty(imageUrl)) {
                loadImage(imageUrl, imageViews[i]);
            } else {
                imageViews[i].setImageDrawable(null);
            }
            titleViews[i].setText(bean.getElementName());
            descViews[i].setText(bean.getElementDesc());
            // bind click event
            bindTagClick(imageViews[i], 2, bean, data.getModelFullCode());
        }
        // Slots past itemCount are blanked and lose their click listener, so a single tag leaves
        // slots 1 and 2 empty and inert.
        for (int i = itemCount; i < maxItems; i++) {
            imageViews[i].setImageDrawable(null);
            titleViews[i].setText("");
            descViews[i].setText("");
            imageViews[i].setOnClickListener(null);
        }
    }

    @Override
    public int getModuleId() {
        return FloorTypeCodes.IMAGE_FLOOR_ID;
    }

    @Override
    public int getTypeId() {
        return 33215;
    }

}
