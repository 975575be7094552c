/*
 * Final guide page, which shows the fourth image; tapping the image opens PSCGuestActivity with
 * the current uri and finishes the guide activity.
 */
package com.mivaro.mobile.psc.base.guide.page;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.base.guest.ui.PSCGuestActivity;
import com.mivaro.mobile.psc.base.guide.image.ImageHelper;

public class LastGuidePage extends GuideImagePage {
    public LastGuidePage(Activity activity, Uri uri) {
        super(activity, uri);
        // Assigned after the base constructor has already run bindListeners; the listener reads it
        // only on a tap, and by then it is set.
        this.activity4 = activity;
    }

    @Override
    protected void loadImage() {
        ImageHelper.setBitmapFromResource(imageView, R.mipmap.guide_pager4);
    }

    @Override
    protected void bindListeners() {
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity4,
                        PSCGuestActivity.class);
                // Reads uri at tap time, so a uri pushed in later through setUri is the one passed
                // on.
                intent.setData(uri);
                activity4.startActivity(intent);
                activity4.finish();
            }
        });
    }

    private Activity activity4;

}
