/*
 * Most methods begin with a PatchProxy check: when it reports supported, the body is skipped and
 * the patched result is returned instead. The clear drawable is kept in one field and swapped in
 * and out of the right slot, so the right slot being filled is what tells onTouchEvent and the
 * other methods that the icon is showing. onTextChanged updates the icon first and then forwards
 * to the optional mWatcher. The other text events go straight to mWatcher. The class also offers a
 * shake animation and a move-cursor-to-end helper.
 */
package com.mivaro.mobile.lsy.sales.common.view.generalview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.lsy.sales.R;

/**
 * EditText with a clear icon in the right compound drawable slot. The icon shows only while the
 * view has focus and holds text, and a tap on it empties the field. The view is its own focus
 * listener, so a focus listener set from outside replaces it and stops the icon from following
 * focus. onTextChanged arrives through the TextView hook, the other text events through a watcher.
 */
public class ClearEditText extends EditText implements TextWatcher,
        View.OnFocusChangeListener {

    /**
     * Static, so one value is shared by all instances; each guarded method passes it to
     * PatchProxy.proxy.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Called after a tap on the clear icon has already emptied the field; null means no callback.
     */
    private OnRightClickListener clickListener;
    public interface OnRightClickListener {
        void onCLickLister();
    }

    public void setClickListener(OnRightClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     *  需要添加的删除按钮图片
     */
    private Drawable mClearDrawable;
    /**
     * Single optional delegate for all three TextWatcher events, set through setTextWatcher; while
     * null, events stop after the icon update.
     */
    private TextWatcher mWatcher;

    /**
     * The other two constructors chain here, so init runs exactly once per instance.
     */
    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        // Passing editTextStyle keeps the normal EditText look when no style is given.
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context) {
        this(context, null);
    }


    private void init() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20044, new Class[0], Void.TYPE).isSupported){
            return;
        }
        // getCompoundDrawables returns left, top, right, bottom, so index 2 picks up a
        // drawableRight set in XML.
        mClearDrawable = getCompoundDrawables()[2];
        if (mClearDrawable == null) {
            mClearDrawable = getResources().getDrawable(
                    R.mipmap.lsy_sales_search_delete_input);
        }
        // setCompoundDrawables draws with the drawable's own bounds, and a fresh drawable has
        // empty bounds, so without this the icon would draw at zero size.
        mClearDrawable.setBounds(0, 0, mClearDrawable.getIntrinsicWidth(),
                mClearDrawable.getIntrinsicHeight());
        // An XML drawableRight is removed here too, so the icon stays hidden until the view has
        // focus and text.
        setClearIconVisible(false);
        setOnFocusChangeListener(this);
        // onTextChanged is left empty because TextView already calls this class's overridden
        // onTextChanged; forwarding it here as well would reach mWatcher twice.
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

    /**
     * Replaces any earlier watcher; only one is kept.
     */
    public void setTextWatcher(TextWatcher mWatcher){
        this.mWatcher = mWatcher;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 20045, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // The right slot is filled only while the icon is visible, so taps there while it is
        // hidden are ordinary touches.
        if (getCompoundDrawables()[2] != null) {

            if (event.getAction() == MotionEvent.ACTION_UP) {
                // The hit zone is strictly between width minus right padding minus icon width and
                // width minus right padding; for example, width 400, padding 20 and icon 40 give
                // 340 < x < 380.
                boolean touchable = event.getX() > (getWidth()
                        - getPaddingRight() - mClearDrawable
                        .getIntrinsicWidth())
                        && (event.getX() < ((getWidth() - getPaddingRight())));

                if (touchable) {
                    // Emptying the text runs onTextChanged, which hides the icon because the
                    // length is now 0.
                    this.setText("");
                    if(clickListener != null){
                        clickListener.onCLickLister();
                    }
                }
            }
        }

        // The event still goes to super even after clearing, so normal focus and cursor handling
        // still happens.
        return super.onTouchEvent(event);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (PatchProxy.proxy(new Object[]{v, new Byte(hasFocus ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 20046, new Class[]{View.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (hasFocus) {
            // Icon shows on focus only when text is already present; an empty field gets none.
            setClearIconVisible(getText().length() > 0);
        } else {
            setClearIconVisible(false);
        }
    }

    /**
     * Only the right slot changes; the left, top and bottom drawables are read back and kept.
     */
    public void setClearIconVisible(boolean visible) {
        if (PatchProxy.proxy(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 20047, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Drawable right = visible ? mClearDrawable : null;
        setCompoundDrawables(getCompoundDrawables()[0],
                getCompoundDrawables()[1], right, getCompoundDrawables()[3]);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int count,
                              int after) {
        if (PatchProxy.proxy(new Object[]{s, new Integer(start), new Integer(count), new Integer(after)}, this, changeQuickRedirect, false, 20048, new Class[]{CharSequence.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Text set from code on an unfocused view leaves the icon hidden.
        setClearIconVisible(hasFocus() && s.length() > 0);
        if (mWatcher != null) {
            mWatcher.onTextChanged(s, start, count, after);
        }

    }


    /**
     * Reached through the inner watcher added in init, not through TextView directly.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
        if (PatchProxy.proxy(new Object[]{s, new Integer(start), new Integer(count), new Integer(after)}, this, changeQuickRedirect, false, 20049, new Class[]{CharSequence.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (mWatcher != null) {
            mWatcher.beforeTextChanged(s, start, count, after);
        }
    }


    /**
     * Also reached through the inner watcher; it only forwards, because the icon state was already
     * set in onTextChanged.
     */
    @Override
    public void afterTextChanged(Editable s) {
        if (PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 20050, new Class[]{Editable.class}, Void.TYPE).isSupported) {
            return;
        }
        if (mWatcher != null) {
            mWatcher.afterTextChanged(s);
        }

    }

    /**
     * 设置晃动动画
     */
    public void setShakeAnimation() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20051, new Class[0], Void.TYPE).isSupported){
            return;
        }
        // Five cycles over the one-second animation.
        this.setAnimation(shakeAnimation(5));
    }


    /**
     * 晃动动画
     *
     * @param counts
     *            1秒钟晃动多少下
     */
    public static Animation shakeAnimation(int counts) {
        // Static method, so the proxy gets a null target and the static flag true.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(counts)}, null, changeQuickRedirect, true, 20052, new Class[]{Integer.TYPE}, Animation.class);
        if (result.isSupported) {
            return (Animation) result.result;
        }
        // Moves from 0 to 10 px along x with y fixed; the interpolator below turns this into a
        // back-and-forth swing.
        Animation translateAnimation = new TranslateAnimation(0, 10, 0, 0);
        // CycleInterpolator outputs a sine with counts cycles, from -1 to 1, so the offset swings
        // between -10 and +10 px; with 5, each swing takes 200 ms.
        translateAnimation.setInterpolator(new CycleInterpolator(counts));
        translateAnimation.setDuration(1000);
        return translateAnimation;
    }

    /**
     * No-argument overload that places the cursor after the last character; for text "abc" the
     * cursor goes to index 3.
     */
    public void setSelection(){
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20053, new Class[0], Void.TYPE).isSupported){
            return;
        }
        CharSequence charSequence = getText();
        // 不为空判断
        if (charSequence != null && charSequence instanceof Spannable) {
            Spannable spannable = (Spannable) charSequence;
            Selection.setSelection(spannable, charSequence.length());
        }
    }
}
