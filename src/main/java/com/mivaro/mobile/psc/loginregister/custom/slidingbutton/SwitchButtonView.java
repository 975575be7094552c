/*
 * A two-state toggle. initView inflates a switcher layout into this view and listens for clicks on
 * it. Each click flips the displayed flag, swaps the circle icon between the hidden and display
 * images, and reports the new state to the listener if one is set. The flag starts false and the
 * icon only changes on click, so the first image shown comes from the inflated layout.
 */
package com.mivaro.mobile.psc.loginregister.custom.slidingbutton;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mivaro.mobile.psc.R;

/**
 * @title SwitchButtonView
 * @description 显示/隐藏切换按钮
 */

public class SwitchButtonView extends LinearLayout implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context context;
    private RelativeLayout switcherLayout;
    private ImageView toggleCircle;
    /**
     * Starts false; each click inverts it.
     */
    private boolean displayed = false;
    private OnToggleListener listener;

    public SwitchButtonView(Context context) {
        super(context);
        initView(context);
    }

    public SwitchButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * defStyleAttr is not passed on; only context and attrs reach the superclass.
     */
    public SwitchButtonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs);
        initView(context);
    }

    public interface OnToggleListener {
        void onToggled(boolean flag);
    }

    public void setOnToggleListener(OnToggleListener listener) {
        this.listener = listener;
    }

    public void initView(Context context) {
        if (!PatchProxy.proxy(new Object[]{context}, this,
                changeQuickRedirect, false, 34563, new Class[]{Context.class}, Void.TYPE).isSupported) {
            this.context = context;
            // Inflated with no root, so the layout's own root parameters are not applied. The
            // parameters added below make it fill this view both ways.
            switcherLayout = (RelativeLayout) LayoutInflater.from(this.context).inflate
                    (R.layout.view_switcher_login, null);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            addView(switcherLayout, layoutParams);
            toggleCircle = (ImageView) switcherLayout.findViewById(R.id.toggle_circle);
            // The click listener is on the inflated child, which fills this view, so clicks
            // anywhere on it reach onClick.
            switcherLayout.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View view) {
        if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect,
                false, 34564, new Class[]{View.class}, Void.TYPE).isSupported) {
            // Inverts the flag and shows the icon matching the new state.
            if (displayed) {
                //隐藏 关闭
                displayed = false;
                toggleCircle.setImageDrawable(getResources().getDrawable(R.mipmap.login_icon_hidden_new));
            } else {
                //显示 打开
                displayed = true;
                toggleCircle.setImageDrawable(getResources().getDrawable(R.mipmap.login_icon_display_new));
            }
            if (listener != null) {
                // The listener gets true after switching to displayed and false after switching to
                // hidden.
                listener.onToggled(displayed);
            }
        }
    }
}
