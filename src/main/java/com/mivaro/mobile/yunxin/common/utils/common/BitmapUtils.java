/*
 * Static helpers that turn images between forms (Bitmap, Drawable, JPEG or PNG bytes, Base64
 * text), load and downsample them from files or content URIs, reshape them (scaling, rounded
 * corners, a mirrored reflection) and copy or save image files. Every method first calls
 * PatchProxy.proxy with its arguments, the shared changeQuickRedirect field and its own numeric
 * id. When the returned result reports isSupported, that result is returned and the local body is
 * skipped. The methods hold no state between calls. Only getSmallBitmap calls
 * calculateInSampleSize, and only bitmapToString calls getSmallBitmap; the two loaders form a
 * two-pass decode, reading bounds first and then pixels.
 */
package com.mivaro.mobile.yunxin.common.utils.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.Base64;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 图片优化工具类
 */
public class BitmapUtils {
    /**
     * Log tag for the error messages below; saveBitmap's timing message uses its own tag.
     */
    private static final String TAG = "ImageUtils";
    /**
     * 渐变开始色值
     */
    private static final int GRADIENTSTARTCOLOR = 0x70ffffff;
    /**
     * 渐变结束色值
     */
    private static final int GRADIENTENDCOLOR = 0x00ffffff;
    /**
     * Static hook passed to every PatchProxy.proxy call in this class; nothing in this class
     * assigns it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static byte[] convertBmpToByteArray(Bitmap bitmap) {
        byte[] output;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{bitmap}, null, changeQuickRedirect, true, 41223, new Class[]{Bitmap.class}, byte[].class);
        if (proxyResult.isSupported) {
            output = (byte[]) proxyResult.result;
        } else {
            // JPEG has no alpha channel, so transparency in the source is not kept. Quality 100 is
            // the least lossy setting but still lossy.
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            output = baos.toByteArray();
        }
        return output;
    }

    public static Bitmap convertDrawableToBitmap(Drawable drawable) {
        Bitmap output;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{drawable}, null, changeQuickRedirect, true, 41224, new Class[]{Drawable.class}, Bitmap.class);
        if (proxyResult.isSupported) {
            output = (Bitmap) proxyResult.result;
        } else {
            // A drawable with no intrinsic size reports -1 here, which Bitmap.createBitmap
            // rejects, so the drawable must have a fixed size.
            int width = drawable.getIntrinsicWidth();
            int height = drawable.getIntrinsicHeight();
            // A drawable that is not fully opaque gets ARGB_8888 so its alpha survives; an opaque
            // one gets RGB_565 at 2 bytes per pixel instead of 4.
            Bitmap bitmap = Bitmap.createBitmap(width, height, drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(bitmap);
            // Bounds must be set before draw, or the drawable paints into whatever bounds it
            // already had.
            drawable.setBounds(0, 0, width, height);
            drawable.draw(canvas);
            output = bitmap;
        }
        return output;
    }

    /**
     * 图片反射效果
     *
     * @param bmp 原图
     * @return 带倒影的图片
     */
    public static Bitmap createReflectionImageWithOrigin(Bitmap bmp) {
        Bitmap output;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{bmp}, null, changeQuickRedirect, true, 41225, new Class[]{Bitmap.class}, Bitmap.class);
        if (proxyResult.isSupported) {
            output = (Bitmap) proxyResult.result;
        } else {
            // For a 200x100 source: the bottom 50 rows are flipped, the result is 200x150, a
            // 4-pixel strip is painted from y=100 to y=104, and the mirror starts at y=104.
            final int reflectionGap = 4;
            int width = bmp.getWidth();
            int height = bmp.getHeight();
            Matrix matrix = new Matrix();
            // Flipping Y with scale -1 turns the lower half upside down, so the row nearest the
            // original's bottom edge appears at the top of the reflection.
            matrix.preScale(1, -1);
            // Integer division halves the height; with an odd height such as 101 the cropped half
            // covers rows 50 to 99, so the last row is not mirrored.
            Bitmap reflectionImage = Bitmap.createBitmap(bmp, 0, height / 2, width, height / 2, matrix, false);
            Bitmap bitmapWithReflection = Bitmap.createBitmap(width, (height + height / 2), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmapWithReflection);
            canvas.drawBitmap(bmp, 0, 0, null);
            Paint deafalutPaint = new Paint();
            // A new Paint is opaque black, so the gap strip between image and reflection is a dark
            // line.
            canvas.drawRect(0, height, width, height + reflectionGap, deafalutPaint);
            canvas.drawBitmap(reflectionImage, 0, height + reflectionGap, null);
            Paint paint = new Paint();
            // The gradient runs vertically from the original's bottom edge down past the
            // reflection, from alpha 0x70 (112 of 255) to fully transparent; CLAMP holds the end
            // colours outside that span.
            LinearGradient shader = new LinearGradient(0, bmp.getHeight(), 0, bitmapWithReflection.getHeight() + reflectionGap, GRADIENTSTARTCOLOR,
                    GRADIENTENDCOLOR, Shader.TileMode.CLAMP);
            paint.setShader(shader);
            // DST_IN keeps the pixels already drawn and multiplies their alpha by the gradient's
            // alpha, so the reflection fades out without the gradient's white showing.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
            canvas.drawRect(0, height, width, bitmapWithReflection.getHeight() + reflectionGap, paint);
            output = bitmapWithReflection;
        }
        return output;
    }

    /**
     * 创建缩略图
     *
     * @param uri            图片地址
     * @param THUMBNAIL_SIZE 缩略图最大边长
     * @param mContext       上下文
     * @return 缩略图，读取失败时为null
     */
    public static Bitmap createThumbnailBitmap(Uri uri, int THUMBNAIL_SIZE, Context mContext) {
        InputStream input = null;
        // Sample size starts at 1 (full size) and is doubled below until both sides fit.
        int originalSize = 1;
        Bitmap output;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{uri, new Integer(THUMBNAIL_SIZE), mContext}, null, changeQuickRedirect, true, 41226, new Class[]{Uri.class, Integer.TYPE, Context.class}, Bitmap.class);
        if (proxyResult.isSupported) {
            output = (Bitmap) proxyResult.result;
        } else {
            try {
                input = mContext.getContentResolver().openInputStream(uri);
                BitmapFactory.Options onlyBoundsOptions = new BitmapFactory.Options();
                onlyBoundsOptions.inJustDecodeBounds = true;
                // This pass decodes no pixels; it only fills outWidth and outHeight, reading the
                // stream to its end, which is why a second stream is opened below.
                BitmapFactory.decodeStream(input, null, onlyBoundsOptions);
                input.close();
                // Example: 3000x2000 with THUMBNAIL_SIZE 500 gives 1→2 (1500)→4 (750)→8 (375x250),
                // which stops, so the image decodes about eight times smaller on each side. A
                // bounds failure leaves -1 sizes, the test fails at once, and the size stays 1.
                while ((onlyBoundsOptions.outWidth / originalSize > THUMBNAIL_SIZE) || (onlyBoundsOptions.outHeight / originalSize > THUMBNAIL_SIZE)) {
                    originalSize *= 2;
                }
                // The same Options object is reused, so bounds mode must be switched off or the
                // second decode would also return null.
                onlyBoundsOptions.inJustDecodeBounds = false;
                onlyBoundsOptions.inSampleSize = originalSize;
                input = mContext.getContentResolver().openInputStream(uri);
                output = BitmapFactory.decodeStream(input, null, onlyBoundsOptions);
            } catch (IOException e) {
                SuningLog.e(TAG, "_fun#createThumbnailBitmap:" + e);
                output = null;
            } finally {
                if (input != null) {
                    try {
                        input.close();
                    } catch (IOException e) {
                        SuningLog.e(TAG, "_fun#createThumbnailBitmap:" + e);
                    }
                }
            }
        }
        // Null means the stream could not be opened or read; a decode that fails without an
        // exception also gives null.
        return output;
    }

    /**
     * 根据路径获取图片
     *
     * @param path   路径
     * @return Bitmap 根据路径获得的Bitmap图片
     */
    public static Bitmap getBitmapFromSd(String path) {
        Bitmap output;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{path}, null, changeQuickRedirect, true, 41227, new Class[]{String.class}, Bitmap.class);
        if (proxyResult.isSupported) {
            output = (Bitmap) proxyResult.result;
        } else {
            Bitmap bitmap = null;
            // inTempStorage gives the decoder a 12 KB scratch buffer. inDither off means no
            // dithering when reducing colour depth. The purgeable and shareable flags ask for
            // memory the system may reclaim.
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inDither = false;
            options.inPurgeable = true;
            options.inTempStorage = new byte[12 * 1024];
            options.inInputShareable = true;
            File file = new File(path);
            FileInputStream fs = null;
            try {
                fs = new FileInputStream(file);
                // Decoding from the file descriptor reads the already-open stream; the stream is
                // closed in finally whether or not the decode worked.
                bitmap = BitmapFactory.decodeFileDescriptor(fs.getFD(), null, options);
            } catch (FileNotFoundException e) {
                SuningLog.e(TAG, "_fun#createThumbnailBitmap:" + e);
            } catch (IOException e) {
                SuningLog.e(TAG, "_fun#createThumbnailBitmap:" + e);
            } finally {
                if (fs != null) {
                    try {
                        fs.close();
                    } catch (IOException e) {
                        SuningLog.e(TAG, "_fun#createThumbnailBitmap:" + e);
                    }
                }
            }
            // Null when the file is missing, cannot be read, or does not decode.
            output = bitmap;
        }
        return output;
    }

    public static Bitmap getBitmapFromSdNotCom(String path) {
        Bitmap bitmap;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{path}, null, changeQuickRedirect, true, 41228, new Class[]{String.class}, Bitmap.class);
        if (proxyResult.isSupported) {
            bitmap = (Bitmap) proxyResult.result;
        } else {
            // Same as getBitmapFromSd but with default decode options; the result is null on any
            // failure, and the error is logged.
            bitmap = null;
            BitmapFactory.Options options = new BitmapFactory.Options();
            File file = new File(path);
            FileInputStream fs = null;
            try {
                fs = new FileInputStream(file);
                bitmap = BitmapFactory.decodeFileDescriptor(fs.getFD(), null, options);
            } catch (FileNotFoundException e) {
                SuningLog.e(TAG, "_fun#getBitmapFromSdNotCom:" + e);
            } catch (IOException e) {
                SuningLog.e(TAG, "_fun#getBitmapFromSdNotCom:" + e);
            } finally {
                if (fs != null) {
                    try {
                        fs.close();
                    } catch (IOException e) {
                        SuningLog.e(TAG, "_fun#getBitmapFromSdNotCom:" + e);
                    }
                }
            }
        }
        return bitmap;
    }

    /**
     * 获取圆角图片
     *
     * @param bitmap  图片
     * @param roundPx 圆角x方向半径
     * @param roundPy 圆角y方向半径
     * @return 圆角图片
     */
    public static Bitmap getRoundedCornerBitmap(Bitmap bitmap, float roundPx,
                                                float roundPy) {
        Bitmap output;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{bitmap, new Float(roundPx), new Float(roundPy)}, null, changeQuickRedirect, true, 41229, new Class[]{Bitmap.class, Float.TYPE, Float.TYPE}, Bitmap.class);
        if (proxyResult.isSupported) {
            output = (Bitmap) proxyResult.result;
        } else {
            Bitmap roundPhoto = Bitmap.createBitmap(bitmap.getWidth(),
                bitmap.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(roundPhoto);
            Paint paint = new Paint();
            // Source and destination rects are both the full image, so the bitmap is drawn 1:1
            // with no scaling.
            Rect mrect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
            RectF mrectF = new RectF(mrect);
            paint.setAntiAlias(true);
            // Clearing to fully transparent is what lets the corners outside the rounded rect stay
            // see-through after the SRC_IN draw.
            canvas.drawARGB(0, 0, 0, 0);
            // Only this colour's alpha matters, since SRC_IN takes the colour from the bitmap; an
            // opaque value keeps the inside fully visible.
            paint.setColor(0xff424242);
            // 第一个参数为矩形，后面两个参数为圆角的x 与 y 方向半径
            canvas.drawRoundRect(mrectF, roundPx, roundPy, paint);
            // SRC_IN 只保留原图与圆角矩形重叠的部分
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            canvas.drawBitmap(bitmap, mrect, mrect, paint);
            output = roundPhoto;
        }
        return output;
    }

    /**
     * 回收图片
     *
     * @param bmps Bitmap数组 需要回收的Bitmap图片
     */
    public static void recycleBmps(Bitmap[] bmps) {
        if (!PatchProxy.proxy(new Object[]{bmps}, null, changeQuickRedirect, true, 41230, new Class[]{Bitmap[].class}, Void.TYPE).isSupported) {
            // A null array throws. Null or already recycled entries are skipped, so passing the
            // same array twice does no harm.
            for (int i = 0; i < bmps.length; i++) {
                if (bmps[i] != null && !bmps[i].isRecycled()) {
                    bmps[i].recycle();
                    // Clearing the slot drops the caller's array reference to the freed bitmap, so
                    // later code can't draw a recycled one.
                    bmps[i] = null;
                }
            }
        }
    }

    /**
     * 等比率缩放比例
     *
     * @param b     图片
     * @param value 需要进行缩放比例的值
     * @return 返回缩放后的图片
     */
    public static Bitmap zoomBitmap(Bitmap b, float value) {
        Bitmap output;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{b, new Float(value)}, null, changeQuickRedirect, true, 41231, new Class[]{Bitmap.class, Float.TYPE}, Bitmap.class);
        if (proxyResult.isSupported) {
            output = (Bitmap) proxyResult.result;
        } else {
            int oldWidth = b.getWidth();
            int oldHeight = b.getHeight();
            Matrix matrix = new Matrix();
            // The same factor is used on both axes, so the aspect ratio holds; for example 0.5 on
            // 400x300 gives 200x150.
            matrix.postScale(value, value);
            // Passing true turns on bilinear filtering, which smooths the scaled result.
            output = Bitmap.createBitmap(b, 0, 0, oldWidth, oldHeight, matrix,
                true);
        }
        return output;
    }

    /**
     * 按指定宽高缩放图片
     *
     * @param b         图片
     * @param newWidth  新的宽度
     * @param newHeight 新的高度
     * @return 返回缩放后的图片
     */
    public static Bitmap zoomBitmap(Bitmap b, int newWidth, int newHeight) {
        Bitmap output;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{b, new Integer(newWidth), new Integer(newHeight)}, null, changeQuickRedirect, true, 41232, new Class[]{Bitmap.class, Integer.TYPE, Integer.TYPE}, Bitmap.class);
        if (proxyResult.isSupported) {
            output = (Bitmap) proxyResult.result;
        } else {
            int oldWidth = b.getWidth();
            int oldHeight = b.getHeight();
            Matrix matrix = new Matrix();
            // The two axes are scaled on their own, so the aspect ratio can change: 400x300 to
            // 200x200 scales width by 0.5 and height by about 0.667.
            float scaleWidth = ((float) newWidth) / oldWidth;
            float scaleHeight = ((float) newHeight) / oldHeight;
            matrix.postScale(scaleWidth, scaleHeight);
            output = Bitmap.createBitmap(b, 0, 0, oldWidth, oldHeight, matrix,
                true);
        }
        return output;
    }

    /**
     * 等比率缩放图片--主要针对宽度
     *
     * @param b        图片
     * @param newWidth 新的宽度
     * @return 返回缩放后的图片
     */
    public static Bitmap zoomBitmap(Bitmap b, int newWidth) {
        Bitmap output;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{b, new Integer(newWidth)}, null, changeQuickRedirect, true, 41233, new Class[]{Bitmap.class, Integer.TYPE}, Bitmap.class);
        if (proxyResult.isSupported) {
            output = (Bitmap) proxyResult.result;
        } else {
            Matrix matrix = new Matrix();
            int oldWidth = b.getWidth();
            int oldHeight = b.getHeight();
            // The height follows the width's factor: 400x300 with newWidth 200 gives scale 0.5, so
            // 200x150.
            float scale = ((float) newWidth) / oldWidth;
            matrix.postScale(scale, scale);
            output = Bitmap.createBitmap(b, 0, 0, oldWidth, oldHeight, matrix,
                true);
        }
        return output;
    }

    /**
     * 保存图片
     *
     * @param bitmap   图片
     * @param filePath 文件路径
     * @param filename 文件名
     */
    public static void saveBitmap(Bitmap bitmap, String filePath, String filename) {
        if (!PatchProxy.proxy(new Object[]{bitmap, filePath, filename}, null, changeQuickRedirect, true, 41234, new Class[]{Bitmap.class, String.class, String.class}, Void.TYPE).isSupported) {
            long time1 = System.currentTimeMillis();
            FileOutputStream fOut = null;
            // The directory in filePath must already exist; an existing file with this name is
            // overwritten.
            File file = new File(filePath, filename);
            try {
                fOut = new FileOutputStream(file);
                // PNG is lossless, so the quality value 100 has no effect here, and alpha is kept.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);
                fOut.flush();
                fOut.close();
                long time2 = System.currentTimeMillis();
                SuningLog.d("Bitmap", "save---time---" + (time2 - time1));
            } catch (Exception e) {
                SuningLog.e(TAG, "_fun#saveBitmap:" + e);
            } finally {
                try {
                    if (fOut != null) {
                        fOut.close();
                    }
                } catch (IOException e) {
                    SuningLog.e(TAG, "_fun#saveBitmap:" + e);
                }
            }
        }
    }

    /**
     * 根据输入、输出路径复制图片
     *
     * @param srFileSrc     源文件地址
     * @param dsFileDection 目标文件地址
     */
    public static void copyPicByPath(String srFileSrc, String dsFileDection) {
        if (!PatchProxy.proxy(new Object[]{srFileSrc, dsFileDection}, null, changeQuickRedirect, true, 41235, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            File src = new File(srFileSrc);
            File dst = new File(dsFileDection);
            // Bytes are copied unchanged in 5 KB chunks; the image is never decoded, so any file
            // type copies the same way.
            byte[] buf = new byte[5 * 1024];
            BufferedInputStream bis = null;
            BufferedOutputStream bos = null;
            FileInputStream fis = null;
            FileOutputStream fos = null;
            try {
                fis = new FileInputStream(src);
                bis = new BufferedInputStream(fis);
                // An existing destination file is truncated and overwritten.
                fos = new FileOutputStream(dst);
                bos = new BufferedOutputStream(fos);
                int bytesRead = 0;
                // read returns -1 at end of file; bytesRead limits each write to the bytes
                // actually filled, since the last chunk is usually short.
                while ((bytesRead = bis.read(buf)) != -1) {
                    bos.write(buf, 0, bytesRead);
                }
                bos.flush();// out.flush() 的意思是 ， 将已经 out 流
                // 书写的数据， 立即发送
                bis.close();
                bos.close();
                fos.close();
                fis.close();
            } catch (Exception e) {
                // Failures are only logged, so a partial destination file may be left behind.
                SuningLog.e(TAG, "_fun#copyPicByPath:" + e);
            } finally {
                try {
                    if (bis != null) {
                        bis.close();
                    }
                    if (bos != null) {
                        bos.close();
                    }
                    if (fos != null) {
                        fos.close();
                    }
                    if (fis != null) {
                        fis.close();
                    }
                } catch (IOException e) {
                    SuningLog.e(TAG, "_fun#copyPicByPath:" + e);
                }
            }
        }
    }

    /**
     * 检查文件是否存在
     *
     * @param filePath 文件地址
     * @return true：存在；false：不存在
     */
    public static boolean fileIsExists(String filePath) {
        boolean exists;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{filePath}, null, changeQuickRedirect, true, 41236, new Class[]{String.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            exists = ((Boolean) proxyResult.result).booleanValue();
        } else {
            // Starts true and becomes false only if the file is absent or an exception is thrown,
            // for example a null path, which makes the File constructor throw.
            boolean result = true;
            try {
                File f = new File(filePath);
                // exists is true for directories as well as files.
                if (!f.exists()) {
                    result = false;
                }
            } catch (Exception e) {
                SuningLog.e(TAG, "_fun#fileIsExists:" + e);
                result = false;
            }
            exists = result;
        }
        return exists;
    }

    /**
     * 优化图片--智能缩放
     *
     * @param options   已解码出原图尺寸的选项
     * @param reqWidth  所需宽度
     * @param reqHeight 所需高度
     * @return 返回适用的inSampleSize
     */
    public static int calculateInSampleSize(BitmapFactory.Options options,
                                            int reqWidth, int reqHeight) {
        int inSampleSize;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{options, new Integer(reqWidth), new Integer(reqHeight)}, null, changeQuickRedirect, true, 41237, new Class[]{BitmapFactory.Options.class, Integer.TYPE, Integer.TYPE}, Integer.TYPE);
        if (proxyResult.isSupported) {
            inSampleSize = ((Integer) proxyResult.result).intValue();
        } else {
            // Relies on options having been through a bounds-only decode; on a fresh Options both
            // sizes are 0 and the result stays 1.
            final int height = options.outHeight;
            final int width = options.outWidth;
            inSampleSize = 1;
            // Example with a 480x800 target: 1600x2400 gives heightRatio 3 and widthRatio
            // round(3.33)=3, so 3; 1920x1080 gives heightRatio round(1.35)=1 and widthRatio 4, so
            // 1.
            if (height > reqHeight || width > reqWidth) {
                final int heightRatio = Math.round((float) height
                    / (float) reqHeight);
                final int widthRatio = Math
                    .round((float) width / (float) reqWidth);
                // The smaller ratio is taken, so the decoded image stays at least as large as the
                // target on one side rather than falling below it on both.
                inSampleSize = heightRatio < widthRatio ? heightRatio
                    : widthRatio;
            }
        }
        return inSampleSize;
    }

    /**
     * 压缩图片
     *
     * @param imagePath 图片地址
     * @return 返回压缩后的图片
     */
    public static Bitmap getSmallBitmap(String imagePath) {
        Bitmap output;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{imagePath}, null, changeQuickRedirect, true, 41238, new Class[]{String.class}, Bitmap.class);
        if (proxyResult.isSupported) {
            output = (Bitmap) proxyResult.result;
        } else {
            // The bound is fixed at 480 wide by 800 high; the sample size is an integer, so output
            // sizes are only roughly within it.
            final int IMAGE_MAX_WIDTH = 480;
            final int IMAGE_MAX_HEIGHT = 800;
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            // Bounds-only pass: returns no bitmap but sets outWidth and outHeight. For a missing
            // file they are -1, the sample size stays 1, and the second decode returns null.
            BitmapFactory.decodeFile(imagePath, options);
            options.inSampleSize = calculateInSampleSize(options, IMAGE_MAX_WIDTH,
                IMAGE_MAX_HEIGHT);
            // Must be reset before the real decode, since the same Options object carries both
            // passes.
            options.inJustDecodeBounds = false;
            output = BitmapFactory.decodeFile(imagePath, options);
        }
        return output;
    }

    /**
     * 把bitmap转换成String
     *
     * @param filePath 图片地址
     * @return 字符串
     */
    public static String bitmapToString(String filePath) {
        String output;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{filePath}, null, changeQuickRedirect, true, 41239, new Class[]{String.class}, String.class);
        if (proxyResult.isSupported) {
            output = (String) proxyResult.result;
        } else {
            // getSmallBitmap returns null when the file does not decode, and the compress call
            // below then throws.
            Bitmap bitmap = getSmallBitmap(filePath);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // Quality 40 shrinks the data a lot at visible cost; JPEG also drops any alpha.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 40, baos);
            byte[] b = baos.toByteArray();
            // Base64.DEFAULT inserts line breaks into the output, so readers must accept wrapped
            // Base64.
            output = Base64.encodeToString(b, Base64.DEFAULT);
        }
        return output;
    }
}
