/*
 * Adapter that turns a list of ProductEntity items into ListView rows, each showing the product
 * name and a divider. XiaoBingLeftMessageView builds one for content type "2" and opens the
 * product's GUrl when a row is tapped. getView inflates a row layout only when no recycled view is
 * given, stores the child views in a ViewHolder kept as the row's tag, and refills them for each
 * position. getCount, getItem and getView first ask PatchProxy whether a patched version handles
 * the call, and if so return its result.
 */
package com.mivaro.mobile.yunxin.ui.view.message.xiaobing;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.yunxin.common.bean.ProductEntity;
import com.mivaro.mobile.yunxin.ui.R;

import java.util.List;

/**
 * @desc:小兵消息View
 */

public class XiaoBingProductMsgViewAdapter extends BaseAdapter {

    public static ChangeQuickRedirect changeQuickRedirect;
    private Context context;
    /**
     * Products to show. When it is null, getCount reports no rows.
     */
    private List<ProductEntity> mList;

    public XiaoBingProductMsgViewAdapter(Context mContext, List<ProductEntity> list) {
        this.context = mContext;
        this.mList = list;
    }

    @Override
    public int getCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43788, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        if (mList != null) {
            return mList.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 43789, new Class[]{Integer.TYPE}, Object.class);
        if (result.isSupported) {
            return result.result;
        }
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so an id follows the row's place in the list and not the
        // product.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position), convertView, parent}, this, changeQuickRedirect, false, 43790, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        // A new row is built only when the ListView has none to recycle; inflating with a null
        // parent leaves the root's layout params unresolved against the list.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.xiaobing_product_item_layout, null);
            viewHolder.tvProductName = (TextView) convertView.findViewById(R.id.tv_xiaobing_product_name);
            viewHolder.tvDivider = convertView.findViewById(R.id.list_divider);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        ProductEntity productEntity = mList.get(position);
        // The name is written when non-empty, otherwise the row's text is cleared.
        if (!TextUtils.isEmpty(productEntity.getGName())) {
            viewHolder.tvProductName.setText(productEntity.getGName());
        } else {
            viewHolder.tvProductName.setText("");
        }
        // The divider shows on every row but the last and never on a lone row. With 2 products,
        // position 0 shows it and position 1 hides it.
        if (mList.size() <= 1) {
            viewHolder.tvDivider.setVisibility(View.GONE);
        } else if (position < mList.size() - 1) {
            viewHolder.tvDivider.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tvDivider.setVisibility(View.GONE);
        }
        return convertView;
    }

    public static class ViewHolder {
        public TextView tvProductName;
        public View tvDivider;
    }
}
