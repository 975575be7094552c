/*
 * Runs the page where the user signs a bank card. It reads the order, the no-card response and the
 * chosen bank from the arguments, shows the bank icon and name, offers debit and credit card types
 * from the bank's rcs list, and, when ID auth is needed, asks for a name and an ID number. The
 * field selectedRcs is shared by the card clicks, the text watcher, refreshSubmitState and the
 * submit and protocol handlers. Submit calls NoCardPaymentController. SignCallback hands the
 * redirect fields to KernelDelegate and, on success, opens QPayQuickAddCardWapActivity. Every
 * method first asks PatchProxy, and when the call is supported its result replaces the body.
 */
package com.mivaro.mobile.paysdk.pay.qpayfirst;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.paysdk.kernel.KernelDelegate;
import com.mivaro.mobile.paysdk.kernel.config.KernelConfig;
import com.mivaro.mobile.paysdk.kernel.utils.ActivityUtils;
import com.mivaro.mobile.paysdk.kernel.utils.EditTextHelper;
import com.mivaro.mobile.paysdk.kernel.utils.LogUtil2;
import com.mivaro.mobile.paysdk.kernel.utils.PageStatistics;
import com.mivaro.mobile.paysdk.kernel.utils.net.ResponseCallback;
import com.mivaro.mobile.paysdk.kernel.utils.net.model.CashierBean;
import com.mivaro.mobile.paysdk.kernel.view.LoadingDialog2;
import com.mivaro.mobile.paysdk.kernel.view.safekeyboard.SafeKeyboard;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.CashierResponseInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.NoCardBankInfo;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.NoCardBankSuccessBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.NoCardRcsList;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.NoCardResponseInfoBean;
import com.mivaro.mobile.paysdk.pay.common.BaseActivity;
import com.mivaro.mobile.paysdk.pay.common.BaseFragment;
import com.mivaro.mobile.paysdk.pay.common.image.PayImageLoader;
import com.mivaro.mobile.paysdk.pay.common.image.ImageLoaderHelper;
import com.mivaro.mobile.paysdk.pay.common.utils.PayCommonUtils;
import com.mivaro.mobile.paysdk.pay.common.utils.ResourceUtils;
import com.mivaro.mobile.paysdk.pay.common.view.ProtocolDialog;
import com.mivaro.mobile.paysdk.pay.cashierpay.actions.NoCardPaymentController;
import com.mivaro.mobile.paysdk.pay.qpayfirst.netsunion.QPayQuickAddCardWapActivity;

/**
 * 开通页
 *
 */
public class QPayQuickAddCardSignFragment extends BaseFragment {
    /**
     * Passed to every PatchProxy.proxy call made by this class's own methods; each anonymous
     * listener and SignCallback declares its own.
     */
    public static ChangeQuickRedirect patchRedirect;
    private View rootView;
    private CashierResponseInfoBean cashierResponseInfo;
    private NoCardResponseInfoBean noCardResponse;
    private NoCardBankInfo bankCardInfo;
    /**
     * Card type the user has chosen: index 0 of the bank's rcs list is shown as debit and index 1
     * as credit. Null means nothing is selectable, which keeps submit disabled and leaves the
     * protocol link as it was.
     */
    private NoCardRcsList selectedRcs;
    private BaseActivity activity;
    private Bundle arguments;
    /**
     * Created on the first bank icon load and reused after that.
     */
    ImageLoader imageLoader;

    private ImageView bankIcon;
    private TextView bankName;
    private LinearLayout promotionLayout;
    private TextView promotionOne;
    private TextView promotionTwo;
    private TextView cardType;
    private LinearLayout debitCardLayout;
    private ImageView debitCardMark;
    private TextView debitCardName;
    private LinearLayout creditCardLayout;
    private ImageView creditCardMark;
    private TextView creditCardName;
    private EditText nameInput;
    private ImageView nameDelete;
    private LinearLayout idLayout;
    private EditText idInput;
    private ImageView idDelete;
    private LinearLayout protocolLayout;
    private Button submitButton;

