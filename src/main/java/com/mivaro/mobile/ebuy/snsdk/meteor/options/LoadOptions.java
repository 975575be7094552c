package com.mivaro.mobile.ebuy.snsdk.meteor.options;

import android.view.View;
import com.mivaro.mobile.ebuy.snsdk.meteor.source.LoadListener;

/**
 * How an image is shown: the view, the image shown while it loads and when it fails (0 for
 * none), and who is told of the result.
 */
public class LoadOptions {

    private final View mView;
    private final int mPlaceholderResId;
    private LoadListener mLoadListener;

    private LoadOptions(View view, int placeholderResId) {
        mView = view;
        mPlaceholderResId = placeholderResId;
    }

    public static LoadOptions with(View view, int placeholderResId) {
        return new LoadOptions(view, placeholderResId);
    }

    public LoadOptions callback(LoadListener loadListener) {
        mLoadListener = loadListener;
        return this;
    }

    public View getView() {
        return mView;
    }

    public int getPlaceholderResId() {
        return mPlaceholderResId;
    }

    public LoadListener getLoadListener() {
        return mLoadListener;
    }
}
