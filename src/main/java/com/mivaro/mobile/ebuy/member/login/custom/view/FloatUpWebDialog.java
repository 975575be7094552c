/*
 * A dialog anchored to the bottom of the screen that loads a URL into a WebView at nine tenths of
 * the display height. It has a close text view that dismisses it. The constructor chosen decides
 * the extras: the three-argument form supplies a statistics code logged when close is clicked, and
 * the four-argument form supplies the close button's content description. All setup happens in
 * onCreate, which reads these fields.
 */
package com.mivaro.mobile.ebuy.member.login.custom.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.member.R;
import com.mivaro.mobile.ebuy.snsdk.statistics.WebviewStatisticsUtils;
import com.mivaro.service.ebuy.service.statistics.StatisticsTools;

/**
 * 弹出
 */
public class FloatUpWebDialog extends Dialog {

    private String url;
    /**
     * Only set by the three-argument constructor; when it is null or empty, no click event is
     * logged.
     */
    private String statCode;

    private Context context;

    /**
     * When empty, onCreate falls back to a string resource for the close button's description.
     */
    private String closeDescription;

    public FloatUpWebDialog(Context context, String url) {
        super(context, R.style.dialog_float_up);
        this.context = context;
        this.url = url;
    }

    public FloatUpWebDialog(Context context, String url, String stateCode) {
        super(context, R.style.dialog_float_up);
        this.context = context;
        this.url = url;
        this.statCode = stateCode;
    }

    public FloatUpWebDialog(Context context, String url, String closeDescription, boolean isNullPhone) {
        super(context, R.style.dialog_float_up);
        this.context = context;
        this.url = url;
        this.closeDescription = closeDescription;
    }

    @SuppressLint("InflateParams")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View contentView = LayoutInflater.from(context).inflate(R.layout.myebuy_dialog_float_up_webview, null, false);
        WebView webView = (WebView) contentView.findViewById(R.id.wv_dialog_float_up);
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        WebviewStatisticsUtils.loadUrl(webView, url);
        TextView textView = (TextView) contentView.findViewById(R.id.btn_dialog_float_up_close);
        if (!TextUtils.isEmpty(closeDescription)) {
            textView.setContentDescription(closeDescription);
        } else {
            String txtDesc = context.getResources().getString(R.string.login_register_close_user_rule);
            textView.setContentDescription(txtDesc);
        }
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The event is recorded before dismissing, and only when a code was supplied.
                if (!TextUtils.isEmpty(statCode)) {
                    StatisticsTools.setClickEvent(statCode);
                }
                // The isShowing guard keeps dismiss from running on a dialog that is no longer
                // shown.
                if (isShowing()) {
                    dismiss();
                }
            }
        });
        setContentView(contentView);
        // The window attributes are edited in place. The height uses integer arithmetic with the
        // multiply done first, so a 1999-pixel display gives 17991 / 10 = 1799.
        WindowManager.LayoutParams layout = getWindow().getAttributes();
        layout.gravity = Gravity.BOTTOM;
        layout.height = context.getResources().getDisplayMetrics().heightPixels * 9 / 10;
        // A tap outside the window dismisses the dialog.
        setCanceledOnTouchOutside(true);
    }
}
