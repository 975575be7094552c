/*
 * Lays out three images, one large and two half-height, and fills them from up to three tags.
 * initViews finds the container and images. bindActivity sizes them from the screen width less a
 * 24 dp margin. bindData passes non-null data to applyData, which loads each tag's picture, binds
 * its click, clears unused slots and hides the container when the tag list is null.
 */
package com.mivaro.mobile.home.ui.pscfloorview;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.home.config.FloorTypeCodes;
import com.mivaro.mobile.home.config.ImageUrlProvider;
import com.mivaro.mobile.home.model.PSCFloorModelNew;
import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro_mobile.R;

/**
 * 三个图片楼层UI
 */

public class PscThreeImageFloor extends BaseFloor {
    public static ChangeQuickRedirect patchRedirect;
    private LinearLayout container;
    private ImageView[] images;
    /**
     * Must not exceed the length of imageIds, since initViews indexes the array up to this limit.
     */
    private final int itemLimit = 3;
    private int itemCount = 0;
    private final SuningLsyBaseActivity hostActivity;

    public PscThreeImageFloor(SuningLsyBaseActivity activity, String pageKey) {
        super();
        hostActivity = activity;
    }

    private static final int[] imageIds = {
            R.id.iv_1, R.id.iv_2, R.id.iv_3};
    @Override
    public int getModuleId() {
        return FloorTypeCodes.THREE_IMAGE_FLOOR;
    }
    @Override
    public void initViews() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 8886, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        container = (LinearLayout) findView(R.id.lin);
        images = new ImageView[itemLimit];
        for (int i = 0; i < itemLimit; i++) {
            images[i] = (ImageView) findView(imageIds[i]);
        }
    }

    @Override
    public void bindActivity(SuningLsyBaseActivity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, patchRedirect, false, 8887, new Class[]{SuningLsyBaseActivity.class}, Void.TYPE).isSupported) {
            return;
        }
        LinearLayout.LayoutParams layoutParams;
        int wid;
        // Usable width is the screen width minus 24 dp converted to pixels; on a 1080 px screen at
        // density 3 that is 1080 − 72 = 1008.
        wid = hostActivity.getScreenWidth() - dpToPx(hostActivity, 24);
        layoutParams = (LinearLayout.LayoutParams) images[0].getLayoutParams();
        // Integer division runs first and the *1 changes nothing; a width of 1008 gives the first
        // image a height of 504.
        layoutParams.height = wid/2*1;
        images[0].setLayoutParams(layoutParams);
        layoutParams = (LinearLayout.LayoutParams) images[1].getLayoutParams();
        // The other two images get half of the first image's height; from 504 they get 252 each,
        // and odd values round down, 505 / 2.0 giving 252.
        layoutParams.height = (int) ((wid/2*1 )/2d);
        images[1].setLayoutParams(layoutParams);
        layoutParams = (LinearLayout.LayoutParams) images[2].getLayoutParams();
        layoutParams.height = (int) ((wid/2*1 )/2d);
        images[2].setLayoutParams(layoutParams);

    }

    @Override
    public void bindData(PSCFloorModelNew.DataBean dataBean) {
        if (PatchProxy.proxy(new Object[]{dataBean}, this, patchRedirect, false, 8888, new Class[]{PSCFloorModelNew.DataBean.class}, Void.TYPE).isSupported || dataBean == null) {
            return;
        }

        applyData(dataBean);

    }

    private void applyData(PSCFloorModelNew.DataBean dataBean) {
        if (PatchProxy.proxy(new Object[]{dataBean}, this, patchRedirect, false, 8889, new Class[]{PSCFloorModelNew.DataBean.class}, Void.TYPE).isSupported) {
            return;
        }
        if (dataBean.getTag() != null) {
            // Only a null tag list hides the container; an empty list keeps it visible and clears
            // all three slots.
            container.setVisibility(View.VISIBLE);
            // Tags past three are ignored. With fewer tags, the remaining slots are cleared, and
            // each tag used must be non-null.
            itemCount = dataBean.getTag().size();
            if (itemCount > itemLimit) {
                itemCount = itemLimit;
            }
            for (int i = 0; i < itemCount; i++) {
                PSCFloorModelNew.DataBean.TagBean itemData = dataBean.getTag().get(i);
                String imageUrl = ImageUrlProvider.getImageHost() + itemData.getPicUrl();
                // An empty picture path clears the image instead of loading the bare host.
                if(!TextUtils.isEmpty(itemData.getPicUrl())){
                    loadImage(imageUrl, images[i]);
                }else{
                    images[i].setImageDrawable(null);
                }
                bindTagClick(images[i], 2 , itemData, dataBean.getModelFullCode());
            }
            // Unused slots lose both picture and listener, so they neither show nor react to an
            // earlier tag.
            for (int i = itemCount; i < itemLimit; i++) {
                images[i].setImageDrawable(null);
                images[i].setOnClickListener(null);
            }
        } else {
            container.setVisibility(View.GONE);
        }
    }

    private int dpToPx(Context context, float dp) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, new Float(dp)}, this, patchRedirect, false, 8890, new Class[]{Context.class, Float.TYPE}, Integer.TYPE);
        // Adds 0.5 before truncating to round to the nearest pixel; 24 dp at density 2.75 gives
        // 66.5, which becomes 66.
        return proxyResult.isSupported ? ((Integer) proxyResult.result).intValue() : (int) (context.getResources().getDisplayMetrics().density * dp + 0.5f);
    }

    @Override
    public int getTypeId() {
        return 33204;
    }

}
