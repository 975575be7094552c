/*
 * Models the server's payment-validation reply. The JSON key data becomes a ResultDataBean holding
 * order codes, cashier details, amounts kept as strings, a delivery record, lists of payment lines
 * and order items, and several leftB2B fields. ResultDataBean and its three nested beans are
 * Parcelable, so the whole payload can be passed between Android components. Each writeToParcel
 * must list its fields in the same order as the matching Parcel constructor reads them, and nested
 * objects go through their own CREATORs. Each toString, writeToParcel and CREATOR.parseParcel
 * shown first asks PatchProxy whether a patch handles the call, and runs its own body only when
 * none does.
 */
package com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.pay.bean.result.server;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.lsy.base.bean.BaseRespBean;

import java.util.List;

/**
 * The outer reply declares no Parcelable methods of its own, so only the ResultDataBean payload
 * below has a parcel form here.
 */
public class PaymentValidateResult extends BaseRespBean {

    // Robust hot-fix redirect; a loaded patch may take over the methods below
    public static ChangeQuickRedirect $PatchRedirect;

    /**
     * Filled from the JSON key data and left null when that key is absent, so getResultData can
     * return null.
     */
    @SerializedName("data")
    private ResultDataBean resultData;

    @Override
    public String toString() {
        // If the patch proxy reports the call as supported, its result is returned and the text
        // below is never built.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, $PatchRedirect, false, 24052, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return "PaymentValidateResult{" +
                "resultData=" + this.resultData +
                '}';
    }


    public ResultDataBean getResultData() {
        return this.resultData;
    }

    /**
     * Validation payload. Its parcel form is a fixed sequence of sixteen entries written by
     * writeToParcel and read back in the same order by the Parcel constructor.
     */
    public static class ResultDataBean implements Parcelable {
        public static ChangeQuickRedirect $PatchRedirect;

        @SerializedName("orderCode")
        private String orderCode;

        @SerializedName("payTime")
        private String payTime;

        /**
         * cashierCode, like purchaseFlag, has no getter but is still parcelled and printed by
         * toString, so removing it means changing both parcel methods together.
         */
        @SerializedName("cashierCode")
        private String cashierCode;

        @SerializedName("cashierName")
        private String cashierName;

        @SerializedName("cashierTelephone")
        private String cashierTelephone;

        /**
         * Amounts stay as the server's strings and nothing here parses or checks them. A value
         * like "12.50" reaches callers exactly as sent, and an absent key gives null.
         */
        @SerializedName("orderAmount")
        private String orderAmount;

        @SerializedName("payAmount")
        private String payAmount;

        @SerializedName("discountAmount")
        private String discountAmount;

        /**
         * OrderDelivery has no SerializedName annotations, so its JSON keys are its own field
         * names.
         */
        @SerializedName("orderDelivery")
        private OrderDelivery orderDelivery;

        /**
         * Both lists are null, not empty, when the reply lacks their keys, and getPayInfo and
         * getOrderItem return them as stored.
         */
        @SerializedName("payInfo")
        private List<PayInfoBean> payInfo;

        @SerializedName("orderItem")
        private List<OrderItemBean> orderItem;

        @SerializedName("purchaseFlag")
        private String purchaseFlag;

        @SerializedName("leftB2BPayTime")
        private String leftB2BPayTime;

        @SerializedName("leftB2BPayTip")
        private String leftB2BPayTip;

        /**
         * Parcelled with writeStringList and createStringArrayList, so a null list comes back null
         * and an empty list comes back empty.
         */
        @SerializedName("leftB2BLockTimeList")
        private List<String> leftB2BLockTimeList;

        @SerializedName("leftB2BPayTipV2")
        private String leftB2BPayTipV2;

