package com.mivaro.mobile.home.ui.pscfloorview;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.psc.base.home.adapter.NoticeAdapter;
import com.mivaro.mobile.home.bean.UnReadNumEvent;
import com.mivaro.mobile.home.bean.UnReadNumResp;
import com.mivaro.mobile.home.config.FloorTypeCodes;
import com.mivaro.mobile.home.config.UrlPaths;
import com.mivaro.mobile.home.model.PSCFloorModelNew;
import com.mivaro.mobile.psc.base.home.model.PSCNoticeModel;
import com.mivaro.mobile.home.track.TrackConstants;
import com.mivaro.mobile.home.utils.CalendarUtils2;
import com.mivaro.mobile.psc.base.home.view.AutoSwitchTV;
import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.base.app.AppContext;
import com.mivaro.mobile.lsy.base.bean.StoreInfo;
import com.mivaro.mobile.lsy.base.config.UrlConfig;
import com.mivaro.mobile.lsy.base.statistics.StatisticsHelper;
import com.mivaro.mobile.lsy.base.util.StoreUtil;
import com.mivaro.service.ebuy.service.base.event.EventBusProvider;
import com.mivaro_mobile.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 通知楼层
 */

public class PscNoticeFloor extends BaseFloor {
    public static ChangeQuickRedirect changeQuickRedirect;
    private AutoSwitchTV noticeSwitcher;
    private LinearLayout noticeLayout;
    private TextView moreNoticeText;
    private ImageView moreNoticeIcon;
    private LinearLayout moreLayout;
    private final SuningLsyBaseActivity activity9;
    private final String pageType;

    public PscNoticeFloor(SuningLsyBaseActivity activity, String type) {
        activity9 = activity;
        pageType = type;

    }
    private TextView badgeView;
    private TextView badgeViewTwo;
    private PSCFloorModelNew.DataBean floorData;

    private List<PSCNoticeModel> notices = new ArrayList<>();

