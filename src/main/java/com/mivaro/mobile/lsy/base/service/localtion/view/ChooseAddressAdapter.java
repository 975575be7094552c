/*
 * Lists AddressBean entries, each row showing an address taken from the bean's StoreInfo next to a
 * location icon, and giving selected rows a highlight text color, a selected location image and a
 * visible selected icon. Selection lives in each bean's isSelected flag rather than in the
 * adapter, so callers change it on the beans and then call refresh to rebind. The list may be
 * null, in which case the count is zero. Each method but the constructors and getItemId first asks
 * the Robust PatchProxy whether a patch handles the call.
 */
package com.mivaro.mobile.lsy.base.service.localtion.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.lsy.base.R;
import com.mivaro.mobile.lsy.base.bean.StoreInfo;
import com.mivaro.mobile.lsy.base.service.localtion.model.AddressBean;

import java.util.List;

/**
 * desc   :地址选择适配器
 */
public class ChooseAddressAdapter  extends BaseAdapter {

    /**
     * Held by reference, not copied: the two-argument constructor and refresh both store the
     * caller's list, so edits to it show after the next notifyDataSetChanged. It stays null after
     * the one-argument constructor until refresh is called.
     */
    private List<AddressBean> mAddressBeanList;
    private Context mContext;
    public static ChangeQuickRedirect changeQuickRedirect;

    public ChooseAddressAdapter(Context mContext, List<AddressBean> mAddressBeanList) {
        this.mAddressBeanList = mAddressBeanList;
        this.mContext = mContext;
    }

    /**
     * Leaves the list null; getCount then reports 0 so no rows are bound.
     */
    public  ChooseAddressAdapter( Context mContext) {
        this.mContext = mContext;
    }

    public void refresh( List<AddressBean> addressBeans) {
        if (!PatchProxy.proxy(new Object[]{addressBeans}, this, changeQuickRedirect, false, 10463, new Class[]{List.class}, Void.TYPE).isSupported) {
            // Replaces the list reference; passing null empties the view because getCount treats
            // null as zero.
            this.mAddressBeanList = addressBeans;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10464, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        } else {
            return mAddressBeanList == null ? 0 : mAddressBeanList.size();
        }
    }

    @Override
    public Object getItem(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 10465, new Class[]{Integer.TYPE}, Object.class);
        if (result.isSupported) {
            return result.result;
        } else {
            return mAddressBeanList.get(position);
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position), convertView, viewGroup}, this, changeQuickRedirect, false, 10466, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        } else {
            ViewHolder viewHolder;
            // A holder with the three row views is stored as the tag, so recycled rows skip the
            // findViewById lookups.
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.lsy_base_choose_address_item_layout, null, false);
                viewHolder = new ViewHolder();
                viewHolder.addressText = (TextView) convertView.findViewById(R.id.tv_address);
                viewHolder.locationIcon = (ImageView) convertView.findViewById(R.id.iv_location_icon);
                viewHolder.selectedIcon = (ImageView) convertView.findViewById(R.id.iv_address_selected_icon);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // Reads the list directly rather than through getItem, so a patch on getItem does not
            // change what rows show.
            AddressBean addressBean = mAddressBeanList.get(position);
            // Each branch sets all three views because a recycled row may still show another row's
            // styling.
            if (addressBean.isSelected()) {
                viewHolder.selectedIcon.setVisibility(View.VISIBLE);
                viewHolder.addressText.setTextColor(mContext.getResources().getColor(R.color.pub_color_FF8A00));
                viewHolder.locationIcon.setImageResource(R.mipmap.lsy_base_address_selected);
            } else {
                viewHolder.selectedIcon.setVisibility(View.GONE);
                viewHolder.addressText.setTextColor(mContext.getResources().getColor(R.color.black));
                viewHolder.locationIcon.setImageResource(R.mipmap.lsy_base_address_not_selected);
            }
            // Text comes from store info and is cleared when store info is absent.
            StoreInfo storeInfo = addressBean.getStoreInfo();
            if (storeInfo != null) {
                viewHolder.addressText.setText(storeInfo.get4PageShownAddress());
            } else {
                // Clearing matters for recycled rows, which would otherwise keep the previous
                // row's address.
                viewHolder.addressText.setText("");
            }
            return convertView;
        }
    }


    /**
     * Caches the text and two icons of one row layout.
     */
    private static class ViewHolder {
        TextView addressText;
        ImageView locationIcon;
        ImageView selectedIcon;
    }
}
