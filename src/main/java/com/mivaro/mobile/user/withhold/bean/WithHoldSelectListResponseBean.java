/*
 * Holds the reply of the select-list query: the base response fields from BaseRespBean plus a list
 * of WithHoldResDetailBean entries, which SelectListRequest fills by parsing the JSON reply.
 */
package com.mivaro.mobile.user.withhold.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.mivaro.mobile.lsy.base.bean.BaseRespBean;

import java.util.List;

/**
 * <p>
 * <p>
 * CLASS: 查询SC及服务类型接口
 * </p>
 */
public class WithHoldSelectListResponseBean extends BaseRespBean {
    public static ChangeQuickRedirect changeQuickRedirect;

    private List<WithHoldResDetailBean> data;

    public List<WithHoldResDetailBean> getData() {
        return data;
    }

    public void setData(List<WithHoldResDetailBean> data) {
        this.data = data;
    }
}
