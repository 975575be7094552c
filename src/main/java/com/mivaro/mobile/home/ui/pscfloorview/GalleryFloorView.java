/*
 * Shows up to eight tag images in a GalleryFlow with matching dot indicators, advancing one item
 * every five seconds and routing taps to the tag's link. initViews must run first: it finds the
 * container, gallery and indicator views and installs the ImageAdapter. bindData then caps the tag
 * list in bindTags, feeds the adapter, sets up indicators and listeners in setupGallery, and
 * starts the timer. The timer is a Runnable that sends message 0 to scrollHandler, whose handler
 * moves currentPosition forward and reposts the Runnable, while a selection change restarts the
 * countdown. releaseViews drops all pending messages and then the handler itself.
 */
package com.mivaro.mobile.home.ui.pscfloorview;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.mivaro.mobile.components.view.GalleryFlow;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.home.adapter.ImageAdapter;
import com.mivaro.mobile.home.cache.FloorDataCache;
import com.mivaro.mobile.home.config.FloorTypeCodes;
import com.mivaro.mobile.home.config.FloorViewIds;
import com.mivaro.mobile.home.model.PSCFloorModelNew;
import com.mivaro.mobile.home.track.ClickTracker;
import com.mivaro.mobile.home.track.TrackConstants;
import com.mivaro.mobile.home.utils.DataUtils2;
import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.base.app.AppContext;
import com.mivaro_mobile.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Auto-scrolling gallery floor with up to 8 items and page indicators.
 */
public class GalleryFloorView extends BaseFloor {

    private final SuningLsyBaseActivity activity;
    private GalleryFlow gallery;
    private LinearLayout container;
    private ImageAdapter adapter;
    private ImageView[] indicators;
    private PSCFloorModelNew.DataBean floorData;
    private List<PSCFloorModelNew.DataBean.TagBean> tagList;
    /**
     * Adapter position of the current item; it grows by one per auto-scroll step, so indicator and
     * tag indexes are taken modulo itemCount.
     */
    private int currentPosition = 0;

    /**
     * Number of items actually shown, capped at 8 in bindTags; the default of 8 holds until data
     * is bound.
     */
    private int itemCount = 8;

    /**
     * Posted with a delay and turned into message 0, so the scroll step runs in handleMessage.
     */
    private final Runnable autoScrollTask = new Runnable() {
        @Override
        public void run() {
            scrollHandler.sendEmptyMessage(0);
        }
    };

