/*
 * Holds the shared image-loading and display logic for chat image bubbles. The constructor sets
 * mImageMaxWH to 150dp in pixels. loadImage records the URL on the single mLoadCompleteListener
 * and asks YXImageUtils for a bitmap at twice that size. When loading completes, the listener
 * rotates the bitmap by the angle read from local files. It then scales the bitmap down when both
 * sides exceed the cap, sets it on the view and asks the presenter to scroll to the bottom.
 * Subclasses choose, through isServerMsg, whether that rotation angle is read at all.
 */
package com.mivaro.mobile.yunxin.ui.view.message.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.mivaro.mobile.ebuy.snsdk.meteor.source.ImageInfo;
import com.mivaro.mobile.ebuy.snsdk.meteor.source.LoadListener;
import com.mivaro.mobile.yunxin.common.bean.ConversationEntity;
import com.mivaro.mobile.yunxin.common.bean.MsgEntity;
import com.mivaro.mobile.yunxin.common.utils.biz.MessageUtils;
import com.mivaro.mobile.yunxin.common.utils.common.DimenUtils;
import com.mivaro.mobile.yunxin.common.utils.common.PictureUtils;
import com.mivaro.mobile.yunxin.ui.R;
import com.mivaro.mobile.yunxin.ui.base.SuningBaseActivity;
import com.mivaro.mobile.yunxin.ui.utils.imageloader.YXImageUtils;
import com.mivaro.mobile.yunxin.ui.view.message.BaseStateMessageView;

import java.util.List;

public abstract class BaseImgShowMessageView extends BaseStateMessageView {
    /**
     * The 300 default is always replaced, because the one-argument constructor delegates to the
     * two-argument one, which sets it to 150dp in pixels.
     */
    protected int mImageMaxWH = 300;


    public BaseImgShowMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mImageMaxWH = DimenUtils.dip2px(context, 150.0F);
    }

    public BaseImgShowMessageView(Context context) {
        this(context, null);
    }

    @Override
    public void findView() {
        super.findView();
    }


    @Override
    public void showMessage(SuningBaseActivity activity, MsgEntity msg, ConversationEntity conversation, List<MsgEntity> msgList, int position) {
        super.showMessage(activity, msg, conversation, msgList, position);
    }


    @Override
    public int[] getMenuItems() {
        // Returns null when no message is bound; {2} only inside the chat fragment when
        // MessageUtils allows the cancel option and the chat type is "1"; {1} in every other case.
        if (mMessage != null) {
            if (isChatFragment()) {
                if (MessageUtils.isShowCancelOption(mMessage) && "1".equals(mMessage.getChatType())) {
                    return new int[]{2};
                } else {
                    return new int[]{1};
                }
            } else {
                return new int[]{1};
            }
        }
        return null;
    }

    @Override
    public String getMenuCopyText() {
        // Image messages offer no text to copy.
        return null;
    }

    public void loadImage(View imageView, final String url) {
        // The decode target is twice the display cap, for example a 300px cap requests 600×600.
        int widthAndHeight = mImageMaxWH * 2;
        // The URL is stored on the shared listener before loading starts, because the library
        // callback passes only the view and ImageInfo; the listener keeps just the URL from the
        // latest call.
        mLoadCompleteListener.setImageUrl(url);
        YXImageUtils.loadImage(context, imageView, url,
                R.drawable.default_background_small, widthAndHeight, widthAndHeight, mLoadCompleteListener);
    }

    /**
     * 读取图片属性：旋转的角度.
     *
     * @param path 图片绝对路径.
     * @return degree 旋转的角度.
     */
    private int readPictureDegree(String path, Context context) {
        // Returns 0 for server messages, empty paths and paths with no file, so a rotation angle
        // is only read from existing local files.
        if (isServerMsg() || TextUtils.isEmpty(path) || !(PictureUtils.isExsitPic(path))) {
            return 0;
        }
        return PictureUtils.readPictureDegree(path);
    }

    protected ImageLoadListener mLoadCompleteListener = new ImageLoadListener() {
        @Override
        public void onLoadCompleted(View view, ImageInfo info, String imageUrl) {
            if (view == null) return;
            // A null ImageInfo shows the small default placeholder instead of an image.
            if (info == null) {
                ((ImageView) view).setImageResource(R.drawable.default_background_small);
                return;
            }
            try {
                Bitmap bitmap = info.getBitmap();
                if (view instanceof ImageView && bitmap != null) {
                    // A recycled bitmap is not displayed, but notifySelectBottom still runs after
                    // this check.
                    if (!bitmap.isRecycled()) {
                        Bitmap dstBitmap;
                        float scale;
                        int degree = readPictureDegree(imageUrl, context);
                        if (degree != 0) {
                            dstBitmap = PictureUtils.rotaingImageView(degree, bitmap);
                        } else {
                            dstBitmap = bitmap;
                        }

                        // 图片宽高均超过上限时缩小显示
                        if (dstBitmap.getWidth() > mImageMaxWH && dstBitmap.getHeight() > mImageMaxWH) {
                            scale = Math.max((float) dstBitmap.getHeight() / mImageMaxWH, (float) dstBitmap.getWidth() / mImageMaxWH);
                            Bitmap newBitmap = ThumbnailUtils.extractThumbnail(dstBitmap, (int) (dstBitmap.getWidth() / scale),
                                    (int) (dstBitmap.getHeight() / scale));
                            if (newBitmap != null) {
                                ((ImageView) view).setImageBitmap(newBitmap);
                            } else {
                                ((ImageView) view).setImageResource(R.drawable.default_background_small);
                            }
                        } else {
                            ((ImageView) view).setImageBitmap(dstBitmap);
                        }
                    }
                    notifySelectBottom();

                }

            } catch (Throwable e) {
            }
        }

    };

    public void notifySelectBottom() {
        if (mPresenter != null) {
            mPresenter.onSelectToBottom();
        }
    }

    /**
     * Adapts the library's two-argument callback to a three-argument one by adding the URL stored
     * through setImageUrl.
     */
    private abstract class ImageLoadListener implements LoadListener {
        private String imageUrl;

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        @Override
        public void onLoadCompleted(View view, ImageInfo imageInfo) {
            onLoadCompleted(view, imageInfo, imageUrl);
        }

        public abstract void onLoadCompleted(View view, ImageInfo imageInfo, String imageUrl);

    }

}
