/*
 * Gathers the data of a goods detail view in one object: parameter and after-sales HTML, the item
 * detail from PSCWebInfo, a sales-service string, packaging text and grouped parameter lists.
 * Every setter returns this, so an instance is built by chaining calls. The class holds no logic
 * beyond storing and returning these values.
 */
package com.mivaro.mobile.lsy.cmmdty.detail.bean;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;
import java.util.Map;

/**
 * @Description 商品详情相关数据。
 */
public class GoodsDetailBean {
    public static ChangeQuickRedirect changeQuickRedirect;
    // 参数详情
    private String paramHtml;
    // 售后服务
    private String serviceHtml;
    // 商品相关
    private PSCWebInfo.DataBean.ItemDetailVO itemDetail;
    private String salesService;
    // 商品【头部组装参数】- 包装表
    private String cmmdtyPackaging;
    // 商品【头部组装参数】-属性（品牌、型号、商品编码...
    private Map<String, List<PSCWebInfo.DataBean.CmmdtyParameterVO>> parameterList;

    public String getParamHtml() { return paramHtml; }

    /**
     * Returns this, e.g. new GoodsDetailBean().setParamHtml(a).setServiceHtml(b) fills both fields
     * in one expression.
     */
    public GoodsDetailBean setParamHtml(String paramHtml) {
        this.paramHtml = paramHtml;
        return this;
    }
    public String getServiceHtml() { return serviceHtml; }

    public GoodsDetailBean setServiceHtml(String serviceHtml) {
        this.serviceHtml = serviceHtml;
        return this;
    }
    public PSCWebInfo.DataBean.ItemDetailVO getItemDetail() { return itemDetail; }

    public GoodsDetailBean setItemDetail(PSCWebInfo.DataBean.ItemDetailVO itemDetail) {
        this.itemDetail = itemDetail;
        return this;
    }

    public Map<String, List<PSCWebInfo.DataBean.CmmdtyParameterVO>> getParameterList() { return parameterList; }

    /**
     * Stores the caller's map reference without copying, so later changes the caller makes to the
     * map or its lists show through getParameterList.
     */
    public GoodsDetailBean setParameterList(Map<String, List<PSCWebInfo.DataBean.CmmdtyParameterVO>> parameterList) {
        this.parameterList = parameterList;
        return this;
    }
    public String getCmmdtyPackaging() { return cmmdtyPackaging; }

    public GoodsDetailBean setCmmdtyPackaging(String cmmdtyPackaging) {
        this.cmmdtyPackaging = cmmdtyPackaging;
        return this;
    }
    public String getSalesService() { return salesService; }

    public GoodsDetailBean setSalesService(String salesService) {
        this.salesService = salesService;
        return this;
    }
}
