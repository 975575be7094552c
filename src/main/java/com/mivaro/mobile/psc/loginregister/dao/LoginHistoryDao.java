/*
 * Stores and reads login history records through an ORMLite Dao obtained from the SuningDBHelper
 * at construction. Queries sort by the "date" column descending, so the newest record comes first,
 * and they filter or limit by "username". SQLException is caught and logged throughout, so callers
 * get null, an empty list or no effect instead of an exception.
 */
package com.mivaro.mobile.psc.loginregister.dao;

import com.mivaro.mobile.ebuy.snsdk.database.SuningDBHelper;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.psc.loginregister.bean.LoginHistory;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * 登录历史记录的数据库存取类
 *
 */
@SuppressWarnings("unused")
public class LoginHistoryDao {

    private SuningDBHelper mDBHelper;
    /**
     * Records are keyed by a String id, as the second type argument shows.
     */
    private Dao<LoginHistory, String> mLoginHisDao;

    public LoginHistoryDao(SuningDBHelper dbHelper) {
        this.mDBHelper = dbHelper;
        try {
            // If getDao throws, the error is only logged and mLoginHisDao stays null; methods that
            // catch only SQLException would then throw NullPointerException.
            this.mLoginHisDao = this.mDBHelper.getDao(LoginHistory.class);
        } catch (SQLException e) {
            SuningLog.e(this, e);

        }
    }

    /**
     * 根据用户名删除
     *
     * @param userName 用户名
     */
    public void deleteByUserName(String userName) {
        try {
            DeleteBuilder<LoginHistory, String> deleteBuilder = mLoginHisDao.deleteBuilder();
            deleteBuilder.where().eq("username", userName);
            // delete() returns the number of removed rows, which is logged; every row with that
            // user name goes.
            SuningLog.d(this, "delete userName : " + deleteBuilder.delete());
        } catch (SQLException e) {
            SuningLog.e(this, e);

        }
    }

    /**
     * 删除所有的用户历史记录
     */
    public void deleteAllHistoryUser() {
        try {
            DeleteBuilder<LoginHistory, String> deleteBuilder = mLoginHisDao.deleteBuilder();
            // The isNotNull filter deletes every row that has a user name; rows whose username is
            // null are kept.
            deleteBuilder.where().isNotNull("username");
            SuningLog.d(this, "delete all : " + deleteBuilder.delete());
        } catch (SQLException e) {
            SuningLog.e(this, e);

        }
    }

    /**
     * 更新登录记录
     *
     * @param loginHistory 登录记录bean
     */
    public void updateLoginHistory(LoginHistory loginHistory) {
        try {
            // update writes the row matching the bean's id, then refresh reloads the stored field
            // values back into the same object.
            mLoginHisDao.update(loginHistory);
            mLoginHisDao.refresh(loginHistory);
        } catch (SQLException e) {
            SuningLog.e(this, e);

        }
    }

    /**
     * 插入或更新登录记录
     *
     * @param loginHistory 登录记录bean
     */
    public void createOrUpdateLoginHistory(LoginHistory loginHistory) {
        try {
            // createOrUpdate inserts when the id is not found and updates the existing row
            // otherwise.
            mLoginHisDao.createOrUpdate(loginHistory);
        } catch (SQLException e) {
            SuningLog.e(this, e);

        }
    }

    /**
     * 根据用户名返回单个用户历史记录
     *
     * @param userName 用户名
     * @return 最近的一条登陆历史记录
     */
    public LoginHistory queryByUserName(String userName) {
        LoginHistory loginHistory = null;
        try {
            QueryBuilder<LoginHistory, String> queryBuilder = mLoginHisDao.queryBuilder();
            Where<LoginHistory, String> where = queryBuilder.orderBy("date", false).where();
            where.eq("username", userName);
            // queryForFirst returns the newest matching record, or null when the user has none.
            loginHistory = queryBuilder.queryForFirst();
        } catch (SQLException e) {
            SuningLog.e(this, e);
        }
        return loginHistory;
    }

    /*
     * 返回最后一条用户历史记录
     *
     */
    public LoginHistory getLastLoginHistory() {
        LoginHistory loginHistory = null;
        try {
            QueryBuilder<LoginHistory, String> queryBuilder = mLoginHisDao.queryBuilder();
            // Unlike queryByUserName this has no filter, so it returns the newest record of any
            // user, or null on an empty table.
            loginHistory = queryBuilder.orderBy("date", false).queryForFirst();
        } catch (SQLException e) {
            SuningLog.e(this, e);

        }

        return loginHistory;
    }


    /**
     * 查询最近5次登陆的用户记录
     *
     * @return 登陆历史记录
     */
    public List<LoginHistory> getTop5LoginHistory() {
        try {
            QueryBuilder<LoginHistory, String> queryBuilder = mLoginHisDao.queryBuilder();
            // With fewer than five rows the query simply returns them all, newest first.
            queryBuilder.orderBy("date", false).limit((long) 5);
            return queryBuilder.query();
        } catch (SQLException e) {
            SuningLog.e(this, e);

        } catch (Exception e) {
            SuningLog.e(this, e);

        }
        // Any failure, including a null dao, ends here with an empty list rather than null.
        return new ArrayList<LoginHistory>();
    }

    /**
     * 筛选3条以输入值开头的匹配记录
     *
     * @param input 输入值
     * @return 登陆历史记录
     */

    public List<LoginHistory> getContainsInputLoginHistory(String input) {
        List<LoginHistory> loginHistoryList = new ArrayList<>();
        try {
            QueryBuilder<LoginHistory, String> queryBuilder = mLoginHisDao.queryBuilder();
            queryBuilder.orderBy("date", false).limit((long) 3);
            Where<LoginHistory, String> where = queryBuilder.where();
            where.like("username", input + "%");
            loginHistoryList = queryBuilder.query();
        } catch (SQLException e) {
            SuningLog.e(this, e);

        }
        // Holds at most the three newest matches, or stays empty if the query fails.
        return loginHistoryList;
    }

    public void insertLoginHistory(LoginHistory loginHistory) {
        try {
            // The broad catch means any failure, a null dao included, is only logged and the
            // record is silently not stored.
            mLoginHisDao.create(loginHistory);
        } catch (Exception e) {
            SuningLog.e(this, e);

        }

    }

    /**
     * 确保dao不为空
     *
     * @return true - loginhistory dao不为空，false - loginhistory dao为空
     */
    private boolean ensureDao() {
        if (mLoginHisDao == null) {
            SuningLog.e(this, "Login history dao is null.");
            return false;
        }
        return true;
    }
}
