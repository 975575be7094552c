/*
 * The base for Glide view targets: it holds an optional LoadListener and the Handler through which
 * subclasses post listener callbacks, alongside the wrapped view.
 */
package com.mivaro.mobile.ebuy.snsdk.meteor.target;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.bumptech.glide.request.target.ViewTarget;
import com.mivaro.mobile.ebuy.snsdk.meteor.source.LoadListener;

public abstract class MeteorViewTarget<T extends View, Z> extends ViewTarget<T, Z> {

    protected LoadListener loadListener;

    protected Handler mHandler;

    public MeteorViewTarget(T view, Handler handler) {
        super(view);
        mHandler = handler;
        // A null handler falls back to the main looper, so callbacks default to the UI thread.
        if (null == mHandler) {
            mHandler = new Handler(Looper.getMainLooper());
        }
    }

    public void setLoadListener(LoadListener loadListener) {
        this.loadListener = loadListener;
    }
}
