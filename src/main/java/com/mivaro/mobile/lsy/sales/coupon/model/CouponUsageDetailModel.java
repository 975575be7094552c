package com.mivaro.mobile.lsy.sales.coupon.model;

import com.mivaro.mobile.lsy.base.bean.BaseRespBean;
import java.util.List;

/**
 * The answer of one coupon's usage details.
 */
public class CouponUsageDetailModel extends BaseRespBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One use of the coupon: the order it paid, the amount and the time.
     */
    public static class DataBean {
        private String omsOrderNo;
        private String useAmount;
        private String useTime;

        public String getOmsOrderNo() {
            return omsOrderNo;
        }

        public String getUseAmount() {
            return useAmount;
        }

        public String getUseTime() {
            return useTime;
        }
    }
}
