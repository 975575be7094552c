/*
 * A FrameLayout holding an inflated error panel with an image, a message and a retry button.
 * setErrorType switches it between an empty-cart state, a load-failure state and hidden. The
 * chosen type is kept in errorType and handed back to OnRetryListener when the retry button is
 * clicked, so a single listener can tell which state the user retried from. Text and image can
 * also be set directly through the public setters.
 */
package com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart1.custom;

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
import com.mivaro.mobile.lsy.transaction.R;

public class MSTCart1ErrorView extends FrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;

    private LinearLayout errorLayout;
    private ImageView errorImage;
    private TextView errorText;
    /**
     * Public, so callers can reach the button directly; its click listener is installed in
     * initView.
     */
    public TextView retryButton;

    /**
     * Stays 0 until setErrorType is called, and is then passed to onRetry on each click.
     */
    private int errorType;
    private OnRetryListener retryListener;

    /**
     * When true, showing either state overwrites the message, button text and image with that
     * state's defaults.
     */
    private boolean showDefaultTexts = true;

    public interface OnRetryListener {
        void onRetry(int errorType);
    }

    public MSTCart1ErrorView(Context context) {
        super(context);
        initView(context);
    }

    public MSTCart1ErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public MSTCart1ErrorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 23012, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        // Inflating with this as the root attaches the layout's views to this FrameLayout, so the
        // lookups below find them in its own hierarchy.
        LayoutInflater.from(context).inflate(R.layout.lsy_transaction_layout_cart1_error, this);

        errorLayout = (LinearLayout) findViewById(R.id.ll_cart1_load_fail);
        retryButton = (TextView) errorLayout.findViewById(R.id.btn_cart1_load_retry);
        errorImage = (ImageView) errorLayout.findViewById(R.id.error_img);
        errorText = (TextView) errorLayout.findViewById(R.id.error_content);
        retryButton.setOnClickListener(new OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 23022, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // With no listener set, the click is ignored.
                if (retryListener != null) {
                    retryListener.onRetry(errorType);
                }
            }
        });
    }

    public void setErrorType(int type) {
        if (PatchProxy.proxy(new Object[]{new Integer(type)}, this, changeQuickRedirect, false, 23013, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The type is stored before the state is applied, even for values that only hide the
        // panel, so a later retry reports whatever was last set.
        this.errorType = type;
        // 2: empty cart, 3: load failure, anything else hides the error layout
        if (type == 2) {
            showView(errorLayout);
            showEmptyState();
        } else if (type == 3) {
            showView(errorLayout);
            showLoadFailState();
        } else {
            hideView(errorLayout);
        }
    }

    private void showEmptyState() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23014, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The defaults are applied inside setErrorType, so custom text or images must be set with
        // the public setters after it, or they are overwritten.
        if (showDefaultTexts) {
            setErrorText(getContext().getString(R.string.lsy_transaction_empty_cart));
            setRetryText(getContext().getString(R.string.lsy_transaction_psc_act_cart1_go_to_browse));
            setErrorImage(R.mipmap.lsy_transaction_empty_cart);
        }
    }

    private void showLoadFailState() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23015, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (showDefaultTexts) {
            setErrorText(getContext().getString(R.string.lsy_transaction_act_cart1_load_fail));
            setRetryText(getContext().getString(R.string.lsy_transaction_act_cart1_load_retry));
            setErrorImage(R.drawable.lsy_transaction_psc_load_error);
        }
    }

    public void setErrorText(String text) {
        if (PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 23016, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The null checks let the setters be called even if a view was not found in the inflated
        // layout.
        if (errorText != null) {
            errorText.setText(text);
        }
    }

    public void setErrorImage(int resId) {
        if (PatchProxy.proxy(new Object[]{new Integer(resId)}, this, changeQuickRedirect, false, 23017, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (errorImage != null) {
            // The image is applied as the view's background, not its src.
            errorImage.setBackgroundResource(resId);
        }
    }

    public void setRetryText(String text) {
        if (PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 23018, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (retryButton != null) {
            retryButton.setText(text);
        }
    }

    public void hideView(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 23019, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Visibility is changed only when it differs; the view must not be null.
        if (view.getVisibility() != GONE) {
            view.setVisibility(GONE);
        }
    }

    public void showView(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 23020, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        if (view.getVisibility() != VISIBLE) {
            view.setVisibility(VISIBLE);
        }
    }

    public void setRetryListener(OnRetryListener listener) {
        this.retryListener = listener;
    }
}
