/*
 * Loads, compresses and resizes bitmaps for display and upload. getBitmapShowFromSd decodes a file
 * with a sample size from getSimpleSize and passes the result to imageZoom. imageZoom re-encodes
 * it as JPEG at falling quality until it fits in 200 KB or quality runs out, then scales the
 * longest side down to 640 pixels. checkBitmap does the same with a size target and side limit
 * that the caller gives. zoomImage is the scaling step shared by these and by the fixed-size
 * thumbnails; the other methods query gallery folders, load an image into a view through
 * ImageLoaderForCamera, and snapshot an ImageView.
 */
package com.mivaro.mobile.lsy.sales.common.utils;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.ImageView;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;

/**
 * 
 * 与图片相关的工具类
 * 
 */
public final class BitmapUtils {

    /**
     * 先判断当前路径是否为空，再加载从sd卡中加载图片
     *
     * @param imageLoaderForCamera
     * @param context
     * @param view
     * @param path
     * @param resId
     * @param nw
     * @param nh
     * @param listener
     */
    public static void loadImageWithImageLoaderFromSD(
            ImageLoaderForCamera imageLoaderForCamera, Context context,
            ImageView view, String path, int resId, int nw, int nh,
            ImageLoaderForCamera.OnLoadCompleteListener listener) {
        // 先判断当前路径是否为空，再加载从sd卡中加载图片
        if (view != null) {
            // An empty path skips the loader and shows resId directly; a null view makes the whole
            // call do nothing.
            if (!TextUtils.isEmpty(path)) {
                imageLoaderForCamera.loadImageFromSD(false, path, view, resId,
                        nw, nh, listener);
            } else {
                view.setImageResource(resId);
            }
        }
    }

