/*
 * Edits an amount for one cart item and shows a reference price. loadData takes the price from the
 * "snPrice" extra; when that is empty, it asks CartCouponPresenter for it with requestCouponList,
 * and showPrice then writes the result. A text watcher keeps the save button enabled only while
 * the field has text, and saving sends the typed amount through requestCoupons. On success
 * finishPage returns result code 6 and closes; failed requests show a toast and error responses go
 * to ErrorHandler. Each method runs its body only when PatchProxy.proxy reports the call as not
 * supported.
 */
package com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart1.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.base.bean.BaseRespBean;
import com.mivaro.mobile.lsy.base.error.ErrorHandler;
import com.mivaro.mobile.lsy.base.mvp.presenter.BasePresenter;
import com.mivaro.mobile.lsy.base.util.CollectionUtils;
import com.mivaro.mobile.lsy.base.util.ToastUtil2;
import com.mivaro.mobile.lsy.transaction.R;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.CartUtils;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart1.custom.ClearEditText;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart1.presenter.CartCouponPresenter;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart1.view.BlueAAmountView;
import com.mivaro.mobile.util.PriceFormatter;

import java.util.ArrayList;
import java.util.List;

public class MSTNewEditBlueAAmountActivity extends SuningLsyBaseActivity implements View.OnClickListener, BlueAAmountView {
    public static ChangeQuickRedirect quickRedirect;
    private ClearEditText amountEdit;
    /**
     * Read from the "code" extra in loadData and sent with both the price request and the save
     * request.
     */
    private String cartItemCode;
    private TextView saveButton;
    private TextView snPriceText;

