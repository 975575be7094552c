/*
 * Shows a bitmap as a circle with an optional border. Bitmaps from setImageBitmap, a decodable
 * resource or a BitmapDrawable become a clamped BitmapShader plus the bitmap's size; once the view
 * has a size, buildCircleDrawable scales the shader to it and installs a CircleBorderDrawable
 * through setImageDrawable, and onSizeChanged repeats that for each new size. Drawables of other
 * types bypass the shader and show as in a plain ImageView.
 */
package com.mivaro.mobile.commonview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.shapes.OvalShape;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * 圆形ImageView
 */
public class CircleImageView extends ImageView {
    /**
     * Kept between calls so a size change can rebuild the circle; null means the current image is
     * not drawn through the circle path.
     */
    private BitmapShader shader;
    private Point imageSize;
    /**
     * Border width and color are read only when the circle drawable is built, so changing them
     * takes effect at the next size change or image set.
     */
    private float borderWidth = 0f;
    private int borderColor = 0;

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * @param width border width in pixel
     */
    public void setBorderWidth(float width) {
        this.borderWidth = width;
    }

    public void setBorderColorFromString(String color) {
        setBorderColor(Color.parseColor(color));
    }

    public void setBorderColor(int color) {
        borderColor = color;
    }

    @Override
    public void setImageResource(int resId) {
        try {
            // If decoding throws or yields no bitmap, the plain ImageView path shows the resource instead.
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), resId);
            if (bitmap == null) {
                shader = null;
                super.setImageResource(resId);
            } else {
                updateShaderFromBitmap(bitmap);
            }
        } catch (Exception e) {
            super.setImageResource(resId);
        }
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        // The CircleBorderDrawable built in buildCircleDrawable comes back through this method
        // too; it keeps the shader so later size changes can rebuild it.
        if (drawable == null || !(drawable instanceof BitmapDrawable)) {
            if (!(drawable instanceof CircleBorderDrawable)) {
                // The kept bitmap is replaced, so a later size change does not bring it back.
                shader = null;
            }
            super.setImageDrawable(drawable);
            return;
        }
        updateShaderFromBitmap(((BitmapDrawable) drawable).getBitmap());
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        updateShaderFromBitmap(bitmap);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        buildCircleDrawable(w, h);
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        applyWrapContentSize(params);
        super.setLayoutParams(params);
    }

    /**
     * Only when both dimensions are WRAP_CONTENT and a bitmap size is known are the params set to
     * the bitmap's pixel size, e.g. a 120x80 bitmap gives 120x80.
     */
    private void applyWrapContentSize(ViewGroup.LayoutParams params) {
        if (params != null && params.width == ViewGroup.LayoutParams.WRAP_CONTENT && params.height == ViewGroup.LayoutParams.WRAP_CONTENT) {
            if (imageSize != null) {
                params.width = imageSize.x;
                params.height = imageSize.y;
            }
        }
    }

    private void updateShaderFromBitmap(Bitmap bitmap) {
        if (bitmap == null || bitmap.isRecycled()) {
            setImageDrawable(null);
        } else {
            shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            imageSize = new Point(bitmap.getWidth(), bitmap.getHeight());

            // Before layout the width or height is 0, so no circle is built yet; onSizeChanged
            // builds it once the view is measured.
            if ((getWidth() == 0) || getHeight() == 0) {
                applyWrapContentSize(getLayoutParams());
            } else {
                buildCircleDrawable(getWidth(), getHeight());
            }
        }
    }

    private void buildCircleDrawable(int width, int height) {
        if (shader != null) {
            Matrix shaderMatrix = new Matrix();
            // Scales each axis on its own so the bitmap fills the view: a 200x100 bitmap in a
            // 100x100 view gets 0.5 by 1.0.
            shaderMatrix.preScale((float) width / imageSize.x, (float) height / imageSize.y);
            shader.setLocalMatrix(shaderMatrix);

            CircleBorderDrawable drawable = new CircleBorderDrawable(new OvalShape());
            drawable.getPaint().setShader(shader);
            drawable.setBorderWidth(borderWidth);

            drawable.setBorderColor(borderColor);
            drawable.setIntrinsicWidth(width);
            drawable.setIntrinsicHeight(height);
            setImageDrawable(drawable);
        }
    }
}
