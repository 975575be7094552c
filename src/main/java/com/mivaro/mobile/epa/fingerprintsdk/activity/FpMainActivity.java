/*
 * Runs two fingerprint payment flows in one activity, chosen by the int extra "interfaceTypeKey".
 * Type 1 is the open flow, reported through OpenFpPayResult. If no fingerprint is enrolled, it
 * sends the user to system enrollment. Otherwise it runs a risk request, may ask for a payment
 * password, sends an init request that returns a token, opens the fingerprint natively to get a
 * cid, and confirms the cid with the server. Type 2 is the token verify flow: a verify request
 * returns a token for native fingerprint verification. Both flows hand their outcome to listeners
 * held by the FpProxyUtils singleton, through finishWithOpenResult or finishWithVerifyResult, and
 * both close the activity.
 */
package com.mivaro.mobile.epa.fingerprintsdk.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.ifaa.sdk.auth.message.AuthenticatorResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mivaro.mobile.epa.fingerprintsdk.R;
import com.mivaro.mobile.epa.fingerprintsdk.request.OpenFpRequest;
import com.mivaro.mobile.epa.fingerprintsdk.request.FpVerifyRequest;
import com.mivaro.mobile.epa.fingerprintsdk.util.ActivityStateUtils;
import com.mivaro.mobile.epa.fingerprintsdk.util.DeviceIdUtil;
import com.mivaro.mobile.epa.fingerprintsdk.util.FpNativeUtils;
import com.mivaro.mobile.epa.fingerprintsdk.util.FpProxyUtils;
import com.mivaro.mobile.epa.fingerprintsdk.util.HashUtil;
import com.mivaro.mobile.epa.fingerprintsdk.util.ResourceUtil;
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;
import com.mivaro.mobile.epa.fingerprintsdk.view.NormalPwdDialog;
import com.mivaro.mobile.epa.fingerprintsdk.view.SimplePwdDialog;
import com.mivaro.mobile.epa.kits.common.Environment_Config;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.kits.utils.StatusBarUtil;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epaencryption.RSAEncrypt;

import java.net.URLEncoder;
import java.util.Locale;

/**
 * Every method, including those in anonymous listeners, first passes its arguments, a per-method
 * number and its signature to PatchProxy.proxy; when the returned result reports isSupported, the
 * original body is skipped entirely, so a change to a body may not run if a patch covers that
 * method.
 */
