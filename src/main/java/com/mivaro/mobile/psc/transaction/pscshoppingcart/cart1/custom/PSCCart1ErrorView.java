/*
 * Overlays the cart with either an empty-cart message or a load-failure message plus a retry
 * button, or hides itself, depending on an integer state. The layout is inflated once in every
 * constructor, and its child views are looked up there. setState picks the mode and, while
 * autoUpdate is set, fills in the matching text and image. A retry click is forwarded to the
 * registered listener along with the state current at that moment, so one listener can tell an
 * empty cart from a failed load.
 */
package com.mivaro.mobile.psc.transaction.pscshoppingcart.cart1.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.psc.R;

public class PSCCart1ErrorView extends FrameLayout {

    private LinearLayout container;
    public TextView retryButton;
    private TextView errorText;
    private ImageView errorImage;

    /**
     * Last value passed to setState; reported back through onRetryClick.
     */
    private int state;
    private RetryListener retryListener;
    /**
     * Starts true and gates the automatic text and image in showEmptyState and showLoadFailState.
     * The public setters apply regardless of it.
     */
    private boolean autoUpdate = true;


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
        LayoutInflater.from(context).inflate(R.layout.layout_cart1_error, this);
        container = (LinearLayout) this.findViewById(R.id.ll_cart1_load_fail);
        retryButton = (TextView) container.findViewById(R.id.btn_cart1_load_retry);
        errorImage = (ImageView) container.findViewById(R.id.error_img);
        errorText = (TextView) container.findViewById(R.id.error_content);
        retryButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener registered, clicks on the retry button are silently ignored.
                if (retryListener != null)
                    retryListener.onRetryClick(state);
            }
        });
    }


    /**
     * State 2 shows the empty-cart content, states 3 and 4 share the load-failure content, and any
     * other value hides the container entirely. Hiding leaves the text, image and stored state
     * untouched for the next call.
     */
    public void setState(int state) {
        this.state = state;
        if (state == 2) {
            showView(container);
            showEmptyState();
        } else if (state == 3 || state == 4) {
            showView(container);
            showLoadFailState();
        } else {
            hideView(container);
        }
    }


    private void showEmptyState() {
        if (autoUpdate) {
            setErrorText(getContext().getString(R.string.psc_act_cart1_no_product));
            setRetryText(getContext().getString(R.string.psc_act_cart1_go_to_browse));
            setErrorImage(R.drawable.psc_bg_cart_empty);
        }
    }

    private void showLoadFailState() {
        if (autoUpdate) {
            setErrorText(getContext().getString(R.string.act_cart1_load_fail));
            setRetryText(getContext().getString(R.string.act_cart1_load_retry));
            setErrorImage(R.drawable.psc_load_error);
        }
    }


    /**
     * 设置文本
     */
    public void setErrorText(String textContent) {
        if (errorText != null) {
            errorText.setText(textContent);
        }

    }

    /**
     * 设置图标
     */
    public void setErrorImage(int resId) {
        if (errorImage != null) {
            // Set as the background rather than the image source, so the drawable stretches to the
            // view's bounds.
            errorImage.setBackgroundResource(resId);
        }
    }


    /**
     * 设置重加载按钮的文本
     */
    public void setRetryText(String textContent) {
        if (retryButton != null) {
            retryButton.setText(textContent);
        }
    }


    public void hideView(View view) {
        // Skips the call when the visibility already matches, avoiding a redundant visibility
        // change and layout pass.
        if (view.getVisibility() != View.GONE)
            view.setVisibility(View.GONE);
    }

    public void showView(View view) {
        if (view.getVisibility() != View.VISIBLE)
            view.setVisibility(View.VISIBLE);
    }

    public void setRetryListener(RetryListener retryListener) {
        this.retryListener = retryListener;
    }

    public void hideRetryButton() {
        // Hides only the button; the error text and image remain visible.
        retryButton.setVisibility(GONE);
    }

    public interface RetryListener {
        void onRetryClick(int state);
    }


}
