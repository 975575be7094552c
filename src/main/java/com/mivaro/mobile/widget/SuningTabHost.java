/*
 * Extends TabHost so each tab shows a fragment in one shared container instead of its own content
 * view. setup must run before addTab: it stores the manager and container and installs the
 * internal tab-change listener, which calls switchFragment before passing the change to the
 * listener the caller registered. switchFragment creates a tab's fragment on its first selection,
 * then detaches and re-attaches fragments on later switches. setCurrentTab first asks an optional
 * pre-change listener, which can veto the switch.
 */
package com.mivaro.mobile.widget;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TabHost;
import java.util.ArrayList;
import java.util.List;

/**
 * A tab host whose tabs are framework fragments shown in one container: the fragment of a tab is
 * made the first time its tab is chosen and detached, not destroyed, when another tab is. A
 * listener may refuse a tab change before it happens.
 */
public class SuningTabHost extends TabHost {

    /**
     * In the order the tabs were added, so an index into it matches the TabHost tab index used in
     * setCurrentTab.
     */
    private final List<TabInfo> mTabs = new ArrayList<TabInfo>();
    private Context mContext;
    private FragmentManager mFragmentManager;
    private int mContainerId;
    /**
     * The tab whose fragment is attached now; it is set only in switchFragment, so it stays null
     * until the first switch.
     */
    private TabInfo mLastTab;
    private OnTabChangeListener mOnTabChangeListener;
    private OnPreTabChangedListener mOnPreTabChangedListener;

    public SuningTabHost(Context context) {
        super(context);
    }

    public SuningTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setup(Context context, FragmentManager manager, int containerId) {
        setup();
        mContext = context;
        mFragmentManager = manager;
        mContainerId = containerId;
        // The base class holds this internal listener; callers' listeners are kept separately (see
        // setOnTabChangedListener), so the fragment switch always runs and always runs first.
        super.setOnTabChangedListener(new OnTabChangeListener() {
            @Override
            public void onTabChanged(String tabId) {
                switchFragment(tabId);
                if (mOnTabChangeListener != null) {
                    mOnTabChangeListener.onTabChanged(tabId);
                }
            }
        });
    }

    @Override
    public void setOnTabChangedListener(OnTabChangeListener listener) {
        // Stores the listener instead of handing it to the base class, which would replace the
        // internal listener and stop the fragment switching.
        mOnTabChangeListener = listener;
    }

    public void setOnPreTabChangedListener(OnPreTabChangedListener listener) {
        mOnPreTabChangedListener = listener;
    }

    public void addTab(TabSpec tabSpec, Class<?> fragmentClass, Bundle args) {
        // Each tab gets an empty, zero-size placeholder view because the visible content is the
        // fragment in mContainerId.
        tabSpec.setContent(new TabContentFactory() {
            @Override
            public View createTabContent(String tag) {
                View view = new View(mContext);
                view.setMinimumWidth(0);
                view.setMinimumHeight(0);
                return view;
            }
        });
        TabInfo info = new TabInfo(tabSpec.getTag(), fragmentClass, args);
        // Finds a fragment the manager already holds under this tag, e.g. one restored after the
        // activity was recreated, so switchFragment attaches it instead of creating a second one.
        info.fragment = mFragmentManager.findFragmentByTag(info.tag);
        mTabs.add(info);
        // The base addTab makes the first added tab current through setCurrentTab, which switches
        // to its fragment, so mTabs must already hold the tab at this point.
        addTab(tabSpec);
    }

    /**
     * A change the listener refuses does not happen.
     */
    @Override
    public void setCurrentTab(int index) {
        // The listener is asked only for an index within mTabs; returning true stops the change,
        // and any other case falls through to the normal switch.
        if (index >= 0 && index < mTabs.size() && mOnPreTabChangedListener != null
                && mOnPreTabChangedListener.onPreTabChanged(mTabs.get(index).tag)) {
            return;
        }
        super.setCurrentTab(index);
    }

    public int getTabIndex(String tag) {
        for (int i = 0; i < mTabs.size(); i++) {
            if (mTabs.get(i).tag.equals(tag)) {
                return i;
            }
        }
        // -1 when no tab has this tag; with duplicate tags the first one added is found here.
        return -1;
    }

    public Fragment getCurrentFragment() {
        return mLastTab == null ? null : mLastTab.fragment;
    }

    /**
     * The current tab's fragment gets the result of a page it started.
     */
    public void dispatchActivityResult(int requestCode, int resultCode, Intent data) {
        Fragment fragment = getCurrentFragment();
        if (fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * The loop doesn't stop at the first match, so with duplicate tags the last one added is
     * chosen here.
     */
    private void switchFragment(String tabId) {
        TabInfo newTab = null;
        for (TabInfo tab : mTabs) {
            if (tab.tag.equals(tabId)) {
                newTab = tab;
            }
        }
        // Reselecting the current tab, or an unknown tag, makes no transaction at all.
        if (newTab == null || newTab == mLastTab) {
            return;
        }
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        if (mLastTab != null && mLastTab.fragment != null) {
            // Detach destroys the fragment's view but keeps the instance and its state in the
            // manager, so returning to the tab re-attaches the same fragment.
            transaction.detach(mLastTab.fragment);
        }
        if (newTab.fragment == null) {
            newTab.fragment = Fragment.instantiate(mContext, newTab.fragmentClass.getName(), newTab.args);
            transaction.add(mContainerId, newTab.fragment, newTab.tag);
        } else {
            transaction.attach(newTab.fragment);
        }
        mLastTab = newTab;
        // Allowing state loss lets a switch made after the activity saved its state go through
        // without an exception, at the cost that such a switch may be missing after a restore.
        transaction.commitAllowingStateLoss();
    }

    private static final class TabInfo {
        final String tag;
        final Class<?> fragmentClass;
        final Bundle args;
        Fragment fragment;

        TabInfo(String tag, Class<?> fragmentClass, Bundle args) {
            this.tag = tag;
            this.fragmentClass = fragmentClass;
            this.args = args;
        }
    }

    public interface OnPreTabChangedListener {
        /**
         * @return true to refuse the change to the tab of this tag
         */
        boolean onPreTabChanged(String newTabTag);
    }
}
