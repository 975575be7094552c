/*
 * Shows the screen that guides the user into opening fast pay. It reads the help link, protocol
 * link, password type and result path from the launching Intent of the host activity. The pay
 * button and the cancel label both branch on resultPath. When a result path is set, they finish
 * the activity and report ABORT through FastPayLauncher, tagging "preSingleClickPay" as "0" for
 * pay or "1" for cancel on "showCashier". Without a result path, the pay button pushes a password
 * fragment chosen by pwdType onto the back stack.
 */
package com.mivaro.mobile.paysdk.pay.fastpay.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.mivaro.mobile.paysdk.kernel.PayKernelApplication;
import com.mivaro.mobile.paysdk.kernel.config.KernelConfig;
import com.mivaro.mobile.paysdk.kernel.utils.ActivityUtils;
import com.mivaro.mobile.paysdk.kernel.utils.PageStatistics;
import com.mivaro.mobile.paysdk.kernel.utils.StatisticsUtils;
import com.mivaro.mobile.paysdk.pay.CashierApplication;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.SNPay;
import com.mivaro.mobile.paysdk.pay.common.BaseFragment;
import com.mivaro.mobile.paysdk.pay.common.utils.PayResultUtils;
import com.mivaro.mobile.paysdk.pay.common.utils.PrefUtils;
import com.mivaro.mobile.paysdk.pay.common.utils.ResourceUtils;
import com.mivaro.mobile.paysdk.pay.fastpay.FastPayLauncher;

/**
 * <p>
 * 开通快付受理界面fragment
 * </p>
 */
public class FastPayGuideFragment extends BaseFragment {
    private Button payButton;
    private TextView cancelLabel;
    private TextView helpLabel;
    private TextView protocolLabel;
    /**
     * Copied from the Intent extras in setupViews; each stays null when the activity is missing or
     * the extra is absent, and the click handlers test for that.
     */
    private String pwdType;
    private String helpUrl;
    private String protocolUrl;
    private String resultPath;

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the container's layout parameters are not applied to the
        // root view.
        View view = inflater.inflate(R.layout.paysdk_fragment_fastpayguide, null);
        disableClicks(view);
        payButton = (Button) view.findViewById(R.id.paysdk_fastpay_btn);
        cancelLabel = (TextView) view.findViewById(R.id.paysdk_fastpay_cancel_lab);
        helpLabel = (TextView) view.findViewById(R.id.paysdk_fastpay_help_lab);
        protocolLabel = (TextView) view.findViewById(R.id.paysdk_fastpay_protocal_lab);
        // setupViews must run after the four lookups above, since it installs a listener on each
        // of those views.
        setupViews();
        return view;
    }

    private void setupViews() {
        Activity activity = getActivity();
        if (activity != null) {
            Intent intent = activity.getIntent();
            helpUrl = intent.getStringExtra("helpUrl");
            protocolUrl = intent.getStringExtra("protocalUrl");
            pwdType = intent.getStringExtra("pwdType");
            resultPath = intent.getStringExtra("resultPath");
            // Only a "showCashier" result path stores "preFastPaySwitch" as true; any other path,
            // or none, leaves the preference untouched.
            if (resultPath != null && "showCashier".equals(resultPath))
                PrefUtils.putBoolean(CashierApplication.getInstance(), "preFastPaySwitch", true);
        }

        payButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPayFragment();
                // The statistics event is logged after openPayFragment returns, so every tap is
                // counted whichever branch openPayFragment took.
                StatisticsUtils.onClickEvent("clickno", ResourceUtils.getString(R.string.paysdk2_statistics_open_fastpay));
            }
        });

        protocolLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtils.openUrl(getActivity(), protocolUrl);
            }
        });

        helpLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap does nothing when the Intent carried no help link.
                if (null != helpUrl) {
                    ActivityUtils.openUrl(getActivity(), helpUrl);
                }
            }
        });

        cancelLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel has three outcomes. "singleClickPay" only notifies ABORT through
                // PayResultUtils and leaves the activity open. "showCashier" finishes the activity
                // and dispatches ABORT with preSingleClickPay "1". A null path finishes and
                // dispatches ABORT with no data. Any other non-null path does nothing.
                if (resultPath != null) {
                    if ("singleClickPay".equals(resultPath)) {
                        PayResultUtils.notifyResult(SNPay.SDKResult.ABORT);
                    } else if ("showCashier".equals(resultPath)) {
                        getActivity().finish();
                        // Both finishing branches set the hide-fast-pay-tip flag before
                        // dispatching the ABORT result.
                        PayKernelApplication.setHideFastPayTip(true);
                        Bundle data = new Bundle();
                        data.putString("preSingleClickPay", "1");
                        FastPayLauncher.getInstance().dispatchResult(KernelConfig.SDKResult.ABORT, data);
                    }
                } else {
                    getActivity().finish();
                    PayKernelApplication.setHideFastPayTip(true);
                    FastPayLauncher.getInstance().dispatchResult(KernelConfig.SDKResult.ABORT, null);
                }
            }
        });
    }

    private void openPayFragment() {
        // With any non-null resultPath, the pay button opens no password page: it finishes the
        // activity and reports ABORT with preSingleClickPay "0", where cancel on "showCashier"
        // sends "1".
        if (resultPath != null) {
            getActivity().finish();
            PayKernelApplication.setHideFastPayTip(true);
            Bundle data = new Bundle();
            data.putString("preSingleClickPay", "0");
            FastPayLauncher.getInstance().dispatchResult(KernelConfig.SDKResult.ABORT, data);
        } else {
            if (!TextUtils.isEmpty(pwdType)) {
                FastPayHandlerFragment fragment = null;
                // pwdType "1" selects FastPaySimpleFragment and "2" selects DenseFastPayFragment;
                // any other non-empty value leaves fragment null, so the tap has no visible
                // effect.
                if (pwdType.equals("1")) {
                    fragment = new FastPaySimpleFragment();
                } else if (pwdType.equals("2")) {
                    fragment = new DenseFastPayFragment();
                }
                if (fragment != null) {
                    FragmentTransaction transaction = getFragmentManager().beginTransaction();
                    // The fragment is added over the full-screen container instead of replacing
                    // this guide, and it joins the back stack, so popping it returns here.
                    // commitAllowingStateLoss lets the commit run even after the activity state
                    // was saved, but the transaction is then not kept on restore.
                    transaction.add(R.id.layout_fullscreen_fragment, fragment, null);
                    transaction.addToBackStack(null);
                    transaction.commitAllowingStateLoss();

                }

            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resume and pause report under the same page-name string; onPause also passes
        // "FastPayFragment" as a further argument.
        PageStatistics.onFragmentResume(this, ResourceUtils.getString(R.string.sdk_static_pay_fastpay_guide));
    }

    @Override
    public void onPause() {
        super.onPause();
        PageStatistics.onFragmentPause(this, ResourceUtils.getString(R.string.sdk_static_pay_fastpay_guide), "FastPayFragment");
    }
}
