package com.mivaro.mobile.psc.cshop.base;

import android.view.View;

import com.mivaro.mobile.psc.cshop.cshop.model.home.HomeResult;
import com.mivaro.mobile.psc.cshop.cshop.model.home.HomeRouting;
import com.mivaro.mobile.psc.cshop.home.HomeModule;
import com.mivaro.mobile.psc.cshop.ui.Base.CShopBaseActivity;

/**
 * A native shop home bound into the shop's activity: it keeps the activity as its context, the
 * home answer as homeData and the shop's routing (shop, city, channel, cart) as shopParams, and
 * loads its data once its views are made.
 */
public abstract class CShopBaseFragment extends HomeModule {

    protected CShopBaseActivity context;
    protected HomeResult homeData;
    protected HomeRouting shopParams;

    @Override
    public void bind(CShopBaseActivity activity, View rootView, HomeResult homeResult,
                     HomeRouting homeRouting, boolean needsRefresh) {
        this.context = activity;
        this.homeData = homeResult;
        this.shopParams = homeRouting;
        super.bind(activity, rootView, homeResult, homeRouting, needsRefresh);
    }

    @Override
    public void initData() {
        refreshData();
    }

    /** Shows the shop's data (header, menus, pages) and asks for what it lacks. */
    public abstract void refreshData();

    /** true stops the sideways paging of the shop's pages, false lets it run again. */
    public abstract void setPagerEnabled(boolean scrollEnabled);

    /**
     * Shows the current page again and asks whether the shop is in the user's collection (the
     * user may have signed in or changed it elsewhere meanwhile).
     */
    public abstract void refreshCollectStatus();

    /** The module goes out of sight: its current page is told it is hidden. */
    public abstract void onPageHidden();

    @Override
    public void onSlideConflict(boolean contentTakesDrags) {
        setPagerEnabled(contentTakesDrags);
    }

    /** Back on screen: the page and the collect state are brought up to date. */
    @Override
    public void onResume() {
        refreshCollectStatus();
    }

    @Override
    public void onPause() {
        onPageHidden();
    }

    @Override
    public void onVisibilityChanged(boolean isVisible) {
        if (!isVisible) {
            onPageHidden();
        }
    }
}
