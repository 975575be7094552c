/*
 * Passes the web engine's chrome callbacks to the owning web view and its host. Progress goes to
 * the plugin interface, and when the view allows it, reaching 80 percent fires the after-load hook
 * once per load. Titles that do not look like urls go to handleTitle. A file request keeps the
 * page's callback in one of two fields, the array form for newer engines and the single form for
 * older ones, then starts a picker under request code 1014 or the camera under 1015. The host
 * later answers through the getters and getFileName and must call destoryValueCallBack or
 * clearValueCallBack so the next chooser starts clean.
 */
package com.mivaro.mobile.ucwv;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.ValueCallback;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.uc.webview.export.WebChromeClient;
import com.uc.webview.export.WebView;

import java.io.File;

/**
 * The web view's chrome client: titles, progress, full-screen video, JS alerts and the file
 * chooser. A picked file comes back through the host's onActivityResult under request code 1014,
 * a photo under 1015; the photo is written to external storage/Suning/getFileName().
 */
public class SNWebChromeClient extends WebChromeClient {
    private static final String TAG = "SNWebChromeClient";
    /**
     * Request code for the picker; the host matches it in onActivityResult and answers through
     * getValueCallback or getValueCallbackHigh.
     */
    public static final int FILECHOOSER_RESULTCODE = 1014;
    /**
     * Request code for the camera; the photo is written to the file named by getFileName, in the
     * folder that startCamera creates.
     */
    public static final int FILECHOOSER_CAMEAR = 1015;

    private final Context mContext;
    private final SuningWebView mWebView;
    /**
     * Pending callback from openFileChooser; null when no single-file chooser waits.
     */
    private ValueCallback<Uri> mUploadMessage;
    /**
     * Pending callback from onShowFileChooser; a new request first answers the old one with null.
     */
    private ValueCallback<Uri[]> mUploadMessagesAboveL;
    /**
     * Empty until startCamera runs; after that it holds the name of the last photo, and clearing
     * the callbacks does not reset it.
     */
    private String fileName = "";
    /**
     * Makes the 80 percent finish fire once per load; any progress below 80 clears it again.
     */
    private boolean finishedAt80;

    public SNWebChromeClient(Context context, SuningWebView webView) {
        mContext = context;
        mWebView = webView;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        // Callbacks can still arrive after handleDestroy; returning here keeps them away from the
        // destroyed view and its host.
        if (mWebView.hasDestroyed()) {
            return;
        }
        SNPluginInterface plugin = mWebView.getPluginInterface();
        if (plugin != null) {
            plugin.setLoadingProgress(newProgress);
        }
        // Example: progress 10, 50, 85, 100 runs the finish block only at 85; the next load's 10
        // clears the flag so it can fire again.
        if (newProgress < 80) {
            finishedAt80 = false;
        } else if (mWebView.enableFinishWhen80Percent && !finishedAt80) {
            // The page counts as loaded here; SNWebViewClient's onPageFinished then skips this.
            finishedAt80 = true;
            SNWebViewClient client = mWebView.getSNWebViewClient();
            if (client != null) {
                client.setLoadedOneFinish(true);
            }
            mWebView.onAfterPageLoad(view, mWebView.getUrl());
            // Only when onReceivedTitle has not set a title already; a title that looks like a url
            // is shown as empty.
            if (!mWebView.isFreshedTitle) {
                String title = mWebView.getTitle();
                mWebView.handleTitle(isUrl(title) ? "" : title);
            }
        }
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        if (mWebView.hasDestroyed() || TextUtils.isEmpty(title) || isUrl(title)) {
            return;
        }
        mWebView.isFreshedTitle = true;
        mWebView.handleTitle(title);
    }

    private static boolean isUrl(String title) {
        if (title == null) {
            return true;
        }
        String lower = title.toLowerCase();
        return lower.startsWith("http://") || lower.startsWith("https://");
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        // Without a listener the engine's default full-screen handling applies.
        SuningWebView.OnVideoFullScreenListener listener = mWebView.getOnVideoFullScreenListener();
        if (listener != null) {
            listener.onShowCustomView(view, callback);
        } else {
            super.onShowCustomView(view, callback);
        }
    }

