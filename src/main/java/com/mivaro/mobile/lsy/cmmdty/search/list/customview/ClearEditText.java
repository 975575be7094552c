/*
 * Adds a tap-to-clear icon to a text field and relays text events to one outside watcher. init
 * takes the icon from the right compound-drawable slot set in XML, or else from a bundled image,
 * then hides it and wires focus and text callbacks to this object. Visibility is recomputed on
 * focus change, on each text change and on updateClearIcon, each time from focus plus non-empty
 * text. An ACTION_UP inside the icon's horizontal band empties the text and then calls the
 * OnClearListener.
 */
package com.mivaro.mobile.lsy.cmmdty.search.list.customview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.mivaro.mobile.lsy.cmmdty.search.R;

/**
 * EditText with a clear icon in the right compound-drawable slot. The icon shows only while the
 * field has focus and text, and a tap on it empties the field. The view forwards every text
 * callback to one external watcher; onTextChanged arrives through the TextView hook.
 */
public class ClearEditText extends EditText implements TextWatcher, View.OnFocusChangeListener {
    /**
     * Kept while hidden so setClearIconVisible can put the same drawable back; its bounds are set
     * once in init.
     */
    private Drawable clearIcon;
    private OnClearListener clearListener;
    /**
     * Only one outside watcher is held. A new setTextWatcher call replaces the last one, and null
     * stops forwarding.
     */
    private TextWatcher textWatcher;

    public ClearEditText(Context context) {
        this(context, null);
    }

    /**
     * 初始化
     *
     * @param context
     * @param attrs
     */
    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Index 2 of getCompoundDrawables is the right slot, in left, top, right, bottom order.
        clearIcon = getCompoundDrawables()[2];
        //不要设置删除图标 在EditText的xml中即可实现
        if (clearIcon == null) {
            clearIcon = getResources().getDrawable(R.mipmap.lsy_search_search_delete_input);
        }
        // setCompoundDrawables draws a drawable only within bounds already set on it, so the
        // intrinsic size is applied here once.
        clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(), clearIcon.getIntrinsicHeight());
        setClearIconVisible(false);
        setOnFocusChangeListener(this);
        // onTextChanged stays empty in this inner watcher because TextView already calls this
        // class's onTextChanged override. Relaying it here would reach the outside watcher twice.
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                ClearEditText.this.beforeTextChanged(s, start, count, after);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                ClearEditText.this.afterTextChanged(s);
            }
        });
    }

    public void setTextWatcher(TextWatcher watcher) {
        this.textWatcher = watcher;
    }

    public void setOnClearListener(OnClearListener listener) {
        clearListener = listener;
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Reads the slot rather than clearIcon, so taps count only while the icon is shown.
        if (getCompoundDrawables()[2] != null) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                // The hit band is the icon width just left of the right padding, at any height.
                // Example: width 600, right padding 20 and an icon 40 wide give 540 < x < 580.
                boolean touchable = event.getX() > (getWidth()
                        - getPaddingRight() - clearIcon.getIntrinsicWidth())
                        && (event.getX() < ((getWidth() - getPaddingRight())));
                if (touchable) {
                    // Emptying the text fires onTextChanged, which hides the icon before the
                    // listener runs.
                    this.setText("");
                    if (clearListener != null) {
                        clearListener.onClear();
                    }
                }
            }
        }
        // The event still goes to EditText, so focus and cursor handling keep working, also after
        // a clear.
        return super.onTouchEvent(event);
    }


    /**
     * 焦点改变时监听
     *
     * @param v
     * @param hasFocus
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {

            setClearIconVisible(getText().length() > 0);
        } else {
            setClearIconVisible(false);
        }
    }

    /**
     * 设置 清除按钮显示状态
     *
     * @param visible
     */
    protected void setClearIconVisible(boolean visible) {
        Drawable right = visible ? clearIcon : null;
        // The other three slots are read back and passed unchanged, so only the right drawable
        // changes.
        setCompoundDrawables(getCompoundDrawables()[0],
                getCompoundDrawables()[1], right, getCompoundDrawables()[3]);
    }

    /**
     * Shows the clear button for the text now in the box (after a setText), while it has focus.
     */
    public void updateClearIcon() {
        setClearIconVisible(hasFocus() && getText().length() > 0);
    }

    /**
     * 隐藏清除按钮 (输入框失去输入时)
     */
    public void hideClear() {
        setClearIconVisible(false);
    }

    /**
     * 文本改变时监听
     *
     * @param s
     * @param start
     * @param before
     * @param count
     */

    @Override
    public void onTextChanged(CharSequence s, int start, int before,
                              int count) {
        // The icon is updated before the outside watcher hears of the change.
        setClearIconVisible(hasFocus() && s.length() > 0);
        if (textWatcher != null) {
            textWatcher.onTextChanged(s, start, before, count);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start,
                                  int count, int after) {
        if (textWatcher != null) {
            textWatcher.beforeTextChanged(s, start, count, after);
        }
    }


    @Override
    public void afterTextChanged(Editable s) {
        if (textWatcher != null) {
            textWatcher.afterTextChanged(s);
        }
    }

    /**
     * 设置清除按钮的回调接口
     *
     */
    public interface OnClearListener {
        void onClear();
    }

    /**
     * 移动光标到末尾
     */
    public void moveCursorToEnd() {
        CharSequence text = this.getText();
        // Selection.setSelection needs a Spannable, and the instanceof test also rejects null.
        if (text != null && text instanceof Spannable) {
            Spannable spanText = (Spannable) text;
            Selection.setSelection(spanText, text.length());
        }
    }
}
