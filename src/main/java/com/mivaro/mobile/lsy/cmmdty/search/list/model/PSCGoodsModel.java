/*
 * Models one page of goods search results as it is parsed from a JSON response: a DataBean with
 * total counts, wrapping a DataListBean that carries the query text, the corrected and rewritten
 * words, the brand and filter-field lists, and the product rows. Gson maps fields by their names,
 * except for two tag lists that are renamed through @SerializedName. After a ProductListBean is
 * filled, convert() has to run before its TagVo lists and protoInventory reflect the raw tags and
 * sample counts. The brand, field and attribute classes implement Parcelable, so their isSeleted
 * flags and values can be written to and read from an Android Parcel. Methods that go through
 * PatchProxy return the proxy's result when it reports isSupported, and run their own body
 * otherwise.
 */
package com.mivaro.mobile.lsy.cmmdty.search.list.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.lsy.base.bean.BaseRespBean;
import com.mivaro.mobile.lsy.base.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Root of the parsed response. Everything beyond what BaseRespBean holds sits under data, and Gson
 * leaves data null when the payload has no data object.
 */
public class PSCGoodsModel extends BaseRespBean {
    /**
     * Static hook handed to PatchProxy.proxy by this class's routed methods. Each nested class
     * declares its own, so a hook belongs to one class and is shared by all of that class's
     * instances.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private DataBean data;

    public DataBean getData() {
        return this.data;
    }

    public void setData(DataBean dataBean) {
        this.data = dataBean;
    }

    /**
     * Raw tag entry exactly as the server sends it. Every field is a String, including displaySort
     * and displayStyle, which TagVo holds as ints. The converters in ProductListBean read only
     * tagContent and displayStyle from it.
     */
    private static class GoodsTagResultVO {
        public static ChangeQuickRedirect changeQuickRedirect;
        private String displaySort;
        /**
         * Kept as text. Only convertExplosiveTags2List reads it, and it parses the value into
         * TagVo's int style.
         */
        private String displayStyle;
        private String tagCode;
        private String tagContent;
        private String tagName;
        private String tagType;

        public String getTagCode() {
            return this.tagCode;
        }

        public void setTagCode(String tagCode) {
            this.tagCode = tagCode;
        }

        public String getTagType() {
            return this.tagType;
        }

        public void setTagType(String tagType) {
            this.tagType = tagType;
        }

        public String getTagName() {
            return this.tagName;
        }

        public void setTagName(String tagName) {
            this.tagName = tagName;
        }

        public String getTagContent() {
            return this.tagContent;
        }

        public void setTagContent(String tagContent) {
            this.tagContent = tagContent;
        }

        public String getDisplayStyle() {
            return this.displayStyle;
        }

        public void setDisplayStyle(String displayStyle) {
            this.displayStyle = displayStyle;
        }

        public String getDisplaySort() {
            return this.displaySort;
        }

        public void setDisplaySort(String displaySort) {
            this.displaySort = displaySort;
        }
    }

    /**
     * Tag in display form. It is either filled directly by Gson from the cmmdtyTagList,
     * activityTagList or explosiveTagList keys, or built by the ProductListBean converters from
     * raw GoodsTagResultVO entries.
     */
    public static class TagVo {
        public static ChangeQuickRedirect changeQuickRedirect;
        private int displaySort;
        private String tagCode;
        private String tagContent;
        private int displayStyle;
        private String tagType;

        public String getTagType() {
            return this.tagType;
        }

        public void setTagType(String tagType) {
            this.tagType = tagType;
        }

        public String getTagCode() {
            return this.tagCode;
        }

        public void setTagCode(String tagCode) {
            this.tagCode = tagCode;
        }

        public int getDisplaySort() {
            return this.displaySort;
        }

        public void setDisplaySort(int displaySort) {
            this.displaySort = displaySort;
        }

        /**
         * Sets only content and style, the two values the converters supply. On objects built this
         * way, tagCode and tagType stay null and displaySort stays 0.
         */
        public TagVo(String tagContent, int displayStyle) {
            this.tagContent = tagContent;
            this.displayStyle = displayStyle;
        }

        public String getTagContent() {
            return this.tagContent;
        }

        public void setTagContent(String tagContent) {
            this.tagContent = tagContent;
        }

        public int getDisplayStyle() {
            return this.displayStyle;
        }

        public void setDisplayStyle(int displayStyle) {
            this.displayStyle = displayStyle;
        }

    }

    /**
     * Attribute name/value pair. The fields keep the serialized names attrName and attrValue,
     * while the accessors expose them as key and value, so renaming a field changes the JSON
     * mapping but not the callers.
     */
    public static class KernelVo {
        public static ChangeQuickRedirect changeQuickRedirect;
        private String attrName;
        private String attrValue;

        public String getKey() {
            return this.attrName;
        }

        public void setKey(String attrName) {
            this.attrName = attrName;
        }

        public String getValue() {
            return this.attrValue;
        }

