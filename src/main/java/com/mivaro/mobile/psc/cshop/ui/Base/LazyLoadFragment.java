/*
 * Fragment base that defers loadData until the view exists and the fragment is visible, whether
 * visibility comes from the pager's user-visible hint or from show and hide. Both onCreateView and
 * onVisible go through lazyLoadIfReady, which loads at most once per created view; a new view
 * resets the flag, so data loads again.
 */
package com.mivaro.mobile.psc.cshop.ui.Base;

import android.annotation.TargetApi;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mivaro.mobile.psc.cshop.widget.scrollablelayoutlib.ScrollableLayout2;

public abstract class LazyLoadFragment extends BaseFragment implements ScrollableLayout2.ScrollableChild {

    private boolean viewCreated;
    private boolean visibleToUser;
    /**
     * True means a load is still pending; lazyLoadIfReady clears it just before calling loadData.
     */
    private boolean dataLoaded = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        dataLoaded = true;
        View view = createView(inflater, container, savedInstanceState);
        // Set only after createView returns, so the check below cannot load into a view that is
        // not built yet.
        viewCreated = true;
        lazyLoadIfReady();
        return view;
    }

    @TargetApi(15)
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        boolean userVisibleHint = getUserVisibleHint();
        if (userVisibleHint) {
            this.visibleToUser = true;
            onVisible();
        } else {
            this.visibleToUser = false;
            onInvisible();
        }

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            this.visibleToUser = true;
            onVisible();
        } else {
            this.visibleToUser = false;
            onInvisible();
        }
    }

    protected abstract View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    protected void lazyLoadIfReady() {
        // All three must hold: a page shown before its view exists waits for onCreateView, and a
        // created but hidden page waits for onVisible.
        if (viewCreated && visibleToUser && dataLoaded) {
            dataLoaded = false;
            loadData();
        }
    }

    protected void onVisible() {
        lazyLoadIfReady();
    }

    /**
     * Called when the fragment becomes hidden or invisible to the user.
     */
    protected void onInvisible() {

    }

}
