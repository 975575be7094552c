/*
 * Shows a web page in a full-screen dialog that plays an entry animation on open and an exit
 * animation on close. showWebView builds the view and makes both the close button and the area
 * outside the page start the exit animation. When that animation ends, it posts the keyboard
 * hiding and the dialog cancel, and the cancel fires the dismiss listener, which calls destroy to
 * release the web view. The back key is sent to the web view's own history first. Only one dialog
 * and one web view are held at a time, and each showWebView call overwrites both fields.
 */
package com.mivaro.mobile.yunxin.ui.helper;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.ucwv.OnPageLoadListener;
import com.mivaro.mobile.ucwv.ui.BusyWebView;
import com.mivaro.mobile.yunxin.ui.R;
import com.mivaro.mobile.yunxin.ui.utils.InputManagerUtils;
import com.mivaro.statistics.tools.SNUcInstrument;
import com.uc.webview.export.WebView;

public class WebViewDialogHelper {
    /**
     * Static redirect handed to every PatchProxy.proxy call here. A method body runs only when the
     * proxy result is not marked supported.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final String TAG = WebViewDialogHelper.class.getSimpleName();
    /**
     * Host activity; the UI steps check it for null or finishing before using it.
     */
    private Activity that;
    private View contentView;
    private AlertDialog mDialogWindow;
    private BusyWebView mBusyWebView;
    /**
     * Exit animation created in showWebView. Its end listener is what actually closes the dialog,
     * so both close paths depend on it being set.
     */
    private Animation closeAnim;
    /**
     * Fetched once from the activity and null when the activity is null, in which case
     * hideKeyboard does nothing.
     */
    private InputMethodManager mInputMethodManager;

    public WebViewDialogHelper(Activity that) {
        this.that = that;
        if (that != null) {
            mInputMethodManager = (InputMethodManager) that.getSystemService(Context.INPUT_METHOD_SERVICE);
        }
    }

