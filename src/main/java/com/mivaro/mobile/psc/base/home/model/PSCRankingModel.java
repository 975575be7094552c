/*
 * Holds a ranking response, made of a return code, a message, a DataBean with four ranking lists
 * and a separate top-level list of store entries, and lets the whole tree travel through an
 * Android Parcel. Each class pairs writeToParcel with a protected Parcel constructor that reads
 * the same values in the same order, and it exposes that constructor through a static CREATOR.
 * Writing starts at the outer model, which hands its DataBean and its store list to their own
 * writers. Reading walks the same path back through the CREATORs. The rest is plain get and set
 * access on mutable fields.
 */
package com.mivaro.mobile.psc.base.home.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Outer result object. returnCode and returnMsg are kept as plain strings with no checking. data
 * and homeRankingLisD stay null until they are set or read from a Parcel.
 */
public class PSCRankingModel implements Parcelable {

    private DataBean data;
    private String returnCode;
    private String returnMsg;
    /**
     * These store entries sit beside data, not inside it. Their element type has the same eight
     * string fields as DataBean.StoreRankBean but is a separate class, so the two lists cannot
     * share a CREATOR or be assigned to each other.
     */
    private List<HomeRankingLisDBean> homeRankingLisD;

    /**
     * Returns data as stored. On a model built with the no-arg constructor it is null until
     * setData is called; after unparcelling it is null only if it was null when written.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getReturnCode() {
        return returnCode;
    }

    public void setReturnCode(String returnCode) {
        this.returnCode = returnCode;
    }

    public String getReturnMsg() {
        return returnMsg;
    }

    public void setReturnMsg(String returnMsg) {
        this.returnMsg = returnMsg;
    }

    /**
     * Returns the stored list itself rather than a copy, so adding or removing through the result
     * changes this model.
     */
    public List<HomeRankingLisDBean> getHomeRankingLisD() {
        return homeRankingLisD;
    }

    public void setHomeRankingLisD(List<HomeRankingLisDBean> homeRankingLisD) {
        this.homeRankingLisD = homeRankingLisD;
    }

    @Override
    public int describeContents() {
        // Zero tells the framework that no file descriptors are packed in, and none of the fields
        // here hold one.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // These four writes form a positional layout, because a Parcel stores no field names. The
        // constructor below must read data, returnCode, returnMsg and the list in exactly this
        // order, or later fields receive the bytes of earlier ones. writeParcelable records the
        // class name of data before its contents, and it writes a null marker if data is null.
        dest.writeParcelable(this.data, flags);
        dest.writeString(this.returnCode);
        dest.writeString(this.returnMsg);
        // writeTypedList writes the size and then each element without a class name. That saves
        // space over writeList, but the reader must supply the element CREATOR. A null list is
        // written as size -1.
        dest.writeTypedList(this.homeRankingLisD);
    }

    /**
     * Leaves every field null, for code that builds the model and fills it through the setters.
     */
    public PSCRankingModel() {
    }

    protected PSCRankingModel(Parcel in) {
        // The class loader lets readParcelable resolve the recorded DataBean class name and reach
        // its CREATOR. A null marker gives back null.
        this.data = in.readParcelable(DataBean.class.getClassLoader());
        this.returnCode = in.readString();
        this.returnMsg = in.readString();
        // Uses HomeRankingLisDBean.CREATOR to match writeTypedList. A size of -1 yields null, so a
        // model written with no list comes back with no list, unlike the lists inside DataBean.
        this.homeRankingLisD = in.createTypedArrayList(HomeRankingLisDBean.CREATOR);
    }

    /**
     * The framework looks up this exact static field name to rebuild the model, for example when
     * an enclosing object calls readParcelable. Without it, unparcelling throws.
     */
    public static final Creator<PSCRankingModel> CREATOR = new Creator<PSCRankingModel>() {
        @Override
        public PSCRankingModel createFromParcel(Parcel source) {
            return new PSCRankingModel(source);
        }

        @Override
        public PSCRankingModel[] newArray(int size) {
            // Only sizes the array; its slots stay null.
            return new PSCRankingModel[size];
        }
    };

    /**
     * Groups the four ranking lists. Unlike the outer list, these use writeList and readList,
     * which tag every element with its type and class name, so each element class is found by name
     * at read time.
     */
    public static class DataBean implements Parcelable {
        private List<BrandRankBean> brand_rank;
        private List<GoodsRankBean> goods_rank;
        private List<ModelRankBean> model_rank;
        private List<StoreRankBean> store_rank;

