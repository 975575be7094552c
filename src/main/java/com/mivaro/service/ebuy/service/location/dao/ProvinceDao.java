/*
 * Stores and reads Province rows through an ORMLite DAO taken from the database helper. CityDao
 * builds one of these for each city lookup to resolve a province code into a full Province. All
 * operations check ensureDao first and log SQLExceptions instead of throwing them.
 */
package com.mivaro.service.ebuy.service.location.dao;

import com.mivaro.mobile.ebuy.snsdk.database.SuningDBHelper;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.mivaro.service.ebuy.service.location.model.Province;

import java.sql.SQLException;
import java.util.List;

public class ProvinceDao {

    private Dao<Province, String> dao;

    /**
     * If getDao throws, dao stays null and every later call only logs that the DAO is null.
     */
    public ProvinceDao(SuningDBHelper dbHelper) {
        if (dbHelper != null) {
            try {
                dao = dbHelper.getDao(Province.class);
            } catch (SQLException e) {
                SuningLog.e(this, e.getMessage());
            }
        }
    }

    public void insertProvince(Province province) {
        if (ensureDao()) {
            try {
                dao.create(province);
            } catch (SQLException e) {
                SuningLog.e(this, e);
            }
        }
    }

    public void insertProvinceList(List<Province> provinceList) {
        if (ensureDao()) {
            try {
                dao.create(provinceList);
            } catch (SQLException e) {
                SuningLog.e(this, e);
            }
        }
    }

    /**
     * Primary-key lookup; null when the province is absent, the DAO is missing or the query fails.
     */
    public Province queryProvince(String b2cCode) {
        Province province = null;
        if (ensureDao()) {
            try {
                province = dao.queryForId(b2cCode);
            } catch (SQLException e) {
                SuningLog.e(this, e);
            }
        }
        return province;
    }

    /**
     * Selects every row with a non-null b2cCode; returns null, not an empty list, on a missing DAO
     * or a query error.
     */
    public List<Province> queryAll() {
        List<Province> provinceList = null;
        if (ensureDao()) {
            try {
                QueryBuilder<Province, String> builder = dao.queryBuilder();
                builder.where().isNotNull("b2cCode");
                provinceList = builder.query();
            } catch (SQLException e) {
                SuningLog.e(this, e);
            }
        }
        return provinceList;
    }

    /**
     * Deletes every province that has a b2cCode and logs how many rows went.
     */
    public void deleteAll() {
        if (ensureDao()) {
            try {
                DeleteBuilder<Province, String> builder = dao.deleteBuilder();
                builder.where().isNotNull("b2cCode");
                SuningLog.d(this, "delete all : " + builder.delete());
            } catch (SQLException e) {
                SuningLog.e(this, e);
            }
        }
    }

    /**
     * Shared guard; a false result turns the calling method into a no-op.
     */
    private boolean ensureDao() {
        if (dao == null) {
            SuningLog.e(this, "province dao is null.");
            return false;
        }
        return true;
    }

}
