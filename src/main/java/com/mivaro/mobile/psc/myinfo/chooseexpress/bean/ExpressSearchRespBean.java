package com.mivaro.mobile.psc.myinfo.chooseexpress.bean;

import java.util.List;

/**
 * Gson target for ExpressSearchRequest: the code ("000000" is success), its message, and the
 * express companies whose names match the search.
 */
public class ExpressSearchRespBean {

    private String code;
    private String msg;
    private List<ExpressBean> data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<ExpressBean> getData() {
        return data;
    }
}
