/*
 * Supplies grid cells for a caller-owned list, each showing an image from a GifResourseEntity's
 * drawable resource and that entity's text. getView reuses cells through a tagged ViewHolder. It
 * reads the entity at the given position twice, once for the image and once for the label. Most
 * methods return a PatchProxy result instead of running their body when that result is supported.
 */
package com.mivaro.mobile.yunxin.ui.activity.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.yunxin.common.bean.GifResourseEntity;
import com.mivaro.mobile.yunxin.ui.R;

import java.util.ArrayList;

public class FaceGVAdapter extends BaseAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context mContext;

    private ArrayList<GifResourseEntity> gifList;

    public FaceGVAdapter(Context context, ArrayList<GifResourseEntity> list) {
        this.mContext = context;
        this.gifList = list;
    }

    @Override
    public int getCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42539, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        // A null list yields zero cells, so getView is not reached for it.
        return (gifList != null) ? gifList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 42540, new Class[]{Integer.TYPE}, Object.class);
        if (result.isSupported) {
            return result.result;
        }
        // Returns null rather than throwing when no list was given; a position outside the list
        // still throws from ArrayList.get.
        return gifList != null ? gifList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint({"InflateParams"})
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position), convertView, parent}, this, changeQuickRedirect, false, 42541, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.singleexpression, null);
            holder.iv = (ImageView) convertView.findViewById(R.id.image);
            holder.tv = (TextView) convertView.findViewById(R.id.face_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // getPhotoRes must be a valid drawable resource id, which ContextCompat.getDrawable
        // resolves through the application context's resources.
        Drawable drawable = ContextCompat.getDrawable(mContext.getApplicationContext(), gifList.get(position).getPhotoRes());
        holder.iv.setImageDrawable(drawable);
        holder.tv.setText(gifList.get(position).getGifContent());
        return convertView;
    }


    /**
     * Caches the two child views of a cell; it is stored as the cell's tag when the cell is first
     * inflated.
     */
    static class ViewHolder {
        ImageView iv;
        TextView tv;
    }
}
