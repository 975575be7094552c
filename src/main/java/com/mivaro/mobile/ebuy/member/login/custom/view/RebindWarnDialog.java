/*
 * A bottom-anchored dialog that loads a URL into a WebView and offers disagree, agree and close
 * controls, each logging its own fixed click code. Disagree only calls the callback and leaves the
 * dialog showing. Agree only dismisses. Close calls the callback and then dismisses. Outside taps
 * do not cancel it, so the user leaves through one of these controls.
 */
package com.mivaro.mobile.ebuy.member.login.custom.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.member.R;
import com.mivaro.mobile.ebuy.snsdk.statistics.WebviewStatisticsUtils;
import com.mivaro.service.ebuy.service.statistics.StatisticsTools;

/**
 * 自定义解绑提醒弹框
 */
public class RebindWarnDialog extends Dialog {

    private String url;
    /**
     * Must be non-null: the disagree and close handlers call it without a check.
     */
    private RebindCallback callback;

    private Context context;

    public RebindWarnDialog(Context context, String url, RebindCallback callback) {
        super(context, R.style.dialog_float_up);
        this.context = context;
        this.url = url;
        this.callback = callback;
    }

    @SuppressLint("InflateParams")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View contentView = LayoutInflater.from(context).inflate(R.layout.login_dialog_rebind_warn_webview, null, false);
        WebView webView = (WebView) contentView.findViewById(R.id.wv_rebind_warn);
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        WebviewStatisticsUtils.loadUrl(webView, url);

        TextView disagreeView = (TextView) contentView.findViewById(R.id.tv_rebind_disagree);
        TextView agreeView = (TextView) contentView.findViewById(R.id.tv_rebind_agree);

        disagreeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog stays open after the callback, so any follow-up is up to the
                // callback.
                StatisticsTools.setClickEvent("899003002");
                callback.onRebindAction();
            }
        });

        agreeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Agreeing dismisses without telling the callback.
                StatisticsTools.setClickEvent("899003001");
                if (isShowing()) {
                    dismiss();
                }
            }
        });

        Button closeButton = (Button) contentView.findViewById(R.id.btn_rebind_close);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs first, while the dialog is still showing, and dismiss follows.
                StatisticsTools.setClickEvent("899003003");
                callback.onRebindAction();
                if (isShowing()) {
                    dismiss();
                }
            }
        });
        String txtDesc = context.getResources().getString(R.string.login_register_close_user_rule);
        closeButton.setContentDescription(txtDesc);
        setContentView(contentView);
        // Same sizing as FloatUpWebDialog: bottom gravity and nine tenths of the display height,
        // using integer division.
        WindowManager.LayoutParams layout = getWindow().getAttributes();
        layout.gravity = Gravity.BOTTOM;
        layout.height = context.getResources().getDisplayMetrics().heightPixels * 9 / 10;
        // Unlike FloatUpWebDialog, taps outside the window are ignored.
        setCanceledOnTouchOutside(false);
    }

    /**
     * Invoked by both the disagree and the close controls.
     */
    public interface RebindCallback {
        void onRebindAction();
    }
}
