/*
 * Lays out up to ten icons with titles in fixed slots, showing one or two rows and an optional
 * background image whose height follows the screen width. applyFloorData caps the tag count at ten
 * and picks which row layouts are visible from that count. With a background it sizes the rows
 * through adjustLayoutHeight; without one it resets them through restoreLayoutHeight. Each tag is
 * then mapped to a slot index, and counts below nine skip the fifth slot. initViews records the
 * original row heights and looks up the ten image and title views, so it must run before bindData.
 */
package com.mivaro.mobile.psc.base.home.ui.pscfloorview;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.SuningActivity;
import com.mivaro.mobile.psc.SuningApplication;
import com.mivaro.mobile.psc.base.home.images.ImageHostUtil;
import com.mivaro.mobile.psc.base.home.model.PSCFloorModelNew;

/**
 * 10图楼层，根据数据个数（最多10个）渲染图标，有背景图时调整高度
 */
public class FloorTenView extends BaseFloorView {
    /**
     * Slot views in the order of the id arrays below; each array holds ten entries.
     */
    private ImageView[] pictures;
    private TextView[] titles;

    private LinearLayout container,// 整个父容器
            layoutOne,
            layoutMiddle,
            layoutExtra, layoutTen;

    private ImageView bgImage;// 背景图

    /**
     * Overwritten on each bind with the tag count, capped at 10.
     */
    private int itemCount = 8;// 默认八个

    /**
     * True only for 9 or 10 items; decides whether the fifth slot is used.
     */
    private boolean isTen = false;// 是否超过8个

    /**
     * Captured from the layout params in initViews, so restoreLayoutHeight can undo
     * adjustLayoutHeight when a later bind has no background.
     */
    private int defaultOneHeight, defaultMiddleHeight;// 布局原始高度

    private final SuningActivity activity;
    private final String floorName;

    public FloorTenView(SuningActivity activity, String floorName) {
        this.activity = activity;
        this.floorName = floorName;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_psc_floor_10;
    }

    @Override
    protected void initViews() {
        // 查找控件
        container = (LinearLayout) findView(R.id.lin);
        layoutOne = (LinearLayout) findView(R.id.lin_one);
        layoutMiddle = (LinearLayout) findView(R.id.lin1);
        layoutExtra = (LinearLayout) findView(R.id.li_5);
        layoutTen = (LinearLayout) findView(R.id.li_10);

        bgImage = (ImageView) findView(R.id.iv_bg);
        // Read before any height change, so these are the heights from the layout file.
        defaultOneHeight = layoutOne.getLayoutParams().height;
        defaultMiddleHeight = layoutMiddle.getLayoutParams().height;
        pictures = new ImageView[layoutIdsPictures.length];
        titles = new TextView[layoutIdsTitles.length];

        // Loops over pictures.length and also indexes titles, so the two id arrays must stay the
        // same length.
        for (int i = 0; i < pictures.length; i++) {
            pictures[i] = (ImageView) findView(layoutIdsPictures[i]);
            titles[i] = (TextView) findView(layoutIdsTitles[i]);
        }
    }

    private final static int layoutIdsPictures[] = {
            R.id.iv_1, R.id.iv_2, R.id.iv_3,
            R.id.iv_4, R.id.iv_5, R.id.iv_6, R.id.iv_7,
            R.id.iv_8, R.id.iv_9, R.id.iv_10
    };

    private final static int layoutIdsTitles[] = {
            R.id.tv_1, R.id.tv_2, R.id.tv_3,
            R.id.tv_4, R.id.tv_5, R.id.tv_6, R.id.tv_7,
            R.id.tv_8, R.id.tv_9, R.id.tv_10
    };

    @Override
    protected void onAttach(SuningActivity activity) {

    }

    @Override
    protected void bindData(PSCFloorModelNew.DataBean data) {
        if (data != null) {
            applyFloorData(data);
        }
    }

