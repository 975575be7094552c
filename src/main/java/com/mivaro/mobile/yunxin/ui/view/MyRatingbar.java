/*
 * Shows a horizontal row of star images whose look follows a fractional rating. The constructor
 * reads size, spacing, count, initial rating and the drawable set from XML attributes, adds one
 * ImageView per star, then applies the rating with setStar. setStar fills whole stars, empties the
 * rest and, for a tenths fraction, swaps the next star for one of nine partial drawables. The
 * drawable setters only store values, so existing stars pick them up on the next setStar;
 * starImageSize and starPadding are read only when the star views are built in the constructor.
 */
package com.mivaro.mobile.yunxin.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.ui.R;

import java.math.BigDecimal;

public class MyRatingbar extends LinearLayout {
    private static final String TAG = "MyRatingbar";
    /** 星星个数 */
    private int starCount;
    /** 星星间隔 */
    private float starPadding;
    /** 星星宽高 */
    private float starImageSize;
    /** 不同样式的星星Drawable */
    private Drawable starEmptyDrawable;
    private Drawable starFillDrawable;
    private Drawable starHalfDrawable;
    private Drawable starOneDrawable;
    private Drawable starTwoDrawable;
    private Drawable starThreeDrawable;
    private Drawable starFourDrawable;
    private Drawable starSixDrawable;
    private Drawable starServenDrawable;
    private Drawable starEightDrawable;
    /**
     * Partial-star images for fractions .1 through .9; the .5 case uses starHalfDrawable instead
     * of a separate field.
     */
    private Drawable starNineDrawable;
    /** 星级 */
    private float starStep;
    /** 是否开启点击 */
    private boolean mClickable;
    /** 不同状态的监听器 */
    private OnRatingChangeListener onRatingChangeListener;

    public static ChangeQuickRedirect changeQuickRedirect;
    private StepSize stepSize;

    public enum StepSize {
        /**
         * Half maps to attribute value 0 and Full to 1.
         */
        Half(0),Full(1);

        public static ChangeQuickRedirect changeQuickRedirect;
        int step;
        StepSize(int step) {
            this.step = step;
        }

        public static StepSize fromStep(int step) {

            PatchProxyResult result = PatchProxy.proxy(new Object[]{step}, null, changeQuickRedirect, true, 43221, new Class[]{int.class}, StepSize.class);
            if(result.isSupported) {
                return (StepSize) result.result;
            }

            for (StepSize value : values()) {
                if (value.step == step) {
                    return value;
                }
            }

            // Any step other than 0 or 1 ends here, so a bad yxstepSize attribute makes the view's
            // constructor throw.
            throw new IllegalArgumentException();
        }
    }

    public void setStarHalfDrawable(Drawable starHalfDrawable) {
        this.starHalfDrawable = starHalfDrawable;
    }

    public void setStarFillDrawable(Drawable starFillDrawable){
        this.starFillDrawable = starFillDrawable;
    }

    public void setStarEmptyDrawable(Drawable starEmptyDrawable) {
        this.starEmptyDrawable = starEmptyDrawable;
    }

    public void setStarOneDrawable(Drawable starOneDrawable) {
        this.starOneDrawable = starOneDrawable;
    }

    public void setStarTwoDrawable(Drawable starTwoDrawable) {
        this.starTwoDrawable = starTwoDrawable;
    }

    public void setStarThreeDrawable(Drawable starThreeDrawable) {
        this.starThreeDrawable = starThreeDrawable;
    }

    public void setStarFourDrawable(Drawable starFourDrawable) {
        this.starFourDrawable = starFourDrawable;
    }

    public void setStarSixDrawable(Drawable starSixDrawable) {
        this.starSixDrawable = starSixDrawable;
    }

    public void setStarServenDrawable(Drawable starServenDrawable) {
        this.starServenDrawable = starServenDrawable;
    }

    public void setStarEightDrawable(Drawable starEightDrawable) {
        this.starEightDrawable = starEightDrawable;
    }

