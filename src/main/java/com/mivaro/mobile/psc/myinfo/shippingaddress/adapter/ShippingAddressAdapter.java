/*
 * Shows shipping addresses as RecyclerView rows of store names and hands row taps to a listener.
 * setAddresses copies the given items into the adapter's own list and refreshes everything.
 * onBindViewHolder reads that list by position, fills the name and attaches a click handler that
 * passes the item and the tapped view back. Because the list is copied, later changes to the
 * caller's list have no effect until setAddresses is called again.
 */
package com.mivaro.mobile.psc.myinfo.shippingaddress.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.common.utils.GeneralUtils;
import com.mivaro.mobile.psc.myinfo.shippingaddress.bean.ShippingAddressListResp;

import java.util.ArrayList;
import java.util.List;

public class ShippingAddressAdapter extends RecyclerView.Adapter {

    /**
     * Never replaced, only cleared and refilled, so getItemCount works before any data arrives.
     */
    private List<ShippingAddressListResp.Databean> addresses = new ArrayList<ShippingAddressListResp.Databean>();
    private OnAddressClickListener listener;
    private Context context;

    public ShippingAddressAdapter(Context context, OnAddressClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so RecyclerView adds the row itself, while the parent still
        // supplies the layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.shippingaddress_item_layout, parent, false);
        return new AddressViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        AddressViewHolder addressViewHolder = (AddressViewHolder) holder;
        // A null entry is skipped, so a reused holder keeps the text and click handler of whatever
        // item it showed before.
        if (GeneralUtils.isNotNullOrZeroSize(addresses) && GeneralUtils.isNotNull(addresses.get(position))) {
            final ShippingAddressListResp.Databean address = addresses.get(position);
            if (GeneralUtils.isNotNull(address.getStoreName())) {
                addressViewHolder.nameView.setText(address.getStoreName());
            }else {
                // Reset explicitly because holders are reused; without this, a recycled row would
                // keep the previous store name.
                addressViewHolder.nameView.setText("");
            }
            // A new listener is set on every bind and captures this position's item, so a reused
            // row reports the item it now shows.
            addressViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onAddressClick(address, v);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return addresses.size();
    }

    /**
     * 设置数据源
     */
    public void setAddresses(List<ShippingAddressListResp.Databean> addresses) {
        // Null or empty input leaves the list empty but still notifies, which clears the rows on
        // screen.
        this.addresses.clear();
        if (addresses != null && addresses.size() > 0) {
            this.addresses.addAll(addresses);
        }
        this.notifyDataSetChanged();
    }

    /**
     * 列表item实体
     */
    public class AddressViewHolder extends RecyclerView.ViewHolder {
        private TextView nameView;
        private View itemView;

        public AddressViewHolder(View itemView) {
            super(itemView);
            this.nameView = (TextView) itemView.findViewById(R.id.shipping_address_item_name);
            this.itemView = itemView;
        }
    }

    /**
     * 列表item点击
     */
    public interface OnAddressClickListener {
        void onAddressClick(ShippingAddressListResp.Databean databean, View view);
    }
}
