/*
 * Reads and writes NativeResource rows through an ORMLite Dao taken from a static, shared database
 * helper. setDbHelper must be called before an instance is built, because the constructor fetches
 * the Dao only when the helper is set. Every method catches exceptions and logs them: queries then
 * return null, and writes return with nothing changed.
 */
package com.mivaro.mobile.vfast.dao;

import com.mivaro.mobile.ebuy.snsdk.database.SuningDBHelper;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.vfast.model.NativeResource;
import com.j256.ormlite.dao.Dao;

import java.util.List;

public class NativeResourceDao {
    private static SuningDBHelper dbHelper = null;

    public static void setDbHelper(SuningDBHelper dbHelper) {
        NativeResourceDao.dbHelper = dbHelper;
    }

    private Dao<NativeResource, Integer> dao = null;

    /**
     * If getting the Dao fails, the failure is logged and dao stays null.
     */
    public NativeResourceDao() {
        try {
            if (dbHelper != null) {
                dao = dbHelper.getDao(NativeResource.class);
            }
        } catch (Exception e) {
            SuningLog.e(this, e);
        }
    }

    public List<NativeResource> queryAll() {
        List<NativeResource> list = null;
        try {
            list = dao.queryForAll();
        } catch (Exception e) {
            SuningLog.e(this, e);
        }
        return list;
    }

    public NativeResource queryBySourceId(int sourceId) {
        NativeResource resource = null;
        try {
            // sourceId is the table's id column, so at most one row can match; null comes back
            // when none does.
            resource = dao.queryBuilder().where().eq("sourceId", sourceId).queryForFirst();
        } catch (Exception e) {
            SuningLog.e(this, e);
        }
        return resource;
    }

    public NativeResource queryByUrl(String url) {
        NativeResource resource = null;
        try {
            // Substring match on the stored urls text: for url "a/b" the pattern is "%a/b%", and
            // the first matching row is returned.
            resource = dao.queryBuilder().where().like("urls", "%" + url + "%").queryForFirst();
        } catch (Exception e) {
            SuningLog.e(this, e);
        }
        return resource;
    }

    public void saveOrUpdate(NativeResource resource) {
        try {
            // Inserts when no row has this resource's sourceId, otherwise overwrites that row.
            dao.createOrUpdate(resource);
        } catch (Exception e) {
            SuningLog.e(this, e);
        }
    }

    public void update(NativeResource resource) {
        try {
            dao.update(resource);
        } catch (Exception e) {
            SuningLog.e(this, e);
        }
    }

    public void deleteBySourceId(int sourceId) {
        try {
            // Uses the table name declared on NativeResource, so a rename there must be mirrored
            // here.
            String sql = "delete from table_native_resource_list where sourceId = " + sourceId;
            dao.executeRawNoArgs(sql);
        } catch (Exception e) {
            SuningLog.e(this, e);
        }
    }
}
