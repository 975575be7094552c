/*
 * Second guide page: it shows the second image and, because bindListeners is left empty, does not
 * respond to taps on it.
 */
package com.mivaro.mobile.psc.base.guide.page;

import android.app.Activity;
import android.net.Uri;

import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.base.guide.image.ImageHelper;

public class SecondGuidePage extends GuideImagePage {
    public SecondGuidePage(Activity activity, Uri uri) {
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