public class FpMainActivity extends Activity {
    /**
     * Shared by every PatchProxy.proxy call in this class; inside anonymous listeners the name
     * still resolves to this static field, while the passed `this` is the listener object.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static String logTag = "FpMainActivity";
    /**
     * 0 until onCreate reads the intent; 1 selects the open flow, 2 the token verify flow, and any
     * other value just finishes the activity.
     */
    private int interfaceType;
    /**
     * Compared against the manufacturer string after it has been lower-cased, so the literal must
     * stay lower case.
     */
    private static String xiaomiManufacturer = "xiaomi";
    /**
     * Null until initAuthService runs; submitFpAuth and startServerAuth rebuild it when it is
     * still null, so either can be entered without handleEnrollState having run first.
     */
    private OpenFpRequest authService;
    /**
     * Shared error listener for the risk request, the init request without a password, and the
     * server verify request; it maps service codes to open results and always ends the activity.
     */
    private OpenFpRequest.OpenErrorListener authCallback;
    /**
     * Created only on the type 2 path by initVerifyService, before startTokenVerify uses it.
     */
    private FpVerifyRequest verifyService;
    /**
     * Error listener for the token verify request; it reports through finishWithVerifyResult
     * rather than finishWithOpenResult.
     */
    private FpVerifyRequest.VerifyErrorListener verifyCallback;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 7016, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fp_sdk_activity);
        LogUtils.d(logTag, "onCreate");
        // The transparent status bar, and the navigation bar change below, are applied only from
        // API level 24 upward; older devices keep the layout's default bars.
        if (Build.VERSION.SDK_INT >= 24) {
            StatusBarUtil.setTransparentStatusBar(this);
            // Xiaomi devices also get a transparent navigation bar
            String manufacturer = Build.MANUFACTURER;
            // An empty manufacturer skips the comparison, so the navigation bar keeps its color.
            if (!TextUtils.isEmpty(manufacturer)) {
                // Locale.ROOT keeps the lower-casing independent of the device language, so
                // letters like "I" are never turned into locale-specific forms that would fail the
                // equals check.
                manufacturer = manufacturer.toLowerCase(Locale.ROOT);
                if (xiaomiManufacturer.equals(manufacturer)) {
                    getWindow().setNavigationBarColor(Color.TRANSPARENT);
                }
            }
            LogUtils.d(logTag, "setTransparentStatusBar");
        }
        // Set before the intent is read, so a missing intent or missing extra leaves 0 and leads
        // to finish().
        interfaceType = 0;
        Intent intent = getIntent();
        if (intent != null) {
            interfaceType = intent.getIntExtra("interfaceTypeKey",
                    0);
            // For example, extras {interfaceTypeKey=1, hasEnrolledKey=true} start the open flow,
            // {interfaceTypeKey=2, TokenKey="abc"} start token verification, and
            // {interfaceTypeKey=5} close the activity without calling any listener.
            switch (interfaceType) {
                case 1:
                    boolean hasEnrolled = intent.getBooleanExtra(
                            "hasEnrolledKey", false);
                    handleEnrollState(hasEnrolled);
                    break;
                case 2:
                    String tokenKey = intent.getStringExtra("TokenKey");
                    handleTokenKey(tokenKey);
                    break;
                default:
                    finish();
                    break;
            }

        } else {
            finish();
        }
    }

    /**
     * The lifecycle overrides from here through onRestart add nothing beyond the PatchProxy check
     * before delegating to the framework.
     */
    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7017, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }
        super.onStart();
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7018, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7019, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7020, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
    }

    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7021, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }
        super.onStop();
    }

    @Override
    public void onRestart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7022, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }
        super.onRestart();
    }

    /**
     * Entry of the open flow. It checks enrollment, then runs the risk request whose answer
     * decides whether a payment password dialog is shown before submitFpAuth.
     */
    private void handleEnrollState(boolean hasEnrolled) {
        if (PatchProxy.proxy(new Object[]{new Byte(hasEnrolled ? (byte) 1 : (byte) 0)}, this,
                changeQuickRedirect, false, 7023, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Without enrolled fingerprints the system enrollment screen is opened and this method
        // returns without finishing the activity or calling any result listener.
        if (!hasEnrolled) {
            //goto system set
            FpProxyUtils.getInstance().startSystemEnrollManger();
            return;
        }
        // authService and authCallback must exist before sendRiskRequest, because both are read in
        // the next statements.
        initAuthService();
        // The progress dialog is shown here and is not dismissed in this class; the password
        // dialogs or the final finish() cover it.
        ProgressViewDialog.getInstance().showProgressDialog(this);
        authService.sendRiskRequest(FpProxyUtils.getInstance().getIfaaVersion(), new OpenFpRequest
                .RiskCallback() {
            @Override
            public void onRiskResult(boolean needSpwd, String spwdType) {
                if (PatchProxy.proxy(new Object[]{new Byte(needSpwd ? (byte) 1 : (byte) 0),
                        spwdType}, this, changeQuickRedirect, false, 7036, new Class[]{Boolean
                        .TYPE, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Risk results may arrive after the activity has started finishing; in that case
                // nothing is shown and no result is reported.
                if (ActivityStateUtils.isActivityUnavailable(FpMainActivity.this)) {
                    return;
                }
                // needSpwd with "00" shows the simple dialog and with "01" the normal dialog;
                // needSpwd with any other type, for example "02" or null, ends the flow with FAIL.
                if (needSpwd) {
                    if ("00".equals(spwdType)) {
                        showSimplePwdDialog();
                    } else if ("01".equals(spwdType)) {
                        showNormalPwdDialog();
                    } else {
                        finishWithOpenResult(FpProxyUtils.OpenFpPayResult.FAIL,
                                "needSpwd but no spwdType");
                    }
                } else {
                    // With no password needed, the type "-1" is passed, so submitFpAuth sends the
                    // empty string unchanged and uses the shared authCallback.
                    submitFpAuth(needSpwd, "", "-1");
                }

            }
        }, authCallback);
    }

    /**
     * Creates a fresh request object and error listener each time it runs, replacing any earlier
     * pair.
     */
    private void initAuthService() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7024, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }
        authService = new OpenFpRequest();
        authCallback = new OpenFpRequest.OpenErrorListener() {
            @Override
            public void onNetworkError(String errorMsg) {
                if (PatchProxy.proxy(new Object[]{errorMsg}, this, changeQuickRedirect, false,
                        7061, new Class[]{String.class}, Void.TYPE).isSupported) {
                    return;
                }
                finishWithOpenResult(FpProxyUtils.OpenFpPayResult.FAIL, errorMsg);
            }

            @Override
            public void onServiceError(String code, String errorMsg) {
                if (PatchProxy.proxy(new Object[]{code, errorMsg}, this, changeQuickRedirect, false, 7062, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                // An empty message, or the literal text "null", is replaced by the default server
                // error string, so callers never receive an empty tip from this listener.
                if (TextUtils.isEmpty(errorMsg) || "null".equals(errorMsg)) {
                    errorMsg = ResourceUtil.getString(R.string.fp_server_error_default);
                }
                // "5015" maps to NEED_LOGON, "FP02" maps to SUCCESS even though it arrives as a
                // service error, and every other code maps to FAIL; for example code "FP02" with
                // message "" reports SUCCESS with the default server error text.
                if ("5015".equals(code)) {
                    finishWithOpenResult(FpProxyUtils.OpenFpPayResult.NEED_LOGON, errorMsg);
                } else if ("FP02".equals(code)) {
                    finishWithOpenResult(FpProxyUtils.OpenFpPayResult.SUCCESS, errorMsg);
                } else {
                    finishWithOpenResult(FpProxyUtils.OpenFpPayResult.FAIL, errorMsg);
                }
            }

            @Override
            public void onPasswordRequired(String errorMsg) {
            }
        };
    }

    /**
     * Shows the simple password dialog singleton. Closing it cancels the flow, entering a password
     * submits it with type "00", and the forget action goes to the find password path. The dialog
     * stays visible until the init request succeeds.
     */
    private void showSimplePwdDialog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7025, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }
        SimplePwdDialog.getInstance().show(getFragmentManager(), new SimplePwdDialog.OnCloseListener() {
            @Override
            public void onClose() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7037, new
                        Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // Closing the dialog ends the open flow with CANCEL and this fixed tip text.
                finishWithOpenResult(FpProxyUtils.OpenFpPayResult.CANCEL, "close simple pwd " +
                        "verify");
            }
        }, new SimplePwdDialog.OnPwdInputListener() {
            @Override
            public void onPwdInput(String pwd) {
                if (PatchProxy.proxy(new Object[]{pwd}, this, changeQuickRedirect, false, 7038,
                        new Class[]{String.class}, Void.TYPE).isSupported) {
                    return;
                }
                submitFpAuth(true, pwd, "00");
            }
        }, new SimplePwdDialog.OnForgetPwdListener() {
            @Override
            public void onForgetPwd() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7039, new
                        Class[0], Void.TYPE).isSupported) {
                    return;
                }
                openFindPayPwd();

            }
        });
    }

    /**
     * Same wiring as showSimplePwdDialog but with the normal password dialog singleton and type
     * "01", which selects a different encryption step in submitFpAuth.
     */
    private void showNormalPwdDialog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7026, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }
        NormalPwdDialog.getInstance().show(getFragmentManager(), new NormalPwdDialog.OnCloseListener() {
            @Override
            public void onClose() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7040, new
                        Class[0], Void.TYPE).isSupported) {
                    return;
                }
                finishWithOpenResult(FpProxyUtils.OpenFpPayResult.CANCEL, "close normal pwd " +
                        "verify");
            }
        }, new NormalPwdDialog.OnPwdInputListener() {

            @Override
            public void onPwdInput(String pwd) {
                if (PatchProxy.proxy(new Object[]{pwd}, this, changeQuickRedirect, false, 7041,
                        new Class[]{String.class}, Void.TYPE).isSupported) {
                    return;
                }
                submitFpAuth(true, pwd, "01");
            }
        }, new NormalPwdDialog.OnForgetPwdListener() {
            @Override
            public void onForgetPwd() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7042, new
                        Class[0], Void.TYPE).isSupported) {
                    return;
                }
                openFindPayPwd();
            }
        });
    }

    /**
     * Depends on the source type reported by DeviceIdUtil. When it equals SDK_ANDROID, the native
     * find password screen is opened and this activity stays open. Otherwise the listener receives
     * FIND_PAY_PWD with an empty tip and the activity finishes.
     */
    private void openFindPayPwd() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7027, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }
        if (FpProxyUtils.SourceType.SDK_ANDROID.getResult().equals(DeviceIdUtil.getSourceType())) {
            FpNativeUtils.gotoFindPayPwd(this);
        } else {
            // The listener is called before finish() here, the reverse of the order used in
            // finishWithOpenResult.
            FpProxyUtils.OpenFpPayListener callBack = FpProxyUtils.getInstance()
                    .getOpenFpPayLintener();
            if (callBack != null) {
                callBack.callBack(FpProxyUtils.OpenFpPayResult.FIND_PAY_PWD, "");
            }
            finish();
        }
    }

    /**
     * Sends the open init request. needSpwd decides both the error listener and how inputPwd is
     * encrypted; spwdType is sent as given and later selects which dialog to dismiss.
     */
    private void submitFpAuth(boolean needSpwd, final String inputPwd, final String spwdType) {
        if (PatchProxy.proxy(new Object[]{new Byte(needSpwd ? (byte) 1 : (byte) 0), inputPwd,
                spwdType}, this, changeQuickRedirect, false, 7028, new Class[]{Boolean.TYPE,
                String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Guards callers that reach this method from a dialog listener when authService has not
        // yet been built.
        if (authService == null) {
            initAuthService();
        }
        FpProxyUtils apiInstance = FpProxyUtils.getInstance();
        OpenFpRequest.OpenErrorListener encryptCallback;
        String encryptPwd;
        // Only the no-password branch shows the progress dialog, since in the password branch the
        // password dialog is still on screen.
        if (!needSpwd) {
            ProgressViewDialog.getInstance().showProgressDialog(this);
            encryptCallback = authCallback;
            encryptPwd = inputPwd;
        } else {
            // Built per submission because it captures spwdType; it maps codes like authCallback
            // but also handles onPasswordRequired, so a wrong password keeps the dialog open for
            // another try instead of ending the flow.
            encryptCallback = new OpenFpRequest.OpenErrorListener() {
                @Override
                public void onNetworkError(String errorMsg) {
                    if (PatchProxy.proxy(new Object[]{errorMsg}, this, changeQuickRedirect,
                            false, 7043, new Class[]{String.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    finishWithOpenResult(FpProxyUtils.OpenFpPayResult.FAIL, errorMsg);
                }

                @Override
                public void onServiceError(String code, String errorMsg) {
                    if (PatchProxy.proxy(new Object[]{code, errorMsg}, this, changeQuickRedirect,
                            false, 7044, new Class[]{String.class, String.class}, Void.TYPE)
                            .isSupported) {
                        return;
                    }
                    if (TextUtils.isEmpty(errorMsg) || "null".equals(errorMsg)) {
                        errorMsg = ResourceUtil.getString(R.string.fp_server_error_default);
                    }
                    if ("5015".equals(code)) {
                        finishWithOpenResult(FpProxyUtils.OpenFpPayResult.NEED_LOGON,
                                errorMsg);
                    } else if ("FP02".equals(code)) {
                        finishWithOpenResult(FpProxyUtils.OpenFpPayResult.SUCCESS, errorMsg);
                    } else {
                        finishWithOpenResult(FpProxyUtils.OpenFpPayResult.FAIL, errorMsg);
                    }
                }

                @Override
                public void onPasswordRequired(String errorMsg) {
                    if (PatchProxy.proxy(new Object[]{errorMsg}, this, changeQuickRedirect, false
                            , 7045, new Class[]{String.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    if (ActivityStateUtils.isActivityUnavailable(FpMainActivity.this)) {
                        return;
                    }
                    // Clears the dialog matching the type that was submitted; any other type
                    // clears nothing.
                    if ("00".equals(spwdType)) {
                        SimplePwdDialog.getInstance().clearInput();
                    } else if ("01".equals(spwdType)) {
                        NormalPwdDialog.getInstance().clearInput();
                    }
                    // An empty server message falls back to the resource prompt asking the user to
                    // enter the password again.
                    if (TextUtils.isEmpty(errorMsg)) {
                        ToastUtil.showMessage(FpMainActivity.this, R.string
                                .fp_verify_resume_input_pwd);
                    } else {
                        ToastUtil.showMessage(FpMainActivity.this, errorMsg);
                    }
                }
            };
            // Any exception while hashing, URL-encoding or encrypting ends the flow with FAIL
            // before any request is sent.
            try {
                if ("00".equals(spwdType)) {
                    // Type "00": the HashUtil digest of the password is lower-cased, URL-encoded
                    // as UTF-8, then RSA-encrypted with the public key chosen by the isPrd flag.
                    String md5 = HashUtil.hash(inputPwd).toLowerCase();
                    encryptPwd = RSAEncrypt.encryptByFTISPublicKey(URLEncoder.encode(md5,
                            "UTF-8"), Environment_Config.getInstance().isPrd);
                } else if ("01".equals(spwdType)) {
                    // Type "01": the raw password is URL-encoded as UTF-8 and RSA-encrypted, with
                    // no hashing step.
                    encryptPwd = RSAEncrypt.encryptByFTISPublicKey(URLEncoder.encode(inputPwd,
                            "UTF-8"), Environment_Config.getInstance().isPrd);
                } else {
                    // Any other type sends the input unchanged; the dialogs in this class only
                    // submit "00" or "01".
                    encryptPwd = inputPwd;
                }
            } catch (Exception e) {
                finishWithOpenResult(FpProxyUtils.OpenFpPayResult.FAIL, "RSA encrypt " +
                        "Exception");
                return;
            }
        }
        // getFpAuthDate is passed null on the open path, unlike startTokenVerify, which passes the
        // intent's token.
        authService.sendOpenInitRequest(apiInstance.getFpAuthDate(null), apiInstance.getFpAuthType(),
                apiInstance.getIfaaVersion(), encryptPwd, spwdType, new OpenFpRequest.InitCallback() {
            @Override
            public void onInitialized(String tcToken) {
                if (PatchProxy.proxy(new Object[]{tcToken}, this, changeQuickRedirect, false, 7046,
                        new Class[]{String.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (ActivityStateUtils.isActivityUnavailable(FpMainActivity.this)) {
                    return;
                }
                // The password dialog is dismissed only once the server has returned a token, so a
                // failed or retried submission keeps it on screen.
                if (needSpwd) {
                    if ("00".equals(spwdType)) {
                        SimplePwdDialog.getInstance().dismissDialog();
                    } else if ("01".equals(spwdType)) {
                        NormalPwdDialog.getInstance().dismissDialog();
                    }
                }
                startNativeVerify(tcToken);
            }
        }, encryptCallback);
    }

    /**
     * Opens the fingerprint natively with the server token. A non-empty cid continues to
     * startServerAuth, a cancel reports CANCEL, and any error reports FAIL or RESULT_SYSTEMBLOCK.
     */
    private void startNativeVerify(String tcToken) {
        if (PatchProxy.proxy(new Object[]{tcToken}, this, changeQuickRedirect, false, 7029, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // An empty or null token ends the flow with FAIL and the default server error text,
        // without calling the native layer.
        if (TextUtils.isEmpty(tcToken)) {
            finishWithOpenResult(FpProxyUtils.OpenFpPayResult.FAIL, ResourceUtil.getString(R.string.fp_server_error_default));
            return;
        }
        FpNativeUtils.openFpNative(this, tcToken, new FpNativeUtils
                .OpenNativeCallback() {
            @Override
            public void onSuccess(String cid) {
                if (PatchProxy.proxy(new Object[]{cid}, this, changeQuickRedirect,
                        false, 7047, new Class[]{String.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (ActivityStateUtils.isActivityUnavailable(FpMainActivity.this)) {
                    return;
                }
                // A native success without a cid is treated as a failure, using the verify error
                // text rather than the server error text.
                if (TextUtils.isEmpty(cid)) {
                    finishWithOpenResult(FpProxyUtils.OpenFpPayResult.FAIL, ResourceUtil.getString(R.string.fp_verify_error_default));
                    return;
                }
                startServerAuth(cid);
            }

            @Override
            public void onCancel() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect,
                        false, 7048, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // The cancel result carries an empty tip.
                finishWithOpenResult(FpProxyUtils.OpenFpPayResult.CANCEL, "");

            }

            @Override
            public void onError(final String errorMsg) {
                if (PatchProxy.proxy(new Object[]{errorMsg}, this, changeQuickRedirect, false,
                        7049, new Class[]{String.class}, Void.TYPE).isSupported) {
                    return;
                }
                LogUtils.d(logTag, "openVerifyNative:" + errorMsg);
                // The outcome is posted to the UI thread with runOnUiThread before finishing.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7050, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        // code 129 is reported as a system block
                        if (AuthenticatorResponse.toString(129).equals(errorMsg)) {
                            finishWithOpenResult(FpProxyUtils.OpenFpPayResult
                                    .RESULT_SYSTEMBLOCK, ResourceUtil.getString(R.string.fp_verify_error_default));
                        } else {
                            // Any other error text, including null, reports FAIL with the same
                            // default message, so the result enum is the only way to tell the two
                            // cases apart.
                            finishWithOpenResult(FpProxyUtils.OpenFpPayResult.FAIL, ResourceUtil.getString(R
                                    .string.fp_verify_error_default));
                        }
                    }
                });


            }
        });
    }

    /**
     * Last step of the open flow: it sends the native cid to the server, and only onVerified
     * reports SUCCESS.
     */
    private void startServerAuth(String cid) {
        if (PatchProxy.proxy(new Object[]{cid}, this, changeQuickRedirect, false, 7030, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (authService == null) {
            initAuthService();
        }
        // The progress dialog is posted to the UI thread; the request below is sent without
        // waiting for that runnable to run.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7051, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                ProgressViewDialog.getInstance().showProgressDialog(FpMainActivity.this);
            }
        });
        FpProxyUtils apiInstance = FpProxyUtils.getInstance();
        // Errors from this request go through the shared authCallback, so "FP02" here also ends as
        // SUCCESS.
        authService.sendOpenVerifyRequest(cid, apiInstance.getFpAuthDate(null), apiInstance
                .getFpAuthType(), apiInstance.getIfaaVersion(), apiInstance.getOutBizNo(), new OpenFpRequest
                .VerifyCallback() {
            @Override
            public void onVerified() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7052, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                finishWithOpenResult(FpProxyUtils.OpenFpPayResult.SUCCESS, "");
            }
        }, authCallback);
    }

    /**
     * Single exit of the open flow. It reads the listener from FpProxyUtils, requests finish(),
     * then calls the listener if one is set; with no listener the activity still closes and the
     * result is dropped.
     */
    private void finishWithOpenResult(FpProxyUtils.OpenFpPayResult openFpPayResult, String
            tips) {

        if (PatchProxy.proxy(new Object[]{openFpPayResult, tips}, this, changeQuickRedirect,
                false, 7031, new Class[]{FpProxyUtils.OpenFpPayResult.class, String.class},
                Void.TYPE).isSupported) {
            return;
        }
        FpProxyUtils.OpenFpPayListener openFpPayListener = FpProxyUtils.
                getInstance().getOpenFpPayLintener();
        finish();
        if (openFpPayListener != null) {
            openFpPayListener.callBack(openFpPayResult, tips);
        }
    }


    /**
     * Entry of the token verify flow. An empty or null token closes the activity without calling
     * the verify listener.
     */
    private void handleTokenKey(String tokenKey) {
        if (PatchProxy.proxy(new Object[]{tokenKey}, this, changeQuickRedirect, false, 7032, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (TextUtils.isEmpty(tokenKey)) {
            finish();
            return;
        }
        initVerifyService();
        startTokenVerify(tokenKey);
    }

    /**
     * The service error mapping here is narrower than the open path: "5015" gives NEED_LOGON and
     * every other code FAIL. The message is passed as the description as it is, with no
     * default-text substitution.
     */
    private void initVerifyService() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7033, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        verifyService = new FpVerifyRequest();
        verifyCallback = new FpVerifyRequest.VerifyErrorListener() {
            @Override
            public void onNetworkError(String msg) {
                if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 7053, new Class[]{String.class}, Void.TYPE).isSupported) {
                    return;
                }
                finishWithVerifyResult(FpProxyUtils.VerifyFpPayResult.FAIL, "", msg);

            }

            @Override
            public void onServiceError(String code, String msg) {
                if (PatchProxy.proxy(new Object[]{code, msg}, this, changeQuickRedirect, false, 7054, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                if ("5015".equals(code)) {
                    finishWithVerifyResult(FpProxyUtils.VerifyFpPayResult.NEED_LOGON, "", msg);
                } else {
                    finishWithVerifyResult(FpProxyUtils.VerifyFpPayResult.FAIL, "", msg);
                }
            }

        };
    }

    /**
     * Sends the verify request with auth data built from the token. A token from the server is
     * then checked natively, and each native outcome maps to one VerifyFpPayResult.
     */
    private void startTokenVerify(String tokenKey) {
        if (PatchProxy.proxy(new Object[]{tokenKey}, this, changeQuickRedirect, false, 7034, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        ProgressViewDialog.getInstance().showProgressDialog(this);
        FpProxyUtils apiInstance = FpProxyUtils.getInstance();
        verifyService.sendVerifyRequest(apiInstance.getFpAuthDate(tokenKey), apiInstance.getFpAuthType(),
                apiInstance.getIfaaVersion(), new FpVerifyRequest.VerifyInitListener() {
                    @Override
                    public void onInitialized(String tcToken) {
                        if (PatchProxy.proxy(new Object[]{tcToken}, this, changeQuickRedirect, false, 7055, new Class[]{String.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        if (ActivityStateUtils.isActivityUnavailable(FpMainActivity.this)) {
                            return;
                        }
                        // A missing token from the server ends with FAIL and both strings empty.
                        if (TextUtils.isEmpty(tcToken)) {
                            finishWithVerifyResult(FpProxyUtils.VerifyFpPayResult.FAIL, "", "");
                            return;
                        }
                        FpNativeUtils.verifyFpNative(
                                FpMainActivity.this, tcToken, new FpNativeUtils.VerifyNativeCallback() {
                                    @Override
                                    public void onSuccess(String data) {
                                        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 7056, new Class[]{String.class}, Void.TYPE).isSupported) {
                                            return;
                                        }
                                        // On success the native data is returned as the summary,
                                        // with an empty description.
                                        finishWithVerifyResult(FpProxyUtils.VerifyFpPayResult.SUCCESS, data, "");
                                    }

                                    @Override
                                    public void onGotoPwdPay() {
                                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7057, new Class[0], Void.TYPE).isSupported) {
                                            return;
                                        }
                                        // GOTO_PWD_PAY is reported when the native layer asks for
                                        // password payment instead.
                                        finishWithVerifyResult(FpProxyUtils.VerifyFpPayResult
                                                .GOTO_PWD_PAY, "", "");
                                    }

                                    @Override
                                    public void onCancel() {
                                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7058, new Class[0], Void.TYPE).isSupported) {
                                            return;
                                        }
                                        finishWithVerifyResult(FpProxyUtils.VerifyFpPayResult
                                                .CANCEL, "", "");
                                    }

                                    @Override
                                    public void onError(String code) {
                                        if (PatchProxy.proxy(new Object[]{code}, this, changeQuickRedirect, false, 7059, new Class[]{String.class}, Void.TYPE).isSupported) {
                                            return;
                                        }
                                        // code 103 is reported as a fingerprint mismatch
                                        if (AuthenticatorResponse.toString(103).equals(code)) {
                                            finishWithVerifyResult(
                                                    FpProxyUtils.VerifyFpPayResult.RESULT_NO_MATCH, "", "");
                                        } else {
                                            // Other native error codes are returned as the
                                            // description of a FAIL result.
                                            finishWithVerifyResult(
                                                    FpProxyUtils.VerifyFpPayResult
                                                            .FAIL, "", code);
                                        }
                                    }

                                }
                        );
                    }

                }, verifyCallback
        );

    }

    /**
     * Single exit of the verify flow. It posts to the UI thread, then calls finish() and the
     * verify listener in that order, so the listener always runs on the UI thread whichever thread
     * reported the result.
     */
    private void finishWithVerifyResult(FpProxyUtils.VerifyFpPayResult result, String summary,
                                        String description) {
        if (PatchProxy.proxy(new Object[]{result, summary, description}, this,
                changeQuickRedirect, false, 7035, new Class[]{FpProxyUtils.VerifyFpPayResult
                        .class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7060, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                finish();
                FpProxyUtils.VerifyFpPayListener verifyFpPayListener = FpProxyUtils.getInstance().getVerifyFpPayListener();
                if (verifyFpPayListener != null) {
                    verifyFpPayListener.callBack(result, summary, description);
                }
            }
        });

    }

}
