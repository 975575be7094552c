/*
 * A Glide target with no view that forwards each load outcome to an optional LoadListener through
 * the handler from MeteorTarget. On success the delivered drawable is wrapped in ImageInfo. On
 * failure an empty ImageInfo is sent, and the view argument is always null.
 */
package com.mivaro.mobile.ebuy.snsdk.meteor.target;

import android.graphics.drawable.Drawable;
import android.os.Handler;

import com.bumptech.glide.request.transition.Transition;
import com.mivaro.mobile.ebuy.snsdk.meteor.source.ImageInfo;

public class DrawableTarget extends MeteorTarget<Drawable> {

    public DrawableTarget(Handler handler) {
        super(handler);
    }

    @Override
    public void onLoadFailed(final Drawable errorDrawable) {
        super.onLoadFailed(errorDrawable);
        if (null != loadListener) {
            // The callback is posted rather than called directly, so it runs on the handler's
            // looper (the main looper when none was given). Nothing is posted when no listener is
            // set.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    loadListener.onLoadCompleted(null, new ImageInfo());
                }
            });
        }
    }

    @Override
    public void onResourceReady(final Drawable resource, Transition<? super Drawable> transition) {
        if (null != loadListener) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    loadListener.onLoadCompleted(null, new ImageInfo(resource));
                }
            });
        }
    }

}
