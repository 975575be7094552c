/*
 * onCreate picks the pay channel at checkedModel from the cashier in its arguments and creates the
 * request and the listener that CashierSheetFragment.submitPay uses. Pressing pay, when the
 * network is up, enters the loading state, encrypts the typed password and submits. The answer
 * returns through onPayResult, which leaves the loading state and, unless the request failed,
 * hands the code to PayRequest. setLoading switches the page's state in one place: it locks the
 * title, the keyboard and the button, and isLocked reports the lock so that the host activity
 * ignores back while a payment is on its way.
 */
package com.mivaro.mobile.rechargepaysdk.pay.cashier.sheet;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.paysdk.kernel.view.safekeyboard.SafeKeyboard;
import com.mivaro.mobile.rechargepaysdk.pay.R;
import com.mivaro.mobile.rechargepaysdk.pay.common.net.cashier.CashierRequest;
import com.mivaro.mobile.rechargepaysdk.pay.common.net.model.CashierResponseInfoBean;
import com.mivaro.mobile.rechargepaysdk.pay.common.net.model.PayChannelInfoBean;
import com.mivaro.mobile.rechargepaysdk.pay.common.utils.KeyboardUtil;
import com.mivaro.mobile.rechargepaysdk.pay.common.utils.PayRequest;
import com.mivaro.mobile.rechargepaysdk.pay.common.utils.ResourceUtil;
import com.mivaro.mobile.rechargepaysdk.pay.common.view.SheetTransferTitleBar;
import com.mivaro.mobile.rechargepaysdk.pay.common.view.TransferSdkLoadingView;

/**
 * The recharge's payment password page for users without the six-digit simple password: the pay
 * password on the safe keyboard and a pay button. Same arguments as RechargeSimpleFragment.
 */
public class RechargePasswordFragment extends CashierSheetFragment {

    private EditText passwordInput;
    private Button payButton;
    private SheetTransferTitleBar titleBar;
    private TransferSdkLoadingView loadingView;
    private SafeKeyboard keyboard;
    private boolean clickable = true;
    private CashierResponseInfoBean cashierInfo;
    private PayChannelInfoBean payChannel;
    private int checkedModel;
    private long payMoney;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        currentFragment = this;
        // The key differs from the "cashierBean" used by the sheet activity and the channel list;
        // callers must supply this one.
        cashierInfo = getArguments().getParcelable("cashierPrepaResponseInfoBean");
        payMoney = getArguments().getLong("payMoney");
        checkedModel = getArguments().getInt("checkedModel");
        checkedIndex = checkedModel;
        // Throws if checkedModel is not a valid index into the pay modes.
        payChannel = cashierInfo.getPayModeStamp().get(checkedModel);
        // Both must exist before submitPay, which sends through cashierRequest and answers to
        // responseListener.
        cashierRequest = new CashierRequest<>();
        responseListener = new CashierResponseListener();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.sheet_recharge_password, null);
        initRootView(view);
        initSheetView(view);
        titleBar = (SheetTransferTitleBar) findView(view, R.id.sheet_pwd_transfer_title);
        titleBar.initTitle(R.string.transfer_head_title_pay, R.drawable.rechargepaysdk2_back, 0);
        passwordInput = (EditText) findView(view, R.id.sheet_pwd_transfer_input);
        payButton = (Button) findView(view, R.id.sheet_pwd_transfer_pay);
        loadingView = (TransferSdkLoadingView) findView(view, R.id.sheet_pwd_transfer_loading);
        keyboard = new SafeKeyboard(hostActivity, passwordInput);
        passwordInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Pay is enabled only once at least one character has been typed.
                payButton.setEnabled(s.length() > 0);
            }
        });
        payButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked before loading starts, so with no network the page stays usable and the
                // typed password is kept.
                if (!KeyboardUtil.isNetworkAvailable()) {
                    ToastUtil.showMessage(ResourceUtil.getString(R.string.paysdk_net_noconnection));
                    return;
                }
                setLoading(true);
                // The password is sent encrypted by KeyboardUtil with type "2". If a fingerprint
                // message is set, submitPay sends that message in place of both.
                setPayParams(KeyboardUtil.encryptPassword(passwordInput.getText().toString()), "2");
                submitPay(cashierInfo, payChannel, payMoney);
            }
        });
        titleBar.setTitleBarListener(new SheetTransferTitleBar.TitleBarListener() {
            @Override
            public void onItemClick(int flag) {
                if (flag == 0) {
                    getFragmentManager().popBackStack();
                }
            }
        });
        // Starts idle: the input is empty, the pay button is disabled and the loading view is
        // hidden.
        setLoading(false);
        return view;
    }

    private void setLoading(boolean loading) {
        clickable = !loading;
        titleBar.setClickEnabled(!loading);
        loadingView.setVisibility(loading ? View.VISIBLE : View.GONE);
        keyboard.setKeyboardEnabled(!loading);
        // Leaving the loading state always empties the input, so after any answer the password
        // must be typed again.
        if (loading) {
            keyboard.hide();
        } else {
            passwordInput.setText("");
        }
        // Runs after setText("") so that, once loading ends, the button stays disabled until a new
        // password is typed.
        payButton.setEnabled(!loading && passwordInput.length() > 0);
    }

    @Override
    protected void onPayResult(String status, String statusDesc) {
        super.onPayResult(status, statusDesc);
        setLoading(false);
        // An empty status is what onPayError passes for a failed request, so nothing more happens
        // then. Any real code, success included, goes to PayRequest, and its retry brings the
        // keyboard back.
        if (!status.equals("")) {
            PayRequest request = new PayRequest(hostActivity, this, checkedModel, cashierInfo);
            request.setRetryListener(new PayRequest.RetryListener() {
                @Override
                public void onRetry() {
                    keyboard.show();
                }
            });
            request.process(status, statusDesc, fingerprintData);
        }
    }

    @Override
    public boolean isLocked() {
        // True only between pressing pay and the answer, and while it holds RechargeHomeActivity
        // ignores back.
        return !clickable;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared on the first resume, so coming back to this page later does not
        // raise the keyboard again; onPause hides it every time.
        if (needShowKeyboard) {
            needShowKeyboard = false;
            keyboard.show();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        keyboard.hide();
    }
}
