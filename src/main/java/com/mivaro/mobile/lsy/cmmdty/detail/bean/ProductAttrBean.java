/*
 * Pairs an attribute String with a list of name/value parameters. The two types match one key and
 * value of the parameter map in PSCWebInfo.DataBean, so a map entry can be passed straight to the
 * two-argument constructor.
 */
package com.mivaro.mobile.lsy.cmmdty.detail.bean;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class ProductAttrBean {

    public static ChangeQuickRedirect changeQuickRedirect;

    public ProductAttrBean() {
    }

    public ProductAttrBean(String attr, List<PSCWebInfo.DataBean.CmmdtyParameterVO> attrParameter) {
        this.attr = attr;
        this.attrParameter = attrParameter;
    }

    private String attr;

    public String getAttr() {
        return attr;
    }

    public void setAttr(String attr) {
        this.attr = attr;
    }

    public List<PSCWebInfo.DataBean.CmmdtyParameterVO> getAttrParameter() {
        return attrParameter;
    }

    public void setAttrParameter(List<PSCWebInfo.DataBean.CmmdtyParameterVO> attrParameter) {
        this.attrParameter = attrParameter;
    }

    /**
     * Stored and returned exactly as given, so the caller's list is shared with this bean, not
     * copied.
     */
    private List<PSCWebInfo.DataBean.CmmdtyParameterVO> attrParameter;

}
