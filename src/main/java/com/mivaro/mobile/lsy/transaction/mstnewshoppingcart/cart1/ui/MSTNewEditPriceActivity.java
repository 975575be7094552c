/*
 * Edits the price of one cart line: it loads the line by the intent's code, compares the typed
 * price with the item's factory limit price, purchase cost and minimum price, and then refuses it,
 * returns it at once, or files a price-change request through CartDetailPresenter. showAmount,
 * showPrice and showCartUpdate take the loaded item, the new request id and each polled status.
 * For roles other than "0", a PriceAuthorizeDialog stays open while the handler polls every 3
 * seconds. applyStatus, authType, applyId and polling are shared by the handler, the dialog
 * listener and these callbacks, and results come back with result code 4.
 */
package com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart1.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.base.bean.BaseRespBean;
import com.mivaro.mobile.lsy.base.image.ImageLoader2;
import com.mivaro.mobile.lsy.base.image.ImageUrlBuilder2;
import com.mivaro.mobile.lsy.base.mvp.presenter.BasePresenter;
import com.mivaro.mobile.lsy.base.error.ErrorHandler;
import com.mivaro.mobile.lsy.base.statistics.StatisticsHelper;
import com.mivaro.mobile.lsy.base.util.CollectionUtils;
import com.mivaro.mobile.lsy.transaction.R;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.CartUtils;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.ElementTrackIds;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart1.bean.AmountBean;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart1.bean.ApplyRequestBean;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart1.bean.CartItem;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart1.custom.ClearEditText;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart1.custom.MSTCart1ErrorView;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart1.custom.PriceAuthorizeDialog;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart1.view.CartEditView;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart1.presenter.CartDetailPresenter;
import com.mivaro.mobile.util.PriceFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * 修改购物车商品价格
 */
public class MSTNewEditPriceActivity extends SuningLsyBaseActivity implements View.OnClickListener, CartEditView {
    private TextView sellPriceView;
    private TextView minPriceView;
    private TextView nameView;
    private ImageView itemImageView;
    private ClearEditText priceEditText;
    private TextView savePriceButton;
    private TextView limitPriceView;
    private LinearLayout blueLayout;
    private ImageView priceEyeIcon;
    private LinearLayout minPriceLayout;
    private MSTCart1ErrorView errorView;
    private TextView leftBlueTextView;
    private LinearLayout ftPriceLayout;
    private TextView ftPriceView;
    private TextView hintView;
    private LinearLayout blueDisableLayout;
    private TextView ygPriceView;
    private TextView ygPriceHintView;

    /**
     * Created in showPrice. The handler, showCartUpdate and the dialog listener all use it, so it
     * has to be assigned before the first poll tick runs.
     */
    private PriceAuthorizeDialog priceDialog;
    /**
     * Apply type of the latest request, "0" or "1" as chosen by the confirm paths. showCartUpdate
     * replaces it when it receives a non-empty type, and a retry after timeout files the new
     * request with it.
     */
    private String authType = "";

    /**
     * Item stored by showAmount. It is null until then, and both click branches ignore taps while
     * it is null.
     */
    private AmountBean cartItem;
    private String cartItemCode;
    /**
     * Id of the open request, set by showPrice. Status queries, cancellation and the result intent
     * use it.
     */
    private String applyId;

    /**
     * Poll tuning. The first tick comes 3000 ms after showPrice. pollCount is compared before it
     * is incremented, so the ticks with counts 0 to 199 can query and the tick at count 200 marks
     * the timeout, about 603 seconds after the request.
     */
    private final int msgPoll = 1;
    private final int msgFinish = 2;
    private final int pollDelay = 3000;
    private final int maxPollCount = 200;
    /**
     * Number of poll ticks so far. It is reset when a final status is seen or when the timeout
     * fires.
     */
    private int pollCount = 0;
    /**
     * True while a status query is unanswered, so a tick that comes before the reply sends no
     * second query. showCartUpdate and showEmpty clear it.
     */
    private boolean polling = false;
    /**
     * Status that drives the dialog and the close path. "0" is pending, "1" makes finishWithResult
     * return the price, "2" closes the screen with no result, and "99" is set locally when polling
     * times out.
     */
    private String applyStatus = "0";
    private final int finishDelay = 1000;
    /**
     * Whether the minimum price is revealed. showAmount resets it to hidden on each load.
     */
    private boolean priceVisible = false;