    @Override
    public void onHideCustomView() {
        SuningWebView.OnVideoFullScreenListener listener = mWebView.getOnVideoFullScreenListener();
        if (listener != null) {
            listener.onHideCustomView();
        } else {
            super.onHideCustomView();
        }
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
        // Uses the engine's default alert when alerts are turned off, or when there is no live
        // Activity to show a dialog in.
        if (!mWebView.isJSAlertEnable() || !(mContext instanceof Activity)
                || ((Activity) mContext).isFinishing()) {
            return super.onJsAlert(view, url, message, result);
        }
        // The dialog cannot be cancelled, and only OK confirms, so the page's script waits for the
        // tap; returning true tells the engine the alert is handled here.
        new AlertDialog.Builder(mContext).setMessage(message).setCancelable(false)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        result.confirm();
                    }
                }).show();
        return true;
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                     FileChooserParams fileChooserParams) {
        // A request that is still pending gets null, so its page has an answer before the field is
        // overwritten.
        if (mUploadMessagesAboveL != null) {
            mUploadMessagesAboveL.onReceiveValue(null);
        }
        mUploadMessagesAboveL = filePathCallback;
        // Capture requests open the camera directly; other requests use the intent that the
        // engine's params build.
        boolean capture = fileChooserParams != null && fileChooserParams.isCaptureEnabled();
        // False means nothing was started; in that case clearValueCallBack has already answered
        // the page with null.
        return capture ? startCamera() : startPicker(fileChooserParams);
    }

    /** The file chooser of older engines: one file. */
    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
        if (mUploadMessage != null) {
            mUploadMessage.onReceiveValue(null);
        }
        mUploadMessage = uploadMsg;
        // Any non-empty capture value opens the camera; otherwise a picker opens.
        if (!TextUtils.isEmpty(capture)) {
            startCamera();
        } else {
            startPicker(null);
        }
    }

    private boolean startPicker(FileChooserParams params) {
        // startActivityForResult needs an Activity; without one the page is answered with null at
        // once.
        if (!(mContext instanceof Activity)) {
            clearValueCallBack();
            return false;
        }
        // Older engines pass null params, and createIntent can return null; both cases fall back
        // to an openable image picker.
        Intent intent = params != null ? params.createIntent() : null;
        if (intent == null) {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("image/*");
        }
        // Starting throws when no app handles the intent; the page then gets null.
        try {
            ((Activity) mContext).startActivityForResult(intent, FILECHOOSER_RESULTCODE);
            return true;
        } catch (Exception e) {
            SuningLog.e(TAG, e);
            clearValueCallBack();
            return false;
        }
    }

    private boolean startCamera() {
        if (!(mContext instanceof Activity)) {
            clearValueCallBack();
            return false;
        }
        File dir = new File(Environment.getExternalStorageDirectory(), "Suning");
        // A failed mkdirs is only logged, and the camera is still started.
        if (!dir.exists() && !dir.mkdirs()) {
            SuningLog.e(TAG, "no folder for the photo: " + dir);
        }
        // The name is IMG_ plus the current milliseconds plus .jpg, stored before launch so the
        // host can find the photo when the 1015 result comes back.
        fileName = "IMG_" + System.currentTimeMillis() + ".jpg";
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        try {
            // The authority is the package name plus ".fileprovider"; getUriForFile throws when no
            // such provider is declared or the path is not covered, and the catch then answers the
            // page with null.
            Uri output = FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".fileprovider",
                    new File(dir, fileName));
            intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
            // Lets the camera app write the photo through the content Uri.
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            ((Activity) mContext).startActivityForResult(intent, FILECHOOSER_CAMEAR);
            return true;
        } catch (Exception e) {
            SuningLog.e(TAG, e);
            clearValueCallBack();
            return false;
        }
    }

    public String getFileName() {
        return fileName;
    }

    public ValueCallback<Uri> getValueCallback() {
        return mUploadMessage;
    }

    public ValueCallback<Uri[]> getValueCallbackHigh() {
        return mUploadMessagesAboveL;
    }

    /** Tells the page that no file was chosen, and lets the callbacks go. */
    public void clearValueCallBack() {
        // Both forms are answered because either one may be pending; clearing them afterwards
        // keeps a later result from reaching an old request.
        if (mUploadMessage != null) {
            mUploadMessage.onReceiveValue(null);
        }
        if (mUploadMessagesAboveL != null) {
            mUploadMessagesAboveL.onReceiveValue(null);
        }
        destoryValueCallBack();
    }

    /** Lets the callbacks go after a file was handed to the page. */
    public void destoryValueCallBack() {
        // The callbacks are not invoked here; use this only after the host has passed them a
        // value, otherwise use clearValueCallBack.
        mUploadMessage = null;
        mUploadMessagesAboveL = null;
    }
}
