/*
 * Shows the screen after a successful payment. onCreateView inflates the layout, passes it to
 * disableClicks and then to initViews, which fills the amount, optional sales line and tip text
 * from the fragment arguments. The arguments bundle is kept in a field so the next button's
 * listener can read uuid when clicked. When uuid is non-empty, the click hands those same
 * arguments to SimplePwdActivation. Otherwise the click does nothing in this class.
 */
package com.mivaro.mobile.paysdk.pay.qpayfirst;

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
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.common.BaseFragment;
import com.mivaro.mobile.paysdk.pay.common.utils.BundleUtil;
import com.mivaro.mobile.paysdk.pay.common.utils.ResourceUtils;
import com.mivaro.mobile.paysdk.pay.password.activation.SimplePwdActivation;

public class PaySuccessFragment extends BaseFragment {
    /**
     * Hook read by PatchProxy.proxy at the top of every method here: when the proxy reports the
     * call as supported, its result is used and the method body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final String TAG = PaySuccessFragment.class
            .getSimpleName();
    private String totalFee;
    private Bundle arguments;
    private TextView successText, tipText, salesText;
    private Button nextButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 29135, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        View view = inflater.inflate(R.layout.paysdk_fragment_paysuccess_layout,
                container, false);
        disableClicks(view);
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 29136, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        setTitle2(ResourceUtils.getString(R.string.paysdk_small_pay_headtitle));
        // Precondition: the fragment must be created with an arguments bundle. Absent keys read as
        // null and are treated like empty strings by the TextUtils checks below.
        arguments = getArguments();
        successText = (TextView) view.findViewById(R.id.tv_pay_success);
        tipText = (TextView) view.findViewById(R.id.tv_pay_success_tip);
        salesText = (TextView) view.findViewById(R.id.tv_sales);
        // totalFee stays null when the key is missing or empty, and the success text then renders
        // an empty amount instead of failing.
        if (!TextUtils.isEmpty(arguments.getString("totalFee"))) {
            totalFee = BundleUtil.formatAmount(arguments.getString("totalFee"));
        }
        // The sales line is removed from layout with GONE rather than INVISIBLE, so it takes no
        // space when salesDesc is missing.
        if (TextUtils.isEmpty(arguments.getString("salesDesc"))) {
            salesText.setVisibility(View.GONE);
        } else {
            salesText.setVisibility(View.VISIBLE);
            salesText.setText(arguments.getString("salesDesc"));
        }
        String tips;
        // The same uuid check decides both this tip and whether the next button does anything, so
        // the tip shown always matches the click behaviour.
        if (!TextUtils.isEmpty(arguments.getString("uuid"))) {
            tips = ResourceUtils.getString(R.string.paysdk_mobile_pwd_sucess_tip);
        } else {
            tips = ResourceUtils.getString(R.string.paysdk_setting_password_tip);
        }
        // Only the amount sits inside the font tag, so Html.fromHtml colours just the number
        // returned by BundleUtil.formatAmount. A null totalFee leaves the tag empty rather than
        // printing "null".
        successText.setText(Html.fromHtml("成功支付<font color=\"#ff5a00\">" + (totalFee == null ? "" : totalFee) + "</font>元"));
        tipText.setText(tips);
        nextButton = (Button) view.findViewById(R.id.next);
        nextButton.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 29137, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // uuid is read again at click time from the stored arguments bundle, not cached
                // from initViews.
                if (!TextUtils.isEmpty(arguments.getString("uuid"))) {
                    new SimplePwdActivation().gotoMobilePwdActivity(arguments, PaySuccessFragment.this);
                }
            }
        });
    }
}
