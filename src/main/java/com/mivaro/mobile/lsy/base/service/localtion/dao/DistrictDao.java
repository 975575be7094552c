/*
 * Stores and reads District rows through an ORMLite Dao taken from the helper in the constructor.
 * Each method first consults PatchProxy.proxy, then ensureDao, and SQLExceptions are logged rather
 * than thrown. Districts are fetched by primary key or by the cityCode of a given City, and can be
 * deleted wholesale or per city code. queryDistrict returns the stored row as is, while
 * queryDistrictList wraps each row with the City passed in.
 */
package com.mivaro.mobile.lsy.base.service.localtion.dao;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.ebuy.snsdk.database.SuningDBHelper;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.lsy.base.service.localtion.model.City;
import com.mivaro.mobile.lsy.base.service.localtion.model.District;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * District Data access object.
 *
 */
public class DistrictDao {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Stays null if the helper is null or getDao throws, which makes every method do nothing or
     * return null.
     */
    private Dao<District, String> dao;

    public DistrictDao(SuningDBHelper helper) {
        if (helper != null) {
            try {
                dao = helper.getDao(District.class);
            } catch (java.sql.SQLException e) {
                SuningLog.e(this, e.getMessage());
            }
        }
    }

    public void insertDistrict(District district) {
        if (!PatchProxy.proxy(new Object[]{district},this, changeQuickRedirect, false, 10383, new Class[]{District.class}, Void.TYPE).isSupported
                && ensureDao()) {
            try {
                // An insert that fails is logged and not reported to the caller.
                dao.create(district);
            } catch (SQLException e) {
                SuningLog.e(this, e);
            }
        }
    }

    public void insertDistrictList(List<District> districts) {
        if (!PatchProxy.proxy(new Object[]{districts},this, changeQuickRedirect, false, 10384, new Class[]{List.class}, Void.TYPE).isSupported
                && ensureDao()) {
            try {
                dao.create(districts);
            } catch (SQLException e) {
                SuningLog.e(this, e);
            }
        }
    }

    public District queryDistrict(String code) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{code},this, changeQuickRedirect, false, 10385, new Class[]{String.class}, District.class);
        if (proxyResult.isSupported){
            return (District) proxyResult.result;
        }
        if (!ensureDao()) {
            return null;
        } else {
            try {
                // Returns the stored row as loaded, without attaching a City; null when no row has
                // this id or the lookup failed.
                return dao.queryForId(code);
            } catch (SQLException e) {
                SuningLog.e(this, e);
                return null;
            }
        }
    }

    public List<District> queryDistrictList(City city) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{city},this, changeQuickRedirect, false, 10386, new Class[]{City.class}, List.class);
        if (proxyResult.isSupported){
            return (List<District>) proxyResult.result;
        }
        if (!ensureDao()) {
            return null;
        } else {
            try {
                QueryBuilder<District, String> builder = dao.queryBuilder();
                // Matches on the cityCode column using the City's getCityCode value; a null city
                // throws before the query runs.
                builder.where().eq("cityCode", city.getCityCode());
                List<District> districts = builder.query();
                if (districts != null) {
                    List<District> result = new ArrayList<>();
                    for (District district : districts) {
                        // Each row is combined with the caller's City rather than a City loaded
                        // from the database.
                        result.add(new District(city, district));
                    }
                    return result;
                }
            } catch (java.sql.SQLException e) {
                SuningLog.e(this, e);
            }

            return null;
        }
    }

    /**
     * Delete all data of the table.
     */
    public void deleteAll() {
        if (!PatchProxy.proxy(new Object[]{},this, changeQuickRedirect, false, 10387, new Class[]{}, Void.TYPE).isSupported
                && ensureDao()) {
            try {
                DeleteBuilder<District, String> deleteBuilder = dao.deleteBuilder();
                // isNotNull on id matches every row that has an id, clearing the table; the logged
                // number is the count delete() reports.
                deleteBuilder.where().isNotNull("id");
                SuningLog.d(this, "delete all : " + deleteBuilder.delete());
            } catch (java.sql.SQLException e) {
                SuningLog.e(this, e);
            }
        }
    }

    public void deleteAll(String cityCode) {
        if (!PatchProxy.proxy(new Object[]{cityCode},this, changeQuickRedirect, false, 10388, new Class[]{String.class}, Void.TYPE).isSupported
                && ensureDao()) {
            try {
                DeleteBuilder<District, String> deleteBuilder = dao.deleteBuilder();
                // Deletes only the districts of one city code, leaving the rest of the table
                // intact.
                deleteBuilder.where().eq("cityCode", cityCode);
                SuningLog.d(this, cityCode + " delete all : " + deleteBuilder.delete());
            } catch (java.sql.SQLException e) {
                SuningLog.e(this, e);
            }
        }
    }

    private boolean ensureDao() {
        // Same guard as the other DAOs; its log message names the district Dao so failures can be
        // told apart.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{},this, changeQuickRedirect, false, 10389, new Class[]{}, Boolean.TYPE);
        if (proxyResult.isSupported){
            return (Boolean) proxyResult.result;
        } else if (dao == null) {
            SuningLog.e(this, "district dao is null.");
            return false;
        } else {
            return true;
        }
    }
}
