/*
 * A holder for the address header row of a package's trace list. setAddress writes the given text
 * into the row's single address view.
 */
package com.mivaro.mobile.ebuy.member.myebuy.logistics.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.member.R;

public class AddressViewHolder extends RecyclerView.ViewHolder{

    private final TextView addrText;

    public AddressViewHolder(View itemView) {
        super(itemView);
        addrText = (TextView) itemView.findViewById(R.id.tv_item_addr_ads);
    }

    public void setAddress(String addr){
        addrText.setText(addr);
    }
}
