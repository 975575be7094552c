/*
 * Stores and reads District rows through an ORMLite DAO taken from the database helper, with each
 * operation guarded by ensureDao and SQLExceptions logged rather than thrown. Single lookups
 * return the row as stored, while the per-city list wraps every row with the City passed in.
 * Deletion works either on all rows or on those of one city code.
 */
package com.mivaro.service.ebuy.service.location.dao;

import com.mivaro.mobile.ebuy.snsdk.database.SuningDBHelper;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.mivaro.service.ebuy.service.location.model.City;
import com.mivaro.service.ebuy.service.location.model.District;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class DistrictDao {

    /**
     * Null when the helper was null or getDao failed; every method checks it through ensureDao.
     */
    private Dao<District, String> dao;

    /**
     * A failure here leaves dao null and logs only the exception message.
     */
    public DistrictDao(SuningDBHelper dbHelper) {
        if (dbHelper != null) {
            try {
                dao = dbHelper.getDao(District.class);
            } catch (SQLException e) {
                SuningLog.e(this, e.getMessage());
            }
        }
    }

    public void insertDistrict(District district) {
        if (ensureDao()) {
            try {
                dao.create(district);
            } catch (SQLException e) {
                SuningLog.e(this, e);
            }
        }
    }

    /**
     * The whole list goes to dao.create in one call; any SQLException is logged and not rethrown.
     */
    public void insertDistrictList(List<District> districtList) {
        if (ensureDao()) {
            try {
                dao.create(districtList);
            } catch (SQLException e) {
                SuningLog.e(this, e);
            }
        }
    }

    /**
     * Returns the district with this id, or null when it is absent, the DAO is missing or the
     * query fails.
     */
    public District queryDistrict(String b2cCode) {
        District district = null;
        if (ensureDao()) {
            try {
                district = dao.queryForId(b2cCode);
            } catch (SQLException e) {
                SuningLog.e(this, e);
            }
        }
        return district;
    }

    /**
     * Filters on cityB2CCode equal to the city's code and pairs each row with the given City;
     * returns null rather than an empty list when the DAO is missing or the query fails.
     */
    public List<District> queryDistrictList(City city) {
        List<District> modelList = null;
        if (ensureDao()) {
            try {
                QueryBuilder<District, String> builder = dao.queryBuilder();
                builder.where().eq("cityB2CCode", city.getB2cCode());
                List<District> districtList = builder.query();
                if (districtList != null) {
                    modelList = new ArrayList<District>();
                    for (District district : districtList) {
                        modelList.add(new District(city, district));
                    }
                }
            } catch (SQLException e) {
                SuningLog.e(this, e);
            }
        }
        return modelList;
    }

    /**
     * The isNotNull condition on b2cCode selects every row that has a code, and the deleted count
     * is logged.
     */
    public void deleteAll() {
        if (ensureDao()) {
            try {
                DeleteBuilder<District, String> builder = dao.deleteBuilder();
                builder.where().isNotNull("b2cCode");
                SuningLog.d(this, "delete all : " + builder.delete());
            } catch (SQLException e) {
                SuningLog.e(this, e);
            }
        }
    }

    /**
     * Removes only the districts of one city, keyed by cityB2CCode.
     */
    public void deleteAll(String cityCode) {
        if (ensureDao()) {
            try {
                DeleteBuilder<District, String> builder = dao.deleteBuilder();
                builder.where().eq("cityB2CCode", cityCode);
                SuningLog.d(this, cityCode + " delete all : " + builder.delete());
            } catch (SQLException e) {
                SuningLog.e(this, e);
            }
        }
    }

    /**
     * False means no DAO was obtained, so callers skip their database work.
     */
    private boolean ensureDao() {
        if (dao == null) {
            SuningLog.e(this, "district dao is null.");
            return false;
        }
        return true;
    }

}
