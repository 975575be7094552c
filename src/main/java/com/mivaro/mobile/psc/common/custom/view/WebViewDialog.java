/*
 * Dialog with no window title that shows the given title, a close button that dismisses it, and a
 * WebView loading the given URL. All of these are set up in onCreate from the dialog_web_view
 * layout. The window is stretched to full width, with height following the content.
 */
package com.mivaro.mobile.psc.common.custom.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.mivaro.mobile.psc.R;

/**
 * A dialog that shows a web page (an agreement or a rule) under its title, with a close button.
 */
public class WebViewDialog extends Dialog {

    private final String title;
    private final String url;

    public WebViewDialog(Context context, String title, String url) {
        super(context);
        this.title = title;
        this.url = url;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, or the window feature request fails.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_web_view);
        ((TextView) findViewById(R.id.tv_web_dialog_title)).setText(title);
        findViewById(R.id.tv_web_dialog_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        WebView webView = (WebView) findViewById(R.id.wv_web_dialog);
        // With a client set, links open inside this WebView instead of being handed to another
        // app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(url);
        if (getWindow() != null) {
            // Set after the content exists: full screen width, height wrapping the page area.
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
