/*
 * Shows a bottom-anchored dialog that loads a web page under a title bar with a close button. The
 * constructor only stores the context, title and URL; all view building, page loading and window
 * sizing happen in onCreate, which Dialog runs the first time the dialog is shown.
 */
package com.mivaro.mobile.lsy.sales.common.view.generalview;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mivaro.mobile.ebuy.snsdk.statistics.WebviewStatisticsUtils;
import com.mivaro.mobile.lsy.sales.R;

public class FloatUpWebViewDialog extends Dialog {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context mContext;
    private String mUrl;
    private String title;

    public FloatUpWebViewDialog(Context context, String title, String url) {
        // The style resource decides the dialog's look; only gravity, height and outside-touch
        // cancelling are set in code.
        super(context, R.style.lsy_sales_dialog_float_up);
        this.mContext = context;
        this.mUrl = url;
        this.title = title;
    }

    @SuppressLint("InflateParams")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 20070, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        // Inflated with a null parent because the view is handed to setContentView below; the
        // matching lint warning is suppressed on this method.
        View view = LayoutInflater.from(mContext).inflate(R.layout.lsy_sales_dialog_float_up_webview, null, false);
        WebView mWebView = (WebView) view.findViewById(R.id.wv_dialog_float_up);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        tv_title.setText(title);
        // The JavaScript interface named searchBoxJavaBridge_ is removed before any page loads;
        // removeJavascriptInterface exists only from API 11, hence the version check.
        if (Build.VERSION.SDK_INT >= 11) {
            mWebView.removeJavascriptInterface("searchBoxJavaBridge_");
        }
        WebviewStatisticsUtils.loadUrl(mWebView, mUrl);
        view.findViewById(R.id.btn_dialog_float_up_close).setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close tap dismisses only while the dialog is showing.
                if (isShowing()) {
                    dismiss();
                }
            }
        });
        setContentView(view);
        WindowManager.LayoutParams params = this.getWindow().getAttributes();
        params.gravity = Gravity.BOTTOM;
        // Ninety percent of the screen height, multiplied before dividing so integer division
        // loses under one pixel: a 1920 px screen gives 1920 * 9 / 10 = 1728.
        params.height = mContext.getResources().getDisplayMetrics().heightPixels * 9 / 10;
        setCanceledOnTouchOutside(true);
    }

}
