/*
 * Shows a prompt offering to turn on fingerprint payment, with three choices: cancel, enable, or
 * stop asking. Each choice ends by reporting SUCCESS through PayResultUtils, so declining or
 * failing to enable still closes the step as successful. Enabling calls
 * FingerprintUtil.openFingerprintPay straight away when SNPay reports isEpa; otherwise an IFAASDK
 * cookie is requested first and the opening runs from its callback. The outcome of enabling is
 * shown to the user only as a toast.
 */
package com.mivaro.mobile.paysdk.pay.password.fingerprint;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.paysdk.kernel.CookieLoader;
import com.mivaro.mobile.paysdk.kernel.config.KernelConfig;
import com.mivaro.mobile.paysdk.kernel.config.SNPayCookieType;
import com.mivaro.mobile.paysdk.kernel.utils.FingerprintUtil;
import com.mivaro.mobile.paysdk.kernel.utils.SnEventStatistics;
import com.mivaro.mobile.paysdk.pay.CashierApplication;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.SNPay;
import com.mivaro.mobile.paysdk.pay.common.BaseFragment;
import com.mivaro.mobile.paysdk.pay.common.utils.PayResultUtils;
import com.mivaro.mobile.paysdk.pay.common.utils.PrefUtils;
import com.mivaro.mobile.paysdk.pay.common.utils.ResourceUtils;

/**
 * 指纹支付开通引导
 */
public class FingerPrintGuideFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Bound in initViews; this fragment is the click listener for all three views.
     */
    private TextView cancelLabel;
    private TextView noAskLabel;
    private Button openButton;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.paysdk2_fragment_fingerprint_guide, null);
        disableClicks(view);
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        cancelLabel = (TextView) view.findViewById(R.id.paysdk_cancle_lab);
        noAskLabel = (TextView) view.findViewById(R.id.paysdk_noask_lab);
        openButton = (Button) view.findViewById(R.id.paysdk_fingerprint_btn);
        cancelLabel.setOnClickListener(this);
        openButton.setOnClickListener(this);
        noAskLabel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Views are told apart by id only; a click from any other id does nothing.
        int id = v.getId();
        if (id == R.id.paysdk_cancle_lab) {
            SnEventStatistics.trackClick("clickno", ResourceUtils.getString(R.string.paysdk2_ebuy_statistics_finger_lead_cancel));
            // Cancelling still reports SUCCESS, ending the flow rather than failing it.
            PayResultUtils.notifyResult(SNPay.SDKResult.SUCCESS);
        } else if (id == R.id.paysdk_fingerprint_btn) { // 开通指纹支付
            SnEventStatistics.trackClick("clickno", ResourceUtils.getString(R.string.paysdk2_ebuy_statistics_finger_lead_open));
            // The isEpa check decides whether a cookie must be fetched before enabling.
            if (SNPay.getInstance().isEpa()) {
                FingerprintUtil.openFingerprintPay(getActivity(), new FingerprintUtil.Callback() {
                    @Override
                    public void onResult(String resultCode, String resultMessage) {
                        showEnableResult(resultCode, resultMessage);
                        // SUCCESS is reported after the toast, whatever resultCode came back.
                        PayResultUtils.notifyResult(SNPay.SDKResult.SUCCESS);
                    }
                });
            } else {
                // The cookie callback ignores its resultCode, so enabling is attempted even when
                // the cookie request fails.
                CookieLoader.getInstance().requestCookie(getActivity(), SNPayCookieType.IFAASDK, new CookieLoader.Callback() {
                    @Override
                    public void onResult(KernelConfig.SDKResult resultCode, String resultMessage) {
                        FingerprintUtil.openFingerprintPay(getActivity(), new FingerprintUtil.Callback() {
                            @Override
                            public void onResult(String resultCode, String resultMessage) {
                                showEnableResult(resultCode, resultMessage);
                                PayResultUtils.notifyResult(SNPay.SDKResult.SUCCESS);
                            }
                        });
                    }
                });
            }
        } else if (id == R.id.paysdk_noask_lab) {// 不在询问
            // Stores true under "fingerPaySwitch" in app-wide preferences before closing the step.
            PrefUtils.putBoolean(CashierApplication.getInstance()
                    , "fingerPaySwitch", true);
            PayResultUtils.notifyResult(SNPay.SDKResult.SUCCESS);
        }
    }

    /**
     * Maps the enable result to a toast: "success" shows a success message, "cancel" shows
     * nothing, and any other code shows a failure message.
     */
    private void showEnableResult(String resultCode, String resultMessage) {
        if (resultCode.equals("success")) {
            ToastUtil.showMessage("开启成功");
        } else if (!resultCode.equals("cancel")) {
            ToastUtil.showMessage("开启失败");
        }
    }
}
