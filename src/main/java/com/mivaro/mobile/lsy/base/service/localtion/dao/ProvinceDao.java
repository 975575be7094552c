/*
 * Stores, reads and clears Province rows through an ORMLite Dao fetched from the helper passed in;
 * CityDao builds one of these to attach a province to each city it returns. Each method first
 * consults PatchProxy.proxy and then ensureDao, so without a Dao inserts and deletes do nothing
 * and queries return null. SQLExceptions are logged and swallowed.
 */
package com.mivaro.mobile.lsy.base.service.localtion.dao;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.ebuy.snsdk.database.SuningDBHelper;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.lsy.base.service.localtion.model.Province;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;
import java.util.List;

/**
 * Province data access object.
 *
 */
public class ProvinceDao {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Null when the helper is null or getDao throws; ensureDao reads it before each database call.
     */
    private Dao<Province, String> dao;

    public ProvinceDao(SuningDBHelper helper) {
        if (helper != null) {
            try {
                dao = helper.getDao(Province.class);
            } catch (java.sql.SQLException e) {
                SuningLog.e(this, e.getMessage());
            }
        }
    }

    public void insertProvince(Province province) {
        if (!PatchProxy.proxy(new Object[]{province},this, changeQuickRedirect, false, 10390, new Class[]{Province.class}, Void.TYPE).isSupported
                && ensureDao()) {
            try {
                // A failed insert is only logged; nothing tells the caller the row is absent.
                dao.create(province);
            } catch (SQLException e) {
                SuningLog.e(this, e);
            }
        }
    }

    public void insertProvinceList(List<Province> provinces) {
        if (!PatchProxy.proxy(new Object[]{provinces},this, changeQuickRedirect, false, 10391, new Class[]{List.class}, Void.TYPE).isSupported
                && ensureDao()) {
            try {
                dao.create(provinces);
            } catch (SQLException e) {
                SuningLog.e(this, e);
            }
        }
    }

    public Province queryProvince(String provCode) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{provCode},this, changeQuickRedirect, false, 10392, new Class[]{String.class}, Province.class);
        if (proxyResult.isSupported){
            return (Province) proxyResult.result;
        }
        if (!ensureDao()) {
            return null;
        } else {
            try {
                // Primary-key lookup; CityDao passes the id of a city's province here, and a
                // missing row comes back as null.
                return dao.queryForId(provCode);
            } catch (SQLException e) {
                SuningLog.e(this, e);
                return null;
            }
        }
    }

    public List<Province> queryAll() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{},this, changeQuickRedirect, false, 10393, new Class[]{}, List.class);
        if (proxyResult.isSupported){
            return (List<Province>) proxyResult.result;
        }
        if (!ensureDao()) {
            return null;
        } else {
            try {
                QueryBuilder<Province, String> builder = dao.queryBuilder();
                // isNotNull on id matches every row with an id, so this returns the whole table.
                builder.where().isNotNull("id");
                return builder.query();
            } catch (java.sql.SQLException e) {
                SuningLog.e(this, e);
            }

            // Reached only after a logged SQLException; an empty table yields an empty list
            // instead.
            return null;
        }
    }

    /**
     * Delete all data of the table.
     */
    public void deleteAll() {
        if (!PatchProxy.proxy(new Object[]{},this, changeQuickRedirect, false, 10394, new Class[]{}, Void.TYPE).isSupported
                && ensureDao()) {
            try {
                DeleteBuilder<Province, String> deleteBuilder = dao.deleteBuilder();
                // Clears the table through the same isNotNull filter; the row count from delete()
                // is logged.
                deleteBuilder.where().isNotNull("id");
                SuningLog.d(this, "delete all : " + deleteBuilder.delete());
            } catch (java.sql.SQLException e) {
                SuningLog.e(this, e);
            }
        }
    }

    private boolean ensureDao() {
        // Guard shared by the public methods; false, with an error log, when no Dao was obtained.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{},this, changeQuickRedirect, false, 10395, new Class[]{}, Boolean.TYPE);
        if (proxyResult.isSupported){
            return (Boolean) proxyResult.result;
        } else if (dao == null) {
            SuningLog.e(this, "province dao is null.");
            return false;
        } else {
            return true;
        }
    }
}
