/*
 * Holds a ranking response and carries it across Android Parcel boundaries. The response has a
 * return code and message, a DataBean with brand, goods, model and store ranking lists, and a list
 * of HomeRankingLisDBean store entries. Each class writes its fields in a fixed order in
 * writeToParcel and reads them back in the same order in its Parcel constructor, which its static
 * CREATOR calls. The outer object nests DataBean with writeParcelable, DataBean nests its four
 * lists with writeList, and the outer store list uses writeTypedList. Every writeToParcel and
 * createFromParcel first calls PatchProxy.proxy and skips its own body when the result reports
 * isSupported.
 */
package com.mivaro.mobile.home.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

/**
 * @Desc   热销商品等排行榜Model
 */
public class PSCRankingModel implements Parcelable {
    /**
     * Static and shared by all instances of the outer class. It is passed to PatchProxy.proxy in
     * writeToParcel and in CREATOR.createFromParcel, whose anonymous class reads this field from
     * the enclosing class. Each nested class declares its own field of the same name.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Nested as a whole Parcelable by writeToParcel and may be null, in which case readParcelable
     * in the Parcel constructor gives back null.
     */
    private DataBean data;
    private String returnCode;
    private String returnMsg;
    /**
     * Written with writeTypedList and rebuilt with createTypedArrayList through
     * HomeRankingLisDBean.CREATOR, so no class names go into the parcel and every element must be
     * a HomeRankingLisDBean.
     */
    private List<HomeRankingLisDBean> homeRankingLisD;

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

    public List<HomeRankingLisDBean> getHomeRankingLisD() {
        return homeRankingLisD;
    }

    public void setHomeRankingLisD(List<HomeRankingLisDBean> homeRankingLisD) {
        this.homeRankingLisD = homeRankingLisD;
    }
    /**
     * Groups the four ranking lists under one Parcelable. Unlike the outer store list, these lists
     * go through writeList, which records each element's class name, so reading them back needs
     * the matching element class loader.
     */
    public static class DataBean implements Parcelable {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * brand_rank : [{"averageProfit":0,"brandId":0,"brandName":"string","mlFlag":"string","saleLot":0,"xseFlag":"string"}]
         * goods_rank : [{"averageProfit":0,"goodsId":"string","goodsName":"string","mlFlag":"string","saleLot":0,"xseFlag":"string"}]
         * model_rank : [{"averageProfit":0,"mlFlag":"string","modelId":"string","modelName":"string","saleLot":0,"xseFlag":"string"}]
         * store_rank : [{"mlFlag":"string","ownMlRankT":"string","ownXlRankT":"string","ownXseRankT":"string","storeId":"string","storeName":"string","xlFlag":"string","xseFlag":"string"}]
         */

        private List<BrandRankBean> brand_rank;
        private List<GoodsRankBean> goods_rank;
        private List<ModelRankBean> model_rank;
        private List<StoreRankBean> store_rank;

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
            // When PatchProxy reports isSupported, the method returns before writing any list, and
            // the parcel then holds none of this object's data.
            if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 8670, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            // The order brand, goods, model, store must match the reads in the Parcel constructor,
            // because the parcel holds no field names. A brand_rank of two entries is written as
            // the count 2, then each entry's class name followed by that entry's own writeToParcel
            // output. A null list is written as the count -1.
            dest.writeList(this.brand_rank);
            dest.writeList(this.goods_rank);
            dest.writeList(this.model_rank);
            dest.writeList(this.store_rank);
        }

        public DataBean() {
        }

        /**
         * Each list is created empty before readList fills it. So after this constructor all four
         * fields are non-null ArrayLists, even where the written list was null.
         */
        public DataBean(Parcel in) {
            this.brand_rank = new ArrayList<BrandRankBean>();
            // The class loader lets Parcel resolve the element class names that writeList
            // recorded; each element is then built through that class's CREATOR.
            in.readList(this.brand_rank, BrandRankBean.class.getClassLoader());
            this.goods_rank = new ArrayList<GoodsRankBean>();
            in.readList(this.goods_rank, GoodsRankBean.class.getClassLoader());
            this.model_rank = new ArrayList<ModelRankBean>();
            in.readList(this.model_rank, ModelRankBean.class.getClassLoader());
            this.store_rank = new ArrayList<StoreRankBean>();
            in.readList(this.store_rank, StoreRankBean.class.getClassLoader());
        }

