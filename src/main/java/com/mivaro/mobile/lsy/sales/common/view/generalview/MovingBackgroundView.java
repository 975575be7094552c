/*
 * Draws two background bitmaps edge to edge and slides them across the view to loop a scrolling
 * backdrop. onSizeChanged rescales both bitmaps to the view size, so the source rectangles in
 * onDraw can use view coordinates. start launches a thread whose run loop calls postInvalidate
 * about every 50 ms, and each onDraw advances the offset by step. stop, or an interrupt during the
 * sleep, clears the run flag and ends the loop; that flag is static, so stop on one instance ends
 * every running loop.
 */
package com.mivaro.mobile.lsy.sales.common.view.generalview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.lsy.sales.R;

/**
 * 可滚动背景的View
 */
public class MovingBackgroundView extends View implements Runnable {
    /**
     * Static and volatile: written by start and stop and read by each drawing thread, one flag
     * shared by every instance.
     */
    private static volatile boolean RUN = false;

    private Bitmap mBackground;
    private Bitmap mBackgroundMirror;

    private Rect mRectFrom;
    private Rect mRectTo;
    private Rect mMirrorRectFrom;
    private Rect mMirrorRectTo;

    /**
     * Zero until onSizeChanged runs, so earlier draws build empty rectangles, draw nothing and
     * keep scroll at 0.
     */
    private int mWidth;
    private int mHeight;

    /**
     * 是垂直移动吗
     */
    private boolean isVertical = false;
    /**
     * 滚动速度
     */
    private int step = 10;
    /**
     * Pixel offset into the current cycle, kept in [0, mWidth) or [0, mHeight) after each draw.
     */
    private int scroll = 0;

    /**
     * 是否交换两张背景的绘制位置
     */
    private boolean reverseBackroundFirst;

    private long timeNow;
    private long timeDelta;

    /**
     * FPS计数器
     */
    private int framesCount = 0;
    /**
     * Frames drawn during the last completed window of just over one second.
     */
    private int framesCountAvg = 0;
    private long framesTimer = 0;
    private Paint fpsPaint = new Paint();
    private long now;

    public MovingBackgroundView(Context context) {
        super(context);
        init(context);
    }

