package com.mivaro.mobile.psc.myinfo.chooseexpress.bean;

import java.util.List;

/**
 * Gson target for ExpressListRequest: the code ("000000" is success), its message, and the
 * commonly used and all express companies.
 */
public class ExpressRespBean {

    private String code;
    private String msg;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<ExpressBean> commonExpressList;
        private List<ExpressBean> expressCompanyList;

        public List<ExpressBean> getCommonExpressList() {
            return commonExpressList;
        }

        public List<ExpressBean> getExpressCompanyList() {
            return expressCompanyList;
        }
    }
}
