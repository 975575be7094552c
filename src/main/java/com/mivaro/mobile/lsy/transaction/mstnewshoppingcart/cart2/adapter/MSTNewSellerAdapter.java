/*
 * Shows a list of PSCStaffBean entries in an Android list view, one row per staff member with a
 * name and an account text. getView recycles row views through a SellerViewHolder kept in each
 * view's tag and passes each entry to setItemData, which writes both text fields every time.
 * updateShowList swaps the list reference and refreshes the view, while clearData empties the
 * current list in place without a refresh.
 */
package com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart2.adapter;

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
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart2.bean.PSCStaffBean;

import java.util.List;

public class MSTNewSellerAdapter extends BaseAdapter {
    /**
     * Static hook passed to every PatchProxy.proxy call here; a call that reports isSupported
     * returns its result instead of running the body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context context;
    /**
     * Shared reference, not a copy: the list given to the constructor or updateShowList is the one
     * clearData clears. Null means no rows.
     */
    private List<PSCStaffBean> mShowList;

    public MSTNewSellerAdapter(Context context, List<PSCStaffBean> mShowList) {
        this.context = context;
        this.mShowList = mShowList;
    }

    @Override
    public int getCount() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23432, new Class[0], Integer.TYPE);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        }
        // Null list counts as zero rows.
        return mShowList == null ? 0 : mShowList.size();
    }

    @Override
    public Object getItem(int i) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 23433, new Class[]{Integer.TYPE}, Object.class);
        if (proxyResult.isSupported) {
            return proxyResult.result;
        }
        // Null list gives null; an out-of-range position on a real list throws.
        return mShowList == null ? null : mShowList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Position serves as the id, so ids are not tied to a staff entry.
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(position), view, viewGroup}, this, changeQuickRedirect, false, 23434, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        SellerViewHolder holder;
        if (view == null) {
            // Inflated against the parent without attaching; the holder goes into the tag so
            // recycled views reuse its lookups.
            view = LayoutInflater.from(context).inflate(R.layout.lsy_transaction_new_item_sellers, viewGroup, false);
            holder = new SellerViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (SellerViewHolder) view.getTag();
        }

        if (mShowList != null) {
            // Each bind rewrites both text fields, so a recycled view needs no reset here.
            setItemData(holder, mShowList.get(position));
        }

        return view;
    }


    private void setItemData(SellerViewHolder holder, PSCStaffBean sellerBean) {
        if (PatchProxy.proxy(new Object[]{holder, sellerBean}, this, changeQuickRedirect, false, 23435, new Class[]{SellerViewHolder.class, PSCStaffBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null entry blanks the row here, so getView can pass list items through without checking
        // them.
        if (sellerBean == null) {
            holder.nameText.setText("");
            holder.phoneText.setText("");
            return;
        }
        // Each field is written in both branches; dropping the else would let a recycled view keep
        // the previous row's text.
        if (CollectionUtils.isNotEmpty(sellerBean.getName())) {
            holder.nameText.setText(sellerBean.getName());
        } else {
            holder.nameText.setText("");
        }

        // The account value is what fills phoneText.
        if (CollectionUtils.isNotEmpty(sellerBean.getAccount())) {
            holder.phoneText.setText(sellerBean.getAccount());
        } else {
            holder.phoneText.setText("");
        }
    }

    public void updateShowList(List<PSCStaffBean> showList) {
        if (PatchProxy.proxy(new Object[]{showList}, this, changeQuickRedirect, false, 23436, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // The new list is kept by reference, and notifyDataSetChanged makes the list view call
        // getCount and getView again against it.
        this.mShowList = showList;
        notifyDataSetChanged();
    }

    public void clearData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23437, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // No notifyDataSetChanged here, so the caller triggers the refresh after clearing.
        if (CollectionUtils.isNotEmpty(mShowList)) {
            mShowList.clear();
        }
    }

    /**
     * Holds the name and phone TextViews of one row view, looked up once when the row is inflated.
     */
    private class SellerViewHolder {

        TextView nameText;

        TextView phoneText;

        public SellerViewHolder(View view) {
            nameText = (TextView) view.findViewById(R.id.tv_seller_name);
            phoneText = (TextView) view.findViewById(R.id.tv_seller_phone);
        }
    }

}
