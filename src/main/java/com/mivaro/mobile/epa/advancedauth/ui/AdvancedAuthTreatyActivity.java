/*
 * Shows the agreement of the advanced real-name check in a WebView. The page is loaded from
 * AuthApi's treaty address for the current environment, and the back button just finishes the
 * activity.
 */
package com.mivaro.mobile.epa.advancedauth.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.mivaro.mobile.advancedauth.R;
import com.mivaro.mobile.epa.advancedauth.util.AuthApi;

/**
 * The agreement of the advanced real-name check, a page of the server.
 */
public class AdvancedAuthTreatyActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.advanced_auth_activity_treaty);
        // Only closes this screen; the agreement page records no answer.
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((WebView) findViewById(R.id.treaty_web)).loadUrl(AuthApi.getTreatyUrl());
    }
}
