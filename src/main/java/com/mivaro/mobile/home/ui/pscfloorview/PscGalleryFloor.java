/*
 * Runs an auto-scrolling image gallery of up to eight tags with a row of dot indicators and click
 * routing. initViews finds the views and attaches a single adapter. bindData calls applyData,
 * which caps the tags at eight, feeds them to the adapter and calls bindListeners; bindData then
 * sizes the gallery and starts the scroll timer. The timer is a Runnable that posts message 0 to
 * the handler. The handler advances currentPosition, reposts itself after 5000 ms, and so forms a
 * loop that ends only when its callbacks are removed. A user selection moves the indicator and
 * restarts that timer.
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

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mivaro.mobile.components.view.GalleryFlow;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.home.adapter.ImageAdapter;
import com.mivaro.mobile.home.config.FloorTypeCodes;
import com.mivaro.mobile.home.config.FloorViewIds;
import com.mivaro.mobile.home.model.PSCFloorModelNew;
import com.mivaro.mobile.home.utils.ListScrollHelper;
import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.base.app.AppContext;
import com.mivaro_mobile.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片轮播图楼层UI
 */

public class PscGalleryFloor extends BaseFloor {
    public static ChangeQuickRedirect patchRedirect;
    private GalleryFlow gallery;
    private LinearLayout indicatorLayout;
    /**
     * Indexed from 0 to 7 in bindListeners and updateIndicators, so at least eight indicator views
     * are needed.
     */
    private ImageView[] indicators;
    /**
     * Advanced by each auto-scroll tick and overwritten by the selection listener, so both paths
     * continue from the same gallery position.
     */
    private int currentPosition = 0;
    /**
     * Holds the number of tags shown, at most eight. It is the modulus that maps a gallery
     * position to a tag index and an indicator index.
     */
    private int itemCount = 8;
    private List<PSCFloorModelNew.DataBean.TagBean> tagList;
    private ImageAdapter adapter;
    private final SuningLsyBaseActivity hostActivity;
    private final String pageKey;
    private final int scrollInterval = 45;
    private final Runnable autoScrollTask;
    private PSCFloorModelNew.DataBean dataBean;
    {
        // The Runnable does no scrolling itself; it only sends message 0, so the scroll step runs
        // in handleMessage.
        autoScrollTask = new Runnable() {
            public static ChangeQuickRedirect patchRedirect;
            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 8876, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                handler.sendEmptyMessage(0);
            }
        };
    }
    private Handler handler;
    {
        handler = new Handler() {
            public static ChangeQuickRedirect patchRedirect;
            @Override
            public void handleMessage(Message msg) {
                if (PatchProxy.proxy(new Object[]{msg}, this, patchRedirect, false, 8877, new Class[]{Message.class}, Void.TYPE).isSupported) {
                    return;
                }
                // 处理消息
                switch (msg.what) {
                    // With two or more adapter items, each tick moves one position on and
                    // schedules the next tick 5000 ms later. With one item or none, no repost
                    // happens and the loop stops.
                    case 0: // 自动滚动
                        try {
                            if (gallery.getAdapter().getCount() > 1) {
                                ++currentPosition;
                                gallery.setSelection(currentPosition);
                                postDelayed(autoScrollTask, 5000);
                            }
                        } catch (Exception e) {
                            // Any exception in the step is logged and ends the loop, since the
                            // repost is skipped.
                            SuningLog.e("NewFloor02", e);
                        }
                        break;
                }
            }
        };
    }

    public PscGalleryFloor(SuningLsyBaseActivity activity, String pageKey) {
        super();
        hostActivity = activity;
        this.pageKey = pageKey;
    }

    private final AdapterView.OnItemClickListener itemClickListener;
    {
        itemClickListener = new AdapterView.OnItemClickListener() {

            public static ChangeQuickRedirect patchRedirect;
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,  long id) {
                if (PatchProxy.proxy(new Object[]{parent, view, new Integer(position), new Long(id)}, this, patchRedirect, false, 8880, new Class[]{AdapterView.class, View.class, Integer.TYPE, Long.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // Gallery positions are folded onto the tag list; with three tags, position 7
                // gives 7 % 3 = 1, the second tag.
                int type = position % itemCount;
                final PSCFloorModelNew.DataBean.TagBean item = tagList.get(type);
                // A tag with no link URL is neither tracked nor routed, so the tap does nothing.
                if (item == null || TextUtils.isEmpty(item.getLinkUrl()))
                    return;
                // The click is tracked before navigation, using the model code saved by applyData
                // and the tag's sequence, id and name.
                trackBannerClick(dataBean.getModelFullCode(), item.getSequence(),
                        item.getModelFullId(), item.getElementName());
                Bundle bundle = new Bundle();
                bundle.putString("key_page_route_url", item.getLinkUrl());
                bundle.putString("key_page_route_elementName", item.getElementName());
                // The link URL and the element name travel to the router in a bundle under fixed
                // keys.
                AppContext.getInstance().getRouter().dispatch(PscGalleryFloor.this.getActivity(), "1021", bundle);
            }
        };
    }

    /**
     * Called from applyData after itemCount and the adapter have been updated, because it decides
     * on dot visibility and selection handling from itemCount.
     */
    private void bindListeners() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 8869, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        gallery.setOnItemClickListener(itemClickListener);

        // Dots show only when there are two to eight items.
        if (itemCount <= 8 && itemCount > 1) {
            for (int i = 0; i < itemCount; i++) {
                indicators[i].setVisibility(View.VISIBLE);
            }
        }

        // Dots past the item count are hidden. A single item hides dot 0 as well, and zero items
        // hides all eight.
        if (itemCount < 8) {
            for (int i = itemCount; i < 8; i++) {
                indicators[i].setVisibility(View.GONE);
            }

            if (itemCount == 1) {
                indicators[0].setVisibility(View.GONE);
            }
        }

        if (itemCount > 1) {
            // Passing false makes the gallery report a selection only after a fling settles, not
            // at every item it passes.
            gallery.setCallbackDuringFling(false);
            gallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                public static ChangeQuickRedirect patchRedirect;
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    if (PatchProxy.proxy(new Object[]{parent, view, new Integer(position), new Long(id)}, this, patchRedirect, false, 8878, new Class[]{AdapterView.class, View.class, Integer.TYPE, Long.TYPE}, Void.TYPE).isSupported) {
                        return;
                    }
                    // Position 0 is moved to itemCount, which maps to the same tag; with three
                    // tags, 0 becomes 3, and 3 % 3 = 0 still marks the first dot.
                    if (position == 0) {
                        position = itemCount;
                    }
                    updateIndicators(position);
                    gallery.setSelection(position);
                    currentPosition = position;
                    // A user selection restarts the timer, so the next automatic step comes a full
                    // 5000 ms after the last change.
                    restartAutoScroll();
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                    if (PatchProxy.proxy(new Object[]{parent}, this, patchRedirect, false, 8879, new Class[]{AdapterView.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    SuningLog.i(this, "-------onNothingSelected------");
                }
            });
        } else {
            gallery.setOnItemSelectedListener(null);
        }
    }

    /**
     * Removing the pending task before posting keeps a single timer chain; otherwise each call
     * would add another chain and the gallery would step more than once per interval.
     */
    private void restartAutoScroll() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 8870, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        handler.removeCallbacks(autoScrollTask);
        handler.postDelayed(autoScrollTask, 5000);
    }

    private void updateIndicators(int position) {
        if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, patchRedirect, false, 8871, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Reduces the raw gallery position to a dot index, for example position 10 with four items
        // gives dot 2.
        int selectedIndex = position % itemCount;
        if (selectedIndex < 0 || selectedIndex >= 8) {
            return;
        }
        // All eight dots are reset to the unselected drawable first, so only one dot shows as
        // selected.
        for (int i = 0; i < 8; i++) {
            indicators[i].setImageResource(R.drawable.lsy_home_bg_circular_8px_soild_4cffffff);
        }
        indicators[selectedIndex].setImageResource(R.drawable.lsy_home_bg_circular_8px_soild_white);

    }


    @Override
    public void initViews() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 8872, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        indicatorLayout = (LinearLayout) findView(R.id.lin);
        gallery = (GalleryFlow) findView(R.id.gallery);
        // Every indicator starts hidden; bindListeners later shows the ones that match the item
        // count.
        indicators = new ImageView[FloorViewIds.INDICATOR_IDS.length];
        for (int i = 0, len = FloorViewIds.INDICATOR_IDS.length; i < len; i++) {
            indicators[i] = (ImageView) findView(FloorViewIds.INDICATOR_IDS[i]);
            indicators[i].setVisibility(View.GONE);
        }
        // One adapter is created here and reused; applyData only swaps its item count and list.
        adapter = new ImageAdapter(hostActivity);
        gallery.setAdapter(adapter);

    }

    @Override
    public void bindActivity(SuningLsyBaseActivity activity) {

    }

    @Override
    public void bindData(PSCFloorModelNew.DataBean dataBean) {
        // Null data returns before the gallery is resized and before the timer starts.
        if (PatchProxy.proxy(new Object[]{dataBean}, this, patchRedirect, false, 8873, new Class[]{PSCFloorModelNew.DataBean.class}, Void.TYPE).isSupported || dataBean == null) {
            return;
        }
        applyData(dataBean);

        // The helper sets the gallery's height from a fixed ratio of 0.564.
        ListScrollHelper.setHeightByRatio(hostActivity, gallery, 0.564f);
        // Starts the timer, so the first automatic step comes 5000 ms after binding.
        restartAutoScroll();
    }


    private void applyData(PSCFloorModelNew.DataBean dataBean) {
        if (PatchProxy.proxy(new Object[]{dataBean}, this, patchRedirect, false, 8874, new Class[]{PSCFloorModelNew.DataBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // Stored so the item click listener can read the model code when tracking.
        this.dataBean = dataBean;
        if (dataBean.getTag() != null) {
            indicatorLayout.setVisibility(View.VISIBLE);
            tagList = new ArrayList<>();
            itemCount = dataBean.getTag().size();
            // Above eight tags, the first eight are copied into a new list. Otherwise the adapter
            // receives the data bean's own list.
            if (itemCount > 8) {
                itemCount = 8;
                for (int i = 0; i < itemCount; i++) {
                    tagList.add(dataBean.getTag().get(i));
                }
            } else {
                tagList = dataBean.getTag();
            }
            adapter.setItemNum(itemCount);
            adapter.setImageUrlList(tagList);
            adapter.notifyDataSetChanged();
            bindListeners();
            // Each bind starts at the first position.
            gallery.setSelection(0);
        } else {
            // A null tag list hides only the indicator row; the gallery and its adapter keep the
            // earlier content.
            indicatorLayout.setVisibility(View.GONE);
        }

    }

    @Override
    public int getTypeId() {
        return 33202;
    }

    @Override
    public int getModuleId() {
        return FloorTypeCodes.GALLERY_FLOOR;
    }

    @Override
    public void releaseViews() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 8875, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (handler != null) {
            // Clearing every callback and message breaks the self-reposting scroll loop before the
            // handler reference is dropped.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        super.releaseViews();
    }
}
