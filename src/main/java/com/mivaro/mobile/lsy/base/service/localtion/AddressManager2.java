/*
 * Keeps one current delivery address for the app and serves region lookups for provinces, cities,
 * districts, towns and stores. At construction it loads the address saved in preferences, or
 * builds a fixed default, and pushes the city and district values into public cookies. Once
 * onApplicationCreate supplies the database helper, a saved address missing a province, city or
 * district code is repaired asynchronously. Query results come back through onResult, which routes
 * on the task id to the callback stored as the task's tag. A repair that changes the address goes
 * through notifyAddressChanged, which resets cookies, saves the address and informs any registered
 * listeners.
 */
package com.mivaro.mobile.lsy.base.service.localtion;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.ebuy.snsdk.database.DatabaseListener;
import com.mivaro.mobile.ebuy.snsdk.database.SuningDBHelper;
import com.mivaro.mobile.ebuy.snsdk.database.SuningSP;
import com.mivaro.mobile.ebuy.snsdk.net.SuningCaller;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.util.DomainUtils;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.lsy.base.service.localtion.model.City;
import com.mivaro.mobile.lsy.base.service.localtion.model.District;
import com.mivaro.mobile.lsy.base.service.localtion.model.PSCAddress;
import com.mivaro.mobile.lsy.base.service.localtion.model.Province;
import com.mivaro.mobile.lsy.base.service.localtion.model.Store;
import com.mivaro.mobile.lsy.base.service.localtion.model.Town;
import com.mivaro.mobile.lsy.base.service.localtion.task.CityListTask;
import com.mivaro.mobile.lsy.base.service.localtion.task.CityLookupTask;
import com.mivaro.mobile.lsy.base.service.localtion.task.DistrictListTask;
import com.mivaro.mobile.lsy.base.service.localtion.task.ProvinceListTask;
import com.mivaro.mobile.lsy.base.service.localtion.task.StoreListTask;
import com.mivaro.mobile.lsy.base.service.localtion.task.TownTask;
import com.mivaro.mobile.lsy.base.service.localtion.util.PrefixUtil;
import com.mivaro.mobile.lsy.base.session.ApplicationService;
import com.mivaro.mobile.lsy.base.util.CollectionUtils;
import com.mivaro.mobile.service.ServiceCallback;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.mivaro.service.ebuy.SNApplication;
import com.mivaro.service.ebuy.config.SuningUrl;

import java.net.URI;
import java.net.URISyntaxException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Serves two roles: it is the result listener for every task it creates, since each query method
 * calls setOnResultListener(this), and it is an application service whose lifecycle hooks bind it
 * to the database helper.
 */
public class AddressManager2 implements SuningNetTask.OnResultListener, ApplicationService {
    /**
     * Static hook checked at the top of most methods. When PatchProxy reports the call as
     * supported, the method returns the proxied result and skips its own body. Each anonymous
     * class below declares its own field of this name.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Stays null until onApplicationCreate. Database-backed queries hand it to their tasks, so a
     * non-sync query made before that call passes null.
     */
    private SuningDBHelper dbHelper;
    /**
     * Is never null once the constructor finishes, because loadCurrentAddress falls back to the
     * default. Later it is replaced only by the correction callbacks.
     */
    private PSCAddress currentAddress;
    /**
     * Is true when the address came from preferences. onApplicationCreate runs the correction
     * check only in that case.
     */
    private boolean usingCachedAddress;
    /**
     * Is set in onApplicationCreate and used only by the city lookup task in
     * queryAddressByCityName.
     */
    private Context context;

