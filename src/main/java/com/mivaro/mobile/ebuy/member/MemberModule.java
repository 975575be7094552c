/*
 * Hooks the member module into the app. The constructor hands this module to the LoginManager
 * singleton as its config, registerRouter adds MemberRouter as the page router, and
 * addDatabaseListener registers a callback that creates the two login history tables.
 * LoginManager.getDatabaseHelper reads the helper through that config, so it only works after this
 * constructor has run.
 */
package com.mivaro.mobile.ebuy.member;

import android.database.sqlite.SQLiteDatabase;

import com.mivaro.mobile.ebuy.member.login.LoginManager;
import com.mivaro.mobile.ebuy.member.login.common.model.LoginHistory;
import com.mivaro.mobile.ebuy.member.login.common.model.LoginPhoneHistory;
import com.mivaro.mobile.ebuy.snsdk.database.DbHelperCallback;
import com.mivaro.mobile.ebuy.snsdk.database.SuningDBHelper;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.module.BaseModule;
import com.mivaro.mobile.module.ModuleManager;
import com.mivaro.mobile.module.RouterModule;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

/**
 * 会员模块
 * MemberModule
 */

public class MemberModule extends RouterModule {


    public MemberModule() {
        LoginManager loginManager = LoginManager.getInstance();
        loginManager.setConfig(this);
    }

    public static BaseModule getInstance() {
        return getModule(MemberModule.class.getSimpleName());
    }

    @Override
    protected void registerRouter(ModuleManager moduleManager) {
        moduleManager.registerPageRouter(this, new MemberRouter());
    }

    private DbHelperCallback databaseListener = new DbHelperCallback() {

        @Override
        public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
            // One try covers both tables, so a failure on the first skips the second; the error is
            // logged and not rethrown.
            try {
                TableUtils.createTableIfNotExists(connectionSource, LoginHistory.class);
                TableUtils.createTableIfNotExists(connectionSource, LoginPhoneHistory.class);
            } catch (SQLException e) {
                SuningLog.e(this, e);
            }
        }

        @Override
        public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVer, int newVer) {

            // An upgrade only reruns onCreate. Creation skips tables that already exist, so a new
            // version adds missing tables but leaves existing ones, and their columns, unchanged.
            onCreate(database, connectionSource);
        }
    };

    @Override
    protected void addDatabaseListener(SuningDBHelper dbHelper) {
        dbHelper.addDbHelperCallback(databaseListener);
    }
}
