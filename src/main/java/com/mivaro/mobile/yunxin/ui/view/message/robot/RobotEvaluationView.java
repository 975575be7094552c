/*
 * Shows a good button and a bad button for rating a robot message, and reports taps to one
 * listener. The constructor inflates the layout into this LinearLayout and wires both buttons. A
 * tap reaches the listener only when NetworkUtil reports a network; otherwise a short toast is
 * shown. Callers choose one of four display states: default, hidden, good chosen or bad chosen.
 * Each state sets both buttons' selected flag and visibility, so the result never depends on the
 * previous state. The display methods, setSelected and both click handlers return early when
 * PatchProxy reports isSupported.
 */
package com.mivaro.mobile.yunxin.ui.view.message.robot;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mivaro.mobile.yunxin.common.utils.common.NetworkUtil;
import com.mivaro.mobile.yunxin.ui.R;
import com.mivaro.mobile.yunxin.ui.utils.ViewUtils;

/**
 * 功能描述: 机器人评价
 */

public class RobotEvaluationView extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Button goodEvaluateBtn;
    private Button badEvaluateBtn;
    /**
     * Only one listener is kept, and a later setOnClickListener call replaces it. When it is null,
     * taps reach no one even with a network.
     */
    private OnClickListener listener;

    /**
     * Both shorter constructors lead into the three-argument one, so the layout is inflated and
     * the buttons are wired however the view is created.
     */
    public RobotEvaluationView(Context context) {
        this(context, null);
    }

    public RobotEvaluationView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RobotEvaluationView(final Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with this view as root attaches the layout's children here, which lets the
        // findViewById calls below find the two buttons.
        LayoutInflater.from(context).inflate(R.layout.robot_evaluate_view, this);
        goodEvaluateBtn = (Button) findViewById(R.id.robot_good_evaluate_btn);
        badEvaluateBtn = (Button) findViewById(R.id.robot_bad_evaluate_btn);
        goodEvaluateBtn.setOnClickListener(new View.OnClickListener() {
            // This is separate from the outer class's field; the handler passes this one to
            // PatchProxy.proxy.
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 43625, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The network is checked at tap time rather than at construction, so the button
                // works again once a connection returns.
                if (NetworkUtil.isNetworkAvailable(context)) {
                    if (listener != null) {
                        listener.onGoodClick();
                    }
                } else {
                    // Without a network the listener is not called, and this handler changes no
                    // display state.
                    Toast.makeText(context, "网络异常，请稍后再试", Toast.LENGTH_SHORT).show();
                }
            }
        });
        badEvaluateBtn.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 43626, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Uses the same network check as the good button, but reports onBadClick.
                if (NetworkUtil.isNetworkAvailable(context)) {
                    if (listener != null) {
                        listener.onBadClick();
                    }
                } else {
                    Toast.makeText(context, "网络异常，请稍后再试", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * 默认未评价
     */
    public void showDefaultEvaluation() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43620, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Clearing both selections before showing both buttons means a view that last showed a
        // chosen rating returns with neither button highlighted.
        setSelected(goodEvaluateBtn, false);
        setSelected(badEvaluateBtn, false);
        ViewUtils.setViewVisibility(goodEvaluateBtn, View.VISIBLE);
        ViewUtils.setViewVisibility(badEvaluateBtn, View.VISIBLE);
    }

    /**
     * 不显示评价
     */
    public void unShowEvaluation() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43621, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Selection is cleared even though both buttons are hidden, so neither is left in a
        // selected state.
        setSelected(goodEvaluateBtn, false);
        setSelected(badEvaluateBtn, false);
        ViewUtils.setViewVisibility(goodEvaluateBtn, View.GONE);
        ViewUtils.setViewVisibility(badEvaluateBtn, View.GONE);
    }

    /**
     * 显示满意评价
     */
    public void showGoodEvaluation() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43622, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Only the chosen button stays visible: good is selected and shown while bad is deselected
        // and GONE. showBadEvaluation does the reverse.
        setSelected(goodEvaluateBtn, true);
        setSelected(badEvaluateBtn, false);
        ViewUtils.setViewVisibility(goodEvaluateBtn, View.VISIBLE);
        ViewUtils.setViewVisibility(badEvaluateBtn, View.GONE);
    }

    /**
     * 显示不满意评价
     */
    public void showBadEvaluation() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43623, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        setSelected(goodEvaluateBtn, false);
        setSelected(badEvaluateBtn, true);
        ViewUtils.setViewVisibility(goodEvaluateBtn, View.GONE);
        ViewUtils.setViewVisibility(badEvaluateBtn, View.VISIBLE);
    }

    private void setSelected(View view, boolean isSelected) {
        if (PatchProxy.proxy(new Object[]{view, new Byte(isSelected ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 43624, new Class[]{View.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // A null view is skipped, so the call does nothing instead of throwing.
        if (view != null) {
            view.setSelected(isSelected);
        }
    }

    /**
     * Inside this class, OnClickListener means the nested interface, so this overload stores the
     * rating listener. It leaves View.setOnClickListener and the view's own click handling
     * untouched.
     */
    public void setOnClickListener(OnClickListener listener) {
        this.listener = listener;
    }

    /**
     * Each callback runs only after the network check in the matching button's handler passes.
     */
    public interface OnClickListener {
        void onGoodClick();

        void onBadClick();
    }
}
