/*
 * Keeps a generic list behind an Android list adapter and adds helpers to append to it, clear it
 * and size it, while subclasses supply the item views. Every method except getList and getItemId
 * first offers the call to the patch proxy, and runs its own body only when no registered patch
 * handles it. When a patch does handle it, the patch's result is returned instead.
 */
package com.mivaro.mobile.paysdk.pay.cashierpay.adapter;

import android.widget.BaseAdapter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

public abstract class SdkAdapter<T> extends BaseAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Shared backing list; nothing here creates it, so a subclass must assign it before any add or
     * count call.
     */
    protected List<T> datas;

    public void addAll(List<T> childDatas) {
        if (!PatchProxy.proxy(new Object[]{childDatas}, this, changeQuickRedirect, false, 27325, new Class[]{List.class}, Void.TYPE).isSupported) {
            datas.addAll(childDatas);
        }
    }

    public void addItem(T data) {
        if (!PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 27326, new Class[]{Object.class}, Void.TYPE).isSupported) {
            datas.add(data);
        }
    }

    public void clearList() {
        // Clears only a non-null, non-empty list, so calling this with a null list does nothing.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27327, new Class[0], Void.TYPE).isSupported && datas != null && datas.size() > 0) {
            datas.clear();
        }
    }

    public int getListSize() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27328, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        // A null list and an empty list both report 0.
        if (datas == null || datas.size() <= 0) {
            return 0;
        }
        return datas.size();
    }

    public List<T> getList() {
        // Returns the live list rather than a copy, so changes made through it show up in getCount
        // and getItem.
        return datas;
    }

    @Override // android.widget.Adapter
    public int getCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27329, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        int counts = 0;
        if (this.datas.size() > 0) {
            counts = this.datas.size();
        }
        return counts;
    }

    @Override // android.widget.Adapter
    public T getItem(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 27330, new Class[]{Integer.TYPE}, Object.class);
        if (result.isSupported) {
            return (T) result.result;
        }
        // Returns null for a null or empty list instead of indexing into it, e.g. getItem(0) on an
        // empty list gives null.
        if (this.datas == null || this.datas.size() <= 0) {
            return null;
        }
        return this.datas.get(position);
    }

    @Override // android.widget.Adapter
    public long getItemId(int position) {
        // The position doubles as the id, so an item's id changes when items are inserted before
        // it.
        return position;
    }
}
