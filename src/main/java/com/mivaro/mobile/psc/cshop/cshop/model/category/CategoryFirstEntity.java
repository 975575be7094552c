/*
 * Serializable holder for one top-level category: a name, an id and the list of its
 * CategorySecondEntity children, which CategoryResult carries in its body list. The accessors read
 * and write the fields directly. toString first offers the call to the Robust PatchProxy hook and
 * only builds its own text when the hook declines.
 */
package com.mivaro.mobile.psc.cshop.cshop.model.category;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CategoryFirstEntity implements Serializable {
    /**
     * Static hook read by PatchProxy.proxy; while it is null no patch applies, and toString uses
     * its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private String firstCname;
    private String firstCategoryId;
    /**
     * Starts as an empty list, so getSecondCates returns non-null until setSecondCates is given
     * null.
     */
    private List<CategorySecondEntity> secondCates = new ArrayList<>();

    public List<CategorySecondEntity> getSecondCates() {
        return secondCates;
    }

    public String getFirstCname() {
        return firstCname;
    }

    public void setFirstCname(String firstCname) {
        this.firstCname = firstCname;
    }

    public String getFirstCategoryId() {
        return firstCategoryId;
    }

    public void setFirstCategoryId(String firstCategoryId) {
        this.firstCategoryId = firstCategoryId;
    }

    public void setSecondCates(List<CategorySecondEntity> secondCates) {
        this.secondCates = secondCates;
    }

    @Override
    public String toString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33374, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return "CategoryFirstEntity{" +
                "firstCname='" + firstCname + '\'' +
                ", firstCategoryId='" + firstCategoryId + '\'' +
                ", secondCates=" + secondCates +
                '}';
    }
}
