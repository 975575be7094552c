/*
 * Pager adapter that shows one zoomable photo per image entry, loading its large image URL or
 * falling back to a placeholder when the URL is empty or loading fails. Each page view is added to
 * the container and also serves as the page key, so isViewFromObject compares by identity and
 * destroyItem removes it directly. Tapping a photo closes the hosting activity.
 */
package com.mivaro.mobile.lsy.cmmdty.detail.evaluate.adapter;

import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.mivaro.mobile.ebuy.snsdk.meteor.Meteor;
import com.mivaro.mobile.ebuy.snsdk.meteor.source.ImageInfo;
import com.mivaro.mobile.ebuy.snsdk.meteor.source.LoadListener;
import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.cmmdty.detail.R;
import com.mivaro.mobile.lsy.cmmdty.detail.evaluate.model.EvaEachImageInfo;
import com.mivaro.mobile.yunxin.view.zoom.PhotoView;
import com.mivaro.mobile.yunxin.view.zoom.PhotoViewAttacher;

import java.util.ArrayList;

/**
 * 图片预览列表适配器
 *
 */
public class PhotoPagerAdapter extends PagerAdapter {

    private final SuningLsyBaseActivity activity;
    /**
     * Must be non-null, since getCount reads its size.
     */
    private ArrayList<EvaEachImageInfo> imageInfos;

    public PhotoPagerAdapter(SuningLsyBaseActivity activity, ArrayList<EvaEachImageInfo> imageInfos) {
        this.activity = activity;
        this.imageInfos = imageInfos;

    }

    @Override
    public int getCount() {
        return imageInfos.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The returned view is also the page key used by isViewFromObject and destroyItem.
        return createPageView(container, position);

    }

    public View createPageView(ViewGroup container, int position) {
        final PhotoView photoView = new PhotoView(container.getContext());
        // position must be a valid index into imageInfos.
        final String imageBigUrl = imageInfos.get(position).imageBigUrl;
        if (!TextUtils.isEmpty(imageBigUrl)) {
            photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // The placeholder shows while loading; the listener then sets the bitmap or falls back
            // to the placeholder when no bitmap arrived.
            Meteor.with(activity).loadImage(imageBigUrl, photoView, R.mipmap.default_backgroud, new LoadListener() {
                @Override
                public void onLoadCompleted(View view, ImageInfo imageInfo) {
                    if (imageInfo != null && imageInfo.getBitmap() != null) {
                        photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                        // The view handed back is the load target, the photo view itself.
                        ImageView imageView = (ImageView) view;
                        imageView.setImageBitmap(imageInfo.getBitmap());
                    } else {
                        photoView.setImageResource(R.mipmap.default_backgroud);
                        photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    }
                }
            });

        } else {
            // No URL means no load; the placeholder is set directly.
            photoView.setImageResource(R.mipmap.default_backgroud);
            photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }
        // The page must be in the container before it is returned, as the pager expects.
        container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        photoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {

            @Override
            public void onPhotoTap(View view, float x, float y) {
                // A tap anywhere on the photo closes the hosting activity.
                activity.finish();
            }
        });
        return photoView;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // True only for the exact view returned by instantiateItem.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the view that instantiateItem added for this page.
        container.removeView((View) object);
    }


}