    /**
     * Created only when ID auth is needed, so it stays null otherwise; hideSafeKeyboard checks for
     * that.
     */
    private SafeKeyboard keyboard;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // When PatchProxy reports the call as supported, its view is returned and none of the
        // setup below runs.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, patchRedirect, false, 29304, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (!result.isSupported) {
            // attachToRoot is false because the fragment manager adds the returned view to the
            // container itself.
            rootView = inflater.inflate(R.layout.paysdk_fragment_qpayquick_addcardsign_layout, container, false);
            disableClicks(rootView);
            // The fragment must be created with arguments; getArguments() returning null would
            // throw here. bankCardItem must also be present, since fillBankInfo dereferences it
            // without a check.
            arguments = getArguments();
            cashierResponseInfo = arguments.getParcelable("cashierBean");
            noCardResponse = arguments.getParcelable("noCardResponseInfoBean");
            bankCardInfo = arguments.getParcelable("bankCardItem");
            // Runs before the view is returned, so every view field and the starting selection are
            // set by the time the page shows.
            initViews(rootView);
            return rootView;
        } else {
            return (View) result.result;
        }
    }

    private void initViews(View view) {
        if (!PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 29305, new Class[]{View.class}, Void.TYPE).isSupported) {
            // The cast requires the host to be a BaseActivity; any other host throws
            // ClassCastException here.
            activity = (BaseActivity) getActivity();
            bankIcon = (ImageView) view.findViewById(R.id.cardsign_bank_icon);
            bankName = (TextView) view.findViewById(R.id.cardsign_bank_name);
            promotionLayout = (LinearLayout) view.findViewById(R.id.cardsign_bank_promotion);
            promotionOne = (TextView) view.findViewById(R.id.cardsign_bank_promotion_one);
            promotionTwo = (TextView) view.findViewById(R.id.cardsign_bank_promotion_two);
            cardType = (TextView) view.findViewById(R.id.cardsign_bank_cardtype);
            debitCardLayout = (LinearLayout) view.findViewById(R.id.cardsign_bank_debitcard);
            // Debit click: if debit is enabled it becomes the selection (state 0), and an enabled
            // credit entry drops to selectable (state 1). A disabled entry keeps its state.
            debitCardLayout.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public void onClick(View v) {
                    if (!PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 29321, new Class[]{View.class}, Void.TYPE).isSupported) {
                        // Example: both entries enabled. Debit becomes selectedRcs with state 0,
                        // credit goes to state 1, and then the submit button is re-evaluated.
                        if (debitCardLayout.isEnabled()) {
                            selectedRcs = bankCardInfo.getRcsList().get(0);
                            setCardSelectState(debitCardLayout, debitCardMark, debitCardName, 0);
                        }
                        if (creditCardLayout.isEnabled()) {
                            setCardSelectState(creditCardLayout, creditCardMark, creditCardName, 1);
                        }
                        refreshSubmitState();
                    }
                }
            });
            // The click handlers above read these views only when clicked, which happens after
            // initViews has assigned them.
            debitCardMark = (ImageView) view.findViewById(R.id.cardsign_bank_debitcard_mark);
            debitCardName = (TextView) view.findViewById(R.id.cardsign_bank_debitcard_name);
            creditCardLayout = (LinearLayout) view.findViewById(R.id.cardsign_bank_creditcard);
            // Credit click mirrors the debit click, but reads index 1, so the rcs list needs at
            // least two entries for this path.
            creditCardLayout.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public void onClick(View v) {
                    if (!PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 29322, new Class[]{View.class}, Void.TYPE).isSupported) {
                        if (debitCardLayout.isEnabled()) {
                            setCardSelectState(debitCardLayout, debitCardMark, debitCardName, 1);
                        }
                        if (creditCardLayout.isEnabled()) {
                            selectedRcs = bankCardInfo.getRcsList().get(1);
                            setCardSelectState(creditCardLayout, creditCardMark, creditCardName, 0);
                        }
                        refreshSubmitState();
                    }
                }
            });
            creditCardMark = (ImageView) view.findViewById(R.id.cardsign_bank_creditcard_mark);
            creditCardName = (TextView) view.findViewById(R.id.cardsign_bank_creditcard_name);
            idLayout = (LinearLayout) view.findViewById(R.id.cardsign_bank_id_layout);
            nameInput = (EditText) view.findViewById(R.id.cardsign_bank_name_value);
            // One watcher serves both inputs, so any edit to the name or ID reruns
            // refreshSubmitState.
            nameInput.addTextChangedListener(textWatcher);
            nameDelete = (ImageView) view.findViewById(R.id.cardsign_bank_name_valuedelete);
            idInput = (EditText) view.findViewById(R.id.cardsign_bank_id_value);
            idInput.addTextChangedListener(textWatcher);
            idDelete = (ImageView) view.findViewById(R.id.cardsign_bank_id_valuedelete);
            protocolLayout = (LinearLayout) view.findViewById(R.id.cardsign_bank_protocol);
            // Both keyboards are hidden before the dialog opens. The dialog shows the deal info of
            // the current selection; updateProtocolVisibility shows this link only while
            // selectedRcs has deal info.
            protocolLayout.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public void onClick(View v) {
                    if (!PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 29323, new Class[]{View.class}, Void.TYPE).isSupported) {
                        hideSoftInput();
                        hideSafeKeyboard();
                        ProtocolDialog protocolDialog = new ProtocolDialog(activity, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        protocolDialog.setData(getContext(), selectedRcs.getDealInfo());
                        protocolDialog.show(rootView);
                    }
                }
            });
            // Submit is enabled only by refreshSubmitState, so it needs a selection and, when auth
            // is needed, a non-empty name and ID.
            submitButton = (Button) view.findViewById(R.id.cardsign_bank_submit);
            submitButton.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public void onClick(View v) {
                    if (!PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 29324, new Class[]{View.class}, Void.TYPE).isSupported) {
                        hideSafeKeyboard();
                        // The request goes out when auth is not needed, when the ID field is
                        // blank, or when the ID has at least 18 characters after spaces are
                        // removed. Example: "1234 5678" becomes "12345678", which has 8
                        // characters, so the toast shows. A blank ID with auth needed cannot reach
                        // here, because refreshSubmitState keeps the button disabled.
                        if (!isIdAuthNeeded() || TextUtils.isEmpty(idInput.getText().toString().trim()) || getIdNumber().length() >= 18) {
                            // This loading dialog stays open until SignCallback, or
                            // startQuickAddCardWap, dismisses it.
                            LoadingDialog2.getInstance().show(getActivity(), ResourceUtils.getString(R.string.paysdk_loading), false);
                            // Sends the trimmed name and the space-stripped ID together with the
                            // current selection; the reply comes back on SignCallback.
                            new NoCardPaymentController().requestNoCardBankSuccess(cashierResponseInfo.getOrderInfo(), selectedRcs, nameInput.getText().toString().trim(), getIdNumber(), new SignCallback());
                        } else {
                            //证件号码不足18位
                            ToastUtil.showMessage(ResourceUtils.getString(R.string.paysdk_add_card_error_id));
                        }
                    }
                }
            });
            // Runs last because it writes into the views assigned above.
            fillBankInfo();
        }
    }

    /**
     * INVISIBLE rather than GONE, so the link's space in the layout is kept when there is no
     * protocol.
     */
    private void updateProtocolVisibility() {
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 29306, new Class[0], Void.TYPE).isSupported) {
            // Assumes getDealInfo() is non-null whenever an entry is selected.
            if (selectedRcs != null && selectedRcs.getDealInfo().size() > 0) {
                protocolLayout.setVisibility(View.VISIBLE);
            } else {
                protocolLayout.setVisibility(View.INVISIBLE);
            }
        }
    }


    /**
     * Fills the header and the ID section, then picks the starting card type from the rcs list and
     * its status flags.
     */
    private void fillBankInfo() {
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 29307, new Class[0], Void.TYPE).isSupported) {
            setTitle2(ResourceUtils.getString(R.string.paysdk_quickaddcard_signbank_title));
            loadBankIcon(bankCardInfo.getBankIconUrl());
            bankName.setText(bankCardInfo.getBankName());
            if (noCardResponse != null) {
                // The ID section, the secure keyboard and both clear buttons are set up only when
                // auth is needed. Otherwise idLayout keeps the visibility set in its layout and
                // keyboard stays null.
                if (isIdAuthNeeded()) {
                    idLayout.setVisibility(View.VISIBLE);

                    keyboard = new SafeKeyboard((getActivity()), idInput, 1);
                    keyboard.setShowOnFocus(true);
                    EditTextHelper.attachClearButton(idInput, idDelete);
                    // The cap of 20 counts spaces too; getIdNumber removes them before the
                    // 18-character check on submit.
                    EditTextHelper.setMaxLength(idInput, 20);
                    // Only the ID field gets the focus handling that hides the secure keyboard and
                    // toggles its clear button.
                    bindInputFocus(idInput, idDelete, keyboard);
                    EditTextHelper.attachClearButton(nameInput, nameDelete);
                }
            }

            // Debit is preferred: it is selected when its status is true, and credit is selected
            // only when nothing was chosen before it. Example: statuses [false, true] give debit
            // state 2 and credit state 0 as selectedRcs. Statuses [true, true] give debit state 0
            // and credit state 1.
            if (bankCardInfo.getRcsList().size() > 0) {
                NoCardRcsList debitCard = bankCardInfo.getRcsList().get(0);
                debitCardName.setText(debitCard.getSupportCardName());
                if (debitCard.isStatus()) {
                    selectedRcs = debitCard;
                    setCardSelectState(debitCardLayout, debitCardMark, debitCardName, 0);
                } else {
                    setCardSelectState(debitCardLayout, debitCardMark, debitCardName, 2);
                }
            }
            if (bankCardInfo.getRcsList().size() > 1) {
                NoCardRcsList creditCard = bankCardInfo.getRcsList().get(1);
                creditCardName.setText(creditCard.getSupportCardName());
                if (creditCard.isStatus()) {
                    if (selectedRcs == null) {
                        selectedRcs = creditCard;
                        setCardSelectState(creditCardLayout, creditCardMark, creditCardName, 0);
                    } else {
                        setCardSelectState(creditCardLayout, creditCardMark, creditCardName, 1);
                    }
                } else {
                    setCardSelectState(creditCardLayout, creditCardMark, creditCardName, 2);
                }
            }
            // Sets the starting enabled state of submit and the protocol link from the selection
            // just made.
            refreshSubmitState();
        }

    }

    /**
     * Called from the text watcher, the ID focus listener, both card clicks and fillBankInfo, so
     * the button always reflects the current inputs.
     */
    public void refreshSubmitState() {
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 29308, new Class[0], Void.TYPE).isSupported) {
            if (selectedRcs == null) {
                submitButton.setEnabled(false);
            } else {
                // Protocol visibility is refreshed only here, so it changes only while a selection
                // exists.
                updateProtocolVisibility();
                // Without auth, a selection alone enables submit. With auth, an empty or
                // whitespace-only name or ID disables it and returns early.
                if (isIdAuthNeeded()) {
                    if (TextUtils.isEmpty(nameInput.getText().toString().trim())) {
                        submitButton.setEnabled(false);
                        return;
                    }
                    if (TextUtils.isEmpty(idInput.getText().toString().trim())) {
                        submitButton.setEnabled(false);
                        return;
                    }
                }
                submitButton.setEnabled(true);
            }
        }
    }

    /**
     * Assigned when the fragment is constructed, so it exists before initViews attaches it to both
     * inputs.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        public static ChangeQuickRedirect patchRedirect;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (!PatchProxy.proxy(new Object[]{s}, this, patchRedirect, false, 29320, new Class[]{Editable.class}, Void.TYPE).isSupported) {
                refreshSubmitState();
            }
        }
    };

    private String getIdNumber() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 29309, new Class[0], String.class);
        if (!result.isSupported) {
            // Removes only spaces, not other whitespace. Example: "1101 0119 9001 0112 34" becomes
            // "110101199001011234", which has 18 characters.
            return idInput.getText().toString().replace(" ", "");
        } else {
            return (String) result.result;
        }
    }

    private boolean isIdAuthNeeded() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 29310, new Class[0], Boolean.TYPE);
        if (!result.isSupported) {
            // True only when noCardResponse and its ID info are both non-null and isNeededAuth()
            // is true; any null along the way gives false.
            return !(noCardResponse == null || noCardResponse.getNoCardIdInfo() == null || !noCardResponse.getNoCardIdInfo().isNeededAuth());
        } else {
            return (Boolean) result.result;
        }
    }

    /**
     * @param parent     父级布局
     * @param imageView  卡类型图标
     * @param cardName   卡类型名称
     * @param cardlabelType 0：已选，1：可选，2：不可选
     */
    private void setCardSelectState(LinearLayout parent, ImageView imageView, TextView cardName, int cardlabelType) {
        // States: 0 is enabled and selected, 1 is enabled and unselected, 2 is disabled and
        // greyed. State 2 does not change the selected flag, and any other value does nothing.
        if (!PatchProxy.proxy(new Object[]{parent, imageView, cardName, new Integer(cardlabelType)}, this, patchRedirect, false, 29311, new Class[]{LinearLayout.class, ImageView.class, TextView.class, Integer.TYPE}, Void.TYPE).isSupported) {
            switch (cardlabelType) {
                case 0:
                    parent.setEnabled(true);
                    parent.setSelected(true);
                    imageView.setBackgroundDrawable(getResources().getDrawable(R.drawable.paysdk_cardsign_bank_typeselected));
                    cardName.setTextColor(ResourceUtils.getColor(R.color.paysdk_color_little_black));
                    break;
                case 1:
                    parent.setEnabled(true);
                    parent.setSelected(false);
                    imageView.setBackgroundDrawable(getResources().getDrawable(R.drawable.paysdk_cardsign_bank_typeunselect));
                    cardName.setTextColor(ResourceUtils.getColor(R.color.paysdk_color_little_black));
                    break;
                case 2:
                    parent.setEnabled(false);
                    imageView.setBackgroundDrawable(getResources().getDrawable(R.drawable.paysdk_cardsign_bank_typedisable));
                    cardName.setTextColor(ResourceUtils.getColor(R.color.paysdk_color_light_gray));
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 绑定输入框清空按钮的动作
     *
     * @param inputET     输入框
     * @param clearView   清空按钮
     * @param keyboard    安全键盘
     */
    private void bindInputFocus(final EditText inputET, final View clearView, final SafeKeyboard keyboard) {
        if (!PatchProxy.proxy(new Object[]{inputET, clearView, keyboard}, this, patchRedirect, false, 29312, new Class[]{EditText.class, View.class, SafeKeyboard.class}, Void.TYPE).isSupported) {
            // Replaces any focus listener already on the input.
            inputET.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (!PatchProxy.proxy(new Object[]{v, new Byte(hasFocus ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, 29325, new Class[]{View.class, Boolean.TYPE}, Void.TYPE).isSupported) {
                        // Reads the view's current focus rather than the argument; losing focus
                        // hides the secure keyboard.
                        if (!v.hasFocus()) {
                            keyboard.hideKeyboard();
                        }
                        // The clear button shows only while the field has focus and holds text;
                        // otherwise it is GONE.
                        if (hasFocus && !TextUtils.isEmpty(inputET.getText().toString())) {
                            clearView.setVisibility(View.VISIBLE);
                        } else {
                            clearView.setVisibility(View.GONE);
                        }
                        refreshSubmitState();
                    }
                }
            });
        }
    }

    /**
     * 隐藏键盘
     */
    private void hideSafeKeyboard() {
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 29313, new Class[0], Void.TYPE).isSupported) {
            if (keyboard != null) {
                keyboard.hideKeyboard();
            }
        }
    }

    /**
     * 隐藏软键盘
     */
    private void hideSoftInput() {
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 29314, new Class[0], Void.TYPE).isSupported) {
            // Hides the keyboard through the activity first, then for nameInput explicitly when it
            // exists.
            PayCommonUtils.hideKeyboard(getActivity());
            if (nameInput != null) {
                PayCommonUtils.hideKeyboard(getActivity(), nameInput);
            }
        }
    }


    /**
     * 银行图标
     */
    private void loadBankIcon(String logoUrl) {
        if (!PatchProxy.proxy(new Object[]{logoUrl}, this, patchRedirect, false, 29315, new Class[]{String.class}, Void.TYPE).isSupported) {
            // An empty or null URL hides the icon completely instead of showing the default image.
            if (!TextUtils.isEmpty(logoUrl)) {
                bankIcon.setVisibility(View.VISIBLE);
                // R.drawable.paysdk_bank_round_default is passed to the listener as the default
                // image resource.
                ImageLoader.ImageListener imageListener = ImageLoaderHelper.imageListener(bankIcon, R.drawable.paysdk_bank_round_default);
                try {
                    // One PayImageLoader is created lazily and reused for later loads. Exceptions
                    // from loading are only logged, so a bad URL does not stop page setup.
                    if (imageLoader == null) {
                        imageLoader = new PayImageLoader();
                    }
                    imageLoader.get(logoUrl, imageListener);
                } catch (Exception ex) {
                    LogUtil2.error("logoUrl is illegal " + ex.getMessage());
                }
            } else {
                bankIcon.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 处理响应内容
     */
    private class SignCallback implements ResponseCallback<CashierBean> {
        public static ChangeQuickRedirect patchRedirect;

        /**
         * Handles the sign request's reply. A result is ignored when the activity or this fragment
         * is already gone, so no view is touched after teardown.
         */
        @Override
        public void onResult(CashierBean cashierBean) {
            // Note the reversed test: here a supported patch returns early.
            if (PatchProxy.proxy(new Object[]{cashierBean}, this, patchRedirect, false, 29326, new Class[]{CashierBean.class}, Void.TYPE).isSupported) {
                return;
            }
            if (!ActivityUtils.isActivityOrFragmentGone(getActivity(), QPayQuickAddCardSignFragment.this)) {
                // A null reply only closes the loading dialog; no message is shown.
                if (cashierBean == null) {
                    LoadingDialog2.getInstance().dismiss();
                } else {
                    // Response code "0000" takes the success path; any other code shows the
                    // server's message.
                    if ("0000".equals(cashierBean.getResponseCode())) {
                        // On success the response data is cast to NoCardBankSuccessBean; any other
                        // type would throw here.
                        final NoCardBankSuccessBean bankSuccess = (NoCardBankSuccessBean) cashierBean.getResponseData();
                        Bundle bundle = new Bundle();
                        bundle.putString("url", bankSuccess.getRedirectUrl());
                        bundle.putString("secFieldName", bankSuccess.getSecFieldName());
                        bundle.putString("secFieldValue", bankSuccess.getSecFieldValue());
                        // The redirect URL and the secure field name and value go to
                        // KernelDelegate. SUCCESS forwards its data string to the next page,
                        // FAILURE closes the loading dialog, and any other result does nothing
                        // here.
                        KernelDelegate.getInstance().requestDelegate(bundle, new KernelDelegate.DelegateCallback() {
                            public static ChangeQuickRedirect patchRedirect;

                            @Override
                            public void onResult(KernelConfig.SDKResult result, String data) {
                                if (!PatchProxy.proxy(new Object[]{result, data}, this, patchRedirect, false, 29327, new Class[]{KernelConfig.SDKResult.class, String.class}, Void.TYPE).isSupported) {
                                    switch (result) {
                                        case SUCCESS:

                                            startQuickAddCardWap(bankSuccess, data);
                                            break;
                                        case FAILURE:
                                            LoadingDialog2.getInstance().dismiss();
                                            break;
                                        default:
                                            break;
                                    }
                                }
                            }
                        });
                    } else {
                        ToastUtil.showMessage(cashierBean.getResponseMsg());
                        LoadingDialog2.getInstance().dismiss();
                    }
                }
            }
        }
    }

    /**
     * 成功后跳转页面
     */
    private void startQuickAddCardWap(NoCardBankSuccessBean bankSuccess, String data) {
        if (!PatchProxy.proxy(new Object[]{bankSuccess, data}, this, patchRedirect, false, 29316, new Class[]{NoCardBankSuccessBean.class, String.class}, Void.TYPE).isSupported) {
            // The loading dialog is closed before the next page starts.
            LoadingDialog2.getInstance().dismiss();
            // The extras carry the redirect URL, the delegate's data as htmlData, and the SDK
            // return URL as backUrl.
            Intent intent = new Intent(getActivity(), QPayQuickAddCardWapActivity.class);
            intent.putExtra("url", bankSuccess.getRedirectUrl());
            intent.putExtra("htmlData", data);
            intent.putExtra("backUrl", bankSuccess.getRedirectSDKUrl());
            getActivity().startActivity(intent);
        }
    }

    @Override
    public void onPause() {
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 29317, new Class[0], Void.TYPE).isSupported) {
            // Both keyboards are hidden so that neither stays open while the page is paused; the
            // statistics call runs before super.onPause.
            hideSafeKeyboard();
            hideSoftInput();
            PageStatistics.onFragmentPause(this, ResourceUtils.getString(R.string.paysdk_static_quickadd_card), "QPayQuickAddCardSignFragment");
            super.onPause();
        }
    }

    @Override
    public void onResume() {
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 29318, new Class[0], Void.TYPE).isSupported) {
            // super.onResume runs first, then the page is reported to PageStatistics under the
            // same name used in onPause.
            super.onResume();
            PageStatistics.onFragmentResume(this, ResourceUtils.getString(R.string.paysdk_static_quickadd_card));
        }
    }

    @Override
    public void onDestroyView() {
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 29319, new Class[0], Void.TYPE).isSupported) {
            // If the fragment tagged QPayQuickAddCardFragment is still in the manager, its
            // initTitle is called, because this page replaced the title in fillBankInfo. The cast
            // assumes that tag always belongs to a QPayQuickAddCardFragment.
            if (getFragmentManager().findFragmentByTag("QPayQuickAddCardFragment") != null) {
                ((QPayQuickAddCardFragment) getFragmentManager().findFragmentByTag("QPayQuickAddCardFragment")).initTitle();
            }
            super.onDestroyView();
        }
    }

}
