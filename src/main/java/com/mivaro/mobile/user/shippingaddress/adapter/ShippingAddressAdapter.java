/*
 * Feeds a RecyclerView with shipping address entries, one row layout per entry, and passes row
 * taps to the ItemClickListener given at construction. setAddresses replaces the held list and
 * triggers a full refresh; getItemCount and onBindViewHolder then read that same list.
 * onCreateViewHolder always builds an AddressViewHolder, which the cast in onBindViewHolder
 * depends on. Each bind fills the store name, a contact line and a joined address, and installs a
 * click listener tied to that entry.
 */
package com.mivaro.mobile.user.shippingaddress.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.lsy.base.util.CollectionUtils;
import com.mivaro.mobile.user.R;
import com.mivaro.mobile.user.shippingaddress.bean.ShippingAddressListResp;
import com.mivaro.mobile.psc.common.utils.GeneralUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 用于收货地址列表页数据源展示的adpter
 */
public class ShippingAddressAdapter extends RecyclerView.Adapter {
    public static ChangeQuickRedirect redirectPatch;

    private Context context;
    /**
     * The held list is never null. setAddresses only changes its contents, not the reference.
     */
    private List<ShippingAddressListResp.Databean> addresses = new ArrayList<>();
    private ItemClickListener listener;

    public ShippingAddressAdapter(Context context, ItemClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, redirectPatch, false, 38039, new Class[]{ViewGroup.class, int.class}, RecyclerView.ViewHolder.class);
        if (proxyResult.isSupported) {
            return (RecyclerView.ViewHolder) proxyResult.result;
        }
        // Inflated with attachToRoot false because RecyclerView adds the row view itself.
        View itemView = LayoutInflater.from(context).
                inflate(R.layout.user_shippingaddress_item_layout, parent, false);

        return new AddressViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, redirectPatch, false, 38040, new Class[]{RecyclerView.ViewHolder.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        final AddressViewHolder addressViewHolder = (AddressViewHolder) holder;
        // Binding happens only when both GeneralUtils checks pass, for the list and for the entry
        // at this position.
        if (GeneralUtils.isNotNullOrZeroSize(addresses) && GeneralUtils.isNotNull(addresses.get(position))) {
            final ShippingAddressListResp.Databean address = addresses.get(position);
            addressViewHolder.shopNameText.setText(address.getStoreName());
            String tel = address.getContactPhone();
            // replaceAll treats each pattern as a regular expression, but these are plain
            // characters, so spaces, carriage returns and line feeds are stripped: "12 34\n56"
            // becomes "123456". A null or empty number skips this and reaches formatPhone
            // unchanged.
            if (!TextUtils.isEmpty(tel)) {
                tel = tel.replaceAll(" ", "");
                tel = tel.replaceAll("\r", "");
                tel = tel.replaceAll("\n", "");
                tel = tel.replaceAll("\r\n", "");
            }
            addressViewHolder.nameAndTelText.setText(address.getContactPerson() + " / " + CollectionUtils.formatPhone(tel));
            // Province, city, district and town are joined with no separator, then a space and the
            // detail line. Any null part is appended as the text null by string concatenation.
            addressViewHolder.addressText.setText(address.getProvName() + address.getCityName()
                    + address.getDistrictName() + address.getTownName() + " " + address.getDetailAddress());

            // The anonymous listener captures this entry, so a tap reports the entry bound at bind
            // time along with the tapped view. Each rebind installs a new listener.
            addressViewHolder.rootView.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect redirectPatch;
                @Override
                public void onClick(View view) {
                    if (PatchProxy.proxy(new Object[]{view}, this, redirectPatch, false, 38043, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    listener.onAddressClick(address, view);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, redirectPatch, false, 38041, new Class[0], Integer.TYPE);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        }
        return addresses.size();
    }

    public void setAddresses(List<ShippingAddressListResp.Databean> addresses) {
        if (PatchProxy.proxy(new Object[]{addresses}, this, redirectPatch, false, 38042, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // Elements are copied into the held list, so later changes to the caller's list do not
        // show here. A null or empty argument leaves the adapter empty, and notifyDataSetChanged
        // makes RecyclerView rebind all rows.
        this.addresses.clear();
        if (null != addresses && addresses.size() > 0) {
            this.addresses.addAll(addresses);
        }
        notifyDataSetChanged();
    }

    public interface ItemClickListener {
        void onAddressClick(ShippingAddressListResp.Databean address, View view);
    }

    /**
     * Holds the row root, which receives clicks, and the three text views found by id in the row
     * layout.
     */
    public class AddressViewHolder extends RecyclerView.ViewHolder {
        private View rootView;
        private TextView shopNameText;
        private TextView nameAndTelText;
        private TextView addressText;

        public AddressViewHolder(View itemView) {
            super(itemView);

            shopNameText = itemView.findViewById(R.id.shop_name);
            nameAndTelText = itemView.findViewById(R.id.name_and_tel);
            addressText = itemView.findViewById(R.id.address);

            this.rootView = itemView;
        }
    }
}
