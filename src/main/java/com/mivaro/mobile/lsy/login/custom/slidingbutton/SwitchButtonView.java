/*
 * Two-state toggle: a click anywhere on the inflated layout flips checked, swaps the circle image
 * between two icons and reports the new state to the listener. It starts unchecked, with whatever
 * image the layout gives the circle.
 */
package com.mivaro.mobile.lsy.login.custom.slidingbutton;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mivaro.mobile.lsy.login.R;

public class SwitchButtonView extends LinearLayout implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    private Context context;

    //控件的根容器
    private RelativeLayout contentLayout;
    // 切换按钮的圆点
    private ImageView toggleCircle;

    // 默认开启状态为 false
    private boolean checked = false;

    private OnToggleListener listener;

    public SwitchButtonView(Context context) {
        super(context);
        initView(context);
    }

    public SwitchButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SwitchButtonView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs);
        initView(context);
    }

    public void initView(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, patchRedirect, false, 15389, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        this.context = context;
        // Inflating with a null root drops the layout's own root parameters, so the view is added
        // with match_parent width and height.
        contentLayout = (RelativeLayout) LayoutInflater.from(this.context).inflate(R.layout.lsy_login_view_switcher_login, null);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        addView(contentLayout, params);

        toggleCircle = (ImageView) contentLayout.findViewById(R.id.toggle_circle);
        // The click listener is set on the full-size inner layout, so a tap anywhere on the view
        // toggles.
        contentLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 15390, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Unchecked to checked shows the display icon, and checked to unchecked shows the hidden
        // icon; the listener runs after the image swap and gets the new state.
        if (checked) {
            checked = false;
            toggleCircle.setImageDrawable(getResources().getDrawable(R.mipmap.lsy_login_hidden_new));
        } else {
            checked = true;
            toggleCircle.setImageDrawable(getResources().getDrawable(R.mipmap.lsy_login_icon_display_new));
        }
        if (listener != null) {
            listener.onToggle(checked);
        }
    }

    /**
     * Only one listener is held, and each call replaces it; null stops the callbacks.
     */
    public void setOnToggleListener(OnToggleListener l) {
        listener = l;
    }

    public interface OnToggleListener {
        void onToggle(boolean checked);
    }
}