        public void setValue(String attrValue) {
            this.attrValue = attrValue;
        }
    }

    /**
     * Activity entry with a name and a numeric type. Nothing in this class interprets actType.
     */
    public static class ActivityVo {
        public static ChangeQuickRedirect changeQuickRedirect;
        private String actName;
        private int actType;

        public int getActType() {
            return this.actType;
        }

        public void setActType(int actType) {
            this.actType = actType;
        }

        public String getActName() {
            return this.actName;
        }

        public void setActName(String actName) {
            this.actName = actName;
        }
    }

    /**
     * Result wrapper that holds the paging totals beside the list payload. Both counts are taken
     * as the server sends them, and nothing here derives one from the other or from the product
     * list size.
     */
    public static class DataBean {
        public static ChangeQuickRedirect changeQuickRedirect;
        private DataListBean dataList;
        private int totalCount;
        private int totalPageCount;

        public int getTotalCount() {
            return this.totalCount;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        public int getTotalPageCount() {
            return this.totalPageCount;
        }

        public void setTotalPageCount(int totalPageCount) {
            this.totalPageCount = totalPageCount;
        }

        public DataListBean getDataList() {
            return this.dataList;
        }

        public void setDataList(DataListBean dataListBean) {
            this.dataList = dataListBean;
        }

        /**
         * One filter field: its name, its code, a multi-select flag held as a String, and the
         * selectable values under that field. It round-trips through a Parcel with its attribute
         * list.
         */
        public static class FiledResultVo implements Parcelable {
            public static ChangeQuickRedirect changeQuickRedirect;
            /**
             * Android looks up a static field named CREATOR to rebuild Parcelable objects.
             * createFromParcel delegates to the Parcel constructor unless the proxy supplies the
             * object.
             */
            public static final Creator<FiledResultVo> CREATOR = new Creator<FiledResultVo>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public FiledResultVo createFromParcel(Parcel parcel) {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{parcel}, this, changeQuickRedirect, false, 13795, new Class[]{Parcel.class}, FiledResultVo.class);
                    return proxy.isSupported ? (FiledResultVo) proxy.result : new FiledResultVo(parcel);
                }

                // Returns an array of the requested size with every slot null. Parcel code fills
                // the slots.
                public FiledResultVo[] newArray(int size) {
                    return new FiledResultVo[size];
                }
            };
            private List<AttrResultVo> attrList;
            private String fieldCode;
            private String fieldName;
            /**
             * The flag stays a String. No code in this class compares it to a value.
             */
            private String isMultiSel;

            public String getFieldName() {
                return this.fieldName;
            }

            public void setFieldName(String fieldName) {
                this.fieldName = fieldName;
            }

            public String getFieldCode() {
                return this.fieldCode;
            }

            public void setFieldCode(String fieldCode) {
                this.fieldCode = fieldCode;
            }

            public String getIsMultiSel() {
                return this.isMultiSel;
            }

            public void setIsMultiSel(String isMultiSel) {
                this.isMultiSel = isMultiSel;
            }

            public List<AttrResultVo> getAttrList() {
                return this.attrList;
            }

            public void setAttrList(List<AttrResultVo> attrList) {
                this.attrList = attrList;
            }

            /**
             * Returns 0 because none of the written values are file descriptors.
             */
            public int describeContents() {
                return 0;
            }

            /**
             * The write order fieldName, fieldCode, isMultiSel, attrList must match the read order
             * in the Parcel constructor. The strings are read by position, so swapping two writes
             * would silently swap the values on the other side.
             */
            public void writeToParcel(Parcel parcel, int flags) {
                if (!PatchProxy.proxy(new Object[]{parcel, new Integer(flags)}, this, changeQuickRedirect, false, 13794, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
                    parcel.writeString(this.fieldName);
                    parcel.writeString(this.fieldCode);
                    parcel.writeString(this.isMultiSel);
                    // Writes the list size and then each element through
                    // AttrResultVo.writeToParcel. A null list is written as -1 and reads back as
                    // null rather than as an empty list.
                    parcel.writeTypedList(this.attrList);
                }
            }

            /**
             * Declaring the Parcel constructor removes Java's implicit no-argument constructor.
             * This explicit one keeps a way to create an empty instance.
             */
            public FiledResultVo() {
            }

            public FiledResultVo(Parcel parcel) {
                this.fieldName = parcel.readString();
                this.fieldCode = parcel.readString();
                this.isMultiSel = parcel.readString();
                // Rebuilds each element with AttrResultVo.CREATOR, so this part of the stream
                // follows AttrResultVo's own write and read order.
                this.attrList = parcel.createTypedArrayList(AttrResultVo.CREATOR);
            }

            /**
             * One selectable value under a filter field. Its isSeleted flag holds the selection
             * state and is carried through the Parcel together with the name and code.
             */
            public static class AttrResultVo implements Parcelable {
                public static ChangeQuickRedirect changeQuickRedirect;
                public static final Creator<AttrResultVo> CREATOR = new Creator<AttrResultVo>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    public AttrResultVo createFromParcel(Parcel parcel) {
                        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{parcel}, this, changeQuickRedirect, false, 13797, new Class[]{Parcel.class}, AttrResultVo.class);
                        return proxy.isSupported ? (AttrResultVo) proxy.result : new AttrResultVo(parcel);
                    }

                    public AttrResultVo[] newArray(int size) {
                        return new AttrResultVo[size];
                    }
                };
                private String attrCode;
                private String attrName;
                /**
                 * Starts false on objects built with a constructor, so a value counts as
                 * unselected until setSeleted(true) is called or a parcel says otherwise.
                 */
                private boolean isSeleted = false;

