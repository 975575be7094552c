package com.mivaro.mobile.ebuy.member.login.common.dao;

import com.mivaro.mobile.ebuy.member.login.common.model.LoginPhoneHistory;
import com.mivaro.mobile.ebuy.snsdk.database.SuningDBHelper;

/**
 * The phone login history table ({@link LoginPhoneHistory}), newest first.
 */
public class PhoneHistoryDao extends LoginRecordDao<LoginPhoneHistory> {

    public PhoneHistoryDao(SuningDBHelper dbHelper) {
        super(dbHelper, LoginPhoneHistory.class);
    }
}
