/*
 * Lets an invoicable order and its goods lines be written to and rebuilt from an Android Parcel.
 * Each class writes its fields in a fixed order and reads them back in that same order in its
 * Parcel constructor, and its CREATOR builds instances from a Parcel. The order bean nests the
 * line bean, so writing an order also writes each of its lines through the line's own
 * writeToParcel.
 */
package com.mivaro.mobile.lsy.sales.invoice.main.bean;

import android.os.Parcel;
import android.os.Parcelable;
import com.mivaro.mobile.lsy.base.bean.BaseRespBean;
import java.util.List;

/**
 * The answer of the orders that can be invoiced, each with its goods lines.
 */
public class PSCInvoiceOrderMainListResp extends BaseRespBean {
    /**
     * Holds no fields of its own; it only encloses the order bean.
     */
    public static class DataBean {
        public static class OrderListForInvoiceDtosBean implements Parcelable {
            /**
             * Carried as its own int, not worked out from the list's size.
             */
            private int count;
            private List<OrderItemListBean> orderItemList;

            public OrderListForInvoiceDtosBean() {
            }

            /**
             * Reads count, then the list, matching writeToParcel; if either side changes order
             * alone, the fields are read back scrambled.
             */
            protected OrderListForInvoiceDtosBean(Parcel in) {
                count = in.readInt();
                // A list written as null comes back null, not empty.
                orderItemList = in.createTypedArrayList(OrderItemListBean.CREATOR);
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(count);
                // Writes each line through OrderItemListBean.writeToParcel.
                dest.writeTypedList(orderItemList);
            }

            @Override
            public int describeContents() {
                // No file descriptors are written, so the flags are 0.
                return 0;
            }

            /**
             * Parcelable needs this static field, named CREATOR, to rebuild the bean.
             */
            public static final Creator<OrderListForInvoiceDtosBean> CREATOR = new Creator<OrderListForInvoiceDtosBean>() {
                @Override
                public OrderListForInvoiceDtosBean createFromParcel(Parcel in) {
                    return new OrderListForInvoiceDtosBean(in);
                }

                @Override
                public OrderListForInvoiceDtosBean[] newArray(int size) {
                    return new OrderListForInvoiceDtosBean[size];
                }
            };

            public int getCount() {
                return count;
            }

            public void setCount(int count) {
                this.count = count;
            }

            public List<OrderItemListBean> getOrderItemList() {
                return orderItemList;
            }

            public void setOrderItemList(List<OrderItemListBean> orderItemList) {
                this.orderItemList = orderItemList;
            }

            /**
             * One goods line of an order. It has no setters, so in the code shown its fields are
             * set only by the Parcel constructor.
             */
            public static class OrderItemListBean implements Parcelable {
                private List<String> imageUrlList;
                private String cmmdtyName;
                /**
                 * Kept as text as received.
                 */
                private String unitPrice;

                public OrderItemListBean() {
                }

                /**
                 * Reads images, name, then price, the same order that writeToParcel uses.
                 */
                protected OrderItemListBean(Parcel in) {
                    imageUrlList = in.createStringArrayList();
                    cmmdtyName = in.readString();
                    unitPrice = in.readString();
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    // A null image list is written as null and read back as null.
                    dest.writeStringList(imageUrlList);
                    dest.writeString(cmmdtyName);
                    dest.writeString(unitPrice);
                }

                public List<String> getImageUrlList() {
                    return imageUrlList;
                }

                public String getCmmdtyName() {
                    return cmmdtyName;
                }

                public String getUnitPrice() {
                    return unitPrice;
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                public static final Creator<OrderItemListBean> CREATOR = new Creator<OrderItemListBean>() {
                    @Override
                    public OrderItemListBean createFromParcel(Parcel in) {
                        return new OrderItemListBean(in);
                    }

                    @Override
                    public OrderItemListBean[] newArray(int size) {
                        return new OrderItemListBean[size];
                    }
                };
            }
        }
    }
}
