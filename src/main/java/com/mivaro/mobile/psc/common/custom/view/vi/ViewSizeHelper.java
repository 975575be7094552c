package com.mivaro.mobile.psc.common.custom.view.vi;

import android.view.View;
import android.view.ViewGroup;

/**
 * Stretches a view to the screen: a width or height given as a design value becomes pixels
 * through the VI scaler (ViScaler) and is set on the view's layout params.
 */
public final class ViewSizeHelper {

    private static final ViewSizeHelper INSTANCE = new ViewSizeHelper();

    private ViewSizeHelper() {
    }

    public static ViewSizeHelper getInstance() {
        return INSTANCE;
    }

    public void setWidth(View view, int width) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null) {
            params.width = (int) ViScaler.getInstance().scale(width);
            view.setLayoutParams(params);
        }
    }

    public void setHeight(View view, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null) {
            params.height = (int) ViScaler.getInstance().scale(height);
            view.setLayoutParams(params);
        }
    }
}
