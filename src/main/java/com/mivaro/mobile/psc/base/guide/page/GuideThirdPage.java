/*
 * Shows the third guide image and registers no listeners of its own.
 */
package com.mivaro.mobile.psc.base.guide.page;

import android.app.Activity;
import android.net.Uri;

import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.base.guide.image.ImageHelper;

/**
 * guide third page
 */
public class GuideThirdPage extends GuideImagePage {

    private Activity hostActivity;

    public GuideThirdPage(Activity activity, Uri uri) {
        super(activity, uri);
        this.hostActivity = activity;
    }

    @Override
    protected void loadImage() {
        // The image comes from a bundled resource, so loading it does not depend on the uri.
        ImageHelper.setBitmapFromResource(imageView, R.mipmap.guide_pager3);
    }

    @Override
    protected void bindListeners() {

    }
}
