/*
 * Fragment that starts pager statistics when shown and pauses them when hidden, when statistics
 * are enabled.
 */
package com.mivaro.mobile.widget;

import com.mivaro.mobile.PagerBaseFragment;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;

public class StatisticsFragment2 extends PagerBaseFragment {

    private boolean firstResume = true;

    @Override
    public void onResume() {
        super.onResume();
        // 首次 onResume 时回调 onShow()
        if (firstResume) {
            onShow();
            // Later resumes skip this; in SuningTabActivity, pause and resume call onHide and
            // onShow directly.
            firstResume = false;
        }
    }

    @Override
    public void onShow() {
        if (isPagerStatisticsEnable()) {
            pagerStatisticsOnResume();
        }
        SuningLog.i(TAG, "onShow");
    }

    @Override
    public void onHide() {
        SuningLog.d(TAG, "onHide");
        if (isPagerStatisticsEnable()) {
            pagerStatisticsOnPause();
        }
    }
}
