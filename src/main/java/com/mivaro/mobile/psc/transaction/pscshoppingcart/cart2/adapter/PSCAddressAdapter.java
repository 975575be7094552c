/*
 * Lists self-pickup stores, each row showing the store name with the current user's name and the
 * joined address parts. Two separate markers are kept: the row at selectedPostion gets a
 * highlighted background, and the row whose store code equals storeCode gets the selected address
 * icon. notifyData(list, code) replaces the stores and the matched code, while notifyData(int)
 * only moves the highlight, so the two markers can sit on different rows.
 */
package com.mivaro.mobile.psc.transaction.pscshoppingcart.cart2.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.lsy.base.bean.StoreInfo;
import com.mivaro.mobile.lsy.base.bridge.BridgeHub;
import com.mivaro.mobile.psc.R;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 自提地址列表Adapter
 *
 */

public class PSCAddressAdapter extends BaseAdapter {

    private Context mContext;

    private List<StoreInfo> mAddresses;

    /**
     * Code of the chosen store; when null, no row gets the selected icon.
     */
    private String storeCode;

    /**
     * -1 means no row is highlighted; the value is kept when a new list arrives.
     */
    private int selectedPostion = -1;

    public PSCAddressAdapter(Context mContext) {
        this.mContext = mContext;
        mAddresses = new ArrayList<>();
    }

    /**
     * addresses must be non-null because addAll throws on null; its element references are copied
     * into the adapter's own list.
     */
    public void notifyData(List<StoreInfo> addresses, String storeCode) {
        if (mAddresses != null) {
            this.storeCode = storeCode;
            mAddresses.clear();
            mAddresses.addAll(addresses);
            notifyDataSetChanged();
        }
    }

    public void notifyData(int position) {
        selectedPostion = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mAddresses == null ? 0 : mAddresses.size();
    }

    @Override
    public Object getItem(int position) {
        return mAddresses.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    /**
     * Row subviews cached in the view tag so recycled rows skip findViewById.
     */
    class AddressViewHolder {

        private ImageView selectIcon;

        private TextView customerName;

        private TextView addressDetail;

        private LinearLayout addressItem;

        private View addressLine;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AddressViewHolder holder;
        if (convertView == null) {
            holder = new AddressViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.psc_list_item_cart2_address, null);
            holder.selectIcon = (ImageView) convertView.findViewById(R.id.iv_select_state);
            holder.customerName = (TextView) convertView.findViewById(R.id.tv_customer_name);
            holder.addressDetail = (TextView) convertView.findViewById(R.id.tv_address_detail);
            holder.addressItem = (LinearLayout) convertView.findViewById(R.id.fl_address_item);
            holder.addressLine = convertView.findViewById(R.id.v_address_line);
            convertView.setTag(holder);
        } else {
            holder = (AddressViewHolder) convertView.getTag();
        }
        // Both branches set a color because a recycled row may still carry the highlight of the
        // row it showed before.
        if (selectedPostion == position) {
            holder.addressItem.setBackgroundColor(mContext.getResources()
                    .getColor(R.color.cart_shop_back_ground));
        } else {
            holder.addressItem.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        }
        //最后一个item不显示Line
        if (position == mAddresses.size() - 1) {
            holder.addressLine.setVisibility(View.GONE);
        } else {
            holder.addressLine.setVisibility(View.VISIBLE);
        }
        StoreInfo address = mAddresses.get(position);
        // Matching is by store code, not position, so the icon stays with the same store if the
        // list order changes.
        if (storeCode != null && storeCode.equals(address.getStoreCode())) {
            holder.selectIcon.setBackgroundResource(R.drawable.psc_icon_address);
        } else {
            holder.selectIcon.setBackgroundResource(R.drawable.psc_icon_address_default);
        }
        //自提点 / 用户姓名
        holder.customerName.setText(address.getStoreName() + " / " + BridgeHub.getInstance().getServiceBridge().getUserInfo().getUserName());
        //省 市 区/县 镇 详细地址
        holder.addressDetail.setText(address.getProvName() + address.getCityName()
                + address.getDistrictName() + address.getTownName()
                + address.getDetailAddress());
        return convertView;
    }

}