    // 设置数据
    private void applyFloorData(PSCFloorModelNew.DataBean data) {
        //设置数据tag
        if (data.getTag() != null) {
            container.setVisibility(View.VISIBLE);
            itemCount = data.getTag().size();
            // Tags beyond the tenth are never read.
            if (itemCount > 10) {
                itemCount = 10;
            }

            boolean isBg = false; // 是否有背景图

            // Above five items the middle row is shown; 9 or 10 items also show the extra and
            // tenth layouts.
            if (itemCount > 5) {
                // 6～10图
                layoutMiddle.setVisibility(View.VISIBLE);

                if (itemCount <= 8) {// 6～8图
                    layoutExtra.setVisibility(View.GONE);
                    layoutTen.setVisibility(View.GONE);
                    isTen = false;
                } else {
                    // 9或10图
                    layoutExtra.setVisibility(View.VISIBLE);
                    layoutTen.setVisibility(View.VISIBLE);
                    isTen = true;
                }

                // With a background, the rows are sized for two rows; without one, the recorded
                // heights come back.
                if (!TextUtils.isEmpty(data.getBgUrl())) {
                    // 有背景图，按两行调整高度
                    adjustLayoutHeight(2);
                    isBg = true;// 有背景图了

                    bgImage.setVisibility(View.VISIBLE);
                    loadImage(ImageHostUtil.getImageHost()
                            + data.getBgUrl(), bgImage);
                } else {
                    // 无背景图
                    restoreLayoutHeight();
                    bgImage.setVisibility(View.GONE);
                    isBg = false;
                }

            } else {
                // 不超过5图时
                if (itemCount <= 4) {
                    // 四图
                    layoutExtra.setVisibility(View.GONE);
                } else {
                    // 5图
                    layoutExtra.setVisibility(View.VISIBLE);
                }
                // Up to five items use a single row, so the middle row is hidden and any
                // background is sized for one row.
                layoutMiddle.setVisibility(View.GONE);
                isTen = false;
                // 只有一行
                bgImage.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(data.getBgUrl())) {
                    // 有背景图，按一行调整高度
                    adjustLayoutHeight(1);

                    isBg = true;// 有背景图了

                    bgImage.setVisibility(View.VISIBLE);
                    loadImage(ImageHostUtil.getImageHost()
                            + data.getBgUrl(), bgImage);
                } else {
                    restoreLayoutHeight();
                    bgImage.setVisibility(View.GONE);
                    isBg = false;
                }

            }

            for (int i = 0; i < itemCount; i++) {

                PSCFloorModelNew.DataBean.TagBean tagBean = data.getTag().get(i);


                int index = 0;
                // Slot mapping example: with 7 items and isTen false, items 0 to 3 go to slots 0
                // to 3 and items 4 to 6 go to slots 5 to 7, leaving slot 4 unused. With 10 items,
                // item i uses slot i.
                if (i < 4 || isTen) {
                    // 9或10图时才使用第五个位置
                    index = i;
                } else {
                    // 跳过第五个位置
                    index = i + 1;
                }

                final String url = ImageHostUtil.getImageHost()
                        + tagBean.getPicUrl();

                titles[index].setText(tagBean.getElementName().trim());

                // The per-tag color applies only over a background; the string goes to
                // Color.parseColor, which takes forms such as #RRGGBB or #AARRGGBB.
                if (isBg) {
                    // 有背景图时字体颜色取默认或接口
                    String color = tagBean.getColor();

                    if (TextUtils.isEmpty(color)) {
                        // 默认暗灰
                        titles[index].setTextColor(activity.getResources()
                                .getColor(R.color.pub_color_444444));
                    } else {
                        // 颜色
                        titles[index].setTextColor(Color.parseColor(color));
                    }

                } else {
                    // 无背景图
                    titles[index].setTextColor(activity.getResources()
                            .getColor(R.color.pub_color_444444));
                }

                if (!TextUtils.isEmpty(url)) {
                    loadImage(url, pictures[index]);
                } else {
                    pictures[index].setImageDrawable(null);
                }

                // A product special flag of "1" registers the click with type 3; any other value
                // uses type 2.
                if ("1".equals(tagBean.getProductSpecialFlag())) {
                    setTagClickListener(pictures[index], 3, tagBean,
                            data.getModelFullCode());
                } else {
                    setTagClickListener(pictures[index], 2, tagBean,
                            data.getModelFullCode());
                }
            }
        } else {
            // A null tag list hides both the whole floor and the background.
            container.setVisibility(View.GONE);
            bgImage.setVisibility(View.GONE);
        }
    }

    /**
     * Puts back the heights recorded in initViews; the params are changed and set again so the
     * views lay out anew.
     */
    private void restoreLayoutHeight() {
        ViewGroup.LayoutParams paramsOne = layoutOne.getLayoutParams();
        paramsOne.height = defaultOneHeight;
        layoutOne.setLayoutParams(paramsOne);
        ViewGroup.LayoutParams paramsMiddle = layoutMiddle.getLayoutParams();
        paramsMiddle.height = defaultMiddleHeight;
        layoutMiddle.setLayoutParams(paramsMiddle);
    }

    /**
     * @param type 1 一行 2 两行
     */
    private void adjustLayoutHeight(int type) {

        final int screenW = SuningApplication.getInstance()
                .getSCREEN_W();

        // Example for a 1080 px screen with integer division: one row gives 1080 * 4 / 15 = 288,
        // and two rows give 1080 * 37 / 75 = 532. The background takes the full height. The first
        // row gets all of it for one row or half (266) for two, and the middle row always gets
        // half. A type other than 1 or 2 leaves the height at 0.
        int height = 0;
        if (type == 1) {
            height = screenW * 4 / 15;
        } else if (type == 2) {
            height = screenW * 37 / 75;
        }

        ViewGroup.LayoutParams params = bgImage.getLayoutParams();
        params.height = height;
        bgImage.setLayoutParams(params);

        if (type == 1) {
            ViewGroup.LayoutParams paramsOne = layoutOne.getLayoutParams();
            paramsOne.height = height;
            layoutOne.setLayoutParams(paramsOne);
        } else if (type == 2) {
            ViewGroup.LayoutParams paramsOne = layoutOne.getLayoutParams();
            paramsOne.height = height / 2;
            layoutOne.setLayoutParams(paramsOne);
        }

        ViewGroup.LayoutParams layoutParams = layoutMiddle.getLayoutParams();
        layoutParams.height = height / 2;
        layoutMiddle.setLayoutParams(layoutParams);
    }

    @Override
    protected int getFloorId() {
        return 33210;
    }

}
