/*
 * Collects a bank card number and checks it with the presenter before moving on to the credit-card
 * step. The number is typed on a SafeKeyboard into a field that is formatted with spaces. Next is
 * enabled only once the field holds at least 14 characters after the spaces are removed. Pressing
 * Next shows a loading overlay and sends the payOrderId and card number to
 * QPayPresenter.checkCardBin. AddCardCallback handles the reply: on code "0000" it stores the card
 * number and CardBinCheck in the shared arguments bundle and pushes QPayCreditFragment, and
 * otherwise it shows a toast or an error dialog. The arguments must carry a "cashierBean"
 * parcelable, because onCreateView reads its order info straight away.
 */
package com.mivaro.mobile.transfersdk.pay.qpayfirst;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.paysdk.kernel.utils.ActivityStateUtil;
import com.mivaro.mobile.paysdk.kernel.utils.EditTextUtil;
import com.mivaro.mobile.paysdk.kernel.utils.ErrorDialogUtil;
import com.mivaro.mobile.paysdk.kernel.utils.PageStatistics;
import com.mivaro.mobile.paysdk.kernel.view.safekeyboard.SafeKeyboard;
import com.mivaro.mobile.transfersdk.pay.R;
import com.mivaro.mobile.transfersdk.pay.cashierpay.model.CashierResponseInfoBean;
import com.mivaro.mobile.transfersdk.pay.cashierpay.model.OrderInfoBean;
import com.mivaro.mobile.transfersdk.pay.common.BaseActivity;
import com.mivaro.mobile.transfersdk.pay.common.BaseFragment;
import com.mivaro.mobile.transfersdk.pay.common.CustomDialogFragment;
import com.mivaro.mobile.transfersdk.pay.common.net.ResponseCallback;
import com.mivaro.mobile.transfersdk.pay.common.net.model.NetResponse;
import com.mivaro.mobile.transfersdk.pay.common.dialogs.CryptoUtils;
import com.mivaro.mobile.transfersdk.pay.common.dialogs.ResourceUtil;
import com.mivaro.mobile.transfersdk.pay.common.view.KeyInterceptor;
import com.mivaro.mobile.transfersdk.pay.qpayfirst.model.CardBinCheck;
import com.mivaro.mobile.transfersdk.pay.qpayfirst.presenter.QPayPresenter;

public class AddCardFragment extends BaseFragment implements View.OnClickListener {
    public static final String TAG = AddCardFragment.class.getSimpleName();
    private BaseActivity activity;
    private EditText cardNumInput;
    private View deleteButton;
    private Button nextButton;
    private TextView bankListView;
    private TextView tipView;
    private TextView h5TipView;
    /**
     * The Bundle returned by getArguments, kept as is rather than copied. The callback writes into
     * it, and it is passed on to BankListActivity and to the next fragment.
     */
    private Bundle arguments;
    private QPayPresenter presenter;
    private AddCardCallback callback;
    private SafeKeyboard keyboard;
    /**
     * Makes the keyboard open automatically on the first onResume only; the flag is cleared there,
     * so later resumes leave it closed.
     */
    protected boolean shouldShowKeyboard = true;
    private OrderInfoBean orderInfo;
    private CashierResponseInfoBean cashierBean;

    /**
     * Only afterTextChanged does any work: after every edit, including formatter rewrites, it
     * re-checks whether Next may be enabled.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            updateNextButtonState();
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.transfer_fragment_qpaysecond_addcard_layout, container, false);

        arguments = getArguments();
        // A Bundle without "cashierBean" leaves cashierBean null, and the next line then fails, so
        // callers must supply it.
        cashierBean = arguments.getParcelable("cashierBean");
        orderInfo = cashierBean.getOrderInfo();
        // initViews must run before bindListeners, because bindListeners sets text, visibility and
        // listeners on views that initViews looks up.
        initViews(view);
        initPresenter();
        bindListeners();
        return view;
    }

    private void initViews(View view) {
        activity = (BaseActivity) getActivity();
        showTitle();

        cardNumInput = (EditText) view.findViewById(R.id.bankcard_num);
        deleteButton = view.findViewById(R.id.bankcard_delete);
        nextButton = (Button) view.findViewById(R.id.next);

        bankListView = (TextView) view.findViewById(R.id.transfer_bank_list);
        tipView = (TextView) view.findViewById(R.id.bank_tip);
        h5TipView = (TextView) view.findViewById(R.id.addcard_h5_tip);

        // Inserts separating spaces while the user types, and wires deleteButton to the input.
        // getCardNumber strips these spaces again.
        EditTextUtil.formatCardNumber(cardNumInput, deleteButton, 23);

        keyboard = new SafeKeyboard(getActivity(), cardNumInput, 6);
        keyboard.setKeyboardEnabled(true);

        cardNumInput.addTextChangedListener(textWatcher);
        // Starts disabled because the field is empty; from here on, the text watcher alone
        // controls this state.
        nextButton.setEnabled(false);
    }

    private void initPresenter() {
        presenter = new QPayPresenter();
        callback = new AddCardCallback();
        // The callback is registered here, before any click can reach submitCardBin, so every
        // checkCardBin reply has a handler.
        presenter.setCardBinCallback(callback);
    }

    /**
     * 显示标题
     */
    public void showTitle() {
        setHeadTitle4(ResourceUtil.getString(R.string.paysdk_head_title_add_new_card));
    }