                /**
                 * Reads attrName, then attrCode, then one byte. Any non-zero byte becomes true, so
                 * the 1 written by writeToParcel restores the selection.
                 */
                public AttrResultVo(Parcel parcel) {
                    this.attrName = parcel.readString();
                    this.attrCode = parcel.readString();
                    this.isSeleted = parcel.readByte() != 0;
                }

                /**
                 * Writes name before code. BrandListBean writes code before name, and each class
                 * only has to agree with its own constructor. The flag is stored as byte 1 or 0
                 * because the flag is written as a single byte.
                 */
                public void writeToParcel(Parcel parcel, int flags) {
                    if (!PatchProxy.proxy(new Object[]{parcel, new Integer(flags)}, this, changeQuickRedirect, false, 13796, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
                        parcel.writeString(this.attrName);
                        parcel.writeString(this.attrCode);
                        parcel.writeByte(this.isSeleted ? (byte) 1 : 0);
                    }
                }

                public int describeContents() {
                    return 0;
                }

                public boolean isSeleted() {
                    return this.isSeleted;
                }

                public void setSeleted(boolean isSeleted) {
                    this.isSeleted = isSeleted;
                }

                public String getAttrName() {
                    return this.attrName;
                }

                public void setAttrName(String attrName) {
                    this.attrName = attrName;
                }

                public String getAttrCode() {
                    return this.attrCode;
                }

                public void setAttrCode(String attrCode) {
                    this.attrCode = attrCode;
                }
            }
        }

        /**
         * One page of search results together with the query context: the searched text, the
         * corrected and rewritten words, the version string, the brand and filter-field options,
         * and the products. Each list stays null when its JSON key is missing.
         */
        public static class DataListBean {
            public static ChangeQuickRedirect changeQuickRedirect;
            private List<BrandListBean> brandList;
            /**
             * Held as received. Nothing in this class derives it from searchText or from
             * reWritedWord.
             */
            private String correctedWord;
            /**
             * Filter fields for this result page. Each FiledResultVo carries its own attribute
             * values and their selection flags.
             */
            private List<FiledResultVo> fieldList;
            private List<ProductListBean> productList;
            private String reWritedWord;
            private String searchText;
            private String versionNo;

            public String getVersionNo() {
                return this.versionNo;
            }

            public void setVersionNo(String versionNo) {
                this.versionNo = versionNo;
            }

            public String getCorrectedWord() {
                return this.correctedWord;
            }

            public void setCorrectedWord(String correctedWord) {
                this.correctedWord = correctedWord;
            }

            public String getReWritedWord() {
                return this.reWritedWord;
            }

            public void setReWritedWord(String reWritedWord) {
                this.reWritedWord = reWritedWord;
            }

            public List<FiledResultVo> getFieldList() {
                return this.fieldList;
            }

            public void setFieldList(List<FiledResultVo> fieldList) {
                this.fieldList = fieldList;
            }

            public String getSearchText() {
                return this.searchText;
            }

            public void setSearchText(String searchText) {
                this.searchText = searchText;
            }

            public List<ProductListBean> getProductList() {
                return this.productList;
            }

            public void setProductList(List<ProductListBean> productList) {
                this.productList = productList;
            }

            public List<BrandListBean> getBrandList() {
                return this.brandList;
            }

            public void setBrandList(List<BrandListBean> brandList) {
                this.brandList = brandList;
            }

            /**
             * Brand filter option with a code, a name and a selection flag. It round-trips through
             * a Parcel.
             */
            public static class BrandListBean implements Parcelable {
                public static ChangeQuickRedirect changeQuickRedirect;
                public static final Creator<BrandListBean> CREATOR = new Creator<BrandListBean>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    public BrandListBean createFromParcel(Parcel parcel) {
                        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{parcel}, this, changeQuickRedirect, false, 13786, new Class[]{Parcel.class}, BrandListBean.class);
                        return proxy.isSupported ? (BrandListBean) proxy.result : new BrandListBean(parcel);
                    }

                    public BrandListBean[] newArray(int size) {
                        return new BrandListBean[size];
                    }
                };
                private String brandCode;
                private String brandName;
                private boolean isSeleted = false;

