/*
 * The base for Glide targets with no view: it holds an optional LoadListener and the Handler that
 * subclasses post listener callbacks through.
 */
package com.mivaro.mobile.ebuy.snsdk.meteor.target;

import android.os.Handler;
import android.os.Looper;

import com.bumptech.glide.request.target.SimpleTarget;
import com.mivaro.mobile.ebuy.snsdk.meteor.source.LoadListener;

public abstract class MeteorTarget<Z> extends SimpleTarget<Z> {

    protected LoadListener loadListener;

    protected Handler mHandler;

    public MeteorTarget(Handler handler) {
        mHandler = handler;
        // A null handler falls back to the main looper, so mHandler is non-null after
        // construction.
        if (null == mHandler) {
            mHandler = new Handler(Looper.getMainLooper());
        }
    }

    public void setLoadListener(LoadListener loadListener) {
        this.loadListener = loadListener;
    }
}
