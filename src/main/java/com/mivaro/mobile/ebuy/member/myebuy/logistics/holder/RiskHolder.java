/*
 * Holds the risk-tip header row of a package's trace list; GoodsAdapter creates it only when the
 * package has a non-empty tip and passes that text to setRisk.
 */
package com.mivaro.mobile.ebuy.member.myebuy.logistics.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mivaro.mobile.ebuy.member.R;

/**
 * trace页的风险提示
 */
public class RiskHolder extends RecyclerView.ViewHolder {
    public static ChangeQuickRedirect quickRedirect;
    private final TextView riskView;

    public RiskHolder(View itemView) {
        super(itemView);
        riskView = (TextView) itemView.findViewById(R.id.tv_risk);
    }

    /**
     * Skips the body when PatchProxy reports a replacement is supported.
     */
    public void setRisk(String text) {
        if (PatchProxy.proxy(new Object[]{text}, this, quickRedirect, false, 5148, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        riskView.setText(text);
    }
}
