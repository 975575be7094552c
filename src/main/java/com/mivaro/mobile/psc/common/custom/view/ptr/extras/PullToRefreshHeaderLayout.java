/*
 * Pull-to-refresh header with an arrow, hint text and progress bar. The arrow turns up by 180
 * degrees when the pull passes the release point and turns back down when it falls below that
 * point again. Refreshing swaps the arrow for the progress bar. Every state change first shows the
 * arrow and hides the progress bar, and the show methods only change what differs from that.
 */
package com.mivaro.mobile.psc.common.custom.view.ptr.extras;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.commonview.pading.ILoadingLayout;
import com.mivaro.mobile.psc.R;

public class PullToRefreshHeaderLayout extends LoadingLayout {

    private RelativeLayout headerContent;
    private ImageView arrowImage;
    private TextView hintText;
    private TextView timeText;
    private TextView lastUpdateText;
    private ProgressBar progressBar;
    private Animation rotateUp;
    private Animation rotateDown;

    public PullToRefreshHeaderLayout(Context context) {
        super(context);
        initViews(context);
    }

    private void initViews(Context context) {
        headerContent = (RelativeLayout) findViewById(R.id.pull_to_refresh_header_content);
        arrowImage = (ImageView) findViewById(R.id.pull_to_refresh_header_arrow);
        hintText = (TextView) findViewById(R.id.pull_to_refresh_header_hint_textview);
        progressBar = (ProgressBar) findViewById(R.id.pull_to_refresh_header_progressbar);
        timeText = (TextView) findViewById(R.id.pull_to_refresh_header_time);
        lastUpdateText = (TextView) findViewById(R.id.pull_to_refresh_last_update_time_text);

        // Both rotations pivot on the arrow's centre and last 150 ms. setFillAfter keeps the final
        // angle, so the arrow stays pointing up after rotateUp until it is cleared or rotated
        // back.
        rotateUp = new RotateAnimation(0, -180, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateUp.setDuration(150);
        rotateUp.setFillAfter(true);
        rotateDown = new RotateAnimation(-180, 0, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateDown.setDuration(150);
        rotateDown.setFillAfter(true);
    }

    @Override
    public int getContentSize() {
        // Returns the measured height whenever the content view exists, even 0 before layout. The
        // 60dp fallback applies only if the view was not found.
        if (headerContent != null) {
            return headerContent.getHeight();
        }
        return (int) (getResources().getDisplayMetrics().density * 60);
    }

    @Override
    public View createLoadingView(Context context, AttributeSet attrs) {
        View container = LayoutInflater.from(context)
                .inflate(R.layout.pull_to_refresh_header, null);
        return container;
    }

    @Override
    public void onStateChanged(ILoadingLayout.State curState, ILoadingLayout.State oldState) {
        // Restores the default look before delegating. onRefreshing reverses it for its own state.
        arrowImage.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.INVISIBLE);
        super.onStateChanged(curState, oldState);
    }

    @Override
    public void showResetState() {
        // Clearing the animation drops the kept rotation, so the arrow points down again without
        // animating.
        arrowImage.clearAnimation();
        hintText.setText(R.string.pull_to_refresh_header_hint_normal);
    }

    @Override
    public void showPullState() {
        // Animates back down only when the state is RELEASE_TO_REFRESH, the one state in which
        // rotateUp was applied. Otherwise the arrow already points down.
        if (ILoadingLayout.State.RELEASE_TO_REFRESH == getState()) {
            arrowImage.clearAnimation();
            arrowImage.startAnimation(rotateDown);
        }
        hintText.setText(R.string.pull_to_refresh_header_hint_normal);
    }

    @Override
    public void showReleaseState() {
        // Clearing first makes rotateUp start again from 0 even if an earlier rotation is still
        // running.
        arrowImage.clearAnimation();
        arrowImage.startAnimation(rotateUp);
        hintText.setText(R.string.pull_to_refresh_header_hint_ready);
    }

    @Override
    public void onRefreshing() {
        // Clears the kept rotation so the arrow points down when a later state change makes it
        // visible again.
        arrowImage.clearAnimation();
        arrowImage.setVisibility(View.INVISIBLE);
        progressBar.setVisibility(View.VISIBLE);
        hintText.setText(R.string.pull_to_refresh_header_hint_loading);
    }
}
