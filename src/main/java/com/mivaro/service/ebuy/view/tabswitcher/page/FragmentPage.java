/*
 * A page backed by a Fragment, whose view is inflated from the layout id a subclass supplies;
 * clicking its tab again does nothing unless a subclass overrides onPageReClick.
 */
package com.mivaro.service.ebuy.view.tabswitcher.page;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mivaro.service.ebuy.view.tabswitcher.base.OnPageChangedCallback;

/**
 * 基于 Fragment 的页面
 */
public abstract class FragmentPage extends Fragment implements OnPageChangedCallback {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework attaches the returned view to
        // container itself.
        return inflater.inflate(getLayoutResId(), container, false);
    }

    @Override
    public void onPageReClick(int position) {
        // 子类拓展
    }

    protected abstract int getLayoutResId();
}
