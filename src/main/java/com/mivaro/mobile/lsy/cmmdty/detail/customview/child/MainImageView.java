/*
 * Shows a product's main media as a square, swipeable pager: an optional video page first, then
 * one page per image URL, with an "n/total" indicator and up to four tag badges on the first image
 * page. bind passes the product data to bindCommodity, which runs only once. It fills the URL
 * list, video URL and page counts, then calls bindItem to build the video page, the image pages
 * and the badges and hand them to the adapter. Images after the first are loaded lazily by the
 * page-change listener when a page is selected; the listener also records a tracking click and
 * pauses the video when the user swipes off it. Most method bodies sit inside a PatchProxy.proxy
 * check and run only when that check reports isSupported as false.
 */
package com.mivaro.mobile.lsy.cmmdty.detail.customview.child;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mivaro.mobile.components.media.ppvideo.SuningVideoView;
import com.mivaro.mobile.components.media.view.VideoInfo;
import com.mivaro.mobile.lsy.base.image.ImageLoader2;
import com.mivaro.mobile.lsy.base.customview.SquareLayout;
import com.mivaro.mobile.lsy.base.image.ImageUrlBuilder2;
import com.mivaro.mobile.lsy.base.util.CommonUtils;
import com.mivaro.mobile.lsy.cmmdty.detail.R;
import com.mivaro.mobile.lsy.cmmdty.detail.SuningIntent;
import com.mivaro.mobile.lsy.cmmdty.detail.adapter.ViewPagerAdapter;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.CommodityInfoSet;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.GoodsTagResultVO;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.ItemInfoBean;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.TagList;
import com.mivaro.mobile.lsy.cmmdty.detail.ChannelSwitch;
import com.mivaro.mobile.lsy.cmmdty.detail.constants.CydlStsCfg;
import com.mivaro.mobile.lsy.cmmdty.detail.utils.DetailTrackUtils;
import com.mivaro.mobile.lsy.base.util.ToastUtil2;
import com.mivaro.service.ebuy.utils.NetUtils;

import java.util.ArrayList;
import java.util.List;

public class MainImageView extends SquareLayout implements CommodityChildView {
    public static ChangeQuickRedirect changeQuickRedirect;
    private TextView pageIndicator;
    private ViewPager imagePager;
    private ViewPagerAdapter pagerAdapter;
    /**
     * Number of pager pages shown in the indicator: imageCount, plus one when a video page exists.
     * For example, three URLs plus a video give 4.
     */
    private int totalPageCount;
    /**
     * Page selected most recently. onPageSelected reads it before overwriting it, so it can tell
     * whether the user is leaving the video page.
     */
    private int currentPosition;
    private List<String> imageUrls = new ArrayList<>();
    /**
     * Pages in pager order. When hasVideo is true, index 0 is the video page and page i shows
     * imageUrls[i - 1]; otherwise page i shows imageUrls[i]. Each image page stores its ImageView
     * as its tag.
     */
    private List<View> pageViews = new ArrayList<>();
    private int imageCount;
    private boolean hasVideo = false;
    /**
     * Badge list kept from the first bind so setTags can apply it again whenever page 0 is
     * selected.
     */
    private List<GoodsTagResultVO> explosiveTags;
    private String videoUrl;

    /**
     * Badge slots for display styles 1 to 4. They are looked up only on the first image page in
     * createPageViews, so updateTagViews needs createPageViews to have run first.
     */
    private ImageView popLabelOne;
    private ImageView popLabelTwo;
    private ImageView popLabelThree;
    private ImageView popLabelFour;

