/*
 * Three levels of plain holders with getters only. The answer holds a list of packages, and each
 * package holds its order numbers, tips, address and vendor code beside two lists: its goods and
 * its trace entries. Nothing here sets a field, so every value comes from the JSON reader filling
 * the fields directly.
 */
package com.mivaro.mobile.ebuy.member.myebuy.entrance.model;

import java.util.List;

/**
 * The answer of the package-list query (read by Gson, fields named as the answer's keys): the
 * packages of an order, each with its goods and its logistics trace.
 */
public class PackageOrderModel {

    /**
     * A missing packageList key leaves this null rather than empty.
     */
    private List<PackageItemModel> packageList;

    public List<PackageItemModel> getPackageList() {
        return packageList;
    }

    public static class PackageItemModel {
        private String title;
        private String orderNo;
        private String tips;
        private String orderTips;
        private String tipText;
        private String address;
        private String omsOrderId;
        private String orderId;
        private String vendorCode;
        /**
         * Either list stays null when its key is absent; when present, both keep the order of the
         * answer's arrays.
         */
        private List<PackageGoodsModel> goodsList;
        private List<PackageTraceModel> traceList;

        public String getTitle() {
            return title;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public String getTips() {
            return tips;
        }

        public String getOrderTips() {
            return orderTips;
        }

        public String getTipText() {
            return tipText;
        }

        public String getAddress() {
            return address;
        }

        public String getOmsOrderId() {
            return omsOrderId;
        }

        public String getOrderId() {
            return orderId;
        }

        public String getVendorCode() {
            return vendorCode;
        }

        public List<PackageGoodsModel> getGoodsList() {
            return goodsList;
        }

        public List<PackageTraceModel> getTraceList() {
            return traceList;
        }

        public static class PackageGoodsModel {
            private String content;
            private String productCode;
            private String saleUnit;
            /**
             * Kept as text like every field here, so no number parsing happens while the answer is
             * read.
             */
            private String quantity;
            private String imageUrl;

            public String getContent() {
                return content;
            }

            public String getProductCode() {
                return productCode;
            }

            public String getSaleUnit() {
                return saleUnit;
            }

            public String getQuantity() {
                return quantity;
            }

            public String getImageUrl() {
                return imageUrl;
            }
        }

        public static class PackageTraceModel {
            private String description;
            /**
             * Date and time arrive as two separate strings; nothing here joins or parses them.
             */
            private String date;
            private String time;

            public String getDescription() {
                return description;
            }

            public String getDate() {
                return date;
            }

            public String getTime() {
                return time;
            }
        }
    }
}
