package com.mivaro.mobile.widget;

import android.content.Context;
import android.graphics.Rect;

import com.airbnb.lottie.LottieAnimationView;

public class LottieTabView extends LottieAnimationView {
    /**
     * When true, the next c() call clears this flag and calls b(1f) instead of b(0f) followed by
     * super.c().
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
    public void a(String assetName) {
        super.a(assetName);
    }

    @Override
    public void c() {
        if (reverseNext) {
            reverseNext = false;
            b(1f);
        } else {
            b(0f);
            super.c();
        }
    }

    @Override
    public boolean b() {
        return super.b();
    }

    @Override
    public void setAnimation(String assetName, CacheStrategy cacheStrategy) {
        super.setAnimation(assetName, cacheStrategy);
    }

    @Override
    public void setSelected(boolean selected) {
        // Only in lottie mode: selecting calls c(), and deselecting calls d() then b(0f). Both
        // happen before the normal selected-state update.
        if (isLottieMode()) {
            if (selected) {
                c();
            } else {
                d();
                b(0.0f);
            }
        }
        super.setSelected(selected);
    }

    public boolean isLottieMode() {
        return "lottie".equals(animationMode);
    }
}
