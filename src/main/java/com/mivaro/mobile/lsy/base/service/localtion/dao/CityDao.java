/*
 * Reads and writes City rows through an ORMLite Dao taken from the helper passed to the
 * constructor. It attaches each returned city's parent Province by loading it through a new
 * ProvinceDao on the same helper. Each method first asks PatchProxy.proxy whether to return its
 * result instead, then calls ensureDao, so without a Dao inserts and deletes do nothing and
 * queries return null. Cities are looked up by primary key, by a LIKE on pdCode, by a prefix LIKE
 * on cityName, or by provCode. SQLExceptions are logged and never rethrown.
 */
package com.mivaro.mobile.lsy.base.service.localtion.dao;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.ebuy.snsdk.database.SuningDBHelper;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.lsy.base.service.localtion.model.City;
import com.mivaro.mobile.lsy.base.service.localtion.model.Province;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * City data access object.
 *
 */
public class CityDao {
    /**
     * Handed to every PatchProxy.proxy call below; when the returned result reports isSupported,
     * the method returns that result and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Null when the helper is null or getDao throws; ensureDao checks it before any database call.
     */
    private Dao<City, String> dao;
    /**
     * Kept so the query methods can build a ProvinceDao on the same helper.
     */
    private SuningDBHelper mHelper;

    public CityDao(SuningDBHelper helper) {
        // A null helper leaves both fields null, so every later call stops at ensureDao.
        if (helper != null) {
            try {
                mHelper = helper;
                dao = helper.getDao(City.class);
            } catch (java.sql.SQLException e) {
                SuningLog.e(this, e.getMessage());
            }
        }
    }

    public void insertCity(City city) {
        if (!PatchProxy.proxy(new Object[]{city},this, changeQuickRedirect, false, 10374, new Class[]{City.class}, Void.TYPE).isSupported
                && ensureDao()) {
            try {
                // A failed insert is only logged; the caller cannot tell it from success.
                dao.create(city);
            } catch (SQLException e) {
                SuningLog.e(this, e);
            }
        }
    }

    public void insertCityList(List<City> cities) {
        if (!PatchProxy.proxy(new Object[]{cities},this, changeQuickRedirect, false, 10375, new Class[]{List.class}, Void.TYPE).isSupported
                && ensureDao()) {
            try {
                dao.create(cities);
            } catch (SQLException e) {
                SuningLog.e(this, e);
            }
        }
    }

