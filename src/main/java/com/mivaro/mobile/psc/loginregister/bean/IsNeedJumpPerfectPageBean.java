package com.mivaro.mobile.psc.loginregister.bean;

import com.mivaro.mobile.psc.common.bean.BaseRespBean;

/**
 * Answer of the jump-flag query: the employee merchant type that tells whether the staff-info page
 * must be filled in.
 */
public class IsNeedJumpPerfectPageBean extends BaseRespBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String ygMerchantType;

        public String getYgMerchantType() {
            return ygMerchantType;
        }
    }
}
