/*
 * Models a response carrying the content behind an item's detail and parameter views: HTML text
 * for parameters and service, an item detail holder, packaging and sales-service text, and a map
 * of parameter lists. All types are plain holders with no logic. The map's values are lists of
 * CmmdtyParameterVO, the same element type that ProductAttrBean keeps for each attribute.
 */
package com.mivaro.mobile.lsy.cmmdty.detail.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.mivaro.mobile.lsy.base.bean.BaseRespBean;

import java.util.List;
import java.util.Map;

public class PSCWebInfo extends BaseRespBean {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * data : {}
     */

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Every String field stays null unless set. The two HTML fields are held as raw text and are
     * not parsed here.
     */
    public static class DataBean  {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * paramHtml :
         * serviceHtml :
         * itemDetail : {}
         * parameterList : {}
         * cmmdtyPackaging :
         * salesService :
         */

        private String paramHtml;
        private String serviceHtml;
        private ItemDetailVO itemDetail;
        /**
         * Each key maps to a list of name/value pairs. The map, any list in it, or any element may
         * be null, and iteration order depends on the Map implementation that was supplied.
         */
        private Map<String, List<CmmdtyParameterVO>> parameterList;
        private String cmmdtyPackaging;
        private String salesService;

        public String getParamHtml() {
            return paramHtml;
        }

        public void setParamHtml(String paramHtml) {
            this.paramHtml = paramHtml;
        }

        public String getServiceHtml() {
            return serviceHtml;
        }

        public void setServiceHtml(String serviceHtml) {
            this.serviceHtml = serviceHtml;
        }

        public ItemDetailVO getItemDetail() {
            return itemDetail;
        }

        public void setItemDetail(ItemDetailVO itemDetail) {
            this.itemDetail = itemDetail;
        }

        /**
         * Returns the stored map itself rather than a copy, so changes made through it also change
         * this bean.
         */
        public Map<String, List<CmmdtyParameterVO>> getParameterList() {
            return parameterList;
        }

        public void setParameterList(Map<String, List<CmmdtyParameterVO>> parameterList) {
            this.parameterList = parameterList;
        }

        public String getCmmdtyPackaging() {
            return cmmdtyPackaging;
        }

        public void setCmmdtyPackaging(String cmmdtyPackaging) {
            this.cmmdtyPackaging = cmmdtyPackaging;
        }

        public String getSalesService() {
            return salesService;
        }

        public void setSalesService(String salesService) {
            this.salesService = salesService;
        }

        /**
         * Two String values for the item detail; either may be null.
         */
        public static class ItemDetailVO  {
            public static ChangeQuickRedirect changeQuickRedirect;
            /**
             * detailUrl :
             * detailPartVedio :
             */
            private String detailUrl;
            private String detailPartVedio;

            public String getDetailUrl() {
                return detailUrl;
            }

            public void setDetailUrl(String detailUrl) {
                this.detailUrl = detailUrl;
            }

            public String getDetailPartVedio() {
                return detailPartVedio;
            }

            public void setDetailPartVedio(String detailPartVedio) {
                this.detailPartVedio = detailPartVedio;
            }
        }

        /**
         * One name/value pair. Both fields are Strings, so numeric parameter values stay as text
         * and need converting before any arithmetic.
         */
        public static class CmmdtyParameterVO {
            public static ChangeQuickRedirect changeQuickRedirect;
            /**
             * name :
             * value :
             */
            private String name;
            private String value;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }
        }
    }
}