    @Override
    public String getStatisticsTitle() {
        return "";
    }

    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (!PatchProxy.proxy(new Object[]{savedInstanceState}, this, quickRedirect, false, 23261, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.lsy_transaction_mst_blue_a_edit_layout, true);
            setHeaderTitle(R.string.lsy_transaction_edit_blue_a_title);
            setSatelliteMenuVisible(false);
            initViews();
            loadData();
        }
    }

    /**
     * loadData and saveAmount cast the inherited presenter to CartCouponPresenter, so this must
     * keep returning that type.
     */
    public CartCouponPresenter newPresenter() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 23262, new Class[0], CartCouponPresenter.class);
        return proxy.isSupported ? (CartCouponPresenter) proxy.result : new CartCouponPresenter(this);
    }

    private void initViews() {
        if (!PatchProxy.proxy(new Object[0], this, quickRedirect, false, 23263, new Class[0], Void.TYPE).isSupported) {
            this.amountEdit = (ClearEditText) findViewById(R.id.edit_blue_a_amount);
            addAmountWatcher();
            CartUtils.limitDecimalInput(this.amountEdit);
            this.saveButton = (TextView) findViewById(R.id.tv_save_price);
            this.saveButton.setOnClickListener(this);
            this.snPriceText = (TextView) findViewById(R.id.tv_sn_price);
        }
    }

    private void addAmountWatcher() {
        if (!PatchProxy.proxy(new Object[0], this, quickRedirect, false, 23264, new Class[0], Void.TYPE).isSupported) {
            this.amountEdit.addTextChangedListener(new TextWatcher() {
                public static ChangeQuickRedirect quickRedirect;

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (!PatchProxy.proxy(new Object[]{s}, this, quickRedirect, false, 23274, new Class[]{Editable.class}, Void.TYPE).isSupported) {
                        // Every edit re-evaluates the save button, so its enabled state follows
                        // the current text.
                        MSTNewEditBlueAAmountActivity.this.updateSaveButton();
                    }
                }
            });
        }
    }

    private void updateSaveButton() {
        if (!PatchProxy.proxy(new Object[0], this, quickRedirect, false, 23265, new Class[0], Void.TYPE).isSupported) {
            // Only emptiness is tested here; the value itself is not checked. Since this runs only
            // after an edit, the button's state before the first keystroke comes from the layout.
            if (!TextUtils.isEmpty(this.amountEdit.getText().toString())) {
                this.saveButton.setEnabled(true);
            } else {
                this.saveButton.setEnabled(false);
            }
        }
    }

    private void loadData() {
        if (!PatchProxy.proxy(new Object[0], this, quickRedirect, false, 23266, new Class[0], Void.TYPE).isSupported) {
            String realFavAmount = getIntent().getStringExtra("snPrice");
            this.cartItemCode = getIntent().getStringExtra("code");
            // When the snPrice extra is empty, the price is fetched with the item and cart codes
            // and the method returns, leaving showPrice to fill the text. Otherwise the extra is
            // formatted at once with the same string resource and PriceFormatter that showPrice
            // uses.
            if (CollectionUtils.isEmpty(realFavAmount)) {
                List<NameValuePair> params = new ArrayList<>();
                params.add(new BasicNameValuePair("cartItemCode", this.cartItemCode));
                params.add(new BasicNameValuePair("cartCode", CartUtils.getCartCode()));
                ((CartCouponPresenter) this.presenter).requestCouponList(params);
                return;
            }
            this.snPriceText.setText(getString(R.string.lsy_transaction_psc_cart_price_flag, PriceFormatter.format(getIntent().getStringExtra("snPrice"))));
        }
    }

    @Override
    public void onClick(View v) {
        // Only the save button is handled; clicks on any other view fall through with no effect.
        if (!PatchProxy.proxy(new Object[]{v}, this, quickRedirect, false, 23267, new Class[]{View.class}, Void.TYPE).isSupported && v.getId() == R.id.tv_save_price) {
            saveAmount();
        }
    }

    private void saveAmount() {
        if (!PatchProxy.proxy(new Object[0], this, quickRedirect, false, 23268, new Class[0], Void.TYPE).isSupported) {
            // The network check comes before the params are built, so an offline tap only shows
            // the toast and sends nothing.
            if (!isNetworkAvailable()) {
                showNetworkErrorToast();
                return;
            }
            List<NameValuePair> params = new ArrayList<>();
            params.add(new BasicNameValuePair("cartItemCode", this.cartItemCode));
            // realFavAmount is the field text exactly as typed, neither parsed nor formatted.
            params.add(new BasicNameValuePair("realFavAmount", this.amountEdit.getText().toString()));
            params.add(new BasicNameValuePair("cartCode", CartUtils.getCartCode()));
            ((CartCouponPresenter) this.presenter).requestCoupons(params);
        }
    }

    public void onRequestFailed() {
        if (!PatchProxy.proxy(new Object[0], this, quickRedirect, false, 23269, new Class[0], Void.TYPE).isSupported) {
            // A failed request and an errored one show the same toast, so the user sees one
            // message either way.
            ToastUtil2.show(this, R.string.lsy_transaction_change_blue_a_amount_failed);
        }
    }

    public void onRequestError() {
        if (!PatchProxy.proxy(new Object[0], this, quickRedirect, false, 23270, new Class[0], Void.TYPE).isSupported) {
            ToastUtil2.show(this, R.string.lsy_transaction_change_blue_a_amount_failed);
        }
    }

    @Override
    public void finishPage() {
        if (!PatchProxy.proxy(new Object[0], this, quickRedirect, false, 23271, new Class[0], Void.TYPE).isSupported) {
            // setResult must precede finish for the result to be delivered; the starting activity
            // receives code 6 with an empty Intent in onActivityResult.
            setResult(6, new Intent());
            finish();
        }
    }

    @Override
    public void onError(BaseRespBean baseRespBean) {
        if (!PatchProxy.proxy(new Object[]{baseRespBean}, this, quickRedirect, false, 23272, new Class[]{BaseRespBean.class}, Void.TYPE).isSupported) {
            // Error responses go to ErrorHandler instead of the fixed toast used by
            // onRequestFailed and onRequestError.
            ErrorHandler.handle(baseRespBean);
        }
    }

    @Override
    public void showPrice(String price) {
        if (!PatchProxy.proxy(new Object[]{price}, this, quickRedirect, false, 23273, new Class[]{String.class}, Void.TYPE).isSupported) {
            // Uses the same format as the extra-based path in loadData, so both price sources
            // display alike.
            this.snPriceText.setText(getString(R.string.lsy_transaction_psc_cart_price_flag, PriceFormatter.format(price)));
        }
    }
}
