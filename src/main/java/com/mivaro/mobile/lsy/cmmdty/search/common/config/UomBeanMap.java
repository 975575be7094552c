/*
 * Maps fully qualified request class names to UOMBean entries for the search, category and
 * third-level pages, filled once in the static initializer. Each entry is built from three
 * strings: a page label, a code such as sc-ssy-1001, and a failure text.
 */
package com.mivaro.mobile.lsy.cmmdty.search.common.config;

import com.mivaro.mobile.lsy.base.bean.UOMBean;
import com.mivaro.mobile.lsy.cmmdty.search.category.request.CategoryListRequest;
import com.mivaro.mobile.lsy.cmmdty.search.list.request.AssociatedWordsRequest;
import com.mivaro.mobile.lsy.cmmdty.search.list.request.DistributorListRequest;
import com.mivaro.mobile.lsy.cmmdty.search.list.request.GoodsSearchRequest;
import com.mivaro.mobile.lsy.cmmdty.search.list.request.HistoryListRequest;
import com.mivaro.mobile.lsy.cmmdty.search.list.request.HotWordRequest;
import com.mivaro.mobile.lsy.cmmdty.search.list.request.LabelListRequest2;

import java.util.HashMap;

/**
 * UOM服务编码及描述映射
 */

public class UomBeanMap {
    public static HashMap<String, UOMBean> uomBeanMap = new HashMap<String, UOMBean>();
    static {
        // Keys are exact class names from getName(), so a subclass of a mapped request has its own
        // name and gets null.
        uomBeanMap.put(HotWordRequest.class.getName(),new UOMBean("搜索页","sc-ssy-1001","搜索页-默认词-取不到默认词/热搜词（失败）"));
        uomBeanMap.put(HistoryListRequest.class.getName(),new UOMBean("搜索页","sc-ssy-1002","搜索页-默认词-取不到历史词（失败）"));
        uomBeanMap.put(AssociatedWordsRequest.class.getName(),new UOMBean("搜索页","sc-ssy-1003","搜索页-默认词-取不到联想词（失败"));
        uomBeanMap.put(DistributorListRequest.class.getName(),new UOMBean("搜索页","sc-ssy-1004","搜索页-默认词-取不到平台商户列表"));

        uomBeanMap.put(CategoryListRequest.class.getName(),new UOMBean("分类页","sc-ssy-1005","分类页-目录-目录获取失败"));

        uomBeanMap.put(GoodsSearchRequest.class.getName(),new UOMBean("三级页","sc-third-1001","三级页-商品行-商品列表获取失败"));
        uomBeanMap.put(LabelListRequest2.class.getName(),new UOMBean("三级页","sc-third-1003","三级页-商品行-高筛项接口请求异常"));
    }
}
