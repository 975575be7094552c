/*
 * Draws a sound level as a centre bar flanked by mirrored pairs of rounded bars, the centre
 * showing the newest volume and each pair further out an older one. startRecordVoice pushes
 * volumes onto the head of a list capped at mLineMaxSize, which onMeasure derives from the width.
 * The first volume into an empty list starts a handler loop that only repaints, every 100 ms.
 * stopRecordVoice switches to a second loop that cancels the repaint messages and pushes a zero
 * volume every 100 ms, so older values slide outward and the wave drains to the minimum.
 * stopRecognize and onDetachedFromWindow cancel all pending messages, and each non-constructor
 * method first defers to a Robust patch through PatchProxy when one exists.
 */
package com.mivaro.mobile.yunxin.ui.view.record;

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
import com.meituan.robust.PatchProxyResult;

import java.util.LinkedList;

public class RecognizeLineWaveVoiceView extends View {

    /**
     * Message codes: START only repaints, STOP feeds silence, and each code reschedules itself.
     */
    private static final int MESSAGE_VOICE_START = 0;
    private static final int MESSAGE_VOICE_STOP = 1;
    public static ChangeQuickRedirect changeQuickRedirect;
    private Paint paint;
    private int mLineMaxSize;
    private float lineWidth = 4;//线宽
    private float lineSpace = 4;//线间距
    /**
     * Smallest half-height in pixels, used for empty slots and zero volume, so the shortest bar is
     * 16 px tall.
     */
    private static final int MIN_WAVE_H = 8;

    /**
     * Volumes, newest at index 0; onDraw shows index 0 in the centre bar and index i + 1 in pair
     * i.
     */
    private LinkedList<Integer> mVolumeList = new LinkedList<>();
    private RectF rectRight = new RectF();
    private RectF rectLeft = new RectF();
    private int[] shaderColor = new int[]{Color.parseColor("#FF8F00"), Color.parseColor("#FF5500")};

    public RecognizeLineWaveVoiceView(Context context) {
        this(context, null);
    }

    public RecognizeLineWaveVoiceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecognizeLineWaveVoiceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint = new Paint();
        // Paint settings are set once here; only the shader changes per bar in onDraw.
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(lineWidth);
        paint.setAntiAlias(true);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.proxy(new Object[]{widthMeasureSpec, heightMeasureSpec}, this, changeQuickRedirect, false, 43801, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int viewWidth = getMeasuredWidth();
        // There is one slot per 8 px of width, minus one, doubled: a 400 px view gives (50 - 1) *
        // 2 = 98. Before the first measure this is 0, so the list holds just one volume.
        mLineMaxSize = (int) ((viewWidth / (lineSpace + lineWidth) - 1) * 2);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 43802, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onDraw(canvas);
        int viewWidth = getWidth();
        int viewHeight = getHeight();
        float lineHeight;
        // Moving the origin to the view centre lets each bar be placed by its offset and mirrored
        // by negating x.
        canvas.translate(viewWidth / 2, viewHeight / 2);
        // The newest volume drives the single 4 px bar centred on x = 0.
        lineHeight = calculate(viewHeight, 0);

        float left = lineWidth / 2;
        rectLeft.left = -left;
        rectLeft.top = -lineHeight;
        rectLeft.right = left;
        rectLeft.bottom = lineHeight;
        paint.setShader(getLinearGradient());
        canvas.drawRoundRect(rectLeft, 6, 6, paint);

        for (int i = 0; i < mLineMaxSize; i++) {
            lineHeight = calculate(viewHeight, i + 1);
            // Pairs step by lineWidth + lineSpace after one gap past the centre bar: pair 0 spans
            // x 6 to 10 and pair 1 spans 14 to 18, leaving 4 px between neighbours.
            left = i * (lineWidth + lineSpace) + lineSpace + lineWidth / 2;
            float right = left + lineWidth;
            rectRight.left = left;
            rectRight.top = -lineHeight;
            rectRight.right = right;
            rectRight.bottom = lineHeight;

            // Mirror of the right bar through x = 0; rectLeft is filled before getLinearGradient
            // reads it.
            rectLeft.left = -right;
            rectLeft.right = -left;
            rectLeft.top = -lineHeight;
            rectLeft.bottom = lineHeight;
            paint.setShader(getLinearGradient());
            canvas.drawRoundRect(rectRight, 6, 6, paint);
            canvas.drawRoundRect(rectLeft, 6, 6, paint);
        }
    }

