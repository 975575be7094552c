/*
 * Loading footer whose view is inflated from a layout resource and whose content height is simply
 * its current height.
 */
package com.mivaro.mobile.psc.common.custom.view.loadaddfreshview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.mivaro.mobile.commonview.pading.LoadingLayout;
import com.mivaro.mobile.psc.R;

/**
 * 加载更多的布局
 * 
 */
public class FooterLoadingLayout extends LoadingLayout {

    public FooterLoadingLayout(final Context context){
        super(context);
    }

    @Override
    protected View createLoadingView(final Context context, final AttributeSet attrs){
        // Inflated without a parent, so the layout root's own layout params are dropped.
        return LayoutInflater.from(context).inflate(R.layout.layout_search_load_more_footer, null);
    }

    @Override    
    public int getContentHeight() {    
        // Returns 0 until the view has been laid out.
        return getHeight();    
    }  
}
