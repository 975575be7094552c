/*
 * Response payload listing filter labels, each a group of selectable attributes. The list sits in
 * data; each LabelResultVo carries a name, a type, a single or multi-select flag, its attributes
 * and whether it is expanded, and each LabelAttrResultVo carries a name, a code and a selected
 * flag. Both nested types are Parcelable, so these UI state flags travel with them when they are
 * passed through a Parcel.
 */
package com.mivaro.mobile.psc.commodity.list.model;

import com.mivaro.mobile.psc.common.bean.BaseRespBean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class LabelListResp extends BaseRespBean {

    /**
     * getData returns this list itself, not a copy, so callers that modify it change this
     * response.
     */
    private ArrayList<LabelResultVo> data;

    public ArrayList<LabelResultVo> getData() {
        return data;
    }

    public void setData(ArrayList<LabelResultVo> data) {
        this.data = data;
    }

    public static class LabelResultVo implements Parcelable {
        /**
         * Expanded or collapsed state; unlike the other fields it is protected, and in the parcel
         * it is written last, not first.
         */
        protected boolean isOpen;
        private String labelName;
        private String type;
        /**
         * isMultiSel  1：表示多选。    0：表示单选
         */
        private String isMultiSel;
        private List<LabelAttrResultVo> attrList;

        /**
         * Reads the fields in exactly the order writeToParcel writes them: three strings, the
         * typed attribute list, then the open byte; changing one side without the other misreads
         * every field after the change.
         */
        protected LabelResultVo(Parcel in) {
            labelName = in.readString();
            type = in.readString();
            isMultiSel = in.readString();
            // Rebuilds each element with LabelAttrResultVo.CREATOR, pairing with writeTypedList in
            // writeToParcel.
            attrList = in.createTypedArrayList(LabelAttrResultVo.CREATOR);
            // Any nonzero byte reads as open; writeToParcel only writes 1 or 0.
            isOpen = in.readByte() != 0;
        }

        /**
         * Lets Android rebuild LabelResultVo instances and arrays from a Parcel.
         */
        public static final Creator<LabelResultVo> CREATOR = new Creator<LabelResultVo>() {
            @Override
            public LabelResultVo createFromParcel(Parcel in) {
                return new LabelResultVo(in);
            }

            @Override
            public LabelResultVo[] newArray(int size) {
                return new LabelResultVo[size];
            }
        };

        public boolean isOpen() {
            return isOpen;
        }

        public void setOpen(boolean open) {
            isOpen = open;
        }

        public String getLabelName() {
            return labelName;
        }

        public void setLabelName(String labelName) {
            this.labelName = labelName;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getIsMultiSel() {
            return isMultiSel;
        }

        public void setIsMultiSel(String isMultiSel) {
            this.isMultiSel = isMultiSel;
        }

        public List<LabelAttrResultVo> getAttrList() {
            return attrList;
        }

        public void setAttrList(List<LabelAttrResultVo> attrList) {
            this.attrList = attrList;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(labelName);
            dest.writeString(type);
            dest.writeString(isMultiSel);
            dest.writeTypedList(attrList);
            dest.writeByte((byte) (isOpen ? 1 : 0));
        }

        /**
         * One selectable option within a label; equals and hashCode use the code alone, so the
         * name and the selected state are ignored when comparing.
         */
        public static class LabelAttrResultVo implements Parcelable {
            private boolean isSeleted = false;//默认false，没选中
            private String labelAttrName;
            private String labelAttrCode;

            /**
             * Mirrors writeToParcel: name, then code, then the selected byte, where any nonzero
             * value reads as selected.
             */
            protected LabelAttrResultVo(Parcel in) {
                labelAttrName = in.readString();
                labelAttrCode = in.readString();
                isSeleted = in.readByte() != 0;
            }

            @Override
            public boolean equals(Object obj) {
                if (this == obj) return true;
                // Requires the exact same runtime class, so a subclass instance never equals a
                // LabelAttrResultVo.
                if (obj == null || getClass() != obj.getClass()) return false;
                // A null code makes an option equal only to itself; otherwise two options match
                // when their codes match, so code "A1" with two different names still counts as
                // equal.
                return labelAttrCode != null && labelAttrCode.equals(((LabelAttrResultVo) obj).labelAttrCode);
            }

            @Override
            public int hashCode() {
                return labelAttrCode.hashCode();
            }

            public static final Creator<LabelAttrResultVo> CREATOR = new Creator<LabelAttrResultVo>() {
                @Override
                public LabelAttrResultVo createFromParcel(Parcel in) {
                    return new LabelAttrResultVo(in);
                }

                @Override
                public LabelAttrResultVo[] newArray(int size) {
                    return new LabelAttrResultVo[size];
                }
            };

            public boolean isSeleted() {
                return isSeleted;
            }

            public void setSeleted(boolean seleted) {
                isSeleted = seleted;
            }

            public String getLabelAttrName() {
                return labelAttrName;
            }

            public void setLabelAttrName(String labelAttrName) {
                this.labelAttrName = labelAttrName;
            }

            public String getLabelAttrCode() {
                return labelAttrCode;
            }

            public void setLabelAttrCode(String labelAttrCode) {
                this.labelAttrCode = labelAttrCode;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // The order must stay name, code, selected to match the Parcel constructor.
                dest.writeString(labelAttrName);
                dest.writeString(labelAttrCode);
                dest.writeByte((byte) (isSeleted ? 1 : 0));
            }
        }
    }
}