    private void bindListeners() {
        String tipText = ResourceUtil.getString(R.string.paysdk_support_bank_tip);
        tipView.setText(Html.fromHtml(tipText));
        // The constant goes on the left, so a null channel simply hides the tip. It is shown only
        // for exactly "00".
        if ("00".equals(orderInfo.getSupportPayChannel())) {
            tipView.setVisibility(View.VISIBLE);
        } else {
            tipView.setVisibility(View.GONE);
        }
        bankListView.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        h5TipView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Runs first for all three clickable views, before the branch on the view id.
        CryptoUtils.handleClick(activity);
        int id = v.getId();
        if (id == R.id.transfer_bank_list) {
            hideKeyboard();
            Intent intent = new Intent(getActivity(), BankListActivity.class);
            // Forwards the whole arguments bundle, cashierBean included, to the bank list screen.
            intent.putExtras(arguments);
            startActivity(intent);
        } else if (id == R.id.next) {
            hideKeyboard();
            submitCardBin();
        } else if (id == R.id.addcard_h5_tip) {
            Bundle dialogBundle = new Bundle();
            CustomDialogFragment.putLeftBtnText(dialogBundle, R.string.transfersdk_dialog_tip_text);
            // With no cashierBean or an empty security-tips link, nothing happens on this click:
            // no dialog is built.
            if (cashierBean != null && !TextUtils.isEmpty(cashierBean.getSecurityTipsLink())) {
                CustomDialogFragment.putH5Content(dialogBundle, cashierBean.getSecurityTipsLink());
                CustomDialogFragment.setLeftClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CustomDialogFragment.dismissDialog();
                    }
                });
                // Made non-cancelable, so the left button's dismissDialog is the only way to close
                // it.
                CustomDialogFragment.showDialog(getFragmentManager(), dialogBundle).setCancelable(false);
            }
        }
    }

    private String getCardNumber() {
        // Turns the formatted text into digits only, for example "6222 0200 1234 5678" becomes a
        // 16-character string. Both the button check and the request use this value.
        return cardNumInput.getText().toString().trim().replace(" ", "");
    }

    private void updateNextButtonState() {
        // Example: "6222 0200 1234" gives 12 characters, so Next stays disabled; one more
        // four-digit group gives 16 and enables it.
        if (getCardNumber().length() < 14) {
            nextButton.setEnabled(false);
        } else {
            nextButton.setEnabled(true);
        }
    }

    private void submitCardBin() {
        // The overlay stays up until AddCardCallback.onResponse dismisses it.
        KeyInterceptor.getInstance().showLoading(getActivity(), ResourceUtil.getString(R.string.paysdk_loading));
        // A fresh Bundle, so the request carries only these two keys and nothing from arguments.
        Bundle args = new Bundle();
        args.putString("payOrderId", orderInfo.getPayOrderId());
        args.putString("cardNo", getCardNumber());
        presenter.checkCardBin(args);
    }


    @Override
    public void onDestroy() {
        if (presenter != null) {
            // Null-checked because onDestroy can run without onCreateView having created the
            // presenter.
            presenter.release();
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (keyboard != null && shouldShowKeyboard) {
            shouldShowKeyboard = false;
            keyboard.show();
        }
        PageStatistics.onPageResume(getActivity(), ResourceUtil.getString(R.string.transdk_static_pay_addcard_no));
    }

    @Override
    public void onPause() {
        hideKeyboard();
        PageStatistics.onPagePause(getActivity(), ResourceUtil.getString(R.string.transdk_static_pay_addcard_no), TAG);
        super.onPause();
    }

    private void hideKeyboard() {
        keyboard.hideKeyboard();
    }

    private class AddCardCallback implements ResponseCallback<NetResponse> {
        @Override
        public void onResponse(NetResponse response) {
            // Dismisses the overlay before the destroyed check, so it is cleared even when the
            // reply arrives after the fragment is gone.
            KeyInterceptor.getInstance().dismissLoading();
            if (ActivityStateUtil.isFragmentDestroyed(getActivity(), AddCardFragment.this)) {
                return;
            }
            if ("0000".equals(response.getResponseCode())) {
                CardBinCheck cardBinCheck = (CardBinCheck) response.getResponseData();
                // Reads the card number from the field again at reply time, not the value that was
                // sent.
                arguments.putString("cardNum", getCardNumber());
                arguments.putParcelable("cardBinCheck", cardBinCheck);
                QPayCreditFragment creditFragment = new QPayCreditFragment();
                creditFragment.setArguments(arguments);
                activity.addFragment(creditFragment, QPayCreditFragment.TAG, true);
            } else {
                // An empty error code means a toast, shown only if there is a message; a non-empty
                // code goes to the error dialog together with the message.
                if (TextUtils.isEmpty(response.getErrorCode())) {
                    if (!TextUtils.isEmpty(response.getResponseMessage())) {
                        ToastUtil.showMessage(response.getResponseMessage());
                    }
                } else {
                    ErrorDialogUtil.showErrorDialog(getActivity(), response.getResponseMessage(), response.getErrorCode());
                }
            }
        }
    }
}
