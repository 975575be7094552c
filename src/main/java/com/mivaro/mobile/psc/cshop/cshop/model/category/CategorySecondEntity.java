/*
 * Serializable leaf of the category tree, holding one second-level category's name and id inside a
 * CategoryFirstEntity's secondCates list.
 */
package com.mivaro.mobile.psc.cshop.cshop.model.category;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;

public class CategorySecondEntity implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String secondCname;
    private String secondCategoryId;

    public String getSecondCname() {
        return secondCname;
    }

    public void setSecondCname(String secondCname) {
        this.secondCname = secondCname;
    }

    public String getSecondCategoryId() {
        return secondCategoryId;
    }

    public void setSecondCategoryId(String secondCategoryId) {
        this.secondCategoryId = secondCategoryId;
    }

    @Override
    public String toString() {
        // If the Robust hook reports isSupported, its result replaces the text below. Otherwise
        // both fields are printed in quotes, with an unset field shown as 'null'.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33376, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return "CategorySecondEntity{" +
                "secondCname='" + secondCname + '\'' +
                ", secondCategoryId='" + secondCategoryId + '\'' +
                '}';
    }
}
