/*
 * Shows the guide screen. On creation it clears all cookies held by the network caller, passes the
 * intent's data URI to a GuideController and starts it, then clears the SD-card image cache. Later
 * intents forward their URI to the same controller, and destruction pauses it.
 */
package com.mivaro.mobile.psc.base.guide.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.mivaro.mobile.ebuy.snsdk.net.SuningCaller;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.SuningActivity;
import com.mivaro.mobile.psc.base.guide.page.GuideController;
import com.mivaro.mobile.psc.common.utils.AsyncImageLoader;

public class GuideActivity extends SuningActivity {


    private GuideController guidePresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.guide_activity);
        SuningCaller.getInstance().removeAllCookies();
        createGuidePage2();
    }

    private void createGuidePage2() {
        Uri uri = null;
        if (getIntent() != null) {
            uri = getIntent().getData();
        }
        SuningLog.d(TAG, "createGuidePage() " + uri);
        guidePresenter = new GuideController(this, uri);
        guidePresenter.start();
        AsyncImageLoader.clearSDCardCache();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent() in step with the newest intent; the controller, created in
        // onCreate, then receives its URI.
        setIntent(intent);
        if (intent != null) {
            guidePresenter.setUri(intent.getData());
        }
    }

    @Override
    protected void onDestroy() {
        // Pauses the controller before the activity is torn down.
        guidePresenter.pauseAll();
        System.gc();
        super.onDestroy();
    }

    @Override
    public String getPagerStatistics() {
        return "介绍页_100";
    }
}
