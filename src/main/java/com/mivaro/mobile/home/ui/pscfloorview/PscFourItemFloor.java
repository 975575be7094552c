/*
 * Shows up to four tag entries as image, title and description slots, with one shared info line
 * taken from the first tag. initViews must run first: it finds the views that bindActivity and
 * bindData use. bindActivity keeps the first image square on every draw. bindData passes non-null
 * data to applyData, which fills the slots from the tag list, clears any slots that are not used,
 * and hides the whole container when the tag list is null.
 */
package com.mivaro.mobile.home.ui.pscfloorview;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
 * 四格图片楼层UI
 */

public class PscFourItemFloor extends BaseFloor {
    public static ChangeQuickRedirect patchRedirect;
    private LinearLayout container;
    private ImageView[] images;
    private TextView[] titles;
    private TextView[] descriptions;
    private TextView infoText;
    /**
     * Fixed slot count; it must not exceed the length of the three id arrays below, because
     * initViews indexes them up to this limit.
     */
    private final int itemLimit = 4;
    private int itemCount = 0;
    private final SuningLsyBaseActivity hostActivity;

    public PscFourItemFloor(SuningLsyBaseActivity activity, String pageKey) {
        super();
        hostActivity = activity;
    }

    /**
     * The three id arrays are read in parallel, so slot i pairs imageIds[i], textIds[i] and
     * descIds[i].
     */
    private static final int[] imageIds = {
            R.id.iv_1, R.id.iv_2, R.id.iv_3, R.id.iv_4};
    private static final int[] textIds = {
            R.id.tv_1, R.id.tv_2, R.id.tv_3, R.id.tv_4};
    private static final int[] descIds = {
            R.id.desc_1, R.id.desc_2, R.id.desc_3, R.id.desc_4};

    @Override
    public void initViews() {
        // When the patch proxy reports the call as handled, the method returns at once; the same
        // guard opens every method in these floors.
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 8881, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        container = (LinearLayout) findView(R.id.lin);
        infoText = (TextView) findView(R.id.tv_info);
        // All three arrays have itemLimit entries, so applyData can treat index i as one complete
        // slot.
        images = new ImageView[itemLimit];
        titles = new TextView[itemLimit];
        descriptions = new TextView[itemLimit];
        for (int i = 0; i < itemLimit; i++) {
            images[i] = (ImageView) findView(imageIds[i]);
            titles[i] = (TextView) findView(textIds[i]);
            descriptions[i] = (TextView) findView(descIds[i]);
        }
    }

    @Override
    public void bindActivity(SuningLsyBaseActivity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, patchRedirect, false, 8882, new Class[]{SuningLsyBaseActivity.class}, Void.TYPE).isSupported) {
            return;
        }
        // The listener runs before every frame, not only the first. Each time it sets the first
        // image's height to its measured width, so a 340 px wide image becomes 340 px tall.
        images[0].getViewTreeObserver().addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener() {
                    public static ChangeQuickRedirect patchRedirect;
                    @Override
                    public boolean onPreDraw() {
                        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 8885, new Class[0], Boolean.TYPE);
                        if (proxyResult.isSupported) {
                            return ((Boolean) proxyResult.result).booleanValue();
                        }
                        double wid = images[0].getMeasuredWidth() * 1d;
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) images[0].getLayoutParams();
                        layoutParams.height = (int) wid;
                        images[0].setLayoutParams(layoutParams);
                        // Returning true lets the pending frame draw with the adjusted height.
                        return true;
                    }
                });

    }

    @Override
    public void bindData(PSCFloorModelNew.DataBean dataBean) {
        // Null data returns here and leaves the previously bound content on screen.
        if (PatchProxy.proxy(new Object[]{dataBean}, this, patchRedirect, false, 8883, new Class[]{PSCFloorModelNew.DataBean.class}, Void.TYPE).isSupported || dataBean == null) {
            return;
        }
        applyData(dataBean);
    }

    private void applyData(PSCFloorModelNew.DataBean dataBean) {
        if (PatchProxy.proxy(new Object[]{dataBean}, this, patchRedirect, false, 8884, new Class[]{PSCFloorModelNew.DataBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only a null tag list hides the container; an empty list keeps it visible and the second
        // loop clears all four slots.
        if (dataBean.getTag() != null) {
            container.setVisibility(View.VISIBLE);

            // Tags past four are ignored. With fewer tags, the remaining slots are cleared.
            itemCount = dataBean.getTag().size();
            if (itemCount > itemLimit) {
                itemCount = itemLimit;
            }
            for (int i = 0; i < itemCount; i++) {
                PSCFloorModelNew.DataBean.TagBean itemData = dataBean.getTag().get(i);
                String imageUrl = ImageUrlProvider.getImageHost() + itemData.getPicUrl();
                // An empty picture path clears the image instead of loading the bare host, so no
                // picture from an earlier bind stays in the slot.
                if(!TextUtils.isEmpty(itemData.getPicUrl())){
                    loadImage(imageUrl, images[i]);
                }else{
                    images[i].setImageDrawable(null);
                }
                titles[i].setText(itemData.getElementName());
                descriptions[i].setText(itemData.getElementDesc());
                // The first tag's special flag fills the shared info line. The second tag's flag
                // then overwrites the description set just above, so slot 1 never shows its own
                // description.
                if(i == 0){
                    infoText.setText(itemData.getProductSpecialFlag());
                }
                if(i == 1){
                    descriptions[i].setText(itemData.getProductSpecialFlag());
                }
                // Each filled image gets a click handler built from the tag and the floor's model
                // code; the text views get none.
                bindTagClick(images[i], 2 , itemData, dataBean.getModelFullCode());
            }
            for (int i = itemCount; i < itemLimit; i++) {
                images[i].setImageDrawable(null);
                titles[i].setText("");
                descriptions[i].setText("");
                // The listener is removed as well, so a cleared slot does not react to taps with
                // an old tag's data.
                images[i].setOnClickListener(null);
            }


        } else {
            container.setVisibility(View.GONE);
        }

    }

    @Override
    public int getModuleId() {
        return FloorTypeCodes.FOUR_ITEM_FLOOR;
    }

    @Override
    public int getTypeId() {
        return 33203;
    }
}
