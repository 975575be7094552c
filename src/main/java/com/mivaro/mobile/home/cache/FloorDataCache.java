/*
 * Turns page view types into floor objects and remembers each one it makes, so that release can
 * later free the views of all of them. getFloor builds through createFloor's switch and records
 * only the floors that are not null. release walks that record and empties it, so floors made
 * after a release are tracked afresh. saveFloorData and getFloorData keep a single floor answer
 * under one preference key, and each save replaces the last. setLayoutDesc and setImageDesc read
 * numbers out of a "key:value;" style through styleRatio and apply them on every global layout
 * pass.
 */
package com.mivaro.mobile.home.cache;

import android.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.mivaro.mobile.ebuy.snsdk.database.SuningSP;
import com.mivaro.mobile.home.model.PSCFloorModelNew;
import com.mivaro.mobile.home.ui.pscfloorview.BaseFloor;
import com.mivaro.mobile.home.ui.pscfloorview.GalleryFloorView;
import com.mivaro.mobile.home.ui.pscfloorview.HorizontalRankFloorView;
import com.mivaro.mobile.home.ui.pscfloorview.PscFourItemFloor;
import com.mivaro.mobile.home.ui.pscfloorview.PscGalleryFloor;
import com.mivaro.mobile.home.ui.pscfloorview.PscHorizontalScrollFloor;
import com.mivaro.mobile.home.ui.pscfloorview.PscImageFloor;
import com.mivaro.mobile.home.ui.pscfloorview.PscNoticeFloor;
import com.mivaro.mobile.home.ui.pscfloorview.PscPriceFloor;
import com.mivaro.mobile.home.ui.pscfloorview.PscProductFloor;
import com.mivaro.mobile.home.ui.pscfloorview.PscSingleImageFloor;
import com.mivaro.mobile.home.ui.pscfloorview.PscTabPagerFloor;
import com.mivaro.mobile.home.ui.pscfloorview.PscTenItemFloor;
import com.mivaro.mobile.home.ui.pscfloorview.PscThreeImageFloor;
import com.mivaro.mobile.home.ui.pscfloorview.PscThreeImageFloor2;
import com.mivaro.mobile.home.ui.pscfloorview.RankingFloor;
import com.mivaro.mobile.home.ui.pscfloorview.SingleImageAltFloor;
import com.mivaro.mobile.home.ui.pscfloorview.SingleImageFloor;
import com.mivaro.mobile.home.ui.pscfloorview.StoreRankFloor;
import com.mivaro.mobile.home.ui.pscfloorview.TagFloor;
import com.mivaro.mobile.home.ui.pscfloorview.TagImageFloorView;
import com.mivaro.mobile.home.ui.pscfloorview.TagTextFloorView;
import com.mivaro.mobile.home.ui.pscfloorview.VerticalRankFloorView;
import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Makes the floor for each view type of PSCHomeAdapter (the type that a floor's modelFullCode gives) and
 * releases the floors it made; keeps the last floor answer so that the page shows it before the network
 * answers; and applies a point's style ("margin-top:20;height:2") to its views.
 */
public class FloorDataCache {
    /**
     * There is one fixed key, so saveFloorData overwrites whatever answer was stored before, and
     * getFloorData reads whichever answer was saved last.
     */
    private static final String FLOOR_DATA_KEY = "lsy_home_floor_data";

    /**
     * Passed, together with title, to most floors built in createFloor. Types 5 and 25 get neither
     * value, and types 13, 29 and 30 get only the activity.
     */
    private final SuningLsyBaseActivity activity;
    private final String title;
    /**
     * Only type 7's floor uses this.
     */
    private final FragmentManager fragmentManager;
    /**
     * Holds every floor that getFloor has returned since the last release, which keeps them
     * reachable until release frees their views.
     */
    private final List<BaseFloor> floors = new ArrayList<>();

    public FloorDataCache(SuningLsyBaseActivity activity, String title, FragmentManager fragmentManager) {
        this.activity = activity;
        this.title = title;
        this.fragmentManager = fragmentManager;
    }

    /**
     * A new floor for the view type, or null for a type that has none.
     */
    public BaseFloor getFloor(int type) {
        // Each call builds a fresh floor and reuses nothing, so two calls with type 0 give two
        // floors, and both are tracked.
        BaseFloor floor = createFloor(type);
        if (floor != null) {
            floors.add(floor);
        }
        return floor;
    }

    /**
     * Types with no case of their own give null through default. These include 2, 4, 8, 11, 12, 14
     * to 19, 31, 34 and any negative type.
     */
    private BaseFloor createFloor(int type) {
        switch (type) {
            case 0: // psc_scroll_goods
                return new PscHorizontalScrollFloor(activity, title);
            case 1: // psc_mall_ad, psc_index_ad
                return new PscGalleryFloor(activity, title);
            case 3: // psc_1b3s
                return new PscFourItemFloor(activity, title);
            case 5: // psc_mall_title, psc_index_title
                return new TagTextFloorView();
            case 6: // psc_grab_goods
                return new PscPriceFloor(activity, title);
            case 7: // psc_class_nav
                return new PscTabPagerFloor(activity, title, fragmentManager);
            case 9: // psc_mall_fbtn, psc_index_btn
                return new PscTenItemFloor(activity, title);
            case 10: // psc_star_store
                return new PscThreeImageFloor2(activity, title);
            case 13: // psc_featured
                return new GalleryFloorView(activity);
            case 20: // psc_index_notice
                return new PscNoticeFloor(activity, title);
            case 21: // psc_rank_form
                return new RankingFloor(activity, title);
            case 22: // psc_rank_store
                return new StoreRankFloor(activity, title);
            case 23: // psc_index_news
                return new TagFloor(activity, title);
            case 24: // psc_index_l1p1
                return new PscThreeImageFloor(activity, title);
            case 25: // psc_new_title
                return new TagImageFloorView();
            case 26: // psc_index_TwoE
                return new PscImageFloor(activity, title);
            case 27: // psc_index_FourE
                return new SingleImageAltFloor(activity, title);
            case 28: // psc_index_OneE
                return new PscSingleImageFloor(activity, title);
            case 29: // n_product_heng
                return new HorizontalRankFloorView(activity);
            case 30: // n_product_shu
                return new VerticalRankFloorView(activity);
            case 32: // list_details
                return new PscProductFloor(activity, title);
            case 33: // psc_index_rule
                return new SingleImageFloor(activity, title);
            default: // floor_titles (31) and store_rank (34) have no floor of their own
                return null;
        }
    }

    /** Lets go of the views of every floor made here. */
    public void release() {
        // Calls releaseViews in the order the floors were made, then empties the list, so a second
        // release does nothing.
        for (BaseFloor floor : floors) {
            floor.releaseViews();
        }
        floors.clear();
    }

    public static void saveFloorData(PSCFloorModelNew model) {
        SuningSP.getInstance().putPreferencesObj(FLOOR_DATA_KEY, model);
    }

    public static PSCFloorModelNew getFloorData() {
        // Anything that is not a PSCFloorModelNew comes back as null, including the case where
        // nothing is stored, so callers must handle having no cached answer.
        Object data = SuningSP.getInstance().getPreferencesObj(FLOOR_DATA_KEY);
        return data instanceof PSCFloorModelNew ? (PSCFloorModelNew) data : null;
    }

    /** Applies the style's "margin-top" (px) to the floor's container. */
    public static void setLayoutDesc(final View view, String style) {
        // A margin-top that is absent or not a number ends the call before any listener is added.
        final Integer top = styleValue(style, "margin-top");
        if (view == null || top == null) {
            return;
        }
        // The listener stays registered and runs on every layout pass of the tree, so the margin
        // is put back if something else changes it.
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                ViewGroup.LayoutParams params = view.getLayoutParams();
                // Only margin-capable params are touched, and only when the margin differs.
                // setLayoutParams asks for another layout, so writing an unchanged value on every
                // pass would keep requesting new ones.
                if (params instanceof ViewGroup.MarginLayoutParams && ((ViewGroup.MarginLayoutParams) params).topMargin != top) {
                    ((ViewGroup.MarginLayoutParams) params).topMargin = top;
                    view.setLayoutParams(params);
                }
            }
        });
    }

    /** Applies the style's "height" ratio: the view is as high as its width divided by it. */
    public static void setImageDesc(final View view, String style) {
        // A ratio of zero or below is refused here, which keeps the division in the listener from
        // giving an infinite or negative height.
        final Double ratio = styleRatio(style, "height");
        if (view == null || ratio == null || ratio <= 0) {
            return;
        }
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                ViewGroup.LayoutParams params = view.getLayoutParams();
                // The height is the measured width divided by the ratio, truncated. For example,
                // "height:1.5" with a width of 300 px makes the view 200 px high.
                int height = (int) (view.getMeasuredWidth() / ratio);
                // Params that are null are skipped, and an equal height is left alone, so setting
                // params does not request a layout again on every pass.
                if (params != null && params.height != height) {
                    params.height = height;
                    view.setLayoutParams(params);
                }
            }
        });
    }

    /**
     * Truncates the parsed number toward zero: "margin-top:20.9" gives 20.
     */
    static Integer styleValue(String style, String key) {
        Double value = styleRatio(style, key);
        return value == null ? null : value.intValue();
    }

    /** The number after "key:" in a style such as "width:1;margin-top:20;height:2", or null. */
    static Double styleRatio(String style, String key) {
        if (style == null) {
            return null;
        }
        // Each entry is split on ";" and then on ":", and keys are trimmed, so "width:1;
        // margin-top : 20" still gives 20.0 for margin-top. An entry with no colon, or with two
        // colons as in "a:b:c", is skipped.
        for (String entry : style.split(";")) {
            String[] pair = entry.split(":");
            if (pair.length == 2 && key.equals(pair[0].trim())) {
                try {
                    // Only the first entry whose key matches is read. If its value is not a
                    // number, such as "20px", the result is null even when a later entry with the
                    // same key holds a number.
                    return Double.valueOf(pair[1].trim());
                } catch (NumberFormatException e) {
                    return null;
                }
            }
        }
        return null;
    }
}
