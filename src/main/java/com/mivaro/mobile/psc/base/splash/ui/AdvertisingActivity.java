/*
 * Shows the ad and runs a one-second countdown on the main-thread Handler. Every exit path (the
 * timer, skip, a picture tap, a missing picture) goes through openHome. The left flag makes that
 * exit happen once, and removing the countdown in openHome and onDestroy keeps the timer from
 * firing after the screen is gone.
 */
package com.mivaro.mobile.psc.base.splash.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.home.bean.MSTAdvertiseContentResp;
import com.mivaro.mobile.psc.PscPageNavigator;
import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.SuningActivity;

/**
 * The splash ad: the cached picture of the ad handed in (ad_content_key) for three seconds, with
 * a skip button that counts them down; then, or on skip, the home for the login state. A tap on
 * the picture opens the home and the ad's link over it. Without a picture the home opens at once.
 */
public class AdvertisingActivity extends SuningActivity implements View.OnClickListener {

    private static final int SHOW_SECONDS = 3;

    private final Handler handler = new Handler();
    private MSTAdvertiseContentResp.DataBean.AdvertisingVO advertisingVO;
    private TextView skipView;
    private int secondsLeft = SHOW_SECONDS;
    private boolean left;

    private final Runnable countdown = new Runnable() {
        @Override
        public void run() {
            // secondsLeft starts at 3 and is shown before the first tick, so the button reads 3,
            // 2, 1; the third tick reaches 0 and opens the home about three seconds in.
            secondsLeft--;
            if (secondsLeft <= 0) {
                openHome();
            } else {
                showSecondsLeft();
                handler.postDelayed(this, 1000L);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advertising);
        advertisingVO = (MSTAdvertiseContentResp.DataBean.AdvertisingVO) getIntent().getSerializableExtra("ad_content_key");
        // The picture is null when no ad was passed, its path is empty, or the file cannot be
        // decoded. The views are then never set up.
        Bitmap picture = advertisingVO == null || TextUtils.isEmpty(advertisingVO.getLocalImagePath())
                ? null : BitmapFactory.decodeFile(advertisingVO.getLocalImagePath());
        if (picture == null) {
            openHome();
            return;
        }
        ImageView pictureView = (ImageView) findViewById(R.id.iv_advertising);
        pictureView.setImageBitmap(picture);
        pictureView.setOnClickListener(this);
        skipView = (TextView) findViewById(R.id.tv_advertising_skip);
        skipView.setOnClickListener(this);
        showSecondsLeft();
        handler.postDelayed(countdown, 1000L);
    }

    private void showSecondsLeft() {
        skipView.setText(getString(R.string.advertising_skip, secondsLeft));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_advertising) {
            // The link is read before openHome, so the home is started first and the web page is
            // opened after it, on top.
            String link = advertisingVO.getLinkUrl();
            openHome();
            if (!TextUtils.isEmpty(link)) {
                new PscPageNavigator(this).openWebPage(link);
            }
        } else {
            openHome();
        }
    }

    private void openHome() {
        // Guards against a second exit, such as a tap landing just as the countdown reaches zero,
        // which would otherwise start the home twice.
        if (left) {
            return;
        }
        left = true;
        handler.removeCallbacks(countdown);
        new PscPageNavigator(this).openMainTabByLoginState();
        finish();
    }

    @Override
    protected void onDestroy() {
        // Stops a pending tick when the screen closes another way, such as by the back key.
        handler.removeCallbacks(countdown);
        super.onDestroy();
    }
}
