/*
 * Shows one popup dialog at a time under the tag "custom_dialog", with an optional title, text,
 * image, web page and up to two buttons. Callers fill a Bundle with the put helpers, set click
 * listeners with the static setters, then call showDialog. showDialog removes any dialog already
 * under that tag, builds a new frameless instance and adds it with commitAllowingStateLoss.
 * onCreateView reads the Bundle, hides every part left empty, attaches the pending listeners and
 * then clears them, so listeners must be set again before each showDialog. The listeners, the
 * WebView and the current instance are static fields shared by all instances, and
 * dismissCustomDialog tears down the WebView and closes whichever instance is current.
 */
package com.mivaro.mobile.paysdk.pay.common;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.common.utils.ResourceUtils;
import com.mivaro.mobile.paysdk.pay.common.utils.PayLogger;
import com.mivaro.statistics.tools.SNInstrumentation;

/**
 * 统一的弹窗样式
 */
public class CustomDialogFragment extends DialogFragment {
    /**
     * Read and reset to null by the next onCreateView; if it is null there, the left button is
     * hidden.
     */
    private static View.OnClickListener leftListener;
    private static View.OnClickListener rightListener;
    /**
     * Static: holds the WebView of the most recently inflated dialog, set in initViews and
     * released in dismissCustomDialog or onDestroyView.
     */
    private static WebView webView;
    private ProgressBar progressBar;
    /**
     * Last instance built by showDialog; nothing here sets it back to null after a dismiss.
     */
    private static CustomDialogFragment dialogInstance;
    private LinearLayout h5ContentLayout;
    
    public static void dismissCustomDialog(){
        if(dialogInstance != null){
            try {
                // Any exception in this block, such as a WebView with no parent, is logged, and
                // the dismiss call after it is then not reached.
                if(webView!=null){
                    webView.setVisibility(View.GONE);
                    webView.clearHistory();
                    ((ViewGroup)webView.getParent()).removeView(webView);
                    webView.destroy();
                    webView = null;
                }
                // Allowing state loss lets this run after the host activity has saved its state.
                dialogInstance.dismissAllowingStateLoss();
            } catch (Exception e) {
                PayLogger.logException(e);
            }
        }
        
    }

    public static void putContentRes(Bundle bundle, int resId) {
        // The text is resolved now, so the Bundle carries a String rather than the resource id.
        bundle.putString("content", ResourceUtils.getString(resId));
    }

    public static void putContent(Bundle bundle, String txt) {
        bundle.putString("content", txt);
    }
    
    public static void putH5Content(Bundle bundle, String url) {
        bundle.putString("h5Content", url);
    }
    
    public static void putImgContent(Bundle bundle, int resId) {
        bundle.putInt("imgContent", resId);
    }

    /**
     * Only the plain text is kept, because toString() drops the styling spans.
     */
    public static void putSpannedContent(Bundle bundle, Spanned content) {
        bundle.putString("content", content.toString());
    }

    /**
     * Applies only to the next dialog built; onCreateView clears it after use.
     */
    public static void setLeftListener(View.OnClickListener clickListener) {
        leftListener = clickListener;
    }

    public static void putLeftBtnTextRes(Bundle bundle, int resId) {
        bundle.putString("leftBtnTxt", ResourceUtils.getString(resId));
    }

    public static void putLeftBtnText(Bundle bundle, String txt) {
        bundle.putString("leftBtnTxt", txt);
    }

    public static void setRightListener(View.OnClickListener clickListener) {
        rightListener = clickListener;
    }

    public static void putRightBtnTextRes(Bundle bundle, int resId) {
        bundle.putString("rightBtnTxt", ResourceUtils.getString(resId));
    }

    public static void putRightBtnText(Bundle bundle, String txt) {
        bundle.putString("rightBtnTxt", txt);
    }
    
    public static void putTitle(Bundle bundle , String title){
    	bundle.putString("title", title);
    }

