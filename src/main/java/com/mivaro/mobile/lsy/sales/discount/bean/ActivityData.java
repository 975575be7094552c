/*
 * Holds a discount activity as one serializable object, so the whole activity, with its category,
 * goods and full-reduction rule lists, can travel between screens and be handed to the submit
 * request. Every value is a string or a list. Access is uneven: actId has only a getter, while
 * actDesc and discountType have only setters.
 */
package com.mivaro.mobile.lsy.sales.discount.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A discount activity as the edit screen keeps it: id, name, description, time range, the discount and full-reduction
 * kinds, the goods limit (all goods or chosen categories or goods) and the full-reduction rules.
 */
public class ActivityData implements Serializable {
    /**
     * No setter, so an activity built only through setters keeps a null actId.
     */
    private String actId;
    private String actName;
    private String actDesc;
    private String startTime;
    private String endTime;
    private String fullType;
    private String discountType;
    private String ruleType;
    private String limitItemFlag;
    private String limitLevel;
    private String limitType;
    private List<Category> categoryList;
    /**
     * Goods implements Serializable, so this list serializes along with the activity.
     */
    private List<Goods> goodsList;
    /**
     * FullReductionRuleVO implements Serializable too, so the rule steps travel with the activity.
     */
    private List<FullReductionRuleVO> fullReductionRuleVOList;

    public String getActId() {
        return actId;
    }

    public String getActName() {
        return actName;
    }

    public void setActName(String actName) {
        this.actName = actName;
    }

    public void setActDesc(String actDesc) {
        this.actDesc = actDesc;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getFullType() {
        return fullType;
    }

    public void setFullType(String fullType) {
        this.fullType = fullType;
    }

    public void setDiscountType(String discountType) {
        this.discountType = discountType;
    }

    public String getRuleType() {
        return ruleType;
    }

    public void setRuleType(String ruleType) {
        this.ruleType = ruleType;
    }

    public String getLimitItemFlag() {
        return limitItemFlag;
    }

    public void setLimitItemFlag(String limitItemFlag) {
        this.limitItemFlag = limitItemFlag;
    }

    public String getLimitLevel() {
        return limitLevel;
    }

    public void setLimitLevel(String limitLevel) {
        this.limitLevel = limitLevel;
    }

    public String getLimitType() {
        return limitType;
    }

    public void setLimitType(String limitType) {
        this.limitType = limitType;
    }

    public List<Category> getCategoryList() {
        return categoryList;
    }

    public void setCategoryList(List<Category> categoryList) {
        this.categoryList = categoryList;
    }

    public List<Goods> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<Goods> goodsList) {
        this.goodsList = goodsList;
    }

    public List<FullReductionRuleVO> getFullReductionRuleVOList() {
        return fullReductionRuleVOList;
    }

    public void setFullReductionRuleVOList(List<FullReductionRuleVO> fullReductionRuleVOList) {
        this.fullReductionRuleVOList = fullReductionRuleVOList;
    }
}
