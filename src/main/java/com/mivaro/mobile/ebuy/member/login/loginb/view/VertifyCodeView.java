/*
 * Builds a row of single-digit numeric boxes for a verification code, each an underline-styled
 * CodeEditText sized from styled attributes. Typed digits are appended to a shared StringBuilder
 * and focus moves to the next box. Filling the last box reports the whole code through
 * CodeListener.onCodeComplete, and clearing a box removes the character at that box's index. The
 * row intercepts all touches, so a tap only opens the keyboard and focuses the first empty box.
 * FirstItemListener hears when the first box gains or loses its digit, and clearCode and refocus
 * let callers reset the boxes or restore focus.
 */
package com.mivaro.mobile.ebuy.member.login.loginb.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.StateListDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.member.R;
import com.mivaro.mobile.ebuy.member.login.loginb.util.CodeEditText;
import com.mivaro.mobile.ebuy.member.login.loginb.util.CodeHelper;
import com.mivaro.mobile.ebuy.member.login.util.PasswordRules;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;

import java.lang.reflect.Field;

public class VertifyCodeView extends LinearLayout {
    /**
     * Fallbacks for the styled attributes; the sizes are used as raw pixel counts.
     */
    private final int defaultItemNums = 4;
    private final int defaultItemWidth = 60;
    private final int defaultItemHeight = 40;
    private final int defaultItemMargin = 32;
    private final int defaultLineHeight = 1;
    private int itemNums;
    private int itemWidth;
    private int itemHeight;
    private int itemMargin;
    private int focusLineColor;
    private int focusLineHeight; //1px
    private int unfocusLineColor;
    private int unfocusLineHeight;
    private int cursorDrawableRes;
    /**
     * Holds the boxes' digits in box order; it relies on digits being added left to right and
     * removed from the right, as the focus handling below arranges.
     */
    private StringBuilder codeBuilder;
    private CodeListener completeListener;
    private FirstItemListener itemListener;
    private boolean littleSpace;
    /**
     * When true, which is the default, the last box drops focus once the code is complete.
     */
    private boolean finishClearFocus;

    public void setCompleteListener(CodeListener completeListener) {
        this.completeListener = completeListener;
    }

    public void setItemListener(FirstItemListener itemListener) {
        this.itemListener = itemListener;
    }

    public VertifyCodeView(Context context) {
        this(context, null);
    }

