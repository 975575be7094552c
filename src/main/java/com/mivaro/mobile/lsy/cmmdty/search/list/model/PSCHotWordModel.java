package com.mivaro.mobile.lsy.cmmdty.search.list.model;

import com.mivaro.mobile.lsy.base.bean.BaseRespBean;

import java.util.List;

/**
 * The search page's configured words, read by Gson: a module per modelFullCode ("psc_input" the
 * search box's hint, "psc_searchlist" the hot words), each with its tags.
 */
public class PSCHotWordModel extends BaseRespBean {
    /** The module whose first tag is the search box's hint (the home's search word). */
    public static final String HOTWORD_MODELFULLCODE = "psc_input";

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String modelFullCode;
        private List<TagBean> tag;

        public String getModelFullCode() {
            return modelFullCode;
        }

        public List<TagBean> getTag() {
            return tag;
        }

        /** A word: its text and the link a click opens, if any. */
        public static class TagBean {
            private String elementName;
            private String linkUrl;

            public String getElementName() {
                return elementName;
            }

            public String getLinkUrl() {
                return linkUrl;
            }
        }
    }
}
