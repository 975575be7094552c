/*
 * Static helpers that turn views into bitmaps, scale and recompress bitmaps, and decorate TextView
 * text with a leading drawable or a colored range. Every method first calls PatchProxy.proxy with
 * its own numeric id and argument types. When that returns isSupported, the method returns the
 * supplied result and skips its body. Scaling funnels through zoomImage: getWxShareThumb calls
 * getThumb, which calls zoomImage, and checkBitmap calls it after recompressing to cap the longest
 * side. Apart from the static changeQuickRedirect field handed to every proxy call, the methods
 * share no state.
 */
package com.mivaro.mobile.psc.common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.support.annotation.ColorInt;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

/**
 * Bitmap 相关工具方法
 */
public class MSTBitmapUtils {
    /**
     * Handed to each PatchProxy.proxy call in this class, including the image getter's, whose own
     * field of the same name shadows it; no method here assigns it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 将布局转换为bitmap
     *
     * @param v 需要截取的布局
     */
    public static Bitmap loadBitmapFromView(View v) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{v}, null, changeQuickRedirect, true, 32908, new Class[]{View.class}, Bitmap.class);
        if (result.isSupported) {
            return (Bitmap) result.result;
        }

        // UNSPECIFIED specs let the view report the size it wants with no parent limit. A view
        // whose content has no intrinsic size therefore measures 0, and Bitmap.createBitmap then
        // throws IllegalArgumentException.
        v.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int w = v.getMeasuredWidth();
        int h = v.getMeasuredHeight();
        v.layout(0, 0, w, h);
        Bitmap bmp = Bitmap.createBitmap(w, h,
                Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bmp);
        // Filling with white first makes transparent parts of the view come out white rather than
        // transparent in the ARGB_8888 bitmap.
        c.drawColor(Color.WHITE);
        v.layout(0, 0, w, h);
        v.draw(c);
        return bmp;
    }


    /**
     * 获取缩略图
     *
     * @param bitmap 原图
     * @param width  目标宽度
     * @param height 目标高度
     */
    public static Bitmap getThumb(Bitmap bitmap, int width, int height) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{bitmap, new Integer(width), new Integer(height)}, null, changeQuickRedirect, true, 32909, new Class[]{Bitmap.class, int.class, int.class}, Bitmap.class);
        // zoomImage scales each axis on its own, so the result has roughly the requested width and
        // height whatever the source aspect ratio.
        return result.isSupported ? (Bitmap) result.result : zoomImage(bitmap, (double) width, (double) height);
    }

    /**
     * 获取微信分享缩略图
     */
    public static Bitmap getWxShareThumb(Bitmap bitmap) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{bitmap}, null, changeQuickRedirect, true, 32910, new Class[]{Bitmap.class}, Bitmap.class);
        // The target is always 83 wide by 120 tall; for example, a 1000x1000 source is scaled by
        // 0.083 horizontally and 0.12 vertically.
        return result.isSupported ? (Bitmap) result.result : getThumb(bitmap, 83, 120);
    }

    /**
     * 对bitmap进行缩放的方法
     */
    private static Bitmap zoomImage(Bitmap bgimage, double newWidth, double newHeight) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{bgimage, new Double(newWidth), new Double(newHeight)}, null, changeQuickRedirect, true, 32911, new Class[]{Bitmap.class, Double.TYPE, Double.TYPE}, Bitmap.class);
        if (result.isSupported) {
            return (Bitmap) result.result;
        }

        // 获取这个图片的宽和高
        float width = bgimage.getWidth();
        float height = bgimage.getHeight();
        // 创建操作图片用的matrix对象
        Matrix matrix = new Matrix();
        // 计算宽高缩放率
        float scaleWidth = (float) newWidth / width;
        float scaleHeight = (float) newHeight / height;
        // 缩放图片动作
        matrix.postScale(scaleWidth, scaleHeight);
        // createBitmap applies the matrix to the whole source rectangle with filtering on, giving
        // a new bitmap of about width*scaleWidth by height*scaleHeight. For example, 4000x3000
        // scaled to 1080x810 uses a factor of 0.27 on both axes.
        Bitmap bitmap = Bitmap.createBitmap(bgimage, 0, 0, (int) width, (int) height, matrix, true);
        return bitmap;
    }

    /**
     * Renders the view at its own measured size through the drawing cache and writes it as
     * shift.png at the root of external storage, replacing any earlier file. Any exception while
     * opening or writing is caught and printed, including one from a null drawing cache, so
     * callers get no failure signal.
     */
    public static void viewSaveToImage(View view) {
        if (PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 32912, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }

        File sdCardDir = Environment.getExternalStorageDirectory();//获取SDCard目录
        File file = new File(sdCardDir, "/shift.png");

        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));//根据View设置的宽高和内容，判断实际大小(width,heigth)
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());//View四个顶点的位置(mLeft,mRight,mTop,mBottom)
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        Bitmap map = view.getDrawingCache();
        try (FileOutputStream outStream = new FileOutputStream(file)) {
            // Quality 100 has no effect here, because PNG is lossless and the quality value is
            // ignored for that format.
            map.compress(Bitmap.CompressFormat.PNG, 100, outStream);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * 在第一位显示自定义的图片
     *
     * @param tv        需要被显示的TextView
     * @param msg       需要在TextView中显示的消息
     * @param resId     需要显示图标的ID
     * @param textScale 显示尺寸
     */
    public static void showTextWithImageHeader(final Context context,
                                               TextView tv, String msg, int resId, int textScale) {
        if (PatchProxy.proxy(new Object[]{context, tv, msg, new Integer(resId), new Integer(textScale)}, null, changeQuickRedirect, true, 32913, new Class[]{Context.class, TextView.class, String.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        // A resId of -1 means no icon: msg is set as plain text and textScale is not applied.
        if (-1 != resId) {
            // Html.fromHtml hands this getter the src attribute of the img tag built below, which
            // is resId as decimal text (42 becomes "42"). The getter parses that text back into an
            // id and loads the drawable. Bounds are set to the intrinsic size because a drawable
            // without bounds is drawn at zero size.
            Html.ImageGetter imageGetter = new Html.ImageGetter() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public Drawable getDrawable(String source) {
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 32916, new Class[]{String.class}, Drawable.class);
                    if (result.isSupported) {
                        return (Drawable) result.result;
                    }

                    int rId = Integer.parseInt(source);
                    Drawable drawable = context.getResources().getDrawable(rId);
                    if (drawable != null) {
                        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
                                drawable.getIntrinsicHeight());
                    }
                    return drawable;
                }
            };
            // setTextSize(float) takes scaled pixels (sp); a zero or negative textScale keeps the
            // current size.
            if (textScale > 0) tv.setTextSize(textScale);

            // msg is concatenated into the HTML, so any tags or entities it contains are parsed
            // rather than shown literally. The space after the img tag keeps the icon apart from
            // the text.
            tv.setText(Html.fromHtml("<img src=\"" + resId + "\"> " + msg,
                    imageGetter, null));
        } else {
            tv.setText(msg);
        }
    }

    /**
     * 图片质量压缩
     * maxSize: MB
     * maxWight: 最大边长 pixs
     */
    public static Bitmap checkBitmap(Bitmap bitmap, int maxSize, int maxWight) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{bitmap, new Integer(maxSize), new Integer(maxWight)}, null, changeQuickRedirect, true, 32914, new Class[]{Bitmap.class, Integer.TYPE, Integer.TYPE}, Bitmap.class);
        if (result.isSupported) {
            return (Bitmap) result.result;
        }

        boolean isCompressed = false;
        int quality = 100;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // This first quality-100 JPEG encode measures the size in KB (integer division) to pick a
        // starting quality from the ladder below. For example, 1500 KB falls in the >1400 branch
        // and starts at quality 50.
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        int baosLengthKB = baos.toByteArray().length / 1024;
        if (baosLengthKB > 4100) { // 0~6%
            isCompressed = false;
            quality = 6;
        } else if (baosLengthKB > 3000) { // 6~10%
            isCompressed = false;
            quality = 10;
        } else if (baosLengthKB > 2850) {// 10~20%
            isCompressed = false;
            quality = 20;
        } else if (baosLengthKB > 2500) {// 20~30%
            isCompressed = false;
            quality = 30;
        } else if (baosLengthKB > 1880) {// 30~40%
            isCompressed = false;
            quality = 40;
        } else if (baosLengthKB > 1400) { // 40%~50%
            isCompressed = false;
            quality = 50;
        } else if (baosLengthKB > 1000) {// 50%~60%
            isCompressed = false;
            quality = 60;
        } else if (baosLengthKB > 850) {// 60%~70%
            isCompressed = false;
            quality = 70;
        } else if (baosLengthKB > 600) {// 70%~80%
            isCompressed = false;
            quality = 80;
        } else if (baosLengthKB > 400) {// 80%~90%
            isCompressed = false;
            quality = 90;
        } else if (baosLengthKB > 200) {// 90%~100%
            isCompressed = false;
            quality = 100;
        } else {
            // At 200 KB or less, the quality-100 bytes already in baos are reused and the loop is
            // skipped.
            isCompressed = true;
            quality = 100;

        }

        if (!isCompressed) {
            // Each pass re-encodes at the current quality, then lowers it by 10 while it is above
            // 10 and by 2 after that. From 50 the encodes run at 50, 40, 30, 20, 10, 8, 6, 4, 2,
            // 0. The loop stops once the size in whole MB (KB/1024, so 2047 KB counts as 1) is not
            // above maxSize, or after the quality-0 encode. baos always holds the last encode.
            int options = 0;
            do {

                baos.reset();
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
                options = baos.toByteArray().length / 1024;
                if (quality > 10) {
                    quality -= 10;
                } else {
                    quality -= 2;
                }
            } while (options / 1024 > maxSize && quality >= 0);
        }
        // The returned bitmap is a fresh decode of the final JPEG bytes, not the argument, so JPEG
        // loss and the lack of an alpha channel carry into it.
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
        bitmap = BitmapFactory.decodeStream(isBm, null, null);
        // When either side exceeds maxWight, the longer side is scaled to exactly maxWight and the
        // other side by the same ratio; for example, 4000x3000 with maxWight 1080 becomes
        // 1080x810. A square bitmap takes the else branch, which gives the same result.
        if (bitmap.getWidth() > maxWight || bitmap.getHeight() > maxWight) {
            if (bitmap.getWidth() > bitmap.getHeight()) {
                bitmap = zoomImage(
                        bitmap,
                        maxWight,
                        (double) maxWight / bitmap.getWidth() * bitmap.getHeight());
            } else {
                bitmap = zoomImage(
                        bitmap,
                        (double) maxWight / bitmap.getHeight() * bitmap.getWidth(), maxWight);
            }
        }
        return bitmap;
    }


    /**
     * 改变字符串中指定区间内的字体颜色
     *
     * @param fromIndex 开始索引
     * @param endIndex  结束索引
     * @param textView  需要改变的TextView
     * @param v         需要改变的颜色
     */
    public static void changeTextColor(int fromIndex, int endIndex, TextView textView, @ColorInt int v) {
        if (PatchProxy.proxy(new Object[]{new Integer(fromIndex), new Integer(endIndex), textView, new Integer(v)}, null, changeQuickRedirect, true, 32915, new Class[]{Integer.TYPE, Integer.TYPE, TextView.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        // Rebuilding the text from its plain string drops any spans already on it, so only this
        // one color range survives. fromIndex is inclusive and endIndex exclusive: 7 and 9 on
        // "Total: 25" color "25". Out-of-range indices make setSpan throw
        // IndexOutOfBoundsException.
        Spannable word = new SpannableStringBuilder(textView.getText().toString());
        word.setSpan(new ForegroundColorSpan(v), fromIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(word);
    }
}
