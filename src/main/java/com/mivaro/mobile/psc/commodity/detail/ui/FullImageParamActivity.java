/*
 * Full-screen pager showing commodity parameter images, each page with a title and content text,
 * starting at a chosen index. onCreate keeps a fixed order: screen metrics come first because
 * initViews sizes the pager box from the screen width, then views, then intent data and adapter,
 * then the initial page. The adapter inflates one page per position from paramList and loads its
 * image through the shared ImageLoader. The page listener keeps the indicator text in step with
 * the current page. Tapping the root view or any page closes the activity, and onDestroy releases
 * the loader.
 */
package com.mivaro.mobile.psc.commodity.detail.ui;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.cache.ImageLoadedParams;
import com.mivaro.mobile.ebuy.snsdk.cache.ImageLoader;
import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.SuningActivity;
import com.mivaro.mobile.psc.commodity.detail.bean.VisibleParamBean;
import com.mivaro.mobile.psc.common.utils.GeneralUtils;

import java.util.ArrayList;

/**
 * 功能模块名称: 商品详情界面——参数图片展示界面<p>
 */
public class FullImageParamActivity extends SuningActivity {

    // View视图
    private ViewPager viewPager;
    private TextView indicatorText;// 滑动展示指示器

    // 手机像素
    private int screenWidth = 0;
    private int screenHeight = 0;
    private float density;
    private int currentPosition = 0;
    private ImageLoader imageLoader;

    // 全屏图片路径的数据源
    private ArrayList<VisibleParamBean> paramList;
    /**
     * Requested start page from the intent; showSelectedItem falls back to 0 when it lies past the
     * end of the list.
     */
    private int selectedIndex;
    /**
     * Without an extras bundle this keeps its field default of false, so the indicator is hidden;
     * with a bundle it defaults to true when the key is absent.
     */
    private boolean showIndicator;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSatelliteMenuVisible(false);
        setContentView(R.layout.activity_commodity_mp_image);
        initScreenMetrics();
        initViews();
        initData();
        showSelectedItem();
    }

    /**
     * 初始化视图
     */
    private void initViews() {
        viewPager = (ViewPager) findViewById(R.id.mp_view_pager);
        indicatorText = (TextView) findViewById(R.id.txt_indicator);
        // The pager box keeps a 750:800 width-to-height ratio at full screen width. Multiplying
        // before dividing avoids integer truncation of the ratio: a 1080-pixel-wide screen gives
        // 1080 * 800 / 750 = 1152 pixels of height.
        RelativeLayout.LayoutParams rlParams = new RelativeLayout.LayoutParams(
                screenWidth, screenWidth * 800
                / 750);
        rlParams.addRule(RelativeLayout.CENTER_IN_PARENT);

        RelativeLayout rlViewPager = (RelativeLayout) findViewById(R.id.rl_view_pager);
        rlViewPager.setLayoutParams(rlParams);

        // Taps outside the pages land on the root view and close the screen, as do taps on a page
        // itself.
        findViewById(R.id.mp_image_root_view).setOnClickListener(new View.OnClickListener()  {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 初始化数据
     */
    private void initData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // getInt returns 0 when selectedIndex is absent, so the first page is shown by
            // default.
            selectedIndex = bundle.getInt("selectedIndex");
            showIndicator = bundle.getBoolean("showIndicatorFlag", true);
            // paramList may remain null; getCount and showSelectedItem both treat null as an empty
            // list.
            paramList = bundle.getParcelableArrayList("paramData");
        }
        viewPager.setAdapter(new ImagePagerAdapter());
        viewPager.setOnPageChangeListener(new PageChangeListener());
        imageLoader = new ImageLoader(this);
        // 是否显示指示器
        if (!showIndicator) {
            indicatorText.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化手机屏幕像素相关参数
     */
    private void initScreenMetrics() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;
        density = displayMetrics.density;
    }

    /**
     * 显示选中的图片，超出范围时显示第一张
     */
    private void showSelectedItem() {
        int count = paramList != null ? paramList.size() : 0;
        // With 3 items and selectedIndex 5, the test 5 <= 2 fails and index becomes 0; with an
        // empty or null list count is 0, so any non-negative index also falls back to 0.
        int index = selectedIndex <= count - 1 ? selectedIndex : 0;
        // Setting the text directly covers index 0, where setCurrentItem does not change the page
        // and so may not trigger onPageSelected.
        updateIndicator(index);
        viewPager.setCurrentItem(index);
    }

    /**
     * 滑动展示指示器时，更新指示器
     */
    private void updateIndicator(int index) {
        if (GeneralUtils.isNotNullOrZeroSize(paramList)) {
            int size = paramList.size();
            // Positions are 0-based but shown 1-based, so position 0 of 5 items passes "1" and "5"
            // into the format string; with a null or empty list the text is left unchanged.
            indicatorText.setText(getResources().getString(R.string.mp_full_screen_indicator, "" + (index + 1), "" + size));
        }
    }


    @Override
    protected void onDestroy() {
        if (imageLoader != null) {
            // Releases the loader before the base class tears down the activity.
            imageLoader.destory();
        }
        super.onDestroy();
    }

    /**
     * 功能模块名称: viewPager改变监听器<p>
     */
    private class PageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            currentPosition = position;
            updateIndicator(position);
        }
    }

    public class ImagePagerAdapter extends PagerAdapter {

        ImagePagerAdapter() {
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return createPageView(container, position);
        }

        @Override
        public int getCount() {
            return paramList != null ? paramList.size() : 0;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself, so an identity comparison is enough to
            // match pages to their keys.
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Pages are added to the container in createPageView, so removing the view here is the
            // matching cleanup.
            container.removeView((View) object);
        }

        /**
         * 抽离View绘制
         */
        public View createPageView(ViewGroup container, int position) {
            View pageView = LayoutInflater.from(container.getContext()).inflate(R.layout.full_image_layout, container, false);
            final ImageView imageImg = (ImageView) pageView.findViewById(R.id.pv_full_image);
            TextView tvParamTitle = (TextView) pageView.findViewById(R.id.tv_full_image_param_title);
            TextView tvParamContent = (TextView) pageView.findViewById(R.id.tv_full_image_param_content);
            // position ranges over getCount, which is the list size, so it stays inside paramList.
            VisibleParamBean bean = paramList.get(position);
            tvParamTitle.setText(bean.getFullImageTitle());
            tvParamContent.setText(bean.getFullImageContent());
            String url = bean.getFullImageUrl();
            // An empty URL skips loading and shows the large placeholder. Otherwise the small
            // placeholder shows while loading and is restored, centered without scaling up, if no
            // bitmap comes back.
            if (!"".equals(url)) {
                imageLoader.loadImage(url, imageImg,
                        R.drawable.default_background, new ImageLoader.OnLoadCompleteListener() {
                            @Override
                            public void onLoadComplete(Bitmap bitmap, View view, String imageUrl, ImageLoadedParams params) {
                                if (bitmap != null) {
                                    imageImg.setImageBitmap(bitmap);
                                    // Loaded bitmaps are scaled to fit the page while keeping
                                    // their aspect ratio.
                                    imageImg.setScaleType(ImageView.ScaleType.FIT_CENTER);
                                } else {
                                    imageImg.setImageResource(R.drawable.default_background);
                                    imageImg.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                                }
                            }
                        });
            } else {
                imageImg.setImageResource(R.drawable.default_background_big);
                imageImg.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            }
            // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height. The page must be added
            // here because PagerAdapter leaves adding it to the container to instantiateItem.
            container.addView(pageView, -1, -2);
            pageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            return pageView;
        }
    }
}