                /**
                 * Explicit no-argument constructor, needed because the Parcel constructor removes
                 * the implicit one.
                 */
                public BrandListBean() {
                }

                /**
                 * Reads brandCode, brandName, then the flag byte. This order must stay in step
                 * with writeToParcel below.
                 */
                public BrandListBean(Parcel parcel) {
                    this.brandCode = parcel.readString();
                    this.brandName = parcel.readString();
                    // Any non-zero byte counts as selected, and writeToParcel writes 1 for true.
                    this.isSeleted = parcel.readByte() != (byte) 0;
                }

                public boolean isSeleted() {
                    return this.isSeleted;
                }

                public void setSeleted(boolean isSeleted) {
                    this.isSeleted = isSeleted;
                }

                public String getBrandCode() {
                    return this.brandCode;
                }

                public void setBrandCode(String brandCode) {
                    this.brandCode = brandCode;
                }

                public String getBrandName() {
                    return this.brandName;
                }

                public void setBrandName(String brandName) {
                    this.brandName = brandName;
                }

                public int describeContents() {
                    return 0;
                }

                /**
                 * Writes code, name, then the flag as 1 or 0, matching the read order of the
                 * Parcel constructor.
                 */
                public void writeToParcel(Parcel parcel, int flags) {
                    if (!PatchProxy.proxy(new Object[]{parcel, new Integer(flags)}, this, changeQuickRedirect, false, 13785, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
                        parcel.writeString(this.brandCode);
                        parcel.writeString(this.brandName);
                        parcel.writeByte(this.isSeleted ? (byte) 1 : 0);
                    }
                }
            }

            /**
             * One product row. Gson fills the raw tag lists (cmmdtyTags, activityTags,
             * explosiveTags) and may also fill the display TagVo lists directly. convert() then
             * appends converted raw tags to the display lists and derives protoInventory.
             */
            public static class ProductListBean {
                public static ChangeQuickRedirect changeQuickRedirect;
                /**
                 * Filled from the JSON key activityTagList rather than the field name.
                 * convertActivityTags2List appends to this list.
                 */
                @SerializedName("activityTagList")
                private List<TagVo> actTagList;
                private List<ActivityVo> activityList;
                /**
                 * Raw activity tags. Only tagContent is carried over into actTagList.
                 */
                private List<GoodsTagResultVO> activityTags;
                private String brandId;
                private String brandName;
                private String categoryCode;
                private List<String> categoryId;
                private List<String> categoryName;
                private List<String> characteristicList;
                private String childCustNos;
                private String cmmdtyCode;
                private String cmmdtyName;
                private List<GoodsTagResultVO> cmmdtyTags;
                private String cmmdtyTitle;
                private String cmmdtyType;
                private String combinationFlag;
                /**
                 * Selects which count convertSampleInfo copies into protoInventory. Only the value
                 * 1 picks cyNum.
                 */
                private int cyFlag;
                private int cyNum;
                private String discountRate;
                private String distributorCode;
                private String distributorName;
                private List<TagVo> explosiveTagList;
                private List<GoodsTagResultVO> explosiveTags;
                private String grossProfit;
                /**
                 * Filled from the JSON key cmmdtyTagList. convertCmmdtyTags2List appends the
                 * converted cmmdtyTags after whatever Gson put here.
                 */
                @SerializedName("cmmdtyTagList")
                private List<TagVo> goodsTagList;
                private String id;
                private List<String> imageUrlList;
                private String inventory;
                /**
                 * Reachable through two accessor pairs, getKernelParam and getCmmdtyCoreParams,
                 * that both read and write this one field.
                 */
                private List<KernelVo> kernelParam;
                private String onlineSaleFlag;
                private String packagePartNumber;
                private String params;
                private List<String> parentCategoryId;
                private List<String> parentCategoryName;
                private String partNumber;
                private String poolType;
                private String praiseCount;
                private String praiseRate;
                private String price;
                private String priceType;
                /**
                 * May be overwritten by convertSampleInfo when the selected count is positive.
                 * Otherwise it keeps the value that was deserialized or set.
                 */
                private int protoInventory;
                private String prototypeFlag;
                private String referencePrice;
                private String reservedGoods;
                private String saleCount;
                private String showPrice;
                private String showVoucherAmount;
                /**
                 * Declared as an ArrayList rather than a List, so setStanList accepts only an
                 * ArrayList.
                 */
                private ArrayList<PSCGoodStandard.DataBean.ItemClusterVOBean.ItemClusterDisplayBean> stanList;
                private String stockStatus;
                private String stockStatusMsg;
                private String subItemFlag;
                private String suggestHighPrice;
                private String suggestLowPrice;
                private String supplierCode;
                private String supplierName;
                /**
                 * The count that convertSampleInfo uses when cyFlag is not 1.
                 */
                private int normalNum;

                public String getCmmdtyCode() {
                    return this.cmmdtyCode;
                }

                public void setCmmdtyCode(String cmmdtyCode) {
                    this.cmmdtyCode = cmmdtyCode;
                }

