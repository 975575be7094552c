/*
 * Response model for putting an earlier order's goods back into the cart. The payload nests a
 * result flag over per-distributor groups, each holding per-item display data. Only getters are
 * declared, so the shown code never writes any field, and reads go data, then cmmdtyList, then
 * cmmdtyInfoList.
 */
package com.mivaro.mobile.psc.workbench.miningsales.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 订单信息再次添加到购物车
 */
public class OrderAddTOCarIndo extends MiningSalesBaseHead {
    private ReSendOrderResultVO data;

    /**
     * Null until a payload is set, so callers should check it before reading the nested result.
     */
    public ReSendOrderResultVO getData() {
        return data;
    }

    /** Result of adding an order's goods to the cart again: flag "1" with the goods that failed. */
    public static class ReSendOrderResultVO implements Serializable {
        private String resultFlag;
        private List<ReSendOrderCmmdtyVO> cmmdtyList;

        public String getResultFlag() {
            return resultFlag;
        }

        /**
         * Returns the stored list itself, not a copy, so a caller's changes are seen by later
         * readers.
         */
        public List<ReSendOrderCmmdtyVO> getCmmdtyList() {
            return cmmdtyList;
        }

        /** The failed goods of one distributor. */
        public static class ReSendOrderCmmdtyVO implements Serializable {
            private String distributorCode;
            private String distributorName;
            private List<ReSendOrderCmmdtyInfoVO> cmmdtyInfoList;

            public String getDistributorCode() {
                return distributorCode;
            }

            public String getDistributorName() {
                return distributorName;
            }

            public List<ReSendOrderCmmdtyInfoVO> getCmmdtyInfoList() {
                return cmmdtyInfoList;
            }

            /**
             * Display data for one goods item that could not be re-added.
             */
            public static class ReSendOrderCmmdtyInfoVO implements Serializable {
                private String imgUrl;
                private String cmmdtyName;
                private String tipsMsg;
                private String desc1;
                private String desc2;

                public String getImgUrl() {
                    return imgUrl;
                }

                public String getCmmdtyName() {
                    return cmmdtyName;
                }

                public String getTipsMsg() {
                    return tipsMsg;
                }

                public String getDesc1() {
                    return desc1;
                }

                /**
                 * Both descriptions are returned as stored, with no formatting or null handling.
                 */
                public String getDesc2() {
                    return desc2;
                }
            }
        }
    }
}
