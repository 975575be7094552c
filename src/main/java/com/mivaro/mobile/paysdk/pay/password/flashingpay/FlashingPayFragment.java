/*
 * Shows a guide that offers small-amount password-free payment. onCreateView inflates the layout,
 * and bindViews sends taps on four controls to onClick. initContent then fills the text from the
 * host activity's intent extras "tipMsg" and "jotPayAgreement". Skip and "no ask" report SUCCESS,
 * and "no ask" first stores flashingPaySwitch as true. The open button hands this fragment to
 * SimplePwdActivation.openJotPay, and the tip label shows the stored agreement in a dialog that is
 * not cancelable.
 */
package com.mivaro.mobile.paysdk.pay.password.flashingpay;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.paysdk.kernel.utils.StatisticsUtils;
import com.mivaro.mobile.paysdk.pay.CashierApplication;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.SNPay;
import com.mivaro.mobile.paysdk.pay.common.BaseFragment;
import com.mivaro.mobile.paysdk.pay.common.DialogHelper;
import com.mivaro.mobile.paysdk.pay.common.utils.PayResultUtils;
import com.mivaro.mobile.paysdk.pay.common.utils.PrefUtils;
import com.mivaro.mobile.paysdk.pay.common.utils.ResourceUtils;
import com.mivaro.mobile.paysdk.pay.password.activation.SimplePwdActivation;

public class FlashingPayFragment extends BaseFragment implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    private TextView jotPayLabel;
    private TextView jotPayTipLabel;
    private TextView noAskLabel;
    private TextView missLabel;
    private Button jotPayButton;
    /**
     * Holds the agreement text taken from the intent and shown as the dialog body. After
     * initContent it is never null, because it is set to "" when the extra is missing or empty.
     */
    private String jotPayAgreement;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, patchRedirect, false, 29019, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        View view = inflater.inflate(R.layout.paysdk2_fragment_jotpay, null);
        disableClicks(view);
        bindViews(view);
        // initContent writes into jotPayLabel, so it must run after bindViews has assigned that
        // field.
        initContent();
        return view;
    }

    private void bindViews(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 29020, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        jotPayLabel = (TextView) v.findViewById(R.id.paysdk_jotpay_lab);
        jotPayTipLabel = (TextView) v.findViewById(R.id.paysdk_jotpay_tip_lab);
        missLabel = (TextView) v.findViewById(R.id.paysdk_miss_lab);
        noAskLabel = (TextView) v.findViewById(R.id.paysdk_noask_lab);
        jotPayButton = (Button) v.findViewById(R.id.paysdk_jotpay_btn);
        // jotPayLabel gets no listener; only the tip label, skip label, "no ask" label and open
        // button respond to taps.
        jotPayTipLabel.setOnClickListener(this);
        missLabel.setOnClickListener(this);
        noAskLabel.setOnClickListener(this);
        jotPayButton.setOnClickListener(this);
    }

    private void initContent() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 29021, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Intent intent = getActivity().getIntent();
        String jotPayTip = intent.getStringExtra("tipMsg");
        String jotPayAgreement = intent.getStringExtra("jotPayAgreement");
        // A null or empty extra becomes "", so the dialog later receives a non-null body.
        if (TextUtils.isEmpty(jotPayAgreement)) {
            this.jotPayAgreement = "";
        } else {
            this.jotPayAgreement = jotPayAgreement;
        }
        // When tipMsg is null or empty, the label falls back to the fixed built-in message.
        if (!TextUtils.isEmpty(jotPayTip)) {
            jotPayLabel.setText(jotPayTip);
        } else {
            jotPayLabel.setText("\u5f00\u542f\u5c0f\u989d\u514d\u5bc6,\u5355\u7b14\u2264500\u5143\u514d\u8f93\u652f\u4ed8\u5bc6\u7801");
        }
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 29022, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        int id = v.getId();
        // Skip reports SUCCESS without logging a statistic or writing any preference.
        if (id == R.id.paysdk_miss_lab) {
            PayResultUtils.notifyResult(SNPay.SDKResult.SUCCESS);
        } else if (id == R.id.paysdk_noask_lab) {
            StatisticsUtils.onClickEvent("clickno", ResourceUtils.getString(R.string.paysdk2_ebuy_statistics_nopwd_lead_cancel));
            // Unlike skip, this branch logs a statistic and stores flashingPaySwitch as true
            // before reporting SUCCESS.
            PrefUtils.putBoolean(CashierApplication.getInstance(), "flashingPaySwitch", true);
            PayResultUtils.notifyResult(SNPay.SDKResult.SUCCESS);
        } else if (id == R.id.paysdk_jotpay_btn) {
            StatisticsUtils.onClickEvent("clickno", ResourceUtils.getString(R.string.paysdk2_ebuy_statistics_nopwd_lead_open));
            SimplePwdActivation simplePwdActivation = new SimplePwdActivation();
            // No result is reported in this branch; the fragment itself is passed to openJotPay
            // together with true.
            simplePwdActivation.openJotPay(true, FlashingPayFragment.this);
        } else if (id == R.id.paysdk_jotpay_tip_lab) {
            Bundle bundle = new Bundle();
            DialogHelper.setTitle(bundle, R.string.paysdk_flashing_pay_tip_confirm_text);
            // The body is jotPayAgreement, which is "" when the intent carried no agreement.
            DialogHelper.setContent(bundle, jotPayAgreement);
            DialogHelper.setRightButtonListener(new View.OnClickListener() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 29023, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // The right button only dismisses the dialog; nothing is reported and the
                    // guide stays on screen.
                    DialogHelper.dismiss();
                }
            });
            // setCancelable(false) is applied to the object that show returns, which leaves the
            // right button's dismiss as the way out of the dialog.
            DialogHelper.show(getFragmentManager(), bundle).setCancelable(false);
        }
    }
}
