/*
 * Callbacks for a notice list screen: one receives parsed notice data, the other an error code and
 * message.
 */
package com.mivaro.mobile.psc.base.notice.view;

import com.mivaro.mobile.psc.base.notice.bean.PlatformNoticeData;
import com.mivaro.mobile.psc.common.view.BaseView;

public interface NoticeListView extends BaseView {
    void showNoticeList(PlatformNoticeData noticeData);
    void showError(String errorCode, String errorMsg);
}