    public RelativeLayout videoContainer;
    public ImageView videoPlayLabel;
    private SuningVideoView videoView;
    public ImageView videoBackground;
    String partNumber;
    String distributorCode;
    /**
     * Set to false after the first successful bindCommodity; every later bind then does nothing.
     * reset does not set it back.
     */
    boolean firstBind = true;

    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(final int position) {
            // Each of the first six positions sends its own tracking event with the part number
            // and distributor code; positions 6 and above send none.
            if (!PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 12057, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                String[] params = {partNumber, distributorCode};
                if (position == 0) {
                    DetailTrackUtils.trackClick(CydlStsCfg.CMMDTY_DETAIL_SELECTED_IMG_1, params);
                } else if (position == 1) {
                    DetailTrackUtils.trackClick(CydlStsCfg.CMMDTY_DETAIL_SELECTED_IMG_2, params);
                } else if (position == 2) {
                    DetailTrackUtils.trackClick(CydlStsCfg.CMMDTY_DETAIL_SELECTED_IMG_3, params);
                } else if (position == 3) {
                    DetailTrackUtils.trackClick(CydlStsCfg.CMMDTY_DETAIL_SELECTED_IMG_4, params);
                } else if (position == 4) {
                    DetailTrackUtils.trackClick(CydlStsCfg.CMMDTY_DETAIL_SELECTED_IMG_5, params);
                } else if (position == 5) {
                    DetailTrackUtils.trackClick(CydlStsCfg.CMMDTY_DETAIL_SELECTED_IMG_6, params);
                }
                // Page 0 is the only page handled here that re-applies the stored badges.
                if (position == 0) {
                    setTags(explosiveTags);
                }
                // This check uses the old currentPosition, so it must run before the update below.
                // It pauses playback and shows the play label again when the user swipes away from
                // the video page.
                if (MainImageView.this.currentPosition==0 && hasVideo && videoView != null){
                    videoView.pause();
                    videoPlayLabel.setVisibility(VISIBLE);
                }
                currentPosition = position;
                // One-based display. For example, selecting position 2 of 4 pages shows "3/4".
                String indicator = (currentPosition + 1) + "/" + totalPageCount;
                MainImageView.this.pageIndicator.setText(indicator);
                // Only pages that carry an ImageView tag get an image load here. With a video, the
                // page index is shifted down by one to find the URL, and the video page itself
                // (position 0) is skipped.
                if (CommonUtils.isNotEmpty(pageViews.get(currentPosition).getTag())) {
                    if (!TextUtils.isEmpty(videoUrl)) {
                        /*
                         *有视频地址，则第一项显示视频，去掉视频的第二项显示图片
                         */
                        if (currentPosition > 0) {
                            loadImage((ImageView) pageViews.get(currentPosition).getTag(), currentPosition - 1);
                        }
                    } else {
                        loadImage((ImageView) pageViews.get(currentPosition).getTag(), currentPosition);
                    }
                }
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    public MainImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public MainImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MainImageView(Context context) {
        this(context, null);
    }

    private void initView(Context context) {
        // Inflates the layout into this view, attaches the listener before the adapter, and leaves
        // the adapter empty until bindItem supplies pages.
        if (!PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 12042, new Class[]{Context.class}, Void.TYPE).isSupported) {
            View contentView = LayoutInflater.from(context).inflate(R.layout.cydl_cmmdty_detail_main_image_layout, this);
            pageIndicator = (TextView) contentView.findViewById(R.id.text_area);
            imagePager = (ViewPager) contentView.findViewById(R.id.viewPager_image_show);
            pagerAdapter = new ViewPagerAdapter();
            imagePager.setOnPageChangeListener(pageChangeListener);
            imagePager.setAdapter(pagerAdapter);
        }
    }

    /**
     * 初始化指示器
     */
    private void updatePageIndicator() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12043, new Class[0], Void.TYPE).isSupported) {
            // Resets the indicator to the first page, so it must run after totalPageCount is set.
            pageIndicator.setText("1/" + totalPageCount);
        }
    }

    private void bindItem(ItemInfoBean item) {
        if (!PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 12044, new Class[]{ItemInfoBean.class}, Void.TYPE).isSupported) {
            // Order matters: addVideoView puts the video page at index 0 before createPageViews
            // appends the image pages after it.
            addVideoView(item);
            createPageViews();
            // Only page 0 is loaded up front, and only when it is an image page; with a video, the
            // first image (page 1) loads when it is selected.
            if (!hasVideo) {
                loadImage((ImageView) pageViews.get(0).getTag(), 0);
            }
            // Badges are applied only after the pages exist, since their slot views come from
            // createPageViews.
            if (pageViews.size() > 0) {
                pagerAdapter.setPages(pageViews);
                imagePager.setCurrentItem(0);
                if (item != null) {
                    TagList tagList = item.getTagList();
                    if (tagList != null) {
                        explosiveTags = tagList.getExplosiveTags();
                        setTags(explosiveTags);
                    }
                }
            }
        }
    }

    /**
     * 生成要显示的图片view
     */
    private void createPageViews() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12045, new Class[0], Void.TYPE).isSupported) {
            // Each page is a square as wide as the screen, and badge slots are capped at that
            // width minus 72 pixels in both directions.
            int width = getContext().getResources().getDisplayMetrics().widthPixels;
            // Creates imageCount pages and appends them, so with a video these follow the page
            // already at index 0.
            for (int i = 0; i < imageCount; i++) {
                View itemView = LayoutInflater.from(getContext()).inflate(R.layout.cydl_list_item_goods_img, null);

                ImageView imageView = (ImageView) itemView.findViewById(R.id.goods_img);

                itemView.setLayoutParams(new ViewGroup.LayoutParams(width, width));

                if (i == 0) {
                    popLabelOne = (ImageView) itemView.findViewById(R.id.iv_pop_lable_one);
                    popLabelOne.setMaxWidth(width - 72);
                    popLabelOne.setMaxHeight(width - 72);
                    popLabelTwo = (ImageView) itemView.findViewById(R.id.iv_pop_lable_two);
                    popLabelTwo.setMaxWidth(width - 72);
                    popLabelTwo.setMaxHeight(width - 72);
                    popLabelThree = (ImageView) itemView.findViewById(R.id.iv_pop_lable_three);
                    popLabelThree.setMaxWidth(width - 72);
                    popLabelThree.setMaxHeight(width - 72);
                    popLabelFour = (ImageView) itemView.findViewById(R.id.iv_pop_lable_four);
                    popLabelFour.setMaxWidth(width - 72);
                    popLabelFour.setMaxHeight(width - 72);
                }
                imageView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
                // The page keeps its ImageView as its tag so that loadImage and onPageSelected can
                // find it without searching the view tree again.
                itemView.setTag(imageView);
                pageViews.add(itemView);
            }

        }
    }

    public void setTags(List<GoodsTagResultVO> tags) {
        if (!PatchProxy.proxy(new Object[]{tags}, this, changeQuickRedirect, false, 12046, new Class[]{List.class}, Void.TYPE).isSupported) {
            updateTagViews(tags);
        }
    }

    private void updateTagViews(List<GoodsTagResultVO> tags) {
        // Hides all four slots first so badges from an earlier call do not stay visible. A null or
        // empty list leaves all four hidden.
        if (!PatchProxy.proxy(new Object[]{tags}, this, changeQuickRedirect, false, 12047, new Class[]{List.class}, Void.TYPE).isSupported) {
            //将四个标签隐藏
            popLabelOne.setVisibility(GONE);
            popLabelTwo.setVisibility(GONE);
            popLabelThree.setVisibility(GONE);
            popLabelFour.setVisibility(GONE);
            if (!CommonUtils.isEmpty(tags)) {
                // Every shown badge gets the same square size from one dimension resource.
                int height = getContext().getResources().getDimensionPixelSize(R.dimen.public_space_180px);
                int width = getContext().getResources().getDimensionPixelSize(R.dimen.public_space_180px);
                RelativeLayout.LayoutParams lp;
                for (GoodsTagResultVO goodsTagResultVO : tags) {
                    if (goodsTagResultVO != null) {
                        // Display style picks the slot: 1 to 4 map to slots one to four, and any
                        // other value is ignored. If two tags share a style, the later one
                        // overwrites the image in that slot.
                        switch (goodsTagResultVO.getDisplayStyle()) {
                            case 1:
                                lp = (RelativeLayout.LayoutParams) popLabelOne.getLayoutParams();
                                lp.height = height;
                                lp.width = width;
                                popLabelOne.setLayoutParams(lp);
                                popLabelOne.setVisibility(VISIBLE);
                                ImageLoader2.getInstance().loadImage(getContext(), goodsTagResultVO.getTagContent(), popLabelOne);
                                break;
                            case 2:
                                lp = (RelativeLayout.LayoutParams) popLabelTwo.getLayoutParams();
                                lp.height = height;
                                lp.width = width;
                                popLabelTwo.setLayoutParams(lp);
                                popLabelTwo.setVisibility(VISIBLE);
                                ImageLoader2.getInstance().loadImage(getContext(), goodsTagResultVO.getTagContent(), popLabelTwo);
                                break;
                            case 3:
                                lp = (RelativeLayout.LayoutParams) popLabelThree.getLayoutParams();
                                lp.height = height;
                                lp.width = width;
                                popLabelThree.setLayoutParams(lp);
                                popLabelThree.setVisibility(VISIBLE);
                                ImageLoader2.getInstance().loadImage(getContext(), goodsTagResultVO.getTagContent(), popLabelThree);
                                break;
                            case 4:
                                lp = (RelativeLayout.LayoutParams) popLabelFour.getLayoutParams();
                                lp.height = height;
                                lp.width = width;
                                popLabelFour.setLayoutParams(lp);
                                popLabelFour.setVisibility(VISIBLE);
                                ImageLoader2.getInstance().loadImage(getContext(), goodsTagResultVO.getTagContent(), popLabelFour);
                                break;
                            default:
                                break;
                        }
                    }
                }
            }
        }
    }

    private void loadImage(ImageView icon, int index) {
        if (!PatchProxy.proxy(new Object[]{icon, new Integer(index)}, this, changeQuickRedirect, false, 12048, new Class[]{ImageView.class, Integer.TYPE}, Void.TYPE).isSupported) {
            // Asks for an 800 by 800 variant of the URL at index. index refers to imageUrls, not
            // to the pager position.
            String goodsImageUrl = ImageUrlBuilder2.buildImageUrl(imageUrls.get(index), "800", "800");
            if (!TextUtils.isEmpty(goodsImageUrl)) {
                icon.setScaleType(ImageView.ScaleType.FIT_XY);
                ImageLoader2.getInstance().loadImage(getContext(), goodsImageUrl, icon, R.drawable.default_background, R.drawable.default_background);
            } else {
                // An empty built URL falls back to the default drawable, stretched to fill the
                // page like a loaded image.
                icon.setImageResource(R.drawable.default_background);
                icon.setScaleType(ImageView.ScaleType.FIT_XY);
            }
        }
    }

    public SuningVideoView getVideoView() {
        return videoView;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    /**
     * 添加要显示的视频View
     */
    private void addVideoView(final ItemInfoBean bean) {
        // Does nothing when the product has no video. Otherwise it inflates a new video page on
        // each call but reuses the existing SuningVideoView, which is created only when videoView
        // is null.
        if (!PatchProxy.proxy(new Object[]{bean}, this, changeQuickRedirect, false, 12049, new Class[]{ItemInfoBean.class}, Void.TYPE).isSupported && hasVideo) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.cydl_list_item_goods_video, null);
            videoContainer = (RelativeLayout) view.findViewById(R.id.ll_main_video_mainpic);
            videoBackground = (ImageView) view.findViewById(R.id.img_video_background);
            videoPlayLabel = (ImageView) view.findViewById(R.id.iv_video_show_lable);
            if (videoView == null) {
                videoView = new SuningVideoView(getContext());
                videoView.setFullScreenEnable(true);
                videoView.setErrorText(getContext().getString(R.string.act_commodity_video_reload));
                videoView.setOnFullScreenListener(new OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(View v) {
                        if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 12055, new Class[]{View.class}, Void.TYPE).isSupported) {
                            // Opens the full-screen player with the inline view's current
                            // VideoInfo and mutes the inline view.
                            SuningIntent intent = new SuningIntent(MainImageView.this.getContext());
                            intent.toVideoPlayer(MainImageView.this.videoView.getVideoInfo(), 258);
                            MainImageView.this.videoView.setMute(true);
                        }
                    }
                });

            }
            if (videoContainer != null) {
                // The video view is removed from any earlier container before being added here,
                // and is sized to a square as wide as the screen.
                videoContainer.removeAllViews();
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                layoutParams.width = layoutParams.height = getResources().getDisplayMetrics().widthPixels;
                videoContainer.addView(videoView, layoutParams);
                // The background image is the second URL when there are at least two, otherwise
                // the first. Blank entries load nothing.
                if (imageUrls.size() > 1) {
                    if (CommonUtils.isNotEmpty(imageUrls.get(1))) {
                        ImageLoader2.getInstance().loadImage(getContext(), CommonUtils.formatUrl(imageUrls.get(1)), videoBackground);
                    }
                } else if (imageUrls.size() == 1) {
                    if (CommonUtils.isNotEmpty(imageUrls.get(0))) {
                        ImageLoader2.getInstance().loadImage(getContext(), CommonUtils.formatUrl(imageUrls.get(0)), videoBackground);
                    }
                }
            }
            // Every click sets the video path again, but the tracking event, start and the
            // non-Wi-Fi toast happen only while hasStart is false.
            videoPlayLabel.setOnClickListener(new OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 12056, new Class[]{View.class}, Void.TYPE).isSupported) {
                        videoContainer.setVisibility(VISIBLE);
                        videoPlayLabel.setVisibility(GONE);
                        videoView.setVideoPath(videoUrl);
                        if (!videoView.hasStart()) {
                            DetailTrackUtils.trackClick(CydlStsCfg.CMMDTY_DETAIL_PLAY_VIDEO, new String[]{bean.getPartNumber(), bean.getDistributorCode()});
                            videoView.start();
                            //视频播放时，非WiFi要提示用户
                            if (!NetUtils.isWifi(getContext())) {
                                ToastUtil2.show(getContext(), getContext().getResources().getString(R.string.cydl_flow_video_view_wifi_hint));
                            }
                        }

                    }
                }
            });
            // The play label is shown only for URLs ending in ".mp4"; for any other video URL it
            // is hidden.
            if (videoUrl.endsWith(".mp4") && videoPlayLabel != null) {
                videoPlayLabel.setVisibility(VISIBLE);
            } else {
                videoPlayLabel.setVisibility(GONE);
            }
            // Inserted at index 0 so the video becomes the first page and the image pages follow
            // it.
            pageViews.add(0, view);
        }
    }

    /**
     * 恢复播放状态
     *
     * @param videoInfo VideoInfo
     */
    public void restoreVideoState(VideoInfo videoInfo) {
        // Applies a saved progress, mute state and play/pause state. It does nothing if either the
        // saved info or the video view is null.
        if (!PatchProxy.proxy(new Object[]{videoInfo}, this, changeQuickRedirect, false, 12050, new Class[]{VideoInfo.class}, Void.TYPE).isSupported) {
            if (videoInfo != null && videoView != null) {
                videoView.seekTo(videoInfo.getPlayProgress());
                videoView.setMute(videoInfo.isMute());
                if (videoInfo.isPlaying()) {
                    videoView.start();
                } else {
                    videoView.pause();
                }
            }
        }
    }

    @Override
    public int getViewType() {
        // Reports ChannelSwitch.STATE_IDLE as this child view's type.
        return ChannelSwitch.STATE_IDLE;
    }

    @Override
    public void setData(Object data) {

    }

    @Override
    public void bind(int position, CommodityInfoSet commodityInfoSet) {
        if (!PatchProxy.proxy(new Object[]{new Integer(position), commodityInfoSet}, this, changeQuickRedirect, false, 12051, new Class[]{Integer.TYPE, CommodityInfoSet.class}, Void.TYPE).isSupported) {
            // The position argument is not used; only the commodity data drives binding.
            bindCommodity(commodityInfoSet);
        }

    }

    private void bindCommodity(CommodityInfoSet commodityInfoSet) {
        if (!PatchProxy.proxy(new Object[]{commodityInfoSet}, this, changeQuickRedirect, false, 12052, new Class[]{CommodityInfoSet.class}, Void.TYPE).isSupported) {
            // A null set or a null product info leaves everything unchanged, and firstBind stays
            // true so a later call can still bind.
            if (commodityInfoSet != null && commodityInfoSet.mProductInfo != null) {
                partNumber = commodityInfoSet.mProductInfo.getPartNumber();
                distributorCode = commodityInfoSet.mProductInfo.getDistributorCode();
                ItemInfoBean mProductInfo = commodityInfoSet.mProductInfo;
                if (firstBind) {
                    imageUrls.clear();
                    // A null or empty URL list becomes a single "@null" entry, so at least one
                    // image page is always built.
                    if (mProductInfo.getImageUrlList() == null) {
                        List<String> urlList = new ArrayList<>();
                        urlList.add("@null");
                        imageUrls.addAll(urlList);
                    } else if (mProductInfo.getImageUrlList().size() == 0) {
                        imageUrls.add("@null");
                    } else {
                        imageUrls.addAll(mProductInfo.getImageUrlList());
                    }
                    imageCount = imageUrls.size();
                    // A blank video value keeps any earlier videoUrl, and hasVideo follows
                    // whatever videoUrl holds after this step.
                    if (CommonUtils.isNotEmpty(mProductInfo.getMainPartVedio())) {
                        videoUrl = mProductInfo.getMainPartVedio();
                    }
                    hasVideo = !TextUtils.isEmpty(videoUrl);

                    if (hasVideo) {
                        totalPageCount = imageCount + 1;
                    } else {
                        totalPageCount = imageCount;
                    }
                    updatePageIndicator();
                    bindItem(mProductInfo);
                    firstBind = false;
                }

            }
        }

    }

    @Override
    public void reset() {
        // Destroys and drops the video view so the next addVideoView creates a fresh one. Does
        // nothing if no view exists.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12053, new Class[0], Void.TYPE).isSupported &&
                null != videoView) {
            videoView.destory();
            videoView = null;
        }
    }

    @Override
    public void release() {

    }
}
