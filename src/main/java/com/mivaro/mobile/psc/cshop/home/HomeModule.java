/*
 * Base for one section of the shop home page. bind stores the activity, root view, page data,
 * routing and refresh flag in public fields, then calls initView and initData. Lifecycle,
 * visibility, activity-result and message-event handling are left abstract, and onSlideConflict
 * defaults to doing nothing.
 */
package com.mivaro.mobile.psc.cshop.home;

import android.content.Intent;
import android.view.View;

import com.mivaro.mobile.psc.cshop.cshop.model.home.HomeResult;
import com.mivaro.mobile.psc.cshop.cshop.model.home.HomeRouting;
import com.mivaro.mobile.psc.cshop.ui.Base.CShopBaseActivity;
import com.mivaro.service.ebuy.service.base.event.MessageEvent;

public abstract class HomeModule {

    public CShopBaseActivity activity;
    public View rootView;
    public HomeResult homeResult;
    public HomeRouting homeRouting;
    public boolean needsRefresh;

    /**
     * The fields are set before initView and initData run, so both can read them; initView runs
     * first, so views exist before data fills them. Calling bind again repeats both steps.
     */
    public void bind(CShopBaseActivity activity, View rootView, HomeResult homeResult, HomeRouting homeRouting,
                     boolean needsRefresh) {
        this.activity = activity;
        this.rootView = rootView;
        this.homeResult = homeResult;
        this.homeRouting = homeRouting;
        this.needsRefresh = needsRefresh;
        this.initView();
        this.initData();
    }

    public abstract void initView();

    public abstract void initData();

    public abstract void onResume();

    public abstract void onPause();

    public abstract void onDestroy();

    public abstract void onVisibilityChanged(boolean isVisible);

    public abstract void onActivityResult(int requestCode, int resultCode, Intent data);

    public abstract void onMessageEvent(MessageEvent event);

    /**
     * A web page of the shop reports whether its own content takes the sideways drags (true) or
     * leaves them to the shop's pages; modules with sideways paging override this.
     */
    public void onSlideConflict(boolean contentTakesDrags) {
    }

}
