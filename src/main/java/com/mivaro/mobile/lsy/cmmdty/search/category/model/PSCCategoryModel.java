/*
 * Holds the category list answer as a tree: data is a list of DataBean, each of which holds
 * DownCategoryListBean items that can nest more DownCategoryListBean through their own list.
 * DataBean also tells, through its rankType, whether its children are laid out horizontally.
 * DownCategoryListBean is Parcelable, so a category can be put into an Intent or Bundle together
 * with everything under it. Its Parcel constructor and writeToParcel must read and write the
 * fields in the same order.
 */
package com.mivaro.mobile.lsy.cmmdty.search.category.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.mivaro.mobile.lsy.base.bean.BaseRespBean;

import java.util.List;

/**
 * The category tree of the category page, read by Gson from the category list answer: first-level
 * categories, each with its second-level categories, each of those with its third level.
 */
public class PSCCategoryModel extends BaseRespBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /** A first-level category. */
    public static class DataBean {
        /** The rank type that lays the category's children out horizontally. */
        public static final String HORIZON_RANK_TYPE = "1";

        private String categoryCode;
        private String categoryName;
        private String rankType;
        private List<DownCategoryListBean> downCategoryList;

        public String getCategoryCode() {
            return categoryCode;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public String getRankType() {
            return rankType;
        }

        /**
         * Comparing against the constant first means a null rankType gives false rather than an
         * exception.
         */
        public boolean isHorizonRankType() {
            return HORIZON_RANK_TYPE.equals(rankType);
        }

        public List<DownCategoryListBean> getDownCategoryList() {
            return downCategoryList;
        }

        /**
         * A category below the first level. configType says what a click opens ("1" a keyword
         * search, "2" a link, "3" and "4" a category search with its siblings of that type);
         * configValue is the keyword or link.
         */
        public static class DownCategoryListBean implements Parcelable {
            private String categoryCode;
            private String categoryName;
            private String imageUrl;
            private String hotUrl;
            private String configType;
            private String configValue;
            private List<DownCategoryListBean> downCategoryList;

            public DownCategoryListBean() {
            }

            /**
             * Reads in exactly the order writeToParcel writes, six strings and then the child
             * list; a new field has to go at the same place in both.
             */
            protected DownCategoryListBean(Parcel in) {
                categoryCode = in.readString();
                categoryName = in.readString();
                imageUrl = in.readString();
                hotUrl = in.readString();
                configType = in.readString();
                configValue = in.readString();
                // Each child is rebuilt through CREATOR, so the whole subtree comes back; a list
                // written as null is read back as null.
                downCategoryList = in.createTypedArrayList(CREATOR);
            }

            public String getCategoryCode() {
                return categoryCode;
            }

            public String getCategoryName() {
                return categoryName;
            }

            public String getImageUrl() {
                return imageUrl;
            }

            public String getHotUrl() {
                return hotUrl;
            }

            public String getConfigType() {
                return configType;
            }

            public String getConfigValue() {
                return configValue;
            }

            public List<DownCategoryListBean> getDownCategoryList() {
                return downCategoryList;
            }

            @Override
            public int describeContents() {
                // 0, since the parcel carries no file descriptors.
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(categoryCode);
                dest.writeString(categoryName);
                dest.writeString(imageUrl);
                dest.writeString(hotUrl);
                dest.writeString(configType);
                dest.writeString(configValue);
                // Each child writes itself through its own writeToParcel, so nested levels are
                // written recursively.
                dest.writeTypedList(downCategoryList);
            }

            /**
             * Parcelable requires this field; Android rebuilds beans with it, and the constructor
             * uses it to read the child lists.
             */
            public static final Creator<DownCategoryListBean> CREATOR = new Creator<DownCategoryListBean>() {
                @Override
                public DownCategoryListBean createFromParcel(Parcel source) {
                    return new DownCategoryListBean(source);
                }

                @Override
                public DownCategoryListBean[] newArray(int size) {
                    return new DownCategoryListBean[size];
                }
            };
        }
    }
}