        /**
         * Returns the live list. After unparcelling it is an ArrayList, empty even when the
         * writer's list was null.
         */
        public List<BrandRankBean> getBrand_rank() {
            return brand_rank;
        }

        public void setBrand_rank(List<BrandRankBean> brand_rank) {
            this.brand_rank = brand_rank;
        }

        public List<GoodsRankBean> getGoods_rank() {
            return goods_rank;
        }

        public void setGoods_rank(List<GoodsRankBean> goods_rank) {
            this.goods_rank = goods_rank;
        }

        public List<ModelRankBean> getModel_rank() {
            return model_rank;
        }

        public void setModel_rank(List<ModelRankBean> model_rank) {
            this.model_rank = model_rank;
        }

        public List<StoreRankBean> getStore_rank() {
            return store_rank;
        }

        public void setStore_rank(List<StoreRankBean> store_rank) {
            this.store_rank = store_rank;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The order brand, goods, model, store must match the constructor. A null list is
            // written as length -1.
            dest.writeList(this.brand_rank);
            dest.writeList(this.goods_rank);
            dest.writeList(this.model_rank);
            dest.writeList(this.store_rank);
        }

        public DataBean() {
        }
        protected DataBean(Parcel in) {
            // Each list is created before readList fills it, because readList appends to an
            // existing list. If the writer had a null list, readList reads length -1 and adds
            // nothing. The field then comes back as an empty list, so these four fields are never
            // null after unparcelling.
            this.brand_rank = new ArrayList<BrandRankBean>();
            // This loader is used to load each element's class from the name written with it, then
            // that class's CREATOR builds the element.
            in.readList(this.brand_rank, BrandRankBean.class.getClassLoader());
            this.goods_rank = new ArrayList<GoodsRankBean>();
            in.readList(this.goods_rank, GoodsRankBean.class.getClassLoader());
            this.model_rank = new ArrayList<ModelRankBean>();
            in.readList(this.model_rank, ModelRankBean.class.getClassLoader());
            this.store_rank = new ArrayList<StoreRankBean>();
            in.readList(this.store_rank, StoreRankBean.class.getClassLoader());
        }
        /**
         * Reached by readParcelable in the outer constructor after it resolves the DataBean class
         * name.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel source) {
                return new DataBean(source);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };

        /**
         * One brand row. Unlike the goods and model rows, its id is an int, and it carries an
         * extra brandCode string written last.
         */
        public static class BrandRankBean implements Parcelable {

            private double averageProfit;
            private int brandId;
            private String brandName;
            private String mlFlag;
            private double rate;
            private double saleLot;
            private String xseFlag;
            private String brandCode;

            public String getBrandCode() {
                return brandCode;
            }

            public void setBrandCode(String brandCode) {
                this.brandCode = brandCode;
            }

            public double getRate() {
                return rate;
            }

            public void setRate(double rate) {
                this.rate = rate;
            }

            public double getAverageProfit() {
                return averageProfit;
            }

            public void setAverageProfit(double averageProfit) {
                this.averageProfit = averageProfit;
            }

            public int getBrandId() {
                return brandId;
            }

            public void setBrandId(int brandId) {
                this.brandId = brandId;
            }

            public String getBrandName() {
                return brandName;
            }

            public void setBrandName(String brandName) {
                this.brandName = brandName;
            }

            public String getMlFlag() {
                return mlFlag;
            }

            public void setMlFlag(String mlFlag) {
                this.mlFlag = mlFlag;
            }

            public double getSaleLot() {
                return saleLot;
            }

            public void setSaleLot(double saleLot) {
                this.saleLot = saleLot;
            }

            public String getXseFlag() {
                return xseFlag;
            }

