/*
 * Keeps the user's current province, city and district, loads it from preferences at construction
 * or falls back to a fixed default, and publishes it as public cookies for network requests. It
 * runs list queries for provinces, cities, districts, towns and stores through tasks that either
 * fetch from the network or load from the local database, and onResult routes each result by task
 * id (1 to 6) to the caller's callback stored as the task tag. After onApplicationCreate supplies
 * the context and database helper, a saved address lacking a province, city or district code is
 * repaired by chained lookups; the replacement is turned into cookies, saved and announced to
 * listeners. Province queries are merged, so callers arriving while one is pending all get that
 * one answer.
 */
package com.mivaro.mobile.lsy.base.service.localtion;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.database.DbHelperCallback;
import com.mivaro.mobile.ebuy.snsdk.database.SuningDBHelper;
import com.mivaro.mobile.ebuy.snsdk.database.SuningSP;
import com.mivaro.mobile.ebuy.snsdk.net.SuningCaller;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.util.DomainUtils;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.lsy.base.bridge.ServiceModule;
import com.mivaro.mobile.lsy.base.service.localtion.address.CityListTask;
import com.mivaro.mobile.lsy.base.service.localtion.address.CityLookupTask;
import com.mivaro.mobile.lsy.base.service.localtion.address.DistrictListTask;
import com.mivaro.mobile.lsy.base.service.localtion.address.ProvinceListTask;
import com.mivaro.mobile.lsy.base.service.localtion.address.StoreListTask;
import com.mivaro.mobile.lsy.base.service.localtion.address.TownListTask;
import com.mivaro.mobile.lsy.base.service.localtion.model.City;
import com.mivaro.mobile.lsy.base.service.localtion.model.District;
import com.mivaro.mobile.lsy.base.service.localtion.model.PSCAddress;
import com.mivaro.mobile.lsy.base.service.localtion.model.Province;
import com.mivaro.mobile.lsy.base.service.localtion.model.Store;
import com.mivaro.mobile.lsy.base.service.localtion.model.Town;
import com.mivaro.mobile.lsy.base.service.localtion.util.StringPrefixUtils;
import com.mivaro.mobile.service.ServiceCallback;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.mivaro.service.ebuy.SNApplication;
import com.mivaro.service.ebuy.config.SuningUrl;

import java.net.URI;
import java.net.URISyntaxException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * 地址管理
 */
public class AddressManager implements SuningNetTask.OnResultListener, ServiceModule {
    /**
     * Preference key whose value (empty when unset) is passed as the keyword of city, district,
     * town and city-lookup tasks.
     */
    private static final String LATEST_ADDRESS_VERSION = "latest_address_version";
    /**
     * Preference key holding the current address as PSCAddress JSON.
     */
    private static final String LATEST_ADDRESS = "latest_address_v2";
    /**
     * Set by loadAddress and by the repair callbacks; the city and district repairs compare a
     * snapshot of it against its later value to drop answers that arrive after the address
     * changed.
     */
    private PSCAddress currentAddress;
    private SuningDBHelper dbHelper; //suning数据库操作的辅助类
    private Context appContext;
    private ArrayList<AddressChangeListener> addressChangeListeners; //地址改变监听列表
    /**
     * A non-empty list means a province query is in flight; dispatchProvinces empties it once
     * answered.
     */
    private List<ProvinceListCallback> pendingProvinceCallbacks = new ArrayList(); //省份列表回调集合
    private boolean querying = false;
    /**
     * True only when the address came from preferences; onApplicationCreate repairs only then, so
     * the built-in default is never repaired.
     */
    private boolean cacheLoaded;
    /**
     * Registered with the database helper in onApplicationCreate; creates the five address tables
     * when they are absent.
     */
    private DbHelperCallback dbCallback = new DbHelperCallback() {

        @Override
        public void onCreate(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource) {
            try {
                TableUtils.createTableIfNotExists(connectionSource, Province.class);
                TableUtils.createTableIfNotExists(connectionSource, City.class);
                TableUtils.createTableIfNotExists(connectionSource, District.class);
                TableUtils.createTableIfNotExists(connectionSource, Town.class);
                TableUtils.createTableIfNotExists(connectionSource, Store.class);
            } catch (SQLException e2) {
                // An exception on one table skips the tables after it, which then stay uncreated.
                SuningLog.e(this, e2);
            }
        }

        @Override
        public void onUpgrade(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource, int oldVersion, int newVersion) {
            try {
                // On any version change all five tables are dropped, with errors such as a missing
                // table ignored by the true flag, and recreated empty, so cached lists must be
                // loaded again.
                TableUtils.dropTable(connectionSource, Province.class, true);
                TableUtils.dropTable(connectionSource, City.class, true);
                TableUtils.dropTable(connectionSource, District.class, true);
                TableUtils.dropTable(connectionSource, Town.class, true);
                TableUtils.dropTable(connectionSource, Store.class, true);

                onCreate(sqLiteDatabase, connectionSource);
            } catch (SQLException e2) {
                SuningLog.e(this, e2);
            }
        }
    };
    // 在主线程分发省份列表
    private Handler uiHandler = new Handler(Looper.getMainLooper()) {
        // Runs on the main thread; only what == 1 is handled, and its obj must be a province list
        // for the pending callbacks. Other codes are ignored.
        public void handleMessage(Message message) {
            switch (message.what) {
                case 0x1: {
                    List<Province> provinces = (List<Province>) message.obj;
                    dispatchProvinces(provinces);
                    return;
                }
            }
        }
    };

