/*
 * Serializable option within a GoodsFilter: a value and its description, a checked state, and a
 * view type that it reports through MultiFilterItemType so a list can choose how to draw it. The
 * type defaults to ITEM_TYPE_TEXT and can be switched with setViewType. getItemViewType returns it
 * unless a Robust patch answers first.
 */
package com.mivaro.mobile.psc.cshop.cshop.model.filter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;

public class GoodsFilterValue implements MultiFilterItemType, Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;

    private String valueDesc;
    private String value;
    private int viewType = MultiFilterItemType.ITEM_TYPE_TEXT;
    /**
     * Starts false, so a new option is unselected until setChecked(true) is called.
     */
    private boolean checked = false;  // Item is checked

    public String getValueDesc() {
        return valueDesc;
    }

    public void setValueDesc(String valueDesc) {
        this.valueDesc = valueDesc;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    @Override
    public String toString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33384, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return "GoodsFilterValue{" +
                "valueDesc='" + valueDesc + '\'' +
                ", value='" + value + '\'' +
                ", viewType=" + viewType +
                ", checked=" + checked +
                '}';
    }

    @Override
    public int getItemViewType() {
        // Integer.TYPE tells the hook that the return type is primitive int, and a patched result
        // arrives boxed as an Integer that is then unboxed.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33385, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        return getViewType();
    }

    /**
     * Private, so outside code reads viewType through getItemViewType or sees it in the toString
     * text.
     */
    private int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }
}
