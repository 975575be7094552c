/*
 * Models a paged list of cash-rebate receipts: code and msg strings next to a DataBean that holds
 * paging totals and a cashRebateList of ItemBean entries. Each ItemBean pairs display strings,
 * such as statusName and the mailing-invoice, logistics and detail flags, with one nested
 * AppCashRebateInfoDTO holding the receipt's own fields. Data is reached by walking the getters
 * down these levels. Nothing computes, converts or checks a value, so each one is a String or a
 * reference that may be null.
 */
package com.mivaro.mobile.lsy.sales.rebate.bean;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

/**
 * Description:返利票据实体
 */
public class CloudRebateData {

    /**
     * Static Robust hook for this class; its methods never read it, and it is not part of any
     * instance.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * code : 状态码
     * data : 返回数据
     * msg : 提示信息
     */

    private String code;
    /**
     * Null until setData runs, so a caller must check it before reaching cashRebateList or the
     * paging totals.
     */
    private DataBean data;
    private String msg;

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
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * cashRebateList : 返利票据列表
         * totalPageNumber : 总页数
         * totalCountNumber : 总条数
         */

        private String totalPageNumber;
        private String totalCountNumber;
        /**
         * The same list reference goes in and comes out, with no copy; it may be null or empty.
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
            public static ChangeQuickRedirect changeQuickRedirect;
            /**
             * mailingInvoices : 邮寄发票
             * seeLogistics : 查看物流
             * seeDetail : 查看明细
             * appCashRebateInfoDTO : 返利信息
             * cashReabteTypeName : 现金返利类型名称
             * statusName : 状态名称
             */

            private AppCashRebateInfoDTO appCashRebateInfoDTO;

            /**
             * Java allows accessors to sit above their field; this getter reads
             * cashReabteTypeName, which is declared just below.
             */
            public String getCashReabteTypeName() {
                return cashReabteTypeName;
            }

            public void setCashReabteTypeName(String cashReabteTypeName) {
                this.cashReabteTypeName = cashReabteTypeName;
            }

            private String cashReabteTypeName;
            /**
             * The three action fields are strings, not booleans, so whether an action applies
             * depends on the text the caller compares against.
             */
            private String mailingInvoices;
            private String seeLogistics;
            /**
             * statusName is a display string separate from the nested status value; nothing keeps
             * the two in step.
             */
            private String statusName;
            private String seeDetail;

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

            /**
             * May return null, since an entry can exist with its display fields set and no rebate
             * info.
             */
            public AppCashRebateInfoDTO getAppCashRebateInfoDTO() {
                return appCashRebateInfoDTO;
            }

            public void setAppCashRebateInfoDTO(AppCashRebateInfoDTO appCashRebateInfoDTO) {
                this.appCashRebateInfoDTO = appCashRebateInfoDTO;
            }

            /**
             * cashRebateType : 返利类型
             * status : 状态
             * amount : 返利金额
             * applyDate : 申请时间
             * ticketBillNo : 票据单号
             */
            public static class AppCashRebateInfoDTO {

                public String getApplyDate() {
                    return applyDate;
                }

                public void setApplyDate(String applyDate) {
                    this.applyDate = applyDate;
                }

                /**
                 * The date is kept as text with no parsing, so comparing two dates means parsing
                 * them in the caller.
                 */
                private String applyDate;
                private String ticketBillNo;//票据编号
                private String cashRebateType;
                /**
                 * amount is a money string that is never parsed, so "100" and "100.00" are
                 * different values here.
                 */
                private String amount;
                private String status;

                /**
                 * This nested class carries its own Robust hook, separate from the one on
                 * ItemBean.
                 */
                public static ChangeQuickRedirect changeQuickRedirect;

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
