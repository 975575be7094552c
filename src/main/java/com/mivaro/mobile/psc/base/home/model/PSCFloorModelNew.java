/*
 * Models the floor list returned by the home channel's floor request: a code, a message and a list
 * of floors. Each floor (DataBean) holds a model code, a background image url, a hide flag, its
 * items (TagBean), child floors of its own type and optional ranking data. Both DataBean and
 * TagBean can be written into a Parcel and rebuilt from it. DataBean compares floors by their
 * whole Gson JSON text.
 */
package com.mivaro.mobile.psc.base.home.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * The floors of a home channel as the floor interface answers them ("1" is success): each floor
 * (DataBean) has its model code, its items (tag) and, for a paged floor, one floor per page
 * (nodes). The ranking floor also carries the ranking, its prices and pictures once they are loaded.
 */
public class PSCFloorModelNew {

    /**
     * The outer class has only getters and no constructor of its own, so these fields are filled
     * only by reflection, such as a JSON parser. data may be null.
     */
    private String code;
    private String msg;
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Parcelable, Comparable<DataBean> {
        private String modelFullCode;
        private String bgUrl;
        /**
         * notShow has no setter here and is read only through getNotShow.
         */
        private boolean notShow;
        private List<TagBean> tag;
        /**
         * nodes holds DataBean children, so a floor is a tree, and both parcelling and compareTo
         * walk the whole tree.
         */
        private List<DataBean> nodes;
        /**
         * The three ranking fields have no setters in this class and are null on floors without a
         * ranking. A null list or parcelable is written, and read back, as null.
         */
        private PSCRankingModel mRankingData;
        private ArrayList<PSCPriceModel.DataBean> mRankingPriceData;
        private List<String> mRankingImageUrls;

        public DataBean() {
        }

        /**
         * Reads the fields in writeToParcel's order. createTypedArrayList returns null for a list
         * written as null; otherwise it returns a new ArrayList built with each element's CREATOR.
         */
        protected DataBean(Parcel in) {
            modelFullCode = in.readString();
            bgUrl = in.readString();
            notShow = in.readByte() != 0;
            tag = in.createTypedArrayList(TagBean.CREATOR);
            // Child floors are rebuilt recursively through DataBean.CREATOR, one level per nested
            // nodes list. For example, a paged floor with three pages reads a list of three
            // DataBeans, each with its own tags.
            nodes = in.createTypedArrayList(DataBean.CREATOR);
            mRankingData = in.readParcelable(PSCRankingModel.class.getClassLoader());
            // createTypedArrayList yields an ArrayList, which matches the field's declared
            // ArrayList type.
            mRankingPriceData = in.createTypedArrayList(PSCPriceModel.DataBean.CREATOR);
            mRankingImageUrls = in.createStringArrayList();
        }

        public String getModelFullCode() {
            return modelFullCode;
        }

        public void setModelFullCode(String modelFullCode) {
            this.modelFullCode = modelFullCode;
        }

        public String getBgUrl() {
            return bgUrl;
        }

        public void setBgUrl(String bgUrl) {
            this.bgUrl = bgUrl;
        }

        public boolean getNotShow() {
            return notShow;
        }

        public List<TagBean> getTag() {
            return tag;
        }

        public List<DataBean> getNodes() {
            return nodes;
        }

        public PSCRankingModel getmRankingData() {
            return mRankingData;
        }

        public ArrayList<PSCPriceModel.DataBean> getmRankingPriceData() {
            return mRankingPriceData;
        }

        public List<String> getmRankingImageUrls() {
            return mRankingImageUrls;
        }

        /** 0 when both floors hold the same content, so that a screen keeps what it shows. */
        @Override
        public int compareTo(DataBean other) {
            // Gson serialises each floor's non-static fields, nested tags, nodes and ranking data
            // included, so a change in any field gives a non-zero result. The sign follows only
            // the string order of the two JSON texts, not any display order. Each call builds a
            // new Gson and serialises both whole trees.
            Gson gson = new Gson();
            return gson.toJson(this).compareTo(gson.toJson(other));
        }

        @Override
        public int describeContents() {
            // 0 means no file descriptors are in the Parcel.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes in the constructor's order: two strings, the flag as one byte (1 or 0), the
            // tag and node lists, the ranking parcelable, its price list and the image url list.
            // Inserting a field in only one of the two methods shifts every later read.
            dest.writeString(modelFullCode);
            dest.writeString(bgUrl);
            dest.writeByte((byte) (notShow ? 1 : 0));
            dest.writeTypedList(tag);
            dest.writeTypedList(nodes);
            // flags are passed on to the nested ranking model's own writeToParcel.
            dest.writeParcelable(mRankingData, flags);
            dest.writeTypedList(mRankingPriceData);
            dest.writeStringList(mRankingImageUrls);
        }

        /**
         * Used by Android, and by createTypedArrayList when rebuilding nodes. newArray returns an
         * array of nulls of the requested size.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                return new DataBean(in);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };

        /**
         * One item of a floor: fourteen strings of text and urls plus two ints, with a Parcelable
         * form.
         */
        public static class TagBean implements Parcelable {
            private String picUrl;
            private String picUrl1;
            private String linkUrl;
            private String elementName;
            private String elementDesc;
            private String vendorCode;
            private String partnumber;
            private String commdityName;
            /**
             * price, saleOut, picUrl1, commdityName and findSourceCode are the only fields with
             * setters. The rest keep what was parsed or parcelled.
             */
            private String price;
            private String trickPoint;
            private String saleOut;
            private String productSpecialFlag;
            private String findSourceCode;
            private String color;
            /**
             * sequence and modelFullId are ints, 0 when absent, and are parcelled with writeInt
             * and readInt after the fourteen strings.
             */
            private int sequence;
            private int modelFullId;

            public TagBean() {
            }

            /**
             * Reads fourteen strings and then two ints, the same order writeToParcel uses. A
             * reordering on either side would put one field's value into another.
             */
            protected TagBean(Parcel in) {
                picUrl = in.readString();
                picUrl1 = in.readString();
                linkUrl = in.readString();
                elementName = in.readString();
                elementDesc = in.readString();
                vendorCode = in.readString();
                partnumber = in.readString();
                commdityName = in.readString();
                price = in.readString();
                trickPoint = in.readString();
                saleOut = in.readString();
                productSpecialFlag = in.readString();
                findSourceCode = in.readString();
                color = in.readString();
                sequence = in.readInt();
                modelFullId = in.readInt();
            }

            public String getPicUrl() {
                return picUrl;
            }
            public String getPicUrl1() {
                return picUrl1;
            }
            public String getLinkUrl() {
                return linkUrl;
            }
            public String getElementName() {
                return elementName;
            }
            public String getElementDesc() {
                return elementDesc;
            }
            public String getVendorCode() {
                return vendorCode;
            }
            public String getPartnumber() {
                return partnumber;
            }
            public String getCommdityName() {
                return commdityName;
            }
            public String getPrice() {
                return price;
            }
            public String getTrickPoint() {
                return trickPoint;
            }
            public String getSaleOut() {
                return saleOut;
            }
            public String getProductSpecialFlag() {
                return productSpecialFlag;
            }
            public String getFindSourceCode() {
                return findSourceCode;
            }
            public String getColor() {
                return color;
            }
            public void setPicUrl1(String picUrl1) {
                this.picUrl1 = picUrl1;
            }

            public void setCommdityName(String commdityName) {
                this.commdityName = commdityName;
            }

            public void setSaleOut(String saleOut) {
                this.saleOut = saleOut;
            }

            public void setFindSourceCode(String findSourceCode) {
                this.findSourceCode = findSourceCode;
            }

            public void setPrice(String price) {
                this.price = price;
            }
            public int getSequence() {
                return sequence;
            }
            public int getModelFullId() {
                return modelFullId;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // The layout must match the constructor. For example, a TagBean with sequence 2
                // writes its fourteen strings, then the int 2, then modelFullId.
                dest.writeString(picUrl);
                dest.writeString(picUrl1);
                dest.writeString(linkUrl);
                dest.writeString(elementName);
                dest.writeString(elementDesc);
                dest.writeString(vendorCode);
                dest.writeString(partnumber);
                dest.writeString(commdityName);
                dest.writeString(price);
                dest.writeString(trickPoint);
                dest.writeString(saleOut);
                dest.writeString(productSpecialFlag);
                dest.writeString(findSourceCode);
                dest.writeString(color);
                dest.writeInt(sequence);
                dest.writeInt(modelFullId);
            }

            /**
             * Used by createTypedArrayList when a DataBean rebuilds its tag list from a Parcel.
             */
            public static final Creator<TagBean> CREATOR = new Creator<TagBean>() {
                @Override
                public TagBean createFromParcel(Parcel in) {
                    return new TagBean(in);
                }

                @Override
                public TagBean[] newArray(int size) {
                    return new TagBean[size];
                }
            };
        }
    }
}
