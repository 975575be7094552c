/*
 * Shows stores as RecyclerView rows and hands a clicked store back to the caller. setStores
 * replaces the adapter's own list and refreshes it. onCreateViewHolder inflates a row and wraps it
 * in a StoreViewHolder. onBindViewHolder fills in the store name, the contact with a formatted
 * phone and the joined address, then sets a click listener that passes the bean and the clicked
 * view to the OnStoreClickListener given at construction. The methods open with a PatchProxy guard
 * and return the proxied result when it is supported.
 */
package com.mivaro.mobile.user.receiveaddr.adapter;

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
import com.mivaro.mobile.user.receiveaddr.model.ReceiveAddressStoreModel;
import com.mivaro.mobile.psc.common.utils.GeneralUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 预选门店收货地址列表适配器
 */

public class StoreAddressAdapter extends RecyclerView.Adapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Never reassigned: setStores refills it in place, and getItemCount reads its size.
     */
    private List<ReceiveAddressStoreModel.DataBean> storeList = new ArrayList<>();
    private Context context;
    private OnStoreClickListener listener;

    public StoreAddressAdapter(Context context, OnStoreClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 37875, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        if (proxyResult.isSupported) {
            return (RecyclerView.ViewHolder) proxyResult.result;
        }
        // Inflated with the parent for layout params but not attached, because RecyclerView
        // attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.user_address_store_list_item_layout, parent, false);
        StoreViewHolder holder = new StoreViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 37876, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The cast holds because onCreateViewHolder only creates StoreViewHolder instances.
        StoreViewHolder storeHolder = (StoreViewHolder) holder;
        // If these GeneralUtils checks fail, the holder keeps its previous text and listener.
        if (GeneralUtils.isNotNullOrZeroSize(storeList) && GeneralUtils.isNotNull(storeList.get(position))) {
            final ReceiveAddressStoreModel.DataBean bean = storeList.get(position);
            storeHolder.shopNameView.setText(bean.getStoreName());
            String phone = bean.getContactPhone();
            if (!TextUtils.isEmpty(phone)) {
                // Spaces, carriage returns and line feeds are stripped before
                // CollectionUtils.formatPhone, so "139 1234\r\n" becomes "1391234".
                phone = phone.replaceAll(" ", "").replaceAll("\r", "").replaceAll("\n", "").replaceAll("\r\n", "");
            }
            storeHolder.nameAndTelView.setText(bean.getContactPerson() + " / " + CollectionUtils.formatPhone(phone));
            // The parts are joined with no separator, province first and detail last.
            storeHolder.addressView.setText(bean.getProvName() + bean.getCityName() + bean.getDistrictName() + bean.getTownName() + bean.getDetailAddress());
            // Each bind sets a new listener that captures this position's bean, so a recycled row
            // reports the store it now shows.
            storeHolder.itemView.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 37879, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    listener.onStoreClick(bean, v);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37877, new Class[0], Integer.TYPE);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        }
        return storeList.size();
    }

    public void setStores(List<ReceiveAddressStoreModel.DataBean> storeList) {
        if (PatchProxy.proxy(new Object[]{storeList}, this, changeQuickRedirect, false, 37878, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        this.storeList.clear();
        // A null or empty argument empties the adapter, and the refresh still runs so the old rows
        // disappear.
        if (storeList != null && storeList.size() > 0) {
            this.storeList.addAll(storeList);
        }
        notifyDataSetChanged();
    }

    public class StoreViewHolder extends RecyclerView.ViewHolder {
        private TextView shopNameView;
        private TextView nameAndTelView;
        private TextView defaultTagView;
        private TextView addressView;
        /**
         * Hides the superclass field of the same name and holds the same view; onBindViewHolder
         * sets the click listener on it.
         */
        private View itemView;

        public StoreViewHolder(View itemView) {
            super(itemView);
            shopNameView = (TextView) itemView.findViewById(R.id.shop_name);
            nameAndTelView = (TextView) itemView.findViewById(R.id.name_and_tel);
            defaultTagView = (TextView) itemView.findViewById(R.id.tv_store_default);
            addressView = (TextView) itemView.findViewById(R.id.address);
            this.itemView = itemView;
        }
    }

    /**
     * Supplied at construction and called once per row click with the store bean bound to that row
     * and the clicked row view.
     */
    public interface OnStoreClickListener {
        void onStoreClick(ReceiveAddressStoreModel.DataBean bean, View v);
    }
}
