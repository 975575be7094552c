/*
 * Pages a ViewPager over a caller-built list of views, each expected to hold a PhotoView with id
 * image, whose String tag is the image path or URL, and a ProgressBar with id loading. When a page
 * is instantiated, a local path is first checked for existence, then loaded at screen size. Once
 * loaded, it is rotated by the degree PictureUtils reads for the file and rescaled before being
 * shown. Other sources are passed to the loader as they are. Pages are the list's own view
 * objects, added to and removed from the container, so a page is matched to its key by identity.
 */
package com.mivaro.mobile.yunxin.activity.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.mivaro.mobile.ebuy.snsdk.meteor.source.ImageInfo;
import com.mivaro.mobile.ebuy.snsdk.meteor.source.LoadListener;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.R;
import com.mivaro.mobile.yunxin.common.utils.common.PictureUtils;
import com.mivaro.mobile.yunxin.ui.utils.imageloader.YXImageUtils;
import com.mivaro.mobile.yunxin.view.zoom.PhotoView;

import java.util.ArrayList;

/**
 *  预览数据适配器
 *
 */
public class AlbumPreviewAdapter extends PagerAdapter{

    private Context mContext;
    private static final String TAG = "AlbumPreviewAdapter";
    private ArrayList<View> mViewList;
    /**
     * Screen size is read once in the constructor and used as the target size for both decoding
     * and rescaling.
     */
    private int screenWidth;
    private int screenHeight;

    public AlbumPreviewAdapter(Context context, ArrayList<View> mViewList) {
        mContext = context;
        this.mViewList = mViewList;
        Display mDisplay = ((WindowManager)context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        screenHeight = mDisplay.getHeight();
        screenWidth = mDisplay.getWidth();
        SuningLog.i(TAG, "Height = " + screenHeight + " Width = " + screenWidth);
    }

    @Override
    public int getCount() {
        return mViewList != null ? mViewList.size() : 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key, so identity is enough.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Only detaches the view; the list still holds it, so the same view is added again if the
        // page comes back.
        container.removeView(mViewList.get(position));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        PhotoView image = (PhotoView) mViewList.get(position).findViewById(R.id.image);
        final ProgressBar progressBar = (ProgressBar)mViewList.get(position).findViewById(R.id.loading);
        SuningLog.w(TAG,"the image url position = " + position);
        // The tag must be a String, or this cast throws ClassCastException.
        final String imageUrl = (String)image.getTag();
        SuningLog.w(TAG,"the image url = " + imageUrl);
        if (!TextUtils.isEmpty(imageUrl) && !imageUrl.startsWith("http://") && !imageUrl.startsWith("https://")) {
            if(!PictureUtils.isExsitPic(imageUrl)) {
                SuningLog.w(TAG,"the image url not exist,url = " + imageUrl);
                // For a missing file, the PhotoView is returned without adding the page to the
                // container, and the progress bar stays visible.
                return image;
            }

            if(mContext != null) {
                YXImageUtils.loadImage(mContext, image, imageUrl, R.drawable.bg_transparent, screenWidth, screenHeight, new LoadListener() {

                    @Override
                    public void onLoadCompleted(View paramView, ImageInfo paramImageInfo) {
                        Bitmap mBitmap = paramImageInfo.getBitmap();
                        if(mBitmap != null){
                            int degrees = PictureUtils.readPictureDegree(imageUrl);
                            if(degrees != 0){
                                Bitmap mBitmapNew = PictureUtils.rotaingImageView(degrees, mBitmap);
                                // The original bitmap is recycled only when rotation produced a
                                // new object; recycling a bitmap that was returned unchanged would
                                // free the one about to be scaled.
                                if(mBitmapNew != mBitmap){
                                    mBitmap.recycle();
                                }
                                // The rotated bitmap is fitted to the screen dimensions before it
                                // is set on the view that finished loading.
                                Bitmap mBitmap2 = PictureUtils.createBitmapByMatrix(mBitmapNew,screenWidth,screenHeight);
                                ((ImageView)paramView).setImageBitmap(mBitmap2);
                            } else {
                                Bitmap mBitmap2 = PictureUtils.createBitmapByMatrix(mBitmap,screenWidth,screenHeight);
                                ((ImageView)paramView).setImageBitmap(mBitmap2);
                            }
                        }
                        // The progress bar is hidden even when no bitmap came back.
                        progressBar.setVisibility(View.GONE);
                    }
                });
            }
        }else {
            if(mContext != null) {
                YXImageUtils.loadImage(mContext, image, imageUrl, R.drawable.bg_transparent, screenWidth, screenHeight, new LoadListener() {
                    @Override
                    public void onLoadCompleted(View paramView, ImageInfo paramImageInfo) {
                        progressBar.setVisibility(View.GONE);
                    }
                });
            }
        }
        // The page is added and then returned as its own key, matching isViewFromObject.
        container.addView(mViewList.get(position));
        return mViewList.get(position);
    }
}
