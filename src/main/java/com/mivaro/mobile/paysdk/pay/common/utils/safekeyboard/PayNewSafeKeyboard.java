/*
 * The constructor inflates the epa keyboard into this frame and sends its back, confirm and delete
 * keys to this view's hide() and to the clear listener, so the page hears about them only through
 * the two listener interfaces it sets later. The view's own visibility is the only state that
 * show() and hide() share, and only hide() reports to the page. Bind the field before the user
 * types, since the keys write into whatever field bindEditText was given.
 */
package com.mivaro.mobile.paysdk.pay.common.utils.safekeyboard;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.mivaro.mobile.epa.customsecuritykeyboard.safekeyboard.NewSafeKeyboard;
import com.mivaro.mobile.paysdk.pay.R;

/**
 * The safe keyboard laid out in a password-set page (not a pop-up): the epa keyboard inside the
 * page, typing into the field bound to it. Its delete key is reported as a clear of the last digit
 * and its back and confirm keys hide it.
 */
public class PayNewSafeKeyboard extends FrameLayout {

    public interface OnHideListener {
        void onHide();
    }

    public interface OnClearListener {
        void onClear();
    }

    private final NewSafeKeyboard keyboardView;
    private OnHideListener hideListener;
    private OnClearListener clearListener;

    public PayNewSafeKeyboard(Context context) {
        this(context, null);
    }

    public PayNewSafeKeyboard(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflated with attachToRoot false and then added by hand, so the cast applies to the
        // layout's root view; that root must be a NewSafeKeyboard or the constructor throws
        // ClassCastException.
        keyboardView = (NewSafeKeyboard) LayoutInflater.from(context).inflate(R.layout.customsecurity_keyboard_new_layout, this, false);
        addView(keyboardView);
        keyboardView.setOnBackListener(new NewSafeKeyboard.OnBackListener() {
            @Override
            public void onBack() {
                hide();
            }
        });
        keyboardView.setOnConfirmListener(new NewSafeKeyboard.OnConfirmListener() {
            @Override
            public void onConfirm() {
                hide();
            }
        });
        // This layer only forwards the delete key to the clear listener; with no listener set,
        // nothing here responds to it.
        keyboardView.setOnDeleteListener(new NewSafeKeyboard.OnDeleteListener() {
            @Override
            public void OnDeleteClicked() {
                if (clearListener != null) {
                    clearListener.onClear();
                }
            }
        });
    }

    public void bindEditText(EditText editText) {
        keyboardView.bindEditText(editText);
    }

    public void setKeyboardType(int mode) {
        keyboardView.setKeyboardMode(mode);
    }

    public void setOnHideListener(OnHideListener listener) {
        hideListener = listener;
    }

    public void setOnClearListener(OnClearListener listener) {
        clearListener = listener;
    }

    /**
     * Showing tells no listener; only a hide is reported.
     */
    public void show() {
        setVisibility(View.VISIBLE);
    }

    public void hide() {
        // The guard fires onHide once per change to GONE: back followed by confirm, or hide()
        // called twice, reports one hide. A new view starts VISIBLE, so hide() before any show()
        // still reports.
        if (getVisibility() != View.GONE) {
            setVisibility(View.GONE);
            if (hideListener != null) {
                hideListener.onHide();
            }
        }
    }
}
