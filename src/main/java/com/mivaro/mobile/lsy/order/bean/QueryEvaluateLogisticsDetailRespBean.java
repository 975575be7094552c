/*
 * Holds the parsed answer of the logistics evaluation's detail as plain fields that are only read,
 * through getters, since nothing here sets them. The answer's data leads to one DataBean, whose
 * star list leads to StarBean entries, each carrying its own list of EvaluationTag entries.
 */
package com.mivaro.mobile.lsy.order.bean;

import java.util.List;

/**
 * Answer of the logistics evaluation's detail: the star dimension, and for each star level its
 * description and the tags that may be chosen at that level.
 */
public class QueryEvaluateLogisticsDetailRespBean extends MiningSalesBaseHead {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * The answer's single star dimension; starList stays null when the answer carries none, so
     * callers check it before looping.
     */
    public static class DataBean {
        private String starDimensionId;
        private String starDimensionName;
        private List<StarBean> starList;

        public String getStarDimensionId() {
            return starDimensionId;
        }

        public String getStarDimensionName() {
            return starDimensionName;
        }

        public List<StarBean> getStarList() {
            return starList;
        }
    }

    /**
     * starLevel and starCategory are kept as strings, so any numeric use of a level is the
     * caller's parse.
     */
    public static class StarBean {
        private String starLevel;
        private String starCategory;
        private List<EvaluationTag> labelList;

        public String getStarLevel() {
            return starLevel;
        }

        public String getStarCategory() {
            return starCategory;
        }

        public List<EvaluationTag> getLabelList() {
            return labelList;
        }
    }

    /**
     * Id and shown name come apart, so a tag can be shown by name yet told apart by id.
     */
    public static class EvaluationTag {
        private String labelId;
        private String labelName;

        public String getLabelId() {
            return labelId;
        }

        public String getLabelName() {
            return labelName;
        }
    }
}