        @Override
        public String toString() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, $PatchRedirect, false, 24053, new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            // Strings are quoted, while orderDelivery and the lists are not. OrderDelivery has no
            // toString override, so it prints in the default Object form; list items print through
            // their own toString.
            return "ResultDataBean{" +
                    "orderCode='" + this.orderCode + '\'' +
                    ", payTime='" + this.payTime + '\'' +
                    ", cashierCode='" + this.cashierCode + '\'' +
                    ", cashierName='" + this.cashierName + '\'' +
                    ", cashierTelephone='" + this.cashierTelephone + '\'' +
                    ", orderAmount='" + this.orderAmount + '\'' +
                    ", payAmount='" + this.payAmount + '\'' +
                    ", discountAmount='" + this.discountAmount + '\'' +
                    ", orderDelivery=" + this.orderDelivery +
                    ", payInfo=" + this.payInfo +
                    ", orderItem=" + this.orderItem +
                    ", purchaseFlag='" + this.purchaseFlag + '\'' +
                    ", leftB2BPayTime='" + this.leftB2BPayTime + '\'' +
                    ", leftB2BPayTip='" + this.leftB2BPayTip + '\'' +
                    ", leftB2BLockTimeList=" + this.leftB2BLockTimeList +
                    ", leftB2BPayTipV2='" + this.leftB2BPayTipV2 + '\'' +
                    '}';
        }


        /**
         * Returns the stored list itself, so any change a caller makes to it changes this bean.
         */
        public List<String> getLeftB2BLockTimeList() {
            return this.leftB2BLockTimeList;
        }


        public String getLeftB2BPayTipV2() {
            return this.leftB2BPayTipV2;
        }

        public String getOrderCode() {
            return this.orderCode;
        }


        public String getPayTime() {
            return this.payTime;
        }


        public String getCashierName() {
            return this.cashierName;
        }

        public String getCashierTelephone() {
            return this.cashierTelephone;
        }


        public String getOrderAmount() {
            return this.orderAmount;
        }


        public String getPayAmount() {
            return this.payAmount;
        }


        public String getDiscountAmount() {
            return this.discountAmount;
        }


        public OrderDelivery getOrderDelivery() {
            return this.orderDelivery;
        }


        /**
         * Returns the stored list, which may be null after parsing or after a parcel round trip of
         * a null list.
         */
        public List<PayInfoBean> getPayInfo() {
            return this.payInfo;
        }


        public List<OrderItemBean> getOrderItem() {
            return this.orderItem;
        }

        /**
         * Rebuilds a ResultDataBean from a parcel. createFromParcel goes through parseParcel so a
         * patch can take over construction, while newArray only allocates an empty array of the
         * given size.
         */
        public static final Parcelable.Creator<ResultDataBean> CREATOR = new Parcelable.Creator<ResultDataBean>() {

            public static ChangeQuickRedirect $PatchRedirect;

            @Override
            public ResultDataBean createFromParcel(Parcel parcel) {
                return parseParcel(parcel);
            }

            @Override
            public ResultDataBean[] newArray(int size) {
                return createArray(size);
            }

            public ResultDataBean parseParcel(Parcel parcel) {
                // When no patch handles the call, the Parcel constructor reads the sixteen entries
                // in write order.
                PatchProxyResult result = PatchProxy.proxy(new Object[]{parcel}, this, $PatchRedirect, false, 24056, new Class[]{Parcel.class}, ResultDataBean.class);
                if (result.isSupported) {
                    return (ResultDataBean) result.result;
                }
                return new ResultDataBean(parcel);
            }

            public ResultDataBean[] createArray(int size) {
                return new ResultDataBean[size];
            }
        };


        /**
         * Leaves every field null; the Parcel constructor is the other way to build this bean.
         */
        public ResultDataBean() {
        }


