/*
 * A tappable container holding one icon that flips a boolean state on each tap and reports the new
 * value to an optional listener. The constructor adds the icon with its hidden-password image and
 * makes the view its own click listener. onClick is therefore the only place the state changes,
 * and there is no setter for it.
 */
package com.mivaro.mobile.ebuy.member.login.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.mivaro.mobile.ebuy.member.R;

/**
 * The show-password toggle of the login and registration forms: a tap flips its state, changes its
 * icon and tells the listener.
 */
public class SwitchButtonView extends LinearLayout implements View.OnClickListener {

    private final ImageView toggleIcon;
    /**
     * Starts false, which matches the hidden icon set in the constructor; true pairs with the
     * shown icon.
     */
    private boolean checked;
    private SwitchStateListener listener;

    public SwitchButtonView(Context context) {
        this(context, null);
    }

    public SwitchButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        toggleIcon = new ImageView(context);
        toggleIcon.setImageResource(R.drawable.login_password_hidden);
        addView(toggleIcon, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The state is flipped first, so the icon and the listener both see the new value; with no
        // listener set, only the icon changes.
        checked = !checked;
        toggleIcon.setImageResource(checked ? R.drawable.login_password_shown : R.drawable.login_password_hidden);
        if (listener != null) {
            listener.onSwitchChanged(checked);
        }
    }

    public void setSwitchStateListener(SwitchStateListener listener) {
        this.listener = listener;
    }

    public interface SwitchStateListener {
        void onSwitchChanged(boolean checked);
    }
}
