/*
 * A Glide view target that shows placeholder, error and loaded drawables on a view. An ImageView
 * gets them as its image and any other view as its background. It also serves as the
 * Transition.ViewAdapter, so Glide transitions read and write the view through getCurrentDrawable
 * and setDrawable. Animatable results are started when shown and follow the target's
 * onStart/onStop lifecycle. Load failure and success are also reported to an optional LoadListener
 * on the handler's thread, along with the view.
 */
package com.mivaro.mobile.ebuy.snsdk.meteor.target;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.request.transition.Transition;
import com.mivaro.mobile.ebuy.snsdk.meteor.source.ImageInfo;

public class ViewDrawableTarget extends MeteorViewTarget<View, Drawable> implements Transition.ViewAdapter {

    private Animatable animatable;

    public ViewDrawableTarget(View view, Handler handler) {
        super(view, handler);
    }

    /**
     * Returns the current {@link Drawable} currently displayed in the view.
     */
    public Drawable getCurrentDrawable() {
        // This must match setDrawable's choice of slot, or a transition would fade from the wrong
        // drawable.
        return view instanceof ImageView ? ((ImageView) view).getDrawable() : view.getBackground();
    }

    /**
     * Sets the current drawable onto the view.
     */
    public void setDrawable(Drawable drawable) {
        if (view instanceof ImageView) {
            ((ImageView) view).setImageDrawable(drawable);
        } else {
            view.setBackgroundDrawable(drawable);
        }
    }

    @Override
    public void onLoadStarted(Drawable placeholder) {
        super.onLoadStarted(placeholder);
        // This drops the previous animatable reference and blanks the view before the placeholder
        // (possibly null) is shown.
        setResourceInternal(null);
        setDrawable(placeholder);
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        super.onLoadFailed(errorDrawable);
        setResourceInternal(null);
        setDrawable(errorDrawable);
        if (null != loadListener) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Failure reaches the listener as an empty ImageInfo, while the error drawable
                    // stays on the view.
                    loadListener.onLoadCompleted(view, new ImageInfo());
                }
            });
        }
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
        super.onLoadCleared(placeholder);
        // The animation is stopped before the reference is dropped by setResourceInternal(null).
        if (animatable != null) {
            animatable.stop();
        }
        setResourceInternal(null);
        setDrawable(placeholder);
    }

    @Override
    public void onResourceReady(final Drawable resource, Transition<? super Drawable> transition) {
        // When there is no transition, or transition() returns false, the drawable is set
        // directly. When it returns true, the transition has already put the drawable on the view
        // through this adapter, so only the animatable tracking is updated.
        if (transition == null || !transition.transition(resource, this)) {
            setResourceInternal(resource);
        } else {
            maybeUpdateAnimatable(resource);
        }
        if (null != loadListener) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    loadListener.onLoadCompleted(view, new ImageInfo(resource));
                }
            });
        }
    }

    @Override
    public void onStart() {
        // Animations pause and resume with the lifecycle callbacks Glide passes to the target.
        if (animatable != null) {
            animatable.start();
        }
    }

    @Override
    public void onStop() {
        if (animatable != null) {
            animatable.stop();
        }
    }

    private void setResourceInternal(Drawable resource) {
        maybeUpdateAnimatable(resource);
        setDrawable(resource);
    }

    /**
     * Each shown drawable replaces the tracked animatable, and an animatable one starts playing at
     * once.
     */
    private void maybeUpdateAnimatable(Drawable resource) {
        if (resource instanceof Animatable) {
            animatable = (Animatable) resource;
            animatable.start();
        } else {
            animatable = null;
        }
    }

}
