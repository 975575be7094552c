/*
 * Activity base that forwards its page resume and pause to whichever SA and CT tools
 * StatisticsManager holds. It passes itself both as the page and as the statistics source. Nothing
 * here calls those methods from the Activity lifecycle. Page data is created on first request,
 * with the page URL set to the concrete class name.
 */
package com.mivaro.service.ebuy.service.statistics;

import android.app.Activity;

/**
 * 用于统计的Activity, 外部类只需要继承, 需要统计方法重写即可, 不需要显示实现回调.
 */
public abstract class StatisticsActivity extends Activity implements IPagerStatistics {

    /**
     * Created on the first getPageStatisticsData call, then reused, so changes made to it persist
     * for this Activity.
     */
    private StatisticsData mStatisticsData;

    /**
     * 是否能够处理统计处理,终止子类进行统计操作,默认情况下返回true
     *
     * @return
     */
    @Override
    public boolean isPagerStatisticsEnable() {
        return true;
    }

    /**
     * 自动进行页面统计的onResume,如果子类重写此方法,请执行子类相应的方法
     */
    @Override
    public void pagerStatisticsOnResume() {
        StatisticsManager manager = StatisticsManager.getInstance();
        if (manager != null) {
            // Either tool may be null if its build method was never called or its class could not
            // be built. Each tool is skipped on its own.
            ISAStatistics sa = manager.getSAStatistics();
            if (sa != null) {
                sa.pagerOnResume(this, this);
            }
            ICTStatistics ct = manager.getCTStatistics();
            if (ct != null) {
                ct.pagerOnResume(this, this);
            }
        }
    }

    /**
     * 自动进行页面统计的OnPause,如果子类重写此方法,请执行子类相应的方法
     */
    @Override
    public void pagerStatisticsOnPause() {
        StatisticsManager manager = StatisticsManager.getInstance();
        if (manager != null) {
            ISAStatistics sa = manager.getSAStatistics();
            // Same null handling as on resume, so a page that resumed with a tool also pauses with
            // it, unless the manager's tool changed in between.
            if (sa != null)
                sa.pagerOnPause(this, this);
            ICTStatistics ct = manager.getCTStatistics();
            if (ct != null)
                ct.pagerOnPause(this, this);
        }
    }


    /**
     * 建议实现分层统计
     *
     * @return 返回一个SparseArray, 其Key必须为连续的正整数且从1开始, Value了为页面参数;
     * <p>
     * 支持子类嵌套父类参数,子类会覆盖父类的值
     * </p>
     */
    @Override
    public StatisticsData getPageStatisticsData() {
        if (mStatisticsData == null) {
            mStatisticsData = new StatisticsData();
            // The default page URL is the concrete subclass's full class name, such as
            // com.x.HomeActivity, not this base class.
            mStatisticsData.setPageUrl(getClass().getName());
        }
        return mStatisticsData;
    }
}
