package com.mivaro.mobile.home.utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.base.app.AppContext;

/**
 * Helpers of the floor list: sizing a floor's picture area to the screen, opening a floor point's link, and
 * fading the search bar in as the list scrolls.
 */
public final class ListScrollHelper {
    /** Route code of a page opened by its link url. */
    private static final String LINK_PAGE = "1021";

    private ListScrollHelper() {
    }

    /** Makes the view as high as the screen's width times the ratio. */
    public static void setHeightByRatio(Activity activity, View view, float ratio) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        ViewGroup.LayoutParams params = view.getLayoutParams();
        int height = (int) (metrics.widthPixels * ratio);
        if (params == null) {
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        } else {
            params.height = height;
            view.setLayoutParams(params);
        }
    }

    /** Opens the page that a floor point links to. */
    public static void openLink(SuningLsyBaseActivity activity, int pageType, String linkUrl, String elementName) {
        if (activity == null || TextUtils.isEmpty(linkUrl)) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("key_page_route_url", linkUrl);
        bundle.putString("key_page_route_elementName", elementName);
        bundle.putInt("key_page_route_type", pageType);
        AppContext.getInstance().getPageRouter().dispatch(activity, LINK_PAGE, bundle);
    }

    /**
     * The search bar is clear over the list's top and turns solid (the given colour, white when none) as the first
     * row scrolls away.
     */
    public static void updateSearchBar(AbsListView list, View searchBar, String color) {
        if (list == null || searchBar == null) {
            return;
        }
        int rgb = Color.WHITE;
        if (!TextUtils.isEmpty(color)) {
            try {
                rgb = Color.parseColor(color);
            } catch (IllegalArgumentException e) {
                rgb = Color.WHITE;
            }
        }
        int alpha = 255;
        View first = list.getChildAt(0);
        if (list.getFirstVisiblePosition() == 0 && first != null && searchBar.getHeight() > 0) {
            alpha = Math.min(255, Math.max(0, -first.getTop() * 255 / searchBar.getHeight()));
        }
        searchBar.setBackgroundColor(Color.argb(alpha, Color.red(rgb), Color.green(rgb), Color.blue(rgb)));
    }
}
