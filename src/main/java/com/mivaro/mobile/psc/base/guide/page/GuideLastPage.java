/*
 * Defines the final guide page: it shows the fourth guide image, and a tap on that image opens the
 * guest screen with the page's uri as intent data, then finishes the host activity so that Back
 * does not return to the guide.
 */
package com.mivaro.mobile.psc.base.guide.page;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.base.guest.ui.PSCGuestActivity;
import com.mivaro.mobile.psc.base.guide.image.ImageHelper;

/**
 * 最后一个引导页
 *
 */
public class GuideLastPage extends GuideImagePage {

    /**
     * Kept so that the click listener can both start the guest screen and finish this activity.
     */
    private Activity hostActivity;

    /**
     * 构造方法
     */
    public GuideLastPage(Activity activity, Uri uri) {
        super(activity, uri);
        this.hostActivity = activity;
    }

    @Override
    protected void loadImage() {
        ImageHelper.setBitmapFromResource(imageView, R.mipmap.guide_pager4);
    }

    @Override
    protected void bindListeners() {
        // The uri is read when the tap happens, not when the listener is bound, so any later
        // change to the page's uri is the one that gets sent.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(hostActivity, PSCGuestActivity.class);
                intent.setData(uri);
                hostActivity.startActivity(intent);
                hostActivity.finish();
            }
        });
    }
}
