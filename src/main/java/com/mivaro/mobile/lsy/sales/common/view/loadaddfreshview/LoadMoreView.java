/*
 * Footer for the pull-to-refresh list: its loading view is inflated from a layout resource, and
 * its content height is simply its current height.
 */
package com.mivaro.mobile.lsy.sales.common.view.loadaddfreshview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.commonview.pading.LoadingLayout;
import com.mivaro.mobile.lsy.sales.R;

public class LoadMoreView extends LoadingLayout {
public static ChangeQuickRedirect changeQuickRedirect;

    public LoadMoreView(Context context) {
        super(context);
    }

    public LoadMoreView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public View createLoadingView(Context context, AttributeSet attrs) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, attrs}, this, changeQuickRedirect, false, 20151, new Class[]{Context.class, AttributeSet.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        // Inflating with a null root returns the view without layout parameters taken from the XML
        // root element; the view is handed to the LoadingLayout base class.
        return LayoutInflater.from(context).inflate(R.layout.lsy_sales_layout_search_load_more_footer,null);
    }

    @Override
    public int getContentHeight() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20152, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        // Uses this layout's laid-out height, so the value is 0 before the first layout pass.
        return getHeight();
    }
}
