/*
 * Loads, re-encodes and resizes images for display and sharing. Files read from storage are
 * decoded with a sample size based on their length on disk, then passed to imageZoom. imageZoom
 * re-encodes the bitmap as JPEG at a quality chosen from its encoded size, then scales it so
 * neither side exceeds 640 pixels. checkBitmap runs the same steps with a caller-given loop limit
 * and pixel bound. zoomImage is the shared scaling step behind imageZoom, checkBitmap and the
 * thumbnail helpers. Every method first offers its arguments to PatchProxy with the shared
 * changeQuickRedirect field and returns the proxy's result when isSupported is set.
 */
package com.mivaro.mobile.psc.common.utils;

import com.mivaro.mobile.lsy.sales.common.utils.ImageLoaderForCamera;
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

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;

public final class BitmapUtils {

    /**
     * 功能描述: 加载本地图片
     */

    public static void loadImageWithImageLoaderFromSD(ImageLoaderForCamera imageLoaderForCamera, Context context, ImageView imageView, String imagePath, int defaultResId, int viewWidth, int viewHeight, ImageLoaderForCamera.OnLoadCompleteListener listener) {
        // Returns early when the proxy handles the call or when there is no view to fill.
        if (PatchProxy.proxy(new Object[]{imageLoaderForCamera, context, imageView, imagePath, new Integer(defaultResId), new Integer(viewWidth), new Integer(viewHeight), listener}, null, changeQuickRedirect, true, 32671, new Class[]{ImageLoaderForCamera.class, Context.class, ImageView.class, String.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, ImageLoaderForCamera.OnLoadCompleteListener.class}, Void.TYPE).isSupported || imageView == null) {
            return;
        }
        // A null or empty path shows the default resource directly. Otherwise the path, view
        // sizes, default resource and listener go to loadImageFromSD with a false first flag.
        if (!TextUtils.isEmpty(imagePath)) {
            imageLoaderForCamera.loadImageFromSD(false, imagePath, imageView, defaultResId, viewWidth, viewHeight, listener);
        } else {
            imageView.setImageResource(defaultResId);
        }
    }