    /**
     * Builds a new default address on every call, stamped with the current time. Because the
     * method is static, the hook receives null as the instance.
     */
    public static final PSCAddress getDefaultAddress() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, patchRedirect, true, 10326, new Class[0], PSCAddress.class);
        if (proxyResult.isSupported) {
            return (PSCAddress) proxyResult.result;
        }
        long currentTimeMillis = System.currentTimeMillis();
        Province province = new Province("江苏", "100", "", "", currentTimeMillis);
        City city = new City(province, "南京", "9173", "025", "1000173", currentTimeMillis);
        District district = new District(city, "玄武区", "11365", "0250199", "", currentTimeMillis);
        return new PSCAddress(district);
    }

    /**
     * Runs before onApplicationCreate, so dbHelper is still null here and loadCurrentAddress skips
     * its correction branch. onApplicationCreate repeats the check once the helper exists.
     */
    public AddressManager2() {
        loadCurrentAddress();
    }

    private void loadCurrentAddress() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 10327, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // 读取最近一次保存的地址
        currentAddress = readSavedAddress();
        // A null here means readSavedAddress produced no address from the stored value, which
        // includes the case where nothing was ever saved.
        if (currentAddress == null) {
            // 如果从未保存过地址，获取默认地址
            currentAddress = getDefaultAddress();
            // The default is not treated as cached, so onApplicationCreate will not try to correct
            // it.
            usingCachedAddress = false;
        } else {
            // 如果保存过地址，获取缓存的地址
            if (needsCorrection(currentAddress) && dbHelper != null) {
                // 该地址有错误，进行修正
                correctAddress(currentAddress);
            }
            // This is set even when the correction was skipped for lack of dbHelper, so
            // onApplicationCreate can still run the correction later.
            usingCachedAddress = true;
        }
        // 设置登录Cookie
        setLoginCookie(currentAddress);
    }

    @Override
    public void onApplicationCreate(SNApplication application) {
        if (PatchProxy.proxy(new Object[]{application}, this, patchRedirect, false, 10363, new Class[]{SNApplication.class}, Void.TYPE).isSupported) {
            return;
        }
        // dbHelper must be assigned before correctAddress runs, because the district and city
        // queries pass it to their tasks. Registering databaseListener sends table creation and
        // upgrades for the region tables to this class.
        this.context = application.getApplication();
        dbHelper = application.getSuningDBHelper();
        dbHelper.addDbHelperCallback(databaseListener);
        // Only a saved address is re-checked. needsCorrection reads the three codes, and
        // correctAddress repairs the highest level that is missing.
        if (usingCachedAddress && needsCorrection(currentAddress)) {
            correctAddress(currentAddress);
        }
    }

    /**
     * Nothing is released on exit; the listener registered with dbHelper is left in place.
     */
    @Override
    public void onApplicationExit(SNApplication application) {

    }

    /**
     * This service handles no actions: it returns false for every action and ignores all
     * arguments.
     */
    @Override
    public boolean serve(Context context, String action, Bundle params, ServiceCallback listener) {
        return false;
    }

    //// 数据库监听器

    private DatabaseListener databaseListener = new DatabaseListener() {
        public static ChangeQuickRedirect patchRedirect;

        // Creates the province, city, district, town and store tables when they are absent. An
        // SQLException stops creation of the remaining tables and is only logged.
        @Override
        public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
            if (PatchProxy.proxy(new Object[]{database, connectionSource}, this, patchRedirect, false, 10365, new Class[]{SQLiteDatabase.class, ConnectionSource.class}, Void.TYPE).isSupported) {
                return;
            }
            try
            {
                TableUtils.createTableIfNotExists(connectionSource, Province.class);
                TableUtils.createTableIfNotExists(connectionSource, City.class);
                TableUtils.createTableIfNotExists(connectionSource, District.class);
                TableUtils.createTableIfNotExists(connectionSource, Town.class);
                TableUtils.createTableIfNotExists(connectionSource, Store.class);
            }
            catch (SQLException e) {
                SuningLog.e(this, e);
            }
        }

        // Drops all five tables and rebuilds them, whatever the old and new versions are, so all
        // cached region rows are lost on any upgrade.
        @Override
        public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
            if (PatchProxy.proxy(new Object[]{database, connectionSource, new Integer(oldVersion), new Integer(newVersion)}, this, patchRedirect, false, 10366, new Class[]{SQLiteDatabase.class, ConnectionSource.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            try
            {
                // The true argument tells ORMLite to ignore errors, such as a table that does not
                // exist.
                TableUtils.dropTable(connectionSource, Province.class, true);
                TableUtils.dropTable(connectionSource, City.class, true);
                TableUtils.dropTable(connectionSource, District.class, true);
                TableUtils.dropTable(connectionSource, Town.class, true);
                TableUtils.dropTable(connectionSource, Store.class, true);
                // Here this refers to the anonymous listener, so the tables are recreated by its
                // own onCreate.
                this.onCreate(database, connectionSource);
            }
            catch (SQLException e) {
                SuningLog.e(this, e);
            }
        }
    };

    //// 任务回调监听器

    private Handler uiHandler = new Handler(Looper.getMainLooper()) {
        public static ChangeQuickRedirect patchRedirect;

        // Runs on the main looper. Only message code 1 is handled: its obj is taken as a province
        // list and handed to the pending province callbacks. Any other code is ignored.
        public void handleMessage(Message msg) {
            if (PatchProxy.proxy(new Object[]{msg}, this, patchRedirect, false, 10367, new Class[]{Message.class}, Void.TYPE).isSupported) {
                return;
            }
            if (msg.what == 1) {
                // The cast is unchecked; the sender is expected to post a list of Province
                // objects.
                List provinces = (List)msg.obj;
                dispatchProvinceList(provinces);
            }
        }
    };


    /**
     * Drops the results of canceled tasks, then routes on the id that the query method assigned to
     * the task.
     */
    @Override
    public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
        if (PatchProxy.proxy(new Object[]{task, result}, this, patchRedirect, false, 10328, new Class[]{SuningNetTask.class, SuningNetResult.class}, Void.TYPE).isSupported) {
            return;
        }
        // 任务取消掉，忽略数据
        if (task.isCanceled()) {
            return;
        }
        List data;
        // The ids are set in the query methods: 1 for provinces, 2 for cities, 3 for districts, 4
        // for towns, 5 for stores and 6 for a city looked up by name.
        switch (task.getId()) {
            // 省列表查询
            case 1: {
                data = (List<Province>)result.getData();
                dispatchProvinceList(data);
                break;
            }
            // 市列表查询
            case 2: {
                data = (List)result.getData();
                // The null test is redundant, since instanceof is already false for null. A tag
                // that does not implement the matching callback interface means the result is
                // silently dropped.
                if (task.getTag() != null && task.getTag() instanceof CityListCallback) {
                    CityListCallback callback = (CityListCallback)task.getTag();
                    callback.onCitiesLoaded(data);
                }
                break;
            }
            // 区列表查询
            case 3: {
                data = (List)result.getData();
                if (task.getTag() != null && task.getTag() instanceof DistrictListCallback) {
                    DistrictListCallback callback = (DistrictListCallback)task.getTag();
                    callback.onDistrictsLoaded(data);
                }
                break;
            }
            // 街道列表查询
            case 4: {
                data = (List)result.getData();
                if (task.getTag() != null && task.getTag() instanceof TownListCallback) {
                    TownListCallback callback = (TownListCallback)task.getTag();
                    callback.onTownsLoaded(data);
                }
                break;
            }
            // 门店列表查询
            case 5: {
                data = (List)result.getData();
                if (task.getTag() != null && task.getTag() instanceof StoreListCallback) {
                    StoreListCallback callback = (StoreListCallback)task.getTag();
                    callback.onStoresLoaded(data);
                }
                break;
            }
            // 根据城市名查询地址
            case 6: {
                // With no tag, nothing happens. Otherwise a City result is wrapped as a new
                // PSCAddress, and any other result, null included, reaches the callback as null.
                // This is the last case, so no break is needed.
                if (task.getTag() == null) break;
                Object targetAddress = result.getData();
                if (task.getTag() instanceof AddressCallback) {
                    AddressCallback callback = (AddressCallback)task.getTag();
                    if (targetAddress != null && targetAddress instanceof City) {
                        City address1 = (City)targetAddress;
                        PSCAddress resolved = new PSCAddress(address1);
                        callback.onAddressResolved(resolved);
                    } else {
                        callback.onAddressResolved((PSCAddress)null);
                    }
                }
            }
        }
    }

    //// 省列表API

    private List<ProvinceListCallback> pendingProvinceCallbacks = new ArrayList<ProvinceListCallback>();
    private boolean queryRunning = false;

    /**
     * 查询省列表
     * @param sync true，直接执行请求；false，通过数据库查询
     * @param callback 回调接口
     */
    public synchronized void queryProvinceList(boolean sync, final ProvinceListCallback callback) {
        // Every caller waiting on the same query shares one task. Callbacks collect in
        // pendingProvinceCallbacks and are all served by dispatchProvinceList.
        if (PatchProxy.proxy(new Object[]{new Byte(sync?(byte) 1 : (byte) 0), callback}, this, patchRedirect, false, 10329, new Class[]{Boolean.TYPE, ProvinceListCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // 正在查询，加到任务队列
        if (!pendingProvinceCallbacks.isEmpty()) {
            // A non-empty pending list means a query is already running. This callback just joins
            // the list and receives that query's result, and its sync flag is ignored.
            addProvinceCallback(callback);
            SuningLog.i("queryProvinceList", "query province list, on querying...");
            // 反之，发起查询
        } else {
            // The callback is registered before the task starts, so a fast result still finds it.
            // A null callback is not added, so the next call starts another task.
            addProvinceCallback(callback);
            SuningLog.d("queryProvinceList", "start to query province list...");
            ProvinceListTask task = new ProvinceListTask();
            task.setId(1);
            task.setOnResultListener(this);
            // When sync is true, the request runs directly and reports through onResult case 1.
            // Otherwise a database query is given dbHelper and uiHandler.
            if (sync) {
                task.execute();
            } else {
                task.startQuery(dbHelper, uiHandler);
            }
        }
    }

    /**
     * Ignores a null callback and skips one already present by equals(), so a callback is notified
     * once for each query round.
     */
    private void addProvinceCallback(ProvinceListCallback callback) {
        if (PatchProxy.proxy(new Object[]{callback}, this, patchRedirect, false, 10330, new Class[]{ProvinceListCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        if (callback != null) {
            List<ProvinceListCallback> data = pendingProvinceCallbacks;
            synchronized (pendingProvinceCallbacks) {
                if (!pendingProvinceCallbacks.contains(callback)) {
                    pendingProvinceCallbacks.add(callback);
                }
            }
        }
    }

    /**
     * Calls each waiting callback in the order it was registered, then clears the list, so the
     * next queryProvinceList starts a new task. The callbacks run while the list's lock is held.
     */
    private void dispatchProvinceList(List<Province> provinces) {
        if (PatchProxy.proxy(new Object[]{provinces}, this, patchRedirect, false, 10331, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        List<ProvinceListCallback> data = pendingProvinceCallbacks;
        synchronized (pendingProvinceCallbacks) {
            if (!pendingProvinceCallbacks.isEmpty()) {
                for (ProvinceListCallback callback : pendingProvinceCallbacks) {
                    callback.onProvincesLoaded(provinces);
                }
                pendingProvinceCallbacks.clear();
            }
        }
    }

    //// 市列表API

    /**
     * 查询声明的某个省所包含的市列表
     * @param province 省份信息
     * @param sync true，直接执行请求；false，通过数据库查询
     * @param callback 回调接口
     */
    public void queryCityList(Province province, boolean sync, CityListCallback callback) {
        if (PatchProxy.proxy(new Object[]{province, new Byte(sync?(byte) 1 : (byte) 0), callback}, this, patchRedirect, false, 10332, new Class[]{Province.class, Boolean.TYPE, CityListCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // Unlike provinces, each call creates its own task, and the callback travels as the tag
        // that onResult case 2 reads.
        SuningLog.d("queryCityList", "start to query city list...");
        CityListTask task = new CityListTask(province);
        task.setId(2);
        task.setOnResultListener(this);
        // The search key is the value stored under latest_address_version, or "" if none is
        // stored.
        task.setSearchKey(SuningSP.getInstance().getPreferencesVal("latest_address_version", ""));
        task.setTag(callback);
        if (sync) {
            task.execute();
        } else {
            task.startQuery(dbHelper, uiHandler);
        }
    }

    //// 区列表API

    /**
     * 查询声明的某个市所包含的区列表
     * @param city 市信息
     * @param sync true，直接执行请求；false，通过数据库查询
     * @param callback 回调接口
     */
    public void queryDistrictList(City city, boolean sync, DistrictListCallback callback) {
        if (PatchProxy.proxy(new Object[]{city, new Byte(sync?(byte) 1 : (byte) 0), callback}, this, patchRedirect, false, 10333, new Class[]{City.class, Boolean.TYPE, DistrictListCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // Same pattern as queryCityList with id 3. The callback is read back as the tag in
        // onResult case 3.
        SuningLog.d("queryDistrictList", "start to query district list...");
        DistrictListTask task = new DistrictListTask(city);
        task.setId(3);
        task.setOnResultListener(this);
        task.setSearchKey(SuningSP.getInstance().getPreferencesVal("latest_address_version", ""));
        task.setTag(callback);
        if (sync) {
            task.execute();
        } else {
            task.startQuery(dbHelper, uiHandler);
        }
    }

    //// 街道列表API

    /**
     * 查询声明的某个区所包含的街道列表
     * @param district 区信息
     * @param callback 回调接口
     */
    public void queryTownList(District district, TownListCallback callback) {
        if (PatchProxy.proxy(new Object[]{district, callback}, this, patchRedirect, false, 10334, new Class[]{District.class, TownListCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        SuningLog.d("queryTownList", "start to query town list...");
        // Always runs as a direct request; there is no database path. Its result arrives in
        // onResult case 4.
        TownTask task = new TownTask(district);
        task.setId(4);
        task.setOnResultListener(this);
        task.setKeyword(SuningSP.getInstance().getPreferencesVal("latest_address_version", ""));
        task.setTag(callback);
        task.execute();
    }

    //// 门店列表API

    /**
     * 查询声明的某个区所包含的门店列表
     * @param district 区信息
     * @param isStoreFront 门店查询参数
     * @param callback 回调接口
     */
    public void queryStoreList(District district, boolean isStoreFront, StoreListCallback callback) {
        if (PatchProxy.proxy(new Object[]{district, new Byte(isStoreFront?(byte) 1 : (byte) 0), callback}, this, patchRedirect, false, 10335, new Class[]{District.class, Boolean.TYPE, StoreListCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        SuningLog.d("queryStoreList", "start to query store list...");
        // Uses id 5, runs directly and sets no version key. isStoreFront goes unchanged to the
        // task.
        StoreListTask task = new StoreListTask(district, isStoreFront);
        task.setId(5);
        task.setOnResultListener(this);
        task.setTag(callback);
        task.execute();
    }


    //// 城市监听器

    public interface ProvinceListCallback {

        /**
         * Each callback interface below receives the list that its query produced, exactly as
         * onResult or the handler got it, which may be null.
         */
        void onProvincesLoaded(List<Province> provinces);

    }

    public interface CityListCallback {

        void onCitiesLoaded(List<City> cities);

    }

    public interface DistrictListCallback {

        void onDistrictsLoaded(List<District> districts);

    }

    public interface TownListCallback {

        void onTownsLoaded(List<Town> towns);

    }

    public interface StoreListCallback {

        void onStoresLoaded(List<Store> stores);

    }

    //// 地址变更监听器

    public interface AddressChangeListener {
        /**
         * 地址变更
         * @param newAddress    新地址
         * @param oldAddress    旧地址
         */
        void onAddressChanged(PSCAddress newAddress, PSCAddress oldAddress);
    }

    /**
     * Is read by notifyAddressChanged; while it is null, an address change reaches no listener.
     */
    private ArrayList<AddressChangeListener> addressListeners;

    //// 常用接口

    private void setLoginCookie(PSCAddress psca) {
        // Writes four cookies on the cookie domain derived from the host of the site URL constant:
        // cityId, districtId, newCity and district_pd_code. A null address sets nothing.
        if (PatchProxy.proxy(new Object[]{psca}, this, patchRedirect, false, 10338, new Class[]{PSCAddress.class}, Void.TYPE).isSupported) {
            return;
        }
        // Cookie设置为城市、区信息
        if (psca != null) {

            URI u = null;
            // If the URL cannot be parsed, the error is logged and no cookies are set.
            try {
                u = new URI(SuningUrl.WWW_SUNING_COM);
            } catch (URISyntaxException e) {
                SuningLog.e("setLoginCookie", e);
                return;
            }
            String host = u.getHost();
            // Cookies are written only when a non-empty host was parsed from the URL.
            if (CollectionUtils.isNotEmpty(host)) {
                String domain = DomainUtils.toCookieDomain(host);
                SuningCaller.getInstance().addPublicCookie("cityId",
                        psca.getCityId(), domain);
                SuningCaller.getInstance().addPublicCookie("districtId",
                        psca.getDistrictId(), domain);

                // Joins three city fields with underscores. For example, a city code A, city MDM
                // code B and city id C give the value "A_B_C".
                String newCityCode = new StringBuilder().append(psca.getCityCode()).append("_").append(psca.getCityMDMCode()).append("_").append(psca.getCityId()).toString();
                SuningCaller.getInstance().addPublicCookie("newCity", newCityCode, domain);

                SuningCaller.getInstance().addPublicCookie("district_pd_code", psca.getDistrictCode(), domain);
            }

        }
    }

    /**
     * 地址是否需要修正
     * @param address   当前地址
     * @return true，需要修正；false，无需修正
     */
    private boolean needsCorrection(PSCAddress address) {
        // TextUtils.isEmpty treats both null and "" as empty. Names and ids are not checked, only
        // the province, city and district codes.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{address}, this, patchRedirect, false, 10339, new Class[]{PSCAddress.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        // 缓存地址的省市区任何一个B2C代码为空，需要更新地址
        if (TextUtils.isEmpty(address.getProvCode())
                || TextUtils.isEmpty(address.getCityCode())
                || TextUtils.isEmpty(address.getDistrictCode())
                ) {
            return true;
        }
        return false;
    }

    /**
     * 修正地址
     * @param address   旧的错误地址
     */
    private void correctAddress(PSCAddress address) {
        // Each call repairs only the highest missing level. A missing province code triggers a
        // lookup by name, a missing city code takes the first city of the province, and a missing
        // district code takes the first district of the city.
        if (PatchProxy.proxy(new Object[]{address}, this, patchRedirect, false, 10340, new Class[]{PSCAddress.class}, Void.TYPE).isSupported) {
            return;
        }
        // 如果省信息为空，重新解析地址
        if (TextUtils.isEmpty(address.getProvCode())) {
            // Only a non-null result replaces currentAddress and is announced through
            // notifyAddressChanged. A null result is only logged, and the old address stays.
            resolveAddress(address, new AddressCallback() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public void onAddressResolved(PSCAddress target) {
                    if (PatchProxy.proxy(new Object[]{target}, this, patchRedirect, false, 10369, new Class[]{PSCAddress.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    if (target != null) {
                        PSCAddress old = currentAddress;
                        // 修改解析到的地址
                        currentAddress = target;
                        // 通知地址变更
                        notifyAddressChanged(currentAddress, old);
                        SuningLog.d("updateAddress", "correct address with no province b2c code success.");
                    } else {
                        SuningLog.e("updateAddress", "correct address with no province b2c code fail.");
                    }
                }
            });
        }
        // 如果市信息为空，纠正市信息
        else if (TextUtils.isEmpty(address.getCityCode())) {
            SuningLog.e("updateAddress", "city b2c code is empty, set first city of province.");
            // The province is rebuilt from the address fields, so its code is the non-empty
            // province code that this branch depends on.
            Province province = new Province(address.getProvinceName(),
                    address.getProvinceId(), address.getProvCode(),
                    address.getCountry(), System.currentTimeMillis());
            // This snapshot lets the async callback tell whether the address changed while the
            // city list was loading; the check uses equals().
            final PSCAddress previousAddress = currentAddress;
            queryCityList(province, false, new CityListCallback() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public void onCitiesLoaded(List<City> cities) {
                    if (PatchProxy.proxy(new Object[]{cities}, this, patchRedirect, false, 10370, new Class[]{List.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // 期间地址已经变更，忽略结果
                    if (!previousAddress.equals(currentAddress)) {
                        return;
                    }
                    if (cities != null && !cities.isEmpty()) {
                        SuningLog.d("updateAddress", "correct city success.");
                        // 默认选择第一个城市
                        PSCAddress address = new PSCAddress(cities.get(0));
                        // Passes an address built from the first city. correctDistrict then loads
                        // that city's districts and takes currentAddress again as its own
                        // baseline.
                        correctDistrict(address);
                    } else {
                        SuningLog.e("updateAddress", "correct city fail.");
                    }
                }
            });
        }
        // 如果区信息为空，纠正区信息
        else if (TextUtils.isEmpty(address.getDistrictCode())) {
            // The province and city codes are present here, so correctDistrict will query the
            // city's districts.
            correctDistrict(address);
        }
    }

    //// 地址监听器

    public interface AddressCallback {
        void onAddressResolved(PSCAddress address);
    }

    /**
     * Resolves in two async steps: a lookup of the city by name inside the province, then a search
     * of that city's districts by name. The callback receives a district-level address or null,
     * and it may be null itself.
     */
    public void resolveAddress(final PSCAddress address, final AddressCallback callback) {
        if (PatchProxy.proxy(new Object[]{address, callback}, this, patchRedirect, false, 10341, new Class[]{PSCAddress.class, AddressCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // 如果省代码、市名称、区名称中任一个为空，无法进行解析
        if (TextUtils.isEmpty(address.getProvCode())
                || TextUtils.isEmpty(address.getCityName())
                || TextUtils.isEmpty(address.getDistrictName())
                ) {
            // This failure is reported synchronously, before resolveAddress returns.
            if (callback != null) {
                callback.onAddressResolved((PSCAddress)null);
            }
        } else {
            // Captured before the async lookup so the inner callback can match districts against
            // it.
            final String districtName = address.getDistrictName();
            Province province = new Province(address.getProvinceName(), address.getProvinceId(), address.getProvCode(), address.getCountry(), System.currentTimeMillis());
            queryAddressByCityName(address.getCityName(), province, new AddressCallback() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public void onAddressResolved(PSCAddress target) {
                    if (PatchProxy.proxy(new Object[]{target}, this, patchRedirect, false, 10371, new Class[]{PSCAddress.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // 再筛选地址下的区节点
                    findDistrictByName(target, districtName, callback);
                }
            });
        }
    }

    /**
     * 进一步查询地址所在的区节点地址
     * @param address 当前地址信息
     * @param districtName 区节点的名称
     * @param callback 回调接口
     */
    private void findDistrictByName(PSCAddress address, final String districtName, final AddressCallback callback) {
        // Loads the districts of the given address's city and resolves to the first one that
        // PrefixUtil.isEitherPrefix accepts against districtName. The order of the list decides
        // which of several matches wins.
        if (PatchProxy.proxy(new Object[]{address, districtName, callback}, this, patchRedirect, false, 10342, new Class[]{PSCAddress.class, String.class, AddressCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null address, such as a failed city lookup, or an empty name resolves to null without
        // any query.
        if (address != null && !TextUtils.isEmpty(districtName)) {
            long currentTimeMillis = System.currentTimeMillis();
            Province province = new Province(address.getProvinceName(),
                    address.getProvinceId(), address.getProvCode(),
                    address.getCountry(), currentTimeMillis);
            City city = new City(province, address.getCityName(),
                    address.getCityId(),
                    address.getCityCode(),
                    address.getCityMDMCode(), currentTimeMillis);
            // Uses the database path (sync false), so its result comes back through onResult case
            // 3 with this callback as the tag.
            queryDistrictList(city, false, new DistrictListCallback() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public void onDistrictsLoaded(List<District> districts) {
                    if (PatchProxy.proxy(new Object[]{districts}, this, patchRedirect, false, 10372, new Class[]{List.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    if (districts != null && !districts.isEmpty()) {
                        for (Iterator<District> iterator = districts.iterator(); iterator.hasNext(); ) {
                            District district = iterator.next();
                            // 区节点名称与指定名称匹配
                            if (PrefixUtil.isEitherPrefix(district.getName(), districtName)) {
                                if (callback != null) {
                                    callback.onAddressResolved(new PSCAddress(district));
                                }
                                return;
                            }
                        }
                        // The list had entries, but none matched the name.
                        if (callback != null) {
                            callback.onAddressResolved((PSCAddress)null);
                        }
                    } else {
                        if (callback != null) {
                            callback.onAddressResolved((PSCAddress)null);
                        }
                    }
                }
            });
        } else if (callback != null) {
            callback.onAddressResolved((PSCAddress)null);
        }
    }

    //// 局部更新地址API

    /**
     * 局部修正地址的区信息
     * @param address 当前要修正的地址
     */
    private void correctDistrict(PSCAddress address) {
        // Replaces currentAddress with the first district of the address's city. This requires
        // both the province and city codes; if either is empty, the method only logs and nothing
        // changes.
        if (PatchProxy.proxy(new Object[]{address}, this, patchRedirect, false, 10343, new Class[]{PSCAddress.class}, Void.TYPE).isSupported) {
            return;
        }
        if (TextUtils.isEmpty(address.getProvCode())
                || TextUtils.isEmpty(address.getCityCode())) {
            SuningLog.e("correctDistrict", "province b2c code & city b2c code are empty, correct fail.");
        } else {
            SuningLog.e("updateAddress", "district b2c code is empty, set first district of city.");
            long currentTimeMillis = System.currentTimeMillis();
            Province province = new Province(address.getProvinceName(),
                    address.getProvinceId(),
                    address.getProvCode(),
                    address.getCountry(),
                    currentTimeMillis);
            City city = new City(province, address.getCityName(),
                    address.getCityId(),
                    address.getCityCode(),
                    address.getCityMDMCode(),
                    currentTimeMillis);
            // Taken as the baseline both for the staleness check and as the old address in the
            // change notice.
            final PSCAddress previousAddress = currentAddress;
            queryDistrictList(city, false, new DistrictListCallback() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public void onDistrictsLoaded(List<District> districts) {
                    if (PatchProxy.proxy(new Object[]{districts}, this, patchRedirect, false, 10373, new Class[]{List.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // 期间地址已经变更，忽略结果
                    if (!previousAddress.equals(currentAddress)) {
                        return;
                    }
                    // An empty or null district list changes nothing and logs nothing.
                    if (districts != null && !districts.isEmpty()) {
                        SuningLog.d("updateAddress", "correct district success.");
                        // 默认选择第一个区
                        currentAddress = new PSCAddress(districts.get(0));
                        // 通知地址变更
                        notifyAddressChanged(currentAddress, previousAddress);
                    }
                }
            });
        }
    }

    //// 查询任务

    /**
     * 根据市信息产生地址
     * @param cityName 市节点的名称
     * @param province 省份信息
     * @param callback 回调接口
     */
    public void queryAddressByCityName(String cityName, Province province, AddressCallback callback) {
        // Always uses the database-backed lookup with context and dbHelper, so both must be set by
        // onApplicationCreate. The result is routed through onResult case 6.
        if (PatchProxy.proxy(new Object[]{cityName, province, callback}, this, patchRedirect, false, 10345, new Class[]{String.class, Province.class, AddressCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        SuningLog.d("queryAddressByCityName", "start to query target address..." + cityName);
        CityLookupTask task = new CityLookupTask(context, dbHelper);
        task.setId(6);
        task.setOnResultListener(this);
        task.setSearchKey(SuningSP.getInstance().getPreferencesVal("latest_address_version", ""));
        task.setTag(callback);
        task.startQuery(cityName, province, uiHandler);
    }

    //// 通知地址变更

    private void notifyAddressChanged(PSCAddress newAddress, PSCAddress oldAddress) {
        if (PatchProxy.proxy(new Object[]{newAddress, oldAddress}, this, patchRedirect, false, 10350, new Class[]{PSCAddress.class, PSCAddress.class}, Void.TYPE).isSupported) {
            return;
        }
        // The order is cookies first, then persistence, then listeners, so listeners already see
        // the new cookies and the saved value.
        setLoginCookie(newAddress);
        saveAddress(newAddress);
        if (addressListeners != null) {
            ArrayList<AddressChangeListener> listeners = addressListeners;
            // The size is read once before the loop, so a listener added during notification is
            // not called in this round.
            for (int i = 0, j = listeners.size(); i < j; ++i) {
                listeners.get(i).onAddressChanged(newAddress, oldAddress);
            }
        }
    }

    //// 地址保存到SP文件或读取

    private static final String KEY_CURRENT_ADDRESS = "latest_address_v2";

    /**
     * A null address is ignored. Otherwise its JSON replaces whatever was stored under
     * latest_address_v2.
     */
    private void saveAddress(PSCAddress address) {
        if (PatchProxy.proxy(new Object[]{address}, this, patchRedirect, false, 10352, new Class[]{PSCAddress.class}, Void.TYPE).isSupported) {
            return;
        }
        if (address != null) {
            String addressJson = address.toJSONString();
            SuningSP.getInstance().putPreferencesVal(KEY_CURRENT_ADDRESS, addressJson);
        }
    }

    private PSCAddress readSavedAddress() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 10353, new Class[0], PSCAddress.class);
        if (proxyResult.isSupported) {
            return (PSCAddress) proxyResult.result;
        }
        // Reads "" when nothing is stored. How that becomes an address, or null, is decided by
        // PSCAddress.getPSCAddress.
        String address = SuningSP.getInstance().getPreferencesVal(KEY_CURRENT_ADDRESS, "");
        return PSCAddress.getPSCAddress(address);
    }

}
