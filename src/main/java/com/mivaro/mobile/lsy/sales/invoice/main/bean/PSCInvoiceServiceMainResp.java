/*
 * InvoiceServiceMainPresenter reads this answer. A code other than "000000" is a failure, a
 * missing or empty orderList is none, and otherwise the list goes to the view. Each order can also
 * be written to and rebuilt from an Android Parcel. Its six strings are written and read in one
 * fixed order, and its setters let an order be built or changed in code.
 */
package com.mivaro.mobile.lsy.sales.invoice.main.bean;

import android.os.Parcel;
import android.os.Parcelable;
import com.mivaro.mobile.lsy.base.bean.BaseRespBean;

import java.util.List;

/**
 * The answer of the service orders to invoice or invoiced: order number, type, store, amount, payment time and
 * invoice type of each.
 */
public class PSCInvoiceServiceMainResp extends BaseRespBean {
    /**
     * Null data is shown as an empty list.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Null or empty both lead to showEmpty.
         */
        private List<OrderListBean> orderList;

        public List<OrderListBean> getOrderList() {
            return orderList;
        }

        /**
         * Parcelable, so an order can be written to a Parcel and rebuilt by CREATOR.
         */
        public static class OrderListBean implements Parcelable {
            private String orderNo;
            private String orderTypeName;
            private String storeName;
            /**
             * Kept as text as received.
             */
            private String orderAmount;
            private String paymentFinishedTime;
            private String invoiceType;

            public OrderListBean() {
            }

            /**
             * Reads the six strings in exactly the order writeToParcel writes them; a new field
             * must go in at the same place in both methods.
             */
            protected OrderListBean(Parcel in) {
                orderNo = in.readString();
                orderTypeName = in.readString();
                storeName = in.readString();
                orderAmount = in.readString();
                paymentFinishedTime = in.readString();
                invoiceType = in.readString();
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // The order here is the contract for the Parcel constructor.
                dest.writeString(orderNo);
                dest.writeString(orderTypeName);
                dest.writeString(storeName);
                dest.writeString(orderAmount);
                dest.writeString(paymentFinishedTime);
                dest.writeString(invoiceType);
            }

            @Override
            public int describeContents() {
                // No file descriptors are written, so the flags are 0.
                return 0;
            }

            /**
             * Parcelable needs this static field, named CREATOR, to rebuild the bean.
             */
            public static final Creator<OrderListBean> CREATOR = new Creator<OrderListBean>() {
                @Override
                public OrderListBean createFromParcel(Parcel in) {
                    return new OrderListBean(in);
                }

                @Override
                public OrderListBean[] newArray(int size) {
                    return new OrderListBean[size];
                }
            };

            public String getOrderNo() {
                return orderNo;
            }

            public void setOrderNo(String orderNo) {
                this.orderNo = orderNo;
            }

            public String getOrderTypeName() {
                return orderTypeName;
            }

            public void setOrderTypeName(String orderTypeName) {
                this.orderTypeName = orderTypeName;
            }

            public String getStoreName() {
                return storeName;
            }

            public void setStoreName(String storeName) {
                this.storeName = storeName;
            }

            public String getOrderAmount() {
                return orderAmount;
            }

            public void setOrderAmount(String orderAmount) {
                this.orderAmount = orderAmount;
            }

            public String getPaymentFinishedTime() {
                return paymentFinishedTime;
            }

            public void setPaymentFinishedTime(String paymentFinishedTime) {
                this.paymentFinishedTime = paymentFinishedTime;
            }

            public String getInvoiceType() {
                return invoiceType;
            }

            public void setInvoiceType(String invoiceType) {
                this.invoiceType = invoiceType;
            }
        }
    }
}
