package com.mivaro.mobile.psc.base.entrance.ui;

import android.app.Fragment;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TabWidget;

import com.mivaro.mobile.R;
import com.mivaro.mobile.lsy.base.util.StatusBarUtils;
import com.mivaro.mobile.psc.SuningActivity;
import com.mivaro.mobile.psc.common.base.BaseActivityPresenter;
import com.mivaro.mobile.psc.common.view.BaseView;
import com.mivaro.mobile.widget.SuningTabHost;
import com.mivaro.mobile.widget.TabItem;

import java.util.List;

/**
 * The app's tab screen: the tabs of getTabList in a SuningTabHost whose pages are framework
 * fragments, a tab row whose height the screen sets, and the current tab's fragment.
 */
public abstract class SuningTabActivity<V extends BaseActivityPresenter, T extends BaseView> extends SuningActivity<V, T> {

    private SuningTabHost tabHost;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_tab);
        tabHost = (SuningTabHost) findViewById(android.R.id.tabhost);
        tabHost.setup(this, getFragmentManager(), R.id.realtabcontent);
        tabHost.getTabWidget().setDividerDrawable(null);
        List<TabItem> tabs = getTabList();
        if (tabs != null) {
            for (TabItem item : tabs) {
                tabHost.addTab(item.getTabSpec(), item.getFragmentClass(), item.getArguments());
            }
        }
    }

    /**
     * The tabs in their order: a tab's index is its place in this list.
     */
    public abstract List<TabItem> getTabList();

    public TabHost.TabSpec createTabSpec(String tag) {
        return tabHost.newTabSpec(tag);
    }

    public void setTabHeight(int height) {
        TabWidget tabWidget = tabHost.getTabWidget();
        ViewGroup.LayoutParams params = tabWidget.getLayoutParams();
        params.height = height;
        tabWidget.setLayoutParams(params);
    }

    /**
     * The indicator view of the tab at index, or null when there is none.
     */
    public View getTabContentView(int index) {
        TabWidget tabWidget = tabHost.getTabWidget();
        if (index < 0 || index >= tabWidget.getTabCount()) {
            return null;
        }
        return tabWidget.getChildTabViewAt(index);
    }

    /**
     * Gives the tab at index, when its indicator is an image, curImg when selected and clickImg
     * otherwise.
     */
    public void setTab(int index, Bitmap curImg, Bitmap clickImg) {
        View tabView = getTabContentView(index);
        if (tabView instanceof ImageView) {
            ((ImageView) tabView).setImageDrawable(getStateListDrawable(
                    new BitmapDrawable(getResources(), curImg), new BitmapDrawable(getResources(), clickImg)));
        }
    }

    public StateListDrawable getStateListDrawable(Drawable selected, Drawable normal) {
        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(new int[]{android.R.attr.state_selected}, selected);
        drawable.addState(new int[]{}, normal);
        return drawable;
    }

    public Fragment getCurrentFragment() {
        return tabHost == null ? null : tabHost.getCurrentFragment();
    }

    public void setCurrentTab(int index) {
        if (tabHost != null) {
            tabHost.setCurrentTab(index);
        }
    }

    public int getCurrentTab() {
        return tabHost == null ? -1 : tabHost.getCurrentTab();
    }

    public void setOnPreTabChangedListener(SuningTabHost.OnPreTabChangedListener listener) {
        tabHost.setOnPreTabChangedListener(listener);
    }

    /**
     * Status bar of the shown tab: dark icons on a light page when isLightMode.
     */
    public void initBar(boolean isLightMode) {
        StatusBarUtils.init(this);
        StatusBarUtils.setStatusBarMode(this, isLightMode);
    }
}
