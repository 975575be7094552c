/*
 * Loads images into views through the image loader with a default small background placeholder.
 * loadImage3 and loadImage2 pass -1, which falls back to that default, while
 * loadImageNoPlaceholder passes -1 straight through.
 */
package com.mivaro.mobile.psc.cshop.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.mivaro.mobile.ebuy.snsdk.meteor.Meteor;
import com.mivaro.mobile.psc.cshop.R;

public class ImageLoader2 {

    public static void loadImage3(Activity activity, String imgPath, View targetView) {
        loadImageWithPlaceholder(activity, imgPath, targetView, -1);
    }

    public static void loadImageWithPlaceholder(Activity activity, String imgPath, View targetView, int placeholder) {
        // A placeholder id of 0 or less, such as the -1 from the short overloads, is replaced with
        // the default drawable.
        if (placeholder <= 0) {
            Meteor.with(activity).loadImage(imgPath, targetView, R.drawable.cshop_default_background_small);
        } else {
            Meteor.with(activity).loadImage(imgPath, targetView, placeholder);
        }
    }

    public static void loadImage2(Context context, String imgPath, View targetView) {
        loadImageWithPlaceholder(context, imgPath, targetView, -1);
    }

    public static void loadImageWithPlaceholder(Context context, String imgPath, View targetView, int placeholder) {
        // The Context variant does nothing for a null context; the Activity variant makes no such
        // check.
        if (context != null) {
            if (placeholder <= 0) {
                Meteor.with(context).loadImage(imgPath, targetView, R.drawable.cshop_default_background_small);
            } else {
                Meteor.with(context).loadImage(imgPath, targetView, placeholder);
            }
        }
    }

    public static void loadImageNoPlaceholder(Activity activity, String imgPath, View targetView) {
        Meteor.with(activity).loadImage(imgPath, targetView, -1);
    }
}
