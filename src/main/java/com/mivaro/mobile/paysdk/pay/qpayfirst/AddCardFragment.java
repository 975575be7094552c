/*
 * Collects a bank card number for quick pay, checks it with a card BIN request and, on success,
 * pushes the card signing fragment. onCreateView reads the cashier bean from the arguments;
 * without order info it reports FAILURE and returns the bare layout, otherwise initViews,
 * initPresenter and setupViews run in that order. A text watcher enables the next button once the
 * stripped number reaches 14 characters. Clicking next shows a progress dialog and calls
 * checkCardBin, whose reply reaches CardBinCheckListener, which dismisses the dialog and routes by
 * response code. The arguments bundle is shared state: it is forwarded to the bank list activity
 * and, once enriched with the card data, becomes the sign fragment's arguments.
 */
package com.mivaro.mobile.paysdk.pay.qpayfirst;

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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.paysdk.kernel.utils.EditTextUtil;
import com.mivaro.mobile.paysdk.kernel.utils.ErrorDialogUtil;
import com.mivaro.mobile.paysdk.kernel.utils.PageStatistics;
import com.mivaro.mobile.paysdk.kernel.utils.SnEventStatistics;
import com.mivaro.mobile.paysdk.kernel.utils.net.ResultCallback;
import com.mivaro.mobile.paysdk.kernel.utils.net.model.NetResponse;
import com.mivaro.mobile.paysdk.kernel.view.safekeyboard.SafeKeyboard;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.SNPay;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.CashierResponseInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.OrderInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.SalesModeBean;
import com.mivaro.mobile.paysdk.pay.common.BaseActivity;
import com.mivaro.mobile.paysdk.pay.common.BaseFragment;
import com.mivaro.mobile.paysdk.kernel.view.CustomDialogFragment;
import com.mivaro.mobile.paysdk.pay.common.utils.ActivityUtils;
import com.mivaro.mobile.paysdk.pay.common.utils.PayCommonUtils;
import com.mivaro.mobile.paysdk.pay.common.utils.PayResultUtils;
import com.mivaro.mobile.paysdk.pay.common.utils.ResourceUtils;
import com.mivaro.mobile.paysdk.pay.common.view.MarqueeView.SdkMarqueeView;
import com.mivaro.mobile.paysdk.pay.common.view.ProgressDialogManager;
import com.mivaro.mobile.paysdk.pay.config.ConfigCashier;
import com.mivaro.mobile.paysdk.pay.qpayfirst.model.CardBinCheck;
import com.mivaro.mobile.paysdk.pay.qpayfirst.request.QuickPayService;

import java.util.ArrayList;
import java.util.List;

/**
 * 快捷支付添加银行卡页面
 */
public class AddCardFragment extends BaseFragment implements View.OnClickListener {

    private BaseActivity activity;
    /**
     * Cleared on the first onResume, so the safe keyboard pops up automatically only when the page
     * first appears and not when the user returns to it.
     */
    protected boolean firstResume = true;
    private CashierResponseInfoBean responseInfo; // 收银台信息

    private EditText cardNumEdit; //银行卡号输入框
    private Button nextButton;
    private TextView h5TipView;
    private TextView bankListView;
    private TextView bankTipView;//推荐的支持银行
    private TextView recommendTipView; //优惠提示
    SdkMarqueeView marqueeView;

    /**
     * Stays null when order info is missing, which is why onDestroy checks it before cancelling
     * requests.
     */
    private QuickPayService payPresenter;
    private CardBinCheckListener listener;
    private boolean isFrontCashier; // 是否收银台直接调起
    private OrderInfoBean orderInfo;
    /**
     * The same Bundle that getArguments returns, not a copy, so the keys the BIN check listener
     * adds are also seen by later bank list intents built from it.
     */
    private Bundle arguments;

