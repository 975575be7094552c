/*
 * Hosts the quick-pay card verification step and picks its first screen from the propCheckResult
 * value found in the launching intent or in restored state: "1" shows the bank SMS fragment in SVS
 * mode, "2" the change-phone fragment, and "3" the card-signing fragment with quick-pay
 * installment turned off. The activity keeps one arguments bundle and hands it to whichever
 * fragment it shows. onBackPressed uses the back stack and fragment tags to decide whether to pop,
 * to ignore the press or to ask before aborting; confirming the abort reports ABORT through
 * PayResultUtils. onSaveInstanceState copies a fixed list of keys so that a recreated activity
 * rebuilds the same screen.
 */
package com.mivaro.mobile.paysdk.pay.qpaysec;

import android.os.Bundle;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.SNPay;
import com.mivaro.mobile.paysdk.pay.common.BaseActivity;
import com.mivaro.mobile.paysdk.pay.common.DialogHelper;
import com.mivaro.mobile.paysdk.pay.common.utils.BundleUtil;
import com.mivaro.mobile.paysdk.pay.common.utils.PayResultUtils;
import com.mivaro.mobile.paysdk.pay.common.utils.ResourceUtils;
import com.mivaro.mobile.paysdk.pay.qpayfirst.ChangePhoneFragment;
import com.mivaro.mobile.paysdk.pay.qpayfirst.QPayBankSmsFragment;
import com.mivaro.mobile.paysdk.pay.qpayfirst.QPaySignCardFragment;
import com.mivaro.mobile.paysdk.pay.qpayfirst.model.CardBinCheck;

/**
 * 快捷支付短信验证
 */
