/*
 * Shows up to eight tag images in a looping gallery with dot indicators and automatic advance.
 * bindData caps the tags at eight, hands them to the adapter, sets up indicators and listeners,
 * then starts a five-second timer whose task posts a message; the handler moves the selection one
 * step and reposts the task. Selection events update the indicator from the position modulo
 * itemCount and restart the timer, and item clicks map the adapter position back to a tag the same
 * way. release drops all pending tasks and messages and the handler itself.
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
import com.mivaro.mobile.lsy.base.statistics.StatisticsReporter;
import com.mivaro.mobile.lsy.cmmdty.search.common.config.RouteConfig;
import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.SuningActivity;
import com.mivaro.mobile.psc.base.home.adapter.ImageAdapter;
import com.mivaro.mobile.psc.base.home.cache.FloorViewManager;
import com.mivaro.mobile.psc.base.home.images.ImageResIds;
import com.mivaro.mobile.psc.base.home.model.PSCFloorModelNew;
import com.mivaro.mobile.psc.base.pageroute.PageRouter;
import com.mivaro.mobile.psc.common.analytics.StatisticsIds;
import com.mivaro.mobile.psc.common.utils.GeneralUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 自动/手动滚动的轮播楼层-29
 */
public class GalleryFloorView extends BaseFloorView {
    private final SuningActivity hostActivity;
    private GalleryFlow gallery;
    private ImageAdapter adapter;
    private LinearLayout container;
    private ImageView[] indicators;
    private PSCFloorModelNew.DataBean data;
    private List<PSCFloorModelNew.DataBean.TagBean> tags;
    private int currentPosition = 0;
    /**
     * Number of tags shown, capped at eight; it is the modulus that maps adapter positions to tags
     * and indicators.
     */
    private int itemCount = 8;

    /**
     * The runnable only sends message 0, so the advance itself always runs in handleMessage.
     */
    private final Runnable autoScrollTask = new Runnable() {
        @Override
        public void run() {
            handler.sendEmptyMessage(0);
        }
    };
    /**
     * Advances only when the adapter holds more than one item, and the reposted task keeps the
     * cycle going; an exception is logged and ends that tick without reposting.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                try {
                    if (gallery.getAdapter().getCount() > 1) {
                        currentPosition++;
                        gallery.setSelection(currentPosition);
                        postDelayed(autoScrollTask, 5000);
                    }
                } catch (Exception e) {
                    SuningLog.e("NewFloor02", e);
                }
            }
        }
    };

    public GalleryFloorView(SuningActivity hostActivity) {
        this.hostActivity = hostActivity;
    }

    private final AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int adapterPosition, long id) {
            // Adapter positions are reduced modulo itemCount; for example with 3 tags position 7
            // maps to tag 1.
            final int position = adapterPosition % itemCount;
            final PSCFloorModelNew.DataBean.TagBean tag = tags.get(position);
            if (tag != null && !TextUtils.isEmpty(tag.getLinkUrl())) {
                StatisticsReporter.trackComClick(RouteConfig.getInstance().fillTrackPoints(StatisticsIds.GALLERY_FLOOR_CLICK, tag.getTrickPoint(), tag.getLinkUrl()));
                PageRouter.getInstance().route(hostActivity, tag.getLinkUrl());
            }
        }
    };

    private void setupGallery() {
        gallery.setOnItemClickListener(itemClickListener);
        // With two to eight items every used dot is shown; with exactly one item the block below
        // hides all eight, including the first. Indices up to 7 are used, so ImageResIds.imageIds
        // must hold at least eight ids.
        if (itemCount <= 8 && itemCount > 1) {
            for (int index = 0; index < itemCount; ++index) {
                indicators[index].setVisibility(View.VISIBLE);

            }
        }
        if (itemCount < 8) {
            for (int index = itemCount; index < 8; ++index) {
                indicators[index].setVisibility(View.GONE);
            }
            if (itemCount == 1) {
                indicators[0].setVisibility(View.GONE);
            }
        }
        // Only multi-item galleries get a selection listener; with fling callbacks off, selection
        // is reported once a fling settles rather than for each item it passes.
        if (itemCount > 1) {
            gallery.setCallbackDuringFling(false);
            gallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                    int pos = position;
                    // Position 0 is replaced by itemCount, which shows the same tag and dot under
                    // the modulus but moves the selection off the first adapter item; for example
                    // with 4 tags, 0 becomes 4.
                    if (pos == 0) {
                        pos = itemCount;
                    }
                    // Each selection restarts the five-second delay, so a manual swipe postpones
                    // the next automatic advance.
                    updateIndicator(pos);
                    gallery.setSelection(pos);
                    currentPosition = pos;
                    scheduleAutoScroll();
                }

                public void onNothingSelected(AdapterView<?> adapterView) {
                    SuningLog.i(this, "-------onNothingSelected------");
                }
            });
        } else {
            gallery.setOnItemSelectedListener(null);
        }
    }

    /**
     * Removing the pending task first means repeated calls never queue more than one copy of it.
     */
    private void scheduleAutoScroll() {
        handler.removeCallbacks(autoScrollTask);
        handler.postDelayed(autoScrollTask, 5000);
    }

