/*
 * Draws a live microphone level as rows of rounded vertical bars mirrored on both sides of an
 * empty central band, with the newest sample nearest the band and older samples pushed outward.
 * startRecord stores a VoiceRecorder and starts a handler loop. Every 50 ms that loop reads the
 * recorder's maximum amplitude into the head of a fixed-length list, drops the tail and requests a
 * redraw. stopRecord cancels the loop and flattens the list. onDraw indexes that shared list up to
 * mLineMaxSize, so the list must hold that many entries. Each method other than the constructors
 * first asks Robust's PatchProxy whether a patch replaces it, and returns early when one does.
 */
package com.mivaro.mobile.yunxin.ui.view.record;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mivaro.mobile.yunxin.ui.helper.media.VoiceRecorder;
import com.mivaro.mobile.yunxin.ui.utils.YXSystemUIUtils;

import java.util.LinkedList;
import java.util.List;

public class LineWaveVoiceView extends View {
    private static final String TAG = LineWaveVoiceView.class.getSimpleName();
    /**
     * Delay in milliseconds between samples, so the wave advances about 20 times a second.
     */
    private static final int UPDATE_INTERVAL_TIME = 50;
    public static ChangeQuickRedirect changeQuickRedirect;
    private Paint paint;
    private float lineWidth = 4;//线宽
    private float lineSpace = 4;//线间距
    /**
     * Width in pixels of the empty band between the left and right bar rows; onDraw uses half of
     * it, 124, on each side of the centre.
     */
    private int textWidth = 248;
    /**
     * Baseline bar value; onDraw multiplies every value by lineWidth, so this flat level draws 16
     * px tall.
     */
    private int MIN_WAVE_H = 4;
    private int mLineMaxSize;
    /**
     * Bar heights in units of lineWidth; index 0 is the pair nearest the centre and holds the
     * newest sample.
     */
    private LinkedList<Integer> mLineList = new LinkedList<>();
    private RectF rectRight = new RectF();
    private RectF rectLeft = new RectF();
    private int[] shaderColor = new int[]{Color.parseColor("#FFDF01"),Color.parseColor("#FFF7C3"),Color.parseColor("#FFDF01")};
    private VoiceRecorder mRecorder;

    public LineWaveVoiceView(Context context) {
        super(context);
        paint = new Paint();
    }

    public LineWaveVoiceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LineWaveVoiceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint = new Paint();
        // The context must be an Activity or this cast throws. There is one slot per 8 px of
        // screen width outside the band, doubled: a 1080 px screen gives (1080 - 248) / 8 * 2 =
        // 208 pairs.
        mLineMaxSize = (int) ((YXSystemUIUtils.getRealWidth((Activity) context) - textWidth) / (lineSpace + lineWidth) * 2);
        // Falls back to 60 pairs when the screen is no wider than the band.
        if (mLineMaxSize <= 0) {
            mLineMaxSize = 60;
        }
        // Fills the list with baseline values so onDraw can index every slot before any sample
        // arrives.
        resetList(mLineList);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 43794, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onDraw(canvas);
        int centerWidth = getWidth() / 2;
        int centerHeight = getHeight() / 2;
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(lineWidth);
        paint.setAntiAlias(true);
        for (int i = 0; i < mLineMaxSize; i++) {
                // Pair i sits 8 px further out than pair i - 1; with a centre of 540 and i = 1,
                // left = 540 + 8 + 124 + 4 = 676.
                rectRight.left = (centerWidth + i * 2 * lineSpace + textWidth / 2 + lineSpace);
                // The bar is value * lineWidth tall, split evenly above and below the vertical
                // centre; a value of 94 gives 376 px.
                rectRight.top = (centerHeight - (mLineList.get(i) * lineWidth / 2));
                rectRight.right = (rectRight.left + lineWidth);
                rectRight.bottom = (mLineList.get(i) * lineWidth / 2 + centerHeight);

                // Subtracting two lineSpace here, not one, mirrors the right bar exactly: both
                // inner edges sit 128 + 8i px from the centre.
                rectLeft.left = (centerWidth - (i * 2 * lineSpace + textWidth / 2 + lineSpace * 2));
                rectLeft.top = (centerHeight - (mLineList.get(i) * lineWidth / 2));
                rectLeft.right = (rectLeft.left + lineWidth);
                rectLeft.bottom = (mLineList.get(i) * lineWidth / 2 + centerHeight);

                // The shader is rebuilt for each pair because bar heights differ; rectLeft and
                // rectRight share a vertical extent, so one shader serves both.
                paint.setShader(getLinearGradient());

                canvas.drawRoundRect(rectRight, 6, 6, paint);
                canvas.drawRoundRect(rectLeft, 6, 6, paint);
        }
    }


    /**
     * Vertical gradient from rectLeft's top to its bottom with the three colours evenly spaced; it
     * must be called after rectLeft is filled for the current pair.
     */
    private LinearGradient getLinearGradient() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 43795, new Class[0], LinearGradient.class)) {
            return (LinearGradient) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 43795, new Class[0], LinearGradient.class);
        }
        return new LinearGradient(rectLeft.left, rectLeft.top, rectLeft.left, rectLeft.bottom, shaderColor, null, Shader.TileMode.CLAMP);
    }

    private synchronized void refreshElement() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43796, new Class[0], Void.TYPE).isSupported && mRecorder != null) {
            // Amplitude maps linearly to a bar value: 0.5 gives round(90) + 4 = 94, and 0 gives
            // the baseline 4.
            float maxAmplitude = mRecorder.getMaxAmplitude();
            int h = Math.round(maxAmplitude * 180) + MIN_WAVE_H;
            // Adding at the head and dropping the tail keeps the length at mLineMaxSize and moves
            // each older sample one pair outward.
            mLineList.add(0, h);
            mLineList.removeLast();
        }
    }

    /**
     * The handler is created without a Looper, so it runs on the thread that built the view. Each
     * message samples once, redraws and queues the next message 50 ms later.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (PatchProxy.isSupport(new Object[]{msg}, this, changeQuickRedirect, false, 43800, new Class[]{Message.class}, Boolean.TYPE)) {
                return ((Boolean) PatchProxy.accessDispatch(new Object[]{msg}, this, changeQuickRedirect, false, 43800, new Class[]{Message.class}, Boolean.TYPE)).booleanValue();
            }
            refreshElement();
            postInvalidate();
            mHandler.sendEmptyMessageDelayed(0, UPDATE_INTERVAL_TIME);
            return false;
        }
    });

    /**
     * Stores the recorder and posts the first message; each call adds another message, so calling
     * again before stopRecord runs a second sampling chain.
     */
    public synchronized void startRecord(VoiceRecorder voiceRecorder) {
        if (PatchProxy.proxy(new Object[]{voiceRecorder}, this, changeQuickRedirect, false, 43797, new Class[]{VoiceRecorder.class}, Void.TYPE).isSupported) {
            return;
        }
        this.mRecorder = voiceRecorder;
        mHandler.sendEmptyMessage(0);
    }

    /**
     * Restores the flat baseline, cancels the pending sample and redraws; mRecorder is kept until
     * a later startRecord replaces it.
     */
    public synchronized void stopRecord() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43798, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        resetList(mLineList);
        mHandler.removeMessages(0);
        postInvalidate();
    }

    /**
     * Clears the list and refills it with mLineMaxSize baseline values; it is called from the
     * constructor and from synchronized stopRecord.
     */
    private void resetList(List list) {
        if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 43799, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        list.clear();
        for (int i = 0; i < mLineMaxSize; i++) {
            list.add(MIN_WAVE_H);
        }
    }
}
