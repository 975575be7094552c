/*
 * Holds static UI helpers for the product detail page. showParamsDialog builds a bottom sheet that
 * renders an HTML string in a WebView, at full screen width and three quarters of the screen
 * height. A static Handler drives a once-per-second countdown that updates a TextView and
 * dismisses a dialog when the count reaches zero. The countdown state lives in static fields
 * shared by every caller, so a second countdown would overwrite the first one's dialog, view and
 * seconds. Those fields must be assigned before any message reaches the handler.
 */
package com.mivaro.mobile.psc.commodity.detail.views;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.http.SslError;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.util.SuningToast;
import com.mivaro.mobile.psc.R;
import com.mivaro.service.ebuy.config.SuningUrl;

public class CommodityParamsDialog {

    /*倒计时专用*/

    private static Dialog countdownDialog;

    private static String countdownSuffix;
    private static TextView countdownView;
    private static int countdownSeconds;
    /**
     * A message with what 0 is one tick: while seconds remain, it decrements them, shows the
     * number followed by the suffix and schedules the next tick; at zero it dismisses the dialog.
     * Any other what only schedules a tick one second later. Example: starting at 3, the ticks
     * show 2, 1 and 0, and the fourth tick dismisses the dialog.
     */
    static Handler countdownHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if(msg.what==0){
                if (countdownSeconds>0){
                    countdownSeconds--;
                    countdownView.setText(countdownSeconds+countdownSuffix);
                    countdownHandler.sendEmptyMessageDelayed(0,1000);
                } else {
                    countdownDialog.dismiss();
                    countdownHandler.removeMessages(0);
                }
            } else {
                countdownHandler.sendEmptyMessageDelayed(0,1000);
            }
            super.handleMessage(msg);
        }
    };

    public static int getScreenWidth(Context act) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // The context must be an Activity, otherwise this cast throws ClassCastException.
        Activity activity = (Activity) act;
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.widthPixels;
    }

    /**
     * 展示参数的弹窗
     * @param content
     * @param strsData
     * @return
     */
    public static Dialog showParamsDialog(Context content, String strsData) {
        final Dialog dialog = new Dialog(content, R.style.MyDialogStyleBottom);
        LayoutInflater mInflater = LayoutInflater.from(content);
        View subView = mInflater.inflate(R.layout.dialog_show_4_page_params, null);
        WebView wvShow = (WebView) subView.findViewById(R.id.wv_params);
        ImageView cancelChoose = (ImageView) subView.findViewById(R.id.iv_cancel_choose);
        WebSettings webSetting = wvShow.getSettings();
        webSetting.setUseWideViewPort(true);//支持viewport
        webSetting.setLoadWithOverviewMode(true);//缩放至屏幕的大小
        webSetting.setJavaScriptEnabled(true);//设置允许JS脚本
        webSetting.setSavePassword(false);//不保存密码信息到cache
        webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);//不加载缓存数据
        webSetting.setSupportZoom(true);//支持缩放
        webSetting.setBuiltInZoomControls(true);//启用内置缩放
        webSetting.setDisplayZoomControls(false);//不显示缩放控件

        wvShow.setWebViewClient(new WebViewClient(){

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the WebView load every link itself instead of handing it to
                // another app.
                return false;
            }

            @Override
            public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
                if ("prd".equals(SuningUrl.ENVIRONMENT)){
                    handler.cancel();
                    SuningToast.showMessage(content,content.getString(R.string.goods_info_webview_error));
                }else {
                    handler.proceed();
                }
            }
        });
        // The charset is passed as the encoding so non-ASCII content decodes correctly.
        wvShow.loadDataWithBaseURL(null, strsData, "text/html", "UTF-8", null);

        cancelChoose.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // The back key, a tap outside the dialog and the cancel icon all close it.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(subView);
        // The window attributes are changed after setContentView, so the dialog's window exists
        // and the width, height, bottom gravity and slide animation are in place when show is
        // called.
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = getScreenWidth(content);
        // Multiplying before dividing keeps integer precision: a screen 1920 pixels high gives
        // 1920*3/4 = 1440.
        lp.height = getScreenHeight(content)*3/4;
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.AnimBottom);
        dialogWindow.setAttributes(lp);
        dialog.show();
        return dialog;

    }

    public static int getScreenHeight(Context act) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        Activity activity = (Activity) act;
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.heightPixels;
    }
}
