/*
 * Shows a guide screen that offers fingerprint payment and turns each tap into a result for the
 * payment flow. onCreateView inflates the layout, and bindViews routes taps on three controls to
 * onClick, which branches on the tapped view's id. Cancel and "no ask" both end by reporting
 * SUCCESS through PayResultUtils, and "no ask" first stores fingerPaySwitch as true. The open
 * button fetches device info, which happens at once when SNPay reports isEpa and otherwise only
 * after the IFAASDK cookie has loaded. It then shows a toast chosen by showOpenResult and reports
 * SUCCESS. Each method begins with a PatchProxy check that skips the body when a patch takes the
 * call.
 */
package com.mivaro.mobile.paysdk.pay.password.fingerprint;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.paysdk.kernel.WapCookieLoader;
import com.mivaro.mobile.paysdk.kernel.config.KernelConfig;
import com.mivaro.mobile.paysdk.kernel.config.SNPayCookieType;
import com.mivaro.mobile.paysdk.kernel.utils.DeviceUtil;
import com.mivaro.mobile.paysdk.kernel.utils.StatisticsUtils;
import com.mivaro.mobile.paysdk.pay.CashierApplication;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.SNPay;
import com.mivaro.mobile.paysdk.pay.common.BaseFragment;
import com.mivaro.mobile.paysdk.pay.common.utils.PayResultUtils;
import com.mivaro.mobile.paysdk.pay.common.utils.PrefUtils;
import com.mivaro.mobile.paysdk.pay.common.utils.ResourceUtils;

public class FingerPrintFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Static hook passed to every PatchProxy.proxy call of this class; each anonymous callback
     * declares its own field of the same name.
     */
    public static ChangeQuickRedirect patchRedirect;
    private TextView cancelLabel;
    private TextView noAskLabel;
    private Button fingerprintButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // When the proxy reports the call as supported, its result is returned as the view and
        // none of the inflation below runs.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, patchRedirect, false, 29008, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        View view = inflater.inflate(R.layout.paysdk2_fragment_fingerprint_guide, null);
        // The inflated tree goes through BaseFragment's disableClicks before bindViews attaches
        // this fragment's own listeners.
        disableClicks(view);
        bindViews(view);
        return view;
    }

    /**
     * Looks up the cancel label, "no ask" label and open button by id and makes this fragment
     * their click listener, so every tap on them arrives in onClick.
     */
    private void bindViews(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 29009, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        cancelLabel = (TextView) v.findViewById(R.id.paysdk_cancle_lab);
        noAskLabel = (TextView) v.findViewById(R.id.paysdk_noask_lab);
        fingerprintButton = (Button) v.findViewById(R.id.paysdk_fingerprint_btn);
        cancelLabel.setOnClickListener(this);
        fingerprintButton.setOnClickListener(this);
        noAskLabel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 29010, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Each listed branch ends in notifyResult(SUCCESS), so cancelling, declining and opening
        // all report the same result; a tap on any other id does nothing.
        int id = v.getId();
        if (id == R.id.paysdk_cancle_lab) {
            // Cancel and open both log event "clickno" and differ only in the label string
            // resource.
            StatisticsUtils.onClickEvent("clickno", ResourceUtils.getString(R.string.paysdk2_ebuy_statistics_finger_lead_cancel));
            PayResultUtils.notifyResult(SNPay.SDKResult.SUCCESS);
        } else if (id == R.id.paysdk_fingerprint_btn) {
            StatisticsUtils.onClickEvent("clickno", ResourceUtils.getString(R.string.paysdk2_ebuy_statistics_finger_lead_open));
            // In isEpa mode device info is requested at once; otherwise the request is issued from
            // inside the cookie callback, so it starts only after the IFAASDK cookie load calls
            // back.
            if (SNPay.getInstance().isEpa()) {
                DeviceUtil.getDeviceInfo(getActivity(), new DeviceUtil.DeviceInfoCallback() {
                    public static ChangeQuickRedirect patchRedirect;

                    @Override
                    public void onResult(String resultCode, String resultMsg) {
                        if (PatchProxy.proxy(new Object[]{resultCode, resultMsg}, this, patchRedirect, false, 29012, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // The toast reflects resultCode, but SUCCESS is reported whatever the code
                        // was.
                        showOpenResult(resultCode, resultMsg);
                        PayResultUtils.notifyResult(SNPay.SDKResult.SUCCESS);
                    }
                });
            } else {
                WapCookieLoader.getInstance().loadDefaultCookie(getActivity(), SNPayCookieType.IFAASDK, new WapCookieLoader.CookieCallback() {
                    public static ChangeQuickRedirect patchRedirect;

                    @Override
                    public void onResult(KernelConfig.SDKResult result, String msg) {
                        if (PatchProxy.proxy(new Object[]{result, msg}, this, patchRedirect, false, 29013, new Class[]{KernelConfig.SDKResult.class, String.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        DeviceUtil.getDeviceInfo(getActivity(), new DeviceUtil.DeviceInfoCallback() {
                            public static ChangeQuickRedirect patchRedirect;

                            @Override
                            public void onResult(String resultCode, String resultMsg) {
                                if (PatchProxy.proxy(new Object[]{resultCode, resultMsg}, this, patchRedirect, false, 29014, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
                                    return;
                                }
                                showOpenResult(resultCode, resultMsg);
                                PayResultUtils.notifyResult(SNPay.SDKResult.SUCCESS);
                            }
                        });
                    }
                });
            }
        } else if (id == R.id.paysdk_noask_lab) {
            // This class only writes fingerPaySwitch and never reads it.
            PrefUtils.putBoolean(CashierApplication.getInstance(), "fingerPaySwitch", true);
            PayResultUtils.notifyResult(SNPay.SDKResult.SUCCESS);
        }
    }

    /**
     * Picks a toast from the device-info code: "success" gives one message, "cancel" gives none,
     * and any other code gives the second message.
     */
    private void showOpenResult(String resultCode, String resultMsg) {
        if (PatchProxy.proxy(new Object[]{resultCode, resultMsg}, this, patchRedirect, false, 29011, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (resultCode.equals("success")) {
            ToastUtil.showMessage("\u5f00\u542f\u6210\u529f");
        } else if (!resultCode.equals("cancel")) {
            ToastUtil.showMessage("\u5f00\u542f\u5931\u8d25");
        }
    }
}