            public void setXseFlag(String xseFlag) {
                this.xseFlag = xseFlag;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Leaves numbers at zero and strings null until the setters run.
             */
            public BrandRankBean() {
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // The parcel order differs from the field declaration order: rate is written after
                // xseFlag, not after mlFlag. The constructor mirrors this. Because saleLot and
                // rate are both doubles, swapping them on one side would not fail but would
                // exchange the values. For example, saleLot 12.0 and rate 0.3 would read back as
                // rate 12.0 and saleLot 0.3.
                dest.writeDouble(this.averageProfit);
                dest.writeInt(this.brandId);
                dest.writeString(this.brandName);
                dest.writeString(this.mlFlag);
                dest.writeDouble(this.saleLot);
                dest.writeString(this.xseFlag);
                dest.writeDouble(this.rate);
                // A new field on this row must be appended at the same position here and in the
                // constructor, or every row read after it shifts.
                dest.writeString(this.brandCode);
            }

            /**
             * Reads the eight values in the writer's order. Parcel reads are positional, so one
             * missing read shifts every later field and later list elements.
             */
            protected BrandRankBean(Parcel in) {
                this.averageProfit = in.readDouble();
                this.brandId = in.readInt();
                this.brandName = in.readString();
                this.mlFlag = in.readString();
                this.saleLot = in.readDouble();
                this.xseFlag = in.readString();
                this.rate = in.readDouble();
                this.brandCode = in.readString();
            }

            /**
             * readList in DataBean finds this field by name through the element's class.
             */
            public static final Creator<BrandRankBean> CREATOR = new Creator<BrandRankBean>() {
                @Override
                public BrandRankBean createFromParcel(Parcel source) {
                    return new BrandRankBean(source);
                }

                @Override
                public BrandRankBean[] newArray(int size) {
                    return new BrandRankBean[size];
                }
            };
        }

        /**
         * One goods row. Its id is a String, and its seven values are written with rate last.
         */
        public static class GoodsRankBean implements Parcelable {

            private double averageProfit;
            private String goodsId;
            private String goodsName;
            private String mlFlag;
            private double saleLot;
            private String xseFlag;
            private double rate;

            public double getRate() {
                return rate;
            }

            public void setRate(double rate) {
                this.rate = rate;
            }

            public double getAverageProfit() {
                return averageProfit;
            }

            public void setAverageProfit(double averageProfit) {
                this.averageProfit = averageProfit;
            }

            public String getGoodsId() {
                return goodsId;
            }

