/*
 * Groups a named list of goods with a list of promotional areas as one serializable unit. Both
 * lists start empty. The getters hand out the stored list itself, so a caller that adds to a
 * returned list changes this body.
 */
package com.mivaro.mobile.psc.cshop.cshop.model.goods;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GoodsBody implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;


    private String keyName;

    /**
     * Because this starts as an empty list, reading it before any setter gives size 0 rather than
     * null; setKeyValue(null) replaces it with null.
     */
    private List<GoodsEntity> keyValue = new ArrayList<>();

    private List<ActiveAreaEntity> activeArea = new ArrayList<>();

    public String getKeyName() {
        return keyName;
    }

    public void setKeyName(String keyName) {
        this.keyName = keyName;
    }

    public List<GoodsEntity> getKeyValue() {
        return keyValue;
    }

    /**
     * The passed list is stored by reference, so later changes the caller makes to it show up
     * here.
     */
    public void setKeyValue(List<GoodsEntity> keyValue) {
        this.keyValue = keyValue;
    }

    public List<ActiveAreaEntity> getActiveArea() {
        return activeArea;
    }

    public void setActiveArea(List<ActiveAreaEntity> activeArea) {
        this.activeArea = activeArea;
    }

    @Override
    public String toString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33387, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Lists are rendered through each element's own toString, so an ActiveAreaEntity appears
        // in its ActiveAreaEntity{...} form.
        return "GoodsBody{" +
                "keyName='" + keyName + '\'' +
                ", keyValue=" + keyValue +
                ", activeArea=" + activeArea +
                '}';
    }
}
