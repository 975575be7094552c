package com.mivaro.mobile.user.homepage.bean;

import com.mivaro.mobile.lsy.base.bean.BaseRespBean;

import java.util.List;

/**
 * The answer to "must the store renew": one item per store, isNeedRenew "1" when it must.
 */
public class GetIsContinueResp extends BaseRespBean {

    private List<StoreScrollShowVO> data;

    public List<StoreScrollShowVO> getData() {
        return this.data;
    }

    public void setData(List<StoreScrollShowVO> data) {
        this.data = data;
    }

    public static class StoreScrollShowVO {

        private String isNeedRenew;

        public String getIsNeedRenew() {
            return this.isNeedRenew;
        }

        public void setIsNeedRenew(String isNeedRenew) {
            this.isNeedRenew = isNeedRenew;
        }
    }
}
