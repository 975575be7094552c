/*
 * Builds a centered dialog whose size wraps its content, from a layout holding two buttons, and
 * lets a caller hide the left button, restyle the right one and receive both buttons' taps through
 * a single ButtonClickListener. The constructor sets the content view, then binds the buttons,
 * then sizes the window, and every public setter relies on the button fields filled by bindViews.
 * Each method first hands its call to PatchProxy.proxy and returns at once when the result reports
 * isSupported, skipping its own body. Taps on the right button pass through
 * ClickGuard.isFastClick, while taps on the left button do not.
 */
package com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart2.custom;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mivaro.mobile.lsy.transaction.R;
import com.mivaro.mobile.util.ClickGuard;

public class BookProtocolDialog extends Dialog {
    /**
     * Static redirect slot passed to every PatchProxy.proxy call in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private Button leftButton;
    private Button rightButton;


    public BookProtocolDialog(Context context) {
        super(context, R.style.lsy_transaction_image_select_dialog);
        // The layout has to be in place before bindViews, because findViewById looks the buttons
        // up in it; without it both fields stay null and every setter would throw.
        this.setContentView(R.layout.lsy_transaction_psc_dialog_book_protocol);
        bindViews();
        setWindowParams();
    }

    private void setWindowParams() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 24726, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        // Edits the window's current attributes object in place, so the dialog only takes the
        // space its content needs and sits in the middle of the screen.
        this.getWindow().getAttributes().width = LayoutParams.WRAP_CONTENT;
        this.getWindow().getAttributes().height = LayoutParams.WRAP_CONTENT;
        this.getWindow().getAttributes().gravity = Gravity.CENTER;
    }

    private void hideView(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 24727, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // GONE, unlike INVISIBLE, also gives the button's space back to the layout, so the right
        // button can take the freed room.
        if (view.getVisibility() != View.GONE)
            view.setVisibility(View.GONE);
    }

    /**
     * 隐藏左边的按钮
     */
    public void hideLeftButton() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 24728, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        hideView(leftButton);
    }

    public void setRightTextColor(int color) {
        if (PatchProxy.proxy(new Object[]{color}, this, changeQuickRedirect, false, 24730, new Class[]{int.class}, Void.TYPE).isSupported) {
            return;
        }
        rightButton.setTextColor(color);
    }

    public void setRightText(String text) {
        if (PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 24731, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        rightButton.setText(text);
    }

    private void bindViews() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 24732, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        leftButton = findViewById(R.id.btn_cdialog_left);
        rightButton = findViewById(R.id.btn_cdialog_right);

    }

    /**
     * A null listener clears both click handlers so the buttons stop reacting; each call replaces
     * the handlers set earlier rather than adding to them.
     */
    public void setButtonListener(final ButtonClickListener listener) {
        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 24733, new Class[]{ButtonClickListener.class}, Void.TYPE).isSupported) {
            return;
        }
        if (listener == null) {
            leftButton.setOnClickListener(null);
            rightButton.setOnClickListener(null);
        } else {
            leftButton.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 24734, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    listener.onLeftClick();
                }
            });
            rightButton.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 24735, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // When ClickGuard reports a fast click the tap is dropped and onRightClick is
                    // not called; the left handler has no such check.
                    if (ClickGuard.isFastClick()){
                        return;
                    }
                    listener.onRightClick();
                }
            });
        }
    }

    /**
     * Callback with one method per button, invoked from the click handlers installed by
     * setButtonListener.
     */
    public interface ButtonClickListener {
        void onLeftClick();

        void onRightClick();
    }
}
