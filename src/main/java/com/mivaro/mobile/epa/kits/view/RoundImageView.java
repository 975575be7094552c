/*
 * Draws the ImageView's drawable clipped to a circle or a rounded rectangle, by filling the shape
 * with a BitmapShader on an anti-aliased paint. The constructor reads the shape type (circle by
 * default) and the corner radius (10dp by default) from XML attributes. In circle mode onMeasure
 * squares the view, and in round mode onSizeChanged and setType keep the bounds rectangle current.
 * Each onDraw rebuilds the shader from the current drawable, scaled to cover the shape, and then
 * draws the circle or rounded rectangle.
 */
package com.mivaro.mobile.epa.kits.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;

import com.mivaro.mobile.epa.kits.R;
import com.mivaro.mobile.epa.kits.utils.FunctionUtil;

public class RoundImageView extends ImageView {
    private static final int TYPE_CIRCLE = 0;
    private static final int TYPE_ROUND = 1;
    private static final int BODER_RADIUS_DEFAULT = 10;

    /**
     * onDraw draws a circle for any value other than TYPE_ROUND.
     */
    private int type;
    /**
     * mWidth and mRadius are only updated by onMeasure in circle mode.
     */
    private int mWidth;
    private int mRadius;

    private Paint mBitmapPaint;
    private Matrix mMatrix;
    private int mBorderRadius;
    private RectF mRoundRect;
    private BitmapShader mBitmapShader;

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mMatrix = new Matrix();
        mBitmapPaint = new Paint();
        mBitmapPaint.setAntiAlias(true);


        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.KitRoundImageView);
        // Read in pixels; the default converts 10dp, e.g. to 30px at density 3.0.
        mBorderRadius = typedArray.getDimensionPixelSize(R.styleable.KitRoundImageView_kitBorderRadius,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, BODER_RADIUS_DEFAULT
                        , getResources().getDisplayMetrics()));
        type = typedArray.getInt(R.styleable.KitRoundImageView_kitType, TYPE_CIRCLE);
        typedArray.recycle();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if (type == TYPE_CIRCLE) {
            // Example: measured 200x120 gives mWidth 120 and mRadius 60, so the view becomes
            // 120x120 with the circle centred at (60, 60).
            mWidth = Math.min(getMeasuredWidth(), getMeasuredHeight());
            mRadius = mWidth / 2;
            //圆形时取宽高中较小的一边作为正方形边长
            setMeasuredDimension(mWidth, mWidth);
        }

    }

    @Override
    public void onDraw(Canvas canvas) {
        if (getDrawable() == null) {
            return;
        }

        // The shader is rebuilt on every draw, so drawable changes show without extra hooks, but
        // non-bitmap drawables are rasterized again each time.
        setUpShader();

        if (type == TYPE_ROUND) {
            // mRoundRect is set in onSizeChanged and setType while in round mode.
            canvas.drawRoundRect(mRoundRect, mBorderRadius, mBorderRadius, mBitmapPaint);
        } else {
            canvas.drawCircle(mRadius, mRadius, mRadius, mBitmapPaint);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (type == TYPE_ROUND) {
            mRoundRect = new RectF(0, 0, getWidth(), getHeight());
        }
    }

    private int bitmapSide(int intrinsic, int viewSide) {
        // Intrinsic sizes are -1 for drawables such as colors, so the view side is used, at least
        // 1, since createBitmap rejects zero sizes.
        return intrinsic > 0 ? intrinsic : Math.max(viewSide, 1);
    }

    private Bitmap drawableToBitmap(Drawable drawable) {
        // A BitmapDrawable's bitmap is used as is, without redrawing.
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }

        int w = bitmapSide(drawable.getIntrinsicWidth(), getWidth());
        int h = bitmapSide(drawable.getIntrinsicHeight(), getHeight());
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }

    private void setUpShader() {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return;
        }
        Bitmap bitmap = drawableToBitmap(drawable);

        mBitmapShader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        float scale = 1.0f;
        if (type == TYPE_CIRCLE) {
            int min = Math.min(bitmap.getWidth(), bitmap.getHeight());
            // Scale is applied from the origin. Example: a 400x300 bitmap with mWidth 120 gives
            // min 300 and scale 0.4, so the bitmap becomes 160x120 and the extra width on the
            // right falls outside the circle.
            scale = mWidth * 1.0f / min;
        } else if (type == TYPE_ROUND) {
            // The larger ratio makes the bitmap cover the whole view. Example: a 200x100 view and
            // a 100x100 bitmap give scale 2, so the bottom 100px are cut.
            scale = Math.max(getWidth() * 1.0f / bitmap.getWidth(),
                    getHeight() * 1.0f / bitmap.getHeight());
        }

        mMatrix.setScale(scale, scale);
        mBitmapShader.setLocalMatrix(mMatrix);
        mBitmapPaint.setShader(mBitmapShader);
    }

    public void setBorderRadius(int borderRadius) {
        // The argument is in dp and is stored in px; only a real change triggers a redraw, and no
        // relayout is needed.
        int pxVal = FunctionUtil.dip2px(getContext(), borderRadius);
        if (mBorderRadius != pxVal) {
            mBorderRadius = pxVal;
            invalidate();
        }
    }

    public void setType(int type) {
        if (this.type != type) {
            this.type = type;
            // Unknown values fall back to circle; requestLayout is needed because circle mode
            // changes the measured size.
            if (this.type != TYPE_ROUND && this.type != TYPE_CIRCLE) {
                this.type = TYPE_CIRCLE;
            }
            if (this.type == TYPE_ROUND) {
                // The rectangle is built here because onSizeChanged only runs when the size
                // actually changes.
                mRoundRect = new RectF(0, 0, getWidth(), getHeight());
            }
            requestLayout();
        }
    }

}
