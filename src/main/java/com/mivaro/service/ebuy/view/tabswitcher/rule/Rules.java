/*
 * The SyncScrollRule is created on the first request, and the same instance is returned after
 * that.
 */
package com.mivaro.service.ebuy.view.tabswitcher.rule;

/**
 * 规则集
 */
public class Rules {
    private SyncScrollRule mSyncScrollRule;

    public Rules() {
        mSyncScrollRule = null;
    }


    public SyncScrollRule getSyncScrollRule() {
        if (mSyncScrollRule == null) {
            mSyncScrollRule = new SyncScrollRule();
        }
        return mSyncScrollRule;
    }
}
