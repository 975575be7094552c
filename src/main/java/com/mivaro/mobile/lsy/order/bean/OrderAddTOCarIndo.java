/*
 * Maps a response whose data holds a result flag and a list of commodity groups. Each group names
 * a distributor and lists its commodities, each with a name, code, image address, two descriptions
 * and a tips message. The outer class inherits the response header from MiningSalesBaseHead and
 * adds only data. The three nested static classes form a fixed three-level tree, read from
 * ReSendOrderResultVO down through ReSendOrderCmmdtyVO to ReSendOrderCmmdtyInfoVO. Every leaf
 * value is a String, including the flag and codes, so any numeric meaning is left to callers.
 */
package com.mivaro.mobile.lsy.order.bean;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class OrderAddTOCarIndo extends MiningSalesBaseHead{


    /**
     * Static redirect hook of the Robust library, shared by all instances and null unless set from
     * outside this class; each nested class declares its own.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * data : {"cmmdtyList":[{"distributorCode":"","cmmdtyInfoList":[{"desc1":"","desc2":"","cmmdtyName":"商品名称1","imgUrl":"","cmmdtyCode":"3023234","tipsMsg":"提示语"}],"distributorName":"经营商家名称"}],"resultFlag":"1"}
     */

    private ReSendOrderResultVO data;
    /**
     * Returns the stored object as is, so it is null until setData is called; callers walking the
     * tree need a null check at this level and at each list below.
     */
    public ReSendOrderResultVO getData() {
        return data;
    }

    public void setData(ReSendOrderResultVO data) {
        this.data = data;
    }


    /**
     * Top of the data tree; the sample above shows resultFlag as the string "1" alongside the
     * group list.
     */
    public static class ReSendOrderResultVO {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * cmmdtyList : [{"distributorCode":"","cmmdtyInfoList":[{"desc1":"","desc2":"","cmmdtyName":"商品名称1","imgUrl":"","cmmdtyCode":"3023234","tipsMsg":"提示语"}],"distributorName":"经营商家名称"}]
         * resultFlag : 1
         */

        private String resultFlag;
        /**
         * Null until set; each entry carries its own commodity list, so an item belongs to the
         * group whose list holds it.
         */
        private List<ReSendOrderCmmdtyVO> cmmdtyList;

        public String getResultFlag() {
            return resultFlag;
        }

        public void setResultFlag(String resultFlag) {
            this.resultFlag = resultFlag;
        }

        public List<ReSendOrderCmmdtyVO> getCmmdtyList() {
            return cmmdtyList;
        }

        public void setCmmdtyList(List<ReSendOrderCmmdtyVO> cmmdtyList) {
            this.cmmdtyList = cmmdtyList;
        }

        /**
         * Groups commodities under one distributor; the sample shows that distributorCode may be
         * an empty string while distributorName is filled.
         */
        public static class ReSendOrderCmmdtyVO {
            public static ChangeQuickRedirect changeQuickRedirect;

            /**
             * distributorCode :
             * cmmdtyInfoList : [{"desc1":"","desc2":"","cmmdtyName":"商品名称1","imgUrl":"","cmmdtyCode":"3023234","tipsMsg":"提示语"}]
             * distributorName : 经营商家名称
             */

            private String distributorCode;
            private String distributorName;
            private List<ReSendOrderCmmdtyInfoVO> cmmdtyInfoList;

            public String getDistributorName() {
                return distributorName;
            }

            public void setDistributorName(String distributorName) {
                this.distributorName = distributorName;
            }

            public String getDistributorCode() {
                return distributorCode;
            }

            public void setDistributorCode(String distributorCode) {
                this.distributorCode = distributorCode;
            }

            public List<ReSendOrderCmmdtyInfoVO> getCmmdtyInfoList() {
                return cmmdtyInfoList;
            }

            public void setCmmdtyInfoList(List<ReSendOrderCmmdtyInfoVO> cmmdtyInfoList) {
                this.cmmdtyInfoList = cmmdtyInfoList;
            }

            /**
             * Leaf of the tree, with six string fields; in the sample desc1, desc2 and imgUrl are
             * empty strings, so callers that show them should handle empty as well as null.
             */
            public static class ReSendOrderCmmdtyInfoVO {
                public static ChangeQuickRedirect changeQuickRedirect;

                /**
                 * desc1 :
                 * desc2 :
                 * cmmdtyName : 商品名称1
                 * imgUrl :
                 * cmmdtyCode : 3023234
                 * tipsMsg : 提示语
                 */

                private String desc1;
                private String desc2;
                private String cmmdtyName;
                private String imgUrl;
                private String cmmdtyCode;
                private String tipsMsg;

                public String getDesc1() {
                    return desc1;
                }

                public void setDesc1(String desc1) {
                    this.desc1 = desc1;
                }

                public String getDesc2() {
                    return desc2;
                }

                public void setDesc2(String desc2) {
                    this.desc2 = desc2;
                }

                public String getTipsMsg() {
                    return tipsMsg;
                }

                public void setTipsMsg(String tipsMsg) {
                    this.tipsMsg = tipsMsg;
                }

                public String getCmmdtyName() {
                    return cmmdtyName;
                }

                public void setCmmdtyName(String cmmdtyName) {
                    this.cmmdtyName = cmmdtyName;
                }

                public String getCmmdtyCode() {
                    return cmmdtyCode;
                }

                public void setCmmdtyCode(String cmmdtyCode) {
                    this.cmmdtyCode = cmmdtyCode;
                }

                public String getImgUrl() {
                    return imgUrl;
                }

                public void setImgUrl(String imgUrl) {
                    this.imgUrl = imgUrl;
                }
            }
        }
    }

}
