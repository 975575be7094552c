/*
 * Draws an endlessly scrolling background from two bitmap resources placed end to end,
 * horizontally by default or vertically when vertical is set. A worker thread started by start2
 * loops while the static running flag is true, calling postInvalidate about every 50 ms. Each
 * resulting onDraw paints the current split of the two bitmaps and advances offset by scrollStep.
 * onSizeChanged records the view size and rescales both bitmaps to it, which onDraw's rectangles
 * rely on. stop clears the flag, which ends the loop, and because the flag is static it is shared
 * by every instance.
 */
package com.mivaro.mobile.lsy.base.webview.customview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.lsy.base.R;

public class MovingBackgroundView extends View implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private long currentFrameTime;
    private int viewWidth;
    private int viewHeight;
    //下拉空白背景
    private Bitmap backBitmap1;
    //下拉空白背景
    private Bitmap backBitmap2;
    private Paint paint = new Paint();
    /**
     * Pixels the picture moves per frame; with the 50 ms pacing that is at most about 200 pixels
     * per second.
     */
    private int scrollStep = 10;
    /**
     * Distance scrolled within the current screen, from 0 up to just below the view's width or
     * height. Reaching that limit wraps it to 0 and flips swapped.
     */
    private int offset = 0;
    /**
     * Flips each time a full screen has scrolled, so the two bitmaps trade the leading and
     * trailing roles.
     */
    private boolean swapped;
    private boolean vertical = false;
    private Rect firstSrcRect;
    private Rect firstDstRect;
    private Rect secondSrcRect;
    private Rect secondDstRect;
    //与FPS无关
    private long lastLoopTime = 0;
    private long loopTime;
    private long frameDuration;

    /**
     * frameCount counts draws since lastFpsTime, and fps holds the count from the last window
     * longer than one second.
     */
    private int frameCount = 0;
    private long lastFpsTime = 0;
    private int fps = 0;
    /**
     * Static, so one flag is shared by every instance and read by the worker thread. volatile
     * makes a stop visible to the running loop.
     */
    private static volatile boolean running = false;

    public MovingBackgroundView(Context context) {
        super(context);
        init(context);
    }

    public MovingBackgroundView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public MovingBackgroundView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    private void init(Context context) {
        if(PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, 11306, new Class[]{Context.class}, Void.TYPE)){
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, 11306, new Class[]{Context.class}, Void.TYPE);
        }else {
            // 设置画笔颜色
            paint.setColor(Color.BLACK);
            // These are unscaled decodes; onSizeChanged replaces them with view-sized copies.
            backBitmap1 = BitmapFactory.decodeResource(getResources(), R.mipmap.lsy_base_bg_ptr_back1);
            backBitmap2 = BitmapFactory.decodeResource(getResources(), R.mipmap.lsy_base_bg_ptr_back2);
            firstSrcRect = new Rect();
            firstDstRect = new Rect();
            secondSrcRect = new Rect();
            secondDstRect = new Rect();
        }

    }


    @Override
    public void onDraw(Canvas canvas) {
        if(PatchProxy.isSupport(new Object[]{canvas}, this, changeQuickRedirect, false, 11307, new Class[]{Canvas.class}, Void.TYPE)){
            PatchProxy.accessDispatch(new Object[]{canvas}, this, changeQuickRedirect, false, 11307, new Class[]{Canvas.class}, Void.TYPE);
        }else {
            super.onDraw(canvas);
            // 两张背景图首尾相接滚动，滚完一屏后交换
            if (vertical) {
                // Example with viewHeight 800 and offset 200: the first bitmap's rows 0..600 go to
                // 200..800 and the second's rows 600..800 go to 0..200, so the picture slides
                // down.
                firstSrcRect.set(0, 0, viewWidth, viewHeight - offset);
                firstDstRect.set(0, offset, viewWidth, viewHeight);
                secondSrcRect.set(0, viewHeight - offset, viewWidth, viewHeight);
                secondDstRect.set(0, 0, viewWidth, offset);
                if (!swapped) {
                    canvas.drawBitmap(backBitmap1, firstSrcRect, firstDstRect, null);
                    canvas.drawBitmap(backBitmap2, secondSrcRect, secondDstRect, null);
                } else {
                    canvas.drawBitmap(backBitmap1, secondSrcRect, secondDstRect, null);
                    canvas.drawBitmap(backBitmap2, firstSrcRect, firstDstRect, null);
                }
                offset += scrollStep;
                if (offset >= this.viewHeight) {
                    offset = 0;
                    swapped = !swapped;
                }
            } else {
                // Example with viewWidth 1000 and offset 300: the first bitmap's columns 300..1000
                // are drawn at 0..700 and the second's columns 0..300 at 700..1000, so the picture
                // slides left. After swapped flips, the bitmaps trade these rects.
                firstSrcRect.set(offset, 0, viewWidth, viewHeight);
                firstDstRect.set(0, 0, viewWidth - offset, viewHeight);
                secondSrcRect.set(0, 0, offset, viewHeight);
                secondDstRect.set(viewWidth - offset, 0, viewWidth, viewHeight);

                if (!swapped) {
                    canvas.drawBitmap(backBitmap1, firstSrcRect, firstDstRect, null);
                    canvas.drawBitmap(backBitmap2, secondSrcRect, secondDstRect, null);
                } else {
                    canvas.drawBitmap(backBitmap1, secondSrcRect, secondDstRect, null);
                    canvas.drawBitmap(backBitmap2, firstSrcRect, firstDstRect, null);
                }
                offset += scrollStep;
                if (offset >= this.viewWidth) {
                    offset = 0;
                    swapped = !swapped;
                }
            }
            // The first draw finds lastFpsTime at 0 and sets fps to 1. After that, fps is
            // refreshed with the frame count whenever more than 1000 ms have passed.
            currentFrameTime = System.currentTimeMillis();
            frameCount++;
            if (currentFrameTime - lastFpsTime > 1000L) {
                lastFpsTime = currentFrameTime;
                fps = frameCount;
                frameCount = 0;
            }
        }

    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        if(PatchProxy.isSupport(new Object[]{w, h, oldw, oldh}, this, changeQuickRedirect, false, 11308, new Class[]{int.class, int.class, int.class, int.class}, Void.TYPE)){
            PatchProxy.accessDispatch(new Object[]{w, h, oldw, oldh}, this, changeQuickRedirect, false, 11308, new Class[]{int.class, int.class, int.class, int.class}, Void.TYPE);
        }else {
            super.onSizeChanged(w, h, oldw, oldh);
            this.viewWidth = w;
            this.viewHeight = h;
            SuningLog.e("MovingBackgroundView", "onSizeChanged---(" + w + "," + h + ")");
            // Scaled to the exact view size so source rects in view coordinates map 1:1 onto
            // bitmap pixels. Each resize scales freshly decoded resources. Until this first
            // runs, viewWidth and viewHeight are 0 and nothing visible is drawn.
            if (w > 0 && h > 0) {
                backBitmap1 = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.lsy_base_bg_ptr_back1), w, h, true);
                backBitmap2 = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.lsy_base_bg_ptr_back2), w, h, true);
            }
        }

    }

    @Override
    public void run() {
        if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 11309, new Class[0], Void.TYPE)){
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 11309, new Class[0], Void.TYPE);
        }else {
            // 每帧至少间隔50ms
            while (running) {
                loopTime = System.currentTimeMillis();
                // lastLoopTime starts at 0, so the first pass does not sleep. Later, if 20 ms have
                // passed since the previous invalidate, the thread sleeps 30 ms, which caps the
                // rate near 20 frames per second.
                frameDuration = loopTime - lastLoopTime;

                if (frameDuration < 50) {
                    try {
                        Thread.sleep(50 - frameDuration);
                    } catch (InterruptedException e) {
                        // An interrupt clears the shared flag, so the loop ends after this pass's
                        // invalidate.
                        this.stop();
                        SuningLog.e("MovingBackgroundView", e);
                    }
                }
                lastLoopTime = System.currentTimeMillis();
                // postInvalidate requests onDraw on the UI thread from this worker thread.
                postInvalidate();
            }
        }

    }

    public void start2() {
        if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 11310, new Class[0], Void.TYPE)){
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 11310, new Class[0], Void.TYPE);
        }else {
            // Each call starts a new thread. The flag is set first so the new loop does not exit
            // at once.
            running = true;
            new Thread(this).start();
        }

    }

    public void stop() {
        running = false;
    }


}