    public AddressManager() {
        loadAddress();
    }

    /**
     * Each level is stamped with the current time; the address wraps the district, which links to
     * its city and province.
     */
    public static final PSCAddress createDefaultAddress() {
        long curTime = System.currentTimeMillis();
        Province province = new Province("江苏", "100", "", "", curTime);
        City city = new City(province, "南京", "9173", "025", "1000173", curTime);
        District district = new District(city, "玄武区", "11365", "0250199", "", curTime);
        return new PSCAddress(district);
    }

    private void loadAddress() {
        // The saved address is used first. If any level code is missing, it is repaired
        // asynchronously once the database helper is set in onApplicationCreate, and that repair
        // replaces currentAddress later.
        currentAddress = loadSavedAddress();
        // A null from loadSavedAddress, for example when nothing was saved, selects the default.
        if (currentAddress == null) {
            currentAddress = createDefaultAddress();
            cacheLoaded = false;
        } else {
            cacheLoaded = true;
        }
        // Cookies are written for whichever address was chosen, so requests carry a city before
        // any repair.
        saveCityCookies(currentAddress);
    }

    /**
     * Results of canceled tasks are dropped. For ids 2 to 5 the tag must be the matching callback
     * type, or the result is dropped silently; id 1 has no tag and goes to every pending province
     * callback.
     */
    public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
        if (!task.isCanceled()) {
            List<?> list;
            switch (task.getId()) {
                case 1:
                    // The data is cast without a check; null data reaches the callbacks as a null
                    // list.
                    list = (List) result.getData();
                    dispatchProvinces((List<Province>) list);
                    break;
                case 2:
                    list = (List) result.getData();
                    if (task.getTag() != null && (task.getTag() instanceof CityListCallback)) {
                        ((CityListCallback) task.getTag()).onCities((List<City>) list);
                    }
                    break;
                case 3:
                    list = (List) result.getData();
                    if (task.getTag() != null && (task.getTag() instanceof DistrictListCallback)) {
                        ((DistrictListCallback) task.getTag()).onDistricts((List<District>) list);
                    }
                    break;
                case 4:
                    list = (List) result.getData();
                    if (task.getTag() != null && (task.getTag() instanceof TownListCallback)) {
                        ((TownListCallback) task.getTag()).onTowns((List<Town>) list);
                    }
                    break;
                case 5:
                    list = (List) result.getData();
                    if (task.getTag() != null && (task.getTag() instanceof StoreListCallback)) {
                        ((StoreListCallback) task.getTag()).onStores((List<Store>) list);
                    }
                    break;
                case 6:
                    // Id 6 comes from queryAddressByCityName: City data becomes an address built
                    // from that city, and any other data, null included, yields onAddress(null),
                    // so an AddressCallback tag always hears back.
                    if (task.getTag() != null) {
                        Object o = result.getData();
                        if (task.getTag() instanceof AddressCallback) {
                            AddressCallback callback = (AddressCallback) task.getTag();
                            if (o != null && o instanceof City) {
                                City city = (City) o;
                                callback.onAddress(new PSCAddress(city));
                            } else {
                                callback.onAddress((PSCAddress) null);
                            }
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * If a query is pending, the callback only joins the list; otherwise it is added first and a
     * task starts. Two calls before any result start one task and both callbacks get the same
     * list. A null callback is not stored, so such a call on an idle list starts a query whose
     * result reaches no one.
     */
    public synchronized void queryProvinceList(boolean fromNetwork, ProvinceListCallback callback) {
        synchronized (pendingProvinceCallbacks) {
            if (!pendingProvinceCallbacks.isEmpty()) {
                addProvinceCallback(callback);
                SuningLog.i("queryProvinceList", "query province list, on querying...");
            } else {
                addProvinceCallback(callback);
                SuningLog.d("queryProvinceList", "start to query province list...");
                ProvinceListTask task = new ProvinceListTask();
                task.setId(1);
                task.setOnResultListener(this);
                if (fromNetwork) {
                    task.execute();
                } else {
                    // The database path uses dbHelper, which is set only in onApplicationCreate,
                    // so database reads need that call first.
                    task.load(dbHelper, uiHandler);
                }
            }
        }
    }

    /**
     * Null callbacks are ignored, and one already in the list (by equals) is not added again.
     */
    private void addProvinceCallback(ProvinceListCallback callback) {
        if (callback != null) {
            List<ProvinceListCallback> list = pendingProvinceCallbacks;
            synchronized (pendingProvinceCallbacks) {
                if (!pendingProvinceCallbacks.contains(callback)) {
                    pendingProvinceCallbacks.add(callback);
                }
            }
        }
    }

    /**
     * Each pending callback is called once while the lock is held, and then the list is cleared;
     * with none pending, the result is dropped.
     */
    private void dispatchProvinces(List<Province> provinces) {
        List<ProvinceListCallback> list = pendingProvinceCallbacks;
        synchronized (pendingProvinceCallbacks) {
            if (!pendingProvinceCallbacks.isEmpty()) {
                for (ProvinceListCallback c : pendingProvinceCallbacks) {
                    c.onProvinces(provinces);
                }
                pendingProvinceCallbacks.clear();
            }
        }
    }

    public void queryCityList(Province province, boolean fromNetwork, CityListCallback callback) {
        SuningLog.d("queryCityList", "start to query city list...");
        CityListTask task = new CityListTask(province);
        task.setId(2);
        task.setOnResultListener(this);
        task.setKeyword(SuningSP.getInstance().getPreferencesVal(LATEST_ADDRESS_VERSION, ""));
        // The callback rides as the tag and comes back through onResult under id 2.
        task.setTag(callback);
        if (fromNetwork) {
            task.execute();
        } else {
            task.load(dbHelper, uiHandler);
        }
    }

    public void queryDistrictList(City city, boolean fromNetwork, DistrictListCallback callback) {
        SuningLog.d("queryDistrictList", "start to query district list...");
        DistrictListTask task = new DistrictListTask(city);
        task.setId(3);
        task.setOnResultListener(this);
        task.setKeyword(SuningSP.getInstance().getPreferencesVal(LATEST_ADDRESS_VERSION, ""));
        task.setTag(callback);
        if (fromNetwork) {
            task.execute();
        } else {
            task.load(dbHelper, uiHandler);
        }
    }

    /**
     * Unlike cities and districts, towns and stores are fetched only from the network.
     */
    public void queryTownList(District district, TownListCallback callback) {
        SuningLog.d("queryTownList", "start to query town list...");
        TownListTask task = new TownListTask(district);
        task.setId(4);
        task.setOnResultListener(this);
        task.setKeyword(SuningSP.getInstance().getPreferencesVal(LATEST_ADDRESS_VERSION, ""));
        task.setTag(callback);
        task.execute();
    }

    public void queryStoreList(District district, boolean forceUpdate, StoreListCallback callback) {
        SuningLog.d("queryStoreList", "start to query store list...");
        StoreListTask task = new StoreListTask(district, forceUpdate);
        task.setId(5);
        task.setOnResultListener(this);
        task.setTag(callback);
        task.execute();
    }

    /**
     * Sets cityId, districtId, newCity and district_pd_code on the cookie domain derived from the
     * host of the site URL; if that URL fails to parse, no cookie is set.
     */
    private void saveCityCookies(PSCAddress psr) {
        if (psr != null) {
            URI uri;
            try {
                uri = new URI(SuningUrl.WWW_SUNING_COM);
            } catch (URISyntaxException e) {
                SuningLog.e("setLoginCookie", e);
                return;
            }

            String domain = DomainUtils.toCookieDomain(uri.getHost());

            SuningCaller caller = SuningCaller.getInstance();
            caller.addPublicCookie("cityId", psr.getCityId(), domain);
            caller.addPublicCookie("districtId", psr.getDistrictId(), domain);
            // newCity is cityCode_cityMDMCode_cityId; codes 12 and 34 with id 56 give "12_34_56".
            StringBuilder b = new StringBuilder();
            b.append(psr.getCityCode());
            b.append('_');
            b.append(psr.getCityMDMCode());
            b.append('_');
            b.append(psr.getCityId());
            caller.addPublicCookie("newCity", b.toString(), domain);
            caller.addPublicCookie("district_pd_code", psr.getDistrictCode(), domain);
        }
    }

    private boolean isAddressIncomplete(PSCAddress pscAddress) {
        // TextUtils.isEmpty treats both null and "" as missing.
        return (TextUtils.isEmpty(pscAddress.getProvCode()) || TextUtils.isEmpty(pscAddress.getCityCode()) || TextUtils.isEmpty(pscAddress.getDistrictCode()));
    }

    /**
     * Only the first missing level is repaired, checked in the order province, city, district.
     */
    private void correctAddress(final PSCAddress previous) {
        if (TextUtils.isEmpty(previous.getProvCode())) {
            fillAddressCodes(previous, new AddressCallback() {
                public void onAddress(PSCAddress morePax) {
                    if (morePax != null) {
                        PSCAddress address = currentAddress;
                        currentAddress = morePax;
                        notifyAddressChanged(currentAddress, address);
                        SuningLog.d("updateAddress", "correct address with no province b2c code success.");
                    } else {
                        SuningLog.e("updateAddress", "correct address with no province b2c code fail.");
                    }

                }
            });
        } else if (TextUtils.isEmpty(previous.getCityCode())) {
            SuningLog.e("updateAddress", "city b2c code is empty, set first city of province.");
            Province province = new Province(previous.getProvinceName(),
                    previous.getProvinceId(),
                    previous.getProvCode(),
                    previous.getCountry(),
                    System.currentTimeMillis());
            // Snapshot of the address at the time of the query; if currentAddress no longer equals
            // it when the cities arrive, the answer is discarded.
            final PSCAddress prev = currentAddress;
            queryCityList(province, false, new CityListCallback() {
                @Override
                public void onCities(List<City> cities) {
                    if (prev.equals(currentAddress)) {
                        if (cities != null && !cities.isEmpty()) {
                            SuningLog.d("updateAddress", "correct city success.");
                            // The province's first city is taken; that address has no district
                            // yet, so correctDistrict picks the city's first district.
                            City city = cities.get(0);
                            PSCAddress address = new PSCAddress(city);
                            correctDistrict(address);
                        } else {
                            SuningLog.e("updateAddress", "correct city fail.");
                        }
                    }

                }
            });
        } else if (TextUtils.isEmpty(previous.getDistrictCode())) {
            // Province and city codes are present here, so correctDistrict can query the city's
            // districts.
            correctDistrict(previous);
        }
    }

    /**
     * Needs a province code, city name and district name; if any is empty, the callback gets null
     * at once. Otherwise it looks up the city by name in the province, then matches the district
     * by name in that city.
     */
    public void fillAddressCodes(PSCAddress pscAddress, final AddressCallback callback) {
        if (!(TextUtils.isEmpty(pscAddress.getProvCode()) || TextUtils.isEmpty(pscAddress.getCityName())
                || TextUtils.isEmpty(pscAddress.getDistrictName()))) {
            final String returnDistrictName = pscAddress.getDistrictName();
            queryAddressByCityName(pscAddress.getCityName(), new Province(pscAddress.getProvinceName(),
                    pscAddress.getProvinceId(),
                    pscAddress.getProvCode(),
                    pscAddress.getCountry(),
                    System.currentTimeMillis()), new AddressCallback() {

                @Override
                public void onAddress(PSCAddress pscAddress) {
                    // If the lookup returns null, or the district name is empty,
                    // matchDistrictByName returns without calling callback, so the caller gets no
                    // answer.
                    matchDistrictByName(pscAddress, returnDistrictName, callback);
                }
            });
        } else if (callback != null) {
            callback.onAddress((PSCAddress) null);
        }
    }

    private void matchDistrictByName(PSCAddress pscAddress, final String returnDistrictName, final AddressCallback callback) {
        if (pscAddress != null && !TextUtils.isEmpty(returnDistrictName)) {

            long currentTimeMillis = System.currentTimeMillis();
            Province province = new Province(pscAddress.getProvinceName(), pscAddress.getProvinceId(), pscAddress.getProvCode(), pscAddress.getCountry(), currentTimeMillis);
            City city = new City(province, pscAddress.getCityName(), pscAddress.getCityId(), pscAddress.getCityCode(), pscAddress.getCityMDMCode(), currentTimeMillis);

            queryDistrictList(city,
                    false,
                    new DistrictListCallback() {
                        @Override
                        public void onDistricts(List<District> districts) {
                            if (!(districts == null || districts.isEmpty())) {
                                for (District next : districts) {
                                    // The first district in list order that passes
                                    // StringPrefixUtils.isEitherPrefix against the wanted name is
                                    // chosen, and the loop stops.
                                    if (StringPrefixUtils.isEitherPrefix(next.getName(), returnDistrictName)) {
                                        if (callback != null) {
                                            callback.onAddress(new PSCAddress(next));
                                        }
                                        return;
                                    }
                                }
                            }
                            // An empty or null list, or no matching name, answers null.
                            if (callback != null) {
                                callback.onAddress((PSCAddress) null);
                            }
                        }
                    });
        }
    }

    private void correctDistrict(PSCAddress previous) {
        // Both codes are needed to build the city the query uses; if either is empty, the repair
        // stops after logging.
        if (TextUtils.isEmpty(previous.getProvCode())
                || TextUtils.isEmpty(previous.getCityCode())) {
            SuningLog.e("correctDistrict", "province b2c code & city b2c code are empty, correct fail.");
        } else {
            SuningLog.e("updateAddress", "district b2c code is empty, set first district of city.");
            long currentTimeMillis = System.currentTimeMillis();

            Province province = new Province(previous.getProvinceName(),
                    previous.getProvinceId(),
                    previous.getProvCode(),
                    previous.getCountry(),
                    currentTimeMillis);
            City city = new City(province,
                    previous.getCityName(),
                    previous.getCityId(),
                    previous.getCityCode(),
                    previous.getCityMDMCode(),
                    currentTimeMillis);
            final PSCAddress prevAddress = currentAddress;
            queryDistrictList(city,
                    false,
                    new DistrictListCallback() {

                        @Override
                        public void onDistricts(List<District> districts) {
                            // The change applies only if the address is unchanged since the query
                            // began and the list is non-empty; the first district becomes the new
                            // address.
                            if (prevAddress.equals(currentAddress) && districts != null && !districts.isEmpty()) {
                                SuningLog.d("updateAddress", "correct district success.");
                                District district = districts.get(0);
                                currentAddress = new PSCAddress(district);
                                notifyAddressChanged(currentAddress, prevAddress);
                            }
                        }
                    });
        }
    }

    public void queryAddressByCityName(String cityName, Province province, AddressCallback callback) {
        SuningLog.d("queryAddressByCityName", "start to query target address..." + cityName);
        // Always reads locally through the task's load using the app context and database helper;
        // the answer returns through onResult as id 6.
        CityLookupTask task = new CityLookupTask(appContext, dbHelper);
        task.setId(6);
        task.setOnResultListener(this);
        task.setKeyword(SuningSP.getInstance().getPreferencesVal(LATEST_ADDRESS_VERSION, ""));
        task.setTag(callback);
        task.load(cityName, province, uiHandler);
    }

    @Override
    public boolean serve(Context context, String str, Bundle bundle, ServiceCallback serviceCallback) {
        return false;
    }

    @Override
    public void onApplicationCreate(SNApplication sNApplication) {
        appContext = sNApplication.getApplication();
        // Database-backed queries depend on this helper, so they work only after this call.
        dbHelper = sNApplication.getSuningDBHelper();
        dbHelper.addDbHelperCallback(dbCallback);
        // Repair starts here and not in the constructor, because it needs the database helper.
        if (cacheLoaded && isAddressIncomplete(currentAddress)) {
            correctAddress(currentAddress);
        }
    }

    @Override
    public void onApplicationExit(SNApplication sNApplication) {
    }

    private void notifyAddressChanged(PSCAddress newAddress, PSCAddress oldAddress) {
        // Cookies are set first, then the address is saved, then listeners get the new and old
        // addresses; a null listener list is skipped.
        saveCityCookies(newAddress);
        saveAddress(newAddress);
        if (addressChangeListeners != null) {
            ArrayList<AddressChangeListener> addressChangeListeners = this.addressChangeListeners;
            int size = addressChangeListeners.size();
            for (int i = 0; i < size; i++) {
                addressChangeListeners.get(i).onAddressChanged(newAddress, oldAddress);
            }
        }
    }

    private void saveAddress(PSCAddress pcsaddress) {
        if (pcsaddress != null) {
            // A null address is not saved, so the previous saved value remains.
            SuningSP.getInstance().putPreferencesVal(LATEST_ADDRESS, pcsaddress.toJSONString());
        }
    }

    private PSCAddress loadSavedAddress() {
        SuningSP instance = SuningSP.getInstance();
        // With nothing saved, the empty default goes to getPSCAddress; a null from it makes
        // loadAddress use the default.
        return PSCAddress.getPSCAddress(instance.getPreferencesVal(LATEST_ADDRESS, ""));
    }

    public String getCityId() {
        // loadAddress always sets currentAddress in the constructor, so it is not null here.
        return currentAddress.getCityId();
    }

    public interface ProvinceListCallback {
        void onProvinces(List<Province> list);
    }

    public interface CityListCallback {
        void onCities(List<City> list);
    }

    public interface DistrictListCallback {
        void onDistricts(List<District> list);
    }

    public interface TownListCallback {
        void onTowns(List<Town> list);
    }

    public interface StoreListCallback {
        void onStores(List<Store> list);
    }

    public interface AddressChangeListener {
        /**
         * Receives the replacement first and the address it replaced second.
         */
        void onAddressChanged(PSCAddress newAddress, PSCAddress oldAddress);
    }

    public interface AddressCallback {
        /**
         * Receives null when a lookup or district match fails.
         */
        void onAddress(PSCAddress pscAddress);
    }
}
