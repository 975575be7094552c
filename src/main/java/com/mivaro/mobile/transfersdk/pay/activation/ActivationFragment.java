/*
 * Builds the bind-phone view and wires a PhoneActivationService, owned by the fragment, with one
 * callback per request before any button can send one. The send button asks for a code for the
 * typed number. The confirm button sends the number and code together, and the fragment leaves the
 * back stack only on response code "0000". phone() is the only check on the number.
 */
package com.mivaro.mobile.transfersdk.pay.activation;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.transfersdk.pay.R;
import com.mivaro.mobile.transfersdk.pay.activation.phone.PhoneActivationService;
import com.mivaro.mobile.transfersdk.pay.common.BaseFragment;
import com.mivaro.mobile.transfersdk.pay.common.net.ResponseCallback;
import com.mivaro.mobile.transfersdk.pay.common.net.model.NetResponse;

/**
 * Binds a phone to the transfer account: an SMS code is sent to the number given, and the number is
 * bound once the server accepts the code; then the page goes. The screen's title says so while the
 * page is on it (SmsCheckFragment finds it by TAG).
 */
public class ActivationFragment extends BaseFragment {
    public static final String TAG = "ActivationFragment";

    private final PhoneActivationService service = new PhoneActivationService();
    private EditText phoneInput;
    private EditText codeInput;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.transfer_fragment_activation, container, false);
        setHeadTitle4(getString(R.string.paysdk_title_bind_phone));
        phoneInput = (EditText) view.findViewById(R.id.transfer_activation_phone);
        codeInput = (EditText) view.findViewById(R.id.transfer_activation_code);
        // A successful send is silent; a failure message is shown only while the fragment is still
        // added.
        service.setSendCodeCallback(new ResponseCallback<NetResponse>() {
            @Override
            public void onResponse(NetResponse response) {
                if (isAdded() && !"0000".equals(response.getResponseCode())) {
                    ToastUtil.showMessage(response.getResponseMsg());
                }
            }
        });
        service.setValidateCodeCallback(new ResponseCallback<NetResponse>() {
            @Override
            public void onResponse(NetResponse response) {
                // An answer that arrives after the fragment left is dropped, so the back stack is
                // never popped from a detached fragment.
                if (!isAdded()) {
                    return;
                }
                if ("0000".equals(response.getResponseCode())) {
                    getFragmentManager().popBackStack();
                } else {
                    ToastUtil.showMessage(response.getResponseMsg());
                }
            }
        });
        view.findViewById(R.id.transfer_activation_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // phone() shows its tip on a bad number. On a good number it is read a second time
                // for the call and gives the same trimmed value.
                if (phone() != null) {
                    service.sendPhoneValidateCode(phone());
                }
            }
        });
        view.findViewById(R.id.transfer_activation_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String code = codeInput.getText().toString().trim();
                // The number is checked first, so with both fields wrong only the number tip
                // appears; an empty code alone is ignored without a tip.
                if (phone() != null && !TextUtils.isEmpty(code)) {
                    service.validateBindPhoneCode(phone(), code);
                }
            }
        });
        return view;
    }

    /** The number typed, or null (with a tip) when it is no mobile number. */
    private String phone() {
        String phone = phoneInput.getText().toString().trim();
        // The whole trimmed text must be a 1 followed by ten digits, eleven in all. Surrounding
        // spaces pass after trimming, while "123" or a twelve-digit number fails.
        if (!phone.matches("1\\d{10}")) {
            ToastUtil.showMessage(R.string.paysdk_phone_wrong_tip);
            return null;
        }
        return phone;
    }
}
