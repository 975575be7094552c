/*
 * Creates the local database tables and keeps them in place when the schema version changes,
 * through the onCreate and onUpgrade callbacks it supplies to the database layer. Both callbacks
 * run the same steps: they create the NativeResource table and then the LoginHistory table, each
 * only if it does not already exist. A SQLException is logged and not rethrown, so a failure on
 * the first table also skips the second. One shared instance is handed out by getInstance.
 */
package com.mivaro.mobile.psc.common.database;

import android.database.sqlite.SQLiteDatabase;

import com.mivaro.mobile.ebuy.snsdk.database.DbHelperCallback;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.psc.loginregister.bean.LoginHistory;
import com.mivaro.mobile.vfast.model.NativeResource;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

public class DatabaseHelper implements DbHelperCallback {
    private static DatabaseHelper instance;

    private DatabaseHelper() {

    }

    /**
     * The method is synchronized, so concurrent first calls still get one shared instance.
     */
    public static synchronized DatabaseHelper getInstance() {
        if (instance == null) {
            synchronized (DatabaseHelper.class) {
                if (instance == null) {
                    instance = new DatabaseHelper();
                }
            }
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase sqliteDatabase,
                         ConnectionSource connectionSource) {
        try {
            TableUtils.createTableIfNotExists(connectionSource,
                    NativeResource.class);
            TableUtils.createTableIfNotExists(connectionSource,
                    LoginHistory.class);
        } catch (SQLException e) {
            SuningLog.e(this, e);
        }
    }

    /**
     * The version numbers are not read: any upgrade only adds tables that are missing and leaves
     * existing tables and their rows unchanged.
     */
    @Override
    public void onUpgrade(SQLiteDatabase sqliteDatabase,
                          ConnectionSource connectionSource, int oldVersion, int newVersion) {
        try {
            TableUtils.createTableIfNotExists(connectionSource,
                    NativeResource.class);
            TableUtils.createTableIfNotExists(connectionSource,
                    LoginHistory.class);
        } catch (SQLException e) {
            SuningLog.e(this, e);
        }
    }
}
