/*
 * Base for the PDP sheet fragments: it builds a shared shell layout holding a title bar, a title
 * line and a frame, then inflates the subclass layout from getLayoutId into that frame.
 * onCreateView fixes the order of the subclass hooks, bindContent then initContent. Subclasses can
 * therefore look up their own views from the shell root and fill them once they are bound.
 */
package com.mivaro.mobile.paysdk.pay.pdp.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.cashierpay.sheet.BaseFragment;
import com.mivaro.mobile.paysdk.pay.common.view.SheetPayTitleBar;

public abstract class PayPDPBaseFragment extends BaseFragment {
    public static ChangeQuickRedirect changeQuickRedirect;
    protected SheetPayTitleBar titleBar;
    protected View titleLine;
    protected FrameLayout sheetLayout;
    protected View contentView;
    protected BaseFragment hostFragment;

    private String pageName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 29069, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        pageName = "sdk2.0-支付-拼购促销";
        hostFragment = this;
    }

    private long startTime = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 29070, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        // Both layouts are inflated with a null parent, so each is attached separately: the inner
        // view to sheetLayout, and the shell by the fragment system once it is returned.
        contentView = inflater.inflate(R.layout.sheet_pay_pdp_fragment, null);
        interceptClicks(contentView);
        // bindViews must run before the addView below, because it assigns sheetLayout.
        bindViews(contentView);
        View view = inflater.inflate(getLayoutId(), null);
        sheetLayout.addView(view);
        // bindContent gets the shell root rather than the inner view, so findView there reaches
        // both shell and subclass ids. initContent follows so that every bound field is ready.
        bindContent(contentView);
        initContent();
        return contentView;
    }

    private void bindViews(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 29071, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        titleBar = (SheetPayTitleBar) findView(view, R.id.sheet_pay_pdp_titlebar);
        titleLine = findView(view, R.id.titleLine);
        sheetLayout = (FrameLayout) findView(view, R.id.paysdk_pdp_sheet_layout);
    }

    public abstract void initContent();

    public abstract void bindContent(View view);

    public abstract int getLayoutId();
}
