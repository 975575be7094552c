/*
 * Footer view that shows a progress bar and hint text at the bottom of a pull-to-load list or
 * page. The constructor looks up both views by ID and puts the footer into its RESET state. On
 * each state change both views are hidden first, and each show method turns back on only what its
 * state needs, so nothing stays visible from an earlier state.
 */
package com.mivaro.mobile.psc.common.custom.view.ptr.extras;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mivaro.mobile.commonview.pading.ILoadingLayout;
import com.mivaro.mobile.psc.R;

/**
 * 加载更多的FoooterView
 */
public class PullToLoadFooterLayout extends LoadingLayout {

    private ProgressBar progressBar;
    private TextView hintView;

    public PullToLoadFooterLayout(Context context) {
        super(context);
        initViews(context);
    }

    private void initViews(Context context) {
        progressBar = (ProgressBar) findViewById(R.id.pull_to_load_footer_progressbar);
        hintView = (TextView) findViewById(R.id.pull_to_load_footer_hint_textview);
        // Must come after both lookups, because the state handlers use both fields.
        setState(ILoadingLayout.State.RESET);
    }

    @Override
    public View createLoadingView(Context context, AttributeSet attrs) {
        View container = LayoutInflater.from(context)
                .inflate(R.layout.pull_to_load_footer, null);
        return container;
    }

    @Override
    public int getContentSize() {
        // Uses the measured height of the content view whenever that view exists, even 0 before
        // layout. Only a missing view falls back to 40dp, for example 80 px at density 2.0.
        View view = findViewById(R.id.pull_to_load_footer_content);
        if (null != view) {
            return view.getHeight();
        }

        final float density = getResources().getDisplayMetrics().density;
        return (int) (density * 40);
    }

    @Override
    public void onStateChanged(ILoadingLayout.State curState, ILoadingLayout.State oldState) {
        // Hides both views before delegating, so each show method below only has to make visible
        // what its state uses.
        progressBar.setVisibility(View.GONE);
        hintView.setVisibility(View.INVISIBLE);
        super.onStateChanged(curState, oldState);
    }

    @Override
    public void showResetState() {
        // The hint stays invisible here from onStateChanged, but the loading text is already set
        // for when it is shown.
        hintView.setText(R.string.pull_to_refresh_header_hint_loading);
    }

    @Override
    public void showPullState() {
        hintView.setVisibility(View.VISIBLE);
        hintView.setText(R.string.pull_to_refresh_header_hint_normal2);
    }

    @Override
    public void showReleaseState() {
        hintView.setVisibility(View.VISIBLE);
        hintView.setText(R.string.pull_to_refresh_header_hint_ready);
    }

    @Override
    public void onRefreshing() {
        // This is the only state that makes the progress bar visible.
        progressBar.setVisibility(View.VISIBLE);
        hintView.setVisibility(View.VISIBLE);
        hintView.setText(R.string.pull_to_refresh_header_hint_loading);
    }

    @Override
    public void showNoMoreData() {
        hintView.setVisibility(View.VISIBLE);
        hintView.setText(R.string.pull_to_refresh_no_more_data);
    }

}
