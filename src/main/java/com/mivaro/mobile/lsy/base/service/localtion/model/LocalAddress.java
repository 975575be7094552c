/*
 * Holds one province and one city, each as a code and name pair, plus a list of districts that
 * each carry their own towns, and turns them into Province, City, District and Town objects. The
 * query methods follow the levels. getProvinceList yields one Province, and queryCityList wraps
 * the given province into one City. queryDistrictList expands distList, and queryTownList expands
 * the townList of the district whose code matches. Only the four province and city strings pass
 * through a Parcel; distList is neither written nor read, so a rebuilt instance has a null
 * distList.
 */
package com.mivaro.mobile.lsy.base.service.localtion.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.lsy.base.util.CollectionUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class LocalAddress implements Parcelable {
    /**
     * Passed to every PatchProxy.proxy call in this class; when a call reports isSupported, its
     * result replaces the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private String provCode;
    private String provName;
    private String cityCode;
    private String cityName;
    /**
     * The districts of the one city: queryDistrictList reads them, and getLocalTownList searches
     * them by code.
     */
    private List<LocalDistrict> distList;

    public String getProvCode() {
        return provCode;
    }

    public void setProvCode(String provCode) {
        this.provCode = provCode;
    }

    public String getProvName() {
        return provName;
    }

    public void setProvName(String provName) {
        this.provName = provName;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public List<LocalDistrict> getDistList() {
        return distList;
    }

    public void setDistList(List<LocalDistrict> distList) {
        this.distList = distList;
    }

    /**
     * Reads the four strings in the order writeToParcel writes them; distList is left unset.
     */
    public LocalAddress(Parcel in){
        this.provCode = in.readString();
        this.provName = in.readString();
        this.cityCode = in.readString();
        this.cityName = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if(PatchProxy.proxy(new Object[]{dest,new Integer(flags)},this,changeQuickRedirect,false,10399,new Class[]{Parcel.class,Integer.TYPE},Void.TYPE).isSupported){
            return;
        }
        dest.writeString(provCode);
        dest.writeString(provName);
        dest.writeString(cityCode);
        dest.writeString(cityName);
    }

    public static final Creator<LocalAddress> CREATOR = new Creator<LocalAddress>() {
        @Override
        public LocalAddress createFromParcel(Parcel source) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{source},this,changeQuickRedirect,false,10405,new Class[]{Parcel.class},LocalAddress.class);
            if(result.isSupported){
                return (LocalAddress) result.result;
            }
            return new LocalAddress(source);
        }

        @Override
        public LocalAddress[] newArray(int size) {
            return new LocalAddress[size];
        }
    };

    /**
     * Builds a new one-element list from this object's province fields. provCode is passed twice,
     * and the current time is passed too, so lists from separate calls may hold different
     * timestamps.
     */
    public List<Province> getProvinceList(){
        PatchProxyResult result = PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,10400,new Class[0],List.class);
        if(result.isSupported){
            return (List)result.result;
        }
        List<Province> list = new ArrayList<Province>();
        list.add(new Province(provName,provCode,provCode,"",System.currentTimeMillis()));
        return list;
    }

    /**
     * The given province is linked into a single City built from this object's own cityName and
     * cityCode; nothing here checks that the province matches provCode.
     */
    public List<City> queryCityList(Province province) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{province},this,changeQuickRedirect,false,10401,new Class[]{Province.class},List.class);
        if(result.isSupported){
            return (List)result.result;
        }
        List<City> list = new ArrayList<City>();
        list.add(new City(province,cityName,cityCode,cityCode,"",System.currentTimeMillis()));
        return list;
    }

    /**
     * Builds one District per distList entry, in list order, and skips entries that
     * CollectionUtils.isEmpty flags. Each District gets this object's cityCode field as its parent
     * code, not a value from the city argument.
     */
    public List<District> queryDistrictList(City city) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{city},this,changeQuickRedirect,false,10402,new Class[]{City.class},List.class);
        if(result.isSupported){
            return (List)result.result;
        }
        List<District> list = new ArrayList<District>();
        // In this case the caller gets a new empty list rather than null.
        if(CollectionUtils.isEmpty((Collection) distList)){
            return list;
        }
        for (LocalDistrict localDistrict : distList) {
            if(!CollectionUtils.isEmpty(localDistrict)){
                list.add(new District(city,localDistrict.distName,localDistrict.distCode,localDistrict.distCode,cityCode,System.currentTimeMillis()));
            }
        }
        return list;
    }

    /**
     * Finds the district's entry by code and wraps each of its towns into a Town linked to that
     * district; district.getDistCode() becomes each town's parent code.
     */
    public List<Town> queryTownList(District district) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{district},this,changeQuickRedirect,false,10403,new Class[]{District.class},List.class);
        if(result.isSupported){
            return (List)result.result;
        }

        List<Town> list = new ArrayList<Town>();
        // This guard also serves getLocalTownList, which iterates distList without a check of its
        // own.
        if(CollectionUtils.isEmpty((Collection) distList) || CollectionUtils.isEmpty(district)){
            return list;
        }
        // The result may be null when no district code matches, and it is handed to
        // CollectionUtils.isEmpty before any iteration.
        List<LocalTown> townList = getLocalTownList(district);
        if(CollectionUtils.isEmpty((Collection) townList)){
            return list;
        }
        for (LocalTown localTown : townList) {
            if(!CollectionUtils.isEmpty(localTown)){
                list.add(new Town(district,localTown.townName,localTown.townCode,localTown.townCode,district.getDistCode(),System.currentTimeMillis()));
            }
        }
        return list;
    }

    /**
     * Searches distList in order for the first entry whose distCode equals district.getDistCode(),
     * so later entries with the same code are never reached. Returns null when nothing matches.
     */
    private List<LocalTown> getLocalTownList(District district){
        PatchProxyResult result = PatchProxy.proxy(new Object[]{district},this,changeQuickRedirect,false,10404,new Class[]{District.class},List.class);
        if(result.isSupported){
            return (List)result.result;
        }
        for (LocalDistrict localDistrict : distList) {
            // Entries that CollectionUtils.isEmpty flags, or whose distCode it flags, are passed
            // over before distCode.equals runs.
            if(!CollectionUtils.isEmpty(localDistrict) && !CollectionUtils.isEmpty((Object) localDistrict.distCode)
                    && localDistrict.distCode.equals(district.getDistCode())){
                return localDistrict.townList;
            }
        }
        return null;
    }

    /**
     * A district entry of distList. Its Parcel form carries only distCode and distName, so
     * townList does not travel through a Parcel.
     */
    private static class LocalDistrict implements Parcelable{
        public static ChangeQuickRedirect changeQuickRedirect;
        private String distCode;
        private String distName;
        /**
         * The towns that getLocalTownList returns when this entry's distCode matches.
         */
        private List<LocalTown> townList;

        public String getDistCode() {
            return distCode;
        }

        public void setDistCode(String distCode) {
            this.distCode = distCode;
        }

        public String getDistName() {
            return distName;
        }

        public void setDistName(String distName) {
            this.distName = distName;
        }

        public List<LocalTown> getTownList() {
            return townList;
        }

        public void setTownList(List<LocalTown> townList) {
            this.townList = townList;
        }

        /**
         * Reads the code and then the name, the same order writeToParcel writes them.
         */
        public LocalDistrict(Parcel in){
            this.distCode = in.readString();
            this.distName = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags){
            if(PatchProxy.proxy(new Object[]{dest,new Integer(flags)},this,changeQuickRedirect,false,10406,new Class[]{Parcel.class,Integer.TYPE},Void.TYPE).isSupported){
                return;
            }
            dest.writeString(this.distCode);
            dest.writeString(this.distName);
        }

        public static final Creator<LocalDistrict> CREATOR = new Creator<LocalDistrict>() {
            @Override
            public LocalDistrict createFromParcel(Parcel source) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{source},this,changeQuickRedirect,false,10407,new Class[]{Parcel.class},LocalDistrict.class);
                if(result.isSupported){
                    return (LocalDistrict) result.result;
                }
                return new LocalDistrict(source);
            }

            @Override
            public LocalDistrict[] newArray(int size) {
                return new LocalDistrict[size];
            }
        };
    }

    /**
     * A town entry in a district's townList; queryTownList copies its code and name into a Town.
     */
    private static class LocalTown implements Parcelable{
        public static ChangeQuickRedirect changeQuickRedirect;
        private String townCode;
        private String townName;

        public String getTownCode() {
            return townCode;
        }

        public void setTownCode(String townCode) {
            this.townCode = townCode;
        }

        public String getTownName() {
            return townName;
        }

        public void setTownName(String townName) {
            this.townName = townName;
        }

        /**
         * Reads the code and then the name, matching writeToParcel.
         */
        public LocalTown(Parcel in){
            this.townCode = in.readString();
            this.townName = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            if(PatchProxy.proxy(new Object[]{dest,new Integer(flags)},this,changeQuickRedirect,false,10408,new Class[]{Parcel.class,Integer.TYPE},Void.TYPE).isSupported){
                return;
            }
            dest.writeString(this.townCode);
            dest.writeString(this.townName);
        }

        public static final Creator<LocalTown> CREATOR = new Creator<LocalTown>() {
            @Override
            public LocalTown createFromParcel(Parcel source) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{source},this,changeQuickRedirect,false,10409,new Class[]{Parcel.class},LocalTown.class);
                if(result.isSupported){
                    return (LocalTown) result.result;
                }
                return new LocalTown(source);
            }

            @Override
            public LocalTown[] newArray(int size) {
                return new LocalTown[size];
            }
        };
    }
}
