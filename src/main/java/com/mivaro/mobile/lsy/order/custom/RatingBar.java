/*
 * A horizontal row of star images showing a rating from 0 to starCount in whole or half steps. The
 * constructor reads size, padding, initial rating, step, count and three star drawables from XML
 * attributes. It adds one ImageView per star and then draws the initial rating through setRating.
 * setRating clamps the value, notifies the listener and repaints every star. Star taps work out a
 * new rating and also go through setRating, but only after setClickable(true).
 */
package com.mivaro.mobile.lsy.order.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.lsy.order.R;

import java.math.BigDecimal;

/**
 * 星级打分条，支持空心、半星和实心星星，可点击打分
 */
public class RatingBar extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void setClickable(boolean clickable) {
        // Does not call super, so it only sets the flag that gates star taps. That field starts
        // false, so taps are ignored until this is called with true.
        this.clickable = clickable;
    }

    public enum StepSize {
        Half(0), Full(1);

        public static ChangeQuickRedirect changeQuickRedirect;
        int step;

        private StepSize(int step) {
            this.step = step;
        }

        /**
         * Value 0 gives Half and 1 gives Full; any other value throws IllegalArgumentException,
         * which makes the constructor fail.
         */
        public static StepSize fromStep(int step) {
            StepSize size;
            PatchProxyResult result = PatchProxy.proxy(new Object[] { new Integer(step) },
                    (Object) null, changeQuickRedirect, true, 16227,
                    new Class[] { Integer.TYPE }, StepSize.class);
            if (result.isSupported) {
                size = (StepSize) result.result;
            } else {
                StepSize[] arr = values();
                int length = arr.length;

                for (int index = 0; index < length; ++index) {
                    size = arr[index];
                    if (size.step == step) {
                        return size;
                    }
                }

                throw new IllegalArgumentException();
            }
            return size;
        }
    }

    private OnRatingChangeListener listener;
    private int starCount;
    private float rating;
    private Drawable fillDrawable;
    private Drawable halfDrawable;
    private Drawable emptyDrawable;
    private float starPadding;
    private float starSize;
    private StepSize stepSize;
    private boolean clickable;

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setOrientation(HORIZONTAL);
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.lsy_order_RatingBar);
        // getDimension returns pixels, so the defaults 20 and 10 apply as raw pixels. The initial
        // rating comes from the starStep attribute, default 1.
        this.starSize = typedArray.getDimension(R.styleable.lsy_order_RatingBar_lsy_order_starImageSize, 20.0F);
        this.starPadding = typedArray.getDimension(R.styleable.lsy_order_RatingBar_lsy_order_starPadding, 10.0F);
        this.rating = typedArray.getFloat(R.styleable.lsy_order_RatingBar_lsy_order_starStep,
                1.0F);
        this.stepSize = StepSize.fromStep(typedArray.getInt(
                R.styleable.lsy_order_RatingBar_lsy_order_stepSize, 1));
        this.starCount = typedArray.getInteger(R.styleable.lsy_order_RatingBar_lsy_order_starCount, 5);
        // In Half mode halfDrawable must be set, since a tap on the current star reads its
        // constant state.
        this.emptyDrawable = typedArray.getDrawable(R.styleable.lsy_order_RatingBar_lsy_order_starEmpty);
        this.fillDrawable = typedArray.getDrawable(R.styleable.lsy_order_RatingBar_lsy_order_starFill);
        this.halfDrawable = typedArray.getDrawable(R.styleable.lsy_order_RatingBar_lsy_order_starHalf);
        typedArray.recycle();

        for (int i = 0; i < this.starCount; ++i) {
            final ImageView img = createStarView();
            img.setImageDrawable(this.emptyDrawable);
            img.setOnClickListener(new OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void onClick(View v) {
                    if (!PatchProxy.proxy(new Object[] { v },
                            this,
                            changeQuickRedirect, false, 16224,
                            new Class[] { View.class }, Void.TYPE).isSupported
                            && RatingBar.this.clickable) {
                        // ratingInt ends as the index of the last star drawn full or half: a whole
                        // rating is decremented, so 3.0 gives 2 and 2.5 also gives 2, while 0
                        // gives -1. BigDecimal built from Float.toString compares decimal text, so
                        // 3.0 minus 3 is exactly zero.
                        int ratingInt = (int) RatingBar.this.rating;
                        BigDecimal b1 = new BigDecimal(Float
                                .toString(RatingBar.this.rating));
                        BigDecimal b2 = new BigDecimal(Integer
                                .toString(ratingInt));
                        if (b1.subtract(b2).floatValue() == 0.0F) {
                            --ratingInt;
                        }

                        // A tap past that star sets rating to index + 1. In Half mode a tap on
                        // that star toggles it: half becomes full (index + 1), full becomes half
                        // (index + 0.5); in Full mode the tap does nothing. Example: with rating
                        // 3, tapping index 2 gives 2.5, tapping it again gives 3, and tapping
                        // index 0 gives 1.
                        if (RatingBar.this.indexOfChild(v) > ratingInt) {
                            RatingBar.this.setRating(RatingBar.this
                                    .indexOfChild(v) + 1);
                        } else if (RatingBar.this.indexOfChild(v) == ratingInt) {
                            if (RatingBar.this.stepSize != StepSize.Full) {
                                if (img.getDrawable().getCurrent()
                                        .getConstantState()
                                        .equals(RatingBar.this.halfDrawable
                                                .getConstantState())) {
                                    RatingBar.this.setRating(RatingBar.this
                                            .indexOfChild(v) + 1);
                                } else {
                                    RatingBar.this
                                            .setRating(RatingBar.this
                                                    .indexOfChild(v) + 0.5F);
                                }
                            }
                        } else {
                            RatingBar.this.setRating(RatingBar.this
                                    .indexOfChild(v)
                                    + 1.0F);
                        }
                    }

                }
            });
            this.addView(img);
        }

        // The listener is still null here, so the initial rating is not reported.
        this.setRating(this.rating);
    }

    /**
     * Each star is a starSize square rounded to whole pixels, with starPadding as its right
     * margin.
     */
    private ImageView createStarView() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect,
                false, 16222, new Class[0], ImageView.class);
        if (result.isSupported) {
            return (ImageView) result.result;
        } else {
            ImageView imageView = new ImageView(this.getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    Math.round(this.starSize), Math.round(this.starSize));
            params.setMargins(0, 0, Math.round(this.starPadding), 0);
            imageView.setLayoutParams(params);
            imageView.setAdjustViewBounds(true);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setImageDrawable(this.emptyDrawable);
            imageView.setMinimumWidth(10);
            imageView.setMaxHeight(10);
            return imageView;
        }
    }

    public void setRating(float rating) {
        if (!PatchProxy.proxy(new Object[] { new Float(rating) }, this,
                changeQuickRedirect, false, 16223, new Class[] { Float.TYPE },
                Void.TYPE).isSupported) {
            // The listener receives the clamped value before the field and the stars are updated.
            if (rating < 0.0F) {
                rating = 0.0F;
            } else if (rating > this.starCount) {
                rating = (float) this.starCount;
            }

            if (this.listener != null) {
                this.listener.onRatingChanged(rating);
            }

            this.rating = rating;
            // Example with five stars: 3.5 fills indexes 0 to 2, empties 3 and 4, then sets index
            // 3 to half. Any non-zero fraction draws a half star, so 3.2 looks like 3.5. A rating
            // equal to starCount has no fraction, so getChildAt(starCount) is never reached.
            int ratingInt = (int) rating;
            BigDecimal b1 = new BigDecimal(Float.toString(rating));
            BigDecimal b2 = new BigDecimal(Integer.toString(ratingInt));
            float s = b1.subtract(b2).floatValue();

            int i;
            for (i = 0; i < ratingInt; ++i) {
                ((ImageView) this.getChildAt(i))
                        .setImageDrawable(this.fillDrawable);
            }

            for (i = ratingInt; i < this.starCount; ++i) {
                ((ImageView) this.getChildAt(i))
                        .setImageDrawable(this.emptyDrawable);
            }

            if (s > 0.0F) {
                ((ImageView) this.getChildAt(ratingInt))
                        .setImageDrawable(this.halfDrawable);
            }

        }
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        this.listener = listener;
    }

    public interface OnRatingChangeListener {
        void onRatingChanged(float rating);
    }
}
