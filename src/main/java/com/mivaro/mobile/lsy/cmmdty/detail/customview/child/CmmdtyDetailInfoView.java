/*
 * Renders the product detail area: a tab header, an optional horizontal package picker, an inline
 * video and a WebView that shows either the detail content or the parameter HTML. bind copies the
 * codes, the package flag, the detail bean and the sub-commodity list from the CommodityInfoSet,
 * then redraws the current tab. Every tab change goes through switchTab, which optionally sends
 * tracking, stores currentTab, optionally recolors the header, refreshes the package list and
 * fills the content. Header clicks, outside selectTab calls and bind enter there with different
 * flags. Package picks and tab changes are passed out through the two listener interfaces.
 */
package com.mivaro.mobile.lsy.cmmdty.detail.customview.child;

import android.content.Context;
import android.net.http.SslError;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import com.mivaro.mobile.components.media.ppvideo.SuningVideoView;
import com.mivaro.mobile.components.media.view.VideoInfo;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.lsy.cmmdty.detail.ChannelSwitch;
import com.mivaro.mobile.lsy.cmmdty.detail.R;
import com.mivaro.mobile.lsy.cmmdty.detail.SuningIntent;
import com.mivaro.mobile.lsy.cmmdty.detail.adapter.PackageChooseAdapter;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.CommodityInfoSet;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.GoodsDetailBean;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.PSCWebInfo;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.PackageUIBean;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.SubCmmdtyInfoVO;
import com.mivaro.mobile.lsy.cmmdty.detail.constants.CydlStsCfg;
import com.mivaro.mobile.lsy.cmmdty.detail.event.DetailHeadClickEvent;
import com.mivaro.mobile.lsy.cmmdty.detail.utils.DetailTrackUtils;
import com.mivaro.mobile.lsy.cmmdty.detail.utils.ToastUtils;
import com.mivaro.service.ebuy.config.SuningUrl;
import com.mivaro.service.ebuy.service.base.event.EventBusProvider;
import com.mivaro.service.ebuy.utils.NetUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品详情区域
 * 1.图文详情 的内容布局
 * 2.规格参数 的内容布局
 */
public class CmmdtyDetailInfoView extends RelativeLayout implements CommodityChildView {
    private WebView detailWebView;
    /**
     * Set by showVideo. It is true when a video address was given and the video view was shown,
     * and false when the view was hidden.
     */
    boolean videoShown;
    private SuningVideoView videoView;
    boolean videoPlayable = true;
    private CmmdtyDetailHeaderView headerView;
    /**
     * Last position given to switchTab; bind redraws this tab, so the choice survives rebinding.
     */
    private int currentTab = 0;
    private PackageChooseAdapter mPackageListAdapter;
    private PackageSelectListener packageSelectListener;
    private GoodsDetailBean mGoodsDetail;
    private List<SubCmmdtyInfoVO> mPackageData;
    private RecyclerView packageList;
    private TabChangeListener tabChangeListener;
    /**
     * The package currently marked selected; clicks compare against it, so tapping the selected
     * package again does nothing.
     */
    private PackageUIBean selectedPackage;
    String cmmdtyCode;
    String distributorCode;
    private boolean isPackage;

    @Override
    public int getViewType() {
        return ChannelSwitch.level;
    }

    /**
     * Null data is ignored and the previous content stays. The redraw passes false for both flags,
     * so no tab tracking is sent and the header colors are left unchanged.
     */
    @Override
    public void bind(int pos, CommodityInfoSet data) {
        if (data == null) {
            return;
        }
        cmmdtyCode = data.mProductInfo.getPartNumber();
        distributorCode = data.mProductInfo.getDistributorCode();
        isPackage = data.isPackage();
        mGoodsDetail = data.mGoodsDetailBean;
        mPackageData = data.getmProductInfo().getSubCmmdtyList();

        // 刷新当前 Tab 的内容
        switchTab(currentTab, false, false);
    }


    @Override
    public void setData(Object data) {

    }

