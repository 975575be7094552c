/*
 * Shows a list of strings as one TextView row each, and setDateSource swaps the list and triggers
 * a rebind, with most methods first offering the call to PatchProxy.proxy.
 */
package com.mivaro.mobile.lsy.order.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.lsy.order.R;

import java.util.List;

/**
 * 订单采购类自提码提货
 */
public class MiningSalesCodeInfoAdapter extends BaseAdapter {
    /**
     * Static hook that PatchProxy.proxy checks in each proxied method of this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context mContext;
    /**
     * Held by reference and may be null, in which case getCount reports 0.
     */
    private List<String> data;

    public MiningSalesCodeInfoAdapter(List<String> data, Context context) {
        this.data = data;
        mContext = context;
    }

    /**
     * Replaces the list reference and calls notifyDataSetChanged so the ListView rebinds; passing
     * null empties the list.
     */
    public void setDateSource(List<String> data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 15877, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15878, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        if (data != null) {
            return data.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 15879, new Class[]{Integer.TYPE}, Object.class);
        if (result.isSupported) {
            return result.result;
        }
        // A null list gives null here.
        if (data == null) {
            return null;
        }
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position), convertView, parent}, this, changeQuickRedirect, false, 15880, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        CodeInfoViewHolder holder;
        // Rows are inflated without a parent and then reused through the holder stored as the tag.
        if (convertView == null) {
            holder = new CodeInfoViewHolder();
            convertView = LayoutInflater.from(mContext).
                    inflate(R.layout.lsy_order_item_mining_sales_info_item, null, false);
            holder.codeTextView = convertView.findViewById(R.id.mining_sales_code_textview);
            convertView.setTag(holder);
        } else {
            holder = (CodeInfoViewHolder) convertView.getTag();
        }
        // Text is read straight from the list on every bind; the ListView calls this only when
        // getCount is above 0, so data is non-null here.
        holder.codeTextView.setText(data.get(position));
        return convertView;
    }

    public class CodeInfoViewHolder {
        TextView codeTextView;
    }

}
