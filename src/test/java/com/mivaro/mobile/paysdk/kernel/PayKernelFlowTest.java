/*
 * Starts three kernel flows from a bare host activity and checks how each one ends. The real-name
 * guide and the pay password page are launched through their managers, rebuilt from the intent the
 * host recorded, then cancelled. The callback each manager was given must then receive a single
 * abort or cancel result. The change-guide record request is sent to a port where nothing listens,
 * and its failure callback must get the kernel's request-failure text.
 */
package com.mivaro.mobile.paysdk.kernel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.mivaro.mobile.epa.paypwdmanager.PayPwdManager;
import com.mivaro.mobile.paysdk.kernel.auth.AuthGuideActivity;
import com.mivaro.mobile.paysdk.kernel.config.EnvironmentConfig;
import com.mivaro.mobile.paysdk.kernel.config.KernelConfig;
import com.mivaro.mobile.paysdk.kernel.password.change_guide.PayPwdChangeGuideRequest;
import com.mivaro.mobile.paysdk.kernel.password.reset.PasswordVerifyCallback;
import com.mivaro.mobile.paysdk.kernel.wap.PayPwdWapActivity;
import com.mivaro.mobile.psc.LocalServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The kernel's screens end the flow that opened them, and their result reaches its caller. */
@RunWith(RobolectricTestRunner.class)
public class PayKernelFlowTest {

    @Test
    public void cancelledRealNameGuideEndsTheAuthFlowWithAbort() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        final List<KernelConfig.SDKResult> results = new ArrayList<>();
        // The tip, the title and two flags go into the guide's intent, and the callback is kept
        // until the guide ends.
        AuthManager.getInstance().startGuideActivity(host, "please verify your name", null, "title", false, false,
                new AuthManager.ResultCallback() {
                    @Override
                    public void onResult(KernelConfig.SDKResult result) {
                        results.add(result);
                    }
                });
        // Launching is only recorded, so the guide is built from the recorded intent to read what
        // the manager put in it.
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(AuthGuideActivity.class.getName(), started.getComponent().getClassName());

        AuthGuideActivity guide = Robolectric.buildActivity(AuthGuideActivity.class, started).setup().get();
        assertEquals("please verify your name", ((TextView) guide.findViewById(R.id.pay_kernel_guide_tip)).getText().toString());
        // Cancelling must report ABORT to the caller once and also finish the guide.
        guide.findViewById(R.id.pay_kernel_guide_cancel).performClick();
        assertEquals(1, results.size());
        assertEquals(KernelConfig.SDKResult.ABORT, results.get(0));
        assertTrue(guide.isFinishing());
    }

    @Test
    public void leavingThePayPasswordPageCancelsTheSetup() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        final List<PayPwdManager.SetPayPwdResult> results = new ArrayList<>();
        // The source "5" must reach the page's url as source=5.
        PayPwdManager.getInstance().setPayPwd(PayPwdManager.SourceType.EPP_ANDROID, "5", "7", "1.0", host, null, null,
                new PayPwdManager.SetPayPwdListener() {
                    @Override
                    public void callBack(PayPwdManager.SetPayPwdResult result, String message) {
                        results.add(result);
                    }
                }, null, false);
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(PayPwdWapActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(started.getStringExtra("url").contains("source=5"));

        PayPwdWapActivity page = Robolectric.buildActivity(PayPwdWapActivity.class, started).setup().get();
        // Going back from the page before any password is set must report CANCEL once to the
        // listener given to setPayPwd.
        page.onBackPressed();
        assertEquals(1, results.size());
        assertEquals(PayPwdManager.SetPayPwdResult.CANCEL, results.get(0));
    }

    @Test
    public void aFailedOperationRecordReachesTheChangeGuide() throws Exception {
        EnvironmentConfig config = EnvironmentConfig.getInstance();
        // The configured address is kept so that the finally block can put it back for later
        // tests.
        String serviceUrl = config.sdkServiceUrl;
        // nothing listens on this machine's port 1, so the record fails to connect
        config.sdkServiceUrl = "http://localhost:1/";
        final List<String> failures = new ArrayList<>();
        try {
            PayPwdChangeGuideRequest request = new PayPwdChangeGuideRequest();
            request.setCallback(new PasswordVerifyCallback() {
                @Override
                public void onSuccess() {
                }

                @Override
                public void onFailure(String message) {
                    failures.add(message);
                }
            });
            Bundle data = new Bundle();
            data.putString("operationTokenNo", "T1");
            // The operation token is the only data the record request gets here.
            request.sendRecordOperation(data);
            // The failure comes back asynchronously; this idles until it has been recorded.
            LocalServer.idleUntil(() -> !failures.isEmpty());
        } finally {
            config.sdkServiceUrl = serviceUrl;
        }
        assertEquals(1, failures.size());
        // The message handed on is the kernel's own request-failure string, not the text of the
        // connection error.
        assertEquals(PayKernelApplication.getInstance().getString(R.string.paysdk_request_fail), failures.get(0));
    }
}