    private SafeKeyboard keyboard;
    private LinearLayout noticeLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.paysdk_fragment_qpaysecond_addcard_layout, container, false);
        arguments = getArguments();
        responseInfo = arguments.getParcelable("cashierBean");
        isFrontCashier = arguments.getBoolean("isFrontCashier", false);
        orderInfo = responseInfo.getOrderInfo();
        // On this branch no views, keyboard or service are set up, so the null guards in
        // hideKeyboard, onResume and onDestroy keep the lifecycle from crashing.
        if (orderInfo == null) {
            PayResultUtils.notifyResult(SNPay.SDKResult.FAILURE);
        } else {
            initViews(view);
            initPresenter();
            setupViews();
        }

        return view;
    }

    private void initViews(View view) {
        // Kept as BaseActivity because the BIN check listener needs its addFragment method to push
        // the sign fragment.
        activity = (BaseActivity) getActivity();
        setTitle();
        cardNumEdit = (EditText) view.findViewById(R.id.bankcard_num);
        View deleteButton = view.findViewById(R.id.bankcard_delete);
        nextButton = (Button) view.findViewById(R.id.next);
        bankListView = (TextView) view.findViewById(R.id.bank_list);
        bankTipView = (TextView) view.findViewById(R.id.bank_tip);
        h5TipView = (TextView) view.findViewById(R.id.addcard_h5_tip);
        recommendTipView = (TextView) view.findViewById(R.id.sdk_recommond_tip); //优惠提示

        EditTextUtil.bindDeleteIcon(cardNumEdit, deleteButton, 23);
        keyboard = new SafeKeyboard(getActivity(), cardNumEdit, 6);
        keyboard.setKeyboardEnabled(true);
        // The button starts disabled and only the watcher can enable it, so a short or empty
        // number can never be submitted.
        cardNumEdit.addTextChangedListener(cardNumWatcher);
        nextButton.setEnabled(false);

        marqueeView = (SdkMarqueeView) view.findViewById(R.id.paysdk_first_maqruee);
        //增加横幅广告提示 marqueeView
        showNoticeAndMarquee(view);
    }

    private void initPresenter() {
        payPresenter = new QuickPayService();
        listener = new CardBinCheckListener();
        payPresenter.setCardBinCallback(listener);
    }

    private void setupViews() {
        String bankTip = ResourceUtils.getString(R.string.paysdk_support_bank_tip);
        // The tip string is parsed as HTML so its markup is rendered. The view is shown only when
        // the order's supported pay channel is exactly "00".
        bankTipView.setText(Html.fromHtml(bankTip));
        if ("00".equals(orderInfo.getSupportPayChannel())) {
            bankTipView.setVisibility(View.VISIBLE);
        } else {
            bankTipView.setVisibility(View.GONE);
        }
        bankListView.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        h5TipView.setOnClickListener(this);
    }

    private TextWatcher cardNumWatcher = new TextWatcher() {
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


    /**
     * The system keyboard is hidden on every click. The safe keyboard is hidden only before
     * leaving for the bank list or submitting.
     */
    @Override
    public void onClick(View v) {
        PayCommonUtils.hideKeyboard(activity);
        int id = v.getId();
        if (id == R.id.bank_list) {
            hideKeyboard();
            Intent intent = new Intent(getActivity(), BankListActivity.class);
            intent.putExtras(arguments);
            startActivity(intent);
        } else if (id == R.id.next) {
            hideKeyboard();
            submitCard();
            SnEventStatistics.trackClick("clickno", ResourceUtils.getString(R.string.paysdk2_statistics_addcard_code));
        } else if (id == R.id.addcard_h5_tip) {
            Bundle bundle = new Bundle();
            CustomDialogFragment.putTitleRes(bundle, R.string.paysdk_dialog_tip_text);
            //传入安全提示链接
            if (responseInfo != null && !TextUtils.isEmpty(responseInfo.getSecurityTipsLink())) {
                CustomDialogFragment.putH5Content(bundle, responseInfo.getSecurityTipsLink());
                CustomDialogFragment.setLeftClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CustomDialogFragment.release();
                    }
                });
                CustomDialogFragment.showDialog(getFragmentManager(), bundle).setCancelable(false);
            }
        }
    }

    /**
     * Strips surrounding whitespace and every inner space, so "1234 5678 9012 3456" becomes the
     * 16-character "1234567890123456". The watcher and submitCard both use this, so the length
     * check and the request see the same value.
     */
    private String getCardNumber() {
        return cardNumEdit.getText().toString().trim().replace(" ", "");
    }


    private void updateNextButtonState() {
        String cardNumber = getCardNumber();

        // Spaces do not count toward the limit: "1234 5678 9012 3" has 13 characters after
        // stripping and keeps the button disabled, and one more digit enables it.
        if (cardNumber.length() < 14) {
            nextButton.setEnabled(false);
        } else {
            nextButton.setEnabled(true);
        }
    }

    private void submitCard() {
        // The payment start time is recorded only when the cashier config is enabled, before the
        // request is sent.
        if (ConfigCashier.getInstance().isEnabled()) {
            SNPay.getInstance().setPaymentStartStime(System.currentTimeMillis());
        }
        ProgressDialogManager.getInstance().showProgress(getActivity(), ResourceUtils.getString(R.string.paysdk_loading));
        Bundle callBackBundle = new Bundle();
        callBackBundle.putString("payOrderId",orderInfo.getPayOrderId());
        callBackBundle.putStringArray("merchantOrderIds",orderInfo.getMerchantOrderIds());
        callBackBundle.putString("cardNo",getCardNumber());
        callBackBundle.putString("realPayAmount",orderInfo.getTotalFee());
        callBackBundle.putString("orderType",orderInfo.getOrderType());
        // The result arrives asynchronously in CardBinCheckListener, which was registered in
        // initPresenter. The progress dialog shown above stays up until then.
        payPresenter.checkCardBin(callBackBundle);
    }

    private class CardBinCheckListener implements ResultCallback<NetResponse> {
        @Override
        public void onResult(NetResponse result) {
            // The dialog is dismissed before the page check, so it is closed even when the
            // fragment has already gone and the result is dropped.
            ProgressDialogManager.getInstance().dismiss();
            if (!ActivityUtils.isActivityOrFragmentGone(getActivity(), AddCardFragment.this) && null != result) {
                // "0000" leads to signing and "0109" to the bank limit dialog. Any other code is
                // shown as an error message.
                if ("0000".equals(result.getResponseCode())) {
                    CardBinCheck cardBinCheck = (CardBinCheck) result.getData();
                    // The card number is read again from the field at reply time, and these keys
                    // are written into the shared arguments bundle that the sign fragment
                    // receives.
                    arguments.putString("cardNum", getCardNumber());
                    arguments.putParcelable("cardBinCheck", cardBinCheck);
                    arguments.putStringArray("merchantOrderIds", orderInfo.getMerchantOrderIds());
                    QPaySignCardFragment signFragment = new QPaySignCardFragment();
                    signFragment.setArguments(arguments);
                    activity.addFragment(signFragment, "QPaySignCardFragment", true);
                } else if ("0109".equals(result.getResponseCode())) {
                    showLimitDialog();
                } else {
                    // With no error detail, a toast appears only if there is a non-empty message,
                    // otherwise nothing is shown. With detail, a dialog shows both the message and
                    // the detail.
                    if (TextUtils.isEmpty(result.getErrorDetail())) {
                        if (!TextUtils.isEmpty(result.getResponseMsg())) {
                            ToastUtil.showMessage(result.getResponseMsg());
                        }
                    } else {
                        ErrorDialogUtil.showErrorDialog(getActivity(), result.getResponseMsg(), result.getErrorDetail());
                    }
                }
            }
        }
    }


    /**
     * Both buttons release the dialog. The right one also opens the bank list with the shared
     * arguments, so the user can look up limits and pick another card.
     */
    private void showLimitDialog() {
        Bundle bundle = new Bundle();
        bundle.putString("leftBtnTxt", ResourceUtils.getString(R.string.paysdk_confrim));
        bundle.putString("rightBtnTxt", "查看银行限额");
        bundle.putString("content", "支付金额超过银行卡单笔限额,请更换银行卡重试");
        CustomDialogFragment.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomDialogFragment.release();
                hideKeyboard();
                Intent intent = new Intent(getActivity(), BankListActivity.class);
                intent.putExtras(arguments);
                startActivity(intent);
            }
        });
        CustomDialogFragment.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomDialogFragment.release();
            }
        });
        CustomDialogFragment.showDialog(getFragmentManager(), bundle);
    }

    private void showNoticeAndMarquee(View view){
        //优惠文案
        if (!TextUtils.isEmpty(responseInfo.getNoticeList())) {
            recommendTipView.setVisibility(View.VISIBLE);
            recommendTipView.setText(responseInfo.getNoticeList());
        } else {
            recommendTipView.setVisibility(View.GONE);
        }
        // 增加滚动营销广告
        ArrayList<String> marqueeList = new ArrayList<String>();
        // When there are no sales mode entries, noticeLayout is never looked up and keeps the
        // visibility set in the layout.
        if (responseInfo != null && responseInfo.getChannelSalesModeOutCardStamp() != null&& responseInfo.getChannelSalesModeOutCardStamp().size()>0) {
            List<SalesModeBean> data = responseInfo.getChannelSalesModeOutCardStamp();
            noticeLayout = (LinearLayout) view.findViewById(R.id.notice_layout);
            // Hidden first and shown only if at least one description was collected, so the
            // marquee never appears without texts.
            noticeLayout.setVisibility(View.GONE);
            for (SalesModeBean modeBean : data) {
                marqueeList.add(modeBean.getDesc());
            }
            if (marqueeList.size() > 0) {
                noticeLayout.setVisibility(View.VISIBLE);
                marqueeView.setTextsAndRefresh(marqueeList);
            }
        }
    }

    public void setTitle() {
        setTitle2(ResourceUtils.getString(R.string.paysdk_head_title_add_new_card));
    }

    @Override
    public void onDestroy() {
        if (payPresenter != null) {
            // Stops any pending request from the service when the fragment is destroyed.
            payPresenter.cancelRequests();
        }
        super.onDestroy();
    }

    private void hideKeyboard() {
        if (null != keyboard) {
            keyboard.hideKeyboard();
        }
    }

    @Override
    public void onPause() {
        // The page label for statistics depends on whether the page was launched directly from the
        // cashier. It mirrors the choice made in onResume so the pause and resume events pair up.
        hideKeyboard();
        PageStatistics.onPagePause(getActivity(), ResourceUtils.getString(R.string.sdk_static_pay_addcard_no), "QPayAddCardFragment");
        if (isFrontCashier) {
            PageStatistics.onFragmentPause(this, ResourceUtils.getString(R.string.paysdk_static_ebuy_direct_addcard_pay), "QPayAddCardFragment");
        } else {
            PageStatistics.onFragmentPause(this, ResourceUtils.getString(R.string.paysdk_static_ebuy_standard_addcard_pay), "QPayAddCardFragment");
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The keyboard is only shown on the first resume. Later resumes, such as returning from
        // the bank list, leave it hidden until the user taps the field.
        if (null != keyboard) {
            if (firstResume) {
                firstResume = false;
                keyboard.show();
            }
        }
        PageStatistics.onPageResume(getActivity(), ResourceUtils.getString(R.string.sdk_static_pay_addcard_no));
        if (isFrontCashier) {
            PageStatistics.onFragmentResume(this, ResourceUtils.getString(R.string.paysdk_static_ebuy_direct_addcard_pay));
        } else {
            PageStatistics.onFragmentResume(this, ResourceUtils.getString(R.string.paysdk_static_ebuy_standard_addcard_pay));
        }
    }
}
