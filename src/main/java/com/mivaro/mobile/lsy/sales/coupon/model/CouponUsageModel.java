/*
 * Holds the parsed answer of the coupon usage query: data wraps the balance amount and one page of
 * coupons with its total page count. Each coupon row carries the service's text fields plus the
 * screen's own detail state (hasDetail, useDetails, expanded). The row is Parcelable, and
 * writeToParcel and CREATOR must write and read the same eight values in the same order.
 */
package com.mivaro.mobile.lsy.sales.coupon.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.mivaro.mobile.lsy.base.bean.BaseRespBean;
import java.util.List;

/**
 * The answer of the coupon usage: the balance and a page of the coupons with their granted, used and left amounts.
 */
public class CouponUsageModel extends BaseRespBean {
    /**
     * Stays null unless set; callers reach the balance and the coupon page only through it.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private BalanceBean balance;
        private PagResListBean pagResList;

        public BalanceBean getBalance() {
            return balance;
        }

        public void setBalance(BalanceBean balance) {
            this.balance = balance;
        }

        public PagResListBean getPagResList() {
            return pagResList;
        }

        public void setPagResList(PagResListBean pagResList) {
            this.pagResList = pagResList;
        }

        public static class BalanceBean {
            /**
             * Kept as the string the service sent; no number parsing happens here.
             */
            private String amount;

            public String getAmount() {
                return amount;
            }

            public void setAmount(String amount) {
                this.amount = amount;
            }
        }

        public static class PagResListBean {
            /**
             * An int, so it stays 0 unless set.
             */
            private int totalPageCount;
            /**
             * Only the coupons of this one page; null unless set.
             */
            private List<DataListBean> dataList;

            public int getTotalPageCount() {
                return totalPageCount;
            }

            public void setTotalPageCount(int totalPageCount) {
                this.totalPageCount = totalPageCount;
            }

            public List<DataListBean> getDataList() {
                return dataList;
            }

            public void setDataList(List<DataListBean> dataList) {
                this.dataList = dataList;
            }

            /** A coupon of the list; it goes to the usage record screen as a parcel (its texts and detail state). */
            public static class DataListBean implements Parcelable {
                /**
                 * Rebuilds a row by reading in exactly the order writeToParcel writes: seven
                 * strings, then hasDetail as an int. useDetails and expanded are not in the
                 * parcel, so a rebuilt row has useDetails null and expanded false, while hasDetail
                 * keeps its 0, 1 or 2. For example, a row sent with hasDetail 1 arrives with
                 * hasDetail 1 but no detail list.
                 */
                public static final Creator<DataListBean> CREATOR = new Creator<DataListBean>() {
                    @Override
                    public DataListBean createFromParcel(Parcel in) {
                        DataListBean bean = new DataListBean();
                        bean.voucherNo = in.readString();
                        bean.voucherDesc = in.readString();
                        bean.grantAmount = in.readString();
                        bean.usedAmount = in.readString();
                        bean.leftAmount = in.readString();
                        bean.endTime = in.readString();
                        bean.isOverTime = in.readString();
                        // Must stay last, matching the final writeInt; reading out of order would
                        // shift every later value.
                        bean.hasDetail = in.readInt();
                        return bean;
                    }

                    @Override
                    public DataListBean[] newArray(int size) {
                        // Array factory that Parcelable requires for typed arrays.
                        return new DataListBean[size];
                    }
                };

                private String voucherNo;
                private String voucherDesc;
                private String grantAmount;
                private String usedAmount;
                private String leftAmount;
                private String endTime;
                /**
                 * A string flag as the service sends it, not a boolean; its values are not
                 * interpreted here.
                 */
                private String isOverTime;

                public String getVoucherNo() {
                    return voucherNo;
                }

                public void setVoucherNo(String voucherNo) {
                    this.voucherNo = voucherNo;
                }

                public String getVoucherDesc() {
                    return voucherDesc;
                }

                public void setVoucherDesc(String voucherDesc) {
                    this.voucherDesc = voucherDesc;
                }

                public String getGrantAmount() {
                    return grantAmount;
                }

                public void setGrantAmount(String grantAmount) {
                    this.grantAmount = grantAmount;
                }

                public String getUsedAmount() {
                    return usedAmount;
                }

                public void setUsedAmount(String usedAmount) {
                    this.usedAmount = usedAmount;
                }

                public String getLeftAmount() {
                    return leftAmount;
                }

                public void setLeftAmount(String leftAmount) {
                    this.leftAmount = leftAmount;
                }

                public String getEndTime() {
                    return endTime;
                }

                public void setEndTime(String endTime) {
                    this.endTime = endTime;
                }

                public String getIsOverTime() {
                    return isOverTime;
                }

                public void setIsOverTime(String isOverTime) {
                    this.isOverTime = isOverTime;
                }

                /**
                 * 0 until the usage details are asked for, 1 when they came (held in useDetails), 2
                 * when there were none; expanded says whether the list shows them.
                 */
                private int hasDetail;
                /**
                 * Filled from the detail answer's rows; not written to the parcel, so it does not
                 * survive being passed on.
                 */
                private List<CouponUsageDetailModel.DataBean> useDetails;
                /**
                 * Local list state only: not parcelled, and false after a rebuild.
                 */
                private boolean expanded;

                public int getHasDetail() {
                    return hasDetail;
                }

                public void setHasDetail(int hasDetail) {
                    this.hasDetail = hasDetail;
                }

                public List<CouponUsageDetailModel.DataBean> getUseDetails() {
                    return useDetails;
                }

                public void setUseDetails(List<CouponUsageDetailModel.DataBean> useDetails) {
                    this.useDetails = useDetails;
                }

                public boolean isExpanded() {
                    return expanded;
                }

                public void setExpanded(boolean expanded) {
                    this.expanded = expanded;
                }

                @Override
                public int describeContents() {
                    // The parcel holds no file descriptors, so no content flags are set.
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    // This order is the format CREATOR reads back; a new field must go at the same
                    // position in both places.
                    dest.writeString(voucherNo);
                    dest.writeString(voucherDesc);
                    dest.writeString(grantAmount);
                    dest.writeString(usedAmount);
                    dest.writeString(leftAmount);
                    dest.writeString(endTime);
                    dest.writeString(isOverTime);
                    // flags are ignored; hasDetail goes last as an int.
                    dest.writeInt(hasDetail);
                }
            }
        }
    }
}
