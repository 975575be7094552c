/*
 * Shows an error panel whose message, image and retry button depend on an integer state, and hides
 * the panel for any other state. init inflates the layout into this frame and looks up the panel,
 * image, text and button. setState records the state, shows or hides the panel and picks one of
 * three show*State methods, which fill the panel through the public setters. Tapping retry hands
 * the last recorded state to the listener.
 */
package com.mivaro.mobile.lsy.cmmdty.search.list.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mivaro.mobile.lsy.cmmdty.search.R;

/**
 * 进货单异常页布局类
 */
public class PSCCart1ErrorView extends FrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    public TextView retryButton;
    /**
     * Checked for null on each tap, so taps made while it is null are ignored.
     */
    private OnRetryListener listener;
    private LinearLayout loadFailLayout;
    private ImageView errorImage;
    private TextView errorContent;
    /**
     * Gates all three show*State methods. While it is false, setState still toggles the panel's
     * visibility but leaves its text, image and button as they were.
     */
    private boolean messagesEnabled = true;
    /**
     * Last value passed to setState; it is 0 before the first call.
     */
    private int state;

    public PSCCart1ErrorView(Context context) {
        super(context);
        init(context);
    }

    public PSCCart1ErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PSCCart1ErrorView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 13649, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        LayoutInflater.from(context).inflate(R.layout.lsy_search_layout_cart1_error, this);
        loadFailLayout = (LinearLayout) findViewById(R.id.ll_cart1_load_fail);
        // The button, image and text are looked up inside the fail panel, so they must be its
        // descendants in the layout.
        retryButton = (TextView) loadFailLayout.findViewById(R.id.btn_cart1_load_retry);
        errorImage = (ImageView) loadFailLayout.findViewById(R.id.error_img);
        errorContent = (TextView) loadFailLayout.findViewById(R.id.error_content);
        retryButton.setOnClickListener(new OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 13661, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (listener != null) {
                    // Passes the state current at tap time, so the listener can tell a load
                    // failure (3) from a network error (4).
                    listener.onRetry(state);
                }
            }
        });
    }

    /**
     * 设置显示的布局
     */
    public void setState(int state) {
        if (PatchProxy.proxy(new Object[]{state}, this, changeQuickRedirect, false, 13650, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Stored before branching, so retry taps report the latest state, including states that
        // hide the panel.
        this.state=state;
        // Codes: 2 is empty, 3 is load failed, 4 is network error. Any other value, such as 0 or
        // 1, hides the panel.
        if (state == 2) {
            showView(loadFailLayout);
            showEmptyState();
        } else if (state == 3) {//加载失败
            showView(loadFailLayout);
            showLoadFailState();
        } else if (state == 4) {//网络异常
            showView(loadFailLayout);
            showNetErrorState();
        } else {
            hideView(loadFailLayout);
        }
    }

    /**
     * 进货单无数据的状态图及提示文字
     */
    private void showEmptyState() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13651, new Class[0], Void.TYPE).isSupported && messagesEnabled) {
            setErrorText(getContext().getString(R.string.lsy_search_psc_act_cart1_no_product));
            // The empty state has nothing to retry, so GONE removes the button from the layout.
            retryButton.setVisibility(View.GONE);
            setErrorImage(R.mipmap.lsy_search_psc_bg_cart1_empty);
        }
    }

    /**
     * 进货单加载失败状态,显示重试button
     */
    private void showLoadFailState() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13652, new Class[0], Void.TYPE).isSupported && messagesEnabled) {
            setErrorText(getContext().getString(R.string.lsy_search_act_cart1_load_fail));
            // The button text is set here and the button is shown again.
            setRetryText(getContext().getString(R.string.lsy_search_act_cart1_load_retry));
            retryButton.setVisibility(View.VISIBLE);
            setErrorImage(R.mipmap.lsy_search_psc_load_error);
        }
    }

    /**
     * 网络异常状态，显示重试button
     */
    private void showNetErrorState() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13653, new Class[0], Void.TYPE).isSupported && messagesEnabled) {
            setErrorText(getContext().getString(R.string.lsy_search_act_cart1_net_connect_fail));
            // Matches the load-failed state except for the message text.
            setRetryText(getContext().getString(R.string.lsy_search_act_cart1_load_retry));
            retryButton.setVisibility(View.VISIBLE);
            setErrorImage(R.mipmap.lsy_search_psc_load_error);
        }
    }

    public void setErrorText(String errorText) {
        // This setter and the two after it skip silently when their target view was not found.
        if (!PatchProxy.proxy(new Object[]{errorText}, this, changeQuickRedirect, false, 13654, new Class[]{String.class}, Void.TYPE).isSupported && errorContent != null) {
            errorContent.setText(errorText);
        }
    }

    public void setErrorImage(int bgResId) {
        if (!PatchProxy.proxy(new Object[]{bgResId}, this, changeQuickRedirect, false, 13655, new Class[]{Integer.TYPE}, Void.TYPE).isSupported && errorImage != null) {
            errorImage.setBackgroundResource(bgResId);
        }
    }

    public void setRetryText(String buttonText) {
        if (!PatchProxy.proxy(new Object[]{buttonText}, this, changeQuickRedirect, false, 13656, new Class[]{String.class}, Void.TYPE).isSupported && retryButton != null) {
            retryButton.setText(buttonText);
        }
    }

    public void hideView(View view) {
        // view must be non-null. Visibility is set only when it actually changes, and showView
        // follows the same rule.
        if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 13657, new Class[]{View.class}, Void.TYPE).isSupported && view.getVisibility()!=View.GONE){
            view.setVisibility(GONE);
        }
    }

    public void showView(View view) {
        if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 13658, new Class[]{View.class}, Void.TYPE).isSupported && view.getVisibility()!=View.VISIBLE){
            view.setVisibility(VISIBLE);
        }
    }

    public interface OnRetryListener {
        void onRetry(int state);
    }

}
