/*
 * Feeds a list of notices to AutoSwitchTV through its NoticeProvider interface and treats a null
 * list as empty, so the count is 0 and getNotice returns null. Otherwise getNotice indexes the
 * list directly, so the position must be in range.
 */
package com.mivaro.mobile.psc.base.home.adapter;

import com.mivaro.mobile.ebuy.snsdk.cache.ImageLoader;
import com.mivaro.mobile.psc.base.home.model.PSCNoticeModel;
import com.mivaro.mobile.psc.base.home.view.AutoSwitchTV;

import java.util.List;

public class NoticeAdapter implements AutoSwitchTV.NoticeProvider{

    private List<PSCNoticeModel> notices;
    private ImageLoader imageLoader;

    public NoticeAdapter(List<PSCNoticeModel> notices,ImageLoader imageLoader){
        this.notices = notices;
        this.imageLoader = imageLoader;
    }

    @Override
    public int getCount() {
        return notices == null ? 0 : notices.size();
    }

    @Override
    public PSCNoticeModel getNotice(int position) {
        return notices == null ? null : notices.get(position);
    }
}
