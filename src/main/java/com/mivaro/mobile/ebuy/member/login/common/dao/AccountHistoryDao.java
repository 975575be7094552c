package com.mivaro.mobile.ebuy.member.login.common.dao;

import com.mivaro.mobile.ebuy.member.login.common.model.LoginHistory;
import com.mivaro.mobile.ebuy.snsdk.database.SuningDBHelper;

/**
 * The account login history table ({@link LoginHistory}), newest first.
 */
public class AccountHistoryDao extends LoginRecordDao<LoginHistory> {

    public AccountHistoryDao(SuningDBHelper dbHelper) {
        super(dbHelper, LoginHistory.class);
    }
}
