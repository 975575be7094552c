/*
 * Builds a notice-list request from customer id, page size and page number and runs it on the task
 * helper, which the constructor binds to the given fragment.
 */
package com.mivaro.mobile.psc.base.notice.model;

import com.mivaro.mobile.psc.BaseFragment;
import com.mivaro.mobile.psc.base.notice.request.NoticeListRequest;
import com.mivaro.mobile.psc.common.task.FragmentNetHelper;

public class NoticeRequester {
    private FragmentNetHelper taskExecutor;

    public NoticeRequester(FragmentNetHelper executor, BaseFragment fragment) {
        taskExecutor = executor;
        taskExecutor.setFragment(fragment);
    }

    public void requestNotices(String custId, String perPage, String pageNum) {
        NoticeListRequest noticeListRequest = new NoticeListRequest(custId, perPage, pageNum);
        // Id 0 is what NoticePresenter's result handler matches on.
        noticeListRequest.setId(0);
        noticeListRequest.setLoadingType(1);
        taskExecutor.executeTask(noticeListRequest);
    }
}
