/*
 * Shows up to eight tag images in a GalleryFlow carousel with a row of indicator dots, and
 * advances the carousel every five seconds. initViews finds the container, gallery and dots and
 * attaches an ImageAdapter. bindData then trims the tags, hands them to the adapter, decides which
 * dots show and starts the timer. autoScrollTask sends a message to handler, which bumps
 * selectedIndex, selects it and reposts the task. The selection listener records the new position,
 * repaints the dots and pushes the next advance back. Clicks fold the gallery position back onto
 * the tag list and route to that tag's link.
 */
package com.mivaro.mobile.psc.base.home.ui.pscfloorview;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.mivaro.mobile.components.view.GalleryFlow;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.SuningActivity;
import com.mivaro.mobile.psc.base.home.adapter.ImageAdapter;
import com.mivaro.mobile.psc.base.home.images.ImageResIds;
import com.mivaro.mobile.psc.base.home.model.PSCFloorModelNew;
import com.mivaro.mobile.psc.base.pageroute.PageRouter;
import com.mivaro.mobile.psc.common.custom.view.vi.ViScaler;
import com.mivaro.mobile.psc.common.utils.SuningFunctionUtils;

import java.util.ArrayList;
import java.util.List;

public class GalleryFloor extends com.mivaro.mobile.psc.base.home.ui.pscfloorview.BaseFloorView {
    private GalleryFlow gallery;
    private ImageView[] imageDots;
    private ImageAdapter adapter;
    private List<PSCFloorModelNew.DataBean.TagBean> tags;
    private LinearLayout container;
    /**
     * Scaled through ViScaler and applied as a negative top margin, so the container is pulled up
     * by this amount.
     */
    private final int topMarginDp = 45;
    private final SuningActivity hostActivity;//store the SuningActivity object for operations
    private final String floorTitle;
    private PSCFloorModelNew.DataBean data;

    /**
     * Last gallery position selected; the handler increments it without wrapping, so it can pass
     * itemCount, and it is reduced with % itemCount wherever a tag or dot is needed.
     */
    private int selectedIndex = 0;
    /**
     * Number of tags shown, capped at eight to match the dots used here; it is the divisor in
     * every position-to-index mapping.
     */
    private int itemCount = 8;

    public GalleryFloor(SuningActivity activity, String title) {
        hostActivity = activity;
        floorTitle = title;
    }

    @Override
    protected void initViews() {
        container = (LinearLayout) findView(R.id.lin);
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) container.getLayoutParams();
        lp.topMargin = -(int) ViScaler.getInstance().scale(topMarginDp);
        container.setLayoutParams(lp);
        gallery = (GalleryFlow) findView(R.id.gallery);

        // Every dot starts hidden; setupGallery shows only the ones the bound tag count needs.
        imageDots = new ImageView[ImageResIds.imageIds.length];
        for (int i = 0, len = ImageResIds.imageIds.length; i < len; i++) {
            imageDots[i] = (ImageView) findView(ImageResIds.imageIds[i]);
            imageDots[i].setVisibility(View.GONE);
        }

