/*
 * Stores and reads City rows through an ORMLite DAO fetched once from the database helper in the
 * constructor. Every public method first passes through ensureDao, so a null helper or a failed
 * getDao turns each call into a logged no-op that returns null or nothing. The three single-city
 * lookups find a row, take only its province code, load the full Province through a new
 * ProvinceDao on the same helper, and return new City(province, city). SQLExceptions are logged
 * and swallowed, never thrown to the caller.
 */
package com.mivaro.service.ebuy.service.location.dao;

import com.mivaro.mobile.ebuy.snsdk.database.SuningDBHelper;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.mivaro.service.ebuy.service.location.model.City;
import com.mivaro.service.ebuy.service.location.model.Province;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class CityDao {

    /**
     * Kept so the lookups can open a ProvinceDao on the same database; stays null when the
     * constructor receives a null helper.
     */
    private SuningDBHelper mHelper;
    private Dao<City, String> dao;

    /**
     * If getDao throws, only the message is logged and dao stays null, which ensureDao later
     * reports on every call.
     */
    public CityDao(SuningDBHelper dbHelper) {
        if (dbHelper != null) {
            try {
                mHelper = dbHelper;
                dao = mHelper.getDao(City.class);
            } catch (SQLException e) {
                SuningLog.e(this, e.getMessage());
            }
        }
    }

    /**
     * A failed insert is only logged, so the caller cannot tell whether the row was written.
     */
    public void insertCity(City city) {
        if (ensureDao()) {
            try {
                dao.create(city);
            } catch (SQLException e) {
                SuningLog.e(this, e);
            }
        }
    }

    public void insertCityList(List<City> cityList) {
        if (ensureDao()) {
            try {
                dao.create(cityList);
            } catch (SQLException e) {
                SuningLog.e(this, e);
            }
        }
    }

    /**
     * Looks the city up by its id, then resolves its province; returns null when the city is
     * absent, its province is not in the province table, or a query fails.
     */
    public City queryCityByCode(String b2cCode) {
        City model = null;
        if (ensureDao()) {
            try {
                City city = dao.queryForId(b2cCode);
                if (city == null) {
                    model = null;
                } else {
                    // Only the province code is read from the stored row; the full Province comes
                    // from the province table.
                    String pCode = city.getProvince().getB2cCode();
                    Province province = new ProvinceDao(mHelper).queryProvince(pCode);
                    if (province == null) {
                        model = null;
                    } else {
                        model = new City(province, city);
                    }
                }
            } catch (SQLException e) {
                SuningLog.e(this, e);
            }
        }
        return model;
    }

    /**
     * pdCode goes to LIKE unchanged, so without % or _ in it the match is exact; when several rows
     * match, queryForFirst keeps only the first.
     */
    public City queryCityBypdCode(String pdCode) {
        City model = null;
        if (ensureDao()) {
            try {
                QueryBuilder<City, String> builder = dao.queryBuilder();
                builder.where().like("pdCode", pdCode);
                City city = dao.queryForFirst(builder.prepare());
                if (city == null) {
                    model = null;
                } else {
                    String pCode = city.getProvince().getB2cCode();
                    Province province = new ProvinceDao(mHelper).queryProvince(pCode);
                    if (province == null) {
                        model = null;
                    } else {
                        model = new City(province, city);
                    }
                }
            } catch (SQLException e) {
                SuningLog.e(this, e);
            }
        }
        return model;
    }

    /**
     * Prefix match on the city name, resolved to a full City with its province in the same way as
     * queryCityByCode.
     */
    public City queryCityByName(String name) {
        City model = null;
        if (ensureDao()) {
            try {
                // Names longer than two characters lose their last character before the wildcard
                // is added: "ABC" becomes "AB%", while "AB" stays and becomes "AB%".
                if (name.length() > 2) {
                    name = name.substring(0, name.length() - 1);
                }
                name += "%";
                QueryBuilder<City, String> builder = dao.queryBuilder();
                builder.where().like("name", name);
                City city = dao.queryForFirst(builder.prepare());
                if (city == null) {
                    model = null;
                } else {
                    String pCode = city.getProvince().getB2cCode();
                    Province province = new ProvinceDao(mHelper).queryProvince(pCode);
                    if (province == null) {
                        model = null;
                    } else {
                        model = new City(province, city);
                    }
                }
            } catch (SQLException e) {
                SuningLog.e(this, e);
            }
        }
        return model;
    }

    /**
     * Reads the rows whose provinceB2CCode equals the given province's code and wraps each with
     * the passed Province, so no further province query is made; returns null if the DAO is
     * missing or the query fails.
     */
    public List<City> queryCityList(Province province) {
        List<City> modelList = null;
        if (ensureDao()) {
            try {
                QueryBuilder<City, String> builder = dao.queryBuilder();
                builder.where().eq("provinceB2CCode", province.getB2cCode());
                List<City> cityList = builder.query();
                if (cityList != null) {
                    modelList = new ArrayList<City>();
                    for (City city : cityList) {
                        modelList.add(new City(province, city));
                    }
                }
            } catch (SQLException e) {
                SuningLog.e(this, e);
            }
        }
        return modelList;
    }

    /**
     * The isNotNull condition on b2cCode matches every row that has a code; the number of deleted
     * rows is logged.
     */
    public void deleteAll() {
        if (ensureDao()) {
            try {
                DeleteBuilder<City, String> builder = dao.deleteBuilder();
                builder.where().isNotNull("b2cCode");
                SuningLog.d(this, "delete all : " + builder.delete());
            } catch (SQLException e) {
                SuningLog.e(this, e);
            }
        }
    }

    /**
     * Deletes only the cities whose provinceB2CCode equals pCode, logging that code with the
     * count.
     */
    public void deleteAll(String pCode) {
        if (ensureDao()) {
            try {
                DeleteBuilder<City, String> builder = dao.deleteBuilder();
                builder.where().eq("provinceB2CCode", pCode);
                SuningLog.d(this, pCode + " delete all : " + builder.delete());
            } catch (SQLException e) {
                SuningLog.e(this, e);
            }
        }
    }

    /**
     * Guard shared by all public methods; false means the constructor did not obtain a DAO.
     */
    private boolean ensureDao() {
        if (dao == null) {
            SuningLog.e(this, "city dao is null.");
            return false;
        }
        return true;
    }


}
