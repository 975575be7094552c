package com.mivaro.mobile.lsy.pageguide.manager;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.mivaro.mobile.ebuy.snsdk.database.SuningSP;
import com.mivaro.mobile.lsy.pageguide.highlight.PageGuideHighlight;

/**
 * 描述：新手引导只出一次：每个引导是一位（1 首次使用的引导页、2 搜索、16 多页引导（GuideBuilder）、4 筛选、8 规格、64 商品编码、128 关注、256 我的关注），
 * 出过的位记在本地，之后不再出
 */
public final class PageGuideManager {

    private static final String KEY_SHOWN = "lsy_page_guide_shown";
    public static final int GUIDE_FIRST_USE = 1;

    private PageGuideManager() {
    }

    /** Whether the guide of this bit has not been shown yet. */
    public static boolean needShow(int guide) {
        return (SuningSP.getInstance().getPreferencesVal(KEY_SHOWN, 0) & guide) == 0;
    }

    /** Shows the guide over the target view once; later calls for the same guide do nothing. */
    public static void show(Context context, int guide, PageGuideHighlight highlight, View target) {
        if (!(context instanceof Activity) || ((Activity) context).isFinishing() || highlight == null
                || target == null || !needShow(guide)) {
            return;
        }
        markShown(guide);
        highlight.show((Activity) context, target);
    }

    /** Whether the app's first-use guide (bit 1) has not been offered yet. */
    public static boolean shouldShowGuide() {
        return needShow(GUIDE_FIRST_USE);
    }

    /** Records the guide as shown. */
    public static void markShown(int guide) {
        SuningSP.getInstance().putPreferencesVal(KEY_SHOWN, SuningSP.getInstance().getPreferencesVal(KEY_SHOWN, 0) | guide);
    }
}
