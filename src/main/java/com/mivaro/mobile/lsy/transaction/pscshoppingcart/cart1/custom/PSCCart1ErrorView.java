/*
 * Shows an empty-data message or a load-failure message, each with an image and a retry button, or
 * hides them, according to an integer state. The constructors inflate one layout into this frame
 * and look up the fail container and its three children. setState then chooses which messages to
 * set and whether the container shows. The retry button passes the last state given to setState to
 * the registered listener. Each guarded method returns early when the patch proxy reports the call
 * as handled.
 */
package com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart1.custom;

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

/**
 * @Description 错误提示 (空数据，加载失败)
 */
public class PSCCart1ErrorView extends FrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    private LinearLayout failLayout;
    private TextView errorText;
    private ImageView errorImage;
    public TextView retryButton;
    /**
     * The last value passed to setState, 0 until the first call; it is handed unchanged to the
     * retry listener.
     */
    private int state;

    /**
     * When false, setState still shows or hides the fail container but leaves its text and image
     * as they were.
     */
    private boolean hintEnabled = true;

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

    private void initView(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false,
                24420, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        // Inflating with this view as root attaches the layout to this frame, so the lookups below
        // find its views; they assume the layout holds these IDs.
        LayoutInflater.from(context).inflate(R.layout.lsy_transaction_layout_cart1_error, this);
        failLayout = (LinearLayout) findViewById(R.id.ll_cart1_load_fail);
        retryButton = (TextView) failLayout.findViewById(R.id.btn_cart1_load_retry);
        errorImage = (ImageView) failLayout.findViewById(R.id.error_img);
        errorText = (TextView) failLayout.findViewById(R.id.error_content);
        retryButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false,
                        24430, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // With no listener registered a tap does nothing; the listener is read at click
                // time, so it can be set after construction.
                if (retryListener != null) {
                    retryListener.onRetry(state);
                }
            }
        });
    }

    public void setState(int state) {
        if (PatchProxy.proxy(new Object[]{state}, this, changeQuickRedirect, false,
                24421, new Class[]{int.class}, Void.TYPE).isSupported) {
            return;
        }
        this.state = state;
        // 2 means no data, 3 and 4 both mean loading failed, and any other value hides the
        // message.
        if (state == 2) {
            showView(failLayout);
            showEmptyState();
        } else if (state == 3 || state == 4) {
            showView(failLayout);
            showLoadFailState();
        } else {
            hideView(failLayout);
        }
    }

    /**
     * 显示空数据提示消息
     */
    private void showEmptyState() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                24422, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (hintEnabled) {
            setErrorText(getContext().getString(R.string.lsy_transaction_psc_act_cart1_no_product));
            setRetryText(getContext().getString(R.string.lsy_transaction_psc_act_cart1_go_to_browse));
            setErrorImage(R.drawable.lsy_transaction_psc_bg_cart_empty);
        }
    }

    /**
     * 显示加载失败提示消息
     */
    private void showLoadFailState() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                24423, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (hintEnabled) {
            setErrorText(getContext().getString(R.string.lsy_transaction_act_cart1_load_fail));
            setRetryText(getContext().getString(R.string.lsy_transaction_act_cart1_load_retry));
            setErrorImage(R.drawable.lsy_transaction_psc_load_error);
        }
    }

    public void setErrorText(String errorText) {
        if (PatchProxy.proxy(new Object[]{errorText}, this, changeQuickRedirect, false,
                24424, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The null check skips the update when the lookup found no matching view.
        if (this.errorText != null) {
            this.errorText.setText(errorText);
        }
    }

    public void setErrorImage(int resId) {
        if (PatchProxy.proxy(new Object[]{resId}, this, changeQuickRedirect, false,
                24425, new Class[]{int.class}, Void.TYPE).isSupported) {
            return;
        }
        if (this.errorImage != null) {
            // Set as the background, not the image source, so the picture fills the view's bounds.
            this.errorImage.setBackgroundResource(resId);
        }
    }

    public void setRetryText(String text) {
        if (PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false,
                24426, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (retryButton != null) {
            retryButton.setText(text);
        }
    }

    public void hideView(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false,
                24427, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only changes visibility when it differs; the view passed in must not be null.
        if (view.getVisibility() != GONE) {
            view.setVisibility(GONE);
        }
    }

    public void showView(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false,
                24428, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        if (view.getVisibility() != VISIBLE) {
            view.setVisibility(VISIBLE);
        }
    }

    /**
     * Receives the state last passed to setState, so a handler can tell an empty-data retry from a
     * load-failure retry.
     */
    public interface OnRetryListener {
        void onRetry(int state);
    }

    private OnRetryListener retryListener;

    public void setOnRetryListener(OnRetryListener l) {
        retryListener = l;
    }

    /**
     * 隐藏重试按钮
     */
    public void hideRetryButton() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                24429, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Unlike the text setters, this does not check retryButton for null; it relies on initView
        // having found the button.
        retryButton.setVisibility(GONE);
    }
}
