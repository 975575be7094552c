/*
 * Base for checkout dialogs that applies a no-title style and a fixed theme, then runs subclasses
 * through a set order of hooks. onCreateDialog applies the style before the dialog is built.
 * onCreateView inflates the subclass layout and calls setupViews before bindViews. onStart calls
 * onDialogStart after the base start.
 */
package com.mivaro.mobile.user.setting.ui;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.user.R;

public abstract class BaseCheckoutDialog extends DialogFragment {
    public static ChangeQuickRedirect patchRedirect;
    private int styleCode = DialogFragment.STYLE_NO_TITLE;
    private int themeResId = R.style.user_pay_checkout_dialog;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // When the proxy reports isSupported, its result is returned and the inflation and hooks
        // below are skipped. The same guard heads each lifecycle method here.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, patchRedirect, false, 37973,
                new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }

        // attachToRoot is false because the fragment attaches the returned view itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        // setupViews gets no view and does nothing by default, so overrides can only prepare state
        // ahead of bindViews.
        setupViews();
        bindViews(view, inflater);
        return view;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{savedInstanceState}, this, patchRedirect, false, 37974,
                new Class[]{Bundle.class}, Dialog.class);
        if (proxyResult.isSupported) {
            return (Dialog) proxyResult.result;
        }

        // setStyle has to come before super.onCreateDialog, which builds the dialog from the style
        // and theme in effect at that moment.
        setStyle(styleCode, themeResId);
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 37975, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        super.onStart();
        // Runs after super.onStart has shown the dialog, so the hook can already reach its window.
        onDialogStart();
    }

    public void setupViews() {
    }

    public abstract int getLayoutId();

    public abstract void bindViews(View view, LayoutInflater inflater);

    public abstract void onDialogStart();
}
