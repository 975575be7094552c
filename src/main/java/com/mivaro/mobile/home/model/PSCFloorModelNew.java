/*
 * Models the floor answer as a list of floors, where each floor is a tree: it holds its points and
 * may hold sub-floors of the same type, to any depth. Floors travel between pages as parcels,
 * written and read field by field in a fixed order. compareTo walks two trees to decide whether a
 * page must rebuild. Fields filled by later requests sit beside the answer's own fields on the
 * same object, so one floor carries both what the answer gave and what was added afterwards.
 */
package com.mivaro.mobile.home.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The floors of a home or mall page, as the floor request answers them (code "1" is success). Each floor
 * (DataBean) names its kind by modelFullCode and holds its points (tag); a tab floor holds its pages as nodes.
 * The ranking, price and product data that some floors show are set on the floor after their own requests.
 */
public class PSCFloorModelNew {
    private String code;
    /**
     * The floors in page order. This is null until set, so callers check it before iterating.
     */
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * A floor goes to the page that shows it (a tab's goods page) as a parcel: its code, background, points,
     * sub-floors, ranking and ranking pictures; prices and product rows come from the page's own requests.
     */
    public static class DataBean implements Parcelable {
        private String modelFullCode;
        private List<TagBean> tag;
        private List<DataBean> nodes;
        private String bgUrl;
        /**
         * This value is carried through the parcel, but compareTo ignores it, so hiding a floor on
         * its own does not count as a change.
         */
        private boolean notShow;
        private PSCRankingModel mRankingData;
        /**
         * This field and the two product rows below are not written to the parcel, so on a floor
         * rebuilt from a parcel all three are null until they are set again.
         */
        private ArrayList<PSCPriceModel.DataBean> mRankingPriceData;
        private List<String> mRankingImageUrls;
        private PSCHomeProductModel2.DataBean dataBeanHeng;
        private PSCHomeProductModel2.DataBean dataBeanShu;

        public DataBean() {
        }

        /**
         * Reads fields in exactly the order writeToParcel writes them. A new field must go in the
         * same place in both methods, or every later read takes the wrong bytes.
         */
        protected DataBean(Parcel in) {
            modelFullCode = in.readString();
            tag = in.createTypedArrayList(TagBean.CREATOR);
            // Sub-floors are read with this same CREATOR, so a nested tree comes back at its full
            // depth.
            nodes = in.createTypedArrayList(DataBean.CREATOR);
            bgUrl = in.readString();
            notShow = in.readByte() != 0;
            // The ranking model's own class loader is passed so that the parcel can find and
            // rebuild that class.
            mRankingData = in.readParcelable(PSCRankingModel.class.getClassLoader());
            mRankingImageUrls = in.createStringArrayList();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(modelFullCode);
            dest.writeTypedList(tag);
            dest.writeTypedList(nodes);
            dest.writeString(bgUrl);
            dest.writeByte((byte) (notShow ? 1 : 0));
            // writeParcelable also handles null, so a floor with no ranking comes back with
            // mRankingData null.
            dest.writeParcelable(mRankingData, flags);
            dest.writeStringList(mRankingImageUrls);
        }

        @Override
        public int describeContents() {
            // 0, because none of a floor's fields is a file descriptor.
            return 0;
        }

        /**
         * Android finds this public static field by its name when it rebuilds a floor, including
         * each floor inside a nested nodes list.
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

        public String getModelFullCode() {
            return modelFullCode;
        }

        public void setModelFullCode(String modelFullCode) {
            this.modelFullCode = modelFullCode;
        }

        public List<TagBean> getTag() {
            return tag;
        }

        public void setTag(List<TagBean> tag) {
            this.tag = tag;
        }

        public List<DataBean> getNodes() {
            return nodes;
        }

        public void setNodes(List<DataBean> nodes) {
            this.nodes = nodes;
        }

        public String getBgUrl() {
            return bgUrl;
        }

        public void setBgUrl(String bgUrl) {
            this.bgUrl = bgUrl;
        }

        /**
         * Returns false unless setNotShow(true) was called or a parcel carried true.
         */
        public boolean getNotShow() {
            return notShow;
        }

        public void setNotShow(boolean notShow) {
            this.notShow = notShow;
        }

        public PSCRankingModel getmRankingData() {
            return mRankingData;
        }

        public void setmRankingData(PSCRankingModel mRankingData) {
            this.mRankingData = mRankingData;
        }

        public ArrayList<PSCPriceModel.DataBean> getmRankingPriceData() {
            return mRankingPriceData;
        }

        public void setmRankingPriceData(ArrayList<PSCPriceModel.DataBean> mRankingPriceData) {
            this.mRankingPriceData = mRankingPriceData;
        }

        public List<String> getmRankingImageUrls() {
            return mRankingImageUrls;
        }

        public void setmRankingImageUrls(List<String> mRankingImageUrls) {
            this.mRankingImageUrls = mRankingImageUrls;
        }

        public PSCHomeProductModel2.DataBean getDataBeanHeng() {
            return dataBeanHeng;
        }

        public void setDataBeanHeng(PSCHomeProductModel2.DataBean dataBeanHeng) {
            this.dataBeanHeng = dataBeanHeng;
        }

        public PSCHomeProductModel2.DataBean getDataBeanShu() {
            return dataBeanShu;
        }

        public void setDataBeanShu(PSCHomeProductModel2.DataBean dataBeanShu) {
            this.dataBeanShu = dataBeanShu;
        }

        /**
         * 0 when the other floor shows the same points (each tag's text, link, pictures, goods and place, in the same
         * order) under the same sub-floors, else 1: a tab floor rebuilds its pages only for a floor that differs.
         */
        public int compareTo(DataBean other) {
            // A different kind or differing points ends the check at once with 1. A null other
            // always counts as different.
            if (other == null || !TextUtils.equals(modelFullCode, other.modelFullCode)
                    || !sameTags(tag, other.tag)) {
                return 1;
            }
            // A null nodes list counts as empty, so a floor with null nodes and one with an empty
            // list are equal here.
            int size = nodes == null ? 0 : nodes.size();
            if (size != (other.nodes == null ? 0 : other.nodes.size())) {
                return 1;
            }
            for (int i = 0; i < size; i++) {
                // A null sub-floor matches only a null one, and a non-null one is compared by
                // calling compareTo on it, so the check covers the whole tree. For example, if two
                // floors share a code and points but their second sub-floors differ only in one
                // tag's sequence (3 against 4), the result is 1.
                if (nodes.get(i) == null ? other.nodes.get(i) != null : nodes.get(i).compareTo(other.nodes.get(i)) != 0) {
                    return 1;
                }
            }
            return 0;
        }

        /**
         * Points are compared pairwise by index, so [A, B] against [B, A] counts as different.
         * elementDesc, vendorCode, color, price, saleOut, commdityName and the other unchecked
         * fields are ignored, so a change in price or sales alone leaves two floors equal.
         */
        private static boolean sameTags(List<TagBean> tags, List<TagBean> others) {
            // As with nodes, a null tag list and an empty one both count as size zero.
            int size = tags == null ? 0 : tags.size();
            if (size != (others == null ? 0 : others.size())) {
                return false;
            }
            for (int i = 0; i < size; i++) {
                TagBean a = tags.get(i);
                TagBean b = others.get(i);
                // A null point equals only another null point. When one side is null, a != b holds
                // unless both are null.
                if (a == null || b == null) {
                    if (a != b) {
                        return false;
                    }
                } else if (!TextUtils.equals(a.elementName, b.elementName) || !TextUtils.equals(a.linkUrl, b.linkUrl)
                        || !TextUtils.equals(a.picUrl, b.picUrl) || !TextUtils.equals(a.picUrl1, b.picUrl1)
                        || !TextUtils.equals(a.partnumber, b.partnumber) || a.modelFullId != b.modelFullId
                        || a.sequence != b.sequence) {
                    return false;
                }
            }
            return true;
        }

        /**
         * One point of a floor: its text, picture and link, its place (modelFullId, sequence), the goods it shows
         * and, once the price request has answered, their price, sales and name.
         */
        public static class TagBean implements Parcelable {
            private String elementName;
            private String elementDesc;
            private String linkUrl;
            private String picUrl;
            private String picUrl1;
            /**
             * Both ints are 0 until set, and they are compared in sameTags like the text fields.
             */
            private int modelFullId;
            private int sequence;
            private String partnumber;
            private String vendorCode;
            private String productSpecialFlag;
            private String trickPoint;
            private String color;
            private String price;
            private String saleOut;
            private String commdityName;
            private String findSourceCode;

            public TagBean() {
            }

            /**
             * Reads the sixteen fields in the order writeToParcel writes them, with the two ints
             * sitting between picUrl1 and partnumber in both.
             */
            protected TagBean(Parcel in) {
                elementName = in.readString();
                elementDesc = in.readString();
                linkUrl = in.readString();
                picUrl = in.readString();
                picUrl1 = in.readString();
                modelFullId = in.readInt();
                sequence = in.readInt();
                partnumber = in.readString();
                vendorCode = in.readString();
                productSpecialFlag = in.readString();
                trickPoint = in.readString();
                color = in.readString();
                price = in.readString();
                saleOut = in.readString();
                commdityName = in.readString();
                findSourceCode = in.readString();
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(elementName);
                dest.writeString(elementDesc);
                dest.writeString(linkUrl);
                dest.writeString(picUrl);
                dest.writeString(picUrl1);
                dest.writeInt(modelFullId);
                dest.writeInt(sequence);
                dest.writeString(partnumber);
                dest.writeString(vendorCode);
                dest.writeString(productSpecialFlag);
                dest.writeString(trickPoint);
                dest.writeString(color);
                dest.writeString(price);
                dest.writeString(saleOut);
                dest.writeString(commdityName);
                dest.writeString(findSourceCode);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * DataBean's parcel constructor uses this to rebuild its tag list.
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

            public String getElementName() {
                return elementName;
            }

            public void setElementName(String elementName) {
                this.elementName = elementName;
            }

            public String getElementDesc() {
                return elementDesc;
            }

            public void setElementDesc(String elementDesc) {
                this.elementDesc = elementDesc;
            }

            public String getLinkUrl() {
                return linkUrl;
            }

            public void setLinkUrl(String linkUrl) {
                this.linkUrl = linkUrl;
            }

            public String getPicUrl() {
                return picUrl;
            }

            public void setPicUrl(String picUrl) {
                this.picUrl = picUrl;
            }

            public String getPicUrl1() {
                return picUrl1;
            }

            public void setPicUrl1(String picUrl1) {
                this.picUrl1 = picUrl1;
            }

            public int getModelFullId() {
                return modelFullId;
            }

            public void setModelFullId(int modelFullId) {
                this.modelFullId = modelFullId;
            }

            public int getSequence() {
                return sequence;
            }

            public void setSequence(int sequence) {
                this.sequence = sequence;
            }

            public String getPartnumber() {
                return partnumber;
            }

            public void setPartnumber(String partnumber) {
                this.partnumber = partnumber;
            }

            public String getVendorCode() {
                return vendorCode;
            }

            public void setVendorCode(String vendorCode) {
                this.vendorCode = vendorCode;
            }

            public String getProductSpecialFlag() {
                return productSpecialFlag;
            }

            public void setProductSpecialFlag(String productSpecialFlag) {
                this.productSpecialFlag = productSpecialFlag;
            }

            public String getTrickPoint() {
                return trickPoint;
            }

            public void setTrickPoint(String trickPoint) {
                this.trickPoint = trickPoint;
            }

            public String getColor() {
                return color;
            }

            public void setColor(String color) {
                this.color = color;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getSaleOut() {
                return saleOut;
            }

            public void setSaleOut(String saleOut) {
                this.saleOut = saleOut;
            }

            public String getCommdityName() {
                return commdityName;
            }

            public void setCommdityName(String commdityName) {
                this.commdityName = commdityName;
            }

            public String getFindSourceCode() {
                return findSourceCode;
            }

            public void setFindSourceCode(String findSourceCode) {
                this.findSourceCode = findSourceCode;
            }
        }
    }
}
