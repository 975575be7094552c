/*
 * Runs a direct payment with no visible input: the layout is transparent and the work starts in
 * onCreate. When the "isFingerprint" argument is true, IfaaManager authenticates against the
 * server response. A non-empty message is stored in ifaaMessage and submitted, while an empty
 * message or a cancel reopens DirectPayEnteryActivity and finishes this one. When the flag is
 * false, the payment is submitted at once with an empty password. The paying flag stays true from
 * submission until onPayResult, and consumeBack reports it.
 */
package com.mivaro.mobile.paysdk.pay.cashierpay.direct;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mivaro.mobile.paysdk.kernel.ifaa.IfaaManager;
import com.mivaro.mobile.paysdk.kernel.utils.PageStatistics;
import com.mivaro.mobile.paysdk.kernel.utils.SnEventStatistics;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.SNPay;
import com.mivaro.mobile.paysdk.pay.cashierpay.fragments.CashierSubmitFragment;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.CashierResponseInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.newActivity.DirectPayEnteryActivity;
import com.mivaro.mobile.paysdk.pay.cashierpay.request.PaymentRequest;
import com.mivaro.mobile.paysdk.pay.common.utils.CashierResultHandler;
import com.mivaro.mobile.paysdk.pay.common.utils.PayResultUtils;
import com.mivaro.mobile.paysdk.pay.common.utils.ResourceUtils;
import com.mivaro.mobile.paysdk.pay.common.view.ProgressDialogManager;

public class DirectFingerprintPayFragment extends CashierSubmitFragment
{
    private CashierResponseInfoBean responseInfo;
    /**
     * Read from the arguments. It is false when the key is missing.
     */
    private boolean fingerprintEnabled;
    private boolean paying = false;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        directPaymentTask = new PaymentRequest<>();
        paymentCallback = new PaymentCallback();

        Bundle bundle = getArguments();
        responseInfo = bundle.getParcelable("cashierPrepaResponseInfoBean");
        fingerprintEnabled = bundle.getBoolean("isFingerprint", false);

        // Called from onCreate before any view exists, so it must come after responseInfo and
        // fingerprintEnabled are read.
        captureViewState();
    }

    private void captureViewState()
    {
        if (fingerprintEnabled)
        {
            IfaaManager.getInstance().authenticate(getActivity(), responseInfo.getIfaaServerResponse(), new IfaaManager.IfaaCallback()
            {
                @Override
                public void onResult(String message)
                {
                    // A null or empty message is treated as no result and sends the user back to
                    // the entry screen.
                    if (TextUtils.isEmpty(message))
                    {
                        returnToEnteryActivity();
                    }
                    else
                    {
                        // This progress dialog stays up until onPayResult dismisses it.
                        ProgressDialogManager.getInstance().showProgressInLayout(getActivity(), ResourceUtils.getString(R.string.paysdk_paying_str), false);
                        ifaaMessage = message;
                        paying = true;
                        submitDirectPayment(responseInfo);
                    }
                }

                @Override
                public void onCancel()
                {
                    SnEventStatistics.trackClick("clickno", ResourceUtils.getString(R.string.paysdk2_ebuy_statistics_finger_pwd_code));
                    returnToEnteryActivity();
                }

                @Override
                public void onError(int errorCode)
                {
                    // Any error code aborts the whole SDK flow instead of returning to the entry
                    // screen.
                    PayResultUtils.notifyResult(SNPay.SDKResult.ABORT);
                }
            });
        }
        else
        {
            // This path submits with an empty password string and no ifaaMessage set here.
            payPassword = "";
            paying = true;
            submitDirectPayment(responseInfo);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View rootView = inflater.inflate(R.layout
                .paysdk2_fragment_transparent, null);
        setRootView(rootView);
        return rootView;
    }

    // 支付处理中时返回 true
    @Override
    public boolean consumeBack()
    {
        return paying;
    }

    private void returnToEnteryActivity()
    {
        Intent leadIntent = new Intent(getActivity(), DirectPayEnteryActivity.class);
        // The bean is passed under "cashierBean", a different key from the
        // "cashierPrepaResponseInfoBean" argument read in onCreate.
        leadIntent.putExtra("cashierBean", responseInfo);
        startActivity(leadIntent);
        // Finishing right after startActivity removes this transparent screen so it does not stay
        // behind the entry screen.
        getActivity().finish();
    }

    @Override
    protected void onPayResult(String paymentObj, String errorMsg)
    {
        super.onPayResult(paymentObj, errorMsg);
        paying = false;
        ProgressDialogManager.getInstance().dismiss();

        // paymentObj must be non-null. An empty value leaves no dialog once the progress dialog is
        // gone.
        if (!paymentObj.equals(""))
        {
            showResult(paymentObj, errorMsg);
        }
    }
    
    private void showResult(String paymentObj, String errorMsg)
    {
        CashierResultHandler resultHandler = new
                CashierResultHandler(activity, responseInfo);
        resultHandler.showPayResult(getFragmentManager(), ifaaMessage, paymentObj, errorMsg);
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Page statistics are recorded only on the fingerprint path, and onPause applies the same
        // condition.
        if (fingerprintEnabled)
        {
            PageStatistics.onFragmentResume(this, ResourceUtils.getString(R.string.paysdk_static_ebuy_direct_finger_pay));
        }
    }

    @Override
    public void onPause()
    {
        super.onPause();
        if (fingerprintEnabled)
        {
            PageStatistics.onFragmentPause(this, ResourceUtils.getString(R.string.paysdk_static_ebuy_direct_finger_pay), "DirectPayFragment");
        }
    }


}
