/*
 * Bitmap and TextView helpers: they render a view into a bitmap or a PNG file, scale to fixed
 * sizes, shrink a bitmap by JPEG quality and then by pixel size, and put an image or a color span
 * into a TextView's text. zoomImage is the single scaler. getThumb and getWxShareThumb use it for
 * exact sizes, and checkBitmap uses it after compression to cap the longer side. Each method, the
 * anonymous ImageGetter included, first lets PatchProxy return a patched result.
 */
package com.mivaro.mobile.user.utils;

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
 * 处理bitmap的操作
 */
public class MSTBitmapUtils {
    /**
     * Passed to every static PatchProxy.proxy call in this class to decide whether a patch
     * replaces the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 将控件转换为bitmap
     *
     * @param v
     */
    public static Bitmap loadBitmapFromView(View v) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{v}, null, changeQuickRedirect, true, 38228, new Class[]{View.class}, Bitmap.class);
        if (result.isSupported) {
            return (Bitmap) result.result;
        }
        // UNSPECIFIED lets the view measure at the size it wants whatever its parent allows, so
        // this also works for a view not attached to a window.
        v.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int w = v.getMeasuredWidth();
        int h = v.getMeasuredHeight();
        v.layout(0, 0, w, h);
        // A view that measures 0 wide or 0 high makes createBitmap throw IllegalArgumentException.
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        // White is filled in first, so transparent parts of the view appear white.
        c.drawColor(Color.WHITE);
        v.layout(0, 0, w, h);
        v.draw(c);
        return b;
    }

    /**
     * 将图片缩放为指定宽高的缩略图
     */
    public static Bitmap getThumb(Bitmap bitmap, int width, int height) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{bitmap, new Integer(width), new Integer(height)}, null, changeQuickRedirect, true, 38229, new Class[]{Bitmap.class, Integer.TYPE, Integer.TYPE}, Bitmap.class);
        if (result.isSupported) {
            return (Bitmap) result.result;
        }
        // Scales to exactly width by height without keeping the aspect ratio; bitmap must not be
        // null.
        bitmap = zoomImage(bitmap, width, height);
        return bitmap;
    }

    /**
     * 获取微信分享用的缩略图
     * @param bitmap 不能为null
     */
    public static Bitmap getWxShareThumb(Bitmap bitmap) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{bitmap}, null, changeQuickRedirect, true, 38230, new Class[]{Bitmap.class}, Bitmap.class);
        if (result.isSupported) {
            return (Bitmap) result.result;
        }
        // Stretched to 83 wide by 120 high whatever the source proportions.
        return getThumb(bitmap, 83, 120);
    }

    /**
     * 缩放图片,即将图片按照新的宽度和高度重新建立一个图片.
     *
     * @param src               原始图片
     * @param dstWidth,dstHeigh 新图片的宽度和高度
     * @return 创建一个新图片.
     */
    private static Bitmap zoomImage(Bitmap src, double dstWidth, double dstHeigh) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{src, new Double(dstWidth), new Double(dstHeigh)}, null, changeQuickRedirect, true, 38231, new Class[]{Bitmap.class, Double.TYPE, Double.TYPE}, Bitmap.class);
        if (result.isSupported) {
            return (Bitmap) result.result;
        }
        float width = src.getWidth();
        float height = src.getHeight();
        Matrix matrix = new Matrix();
        // The scale factors are target over source; for example 400×600 to 83×120 gives 0.2075 and
        // 0.2.
        float scaleWidth = ((float) dstWidth / width);
        float scaleHeight = ((float) dstHeigh / height);
        matrix.postScale(scaleWidth, scaleHeight);
        // The filter flag smooths the scaled pixels; a new bitmap is returned and src is left as
        // it was.
        Bitmap bitmap = Bitmap.createBitmap(src, 0, 0, (int) width, (int) height, matrix, true);
        return bitmap;
    }

    //将控件截图保存到外部存储的shift.png
    public static void viewSaveToImage(View view) {
        if (PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 38232, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        File bitmapFile;
        File sdcardDir = Environment.getExternalStorageDirectory();
        // Saved as shift.png at the root of external storage, replacing any earlier file of that
        // name.
        bitmapFile = new File(sdcardDir, "/shift.png");
        int widthSpec = View.MeasureSpec.makeMeasureSpec(
                0, View.MeasureSpec.UNSPECIFIED);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(
                0, View.MeasureSpec.UNSPECIFIED);
        view.measure(widthSpec, heightSpec);
        // The view is measured and laid out at its wanted size before the cache is built, so the
        // cache matches that size.
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        Bitmap bitmap = view.getDrawingCache();
        try (FileOutputStream fos = new FileOutputStream(bitmapFile)) {
            // PNG is lossless, so the quality of 100 is ignored; a null cache or a write failure
            // throws inside the try and is only printed, and the stream is closed either way.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 在文字前面添加图片
     *
     * @param mContext
     * @param view
     * @param str
     * @param resId    图片资源id，为-1时只显示文字
     */


    public static void showTextWithImageHeader(final Context mContext, final TextView view, String str, int resId, int fontSizrDip) {
        if (PatchProxy.proxy(new Object[]{mContext, view, str, new Integer(resId), new Integer(fontSizrDip)}, null, changeQuickRedirect, true, 38233, new Class[]{Context.class, TextView.class, String.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // A resId of -1 means text only: the text is set as given and fontSizrDip is not applied.
        if (-1 != resId) {
            Html.ImageGetter imageGetter = new Html.ImageGetter() {
                // The anonymous getter has its own patch field, and its proxy call passes this
                // instance rather than null.
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public Drawable getDrawable(String source) {
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 38236, new Class[]{String.class}, Drawable.class);
                    if (result.isSupported) {
                        return (Drawable) result.result;
                    }
                    // The src attribute is the resource id written into the HTML below, parsed
                    // back to an int here.
                    int id = Integer.parseInt(source);
                    Drawable drawable = mContext.getResources().getDrawable(id);
                    if (drawable != null) {
                        // Bounds must be set, or the drawable keeps empty bounds and nothing is
                        // drawn; the intrinsic size shows it at its natural size.
                        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                    }
                    return drawable;
                }
            };
            if (fontSizrDip > 0) {
                // setTextSize(float) takes scaled-pixel units.
                view.setTextSize(fontSizrDip);
            }
            // str goes into the HTML unescaped, so any markup, '<' or '&' in it is parsed; the
            // image comes first, then a space.
            view.setText(Html.fromHtml("<img src=\"" + resId + "\"> " + str, imageGetter, null));
        } else {
            view.setText(str);
        }
    }

    public static Bitmap checkBitmap(Bitmap b, int maxkb, int maxpx) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{b, new Integer(maxkb), new Integer(maxpx)}, null, changeQuickRedirect, true, 38234, new Class[]{Bitmap.class, Integer.TYPE, Integer.TYPE}, Bitmap.class);
        if (result.isSupported) {
            return (Bitmap) result.result;
        }
        Bitmap bitmap = b;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        boolean isCompress = false;
        int options = 100;
        int quality = 100;
        // This first pass at full quality only measures the JPEG size in KB.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        int leng = baos.toByteArray().length / 1024;

        // Larger output starts at a lower quality: 1500 KB falls in the band above 1400 and starts
        // at 50, while 300 KB starts at 100.
        if (leng > 4100) {
            options = 6;
        } else if (leng > 3000) {
            options = 10;
        } else if (leng > 2850) {
            options = 20;
        } else if (leng > 2500) {
            options = 30;
        } else if (leng > 1880) {
            options = 40;
        } else if (leng > 1400) {
            options = 50;
        } else if (leng > 1000) {
            options = 60;
        } else if (leng > 850) {
            options = 70;
        } else if (leng > 600) {
            options = 80;
        } else if (leng > 400) {
            options = 90;
        } else if (leng > 200) {
            options = 100;
        } else {
            // At 200 KB or less the loop is skipped, and the quality-100 bytes left in baos are
            // decoded.
            isCompress = true;
        }
        if (!isCompress) {
            do {
                baos.reset();
                // The loop runs at least once and keeps the bytes from the last quality tried;
                // options then drops by 10 while above 10 and by 2 after that.
                bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
                quality = baos.toByteArray().length / 1024;

                // 调整压缩质量
                if (options > 10) {
                    options -= 10;
                } else {
                    options -= 2;
                }

            } while ((quality / 1024) > maxkb && options >= 0);
        }
        // Decodes whichever compressed bytes are left in baos, so the result is a new bitmap and b
        // is unchanged.
        bitmap = BitmapFactory.decodeStream(new ByteArrayInputStream(baos.toByteArray()), null, null);

        // 调整图片尺寸
        if (bitmap.getWidth() > maxpx || bitmap.getHeight() > maxpx) {
            // The longer side is cut to maxpx and the other scaled in proportion, so 2000×1000
            // with maxpx 1000 becomes 1000×500; a bitmap within maxpx on both sides is returned as
            // decoded.
            if (bitmap.getWidth() > bitmap.getHeight()) {
                bitmap = zoomImage(bitmap, maxpx, ((double) maxpx / bitmap.getWidth()) * bitmap.getHeight());
            } else {
                bitmap = zoomImage(bitmap, (((double) maxpx) / bitmap.getHeight()) * bitmap.getWidth(), maxpx);
            }
        }
        return bitmap;
    }

    /**
     * 改变部分文字颜色
     *
     * @param start     开始位置
     * @param end       结束位置
     * @param textview
     * @param colorInt
     */
    public static void changeTextColor(int start, int end, TextView textview, @ColorInt int colorInt) {
        if (PatchProxy.proxy(new Object[]{new Integer(start), new Integer(end), textview, new Integer(colorInt)}, null, changeQuickRedirect, true, 38235, new Class[]{Integer.TYPE, Integer.TYPE, TextView.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Rebuilt from the plain string, so any spans already on the text are dropped and only
        // this color span remains.
        SpannableStringBuilder builder = new SpannableStringBuilder(textview.getText().toString());
        ForegroundColorSpan redSpan = new ForegroundColorSpan(colorInt);
        // Needs 0 ≤ start ≤ end ≤ text length or setSpan throws; with EXCLUSIVE_EXCLUSIVE, text
        // later inserted at either edge stays uncolored.
        builder.setSpan(redSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textview.setText(builder);
    }

}
