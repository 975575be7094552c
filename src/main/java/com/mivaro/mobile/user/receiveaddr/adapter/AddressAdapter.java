/*
 * Backs a list of receive addresses. The adapter keeps its own copy of the address beans and a
 * selected address code. getView turns each bean into a row with contact and phone, the full
 * address, a marker image for the default address and an edit button, plus a selection tick in the
 * "cart2" mode. Callers load data through setDataBeanList and move the tick through
 * onStoreSelected, and both refresh the list. Most methods first call PatchProxy.proxy and return
 * its result instead of running their own body when that result is supported.
 */
package com.mivaro.mobile.user.receiveaddr.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.user.R;
import com.mivaro.mobile.user.common.UrlOpener;
import com.mivaro.mobile.lsy.base.address.bean.ReceiveAddressModel;
import com.mivaro.mobile.psc.common.utils.GeneralUtils;
import com.mivaro.mobile.user.utils.MSTBitmapUtils;

import java.util.ArrayList;
import java.util.List;

public class AddressAdapter extends BaseAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Never reassigned: the setter clears and refills it in place, and getDataBeanList hands out
     * this same object, so a caller holding it sees later loads.
     */
    private List<ReceiveAddressModel.DataBean> dataBeanList = new ArrayList<>();
    private LayoutInflater mInflater;
    private Context mContext;
    /**
     * Row mode: only the exact value "cart2" shows the selection tick, and any other value, null
     * included, hides it with GONE.
     */
    private String mType;
    /**
     * Address id of the row that gets the tick in "cart2" mode, compared with each bean's
     * getAddressId.
     */
    private String mAddressCode;
    /**
     * Request code sent with every edit request opened from a row.
     */
    private static final int ADD_RQUESTECODE = 0;

    public List<ReceiveAddressModel.DataBean> getDataBeanList() {
        return dataBeanList;
    }

    public AddressAdapter(Context context, String types, String addressCode) {
        this.mContext = context;
        this.mType = types;
        this.mAddressCode = addressCode;
        mInflater = LayoutInflater.from(context);
    }

    public void setDataBeanList(List<ReceiveAddressModel.DataBean> dataBeanList, String addressCode) {
        // When PatchProxy reports the call as supported, the body is skipped; the other guarded
        // methods work the same way and return proxyResult.result instead.
        if (PatchProxy.proxy(new Object[]{dataBeanList, addressCode}, this, changeQuickRedirect, false, 37868, new Class[]{List.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Entries are copied into the adapter's own list, so later adds or removes on the caller's
        // list do not reach the rows. A null argument makes addAll throw after the clear, which
        // leaves the adapter empty.
        this.dataBeanList.clear();
        this.dataBeanList.addAll(dataBeanList);
        this.mAddressCode = addressCode;
        notifyDataSetChanged();
    }

    //选中预选门店时，调取
    public void onStoreSelected(String addressCode) {
        if (PatchProxy.proxy(new Object[]{addressCode}, this, changeQuickRedirect, false, 37869, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // A code that fails the GeneralUtils check leaves the tick where it was, and no refresh is
        // made.
        if (GeneralUtils.isNotNullOrZeroLenght(addressCode)) {
            this.mAddressCode = addressCode;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37870, new Class[0], Integer.TYPE);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        }
        if (dataBeanList == null || dataBeanList.size() == 0) {
            return 0;
        }
        return dataBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 37871, new Class[]{Integer.TYPE}, Object.class);
        if (proxyResult.isSupported) {
            return proxyResult.result;
        }
        // Returns null for an empty list. Otherwise position must lie between 0 and getCount() -
        // 1, or List.get throws.
        if (dataBeanList == null || dataBeanList.size() == 0) {
            return null;
        }
        return dataBeanList.get(position);
    }

    @Override
    public long getItemId(int i) {
        // Positions double as ids, so an id stays stable only while the list is unchanged.
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(i), convertView, viewGroup}, this, changeQuickRedirect, false, 37872, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        ViewHolder holder = null;
        // Rows are recycled. A new row is inflated and its four child views are cached in a
        // ViewHolder stored as the view's tag. A reused row takes its holder back from the tag
        // instead of searching again.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.user_act_address_item, null);
            holder.nameText = (TextView) convertView.findViewById(R.id.tv_name);
            holder.addressText = (TextView) convertView.findViewById(R.id.tv_address_detail);
            holder.selectedIcon = (ImageView) convertView.findViewById(R.id.iv_item_selected);
            holder.editIcon = (ImageView) convertView.findViewById(R.id.iv_right_edit);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final ReceiveAddressModel.DataBean data = (ReceiveAddressModel.DataBean) getItem(i);
        // Each field below is set again on every bind, because a recycled row still carries the
        // previous item's text, listener and visibility.
        if (data != null) {
            // Builds "person/phone", and a missing part leaves its side empty. For example, no
            // person and phone "139 12\n34" give "/1391234".
            StringBuilder sb = new StringBuilder();
            if (!TextUtils.isEmpty(data.getContactPerson())) {
                sb.append(data.getContactPerson());
            } else {
                sb.append("");
            }
            sb.append("/");
            String phone = data.getContactPhone();
            if (!TextUtils.isEmpty(phone)) {
                phone = phone.replaceAll(" ", "").replaceAll("\r", "").replaceAll("\n", "").replaceAll("\r\n", "");
            }
            if (!TextUtils.isEmpty(phone)) {
                sb.append(phone);
            } else {
                sb.append("");
            }
            holder.nameText.setText(sb.toString());
            String address = getAddress(data);
            // Only an isDefault value of exactly "1" draws the default marker image before the
            // address, and "1".equals also copes with null.
            if ("1".equals(data.getIsDefault())) {
                MSTBitmapUtils.showTextWithImageHeader(mContext, holder.addressText, address, R.drawable.user_icon_defalt_address, -1);
            } else {
                holder.addressText.setText(address);
            }
            // A new listener is set on each bind and captures this row's bean, so a recycled edit
            // icon opens the current item with mode "edit" and request code 0.
            holder.editIcon.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 37874, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    new UrlOpener(mContext).openAddressEdit("edit", data, ADD_RQUESTECODE);
                }
            });
            // In "cart2" mode a non-matching row uses INVISIBLE, so it keeps the tick's space and
            // lines up with the ticked row; other modes remove the icon with GONE.
            if ("cart2".equals(mType)) {
                if (GeneralUtils.isNotNullOrZeroLenght(mAddressCode) && mAddressCode.equals(data.getAddressId())) {
                    holder.selectedIcon.setVisibility(View.VISIBLE);
                } else {
                    holder.selectedIcon.setVisibility(View.INVISIBLE);
                }
            } else {
                holder.selectedIcon.setVisibility(View.GONE);
            }
        }
        return convertView;
    }

    /**
     * Joins province, city, district, town and detail with no separator and skips empty parts, so
     * "P", "C", "", "T", "D" give "PCTD". The bean must be non-null, and getView only calls this
     * after checking it.
     */
    private String getAddress(ReceiveAddressModel.DataBean data) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 37873, new Class[]{ReceiveAddressModel.DataBean.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(data.getProvName())) {
            sb.append(data.getProvName());
        } else {
            sb.append("");
        }
        if (!TextUtils.isEmpty(data.getCityName())) {
            sb.append(data.getCityName());
        } else {
            sb.append("");
        }
        if (!TextUtils.isEmpty(data.getDistrictName())) {
            sb.append(data.getDistrictName());
        } else {
            sb.append("");
        }
        if (!TextUtils.isEmpty(data.getTownName())) {
            sb.append(data.getTownName());
        } else {
            sb.append("");
        }
        if (!TextUtils.isEmpty(data.getDetailAddress())) {
            sb.append(data.getDetailAddress());
        } else {
            sb.append("");
        }
        return sb.toString();
    }

    /**
     * Holds one row's child views so that getView skips findViewById when a row is reused.
     */
    class ViewHolder {
        //姓名 电话
        TextView nameText;
        //地址详情
        TextView addressText;
        //收货地址选中信息
        ImageView selectedIcon;
        //编辑收货地址
        ImageView editIcon;
    }
}
