/*
 * Shows each string of the list as one label in a flow group, inflating the same label layout for
 * every position and writing the string into its tv_tag text view.
 */
package com.mivaro.mobile.lsy.order.adapter;

import android.view.View;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mivaro.mobile.lsy.order.R;
import com.mivaro.mobile.lsy.order.custom.flowgroup.FlowGroupAdapter;

import java.util.List;

public class LabelAdapter extends FlowGroupAdapter<String> {
    public static ChangeQuickRedirect patchRedirect;

    public LabelAdapter(List<String> list) {
        super(list);
    }

    @Override
    public int getItemLayoutId(int position, int viewType) {
        return R.layout.lsy_order_item_label_name;
    }

    @Override
    public void bindLabel(int position, View convertView, String s) {
        if (PatchProxy.proxy(new Object[]{new Integer(position), convertView, s}, this, patchRedirect, false, 15856, new Class[]{Integer.TYPE, View.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The layout must contain tv_tag; otherwise findViewById returns null and setText throws
        // NullPointerException.
        TextView tagName = convertView.findViewById(R.id.tv_tag);
        tagName.setText(s);
    }
}
