/*
 * Renders views into bitmaps, scales and recompresses bitmaps, and decorates TextView text with an
 * inline image or a colored span. zoomImage is the shared scaler: getThumb and getWxShareThumb
 * stretch images to fixed sizes through it, and checkBitmap uses it to cap the longer side after
 * lowering JPEG quality. loadBitmapFromView and viewSaveToImage both measure the view without
 * constraints and lay it out at that size before drawing. Each method first lets PatchProxy supply
 * a replacement result.
 */
package com.mivaro.mobile.lsy.sales.common.utils;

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
 * 位图工具类
 *
 */
public class MSTBitmapUtils {
    /**
     * When a PatchProxy.proxy call in this class reports isSupported, that method returns the
     * proxy's result instead of its own.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Bitmap化布局
     */
    public static Bitmap loadBitmapFromView(View v) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{v},null,changeQuickRedirect,true,19721,new Class[]{View.class},Bitmap.class);
        if(result.isSupported){
            return (Bitmap)result.result;
        }
        // UNSPECIFIED lets the view take the size it wants regardless of any parent; a view that
        // measures to zero width or height makes createBitmap throw.
        v.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int width = v.getMeasuredWidth();
        int height = v.getMeasuredHeight();
        v.layout(0, 0, width, height);
        Bitmap b = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        // The white fill sits under the view's drawing, so transparent areas come out white.
        c.drawColor(Color.WHITE);
        v.layout(0, 0, width, height);
        v.draw(c);
        return b;
    }

    /**
     * Stretches the image to exactly targetWidth by targetHeight without keeping its aspect ratio.
     */
    public static Bitmap getThumb(final Bitmap bm, int targetWidth, int targetHeight) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{bm,new Integer(targetWidth),new Integer(targetHeight)},null,changeQuickRedirect,true,19722,new Class[]{Bitmap.class,int.class,int.class},Bitmap.class);
        if(result.isSupported){
            return (Bitmap)result.result;
        }
        return zoomImage(bm, targetWidth, targetHeight);
    }

    public static Bitmap getWxShareThumb(Bitmap bm) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{bm},null,changeQuickRedirect,true,19723,new Class[]{Bitmap.class},Bitmap.class);
        if(result.isSupported){
            return (Bitmap)result.result;
        }
        // Always 83 wide and 120 tall; a 200x100 source is scaled by 0.415 horizontally and 1.2
        // vertically.
        return getThumb(bm, 83, 120);
    }

    /**
     * 缩放Bitmap
     */
    private static Bitmap zoomImage(Bitmap bgimage, double newWidth, double newHeight) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{bgimage,new Double(newWidth),new Double(newHeight)},null,changeQuickRedirect,true,19724,new Class[]{Bitmap.class,double.class,double.class},Bitmap.class);
        if(result.isSupported){
            return (Bitmap)result.result;
        }
        // 获取这个图片的宽和高
        float width = bgimage.getWidth();
        float height = bgimage.getHeight();
        // 创建操作图片用的matrix对象
        Matrix matrix = new Matrix();
        // 计算缩放比例
        float scaleWidth = ((float) newWidth) / width;
        // Each axis gets its own factor: a 400x300 source asked for 83x120 gets 0.2075 and 0.4,
        // which the filtered createBitmap below turns into an 83x120 result.
        float scaleHeight = ((float) newHeight) / height;
        // 设置缩放比例
        matrix.postScale(scaleWidth, scaleHeight);
        // 建立新的bitmap，其内容是对原bitmap的缩放后的图
        return Bitmap.createBitmap(bgimage, 0, 0, (int) width, (int) height, matrix, true);
    }

    /**
     * 截屏view,并保存到SD中
     */
    public static void viewSaveToImage(View view) {
        if(PatchProxy.proxy(new Object[]{view},null,changeQuickRedirect,true,19725,new Class[]{View.class},void.class).isSupported){
            return;
        }

        File file = null;
        // Every call overwrites the same shift.png at the root of external storage; because the
        // format is PNG, the quality argument of 100 has no effect.
        file = new File(Environment.getExternalStorageDirectory(), "/shift.png"); //设定保存文件的路径
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(),
                view.getMeasuredHeight());// 布局大小
        // The drawing cache stays enabled after this call; if getDrawingCache returns null,
        // compress throws, the exception is only printed, and the file is left empty.
        view.setDrawingCacheEnabled(true); // 启用DrawingCache并创建位图
        view.buildDrawingCache();
        Bitmap bitmap = view.getDrawingCache();
        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100,
                    fileOutputStream); // (格式,压缩比,输出流)
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 在字符串中加TextView加入图片
     *
     */
    public static void showTextWithImageHeader(final Context context, TextView tv, String text, int imageId, int size) {
        if(PatchProxy.proxy(new Object[]{context,tv,text,new Integer(imageId),new Integer(size)},null,changeQuickRedirect,true,19726,new Class[]{Context.class,TextView.class,String.class,int.class,int.class},void.class).isSupported){
            return;
        }
        // A value of -1 means no image, and the text is set as it is. Otherwise the resource id
        // goes into an img tag's src, and the getter parses it back, so the text also passes
        // through Html.fromHtml and any markup in it is interpreted.
        if (-1 != imageId) {
            Html.ImageGetter imgGetter = new Html.ImageGetter() {
                @Override
                public Drawable getDrawable(String source) {
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{source},this,changeQuickRedirect,false,19729,new Class[]{String.class},Drawable.class);
                    if(result.isSupported){
                        return (Drawable)result.result;
                    }
                    Drawable drawable = null;
                    int id = Integer.parseInt(source);
                    drawable = context.getResources().getDrawable(id);
                    if (drawable != null) {
                        // Without bounds the image would take no space in the text, so it is sized
                        // to its intrinsic dimensions.
                        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                    }
                    return drawable;
                }
            };
            // The size is in the TextView's default unit, scaled pixels; zero or a negative value
            // keeps the current size.
            if (size > 0) tv.setTextSize(size);
            tv.setText(Html.fromHtml("<img src=\"" + imageId + "\"> " + text, imgGetter, null));
        } else {
            tv.setText(text);
        }
    }

    public static Bitmap checkBitmap(Bitmap bitmap, int threshold, int maxLimit) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{bitmap,new Integer(threshold),new Integer(maxLimit)},null,changeQuickRedirect,true,19727,new Class[]{Bitmap.class,int.class,int.class},Bitmap.class);
        if(result.isSupported){
            return (Bitmap)result.result;
        }
        // A first pass at quality 100 measures the JPEG in whole KB, and the table picks a
        // starting quality from that size; for example, 1500 KB starts at 50. At 200 KB or less,
        // limitnotset stays true, so the loop is skipped and the quality-100 bytes are decoded.
        int quality = 100;
        boolean limitnotset = true;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        int kb = baos.toByteArray().length / 1024;
        if (kb > 4100) {
            quality = 6;
            limitnotset = false;
        } else if (kb > 3000) {
            quality = 10;
            limitnotset = false;
        } else if (kb > 2850) {
            quality = 20;
            limitnotset = false;
        } else if (kb > 2500) {
            quality = 30;
            limitnotset = false;
        } else if (kb > 1880) {
            quality = 40;
            limitnotset = false;
        } else if (kb > 1400) {
            quality = 50;
            limitnotset = false;
        } else if (kb > 1000) {
            quality = 60;
            limitnotset = false;
        } else if (kb > 850) {
            quality = 70;
            limitnotset = false;
        } else if (kb > 600) {
            quality = 80;
            limitnotset = false;
        } else if (kb > 400) {
            quality = 90;
            limitnotset = false;
        } else if (kb > 200) {
            quality = 100;
            limitnotset = false;
        }
        if (!limitnotset) {
            // 按选定的质量压缩，直到大小（MB）不超过阈值
            int compressedKb;
            // After each pass, quality drops by 10 while above 10 and by 2 below that, so starting
            // from 50 the passes run at 50, 40, 30, 20, 10, 8, 6, 4, 2 and 0. The loop stops once
            // the size in whole MB is at most threshold; 1200 KB counts as 1.
            do {
                baos.reset();
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
                compressedKb = baos.toByteArray().length / 1024;
                if (quality > 10) {
                    quality -= 10;
                } else {
                    quality -= 2;
                }
            } while (compressedKb / 1024 > threshold && quality >= 0);
        }
        ByteArrayInputStream isBm = new ByteArrayInputStream(
                baos.toByteArray());
        // The last compressed bytes are decoded, so the result carries the JPEG loss and no alpha.
        Bitmap bm = BitmapFactory.decodeStream(isBm, null, null);
        // The longer side is capped at maxLimit and the ratio is kept: 3000x2000 with maxLimit
        // 1080 becomes 1080x720, and a square image takes the else branch with both sides set to
        // maxLimit.
        if (bm.getWidth() > maxLimit || bm.getHeight() > maxLimit) {
            if (bm.getWidth() > bm.getHeight()) {
                bm = MSTBitmapUtils.zoomImage(bm, maxLimit, (double) maxLimit / bm.getWidth() * bm.getHeight());
            } else {
                bm = MSTBitmapUtils.zoomImage(bm, (double) maxLimit / bm.getHeight() * bm.getWidth(), maxLimit);
            }
        }
        return bm;
    }

    /**
     * 改变TextView中显示的文字的颜色
     *
     * @param start 开始下标
     * @param end   结束下标
     * @param tv    TextView控件
     * @param color 要改变的颜色
     */
    public static void changeTextColor(int start, int end, TextView tv, @ColorInt int color) {
        if(PatchProxy.proxy(new Object[]{new Integer(start),new Integer(end),tv,new Integer(color)},null,changeQuickRedirect,true,19728,new Class[]{int.class,int.class,TextView.class,int.class},void.class).isSupported){
            return;
        }
        // The builder starts from the plain string, so existing spans are dropped; start and end
        // must lie within the text or setSpan throws, and with EXCLUSIVE_EXCLUSIVE, text later
        // inserted at either edge stays uncolored.
        SpannableStringBuilder builder = new SpannableStringBuilder(tv.getText().toString());
        // ForegroundColorSpan 为文字前景色，BackgroundColorSpan为文字背景色
        ForegroundColorSpan redSpan = new ForegroundColorSpan(color);
        builder.setSpan(redSpan, start, end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.setText(builder);
    }
}