    public MovingBackgroundView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MovingBackgroundView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context c) {
        if (PatchProxy.proxy(new Object[]{c}, this, changeQuickRedirect, false, 20073, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        fpsPaint.setColor(Color.BLACK);
        // Unscaled decodes; they are replaced by view-sized copies once onSizeChanged reports a
        // positive size.
        mBackground = BitmapFactory.decodeResource(getResources(), R.mipmap.lsy_sales_bg_ptr_back1);
        mBackgroundMirror = BitmapFactory.decodeResource(getResources(), R.mipmap.lsy_sales_bg_ptr_back2);
        mRectFrom = new Rect();
        mRectTo = new Rect();
        mMirrorRectFrom = new Rect();
        mMirrorRectTo = new Rect();
    }
    /**
     * 存储前时间
     */
    private long timePrevFrame = 0;
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 20074, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onDraw(canvas);
        if (isVertical) {
            // Vertical case: with mHeight 1000 and scroll 300, rows 0–700 of the leading bitmap
            // fill rows 300–1000 and rows 700–1000 of the other fill rows 0–300, so the picture
            // moves down by step each frame.
            mRectFrom.set(0, 0, mWidth, mHeight - scroll);
            mRectTo.set(0, scroll, mWidth, mHeight);
            mMirrorRectFrom.set(0, mHeight - scroll, mWidth, mHeight);
            mMirrorRectTo.set(0, 0, mWidth, scroll);
            // When reversed the two bitmaps trade rectangles, so the one that just finished
            // scrolling in stays in front and the loop shows no jump at the reset.
            if (!reverseBackroundFirst) {
                canvas.drawBitmap(mBackground, mRectFrom, mRectTo, null);
                canvas.drawBitmap(mBackgroundMirror, mMirrorRectFrom, mMirrorRectTo, null);
            } else {
                canvas.drawBitmap(mBackground, mMirrorRectFrom, mMirrorRectTo, null);
                canvas.drawBitmap(mBackgroundMirror, mRectFrom, mRectTo, null);
            }
            scroll += step;
            // At scroll == mHeight the trailing bitmap covers the whole view; resetting to 0 and
            // swapping roles draws the same picture on the next frame.
            if (scroll >= mHeight) {
                scroll = 0;
                reverseBackroundFirst = !reverseBackroundFirst;
            }
        } else {
            // Horizontal case: with mWidth 1080 and scroll 100, columns 100–1080 of the leading
            // bitmap fill 0–980 and columns 0–100 of the other fill 980–1080, so content moves
            // left; at 10 px per frame one cycle takes 108 frames.
            mRectFrom.set(scroll, 0, mWidth, mHeight);
            mRectTo.set(0, 0, mWidth - scroll, mHeight);
            mMirrorRectFrom.set(0, 0, scroll, mHeight);
            mMirrorRectTo.set(mWidth - scroll, 0, mWidth, mHeight);
            if (!reverseBackroundFirst) {
                canvas.drawBitmap(mBackground, mRectFrom, mRectTo, null);
                canvas.drawBitmap(mBackgroundMirror, mMirrorRectFrom, mMirrorRectTo, null);
            } else {
                canvas.drawBitmap(mBackground, mMirrorRectFrom, mMirrorRectTo, null);
                canvas.drawBitmap(mBackgroundMirror, mRectFrom, mRectTo, null);
            }
            scroll += step;
            if (scroll >= mWidth) {
                scroll = 0;
                reverseBackroundFirst = !reverseBackroundFirst;
            }
        }
        now = System.currentTimeMillis();
        framesCount++;
        // Once more than 1000 ms have passed since the last window, the count is saved to
        // framesCountAvg and restarted; framesTimer starts at 0, so the first frame closes a
        // window at once.
        if (now - framesTimer > 1000) {
            framesTimer = now;
            framesCountAvg = framesCount;
            framesCount = 0;
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (PatchProxy.proxy(new Object[]{w, h, oldw, oldh}, this, changeQuickRedirect, false, 20075, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.onSizeChanged(w, h, oldw, oldh);
        mWidth = w;
        mHeight = h;
        SuningLog.e("MovingBackgroundView", "onSizeChanged---(" + w + "," + h + ")");
        // Zero sizes are skipped because createScaledBitmap rejects a width or height of zero.
        if (w > 0 && h > 0) {
            // Decodes from the resource again instead of scaling the current bitmap, so repeated
            // size changes do not compound scaling loss.
            mBackground = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.lsy_sales_bg_ptr_back1), w, h, true);
            mBackgroundMirror = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.lsy_sales_bg_ptr_back2), w, h, true);
        }

    }


    @Override
    public void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20076, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        while (RUN) {
            timeNow = System.currentTimeMillis();
            timeDelta = timeNow - timePrevFrame;
            // Sleeps out the rest of a 50 ms frame, capping redraw requests near 20 per second,
            // about 200 px per second with step 10; if the gap is already 50 ms or more it posts
            // at once.
            if (timeDelta < 50) {

                try {
                    Thread.sleep(50 - timeDelta);
                } catch (InterruptedException e) {
                    // An interrupt clears RUN, so the loop still posts one more invalidate and
                    // then exits.
                    stop();
                    SuningLog.e("MovingBackgroundView", e);
                }


            }
            timePrevFrame = System.currentTimeMillis();

            // postInvalidate lets this background thread request a redraw that then runs on the UI
            // thread.
            postInvalidate();
        }
    }

    public void start() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20077, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        RUN = true;
        // Each call starts a new thread, even when a loop from an earlier call is still running.
        new Thread(this).start();
    }

    public void stop() {
        RUN = false;
    }


    /**
     * 返回背景尺寸
     */
    public Point getBackgroundSize() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20078, new Class[0], Point.class);
        if (result.isSupported) {
            return (Point) result.result;
        }
        // Reports the size of the current first bitmap: the raw decoded size before a positive
        // onSizeChanged, the view size after it.
        return new Point(mBackground.getWidth(), mBackground.getHeight());
    }

}
