package com.mivaro.mobile.lsy.cmmdty.search.list.ui.config;

import android.view.View;

import com.mivaro.mobile.lsy.cmmdty.search.R;

/**
 * What the search pages offer on one platform (user code): the title bar, the back button, the
 * reduction sort, scanning, the first-use guide, the store ("用于店铺") association and the search
 * box hint.
 */
public class SearchCapability {

    private final boolean sellerTitle;
    private final boolean backButton;
    private final boolean reduction;
    private final boolean scan;
    private final boolean pageGuide;
    private final boolean distributorMode;

    public SearchCapability(boolean sellerTitle, boolean backButton, boolean reduction, boolean scan, boolean pageGuide,
                            boolean distributorMode) {
        this.sellerTitle = sellerTitle;
        this.backButton = backButton;
        this.reduction = reduction;
        this.scan = scan;
        this.pageGuide = pageGuide;
        this.distributorMode = distributorMode;
    }

    /**
     * The page's title bar: the seller's name (a TextView) on a seller platform, else the search
     * bar. The other one is hidden.
     */
    public View createTitleView(View parent) {
        View sellerName = parent.findViewById(R.id.tv_title);
        View searchBar = parent.findViewById(R.id.lin_search_bar);
        if (sellerName != null) {
            sellerName.setVisibility(sellerTitle ? View.VISIBLE : View.GONE);
        }
        if (searchBar != null) {
            searchBar.setVisibility(sellerTitle ? View.GONE : View.VISIBLE);
        }
        return sellerTitle ? sellerName : searchBar;
    }

    public boolean showBackButton() {
        return backButton;
    }

    public boolean supportReduction() {
        return reduction;
    }

    public boolean supportScan() {
        return scan;
    }

    public boolean supportPageGuide() {
        return pageGuide;
    }

    public boolean isDistributorMode() {
        return distributorMode;
    }

    /**
     * The search box hint's string resource.
     */
    public int getSearchHint() {
        return distributorMode ? R.string.lsy_search_act_search_hint : R.string.lsy_search_goods_hint;
    }
}