            public void setGoodsId(String goodsId) {
                this.goodsId = goodsId;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public void setGoodsName(String goodsName) {
                this.goodsName = goodsName;
            }

            public String getMlFlag() {
                return mlFlag;
            }

            public void setMlFlag(String mlFlag) {
                this.mlFlag = mlFlag;
            }

            public double getSaleLot() {
                return saleLot;
            }

            public void setSaleLot(double saleLot) {
                this.saleLot = saleLot;
            }

            public String getXseFlag() {
                return xseFlag;
            }

            public void setXseFlag(String xseFlag) {
                this.xseFlag = xseFlag;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            public GoodsRankBean() {
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Layout: averageProfit, goodsId, goodsName, mlFlag, saleLot, xseFlag, rate. Three
                // doubles and four strings interleave, so reading a string slot as a double would
                // take the wrong bytes and shift everything after it.
                dest.writeDouble(this.averageProfit);
                dest.writeString(this.goodsId);
                dest.writeString(this.goodsName);
                dest.writeString(this.mlFlag);
                dest.writeDouble(this.saleLot);
                dest.writeString(this.xseFlag);
                dest.writeDouble(this.rate);
            }

            /**
             * Mirror of writeToParcel. The sequence must change together with it.
             */
            protected GoodsRankBean(Parcel in) {
                this.averageProfit = in.readDouble();
                this.goodsId = in.readString();
                this.goodsName = in.readString();
                this.mlFlag = in.readString();
                this.saleLot = in.readDouble();
                this.xseFlag = in.readString();
                this.rate = in.readDouble();
            }

            /**
             * Found by name through the element class when DataBean's readList rebuilds
             * goods_rank.
             */
            public static final Creator<GoodsRankBean> CREATOR = new Creator<GoodsRankBean>() {
                @Override
                public GoodsRankBean createFromParcel(Parcel source) {
                    return new GoodsRankBean(source);
                }

                @Override
                public GoodsRankBean[] newArray(int size) {
                    return new GoodsRankBean[size];
                }
            };
        }
        /**
         * Same field types as GoodsRankBean, but mlFlag is written before the id and name. The two
         * layouts are therefore not interchangeable, even though both have seven values.
         */
        public static class ModelRankBean implements Parcelable {

            private double averageProfit;
            private String mlFlag;
            private String modelId;
            private String modelName;
            private double saleLot;
            private String xseFlag;
            private double rate;

            public double getRate() {
                return rate;
            }

            public void setRate(double rate) {
                this.rate = rate;
            }

            public double getAverageProfit() {
                return averageProfit;
            }

            public void setAverageProfit(double averageProfit) {
                this.averageProfit = averageProfit;
            }

            public String getMlFlag() {
                return mlFlag;
            }

            public void setMlFlag(String mlFlag) {
                this.mlFlag = mlFlag;
            }

            public String getModelId() {
                return modelId;
            }

            public void setModelId(String modelId) {
                this.modelId = modelId;
            }

            public String getModelName() {
                return modelName;
            }

            public void setModelName(String modelName) {
                this.modelName = modelName;
            }

            public double getSaleLot() {
                return saleLot;
            }

            public void setSaleLot(double saleLot) {
                this.saleLot = saleLot;
            }

            public String getXseFlag() {
                return xseFlag;
            }

            public void setXseFlag(String xseFlag) {
                this.xseFlag = xseFlag;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            public ModelRankBean() {
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Layout: averageProfit, mlFlag, modelId, modelName, saleLot, xseFlag, rate. The
                // constructor reads the same sequence.
                dest.writeDouble(this.averageProfit);
                dest.writeString(this.mlFlag);
                dest.writeString(this.modelId);
                dest.writeString(this.modelName);
                dest.writeDouble(this.saleLot);
                dest.writeString(this.xseFlag);
                dest.writeDouble(this.rate);
            }

            /**
             * Reads rate last, matching its late position in writeToParcel rather than its
             * declaration near the top.
             */
            protected ModelRankBean(Parcel in) {
                this.averageProfit = in.readDouble();
                this.mlFlag = in.readString();
                this.modelId = in.readString();
                this.modelName = in.readString();
                this.saleLot = in.readDouble();
                this.xseFlag = in.readString();
                this.rate = in.readDouble();
            }

            /**
             * Found by name through the element class when DataBean's readList rebuilds
             * model_rank.
             */
            public static final Creator<ModelRankBean> CREATOR = new Creator<ModelRankBean>() {
                @Override
                public ModelRankBean createFromParcel(Parcel source) {
                    return new ModelRankBean(source);
                }

                @Override
                public ModelRankBean[] newArray(int size) {
                    return new ModelRankBean[size];
                }
            };
        }

        /**
         * Store row made only of strings, including the own rank values, so nothing here is parsed
         * or compared as a number. Its fields and parcel layout match HomeRankingLisDBean field
         * for field.
         */
        public static class StoreRankBean implements Parcelable {

            private String mlFlag;
            private String ownMlRankT;
            private String ownXlRankT;
            private String ownXseRankT;
            private String storeId;
            private String storeName;
            private String xlFlag;
            private String xseFlag;

            public String getMlFlag() {
                return mlFlag;
            }

            public void setMlFlag(String mlFlag) {
                this.mlFlag = mlFlag;
            }

            public String getOwnMlRankT() {
                return ownMlRankT;
            }

            public void setOwnMlRankT(String ownMlRankT) {
                this.ownMlRankT = ownMlRankT;
            }

            public String getOwnXlRankT() {
                return ownXlRankT;
            }

            public void setOwnXlRankT(String ownXlRankT) {
                this.ownXlRankT = ownXlRankT;
            }

            public String getOwnXseRankT() {
                return ownXseRankT;
            }

            public void setOwnXseRankT(String ownXseRankT) {
                this.ownXseRankT = ownXseRankT;
            }

            public String getStoreId() {
                return storeId;
            }

            public void setStoreId(String storeId) {
                this.storeId = storeId;
            }

            public String getStoreName() {
                return storeName;
            }

            public void setStoreName(String storeName) {
                this.storeName = storeName;
            }

            public String getXlFlag() {
                return xlFlag;
            }

            public void setXlFlag(String xlFlag) {
                this.xlFlag = xlFlag;
            }

            public String getXseFlag() {
                return xseFlag;
            }

            public void setXseFlag(String xseFlag) {
                this.xseFlag = xseFlag;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            public StoreRankBean() {
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Eight strings in declaration order, read back in the same order. A null string
                // is written with a length marker of -1 and reads back as null.
                dest.writeString(this.mlFlag);
                dest.writeString(this.ownMlRankT);
                dest.writeString(this.ownXlRankT);
                dest.writeString(this.ownXseRankT);
                dest.writeString(this.storeId);
                dest.writeString(this.storeName);
                dest.writeString(this.xlFlag);
                dest.writeString(this.xseFlag);
            }

            /**
             * Each readString consumes exactly one of the strings written above, so the two lists
             * of fields must stay aligned.
             */
            protected StoreRankBean(Parcel in) {
                this.mlFlag = in.readString();
                this.ownMlRankT = in.readString();
                this.ownXlRankT = in.readString();
                this.ownXseRankT = in.readString();
                this.storeId = in.readString();
                this.storeName = in.readString();
                this.xlFlag = in.readString();
                this.xseFlag = in.readString();
            }

            /**
             * Found by name through the element class when DataBean's readList rebuilds
             * store_rank.
             */
            public static final Creator<StoreRankBean> CREATOR = new Creator<StoreRankBean>() {
                @Override
                public StoreRankBean createFromParcel(Parcel source) {
                    return new StoreRankBean(source);
                }

                @Override
                public StoreRankBean[] newArray(int size) {
                    return new StoreRankBean[size];
                }
            };
        }
    }

    /**
     * Element type of the outer homeRankingLisD list. It is read through createTypedArrayList with
     * this class's CREATOR, so no class name is stored per element.
     */
    public static class HomeRankingLisDBean implements Parcelable {

        private String mlFlag;
        private String ownMlRankT;
        private String ownXlRankT;
        private String ownXseRankT;
        private String storeId;
        private String storeName;
        private String xlFlag;
        private String xseFlag;

        public String getMlFlag() {
            return mlFlag;
        }

        public void setMlFlag(String mlFlag) {
            this.mlFlag = mlFlag;
        }

        public String getOwnMlRankT() {
            return ownMlRankT;
        }

        public void setOwnMlRankT(String ownMlRankT) {
            this.ownMlRankT = ownMlRankT;
        }

        public String getOwnXlRankT() {
            return ownXlRankT;
        }

        public void setOwnXlRankT(String ownXlRankT) {
            this.ownXlRankT = ownXlRankT;
        }

        public String getOwnXseRankT() {
            return ownXseRankT;
        }

        public void setOwnXseRankT(String ownXseRankT) {
            this.ownXseRankT = ownXseRankT;
        }

        public String getStoreId() {
            return storeId;
        }

        public void setStoreId(String storeId) {
            this.storeId = storeId;
        }

        public String getStoreName() {
            return storeName;
        }

        public void setStoreName(String storeName) {
            this.storeName = storeName;
        }

        public String getXlFlag() {
            return xlFlag;
        }

        public void setXlFlag(String xlFlag) {
            this.xlFlag = xlFlag;
        }

        public String getXseFlag() {
            return xseFlag;
        }

        public void setXseFlag(String xseFlag) {
            this.xseFlag = xseFlag;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Same eight-string layout as StoreRankBean, in declaration order. A change here needs
            // the matching change in the constructor below.
            dest.writeString(this.mlFlag);
            dest.writeString(this.ownMlRankT);
            dest.writeString(this.ownXlRankT);
            dest.writeString(this.ownXseRankT);
            dest.writeString(this.storeId);
            dest.writeString(this.storeName);
            dest.writeString(this.xlFlag);
            dest.writeString(this.xseFlag);
        }

        public HomeRankingLisDBean() {
        }

        /**
         * createTypedArrayList calls this once per element in the outer constructor, which keeps
         * the elements in list order.
         */
        protected HomeRankingLisDBean(Parcel in) {
            this.mlFlag = in.readString();
            this.ownMlRankT = in.readString();
            this.ownXlRankT = in.readString();
            this.ownXseRankT = in.readString();
            this.storeId = in.readString();
            this.storeName = in.readString();
            this.xlFlag = in.readString();
            this.xseFlag = in.readString();
        }

        /**
         * Passed explicitly to createTypedArrayList, so this reader does not rely on a class-name
         * lookup.
         */
        public static final Creator<HomeRankingLisDBean> CREATOR = new Creator<HomeRankingLisDBean>() {
            @Override
            public HomeRankingLisDBean createFromParcel(Parcel source) {
                return new HomeRankingLisDBean(source);
            }

            @Override
            public HomeRankingLisDBean[] newArray(int size) {
                // Only sizes the array; its slots stay null.
                return new HomeRankingLisDBean[size];
            }
        };
    }
}
