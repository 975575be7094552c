/*
 * Shows up to six entered values in six fixed text views and keeps them in a list whose size is
 * the index of the next free slot. appendDigit fills the next slot, and when the sixth value
 * arrives it passes the joined string to the registered listener. deleteLast clears the last
 * filled slot. getCursorRect uses the same size to place a thin cursor in the next empty slot.
 * initView must fill the slot array before any of these run, and every constructor calls it.
 */
package com.mivaro.mobile.epa.primaryrealname.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.epa.primaryrealname.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 6位数字输入控件
 *
 */

public class SixDigitView extends LinearLayout {

    private TextView[] digitViews = new TextView[6];

    /**
     * Entered values in order; the size runs from 0 to 6 and always equals the number of slots
     * showing text.
     */
    private List<String> inputDigits = new ArrayList<String>();

    private InputFinishListener inputListener;


    public SixDigitView(Context context) {
        super(context);
        initView(context);
    }

    public SixDigitView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        View view = inflate(context, R.layout.prn_sdk_sms_verify_code_six_digits, this);
        TextView digitOne = (TextView) view.findViewById(R.id.snbc_sms_digit_one);
        TextView digitTwo = (TextView) view.findViewById(R.id.snbc_sms_digit_two);
        TextView digitThree = (TextView) view.findViewById(R.id.snbc_sms_digit_three);
        TextView digitFour = (TextView) view.findViewById(R.id.snbc_sms_digit_four);
        TextView digitFive = (TextView) view.findViewById(R.id.snbc_sms_digit_five);
        TextView digitSix = (TextView) view.findViewById(R.id.snbc_sms_digit_six);

        digitViews[0] = digitOne;
        digitViews[1] = digitTwo;
        digitViews[2] = digitThree;
        digitViews[3] = digitFour;
        digitViews[4] = digitFive;
        digitViews[5] = digitSix;

    }

    /**
     * Joins the entries in order, so after appending 4, 7 and 1 it returns "471".
     */
    private String getInput() {
        String result = "";
        if (inputDigits != null) {
            int size = inputDigits.size();
            for (int i = 0; i < size; i++) {
                result += inputDigits.get(i);
            }
        }
        return result;
    }

    /**
     * 删除前一个输入的数字
     */
    public void deleteLast() {
        if (inputDigits != null && inputDigits.size() > 0) {
            int position = inputDigits.size() - 1;
            if (digitViews != null && digitViews.length > position) {
                digitViews[position].setText("");
                inputDigits.remove(position);
            }
        }
    }

    /**
     * 输入的数字追加到末尾
     *
     * @param digit 追加的数字
     */
    public void appendDigit(String digit) {
        // A seventh value is dropped, and the value is not checked to be a digit; deleting one
        // entry and appending again fires the listener a second time.
        if (inputDigits != null && inputDigits.size() < 6) {
            inputDigits.add(digit);
            int position = inputDigits.size() - 1;
            digitViews[position].setText(digit);

            if (inputDigits.size() == 6) {
                if (inputListener != null) {
                    inputListener.onInputFinish(getInput());
                }
            }
        }
    }

    /**
     * 根据已经输入的数字个数，返回光标位置区域以便绘制光标
     *
     * @return Rect对象，如果位数已经输入完毕，返回null
     */
    public Rect getCursorRect() {
        int position = inputDigits.size();
        Rect cursorRect = null;
        // Example: a slot with left 100, right 160, top 0 and bottom 80 gives x from 128 to 132
        // and y from 20 to 60, a 4-pixel bar over the middle half of the slot; the numbers are in
        // the slot's parent coordinates.
        if (position < 6) {
            cursorRect = new Rect();
            TextView textView = digitViews[position];
            cursorRect.left = (textView.getLeft() + textView.getRight()) / 2 - 2;
            cursorRect.top = (textView.getTop() + textView.getBottom()) / 2 - textView.getHeight() / 4;
            cursorRect.right = (textView.getLeft() + textView.getRight()) / 2 + 2;
            cursorRect.bottom = (textView.getTop() + textView.getBottom()) / 2 + textView.getHeight() / 4;
        }
        return cursorRect;
    }

    /**
     * Only one listener is held; a later call replaces it, and passing null stops the callback.
     */
    public void setInputFinishOb(InputFinishListener lis) {
        this.inputListener = lis;
    }

    /**
     * 输入完成回调
     */
    public interface InputFinishListener {
        void onInputFinish(String inputResult);
    }
}
