/*
 * The constructor stacks the indicator above an empty FrameLayout for the labels. Callers set the
 * labels and the completed position, then call drawView, which passes both to the indicator and
 * lays out the labels. The indicator calls onSizeChange again whenever its size changes, because
 * the labels' places depend on its dot positions and width. The setters alone redraw nothing.
 */
package com.mivaro.mobile.psc.myinfo.homepage.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.psc.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A StepsViewIndicator with each step's label centred under its dot.
 */
public class StepsView extends LinearLayout implements StepsViewIndicator.OnSizeChangeListener {
    private StepsViewIndicator indicator;
    private FrameLayout labelsLayout;
    private List<String> labels = new ArrayList<>();
    private int completedPosition;

    public StepsView(Context context) {
        this(context, null);
    }

    public StepsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        indicator = new StepsViewIndicator(context);
        indicator.setListener(this);
        addView(indicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        labelsLayout = new FrameLayout(context);
        addView(labelsLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public StepsView setLabels(String[] labels) {
        // A null array becomes an empty list, giving a step count of zero and no labels;
        // Arrays.asList wraps the caller's array rather than copying it.
        this.labels = labels == null ? new ArrayList<String>() : Arrays.asList(labels);
        return this;
    }

    public StepsView setCurrentPosition(int completedPosition) {
        this.completedPosition = completedPosition;
        return this;
    }

    public void drawView() {
        indicator.setStepCount(labels.size());
        indicator.setCompletedPosition(completedPosition);
        indicator.invalidate();
        // Before the indicator has been laid out its width is 0, so this adds no labels and they
        // appear when the size-change call comes.
        onSizeChange();
    }

    @Override
    public void onSizeChange() {
        // Old labels are removed first so repeated calls do not stack duplicates.
        labelsLayout.removeAllViews();
        List<Float> positions = indicator.getPositions();
        int width = indicator.getWidth();
        // Stops at the shorter of labels and dot positions.
        for (int i = 0; i < labels.size() && i < positions.size() && width > 0; i++) {
            TextView label = new TextView(getContext());
            label.setText(labels.get(i));
            label.setGravity(Gravity.CENTER);
            // Steps up to and including completedPosition take the first colour, later steps the
            // second.
            label.setTextColor(getResources().getColor(i <= completedPosition ? R.color.pub_color_444444 : R.color.pub_color_999999));
            // Measured unconstrained to get the label's natural width before it is placed.
            label.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
            // Centres the label on its dot but keeps it inside the width: with width 300 and label
            // width 60, a dot at 20 gives -10, clamped to 0, and a dot at 290 gives 260, clamped
            // to 240.
            int left = Math.max(0, Math.min(width - label.getMeasuredWidth(), Math.round(positions.get(i) - label.getMeasuredWidth() / 2f)));
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.leftMargin = left;
            labelsLayout.addView(label, params);
        }
    }
}
