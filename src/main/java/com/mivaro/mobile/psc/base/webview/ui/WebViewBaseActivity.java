package com.mivaro.mobile.psc.base.webview.ui;

import android.os.Bundle;

/**
 * The web page its navigators open with the title flag as text: "yes" shows the title, as the
 * navigators' other web pages read it; the page itself is the app's web view.
 */
public class WebViewBaseActivity extends WebViewActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Bundle extras = getIntent().getExtras();
        Object showTitle = extras == null ? null : extras.get("isShowTitle");
        if (showTitle instanceof String) {
            getIntent().putExtra("isShowTitle", "yes".equals(showTitle));
        }
        super.onCreate(savedInstanceState);
    }
}
