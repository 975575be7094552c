/*
 * Backs the home page list, where each row is one floor model. getItemViewType maps the floor's
 * model code to a type number, FloorViewManager creates the matching BaseFloorView for a new row,
 * and that floor view builds the row. Recycled rows are rebound through the BaseFloorView stored
 * in their tag.
 */
package com.mivaro.mobile.psc.base.home.adapter;

import android.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.mivaro.mobile.ebuy.snsdk.cache.ImageLoader;
import com.mivaro.mobile.psc.SuningActivity;
import com.mivaro.mobile.psc.base.home.cache.FloorViewManager;
import com.mivaro.mobile.psc.base.home.model.PSCFloorModelNew;
import com.mivaro.mobile.psc.base.home.ui.pscfloorview.BaseFloorView;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页adapter
 */

public class PSCHomeAdapter extends BaseAdapter {
    /**
     * Either the manager passed in or one the adapter creates from the activity, title and
     * fragment manager.
     */
    private FloorViewManager mFloorViewManager;
    private final ImageLoader imageLoader;
    private final SuningActivity activity;
    private List<PSCFloorModelNew.DataBean> floorModels;
    private final String title;
    private FragmentManager fm;

    /**
     * Null or empty input is ignored, so the previous floors stay on screen.
     */
    public void setFloorData(List<PSCFloorModelNew.DataBean> floormodel) {
        if (floormodel != null && !floormodel.isEmpty()) {
            this.floorModels = floormodel;
            notifyDataSetChanged();
        }
    }

    public PSCHomeAdapter(SuningActivity activity, ImageLoader imageLoader, String title, FragmentManager fm, FloorViewManager floorViewManager) {
        this.imageLoader = imageLoader;
        this.activity = activity;
        this.title = title;
        this.fm = fm;
        init(floorViewManager);
    }

    private void init(FloorViewManager floorViewManager) {
        if (floorViewManager != null) {
            mFloorViewManager = floorViewManager;
        } else {
            mFloorViewManager = new FloorViewManager(activity, title, fm);
        }
        // Starts empty, so getCount returns 0 before setFloorData supplies floors.
        this.floorModels = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return this.floorModels == null ? 0 : this.floorModels.size();
    }

    @Override
    public Object getItem(int position) {
        return this.floorModels.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int viewType = getItemViewType(position);
        // A new row is built with its model bound. A recycled row is rebound through the floor
        // view in its tag, and a row without a tag, such as the empty fallback View, is returned
        // as it is.
        if (convertView == null) {
            convertView = getFloorView(viewType, position);
        } else {
            if (convertView.getTag() != null) {
                BaseFloorView vh = (BaseFloorView) convertView.getTag();
                vh.bindView(convertView, this.floorModels.get(position), imageLoader);
            }
        }
        return convertView;
    }

    @Override
    public int getItemViewType(int position) {
        String modelFullCode = this.floorModels.get(position).getModelFullCode();
        // Codes that match no case keep -1, which AdapterView treats as an item type to ignore, so
        // those rows are not recycled. A null code makes the String switch throw
        // NullPointerException, which is caught and also yields -1. Several codes share a type:
        // for example, psc_index_ad and psc_mall_ad both give 1, so their rows can be recycled for
        // each other.
        int type = -1;
        try {
            switch (modelFullCode) {
                case "psc_index_ad":
                    type = 1;
                    break;
                case "psc_index_btn":
                    type = 9;
                    break;
                case "psc_index_notice":
                    type = 20;
                    break;
                case "psc_index_title":
                    type = 5;
                    break;
                case "psc_rank_form":
                    type = 21;
                    break;
                case "psc_rank_store":
                    type = 22;
                    break;
                case "psc_star_store":
                    type = 10;
                    break;
                case "psc_featured":
                    type = 13;
                    break;
                case "psc_mall_ad":
                    type = 1;
                    break;
                case "psc_mall_fbtn":
                    type = 9;
                    break;
                case "psc_mall_title":
                    type = 5;
                    break;
                case "psc_scroll_goods":
                    type = 0;
                    break;
                case "psc_1b3s":
                    type = 3;
                    break;
                case "psc_grab_goods":
                    type = 6;
                    break;
                case "psc_class_nav":
                    type = 7;
                    break;
                case "psc_index_news":
                    type = 23;
                    break;
                case "psc_index_l1p1":
                    type = 24;
                    break;
                case "psc_new_title":
                    type = 25;
                    break;
                case "psc_index_TwoE":
                    type = 26;
                    break;
                case "psc_index_FourE":
                    type = 27;
                    break;
                case "psc_index_OneE":
                    type = 28;
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return type;
    }

    @Override
    public int getViewTypeCount() {
        // Must exceed the largest type returned above, 28, so that each type from 0 to 28 fits.
        return 29;
    }

    private View getFloorView(int viewType, int position) {
        // When the manager gives no floor view for this type, the row becomes an empty View with
        // no tag.
        BaseFloorView floorView = mFloorViewManager.createFloorView(viewType);
        if (floorView != null) {
            PSCFloorModelNew.DataBean model = this.floorModels.get(position);
            return floorView.createView(this.activity, model, imageLoader);
        } else {
            return new View(this.activity);
        }
    }

    /**
     * Returns the live list, not a copy.
     */
    public List<PSCFloorModelNew.DataBean> getFloorData() {
        return floorModels;
    }
}
