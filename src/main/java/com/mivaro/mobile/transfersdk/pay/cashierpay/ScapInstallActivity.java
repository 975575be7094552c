/*
 * Runs three server steps in a fixed order, each named by an int step value that is also passed to
 * the loader: 1012, then 1013 after a fresh certificate request is built, then 1014 with data
 * signed by the imported certificate. The shared args Bundle gathers each step's output and is
 * saved with the current step, so a recreated activity redoes the step it was waiting on. Every
 * answer goes through Step, which either runs the next step or shows the failure prompt.
 */
package com.mivaro.mobile.transfersdk.pay.cashierpay;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import cfca.mobile.constant.CFCAPublicConstant;

import com.mivaro.mobile.paysdk.kernel.security.cert.CertManager;
import com.mivaro.mobile.paysdk.kernel.utils.ActivityStateUtil;
import com.mivaro.mobile.transfersdk.pay.R;
import com.mivaro.mobile.transfersdk.pay.SNTransferPay;
import com.mivaro.mobile.transfersdk.pay.cashierpay.fragment.PayResultFragment;
import com.mivaro.mobile.transfersdk.pay.cashierpay.loader.CashierLoader;
import com.mivaro.mobile.transfersdk.pay.common.CustomDialogFragment;
import com.mivaro.mobile.transfersdk.pay.common.dialogs.PayResultNotifier;
import com.mivaro.mobile.transfersdk.pay.common.dialogs.ResourceUtil;
import com.mivaro.mobile.transfersdk.pay.common.net.ResponseCallback;
import com.mivaro.mobile.transfersdk.pay.common.net.model.NetResponse;
import com.mivaro.mobile.transfersdk.pay.common.view.KeyInterceptor;

import org.json.JSONObject;

/**
 * A transfer payment that the server wants signed with a certificate of this phone, with what the pay
 * page handed on (the payment's fields and "cashierBean"): it applies for a certificate, activates it
 * with this phone's certificate request, imports it, and pays signed with it; the result page ends the
 * transfer. When a step fails the user pays another way or leaves (ABORT).
 */
