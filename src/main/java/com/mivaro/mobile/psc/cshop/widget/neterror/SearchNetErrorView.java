/*
 * Inflates a network-error layout into this FrameLayout and wires up its retry button. On a tap it
 * checks the active network. With no network, or one that is not connected, it shows a toast;
 * otherwise it calls the registered OnRetryListener, if there is one. The click statistic is
 * recorded in both cases.
 */
package com.mivaro.mobile.psc.cshop.widget.neterror;

import android.content.Context;
import android.net.NetworkInfo;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mivaro.mobile.components.toast.SuningToaster;
import com.mivaro.mobile.psc.cshop.R;
import com.mivaro.service.ebuy.service.statistics.StatisticsTools;
import com.mivaro.service.ebuy.utils.NetUtils;

public class SearchNetErrorView extends FrameLayout {

    private Context context;
    private OnRetryListener retryListener;
    public static ChangeQuickRedirect changeQuickRedirect;

    public SearchNetErrorView(Context context) {
        super(context);
        init(context);
    }

    public SearchNetErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SearchNetErrorView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * All three constructors end here. When PatchProxy.proxy reports isSupported the body is
     * skipped, so no layout is inflated and the retry button stays unbound.
     */
    private void init(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 34274,
                new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.cshop_layout_search_net_error, this);
        Button btnRetry = (Button) findViewById(R.id.btn_search_retry);
        btnRetry.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 34275,
                        new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // A null NetworkInfo means there is no active network, and one that exists but is
                // not connected is treated the same way. So the listener only runs when
                // isConnected is true.
                NetworkInfo info = NetUtils.getActiveNetwork(context);
                if (info == null || !info.isConnected()) {
                    SuningToaster.showMessage(context, R.string.cshop_act_logon_net_error);
                } else {
                    if (retryListener != null) {
                        retryListener.onRetry();
                    }
                }
                StatisticsTools.setClickEvent("1230626");
            }
        });
    }

    /**
     * This may be set at any time, because the click handler reads retryListener when the button
     * is tapped. Passing null makes a tap while connected only record the click event.
     */
    public void setOnRetryListener(OnRetryListener listener) {
        this.retryListener = listener;
    }

    public interface OnRetryListener {
        void onRetry();
    }

}