    public void setStarNineDrawable(Drawable starNineDrawable) {
        this.starNineDrawable = starNineDrawable;
    }

    @Override
    public void setClickable(boolean clickable) {
        mClickable = clickable;
    }

    public void setOnRatingChangeListener(OnRatingChangeListener onRatingChangeListener) {
        this.onRatingChangeListener = onRatingChangeListener;
    }

    public void setStarImageSize(float starImageSize) {
        this.starImageSize = starImageSize;
    }

    public void setStepSize(StepSize stepSize) {
        this.stepSize = stepSize;
    }

    public MyRatingbar(Context context, AttributeSet attrs) {

        super(context, attrs);

        setOrientation(LinearLayout.HORIZONTAL);

        //获得我们所定义的自定义样式属性
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RatingBar);
        // When the attribute is absent, getDimension returns these defaults as raw pixels, not dp.
        starImageSize = a.getDimension(R.styleable.RatingBar_starImageSize, 20);
        starPadding = a.getDimension(R.styleable.RatingBar_starPadding, 10);
        // Initial rating, applied by setStar once the star views exist.
        starStep = a.getFloat(R.styleable.RatingBar_starStep, 1.0f);
        // The default of 1 maps to Full through fromStep.
        stepSize = StepSize.fromStep(a.getInt(R.styleable.RatingBar_yxstepSize, 1));
        starCount = a.getInteger(R.styleable.RatingBar_starCount, 5);
        starEmptyDrawable = a.getDrawable(R.styleable.RatingBar_starEmpty);
        starFillDrawable = a.getDrawable(R.styleable.RatingBar_starFill);
        starHalfDrawable = a.getDrawable(R.styleable.RatingBar_starHalf);
        starOneDrawable = a.getDrawable(R.styleable.RatingBar_starOne);
        starTwoDrawable = a.getDrawable(R.styleable.RatingBar_starTwo);
        starThreeDrawable = a.getDrawable(R.styleable.RatingBar_starThree);
        starFourDrawable = a.getDrawable(R.styleable.RatingBar_starFour);
        starHalfDrawable = a.getDrawable(R.styleable.RatingBar_starHalf);
        starSixDrawable = a.getDrawable(R.styleable.RatingBar_starSix);
        starServenDrawable = a.getDrawable(R.styleable.RatingBar_starServen);
        starEightDrawable = a.getDrawable(R.styleable.RatingBar_starEight);
        starNineDrawable = a.getDrawable(R.styleable.RatingBar_starNine);
        mClickable = a.getBoolean(R.styleable.RatingBar_clickable, true);
        // The TypedArray is released only after every attribute has been read, since it cannot be
        // read after recycle.
        a.recycle();