    public VertifyCodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VertifyCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.VertifyCodeView);
        itemNums = ta.getInteger(R.styleable.VertifyCodeView_vc_item_nums, defaultItemNums);
        itemWidth = ta.getDimensionPixelSize(R.styleable.VertifyCodeView_vc_item_width, defaultItemWidth);
        itemHeight = ta.getDimensionPixelSize(R.styleable.VertifyCodeView_vc_item_height, defaultItemHeight);
        itemMargin = ta.getDimensionPixelSize(R.styleable.VertifyCodeView_vc_item_margin, defaultItemMargin);
        cursorDrawableRes = ta.getResourceId(R.styleable.VertifyCodeView_vc_textCursorDrawable, R.drawable.login_b_vertify_code_curse);
        focusLineHeight = ta.getDimensionPixelSize(R.styleable.VertifyCodeView_vc_focus_line_height, defaultLineHeight);
        focusLineColor = ta.getColor(R.styleable.VertifyCodeView_vc_focus_line_color, 0xffffff00);
        unfocusLineHeight = ta.getDimensionPixelSize(R.styleable.VertifyCodeView_vc_un_focus_line_height, defaultLineHeight);
        unfocusLineColor = ta.getColor(R.styleable.VertifyCodeView_vc_un_focus_line_color, 0xff888888);
        littleSpace = ta.getBoolean(R.styleable.VertifyCodeView_vc_is_little_space, false);
        finishClearFocus = ta.getBoolean(R.styleable.VertifyCodeView_vc_is_finsh_clear_focus, true);
        ta.recycle();
        initView();
    }

    private void initView() {
        codeBuilder = new StringBuilder();
        setOrientation(HORIZONTAL);
        createItems(itemNums);
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                CodeHelper.showSoftInput(getContext(), getItemView(0));
                focusFirstEmpty();
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true sends every touch to this layout's own handling, so boxes never get taps
        // directly and the click listener decides which box gets focus.
        return true;
    }

    private void createItems(int nums) {
        LayoutParams firstItemParams = new LayoutParams(itemWidth, itemHeight);
        LayoutParams itemParams = new LayoutParams(itemWidth, itemHeight);
        itemParams.leftMargin = itemMargin;
        for (int i = 0; i < nums; i++) {
            // Only boxes after the first get itemMargin on the left, so 4 boxes of 60 with margin
            // 32 make a row 4*60+3*32 = 336 pixels wide.
            addView(createItemView(i), i == 0 ? firstItemParams : itemParams);
        }
    }

    private CodeEditText createItemView(final int pos) {
        final CodeEditText item = new CodeEditText(getContext());
        setCursorDrawable(item);
        item.setMaxLines(1);
        item.setInputType(InputType.TYPE_CLASS_NUMBER);
        item.setGravity(Gravity.CENTER);
        item.setCursorVisible(true);
        // LengthFilter(1) keeps each box to one character, so afterTextChanged sees lengths 0 or 1
        // from typing.
        item.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1)});
        // The tag stores the box index that every callback reads back to learn its position.
        item.setTag(pos);
        item.setContentDescription(PasswordRules.getStringRes(R.string.login_b_des_phone_code));
        item.setBackgroundDrawable(createBackgroundSelector());
        item.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // after > 0 means text is about to be inserted; only box 0 reports this.
                if (after > 0 && itemListener != null && (Integer) item.getTag() == 0) {
                    itemListener.onFirstItemInput();
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == 1) {
                    codeBuilder.append(s.toString());
                    int position = (Integer) item.getTag();
                    // For the last box, report the full code, optionally clear focus, and return
                    // so onCodeChanged is skipped for this edit.
                    if (position == getChildCount() - 1) {
                        if (completeListener != null) {
                            completeListener.onCodeComplete(getCode());
                        }
                        if (finishClearFocus) {
                            getItemView(itemNums - 1).clearFocus();
                        }
                        return;
                    } else {
                        CodeEditText next = getItemView(position + 1);
                        if (next != null) {
                            next.requestFocus();
                        }
                    }
                } else if (s.length() == 0) {
                    if (itemListener != null && (Integer) item.getTag() == 0) {
                        itemListener.onFirstItemDeleted();
                    }
                    // Removes the builder character at this box's index; with "123" entered,
                    // clearing box 2 leaves "12".
                    codeBuilder.deleteCharAt((Integer) item.getTag());
                }
                // Fires after every edit except when the builder holds exactly itemNums characters.
                if (completeListener != null && codeBuilder.length() != itemNums) {
                    completeListener.onCodeChanged();
                }
            }
        });

        item.setKeyDelListener(new CodeEditText.KeyDelListener() {
            @Override
            public boolean onKeyDelete() {
                // When CodeHelper.isFastClick(100) reports a repeat, the delete key is ignored.
                if (CodeHelper.isFastClick(100)) return false;
                if (item.getText() == null) {
                    return false;
                }
                // A box holding a digit is cleared in place, and an empty box passes the delete
                // back to the previous box.
                if (item.getText().length() == 1) {
                    item.setText("");
                } else if (item.getText().length() == 0) {
                    int spos = (int) item.getTag();
                    if (spos != 0) {
                        CodeEditText preview = getItemView(spos - 1);
                        if (preview != null) {
                            // Focusing and then clearing the previous box runs its
                            // afterTextChanged, which drops its digit from the builder; box 0 has
                            // no previous box, so nothing happens there.
                            preview.requestFocus();
                            preview.setText("");
                        }
                    }
                }
                return false;
            }
        });
        return item;
    }

    private void setCursorDrawable(CodeEditText item) {
        Field field;
        try {
            // Sets TextView's private mCursorDrawableRes by reflection so the box uses
            // cursorDrawableRes; if the field is missing or inaccessible, the error is logged and
            // the default cursor stays.
            field = TextView.class.getDeclaredField("mCursorDrawableRes");
            field.setAccessible(true);
            field.set(item, cursorDrawableRes);
        } catch (NoSuchFieldException e) {
            SuningLog.e(e.getMessage());
        } catch (IllegalAccessException e) {
            SuningLog.e(e.getMessage());
        }
    }

    public CodeEditText getItemView(int pos) {
        return pos > getChildCount() - 1 ? null : (CodeEditText) getChildAt(pos);
    }

    private void focusFirstEmpty() {
        // Focuses the first box with no text, so with boxes "1","2","","" box 2 gets focus; if all
        // boxes are filled, the last one is focused.
        for (int i = 0; i < itemNums; i++) {
            if (TextUtils.isEmpty(getItemView(i).getText())) {
                getItemView(i).requestFocus();
                return;
            }
        }
        getItemView(itemNums - 1).requestFocus();
    }

    private Drawable createLineDrawable(int ladColor, int lineHeight) {
        ColorDrawable focusDrawable = new ColorDrawable(ladColor);
        focusDrawable.setColor(ladColor);
        Drawable[] drawArray = new Drawable[]{focusDrawable};
        LayerDrawable focusLayer = new LayerDrawable(drawArray);
        if (littleSpace) {
            int margin = com.mivaro.service.ebuy.utils.DimenUtils.dip2px(getContext(), 5);
            // The insets leave only a strip lineHeight tall at the bottom: with itemHeight 40 and
            // lineHeight 1, the top inset is 39. With littleSpace the strip is lifted by m =
            // DimenUtils.dip2px(getContext(), 5), giving a top inset of 40-1-m and a bottom inset
            // of m.
            focusLayer.setLayerInset(0, 0, itemHeight - lineHeight - margin, 0, margin);
        } else {
            focusLayer.setLayerInset(0, 0, itemHeight - lineHeight, 0, 0);
        }
        return focusLayer;
    }

    private Drawable createBackgroundSelector() {
        StateListDrawable selector = new StateListDrawable();
        int focused = android.R.attr.state_focused;
        int focused_s[] = new int[]{focused};
        int[] empty = new int[]{};
        // Order matters: StateListDrawable uses the first matching entry, and the empty state set
        // matches every state, so the focused line must be added first.
        selector.addState(focused_s, createLineDrawable(focusLineColor, focusLineHeight));
        selector.addState(empty, createLineDrawable(unfocusLineColor, unfocusLineHeight));
        return selector;
    }

    //获取输入的验证码
    public String getCode() {
        // codeBuilder is assigned in initView, so after construction this returns the digits
        // entered so far, which may be fewer than itemNums.
        if (codeBuilder != null) {
            return codeBuilder.toString();
        } else {
            throw new RuntimeException("error: the StringBuilder is null");
        }
    }

    public void refocus() {
        focusFirstEmpty();
    }

    public interface CodeListener {
        void onCodeComplete(String code);

        void onCodeChanged();
    }

    public interface FirstItemListener {
        void onFirstItemInput();

        void onFirstItemDeleted();
    }

    public void clearCode() {
        if (codeBuilder == null || codeBuilder.length() == 0) {
            return;
        }
        // Clears from the highest index down so each deleteCharAt in afterTextChanged hits the
        // builder's last character: "12" becomes "1" and then "". Going forward would leave "2"
        // and then delete at index 1, past its end.
        for (int i = codeBuilder.length() - 1; i >= 0; i--) {
            getItemView(i).setText("");
        }
        getItemView(0).requestFocus();
    }

}
