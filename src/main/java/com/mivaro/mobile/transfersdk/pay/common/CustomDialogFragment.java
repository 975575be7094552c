/*
 * A single shared dialog showing an optional title, text, web content, image and up to two
 * buttons. Callers fill a Bundle with the static put helpers, set button listeners with the static
 * setters, then call showDialog, which removes any fragment tagged "custom_dialog" and shows a
 * fresh one; onCreateView reads that Bundle and those listeners. The listeners live in static
 * fields and are cleared each time a view is built, so they must be set again before every
 * showDialog. The latest instance and its WebView are also kept statically, so dismissDialog can
 * tear them down without a reference to the dialog.
 */
package com.mivaro.mobile.transfersdk.pay.common;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.transfersdk.pay.R;
import com.mivaro.mobile.transfersdk.pay.common.dialogs.ResourceUtil;
import com.mivaro.mobile.transfersdk.pay.common.dialogs.logger.EpaLog;
import com.mivaro.statistics.tools.SNInstrumentation;

public class CustomDialogFragment extends DialogFragment {
    /**
     * Holds the dialog most recently created by showDialog; it is not cleared when that dialog is
     * dismissed.
     */
    private static CustomDialogFragment instance;
    private static View.OnClickListener leftClickListener;
    private static View.OnClickListener rightClickListener;
    /**
     * Static and overwritten by every initViews call, so it always refers to the WebView of the
     * most recently built dialog view.
     */
    private static WebView webView;
    private ProgressBar progressBar;
    private LinearLayout h5Layout;

    /**
     * Does nothing if no dialog was ever shown; any exception in the teardown is caught and
     * logged, and the dismiss call below is then skipped.
     */
    public static void dismissDialog() {
        if (instance != null) {
            try {
                if (webView != null) {
                    webView.setVisibility(View.GONE);
                    webView.clearHistory();
                    ((ViewGroup) webView.getParent()).removeView(webView);
                    webView.destroy();
                    webView = null;
                }
                instance.dismissAllowingStateLoss();
            } catch (Exception e) {
                EpaLog.errorThrowable(e);
            }
        }
    }

    /**
     * 内容字符串
     *
     * @param args bundle
     * @param txt  text
     */
    public static void putContent(Bundle args, int txt) {
        // The resource id is turned into a string here, when the Bundle is filled, not when the
        // dialog is built.
        args.putString("content", ResourceUtil.getString(txt));
    }

    /**
     * 内容字符串
     *
     * @param args bundle
     * @param txt  text
     */
    public static void putContent(Bundle args, String txt) {
        args.putString("content", txt);
    }

    /**
     * 内容字符串
     *
     * @param args bundle
     * @param txt  text
     */
    public static void putH5Content(Bundle args, String txt) {
        args.putString("h5Content", txt);
    }


    /**
     * onCreateView treats 0 as no image, so 0 cannot name a drawable here.
     */
    public static void putImgContent(Bundle args, int imgRes) {
        args.putInt("imgContent", imgRes);
    }

    /**
     * 左按钮监听器
     *
     * @param listener View.OnClickListener
     */
    public static void setLeftClickListener(View.OnClickListener listener) {
        // A null left listener makes onCreateView hide the left button even when left text is
        // present.
        leftClickListener = listener;
    }

    /**
     * 左按钮文字
     *
     * @param args bundle
     * @param txt  text
     */
    public static void putLeftBtnText(Bundle args, int txt) {
        args.putString("leftBtnTxt", ResourceUtil.getString(txt));

    }

    /**
     * 左按钮文字
     *
     * @param args bundle
     * @param txt  text
     */
    public static void putLeftBtnText(Bundle args, String txt) {
        args.putString("leftBtnTxt", txt);

    }

    /**
     * 右按钮监听器
     *
     * @param listener View.OnClickListener
     */
    public static void setRightClickListener(View.OnClickListener listener) {
        rightClickListener = listener;
    }

    /**
     * 右按钮文字
     *
     * @param args bundle
     * @param txt  text
     */
    public static void putRightBtnText(Bundle args, int txt) {
        args.putString("rightBtnTxt", ResourceUtil.getString(txt));
    }

    /**
     * 右按钮文字
     *
     * @param args bundle
     * @param txt  text
     */
    public static void putRightBtnText(Bundle args, String txt) {
        args.putString("rightBtnTxt", txt);
    }


    /**
     * 显示dialog
     *
     * @param fm FragmentManager
     */
    public static CustomDialogFragment showDialog(FragmentManager fm, Bundle args) {
        try {
            // Flushes pending transactions first so a dialog just added with
            // commitAllowingStateLoss can be found by its tag and removed.
            fm.executePendingTransactions();
            CustomDialogFragment fragment = (CustomDialogFragment) fm
                    .findFragmentByTag("custom_dialog");
            FragmentTransaction transaction = null;
            // A transaction is begun only when an old dialog exists, so the remove below runs only
            // in that case.
            if (fragment != null) {
                transaction = fm.beginTransaction();
            }
            if (transaction != null) {
                transaction.remove(fragment).commitAllowingStateLoss();
            }
            // Always builds a new instance; cancelable lets back or an outside touch dismiss it.
            instance = createInstance();
            instance.setCancelable(true);
            instance.setArguments(args);
            instance.show(fm, "custom_dialog");
        } catch (IllegalStateException e) {
            EpaLog.warn("Double remove of error dialog fragment: ");
        } catch (Exception e) {
            EpaLog.errorThrowable(e);
        }
        return instance;
    }