    /**
     * Bound to the looper of the thread that constructs the activity. msgPoll drives the status
     * loop, and msgFinish closes the screen after a status update.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case msgPoll:
                    // A final status ends the loop because no new tick is scheduled.
                    if ("1".equals(applyStatus) || "2".equals(applyStatus)) {
                        pollCount = 0;
                        break;
                    }
                    // On timeout the status becomes "99", so the dialog's cancel action files the
                    // request again and its close action just finishes.
                    if (pollCount++ == maxPollCount) {
                        applyStatus = "99";
                        priceDialog.updateState(applyStatus, authType);
                        pollCount = 0;
                        break;
                    }
                    // Skips the query while one is still unanswered, but keeps the tick schedule
                    // running.
                    if (!polling)
                        queryApplyStatus(applyId);
                    handler.sendEmptyMessageDelayed(msgPoll, pollDelay);
                    break;
                // Sent by showCartUpdate one second after each status. finishWithResult acts only
                // on "1" or "2", so a pending update leaves the screen open.
                case msgFinish:
                    finishWithResult();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public BasePresenter createPresenter() {
        return buildPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lsy_transaction_mst_new_price_edit_layout, true);

        // 标题
        setHeaderTitle(R.string.lsy_transaction_edit_price_title);
        setHeaderBackgroundColor(getResources().getColor(R.color.pub_color_545266));
        setStatusBarColor(R.color.pub_color_545266);
        setHeaderTitleTextColor(getResources().getColor(R.color.white));
        setHeaderBackActionImageResource(R.mipmap.lsy_transaction_header_back);
        setSatelliteMenuVisible(false);
        initBar(false);
        initViews();
        // Views must be bound before loading, because showAmount fills them and the retry listener
        // calls loadCartItem again.
        loadCartItem();
    }

    public CartDetailPresenter buildPresenter() {
        return new CartDetailPresenter(this);
    }

    @Override
    public String getStatisticsTitle() {
        return "pageid:lsypos00021_pgcate:10009_pgtitle:修改价格_lsyshopid_roleid";
    }

    /**
     * Binds every view field once, and all later code assumes these fields are non-null.
     */
    private void initViews() {
        sellPriceView = (TextView) findViewById(R.id.tv_sell_price);
        minPriceView = (TextView) findViewById(R.id.tv_min_price);
        nameView = (TextView) findViewById(R.id.tv_name);
        itemImageView = (ImageView) findViewById(R.id.iv_item_img);
        priceEditText = (ClearEditText) findViewById(R.id.edit_price);
        // The watchers keep the save button enabled only while the input is non-empty.
        initPriceWatchers();
        CartUtils.limitDecimalInput(priceEditText);
        savePriceButton = (TextView) findViewById(R.id.tv_save_price);
        savePriceButton.setOnClickListener(this);
        limitPriceView = (TextView) findViewById(R.id.tv_limit_price);
        blueLayout = (LinearLayout) findViewById(R.id.ll_blue_a);
        blueDisableLayout = (LinearLayout) findViewById(R.id.ll_blue_a_disable);
        priceEyeIcon = (ImageView) findViewById(R.id.iv_min_price_ct);
        minPriceLayout = (LinearLayout) findViewById(R.id.ll_min_price);
        minPriceLayout.setOnClickListener(this);
        errorView = (MSTCart1ErrorView) findViewById(R.id.empty_cart);
        // Retry reloads the item with the same intent code.
        errorView.setRetryListener(new MSTCart1ErrorView.OnRetryListener() {
            @Override
            public void onRetry(int errorType) {
                loadCartItem();
            }
        });
        leftBlueTextView = (TextView) findViewById(R.id.tv_left_blue_a);
        ftPriceLayout = (LinearLayout) findViewById(R.id.ll_ft_price);
        ftPriceView = (TextView) findViewById(R.id.tv_ft_price);
        hintView = (TextView) findViewById(R.id.tv_hint);
        ygPriceView = (TextView) findViewById(R.id.tv_yg_price);
        ygPriceHintView = (TextView) findViewById(R.id.tv_yg_price_hint);
    }

