/*
 * Reports one online-play statistic on whatever thread runs it. When playUrl is non-empty, it
 * reads the manager's session id and then calls refresh(). It then normalizes the URL with
 * formatUrl, builds PLAYONLINE params from it, and reports them under the session id read before
 * the refresh.
 */
package com.mivaro.newstatistics.tools;

import android.text.TextUtils;

import java.util.Map;

public final class PlayOnlineRunnable implements Runnable {

	final StatisticsManager2 statisticsManager;

	final String playUrl;

	PlayOnlineRunnable(
			StatisticsManager2 statisticsManager, String playUrl) {
		super();
		this.statisticsManager = statisticsManager;
		this.playUrl = playUrl;
	}

	@Override
	public final void run() {
		if (!TextUtils.isEmpty(playUrl)) {
			String sessionId = statisticsManager.getSessionId();
			statisticsManager.refresh();
			String url = StatisticsManager2.formatUrl(playUrl);
			Map<String, String> params = statisticsManager.getParams(StatisticConstant.DataType.PLAYONLINE, url);
			statisticsManager.report(sessionId, params);
		}
	}
}
