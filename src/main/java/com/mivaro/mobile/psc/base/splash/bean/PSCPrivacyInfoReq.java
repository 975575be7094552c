package com.mivaro.mobile.psc.base.splash.bean;

import com.mivaro.mobile.psc.common.bean.BaseRespBean;

/**
 * The privacy agreement that the start asks for: whether a newer one exists ("1"), its address
 * and its version.
 */
public class PSCPrivacyInfoReq extends BaseRespBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String updateFlag;
        private String privacyUrl;
        private String version;

        public String getUpdateFlag() {
            return updateFlag;
        }

        public String getPrivacyUrl() {
            return privacyUrl;
        }

        public String getVersion() {
            return version;
        }
    }
}
