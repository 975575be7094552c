/*
 * Gives each gallery child a static 3D transform from the distance between its centre and the
 * gallery's, measured in child widths. Rotation grows by 45 degrees per width, up to 45 either
 * way, and the camera pushes the child back in proportion to that turn, so the centre child stays
 * flat and full size.
 */
package com.mivaro.mobile.components.view;

import android.content.Context;
import android.graphics.Camera;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Transformation;
import android.widget.Gallery;

/**
 * A gallery whose side items turn away and shrink, the centre one facing the user.
 */
public class GalleryFlow extends Gallery {

    private static final int MAX_ROTATION_ANGLE = 45;
    private static final int MAX_ZOOM = -120;

    private final Camera mCamera = new Camera();

    public GalleryFlow(Context context) {
        this(context, null);
    }

    public GalleryFlow(Context context, AttributeSet attrs) {
        super(context, attrs);
        setStaticTransformationsEnabled(true);
    }

    @Override
    protected boolean getChildStaticTransformation(View child, Transformation t) {
        int centerOfGallery = getWidth() / 2;
        int centerOfChild = child.getLeft() + child.getWidth() / 2;
        // At least 1, so a child not yet laid out with zero width does not cause a division by
        // zero.
        int childWidth = Math.max(1, child.getWidth());
        // Positive to the left of centre: a child one width right of centre gives -1, so a
        // rotation of -45.
        float offset = (float) (centerOfGallery - centerOfChild) / childWidth;
        float rotation = Math.max(-MAX_ROTATION_ANGLE, Math.min(MAX_ROTATION_ANGLE, offset * MAX_ROTATION_ANGLE));
        t.clear();
        t.setTransformationType(Transformation.TYPE_MATRIX);
        mCamera.save();
        // -MAX_ZOOM is 120, so the push back is 0 at the centre and 120 at full turn; a 22.5
        // degree turn gives 60.
        mCamera.translate(0, 0, -MAX_ZOOM * Math.abs(rotation) / MAX_ROTATION_ANGLE);
        mCamera.rotateY(rotation);
        Matrix matrix = t.getMatrix();
        mCamera.getMatrix(matrix);
        // Shifting to the child's centre before and back after makes the turn happen about that
        // centre and not its top-left corner.
        matrix.preTranslate(-child.getWidth() / 2f, -child.getHeight() / 2f);
        matrix.postTranslate(child.getWidth() / 2f, child.getHeight() / 2f);
        mCamera.restore();
        return true;
    }
}
