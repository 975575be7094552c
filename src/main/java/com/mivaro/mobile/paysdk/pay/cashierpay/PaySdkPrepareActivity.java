/*
 * Serves as the shared base for pay preparation screens. It reads the launch extras or saved
 * state, shows a loading screen, and hands off to subclass hooks such as onPrepare to load pay
 * data. It gates on the phone-state permission through checkPhonePermission, a consent dialog and
 * the system request. The user's choices are kept in stored flags and the kernel's forbid flag,
 * and the flow resumes through a PermissionCallback or onRequestPermissionsResult. A cashier
 * response is then routed by handleChangePwd and handlePayResultScene to a success dialog, a lead
 * flow, a failure dialog, a fingerprint fragment or a password or SMS activity, or ends with a
 * result sent through PayResultUtils. Each method first offers its call to PatchProxy with the
 * static changeRedirect and returns early when that call reports isSupported.
 */
package com.mivaro.mobile.paysdk.pay.cashierpay;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.paysdk.kernel.PayKernelApplication;
import com.mivaro.mobile.paysdk.kernel.config.KernelConfig;
import com.mivaro.mobile.paysdk.kernel.password.change_guide.PayPwdChangeGuideManager;
import com.mivaro.mobile.paysdk.kernel.utils.DeviceUtil;
import com.mivaro.mobile.paysdk.kernel.utils.LogUtil2;
import com.mivaro.mobile.paysdk.kernel.utils.PermissionUtil;
import com.mivaro.mobile.paysdk.kernel.utils.SecurityConfig;
import com.mivaro.mobile.paysdk.kernel.utils.StatisticsUtils;
import com.mivaro.mobile.paysdk.kernel.view.loading.config.IndicatorConfig;
import com.mivaro.mobile.paysdk.kernel.view.loading.view.LoadingIndicatorView;
import com.mivaro.mobile.paysdk.pay.CashierApplication;
import com.mivaro.mobile.paysdk.pay.SNPay;
import com.mivaro.mobile.paysdk.pay.cashierpay.singleclick.result.SingleClickPayFragment;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.CashierResponseInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.fastpay.versiontwo.SingleClickPayFailInfo;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.fastpay.versiontwo.SingleClickPayNewLeadInfo;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.fastpay.versiontwo.SingleClickPayPwdInfo;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.fastpay.versiontwo.SingleClickPayResult;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.fastpay.versiontwo.SingleClickPaySecurity;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.fastpay.versiontwo.SingleClickPaySuccessInfo;
import com.mivaro.mobile.paysdk.pay.cashierpay.newActivity.SingleClickPayEnteryActivity;
import com.mivaro.mobile.paysdk.pay.common.BaseActivity;
import com.mivaro.mobile.paysdk.pay.common.DialogHelper;
import com.mivaro.mobile.paysdk.pay.common.PayResultDialog;
import com.mivaro.mobile.paysdk.pay.common.utils.BundleUtil;
import com.mivaro.mobile.paysdk.pay.common.utils.CyclePayDialogUtils;
import com.mivaro.mobile.paysdk.pay.common.utils.PayResultUtils;
import com.mivaro.mobile.paysdk.pay.common.utils.PayUtils;
import com.mivaro.mobile.paysdk.pay.common.utils.PrefUtils;
import com.mivaro.mobile.paysdk.pay.fastpay.FastPayLauncher;

import java.util.HashMap;
import java.util.Map;

/**
 * Subclasses supply onPrepare, requestCashier, onSingleClickSecurity and onPhonePermissionGranted.
 * The base versions are empty, so a subclass that skips one gets no data load, no retry or no
 * scene-2 handling.
 */
