/*
 * Feeds a list of home-page floor records into an Android list view, turning each record's
 * template code into a numeric view type and building or rebinding floor views through a
 * FloorDataCache. setFloorData replaces the list and resets the exposure mark. The list then calls
 * getCount, getItemViewType and getView. Looking up the type also reports title floors to the
 * ExposureEvent. Each method guarded by PatchProxy returns the proxy's result instead of running
 * its own body when the proxy marks the call as supported.
 */
package com.mivaro.mobile.home.adapter;

import android.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.home.track.ExposureEvent;
import com.mivaro.mobile.home.cache.FloorDataCache;
import com.mivaro.mobile.home.model.PSCFloorModelNew;
import com.mivaro.mobile.home.ui.pscfloorview.BaseFloor;
import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页Adapter
 *
 */
public class PSCHomeAdapter extends BaseAdapter {
    /**
     * Static redirect passed to every PatchProxy.proxy call; each method passes its own integer
     * alongside it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    //曝光回调
    private ExposureEvent exposureEvent;
    /**
     * Highest position already reported for exposure; -1 means none yet, so position 0 qualifies.
     */
    private int exposurePos = -1;
    private final SuningLsyBaseActivity activity;
    private final String title;
    private FragmentManager fm;
    private FloorDataCache mFloorViewManager;
    private List<PSCFloorModelNew.DataBean> floorModels;

    /**
     * activity, title and fm must be assigned before init, which passes them to a new
     * FloorDataCache when cache is null.
     */
    public PSCHomeAdapter(SuningLsyBaseActivity activity, String channelCode, FragmentManager fm, FloorDataCache cache) {
        this.activity = activity;
        title = channelCode;
        this.fm = fm;
        init(cache);
    }

    public void setExposureEvent(ExposureEvent e) {
        exposureEvent = e;
    }

    /**
     * A null or empty list is ignored, so the previous floors stay shown. Otherwise the list is
     * kept by reference and exposure tracking restarts from -1.
     */
    public void setFloorData(List<PSCFloorModelNew.DataBean> floorDatas) {
        if (PatchProxy.proxy(new Object[]{floorDatas}, this, changeQuickRedirect, false, 8547, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        if (floorDatas == null || floorDatas.isEmpty()) {
            return;
        }
        this.exposurePos = -1;
        floorModels = floorDatas;
        notifyDataSetChanged();
    }

    private void init(FloorDataCache floorViewManager) {
        if (PatchProxy.proxy(new Object[]{floorViewManager}, this, changeQuickRedirect, false, 8548, new Class[]{FloorDataCache.class}, Void.TYPE).isSupported) {
            return;
        }
        if (floorViewManager != null) {
            mFloorViewManager = floorViewManager;
        } else {
            mFloorViewManager = new FloorDataCache(activity, title, fm);
        }
        // Empty start list, so getCount returns 0 before any data arrives.
        floorModels = new ArrayList<>();
    }

    @Override
    public int getCount() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8549, new Class[0], Integer.TYPE);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        if (floorModels != null) {
            return floorModels.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int i) {
        // There is no bounds or null guard, so i must lie in 0..getCount()-1.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 8550, new Class[]{Integer.TYPE}, Object.class);
        return proxyResult.isSupported ? proxyResult.result : floorModels.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(i), view, viewGroup}, this, changeQuickRedirect, false, 8551, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        int type = getItemViewType(i);
        // A view is built only when none is offered for recycling. A recycled view whose tag holds
        // its BaseFloor is rebound to record i. A recycled view without a tag is returned
        // unchanged.
        if (view == null) {
            view = getFloorView(type, i);
        } else if (view.getTag() != null) {
            ((BaseFloor) view.getTag()).attachView(view, floorModels.get(i));
        }
        return view;
    }

    /**
     * Only "floor_titles" breaks out of the switch; every other code returns at once, so only
     * title floors reach exposure reporting. An unknown code gives -1, and a null code throws in
     * the string switch and is caught as -1.
     */
    @Override
    public int getItemViewType(int i) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 8552, new Class[]{Integer.TYPE}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        PSCFloorModelNew.DataBean data = floorModels.get(i);
        String templateCode = data.getModelFullCode();
        int type;
        try {
            switch (templateCode) {
                case "psc_mall_ad":
                case "psc_index_ad":
                    return 1;
                case "psc_1b3s":
                    return 3;
                case "psc_mall_title":
                case "psc_index_title":
                    return 5;
                case "psc_grab_goods":
                    return 6;
                case "psc_class_nav":
                    return 7;
                case "psc_mall_fbtn":
                case "psc_index_btn":
                    return 9;
                case "psc_star_store":
                    return 10;
                case "psc_featured":
                    return 13;
                case "psc_scroll_goods":
                    return 0;
                case "psc_index_notice":
                    return 20;
                case "psc_rank_form":
                    return 21;
                case "psc_rank_store":
                    return 22;
                case "psc_index_news":
                    return 23;
                case "psc_index_l1p1":
                    return 24;
                case "psc_new_title":
                    return 25;
                case "psc_index_TwoE":
                    return 26;
                case "psc_index_FourE":
                    return 27;
                case "psc_index_OneE":
                    return 28;
                case "n_product_heng":
                    return 29;
                case "n_product_shu":
                    return 30;
                case "floor_titles":
                    type = 31;
                    break;
                case "list_details":
                    return 32;
                case "psc_index_rule":
                    return 33;
                case "store_rank":
                    return 34;
                default:
                    return -1;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
        // 仅楼层标题上报曝光
        try {
            // Reports a position only when it passes the highest one seen. With titles at
            // positions 1 and 2, calls for 1 and then 2 report both and leave exposurePos at 2. A
            // later call for 1 reports nothing.
            if (i > exposurePos) {
                exposurePos = i;
                exposureEvent.onExposure(data, i);
            }
        } catch (Exception e) {
            // A missing listener or a failing callback is only logged, and 31 is still returned.
            e.printStackTrace();
        }
        return type;
    }

    @Override
    public int getViewTypeCount() {
        // Android expects types in 0..count-1; mapped types run 0..34, hence 35.
        return 35;
    }

    private View getFloorView(int type, int index) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(type), new Integer(index)}, this, changeQuickRedirect, false, 8553, new Class[]{Integer.TYPE, Integer.TYPE}, View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        // When the cache yields no floor for the type, a blank View keeps the row present.
        BaseFloor floor = mFloorViewManager.getFloor(type);
        if (floor != null) {
            PSCFloorModelNew.DataBean data = floorModels.get(index);
            return floor.createView(activity, data);
        }
        return new View(activity);
    }

    /**
     * Returns the same list the adapter reads, not a copy.
     */
    public List<PSCFloorModelNew.DataBean> getFloorData() {
        return floorModels;
    }

}
