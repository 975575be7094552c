/*
 * Runs the first step of single-click pay setup. It records the app id, makes sure
 * READ_PHONE_STATE is granted, and then sends a prepare request built from the intent extras. When
 * the response code is "0000", it opens PayAssistScpEnterActivity with the returned bean and
 * finishes. A null response, any other code or a network error reports FAILURE through
 * PayResultUtils instead. The permission flow can re-enter the request: a grant in
 * onRequestPermissionsResult calls requestPrepareInfo again, and a refusal shows a dialog whose
 * confirm button closes the screen with ABORT. The back key is ignored throughout, so the user
 * leaves only through a result or that dialog.
 */
package com.mivaro.mobile.paysdk.pay.assist.singleclick;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;
import com.mivaro.mobile.paysdk.kernel.utils.ActivityUtils;
import com.mivaro.mobile.paysdk.kernel.utils.LogUtil2;
import com.mivaro.mobile.paysdk.kernel.utils.PermissionUtil;
import com.mivaro.mobile.paysdk.kernel.utils.net.ResponseCallback;
import com.mivaro.mobile.paysdk.kernel.utils.net.model.CashierBean;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.SNPayAssist;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.assist.PayAssistResponseInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.request.BaseCashierRequest;
import com.mivaro.mobile.paysdk.pay.cashierpay.request.SingleClickNetHelper;
import com.mivaro.mobile.paysdk.pay.common.BaseActivity;
import com.mivaro.mobile.paysdk.pay.common.DialogHelper;
import com.mivaro.mobile.paysdk.pay.common.utils.BundleUtil;
import com.mivaro.mobile.paysdk.pay.common.utils.PayResultUtils;

public class PayAssistScpPrepareActivity extends BaseActivity {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Both are created once in initRequest and reused if the request is sent again after a
     * permission grant.
     */
    private ResponseCallback<CashierBean> resultCallback;
    private BaseCashierRequest<PayAssistResponseInfoBean> prepareRequest;

    /**
     * This holds the launching intent's extras. They are read for the app id and passed whole to
     * the prepare request, so the intent is expected to carry extras.
     */
    Bundle extras;

