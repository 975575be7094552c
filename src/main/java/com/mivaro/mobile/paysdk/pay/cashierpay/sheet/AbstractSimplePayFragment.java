/*
 * Base for payment screens that take the password in a SecurityPasswordEditText. It inflates the
 * simple layout, binds the views, runs the onViewsBound and onDataBound hooks, then calls
 * captureViewState to reset the screen. Here captureViewState is the unlock step: it sets ready,
 * hides the loading view, enables the title buttons and keyboard, and clears the field. No lock
 * step is defined here, so subclasses must clear ready themselves for consumeBack to report a
 * pending payment.
 */
package com.mivaro.mobile.paysdk.pay.cashierpay.sheet;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.mivaro.mobile.paysdk.kernel.view.SecurityPasswordEditText;
import com.mivaro.mobile.paysdk.kernel.view.safekeyboard.SafeKeyboard;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.cashierpay.fragments.CashierSubmitFragment;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.CashierResponseInfoBean;
import com.mivaro.mobile.paysdk.pay.common.view.SheetPayLoadingView;
import com.mivaro.mobile.paysdk.pay.common.view.SheetPayTitleBar;

public abstract class AbstractSimplePayFragment
        extends CashierSubmitFragment
{

    protected boolean ready = true;

    protected View rootView;
    protected EditText passwordInput;
    protected SheetPayTitleBar titleBar;
    protected SecurityPasswordEditText passwordEdit;
    protected SafeKeyboard keyboard;
    protected SheetPayLoadingView loadingView;
    protected CashierResponseInfoBean responseInfo;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        rootView = inflater.inflate(R.layout.sheet_pay_simple_fragment, null);
        setRootView(rootView);
        updateIffaTip(rootView);
        initViews();
        // Runs after the hooks, so a keyboard set in onViewsBound or onDataBound is enabled here
        // as well. With no keyboard, the null check skips it.
        captureViewState();
        return rootView;
    }

    private void initViews()
    {
        titleBar = (SheetPayTitleBar) findView(rootView, R.id.sheet_pay_simple_titlebar);
        passwordEdit = (SecurityPasswordEditText) findView(rootView, R.id.sheet_pay_simple_edit);
        loadingView = (SheetPayLoadingView) findView(rootView, R.id.sheet_pay_simple_loading);
        // Exposes the inner EditText for subclasses to attach a keyboard to.
        passwordInput = passwordEdit.getEditText();

        onViewsBound();

        onDataBound();
    }

    protected void captureViewState()
    {
        ready = true;
        loadingView.setVisibility(View.GONE);
        titleBar.setButtonsClickable(true);

        if (keyboard != null)
        {
            keyboard.setKeyboardEnabled(true);
        }
        if (passwordEdit != null)
        {
            passwordEdit.clear();
        }

    }


    public void onViewsBound()
    {

    }

    public void onDataBound()
    {

    }

    @Override
    public void onPause()
    {
        super.onPause();
        if (keyboard != null)
        {
            keyboard.hide();
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Shows the keyboard once while the superclass enabled flag is set, then clears the flag.
        if (keyboard != null && enabled)
        {
            enabled = false;
            keyboard.show();
        }
    }

    // 支付处理中时返回 true
    @Override
    public boolean consumeBack()
    {
        return !ready;
    }

    public abstract void showResult(String paymentObj, String errorMsg);

    @Override
    protected void onPayResult(String paymentObj, String errorMsg)
    {
        super.onPayResult(paymentObj, errorMsg);
        // Resetting before showResult clears the field and lets back presses through again.
        // paymentObj must be non-null for the equals check.
        captureViewState();

        if (!paymentObj.equals(""))
        {
            showResult(paymentObj, errorMsg);
        }
    }

}
