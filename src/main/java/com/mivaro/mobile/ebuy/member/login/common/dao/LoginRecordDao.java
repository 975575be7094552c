package com.mivaro.mobile.ebuy.member.login.common.dao;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.SelectArg;
import com.mivaro.mobile.ebuy.member.login.common.model.LoginRecord;
import com.mivaro.mobile.ebuy.snsdk.database.SuningDBHelper;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * A login history table (rows of type T), newest first. A missing helper or dao makes every call a
 * no-op; SQL errors are logged, and queries then answer an empty list.
 */
public class LoginRecordDao<T extends LoginRecord> {

    private Dao<T, String> dao;

    public LoginRecordDao(SuningDBHelper dbHelper, Class<T> rowType) {
        if (dbHelper != null) {
            try {
                dao = dbHelper.getDao(rowType);
            } catch (SQLException e) {
                SuningLog.e(this, e);
            }
        }
    }

    /**
     * Saves a login; a name already stored gets the new date.
     */
    public void save(T history) {
        if (dao == null || history == null) {
            return;
        }
        try {
            dao.createOrUpdate(history);
        } catch (SQLException e) {
            SuningLog.e(this, e);
        }
    }

    public List<T> findAll() {
        if (dao == null) {
            return new ArrayList<T>();
        }
        try {
            return dao.queryBuilder().orderBy("date", false).query();
        } catch (SQLException e) {
            SuningLog.e(this, e);
            return new ArrayList<T>();
        }
    }

    /**
     * The stored names that begin with the input, newest first.
     */
    public List<T> findByPrefix(String input) {
        if (dao == null) {
            return new ArrayList<T>();
        }
        try {
            QueryBuilder<T, String> builder = dao.queryBuilder();
            builder.orderBy("date", false).where().like("username", new SelectArg(input + "%"));
            return builder.query();
        } catch (SQLException e) {
            SuningLog.e(this, e);
            return new ArrayList<T>();
        }
    }

    public void deleteAll() {
        if (dao == null) {
            return;
        }
        try {
            dao.deleteBuilder().delete();
        } catch (SQLException e) {
            SuningLog.e(this, e);
        }
    }
}
