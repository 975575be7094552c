/*
 * Draws a guide overlay as a dimmed layer with a rounded cut-out near the top, followed by a
 * scaled image, a wrapped tip text, and a button image with a label, stacked downward. onDraw
 * resets usedHeight and calls the four drawing steps in order; each step places its item below the
 * previous one and advances usedHeight. Every touch is consumed. On release, the view hides itself
 * 100 ms later and a flag is saved through YunxinPreferenceUtil.
 */
package com.mivaro.mobile.yunxin.ui.view.zoom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.yunxin.common.utils.YunxinPreferenceUtil;
import com.mivaro.mobile.yunxin.common.utils.common.DimenUtils;
import com.mivaro.mobile.yunxin.ui.R;

/**
 * 会话列表引导页
 */
public class SessionGuideView extends View {
    /**
     * Width in dp that the R.drawable.bt image is scaled to by getBitmap; onDraw converts it to
     * pixels first.
     */
    private static final int BUTTON_BITMAP_WIDTH_SIZE = 50;

    /**
     * Width in dp that the R.drawable.shou image is scaled to by getBitmap; onDraw converts it to
     * pixels first.
     */
    private static final int FINGER_BITMAP_WIDTH_SIZE = 10;

    /**
     * Passed to every PatchProxy.proxy call in this class; the anonymous Runnable declares its
     * own.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Used for the cut-out and both bitmaps. drawSpace gives it a CLEAR xfermode and must reset it
     * to null before the bitmaps are drawn, or they would erase pixels instead of painting.
     */
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);


    /**
     * Color and size are set again before each text layout, because drawGuideTips uses 16 dp and
     * drawButton uses 17 dp.
     */
    private TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

    // 当前已经使用的高度
    private float usedHeight = 0;

    private Context mContext ;


    public SessionGuideView(Context context) {
        this(context, null);
        this.setClickable(true);
        this.mContext = context;
    }

    public SessionGuideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setClickable(true);
        this.mContext = context;
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When the patch proxy reports the call as supported, its result is returned and the code
        // below is skipped; every method here opens with this pattern.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 43861, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Only the release of a gesture dismisses the guide; down and move events are still
        // swallowed by the final return.
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            // Hiding is posted 100 ms later, while the preference write below runs at once.
            postDelayed(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43868, new Class[0], Void.TYPE).isSupported) {
                        setVisibility(GONE);
                    }
                }
            }, 100);
            YunxinPreferenceUtil.saveShowSessionGuideView(mContext,true);
        }
        // Returning true for every action keeps events from reaching views behind the overlay.
        return true;
    }


    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 43862, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }

        super.onDraw(canvas);
        // Layout restarts from the top on each draw; without this reset, the items would move
        // further down every frame.
        usedHeight = 0;
        // Order matters: each step reads usedHeight as its top and advances it for the next step.
        drawSpace(canvas);
        drawBitmap(canvas, DimenUtils.dip2px(mContext, FINGER_BITMAP_WIDTH_SIZE));
        drawGuideTips(canvas);
        drawButton(canvas, DimenUtils.dip2px(mContext, BUTTON_BITMAP_WIDTH_SIZE));
    }

    /**
     * 绘制背景
     * @param canvas
     */
    private void drawSpace(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 43863, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        float itemHeight = DimenUtils.dip2px(mContext, 40);
        float itemWidth = DimenUtils.dip2px(mContext, 160);

        float itemTop = DimenUtils.dip2px(mContext, 5);
        float radius = DimenUtils.dip2px(mContext, 10);
        // Centers the cut-out: with itemWidth 480 px on a 1080 px-wide view, left is 300 and right
        // is 780.
        float left = (getWidth() - itemWidth) / 2;
        float right = (getWidth() + itemWidth) / 2;
        int saveFlags = Canvas.MATRIX_SAVE_FLAG | Canvas.CLIP_SAVE_FLAG | Canvas.HAS_ALPHA_LAYER_SAVE_FLAG
                | Canvas.FULL_COLOR_LAYER_SAVE_FLAG | Canvas.CLIP_TO_LAYER_SAVE_FLAG;
        // Drawing into an offscreen layer limits the CLEAR below to the dim color drawn here, so
        // once restoreToCount composites the layer, the content underneath shows through the hole.
        int sc = canvas.saveLayer(null, null, saveFlags);
        // Alpha 0xBB (187 of 255) keeps the dim color partly transparent.
        canvas.drawColor(Color.parseColor("#BB000000"));
        mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        // itemTop and itemHeight act as top and bottom coordinates, so the hole spans 5 dp to 40
        // dp from the top.
        canvas.drawRoundRect(new RectF(left, itemTop, right, itemHeight), radius, radius, mPaint);
        mPaint.setXfermode(null);
        canvas.restoreToCount(sc);
        // The next item starts 45 dp down, the sum of the two values.
        usedHeight += itemHeight + itemTop;
    }

    /**
     * 绘制图片
     * @param canvas
     */
    private void drawBitmap(Canvas canvas, int width) {
        if (PatchProxy.proxy(new Object[]{canvas, width}, this, changeQuickRedirect, false, 43864, new Class[]{Canvas.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        float padding = DimenUtils.dip2px(mContext, 5);
        // getBitmap returns the image scaled to the given pixel width, with its height scaled by
        // the same factor.
        Bitmap bitmap = getBitmap(R.drawable.shou, width);
        float height = bitmap.getHeight();
        float all_width = bitmap.getWidth();
        float left = (getWidth() - all_width) / 2;
        canvas.drawBitmap(bitmap, left, usedHeight + padding, mPaint);
        usedHeight += height + padding;
    }

    /**
     * 绘制文字提示
     * @param canvas
     */
    private void drawGuideTips(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 43865, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        float padding = DimenUtils.dip2px(mContext, 30);
        String text = "\u53cc\u51fb\u6d88\u606f\u4e2d\u5fc3\uff0c\u53ef\u5feb\u901f\u6d88\u9664\u672a\u8bfb\u6d88\u606f\u54e6\uff01~";
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(DimenUtils.dip2px(mContext, 16));
        // Wraps the text within 160 dp and centers each line; the layout's width is those 160 dp,
        // and that width is what gets centered on the view.
        StaticLayout layout = new StaticLayout(text, textPaint, DimenUtils.dip2px(mContext, 160),
                Layout.Alignment.ALIGN_CENTER, 1.0F, 0.0F, true);
        int itemWidth = layout.getWidth();
        int itemHeight = layout.getHeight();
        // The canvas is shifted so the layout draws at its own origin, then shifted back so
        // drawButton works in view coordinates.
        canvas.translate((getWidth() - itemWidth) / 2, usedHeight + padding);
        layout.draw(canvas);
        canvas.translate(-(getWidth() - itemWidth) / 2, -(usedHeight + padding));
        usedHeight += itemHeight + padding;
    }

    /**
     * 绘制按钮
     * @param canvas
     */
    private void drawButton(Canvas canvas, int width) {
        if (PatchProxy.proxy(new Object[]{canvas, width}, this, changeQuickRedirect, false, 43866, new Class[]{Canvas.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        float padding = DimenUtils.dip2px(mContext, 20);
        Bitmap bitmap = getBitmap(R.drawable.bt, width);
        float height = bitmap.getHeight();
        float all_width = bitmap.getWidth();
        float left = (getWidth() - all_width) / 2;
        // The image sits 20 dp below usedHeight. usedHeight is not advanced afterwards because
        // nothing is drawn below it.
        canvas.drawBitmap(bitmap, left, padding + usedHeight, mPaint);

        float textPadding = DimenUtils.dip2px(mContext, 5);
        String text = "\u6211\u77e5\u9053\u4e86";
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(DimenUtils.dip2px(mContext, 17));
        StaticLayout layout = new StaticLayout(text, textPaint, DimenUtils.dip2px(mContext, 160),
                Layout.Alignment.ALIGN_CENTER, 1.0F, 0.0F, true);
        int itemWidth = layout.getWidth();
        // The label's top is measured from usedHeight, not from the image top: it lies height/2 +
        // 5 dp down, which is 15 dp above the image's vertical middle.
        canvas.translate((getWidth() - itemWidth) / 2, usedHeight + height / 2 + textPadding);
        layout.draw(canvas);
        canvas.translate(-(getWidth() - itemWidth) / 2, -(usedHeight + height / 2 + textPadding));

    }

    /**
     * The density argument carries the wanted pixel width.
     */
    private Bitmap getBitmap(int res, int density) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{res, density}, this, changeQuickRedirect, false, 43867, new Class[]{Integer.TYPE, Integer.TYPE}, Bitmap.class);
        if (result.isSupported) {
            return (Bitmap) result.result;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first decode only fills outWidth with the source width, without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(getResources(), res, options);
        options.inJustDecodeBounds = false;
        // The second decode scales by inTargetDensity/inDensity. For example, a 200 px-wide source
        // asked for 150 px comes out 150 px wide, with its height scaled by 0.75.
        options.inDensity = options.outWidth;
        options.inTargetDensity = density;
        return BitmapFactory.decodeResource(getResources(), res, options);
    }

}
