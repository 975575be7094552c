package com.mivaro.mobile.paysdk.kernel.view.loading.config;

import android.animation.ValueAnimator;

import java.util.ArrayList;

/**
 * How LoadingIndicatorView draws: the dot size in pixels, the colour, the length of one cycle,
 * and one animator a dot whose values (0 to 255) are the dot's alpha over the cycle.
 */
public class IndicatorConfig {
    private float size;
    private int color;
    private long duration;
    private ArrayList<ValueAnimator> animators = new ArrayList<>();

    public float getSize() {
        return size;
    }

    public void setSize(float size) {
        this.size = size;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public ArrayList<ValueAnimator> getAnimators() {
        return animators;
    }

    public void setAnimators(ArrayList<ValueAnimator> animators) {
        this.animators = animators;
    }
}
