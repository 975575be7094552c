/*
 * Draws one dot per animator in an IndicatorConfig, with a one-dot gap between dots, each at the
 * alpha its animator last reported. setIndicatorConfig cancels the old animators, sizes the alpha
 * array and hooks each new animator to write its slot and redraw. The animators run only while the
 * view is attached: they start in onAttachedToWindow and are cancelled in onDetachedFromWindow.
 */
package com.mivaro.mobile.paysdk.kernel.view.loading.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.mivaro.mobile.paysdk.kernel.view.loading.config.IndicatorConfig;

/**
 * A row of dots, one an animator of the IndicatorConfig, each drawn with the alpha its animator
 * gives it; the animators repeat over the config's cycle while the view is attached.
 */
public class LoadingIndicatorView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private IndicatorConfig config;
    /**
     * One alpha per dot, indexed like the config's animators. It stays empty until a config is
     * set, so nothing is drawn and the measured width gets no dots.
     */
    private int[] alphas = new int[0];

    public LoadingIndicatorView(Context context) {
        super(context);
    }

    public LoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIndicatorConfig(IndicatorConfig indicatorConfig) {
        stopAnimators();
        config = indicatorConfig;
        alphas = new int[config.getAnimators().size()];
        paint.setColor(config.getColor());
        for (int i = 0; i < alphas.length; i++) {
            final int index = i;
            // Each dot is fully opaque until its animator's first update.
            alphas[i] = 255;
            ValueAnimator animator = config.getAnimators().get(i);
            animator.setDuration(config.getDuration());
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // The cast needs an animator of int values, such as one from
                    // ValueAnimator.ofInt.
                    alphas[index] = (Integer) animation.getAnimatedValue();
                    invalidate();
                }
            });
            // Started here only when already attached; otherwise onAttachedToWindow starts them.
            if (isAttachedToWindow()) {
                animator.start();
            }
        }
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float size = config == null ? 0 : config.getSize();
        // Each dot and each gap is one size wide: 3 dots of 10 px need 10 × 5 = 50 px, plus the
        // horizontal padding.
        int width = (int) (size * (2 * alphas.length - 1)) + getPaddingLeft() + getPaddingRight();
        int height = (int) size + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (config == null) {
            return;
        }
        float radius = config.getSize() / 2;
        float cy = getHeight() / 2f;
        for (int i = 0; i < alphas.length; i++) {
            paint.setAlpha(alphas[i]);
            // Dot i's centre is at the left padding plus the radius plus 2·size·i. With size 10
            // and no padding, the dots sit at 5, 25 and 45 px.
            canvas.drawCircle(getPaddingLeft() + radius + i * 2 * config.getSize(), cy, radius, paint);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (config != null) {
            for (ValueAnimator animator : config.getAnimators()) {
                animator.start();
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAnimators();
        super.onDetachedFromWindow();
    }

    private void stopAnimators() {
        if (config != null) {
            for (ValueAnimator animator : config.getAnimators()) {
                animator.cancel();
            }
        }
    }
}
