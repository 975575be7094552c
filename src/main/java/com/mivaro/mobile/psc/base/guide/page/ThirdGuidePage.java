/*
 * Third guide page: it shows the third image and, because bindListeners is left empty, does not
 * respond to taps on it.
 */
package com.mivaro.mobile.psc.base.guide.page;

import android.app.Activity;
import android.net.Uri;

import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.base.guide.image.ImageHelper;

public class ThirdGuidePage extends GuideImagePage {
    private Activity hostActivity;

    public ThirdGuidePage(Activity activity, Uri uri) {
        super(activity, uri);
        hostActivity = activity;
    }
    
    @Override
    protected void loadImage() {
        ImageHelper.setBitmapFromResource(imageView, R.mipmap.guide_pager3);
    }
    @Override
    protected void bindListeners() {
    }
}
