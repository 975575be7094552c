/*
 * Lays out up to ten tag icons with titles in rows, choosing which rows are visible from the tag
 * count. An optional background image takes a height derived from the screen width and also
 * resizes the first and second rows. initViews caches ten image and title slots by index, records
 * the rows' original heights and reads the screen size, and bindData relies on all of these. When
 * there are at most eight tags, tags from the fifth one onward are shifted one slot further.
 * Certain feed links are rewritten inside the tag model before the click is bound.
 */
package com.mivaro.mobile.home.ui.pscfloorview;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.home.config.FloorTypeCodes;
import com.mivaro.mobile.home.config.ImageUrlProvider;
import com.mivaro.mobile.home.model.PSCFloorModelNew;
import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.base.config.UrlConfig;
import com.mivaro.mobile.lsy.base.session.AppContext;
import com.mivaro.mobile.lsy.base.util.StoreUtil;
import com.mivaro_mobile.R;

/**
 * <p>
 * Psc使用 10个图片 版式
 */
public class PscTenItemFloor extends BaseFloor {
    private final SuningLsyBaseActivity activity;
    private final String name;
    private ImageView[] imageViews;
    private TextView[] titleViews;

    /**
     * imageIds and titleIds are parallel tables: index i of each names slot i. Both must hold ten
     * entries because initViews loops ten times.
     */
    private static final int[] imageIds = new int[]{
            R.id.iv_1, R.id.iv_2, R.id.iv_3
            , R.id.iv_4, R.id.iv_5, R.id.iv_6
            , R.id.iv_7, R.id.iv_8, R.id.iv_9
            , R.id.iv_10
    };

    private static final int[] titleIds = new int[]{
            R.id.tv_1, R.id.tv_2, R.id.tv_3
            , R.id.tv_4, R.id.tv_5, R.id.tv_6
            , R.id.tv_7, R.id.tv_8, R.id.tv_9
            , R.id.tv_10
    };

    private LinearLayout topLayout;
    private LinearLayout secondLayout;
    private LinearLayout thirdLayout;
    private LinearLayout bottomLayout;
    private LinearLayout firstRowLayout;
    /**
     * These heights are read in initViews, before any resize, so restoreRowHeights can undo what
     * adjustBackgroundHeight sets.
     */
    private int defaultFirstRowHeight, defaultSecondHeight;// 布局原始高度

    /**
     * After initScreenSize, screenWidth always holds the shorter side of the display.
     */
    private int screenWidth;
    private int screenHeight;
    private float density;

    private int tagCount = 8;
    private ImageView backgroundImage;
    /**
     * True only when more than eight tags are shown. When false, tags from index 4 onward are
     * placed one slot further on.
     */
    private boolean expanded = false;

    public PscTenItemFloor(SuningLsyBaseActivity activity, String name) {
        this.activity = activity;
        this.name = name;
    }

    @Override
    public void initViews() {
        topLayout = (LinearLayout) findView(R.id.lin);
        firstRowLayout = (LinearLayout) findView(R.id.lin_one);
        secondLayout = (LinearLayout) findView(R.id.lin1);
        thirdLayout = (LinearLayout) findView(R.id.li_5);
        bottomLayout = (LinearLayout) findView(R.id.li_10);
        backgroundImage = (ImageView) findView(R.id.iv_bg);
        // These heights must be captured before adjustBackgroundHeight first changes the layout
        // params.
        defaultFirstRowHeight = firstRowLayout.getLayoutParams().height;
        defaultSecondHeight = secondLayout.getLayoutParams().height;
        imageViews = new ImageView[10];
        titleViews = new TextView[10];
        for (int i = 0; i < 10; i++) {
            imageViews[i] = (ImageView) findView(imageIds[i]);
            titleViews[i] = (TextView) findView(titleIds[i]);
        }
        initScreenSize();
    }

    @Override
    public void bindActivity(SuningLsyBaseActivity activity) {

    }

    @Override
    public void bindData(PSCFloorModelNew.DataBean dataModel) {
        if (dataModel == null) {
            return;
        }
        applyData(dataModel);
    }

