/*
 * Draws a pull-to-refresh header as one centred grey line of text whose wording follows the pull:
 * the pull prompt at rest and while pulling, a release prompt once released to refresh, and a
 * loading message while refreshing.
 */
package com.mivaro.mobile.lsy.base.webview.customview.ptr.extras;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.mivaro.mobile.lsy.base.R;

/**
 * The plain header: one line of text that tells the state of the pull.
 */
public class DefaultLoadingLayout extends LoadingLayout {

    private final TextView hintView;
    private final int contentSize;

    public DefaultLoadingLayout(Context context) {
        super(context);
        // 56 dp in pixels, e.g. 168 px at a density of 3; the text line is given this height and
        // getContentSize reports it.
        contentSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 56, getResources().getDisplayMetrics());
        hintView = new TextView(context);
        hintView.setGravity(Gravity.CENTER);
        hintView.setTextColor(0xFF666666);
        addView(hintView, new LayoutParams(LayoutParams.MATCH_PARENT, contentSize, Gravity.BOTTOM));
        // Sets the starting text, so the header reads the pull prompt before any pull.
        reset();
    }

    @Override
    public int getContentSize() {
        return contentSize;
    }

    @Override
    public void pullToRefresh() {
        hintView.setText(R.string.lsy_base_ptr_pull_to_refresh);
    }

    @Override
    public void releaseToRefresh() {
        hintView.setText(R.string.lsy_base_ptr_release_to_refresh);
    }

    @Override
    public void refreshing() {
        hintView.setText(R.string.lsy_base_ptr_refreshing);
    }

    @Override
    public void reset() {
        hintView.setText(R.string.lsy_base_ptr_pull_to_refresh);
    }
}
