/*
 * Shows rotating notices in an auto-switching text view and opens their pages on click. bindData
 * pairs the floor's tags into notice entries stored in the shared notices list. The adapter
 * displays that list, and the title and description click listeners index into the same list.
 * Clicking the title reports the entry's first sequence and opens its first URL. Clicking the
 * description uses the second sequence and URL. The "more" text and image both open the notice
 * list page. Every opened URL carries the current store code.
 */
package com.mivaro.mobile.psc.base.home.ui.pscfloorview;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.lsy.base.bean.StoreInfo;
import com.mivaro.mobile.lsy.base.config.AppConfig;
import com.mivaro.mobile.lsy.base.statistics.StatisticsReporter;
import com.mivaro.mobile.psc.AppNavigator;
import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.SuningActivity;
import com.mivaro.mobile.psc.base.home.adapter.NoticeAdapter;
import com.mivaro.mobile.psc.base.home.model.PSCFloorModelNew;
import com.mivaro.mobile.psc.base.home.model.PSCNoticeModel;
import com.mivaro.mobile.psc.base.home.view.AutoSwitchTV;
import com.mivaro.mobile.psc.common.analytics.StatisticsIds;
import com.mivaro.mobile.psc.common.constants.UrlConstants;
import com.mivaro.mobile.psc.common.utils.TimesUtils;
import com.mivaro.mobile.psc.myinfo.receiveaddr.address.AddressStorage;

import java.util.ArrayList;
import java.util.List;

public class NoticeFloorView extends BaseFloorView implements AutoSwitchTV.OnSwitchClickListener {

    private final SuningActivity activity;
    private final String floorCode;

    /**
     * One list instance is cleared and refilled on each bind. The adapter built in bindData and
     * the click listeners in initViews both read it.
     */
    private List<PSCNoticeModel> notices = new ArrayList<PSCNoticeModel>();
    private LinearLayout noticeLayout;
    private AutoSwitchTV autoSwitchTV;
    private TextView moreNoticeText;
    private ImageView moreNoticeImage;

    /**
     * Set in bindData and read by both switcher click listeners for the floor's model full code.
     */
    private PSCFloorModelNew.DataBean floorData;

    public NoticeFloorView(SuningActivity activity, String floorCode) {
        this.activity = activity;
        this.floorCode = floorCode;
    }

    @Override
    protected int getFloorId() {
        return 33221;
    }

