/*
 * Feeds a list of CodeItemBean entries to an Android list view, one row per entry, each showing
 * only the entry's code name. getView reuses row views through a CodeViewHolder kept in each
 * view's tag, then hands the name to setItemData. The list is held by reference, so clearData
 * empties the very list the caller passed in.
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
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart2.bean.CodeItemBean;

import java.util.List;

public class MSTCartTwoCodeAdapter extends BaseAdapter {
    /**
     * Static hook passed to every PatchProxy.proxy call in this class; when a call reports
     * isSupported, its result is returned in place of the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context context;
    /**
     * Held by reference, not copied; null means the adapter shows no rows.
     */
    private List<CodeItemBean> mShowList;

    public MSTCartTwoCodeAdapter(Context context, List<CodeItemBean> mShowList) {
        this.context = context;
        this.mShowList = mShowList;
    }

    @Override
    public int getCount() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23395, new Class[0], Integer.TYPE);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        }
        // A null list counts as empty, so the view shows no rows instead of failing.
        return mShowList == null ? 0 : mShowList.size();
    }

    @Override
    public Object getItem(int i) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 23396, new Class[]{Integer.TYPE}, Object.class);
        if (proxyResult.isSupported) {
            return proxyResult.result;
        }
        // Null list gives null; a position outside a non-null list still throws from List.get.
        return mShowList == null ? null : mShowList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row position doubles as its id, so an id follows the position, not the entry, when
        // the list changes.
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(position), view, viewGroup}, this, changeQuickRedirect, false, 23397, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        CodeViewHolder holder;
        // First use of a row slot: inflate with the parent for layout params but without
        // attaching, and store the holder in the tag so recycled views skip findViewById.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.lsy_transaction_mst_item_code, viewGroup, false);
            holder = new CodeViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (CodeViewHolder) view.getTag();
        }

        // Blank the text first, because a recycled view still shows its previous row's code and
        // the steps below may leave it untouched (null list, null item or empty name).
        holder.codeText.setText("");
        if (mShowList != null) {
            CodeItemBean itemBean = mShowList.get(position);
            if (itemBean != null) {
                setItemData(holder, itemBean.getCodeName());
            }
        }

        return view;
    }

    private void setItemData(CodeViewHolder holder, String codeName) {
        if (PatchProxy.proxy(new Object[]{holder, codeName}, this, changeQuickRedirect, false, 23398, new Class[]{CodeViewHolder.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only a name that CollectionUtils.isNotEmpty accepts replaces the blank set in getView.
        if (CollectionUtils.isNotEmpty(codeName)) {
            holder.codeText.setText(codeName);
        }
    }

    public void clearData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23399, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Clears in place and sends no notifyDataSetChanged, so the caller must refresh the view.
        if (CollectionUtils.isNotEmpty(mShowList)) {
            mShowList.clear();
        }
    }


    /**
     * Caches the tv_code TextView of one row view so rebinding needs no lookup.
     */
    private class CodeViewHolder {

        TextView codeText;

        public CodeViewHolder(View view) {
            codeText = (TextView) view.findViewById(R.id.tv_code);
        }
    }

}