    public static void putTitle(Bundle args, String title) {
        args.putString("title", title);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Adds itself under the given tag and commits with state loss allowed, so showing after
        // the host has saved state does not throw.
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }

    private static CustomDialogFragment createInstance() {
        CustomDialogFragment instance = new CustomDialogFragment();
        instance.setStyle(STYLE_NO_FRAME, R.style.paysdk_dialog);
        return instance;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // initViews must run before the arguments are read, because the web-content branch uses
        // h5Layout and webView, which it sets.
        View v = inflater.inflate(R.layout.transfer_dialog_coustom, container, false);
        initViews(v);
        String title = null;
        String content = null;
        String h5Content = null;
        int imgContent = 0;
        String leftBtnTxt = null;
        String rightBtnTxt = null;
        Bundle args = getArguments();
        // With no arguments every optional part is hidden, and both buttons are hidden because
        // neither has text.
        if (args != null) {
            if (args.containsKey("title"))
                title = args.getString("title");
            if (args.containsKey("content"))
                content = args.getString("content");
            if (args.containsKey("h5Content"))
                h5Content = args.getString("h5Content");
            if (args.containsKey("imgContent"))
                imgContent = args.getInt("imgContent");
            if (args.containsKey("leftBtnTxt"))
                leftBtnTxt = args.getString("leftBtnTxt");
            if (args.containsKey("rightBtnTxt"))
                rightBtnTxt = args.getString("rightBtnTxt");
        }
        // Null and empty strings both hide the part instead of showing blank text.
        if (!TextUtils.isEmpty(title)) {
            ((TextView) v.findViewById(R.id.dialog_title)).setText(title);
        } else {
            v.findViewById(R.id.dialog_title).setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(content)) {
            ((TextView) v.findViewById(R.id.dialog_content)).setText(content);
        } else {
            v.findViewById(R.id.dialog_content).setVisibility(View.GONE);
        }
        //h5内容
        if (!TextUtils.isEmpty(h5Content)) {
            h5Layout.setVisibility(View.VISIBLE);
            // The string is handed to SNInstrumentation.loadUrl together with this dialog's
            // WebView.
            SNInstrumentation.loadUrl(webView, h5Content);
        } else {
            h5Layout.setVisibility(View.GONE);
        }
        if (imgContent != 0) {
            v.findViewById(R.id.sdk2_img_content).setVisibility(View.VISIBLE);
            ((ImageView) v.findViewById(R.id.sdk2_img_content)).setImageResource(imgContent);
        } else {
            v.findViewById(R.id.sdk2_img_content).setVisibility(View.GONE);
        }
        Button dialogLeft = (Button) v.findViewById(R.id.dd_left);
        Button dialogRight = (Button) v.findViewById(R.id.dd_right);
        if (!TextUtils.isEmpty(leftBtnTxt)) {
            dialogLeft.setText(leftBtnTxt);
        } else {
            dialogLeft.setVisibility(View.GONE);
            dialogRight.setBackgroundResource(R.drawable.paysdk_dialog_btn);
        }
        if (null != leftClickListener) {
            dialogLeft.setOnClickListener(leftClickListener);
        } else {
            dialogLeft.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    dismiss();
                }
            });
            dialogLeft.setVisibility(View.GONE);
        }
        // Cleared so a later dialog does not reuse a listener meant for this one.
        leftClickListener = null;
        if (!TextUtils.isEmpty(rightBtnTxt)) {
            dialogRight.setText(rightBtnTxt);
        } else {
            // Mirrors the left case; if both texts are empty, both buttons are hidden.
            dialogRight.setVisibility(View.GONE);
            dialogLeft.setBackgroundResource(R.drawable.paysdk_dialog_btn);
        }
        if (null != rightClickListener) {
            dialogRight.setOnClickListener(rightClickListener);
        } else {
            dialogRight.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
        rightClickListener = null;
        return v;
    }

    @Override
    public void onDestroyView() {
        View root = getView();
        // Destroys the shared WebView only if it still belongs to this view; a newer dialog may
        // already have replaced the static field with its own WebView.
        if (webView != null && root != null && root.findViewById(R.id.sdk_wv_pop_sdk) == webView) {
            webView.destroy();
            webView = null;
        }
        super.onDestroyView();
    }

    /**
     * Looks up the views that onCreateView needs and sets up the WebView and its progress bar.
     */
    void initViews(View v) {
        h5Layout = (LinearLayout) v.findViewById(R.id.sdk2_h5_content_lay);
        webView = (WebView) v.findViewById(R.id.sdk_wv_pop_sdk);
        // Gives the WebView full width and content height; the cast to RelativeLayout params
        // relies on its parent in the layout.
        RelativeLayout.LayoutParams mWebViewLp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        webView.setLayoutParams(mWebViewLp);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // removeJavascriptInterface exists only from API 11, hence the version check before
            // removing this named interface.
            webView.removeJavascriptInterface("searchBoxJavaBridge_");
        }
        progressBar = (ProgressBar) v.findViewById(R.id.sdk_pb_pop_loading);
        // Turns off the WebView's saving of form passwords.
        webView.getSettings().setSavePassword(false);
        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Progress 0 to 99 shows the bar and updates it, and 100 hides it; for example, 40
                // sets the bar visible at 40, and a later 100 makes it gone.
                if (newProgress != 100) {
                    if (progressBar.getVisibility() == View.GONE) {
                        progressBar.setVisibility(View.VISIBLE);
                    }
                    progressBar.setProgress(newProgress);
                } else {
                    progressBar.setVisibility(View.GONE);
                }
                super.onProgressChanged(view, newProgress);
            }
        });
    }

}
