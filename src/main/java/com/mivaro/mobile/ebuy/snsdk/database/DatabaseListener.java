package com.mivaro.mobile.ebuy.snsdk.database;

/**
 * The older name of {@link DbHelperCallback}.
 */
public interface DatabaseListener extends DbHelperCallback {
}
