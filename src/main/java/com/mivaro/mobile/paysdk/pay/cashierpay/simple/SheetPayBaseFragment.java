/*
 * Base for the payment confirm sheet. It inflates the dense pay layout and binds the title bar,
 * password field, loading view and confirm button, then calls the hooks requestRepeatQuickSign and
 * loadCashierInfo, which subclasses may override. startSignPay locks the page while a payment
 * runs, and requestRepeatDirectSign unlocks it and clears the password. onResume and onPayStatus
 * both unlock the page, and onPayStatus also passes a non-empty status code to showPayErrorDialog.
 * submittable tracks the lock and drives canGoBack.
 */
package com.mivaro.mobile.paysdk.pay.cashierpay.simple;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.paysdk.kernel.view.safekeyboard.SafeKeyboard;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.CashierResponseInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.sheet.CashierPayFragment;
import com.mivaro.mobile.paysdk.pay.common.view.SheetPayLoadingView;
import com.mivaro.mobile.paysdk.pay.common.view.SheetPayTitleBar;

/**
 * 支付确认页面的基类
 */
public abstract class SheetPayBaseFragment extends CashierPayFragment {

    protected View rootView;
    protected CashierResponseInfoBean cashierInfo;

    protected SheetPayTitleBar titleBar;
    protected EditText passwordInput;
    /**
     * Not assigned here and may stay null; each use checks for that.
     */
    protected SafeKeyboard keyboard;
    protected SheetPayLoadingView loadingView;
    /**
     * False from startSignPay until the next unlock; canGoBack returns its inverse.
     */
    protected boolean submittable = true;
    protected Button confirmButton;

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 27989, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        // Inflated with no parent, so no layout params come from the container.
        rootView = inflater.inflate(R.layout.sheet_penghua_pay_dense_fragment, null);
        interceptClicks(rootView);
        setIffaTip(rootView);
        isQPayCardShown();
        return rootView;
    }

    /**
     * 初始化控件
     */
    private void isQPayCardShown() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27990, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        titleBar = (SheetPayTitleBar) findView(rootView, R.id.sheet_pay_dense_titlebar);
        passwordInput = (EditText) findView(rootView, R.id.sheet_pay_dense_edit);
        loadingView = (SheetPayLoadingView) findView(rootView, R.id.sheet_pay_dense_loading);
        confirmButton = (Button) findView(rootView, R.id.sheet_pay_dense_btn);
        // The hooks run after the views are bound, so overrides may use them.
        requestRepeatQuickSign();
        loadCashierInfo();
    }

    // 子类按需重写
    public void loadCashierInfo() {
    }

    // 子类按需重写
    public void requestRepeatQuickSign() {
    }

    public void startSignPay() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27991, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Disables each input while the payment runs; only requestRepeatDirectSign undoes this.
        submittable = false;
        confirmButton.setClickable(false);
        titleBar.setButtonsClickable(false);
        passwordInput.setEnabled(false);
        loadingView.setVisibility(View.VISIBLE);
        if (keyboard != null) {
            keyboard.setKeyboardEnabled(false);
            keyboard.hide();
        }
    }

    /**
     * Despite its name, this unlocks the page: it re-enables the inputs, clears the password and
     * hides the loading view. It needs the views bound in onCreateView.
     */
    public void requestRepeatDirectSign() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27992, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        submittable = true;
        confirmButton.setClickable(true);
        titleBar.setButtonsClickable(true);
        passwordInput.setEnabled(true);
        passwordInput.setText("");
        loadingView.setVisibility(View.GONE);
        if (keyboard != null) {
            keyboard.setKeyboardEnabled(true);
        }
    }

    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27993, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onPause();
        if (keyboard != null) {
            keyboard.hide();
        }
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27994, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResume();
        // Each return to the page resets it to the editable state, which also drops any typed
        // password.
        requestRepeatDirectSign();
    }

    @Override
    public boolean canGoBack() {
        // True only while a payment is running, that is, after startSignPay and before the next
        // unlock.
        return !submittable;
    }

    @Override
    public void onPayStatus(String payStatusCode, String payStatusMsg) {
        if (PatchProxy.proxy(new Object[]{payStatusCode, payStatusMsg}, this, changeQuickRedirect, false, 27995, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onPayStatus(payStatusCode, payStatusMsg);
        // The page is unlocked before any error dialog shows; an empty code means no dialog.
        requestRepeatDirectSign();
        if (!payStatusCode.equals("")) {
            showPayErrorDialog(payStatusCode, payStatusMsg);
        }
    }

    /**
     * Shows the error for a non-empty status code; each subclass decides how.
     */
    public abstract void showPayErrorDialog(String rCode, String rMsg);
}
