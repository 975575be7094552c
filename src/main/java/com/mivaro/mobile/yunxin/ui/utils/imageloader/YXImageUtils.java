package com.mivaro.mobile.yunxin.ui.utils.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.mivaro.mobile.ebuy.snsdk.cache.ImageLoadedParams;
import com.mivaro.mobile.ebuy.snsdk.cache.ImageLoader;
import com.mivaro.mobile.ebuy.snsdk.meteor.source.ImageInfo;
import com.mivaro.mobile.ebuy.snsdk.meteor.source.LoadListener;

/**
 * Loads the chat's pictures into views through the base SDK's ImageLoader: the default picture shows
 * while loading and when the load fails; the view's tag holds the address it shows. The width and
 * height that callers give are the size they show the picture at; the loader keeps its own size.
 */
public class YXImageUtils {

    private YXImageUtils() {
    }

    public static void loadImage(Context context, ImageView view, String url, int defaultResId) {
        loadImage(context, view, url, defaultResId, 0, 0, null);
    }

    public static void loadImageWithDefault(Context context, ImageView view, String url, int defaultResId) {
        loadImage(context, view, url, defaultResId, 0, 0, null);
    }

    public static void loadImage(Context context, ImageView view, String url, int defaultResId, int width, int height) {
        loadImage(context, view, url, defaultResId, width, height, null);
    }

    /**
     * As loadImage, for callers that check isImageUrlChanged(view, tagUrl) first: the loader tags the
     * view with the address it loads, which they pass as tagUrl too.
     */
    public static void loadImage(Context context, ImageView view, String url, int defaultResId, String tagUrl, int width, int height) {
        loadImage(context, view, url, defaultResId, width, height, null);
    }

    /**
     * Loads the picture; the listener is told its drawable, or an empty ImageInfo when it failed.
     */
    public static void loadImage(final Context context, View view, String url, final int defaultResId, int width, int height, final LoadListener listener) {
        if (context == null) {
            return;
        }
        new ImageLoader(context).loadImage(url, view, defaultResId, new ImageLoader.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(Bitmap bitmap, View loadedView, String loadedUrl, ImageLoadedParams params) {
                if (loadedView instanceof ImageView) {
                    if (bitmap != null) {
                        ((ImageView) loadedView).setImageBitmap(bitmap);
                    } else if (defaultResId != 0) {
                        ((ImageView) loadedView).setImageResource(defaultResId);
                    }
                }
                if (listener != null) {
                    listener.onLoadCompleted(loadedView, new ImageInfo(context.getResources(), bitmap));
                }
            }
        });
    }

    public static boolean isTagNull(ImageView view) {
        return view == null || view.getTag() == null;
    }

    public static boolean isImageUrlChanged(ImageView view, String url) {
        return view == null || view.getTag() == null || !view.getTag().toString().equals(url);
    }
}