    /**
     * videoView is cleared to null, so the null checks in playVideo, pauseVideo and showParams
     * skip it afterwards.
     */
    @Override
    public void reset() {
        // 重置视频控件
        if (videoView != null) {
            videoView.destory();
            videoView = null;
        }

        // 重置webview
        if (detailWebView != null) {
            detailWebView.destroy();
        }
    }

    public SuningVideoView getVideoView() {
        return videoView;
    }

    public WebView getDetailWebView() {
        return detailWebView;
    }

    public CmmdtyDetailInfoView(Context context) {
        this(context, null);
    }

    public CmmdtyDetailInfoView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CmmdtyDetailInfoView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        RelativeLayout rootView = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.cydl_cmmdty_detail_info_layout, this);
        int channelItemHeight = (int) getContext().getResources().getDimension(R.dimen.public_space_96px);
        int headerLayoutHeight = (int) getContext().getResources().getDimension(R.dimen.public_space_88px);
        // The spacer height is the screen height minus the header and channel-item heights. For
        // example, a 1920 px screen with the dimensions resolving to 88 and 96 px gives 1736 px.
        int videoViewHeight = getResources().getDisplayMetrics().heightPixels - headerLayoutHeight - channelItemHeight;
        View invisibleTopView = new View(context);
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, videoViewHeight);
        invisibleTopView.setLayoutParams(lp);
        // Inserted at index 0, ahead of the inflated children, with full width, the computed
        // height and no content of its own.
        rootView.addView(invisibleTopView, 0);

        headerView = (CmmdtyDetailHeaderView) rootView.findViewById(R.id.cmmdty_detail_header);
        // Header clicks arrive after the header has already recolored itself, so switchTab runs
        // with tracking on and recoloring off. The event bus and tabChangeListener hear only about
        // these user clicks, not about selectTab or bind.
        headerView.setOnTabClickListener(new CmmdtyDetailHeaderView.TabClickListener() {
            @Override
            public void onTabClick(int clickPos) {
                switchTab(clickPos, true, false);
                DetailHeadClickEvent event = new DetailHeadClickEvent();
                event.setClickPos(clickPos).setHead(headerView);
                EventBusProvider.postEvent(event);
                if (tabChangeListener != null) {
                    tabChangeListener.onTabChanged(clickPos);
                }
            }
        });
        packageList = (RecyclerView) rootView.findViewById(R.id.rv_choice_cmmdty);
        videoView = (SuningVideoView) rootView.findViewById(R.id.video_detail);
        detailWebView = (WebView) rootView.findViewById(R.id.webview);
        initWebView();
    }

    /**
     * Wide viewport with overview mode fits the page to the view width. Any cached copy is used,
     * even an expired one, before the network.
     */
    private void initWebView() {
        WebSettings webSetting = detailWebView.getSettings();
        webSetting.setUseWideViewPort(true);
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSetting.setLoadWithOverviewMode(true);
        webSetting.setJavaScriptEnabled(true);
        webSetting.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSetting.setSupportZoom(true);  //支持缩放，默认为true。是下面那个的前提。
        webSetting.setBuiltInZoomControls(true); //设置内置的缩放控件。
        webSetting.setDisplayZoomControls(false); //隐藏原生的缩放控件
        detailWebView.setWebViewClient(new WebViewClient() {



            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (!TextUtils.isEmpty(url)) {
                    //拦截页面内跳转，只打印链接
                    SuningLog.e("跳转商品链接-------------:" + url);
                    return true;
                }
                return false;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                if ("prd".equals(SuningUrl.ENVIRONMENT)) {
                    handler.cancel();
                    ToastUtils.showToast(getContext(), getContext().getString(R.string.cydl_goods_info_webview_error));
                } else {
                    handler.proceed();
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });
    }

    /**
     * Unmutes the given video and resumes it at its saved progress. Nothing happens if reset
     * cleared the view or info is null.
     */
    public void playVideo(VideoInfo info) {
        if (videoView != null && info != null) {
            videoView.setMute(false);
            videoView.setVideoPath(info.getVideoPath());
            videoView.seekTo(info.getPlayProgress());
            videoView.start();
        }
    }


    public void setOnPackageSelectListener(PackageSelectListener listener) {
        packageSelectListener = listener;
    }

    /**
     * The picker is shown only for package products on tabs 0 and 1. A new horizontal layout
     * manager is set on each visible call, but once the adapter exists the method returns before
     * the listener and items are set. As a result, the packages are built from mPackageData only
     * the first time.
     */
    private void updatePackageList(int pos) {
        if (isPackage && pos < 2) {
            packageList.setVisibility(VISIBLE);
            LinearLayoutManager lm = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
            packageList.setLayoutManager(lm);
            if (mPackageListAdapter == null) {
                mPackageListAdapter = new PackageChooseAdapter(getContext());
            } else {
                return;
            }
            // Tapping the already selected package is ignored. Otherwise the adapter highlights
            // the new position, the listener is told, and the item becomes selectedPackage.
            mPackageListAdapter.setItemClickListener(new PackageChooseAdapter.OnPackageClickListener() {
                @Override
                public void onPackageClick(PackageUIBean item, int pos) {
                    if (!item.equals(selectedPackage)) {
                        mPackageListAdapter.setSelectedPosition(pos);
                        if (packageSelectListener != null) {
                            packageSelectListener.onPackageSelected(item);
                        }
                        selectedPackage = item;
                    }
                }
            });

            packageList.setAdapter(mPackageListAdapter);
            List<PackageUIBean> packageUIBeen = new ArrayList<>();
            // With zero or one sub-commodity the adapter receives an empty list, so the picker
            // shows no items.
            if (mPackageData != null && mPackageData.size() > 1) {
                //保证选中礼包 同主商品是一致的，
                // 但是这里的数据中有可能没有设置主礼包 导致主商品和选中礼包不一致。
                // 可以假设 当没有设置主礼包的时候，列表中第一个礼包就是主礼包
                boolean isMainPackageSetByMaterial = false;
                for (int i = 0; i < mPackageData.size(); i++) {
                    SubCmmdtyInfoVO item = mPackageData.get(i);
                    String bgUrl = item.getSubCmmdtyImg();

                    PackageUIBean bean = new PackageUIBean();
                    bean.setImageUrl(bgUrl);
                    // Items whose isMain is "1" start selected. If several carry it, each is shown
                    // selected and selectedPackage ends as the last of them.
                    if ("1".equals(item.getIsMain())) {
                        bean.setSelected(true);
                        selectedPackage = bean;
                        isMainPackageSetByMaterial = true;
                    } else {
                        bean.setSelected(false);
                    }
                    bean.setCmmdtyCode(item.getSubCmmdtyCode()).setDistributorCode(item.getSubCmmdtyDistributeCode());
                    packageUIBeen.add(bean);
                }
                // Example: three packages with none marked main end with the first one selected
                // and stored as selectedPackage.
                if (!isMainPackageSetByMaterial) {
                    packageUIBeen.get(0).setSelected(true);
                    selectedPackage = packageUIBeen.get(0);
                }

            }
            mPackageListAdapter.setPackages(packageUIBeen);
        } else {
            packageList.setVisibility(View.GONE);
        }
    }
    /**
     * Entry point for outside callers. The header highlight is always moved to pos because the
     * header did not start the change, and neither listener is notified.
     */
    public void selectTab(int pos, boolean pullData) {
        switchTab(pos, pullData, true);
    }

    /**
     * @param pos        选中位置
     * @param pullData   是否上报 Tab 点击统计
     * @param autoSwitch 是否自动切换选中Tab
     */
    public void switchTab(int pos, boolean pullData, boolean autoSwitch) {
        // Only positions 0 and 1 have tracking events, and both carry the commodity and
        // distributor codes from the last bind.
        if (pullData) {
            if (pos == 0) {
                DetailTrackUtils.trackEvent(CydlStsCfg.CMMDTY_DETAIL_CLICK_GRAPHIC_DETAIL_TAB, new String[]{cmmdtyCode, distributorCode});
            } else if (pos == 1) {
                DetailTrackUtils.trackEvent(CydlStsCfg.CMMDTY_DETAIL_CLICK_PARAMS_TAB, new String[]{cmmdtyCode, distributorCode});
            }
        }
        // Stored even for positions that have no content, before the package list and content are
        // refreshed.
        currentTab = pos;
        if (autoSwitch) {
            headerView.selectTab(pos);
        }
        updatePackageList(pos);
        showTabContent(pos, mGoodsDetail);
    }

    private void showTabContent(int pos, GoodsDetailBean data) {
        switch (pos) {
            case 0:
                showDetail(data);
                break;
            case 1:
                showParams(data);
                break;
            default:
                break;
        }
    }

    /**
     * The video is paused and hidden on this tab. When the parameter HTML is empty, the WebView
     * keeps whatever it showed before.
     */
    private void showParams(GoodsDetailBean data) {
        //暂停视频播放，并隐藏视频布局
        pauseVideo();
        if (videoView != null) {
            videoView.setVisibility(View.GONE);
        }
        if(data!=null&&!TextUtils.isEmpty(data.getParamHtml())){
            detailWebView.loadDataWithBaseURL(null, data.getParamHtml(), "text/html", "utf-8", null);
        }
    }

    /**
     * Without a detail bean or item detail nothing changes, including the video. The text from
     * getDetailUrl is passed to loadData as inline HTML data.
     */
    public void showDetail(GoodsDetailBean data) {
        if (data != null && data.getItemDetail() != null) {
            PSCWebInfo.DataBean.ItemDetailVO itemDetail = data.getItemDetail();
            String videoIcon = itemDetail.getDetailPartVedio();
            showVideo(videoIcon);
            detailWebView.loadData(itemDetail.getDetailUrl(),"text/html;charset=UTF-8",null);
        }
    }

    public void showVideo(String videoIcon) {
        // A non-empty address shows the video with full screen enabled but does not start
        // playback. A toast warns when the device is not on Wi-Fi.
        if (!TextUtils.isEmpty(videoIcon)) {
            String demoPath = videoIcon.replace("\\", "");
            videoView.setVisibility(VISIBLE);
            videoView.setFullScreenEnable(true);
            videoView.setVideoPath(demoPath);
            if (!NetUtils.isWifi(getContext())) {
                ToastUtils.showToast(getContext(), getResources().getString(R.string.cydl_flow_video_view_wifi_hint));
            }
            // Full screen hands the current video info to the player screen and mutes the inline
            // view.
            videoView.setOnFullScreenListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SuningIntent intent = new SuningIntent(getContext());
                    intent.toVideoPlayer(videoView.getVideoInfo(), 259);
                    videoView.setMute(true);
                }
            });
            videoShown = true;
            // Taps on the inline video only send a tracking event.
            videoView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    DetailTrackUtils.trackEvent(CydlStsCfg.CMMDTY_DETAIL_CLICK_DETAIL_VIDEO, new String[]{cmmdtyCode, distributorCode});
                }
            });
        } else {
            videoView.setVisibility(GONE);
            videoShown = false;
        }
    }

    /**
     * Pauses only a view that exists and is playing, so repeated calls or calls after reset do
     * nothing.
     */
    public void pauseVideo() {
        if (videoView != null && videoView.isPlaying()) {
            videoView.pause();
        }
    }

    /**
     * Releasing only pauses; the players are torn down by reset.
     */
    @Override
    public void release() {
        pauseVideo();
    }

    public int getCurrentTab(){
        return currentTab;
    }
    public void setOnTabChangeListener(TabChangeListener listener){
        tabChangeListener = listener;
    }
    /**
     * Receives the picked package, and only when it differs from the previous selection.
     */
    public interface PackageSelectListener {
        void onPackageSelected(PackageUIBean data);
    }

    /**
     * Receives the position after a header click, once the content has been switched and the event
     * posted.
     */
    public interface TabChangeListener{
        void onTabChanged(int pos);
    }
}