    @Override
    public void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8930, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        EventBusProvider.registerSticky(this);
        noticeSwitcher = (AutoSwitchTV) findView(R.id.home_top_notice);
        noticeLayout = (LinearLayout) findView(R.id.layout_home_notice);
        moreNoticeText = (TextView) findView(R.id.tv_more_notice);
        moreNoticeIcon = (ImageView) findView(R.id.iv_more_notice);
        moreLayout = (LinearLayout) findView(R.id.ln_more);
        badgeView = (TextView) findView(R.id.badgeView);
        badgeViewTwo = (TextView) findView(R.id.badgeViewTwo);
        moreLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 8938, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (CalendarUtils2.isFastClick()) {
                    return;
                }
                StatisticsHelper.clickEventByName(TrackConstants.CLICK_MORE_NOTICE);
                openMoreNotice();
            }
        });

        noticeSwitcher.setOnTitleClickListener(new AutoSwitchTV.OnTitleClickListener() {
            @Override
            public void onTitleClick() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8939, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                int index = noticeSwitcher.getCurrentIndex();
                if (index < notices.size()) {
                    PSCNoticeModel notice = notices.get(index);
                    trackBannerClick(floorData.getModelFullCode(), notice.getFirstSequence(), notice.getModelFullId(), notice.getElementName());
                    if (!TextUtils.isEmpty(notice.getFirstUrl())) {
                        openBannerUrl(notice.getFirstUrl());
                    }
                }
            }
        });
    }

    private void openBannerUrl(String targetUrl) {
        if (PatchProxy.proxy(new Object[]{targetUrl}, this, changeQuickRedirect, false, 8931, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        String storeCode = null;
        //获取门店信息
        StoreInfo storeInfo = StoreUtil.getStoreInfo();
        if (null != storeInfo) {
            storeCode = storeInfo.getStoreCode();
        }

        if (!TextUtils.isEmpty(targetUrl)) {
            final StringBuffer buffer = new StringBuffer(targetUrl);
            buffer.append("&storeCode=").append(storeCode);
            buffer.append("&sourceHome=true");
            Bundle bundle = new Bundle();
            bundle.putString("background", buffer.toString());
            bundle.putBoolean("isShowTitle", true);
            AppContext.getInstance().getRouter().dispatch(getActivity(), "1069", bundle);
        }
    }

    private void openMoreNotice() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8932, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        String storeCode = null;
        //获取门店信息
        StoreInfo storeInfo = StoreUtil.getStoreInfo();
        if (null != storeInfo) {
            storeCode = storeInfo.getStoreCode();
        }

        final StringBuffer buffer = new StringBuffer(UrlConfig.WEB_HOST);
        buffer.append(UrlPaths.baseUrl);
        buffer.append("storeCode=").append(storeCode);
        buffer.append("&appCode=").append("1");
        Bundle bundle = new Bundle();
        bundle.putString("background", buffer.toString());
        bundle.putBoolean("isShowTitle", true);
        AppContext.getInstance().getRouter().dispatch(getActivity(), "1069", bundle);
    }

    @Override
    public void bindActivity(SuningLsyBaseActivity activity) {
    }

    @Override
    public void bindData(PSCFloorModelNew.DataBean data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 8933, new Class[]{PSCFloorModelNew.DataBean.class}, Void.TYPE).isSupported) {
            return;
        }

        if (data == null || data.getTag() == null) {
            return;
        }
        List<PSCFloorModelNew.DataBean.TagBean> tagList;
        floorData = data;
        tagList = data.getTag();
        if (tagList == null || tagList.isEmpty()) {
            return;
        }
        buildNotices(tagList);
        noticeLayout.setVisibility(View.VISIBLE);
        NoticeAdapter adapter = new NoticeAdapter(notices, null);
        noticeSwitcher.setNoticeProvider(adapter);
        noticeLayout.setLongClickable(false);
        noticeSwitcher.startAutoSwitch();
    }

    private void buildNotices(List<PSCFloorModelNew.DataBean.TagBean> tagList) {
        if (PatchProxy.proxy(new Object[]{tagList}, this, changeQuickRedirect, false, 8934, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        notices.clear();
        int count = tagList.size();
        for (int i = 0; i < count; i++) {
            PSCNoticeModel noticeModel = new PSCNoticeModel();
            PSCFloorModelNew.DataBean.TagBean tagItem = tagList.get(i);
            noticeModel.setAppUrl(tagItem.getLinkUrl());
            noticeModel.setNoticeName(tagItem.getElementName());
            noticeModel.setFirstID("" + tagItem.getModelFullId());
            noticeModel.setFirstSequence(tagItem.getSequence());
            noticeModel.setFirstUrl(tagItem.getLinkUrl());
            noticeModel.setModelFullId(tagItem.getModelFullId());
            noticeModel.setElementName(tagItem.getElementName());
            notices.add(noticeModel);
        }
    }

    private void onNoticeChanged() {
    }

    public void onNoticeChanged(AutoSwitchTV switcher, int index) {
        if (PatchProxy.proxy(new Object[]{switcher, new Integer(index)}, this, changeQuickRedirect, false, 8935, new Class[]{AutoSwitchTV.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        onNoticeChanged();
    }

    @Override
    public int getModuleId() {
        return FloorTypeCodes.NOTICE_FLOOR_ID;
    }

    @Override
    public int getTypeId() {
        return 33221;
    }

    public void onSuningEvent(UnReadNumEvent unReadNumEvent) {
        if (PatchProxy.proxy(new Object[]{unReadNumEvent}, this, changeQuickRedirect, false, 8936, new Class[]{UnReadNumEvent.class}, Void.TYPE).isSupported) {
            return;
        }

        if (unReadNumEvent != null) {
            UnReadNumResp result = unReadNumEvent.getUnReadNumResp();
            if (result != null) {
                String data = result.getData();
                if (!TextUtils.isEmpty(data) && !"0".equals(data)) {
                    // 未读消息>0
                    if (data.length() >= 2) {
                        badgeViewTwo.setVisibility(View.VISIBLE);
                        badgeView.setVisibility(View.GONE);
                        badgeViewTwo.setText(formatBadgeCount(data));
                    } else {
                        badgeView.setVisibility(View.VISIBLE);
                        badgeViewTwo.setVisibility(View.GONE);
                        badgeView.setText(data);
                    }
                } else {
                    // 未读消息=0
                    badgeView.setVisibility(View.GONE);
                    badgeViewTwo.setVisibility(View.GONE);
                }
            }
            Log.e("jdoe", "unReadNumEvent");
        }
    }

    private String formatBadgeCount(String dataString) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{dataString}, this, changeQuickRedirect, false, 8937, new Class[]{String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        String badge = dataString;
        int data = 0;
        try {
            data = Integer.parseInt(dataString);
        } catch (NumberFormatException ignored) {}
        if (data > 99) {
            badge = "99+";
        }
        return badge;
    }
}
