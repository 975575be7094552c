package com.mivaro.mobile.ebuy.member.login.common.dao;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.SelectArg;
import com.mivaro.mobile.ebuy.member.login.common.model.LoginPhoneHistory;
import com.mivaro.mobile.ebuy.snsdk.database.SuningDBHelper;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * The login history table ({@link LoginPhoneHistory}), newest first. A missing helper or dao makes every
 * call a no-op; SQL errors are logged, and queries then answer an empty list.
 */
public class PhoneHistoryDao {

    private Dao<LoginPhoneHistory, String> dao;

    public PhoneHistoryDao(SuningDBHelper dbHelper) {
        if (dbHelper != null) {
            try {
                dao = dbHelper.getDao(LoginPhoneHistory.class);
            } catch (SQLException e) {
                SuningLog.e(this, e);
            }
        }
    }

    /**
     * Saves a login; a name already stored gets the new date.
     */
    public void save(LoginPhoneHistory history) {
        if (dao == null || history == null) {
            return;
        }
        try {
            dao.createOrUpdate(history);
        } catch (SQLException e) {
            SuningLog.e(this, e);
        }
    }

    public List<LoginPhoneHistory> findAll() {
        if (dao == null) {
            return new ArrayList<LoginPhoneHistory>();
        }
        try {
            return dao.queryBuilder().orderBy("date", false).query();
        } catch (SQLException e) {
            SuningLog.e(this, e);
            return new ArrayList<LoginPhoneHistory>();
        }
    }

    /**
     * The stored names that begin with the input, newest first.
     */
    public List<LoginPhoneHistory> findByPrefix(String input) {
        if (dao == null) {
            return new ArrayList<LoginPhoneHistory>();
        }
        try {
            QueryBuilder<LoginPhoneHistory, String> builder = dao.queryBuilder();
            builder.orderBy("date", false).where().like("username", new SelectArg(input + "%"));
            return builder.query();
        } catch (SQLException e) {
            SuningLog.e(this, e);
            return new ArrayList<LoginPhoneHistory>();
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
