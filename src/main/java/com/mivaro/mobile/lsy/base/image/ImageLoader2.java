package com.mivaro.mobile.lsy.base.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.mivaro.mobile.lsy.base.image.callback.BitmapCallback;

import com.mivaro.mobile.ebuy.snsdk.cache.ImageLoadedParams;
import com.mivaro.mobile.ebuy.snsdk.cache.ImageLoader;

/**
 * 描述：图片加载：一个进程一个加载器（基础库的 ImageLoader，用应用的 Context），可带占位图与失败图
 */
public final class ImageLoader2 {

    private static final ImageLoader2 INSTANCE = new ImageLoader2();

    private ImageLoader loader;

    private ImageLoader2() {
    }

    public static ImageLoader2 getInstance() {
        return INSTANCE;
    }

    private synchronized ImageLoader loader(Context context) {
        if (loader == null) {
            loader = new ImageLoader(context.getApplicationContext());
        }
        return loader;
    }

    public void loadImage(Context context, String url, ImageView view) {
        loader(context).loadImage(url, view);
    }

    /** Shows the placeholder until the image is there. */
    public void loadImage(Context context, String url, ImageView view, int placeholder) {
        loader(context).loadImage(url, view, placeholder);
    }

    /** As with a placeholder; the error image stays when the image can't be had. */
    public void loadImage(Context context, String url, final ImageView view, int placeholder, final int error) {
        loader(context).loadImage(url, view, placeholder, new ImageLoader.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(Bitmap bitmap, View v, String u, ImageLoadedParams params) {
                if (bitmap != null) {
                    view.setImageBitmap(bitmap);
                } else {
                    view.setImageResource(error);
                }
            }
        });
    }

    /** Hands the decoded image to the callback; null when it can't be had. */
    public void loadBitmap(Context context, String url, final BitmapCallback callback) {
        loader(context).loadImage(url, new ImageLoader.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(Bitmap bitmap, View v, String u, ImageLoadedParams params) {
                callback.onBitmap(bitmap);
            }
        });
    }

    /** Lets go of the loader and what it holds; the next load makes a new one. */
    public synchronized void destroy() {
        if (loader != null) {
            loader.destory();
            loader = null;
        }
    }

    public void clear(Context context) {
        destroy();
    }

    public void clearCache(Context context) {
        destroy();
    }
}