    public static CustomDialogFragment showDialog(FragmentManager manager, Bundle bundle) {
        try {
            // Flushes pending transactions so that findFragmentByTag sees a dialog that was added
            // just before.
            manager.executePendingTransactions();
            CustomDialogFragment fragment = (CustomDialogFragment) manager.findFragmentByTag("custom_dialog");
            FragmentTransaction transaction = null;
            if (fragment != null) {
                transaction = manager.beginTransaction();
            }
            if (transaction != null) {
                // The old dialog's removal is committed before the new dialog's add, so the new
                // dialog replaces it under the same tag.
                transaction.remove(fragment).commitAllowingStateLoss();
            }
            dialogInstance = CustomDialogFragment.createInstance();
            // Dialogs are not cancelable unless the Bundle sets isCancelable to true, so by
            // default the back key and outside taps do not close them.
            boolean isCancelable = bundle.getBoolean("isCancelable", false);
            dialogInstance.setCancelable(isCancelable);
            dialogInstance.setArguments(bundle);
            dialogInstance.show(manager, "custom_dialog");
        } catch (IllegalStateException e) {
            PayLogger.logError("Double remove of error dialog fragment: ");
        } catch (Exception e) {
            PayLogger.logException(e);
        }
        return dialogInstance;
    }

    /**
     * 使用commitAllowingStateLoss()显示弹层，状态保存之后也可以添加
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        // Replaces DialogFragment.show so the add uses commitAllowingStateLoss; a normal commit
        // throws once the host has saved its state.
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(this, tag);
        transaction.commitAllowingStateLoss();
    }

    private static CustomDialogFragment createInstance() {
        CustomDialogFragment dialog = new CustomDialogFragment();
        // STYLE_NO_FRAME leaves the whole look to the paysdk_dialog style and the layout.
        dialog.setStyle(DialogFragment.STYLE_NO_FRAME, R.style.paysdk_dialog);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.paysdk_dialog_coustom, container, false);
        // Must run before the code below, because it sets the webView and h5ContentLayout fields
        // used there.
        initViews(view);
        String title = null;
        String content = null;
        String h5Content = null ;
        int imgContent = 0;
        String leftBtnTxt = null;
        String rightBtnTxt = null;
        Bundle bundle = getArguments();
        // Keys that are missing leave null or 0, and the checks below hide that part of the
        // dialog.
        if (bundle != null) {
            if (bundle.containsKey("title")) {
                title = bundle.getString("title");
            }
            if (bundle.containsKey("content")) {
                content = bundle.getString("content");
            }
            if (bundle.containsKey("h5Content")) {
                h5Content = bundle.getString("h5Content");
            }
            if (bundle.containsKey("imgContent")) {
                imgContent = bundle.getInt("imgContent");
            }
            if (bundle.containsKey("leftBtnTxt")) {
                leftBtnTxt = bundle.getString("leftBtnTxt");
            }
            if (bundle.containsKey("rightBtnTxt")) {
                rightBtnTxt = bundle.getString("rightBtnTxt");
            }
        }
        if(!TextUtils.isEmpty(title)){
        	TextView titleTextView = (TextView) view.findViewById(R.id.dialog_title);
        	titleTextView.setText(title);
        } else {
        	view.findViewById(R.id.dialog_title).setVisibility(View.GONE);
        }

        if(!TextUtils.isEmpty(content)){
            TextView contentTextView = (TextView) view.findViewById(R.id.dialog_content);
            contentTextView.setText(content);
        } else {
            view.findViewById(R.id.dialog_content).setVisibility(View.GONE);
        }
        
        if(!TextUtils.isEmpty(h5Content)){
            h5ContentLayout.setVisibility(View.VISIBLE);
            SNInstrumentation.loadUrl(webView, h5Content);
        } else {
            h5ContentLayout.setVisibility(View.GONE);
        }
        
        // 0 is never a valid resource id, so it means no image.
        if(imgContent!=0){
            view.findViewById(R.id.sdk2_img_content).setVisibility(View.VISIBLE);
            ((ImageView)view.findViewById(R.id.sdk2_img_content)).setImageResource(imgContent);
        }else {
            view.findViewById(R.id.sdk2_img_content).setVisibility(View.GONE);
        }
        
        Button btnLeft = (Button) view.findViewById(R.id.dd_left);
        Button btnRight  = (Button) view.findViewById(R.id.dd_right);
        // With no left text the left button is hidden and the right one takes the single-button
        // background; for example, setting only rightBtnTxt shows one button.
        if(!TextUtils.isEmpty(leftBtnTxt)){
            btnLeft.setText(leftBtnTxt);
        }else{
            btnLeft.setVisibility(View.GONE);
            btnRight.setBackgroundResource(R.drawable.paysdk_dialog_btn);
        }
        // Without a left listener the left button is hidden even if it has text, so its dismiss
        // fallback is never reachable by a tap.
        if (leftListener != null) {
            btnLeft.setOnClickListener(leftListener);
        } else {
            btnLeft.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    dismiss();                
                }
            });
            btnLeft.setVisibility(View.GONE);
        }
        // Cleared so this listener is not reused by the next dialog.
        leftListener = null;
        
        if(!TextUtils.isEmpty(rightBtnTxt)){
            btnRight.setText(rightBtnTxt);
        }else{
            btnRight.setVisibility(View.GONE);
            btnLeft.setBackgroundResource(R.drawable.paysdk_dialog_btn);
        }
        // Unlike the left button, a right button with text stays visible without a listener and
        // simply dismisses when clicked.
        if (rightListener != null) {
            btnRight.setOnClickListener(rightListener);
        } else {
            btnRight.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    dismiss();            
                }
            });
        }
        rightListener = null;
        return view;
    }
    
    @Override
    public void onDestroyView() {
        View root = getView();
        // Destroys the static WebView only if it still belongs to this dialog's view, so closing
        // an older dialog does not destroy the WebView of a newer one.
        if (webView != null && root != null && root.findViewById(R.id.sdk_wv_pop_sdk) == webView) {
            webView.destroy();
            webView = null;
        }
        super.onDestroyView();
    }

    @SuppressLint("NewApi")
    /*package*/ void initViews(View root){
        h5ContentLayout = (LinearLayout) root.findViewById(R.id.sdk2_h5_content_lay);
        // Overwrites the static field, so the most recently created dialog owns the WebView.
        webView = (WebView) root.findViewById(R.id.sdk_wv_pop_sdk);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        webView.setLayoutParams(layoutParams);
        // removeJavascriptInterface exists only from API 11, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            webView.removeJavascriptInterface("searchBoxJavaBridge_");
        }        
        progressBar =  (ProgressBar) root.findViewById(R.id.sdk_pb_pop_loading);
        WebSettings webviewSettings = webView.getSettings();
        // Stops the WebView from offering to save passwords typed into the page.
        webviewSettings.setSavePassword(false);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view,int newProgress) {
                // Any value below 100 shows the bar and sets its progress, and 100 hides it; for
                // example, 40 followed by 100 shows the bar at 40 and then removes it.
                if (newProgress != 100) {
                    if  (progressBar.getVisibility() == View.GONE) {
                        progressBar.setVisibility(View.VISIBLE);
                    }
                    progressBar.setProgress(newProgress);
                }
                else {
                    progressBar.setVisibility(View.GONE);
                }
                super.onProgressChanged(view, newProgress);
            }
           
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                PayLogger.debug("---onReceivedTitle---",title);
            }
        
      });

      webView.setWebViewClient(new WebViewClient() {
    
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                PayLogger.debug("WebViewClient","onPageStarted");
            }
    
          @Override
          public void onPageFinished(WebView view, String url) {
              super.onPageFinished(view, url);
              PayLogger.debug("WebViewClient","onPageFinished");
          }
          
          @Override
          public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
              super.onReceivedError(view, request, error);
              PayLogger.debug("WebViewClient","onReceivedError");
          }
      });
    }
}
