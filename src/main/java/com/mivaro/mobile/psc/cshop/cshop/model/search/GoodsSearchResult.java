/*
 * Wraps one page of goods search output: a result code and message, the matched GoodsEntity list,
 * page number and total count as strings, and a GoodsFilter list. body starts as an empty
 * ArrayList, so it can be iterated without a null check unless setBody is given null. filters has
 * no such default and starts null. pageNum and totalNum are text, so any arithmetic on them needs
 * parsing first.
 */
package com.mivaro.mobile.psc.cshop.cshop.model.search;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.psc.cshop.cshop.model.filter.GoodsFilter;
import com.mivaro.mobile.psc.cshop.cshop.model.goods.GoodsEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GoodsSearchResult implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String result;
    private String resultMsg;
    /**
     * The empty list is created per instance, so two results never share it until setBody swaps
     * one in.
     */
    private List<GoodsEntity> body = new ArrayList<>();
    private String pageNum;//当前页
    private String totalNum;//数据总数
    private List<GoodsFilter> filters;//过滤器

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

    public String getPageNum() {
        return pageNum;
    }

    public void setPageNum(String pageNum) {
        this.pageNum = pageNum;
    }

    public String getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(String totalNum) {
        this.totalNum = totalNum;
    }

    public List<GoodsEntity> getBody() {
        return body;
    }

    /**
     * The caller's list replaces the current one rather than being copied into it. Passing null
     * undoes the empty-list default.
     */
    public void setBody(List<GoodsEntity> body) {
        this.body = body;
    }

    public List<GoodsFilter> getFilters() {
        return filters;
    }

    public void setFilters(List<GoodsFilter> filters) {
        this.filters = filters;
    }
    @Override
    public String toString() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33417, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // A supporting patch's string is returned first. Otherwise body and filters print through
        // their own toString, or as null.
        return "GoodsSearchResult{" +
                "result='" + result + '\'' +
                ", resultMsg='" + resultMsg + '\'' +
                ", body=" + body +
                ", pageNum='" + pageNum + '\'' +
                ", totalNum='" + totalNum + '\'' +
                ", filters=" + filters +
                '}';
    }
}
