/*
 * A loading footer for the pull-to-load list that inflates the "load more" footer layout as its
 * loading view and reports its own current height as its content height.
 */
package com.mivaro.mobile.ebuy.member.myebuy.entrance.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.mivaro.mobile.commonview.pading.LoadingLayout;
import com.mivaro.mobile.ebuy.member.R;

/**
 * 自定继承LoadingLayout自定义加载更多结构和逻辑
 */
public class FooterLoadingLayout extends LoadingLayout {

    public FooterLoadingLayout(Context context) {
        super(context);
    }

    @Override
    protected View createLoadingView(Context context, AttributeSet attrs) {
        View view = View.inflate(context, R.layout.myebuy_layout_fbsale_load_more_footer, null);
        return view;
    }

    @Override
    public int getContentHeight() {
        // getHeight is 0 until this view has been laid out, so the content height reads 0 before
        // the first layout pass.
        return getHeight();
    }

}
