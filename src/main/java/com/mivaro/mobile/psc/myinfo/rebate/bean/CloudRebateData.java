/*
 * Holds the parsed reply of the cloud rebate list query. CloudRebateRequest.handleResponse builds
 * it from the reply JSON and wraps it as a success whenever parsing yields an object. The outer
 * code and msg sit beside a DataBean that carries page totals and a cashRebateList of ItemBean
 * rows. Each row pairs display text, such as statusName and cashReabteTypeName, with an
 * AppCashRebateInfoDTO holding the underlying application record. All values, numbers and dates
 * included, are kept as String with plain getters and setters, so nothing is parsed or checked
 * here.
 */
package com.mivaro.mobile.psc.myinfo.rebate.bean;

import java.util.List;

/**
 * 云返利返回数据实体类
 */
public class CloudRebateData {

    /**
     * CloudRebateRequest does not check this value, so a non-success code can still arrive inside
     * a successful result.
     */
    private String code;
    private String msg;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Both totals are text, so a caller paging through the list must parse them and must
         * handle null when the reply omits them.
         */
        private String totalCountNumber;
        private String totalPageNumber;
        /**
         * Null rather than empty when unset.
         */
        private List<ItemBean> cashRebateList;

        public String getTotalCountNumber() {
            return totalCountNumber;
        }

        public void setTotalCountNumber(String totalCountNumber) {
            this.totalCountNumber = totalCountNumber;
        }

        public String getTotalPageNumber() {
            return totalPageNumber;
        }

        public void setTotalPageNumber(String totalPageNumber) {
            this.totalPageNumber = totalPageNumber;
        }

        public List<ItemBean> getCashRebateList() {
            return cashRebateList;
        }

        public void setCashRebateList(List<ItemBean> cashRebateList) {
            this.cashRebateList = cashRebateList;
        }

        public static class ItemBean {

            private String cashReabteTypeName;
            /**
             * These three values are stored as text and never interpreted in this class.
             */
            private String mailingInvoices;
            private String seeLogistics;
            private String seeDetail;
            private String statusName;
            /**
             * Null when the row has no nested record, so read through it with a null check.
             */
            private AppCashRebateInfoDTO appCashRebateInfoDTO;

            public String getCashReabteTypeName() {
                return cashReabteTypeName;
            }

            public void setCashReabteTypeName(String cashReabteTypeName) {
                this.cashReabteTypeName = cashReabteTypeName;
            }

            public String getMailingInvoices() {
                return mailingInvoices;
            }

            public void setMailingInvoices(String mailingInvoices) {
                this.mailingInvoices = mailingInvoices;
            }

            public String getSeeLogistics() {
                return seeLogistics;
            }

            public void setSeeLogistics(String seeLogistics) {
                this.seeLogistics = seeLogistics;
            }

            public String getSeeDetail() {
                return seeDetail;
            }

            public void setSeeDetail(String seeDetail) {
                this.seeDetail = seeDetail;
            }

            public String getStatusName() {
                return statusName;
            }

            public void setStatusName(String statusName) {
                this.statusName = statusName;
            }

            public AppCashRebateInfoDTO getAppCashRebateInfoDTO() {
                return appCashRebateInfoDTO;
            }

            public void setAppCashRebateInfoDTO(AppCashRebateInfoDTO appCashRebateInfoDTO) {
                this.appCashRebateInfoDTO = appCashRebateInfoDTO;
            }

            public static class AppCashRebateInfoDTO {

                private String applyDate;
                /**
                 * Shares its name with the ticketBillNo parameter that CloudRebateDetailRequest,
                 * RebateDetailsRequest and RebateLogisticsRequest send.
                 */
                private String ticketBillNo;
                private String cashRebateType;
                /**
                 * The amount is text, so any sum or comparison needs an explicit parse, and none
                 * happens here.
                 */
                private String amount;
                private String status;

                public String getApplyDate() {
                    return applyDate;
                }

                public void setApplyDate(String applyDate) {
                    this.applyDate = applyDate;
                }

                public String getTicketBillNo() {
                    return ticketBillNo;
                }

                public void setTicketBillNo(String ticketBillNo) {
                    this.ticketBillNo = ticketBillNo;
                }

                public String getCashRebateType() {
                    return cashRebateType;
                }

                public void setCashRebateType(String cashRebateType) {
                    this.cashRebateType = cashRebateType;
                }

                public String getAmount() {
                    return amount;
                }

                public void setAmount(String amount) {
                    this.amount = amount;
                }

                public String getStatus() {
                    return status;
                }

                public void setStatus(String status) {
                    this.status = status;
                }
            }
        }
    }
}
