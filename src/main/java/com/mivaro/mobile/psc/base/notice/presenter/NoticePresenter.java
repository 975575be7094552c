/*
 * Fetches platform notices and routes the outcome to the view. fetchNotices starts a request with
 * task id 0 through NoticeRequester. onJsonResult handles that id by showing the list on success
 * or by reporting the error and showing it otherwise.
 */
package com.mivaro.mobile.psc.base.notice.presenter;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonArrayTask;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.lsy.base.statistics.StatisticsReporter;
import com.mivaro.mobile.psc.BaseFragment;
import com.mivaro.mobile.psc.base.notice.bean.PlatformNoticeData;
import com.mivaro.mobile.psc.base.notice.model.NoticeRequester;
import com.mivaro.mobile.psc.base.notice.view.NoticeListView;
import com.mivaro.mobile.psc.common.base.BaseFragmentPresenter;

/**
 * NoticePresenter
 *
 * @remark 获取系统公告列表
 */

public class NoticePresenter extends BaseFragmentPresenter<NoticeListView> {
    private NoticeRequester noticeRequester;

    public NoticePresenter(BaseFragment fragment) {
        // Passes itself as the task helper, so results of requests started here come back to this
        // presenter's callbacks.
        noticeRequester = new NoticeRequester(this, fragment);
    }

    public void fetchNotices(String custId, String perPage, String pageNum) {
        noticeRequester.requestNotices(custId, perPage, pageNum);
    }

    @Override
    public void onJsonResult(SuningJsonTask suningNetTask, SuningNetResult suningNetResult) {
        super.onJsonResult(suningNetTask, suningNetResult);
        // Nothing to do when there is no result or the view field is null.
        if (suningNetResult == null || view == null) {
            return;
        }

        switch (suningNetTask.getId()) {
            case 0:
                // A failed call or empty payload is reported and shown with a blank code and
                // message.
                if (!suningNetResult.isSuccess() || suningNetResult.getData() == null) {
                    StatisticsReporter.reportResponseError(suningNetTask);
                    view.showError("", "");
                    return;
                }

                PlatformNoticeData noticeData = (PlatformNoticeData) suningNetResult.getData();
                if (noticeData != null) {
                    // Only code "000000" counts as success; any other code is reported, and its
                    // code and message are handed to the view.
                    if ("000000".equals(noticeData.getCode())) {
                        view.showNoticeList(noticeData);
                    } else {
                        StatisticsReporter.reportResponseError(suningNetTask);
                        view.showError(noticeData.getCode(), noticeData.getMsg());
                    }
                } else {
                    StatisticsReporter.reportResponseError(suningNetTask);
                    view.showError("", "");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onJsonArrayResult(SuningJsonArrayTask suningNetTask, SuningNetResult suningNetResult) {
        // Array results get only the base handling.
        super.onJsonArrayResult(suningNetTask, suningNetResult);
    }
}
