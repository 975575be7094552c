/*
 * Starts biometric (IFAA) verification as soon as the fragment is created, over a transparent
 * layout, and submits the payment once a non-empty result message arrives. An empty message or a
 * user cancel switches to a password fragment chosen from the security info, while an error
 * reports ABORT. Error codes that come back through onAuthResult go to AuthErrorDialogHandler,
 * which may call fallbackToPassword or cancelVerify here.
 */
package com.mivaro.mobile.paysdk.pay.assist.singleclick.scp;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mivaro.mobile.paysdk.kernel.ifaa.IfaaManager;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.SNPayAssist;
import com.mivaro.mobile.paysdk.pay.assist.singleclick.AuthErrorDialogHandler;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.assist.AssistSecurityInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.assist.PayAssistResponseInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.request.SingleClickNetHelper;
import com.mivaro.mobile.paysdk.pay.common.BaseFragment;
import com.mivaro.mobile.paysdk.pay.common.utils.PayResultUtils;
import com.mivaro.mobile.paysdk.pay.common.utils.ResourceUtils;
import com.mivaro.mobile.paysdk.pay.common.view.LoadingDialogManager;

public class IfaaVerifyFragment extends ScpHandlerFragment {

    private PayAssistResponseInfoBean assistBean;

    private AssistSecurityInfoBean securityInfo;

    private boolean locked = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        responseHolder = new SingleClickNetHelper<>();
        responseCallback = new ScpOpenCallback();
        // The arguments must carry an "assistBean" parcelable with lead and security info; the
        // same arguments are later handed to the password fragment.
        assistBean = getArguments().getParcelable("assistBean");
        securityInfo = assistBean.getSingleClickPayLeadInfo().getSecurity();
        startIfaaVerify();
    }

    private void startIfaaVerify() {
        IfaaManager.getInstance().authenticate(getActivity(), securityInfo.getIfaaServerResponse(),new IfaaManager.IfaaCallback() {
            @Override
            public void onResult(String message) {
                if (TextUtils.isEmpty(message)) {
                    fallbackToPassword();
                } else {
                    // 生物认证成功
                    ifaaMessage = message;
                    // The message is kept in the inherited ifaaMessage field so showVerifyError
                    // can pass it on as cacheMsg; this loading dialog is dismissed in
                    // onAuthResult.
                    LoadingDialogManager.getInstance().show(getActivity(), ResourceUtils.getString(R.string.paysdk_loading), false, null);
                    submitPayRequest();
                }
            }

            @Override
            public void onCancel() {
                fallbackToPassword();
            }

            @Override
            public void onError(int state) {
                // An authentication error ends the flow with ABORT instead of offering password
                // entry.
                PayResultUtils.notifyResult(SNPayAssist.SDKResult.ABORT);
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.paysdk2_fragment_transparent, null);
        disableClicks(view);
        return view;
    }

    @Override
    public boolean consumeBack() {
        return !locked;
    }

    public void fallbackToPassword() {
        // Pops the back stack, then turns fingerprint off on the shared security info. simplePass
        // "1" opens ScpPasswordFragment, "2" opens OpenScFragment, and any other value leaves the
        // stack popped with nothing added.
        getFragmentManager().popBackStack();
        securityInfo.setFingerprint(false);
        String mPayType = securityInfo.getSimplePass();
        BaseFragment fragment = null;
        if ("1".equals(mPayType)) {
            fragment = new ScpPasswordFragment();
        } else if ("2".equals(mPayType)) {
            fragment = new OpenScFragment();
        }

        if (fragment == null) {
            return;
        }
        fragment.setArguments(getArguments());
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        ft.add(R.id.layout_fullscreen_fragment, fragment, null);
        ft.addToBackStack(null);
        // commitAllowingStateLoss lets the switch happen even if the activity has already saved
        // its state.
        ft.commitAllowingStateLoss();
    }

    /**
     * Leaves verification without opening a password screen, also turning fingerprint off.
     */
    public void cancelVerify() {
        getFragmentManager().popBackStack();
        securityInfo.setFingerprint(false);
    }



    @Override
    public void onAuthResult(String errorcode, String boolunit) {
        super.onAuthResult(errorcode, boolunit);
        LoadingDialogManager.getInstance().dismiss();
        // The loading dialog is dismissed in every case; only a non-empty error code shows a
        // dialog.
        if (!TextUtils.isEmpty(errorcode)) {
            showVerifyError(errorcode, boolunit);
        }
    }

    private void showVerifyError(final String errorCode, final String errorMessage) {
        AuthErrorDialogHandler handler = new AuthErrorDialogHandler(this, activity);
        // The retry callback does nothing, so the 0214/0216 retry button only dismisses on this
        // screen.
        handler.setListener(new AuthErrorDialogHandler.RetryCallback() {
            @Override
            public void onRetry() {
                // do nothing
            }
        });
        handler.showError(errorCode, errorMessage, ifaaMessage);
    }
}
