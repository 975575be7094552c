package com.mivaro.mobile.psc.myinfo.invoice.service.bean;

import com.mivaro.mobile.lsy.base.bean.BaseRespBean;

import java.util.List;

/**
 * The answer of an invoice's logistics query: the carrier, express number, receiving address and
 * the tracking steps, with a success flag ("1" when the carrier had no answer).
 */
public class PSCInvoiceServiceLogisticsResp extends BaseRespBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private LogisticsInfoBean logisticsInfo;

        public LogisticsInfoBean getLogisticsInfo() {
            return logisticsInfo;
        }

        public static class LogisticsInfoBean {
            private String successFlag;
            private String logisticsName;
            private String expressNo;
            private String receiveAddr;
            private List<StepsBean> steps;

            public String getSuccessFlag() {
                return successFlag;
            }

            public String getLogisticsName() {
                return logisticsName;
            }

            public String getExpressNo() {
                return expressNo;
            }

            public String getReceiveAddr() {
                return receiveAddr;
            }

            public List<StepsBean> getSteps() {
                return steps;
            }

            /**
             * One tracking step: what happened and when.
             */
            public static class StepsBean {
                private String statusContent;
                private String statusTime;

                public String getStatusContent() {
                    return statusContent;
                }

                public String getStatusTime() {
                    return statusTime;
                }
            }
        }
    }
}