    /**
     * 扫描图片数据
     * @param activity
     * @return
     */
    public static Cursor queryImageFolderList(Activity activity) {
        ContentResolver cr = activity.getContentResolver();
        String[] projection = new String[]{
                MediaStore.Images.Media._ID,
                MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
                "count(_id) as count"};

        // The selection closes the WHERE parenthesis and adds GROUP BY on the folder name. With
        // the count(_id) column, each row is then one folder with its image count, newest modified
        // first.
        String selection = "0==0" + ") GROUP BY (" + MediaStore.Images.Media.BUCKET_DISPLAY_NAME;
        String sortOrder = MediaStore.Images.Media.DATE_MODIFIED + " DESC";

        return cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection, selection, null, sortOrder);
    }
    /**
     * 获取sd卡路径展示图片
     *
     * @param SdCardpth
     * @return
     */
    public static Bitmap getBitmapShowFromSd(String SdCardpth) {
        Bitmap bitmap = null;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();

            // The sample size comes from the file's length on disk, not from decoded bounds.
            // inJustDecodeBounds is false again by the time decodeFile runs, so a full bitmap is
            // returned.
            options.inJustDecodeBounds = true;
            // 设置缩放比
            options.inSampleSize = getSimpleSize(SdCardpth);

            options.inJustDecodeBounds = false;

            //从sd卡指定路径获取图片
            Bitmap imgData = BitmapFactory.decodeFile(SdCardpth, options);
            // A missing or undecodable file gives a null bitmap, which makes imageZoom throw; the
            // exception is logged and null is returned.
            bitmap = imageZoom(imgData);
        } catch (Exception e) {
            SuningLog.e("", e);
        }
        return bitmap;
    }
    /**
     * 按大小压缩图片质量，并将最大边限制在640以内
     * @param bitmap
     * @return
     */
    public static Bitmap imageZoom(Bitmap bitmap) {
        // 图片允许的最大边长
        double maxSize = 640.00;
        // 将bitmap放至数组中，意在bitmap的大小（与实际读取的原文件要大）
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // This first encode at quality 100 measures the bitmap in KB. It is also the output kept
        // when the image is already 200 KB or less.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        byte[] data = baos.toByteArray();
        // 将字节换成KB
        int mid = data.length / 1024;
        // 大于200KB才重新压缩
        boolean needCompress = mid > 200;
        // 根据大小选择压缩质量
        int quality;
        // The starting quality falls as the size grows, for example 1500 KB starts at 50 and 4500
        // KB at 6, and the loop lowers it further from there.
        if (mid > 4100) {
            quality = 6;
        } else if (mid > 3000) {
            quality = 10;
        } else if (mid > 2850) {
            quality = 20;
        } else if (mid > 2500) {
            quality = 30;
        } else if (mid > 1880) {
            quality = 40;
        } else if (mid > 1400) {
            quality = 50;
        } else if (mid > 1000) {
            quality = 60;
        } else if (mid > 850) {
            quality = 70;
        } else if (mid > 600) {
            quality = 80;
        } else if (mid > 400) {
            quality = 90;
        } else {
            quality = 100;
        }
        if (needCompress) {
            int size;
            // Runs at least once when over 200 KB. Quality drops by 10 per pass while above 10,
            // then by 2, and the pass at quality 0 is the last, as compress takes 0 to 100. When
            // nothing is recompressed, baos still holds the quality-100 output.
            do {
                baos.reset();//重置baos即清空baos
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
                size = baos.toByteArray().length / 1024;
                if (quality > 10) {
                    quality -= 10;
                } else {
                    quality -= 2;
                }
            } while (size > 200 && quality >= 0);
        }
        // 上传到服务器
        Bitmap newBitmap = BitmapFactory.decodeStream(new ByteArrayInputStream(
                baos.toByteArray()), null, null);
        // Scaling keeps the aspect ratio and sets the longer side to 640: 1280 by 960 becomes 640
        // by 480, and 800 by 1600 becomes 320 by 640.
        if (newBitmap.getWidth() > 640 || newBitmap.getHeight() > 640) {
            if (newBitmap.getWidth() > newBitmap.getHeight()) {
                newBitmap = zoomImage(newBitmap, maxSize, (maxSize / newBitmap.getWidth()) * newBitmap.getHeight());
            } else {
                newBitmap = zoomImage(newBitmap, (maxSize / newBitmap.getHeight()) * newBitmap.getWidth(), maxSize);
            }
        }

        return newBitmap;
    }
    /**
     * @return 通过获取文件大小计算图片缩放值
     */
    public static int getSimpleSize(String path) {
        // File.length gives 0 for a missing file, so the result is 1; a 2000 KB file falls in the
        // band above 1200 and gives 3.
        File f = new File(path);
        long size = f.length();
        int denominator = 1;
        long temp = size / 1024;
        if (temp > 7500) { // > 7.5M
            denominator = 6;
        } else if (temp > 4800) { // > 4.8M
            denominator = 5;
        } else if (temp > 2700) { // > 2.7M
            denominator = 4;
        } else if (temp > 1200) { // > 1.2M
            denominator = 3;
        } else if (temp > 300) { // > 0.3M
            denominator = 2;
        }
        return denominator;
    }
    /**
     * 缩放图片
     *
     * @param bgimage
     * @param newWidth
     * @param newHeight
     * @return
     */
    private static Bitmap zoomImage(Bitmap bgimage, double newWidth,
                                    double newHeight) {
        // 获取这个图片的宽和高
        float width = bgimage.getWidth();
        float height = bgimage.getHeight();

        // 创建操作图片用的matrix对象
        Matrix matrix = new Matrix();

        // 计算宽高缩放率
        float scaleWidth = (float) newWidth / width;
        // Width and height are scaled separately, so a target with another ratio stretches the
        // image; createBitmap with filtering applies the matrix to the whole source.
        float scaleHeight = (float) newHeight / height;

        // 缩放图片动作
        matrix.postScale(scaleWidth, scaleHeight);
        return Bitmap.createBitmap(bgimage, 0, 0, (int) width, (int) height,
                matrix, true);
    }
    /**
     * @param cacheView imageview 转bitmap
     * @return
     */
    public static Bitmap getBitmapByImageView(ImageView cacheView) {
        // 打开图像缓存
        cacheView.setDrawingCacheEnabled(true);
        // createBitmap runs before the cache is switched off, while getDrawingCache still holds
        // the view's rendering.
        Bitmap bitmap = Bitmap.createBitmap(cacheView.getDrawingCache());
        // 关闭图像缓存
        cacheView.setDrawingCacheEnabled(false);

        return bitmap;
    }


    /**
     * 按给定大小压缩图片质量，并将最大边限制在sideLength以内
     * @return
     */
    public static Bitmap checkBitmap(Bitmap imgData,int maxSize,int sideLength) {
        Bitmap bitmap;
        // 将bitmap放至数组中，意在bitmap的大小（与实际读取的原文件要大）
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        imgData.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        byte[] data = baos.toByteArray();
        // 将字节换成KB
        int mid = data.length / 1024;
        // 大于200KB才重新压缩
        boolean needCompress = mid > 200;
        // 根据大小选择压缩质量
        int quality;
        if (mid > 4100) {
            quality = 6;
        } else if (mid > 3000) {
            quality = 10;
        } else if (mid > 2850) {
            quality = 20;
        } else if (mid > 2500) {
            quality = 30;
        } else if (mid > 1880) {
            quality = 40;
        } else if (mid > 1400) {
            quality = 50;
        } else if (mid > 1000) {
            quality = 60;
        } else if (mid > 850) {
            quality = 70;
        } else if (mid > 600) {
            quality = 80;
        } else if (mid > 400) {
            quality = 90;
        } else {
            quality = 100;
        }
        // The start threshold and the quality table stay fixed at 200 KB and imageZoom's values,
        // while the loop stops at maxSize. A maxSize above 200 can therefore end after the first
        // pass.
        if (needCompress) {
            int size;
            do {
                baos.reset();//重置baos即清空baos
                imgData.compress(Bitmap.CompressFormat.JPEG, quality, baos);
                size = baos.toByteArray().length / 1024;
                if (quality > 10) {
                    quality -= 10;
                } else {
                    quality -= 2;
                }
            } while (size > maxSize && quality >= 0);
        }

        // 上传到服务器
        bitmap = BitmapFactory.decodeStream(new ByteArrayInputStream(
                baos.toByteArray()), null, null);
        int maxLength = sideLength;
        // Multiplying by 1.0 makes the ratio floating point, since integer division would give 0
        // for any side above sideLength. 2160 by 1440 with sideLength 1080 becomes 1080 by 720.
        if (bitmap.getWidth() > maxLength || bitmap.getHeight() > maxLength) {
            if (bitmap.getWidth() > bitmap.getHeight()) {
                bitmap = zoomImage(bitmap, maxLength, (1.0 * maxLength / bitmap.getWidth()) * bitmap.getHeight());
            } else {
                bitmap = zoomImage(bitmap, (1.0 * maxLength / bitmap.getHeight()) * bitmap.getWidth(), maxLength);
            }
        }

        return bitmap;
    }

    /**
     * 生成微信分享用的缩略图
     * @param bitmap
     * @return
     */
    public static Bitmap getWxShareThumb(Bitmap bitmap) {
        // Share thumbnails are always 83 wide and 120 high, whatever the source size.
        return getThumb(bitmap,83, 120);
    }

    /**
     * Scales straight to width by height through zoomImage, without keeping the source aspect
     * ratio.
     */
    public static Bitmap getThumb(Bitmap bitmap, int width, int height) {
        return zoomImage(bitmap, width, height);
    }
}
