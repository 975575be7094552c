/*
 * Draws a vertical index strip of 28 labels (a common-use entry, A to Z and #) and turns touches
 * on it into label selections. onDraw splits the view height evenly among LETTERS and highlights
 * selectedIndex. dispatchTouchEvent maps the touch y to an index, reports each new in-range label
 * to the LetterChangeListener, mirrors it into the optional hint TextView and triggers a redraw.
 * Releasing or cancelling clears the selection, the background and the hint.
 */
package com.mivaro.mobile.user.base.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.user.R;

public class SideBar extends View {
    public static ChangeQuickRedirect patchRedirect;
    // 常用、26个字母和#
    public static String[] LETTERS = {"常用","A", "B", "C", "D", "E", "F", "G", "H", "I",
            "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T",
            "U", "V", "W", "X", "Y", "Z", "#"};
    private LetterChangeListener letterListener;
    /**
     * -1 means nothing is selected; it is also the state restored on ACTION_UP and ACTION_CANCEL.
     */
    private int selectedIndex = -1;
    private Paint paint = new Paint();
    private TextView hintView;

    public SideBar(Context context) {
        super(context);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SideBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setHintView(TextView letterView) {
        this.hintView = letterView;
    }

    /**
     * 对sidebar监听
     */
    public void setOnLetterChangedListener(LetterChangeListener onLetterChangedListener) {
        this.letterListener = onLetterChangedListener;
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, patchRedirect, false, 36456, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onDraw(canvas);
        int height = getHeight();// 获取对应高度
        int width = getWidth();// 获取对应宽度

        // This is integer division, so leftover pixels go unused at the bottom: a height of 570
        // gives 20 per slot and 10 spare pixels.
        int singleHeight = height / LETTERS.length;// 获取每一个字母的高度

        for (int i = 0; i < LETTERS.length; i++) {
            // The style is set afresh on each pass because paint.reset() at the end of the loop
            // clears colour, bold and size.
            paint.setColor(Color.parseColor("#999999"));
            paint.setTypeface(Typeface.DEFAULT_BOLD);
            paint.setAntiAlias(true);
            paint.setTextSize(this.getResources().getDimension(R.dimen.public_text_size_22px));
            // 选中的状态
            if (i == selectedIndex) {
                paint.setColor(Color.parseColor("#b9a057"));
                paint.setFakeBoldText(true);
            }
            // x坐标等于中间-字符串宽度的一半.
            float xPos = width / 2 - paint.measureText(LETTERS[i]) / 2;
            // yPos is the text baseline at the bottom of slot i: with 20-pixel slots, "A" (i = 1)
            // sits on y = 40.
            float yPos = singleHeight * i + singleHeight;
            canvas.drawText(LETTERS[i], xPos, yPos, paint);
            paint.reset();// 重置画笔
        }

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{event}, this, patchRedirect, false, 36457, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }

        final int action = event.getAction();
        final float y = event.getY();// 点击y坐标
        final int oldIndex = selectedIndex;
        final LetterChangeListener listener = letterListener;
        // Example: height 560 and y = 50 give 50 / 560 * 28 = 2.5, truncated to 2, which is "B". A
        // y past the bottom yields 28 or more and is dropped by the range check below, while a y
        // slightly above the top truncates toward zero and selects index 0.
        final int index = (int) (y / getHeight() * LETTERS.length);// 点击y坐标所占总高度的比例*LETTERS数组的长度就等于点击LETTERS中的个数.

        switch (action) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A fully transparent background replaces the pressed drawable set in the default
                // branch.
                setBackgroundDrawable(new ColorDrawable(0x00000000));
                selectedIndex = -1;
                invalidate();
                // The hint is made INVISIBLE rather than GONE, so it keeps its layout space.
                if (hintView != null) {
                    hintView.setVisibility(View.INVISIBLE);
                }
                break;

            default:
                // This branch covers ACTION_DOWN, ACTION_MOVE and any other action; the listener
                // fires only when the finger crosses into a different slot, not on every move.
                setBackgroundResource(R.drawable.user_sidebar_background);
                if (oldIndex != index) {
                    if (index >= 0 && index < LETTERS.length) {
                        if (listener != null) {
                            listener.onLetterChanged(LETTERS[index]);
                        }
                        if (hintView != null) {
                            hintView.setText(LETTERS[index]);
                            hintView.setVisibility(View.VISIBLE);
                        }

                        selectedIndex = index;
                        invalidate();
                    }
                }
                break;
        }
        // Every event is consumed and super is never called, so onTouchEvent and any click
        // listener on this view never see them.
        return true;
    }

    /**
     * 字母改变监听器.
     */
    public interface LetterChangeListener {

        /**
         * 字母改变时调用.
         * @param letter 改变后的字母.
         */
        void onLetterChanged(String letter);
    }
}
