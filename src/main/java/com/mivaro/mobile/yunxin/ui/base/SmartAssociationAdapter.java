/*
 * Lists suggestion strings under an input, showing at most three of them and rendering each as
 * HTML. The caller swaps the data with replaceAll, which redraws the list. changeKey sets the
 * current input but does not redraw. getView shows text only while that key is non-empty, so after
 * changeKey a redraw is needed for the new key to take effect. Most methods return a supported
 * PatchProxy result in place of their body.
 */
package com.mivaro.mobile.yunxin.ui.base;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.yunxin.ui.R;

import java.util.ArrayList;

public class SmartAssociationAdapter extends BaseAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context mContext;
    private ArrayList<String> mList;
    /**
     * Current input text; it is null until changeKey is called, and while it is empty every row's
     * text is hidden.
     */
    private String mKey;

    public SmartAssociationAdapter(Context context, ArrayList<String> list) {
        mContext = context;
        mList = list;
    }

    /**
     * With this constructor the list stays null, and getCount returns 0 until replaceAll is
     * called.
     */
    public SmartAssociationAdapter(Context context) {
        mContext = context;
    }

    public void replaceAll(ArrayList<String> list) {
        if (!PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 42553, new Class[]{ArrayList.class}, Void.TYPE).isSupported) {
            this.mList = list;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42554, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        if (mList != null) {
            // Caps the rows at three: a list of five strings shows three rows, and a list of two
            // shows two.
            return Math.min(3, mList.size());
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 42555, new Class[]{Integer.TYPE}, Object.class);
        if (result.isSupported) {
            return result.result;
        }
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position), convertView, parent}, this, changeQuickRedirect, false, 42556, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.smart_association_item, null);
            holder.nameView = (TextView) convertView.findViewById(R.id.name_view);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        /*开始输入文字时再展示*/
        if (!TextUtils.isEmpty(mKey)) {
            String valueStr = mList.get(position);
            try {
                // Html.fromHtml turns markup in the suggestion into styled text; if that throws,
                // the raw string is shown instead.
                holder.nameView.setText(Html.fromHtml(valueStr));
            } catch (Exception e) {
                holder.nameView.setText(valueStr);
            }
        } else {
            // Blanks recycled rows while there is no input text.
            holder.nameView.setText("");
        }
        return convertView;
    }

    public void changeKey(String key) {
        mKey = key;
    }

    public static class ViewHolder {
        TextView nameView;
    }
}
