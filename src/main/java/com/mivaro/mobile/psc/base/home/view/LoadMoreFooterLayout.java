/*
 * Footer shown while more results load: it inflates a fixed layout as its loading view and reports
 * its own laid-out height, zero before layout, as the content height.
 */
package com.mivaro.mobile.psc.base.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.mivaro.mobile.commonview.pading.LoadingLayout;
import com.mivaro.mobile.psc.R;

public class LoadMoreFooterLayout extends LoadingLayout {
    public LoadMoreFooterLayout(Context context) {
        super(context);
    }

    @Override
    protected View createLoadingView(Context context, AttributeSet attrs) {
        return LayoutInflater.from(context).inflate(R.layout.layout_search_load_more_footer, null);
    }

    @Override
    public int getContentHeight() {
        return getHeight();
    }
}