        // Stars must be added before setStar runs, because setStar addresses them by child index:
        // child i is star i, counted from the left.
        for (int i = 0; i < starCount; i++) {
            ImageView imageView = getStarImageView();
            imageView.setImageDrawable(starEmptyDrawable);
            addView(imageView);
        }
        // The listener cannot have been set yet during construction, so this first call fires no
        // callback.
        setStar(starStep);
    }

    private ImageView getStarImageView() {

        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 43217, new Class[]{}, ImageView.class);
        if(result.isSupported) {
            return (ImageView) result.result;
        }

        ImageView imageView = new ImageView(getContext());
        // Each star is a square of round(starImageSize) pixels with a right margin of
        // round(starPadding), e.g. a size of 20.4 gives a 20x20 star.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(Math.round(starImageSize), Math.round(starImageSize));
        params.setMargins(0, 0, Math.round(starPadding), 0);
        imageView.setLayoutParams(params);
        imageView.setAdjustViewBounds(true);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setImageDrawable(starEmptyDrawable);
        imageView.setMinimumWidth(10);
        imageView.setMaxHeight(10);
        return imageView;
    }

    /**
     * Notifies the listener with the requested value before storing it, then repaints every star
     * from scratch.
     */
    public void setStar(float starStep) {

        if(PatchProxy.proxy(new Object[]{starStep}, this, changeQuickRedirect, false, 43218, new Class[]{float.class}, Void.TYPE).isSupported) {
            return;
        }

        if (onRatingChangeListener != null) {
            onRatingChangeListener.onRatingChange(starStep);
        }
        this.starStep = starStep;

        try {
            // Truncates toward zero: 3.7 gives 3 full stars, and a negative rating gives 0,
            // leaving every star empty because no fraction branch matches.
            int fillNum = (int) starStep;
            // The fraction is taken through decimal strings: 3.7f prints as 3.7, so the difference
            // is exactly 0.7 and narrows to 0.7f, whereas plain float subtraction would give about
            // 0.70000005, outside the 1e-8 tolerance used below.
            BigDecimal b1 = new BigDecimal(Float.toString(starStep));
            BigDecimal b2 = new BigDecimal(Integer.toString(fillNum));
            float dValue = b1.subtract(b2).floatValue();

            //背景星星填充
            for (int i = 0; i < fillNum; i++) {
                ImageView imageView = (ImageView) getChildAt(i);
                imageView.setImageDrawable(starFillDrawable);
            }

            // Resetting the remaining stars clears any that an earlier, higher rating had filled.
            for (int i = fillNum; i < starCount; i++) {
                ImageView imageView = (ImageView) getChildAt(i);
                imageView.setImageDrawable(starEmptyDrawable);
            }

            //将指定小数点后的数值设置为图标
            if(Math.abs(dValue -  0.1f) < 0.00000001) {
                // In this chain only exact tenths choose a partial image for the star just after
                // the last full one: 3.5 sets child 3 to starHalfDrawable, while 3.25 or a whole
                // number matches no branch and leaves it empty.
                ImageView imageView = (ImageView) getChildAt(fillNum);
                imageView.setImageDrawable(starOneDrawable);
            }else if(Math.abs(dValue -  0.2f) < 0.00000001) {
                ImageView imageView = (ImageView) getChildAt(fillNum);
                imageView.setImageDrawable(starTwoDrawable);
            }else if(Math.abs(dValue -  0.3f) < 0.00000001) {
                ImageView imageView = (ImageView) getChildAt(fillNum);
                imageView.setImageDrawable(starThreeDrawable);
            }else if(Math.abs(dValue -  0.4f) < 0.00000001) {
                ImageView imageView = (ImageView) getChildAt(fillNum);
                imageView.setImageDrawable(starFourDrawable);
            }else if(Math.abs(dValue -  0.5f) < 0.00000001) {
                ImageView imageView = (ImageView) getChildAt(fillNum);
                imageView.setImageDrawable(starHalfDrawable);
            }else if(Math.abs(dValue -  0.6f) < 0.00000001) {
                ImageView imageView = (ImageView) getChildAt(fillNum);
                imageView.setImageDrawable(starSixDrawable);
            }else if(Math.abs(dValue -  0.7f) < 0.00000001) {
                ImageView imageView = (ImageView) getChildAt(fillNum);
                imageView.setImageDrawable(starServenDrawable);
            }else if(Math.abs(dValue -  0.8f) < 0.00000001) {
                ImageView imageView = (ImageView) getChildAt(fillNum);
                imageView.setImageDrawable(starEightDrawable);
            }else if(Math.abs(dValue -  0.9f) < 0.00000001) {
                ImageView imageView = (ImageView) getChildAt(fillNum);
                imageView.setImageDrawable(starNineDrawable);
            }
        } catch (Exception e) {
            // Any exception while updating is logged and swallowed, and stars already changed keep
            // their new images.
            SuningLog.e(TAG, "_fun#setStar:occurred exception");
        }
    }

    /**
     * Receives the requested rating from every setStar call, including calls that repeat the
     * current value.
     */
    public interface OnRatingChangeListener {
        void onRatingChange(float RatingCount);
    }
}
