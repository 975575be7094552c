/*
 * Lists area entries, of any subtype of MSTBaseAreaBean, in an Android list view with one row per
 * entry showing its area name. The adapter starts with its own empty ArrayList; notify copies a
 * new list into it and refreshes, while setDateBean swaps in the caller's list without a refresh.
 * NUMBER_OF_TIMES is a public value set by the constructor and by notify.
 */
package com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart2.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.lsy.transaction.R;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart2.bean.MSTBaseAreaBean;

import java.util.ArrayList;
import java.util.List;

public class SelectAddressAdapter<T extends MSTBaseAreaBean> extends BaseAdapter {

    /**
     * Static hook passed to every PatchProxy.proxy call here; a supported call's result replaces
     * the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public int NUMBER_OF_TIMES;

    private Context context;

    /**
     * Starts as an empty ArrayList owned by this adapter; notify clears and refills whatever list
     * is held here, so after setDateBean that list must accept clear and addAll.
     */
    private List<T> dateBean;

    public SelectAddressAdapter(Context context, List<T> dataBean, int number_of_times) {
        this.context = context;
        this.dateBean = new ArrayList<>();
        this.NUMBER_OF_TIMES = number_of_times;
    }

    public void setDateBean(List<T> dateBean) {
        this.dateBean = dateBean;
    }

    /**
     * Replaces the rows by copying the elements of the passed list, so later changes to it do not
     * reach the adapter; null leaves zero rows. Example: notify(list of 3 areas, 2) sets
     * NUMBER_OF_TIMES to 2 and getCount to 3.
     */
    public void notify(List<T> dateBean, int num) {
        if (PatchProxy.proxy(new Object[]{dateBean, new Integer(num)}, this, changeQuickRedirect, false, 23438, new Class[]{List.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.NUMBER_OF_TIMES = num;
        // Clearing first means a shorter new list leaves no old rows behind; if the caller passes
        // the adapter's own list, this clear empties it before addAll and no rows remain.
        this.dateBean.clear();
        if (dateBean != null) {
            this.dateBean.addAll(dateBean);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23439, new Class[0], Integer.TYPE);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        }
        // A null list, possible only through setDateBean, counts as zero rows.
        if (dateBean != null) {
            return dateBean.size();
        } else {
            return 0;
        }
    }

    @Override
    public MSTBaseAreaBean getItem(int position) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 23440, new Class[]{Integer.TYPE}, MSTBaseAreaBean.class);
        if (proxyResult.isSupported) {
            return (MSTBaseAreaBean) proxyResult.result;
        }
        // No null check here, so position must be below getCount and the list non-null.
        return dateBean.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(position), convertView, parent}, this, changeQuickRedirect, false, 23441, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        AddressViewHolder holder;
        if (convertView == null) {
            holder = new AddressViewHolder();
            // Inflated with no parent, unlike the other adapters here; the name TextView is looked
            // up once and the holder stored in the tag.
            convertView = View.inflate(context, R.layout.lsy_transaction_select_district_list_item, null);
            holder.nameText = (TextView) convertView.findViewById(R.id.tv_district_name);
            convertView.setTag(holder);
        } else {
            holder = (AddressViewHolder) convertView.getTag();

        }
        // The name is set on every bind, so a recycled row never keeps the previous area's text.
        String addressName = dateBean.get(position).getAreaName();

        holder.nameText.setText(addressName);

        return convertView;
    }

    /**
     * Keeps the district-name TextView of one row view between recycles.
     */
    class AddressViewHolder {
        TextView nameText;
    }

}
