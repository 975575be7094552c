/*
 * Holds the ad server's answer as filled in through its setters. A reader branches on the outer
 * getCreativeType: for the server's own creatives it walks getCreatives, and for a third party's
 * ad it takes getThirdPartyCreative. Only some fields have getters. Several getters are named
 * differently from their fields: getMaterialUrl reads materialPathOne, getLandingUrl reads
 * clickPath, and Creative.getCreativeType reads infoFlowType.
 */
package com.mivanix.adsdk.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The ad server's answer: creative type "0" (its own creatives) or "1" (a third party's ad).
 */
public class AdResponse {

    private String status;
    private String respType;
    /**
     * Kept as text, so a check must compare with "0" or "1" using equals, not with numbers.
     */
    private String creativeType;
    private String message;
    /**
     * Has no default: stays null unless setThirdPartyCreative is called, unlike creatives.
     */
    private ThirdPartyCreative thirdPartyCreative;
    /**
     * Starts as an empty list, so an answer that never sets creatives gives an empty list rather
     * than null.
     */
    private List<Creative> creatives = new ArrayList<>();

    public void setStatus(String status) {
        this.status = status;
    }

    public void setRespType(String respType) {
        this.respType = respType;
    }

    public String getCreativeType() {
        return creativeType;
    }

    public void setCreativeType(String creativeType) {
        this.creativeType = creativeType;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public ThirdPartyCreative getThirdPartyCreative() {
        return thirdPartyCreative;
    }

    public void setThirdPartyCreative(ThirdPartyCreative thirdPartyCreative) {
        this.thirdPartyCreative = thirdPartyCreative;
    }

    /**
     * Returns the stored list itself, so a caller's changes to it show in this response.
     */
    public List<Creative> getCreatives() {
        return creatives;
    }

    /**
     * Stores the given list as is; passing null makes getCreatives return null from then on.
     */
    public void setCreatives(List<Creative> creatives) {
        this.creatives = creatives;
    }

    /**
     * A third party's ad: its network (type, "1" Baidu) and placement (tagId), and the
     * addresses that count its showing and its clicks.
     */
    public static class ThirdPartyCreative {
        private String accountId;
        private String tagId;
        private String type;
        private String clickType;
        private String widthRatio;
        private String heightRatio;
        private String clickUrl;
        /**
         * Has no default: null unless setExposureUrls is called, so a reader must check it before
         * iterating.
         */
        private List<String> exposureUrls;

        public void setAccountId(String accountId) {
            this.accountId = accountId;
        }

        public void setTagId(String tagId) {
            this.tagId = tagId;
        }

        /** The third party's placement: its tag. */
        public String getPlacementId() {
            return tagId;
        }

        public void setType(String type) {
            this.type = type;
        }

        /** The third party's network: its type. */
        public String getAdType() {
            return type;
        }

        public void setClickType(String clickType) {
            this.clickType = clickType;
        }

        public void setWidthRatio(String widthRatio) {
            this.widthRatio = widthRatio;
        }

        public void setHeightRatio(String heightRatio) {
            this.heightRatio = heightRatio;
        }

        public String getClickUrl() {
            return clickUrl;
        }

        public void setClickUrl(String clickUrl) {
            this.clickUrl = clickUrl;
        }

        /**
         * Returns the stored list directly, which may be null.
         */
        public List<String> getExposureUrls() {
            return exposureUrls;
        }

        public void setExposureUrls(List<String> exposureUrls) {
            this.exposureUrls = exposureUrls;
        }
    }

    /**
     * One of the server's own creatives: its kind (the info-flow type: "0" video, "1" and "2"
     * pictures), its material, its landing page (the click path), its seconds in ms, and the
     * addresses that count its showing and its clicks.
     */
    public static class Creative {
        private String creativeWidth;
        private String creativeHeight;
        private String materialPathOne;
        private String materialPathTwo;
        private String materialPathThree;
        private String clickPath;
        private String infoTitle;
        private String infoFlowType;
        private String clickUrl;
        private List<String> exposureUrls;
        /**
         * Milliseconds as text. TextConverter.convertDuration turns such text into whole seconds,
         * rounded up: "1500" becomes (1500 + 999) / 1000 = 2, so "2".
         */
        private String duration;
        private String videoType;

        public void setCreativeWidth(String creativeWidth) {
            this.creativeWidth = creativeWidth;
        }

        public void setCreativeHeight(String creativeHeight) {
            this.creativeHeight = creativeHeight;
        }

        public void setMaterialPathOne(String materialPathOne) {
            this.materialPathOne = materialPathOne;
        }

        /**
         * Reads only the first material path; the second and third are stored but not returned
         * here.
         */
        public String getMaterialUrl() {
            return materialPathOne;
        }

        public void setMaterialPathTwo(String materialPathTwo) {
            this.materialPathTwo = materialPathTwo;
        }

        public void setMaterialPathThree(String materialPathThree) {
            this.materialPathThree = materialPathThree;
        }

        public void setClickPath(String clickPath) {
            this.clickPath = clickPath;
        }

        public String getLandingUrl() {
            return clickPath;
        }

        public void setInfoTitle(String infoTitle) {
            this.infoTitle = infoTitle;
        }

        public void setInfoFlowType(String infoFlowType) {
            this.infoFlowType = infoFlowType;
        }

        /**
         * Shares its name with the outer AdResponse.getCreativeType, but this returns the
         * creative's own info-flow type, not the outer "0"/"1" choice of payload.
         */
        public String getCreativeType() {
            return infoFlowType;
        }

        public String getClickUrl() {
            return clickUrl;
        }

        public void setClickUrl(String clickUrl) {
            this.clickUrl = clickUrl;
        }

        public List<String> getExposureUrls() {
            return exposureUrls;
        }

        public void setExposureUrls(List<String> exposureUrls) {
            this.exposureUrls = exposureUrls;
        }

        public String getDuration() {
            return duration;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

        public void setVideoType(String videoType) {
            this.videoType = videoType;
        }
    }
}
