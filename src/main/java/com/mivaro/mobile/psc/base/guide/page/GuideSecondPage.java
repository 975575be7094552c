/*
 * Shows the second guide image and registers no listeners of its own. The constructor also assigns
 * the given activity to the inherited activity field.
 */
package com.mivaro.mobile.psc.base.guide.page;

import android.app.Activity;
import android.net.Uri;

import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.base.guide.image.ImageHelper;

/**
 * guide second page
 */
public class GuideSecondPage extends GuideImagePage {

    public GuideSecondPage(Activity activity, Uri uri) {
        super(activity, uri);
        this.activity = activity;
    }

    @Override
    protected void loadImage() {
        ImageHelper.setBitmapFromResource(imageView, R.mipmap.guide_pager2);
    }

    @Override
    protected void bindListeners() {
    }
}
