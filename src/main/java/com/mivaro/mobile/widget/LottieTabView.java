package com.mivaro.mobile.widget;

import android.content.Context;
import android.graphics.Rect;

import com.airbnb.lottie.LottieAnimationView;

public class LottieTabView extends LottieAnimationView {
    /**
     * When true, the next playAnimation() call clears this flag and calls setProgress(1f) instead
     * of setProgress(0f) followed by super.playAnimation().
     */
    private boolean reverseNext = false;
    // 为 "lottie" 时，选中状态的变化会驱动动画
    private String animationMode = "normal";


    public LottieTabView(Context context) {
        super(context);
        setFocusable(true);
    }


    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
    }


    @Override
    public void setAnimation(String assetName) {
        super.setAnimation(assetName);
        animationMode = "lottie";
    }

    @Override
    public void playAnimation() {
        if (reverseNext) {
            reverseNext = false;
            setProgress(1f);
        } else {
            setProgress(0f);
            super.playAnimation();
        }
    }

    @Override
    public boolean isAnimating() {
        return super.isAnimating();
    }


    @Override
    public void setSelected(boolean selected) {
        // Only in lottie mode: selecting plays, and deselecting cancels then rewinds. Both
        // happen before the normal selected-state update.
        if (isLottieMode()) {
            if (selected) {
                playAnimation();
            } else {
                cancelAnimation();
                setProgress(0.0f);
            }
        }
        super.setSelected(selected);
    }

    public boolean isLottieMode() {
        return "lottie".equals(animationMode);
    }
}