    private void initPriceWatchers() {
        priceEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean isFocus) {
                if (isFocus) {
                    // Logs a click event each time the field gains focus.
                    StatisticsHelper.clickEventByName(ElementTrackIds.trackPage21Ele210102);
                }
            }
        });
        priceEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, so the button state always matches the current text.
                updateSaveButtonState();
            }
        });
    }

    /**
     * The button is enabled exactly when the text is non-empty. The content is not checked here,
     * because parsing happens in savePrice.
     */
    private void updateSaveButtonState() {
        String price = priceEditText.getText().toString();
        if (!TextUtils.isEmpty(price)) {
            savePriceButton.setEnabled(true);
        } else {
            savePriceButton.setEnabled(false);
        }
    }

    /**
     * Reads the item code from the intent on every call, so a retry queries the same line. Store
     * and cart codes come from CartUtils.
     */
    private void loadCartItem() {
        cartItemCode = getIntent().getStringExtra("CART_ITEM_CODE");

        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("cartItemCode", cartItemCode));
        params.add(new BasicNameValuePair("storeCode", CartUtils.getStoreCode3()));
        params.add(new BasicNameValuePair("cartCode", CartUtils.getCartCode()));
        ((CartDetailPresenter) presenter).requestCartDetail(params);
    }

    @Override
    public void onClick(View v) {
        // Both branches ignore taps until showAmount has stored an item.
        if (v.getId() == R.id.tv_save_price) {
            if (cartItem == null)
                return;
            StatisticsHelper.clickEventByName(ElementTrackIds.trackPage21Ele210103);
            savePrice();
        } else if (v.getId() == R.id.ll_min_price) {
            if (cartItem == null) {
                return;
            }
            // Switches between the formatted minimum price and the mask "***". The colour is the
            // same in both states, and only the text and the eye icon change.
            priceVisible = !priceVisible;
            if (priceVisible) {
                StatisticsHelper.clickEventByName(ElementTrackIds.trackPage21Ele210104);
                minPriceView.setText(getString(R.string.lsy_transaction_psc_cart_price_flag, PriceFormatter.format(cartItem.getMinPrice())));
                minPriceView.setTextColor(getResources().getColor(R.color.pub_color_F23800));
                priceEyeIcon.setImageResource(R.drawable.lsy_transaction_eye_show);
            } else {
                StatisticsHelper.clickEventByName(ElementTrackIds.trackPage21Ele210105);
                minPriceView.setText("***");
                minPriceView.setTextColor(getResources().getColor(R.color.pub_color_F23800));
                priceEyeIcon.setImageResource(R.drawable.lsy_transaction_eye_hide);
            }
        }
    }

    /**
     * Files a request for this one item with the typed price and the given apply type, with
     * operate type fixed at "1". With no network it shows a toast and leaves authType unchanged.
     */
    private void applyPrice(String type) {
        if (!isNetworkAvailable()) {
            showNetworkErrorToast();
            return;
        }

        // Stored before the request so that showPrice can pass it to the dialog and a timed-out
        // request can be filed again with the same type.
        authType = type;

        ApplyRequestBean request = new ApplyRequestBean();
        request.setStoreCode(CartUtils.getStoreCode3());
        request.setCartCode(CartUtils.getCartCode());
        request.setOperateType("1");
        request.setApplyType(type);

        List<CartItem> items = new ArrayList<>();
        CartItem item = new CartItem();
        item.setCartItemCode(cartItem.getItemCode());
        item.setApplyPrice(priceEditText.getText().toString());
        items.add(item);
        request.setCartItemList(items);

        ((CartDetailPresenter) presenter).requestCartItem(request);
    }

    private void queryApplyStatus(String applyId) {
        if (!isNetworkAvailable()) {
            showNetworkErrorToast();
            return;
        }

        // Marks a query as in flight. With no network this line is never reached, polling stays
        // false, and the next tick tries again.
        polling = true;

        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("applyId", applyId));

        ((CartDetailPresenter) presenter).requestCartCount(params);
    }

    /**
     * Asks before cancelling an open request. Confirm sends the applyId with type "1" through
     * requestCartSettle, or closes the screen when there is no network.
     */
    private void confirmCancelApply(final String applyId) {
        displayDialog(null, getString(R.string.lsy_transaction_apply_hint_5),
                getString(R.string.lsy_transaction_cancel), null,
                getString(R.string.pub_confirm),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!isNetworkAvailable()) {
                            finish();
                            return;
                        }

                        List<NameValuePair> params = new ArrayList<>();
                        params.add(new BasicNameValuePair("applyId", applyId));
                        params.add(new BasicNameValuePair("type", "1"));
                        ((CartDetailPresenter) presenter).requestCartSettle(params);
                    }
                });
    }

    /**
     * Shows the error view with type 3, whose retry reloads the item.
     */
    public void showErrorState() {
        errorView.setVisibility(View.VISIBLE);
        errorView.setErrorType(3);

    }

    public void hideErrorState() {
    }

    /**
     * Returns silently if the item has no minimum price. Note that the local named minPrice holds
     * the factory limit price and the local named price holds the item's minimum price.
     */
    private void savePrice() {
        if (!CollectionUtils.isNotEmpty(cartItem.getMinPrice()))
            return;

        try {
            Double price = CollectionUtils.parseDouble(cartItem.getMinPrice());
            Double minPrice = CollectionUtils.parseDouble(cartItem.getFactoryLimitPrice());
            Double currPrice = CollectionUtils.parseDouble(priceEditText.getText().toString());

            double amount = CollectionUtils.parseDouble(cartItem.getBlueAmount());
            // A blue amount lifts the factory-limit floor. With flag "1" and a positive amount,
            // the first check is skipped.
            boolean hasAmount = "1".equals(cartItem.getBlueFlag()) && amount > 0;

            // Example with minimum 100, factory limit 80, purchase cost 90 and no blue amount: 70
            // gets this alert, 85 goes to confirmLossPrice, 95 goes to confirmLowPrice and 120
            // returns at once.
            if (!hasAmount && currPrice < minPrice) {
                String hint = getResources().getString(R.string.lsy_transaction_price_hint_4) +
                        "<br>厂价限价：<font color='#ff7b2b'>¥" + CartUtils.formatPrice(cartItem.getFactoryLimitPrice()) + "</font>";
                displayAlertMessag(Html.fromHtml(hint), "我知道了");
            } else {
                double fxPrice = CollectionUtils.parseDouble(cartItem.getPurchaseCost());
                // The loss check comes first, so a price below both the cost and the minimum goes
                // only to confirmLossPrice.
                if (currPrice < fxPrice) {
                    confirmLossPrice(cartItem, currPrice, fxPrice);
                } else {
                    if (currPrice < price)
                        confirmLowPrice(cartItem, currPrice);
                    else {
                        Intent intent = new Intent();
                        intent.putExtra("price", priceEditText.getText().toString());
                        intent.putExtra("code", cartItemCode);
                        // Returns only price and code. No request is filed for a price at or above
                        // the minimum.
                        setResult(4, intent);
                        finish();
                    }
                }
            }
        } catch (Exception e) {
            // A failure while parsing or comparing is printed, and the screen stays as it is.
            e.printStackTrace();
        }
    }

    /**
     * Picks the apply type for a price between the purchase cost and the minimum price. Role "0"
     * files type "0" with no dialog. For other roles, a price below the auth limit price confirms
     * type "0" and any other price confirms type "1". Example with auth limit 95: a price of 92
     * files "0" and 97 files "1". Cancel only logs an event.
     */
    private void confirmLowPrice(AmountBean amountBean, Double price) {
        if ("0".equals(getPSCUserService().getUserRole())) {
            applyPrice("0");
        } else {
            if (CollectionUtils.isNotEmpty(amountBean.getAuthLimitPrice())) {
                Double lvPrice = CollectionUtils.parseDouble(amountBean.getAuthLimitPrice());
                if (price < lvPrice) {
                    displayDialog(null, getString(R.string.lsy_transaction_apply_hint_1),
                            getString(R.string.lsy_transaction_cancel),
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    StatisticsHelper.clickEventByName(ElementTrackIds.trackPage21Ele210107);
                                }
                            },
                            getString(R.string.pub_confirm),
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    StatisticsHelper.clickEventByName(ElementTrackIds.trackPage21Ele210106);
                                    applyPrice("0");
                                }
                            });
                } else {
                    displayDialog(null, getString(R.string.lsy_transaction_apply_hint),
                            getString(R.string.lsy_transaction_cancel),
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    StatisticsHelper.clickEventByName(ElementTrackIds.trackPage21Ele210107);
                                }
                            },
                            getString(R.string.pub_confirm),
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    StatisticsHelper.clickEventByName(ElementTrackIds.trackPage21Ele210106);
                                    applyPrice("1");
                                }
                            });
                }
            } else {
                displayDialog(null, getString(R.string.lsy_transaction_apply_hint),
                        getString(R.string.lsy_transaction_cancel),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                StatisticsHelper.clickEventByName(ElementTrackIds.trackPage21Ele210107);
                            }
                        },
                        getString(R.string.pub_confirm),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                StatisticsHelper.clickEventByName(ElementTrackIds.trackPage21Ele210106);
                                applyPrice("1");
                            }
                        });
            }
        }
    }

    /**
     * Used for prices below the purchase cost, and both branches file type "0". Role "0" sees the
     * expected loss, limitPrice minus price, formatted by PriceFormatter. For example, cost 90 and
     * price 85 give 5.
     */
    private void confirmLossPrice(AmountBean amountBean, Double price, double limitPrice) {
        if ("0".equals(getPSCUserService().getUserRole())) {
            String lossPrice = String.valueOf(limitPrice - price);
            lossPrice = PriceFormatter.format(lossPrice);
            CharSequence fxPriceMsg = Html.fromHtml("该价格低于采购成本(含运费)¥" +
                    CartUtils.formatPrice(amountBean.getPurchaseCost()) +
                    "，<font color='#f23800'>预计亏损" + lossPrice + "元！</font>是否继续改价？");
            displayDialog(null,
                    fxPriceMsg,
                    getString(R.string.lsy_transaction_cancel), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            StatisticsHelper.clickEventByName(ElementTrackIds.trackPage21Ele210201);

                        }
                    },
                    "继续改价", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            applyPrice("0");
                        }
                    });
        } else {
            displayDialog(null, getString(R.string.lsy_transaction_apply_hint_1),
                    getString(R.string.lsy_transaction_cancel),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            StatisticsHelper.clickEventByName(ElementTrackIds.trackPage21Ele210107);
                        }
                    },
                    getString(R.string.pub_confirm),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            StatisticsHelper.clickEventByName(ElementTrackIds.trackPage21Ele210106);
                            applyPrice("0");
                        }
                    });
        }
    }

    /**
     * Role "0" returns at once with authType "0" and the new id, without waiting for approval.
     * Other roles get the dialog and the poll loop.
     */
    @Override
    public void showPrice(String applyId) {
        this.applyId = applyId;

        if ("0".equals(getPSCUserService().getUserRole())) {
            Intent intent = new Intent();
            intent.putExtra("price", priceEditText.getText().toString());
            intent.putExtra("code", cartItemCode);
            intent.putExtra("authType", "0");
            intent.putExtra("applyId", applyId);
            setResult(4, intent);
            finish();
        } else {
            // Reset so that a request filed again after a timeout starts as pending rather than
            // "99".
            applyStatus = "0";

            PriceAuthorizeDialog.Builder builder = new PriceAuthorizeDialog.Builder();
            builder.setApplyId(applyId);
            builder.setType(authType);
            builder.setPrice(priceEditText.getText().toString());
            builder.setFxPrice(cartItem.getPurchaseCost());
            builder.setListener(new PriceAuthorizeDialog.AuthorizeListener() {
                @Override
                public void onCancel(String applyId) {
                    // After a timeout, cancel dismisses the dialog and files the request again
                    // with the same type. Otherwise it asks to cancel the open request.
                    if ("99".equals(applyStatus)) {
                        priceDialog.dismiss();
                        applyPrice(authType);
                    } else {
                        confirmCancelApply(applyId);
                    }
                }

                @Override
                public void onClose(String applyId) {
                    // Close while pending asks to cancel. After a timeout it just finishes, and
                    // after any other status it goes through finishWithResult.
                    if ("0".equals(applyStatus)) {
                        confirmCancelApply(applyId);
                    } else if ("99".equals(applyStatus)) {
                        finish();
                    } else {
                        finishWithResult();
                    }
                }
            });
            builder.show(getFragmentManager());
            // The first poll runs 3 s later, and priceDialog is assigned right below, before that
            // tick can run.
            handler.sendEmptyMessageDelayed(msgPoll, pollDelay);

            priceDialog = builder.getDialog();
        }
    }

    @Override
    public void onError(BaseRespBean baseRespBean) {
        ErrorHandler.handle(baseRespBean);
    }

    @Override
    public void showCartUpdate(String state, String authType) {
        // Cleared first so the next tick can query again, even when this reply is ignored.
        polling = false;

        // A "99" reply changes nothing. Only the local timeout sets that status.
        if ("99".equals(state))
            return;

        if (CollectionUtils.isNotEmpty(authType)) {
            this.authType = authType;
        }
        applyStatus = state;

        // For "1" or "2", the next poll tick stops the loop and msgFinish closes the screen.
        priceDialog.updateState(state, this.authType);
        handler.sendEmptyMessageDelayed(msgFinish, finishDelay);
    }

    /**
     * "1" returns code 4 with price, code, authType and applyId. "2" closes with no result, and
     * any other status does nothing.
     */
    private void finishWithResult() {
        if ("1".equals(applyStatus)) {
            Intent intent = new Intent();
            intent.putExtra("price", priceEditText.getText().toString());
            intent.putExtra("code", cartItemCode);
            intent.putExtra("authType", authType);
            intent.putExtra("applyId", applyId);
            setResult(4, intent);
            finish();
        } else if ("2".equals(applyStatus)) {
            finish();
        }
    }

    @Override
    public void showEmpty() {
        // Clears the in-flight flag so the next tick can query again.
        polling = false;
    }

    @Override
    public void showLoading() {
        finish();
    }

    @Override
    public void hideLoading() {
        finish();
    }


    /**
     * Stores the item, which enables save and reveal, and always starts with the minimum price
     * masked. A null item leaves the views as they were.
     */
    @Override
    public void showAmount(AmountBean amount) {
        if (amount != null) {
            errorView.setVisibility(View.GONE);
            cartItem = amount;
            sellPriceView.setText(getString(R.string.lsy_transaction_psc_cart_price_flag, PriceFormatter.format(cartItem.getSellPrice())));
            minPriceView.setText("***");
            priceVisible = false;
            priceEyeIcon.setImageResource(R.drawable.lsy_transaction_eye_hide);
            nameView.setText(cartItem.getName());
            if (CollectionUtils.isNotEmpty(cartItem.getImageUrl())) {
                ImageLoader2.getInstance().loadImage(this, ImageUrlBuilder2.buildImageUrl(cartItem.getImageUrl(), "400", "400"),
                        itemImageView, R.mipmap.lsy_transaction_default_backgroud);
            }

            double amountFree = CollectionUtils.parseDouble(amount.getBlueAmount());
            double limitPrice = CollectionUtils.parseDouble(amount.getLimitPrice());
            double tgPrice = CollectionUtils.parseDouble(amount.getFactoryLimitPrice());
            CollectionUtils.parseDouble(amount.getMinPrice());
            // The blue area appears only with flag "1" and a positive blue amount. It is active
            // when the limit price is at least the factory limit price, for example 50 against 45,
            // and disabled otherwise.
            boolean hasFt = "1".equals(cartItem.getBlueFlag()) && amountFree > 0;
            if (hasFt) {
                if (limitPrice >= tgPrice) {
                    blueLayout.setVisibility(View.VISIBLE);
                    blueDisableLayout.setVisibility(View.GONE);
                    limitPriceView.setText(cartItem.getLimitPrice());
                    leftBlueTextView.setText(cartItem.getBlueAmount());
                } else {
                    blueDisableLayout.setVisibility(View.VISIBLE);
                    blueLayout.setVisibility(View.GONE);
                }
            } else {
                blueLayout.setVisibility(View.GONE);
                blueDisableLayout.setVisibility(View.GONE);
            }

            // The row is hidden when there is no minimum price, and savePrice also does nothing in
            // that case.
            if (CollectionUtils.isNotEmpty(amount.getMinPrice())) {
                minPriceLayout.setVisibility(View.VISIBLE);
            } else {
                minPriceLayout.setVisibility(View.GONE);
            }

            ftPriceLayout.setVisibility(View.GONE);
            hintView.setVisibility(View.GONE);
        }
        // cartItem is the same object as amount here, since it was assigned above.
        if (amount != null && CollectionUtils.isNotEmpty(amount.getYgPrice())) {
            ygPriceView.setVisibility(View.VISIBLE);
            ygPriceView.setText(getString(R.string.lsy_transaction_psc_cart_price_flag, PriceFormatter.format(cartItem.getYgPrice())));
            ygPriceHintView.setText(getString(R.string.lsy_transaction_yg_price_hint));
        } else {
            ygPriceView.setVisibility(View.GONE);
            ygPriceHintView.setText(getString(R.string.lsy_transaction_yg_price_hint_1));
        }
    }

    @Override
    public void refreshCart() {
        showErrorState();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        StatisticsHelper.clickEventByName(ElementTrackIds.trackPage21Ele210101);
        // Drops pending poll and finish messages, so no query, dialog update or finish runs after
        // destruction.
        handler.removeCallbacksAndMessages(null);
    }
}