    @Override
    protected void initViews() {
        autoSwitchTV = (AutoSwitchTV) findView(R.id.home_top_notice);
        noticeLayout = (LinearLayout) findView(R.id.layout_home_notice);
        moreNoticeText = (TextView) findView(R.id.tv_more_notice);
        moreNoticeImage = (ImageView) findView(R.id.iv_more_notice);
        moreNoticeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The fast-double-click guard drops a second tap that follows too quickly, so one
                // gesture records one statistic and opens one page.
                if (!TimesUtils.isFastDoubleClick()) {
                    StatisticsReporter.trackClick(StatisticsIds.MORE_NOTICE_CLICK);
                    openNoticeList();
                }
            }
        });
        moreNoticeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!TimesUtils.isFastDoubleClick()) {
                    StatisticsReporter.trackClick(StatisticsIds.MORE_NOTICE_CLICK);
                    openNoticeList();
                }
            }
        });
        autoSwitchTV.setOnTitleClickListener(new AutoSwitchTV.OnTitleClickListener() {
            @Override
            public void onTitleClick() {
                //Module#position#ID#ElementKey
                int index = autoSwitchTV.getCurrentIndex();
                // The click is ignored when the switcher's current index falls outside the notices
                // list.
                if (index < notices.size()) {
                    PSCNoticeModel model = notices.get(index);
                    // The title click uses the first sequence. modelFullId and elementName were
                    // copied from the first tag of the pair.
                    reportClick(floorData.getModelFullCode(), model.getFirstSequence(), model.getModelFullId(), model.getElementName());
                    if (!TextUtils.isEmpty(model.getFirstUrl())) {
                        openUrl(model.getFirstUrl());
                    }
                }
            }
        });
        autoSwitchTV.setOnDescriptionClickListener(new AutoSwitchTV.OnDescriptionClickListener() {
            @Override
            public void onDescriptionClick() {
                int index = autoSwitchTV.getCurrentIndex();
                if (index < notices.size()) {
                    PSCNoticeModel model = notices.get(index);
                    // The sequence comes from the second tag, but the ID and element name are
                    // still the first tag's, because buildNotices copies only those from tag1.
                    reportClick(floorData.getModelFullCode(), model.getSecondSequence(), model.getModelFullId(), model.getElementName());
                    if (!TextUtils.isEmpty(model.getSecondUrl())) {
                        openUrl(model.getSecondUrl());
                    }
                }
            }
        });
    }

    @Override
    protected void onAttach(SuningActivity activity) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_psc_floor_21;
    }

    private void openUrl(String url) {
        // With no current store, storeCode stays null, and StringBuffer.append writes the text
        // "null" into the query.
        StoreInfo currentStoreInfo = AddressStorage.getCurrentStoreInfo();
        String storeCode = null;
        if (currentStoreInfo != null) {
            storeCode = currentStoreInfo.getStoreCode();
        }
        if (!TextUtils.isEmpty(url)) {
            // "&storeCode=" is appended directly, so the link URL is treated as already having a
            // query part.
            StringBuffer buffer = new StringBuffer(url).append("&storeCode=").append(storeCode);
            String suresUrl = buffer.toString();

            new AppNavigator(activity).openWebViewWithStatistics(suresUrl);
        }
    }

    private void openNoticeList() {
        StoreInfo currentStoreInfo = AddressStorage.getCurrentStoreInfo();
        String storeCode = null;
        if (currentStoreInfo != null) {
            storeCode = currentStoreInfo.getStoreCode();
        }
        // The list page URL is built from the web base URL plus the notice page path, with
        // storeCode appended as a parameter; with no store info the value becomes "null".
        StringBuffer buffer = new StringBuffer(AppConfig.WEB_BASE_URL + UrlConstants.noticeListPage)
                .append("storeCode=").append(storeCode);
        String url = buffer.toString();
        new AppNavigator(activity).openWebViewWithStatistics(url);
    }

    @Override
    protected void bindData(PSCFloorModelNew.DataBean data) {
        // A null tag list returns before floorData is assigned, so click listeners keep using the
        // previous floor's data.
        if (data == null || data.getTag() == null) {
            return;
        }
        this.floorData = data;
        List<PSCFloorModelNew.DataBean.TagBean> tags = data.getTag();
        // An empty tag list returns after floorData is updated but before notices are rebuilt. The
        // switcher therefore keeps its earlier entries.
        if (tags == null || tags.isEmpty()) {
            return;
        }
        // Notices are rebuilt before the adapter is created, so the new adapter starts with the
        // full list. A new adapter is set on every bind, and auto-switching then starts again.
        buildNotices(tags);

        noticeLayout.setVisibility(View.VISIBLE);
        //设置适配器
        NoticeAdapter adapter = new NoticeAdapter(notices, imageLoader);
        autoSwitchTV.setNoticeProvider(adapter);
        autoSwitchTV.setOnSwitchClickListener(this);
        noticeLayout.setLongClickable(false);
        autoSwitchTV.startAutoSwitch();
    }

    /**
     * Pairs consecutive tags: the tag at 2i gives the notice title, first URL and IDs, and the tag
     * at 2i+1 gives the description and second URL. For example, 5 tags give posCount 2, so
     * entries come from tags (0,1) and (2,3), and the trailing tag 4 becomes a third entry with no
     * description.
     */
    private void buildNotices(List<PSCFloorModelNew.DataBean.TagBean> tags) {
        notices.clear();
        int tSize = tags.size();
        int posCount = tSize / 2;

        for (int i = 0; i < posCount; i++) {
            PSCNoticeModel noticeModel = new PSCNoticeModel();
            PSCFloorModelNew.DataBean.TagBean tag1 = tags.get(i * 2);
            PSCFloorModelNew.DataBean.TagBean tag2 = tags.get(i * 2 + 1);

            noticeModel.setAppUrl(tag1.getLinkUrl());
            noticeModel.setNoticeName(tag1.getElementName());
            noticeModel.setNoticeDescription(tag2.getElementName());

            // String concatenation turns the model full ID into text for the ID fields, while
            // setModelFullId keeps the raw value.
            noticeModel.setFirstID(tag1.getModelFullId() + "");
            noticeModel.setFirstSequence(tag1.getSequence());
            noticeModel.setSecondID(tag2.getModelFullId() + "");
            noticeModel.setFirstUrl(tag1.getLinkUrl());
            noticeModel.setSecondUrl(tag2.getLinkUrl());
            noticeModel.setSecondSequence(tag2.getSequence());
            noticeModel.setModelFullId(tag1.getModelFullId());
            noticeModel.setSequence(tag2.getSequence());
            noticeModel.setElementName(tag1.getElementName());
            notices.add(noticeModel);
        }

        if (tSize % 2 == 1) {
            PSCFloorModelNew.DataBean.TagBean tag = tags.get(tSize - 1);
            PSCNoticeModel noticeModel = new PSCNoticeModel();
            noticeModel.setAppUrl(tag.getLinkUrl());
            noticeModel.setNoticeName(tag.getElementName());
            // The odd last tag yields a title-only entry. Its second URL and second sequence are
            // never set here.
            noticeModel.setNoticeDescription("");

            noticeModel.setFirstID(tag.getModelFullId() + "");
            noticeModel.setFirstUrl(tag.getLinkUrl());
            noticeModel.setFirstSequence(tag.getSequence());

            notices.add(noticeModel);
        }
    }

    private void onNoticeChanged() {
    }

    @Override
    public void onItemClick(AutoSwitchTV view, int index) {
        onNoticeChanged();
    }
}
