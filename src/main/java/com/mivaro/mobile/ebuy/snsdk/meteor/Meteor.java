package com.mivaro.mobile.ebuy.snsdk.meteor;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.mivaro.mobile.ebuy.snsdk.meteor.options.LoadOptions;
import com.mivaro.mobile.ebuy.snsdk.meteor.source.ImageInfo;
import com.mivaro.mobile.ebuy.snsdk.meteor.source.LoadListener;
import com.mivaro.mobile.ebuy.snsdk.meteor.target.DrawableTarget;
import com.mivaro.mobile.ebuy.snsdk.meteor.target.ViewDrawableTarget;
import android.graphics.drawable.Drawable;

/**
 * The SDK's image loader over Glide: {@code Meteor.with(context).loadImage(url, view)}. Loads
 * follow the page's life (Glide's request manager of the activity or fragment). A placeholder
 * resource is shown while loading and when the load fails; the listener hears of the result on
 * the main thread, with an empty ImageInfo on failure.
 */
public class Meteor {

    private final RequestManager mRequestManager;

    private Meteor(RequestManager requestManager) {
        mRequestManager = requestManager;
    }

    public static Meteor with(Context context) {
        return new Meteor(Glide.with(context));
    }

    public static Meteor with(Activity activity) {
        return new Meteor(Glide.with(activity));
    }

    public static Meteor with(android.app.Fragment fragment) {
        return new Meteor(Glide.with(fragment));
    }

    public static Meteor with(android.support.v4.app.Fragment fragment) {
        return new Meteor(Glide.with(fragment));
    }

    public static Meteor with(View view) {
        return new Meteor(Glide.with(view));
    }

    public void loadImage(String url, View view) {
        loadImage(url, view, 0, null);
    }

    public void loadImage(String url, View view, int placeholderResId) {
        loadImage(url, view, placeholderResId, null);
    }

    public void loadImage(String url, View view, LoadListener listener) {
        loadImage(url, view, 0, listener);
    }

    public void loadImage(String url, LoadOptions options) {
        loadImage(url, options.getView(), options.getPlaceholderResId(), options.getLoadListener());
    }

    /**
     * @param placeholderResId 0 or less for none
     */
    public void loadImage(String url, View view, int placeholderResId, LoadListener listener) {
        if (view == null) {
            loadImage(url, listener);
            return;
        }
        ViewDrawableTarget target = new ViewDrawableTarget(view, null);
        target.setLoadListener(listener);
        if (TextUtils.isEmpty(url)) {
            target.onLoadFailed(placeholderResId > 0 ? view.getResources().getDrawable(placeholderResId) : null);
            return;
        }
        RequestBuilder<Drawable> request = mRequestManager.load(url);
        if (placeholderResId > 0) {
            request = request.apply(new RequestOptions().placeholder(placeholderResId).error(placeholderResId));
        }
        request.into(target);
    }

    /**
     * Loads without a view; the listener gets the image.
     */
    public void loadImage(String url, LoadListener listener) {
        DrawableTarget target = new DrawableTarget(null);
        target.setLoadListener(listener);
        if (TextUtils.isEmpty(url)) {
            if (listener != null) {
                listener.onLoadCompleted(null, new ImageInfo());
            }
            return;
        }
        mRequestManager.load(url).into(target);
    }

    /**
     * An animated GIF of the app's resources, playing in the view.
     */
    public void loadGifImage(int resId, ImageView view) {
        mRequestManager.asGif().load(resId).into(view);
    }
}
