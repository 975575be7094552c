package com.mivaro.oneplayer.commonutils.snstatistics;

import java.util.Map;

/**
 * eventId is 1 from sendPlay and 2 from sendPlayOnline.
 */
public interface StatsCallback {
    /**
     * 上报数据回调
     *
     * @param param       上报HashMap参数集
     * @param extraParams 扩展上报HashMap参数集
     * @param eventId     上报类型：1 播放，2 在线
     */
    void onReport(Map<String, String> param, Map<String, String> extraParams, int eventId);
}
