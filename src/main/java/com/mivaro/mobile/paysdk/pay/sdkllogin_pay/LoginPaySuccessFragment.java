/*
 * Shows the amount paid and the masked login account after a login-based payment, then offers to
 * bind the account or to skip. Its arguments are LoginPaySuccessActivity's intent extras. onCreate
 * runs before onCreateView in the fragment lifecycle, and that order is needed because initViews
 * reads the arguments and onClick uses the bind request built in onCreate. Skipping reports
 * SUCCESS at once. Binding shows a loading dialog and starts bindEppUserWithoutPwd, and either
 * callback then reports SUCCESS, showing a toast on success and the server message, if any, on
 * failure.
 */
package com.mivaro.mobile.paysdk.pay.sdkllogin_pay;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.paysdk.kernel.utils.InputValidator;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.SNPay;
import com.mivaro.mobile.paysdk.pay.common.BaseActivity;
import com.mivaro.mobile.paysdk.pay.common.BaseFragment;
import com.mivaro.mobile.paysdk.pay.common.utils.BundleUtil;
import com.mivaro.mobile.paysdk.pay.common.utils.PayResultUtils;
import com.mivaro.mobile.paysdk.pay.common.utils.ResourceUtils;
import com.mivaro.mobile.paysdk.pay.common.view.LoadingDialogManager;
import com.mivaro.mobile.paysdk.pay.sdklogin.request.EppBindRequest;

public class LoginPaySuccessFragment extends BaseFragment implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final String TAG = LoginPaySuccessFragment.class.getSimpleName();

    private TextView successText;
    private TextView successTipText;
    private Button bindButton;
    private Button unbindButton;
    private BaseActivity activity;
    private Bundle arguments;
    private EppBindRequest bindManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy
                .proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 29500, new Class[]{Bundle.class}, Void.TYPE)
                .isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        // The cast requires LoginPaySuccessActivity as the host; any other host throws
        // ClassCastException here.
        activity = (LoginPaySuccessActivity) getActivity();
        arguments = getArguments();
        // One request object per fragment, reused on every bind tap.
        bindManager = new EppBindRequest();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        PatchProxyResult proxyResult = PatchProxy
                .proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 29501, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        // Inflated without a parent, so no layout params from the container are applied to the
        // root view.
        View mainView = inflater.inflate(R.layout.paysdk_login_paysuccess_layout, null);
        disableClicks(mainView);
        initViews(mainView);
        return mainView;
    }

    private void initViews(View mainView) {
        if (PatchProxy.proxy(new Object[]{mainView}, this, changeQuickRedirect, false, 29502, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        successText = mainView.findViewById(R.id.sdk_login_tv_pay_success);
        successTipText = mainView.findViewById(R.id.sdk_login_tv_pay_success_tip);
        bindButton = mainView.findViewById(R.id.paysdk_login_bind);
        unbindButton = mainView.findViewById(R.id.paysdk_login_unbind);
        // A missing payMoney reads as 0; the long is turned into a string, for example 1250
        // becomes "1250", before BundleUtil.formatAmount formats it. Html.fromHtml renders the
        // font tag so that only the amount is coloured.
        successText.setText(Html.fromHtml("成功支付<font color=\"#ff5a00\">" + BundleUtil.formatAmount(arguments.getLong("payMoney") + "")+ "</font>元"));
        // The tip text shows PayResultUtils.userName (the pay login keeps the account there) after it passes through
        // InputValidator.formatAccount.
        successTipText.setText(ResourceUtils.getFormatString(R.string.paysdk_login_pay_succss, new Object[]{InputValidator.maskAccount(PayResultUtils.userName)}));
        bindButton.setOnClickListener(this);
        unbindButton.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29503, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        setTitle2("支付成功");
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 29504, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        int id = v.getId();
        // Both buttons end with SUCCESS; the bind path only adds the request, the loading dialog
        // and a toast.
        if (id == R.id.paysdk_login_bind) {
            LoadingDialogManager.getInstance().showLoading(getActivity(), ResourceUtils.getString(R.string.paysdk_loading));
            bindManager.bindEppUserWithoutPwd(bindCallback);
        } else if (id == R.id.paysdk_login_unbind) {
            PayResultUtils.notifyResult(SNPay.SDKResult.SUCCESS);
        }
    }

    /**
     * Both outcomes report SUCCESS, so a failed bind does not change the payment result; only the
     * message shown differs.
     */
    EppBindRequest.BindCallback bindCallback = new EppBindRequest.BindCallback() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onSuccess() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29506, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            ToastUtil.showMessage(R.string.paysdk_login_bind_success_text);
            PayResultUtils.notifyResult(SNPay.SDKResult.SUCCESS);
        }

        @Override
        public void onFailure(String code, String msg) {
            if (PatchProxy
                    .proxy(new Object[]{code, msg}, this, changeQuickRedirect, false, 29505, new Class[]{String.class, String.class}, Void.TYPE)
                    .isSupported) {
                return;
            }
            // A null or empty msg shows no toast, and SUCCESS is still reported.
            if (!TextUtils.isEmpty(msg)) {
                ToastUtil.showMessage(msg);
            }
            PayResultUtils.notifyResult(SNPay.SDKResult.SUCCESS);
        }
    };
}
