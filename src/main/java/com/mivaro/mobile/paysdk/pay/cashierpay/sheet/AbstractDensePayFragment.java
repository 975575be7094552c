/*
 * Base for password-and-confirm-button payment screens. It inflates the dense layout, binds the
 * title bar, field, loading view and button, then calls the onViewsBound and onDataBound hooks in
 * that order for subclasses to override. keyboard is optional because every use is null-checked,
 * and responseInfo is left for subclasses to fill. captureViewState locks input and unlockInput
 * restores it, both through the shared ready flag that consumeBack reads. Subclasses supply
 * showResult, which onPayResult calls for a non-empty result.
 */
package com.mivaro.mobile.paysdk.pay.cashierpay.sheet;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.mivaro.mobile.paysdk.kernel.view.safekeyboard.SafeKeyboard;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.cashierpay.fragments.CashierSubmitFragment;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.CashierResponseInfoBean;
import com.mivaro.mobile.paysdk.pay.common.view.SheetPayLoadingView;
import com.mivaro.mobile.paysdk.pay.common.view.SheetPayTitleBar;

public abstract class AbstractDensePayFragment
        extends CashierSubmitFragment
{
    protected boolean ready = true;

    protected View rootView;
    protected SheetPayTitleBar titleBar;
    protected EditText editText;
    protected SafeKeyboard keyboard;
    protected SheetPayLoadingView loadingView;
    protected Button confirmButton;
    protected CashierResponseInfoBean responseInfo;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        rootView = inflater.inflate(R.layout.sheet_pay_dense_fragment, null);
        setRootView(rootView);
        updateIffaTip(rootView);
        initViews();
        return rootView;
    }

    private void initViews()
    {
        titleBar = (SheetPayTitleBar) findView(rootView, R.id.sheet_pay_dense_titlebar);
        editText = (EditText) findView(rootView, R.id.sheet_pay_dense_edit);
        loadingView = (SheetPayLoadingView) findView(rootView, R.id.sheet_pay_dense_loading);
        confirmButton = (Button) findView(rootView, R.id.sheet_pay_dense_btn);

        // Both hooks run only after all four views are found, so overrides can use them. Both are
        // empty here.
        onViewsBound();

        onDataBound();
    }


    /**
     * Locks input: it clears ready, disables the button, the title buttons, the field and the
     * keyboard, and shows the loading view.
     */
    protected void captureViewState()
    {
        ready = false;
        confirmButton.setClickable(false);
        titleBar.setButtonsClickable(false);
        editText.setEnabled(false);
        loadingView.setVisibility(View.VISIBLE);

        if (keyboard != null)
        {
            keyboard.setKeyboardEnabled(false);
            keyboard.hide();
        }
    }

    protected void unlockInput()
    {
        ready = true;
        confirmButton.setClickable(true);
        titleBar.setButtonsClickable(true);
        editText.setEnabled(true);
        // Emptying the field on unlock means any text entered before locking is always discarded.
        editText.setText("");
        loadingView.setVisibility(View.GONE);
        if (keyboard != null)
        {
            keyboard.setKeyboardEnabled(true);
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
        // Unlocks only when no payment is pending, so a screen resumed mid-payment stays locked.
        if (ready)
        {
            unlockInput();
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
        // Resets ready to true and empties the field before showResult. paymentObj must be
        // non-null for the equals check.
        unlockInput();

        if (!paymentObj.equals(""))
        {
            showResult(paymentObj, errorMsg);
        }
    }


}
