/*
 * Shows a cart status panel over its content: an image, a message and a retry button, all found
 * inside the inflated failure layout. setStatus maps a status code to one of three outcomes: empty
 * cart (2), load failure (3 or 4) or panel hidden (anything else). It fills in the default texts
 * and image when defaultsEnabled is true. A retry click hands the last status given to setStatus
 * to the registered RetryListener, so the caller decides what retrying means. Methods guarded by
 * PatchProxy.proxy return early, with no effect of their own, when it reports isSupported.
 */
package com.mivaro.mobile.user.base.widget;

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
import com.mivaro.mobile.user.R;

public class PSCCart1ErrorView extends FrameLayout {
    private LinearLayout loadFailLayout;
    private ImageView errorImage;
    private TextView errorText;
    /**
     * Public so callers can restyle or rebind the button directly; showLoadFailState forces it
     * back to VISIBLE.
     */
    public TextView retryButton;
    /**
     * Last value passed to setStatus, 0 until then; this is what onRetry receives.
     */
    private int status;
    private RetryListener retryListener;
    private boolean defaultsEnabled = true;

    public PSCCart1ErrorView(Context context) {
        super(context);
        initView(context);
    }

    public PSCCart1ErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public PSCCart1ErrorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public static ChangeQuickRedirect patchRedirect;

    private void initView(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, patchRedirect, false, 36445, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        // Inflation must come first: the lookups below search inside loadFailLayout, which exists
        // only after the layout is attached to this view.
        LayoutInflater.from(context).inflate(R.layout.user_layout_cart1_error, this);
        loadFailLayout = (LinearLayout) findViewById(R.id.ll_cart1_load_fail);
        retryButton = (TextView) loadFailLayout.findViewById(R.id.btn_cart1_load_retry);
        errorImage = (ImageView) loadFailLayout.findViewById(R.id.error_img);
        errorText = (TextView) loadFailLayout.findViewById(R.id.error_content);
        retryButton.setOnClickListener(new OnClickListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 36455, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // status and retryListener are read at click time, so later setStatus or
                // setRetryListener calls take effect without rebinding; with no listener the click
                // does nothing.
                if (retryListener != null) {
                    retryListener.onRetry(status);
                }
            }
        });
    }

    public void setStatus(int status) {
        if (PatchProxy.proxy(new Object[]{status}, this, patchRedirect, false, 36446, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.status = status;
        // Example: setStatus(2) shows the panel with the no-product text, setStatus(4) shows it
        // with the load-fail text and a visible button, and setStatus(0) sets it to GONE.
        if (status == 2) {
            showView(loadFailLayout);
            showEmptyState();
        } else if (status == 3 || status == 4) {
            showView(loadFailLayout);
            showLoadFailState();
        } else {
            hideView(loadFailLayout);
        }
    }

    private void showEmptyState() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 36447, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Unlike the failure state, this leaves the retry button's visibility as it was, so a
        // button hidden by hideRetryButton stays hidden here.
        if (defaultsEnabled) {
            setErrorText(getContext().getString(R.string.user_psc_act_cart1_no_product));
            setRetryText(getContext().getString(R.string.user_psc_act_cart1_go_to_browse));
            setErrorImageResource(R.drawable.user_psc_bg_cart_empty);
        }
    }

    private void showLoadFailState() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 36448, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (defaultsEnabled) {
            setErrorText(getContext().getString(R.string.user_act_cart1_load_fail));
            setRetryText(getContext().getString(R.string.user_act_cart1_load_retry));
            retryButton.setVisibility(View.VISIBLE);
            setErrorImageResource(R.drawable.user_psc_load_error);
        }
    }

    public void setErrorText(String errorText) {
        if (PatchProxy.proxy(new Object[]{errorText}, this, patchRedirect, false, 36449, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (this.errorText != null) {
            this.errorText.setText(errorText);
        }
    }

    public void setErrorImageResource(int resource) {
        if (PatchProxy.proxy(new Object[]{resource}, this, patchRedirect, false, 36450, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (this.errorImage != null) {
            // Sets the background, not the image source, so the drawable is sized to the
            // ImageView's bounds.
            this.errorImage.setBackgroundResource(resource);
        }
    }

    public void setRetryText(String retryText) {
        if (PatchProxy.proxy(new Object[]{retryText}, this, patchRedirect, false, 36451, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (this.retryButton != null) {
            this.retryButton.setText(retryText);
        }
    }

    public void hideView(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 36452, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Visibility is written only when it differs from the target; view must not be null.
        if (view.getVisibility() != View.GONE) {
            view.setVisibility(View.GONE);
        }
    }

    public void showView(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 36453, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        if (view.getVisibility() != View.VISIBLE) {
            view.setVisibility(View.VISIBLE);
        }
    }


    public void setRetryListener(RetryListener listener) {
        this.retryListener = listener;
    }

    public void hideRetryButton() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 36454, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // This lasts only until the next load-failure state, which sets the button VISIBLE again.
        retryButton.setVisibility(GONE);
    }

    /**
     * 加载重试回调
     */
    public interface RetryListener {

        void onRetry(int status);
    }
}