    /**
     * Returns a half-height that scales linearly from MIN_WAVE_H at volume 0 to half the view
     * height at 30. With viewHeight 100 and volume 15, (50 - 8) * 0.5 + 8 = 29, a 58 px bar. An
     * index outside the list gives 8.
     */
    private float calculate(int viewHeight, int index) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{viewHeight, index}, this, changeQuickRedirect, false, 43803, new Class[]{Integer.TYPE, Integer.TYPE}, Float.TYPE);
        if (result.isSupported) {
            return (Float) result.result;
        }
        float lineHeight;
        int listSize = mVolumeList.size();
        if (index >= 0 && index < listSize) {
            lineHeight = (viewHeight / 2 - MIN_WAVE_H) * ((float) mVolumeList.get(index) / 30) + MIN_WAVE_H;
        } else {
            lineHeight = MIN_WAVE_H;
        }
        return lineHeight;
    }


    /**
     * Two-colour gradient from rectLeft's top to its bottom; both bars of a pair share that
     * extent, so one shader serves both.
     */
    private LinearGradient getLinearGradient() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 43804, new Class[0], LinearGradient.class)) {
            return (LinearGradient) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 43804, new Class[0], LinearGradient.class);
        }
        return new LinearGradient(rectLeft.left, rectLeft.top, rectLeft.left, rectLeft.bottom, shaderColor, null, Shader.TileMode.CLAMP);
    }

    /**
     * Empties the list so every bar shows the minimum; the repaint loop is not started here but by
     * the next volume into the empty list.
     */
    public void startRecognize() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43805, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        mVolumeList.clear();
        postInvalidate();
    }

    public void startRecordVoice(int volume) {
        if (PatchProxy.proxy(new Object[]{volume}, this, changeQuickRedirect, false, 43806, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Once the list reaches mLineMaxSize the oldest entry goes first, keeping the length
        // there. The size > 0 test prevents removeLast throwing on an empty list while
        // mLineMaxSize is still 0.
        if (mVolumeList.size() > 0 && mVolumeList.size() >= mLineMaxSize) {
            mVolumeList.removeLast();
        }
        updateVolumeList(volume);
    }

    private void updateVolumeList(int volume) {
        if (PatchProxy.proxy(new Object[]{volume}, this, changeQuickRedirect, false, 43807, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        mVolumeList.add(0, volume);
        // A size of 1 means the list was empty, so this first volume since a clear starts the
        // repaint loop that later volumes rely on.
        if (mVolumeList.size() == 1) {
            mHandler.sendEmptyMessage(MESSAGE_VOICE_START);
        }
    }

    public void stopRecordVoice() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43808, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Stopping is handed to the handler so the drain loop runs on its thread.
        mHandler.sendEmptyMessage(MESSAGE_VOICE_STOP);
    }

    public void stopRecognize() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43809, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Removing every message stops both loops; the redraw is skipped when the view is not
        // visible.
        mVolumeList.clear();
        mHandler.removeCallbacksAndMessages(null);
        if (getVisibility() == VISIBLE) {
            postInvalidate();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43810, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDetachedFromWindow();
        // Cancels all pending messages so neither loop keeps posting after the view leaves its
        // window.
        mHandler.removeCallbacksAndMessages(null);
    }

    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (PatchProxy.isSupport(new Object[]{msg}, this, changeQuickRedirect, false, 43811, new Class[]{Message.class}, Boolean.TYPE)) {
                return ((Boolean) PatchProxy.accessDispatch(new Object[]{msg}, this, changeQuickRedirect, false, 43811, new Class[]{Message.class}, Boolean.TYPE)).booleanValue();
            }
            // START repaints 10 times a second; the volumes themselves arrive separately through
            // startRecordVoice.
            if (msg.what == MESSAGE_VOICE_START) {
                postInvalidate();
                mHandler.sendEmptyMessageDelayed(MESSAGE_VOICE_START, 100);
            } else {
                // STOP cancels the repaint loop, pushes a zero that moves every older value one
                // pair outward, and repeats every 100 ms. With 98 slots the last real volume
                // leaves after about 9.8 s, and the loop continues until stopRecognize or
                // detachment.
                mHandler.removeMessages(MESSAGE_VOICE_START);
                startRecordVoice(0);
                postInvalidate();
                mHandler.sendEmptyMessageDelayed(MESSAGE_VOICE_STOP, 100);
            }
            return false;
        }
    });

}
