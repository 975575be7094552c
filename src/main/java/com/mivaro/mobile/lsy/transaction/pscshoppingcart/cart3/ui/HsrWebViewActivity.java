/*
 * Web view screen that takes a serialized pay-sign request from its launching intent under the key
 * "hsrPayData". Each overridden callback first offers the call to the patch proxy through the
 * shared static patchRedirect, and runs its own body only when the proxy does not handle it;
 * network results go to the parent before the task id is checked.
 */
package com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart3.ui;

import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.lsy.base.webview.ui.WebViewActivity;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart3.bean.HsrPaySignReq;

public class HsrWebViewActivity extends WebViewActivity {

    public static ChangeQuickRedirect patchRedirect;
    private HsrPaySignReq paySignReq;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, patchRedirect, false, 25203, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        paySignReq = (HsrPaySignReq) getIntent().getSerializableExtra("hsrPayData");
        // With no extra, the field stays null and view setup is skipped.
        if (paySignReq != null) initViews();
    }

    private void initViews() {
    }

    @Override
    public void onNetResult(SuningJsonTask task, SuningNetResult result) {
        if (PatchProxy.proxy(new Object[]{task, result}, this, patchRedirect, false, 25204, new Class[]{SuningJsonTask.class, SuningNetResult.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onNetResult(task, result);
        int taskId = task.getId();
        if (taskId == 37) {

        }
    }
}