    private void applyData(PSCFloorModelNew.DataBean dataModel) {
        if (dataModel.getTag() != null) {
            int realIndex;
            topLayout.setVisibility(View.VISIBLE);
            // The count is recomputed on every bind and capped at ten, the number of slots.
            tagCount = dataModel.getTag().size();
            if (tagCount > 10) {
                tagCount = 10;
            }
            boolean hasBg = false;
            // With five tags or fewer a single row is used, and thirdLayout is shown only for
            // exactly five tags.
            if (tagCount <= 5) {//一排
                if (tagCount <= 4) {
                    thirdLayout.setVisibility(View.GONE);
                } else {
                    thirdLayout.setVisibility(View.VISIBLE);
                }
                secondLayout.setVisibility(View.GONE);
                backgroundImage.setVisibility(View.GONE);
                expanded = false;
                // Whether a background is present is recorded in hasBg, which later decides
                // whether tag colours are honoured for the titles.
                if (!TextUtils.isEmpty(dataModel.getBgUrl())) {
                    adjustBackgroundHeight(1);
                    backgroundImage.setVisibility(View.VISIBLE);
                    loadImage(ImageUrlProvider.getImageHost() + dataModel.getBgUrl(), backgroundImage);
                    hasBg = true;
                } else {
                    restoreRowHeights();
                    backgroundImage.setVisibility(View.GONE);
                }
            } else {//超过5个，至少两排
                secondLayout.setVisibility(View.VISIBLE);
                // Six to eight tags use two rows. Nine or ten tags also show the third and bottom
                // layouts and set expanded.
                if (tagCount <= 8) {
                    thirdLayout.setVisibility(View.GONE);
                    bottomLayout.setVisibility(View.GONE);
                    expanded = false;
                } else {
                    thirdLayout.setVisibility(View.VISIBLE);
                    bottomLayout.setVisibility(View.VISIBLE);
                    expanded = true;
                }

                if (!TextUtils.isEmpty(dataModel.getBgUrl())) {
                    adjustBackgroundHeight(2);
                    backgroundImage.setVisibility(View.VISIBLE);
                    loadImage(ImageUrlProvider.getImageHost() + dataModel.getBgUrl(), backgroundImage);
                    hasBg = true;
                } else {
                    restoreRowHeights();
                    backgroundImage.setVisibility(View.GONE);
                }
            }
            for (int i = 0; i < tagCount; i++) {
                PSCFloorModelNew.DataBean.TagBean tagBean = dataModel.getTag().get(i);
                // For example, with 7 tags (not expanded) tags 0–3 go to slots 0–3 and tags 4–6 go
                // to slots 5–7. With 10 tags the mapping is direct. The highest index reached is 9
                // in either case, because eight tags map at most to slot 8.
                if (i >= 4 && !expanded) {
                    realIndex = i + 1;
                } else {
                    realIndex = i;
                }
                String URL = ImageUrlProvider.getImageHost() + tagBean.getPicUrl();

                titleViews[realIndex].setText(tagBean.getElementName().trim());
                // A tag's own colour is used only when a background is shown. An unparsable colour
                // string makes Color.parseColor throw IllegalArgumentException, which falls back
                // to the default 444444 colour.
                if (hasBg) {
                    String color = tagBean.getColor();
                    if (TextUtils.isEmpty(color)) {
                        titleViews[realIndex].setTextColor(activity.getResources().getColor(R.color.pub_color_444444));
                    } else {
                        try {
                            titleViews[realIndex].setTextColor(Color.parseColor(color));
                        } catch (IllegalArgumentException e) {
                            titleViews[realIndex].setTextColor(activity.getResources().getColor(R.color.pub_color_444444));
                        }
                    }
                } else {
                    titleViews[realIndex].setTextColor(activity.getResources().getColor(R.color.pub_color_444444));
                }
                if (!TextUtils.isEmpty(tagBean.getPicUrl())) {
                    loadImage(URL, imageViews[realIndex]);
                } else {
                    // Clearing the drawable keeps an image from an earlier bind from lingering in
                    // this slot.
                    imageViews[realIndex].setImageDrawable(null);
                }
                String linkUrl = tagBean.getLinkUrl();
                // The link is rewritten only when store info exists and the link is non-empty. A
                // link containing the feed-list path becomes the feedBack page under WEB_BASE_URL,
                // carrying the session's store code and type. setLinkUrl writes the new link into
                // the tag itself, so later reads of this tag see it.
                if (null != StoreUtil.getStoreInfo() && !TextUtils.isEmpty(linkUrl)) {
                    if (linkUrl.contains("/srcmof/feedpage/index.html#/feedlist")) {
                        StringBuilder builder = new StringBuilder();
                        builder.append(UrlConfig.WEB_BASE_URL + "feedBack/#/home?")
                                .append("storeCode=").append(AppContext.getInstance().getSession().getStoreCode())
                                .append("&storeType=").append(AppContext.getInstance().getSession().getStoreType());
                        tagBean.setLinkUrl(builder.toString());
                    }
                }
                // A product special flag of exactly "1" selects click type 3. Anything else,
                // including null, selects type 2.
                if("1".equals(tagBean.getProductSpecialFlag())){
                    bindTagClick(imageViews[realIndex], 3, tagBean, dataModel.getModelFullCode());
                }else {
                    bindTagClick(imageViews[realIndex], 2, tagBean, dataModel.getModelFullCode());
                }
            }
        } else {
            // A null tag list hides both the grid and the background.
            topLayout.setVisibility(View.GONE);
            backgroundImage.setVisibility(View.GONE);
        }
    }