        adapter = new ImageAdapter(hostActivity, imageLoader);
        gallery.setAdapter(adapter);
    }

    @Override
    protected void onAttach(SuningActivity activity) {

    }

    @Override
    protected void bindData(PSCFloorModelNew.DataBean data) {
        if (data != null) {
            renderTags(data);
            // Sizes the gallery with the helper's 0.564 ratio before the first advance is
            // scheduled.
            SuningFunctionUtils.initWidgetDimens(hostActivity, gallery, 0.564f);
            // startAutoScroll removes any pending task first, so rebinding does not stack timers.
            startAutoScroll();
        }
    }

    private void renderTags(PSCFloorModelNew.DataBean data) {
        this.data = data;
        if (data.getTag() != null) {
            container.setVisibility(View.VISIBLE);
            tags = new ArrayList<>();
            itemCount = data.getTag().size();
            // More than eight tags are copied into a new list of the first eight; otherwise the
            // model's own list is used. For example, 11 tags give itemCount 8 and the tags at
            // indices 0 to 7.
            if (itemCount > 8) {
                itemCount = 8;
                for (int i = 0; i < itemCount; i++) {
                    tags.add(data.getTag().get(i));
                }
            } else {
                tags = data.getTag();
            }

            adapter.setItemNum(itemCount);
            adapter.setImageUrlList(tags);
            adapter.notifyDataSetChanged();

            setupGallery();
            gallery.setSelection(0);
        } else {
            container.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getFloorId() {
        return 33202;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_psc_floor_2;
    }

    private void setupGallery() {
        gallery.setOnItemClickListener(itemClickListener);
        // Dots show only for two to eight items; a single item gets none.
        if (itemCount <= 8 && itemCount > 1) {
            for (int i = 0; i < itemCount; i++) {
                imageDots[i].setVisibility(View.VISIBLE);
            }
        }
        // Hides the dots past the item count; itemCount 3 hides dots 3 to 7.
        if (itemCount < 8) {
            for (int i = itemCount; i < 8; i++) {
                imageDots[i].setVisibility(View.GONE);
            }
            if (itemCount == 1) {
                imageDots[0].setVisibility(View.GONE);
            }
        }
        if (itemCount > 1) {
            // With fling callbacks off, onItemSelected fires when a fling settles rather than for
            // each item passed over.
            gallery.setCallbackDuringFling(false);
            gallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Position 0 is remapped to itemCount, which lands on the same tag and dot
                    // under % itemCount. With itemCount 5, a selection of 0 becomes 5, dot 0
                    // lights and selectedIndex continues from 5.
                    if (position == 0) {
                        position = itemCount;
                    }

                    updateDots(position);
                    gallery.setSelection(position);
                    selectedIndex = position;
                    // Every selection, by the user or by the timer, pushes the next automatic
                    // advance five seconds out.
                    startAutoScroll();
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                    SuningLog.i(this, "-------onNothingSelected------");
                }
            });
        } else {
            // With one item or none, the listener is cleared, so selections no longer restart the
            // timer.
            gallery.setOnItemSelectedListener(null);
        }
    }

    private final AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Positions can exceed the tag count, so they are folded back; position 10 with 8 tags
            // opens tag 2.
            int index = position % itemCount;
            PSCFloorModelNew.DataBean.TagBean bean = tags.get(index);
            // Tags without a link are ignored, so no click is reported and nothing is routed.
            if (bean != null && !TextUtils.isEmpty(bean.getLinkUrl())) {
                reportClick(data.getModelFullCode(), bean.getSequence(), bean.getModelFullId(), bean.getElementName());
                PageRouter.getInstance().route(hostActivity, bean.getLinkUrl());
            }
        }
    };

    private static final int NEXT_GALLERY_ITEM = 0;
    private static final int AUTO_SCROLL_INTERVAL = 5000;

    /**
     * Removing queued tasks before posting means repeated calls leave only one advance pending.
     */
    private void startAutoScroll() {
        handler.removeCallbacks(autoScrollTask);
        handler.postDelayed(autoScrollTask, AUTO_SCROLL_INTERVAL);
    }

    private final Runnable autoScrollTask = new Runnable() {
        @Override
        public void run() {
            // The advance is done in handleMessage, which also reposts this task to keep the cycle
            // going.
            handler.sendEmptyMessage(NEXT_GALLERY_ITEM);
        }
    };

    // advances the gallery periodically while it has more than one item
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int what = msg.what;
            if (what == NEXT_GALLERY_ITEM) {
                try {
                    // With one item or none, nothing is reposted and the cycle stops. Any
                    // exception is logged, and because the repost is then skipped, it also stops
                    // the cycle.
                    if (gallery.getAdapter().getCount() > 1) {
                        selectedIndex++;
                        gallery.setSelection(selectedIndex);
                        postDelayed(autoScrollTask, AUTO_SCROLL_INTERVAL);
                    }
                } catch (Exception e) {
                    SuningLog.e("NewFloor02", e);
                }
            }
        }
    };

    @Override
    public void release() {
        if (handler != null) {
            // Clears every pending message and task before dropping the handler, so no advance
            // runs on the released floor.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        super.release();
    }

    private void updateDots(int position) {
        // Folds the position onto a tag index; the range check keeps the index inside the eight
        // dots.
        position = position % itemCount;
        if (position < 0 || position >= 8) {
            return;
        }
        // All eight dots are reset to the unselected drawable before the selected one gets the
        // white drawable.
        for (int i = 0; i < 8; i++) {
            imageDots[i].setImageResource(R.drawable.bg_circular_8px_soild_4cffffff);
        }
        imageDots[position].setImageResource(R.drawable.bg_circular_8px_soild_white);
    }
}
