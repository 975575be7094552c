/*
 * Holds the address header row of a package's trace list and writes the given text into its one
 * TextView; GoodsAdapter creates it for the address position and calls setAddress with the
 * package's address.
 */
package com.mivaro.mobile.ebuy.member.myebuy.logistics.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mivaro.mobile.ebuy.member.R;

/**
 * 包裹列表地址
 */
public class AddressHolder extends RecyclerView.ViewHolder {
    public static ChangeQuickRedirect quickRedirect;
    private final TextView addressView;

    public AddressHolder(View itemView) {
        super(itemView);
        addressView = (TextView) itemView.findViewById(R.id.tv_item_addr_ads);
    }

    /**
     * Skips the body when PatchProxy reports a replacement is supported.
     */
    public void setAddress(String text) {
        if(PatchProxy.proxy(new Object[]{text},this,quickRedirect,false,5147,new Class[]{String.class},Void.TYPE).isSupported) {
            return;
        }
        addressView.setText(text);
    }
}
