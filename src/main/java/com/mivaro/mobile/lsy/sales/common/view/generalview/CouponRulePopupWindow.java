/*
 * Popup that inflates the coupon rule layout, fades with an alpha animation style and closes when
 * tv_see is tapped. initEvents reads vSee, so initViews must have run before it.
 */
package com.mivaro.mobile.lsy.sales.common.view.generalview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mivaro.mobile.lsy.sales.R;

public class CouponRulePopupWindow extends BasePopupWindow implements
        View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    private TextView vSee;

    /**
     * Left empty; all setup is in the constructor, initViews and initEvents.
     */
    @Override
    public void init() {
    }

    public CouponRulePopupWindow(Context context, int width, int height) {
        // Inflated with a null parent, so the layout root is not attached to any view group.
        super(LayoutInflater.from(context).inflate(
                R.layout.lsy_sales_coupon_rule_pop, null), width,
                height);
        this.setAnimationStyle(R.style.lsy_sales_Popup_Animation_Alpha);
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 20057, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only tv_see dismisses; clicks from any other view are ignored.
        if (v.getId() == R.id.tv_see) {
            dismiss();
        }
    }

    @Override
    public void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20058, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        vSee = (TextView) findViewById(R.id.tv_see);
    }

    @Override
    public void initEvents() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20059, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        vSee.setOnClickListener(this);
    }
}