        @Override
        public int describeContents() {
            // 0 declares that the written content holds no file descriptors.
            return 0;
        }


        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // When a patch handles writing, none of the writes below happen. The parcel layout
            // then comes wholly from the patch and must still match what the Parcel constructor
            // reads.
            if (!PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, $PatchRedirect, false, 24055, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
                dest.writeString(this.orderCode);
                dest.writeString(this.payTime);
                dest.writeString(this.cashierCode);
                dest.writeString(this.cashierName);
                dest.writeString(this.cashierTelephone);
                dest.writeString(this.orderAmount);
                dest.writeString(this.payAmount);
                dest.writeString(this.discountAmount);
                // writeParcelable records the class name before the body, and readParcelable needs
                // that name plus OrderDelivery's class loader to find its CREATOR. A null
                // orderDelivery is written as a null marker and read back as null.
                dest.writeParcelable(this.orderDelivery, flags);
                // writeTypedList stores the size, or -1 for null, then each element's body without
                // its class name. That is why the reading side must name PayInfoBean.CREATOR and
                // OrderItemBean.CREATOR.
                dest.writeTypedList(this.payInfo);
                dest.writeTypedList(this.orderItem);
                dest.writeString(this.purchaseFlag);
                dest.writeString(this.leftB2BPayTime);
                dest.writeString(this.leftB2BPayTip);
                dest.writeStringList(this.leftB2BLockTimeList);
                dest.writeString(this.leftB2BPayTipV2);
            }
        }


        /**
         * Reads must follow writeToParcel exactly, because moving, adding or dropping a field on
         * one side alone shifts every later read. For instance, an extra string written before
         * orderDelivery would be consumed by readParcelable as a class name.
         */
        public ResultDataBean(Parcel in) {
            this.orderCode = in.readString();
            this.payTime = in.readString();
            this.cashierCode = in.readString();
            this.cashierName = in.readString();
            this.cashierTelephone = in.readString();
            this.orderAmount = in.readString();
            this.payAmount = in.readString();
            this.discountAmount = in.readString();
            this.orderDelivery = (OrderDelivery) in.readParcelable(OrderDelivery.class.getClassLoader());
            // A size of -1 written for a null list comes back as null rather than as an empty
            // list.
            this.payInfo = in.createTypedArrayList(PayInfoBean.CREATOR);
            this.orderItem = in.createTypedArrayList(OrderItemBean.CREATOR);
            this.purchaseFlag = in.readString();
            this.leftB2BPayTime = in.readString();
            this.leftB2BPayTip = in.readString();
            this.leftB2BLockTimeList = in.createStringArrayList();
            this.leftB2BPayTipV2 = in.readString();
        }

        /**
         * Address and store details as eleven strings. province, city, zipCode and deliveryType
         * have no getter but are still parcelled, so they survive a round trip through a parcel.
         */
        public static class OrderDelivery implements Parcelable {

            public static ChangeQuickRedirect $PatchRedirect;

            private String receiverName;
            private String receiverPhone;
            private String province;
            private String address;
            private String city;
            private String district;
            private String zipCode;
            private String deliveryTime;
            private String deliveryType;
            private String storeName;
            private String storeCode;

            public String getReceiverName() {
                return this.receiverName;
            }

            public String getReceiverPhone() {
                return this.receiverPhone;
            }

            public String getAddress() {
                return this.address;
            }

            public String getDistrict() {
                return this.district;
            }

            public String getDeliveryTime() {
                return this.deliveryTime;
            }

            public String getStoreName() {
                return this.storeName;
            }

            public String getStoreCode() {
                return this.storeCode;
            }

            /**
             * readParcelable in ResultDataBean reaches this CREATOR through the class loader it is
             * given.
             */
            public static final Parcelable.Creator<OrderDelivery> CREATOR = new Parcelable.Creator<OrderDelivery>() {

                public static ChangeQuickRedirect $PatchRedirect;

                @Override
                public OrderDelivery createFromParcel(Parcel parcel) {
                    return parseParcel(parcel);
                }

                @Override
                public OrderDelivery[] newArray(int size) {
                    return createArray(size);
                }

                public OrderDelivery parseParcel(Parcel parcel) {
                    // Falls back to the Parcel constructor, which reads the eleven strings in
                    // write order, when no patch handles the call.
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{parcel}, this, $PatchRedirect, false, 24058, new Class[]{Parcel.class}, OrderDelivery.class);
                    if (result.isSupported) {
                        return (OrderDelivery) result.result;
                    }
                    return new OrderDelivery(parcel);
                }

                public OrderDelivery[] createArray(int size) {
                    return new OrderDelivery[size];
                }
            };


            @Override
            public int describeContents() {
                return 0;
            }


            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Writes the eleven strings in declaration order, and the Parcel constructor below
                // reads them in that same order. A patched write skips all of them.
                if (!PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, $PatchRedirect, false, 24057, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
                    dest.writeString(this.receiverName);
                    dest.writeString(this.receiverPhone);
                    dest.writeString(this.province);
                    dest.writeString(this.address);
                    dest.writeString(this.city);
                    dest.writeString(this.district);
                    dest.writeString(this.zipCode);
                    dest.writeString(this.deliveryTime);
                    dest.writeString(this.deliveryType);
                    dest.writeString(this.storeName);
                    dest.writeString(this.storeCode);
                }
            }

            /**
             * Leaves every field null.
             */
            public OrderDelivery() {
            }

            public OrderDelivery(Parcel in) {
                this.receiverName = in.readString();
                this.receiverPhone = in.readString();
                this.province = in.readString();
                this.address = in.readString();
                this.city = in.readString();
                this.district = in.readString();
                this.zipCode = in.readString();
                this.deliveryTime = in.readString();
                this.deliveryType = in.readString();
                this.storeName = in.readString();
                this.storeCode = in.readString();
            }
        }

        /**
         * One payment line. All four strings are parcelled in declaration order, though only
         * payType and payAmount have getters.
         */
        public static class PayInfoBean implements Parcelable {

            public static ChangeQuickRedirect $PatchRedirect;

            @SerializedName("payType")
            private String payType;

            @SerializedName("payTime")
            private String payTime;

            @SerializedName("payAmount")
            private String payAmount;

            @SerializedName("payWay")
            private String payWay;

            @Override
            public String toString() {
                // A supported patch result replaces the text built below.
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, $PatchRedirect, false, 24064, new Class[0], String.class);
                if (result.isSupported) {
                    return (String) result.result;
                }
                return "PayInfoBean{" +
                        "payType='" + this.payType + '\'' +
                        ", payTime='" + this.payTime + '\'' +
                        ", payAmount='" + this.payAmount + '\'' +
                        ", payWay='" + this.payWay + '\'' +
                        '}';
            }

            public String getPayType() {
                return this.payType;
            }

            public String getPayAmount() {
                return this.payAmount;
            }

            /**
             * createTypedArrayList in ResultDataBean uses this CREATOR to rebuild each payInfo
             * element.
             */
            public static final Parcelable.Creator<PayInfoBean> CREATOR = new Parcelable.Creator<PayInfoBean>() {

                public static ChangeQuickRedirect $PatchRedirect;

                @Override
                public PayInfoBean createFromParcel(Parcel parcel) {
                    return parseParcel(parcel);
                }

                @Override
                public PayInfoBean[] newArray(int size) {
                    return createArray(size);
                }

                public PayInfoBean parseParcel(Parcel parcel) {
                    // When no patch handles the call, PayInfoBean(Parcel) reads the four strings
                    // in the order writeToParcel wrote them.
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{parcel}, this, $PatchRedirect, false, 24066, new Class[]{Parcel.class}, PayInfoBean.class);
                    if (result.isSupported) {
                        return (PayInfoBean) result.result;
                    }
                    return new PayInfoBean(parcel);
                }

                public PayInfoBean[] createArray(int size) {
                    return new PayInfoBean[size];
                }
            };


            @Override
            public int describeContents() {
                return 0;
            }


            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // The order here fixes the parcel layout of each list element that ResultDataBean
                // writes with writeTypedList.
                if (!PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, $PatchRedirect, false, 24065, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
                    dest.writeString(this.payType);
                    dest.writeString(this.payTime);
                    dest.writeString(this.payAmount);
                    dest.writeString(this.payWay);
                }
            }

            public PayInfoBean() {
            }

            public PayInfoBean(Parcel in) {
                this.payType = in.readString();
                this.payTime = in.readString();
                this.payAmount = in.readString();
                this.payWay = in.readString();
            }
        }

        /**
         * One order line of seven strings, keyed by the SerializedName values. Only cmmdtyName and
         * arrivalTime have getters, but all seven are parcelled and printed.
         */
        public static class OrderItemBean implements Parcelable {

            public static ChangeQuickRedirect $PatchRedirect;

            @SerializedName("cmmdtyCode")
            private String cmmdtyCode;

            @SerializedName("cmmdtyName")
            private String cmmdtyName;

            @SerializedName("num")
            private String num;

            @SerializedName("b2bOrderItemCode")
            private String b2bOrderItemCode;

            @SerializedName("b2bOrderCode")
            private String b2bOrderCode;

            @SerializedName("arrivalTime")
            private String arrivalTime;

            @SerializedName("supplierCode")
            private String supplierCode;

            @Override
            public String toString() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, $PatchRedirect, false, 24060, new Class[0], String.class);
                if (result.isSupported) {
                    return (String) result.result;
                }
                // The first three values print in quotes and the last four without.
                return "OrderItemBean{" +
                        "cmmdtyCode='" + this.cmmdtyCode + '\'' +
                        ", cmmdtyName='" + this.cmmdtyName + '\'' +
                        ", num='" + this.num + '\'' +
                        ", b2bOrderItemCode=" + this.b2bOrderItemCode +
                        ", b2bOrderCode=" + this.b2bOrderCode +
                        ", arrivalTime=" + this.arrivalTime +
                        ", supplierCode=" + this.supplierCode +
                        '}';
            }

            public String getCmmdtyName() {
                return this.cmmdtyName;
            }

            public String getArrivalTime() {
                return this.arrivalTime;
            }

            /**
             * createTypedArrayList in ResultDataBean uses this CREATOR to rebuild each orderItem
             * element.
             */
            public static final Parcelable.Creator<OrderItemBean> CREATOR = new Parcelable.Creator<OrderItemBean>() {

                public static ChangeQuickRedirect $PatchRedirect;

                @Override
                public OrderItemBean createFromParcel(Parcel parcel) {
                    return parseParcel(parcel);
                }

                @Override
                public OrderItemBean[] newArray(int size) {
                    return createArray(size);
                }

                public OrderItemBean parseParcel(Parcel parcel) {
                    // When no patch handles the call, OrderItemBean(Parcel) reads the seven
                    // strings in write order.
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{parcel}, this, $PatchRedirect, false, 24062, new Class[]{Parcel.class}, OrderItemBean.class);
                    if (result.isSupported) {
                        return (OrderItemBean) result.result;
                    }
                    return new OrderItemBean(parcel);
                }

                public OrderItemBean[] createArray(int size) {
                    return new OrderItemBean[size];
                }
            };


            @Override
            public int describeContents() {
                return 0;
            }


            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // These seven writes fix the layout that OrderItemBean(Parcel) and
                // ResultDataBean's createTypedArrayList rely on.
                if (!PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, $PatchRedirect, false, 24061, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
                    dest.writeString(this.cmmdtyCode);
                    dest.writeString(this.cmmdtyName);
                    dest.writeString(this.num);
                    dest.writeString(this.b2bOrderItemCode);
                    dest.writeString(this.b2bOrderCode);
                    dest.writeString(this.arrivalTime);
                    dest.writeString(this.supplierCode);
                }
            }

            public OrderItemBean() {
            }

            /**
             * Same order as writeToParcel. num stays a string, so a count such as "3" is never
             * parsed here.
             */
            public OrderItemBean(Parcel in) {
                this.cmmdtyCode = in.readString();
                this.cmmdtyName = in.readString();
                this.num = in.readString();
                this.b2bOrderItemCode = in.readString();
                this.b2bOrderCode = in.readString();
                this.arrivalTime = in.readString();
                this.supplierCode = in.readString();
            }
        }
    }

}
