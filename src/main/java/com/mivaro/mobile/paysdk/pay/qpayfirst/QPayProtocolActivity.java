/*
 * Shows a web page inside the base activity's content area. The title comes from the "name" extra
 * or a default string resource, and the page comes from the "url" extra. The WebView is built in
 * code with zoom enabled and added to a container found by position in the base layout.
 */
package com.mivaro.mobile.paysdk.pay.qpayfirst;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.common.BaseActivity;
import com.mivaro.statistics.tools.SNInstrumentation;

public class QPayProtocolActivity extends BaseActivity {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 29293, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);

        // With no extras the title is left untouched. With extras but no "name" key,
        // paysdk_qpay_protocol_title is used.
        if (getIntent() != null && getIntent().getExtras() != null) {
            if (getIntent().getExtras().containsKey("name")) {
                setHeadTitle(getIntent().getExtras().getString("name"));
            } else {
                setHeadTitle(R.string.paysdk_qpay_protocol_title);
            }
        }

        // Depends on the base layout's shape. The top view's second child must be a RelativeLayout
        // whose second child is a FrameLayout, or these casts fail.
        RelativeLayout totalParent = (RelativeLayout) ((FrameLayout) getTopView()).getChildAt(1);
        FrameLayout parent = (FrameLayout) totalParent.getChildAt(1);
        WebView web = new WebView(this);
        WebSettings setting = web.getSettings();
        // Built-in zoom controls and zoom support are both turned on, letting the page be
        // pinch-zoomed.
        setting.setBuiltInZoomControls(true);
        setting.setSupportZoom(true);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        web.setLayoutParams(layoutParams);
        // Loading is started before the WebView is attached. MATCH_PARENT params make it fill the
        // container once added.
        SNInstrumentation.loadUrl(web, getIntent().getExtras().getString("url"));
        parent.addView(web);
    }
}