    // Advances the gallery by one item and schedules the next step after 5 seconds.
    private Handler scrollHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                try {
                    // With one item there is nothing to rotate, so the chain stops here and no
                    // further task is posted.
                    if (gallery.getAdapter().getCount() > 1) {
                        currentPosition++;
                        gallery.setSelection(currentPosition);
                        // Reposting from inside the handler keeps the loop alive: each step
                        // schedules the next.
                        postDelayed(autoScrollTask, 5000);
                    }
                } catch (Exception ex) {
                    SuningLog.e("NewFloor02", ex);
                }
            }
        }
    };

    public GalleryFloorView(SuningLsyBaseActivity activity) {
        this.activity = activity;
    }

    private final AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The gallery position runs past the item count, so it is folded back: with 5 items,
            // position 12 opens tag 2.
            int index = position % itemCount;
            PSCFloorModelNew.DataBean.TagBean tagBean = tagList.get(index);
            if (tagBean == null) {
                return;
            }
            if (TextUtils.isEmpty(tagBean.getLinkUrl())) {
                return;
            }
            ClickTracker.trackClick(TrackConstants.GALLERY_CLICK, tagBean.getTrickPoint(), tagBean.getLinkUrl());
            Bundle bundle = new Bundle();
            bundle.putString("key_page_route_url", tagBean.getLinkUrl());
            bundle.putString("key_page_route_elementName", tagBean.getElementName());
            AppContext.getInstance().getPageRouter().dispatch(getActivity(), "1021", bundle);
        }
    };

    private void setupGallery() {
        gallery.setOnItemClickListener(itemClickListener);
        // Indicator slots 0 to itemCount-1 are shown and the rest hidden: with 5 items, slots 0-4
        // are visible and 5-7 gone; with 1 item or none, every slot ends up hidden.
        if (itemCount <= 8 && itemCount > 1) {
            for (int i = 0; i < itemCount; i++) {
                indicators[i].setVisibility(View.VISIBLE);
            }
        }
        if (itemCount < 8) {
            for (int i = itemCount; i < 8; i++) {
                indicators[i].setVisibility(View.GONE);
            }
            if (itemCount == 1) {
                indicators[0].setVisibility(View.GONE);
            }
        }
        if (itemCount > 1) {
            // With this off, the Gallery reports the selection once a fling settles rather than
            // for every item it passes.
            gallery.setCallbackDuringFling(false);
            gallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Position 0 is moved to itemCount, which lights the same dot because
                    // itemCount % itemCount is 0 but keeps the gallery off its left edge: with 3
                    // items, 0 becomes 3.
                    if (position == 0) {
                        position = itemCount;
                    }
                    selectIndicator(position);
                    gallery.setSelection(position);
                    currentPosition = position;
                    // Any selection, by swipe or by the timer, resets the 5 second countdown.
                    restartAutoScroll();
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                    SuningLog.i(this, "-------onNothingSelected------");
                }
            });
        } else {
            // A single item gets no selection listener, so it neither changes indicators nor
            // restarts the timer.
            gallery.setOnItemSelectedListener(null);
        }
    }

    private void restartAutoScroll() {
        // Removing first drops any pending task, so repeated calls from bindData and
        // onItemSelected don't stack timers.
        scrollHandler.removeCallbacks(autoScrollTask);
        scrollHandler.postDelayed(autoScrollTask, 5000);
    }

    private void selectIndicator(int position) {
        // Folds the adapter position to a slot, paints every dot dim, then brightens that slot;
        // with 4 items, position 9 lights slot 1.
        int physicalPos = position % itemCount;
        if (physicalPos < 0 || physicalPos >= 8) {
            return;
        }
        for (int i = 0; i < 8; i++) {
            indicators[i].setImageResource(R.drawable.lsy_home_bg_circular_8px_soild_4cffffff);
        }
        indicators[physicalPos].setImageResource(R.drawable.lsy_home_bg_circular_8px_soild_white);
    }

    @Override
    public void initViews() {
        container = (LinearLayout) findView(R.id.lin);
        gallery = (GalleryFlow) findView(R.id.gallery);
        // The array is sized from INDICATOR_IDS, but other loops index slots 0..7, so INDICATOR_IDS needs at
        // least 8 ids.
        indicators = new ImageView[FloorViewIds.INDICATOR_IDS.length];

        for (int i = 0, size = FloorViewIds.INDICATOR_IDS.length; i < size; i++) {
            indicators[i] = (ImageView) findView(FloorViewIds.INDICATOR_IDS[i]);
            // All dots start hidden; setupGallery shows the ones needed after data arrives.
            indicators[i].setVisibility(View.GONE);
        }

        adapter = new ImageAdapter(activity);
        gallery.setAdapter(adapter);
    }

    @Override
    public void bindActivity(SuningLsyBaseActivity activity) {

    }

    @Override
    public void bindData(PSCFloorModelNew.DataBean data) {
        // Null data leaves the previous binding and timer as they were.
        if (data == null) {
            return;
        }

        floorData = data;
        bindTags(data);

        if (DataUtils2.isNotEmpty(data.getTag())) {
            if (data.getTag().get(0) != null) {
                // Only the first tag's description labels the container, and only when that tag is
                // non-null.
                FloorDataCache.setImageDesc(container, data.getTag().get(0).getElementDesc());
                FloorDataCache.setLayoutDesc(container, data.getTag().get(0).getElementDesc());
            }
        }

        // Starts the auto-scroll timer; handleMessage itself stops short when the adapter holds
        // one item.
        restartAutoScroll();
    }



    private void bindTags(PSCFloorModelNew.DataBean data) {

        if (data.getTag() != null) {
            container.setVisibility(View.VISIBLE);
            tagList = new ArrayList<>();
            itemCount = data.getTag().size();

            // At most 8 items are shown.
            if (itemCount > 8) {
                itemCount = 8;
                // With 11 tags, only tags 0-7 are copied into a new list; with 8 or fewer, tagList
                // is the model's own list object.
                for (int j = 0; j < itemCount; j++) {
                    tagList.add(data.getTag().get(j));
                }
            } else {
                tagList = data.getTag();
            }

            adapter.setItemNum(itemCount);
            adapter.setImageUrlList(tagList);
            adapter.notifyDataSetChanged();
            setupGallery();
            // Selection resets to the first position after each rebind.
            gallery.setSelection(0);
        } else {
            // A null tag list hides the whole floor and leaves the adapter and indicators
            // untouched.
            container.setVisibility(View.GONE);
        }
    }

    @Override
    public int getTypeId() {
        return 33229;
    }

    @Override
    public int getModuleId() {
        return FloorTypeCodes.GALLERY_FLOOR;
    }

    @Override
    public void releaseViews() {
        if (scrollHandler != null) {
            // A null token removes every pending message and posted task before the handler
            // reference is dropped.
            scrollHandler.removeCallbacksAndMessages(null);
            scrollHandler = null;
        }
        super.releaseViews();
    }
}
