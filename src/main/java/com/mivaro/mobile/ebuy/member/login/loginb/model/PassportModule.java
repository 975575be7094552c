package com.mivaro.mobile.ebuy.member.login.loginb.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * One CMS module of the login and registration pages (read by Gson): its code and its elements,
 * each with a picture, a text and a link.
 */
public class PassportModule implements Serializable {

    @SerializedName("modelFullCode")
    private String code;

    @SerializedName("tag")
    private List<Item> items;

    public String getCode() {
        return code;
    }

    public List<Item> getItems() {
        return items;
    }

    public static class Item implements Serializable {
        @SerializedName("picUrl")
        private String imageUrl;

        @SerializedName("elementName")
        private String text;

        @SerializedName("linkUrl")
        private String linkUrl;

        public String getImageUrl() {
            return imageUrl;
        }

        public String getText() {
            return text;
        }

        public String getLinkUrl() {
            return linkUrl;
        }
    }
}
