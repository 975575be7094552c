package com.mivaro.mobile.psc.common.scan.bean;

import com.mivaro.mobile.psc.common.bean.BaseRespBean;

/**
 * The answer of the short-code lookup ("000000" is success): the long content the scanned code
 * stands for.
 */
public class LongConnectionBean extends BaseRespBean {

    private String data;

    public String getData() {
        return data;
    }
}
