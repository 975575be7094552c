/*
 * Offers to turn on fingerprint payment through a confirm button and a later button that just
 * closes the screen. Confirm calls FpProxyUtils.openFpPay, and its callback picks the next step.
 * Success sets RESULT_OK and closes. A logon need either starts logon or informs the host. A
 * payment-password need opens the PayPwdManager flow. When that password flow reports success, its
 * listener calls enableFingerprintPay again, so opening fingerprint payment is retried after the
 * password is set.
 */
package com.mivaro.mobile.epa.primaryrealname.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController;
import com.mivaro.mobile.epa.fingerprintsdk.util.FpProxyUtils;
import com.mivaro.mobile.epa.kits.common.SprefsCommon;
import com.mivaro.mobile.epa.kits.utils.DeviceInfoUtil;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.kits.utils.RiskTokenUtil;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.paypwdmanager.PayPwdManager;
import com.mivaro.mobile.epa.paypwdmanager.model.PpmInfo;
import com.mivaro.mobile.epa.primaryrealname.PrimaryRealNameProxy;
import com.mivaro.mobile.epa.primaryrealname.R;
import com.mivaro.mobile.epa.primaryrealname.util.RealNameUtil;
import com.mivaro.mobile.epa.primaryrealname.view.TitleView;

public class FPOpenActivity extends BaseActivity {
    private static final String TAG = "PayPwdFPOpenActivity";
    private View confirm;
    private View later;

    /**
     * Forwards click-tracking events from the password flow to LogUtils.sc.
     */
    private PayPwdManager.TrackListener mTrackListener = new PayPwdManager.TrackListener() {

        @Override
        public void clickTrack(String param, String pageTitle) {
            LogUtils.sc(param, pageTitle);
        }
    };
    private void gotoPayPwdSDK() {
        String sourceImplement;
        String sourceVersion;
        // The two source codes sent to the password flow depend on the configured source type: "6"
        // and "8" for SN_ANDROID, "5" and "7" for any other type.
        if (PrimaryRealNameProxy.SourceType.SN_ANDROID.getResult().equals(RealNameUtil.getSourceType())) {
            sourceImplement = "6";
            sourceVersion = "8";
        } else {
            sourceImplement = "5";
            sourceVersion = "7";
        }
        SprefsCommon sprefsCommon = new SprefsCommon(this);
        PayPwdManager ppm = PayPwdManager.getInstance();
        // Supplies the risk token, the saved city and province, and the device id; two further
        // fields are left null.
        PpmInfo info = new PpmInfo(RiskTokenUtil.getInstance().getToken(),
                sprefsCommon.getCurrentCity(), sprefsCommon.getCurrentProvince(), null, null, DeviceInfoUtil.getDeviceId(this));
        // Hands over the shared Volley cookie store, so the password flow's requests carry the
        // same cookies. Its result arrives in listener.
        ppm.setPayPwd(PayPwdManager.SourceType.EPP_ANDROID, sourceImplement, sourceVersion,
                DeviceInfoUtil.getVerName(this), this, info, VolleyRequestController.getInstance().getCookieStore(),
                listener, mTrackListener, false);
    }

    private void initView() {
        {
            TitleView mTitleView = (TitleView) findViewById(R.id.title_view);
            mTitleView.setTitle("开启指纹支付");
            mTitleView.hideRightViews();
            mTitleView.setBackVisible(true);
            mTitleView.setBackBtnListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }

        confirm = findViewById(R.id.confirm_btn);
        later = findViewById(R.id.later);

        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                enableFingerprintPay();
            }
        });
        later.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 跳转指纹支付
     */
    private void enableFingerprintPay() {
        // The fourth argument is null; the outcome arrives in callBack as a result code plus error
        // text.
        FpProxyUtils.getInstance().openFpPay(FpProxyUtils.SourceType.EPP_ANDROID, DeviceInfoUtil.getVerName(this), this,
                null, DeviceInfoUtil.getDeviceId(this), new FpProxyUtils.OpenFpPayListener() {
                    @Override
                    public void callBack(FpProxyUtils.OpenFpPayResult result, String errorInfo) {
                        LogUtils.d(TAG, "IFAA sdk return result code: " + result);
                        switch (result) {
                            case SUCCESS:
                                ToastUtil.showMessage(R.string.prn_sdk_fp_pay_open_success);
                                // RESULT_OK lets the screen that started this one know fingerprint
                                // payment was turned on.
                                setResult(Activity.RESULT_OK);
                                finish();
                                break;
                            case NEED_LOGON:
                                // In the "com.mivaro.mobile.epa" package, logon is started
                                // directly. In any other host, the registered callback gets
                                // NEED_LOGON, or the screen closes if no callback is registered.
                                if ("com.mivaro.mobile.epa".equals(getPackageName())) {
                                    RealNameUtil.toLogon(FPOpenActivity.this, null);
                                } else {
                                    if (RealNameUtil.getCallback() != null) {
                                        RealNameUtil.getCallback().callBack(PrimaryRealNameProxy.PrimaryRealNameResult.NEED_LOGON, RealNameUtil.getCallbackData(), null);
                                    } else {
                                        finish();
                                    }
                                }
                                break;
                            case FIND_PAY_PWD:
                                // Opens the password flow; a SUCCESS result comes back to
                                // listener, which calls enableFingerprintPay again.
                                gotoPayPwdSDK();
                                break;
                            case FAIL:
                                LogUtils.d(TAG, "IFAA sdk return result -- open failed: " + errorInfo);
                                ToastUtil.showMessage(errorInfo);
                            case CANCEL:
                                ToastUtil.showMessage(getString(R.string.prn_sdk_pay_open_fail));
                                break;
                            // Any result not handled above closes the screen.
                            default:
                                finish();
                                break;
                        }
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.prn_sdk_activity_fp_open);
        initView();
    }

    /**
     * Handles only NEED_LOGON and SUCCESS; any other result is ignored and the screen stays open.
     */
    private PayPwdManager.SetPayPwdListener listener = new PayPwdManager.SetPayPwdListener() {
        @Override
        public void callBack(PayPwdManager.SetPayPwdResult setPayPwdResult, String provideTokenString) {
            switch (setPayPwdResult) {
                case NEED_LOGON:
                    // Starts logon directly, without the package check that enableFingerprintPay
                    // applies to the same result.
                    RealNameUtil.toLogon(FPOpenActivity.this, null);
                    break;
                case SUCCESS:
                    enableFingerprintPay();
                    break;
            }
        }
    };
}