    private void updateIndicator(int position) {
        // Reduces the position to 0..itemCount-1, dims every dot, then marks the current one
        // white.
        position = position % itemCount;
        if (position >= 0 && position < 8) {
            for (int i = 0; i < 8; ++i) {
                indicators[i].setImageResource(R.drawable.bg_circular_8px_soild_4cffffff);
            }
            indicators[position].setImageResource(R.drawable.bg_circular_8px_soild_white);
        }
    }

    @Override
    protected void initViews() {
        container = (LinearLayout) findView(R.id.lin);
        gallery = (GalleryFlow) findView(R.id.gallery);
        // All indicators start hidden; setupGallery shows the ones in use once data arrives.
        indicators = new ImageView[ImageResIds.imageIds.length];
        int length = ImageResIds.imageIds.length;
        for (int i = 0; i < length; i++) {
            indicators[i] = (ImageView) findView(ImageResIds.imageIds[i]);
            indicators[i].setVisibility(View.GONE);
        }

        // createView sets imageLoader before calling initViews, so the adapter receives the loader
        // passed in there.
        adapter = new ImageAdapter(hostActivity, imageLoader);
        gallery.setAdapter(adapter);
    }

    @Override
    protected void onAttach(SuningActivity activity) {
    }

    @Override
    protected void bindData(PSCFloorModelNew.DataBean dataBean) {
        if (dataBean != null) {
            data = dataBean;
            bindTags(dataBean);

            // Height ratio and top margin come from the first tag only, and only when it is
            // non-null.
            if (GeneralUtils.isNotNullOrZeroSize(dataBean.getTag()) && dataBean.getTag().get(0)!=null) {
                FloorViewManager.applyHeightRatio(container, dataBean.getTag().get(0).getElementDesc());
                FloorViewManager.applyTopMargin(container, dataBean.getTag().get(0).getElementDesc());
            }
            // Also runs for a single item; the handler then does nothing because the adapter count
            // is not above one.
            scheduleAutoScroll();
        }
    }

    private void bindTags(PSCFloorModelNew.DataBean data) {
        if (data.getTag() != null) {
            container.setVisibility(View.VISIBLE);
            tags = new ArrayList<>();
            // More than eight tags are cut to the first eight in a new list; otherwise the list
            // returned by getTag is used as it is.
            itemCount = data.getTag().size();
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
            // For multi-item galleries the selection listener then moves this to position
            // itemCount and starts the timer.
            gallery.setSelection(0);
        } else {
            container.setVisibility(View.GONE);
        }

    }

    @Override
    protected int getFloorId() {
        return 33229;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_psc_floor_29;
    }


    /**
     * Pending advance tasks and messages are dropped before the root is emptied, so no queued tick
     * runs afterwards.
     */
    @Override
    public void release() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        super.release();
    }
}
