/*
 * Shows a list of Area names in a list view, with at most one row marked by a selected name and a
 * visible check icon. notify swaps in a new list and clears the mark, setSelectPosition sets it,
 * and getView reads both the list and the mark each time a row is bound. Each method but the
 * constructor and getItemId first goes through the Robust PatchProxy and runs its own body only
 * when no patch handles the call.
 */
package com.mivaro.mobile.lsy.base.service.localtion.view;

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
import com.mivaro.mobile.lsy.base.R;
import com.mivaro.mobile.lsy.base.service.localtion.model.Area;

import java.util.ArrayList;
import java.util.List;

public class AreaAdapter extends BaseAdapter {

    public static ChangeQuickRedirect changeQuickRedirect;

    private Context mContext;
    /**
     * Owned list that notify copies into with addAll, so the adapter never keeps a reference to
     * the caller's list.
     */
    private List<Area> mAreaList;
    /**
     * -1 means no row is marked.
     */
    private int mSelectPosition = -1;

    public AreaAdapter(Context mContext) {
        this.mContext = mContext;
        mAreaList = new ArrayList<>();
    }

    public void notify(List<Area> areaList) {


        if (!PatchProxy.proxy(new Object[]{areaList}, this, changeQuickRedirect, false, 10458, new Class[]{List.class}, Void.TYPE).isSupported) {
            // Clearing the mark before refilling keeps an old index from landing on a different
            // area; a null list leaves the adapter empty.
            mSelectPosition = -1;
            mAreaList.clear();

            if (areaList != null) {
                mAreaList.addAll(areaList);
            }
            notifyDataSetChanged();
        }
    }

    public void setSelectPosition(int position) {
        if (!PatchProxy.proxy(new Object[]{position}, this, changeQuickRedirect, false, 10459, new Class[]{int.class}, Void.TYPE).isSupported) {
            mSelectPosition = position;
            // Values below zero or above the list size become -1; there is no notifyDataSetChanged
            // here, so the new mark shows on the next row bind.
            if (mSelectPosition < 0 || mSelectPosition > mAreaList.size()) {
                mSelectPosition = -1;
            }
        }
    }

    @Override
    public int getCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10460, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        } else {
            return mAreaList.size();
        }
    }

    @Override
    public Area getItem(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 10461, new Class[]{Integer.TYPE}, Area.class);
        if (result.isSupported) {
            return (Area) result.result;
        } else {
            return mAreaList.get(position);
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View reuseView, ViewGroup parent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position), reuseView, parent}, this, changeQuickRedirect, false, 10462, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        } else {
            ViewHolder vh = null;
            // A holder with the name text and icon is stored as the tag, so recycled rows reuse
            // the looked-up views.
            if (reuseView == null) {
                vh = new ViewHolder();
                reuseView = LayoutInflater.from(mContext).inflate(R.layout.lsy_base_psc_list_item_select_area, parent, false);

                vh.nameText = (TextView) reuseView.findViewById(R.id.tv_area_name);
                vh.selectedIcon = (ImageView) reuseView.findViewById(R.id.iv_area_selected);

                reuseView.setTag(vh);
            } else {
                vh = (ViewHolder) reuseView.getTag();
            }

            // Read through getItem, so a patch on getItem also decides the row's area.
            Area area = getItem(position);

            //名字
            vh.nameText.setText(area.getName());

            //是否选中
            if (mSelectPosition != -1) {
                vh.nameText.setSelected(position == mSelectPosition);
                vh.selectedIcon.setVisibility(position == mSelectPosition ? View.VISIBLE : View.GONE);
            } else {
                vh.nameText.setSelected(false);
                vh.selectedIcon.setVisibility(View.GONE);
            }


            return reuseView;
        }
    }

    /**
     * Caches the two child views of one row layout.
     */
    static class ViewHolder {
        TextView nameText;
        ImageView selectedIcon;
    }
}