public abstract class PaySdkPrepareActivity extends BaseActivity {
    /**
     * Read by every PatchProxy.proxy call in this class. Each anonymous class declares its own
     * field with the same name, which shadows this one inside it.
     */
    public static ChangeQuickRedirect changeRedirect;
    /**
     * Bound in initViews and given its size config there.
     */
    LoadingIndicatorView loadingIndicator;
    TextView tipsView;
    /**
     * Holds the launch extras on a fresh start, or the saved state after recreation. In the second
     * case only the keys copied in onSaveInstanceState survive.
     */
    Bundle intentBundle;
    /**
     * Bound in initViews. The permission paths toggle its visibility, so checkPhonePermission must
     * not run before initViews.
     */
    LinearLayout logoLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // When the redirect handles onCreate, even super.onCreate and setContentView are skipped.
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeRedirect, false, 27177, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(com.mivaro.mobile.paysdk.pay.R.layout.paysdk_activity_prepare);
        // A saved state replaces the extras entirely; the two are never merged.
        if (savedInstanceState == null) {
            intentBundle = getIntent().getExtras();
        } else {
            intentBundle = savedInstanceState;
        }
        if (intentBundle == null) {
            // With no bundle at all, the screen reports ERROR and skips initViews and loadPayData,
            // so the view fields stay null.
            PayResultUtils.notifyResult(SNPay.SDKResult.ERROR);
        } else {
            if (intentBundle.containsKey("appId")) {
                BundleUtil.setAppId(intentBundle.getString("appId"));
            } else {
                // Without an appId key, this fixed default string is stored instead, so BundleUtil
                // holds some app id from here on.
                BundleUtil.setAppId("YOUR_APP_ID");
            }
            // initViews must come first, because it reads intentBundle and binds logoLayout, which
            // the permission checks reached from subclass code then touch.
            initViews();
            loadPayData();
        }
    }

    // Returns true when the cashier can go on without waiting for the permission dialog or request.
    public boolean checkPhonePermission(final PermissionCallback permissionCallback) {
        // Worked case: the permission is missing, both stored flags are false and the dialog is
        // enabled. The logo is hidden, the dialog of branch 8 opens and false is returned.
        // Cancelling later sets the forbid flag, shows the logo and calls permissionCallback.
        boolean permissionPassed;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{permissionCallback}, this, changeRedirect, false, 27178, new Class[]{PermissionCallback.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        } else if (PermissionUtil.hasPermissions(this, new String[]{"android.permission.READ_PHONE_STATE"})) {
            // While the permission is held, a stored confirm wins. Otherwise the dialog is shown
            // again only when the config wants it always shown and the user never cancelled.
            if (PrefUtils.getBoolean(CashierApplication.getInstance(), "businessPermissionSwitch", false)) {
                LogUtil2.debug("PaySdkPrepareActivity", "isPermissionPassed 1");
                this.logoLayout.setVisibility(View.VISIBLE);
                SecurityConfig.init(getApplicationContext());
                permissionPassed = true;
            } else {
                // Read only here on the held-permission side, so a stored cancel stops the repeat
                // dialog for a user who already holds the permission.
                boolean businessCancelSwitch = PrefUtils.getBoolean(CashierApplication.getInstance(), "businessPermissionCancelSwitch", false);
                if (SecurityConfig.isAuthorityDialogEnabled() && SecurityConfig.isAuthorityDialogAlwaysShown() && !businessCancelSwitch) {
                    LogUtil2.debug("PaySdkPrepareActivity", "isPermissionPassed 2");
                    // isForbid is true here, so confirming only records the choice and calls back.
                    // The permission is already held and no system request follows.
                    showPermissionDialog(true, permissionCallback);
                    permissionPassed = false;
                } else {
                    LogUtil2.debug("PaySdkPrepareActivity", "isPermissionPassed 3");
                    this.logoLayout.setVisibility(View.VISIBLE);
                    SecurityConfig.init(getApplicationContext());
                    permissionPassed = true;
                }
            }
        } else if (PrefUtils.getBoolean(CashierApplication.getInstance(), "businessPermissionCancelSwitch", false)) {
            LogUtil2.debug("PaySdkPrepareActivity", "isPermissionPassed 4");
            this.logoLayout.setVisibility(View.VISIBLE);
            SecurityConfig.init(getApplicationContext());
            permissionPassed = true;
        } else {
            // Hidden while a dialog or system request is pending. Each later path that lets the
            // flow go on makes it visible again.
            this.logoLayout.setVisibility(View.INVISIBLE);
            boolean businessSwitch = PrefUtils.getBoolean(CashierApplication.getInstance(), "businessPermissionSwitch", false);
            boolean businessCancelSwitch = PrefUtils.getBoolean(CashierApplication.getInstance(), "businessPermissionCancelSwitch", false);
            // In this branch the cancel flag is already known to be false, so this value equals
            // the stored confirm flag.
            boolean businessSwitchPassed = businessSwitch || businessCancelSwitch;
            LogUtil2.debug("PaySdkPrepareActivity", "isPermissionPassed 5:" + businessSwitch + ":" + businessCancelSwitch);
            // A user who confirmed the dialog before goes on to the system's request.
            if (businessSwitchPassed) {
                if (!SecurityConfig.isAuthorityDialogEnabled() || businessSwitchPassed) {
                    LogUtil2.debug("PaySdkPrepareActivity", "isPermissionPassed 7");
                    // When the kernel's forbid flag is already set, by a past denial or by
                    // branches 8 and 9, the system request is skipped and the flow goes on.
                    if (PayKernelApplication.isForbidFlag()) {
                        this.logoLayout.setVisibility(View.VISIBLE);
                        permissionPassed = true;
                    } else {
                        // Request code 1 must match the check in onRequestPermissionsResult. That
                        // method resumes the flow through onPermissionDecided, not through
                        // permissionCallback.
                        ActivityCompat.requestPermissions(this, new String[]{"android.permission.READ_PHONE_STATE"}, 1);
                        permissionPassed = false;
                    }
                } else {
                    LogUtil2.debug("PaySdkPrepareActivity", "isPermissionPassed 6");
                    showPermissionDialog(false, permissionCallback);
                    permissionPassed = false;
                }
            } else if (!SecurityConfig.isAuthorityDialogEnabled() || businessSwitchPassed) {
                LogUtil2.debug("PaySdkPrepareActivity", "isPermissionPassed 9");
                // With the dialog switched off and no past choice, the permission is treated as
                // refused without asking.
                PayKernelApplication.setForbidFlag(true);
                this.logoLayout.setVisibility(View.VISIBLE);
                permissionPassed = true;
            } else {
                LogUtil2.debug("PaySdkPrepareActivity", "isPermissionPassed 8");
                // The wrapper runs only from the cancel button. Confirming with isForbid false
                // goes to the system request and never calls back.
                showPermissionDialog(false, new PermissionCallback() {
                    public static ChangeQuickRedirect changeRedirect;

                    @Override
                    public void onComplete() {
                        if (!PatchProxy.proxy(new Object[0], this, changeRedirect, false, 27198, new Class[0], Void.TYPE).isSupported) {
                            PayKernelApplication.setForbidFlag(true);
                            PaySdkPrepareActivity.this.logoLayout.setVisibility(View.VISIBLE);
                            if (permissionCallback != null) {
                                permissionCallback.onComplete();
                            }
                        }
                    }
                });
                permissionPassed = false;
            }
        }
        return permissionPassed;
    }

    /**
     * Picks the tip text and icon from orderInfo. A one-pay order gets the one-pay tips and
     * drawable; any other order, or a missing orderInfo, gets the standard pair. Must run after
     * intentBundle is set.
     */
    private void initViews() {
        if (!PatchProxy.proxy(new Object[0], this, changeRedirect, false, 27179, new Class[0], Void.TYPE).isSupported) {
            this.loadingIndicator = (LoadingIndicatorView) findViewById(com.mivaro.mobile.paysdk.pay.R.id.sheet_pay_init_pb);
            this.tipsView = (TextView) findViewById(com.mivaro.mobile.paysdk.pay.R.id.sheet_pay_init_tips);
            this.logoLayout = (LinearLayout) findViewById(com.mivaro.mobile.paysdk.pay.R.id.pay_loading_logo);
            IndicatorConfig indicatorConfig = new IndicatorConfig();
            // 6 dp becomes 18 px at density 3.0.
            indicatorConfig.setSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6.0f, CashierApplication.getInstance().getResources().getDisplayMetrics()));
            this.loadingIndicator.setIndicatorConfig(indicatorConfig);
            Drawable drawable;
            if (this.intentBundle.containsKey("orderInfo")) {
                if (PayUtils.isOnePayOrder(this.intentBundle.getString("orderInfo"))) {
                    drawable = getResources().getDrawable(com.mivaro.mobile.paysdk.pay.R.drawable.sheet_pay_tv_onepay);
                    this.tipsView.setText(SecurityConfig.getOnePayTips());
                    // The second slot of setCompoundDrawablesWithIntrinsicBounds is the top, so
                    // the icon sits above the tip text.
                    this.tipsView.setCompoundDrawablesWithIntrinsicBounds((Drawable) null, drawable, (Drawable) null, (Drawable) null);
                    return;
                }
                drawable = getResources().getDrawable(com.mivaro.mobile.paysdk.pay.R.drawable.sheet_pay_tv);
                this.tipsView.setText(SecurityConfig.getPayTips());
                this.tipsView.setCompoundDrawablesWithIntrinsicBounds((Drawable) null, drawable, (Drawable) null, (Drawable) null);
                return;
            }
            drawable = getResources().getDrawable(com.mivaro.mobile.paysdk.pay.R.drawable.sheet_pay_tv);
            this.tipsView.setText(SecurityConfig.getPayTips());
            this.tipsView.setCompoundDrawablesWithIntrinsicBounds((Drawable) null, drawable, (Drawable) null, (Drawable) null);
        }
    }

    /**
     * isForbid true means the permission is already held, so confirm calls back instead of asking
     * the system. Both buttons store their choice before acting, so checkPhonePermission takes a
     * different branch the next time.
     */
    private void showPermissionDialog(final boolean isForbid, final PermissionCallback permissionCallback) {
        if (!PatchProxy.proxy(new Object[]{new Byte(isForbid ? (byte) 1 : (byte) 0), permissionCallback}, this, changeRedirect, false, 27180, new Class[]{Boolean.TYPE, PermissionCallback.class}, Void.TYPE).isSupported) {
            // The exposure is tracked each time the dialog is built, repeat shows included.
            StatisticsUtils.trackExposure(permissionDialogTrackMap());
            Bundle dialogBundle = new Bundle();
            DialogHelper.setLeftButtonTextRes(dialogBundle, com.mivaro.mobile.paysdk.pay.R.string.paysdk_cancel);
            DialogHelper.setConfirmText(dialogBundle, com.mivaro.mobile.paysdk.pay.R.string.paysdk_confrim);
            DialogHelper.setLeftButtonListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeRedirect;

                @Override
                public void onClick(View v) {
                    if (!PatchProxy.proxy(new Object[]{v}, this, changeRedirect, false, 27199, new Class[]{View.class}, Void.TYPE).isSupported) {
                        StatisticsUtils.trackClick(PaySdkPrepareActivity.this.permissionCancelTrackMap());
                        DialogHelper.dismiss();
                        // A stored cancel makes later checks pass straight through without the
                        // dialog.
                        PrefUtils.putBoolean(CashierApplication.getInstance(), "businessPermissionCancelSwitch", true);
                        PaySdkPrepareActivity.this.logoLayout.setVisibility(View.VISIBLE);
                        if (permissionCallback != null) {
                            permissionCallback.onComplete();
                        }
                    }
                }
            });
            DialogHelper.setRightButtonListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeRedirect;

                @Override
                public void onClick(View v) {
                    if (!PatchProxy.proxy(new Object[]{v}, this, changeRedirect, false, 27200, new Class[]{View.class}, Void.TYPE).isSupported) {
                        StatisticsUtils.trackClick(PaySdkPrepareActivity.this.permissionConfirmTrackMap());
                        DialogHelper.dismiss();
                        // A stored confirm makes later checks skip the dialog. Without the
                        // permission they go to the system request; with it they pass.
                        PrefUtils.putBoolean(CashierApplication.getInstance(), "businessPermissionSwitch", true);
                        if (isForbid) {
                            PaySdkPrepareActivity.this.logoLayout.setVisibility(View.VISIBLE);
                            if (permissionCallback != null) {
                                permissionCallback.onComplete();
                                return;
                            }
                            return;
                        }
                        // No callback is made here; the outcome arrives in
                        // onRequestPermissionsResult under request code 1.
                        ActivityCompat.requestPermissions(PaySdkPrepareActivity.this, new String[]{"android.permission.READ_PHONE_STATE"}, 1);
                    }
                }
            });
            View view = getLayoutInflater().inflate(com.mivaro.mobile.paysdk.pay.R.layout.paysdk_dialog_authority, null);
            TextView dialogTitle = (TextView) view.findViewById(com.mivaro.mobile.paysdk.pay.R.id.paysdk_dialog_authority_title);
            TextView dialogSubTitle = (TextView) view.findViewById(com.mivaro.mobile.paysdk.pay.R.id.paysdk_dialog_authority_subtitle);
            TextView dialogDesc = (TextView) view.findViewById(com.mivaro.mobile.paysdk.pay.R.id.paysdk_dialog_authority_desc);
            // Remote texts override the layout's defaults one field at a time. A null map or an
            // empty value keeps the default.
            if (SecurityConfig.getAuthorityDialogTexts() != null) {
                String title = (String) SecurityConfig.getAuthorityDialogTexts().get("title");
                String subtitle = (String) SecurityConfig.getAuthorityDialogTexts().get("subTitle");
                String desc = (String) SecurityConfig.getAuthorityDialogTexts().get("desc");
                if (!TextUtils.isEmpty(title)) {
                    dialogTitle.setText(title);
                }
                if (!TextUtils.isEmpty(subtitle)) {
                    dialogSubTitle.setText(subtitle);
                }
                if (!TextUtils.isEmpty(desc)) {
                    dialogDesc.setText(desc);
                }
            }
            DialogHelper.setCustomView(view);
            DialogHelper.show(getSupportFragmentManager(), dialogBundle);
        }
    }

    /**
     * Builds a new map on each call with fixed pageid, modid and eleid values for the dialog
     * exposure.
     */
    private Map<String, String> permissionDialogTrackMap() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeRedirect, false, 27181, new Class[0], Map.class);
        if (proxyResult.isSupported) {
            return (Map) proxyResult.result;
        }
        Map<String, String> trackMap = new HashMap<>();
        trackMap.put("pageid", "JR010101004100090001");
        trackMap.put("modid", "div20191211161456534");
        trackMap.put("eleid", "pit20191211161624123");
        return trackMap;
    }

    /**
     * Holds the same three entries as the exposure map.
     */
    private Map<String, String> permissionConfirmTrackMap() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeRedirect, false, 27182, new Class[0], Map.class);
        if (proxyResult.isSupported) {
            return (Map) proxyResult.result;
        }
        Map<String, String> trackMap = new HashMap<>();
        trackMap.put("pageid", "JR010101004100090001");
        trackMap.put("modid", "div20191211161456534");
        trackMap.put("eleid", "pit20191211161624123");
        return trackMap;
    }

    /**
     * Shares pageid and modid with the other two maps; only eleid differs.
     */
    private Map<String, String> permissionCancelTrackMap() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeRedirect, false, 27183, new Class[0], Map.class);
        if (proxyResult.isSupported) {
            return (Map) proxyResult.result;
        }
        Map<String, String> trackMap = new HashMap<>();
        trackMap.put("pageid", "JR010101004100090001");
        trackMap.put("modid", "div20191211161456534");
        trackMap.put("eleid", "pit20191211161610272");
        return trackMap;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Copies only these eight known keys. Any other launch extra is lost after recreation,
        // because onCreate then uses this state in place of the extras.
        if (!PatchProxy.proxy(new Object[]{outState}, this, changeRedirect, false, 27184, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            super.onSaveInstanceState(outState);
            // Null only when onCreate found no bundle; then nothing beyond the base state is
            // saved.
            if (this.intentBundle != null) {
                if (this.intentBundle.containsKey("appId")) {
                    outState.putString("appId", this.intentBundle.getString("appId"));
                }
                if (this.intentBundle.containsKey("moduleName")) {
                    outState.putString("moduleName", this.intentBundle.getString("moduleName"));
                }
                if (this.intentBundle.containsKey("merchantOrderIds")) {
                    // merchantOrderIds is the one array value, so it is copied with the array
                    // accessors.
                    outState.putStringArray("merchantOrderIds", this.intentBundle.getStringArray("merchantOrderIds"));
                }
                if (this.intentBundle.containsKey("payOrderId")) {
                    outState.putString("payOrderId", this.intentBundle.getString("payOrderId"));
                }
                if (this.intentBundle.containsKey("businessType")) {
                    outState.putString("businessType", this.intentBundle.getString("businessType"));
                }
                if (this.intentBundle.containsKey("orderInfo")) {
                    outState.putString("orderInfo", this.intentBundle.getString("orderInfo"));
                }
                if (this.intentBundle.containsKey("AccountType")) {
                    outState.putString("AccountType", this.intentBundle.getString("AccountType"));
                }
                if (this.intentBundle.containsKey("order_two_pairs")) {
                    outState.putString("order_two_pairs", this.intentBundle.getString("order_two_pairs"));
                }
            }
        }
    }

    @Override
    public void addFragment(Fragment fragment, String tag, boolean stack) {
        if (!PatchProxy.proxy(new Object[]{fragment, tag, new Byte(stack ? (byte) 1 : (byte) 0)}, this, changeRedirect, false, 27185, new Class[]{Fragment.class, String.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            // Adds the fragment into layout_frament through the inherited mFragmentManager.
            FragmentTransaction trans = this.mFragmentManager.beginTransaction();
            trans.add(com.mivaro.mobile.paysdk.pay.R.id.layout_frament, fragment, tag);
            if (stack) {
                // With stack true, a back press removes the fragment instead of leaving the
                // screen.
                trans.addToBackStack(null);
            }
            // commitAllowingStateLoss lets this run after onSaveInstanceState, but the addition
            // may then be lost if the activity is restored.
            trans.commitAllowingStateLoss();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (!PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeRedirect, false, 27186, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            // Only a cancel on request 1 is passed through untouched. resultCode 1 reloads pay
            // data. Any other code ends with ABORT, including RESULT_OK (-1) or a cancel on
            // another request. Example: requestCode 2 with resultCode 0 reports ABORT.
            if (requestCode == 1 && resultCode == RESULT_CANCELED) {
                super.onActivityResult(requestCode, resultCode, data);
            } else if (resultCode == 1) {
                loadPayData();
                super.onActivityResult(requestCode, resultCode, data);
            } else {
                PayResultUtils.notifyResult(SNPay.SDKResult.ABORT);
                super.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (!PatchProxy.proxy(new Object[]{new Integer(requestCode), permissions, grantResults}, this, changeRedirect, false, 27187, new Class[]{Integer.TYPE, String[].class, int[].class}, Void.TYPE).isSupported) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            // Code 1 is the only permission request code this class uses.
            if (requestCode == 1) {
                // Granted means exactly one result equal to PERMISSION_GRANTED. An empty array
                // from an interrupted request counts as denied.
                if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    this.logoLayout.setVisibility(View.VISIBLE);
                    onPermissionDecided(false);
                    return;
                }
                // A denial sets the forbid flag, so later checks skip the system request. The logo
                // is shown in both outcomes.
                PayKernelApplication.setForbidFlag(true);
                this.logoLayout.setVisibility(View.VISIBLE);
                onPermissionDecided(true);
            }
        }
    }

    /**
     * Returns true only when the change-password flag is exactly "0"; the guide then takes over
     * and the caller should stop. A null response, missing info, an empty flag or any other value
     * such as "1" returns false and leaves the flow to the caller.
     */
    public boolean handleChangePwd(CashierResponseInfoBean response) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{response}, this, changeRedirect, false, 27188, new Class[]{CashierResponseInfoBean.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        if (response == null || response.getChangePwdInfo() == null || TextUtils.isEmpty(response.getChangePwdInfo().getIfChangePwd()) || !"0".equals(response.getChangePwdInfo().getIfChangePwd())) {
            return false;
        }
        Bundle bundle = new Bundle();
        // The guide receives only the operation token from the response.
        bundle.putString("operationTokenNo", response.getOperationTokenNo());
        PayPwdChangeGuideManager.getInstance().start(this, bundle, new PayPwdChangeGuideManager.ResultListener() {
            public static ChangeQuickRedirect changeRedirect;

            @Override
            public void onResult(KernelConfig.SDKResult sdkResult) {
                if (!PatchProxy.proxy(new Object[]{sdkResult}, this, changeRedirect, false, 27201, new Class[]{KernelConfig.SDKResult.class}, Void.TYPE).isSupported) {
                    // Success and failure both rebuild the cashier through restartCashier, and
                    // abort ends the pay with ABORT. Any other result does nothing.
                    if (KernelConfig.SDKResult.SUCCESS.equals(sdkResult)) {
                        StatisticsUtils.trackEvent("\u98ce\u63a7\u6539\u5bc6\u6210\u529f\u91cd\u542f\u6e32\u67d3\u6536\u94f6\u53f0");
                        PaySdkPrepareActivity.this.restartCashier();
                    } else if (KernelConfig.SDKResult.FAILURE.equals(sdkResult)) {
                        StatisticsUtils.trackEvent("\u98ce\u63a7\u6539\u5bc6\u5931\u8d25\u91cd\u542f\u6e32\u67d3\u6536\u94f6\u53f0");
                        PaySdkPrepareActivity.this.restartCashier();
                    } else if (KernelConfig.SDKResult.ABORT.equals(sdkResult)) {
                        PayResultUtils.notifyResult(SNPay.SDKResult.ABORT);
                    }
                }
            }
        });
        return true;
    }

    /**
     * Expects a non-null response. Returns true when the scene was handled here, and false for a
     * missing or unknown scene so the caller renders the cashier. Example: scene "5" returns
     * false, while scene "2" with no single-click result returns true even though nothing is
     * shown.
     */
    public boolean handlePayResultScene(CashierResponseInfoBean response) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{response}, this, changeRedirect, false, 27190, new Class[]{CashierResponseInfoBean.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        boolean result = false;
        if (response.getPayResultScene() == null) {
            return false;
        }
        SingleClickPayResult singleClickPayResult = response.getSingleClickPayResult();
        if ("1".equals(response.getPayResultScene())) {
            handlePaySuccess(response);
            return true;
        } else if ("2".equals(response.getPayResultScene())) {
            if (singleClickPayResult == null) {
                return true;
            }
            if (response.getOrderInfo() != null) {
                SNPay.getInstance().setPayOrderId(response.getOrderInfo().getPayOrderId());
            }
            // onSingleClickSecurity is empty here, so scene 2 does nothing unless a subclass
            // overrides it.
            onSingleClickSecurity(singleClickPayResult.getSecurity(), singleClickPayResult.getSingleClickPayLeadInfo());
            return true;
        } else if ("3".equals(response.getPayResultScene())) {
            // Scene 3 without fail info has nothing to show, so the pay ends as ABORT.
            if (singleClickPayResult == null || singleClickPayResult.getCyclePayFailInfo() == null) {
                PayResultUtils.notifyResult(SNPay.SDKResult.ABORT);
            } else {
                showPayFailDialog(singleClickPayResult.getCyclePayFailInfo());
            }
            return true;
        } else if (!"4".equals(response.getPayResultScene())) {
            return result;
        } else {
            // Like scenes 1 and 2, the order id is set only when order info is present.
            if (response.getOrderInfo() != null) {
                SNPay.getInstance().setPayOrderId(response.getOrderInfo().getPayOrderId());
            }
            handleSecurity(response);
            return true;
        }
    }

    /**
     * Reports SUCCESS at once when there is no single-click result. Otherwise handleLeadInfo
     * reports it, after the result dialog when success info exists.
     */
    public void handlePaySuccess(CashierResponseInfoBean response) {
        if (!PatchProxy.proxy(new Object[]{response}, this, changeRedirect, false, 27191, new Class[]{CashierResponseInfoBean.class}, Void.TYPE).isSupported) {
            final SingleClickPayNewLeadInfo leadInfo;
            if (response.getSingleClickPayResult() == null) {
                PayResultUtils.notifyResult(SNPay.SDKResult.SUCCESS);
                return;
            }
            SingleClickPaySuccessInfo successInfo = response.getSingleClickPayResult().getPaySuccessInfo();
            leadInfo = response.getSingleClickPayResult().getSingleClickPayLeadInfo();
            // Only the direct-pay subclass records the success URL and pay order id here.
            if (this instanceof DirectPayPrepareActivity) {
                if (!TextUtils.isEmpty(response.getPaySuccessUrl())) {
                    SNPay.getInstance().setPaySuccessUrl(response.getPaySuccessUrl());
                }
                if (response.getOrderInfo() != null) {
                    SNPay.getInstance().setPayOrderId(response.getOrderInfo().getPayOrderId());
                }
            }
            if (successInfo != null) {
                Bundle bundle = new Bundle();
                bundle.putString("money", successInfo.getPromotionDesc());
                bundle.putString("channel", successInfo.getFinalPayChannel());
                // The lead step runs from the dismiss callback, so it follows the dialog rather
                // than running beside it.
                PayResultDialog.show(getSupportFragmentManager(), bundle, 3000L, new PayResultDialog.DismissCallback() {
                    public static ChangeQuickRedirect changeRedirect;

                    @Override
                    public void onDismiss() {
                        if (!PatchProxy.proxy(new Object[0], this, changeRedirect, false, 27203, new Class[0], Void.TYPE).isSupported) {
                            PaySdkPrepareActivity.this.handleLeadInfo(leadInfo);
                        }
                    }
                });
                return;
            }
            handleLeadInfo(leadInfo);
        }
    }

    /**
     * When lead info exists, the lead flow takes over and SUCCESS is not reported here. Only
     * without lead info is SUCCESS sent.
     */
    private void handleLeadInfo(SingleClickPayNewLeadInfo leadInfo) {
        if (!PatchProxy.proxy(new Object[]{leadInfo}, this, changeRedirect, false, 27192, new Class[]{SingleClickPayNewLeadInfo.class}, Void.TYPE).isSupported) {
            if (leadInfo != null) {
                FastPayLauncher.getInstance().startLeadOnly(this, leadInfo.getLeadType(), leadInfo);
            } else {
                PayResultUtils.notifyResult(SNPay.SDKResult.SUCCESS);
            }
        }
    }

    /**
     * Hook for scene 2, given the security and lead info of the single-click result. It is empty
     * here.
     */
    public void onSingleClickSecurity(SingleClickPaySecurity security, SingleClickPayNewLeadInfo leadInfo) {
    }

    /**
     * From handlePayResultScene this always receives non-null failInfo, because scene 3 checks it
     * first.
     */
    public void showPayFailDialog(SingleClickPayFailInfo failInfo) {
        if (!PatchProxy.proxy(new Object[]{failInfo}, this, changeRedirect, false, 27193, new Class[]{SingleClickPayFailInfo.class}, Void.TYPE).isSupported) {
            CyclePayDialogUtils.show(getSupportFragmentManager(), failInfo);
        }
    }

    /**
     * Security type "1" goes to fingerprint or password and "2" to SMS. Any other type, or a
     * missing result or security, shows nothing, yet scene 4 still returns true.
     */
    private void handleSecurity(CashierResponseInfoBean response) {
        if (!PatchProxy.proxy(new Object[]{response}, this, changeRedirect, false, 27194, new Class[]{CashierResponseInfoBean.class}, Void.TYPE).isSupported) {
            SingleClickPayResult result = response.getSingleClickPayResult();
            if (result != null) {
                SingleClickPaySecurity security = result.getSecurity();
                if (security != null) {
                    if ("1".equals(security.getSecurityType())) {
                        showFingerprintOrPwd(response, security.getOcpayPwd());
                    } else if ("2".equals(security.getSecurityType())) {
                        startSmsCheck(response, security);
                    }
                }
            }
        }
    }

    /**
     * pwdInfo is read without a null check. The fingerprint fragment is used only when the info
     * asks for fingerprint, DeviceUtil.checkStatus(1, token) returns 2 and the server response is
     * non-empty. Every other case opens SingleClickPayEnteryActivity.
     */
    private void showFingerprintOrPwd(CashierResponseInfoBean response, SingleClickPayPwdInfo pwdInfo) {
        if (!PatchProxy.proxy(new Object[]{response, pwdInfo}, this, changeRedirect, false, 27195, new Class[]{CashierResponseInfoBean.class, SingleClickPayPwdInfo.class}, Void.TYPE).isSupported) {
            if (pwdInfo.isFingerprint()) {
                if (DeviceUtil.checkStatus(1, pwdInfo.getFingerPrintToken()) == 2 && !TextUtils.isEmpty(pwdInfo.getIfaaServerResponse())) {
                    SingleClickPayFragment fingerprintPayFragment = new SingleClickPayFragment();
                    Bundle args = new Bundle();
                    args.putParcelable("cashierPrepaResponseInfoBean", response);
                    args.putParcelable("singleClickPayPwdInfo", pwdInfo);
                    // isPreEbuy tells the next screen whether this is the direct-pay subclass.
                    if (this instanceof DirectPayPrepareActivity) {
                        args.putBoolean("isPreEbuy", true);
                    } else {
                        args.putBoolean("isPreEbuy", false);
                    }
                    fingerprintPayFragment.setArguments(args);
                    // The fragment goes on the back stack and this activity stays open beneath it,
                    // unlike the activity paths, which finish it.
                    addFragment(fingerprintPayFragment, SingleClickPayFragment.class.getSimpleName(), true);
                } else {
                    startSingleClickPayActivity(response);
                }
            } else {
                startSingleClickPayActivity(response);
            }
        }
    }

    private void startSingleClickPayActivity(CashierResponseInfoBean response) {
        if (!PatchProxy.proxy(new Object[]{response}, this, changeRedirect, false, 27196, new Class[]{CashierResponseInfoBean.class}, Void.TYPE).isSupported) {
            Intent intent = new Intent(this, SingleClickPayEnteryActivity.class);
            intent.putExtra("cashierBean", response);
            if (this instanceof DirectPayPrepareActivity) {
                intent.putExtra("isPreEbuy", true);
            } else {
                intent.putExtra("isPreEbuy", false);
            }
            startActivity(intent);
            // Finishing hands the flow over, so back from the new activity will not return here.
            finish();
        }
    }

    private void startSmsCheck(CashierResponseInfoBean response, SingleClickPaySecurity security) {
        if (!PatchProxy.proxy(new Object[]{response, security}, this, changeRedirect, false, 27197, new Class[]{CashierResponseInfoBean.class, SingleClickPaySecurity.class}, Void.TYPE).isSupported) {
            Intent intent = new Intent(this, SingleClickPaySmsCheckActivity.class);
            // Only the SMS info is passed, not the whole response or isPreEbuy.
            intent.putExtra("singleClickPaySmsInfo", security.getOcpaySms());
            startActivity(intent);
            finish();
        }
    }

    /**
     * Called from onCreate, and again when a child activity returns resultCode 1.
     */
    public void loadPayData() {
        onPrepare();
    }

    /** The cashier and Penghua screens load their pay data under this name. */
    public void onPrepare() {
    }

    public void onPermissionDecided(boolean isForbid) {
        // A denial stops here; only a grant reaches onPhonePermissionGranted.
        if (!isForbid) {
            onPhonePermissionGranted();
        }
    }

    /** The Penghua screen goes on under this name once the phone-state permission is given. */
    public void onPhonePermissionGranted() {
    }

    /**
     * Reached from the password-change guide on both success and failure.
     */
    public void restartCashier() {
        retryRequest();
    }

    /** The cashier screen asks its cashier again under these names. */
    public void retryRequest() {
        // Every retry passes false as betweenPay.
        requestCashier(false);
    }

    /**
     * Empty here. A screen that supports retry must override it, or restartCashier does nothing.
     */
    public void requestCashier(boolean betweenPay) {
    }

    /**
     * Called when a dialog choice lets the flow go on without a system request: the cancel button,
     * or confirm when the permission is already held.
     */
    protected interface PermissionCallback {
        void onComplete();
    }
}
