/*
 * Feeds a grid of share options. Each label in texts is paired with the drawable id at the same
 * index in imgId. Rows are inflated from item_share_gridview only when no recycled view is
 * offered, and each row keeps a ViewHolder in its tag so rebinding skips view lookups.
 */
package com.mivaro.mobile.psc.base.share.adapter;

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
import com.mivaro.mobile.psc.R;

public class ShareAdapter extends BaseAdapter {

    public static ChangeQuickRedirect changeQuickRedirect;
    private String[] texts = null;
    private int[] imgId = null;
    private Context context = null;
    private LayoutInflater inflater = null;
    private String iconUrl;

    public ShareAdapter(Context context, String[] texts, int[] imgId, boolean isGetGiftForShare) {
        this.texts = texts;
        this.imgId = imgId;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public void setShare2getGiftData(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    @Override
    public int getCount() {
        // The count comes from texts alone, so imgId must be at least as long, or getView fails
        // for the extra positions.
        return texts.length;
    }

    @Override
    public Object getItem(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 30463, new Class[]{Integer.TYPE}, Object.class);
        if (result.isSupported) {
            return result.result;
        }
        // The item is just the position boxed as an Integer, the same value getItemId returns.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position), convertView, parent}, this, changeQuickRedirect, false, 30464, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        ViewHolder holder = null;
        // A recycled convertView already carries its holder in its tag, so findViewById runs only
        // for freshly inflated rows.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_share_gridview, null);
            holder = new ViewHolder();
            holder.text = (TextView) convertView.findViewById(R.id.item_share_text);
            holder.image = (ImageView) convertView.findViewById(R.id.item_share_image);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The label and icon are set on every call, including recycled rows, so a reused view
        // never keeps the previous position's content.
        holder.text.setText(texts[position]);
        holder.image.setImageResource(imgId[position]);
        return convertView;
    }

    /**
     * Caches the text and image views of one row between bindings.
     */
    private class ViewHolder {
        TextView text;
        ImageView image;

        public ViewHolder() {
            text = null;
            image = null;
        }
    }

}