        /**
         * Parcel finds this field by name when rebuilding a DataBean, for example from
         * readParcelable in the outer constructor.
         */
        public static final Parcelable.Creator<DataBean> CREATOR = new Parcelable.Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel source) {
                // Here this is the anonymous Creator, not a DataBean. When the result reports
                // isSupported, its result object is cast to DataBean and returned instead of
                // reading the parcel.
                PatchProxyResult result = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 8671, new Class[]{Parcel.class}, DataBean.class);
                if (result.isSupported) {
                    return (DataBean) result.result;
                }
                return new DataBean(source);
            }

            @Override
            public DataBean[] newArray(int size) {
                // Returns an array of nulls of the requested length, so size 3 gives three empty
                // slots for the caller to fill.
                return new DataBean[size];
            }
        };

        /**
         * One brand row in the brand ranking. Its eight fields are parceled as double, int,
         * string, string, double, string, double, string.
         */
        public static class BrandRankBean implements Parcelable {
            public static ChangeQuickRedirect changeQuickRedirect;
            /**
             * averageProfit : 0.0
             * brandId : 0
             * brandName : string
             * mlFlag : string
             * saleLot : 0.0
             * xseFlag : string
             * rate : 0.0
             * brandCode:String
             */


            private double averageProfit;
            private int brandId;
            private String brandName;
            private String mlFlag;
            private double saleLot;
            private String xseFlag;
            /**
             * The rate and brandCode fields are not in the sample DataBean comment above, but they
             * are parceled last, after xseFlag.
             */
            private double rate;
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

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // On an isSupported result no field is written, so the Parcel constructor's eight
                // reads would have nothing of this row to consume.
                if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 8672, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // The constructor must read the same types in the same sequence. Reading brandId
                // before averageProfit, for instance, would take an int from the first bytes of a
                // double and shift every later field.
                dest.writeDouble(this.averageProfit);
                dest.writeInt(this.brandId);
                dest.writeString(this.brandName);
                dest.writeString(this.mlFlag);
                dest.writeDouble(this.saleLot);
                dest.writeString(this.xseFlag);
                dest.writeDouble(this.rate);
                dest.writeString(this.brandCode);
            }

            public BrandRankBean() {
            }

            /**
             * Mirrors writeToParcel one read per write. A string that was null when written comes
             * back as null, and the doubles and int come back as written.
             */
            public BrandRankBean(Parcel in) {
                this.averageProfit = in.readDouble();
                this.brandId = in.readInt();
                this.brandName = in.readString();
                this.mlFlag = in.readString();
                this.saleLot = in.readDouble();
                this.xseFlag = in.readString();
                this.rate = in.readDouble();
                this.brandCode = in.readString();
            }

            public static final Parcelable.Creator<BrandRankBean> CREATOR = new Parcelable.Creator<BrandRankBean>() {
                @Override
                public BrandRankBean createFromParcel(Parcel source) {
                    // When the result reports isSupported, the patched result is returned cast to
                    // BrandRankBean and the parcel is not read here.
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 8673, new Class[]{Parcel.class}, BrandRankBean.class);
                    if (result.isSupported) {
                        return (BrandRankBean) result.result;
                    }
                    return new BrandRankBean(source);
                }

                @Override
                public BrandRankBean[] newArray(int size) {
                    return new BrandRankBean[size];
                }
            };
        }

        /**
         * One goods row. It has the same shape as the brand row but with a String id and no
         * brandCode, giving seven fields in this parcel order: averageProfit, goodsId, goodsName,
         * mlFlag, saleLot, xseFlag, rate.
         */
        public static class GoodsRankBean implements Parcelable {
            public static ChangeQuickRedirect changeQuickRedirect;
            /**
             * averageProfit : 0.0
             * goodsId : string
             * goodsName : string
             * mlFlag : string
             * saleLot : 0.0
             * xseFlag : string
             * rate : 0.0
             */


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

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 8674, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // Must stay in step with the GoodsRankBean Parcel constructor. Adding a field
                // means appending it to both places at the same position.
                dest.writeDouble(this.averageProfit);
                dest.writeString(this.goodsId);
                dest.writeString(this.goodsName);
                dest.writeString(this.mlFlag);
                dest.writeDouble(this.saleLot);
                dest.writeString(this.xseFlag);
                dest.writeDouble(this.rate);
            }

            public GoodsRankBean() {
            }

            /**
             * Reads the seven values in exactly the order writeToParcel wrote them.
             */
            public GoodsRankBean(Parcel in) {
                this.averageProfit = in.readDouble();
                this.goodsId = in.readString();
                this.goodsName = in.readString();
                this.mlFlag = in.readString();
                this.saleLot = in.readDouble();
                this.xseFlag = in.readString();
                this.rate = in.readDouble();
            }

            public static final Parcelable.Creator<GoodsRankBean> CREATOR = new Parcelable.Creator<GoodsRankBean>() {
                @Override
                public GoodsRankBean createFromParcel(Parcel source) {
                    // Returns the patched result cast to GoodsRankBean when isSupported is set.
                    // Otherwise it builds the row from the parcel.
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 8675, new Class[]{Parcel.class}, GoodsRankBean.class);
                    if (result.isSupported) {
                        return (GoodsRankBean) result.result;
                    }
                    return new GoodsRankBean(source);
                }

                @Override
                public GoodsRankBean[] newArray(int size) {
                    return new GoodsRankBean[size];
                }
            };
        }

        /**
         * One model row. Here mlFlag comes before the id, unlike the goods row where the id is
         * second, and the Parcel constructor follows this same order.
         */
        public static class ModelRankBean implements Parcelable {
            public static ChangeQuickRedirect changeQuickRedirect;
            /**
             * averageProfit : 0.0
             * mlFlag : string
             * modelId : string
             * modelName : string
             * saleLot : 0.0
             * xseFlag : string
             * rate : 0.0
             */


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

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 8676, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // Order: averageProfit, mlFlag, modelId, modelName, saleLot, xseFlag, rate.
                // Because mlFlag, modelId and modelName are all strings, reading two of them in
                // swapped order would not fail but would silently swap their values.
                dest.writeDouble(this.averageProfit);
                dest.writeString(this.mlFlag);
                dest.writeString(this.modelId);
                dest.writeString(this.modelName);
                dest.writeDouble(this.saleLot);
                dest.writeString(this.xseFlag);
                dest.writeDouble(this.rate);
            }

            public ModelRankBean() {
            }

            /**
             * Mirrors writeToParcel. The three leading string reads depend on position alone, not
             * on names.
             */
            public ModelRankBean(Parcel in) {
                this.averageProfit = in.readDouble();
                this.mlFlag = in.readString();
                this.modelId = in.readString();
                this.modelName = in.readString();
                this.saleLot = in.readDouble();
                this.xseFlag = in.readString();
                this.rate = in.readDouble();
            }

            public static final Parcelable.Creator<ModelRankBean> CREATOR = new Parcelable.Creator<ModelRankBean>() {
                @Override
                public ModelRankBean createFromParcel(Parcel source) {
                    // The patched result replaces the parcel read when isSupported is set.
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 8677, new Class[]{Parcel.class}, ModelRankBean.class);
                    if (result.isSupported) {
                        return (ModelRankBean) result.result;
                    }
                    return new ModelRankBean(source);
                }

                @Override
                public ModelRankBean[] newArray(int size) {
                    return new ModelRankBean[size];
                }
            };
        }

        /**
         * One store row. All eight fields are Strings, so each of them can be null and comes back
         * null after a parcel round trip.
         */
        public static class StoreRankBean implements Parcelable {
            public static ChangeQuickRedirect changeQuickRedirect;
            /**
             * mlFlag : string
             * ownMlRankT : string
             * ownXlRankT : string
             * ownXseRankT : string
             * storeId : string
             * storeName : string
             * xlFlag : string
             * xseFlag : string
             */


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
                if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 8678, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // Eight writeString calls of the same type. A mismatch in order with the
                // constructor raises no error and only misplaces values, for example storeId
                // landing in storeName.
                dest.writeString(this.mlFlag);
                dest.writeString(this.ownMlRankT);
                dest.writeString(this.ownXlRankT);
                dest.writeString(this.ownXseRankT);
                dest.writeString(this.storeId);
                dest.writeString(this.storeName);
                dest.writeString(this.xlFlag);
                dest.writeString(this.xseFlag);
            }

            public StoreRankBean() {
            }

            /**
             * Reads in the same eight-step order that writeToParcel uses.
             */
            public StoreRankBean(Parcel in) {
                this.mlFlag = in.readString();
                this.ownMlRankT = in.readString();
                this.ownXlRankT = in.readString();
                this.ownXseRankT = in.readString();
                this.storeId = in.readString();
                this.storeName = in.readString();
                this.xlFlag = in.readString();
                this.xseFlag = in.readString();
            }

            public static final Parcelable.Creator<StoreRankBean> CREATOR = new Parcelable.Creator<StoreRankBean>() {
                @Override
                public StoreRankBean createFromParcel(Parcel source) {
                    // When PatchProxy reports isSupported, its result is returned as the
                    // StoreRankBean instead of one read from the parcel.
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 8679, new Class[]{Parcel.class}, StoreRankBean.class);
                    if (result.isSupported) {
                        return (StoreRankBean) result.result;
                    }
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
     * Has the same eight String fields and the same parcel order as StoreRankBean, but it is a
     * separate type that neither extends nor converts from StoreRankBean. It is held directly by
     * the outer model rather than inside DataBean.
     */
    public static class HomeRankingLisDBean implements Parcelable {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * mlFlag : string
         * ownMlRankT : string
         * ownXlRankT : string
         * ownXseRankT : string
         * storeId : string
         * storeName : string
         * xlFlag : string
         * xseFlag : string
         */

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
            // An isSupported result means nothing is written for this element.
            if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 8680, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            // This order is shared with the Parcel constructor and must change in both places
            // together.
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
         * Called through CREATOR for each non-null element that createTypedArrayList reads in the
         * outer constructor.
         */
        public HomeRankingLisDBean(Parcel in) {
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
         * createTypedArrayList uses this Creator directly for every element instead of looking up
         * a class name, which is why the outer list can be written without class names.
         */
        public static final Parcelable.Creator<HomeRankingLisDBean> CREATOR = new Parcelable.Creator<HomeRankingLisDBean>() {
            @Override
            public HomeRankingLisDBean createFromParcel(Parcel source) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 8681, new Class[]{Parcel.class}, HomeRankingLisDBean.class);
                if (result.isSupported) {
                    return (HomeRankingLisDBean) result.result;
                }
                return new HomeRankingLisDBean(source);
            }

            @Override
            public HomeRankingLisDBean[] newArray(int size) {
                return new HomeRankingLisDBean[size];
            }
        };
    }


    /**
     * Zero tells Parcel the object holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // An isSupported result returns before data, returnCode, returnMsg or the list are
        // written.
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 8668, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The order data, returnCode, returnMsg, homeRankingLisD must match the outer Parcel
        // constructor. writeParcelable writes DataBean's class name before its fields and passes
        // flags on to DataBean.writeToParcel.
        dest.writeParcelable(this.data, flags);
        dest.writeString(this.returnCode);
        dest.writeString(this.returnMsg);
        // writeTypedList writes the element count, then for each element a presence marker and its
        // fields. A null list is written as the count -1.
        dest.writeTypedList(this.homeRankingLisD);
    }

    public PSCRankingModel() {
    }

    public PSCRankingModel(Parcel in) {
        // readParcelable reads the recorded class name, resolves it with DataBean's loader, and
        // builds the object through its CREATOR. The cast relies on a DataBean having been written
        // in this position.
        this.data = (DataBean) in.readParcelable(DataBean.class.getClassLoader());
        this.returnCode = in.readString();
        this.returnMsg = in.readString();
        // Returns null when the written list was null. Otherwise it returns an ArrayList in which
        // a written null element stays null, so a list of [a, null] comes back with two entries
        // and null second.
        this.homeRankingLisD = in.createTypedArrayList(HomeRankingLisDBean.CREATOR);
    }

    public static final Parcelable.Creator<PSCRankingModel> CREATOR = new Parcelable.Creator<PSCRankingModel>() {
        @Override
        public PSCRankingModel createFromParcel(Parcel source) {
            // Here this is the Creator, and an isSupported result is cast to PSCRankingModel and
            // returned without reading the parcel.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 8669, new Class[]{Parcel.class}, PSCRankingModel.class);
            if (result.isSupported) {
                return (PSCRankingModel) result.result;
            }
            return new PSCRankingModel(source);
        }

        @Override
        public PSCRankingModel[] newArray(int size) {
            // Returns an array of nulls of the given size, for example three null slots for size
            // 3.
            return new PSCRankingModel[size];
        }
    };
}
