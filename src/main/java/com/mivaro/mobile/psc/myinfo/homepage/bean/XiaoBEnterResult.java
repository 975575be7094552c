/*
 * Response wrapper whose single string data field HomePresenter compares against "01" to decide
 * the outcome of task 32.
 */
package com.mivaro.mobile.psc.myinfo.homepage.bean;

import com.mivaro.mobile.psc.common.bean.BaseRespBean;

public class XiaoBEnterResult extends BaseRespBean {

    private String data;

    @Override
    public String toString() {
        // Prints only data; fields from the base response are left out.
        return "XiaoBEnterResult{" +
                "data=" + data +
                '}';
    }


    public String getData() {
        return data;
    }

    public XiaoBEnterResult setData(String data) {
        this.data = data;
        return this;
    }


}
