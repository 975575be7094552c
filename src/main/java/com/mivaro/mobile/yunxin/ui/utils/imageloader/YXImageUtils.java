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

    /**
     * The picture's address at the size it is shown: "_{width}w", "_{height}h" when a height is
     * given, then "_4e" for a cut to that exact size, "_100Q" for full quality and ".webp" for
     * the smaller format; "a.jpg" at 600x267 with all three gives "a.jpg_600w_267h_4e_100Q.webp".
     * An empty address, or one without a width, comes back as it is.
     */
    public static String appendImageUrl(String url, int width, int height, boolean highQuality, boolean webp) {
        return appendImageUrl(url, width, height, highQuality, webp, false);
    }

    public static String appendImageUrl(String url, int width, int height, boolean highQuality, boolean webp, boolean crop) {
        if (url == null || url.length() == 0 || width <= 0) {
            return url;
        }
        StringBuilder sb = new StringBuilder(url);
        sb.append('_').append(width).append('w');
        if (height > 0) {
            sb.append('_').append(height).append('h');
        }
        if (crop) {
            sb.append("_4e");
        }
        if (highQuality) {
            sb.append("_100Q");
        }
        if (webp) {
            sb.append(".webp");
        }
        return sb.toString();
    }

    public static boolean isTagNull(ImageView view) {
        return view == null || view.getTag() == null;
    }

    public static boolean isImageUrlChanged(ImageView view, String url) {
        return view == null || view.getTag() == null || !view.getTag().toString().equals(url);
    }
}