    /**
     * 查询图片所在的文件夹列表，按文件夹分组
     *
     * @param activity
     * @return
     */
    public static Cursor queryImageFolderList(Activity activity) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 32672, new Class[]{Activity.class}, Cursor.class);
        if (proxyResult.isSupported) {
            return (Cursor) proxyResult.result;
        }
        ContentResolver resolver = activity.getContentResolver();
        // The last column is an SQL aggregate aliased to count, so each row carries the number of
        // images in its group along with one image's id, path and bucket name.
        String[] columns = {
                MediaStore.Images.Media._ID,
                MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
                "count(" + MediaStore.Images.Media._ID + ") as count"};
        // The selection text closes the parenthesis placed around it and appends a GROUP BY on the
        // bucket display name. This yields one row per folder, ordered by modification date with
        // the newest first. It relies on the provider wrapping the selection in parentheses inside
        // its WHERE clause.
        return resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                columns, "0==0) GROUP BY (" + MediaStore.Images.Media.BUCKET_DISPLAY_NAME, null, MediaStore.Images.Media.DATE_MODIFIED
                        + " DESC");
    }

    /**
     * 从sd卡获取bitmap
     *
     * @param path
     * @return
     */
    public static Bitmap getBitmapShowFromSd(String path) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{path}, null, changeQuickRedirect, true, 32673, new Class[]{String.class}, Bitmap.class);
        if (proxyResult.isSupported) {
            return (Bitmap) proxyResult.result;
        }
        Bitmap bitmap = null;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            // The sample size comes from the file's length on disk via getSimpleSize. For example,
            // a 3000 KB file is decoded with a sample size of 4.
            options.inSampleSize = getSimpleSize(path);
            options.inJustDecodeBounds = false;
            bitmap = BitmapFactory.decodeFile(path, options);
            // The decoded bitmap is re-encoded and limited to 640 pixels per side by imageZoom.
            bitmap = imageZoom(bitmap);
        } catch (Exception e) {
            // Any failure while decoding or zooming is logged and yields null. This includes a
            // null decode result that reaches imageZoom.
            SuningLog.e("", e);
            bitmap = null;
        }
        return bitmap;
    }

    // 比例压缩
    public static Bitmap imageZoom(Bitmap bitMap) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{bitMap}, null, changeQuickRedirect, true, 32674, new Class[]{Bitmap.class}, Bitmap.class);
        if (proxyResult.isSupported) {
            return (Bitmap) proxyResult.result;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitMap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        // Size of the full-quality JPEG in whole kilobytes, by integer division. It selects the
        // starting quality below.
        int b = baos.toByteArray().length / 1024;
        boolean isCompress = false;
        int quality = 100;
        // Larger encodings start at lower quality. For example, b = 1500 falls in the over-1400
        // band and starts at 50, while 201 to 400 KB keeps 100. Only encodings of 200 KB or less
        // skip the re-encode loop.
        if (b > 4100) {
            quality = 6;
            isCompress = false;
        } else if (b > 3000) {
            quality = 10;
            isCompress = false;
        } else if (b > 2850) {
            quality = 20;
            isCompress = false;
        } else if (b > 2500) {
            quality = 30;
            isCompress = false;
        } else if (b > 1880) {
            quality = 40;
            isCompress = false;
        } else if (b > 1400) {
            quality = 50;
            isCompress = false;
        } else if (b > 1000) {
            quality = 60;
            isCompress = false;
        } else if (b > 850) {
            quality = 70;
            isCompress = false;
        } else if (b > 600) {
            quality = 80;
            isCompress = false;
        } else if (b > 400) {
            quality = 90;
            isCompress = false;
        } else if (b > 200) {
            quality = 100;
            isCompress = false;
        } else {
            quality = 100;
            isCompress = true;
        }
        // When isCompress is false, baos is refilled by re-encoding. Otherwise it still holds the
        // quality-100 encoding made above.
        if (!isCompress) {
            while (true) {
                baos.reset();// 重置baos即清空baos
                bitMap.compress(Bitmap.CompressFormat.JPEG, quality, baos);// 这里压缩options%，把压缩后的数据存放到baos中
                // b is the kilobyte size of the encoding just written. Quality is lowered only
                // after encoding, so the first pass uses the band's starting quality.
                b = baos.toByteArray().length / 1024;
                if (quality > 10) {
                    quality -= 10;// 每次都减少10
                } else {
                    quality -= 2;// 每次减少2
                }
                // The exit test compares b / 1024 with 200. Any encoding up to 205823 KB therefore
                // gives 200 or less and ends the loop.
                if (b / 1024 <= 200) {// b 的单位为KB，b/1024 即为MB
                    break;
                }
            }
        }

        // The final JPEG bytes are decoded into a new bitmap, so the returned image carries the
        // compression applied above.
        ByteArrayInputStream is = new ByteArrayInputStream(baos.toByteArray());
        // 把ByteArrayInputStream数据生成图片
        bitMap = BitmapFactory.decodeStream(is, null, null);
        // Doubling each side and comparing with 1280 means any side over 640 pixels triggers
        // scaling. The longer side becomes 640 and the other keeps the aspect ratio: 1920 x 1080
        // becomes 640 x 360, and 1000 x 1500 becomes about 427 x 640.
        if (2 * bitMap.getWidth() > 1280 || 2 * bitMap.getHeight() > 1280) {
            if (bitMap.getWidth() > bitMap.getHeight()) {
                bitMap = zoomImage(bitMap, 640, (640 / (double) bitMap.getWidth()) * bitMap.getHeight());
            } else {
                bitMap = zoomImage(bitMap, (640 / (double) bitMap.getHeight()) * bitMap.getWidth(), 640);
            }
        }
        return bitMap;
    }

    /**
     * 图片取样处理
     *
     * @param pathName
     * @return
     */
    public static int getSimpleSize(String pathName) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{pathName}, null, changeQuickRedirect, true, 32675, new Class[]{String.class}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        }
        // Maps the file's length in kilobytes to a sample size from 1 to 6. Files up to 300 KB get
        // 1, and 3000 KB is over 2700 and gets 4. A missing file has length 0 and gets 1.
        int size = 1;
        File f = new File(pathName);
        long len = f.length() / 1024;
        if (len > 7500) {
            size = 6;
        } else if (len > 4800) {
            size = 5;
        } else if (len > 2700) {
            size = 4;
        } else if (len > 1200) {
            size = 3;
        } else if (len > 300) {
            size = 2;
        }
        return size;
    }

    /**
     * 缩放图片
     *
     * @param bitmap 源图
     * @param w      目标宽度
     * @param h      目标高度
     * @return
     */
    private static Bitmap zoomImage(Bitmap bitmap, double w, double h) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{bitmap, new Double(w), new Double(h)}, null, changeQuickRedirect, true, 32676, new Class[]{Bitmap.class, Double.TYPE, Double.TYPE}, Bitmap.class);
        if (proxyResult.isSupported) {
            return (Bitmap) proxyResult.result;
        }
        Bitmap newBitmap = null;
        float width = bitmap.getWidth();
        float height = bitmap.getHeight();
        Matrix matrix = new Matrix();
        // Separate x and y factors let callers stretch to any size. For example, 1920 x 1080
        // scaled to 640 x 360 uses 1/3 on both axes.
        float scaleX = (float) w / width;
        float scaleY = (float) h / height;
        matrix.postScale(scaleX, scaleY);
        // The full source rectangle with the scale matrix gives a new bitmap of about w by h
        // pixels. The final true turns on filtering while scaling.
        newBitmap = Bitmap.createBitmap(bitmap, 0, 0, (int) width, (int) height, matrix, true);

        return newBitmap;
    }

    public static Bitmap getBitmapByImageView(ImageView imageView) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{imageView}, null, changeQuickRedirect, true, 32677, new Class[]{ImageView.class}, Bitmap.class);
        if (proxyResult.isSupported) {
            return (Bitmap) proxyResult.result;
        }
        //启用DrawingCache并创建位图
        imageView.setDrawingCacheEnabled(true);
        // The bitmap is created from the drawing cache while caching is on. Caching is turned off
        // again right after.
        Bitmap bitmap = Bitmap.createBitmap(imageView.getDrawingCache());
        //禁用DrawingCache
        imageView.setDrawingCacheEnabled(false);
        return bitmap;
    }

    /**
     * Works like imageZoom with caller-given limits. size is compared with b / 1024 to end the
     * re-encode loop, and pixel replaces 640 as the bound on the longer side. A bitmap whose
     * full-quality JPEG is 200 KB or less is not re-encoded.
     */
    public static Bitmap checkBitmap(Bitmap bitmap, int size, int pixel) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{bitmap, new Integer(size), new Integer(pixel)}, null, changeQuickRedirect, true, 32678, new Class[]{Bitmap.class, Integer.TYPE, Integer.TYPE}, Bitmap.class);
        if (proxyResult.isSupported) {
            return (Bitmap) proxyResult.result;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        int b = baos.toByteArray().length / 1024;
        boolean isCompress = false;
        int quality = 100;
        if (b > 4100) {
            quality = 6;
            isCompress = false;
        } else if (b > 3000) {
            quality = 10;
            isCompress = false;
        } else if (b > 2850) {
            quality = 20;
            isCompress = false;
        } else if (b > 2500) {
            quality = 30;
            isCompress = false;
        } else if (b > 1880) {
            quality = 40;
            isCompress = false;
        } else if (b > 1400) {
            quality = 50;
            isCompress = false;
        } else if (b > 1000) {
            quality = 60;
            isCompress = false;
        } else if (b > 850) {
            quality = 70;
            isCompress = false;
        } else if (b > 600) {
            quality = 80;
            isCompress = false;
        } else if (b > 400) {
            quality = 90;
            isCompress = false;
        } else if (b > 200) {
            quality = 100;
            isCompress = false;
        } else {
            quality = 100;
            isCompress = true;
        }
        if (!isCompress) {
            while (true) {
                baos.reset();// 重置baos即清空baos
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);// 这里压缩options%，把压缩后的数据存放到baos中
                b = baos.toByteArray().length / 1024;
                if (quality > 10) {
                    quality -= 10;// 每次都减少10
                } else {
                    quality -= 2;// 每次减少2
                }
                if (b / 1024 <= size) {// b 的单位为KB，b/1024 即为MB
                    break;
                }
            }
        }

        ByteArrayInputStream is = new ByteArrayInputStream(baos.toByteArray());
        // 把ByteArrayInputStream数据生成图片
        bitmap = BitmapFactory.decodeStream(is, null, null);
        // Here each side is compared with pixel directly. For example, with pixel = 800, a 1600 x
        // 1200 bitmap becomes 800 x 600.
        if (bitmap.getWidth() > pixel || bitmap.getHeight() > pixel) {
            if (bitmap.getWidth() > bitmap.getHeight()) {
                bitmap = zoomImage(bitmap, pixel, (pixel / (double) bitmap.getWidth()) * bitmap.getHeight());
            } else {
                bitmap = zoomImage(bitmap, (pixel / (double) bitmap.getHeight()) * bitmap.getWidth(), pixel);
            }
        }
        return bitmap;
    }

    public static Bitmap getWxShareThumb(Bitmap bitmap) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{bitmap}, null, changeQuickRedirect, true, 32679, new Class[]{Bitmap.class}, Bitmap.class);
        // Uses a fixed 83 x 120 target, and the image is stretched to it without keeping its
        // aspect ratio.
        return proxyResult.isSupported ? (Bitmap) proxyResult.result : getThumb(bitmap, 83, 120);
    }

    public static Bitmap getThumb(Bitmap bitmap, int width, int height) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{bitmap, new Integer(width), new Integer(height)}, null, changeQuickRedirect, true, 32680, new Class[]{Bitmap.class, Integer.TYPE, Integer.TYPE}, Bitmap.class);
        // Scales straight to width by height through zoomImage. The aspect ratio is kept only if
        // the caller's sizes keep it.
        return proxyResult.isSupported ? (Bitmap) proxyResult.result : zoomImage(bitmap, width, height);
    }

    /**
     * Redirect target shared by every method in the class and passed to PatchProxy at each entry.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
}
