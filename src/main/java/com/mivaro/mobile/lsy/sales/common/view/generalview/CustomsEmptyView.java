/*
 * Shows a placeholder panel with a message, an image, a retry control and an apply button, built
 * by inflating a layout into this LinearLayout when it is constructed. Every constructor ends in
 * init, which looks up the child views and wires both clicks to whichever listener is set when the
 * tap happens, so listeners may be set before or after inflation. Each show or hide method toggles
 * the visibility of one child, and every method that starts with a PatchProxy check returns early
 * when that check reports isSupported.
 */
package com.mivaro.mobile.lsy.sales.common.view.generalview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mivaro.mobile.lsy.sales.R;

/**
 *  空页面
 */
public class CustomsEmptyView extends LinearLayout {
    /**
     * Read by every PatchProxy.proxy check in this class; when a check reports isSupported, the
     * method returns without running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private TextView vTextView;
    /**
     * Public so callers can restyle it directly, and typed as TextView, so the view behind this
     * layout id only has to be a TextView.
     */
    public TextView retryButton;
    private ImageView image;
    public Button applyButton;
    /**
     * Read at click time rather than captured in init; null means a tap on the retry control does
     * nothing.
     */
    private OnLoadRetryListener loadRetryListener;
    private OnApplyListener mApplyListener;

    public CustomsEmptyView(Context context) {
        this(context, null);
    }

    public CustomsEmptyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomsEmptyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * init layout
     */
    private void init() {
        // Returning here leaves every child view field null, which is why the later setters check
        // for null before touching them.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20060, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Attaches the inflated layout to this view, so the findViewById calls below search the
        // inflated children.
        View.inflate(getContext(), R.layout.lsy_sales_view_custom_miningsales_emptyview, this);
        vTextView = (TextView) findViewById(R.id.empty_error_message);
        image = (ImageView) findViewById(R.id.image);
        this.retryButton = (TextView) findViewById(R.id.btn_cart1_load_retry);
        this.retryButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is looked up on each click, so a later setOnLoadRetryListener takes
                // effect at once, and null silences the tap.
                if (loadRetryListener != null)
                    loadRetryListener.onLoadRetry();
            }
        });

        applyButton = (Button) findViewById(R.id.btn_apply_show);
        applyButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same late lookup as the retry control: the current apply listener is called, or
                // nothing happens if none is set.
                if (mApplyListener != null)
                    mApplyListener.onApply();
            }
        });
    }

    public void setOnLoadRetryListener(OnLoadRetryListener listener) {
        loadRetryListener = listener;
    }

    public void setOnApplyListener(OnApplyListener listener) {
        mApplyListener = listener;
    }

    public void setEmptyMessage(String msg) {
        if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 20061, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null message view only happens when init returned early, in which case the text is
        // silently dropped.
        if (vTextView != null) {
            vTextView.setText(msg);
        }
    }

    public void setImage(int id) {
        if (PatchProxy.proxy(new Object[]{id}, this, changeQuickRedirect, false, 20062, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (image != null) {
            // Sets the ImageView background rather than its image source, so id must be a drawable
            // resource id.
            image.setBackgroundResource(id);
        }
    }

    public void hideTestMsg() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20063, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (vTextView != null) {
            // GONE removes the message from layout entirely, so the remaining children close up
            // the space it took.
            this.vTextView.setVisibility(View.GONE);
        }
    }

    public void hideImageTag() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20064, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (image != null) {
            this.image.setVisibility(View.GONE);
        }
    }

    /**
     * 显示重试按钮
     */
    public void showRetryBetton() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20065, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (retryButton != null) {
            this.retryButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 隐藏重试按钮
     */
    public void hideRetryBetton() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20066, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (retryButton != null) {
            // GONE rather than INVISIBLE, so the retry control also stops taking space in the
            // panel.
            this.retryButton.setVisibility(View.GONE);
        }
    }

    public void showApplyBetton() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20067, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // There is no matching hide method here, so once shown the apply button stays visible
        // unless a caller changes the public field directly.
        if (applyButton != null) {
            applyButton.setVisibility(View.VISIBLE);
        }
    }


    public interface OnApplyListener {
        void onApply();
    }


    public interface OnLoadRetryListener {
        void onLoadRetry();
    }
}
