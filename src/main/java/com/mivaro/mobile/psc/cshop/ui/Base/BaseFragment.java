/*
 * Base fragment that leaves data loading to subclasses and reports no page statistics name.
 */
package com.mivaro.mobile.psc.cshop.ui.Base;

import com.mivaro.mobile.lsy.base.LsyBaseFragment;

public abstract class BaseFragment extends LsyBaseFragment {

    /**
     * 加载数据
     */
    protected abstract void loadData();

    @Override
    public String getPagerStatistics() {
        return null;
    }
}