public class ScapInstallActivity extends BaseSheetActivity {
    private final CashierLoader<Object> requests = new CashierLoader<>();
    private Bundle args;
    private int step;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        args = savedInstanceState != null ? savedInstanceState : getIntent().getExtras();
        if (savedInstanceState == null) {
            args.putString("appName", getApplicationInfo().loadLabel(getPackageManager()).toString());
            args.putString("appPackage", getPackageName());
            step = 1012;
        } else {
            step = savedInstanceState.getInt("scapStep");
        }
        // step is 0 once an answer has been handled, so a restore after that shows no loading and
        // sends nothing again.
        if (step != 0) {
            KeyInterceptor.getInstance().showLoading(this, ResourceUtil.getString(R.string.paysdk_paying_str), false);
        }
        if (step == 1012) {
            requests.request(args, 1012, new Step() {
                @Override
                void onPassed(JSONObject apply) {
                    activate(apply.optString("cerReqId"), apply.optString("sn"));
                }
            }, null);
        } else if (step == 1013) {
            activate(args.getString("cerReqId"), args.getString("sn"));
        } else if (step == 1014) {
            pay();
        }
    }

    private void activate(String cerReqId, String sn) {
        String pkcs10;
        // A RuntimeException from the certificate library is treated like an empty result: the
        // failure prompt is shown and no request is sent. Redoing this step always builds a new
        // request instead of reusing the saved pkcs10.
        try {
            pkcs10 = CertManager.generateP10(this, "", CFCAPublicConstant.CERT_TYPE.values()[1],
                    CFCAPublicConstant.CERT_SYS.SINGLE_CERT);
        } catch (RuntimeException e) {
            pkcs10 = null;
        }
        if (TextUtils.isEmpty(pkcs10)) {
            showFailure(ResourceUtil.getString(R.string.paysdk2_server_wrong));
            return;
        }
        // The values from the apply step go into args before the request, so a restore at 1013 can
        // call activate again with them. step is set before each request, so state saved while
        // waiting names the step to redo.
        args.putString("cerReqId", cerReqId);
        args.putString("sn", sn);
        args.putString("pkcs10", pkcs10);
        step = 1013;
        requests.request(args, 1013, new Step() {
            @Override
            void onPassed(JSONObject activated) {
                // A certificate that fails to import ends the chain with the failure prompt; pay
                // runs only after a successful import.
                if (!CertManager.importCertificate(ScapInstallActivity.this, activated.optString("signCertPem"))) {
                    showFailure(ResourceUtil.getString(R.string.paysdk2_server_wrong));
                    return;
                }
                pay();
            }
        }, null);
    }

    private void pay() {
        // The order id from args is signed with the certificate found by the saved sn, using SHA-1
        // and PKCS#1; the signed text and its value both go into args for the loader.
        String signData = CertManager.getInstance().buildSignData(args.getString("payOrderId"));
        args.putString("signData", signData);
        args.putString("signValue", CertManager.sign(this, "", signData, args.getString("sn"),
                CFCAPublicConstant.HASH_TYPE.HASH_SHA1, CFCAPublicConstant.SIGN_FORMAT.SIGN_PKCS1));
        step = 1014;
        requests.request(args, 1014, new Step() {
            @Override
            void onPassed(JSONObject payment) {
                // The order id kept in SNTransferPay is replaced only when the answer carries a
                // non-empty one.
                if (!TextUtils.isEmpty(payment.optString("payOrderId"))) {
                    SNTransferPay.getInstance().setPayOrderId(payment.optString("payOrderId"));
                }
                addFragment(new PayResultFragment(), PayResultFragment.class.getSimpleName(), false);
            }
        }, null);
    }

    /** One step's answer: on "0000" the next step, else the failure choice. */
    private abstract class Step implements ResponseCallback<NetResponse> {
        abstract void onPassed(JSONObject answer);

        @Override
        public void onResponse(NetResponse response) {
            // step is cleared and the loading closed before the finishing check, so even an answer
            // to a closing screen leaves nothing to redo.
            step = 0;
            KeyInterceptor.getInstance().dismissLoading();
            if (ActivityStateUtil.isFinishing(ScapInstallActivity.this)) {
                return;
            }
            if (response == null || response.getError() != null) {
                showFailure(ResourceUtil.getString(R.string.paysdk2_server_wrong));
            } else if ("0000".equals(response.getResponseCode())) {
                Object data = response.getResponseData();
                // Data that is not a JSONObject becomes an empty one, so optString gives "" for
                // every key; for example, activate would get "" for both cerReqId and sn.
                onPassed(data instanceof JSONObject ? (JSONObject) data : new JSONObject());
            } else {
                showFailure(response.getResponseMsg());
            }
        }
    }

    private void showFailure(String message) {
        Bundle dialogArgs = new Bundle();
        // With "isCancelable" false the user must choose: cancel reports ABORT, and the other
        // choice returns to the cashier on the channel at "checkedModel" and closes this screen.
        dialogArgs.putBoolean("isCancelable", false);
        CustomDialogFragment.putContent(dialogArgs, message);
        CustomDialogFragment.putLeftBtnText(dialogArgs, R.string.paysdk_cancel);
        CustomDialogFragment.putRightBtnText(dialogArgs, R.string.paysdk_select_other_payment);
        CustomDialogFragment.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomDialogFragment.dismissDialog();
                PayResultNotifier.notifyResult(SNTransferPay.SDKResult.ABORT);
            }
        });
        CustomDialogFragment.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomDialogFragment.dismissDialog();
                PayResultNotifier.backToCashier(ScapInstallActivity.this, args.getInt("checkedModel"));
                finish();
            }
        });
        CustomDialogFragment.showDialog(getSupportFragmentManager(), dialogArgs);
    }

    @Override
    public void onBackPressed() {
        // the payment is under way: it ends on the result page or through the failure choice
    }

    @Override
    protected void onDestroy() {
        // The loader is cancelled here. An answer that still arrives is also stopped by Step's
        // isFinishing check.
        requests.cancel();
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves every value gathered so far, plus the step under "scapStep", which onCreate reads
        // back.
        outState.putAll(args);
        outState.putInt("scapStep", step);
    }
}
