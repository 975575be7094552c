/*
 * Serializable response for a category query: a result code and message, an all-products URL, and
 * a body list of CategoryFirstEntity, each holding its CategorySecondEntity children, so the whole
 * tree is reachable from here. Getters and setters touch the fields directly. toString yields to a
 * Robust patch when one is installed.
 */
package com.mivaro.mobile.psc.cshop.cshop.model.category;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CategoryResult implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;

    private String result;
    private String resultMsg;
    private String allProductsUrl;

    /**
     * Initialised empty, so getBody is non-null until setBody replaces it; setBody keeps whatever
     * list is passed in, null included.
     */
    private List<CategoryFirstEntity> body = new ArrayList<>();

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public void setResultMsg(String resultMsg) {
        this.resultMsg = resultMsg;
    }

    public String getAllProductsUrl() {
        return allProductsUrl;
    }

    public void setAllProductsUrl(String allProductsUrl) {
        this.allProductsUrl = allProductsUrl;
    }

    public List<CategoryFirstEntity> getBody() {
        return body;
    }

    public void setBody(List<CategoryFirstEntity> body) {
        this.body = body;
    }

    @Override
    public String toString() {
        // The local named result shadows the field, which is why the fallback text reads
        // this.result.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33375, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return "CategoryResult{" +
                "result='" + this.result + '\'' +
                ", resultMsg='" + resultMsg + '\'' +
                ", allProductsUrl='" + allProductsUrl + '\'' +
                ", body=" + body +
                '}';
    }
}
