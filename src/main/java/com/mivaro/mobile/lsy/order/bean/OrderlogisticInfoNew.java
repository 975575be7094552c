package com.mivaro.mobile.lsy.order.bean;

import java.util.List;

/**
 * The logistics answer of an order: one entry for each shipped part of it.
 */
public class OrderlogisticInfoNew extends MiningSalesBaseHead {
    private List<OrderItemLogistics> data;

    public List<OrderItemLogistics> getData() {
        return data;
    }

    /**
     * One shipment: its carrier, its waybill, its tracking steps and the receiver; flag marks the shipment that the screen shows.
     */
    public static class OrderItemLogistics {
        private String expressCompanyName;
        private String expressCode;
        private String logisticsNoDesc;
        private boolean flag;
        private List<LogisticsVo> logisticsDetailList;
        public ReceiverInfo receiverInfo;

        public String getExpressCompanyName() {
            return expressCompanyName;
        }

        public String getExpressCode() {
            return expressCode;
        }

        public String getLogisticsNoDesc() {
            return logisticsNoDesc;
        }

        public boolean isFlag() {
            return flag;
        }

        public void setFlag(boolean flag) {
            this.flag = flag;
        }

        public List<LogisticsVo> getLogisticsDetailList() {
            return logisticsDetailList;
        }

        /**
         * One tracking step: what happened and when.
         */
        public static class LogisticsVo {
            private String operateState;
            private String operateTime;

            public String getOperateState() {
                return operateState;
            }

            public String getOperateTime() {
                return operateTime;
            }
        }

        /**
         * Who receives the shipment, and where.
         */
        public static class ReceiverInfo {
            public String linkerName;
            public String linkerMobile;
            public String provName;
            public String cityName;
            public String distName;
            public String townName;
            public String addrDetail;
        }
    }
}
