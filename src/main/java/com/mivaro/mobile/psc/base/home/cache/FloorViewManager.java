/*
 * Builds the view for each page floor from a numeric template code and remembers every view it
 * creates in a map, so that release() can release them together. Every view it builds shares the
 * activity, page id and fragment manager passed to the constructor. The static helpers are
 * separate from this map. They save and reload whole floor models under fixed preference keys, and
 * they apply inline style strings to a view once layout has run. Make all createFloorView calls
 * before release(), because release() sets the map to null and a later put would then throw
 * NullPointerException.
 */
package com.mivaro.mobile.psc.base.home.cache;

import android.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.mivaro.mobile.ebuy.snsdk.database.SuningSP;
import com.mivaro.mobile.psc.SuningActivity;
import com.mivaro.mobile.psc.base.home.model.PSCFloorModelNew;
import com.mivaro.mobile.psc.base.home.ui.pscfloorview.FloorThreeImageView;
import com.mivaro.mobile.psc.base.home.ui.pscfloorview.BaseFloorView;
import com.mivaro.mobile.psc.base.home.ui.pscfloorview.ClickableImageFloorView;
import com.mivaro.mobile.psc.base.home.ui.pscfloorview.FloorTenView;
import com.mivaro.mobile.psc.base.home.ui.pscfloorview.DescriptionFloorView;
import com.mivaro.mobile.psc.base.home.ui.pscfloorview.FloorTagView;
import com.mivaro.mobile.psc.base.home.ui.pscfloorview.GalleryFloor;
import com.mivaro.mobile.psc.base.home.ui.pscfloorview.GalleryFloorView;
import com.mivaro.mobile.psc.base.home.ui.pscfloorview.IconGridFloorView;
import com.mivaro.mobile.psc.base.home.ui.pscfloorview.FloorItemListView;
import com.mivaro.mobile.psc.base.home.ui.pscfloorview.NoticeFloorView;
import com.mivaro.mobile.psc.base.home.ui.pscfloorview.PagerFloor;
import com.mivaro.mobile.psc.base.home.ui.pscfloorview.FloorProductListView;
import com.mivaro.mobile.psc.base.home.ui.pscfloorview.QuadImageFloor;
import com.mivaro.mobile.psc.base.home.ui.pscfloorview.SalesRankingFloorView;
import com.mivaro.mobile.psc.base.home.ui.pscfloorview.SingleImageFloor;
import com.mivaro.mobile.psc.base.home.ui.pscfloorview.SingleImageFloorView;
import com.mivaro.mobile.psc.base.home.ui.pscfloorview.SingleImageFloorView2;
import com.mivaro.mobile.psc.base.home.ui.pscfloorview.StoreRankFloorView;
import com.mivaro.mobile.psc.base.home.ui.pscfloorview.TripleImageFloor;
import com.mivaro.mobile.psc.base.home.ui.pscfloorview.TripleTextFloor;
import com.mivaro.mobile.psc.common.utils.GeneralUtils;
import com.mivaro.mobile.psc.common.utils.StringUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class FloorViewManager {
    private final SuningActivity activity;
    private final String pageId;
    /**
     * Only the template 7 pager floor receives this fragment manager. No other view built here
     * uses it.
     */
    private FragmentManager fragmentManager;
    /**
     * The key is the template number as a decimal string. A second view of the same template
     * replaces the first one in the map, so release() only reaches the latest view for each
     * template.
     */
    private Map<String, BaseFloorView> floorViews;

    public FloorViewManager(SuningActivity activity, String pageId, FragmentManager fragmentManager) {
        this.activity = activity;
        this.pageId = pageId;
        this.fragmentManager = fragmentManager;
        floorViews = new HashMap<>();
    }

    /**
     * 生成楼层所需要的view
     *
     * @param template
     *         模板编号
     * @return 楼层view
     */
    public BaseFloorView createFloorView(int template) {
        // This stays null for codes with no case, such as 4, 8, 11 or any negative number. In that
        // case null is returned and nothing is recorded.
        BaseFloorView floorView = null;
        switch (template) {
            case 0:
                floorView = new FloorTagView(activity, pageId);
                break;
            case 1:
                floorView = new TripleTextFloor(activity, pageId);
                break;
            case 2:
                floorView = new FloorItemListView(activity, pageId);
                break;
            case 3:
                floorView = new NoticeFloorView(activity, pageId);
                break;
            case 5:
                floorView = new FloorThreeImageView(activity, pageId);
                break;
            case 6:
                floorView = new FloorProductListView(activity, pageId);
                break;
            case 7:
                floorView = new PagerFloor(activity, pageId, fragmentManager);
                break;
            case 9:
                floorView = new SingleImageFloor(activity, pageId);
                break;
            case 10:
                floorView = new StoreRankFloorView(activity, pageId);
                break;
            case 13:
                floorView = new GalleryFloor(activity, pageId);
                break;
            case 14:
                floorView = new TripleImageFloor(activity, pageId);
                break;
            case 20:
                floorView = new QuadImageFloor(activity, pageId);
                break;
            case 21:
                floorView = new SalesRankingFloorView(activity, pageId);
                break;
            case 22:
                floorView = new FloorTenView(activity, pageId);
                break;
            case 23:
                floorView = new IconGridFloorView(activity, pageId);
                break;
            case 24:
                floorView = new SingleImageFloorView(activity, pageId);
                break;
            case 25:
                floorView = new SingleImageFloorView2(activity, pageId);
                break;
            case 26:
                // Templates 26 and 27 are built without the activity or page id, and template 28
                // gets only the activity. Their views must get any context they need some other
                // way.
                floorView = new ClickableImageFloorView();
                break;
            case 27:
                floorView = new DescriptionFloorView();
                break;
            case 28:
                floorView = new GalleryFloorView(activity);
                break;
            default:
                break;
        }
        if (floorView != null) {
            // For example, template 13 is stored under the key "13".
            floorViews.put("" + template, floorView);
        }
        return floorView;
    }

    /**
     * Stores the whole model object under a fixed key. Home and mall use different keys, so saving
     * one never overwrites the other's cached floors.
     */
    public static void saveHomeFloorData(PSCFloorModelNew model) {
        SuningSP.getInstance().putPreferencesObj("home_floor_data", model);
    }

    /**
     * Returns whatever object is stored under the key, cast to the floor model. The cast throws
     * ClassCastException if another type was stored there.
     */
    public static PSCFloorModelNew getHomeFloorData() {
        return (PSCFloorModelNew) SuningSP.getInstance().getPreferencesObj("home_floor_data");
    }
    public static void saveMallFloorData(PSCFloorModelNew model) {
        SuningSP.getInstance().putPreferencesObj("mall_floor_data", model);
    }

    public static PSCFloorModelNew getMallFloorData() {
        return (PSCFloorModelNew) SuningSP.getInstance().getPreferencesObj("mall_floor_data");
    }

    /**
     * Reads CSS-like declarations separated by ";", each with a name and value separated by ":".
     * For example, "color:red;margin-top:12" splits into ["color:red", "margin-top:12"], and the
     * second piece gives top = 12. The value must be a bare integer: "12px" or " 12" makes
     * parseInt throw. The catch below then ends the whole loop, so later declarations are not
     * applied.
     */
    public static void applyTopMargin(final View v, String style) {
        if (GeneralUtils.isNullOrZeroLenght(style))
            return;
        String[] s = style.split(";");
        if (null == s || 0 == s.length)
            return;
        try {
            for (final String str : s) {
                // This is a substring match, so any declaration whose text contains "margin-top"
                // is treated as the margin.
                if (GeneralUtils.isNotNullOrZeroLenght(str) && str.contains("margin-top")) {
                    String[] margin = str.split(":");
                    if (margin.length == 2) {
                        final int top = Integer.parseInt(margin[1]);
                        // The margin is applied inside a global layout listener so that the view's
                        // layout params are read after layout. The listener is not removed here,
                        // so it sets the margin again on every global layout pass.
                        v.getViewTreeObserver().addOnGlobalLayoutListener(
                                new ViewTreeObserver.OnGlobalLayoutListener() {
                                    @Override
                                    public void onGlobalLayout() {
                                        // The view's layout params must be MarginLayoutParams.
                                        // Otherwise the cast throws inside the callback, which is
                                        // outside this method's try block.
                                        ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
                                        mlp.topMargin = top;
                                        v.setLayoutParams(mlp);
                                    }
                                });
                    }
                }
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /**
     * Treats the "height" value as a width-to-height ratio. With "height:2" and a measured width
     * of 720, the height becomes 720 / 2 = 360. Because of the substring match, a name such as
     * "line-height" also triggers this. A ratio of 0 gives an infinite quotient, which the int
     * cast turns into Integer.MAX_VALUE.
     */
    public static void applyHeightRatio(final View v, String style) {
        if (GeneralUtils.isNullOrZeroLenght(style))
            return;
        String[] s = style.split(";");
        if (null == s || 0 == s.length)
            return;
        try {
            for (final String str : s) {
                if (GeneralUtils.isNotNullOrZeroLenght(str) && str.contains("height")) {
                    String[] height = str.split(":");
                    if (height.length == 2) {
                        final double ratio = StringUtil.stringToDouble(height[1]);
                        v.getViewTreeObserver().addOnGlobalLayoutListener(
                                new ViewTreeObserver.OnGlobalLayoutListener() {
                                    @Override
                                    public void onGlobalLayout() {
                                        ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
                                        // The measured width is read at layout time, so the height
                                        // follows the current width on each layout pass.
                                        mlp.height = (int) (v.getMeasuredWidth() / ratio);
                                        v.setLayoutParams(mlp);
                                    }
                                });
                    }
                }
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /**
     * Releases each remembered floor view and then drops the map. The null check makes a second
     * call do nothing.
     */
    public void release() {
        if (null != floorViews) {
            Iterator<BaseFloorView> iterator = floorViews.values().iterator();
            while (iterator.hasNext()) iterator.next().release();
            floorViews.clear();
            floorViews = null;
        }
    }

}
