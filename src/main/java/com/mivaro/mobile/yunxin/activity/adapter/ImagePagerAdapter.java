/*
 * ViewPager adapter over a fixed list of page views built by the caller, each holding a PhotoView
 * with id image whose tag carries an image URL or file path, and a ProgressBar with id loading.
 * When a page is created, the tag picks the source: an empty value or an http or https URL takes
 * the network branch, anything else is treated as a local file that must exist. Images are loaded
 * through YXImageUtils with the screen size read in the constructor as bounds, and the page's
 * progress bar is hidden once loading completes. Pages are added to and removed from the container
 * by position.
 */
package com.mivaro.mobile.yunxin.activity.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.ebuy.snsdk.meteor.source.ImageInfo;
import com.mivaro.mobile.ebuy.snsdk.meteor.source.LoadListener;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.R;
import com.mivaro.mobile.yunxin.common.utils.common.PictureUtils;
import com.mivaro.mobile.yunxin.ui.utils.imageloader.YXImageUtils;
import com.mivaro.mobile.yunxin.view.zoom.PhotoView;

import java.util.ArrayList;

public class ImagePagerAdapter extends PagerAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = "ImagePagerAdapter";
    private Context mContext;
    private ArrayList<View> mViewList;
    /**
     * Screen size in pixels from the default display, read once in the constructor and not updated
     * afterwards.
     */
    private int screenHeight;
    private int screenWidth;

    public ImagePagerAdapter(Context context, ArrayList<View> viewList) {
        this.mContext = context;
        this.mViewList = viewList;
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        screenHeight = wm.getDefaultDisplay().getHeight();
        screenWidth = wm.getDefaultDisplay().getWidth();
        SuningLog.i(TAG, "Height = " + screenHeight + " Width = " + screenWidth);
    }

    @Override
    public int getCount() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39242, new Class[0], Integer.TYPE);
        if (proxyResult.isSupported) {
            return (int) proxyResult.result;
        }
        if (mViewList != null) {
            return mViewList.size();
        }
        return 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Pages are keyed by the view itself, matching the page view that instantiateItem returns.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (PatchProxy.proxy(new Object[]{container, new Integer(position), object}, this, changeQuickRedirect, false, 39244, new Class[]{ViewGroup.class, Integer.TYPE, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // Removes the page view at the same position from the container; the view stays in
        // mViewList and is added again the next time the page is created.
        container.removeView(mViewList.get(position));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{container, new Integer(position)}, this, changeQuickRedirect, false, 39243, new Class[]{ViewGroup.class, Integer.TYPE}, Object.class);
        if (proxyResult.isSupported) {
            return proxyResult.result;
        }
        PhotoView photoView = (PhotoView) (mViewList.get(position).findViewById(R.id.image));
        final ProgressBar progressBar = (ProgressBar) (mViewList.get(position).findViewById(R.id.loading));
        SuningLog.w(TAG, "the image url position = " + position);
        // The caller must have set the URL or path as the PhotoView's tag; a non-String tag throws
        // ClassCastException here.
        final String imageUrl = (String) photoView.getTag();
        SuningLog.w(TAG, "the image url = " + imageUrl);
        // An empty tag also goes to the network branch, so the loader receives the empty value
        // without any file check.
        if (TextUtils.isEmpty(imageUrl) || imageUrl.startsWith("http://") || imageUrl.startsWith("https://")) {//网络图片
            // With a null context nothing is loaded and the progress bar stays visible, but the
            // page is still added below.
            if (null != mContext)
                YXImageUtils.loadImage(mContext, photoView, imageUrl, R.drawable.bg_transparent, screenWidth, screenHeight, new LoadListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onLoadCompleted(View view, ImageInfo imageInfo) {
                        if (PatchProxy.proxy(new Object[]{view, imageInfo}, this, changeQuickRedirect, false, 39246, new Class[]{View.class, ImageInfo.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // Network images get no rotation or rescaling here; only the progress bar
                        // is hidden.
                        progressBar.setVisibility(View.GONE);
                    }
                });
        } else {//本地图片
            // Local paths must pass PictureUtils.isExsitPic; otherwise the page is neither loaded
            // nor added.
            if (PictureUtils.isExsitPic(imageUrl)) {
                if (null != mContext)
                    YXImageUtils.loadImage(mContext, photoView, imageUrl, R.drawable.bg_transparent, screenWidth, screenHeight, new LoadListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onLoadCompleted(View view, ImageInfo imageInfo) {
                            if (PatchProxy.proxy(new Object[]{view, imageInfo}, this, changeQuickRedirect, false, 39245, new Class[]{View.class, ImageInfo.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            // The delivered bitmap is replaced: when
                            // PictureUtils.readPictureDegree returns a non-zero degree for the
                            // path, for example 90, it is rotated by that degree first; either way
                            // it then goes through createBitmapByMatrix with the screen size
                            // before being set on the view.
                            Bitmap bitmap = imageInfo.getBitmap();
                            if (null != bitmap) {
                                int digree = PictureUtils.readPictureDegree(imageUrl);
                                if (digree != 0) {
                                    Bitmap rotateBitmap = PictureUtils.rotaingImageView(digree, bitmap);
                                    // The original is recycled only when rotation produced a new
                                    // bitmap; if the same object came back, recycling it would
                                    // leave nothing to draw.
                                    if (rotateBitmap != bitmap)//销毁原图
                                        bitmap.recycle();
                                    Bitmap imageBitmap = PictureUtils.createBitmapByMatrix(rotateBitmap, screenWidth, screenHeight);
                                    ((ImageView) view).setImageBitmap(imageBitmap);

                                } else {
                                    Bitmap imageBitmap = PictureUtils.createBitmapByMatrix(bitmap, screenWidth, screenHeight);
                                    ((ImageView) view).setImageBitmap(imageBitmap);
                                }
                            }
                            // Runs even when no bitmap was delivered, so the spinner does not stay
                            // up after a completed load.
                            progressBar.setVisibility(View.GONE);
                        }

                    });
            } else {
                SuningLog.w(TAG, "the image url not exist,url = " + imageUrl);
                // Returns the inner PhotoView without adding the page to the container.
                return photoView;
            }
        }
        // Added to the container at once; the image itself may arrive later through the load
        // listener.
        container.addView(mViewList.get(position));
        return mViewList.get(position);
    }

}
