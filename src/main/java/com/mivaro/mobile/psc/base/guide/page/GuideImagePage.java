/*
 * First guide page and base for the others: it shows one bitmap resource in an ImageView and
 * releases it on pause. Subclasses swap the image by overriding loadImage and may replace or drop
 * the click listener.
 */
package com.mivaro.mobile.psc.base.guide.page;

import android.app.Activity;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.base.guide.image.ImageHelper;

public class GuideImagePage extends GuidePage implements View.OnClickListener {
    protected ImageView imageView;

    public GuideImagePage(Activity activity, Uri uri) {
        super(activity);
        // Set here because the base constructor does not take the uri.
        this.uri = uri;

        // Runs after the base constructor has called bindViews, so imageView has already been
        // found.
        loadImage();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.guide_pager;
    }

    @Override
    protected void bindListeners() {
        imageView.setOnClickListener(this);
    }

    @Override
    protected void bindViews() {
        imageView = (ImageView) findView(R.id.iv_img);
    }

    protected void loadImage() {
        ImageHelper.setBitmapFromResource(imageView, R.mipmap.guide_pager1);
    }

    @Override
    public void pause() {
        // Called for every page through the adapter's pauseAll.
        ImageHelper.recycleBitmap(imageView);
    }

    @Override
    public void onClick(View view) {
        // only for override.
    }
}