    public City queryCityByCode(String cityCode) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{cityCode},this, changeQuickRedirect, false, 10376, new Class[]{String.class}, City.class);
        if (proxyResult.isSupported){
            return (City) proxyResult.result;
        }
        if (!ensureDao()) {
            return null;
        } else {
            try {
                // Primary-key lookup; the row is not returned as is but joined with its Province
                // below.
                City city = dao.queryForId(cityCode);
                if (city == null) {
                    return null;
                }

                // query parent province of this city.
                String provCode = city.getProvince().getId();
                ProvinceDao provinceDao = new ProvinceDao(mHelper);
                Province province = provinceDao.queryProvince(provCode);
                if (province != null) {
                    // The stored row and its loaded province are merged into a new City; if the
                    // province row is missing, the method falls through to null.
                    return new City(province, city);
                }
            } catch (SQLException e) {
                SuningLog.e(this, e);
            }

            return null;
        }

    }
    
    public City queryCityBypdCode(String pdCode) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{pdCode},this, changeQuickRedirect, false, 10377, new Class[]{String.class}, City.class);
        if (proxyResult.isSupported){
            return (City) proxyResult.result;
        }
        if (!ensureDao()) {
            return null;
        } else {
            try {
                QueryBuilder<City, String> builder = dao.queryBuilder();
                // LIKE with the value as given: no wildcard is added, so it acts as an exact match
                // unless pdCode itself holds % or _.
                builder.where().like("pdCode", pdCode);

                // Only get the first matched one.
                City city = dao.queryForFirst(builder.prepare());
                if (city == null) {
                    return null;
                }

                // query parent province of this city.
                String provCode = city.getProvince().getId();
                ProvinceDao provinceDao = new ProvinceDao(mHelper);
                Province province = provinceDao.queryProvince(provCode);
                if (province != null) {
                    return new City(province, city);
                }
            } catch (SQLException e) {
                SuningLog.e(this, e);
            }

            return null;
        }
    }

    public City queryCityByName(String fuzzyCityName) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{fuzzyCityName},this, changeQuickRedirect, false, 10378, new Class[]{String.class}, City.class);
        if (proxyResult.isSupported){
            return (City) proxyResult.result;
        }
        if (!ensureDao()) {
            return null;
        } else {
            try {
                // Names longer than two characters lose their last character before % is appended,
                // making a prefix pattern: "Abcd" becomes "Abc%", while "Ab" becomes "Ab%". A null
                // name throws here, outside the SQLException catch.
                if (fuzzyCityName.length() > 2) {
                    fuzzyCityName = fuzzyCityName.substring(0, fuzzyCityName.length() - 1);
                }
                fuzzyCityName = fuzzyCityName + "%";

                QueryBuilder<City, String> builder = dao.queryBuilder();
                builder.where().like("cityName", fuzzyCityName);

                // Only get the first matched one.
                City city = dao.queryForFirst(builder.prepare());
                if (city == null) {
                    return null;
                }

                // query parent province of this city.
                String provCode = city.getProvince().getId();
                ProvinceDao provinceDao = new ProvinceDao(mHelper);
                Province province = provinceDao.queryProvince(provCode);
                if (province != null) {
                    return new City(province, city);
                }
            } catch (SQLException e) {
                SuningLog.e(this, e);
            }

            return null;
        }
    }

    public List<City> queryCityList(Province province) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{province},this, changeQuickRedirect, false, 10379, new Class[]{Province.class}, List.class);
        if (proxyResult.isSupported){
            return (List<City>) proxyResult.result;
        }
        if (!ensureDao()) {
            return null;
        } else {
            try {
                QueryBuilder<City, String> builder = dao.queryBuilder();
                builder.where().eq("provCode", province.getProvCode());
                List<City> cities = builder.query();
                if (cities != null) {
                    List<City> result = new ArrayList<>();
                    for (City city : cities) {
                        // Each row is joined with the Province passed in, not one read from the
                        // database.
                        result.add(new City(province, city));
                    }
                    return result;
                }
            } catch (java.sql.SQLException e) {
                SuningLog.e(this, e);
            }

            // Reached only after a logged SQLException or a null list; a query with no matches
            // returns an empty list above.
            return null;
        }
    }

    /**
     * Delete all data of the table.
     */
    public void deleteAll() {
        if (!PatchProxy.proxy(new Object[]{},this, changeQuickRedirect, false, 10380, new Class[]{}, Void.TYPE).isSupported
                && ensureDao()) {
            try {
                DeleteBuilder<City, String> deleteBuilder = dao.deleteBuilder();
                // isNotNull on id matches every row with an id, so this clears the table; the
                // logged value is the row count from delete().
                deleteBuilder.where().isNotNull("id");
                SuningLog.d(this, "delete all : " + deleteBuilder.delete());
            } catch (java.sql.SQLException e) {
                SuningLog.e(this, e);
            }
        }
    }

    public void deleteAll(String provinceCode) {
        if (!PatchProxy.proxy(new Object[]{provinceCode},this, changeQuickRedirect, false, 10381, new Class[]{String.class}, Void.TYPE).isSupported
                && ensureDao()) {
            try {
                DeleteBuilder<City, String> deleteBuilder = dao.deleteBuilder();
                // Removes only the cities whose provCode equals the argument.
                deleteBuilder.where().eq("provCode", provinceCode);
                SuningLog.d(this, provinceCode + " delete all : " + deleteBuilder.delete());
            } catch (java.sql.SQLException e) {
                SuningLog.e(this, e);
            }
        }
    }

    /**
     * Common guard: false, with an error log, when the constructor got no Dao.
     */
    private boolean ensureDao() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 10382, new Class[]{}, Boolean.TYPE);
        if (proxyResult.isSupported){
            return (Boolean) proxyResult.result;
        }
        if (dao == null) {
            SuningLog.e(this, "city dao is null.");
            return false;
        } else {
            return true;
        }
    }
}
