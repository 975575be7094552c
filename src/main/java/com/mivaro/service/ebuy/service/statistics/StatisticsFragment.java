/*
 * Fragment base for page statistics. Pages are counted only when a subclass calls onShow and
 * onHide, and each call is gated by isPagerStatisticsEnable. The SA tool receives the fragment
 * itself. The CT tool, which has only Activity overloads, receives the host activity. Page data is
 * created on first request, with the page URL set to the concrete class name.
 */
package com.mivaro.service.ebuy.service.statistics;

import android.app.Activity;
import android.app.Fragment;

/**
 * 用于统计的Fragment, 外部类只需要继承, 需要统计方法重写即可, 不需要显示实现回调.
 * <br/>注意：Fragment需要在子类onShow/onHide回调里主动触发页面统计
 */
public abstract class StatisticsFragment extends Fragment implements IPagerStatistics {

    /**
     * Returning false from isPagerStatisticsEnable in a subclass turns both onShow and onHide into
     * no-ops.
     */
    public void onShow() {
        if(isPagerStatisticsEnable()){
            pagerStatisticsOnResume();
        }
    }

    public void onHide() {
        if(isPagerStatisticsEnable()){
            pagerStatisticsOnPause();
        }
    }

    /**
     * Created on the first getPageStatisticsData call and reused afterwards.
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
            ISAStatistics sa = manager.getSAStatistics();
            if (sa != null) {
                sa.pagerOnResume(this, this);
            }
            ICTStatistics ct = manager.getCTStatistics();
            Activity activity = getActivity();
            // The CT tool is skipped while the fragment has no host activity, such as before
            // attach or after detach. The SA call above still runs.
            if (ct != null && activity != null) {
                ct.pagerOnResume(activity,this);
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
            if (sa != null) {
                sa.pagerOnPause(this, this);
            }
            ICTStatistics ct = manager.getCTStatistics();
            Activity activity = getActivity();
            // A fragment hidden after detaching reports the pause to SA only.
            if (ct != null && activity != null) {
                ct.pagerOnPause(activity,this);
            }
        }
    }


    /**
     * 建议实现分层统计
     *
     * @return 返回一个SparseArray, 其Key必须为连续的正整数且从1开始, Value了为页面参数;
     * <p/>
     * 支持子类嵌套父类参数,子类会覆盖父类的值
     */
    @Override
    public StatisticsData getPageStatisticsData() {
        if (mStatisticsData == null) {
            mStatisticsData = new StatisticsData();
            // Defaults to the subclass's full class name, the same rule as StatisticsActivity.
            mStatisticsData.setPageUrl(getClass().getName());
        }
        return mStatisticsData;
    }
}
