/*
 * Base activity that builds a fragment tab host from TabItems given by a subclass. It mirrors the
 * selected tab onto two extra TabWidgets that hold hidden LottieTabView icons. A tab switch goes
 * through selectTab to the host. The host's change listener calls onTabSelected, then updates the
 * selected state on both widgets, so icons in lottie mode animate. After onSaveInstanceState, tab
 * switches wait in pendingTab and run in onResume. Pause and resume pass onHide and onShow to the
 * current fragment when it is a StatisticsFragment2.
 */
package com.mivaro.mobile.widget;

import android.app.Fragment;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TabWidget;

import com.mivaro.mobile.R;
import com.mivaro.mobile.SuningBaseActivity;

import java.util.List;

public abstract class SuningTabActivity extends SuningBaseActivity {
    private SuningTabHost tabHost;
    private TabWidget largerTabWidget;
    private TabWidget statusTabWidget;


    // tab 上方的分割线
    private View tabUpLine;
    /**
     * Looked up in onCreate and made public for callers; this class does nothing else with it.
     */
    public View addTabLayoutListener;

    /**
     * 标识Activity的Window状态已经保存（通常Activity是处于不可见的状态。
     */
    private boolean stateSaved;

    /**
     * 标识Activity暂停过，恢复时需要重新通知当前fragment onShow()
     */
    private boolean pendingShow;

    /**
     * 如果Tab没有在onResume中被执行，那么此变量用来保存改变tab的结果
     */
    private int pendingTab = -1;

    private RelativeLayout largerLayout;

    // lottie tab 的 tag id
    protected int lottieTagId = R.id.main_tab_lottie_tag;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_tab);
        tabUpLine = findViewById(R.id.tab_up_line);
        largerLayout = (RelativeLayout) findViewById(R.id.rl_layout_base_tab_larger);
        addTabLayoutListener = findViewById(R.id.view_add_tab_layout_listener);

        tabHost = (SuningTabHost) findViewById(android.R.id.tabhost);
        // The host is set up before its listener and tabs are attached below.
        tabHost.setup(this, getFragmentManager(), R.id.realtabcontent);
        tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {

            @Override
            public void onTabChanged(String tabId) {
                onTabSelected(tabId);

                // Host tab indexes match child positions in both mirror widgets, because onCreate
                // adds one icon per tab to each, in the same order.
                int index = tabHost.getTabIndex(tabId);
                updateTabSelection(largerTabWidget, index);
                updateTabSelection(statusTabWidget, index);
            }
        });


        TabWidget tabWidget = tabHost.getTabWidget();
        tabWidget.setDividerDrawable(null);


        largerTabWidget = (TabWidget) findViewById(R.id.tw_main_larger);
        largerTabWidget.setDividerDrawable(null);
        largerTabWidget.setStripEnabled(false);

        statusTabWidget = (TabWidget) findViewById(R.id.tw_main_status);
        statusTabWidget.setDividerDrawable(null);
        statusTabWidget.setStripEnabled(false);

        List<TabItem> tabItems = getTabItems();
        // With a null or empty list, the host and both widgets stay empty.
        if (tabItems == null || tabItems.isEmpty()) {
            return;
        }

        int count = tabItems.size();
        for (int i = 0; i < count; i++) {
            TabItem item = tabItems.get(i);
            // Tab i gets one icon at position i in each mirror widget.
            tabHost.addTab(item.getTabSpec(), item.getFragmentClass(), item.getArguments());
            addTabItem(largerTabWidget, i);
            addTabItem(statusTabWidget, i);
        }
    }

    private void addTabItem(TabWidget tabWidget, final int index) {
        View tabImageView = createTabIcon(index);
        tabWidget.addView(tabImageView);
        // Icons start invisible and disabled, so they neither show nor respond to taps until code
        // elsewhere changes that.
        hideView(tabImageView);
        tabImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clicks go through selectTab, so they too are held back while state is saved.
                selectTab(index);
            }
        });
    }

    //创建一个tab的view
    protected View createTabIcon(int index) {
        // Subclasses can override this to supply another view; the default LottieTabView animates
        // on selection only after setAnimation has been called on it.
        LottieTabView lottieIcon = new LottieTabView(this);
        lottieIcon.setPadding(0, 0, 0, 0);
        lottieIcon.setBackgroundColor(Color.TRANSPARENT);
        lottieIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
        return lottieIcon;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Example: tab 2 is requested after onSaveInstanceState while tab 0 is current; here tab 2
        // is selected, pendingShow is cleared and the method returns, so tab 0's fragment gets no
        // onShow.
        if (stateSaved) {// 状态保存期间挂起的tab切换在这里执行
            stateSaved = false;
            if (pendingTab >= 0) {
                if (tabHost.getCurrentTab() != pendingTab) {
                    selectTab(pendingTab);
                    pendingTab = -1;
                    pendingShow = false;
                    return;
                } else {
                    // Already on the requested tab: drop the request and fall through to the
                    // pending onShow.
                    pendingTab = -1;
                }
            }
        }
        if (pendingShow) {
            pendingShow = false;
            Fragment fragment = tabHost.getCurrentFragment();
            // Only a StatisticsFragment2 gets the show callback; other fragments are skipped.
            if (fragment != null && fragment instanceof StatisticsFragment2) {
                ((StatisticsFragment2) fragment).onShow();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // 标记在onResume()中需要重新调用onShow()
        pendingShow = true;
        Fragment fragment = tabHost.getCurrentFragment();
        if (fragment != null && fragment instanceof StatisticsFragment2) {
            ((StatisticsFragment2) fragment).onHide();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // From here until the next onResume, selectTab records the index instead of switching
        // tabs.
        stateSaved = true;
    }

    public final void selectTab(int index) {
        if (stateSaved) {
            // Only the latest request is kept; earlier ones are overwritten.
            pendingTab = index;
        } else {
            // tabHost is null until onCreate has run.
            if (tabHost != null) {
                tabHost.setCurrentTab(index);
            }
        }
    }

    public final void setCurrentTab(int index) {
        selectTab(index);
    }

    public int getCurrentTab() {
        // Returns -1 before onCreate has created the host.
        return tabHost == null ? -1 : tabHost.getCurrentTab();
    }

    /**
     * The listener may refuse a tab change before it happens.
     */
    public void setOnPreTabChangedListener(SuningTabHost.OnPreTabChangedListener listener) {
        // Needs onCreate to have run, since tabHost is assigned there.
        tabHost.setOnPreTabChangedListener(listener);
    }

    /**
     * Hook for subclasses, called with the new tab id before the mirror widgets update; empty by
     * default.
     */
    protected void onTabSelected(String tabId) {
    }

    /**
     * 获取tabHost中 展示的 fragment列表
     *
     * @return 保存fragment要显示的信息，包括fragment的class对象，和初始化的arguments
     */
    protected abstract List<TabItem> getTabItems();

    private void updateTabSelection(TabWidget tabWidget, int index) {
        // Changes only the views whose state differs, so an icon that is already selected does not
        // restart its animation.
        int tabNum = tabWidget.getChildCount();
        for (int i = 0; i < tabNum; i++) {
            View view = tabWidget.getChildAt(i);
            if (view != null) {
                if (i == index && !view.isSelected()) {
                    view.setSelected(true);
                } else if (i != index && view.isSelected()) {
                    view.setSelected(false);
                }
            }
        }
    }

    private void hideView(View view) {
        view.setVisibility(View.INVISIBLE);
        view.setEnabled(false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are also handed to the tab host.
        tabHost.dispatchActivityResult(requestCode, resultCode, data);
    }

}
