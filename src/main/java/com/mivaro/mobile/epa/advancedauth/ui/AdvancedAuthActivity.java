/*
 * Drives the advanced real-name flow on screen. onCreate starts a random-number exchange, and only
 * its SUCCESS result leads to routeAuthResult. That method queries the auth status and swaps in
 * the fragment for the current stage, while every other outcome finishes with a result code.
 * checkLivenessResult and uploadIdCardAndSubmit carry out the liveness and ID-card submission
 * steps. The resultCode inherited from the base class is turned into an IAdvancedAuth.AuthResult
 * in finish, which is how every exit reports to the listener.
 */
package com.mivaro.mobile.epa.advancedauth.ui;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.advancedauth.R;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyErrorHelper;
import com.mivaro.mobile.epa.NetworkKits.net.util.EpaHttpUrlConnection;
import com.mivaro.mobile.epa.advancedauth.View.MyHintDialog;
import com.mivaro.mobile.epa.advancedauth.fragment.AuthResultFragment;
import com.mivaro.mobile.epa.advancedauth.fragment.CheckingFragment;
import com.mivaro.mobile.epa.advancedauth.fragment.ErrorFragment;
import com.mivaro.mobile.epa.advancedauth.fragment.IdCheckedFragment;
import com.mivaro.mobile.epa.advancedauth.fragment.NoneCheckedFragment;
import com.mivaro.mobile.epa.advancedauth.fragment.RealManCheckedFragment;
import com.mivaro.mobile.epa.advancedauth.bean.AdvancedAuthStatus;
import com.mivaro.mobile.epa.advancedauth.bean.BasicBean;
import com.mivaro.mobile.epa.advancedauth.service.AdvancedAuthService;
import com.mivaro.mobile.epa.advancedauth.util.AuthChecks;
import com.mivaro.mobile.epa.advancedauth.util.AuthConfig;
import com.mivaro.mobile.faceid.util.StatisticsUtil;
import com.mivaro.mobile.epa.exchangerandomnum.ExchangeRmdNumUtil;
import com.mivaro.mobile.epa.exchangerandomnum.connector.ExchangeRmdNumInterface;
import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;
import com.mivaro.mobile.epa.oss.OSSUtils;
import com.mivaro.mobile.faceid.IdCardScanLauncher;
import com.mivaro.mobile.faceid.LivenessUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdvancedAuthActivity extends AdvancedAuthBaseActivity {
    /**
     * Assigned in routeAuthResult and used again by uploadIdCardAndSubmit, so it stays null until
     * the status query has been started.
     */
    private AdvancedAuthService authService;
    /**
     * Taken from the launching intent and forwarded with the liveness upload.
     */
    private String authSourceNo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The base onCreate has already called finish() when no listener is configured, and
        // returning here keeps the layout from being inflated for a closing activity.
        if (null == authListener) {
            return;
        }

        Intent intent = getIntent();
        authSourceNo = intent.getStringExtra("authSourceNo");

        setContentView(R.layout.activity_advanced_auth);
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        exchangeRandomNum();
        ((TextView) findViewById(R.id.title)).setText("高级实名");
    }

    private void exchangeRandomNum() {
        // The dialog opened here stays up through a successful exchange and is closed only when
        // the status query in routeAuthResult answers. Each failing branch below closes it itself.
        ProgressViewDialog.getInstance().showProgressDialog(this);
        // App id, source type and user id come from AuthConfig, which doAdvancedRealName filled
        // before starting this activity. The cookie store is the shared one it may have updated.
        ExchangeRmdNumUtil.exchangeRmdNum(AuthConfig.getAppId(), ExchangeRmdNumUtil.SourceType.fromString(AuthConfig.getSourceType().getResult()),
                AuthConfig.getUserId(), "", this, EpaHttpUrlConnection.getCookieStore(),
                new ExchangeRmdNumUtil.ExchangeRmdNumListener() {
                    @Override
                    public void callBack(ExchangeRmdNumUtil.ExchangeRmdNumResult resultCode, ExchangeRmdNumInterface exchangeRmdNumInterface, final String msg) {
                        // The exchange can answer after the user has left, and then the result is
                        // dropped.
                        if (ActivityLifeCycleUtil.isActivityDestory(AdvancedAuthActivity.this))
                            return;

                        // NEED_LOGON becomes result code 3, which finish reports as NEEDLOGON.
                        // FAIL, OPEN_AUTH_UNBIND and any other value become 2, which finish
                        // reports as FAILURE.
                        switch (resultCode) {
                            case SUCCESS:
                                routeAuthResult();
                                break;
                            case FAIL: {
                                ProgressViewDialog.getInstance().dismissProgressDialog();
                                setResultCode(2);
                                finish();
                            }
                            break;
                            case NEED_LOGON: {
                                ProgressViewDialog.getInstance().dismissProgressDialog();
                                setResultCode(3);
                                finish();
                            }
                            break;
                            case OPEN_AUTH_UNBIND: {
                                ProgressViewDialog.getInstance().dismissProgressDialog();
                                setResultCode(2);
                                finish();
                            }
                            break;
                            default: {
                                ProgressViewDialog.getInstance().dismissProgressDialog();
                                setResultCode(2);
                                finish();
                            }
                            break;
                        }
                    }
                });
    }

    /**
     * 查询并进入相应的认证界面.
     */
    private void routeAuthResult() {
        authService = new AdvancedAuthService();
        authService.queryAuthStatus(new Response.Listener<BasicBean>() {
            @Override
            public void onResponse(BasicBean response) {
                if (ActivityLifeCycleUtil.isActivityDestory(AdvancedAuthActivity.this))
                    return;

                ProgressViewDialog.getInstance().dismissProgressDialog();
                // Any code other than "0000" shows the server's message and exits as a failure.
                if (!"0000".equals(response.getResponseCode())) {
                    ToastUtil.showMessage(response.getResponseMsg());
                    setResultCode(2);
                    finish();
                    return;
                }

                AdvancedAuthStatus status = new AdvancedAuthStatus(response.getJSONObjectData());
                // The header is shown only once a stage fragment is about to be chosen.
                findViewById(R.id.layout_header).setVisibility(View.VISIBLE);
                // The checks run in this order and the first match wins. For example, a status
                // that passes both isTypeTwo and isAdvancedExists gets AuthResultFragment. The two
                // result screens use the tag ADVANCEAUTHRESULT so that Back closes the activity at
                // once.
                if (AuthChecks.isTypeTwo(status)) {
                    showFragment(new AuthResultFragment(), "ADVANCEAUTHRESULT", true);
                } else if (AuthChecks.isAdvancedExists(status)) {
                    showFragment(new CheckingFragment(), "ADVANCEAUTHRESULT", true);
                } else if (AuthChecks.isTypeOne(status)) {
                    // isIdCardChecked is tested before isRealManChecked, and NoneCheckedFragment
                    // is used when neither holds. These stage fragments get an empty tag.
                    if (AuthChecks.isIdCardChecked(status)) {
                        showFragment(new IdCheckedFragment(), "", true);
                    } else if (AuthChecks.isRealManChecked(status)) {
                        showFragment(new RealManCheckedFragment(), "", true);
                    } else {
                        showFragment(new NoneCheckedFragment(), "", true);
                    }
                } else {
                    // A status that matches none of the checks ends the flow as a failure.
                    setResultCode(2);
                    finish();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Like the success path, this path does nothing once the activity is finishing or
                // destroyed.
                if (ActivityLifeCycleUtil.isActivityDestory(AdvancedAuthActivity.this))
                    return;

                ProgressViewDialog.getInstance().dismissProgressDialog();
                ToastUtil.showMessage(VolleyErrorHelper.getMessage(error));
                setResultCode(2);
                finish();
            }
        });
    }

    /**
     * Replaces whatever is in layout_frament. The tag is what onBackPressed looks up.
     * commitAllowingStateLoss lets the commit go through even when a network callback arrives
     * after the activity's state was saved.
     */
    public void showFragment(Fragment fragment, String token, boolean addToStack) {
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.replace(R.id.layout_frament, fragment, token);
        if (addToStack)
            transaction.addToBackStack(null);
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onBackPressed() {
        // Back is decided by fragment tag in this order. A result screen finishes at once. An
        // IDRESULT fragment asks for confirmation, where 放弃 pops back one fragment rather than
        // leaving. Otherwise the caller's reject text, if any, is shown before finishing.
        if (getFragmentManager().findFragmentByTag("ADVANCEAUTHRESULT") != null) {
            finish();
        } else if (getFragmentManager().findFragmentByTag("IDRESULT") != null) {
            StatisticsUtil.trackClick(getString(R.string.sn_300406));
            MyHintDialog.showMyHintDialog("身份证信息未完成上传,请继续完善",
                    "放弃", "好的", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            MyHintDialog.dismissDialog();
                            getFragmentManager().popBackStack();
                        }
                    },
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            MyHintDialog.dismissDialog();
                        }
                    }, getFragmentManager(), false, "再努力一下吧！");
        } else {
            StatisticsUtil.trackClick(getString(R.string.sn_300403));

            // dialogStr is the rejectDialog text passed to doAdvancedRealName, and an empty or
            // null value finishes without asking.
            if (!TextUtils.isEmpty(AdvancedAuthHelper.instance.dialogStr)) {
                MyHintDialog.showMyHintDialog(AdvancedAuthHelper.instance.dialogStr,
                        "取消", "确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                MyHintDialog.dismissDialog();
                            }
                        },
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                finish();
                            }
                        }, getFragmentManager(), false);
            } else {
                finish();
            }
        }
    }

    /**
     * Uploads the liveness captures with this screen's authSourceNo and turns the reply code into
     * the next screen.
     */
    public void checkLivenessResult() {
        AdvancedAuthService service = new AdvancedAuthService();
        service.uploadLivenessImages(this, authSourceNo, new Response.Listener<BasicBean>() {
            @Override
            public void onResponse(BasicBean response) {
                // Returns if the activity is finishing or destroyed, and isDestroyed is checked
                // only on SDK versions above 17.
                if (AdvancedAuthActivity.this == null
                        || AdvancedAuthActivity.this.isFinishing()
                        || (android.os.Build.VERSION.SDK_INT > 17 && AdvancedAuthActivity.this.isDestroyed())) {
                    return;
                }
                // The progress dialog is closed before the response is looked at, so a null
                // response simply leaves the current screen.
                ProgressViewDialog.getInstance().dismissProgressDialog();
                if (response != null) {
                    // "5015" exits with result code 3, "0000" shows the result screen, "A541" or
                    // "A543" shows the checking screen, and anything else shows ErrorFragment.
                    // Every branch closes the liveness screen first.
                    if ("5015".equals(response.getResponseCode())) {
                        LivenessUtil.instance.closeLive(AdvancedAuthActivity.this);
                        setResultCode(3);
                        finish();
                    } else if ("0000".equals(response.getResponseCode())) {
                        LivenessUtil.instance.closeLive(AdvancedAuthActivity.this);
                        showFragment(new AuthResultFragment(), "ADVANCEAUTHRESULT", true);
                    } else if ("A541".equals(response.getResponseCode()) || "A543".equals(response.getResponseCode())) {
                        LivenessUtil.instance.closeLive(AdvancedAuthActivity.this);
                        showFragment(new CheckingFragment(), "ADVANCEAUTHRESULT", true);
                    } else {
                        LivenessUtil.instance.closeLive(AdvancedAuthActivity.this);
                        showFragment(new ErrorFragment(), "ADVANCEAUTHRESULT", true);
                    }
                }
            }
        });
    }

    /**
     * Every exit goes through here, including the broadcast finish in the base class and the early
     * finish when no listener exists, where updateResult does nothing. For example, leaving
     * without any setResultCode call keeps the default -1 and reports ABORT.
     */
    @Override
    public void finish() {
        if (resultCode == -1) {
            updateResult(IAdvancedAuth.AuthResult.ABORT);
        } else if (resultCode == 0) {
            // Success also marks the shared user with auth flag "03", and code 1 marks an advanced
            // auth as existing.
            ExchangeRmdNumUtil.getUser().setAuthFlagSimple("03");
            updateResult(IAdvancedAuth.AuthResult.SUCCESS);
        } else if (resultCode == 3) {
            updateResult(IAdvancedAuth.AuthResult.NEEDLOGON);
        } else if (resultCode == 1) {
            ExchangeRmdNumUtil.getUser().setExistsAdvanced(true);
            updateResult(IAdvancedAuth.AuthResult.PENGDING_REVIEW);
        } else {
            updateResult(IAdvancedAuth.AuthResult.FAILURE);
        }

        // The listener is told first, then the activity actually finishes.
        super.finish();
    }

    /**
     * Shows a long toast with the string in msg.obj for messages whose what is 1010, and ignores
     * all other messages.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1010) {
                Toast.makeText(AdvancedAuthActivity.this, (String) msg.obj, Toast.LENGTH_LONG).show();
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending messages so that no toast appears after the activity is gone.
        handler.removeCallbacksAndMessages(null);
    }

    public void uploadIdCardAndSubmit(final AdvancedAuthService.AuthCallback callback) {
        // The progress dialog is attached to the ID-card scan activity, not this one.
        ProgressViewDialog.getInstance().showProgressDialog(IdCardScanLauncher.instance.getActivity());

        // There is one file type per image, and both images are PNG.
        List<String> fileTypes = new ArrayList<>();
        fileTypes.add(".png");
        fileTypes.add(".png");

        Map<String, byte[]> bytesMap = new HashMap<>();
        // The front image comes from the frame bytes and the back image from the face bytes. The
        // keys match the field names later read back from fileIds.
        bytesMap.put("frontFileId", IdCardScanLauncher.instance.getFrameBytes());
        bytesMap.put("backFileId", IdCardScanLauncher.instance.getFaceBytes());
        OSSUtils.getInstance().getAndUpload("advancedAuth", fileTypes, bytesMap, new OSSUtils.IOSSSuccess() {
            @Override
            public void success(Map<String, String> fileIds) {
                // This relies on authService having been set by routeAuthResult. It passes
                // AuthConfig.getToken(), not this activity's authSourceNo field, as the
                // authSourceNo argument.
                authService.submitIdCards(AdvancedAuthActivity.this, AuthConfig.getToken(), fileIds.get("frontFileId"), fileIds.get("backFileId"), callback);
            }
        }, new OSSUtils.IFail() {
            @Override
            public void fail(String message) {
                // If the OSS upload fails, submitIdCards is never reached and the callback is not
                // invoked. The message is shown through the scan launcher instead.
                ProgressViewDialog.getInstance().dismissProgressDialog();
                IdCardScanLauncher.instance.showMessage(message);
            }
        });
    }
}