                /**
                 * Turns each raw cmmdtyTag into TagVo(tagContent, 0) and appends it to
                 * goodsTagList. For example, raw tags with contents "A" and "B" add two style-0
                 * entries after any entries already in the list. Entries that
                 * CollectionUtils.isNull rejects, or whose tagContent CollectionUtils.isEmpty
                 * reports as empty, are skipped.
                 */
                public void convertCmmdtyTags2List() {
                    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13787, new Class[0], Void.TYPE).isSupported) {
                        // When there are no raw tags, the method does nothing and goodsTagList
                        // keeps its current value, which may still be null.
                        if (!CollectionUtils.isEmpty(this.cmmdtyTags)) {
                            // Creates the list only when there is something to convert. Existing
                            // entries are kept and the new ones are appended after them.
                            if (this.goodsTagList == null) {
                                this.goodsTagList = new ArrayList();
                            }
                            for (GoodsTagResultVO goodsTagResultVO : this.cmmdtyTags) {
                                if (!(CollectionUtils.isNull(goodsTagResultVO) || CollectionUtils.isEmpty(goodsTagResultVO.getTagContent()))) {
                                    this.goodsTagList.add(new TagVo(goodsTagResultVO.getTagContent(), 0));
                                }
                            }
                        }
                    }
                }

                /**
                 * Same conversion as for cmmdtyTags, reading activityTags into actTagList, with
                 * every new entry getting style 0.
                 */
                public void convertActivityTags2List() {
                    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13788, new Class[0], Void.TYPE).isSupported) {
                        if (!CollectionUtils.isEmpty(this.activityTags)) {
                            // Created lazily here as well. Entries Gson read from activityTagList
                            // stay ahead of the converted ones.
                            if (this.actTagList == null) {
                                this.actTagList = new ArrayList();
                            }
                            for (GoodsTagResultVO goodsTagResultVO : this.activityTags) {
                                if (!(CollectionUtils.isNull(goodsTagResultVO) || CollectionUtils.isEmpty(goodsTagResultVO.getTagContent()))) {
                                    this.actTagList.add(new TagVo(goodsTagResultVO.getTagContent(), 0));
                                }
                            }
                        }
                    }
                }

                /**
                 * Converts explosiveTags into explosiveTagList. Unlike the other two converters,
                 * it carries each raw tag's displayStyle over as an int instead of always using 0.
                 */
                public void convertExplosiveTags2List() {
                    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13789, new Class[0], Void.TYPE).isSupported) {
                        if (!CollectionUtils.isEmpty(this.explosiveTags)) {
                            // Created lazily, and existing entries are kept.
                            if (this.explosiveTagList == null) {
                                this.explosiveTagList = new ArrayList();
                            }
                            for (GoodsTagResultVO goodsTagResultVO : this.explosiveTags) {
                                if (!(CollectionUtils.isNull(goodsTagResultVO) || CollectionUtils.isEmpty(goodsTagResultVO.getTagContent()))) {
                                    // displayStyle is expected to be a decimal integer string.
                                    // Null, empty or non-numeric text falls back to style 0, the
                                    // style the other converters use. For example, "2" becomes
                                    // style 2.
                                    int style;
                                    try {
                                        style = Integer.valueOf(goodsTagResultVO.displayStyle).intValue();
                                    } catch (NumberFormatException e) {
                                        style = 0;
                                    }
                                    // The tag is appended whether or not the style parsed, so bad
                                    // style text changes only the style and never drops the tag.
                                    this.explosiveTagList.add(new TagVo(goodsTagResultVO.getTagContent(), style));
                                }
                            }
                        }
                    }
                }

                /**
                 * Runs the three tag conversions and then the sample-count derivation. The steps
                 * touch separate fields, so their order does not change the result. Each
                 * conversion appends, so calling convert a second time on the same object adds
                 * every raw tag again.
                 */
                public void convert() {
                    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13790, new Class[0], Void.TYPE).isSupported) {
                        convertCmmdtyTags2List();
                        convertActivityTags2List();
                        convertExplosiveTags2List();

                        convertSampleInfo();
                    }
                }

                /**
                 * Copies the count chosen by cyFlag into protoInventory. For example, cyFlag 1
                 * with cyNum 3 and normalNum 5 gives 3, and cyFlag 0 with the same counts gives 5.
                 * Only convert calls it, and unlike the public methods it does not go through
                 * PatchProxy.
                 */
                private void convertSampleInfo() {
                    // Only the exact value 1 selects cyNum. 0, 2 or any other value takes the
                    // normalNum branch.
                    if (1 == cyFlag) {
                        // A count of zero or less leaves protoInventory unchanged, so it is not
                        // reset to 0 when the chosen count is missing.
                        if (cyNum > 0) {
                            protoInventory = cyNum;
                        }
                    } else {
                        if (normalNum > 0) {
                            protoInventory = normalNum;
                        }
                    }
                }

                public List<GoodsTagResultVO> getExplosiveTags() {
                    return this.explosiveTags;
                }

                public void setExplosiveTags(List<GoodsTagResultVO> explosiveTags) {
                    this.explosiveTags = explosiveTags;
                }

                public void setPartNumber(String partNumber) {
                    this.partNumber = partNumber;
                }

                /**
                 * Prefers cmmdtyCode over partNumber. With cmmdtyCode "C1" and partNumber "P1" the
                 * result is "C1", and with cmmdtyCode "" or null it is "P1". setPartNumber
                 * therefore has no visible effect while cmmdtyCode is non-empty.
                 */
                public String getPartNumber() {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13791, new Class[0], String.class);
                    // TextUtils.isEmpty treats both null and "" as empty, so either one falls
                    // through to partNumber.
                    return proxy.isSupported ? (String) proxy.result : !TextUtils.isEmpty(this.cmmdtyCode) ? this.cmmdtyCode : this.partNumber;
                }

                public void setSupplierCode(String supplierCode) {
                    this.supplierCode = supplierCode;
                }

                public void setSupplierName(String supplierName) {
                    this.supplierName = supplierName;
                }

                public List<GoodsTagResultVO> getCmmdtyTags() {
                    return this.cmmdtyTags;
                }

                public void setCmmdtyTags(List<GoodsTagResultVO> cmmdtyTags) {
                    this.cmmdtyTags = cmmdtyTags;
                }

                public List<GoodsTagResultVO> getActivityTags() {
                    return this.activityTags;
                }

                public void setActivityTags(List<GoodsTagResultVO> activityTags) {
                    this.activityTags = activityTags;
                }

                /**
                 * Prints a fixed subset of the fields. The tag lists, supplier fields, flags and
                 * counts such as cyNum and protoInventory are left out, so adding a field here is
                 * a separate change from adding it to the class.
                 */
                public String toString() {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13792, new Class[0], String.class);
                    if (proxy.isSupported) {
                        return (String) proxy.result;
                    }
                    // Most string values are wrapped in single quotes, but saleCount and the list
                    // fields are printed bare.
                    return "ProductListBean{id='" + this.id + '\'' + ", childCustNos='" + this.childCustNos + '\'' + ", brandId='" + this.brandId + '\'' + ", brandName='" + this.brandName + '\'' + ", cmmdtyCode='" + this.cmmdtyCode + '\'' + ", cmmdtyName='" + this.cmmdtyName + '\'' + ", cmmdtyTitle='" + this.cmmdtyTitle + '\'' + ", poolType='" + this.poolType + '\'' + ", priceType='" + this.priceType + '\'' + ", discountRate='" + this.discountRate + '\'' + ", categoryCode='" + this.categoryCode + '\'' + ", price='" + this.price + '\'' + ", suggestHighPrice='" + this.suggestHighPrice + '\'' + ", suggestLowPrice='" + this.suggestLowPrice + '\'' + ", stockStatus='" + this.stockStatus + '\'' + ", saleCount=" + this.saleCount + ", distributorCode='" + this.distributorCode + '\'' + ", distributorName='" + this.distributorName + '\'' + ", params='" + this.params + '\'' + ", inventory='" + this.inventory + '\'' + ", subItemFlag='" + this.subItemFlag + '\'' + ", stockStatusMsg='" + this.stockStatusMsg + '\'' + ", cmmdtyType='" + this.cmmdtyType + '\'' + ", prototypeFlag='" + this.prototypeFlag + '\'' + ", packagePartNumber='" + this.packagePartNumber + '\'' + ", categoryId=" + this.categoryId + ", categoryName=" + this.categoryName + ", parentCategoryId=" + this.parentCategoryId + ", parentCategoryName=" + this.parentCategoryName + ", imageUrlList=" + this.imageUrlList + ", stanList=" + this.stanList + ", characteristicList=" + this.characteristicList + ", praiseCount='" + this.praiseCount + '\'' + ", praiseRate='" + this.praiseRate + '\'' + ", referencePrice='" + this.referencePrice + '\'' + ", showVoucherAmount='" + this.showVoucherAmount + '\'' + ", showPrice='" + this.showPrice + '\'' + ", grossProfit='" + this.grossProfit + '\'' + '}';
                }

                public List<TagVo> getGoodsTagList() {
                    return this.goodsTagList;
                }

                public void setGoodsTagList(List<TagVo> goodsTagList) {
                    this.goodsTagList = goodsTagList;
                }

                public List<TagVo> getActTagList() {
                    return this.actTagList;
                }

                public void setActTagList(List<TagVo> actTagList) {
                    this.actTagList = actTagList;
                }

                public List<TagVo> getExplosiveTagList() {
                    return this.explosiveTagList;
                }

                public void setExplosiveTagList(List<TagVo> explosiveTagList) {
                    this.explosiveTagList = explosiveTagList;
                }

                public int getCyNum() {
                    return this.cyNum;
                }

                public void setCyNum(int cyNum) {
                    this.cyNum = cyNum;
                }

                public int getNormalNum() {
                    return this.normalNum;
                }

                public void setNormalNum(int n) {
                    this.normalNum = n;
                }

                /**
                 * Alias of getKernelParam. Both return the same list object, and setting through
                 * either setter replaces it for both.
                 */
                public List<KernelVo> getCmmdtyCoreParams() {
                    return this.kernelParam;
                }

                public void setCmmdtyCoreParams(List<KernelVo> kernelParam) {
                    this.kernelParam = kernelParam;
                }

                public List<KernelVo> getKernelParam() {
                    return this.kernelParam;
                }

                public void setKernelParam(List<KernelVo> kernelParam) {
                    this.kernelParam = kernelParam;
                }

                public int getCyFlag() {
                    return this.cyFlag;
                }

                public void setCyFlag(int cyFlag) {
                    this.cyFlag = cyFlag;
                }

                /**
                 * Returns the value as it stands. It reflects cyNum or normalNum only after
                 * convert has run.
                 */
                public int getProtoInventory() {
                    return this.protoInventory;
                }

                public void setProtoInventory(int protoInventory) {
                    this.protoInventory = protoInventory;
                }

                public String getCombinationFlag() {
                    return this.combinationFlag;
                }

                public void setCombinationFlag(String combinationFlag) {
                    this.combinationFlag = combinationFlag;
                }

                public String getReservedGoods() {
                    return this.reservedGoods;
                }

                public void setReservedGoods(String reservedGoods) {
                    this.reservedGoods = reservedGoods;
                }

                public String getOnlineSaleFlag() {
                    return this.onlineSaleFlag;
                }

                public void setOnlineSaleFlag(String onlineSaleFlag) {
                    this.onlineSaleFlag = onlineSaleFlag;
                }

                public List<ActivityVo> getActivityList() {
                    return this.activityList;
                }

                public void setActivityList(List<ActivityVo> activityList) {
                    this.activityList = activityList;
                }

                public String getShowPrice() {
                    return this.showPrice;
                }

                public void setShowPrice(String showPrice) {
                    this.showPrice = showPrice;
                }

                public String getShowVoucherAmount() {
                    return this.showVoucherAmount;
                }

                public void setShowVoucherAmount(String showVoucherAmount) {
                    this.showVoucherAmount = showVoucherAmount;
                }

                public String getReferencePrice() {
                    return this.referencePrice;
                }

                public void setReferencePrice(String referencePrice) {
                    this.referencePrice = referencePrice;
                }

                public List<String> getCharacteristicList() {
                    return this.characteristicList;
                }

                public void setCharacteristicList(List<String> characteristicList) {
                    this.characteristicList = characteristicList;
                }

                public String getPraiseCount() {
                    return this.praiseCount;
                }

                public void setPraiseCount(String praiseCount) {
                    this.praiseCount = praiseCount;
                }

                public String getPraiseRate() {
                    return this.praiseRate;
                }

                public void setPraiseRate(String praiseRate) {
                    this.praiseRate = praiseRate;
                }

                public ArrayList<PSCGoodStandard.DataBean.ItemClusterVOBean.ItemClusterDisplayBean> getStanList() {
                    return this.stanList;
                }

                public void setStanList(ArrayList<PSCGoodStandard.DataBean.ItemClusterVOBean.ItemClusterDisplayBean> arrayList) {
                    this.stanList = arrayList;
                }

                public String getStockStatusMsg() {
                    return this.stockStatusMsg;
                }

                public void setStockStatusMsg(String stockStatusMsg) {
                    this.stockStatusMsg = stockStatusMsg;
                }

                public String getGrossProfit() {
                    return this.grossProfit;
                }

                public void setGrossProfit(String grossProfit) {
                    this.grossProfit = grossProfit;
                }

                public String getPrototypeFlag() {
                    return this.prototypeFlag;
                }

                public void setPrototypeFlag(String prototypeFlag) {
                    this.prototypeFlag = prototypeFlag;
                }

                public String getId() {
                    return this.id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getChildCustNos() {
                    return this.childCustNos;
                }

                public void setChildCustNos(String childCustNos) {
                    this.childCustNos = childCustNos;
                }

                public String getBrandId() {
                    return this.brandId;
                }

                public void setBrandId(String brandId) {
                    this.brandId = brandId;
                }

                public String getBrandName() {
                    return this.brandName;
                }

                public void setBrandName(String brandName) {
                    this.brandName = brandName;
                }

                public String getCmmdtyName() {
                    return this.cmmdtyName;
                }

                public void setCmmdtyName(String cmmdtyName) {
                    this.cmmdtyName = cmmdtyName;
                }

                public String getCmmdtyTitle() {
                    return this.cmmdtyTitle;
                }

                public void setCmmdtyTitle(String cmmdtyTitle) {
                    this.cmmdtyTitle = cmmdtyTitle;
                }

                public String getPoolType() {
                    return this.poolType;
                }

                public void setPoolType(String poolType) {
                    this.poolType = poolType;
                }

                public String getPriceType() {
                    return this.priceType;
                }

                public void setPriceType(String priceType) {
                    this.priceType = priceType;
                }

                public String getDiscountRate() {
                    return this.discountRate;
                }

                public void setDiscountRate(String discountRate) {
                    this.discountRate = discountRate;
                }

                public String getCategoryCode() {
                    return this.categoryCode;
                }

                public void setCategoryCode(String categoryCode) {
                    this.categoryCode = categoryCode;
                }

                public String getPrice() {
                    return this.price;
                }

                public void setPrice(String price) {
                    this.price = price;
                }

                public String getSuggestHighPrice() {
                    return this.suggestHighPrice;
                }

                public void setSuggestHighPrice(String suggestHighPrice) {
                    this.suggestHighPrice = suggestHighPrice;
                }

                public String getSuggestLowPrice() {
                    return this.suggestLowPrice;
                }

                public void setSuggestLowPrice(String suggestLowPrice) {
                    this.suggestLowPrice = suggestLowPrice;
                }

                public String getStockStatus() {
                    return this.stockStatus;
                }

                public void setStockStatus(String stockStatus) {
                    this.stockStatus = stockStatus;
                }

                public String getSaleCount() {
                    return this.saleCount;
                }

                public void setSaleCount(String saleCount) {
                    this.saleCount = saleCount;
                }

                /**
                 * Prefers distributorCode over supplierCode. With distributorCode "D9" and
                 * supplierCode "S1" the result is "D9", and with distributorCode empty or null it
                 * is "S1". A value set through setSupplierCode shows only while distributorCode is
                 * empty.
                 */
                public String getSupplierCode() {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13793, new Class[0], String.class);
                    return proxy.isSupported ? (String) proxy.result : TextUtils.isEmpty(this.distributorCode) ? this.supplierCode : this.distributorCode;
                }

                public String getDistributorCode() {
                    return this.distributorCode;
                }

                public void setDistributorCode(String distributorCode) {
                    this.distributorCode = distributorCode;
                }

                public String getDistributorName() {
                    return this.distributorName;
                }

                public void setDistributorName(String distributorName) {
                    this.distributorName = distributorName;
                }

                /**
                 * Same fallback as getSupplierCode, applied to the names: distributorName wins
                 * when it is non-empty. Unlike getSupplierCode, this getter is not routed through
                 * PatchProxy.
                 */
                public String getSupplierName() {
                    return TextUtils.isEmpty(this.distributorName) ? this.supplierName : this.distributorName;
                }

                public String getParams() {
                    return this.params;
                }

                public void setParams(String params) {
                    this.params = params;
                }

                /**
                 * A string count kept apart from protoInventory. convertSampleInfo neither reads
                 * nor writes it.
                 */
                public String getInventory() {
                    return this.inventory;
                }

                public void setInventory(String inventory) {
                    this.inventory = inventory;
                }

                public String getSubItemFlag() {
                    return this.subItemFlag;
                }

                public void setSubItemFlag(String subItemFlag) {
                    this.subItemFlag = subItemFlag;
                }

                public String getPackagePartNumber() {
                    return this.packagePartNumber;
                }

                public void setPackagePartNumber(String packagePartNumber) {
                    this.packagePartNumber = packagePartNumber;
                }

                public String getCmmdtyType() {
                    return this.cmmdtyType;
                }

                public void setCmmdtyType(String cmmdtyType) {
                    this.cmmdtyType = cmmdtyType;
                }

                /**
                 * categoryId and categoryName are separate lists. Nothing in this class keeps them
                 * the same length or aligned by index.
                 */
                public List<String> getCategoryId() {
                    return this.categoryId;
                }

                public void setCategoryId(List<String> categoryId) {
                    this.categoryId = categoryId;
                }

                public List<String> getCategoryName() {
                    return this.categoryName;
                }

                public void setCategoryName(List<String> categoryName) {
                    this.categoryName = categoryName;
                }

                /**
                 * The parent category id and name lists are held independently as well, with no
                 * pairing enforced here.
                 */
                public List<String> getParentCategoryId() {
                    return this.parentCategoryId;
                }

                public void setParentCategoryId(List<String> parentCategoryId) {
                    this.parentCategoryId = parentCategoryId;
                }

                public List<String> getParentCategoryName() {
                    return this.parentCategoryName;
                }

                public void setParentCategoryName(List<String> parentCategoryName) {
                    this.parentCategoryName = parentCategoryName;
                }

                /**
                 * Returned as is: the same list object, which is null when the key was absent from
                 * the JSON.
                 */
                public List<String> getImageUrlList() {
                    return this.imageUrlList;
                }

                public void setImageUrlList(List<String> imageUrlList) {
                    this.imageUrlList = imageUrlList;
                }
            }
        }
    }
}