public class QPaySecActivity extends BaseActivity {
    /**
     * Hot-fix hook used by every method here: each method first offers its call to PatchProxy and
     * returns at once when the result reports it as supported, skipping the body below.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Holds the intent extras on a fresh start or the saved state on recreation;
     * showSvsSmsFragment adds keys to it before the same bundle goes to the fragment.
     */
    private Bundle arguments;
    /**
     * Taken from the bundle in onCreate and false when the key is absent.
     */
    boolean isFrontCashier;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy
                .proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 29489, new Class[]{Bundle.class}, Void.TYPE)
                .isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        // On recreation the saved state replaces the intent extras, so only keys written in
        // onSaveInstanceState survive, and any other key reads as its default below.
        if (savedInstanceState == null) {
            arguments = getIntent().getExtras();
        } else {
            arguments = savedInstanceState;
        }
        // A missing key gives the empty default, which matches none of the branches, so no
        // fragment is shown; for example "3" leads to showInstallmentFragment.
        String propCheckResult = arguments.getString("propCheckResult", "");
        isFrontCashier = arguments.getBoolean("isFrontCashier", false);
        if ("1".equals(propCheckResult)) {//SVS 短信验证
            showSvsSmsFragment();
        } else if ("2".equals(propCheckResult)) {
            showDefaultFragment();
        } else if ("3".equals(propCheckResult)) {
            showInstallmentFragment();
        }
        setHeadLeftBtn(null);
    }

    private void showSvsSmsFragment() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 29490, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        QPayBankSmsFragment smsFragment = new QPayBankSmsFragment();
        // cardBinCheck must be in the bundle here, because its getters are called with no null
        // check.
        CardBinCheck cardBinCheck = arguments.getParcelable("cardBinCheck");

        // These keys are not in onSaveInstanceState's list, so after recreation this method writes
        // them again from cardBinCheck and cardNum; cardNo falls back to an empty string when
        // cardNum is missing.
        arguments.putString("smsType", "SVS");
        arguments.putString("bankName", cardBinCheck.getBankName());
        //银行类型
        arguments.putString("cardType", cardBinCheck.getCardType());

        arguments.putString("cardNo", BundleUtil.getString(arguments, "cardNum", ""));

        smsFragment.setArguments(arguments);
        // onBackPressed looks for this tag and shows the exit dialog instead of popping while this
        // fragment is present.
        replaceFragment(smsFragment, "QPayBankSMSFragment", false);
    }

    private void showDefaultFragment() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 29491, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        ChangePhoneFragment changePhoneFragment = new ChangePhoneFragment();
        changePhoneFragment.setArguments(arguments);
        initFragment(changePhoneFragment);
    }

    private void showInstallmentFragment() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 29492, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        // Unlike showSvsSmsFragment, a missing cardBinCheck is tolerated here, and the sign-card
        // fragment then gets the bundle as it is.
        CardBinCheck cardBinCheck = arguments.getParcelable("cardBinCheck");
        if (cardBinCheck != null) {
            cardBinCheck.setSupportQuickPayInstallment(false);
        }
        QPaySignCardFragment signCardFragment = new QPaySignCardFragment();
        signCardFragment.setArguments(arguments);
        initFragment(signCardFragment);
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 29493, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        // Order matters: an empty back stack always asks before leaving. Otherwise the second-SMS
        // tag is checked first, so while that fragment exists the press does nothing, even if the
        // first SMS fragment is also present.
        if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
            showExitDialog();
        } else if (getSupportFragmentManager().findFragmentByTag("QPayBankSecondSMSFragment") != null) {
            //如果在执行2次短信验证，不能点击返回
        } else if (getSupportFragmentManager().findFragmentByTag("QPayBankSMSFragment") != null) {
            showExitDialog();
        } else {
            getSupportFragmentManager().popBackStack();
        }
    }

    private void showExitDialog() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 29494, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        // The message is the pay-not-complete string, and the button labels go in both as plain
        // keys and through DialogHelper's setters.
        Bundle bundle = new Bundle();
        bundle.putString("content", ResourceUtils.getString(R.string.paysdk_pay_not_complete));
        bundle.putString("leftTxt", ResourceUtils.getString(R.string.paysdk_no));
        bundle.putString("rightTxt", ResourceUtils.getString(R.string.paysdk_yes));
        DialogHelper.setLeftBtnText(bundle, ResourceUtils.getString(R.string.paysdk_no));
        DialogHelper.setRightBtnText(bundle, ResourceUtils.getString(R.string.paysdk_yes));

        // Left button (No) only closes the dialog and leaves the user on the current screen.
        DialogHelper.setLeftButtonListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 29496, new Class[]{View.class}, Void.TYPE)
                        .isSupported) {
                    return;
                }
                DialogHelper.dismiss();
            }
        });
        DialogHelper.setRightButtonListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 29497, new Class[]{View.class}, Void.TYPE)
                        .isSupported) {
                    return;
                }
                DialogHelper.dismiss();
                // Right button (Yes) closes the dialog first and then reports ABORT to end the
                // payment flow.
                PayResultUtils.notifyResult(SNPay.SDKResult.ABORT);
            }
        });
        DialogHelper.show(getSupportFragmentManager(), bundle);
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (PatchProxy.proxy(new Object[]{outState}, this, changeQuickRedirect, false, 29495, new Class[]{Bundle.class}, Void.TYPE)
                .isSupported) {
            return;
        }
        super.onSaveInstanceState(outState);
        if (arguments == null) {
            return;
        }
        // Keys are copied one by one, so any key added to the bundle elsewhere must also be added
        // here or it is lost when the activity is recreated.
        outState.putString("maskPhone",
                arguments.getString("maskPhone"));

        outState.putParcelable("cashierSms",
                arguments.getParcelable("cashierSms"));

        outState.putString("payOrderId",
                arguments.getString("payOrderId"));

        // getLong gives 0 when payMoney is absent, so the saved state always carries this key.
        outState.putLong("payMoney",
                arguments.getLong("payMoney"));

        outState.putParcelable("cardBinCheck",
                arguments.getParcelable("cardBinCheck"));

        outState.putString("propCheckResult",
                arguments.getString("propCheckResult"));

        outState.putString("signScene",
                arguments.getString("signScene"));

        outState.putParcelable("cashierBean",
                arguments.getParcelable("cashierBean"));

        // Copied from the bundle with a false default, not from the isFrontCashier field.
        outState.putBoolean("isFrontCashier", arguments.getBoolean("isFrontCashier"));

        outState.putStringArray("merchantOrderIds",
                arguments.getStringArray("merchantOrderIds"));

        outState.putString("cardNum",
                arguments.getString("cardNum"));

        //分期短信验证前的分期期数
        outState.putString("installment",
                arguments.getString("installment"));
        //分期短信验证支付的order类型
        outState.putString("orderType",
                arguments.getString("orderType"));
        outState.putString("quickAuthId",
                arguments.getString("quickAuthId"));
        outState.putString("quickAuthType",
                arguments.getString("quickAuthType"));
        outState.putParcelableArrayList("salesModeStamp",
                arguments.getParcelableArrayList("salesModeStamp"));
        outState.putParcelableArrayList("selectedCoupons",
                arguments.getParcelableArrayList("selectedCoupons"));
        outState.putParcelableArrayList("otherCombPayInfo",
                arguments.getParcelableArrayList("otherCombPayInfo"));
    }
}