    public void showWebView(String url, BusyWebView.YunXinCallBack callBack) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{url, callBack}, this, changeQuickRedirect
                , false, 42997, new Class[]{String.class, BusyWebView.YunXinCallBack.class}, Void.TYPE);
        if (proxyResult.isSupported) {
            return;
        }
        // A missing or finishing activity or an empty url returns before anything is inflated, so
        // no dialog is created.
        if (that == null || that.isFinishing() || TextUtils.isEmpty(url)) {
            return;
        }

        contentView = LayoutInflater.from(that).inflate(R.layout.chat_web_view, null);
        mBusyWebView = (BusyWebView) contentView.findViewById(R.id.chat_busy_web_view);
        RelativeLayout outArea = (RelativeLayout) contentView.findViewById(R.id.out_area);
        View close = contentView.findViewById(R.id.robot_webview_closs);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect
                        , false, 43003, new Class[]{View.class}, Void.TYPE);
                if (proxyResult.isSupported) {
                    return;
                }
                // A click only starts the exit animation; the dialog closes when that animation
                // ends. The guard ignores clicks before closeAnim and the dialog exist or after
                // teardown.
                if (that == null || that.isFinishing() || mDialogWindow == null || contentView == null || closeAnim == null)
                    return;
                contentView.startAnimation(closeAnim);
            }
        });

        if (mBusyWebView != null) {
            // Hides the loading progress and the zoom buttons; the callback is attached only when
            // one is supplied.
            mBusyWebView.setEnableLoadingProgressShow(false);
            mBusyWebView.getSettings().setDisplayZoomControls(false);
            if (callBack != null) {
                mBusyWebView.setOnYunXinCallBack(callBack);
            }
            mBusyWebView.setOnPageLoadListener(new OnPageLoadListener() {
                @Override
                public boolean onAfterPageLoad(WebView webView, String s) {
                    return false;
                }

                @Override
                public boolean onReceivedError(WebView webView, int i, String s, String s1) {
                    return false;
                }

                @Override
                public boolean handleRedirect(WebView webView, String s) {
                    return false;
                }

                @Override
                public boolean onBeforePageLoad(WebView webView, String s) {
                    return false;
                }
            });
        }

        // Tapping outside the page closes the dialog exactly as the close button does.
        outArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect
                        , false, 43004, new Class[]{View.class}, Void.TYPE);
                if (proxyResult.isSupported) {
                    return;
                }
                if (that == null || that.isFinishing() || mDialogWindow == null || contentView == null || closeAnim == null)
                    return;
                contentView.startAnimation(closeAnim);
            }
        });

        // The entry animation starts right after inflation. The exit animation is loaded
        // afterwards, which is why the click guards check closeAnim for null.
        Animation animIn = AnimationUtils.loadAnimation(that, R.anim.order_list_bottom_in);
        contentView.startAnimation(animIn);

        closeAnim = AnimationUtils.loadAnimation(that, R.anim.order_list_bottom_out);
        closeAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect
                        , false, 43005, new Class[]{Animation.class}, Void.TYPE);
                if (proxyResult.isSupported) {
                    return;
                }
                // The teardown is posted to the UI thread's queue instead of running inside the
                // animation callback.
                contentView.post(new Runnable() {
                    @Override
                    public void run() {
                        PatchProxyResult innerResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect
                                , false, 43006, new Class[0], Void.TYPE);
                        if (innerResult.isSupported) {
                            return;
                        }
                        // The keyboard is hidden before cancelling. cancel fires the dismiss
                        // listener, which destroys the web view, and clearAnimation then drops the
                        // finished exit animation from the view.
                        hideKeyboard();
                        mDialogWindow.cancel();
                        contentView.clearAnimation();
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        mDialogWindow = new AlertDialog.Builder(that).create();
        // Every way of closing the dialog, including the cancel posted after the exit animation,
        // ends in destroy, which releases the web view.
        mDialogWindow.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{dialogInterface}, this, changeQuickRedirect
                        , false, 43007, new Class[]{DialogInterface.class}, Void.TYPE);
                if (proxyResult.isSupported) {
                    return;
                }
                destroy();
            }
        });
        // setContentView and the window settings come after show(), because AlertDialog installs
        // its own layout when first shown and would replace an earlier content view.
        mDialogWindow.show();
        mDialogWindow.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{dialog, keyCode, event}, this, changeQuickRedirect
                        , false, 43008, new Class[]{DialogInterface.class, Integer.TYPE, KeyEvent.class}, Boolean.TYPE);
                if (proxyResult.isSupported) {
                    return (boolean) proxyResult.result;
                }
                // Consumes the back key only on its release and only when the web view went back a
                // page. Otherwise the dialog handles back by default, cancelling without the exit
                // animation, and the dismiss listener still runs destroy.
                return KeyEvent.KEYCODE_BACK == keyCode && event.getAction() == KeyEvent.ACTION_UP && back();
            }
        });
        mDialogWindow.setContentView(contentView);
        Window window = mDialogWindow.getWindow();
        if (window != null) {
            // Removes the default padding and fills the screen. The translucent black drawable
            // supplies the shade because dimming is cleared. Clearing FLAG_ALT_FOCUSABLE_IM lets
            // input fields in the page bring up the soft keyboard, which AlertDialog otherwise
            // blocks when its content has no editable view.
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#99000000")));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        }

        // Loading begins only once the dialog is showing and its window is configured.
        loadUrl(url);
    }

    private void loadUrl(String url) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect
                , false, 42998, new Class[]{String.class}, Void.TYPE);
        if (proxyResult.isSupported) {
            return;
        }
        if (mBusyWebView != null && !TextUtils.isEmpty(url)) {
            mBusyWebView.loadUrl(url);
        }
    }

    private void destroyWebView() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect
                , false, 42999, new Class[0], Void.TYPE);
        if (proxyResult.isSupported) {
            return;
        }
        // Reports the web view to the instrumentation before releasing it. Any exception is logged
        // and not rethrown, so teardown never throws out of the dismiss path. Setting the field to
        // null turns later calls into no-ops.
        try {
            if (mBusyWebView != null) {
                SNUcInstrument.quitWebView(mBusyWebView);
                mBusyWebView.handleDestroy();
                mBusyWebView.removeAllViews();
                mBusyWebView.destroy();
                mBusyWebView = null;
            }
        } catch (Exception e) {
            SuningLog.e(TAG, e);
        }
    }

    private void hideKeyboard() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect
                , false, 43000, new Class[0], Void.TYPE);
        if (proxyResult.isSupported) {
            return;
        }
        // toggleSoftInput flips the keyboard state, so it runs only when InputManagerUtils reports
        // the keyboard as shown; otherwise the call would open it.
        if (mInputMethodManager != null && InputManagerUtils.isInputMethodShow()) {
            mInputMethodManager.toggleSoftInput(0,
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Public so the host can pass its own back press here. It returns true only when the web view
     * stepped back in its history, and false means the caller should handle back itself.
     */
    public boolean back() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect
                , false, 43001, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        if (mBusyWebView != null && mBusyWebView.canGoBack()) {
            mBusyWebView.goBack();
            return true;
        }
        return false;
    }

    /**
     * Clears each field after releasing it. When the dismiss listener later calls destroy again,
     * it finds both fields null and does nothing.
     */
    public void destroy() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect
                , false, 43002, new Class[0], Void.TYPE);
        if (proxyResult.isSupported) {
            return;
        }
        if (mDialogWindow != null) {
            mDialogWindow.dismiss();
            mDialogWindow = null;
        }
        if (mBusyWebView != null) {
            destroyWebView();
        }
    }
}
