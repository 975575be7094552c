/*
 * Shows CartDetailItem rows in an AdapterView, each with a name and a price followed by a
 * quantity. getView inflates or reuses a row and keeps its two TextViews in a ViewHolder stored as
 * the row's tag. setItemData then fills those views from the item at that position. Most methods
 * first hand the call to PatchProxy and return its result instead when it reports the call as
 * supported.
 */
package com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart1.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.lsy.base.util.CollectionUtils;
import com.mivaro.mobile.lsy.transaction.R;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart1.bean.CartDetailItem;
import com.mivaro.mobile.util.PriceFormatter;

import java.util.List;

public class MSTCartOneInsuranceAdapter extends BaseAdapter {
    /**
     * Shared by all instances and passed to each PatchProxy.proxy call in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context context;
    /**
     * Held by reference, not copied, so clearData empties the caller's list as well.
     */
    private List<CartDetailItem> mShowList;
    /**
     * One quantity string is appended to every row's price, so all rows show the same count.
     */
    private String count;

    public MSTCartOneInsuranceAdapter(Context context, List<CartDetailItem> showList, String count) {
        this.context = context;
        this.mShowList = showList;
        this.count = count;
    }

    @Override
    public int getCount() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22896, new Class[0], Integer.TYPE);
        if (proxyResult.isSupported) {
            return (int) proxyResult.result;
        }
        // A null list counts as empty.
        return mShowList == null ? 0 : mShowList.size();
    }

    @Override
    public Object getItem(int position) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{position}, this, changeQuickRedirect, false, 22897, new Class[]{Integer.TYPE}, Object.class);
        if (proxyResult.isSupported) {
            return proxyResult.result;
        }
        // A null list gives null; a position outside the list throws from List.get.
        return mShowList == null ? null : mShowList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{position, convertView, parent}, this, changeQuickRedirect, false, 22898, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        ViewHolder viewHolder;
        // Only a fresh row is inflated; passing the parent supplies layout params, while false
        // leaves adding the view to the AdapterView.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.lsy_transaction_mst_item_insurance, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            // A recycled row already carries its ViewHolder in the tag, so the views are not
            // looked up again.
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // With a null list the row is returned without any item bound to it.
        if (mShowList != null) {
            setItemData(viewHolder, mShowList.get(position));
        }
        return convertView;
    }

    private void setItemData(ViewHolder viewHolder, CartDetailItem detailItem) {
        // A null item leaves the row's current text as it is.
        if (PatchProxy.proxy(new Object[]{viewHolder, detailItem}, this, changeQuickRedirect, false, 22899, new Class[]{ViewHolder.class, CartDetailItem.class}, Void.TYPE).isSupported || detailItem == null) {
            return;
        }
        if (CollectionUtils.isNotEmpty(detailItem.getName())) {
            viewHolder.nameView.setText(detailItem.getName());
        } else {
            // Rows are recycled, so an empty name clears the text rather than leaving a previous
            // item's name in place.
            viewHolder.nameView.setText("");
        }
        if (CollectionUtils.isNotEmpty(detailItem.getPrice())) {
            // formatted unit price followed by the quantity, e.g. "<price>x<count>"
            viewHolder.priceView.setText(context.getString(R.string.lsy_transaction_psc_cart_price_flag,
                    PriceFormatter.format(detailItem.getPrice())) + "x" + count);
        } else {
            // Cleared for the same reason, so no earlier price stays on a reused row.
            viewHolder.priceView.setText("");
        }

    }


    /**
     * Caches the row's name and price views so that binding a recycled row skips findViewById.
     */
    private class ViewHolder {
        TextView nameView;
        TextView priceView;

        public ViewHolder(View convertView) {
            nameView = (TextView) convertView.findViewById(R.id.tv_name);
            priceView = (TextView) convertView.findViewById(R.id.tv_price);
        }
    }

    /**
     * Empties the shared list in place without notifying the adapter, so the view updates only
     * after notifyDataSetChanged is called; a null or empty list is left alone.
     */
    public void clearData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22900, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (CollectionUtils.isNotEmpty(mShowList)) {
            mShowList.clear();
        }
    }
}
