package com.mivaro.mobile.rechargepaysdk.pay.common.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * A panel that the recharge pages raise from the bottom of their sheet: a channel's protocol page
 * (with the tip shown in its place when the page fails to load), or a title and a text. A tap on
 * its close line takes it down.
 */
public class PayDialog {
    private final Activity activity;
    private final PopupWindow popup;
    private final LinearLayout content;
    private final TextView titleView;
    private final TextView textView;

    /** width and height as a popup takes them (ViewGroup.LayoutParams.MATCH_PARENT is -1). */
    public PayDialog(Activity activity, int width, int height) {
        this.activity = activity;
        int pad = (int) (16 * activity.getResources().getDisplayMetrics().density);
        content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(0xffffffff);
        content.setPadding(pad, pad, pad, pad);
        TextView close = new TextView(activity);
        close.setText("关闭");
        close.setTextColor(0xff3377ff);
        close.setGravity(Gravity.END);
        content.addView(close);
        titleView = new TextView(activity);
        titleView.setTextColor(0xff333333);
        titleView.setTextSize(17);
        titleView.setGravity(Gravity.CENTER_HORIZONTAL);
        content.addView(titleView);
        textView = new TextView(activity);
        textView.setTextColor(0xff666666);
        textView.setPadding(0, pad, 0, pad);
        content.addView(textView);
        popup = new PopupWindow(content, width, height, true);
        popup.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popup.setOutsideTouchable(true);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.dismiss();
            }
        });
    }

    /** The protocol page at url; errorTip stands in its place if the page does not load. */
    public void setProtocol(String url, final String errorTip) {
        titleView.setVisibility(View.GONE);
        textView.setVisibility(View.GONE);
        textView.setText(errorTip);
        WebView web = new WebView(activity);
        web.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                view.setVisibility(View.GONE);
                textView.setVisibility(View.VISIBLE);
            }
        });
        content.addView(web, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (360 * activity.getResources().getDisplayMetrics().density)));
        if (TextUtils.isEmpty(url)) {
            web.setVisibility(View.GONE);
            textView.setVisibility(View.VISIBLE);
        } else {
            web.loadUrl(url);
        }
    }

    public void setContent(String title, String text) {
        titleView.setText(title);
        textView.setText(text);
    }

    public void showAt(View anchor) {
        if (!activity.isFinishing()) {
            popup.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
        }
    }
}
