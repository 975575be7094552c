/*
 * Abstract base for the simple payment sheets: it inflates one shared layout, binds the title bar,
 * password view and loading view, and leaves keyboard creation and the error dialog to subclasses.
 * onCreateView calls loadCashierInfo, which binds the views and runs two empty hooks for
 * subclasses to override, then calls startSignPay to reset the sheet to an input-ready state.
 * onPayStatus resets the sheet the same way and asks the subclass to show an error for any
 * non-empty status. This class only ever sets ready to true, so canGoBack depends on subclasses
 * clearing it.
 */
package com.mivaro.mobile.paysdk.pay.cashierpay.simple;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.paysdk.kernel.view.SecurityPasswordEditText;
import com.mivaro.mobile.paysdk.kernel.view.safekeyboard.SafeKeyboard;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.cashierpay.sheet.CashierPayFragment;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.CashierResponseInfoBean;
import com.mivaro.mobile.paysdk.pay.common.view.SheetPayLoadingView;
import com.mivaro.mobile.paysdk.pay.common.view.SheetPayTitleBar;

/**
 * 极简支付接口支付方式基类
 */
public abstract class SimpleSheetPayFragment extends CashierPayFragment {
    public static ChangeQuickRedirect quickRedirect;

    protected CashierResponseInfoBean responseInfo;
    protected View rootView;
    protected SheetPayTitleBar titleBar;
    protected SecurityPasswordEditText passwordEditText;
    protected EditText inputEditText;
    protected SheetPayLoadingView loadingView;
    /**
     * Never assigned in this class; the null checks let the base work when a subclass leaves it
     * unset.
     */
    protected SafeKeyboard keyboard;

    /**
     * Set only to true here, so canGoBack returns true only after a subclass sets this flag to
     * false.
     */
    protected boolean ready = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, quickRedirect, false, 28008, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        rootView = inflater.inflate(R.layout.sheet_pay_simple_fragment, null);
        interceptClicks(rootView);
        setIffaTip(rootView);
        // Views are bound first because startSignPay touches loadingView, titleBar and
        // passwordEditText.
        loadCashierInfo();
        startSignPay();
        return rootView;
    }

    /**
     * 初始化视图
     */
    private void loadCashierInfo() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 28009, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        titleBar = (SheetPayTitleBar) findView(rootView, R.id.sheet_pay_simple_titlebar);
        passwordEditText = (SecurityPasswordEditText) findView(rootView, R.id.sheet_pay_simple_edit);
        loadingView = (SheetPayLoadingView) findView(rootView, R.id.sheet_pay_simple_loading);

        inputEditText = passwordEditText.getEditText();
        // The hooks run after the views are bound, so overrides can use titleBar, inputEditText
        // and loadingView.
        requestRepeatDirectSign();
        requestRepeatQuickSign();
    }

    /**
     * Empty default; a subclass overrides it to add its own setup.
     */
    public void requestRepeatDirectSign() {
    }

    public void requestRepeatQuickSign() {
    }

    /**
     * 恢复可输入状态
     */
    public void startSignPay() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 28010, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Besides unlocking the sheet, it clears the typed password so a retry starts from an
        // empty field.
        ready = true;
        loadingView.setVisibility(View.GONE);
        titleBar.setButtonsClickable(true);
        if (keyboard != null) {
            keyboard.setKeyboardEnabled(true);
        }
        if (passwordEditText != null) {
            passwordEditText.clear();
        }
    }

    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 28011, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onPause();
        if (keyboard != null) {
            keyboard.hide();
        }
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 28012, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResume();
        // enabled is an inherited one-shot flag: it is cleared before the keyboard is shown, so a
        // resume with enabled true shows the keyboard and later resumes do not until the flag is
        // set again.
        if (keyboard != null && enabled) {
            enabled = false;
            keyboard.show();
        }
    }

    @Override
    public boolean canGoBack() {
        return !ready;
    }

    @Override
    public void onPayStatus(String status, String resultMsg) {
        if (PatchProxy.proxy(new Object[]{status, resultMsg}, this, quickRedirect, false, 28013, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onPayStatus(status, resultMsg);

        // The sheet is reset and the password cleared before any error dialog appears.
        startSignPay();
        if (!status.equals("")) {
            showPayErrorDialog(status, resultMsg);
        }
    }

    /**
     * 展示支付出错误提示dialog
     *
     * @param code    错误码
     * @param message 错误提示
     */
    public abstract void showPayErrorDialog(String code, String message);
}