    /**
     * On a network error, the non-cancellable progress dialog is dismissed and FAILURE is
     * reported. Unlike PrepareResultListener, this path does not check whether the activity is
     * already gone.
     */
    private Response.ErrorListener errorListener = new Response.ErrorListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onErrorResponse(VolleyError error) {
            if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 26964, new Class[]{VolleyError.class}, Void.TYPE).isSupported) {
                return;
            }
            ProgressViewDialog.getInstance().dismissProgressDialog();
            PayResultUtils.notifyResult(SNPayAssist.SDKResult.FAILURE);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 26955, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.paysdk_activity_assist_prepare);

        extras = getIntent().getExtras();

        // When no "appId" extra is present, the fixed "120001" is stored through BundleUtil
        // instead.
        if (extras.containsKey("appId")) {
            BundleUtil.setAppId(extras.getString("appId"));
        } else {
            BundleUtil.setAppId("120001");
        }

        initRequest();
    }

    private void initRequest() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26956, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        resultCallback = new PrepareResultListener();
        prepareRequest = new SingleClickNetHelper<>();
        requestPrepareInfo();
    }

    private void requestPrepareInfo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26957, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Without the permission, nothing is sent now. checkPhonePermission has either opened the
        // system prompt, whose answer comes back through onRequestPermissionsResult, or shown the
        // denied dialog.
        if (checkPhonePermission()) {
            showLoading();
            // The 0 argument and the bean class are passed through to SingleClickNetHelper, which
            // parses the response data as PayAssistResponseInfoBean before calling resultCallback.
            prepareRequest.sendRequest(extras, 0, resultCallback, errorListener, PayAssistResponseInfoBean.class);
        }
    }

    private void handleResponse(CashierBean cashierBean) {
        if (PatchProxy.proxy(new Object[]{cashierBean}, this, changeQuickRedirect, false, 26958, new Class[]{CashierBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // There are three outcomes. A null bean gives FAILURE, code "0000" opens the next screen
        // and closes this one, and any other code, such as "0001", gives FAILURE.
        if (cashierBean == null) {
            PayResultUtils.notifyResult(SNPayAssist.SDKResult.FAILURE);
        } else if ("0000".equals(cashierBean.getResponseCode())) {
            // The cast relies on the request having been sent with PayAssistResponseInfoBean.class
            // as the data type.
            startEnterActivity((PayAssistResponseInfoBean) cashierBean.getResponseData());
            // The activity finishes after starting the next one, so back navigation from the enter
            // screen does not return here.
            this.finish();
        } else {
            PayResultUtils.notifyResult(SNPayAssist.SDKResult.FAILURE);
        }
    }

    private void showLoading() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26959, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ProgressViewDialog.getInstance().showProgressDialog(this);
        // The dialog is made non-dismissible, so it stays up until a response or an error arrives.
        ProgressViewDialog.getInstance().setCannotDissmis();
    }

    private void startEnterActivity(PayAssistResponseInfoBean responseInfoBean) {
        if (PatchProxy.proxy(new Object[]{responseInfoBean}, this, changeQuickRedirect, false, 26960, new Class[]{PayAssistResponseInfoBean.class}, Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent(this, PayAssistScpEnterActivity.class);
        Bundle bundle = new Bundle();
        // PayAssistScpEnterActivity reads this "assistBean" key when saving its state, so the key
        // must match there.
        bundle.putParcelable("assistBean", responseInfoBean);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Left empty so the back key cannot close this screen while the prepare step is running.
     */
    @Override
    public void onBackPressed() {
    }

    private class PrepareResultListener implements ResponseCallback<CashierBean> {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onResult(CashierBean cashierBean) {
            if (PatchProxy.proxy(new Object[]{cashierBean}, this, changeQuickRedirect, false, 26967, new Class[]{CashierBean.class}, Void.TYPE).isSupported) {
                return;
            }
            // A response that arrives after the activity has been destroyed or is finishing is
            // ignored. This avoids touching the dialog or starting the next screen from a dead
            // activity.
            if (ActivityUtils.isActivityGone(PayAssistScpPrepareActivity.this)) {
                return;
            }
            ProgressViewDialog.getInstance().dismissProgressDialog();
            handleResponse(cashierBean);
        }
    }

    /**
     * This returns true only when the permission is already held. In both other branches it
     * returns false and the request waits for the user's answer.
     */
    public boolean checkPhonePermission() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26961, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (PermissionUtil.hasPermissions((Context) this, new String[]{"android.permission.READ_PHONE_STATE"})) {
            return true;
        }
        if (PermissionUtil.canRequestPermissions(this, new String[]{"android.permission.READ_PHONE_STATE"})) {
            // The request code 1 is the value onRequestPermissionsResult checks before acting.
            ActivityCompat.requestPermissions(this, new String[]{"android.permission.READ_PHONE_STATE"}, 1);
        } else {
            // When the system will not show its prompt again, this app dialog is the only way
            // forward.
            showPermissionDeniedDialog();
        }
        return false;
    }

    private void showPermissionDeniedDialog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26962, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        LogUtil2.debug(getClass().getSimpleName(), "showDeniedAlert");
        Bundle bundle = new Bundle();
        DialogHelper.setLeftBtnText(bundle, R.string.paysdk_cancel);
        // The left button only dismisses the dialog. The activity then stays open with no request
        // in flight.
        DialogHelper.setLeftButtonListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 26965, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                DialogHelper.dismiss();
            }
        });
        DialogHelper.setRightBtnText(bundle, R.string.paysdk_nopwd_tip);
        //android 是否同意手机设备状态
        DialogHelper.setContent(bundle, R.string.paysdk_phonestate_permission_tip_text);
        // The right button closes the activity and reports ABORT, ending the flow.
        DialogHelper.setRightButtonListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 26966, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                DialogHelper.dismiss();
                ActivityUtils.closeActivity(PayAssistScpPrepareActivity.this);
                PayResultUtils.notifyResult(SNPayAssist.SDKResult.ABORT);
            }
        });
        // The dialog is not cancellable, so the user must pick one of the two buttons.
        DialogHelper.show(getSupportFragmentManager(), bundle).setCancelable(false);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (PatchProxy.proxy(new Object[]{requestCode, permissions, grantResults}, this, changeQuickRedirect, false, 26963, new Class[]{int.class, String[].class, int[].class}, Void.TYPE).isSupported) {
            return;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1) {
            // An empty grantResults array, as happens when the prompt is interrupted, counts as a
            // denial and shows the dialog again.
            if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                requestPrepareInfo();
            } else {
                showPermissionDeniedDialog();
            }
        }
    }
}
