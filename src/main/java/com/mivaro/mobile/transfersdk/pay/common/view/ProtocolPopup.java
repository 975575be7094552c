/*
 * The constructor builds the whole view tree in code: title, text, a WebView hidden at first, and
 * a close button, stacked vertically. setContent and loadProtocol switch between the text and the
 * page by toggling visibility, so whichever ran last decides what shows. A failed page load
 * switches back to the text view with the tip. The title is set only by setContent.
 */
package com.mivaro.mobile.transfersdk.pay.common.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * A popup over the transfer sheet that shows a text with its title, or a protocol page; when the
 * page can't be loaded the given tip shows instead. Its button closes it.
 */
public class ProtocolPopup extends PopupWindow {
    private final TextView titleView;
    private final TextView contentView;
    private final WebView webView;

    public ProtocolPopup(Context context, int width, int height) {
        super(width, height);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xffffffff);
        // This is 16 dp in pixels: at a density of 2.0 the padding is 32 px on each side.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        root.setPadding(padding, padding, padding, padding);

        titleView = new TextView(context);
        titleView.setTextSize(17);
        titleView.setTextColor(0xff333333);
        titleView.setGravity(Gravity.CENTER);
        root.addView(titleView);

        contentView = new TextView(context);
        contentView.setTextColor(0xff666666);
        root.addView(contentView);

        webView = new WebView(context);
        webView.setVisibility(View.GONE);
        // A height of 0 with weight 1 lets the page take all the height that the title, text and
        // button leave.
        root.addView(webView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));

        Button close = new Button(context);
        close.setText("关闭");
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        root.addView(close);

        setContentView(root);
        // Being focusable lets the popup take key input, including back, which dismisses it.
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(0xffffffff));
    }

    public void setContent(String title, String content) {
        titleView.setText(title);
        contentView.setText(content);
        contentView.setVisibility(View.VISIBLE);
        webView.setVisibility(View.GONE);
    }

    public void loadProtocol(String url, final String failTip) {
        contentView.setVisibility(View.GONE);
        webView.setVisibility(View.VISIBLE);
        // Each call installs a new client, replacing the previous one; this onReceivedError
        // overload is only called from API 23 on.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Failures of images or scripts inside the page are ignored; only a failure of the
                // page itself shows the tip.
                if (request.isForMainFrame()) {
                    webView.setVisibility(View.GONE);
                    contentView.setText(failTip);
                    contentView.setVisibility(View.VISIBLE);
                }
            }
        });
        webView.loadUrl(url);
    }

    public void showAt(View parent) {
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }
}
