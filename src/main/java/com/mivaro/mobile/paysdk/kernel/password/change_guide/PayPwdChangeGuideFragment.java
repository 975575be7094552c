/*
 * Shows the password-change guide and turns the user's choice into a result for
 * PayPwdChangeGuideManager. The submit button runs PasswordVerifier and maps SUCCESS to SUCCESS
 * and every other result to ABORT. The cancel view first queues an operation record built from the
 * host activity's intent extras, then finishes with FAILURE without waiting for that request. Page
 * statistics are reported on each resume and pause under the same page name.
 */
package com.mivaro.mobile.paysdk.kernel.password.change_guide;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.paysdk.kernel.R;
import com.mivaro.mobile.paysdk.kernel.base.BaseFragment;
import com.mivaro.mobile.paysdk.kernel.config.KernelConfig;
import com.mivaro.mobile.paysdk.kernel.password.reset.PasswordVerifier;
import com.mivaro.mobile.paysdk.kernel.password.reset.PasswordVerifyCallback;
import com.mivaro.mobile.paysdk.kernel.utils.InputMethodUtils;
import com.mivaro.mobile.paysdk.kernel.utils.PageStatistics;
import com.mivaro.mobile.paysdk.kernel.utils.ResourceHelper;

public class PayPwdChangeGuideFragment extends BaseFragment {

    public static final String TAG = PayPwdChangeGuideFragment.class.getSimpleName();

    private ImageView iconView;
    private TextView tipsView;
    private Button submitButton;
    private TextView cancelView;

    private View rootView;

    /** 当前Activity */
    private Activity activity = null;

    /**
     * Holds the most recent record request; each cancel click replaces it with a new one.
     */
    public PayPwdChangeGuideRequest changeGuideRequest;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.paysdk2_fragment_change_pwd, null);
        bindViews();
        // The submit listener reads this field only when a click happens, so assigning it after
        // bindViews is enough. It is null until onCreateView has run.
        activity = getActivity();
        return rootView;
    }

    private void bindViews() {

        iconView = (ImageView) rootView.findViewById(R.id.paysdk_change_pwd_icon);
        tipsView = (TextView) rootView.findViewById(R.id.paysdk_change_pwd_tips);
        submitButton = (Button) rootView.findViewById(R.id.paysdk_change_pwd_submit);
        submitButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Every result other than SUCCESS, failures included, is reported as ABORT, so the
                // manager's listener gets the same value for a failed verification and an aborted
                // one.
                new PasswordVerifier().verify(activity, new InputMethodUtils.SdkResultCallback() {
                    @Override
                    public void onResult(KernelConfig.SDKResult result) {
                        switch (result) {
                            case SUCCESS:
                                PayPwdChangeGuideManager.getInstance().finish(KernelConfig.SDKResult.SUCCESS);
                                break;
                            default:
                                PayPwdChangeGuideManager.getInstance().finish(KernelConfig.SDKResult.ABORT);
                                break;
                        }
                    }
                });
            }

        });
        cancelView = (TextView) rootView.findViewById(R.id.paysdk_change_pwd_cancel);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The record request is asynchronous. finish runs right after the request is
                // queued, so the listener gets FAILURE before the server answers; a later failure
                // response only shows a toast.
                requestChangeGuide();
                PayPwdChangeGuideManager.getInstance().finish(KernelConfig.SDKResult.FAILURE);
            }

        });
    }

    public void requestChangeGuide() {
        // These extras are the Bundle that PayPwdChangeGuideManager.start put on the intent;
        // sendRecordOperation reads operationTokenNo from it.
        Bundle data = getActivity().getIntent().getExtras();
        changeGuideRequest = new PayPwdChangeGuideRequest();
        // The callback is set before sending because both response paths of the request call it
        // without a null check. A successful record does nothing.
        changeGuideRequest.setCallback(new PasswordVerifyCallback() {
            @Override
            public void onSuccess() {

            }
            @Override
            public void onFailure(String result) {
                ToastUtil.showMessage(result);
            }
        });
        changeGuideRequest.sendRecordOperation(data);
    }

    private void showMessage(boolean currentPage, int resId) {
        // true marks the page as shown (from onResume) and false as left (from onPause). Only the
        // pause call also passes TAG.
        if (currentPage) {
            PageStatistics.onPageResume(getActivity(), ResourceHelper.getString3(resId));
        } else {
            PageStatistics.onPagePause(getActivity(), ResourceHelper.getString3(resId), TAG);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        showMessage(false, R.string.sdk_static_pay_change_pwdguide);
    }

    @Override
    public void onResume() {
        super.onResume();
        showMessage(true, R.string.sdk_static_pay_change_pwdguide);
    }

}
