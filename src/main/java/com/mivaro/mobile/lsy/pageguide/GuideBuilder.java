/*
 * Runs a sequence of guide pages in a full-window layer added to the activity's decor view. Each
 * page shows a fresh dimmed highlight cut out around its target view, plus its explanation layout.
 * Each tap release moves on, calling the current page's finish listener before showing the next
 * page. Builder collects the pages in the order they are added, and they are shown by position.
 * The shared bit is marked as shown as soon as show starts, so leaving mid-way still counts the
 * guide as seen; checkShowGuide reads the same bit.
 */
package com.mivaro.mobile.lsy.pageguide;

import android.app.Activity;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.mivaro.mobile.lsy.pageguide.highlight.PageGuideCallback;
import com.mivaro.mobile.lsy.pageguide.highlight.PageGuideHighlight;
import com.mivaro.mobile.lsy.pageguide.highlight.PageGuideListener;
import com.mivaro.mobile.lsy.pageguide.manager.PageGuideManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：多页的新手引导：每页高亮一个视图，并把该页的说明布局放在回调给出的位置；点一下进入下一页，
 * 最后一页点过即结束。整套引导只出一次（位 16）
 */
public class GuideBuilder {

    public static final int GUIDE_PAGES = 16;

    public interface OnGuideListener {
        void onGuideVisible(boolean visible);
    }

    private static class Page {
        View target;
        int layoutId;
        PageGuideCallback.HighlightListener highlightListener;
        PageGuideListener finishListener;
    }

    private final Activity activity;
    private final List<Page> pages;
    /**
     * Position of the page on screen; nextPage advances it past the end, at which point the layer
     * is removed.
     */
    private int index;
    private FrameLayout container;

    private GuideBuilder(Activity activity, List<Page> pages) {
        this.activity = activity;
        this.pages = pages;
    }

    /** Tells whether the guide is still to be shown. */
    public static void checkShowGuide(Activity activity, OnGuideListener listener) {
        // Example: stored bits 17 contain 16, so 17 & 16 is not zero and the listener gets false.
        // The listener must not be null.
        listener.onGuideVisible(activity != null && !activity.isFinishing() && PageGuideManager.needShow(GUIDE_PAGES));
    }

    /** Shows the first page over the activity's window. */
    public void show() {
        if (activity == null || activity.isFinishing() || pages.isEmpty()) {
            return;
        }
        PageGuideManager.markShown(GUIDE_PAGES);
        container = new FrameLayout(activity) {
            @Override
            public boolean onTouchEvent(MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    nextPage();
                }
                // Consuming every event keeps touches away from the activity below and lets this
                // layer receive the release that follows a press.
                return true;
            }
        };
        ((ViewGroup) activity.getWindow().getDecorView()).addView(container,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        showPage(pages.get(0));
    }

    private void showPage(Page page) {
        container.removeAllViews();
        PageGuideHighlight highlight = new PageGuideHighlight(activity);
        // An unclickable highlight returns false from its own touch handling, so taps fall through
        // to the container instead of dismissing only the highlight.
        highlight.setClickable(false);
        container.addView(highlight, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        highlight.markTarget(container, page.target);
        // Inflated against the container without attaching, so the layout keeps its own
        // FrameLayout parameters.
        View content = LayoutInflater.from(activity).inflate(page.layoutId, container, false);
        if (page.highlightListener != null) {
            RectF bounds = highlight.getTargetBounds();
            PageGuideHighlight.HighlightOffset offset = new PageGuideHighlight.HighlightOffset();
            // Example: for target bounds 40, 300, 340, 400 the listener gets centre 190, 350.
            // Setting offsetY to bounds.bottom moves the content down by 400 pixels, and a scale
            // of 0.8 shrinks it about its centre.
            page.highlightListener.onHighlight(bounds.centerX(), bounds.centerY(), bounds, offset);
            content.setTranslationY(offset.offsetY);
            content.setScaleX(offset.scale);
            content.setScaleY(offset.scale);
        }
        container.addView(content);
    }

    private void nextPage() {
        Page done = pages.get(index);
        if (done.finishListener != null) {
            done.finishListener.onFinish();
        }
        index++;
        if (index < pages.size()) {
            showPage(pages.get(index));
        } else {
            ((ViewGroup) container.getParent()).removeView(container);
        }
    }

    public static class Builder {
        private Activity activity;
        private final List<Page> pages = new ArrayList<>();

        public Builder with(Activity activity) {
            this.activity = activity;
            return this;
        }

        /** The plain look: a dimmed page with the view cut out. */
        public Builder withDefaults() {
            return this;
        }

        public Builder addGuidePage(View target, int layoutId, PageGuideCallback.HighlightListener highlightListener,
                                    PageGuideListener finishListener) {
            Page page = new Page();
            page.target = target;
            page.layoutId = layoutId;
            page.highlightListener = highlightListener;
            page.finishListener = finishListener;
            pages.add(page);
            return this;
        }

        public GuideBuilder build() {
            return new GuideBuilder(activity, pages);
        }
    }
}
