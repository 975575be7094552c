/*
 * Serializable model of one filter group: a field name with its display text, the list of
 * GoodsFilterValue options, a multi-select marker and a UI expand flag. The expand flag starts
 * true and changes only through setExpand. The values list and the text fields are simply stored
 * and returned. toString can be replaced by a Robust patch.
 */
package com.mivaro.mobile.psc.cshop.cshop.model.filter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.List;

public class GoodsFilter implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;

    private String fieldNameDesc;
    private String fieldName;
    private List<GoodsFilterValue> values;
    private boolean expand = true; // 筛选项Item是否展开
    /**
     * isMultiSel is a string, so deciding between single and multiple choice is left to the code
     * that reads it.
     */
    private String isMultiSel;     // 是否多选

    public String getFieldNameDesc() {
        return fieldNameDesc;
    }

    public void setFieldNameDesc(String fieldNameDesc) {
        this.fieldNameDesc = fieldNameDesc;
    }

    public String getFieldName() {
        return fieldName;
    }

    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }

    /**
     * Returns null until setValues is called, because the field has no initial list, unlike the
     * category lists; callers must check it before iterating.
     */
    public List<GoodsFilterValue> getValues() {
        return values;
    }

    public void setValues(List<GoodsFilterValue> values) {
        this.values = values;
    }

    public boolean isExpand() {
        return expand;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }

    public String getIsMultiSel() {
        return isMultiSel;
    }

    public void setIsMultiSel(String isMultiSel) {
        this.isMultiSel = isMultiSel;
    }

    @Override
    public String toString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33383, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return "GoodsFilter{" +
                "fieldNameDesc='" + fieldNameDesc + '\'' +
                ", fieldName='" + fieldName + '\'' +
                ", values=" + values +
                ", expand=" + expand +
                ", isMultiSel='" + isMultiSel + '\'' +
                '}';
    }
}
