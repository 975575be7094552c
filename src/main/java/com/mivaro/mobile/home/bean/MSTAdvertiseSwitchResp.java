package com.mivaro.mobile.home.bean;

import com.mivaro.mobile.lsy.base.bean.BaseRespBean;

/**
 * Answer of the ad switch request: whether the splash screen's ad and the home page's ad are on.
 */
public class MSTAdvertiseSwitchResp extends BaseRespBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String screenSwitch;
        private String homeSwitch;

        public String getScreenSwitch() {
            return screenSwitch;
        }

        public void setScreenSwitch(String screenSwitch) {
            this.screenSwitch = screenSwitch;
        }

        public String getHomeSwitch() {
            return homeSwitch;
        }

        public void setHomeSwitch(String homeSwitch) {
            this.homeSwitch = homeSwitch;
        }
    }
}
