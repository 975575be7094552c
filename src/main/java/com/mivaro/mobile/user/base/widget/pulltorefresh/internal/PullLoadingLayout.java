/*
 * Builds the indicator at one end of a pull view: a centred row of image, spinner and label inside
 * a frame, with its strings and edge chosen by the pull mode. An owner moves it through the steps
 * by calling pullToRefresh, releaseToRefresh, refreshing and reset. Each of these calls only swaps
 * the label text and toggles whether the image and spinner are visible. The ILoadingLayout setters
 * can replace the drawable and the labels at any time.
 */
package com.mivaro.mobile.user.base.widget.pulltorefresh.internal;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mivaro.mobile.user.R;
import com.mivaro.mobile.user.base.widget.pulltorefresh.ILoadingLayout;
import com.mivaro.mobile.user.base.widget.pulltorefresh.PullToRefreshBase;

/**
 * The header (pull from start) or footer (pull from end) of a pull view: an image, a spinner while refreshing, and
 * the label of the current step (pull, release, refreshing).
 */
public class PullLoadingLayout extends FrameLayout implements ILoadingLayout {

    private final LinearLayout content;
    private final ImageView image;
    private final ProgressBar progress;
    private final TextView label;
    private CharSequence pullLabel;
    private CharSequence refreshingLabel;
    private CharSequence releaseLabel;

    public PullLoadingLayout(Context context, PullToRefreshBase.Mode mode) {
        super(context);
        // Every mode other than PULL_FROM_END is treated as the header, so it gets the header
        // strings and bottom gravity.
        boolean fromEnd = mode == PullToRefreshBase.Mode.PULL_FROM_END;
        pullLabel = context.getString(fromEnd ? R.string.pull_to_refresh_from_bottom_pull_label
                : R.string.pull_to_refresh_header_hint_normal);
        releaseLabel = context.getString(fromEnd ? R.string.pull_to_refresh_from_bottom_release_label
                : R.string.pull_to_refresh_header_hint_ready);
        refreshingLabel = context.getString(fromEnd ? R.string.pull_to_refresh_refreshing_label
                : R.string.pull_to_refresh_header_hint_loading);
        // Twelve dp in pixels, truncated: at density 2.0 that is 24 px of padding, which makes the
        // image and spinner 48 px square.
        int pad = (int) (getResources().getDisplayMetrics().density * 12);
        content = new LinearLayout(context);
        content.setGravity(Gravity.CENTER);
        content.setPadding(pad, pad, pad, pad);
        image = new ImageView(context);
        progress = new ProgressBar(context);
        progress.setVisibility(View.GONE);
        label = new TextView(context);
        label.setPadding(pad, 0, 0, 0);
        int size = pad * 2;
        content.addView(image, new LinearLayout.LayoutParams(size, size));
        content.addView(progress, new LinearLayout.LayoutParams(size, size));
        content.addView(label);
        // The row hugs the frame edge that faces the list, top for a footer and bottom for a
        // header, so any extra frame height opens away from the list.
        addView(content, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                fromEnd ? Gravity.TOP : Gravity.BOTTOM));
        // Sets the idle state; the image has no drawable yet, so it starts GONE until
        // setLoadingDrawable gives it one.
        reset();
    }

    /**
     * The height of the indicator's content, measured when the layout has not been laid out yet.
     */
    public int getContentSize() {
        if (content.getHeight() > 0) {
            return content.getHeight();
        }
        // Before the first layout the height is 0, so the row is measured without constraints: at
        // density 2.0 that gives 24 + 48 + 24 = 96 px if the label is no taller.
        content.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        return content.getMeasuredHeight();
    }

    public final void pullToRefresh() {
        label.setText(pullLabel);
    }

    public final void releaseToRefresh() {
        label.setText(releaseLabel);
    }

    public final void refreshing() {
        label.setText(refreshingLabel);
        // The image is made INVISIBLE, not GONE, so it keeps its slot beside the spinner; reset
        // restores it.
        image.setVisibility(View.INVISIBLE);
        progress.setVisibility(View.VISIBLE);
    }

    public final void reset() {
        label.setText(pullLabel);
        // The image shows only when a drawable is set; otherwise it is GONE and the row leaves no
        // room for it.
        image.setVisibility(image.getDrawable() == null ? View.GONE : View.VISIBLE);
        progress.setVisibility(View.GONE);
    }

    /**
     * Hides the content but keeps the room it takes, while a list row shows the indicator in its place.
     */
    public final void hideAllViews() {
        content.setVisibility(View.INVISIBLE);
    }

    public final void showInvisibleViews() {
        content.setVisibility(View.VISIBLE);
    }

    @Override
    public void setLoadingDrawable(Drawable drawable) {
        image.setImageDrawable(drawable);
        image.setVisibility(drawable == null ? View.GONE : View.VISIBLE);
    }

    @Override
    public void setPullLabel(CharSequence pullLabel) {
        this.pullLabel = pullLabel;
        // The pull label is also the idle text, so it is shown at once, even over another step's
        // label; the other two setters only store their text.
        label.setText(pullLabel);
    }

    @Override
    public void setRefreshingLabel(CharSequence refreshingLabel) {
        // This takes effect on the next refreshing() call; text already showing is left alone.
        this.refreshingLabel = refreshingLabel;
    }

    @Override
    public void setReleaseLabel(CharSequence releaseLabel) {
        this.releaseLabel = releaseLabel;
    }
}