    @Override
    public int getModuleId() {
        return FloorTypeCodes.PSC_TEN_IMAGE;
    }

    @Override
    public int getTypeId() {
        return 33210;
    }

    /**
     * 初始化屏幕分辨率
     */
    private void initScreenSize() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // The metrics come from the default display of the activity's window manager.
        WindowManager windowManager = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;
        density = displayMetrics.density;
        // Swapping makes width the shorter side whatever the current orientation, so the later
        // size calculations assume portrait.
        if (screenWidth > screenHeight) {
            int s = screenHeight;
            screenHeight = screenWidth;
            screenWidth = s;
        }
    }

    /**
     * Puts both rows back to the heights recorded in initViews. It is used whenever no background
     * image is shown.
     */
    private void restoreRowHeights() {
        ViewGroup.LayoutParams layoutParams = firstRowLayout.getLayoutParams();
        layoutParams.height = defaultFirstRowHeight;
        firstRowLayout.setLayoutParams(layoutParams);
        layoutParams = secondLayout.getLayoutParams();
        layoutParams.height = defaultSecondHeight;
        secondLayout.setLayoutParams(layoutParams);
    }

    /**
     * 调整背景图片高度
     *
     * @param rowCount 排数,1或2
     */
    private void adjustBackgroundHeight(int rowCount) {
        // Any rowCount other than 1 or 2 leaves the height at 0 for the background and both rows.
        int height = 0;
        int width = screenWidth;
        if (rowCount == 1) {
            // One row takes 4/15 of the width. For example, a width of 1080 gives 288, which also
            // becomes the first row's height.
            height = width * 4 / 15;
        } else if (rowCount == 2) {
            // Two rows take 37/75 of the width with integer division. For example, 1080 × 37 =
            // 39960, and 39960 / 75 = 532, so each row gets 266.
            height = width * 37 / 75;
        }
        ViewGroup.LayoutParams layoutParams = backgroundImage.getLayoutParams();
        layoutParams.height = height;
        backgroundImage.setLayoutParams(layoutParams);
        if (rowCount == 1) {
            layoutParams = firstRowLayout.getLayoutParams();
            layoutParams.height = height;
            firstRowLayout.setLayoutParams(layoutParams);
        } else if (rowCount == 2) {
            layoutParams = firstRowLayout.getLayoutParams();
            layoutParams.height = height / 2;
            firstRowLayout.setLayoutParams(layoutParams);
        }
        layoutParams = secondLayout.getLayoutParams();
        // The second row is set to half the height in both cases, including the one-row case,
        // where that row is hidden.
        layoutParams.height = height / 2;
        secondLayout.setLayoutParams(layoutParams);
    }
}
