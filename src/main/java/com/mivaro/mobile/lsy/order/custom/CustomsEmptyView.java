package com.mivaro.mobile.lsy.order.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.lsy.order.R;

/**
 * The order screens' empty and failed-load panel: an image, a message and a retry button.
 */
public class CustomsEmptyView extends LinearLayout {

    /** Told when the retry button is clicked. */
    public interface OnRetryListener {
        void onRetry();
    }

    private final ImageView emptyImage;
    private final TextView emptyText;
    private final TextView retryButton;
    private OnRetryListener retryListener;

    public CustomsEmptyView(Context context) {
        this(context, null);
    }

    public CustomsEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.lsy_order_view_empty, this);
        emptyImage = (ImageView) findViewById(R.id.lsy_order_empty_image);
        emptyText = (TextView) findViewById(R.id.lsy_order_empty_text);
        retryButton = (TextView) findViewById(R.id.lsy_order_empty_retry);
        retryButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (retryListener != null) {
                    retryListener.onRetry();
                }
            }
        });
    }

    public void setOnRetryListener(OnRetryListener listener) {
        retryListener = listener;
    }

    public void setEmptyImage(int resId) {
        emptyImage.setImageResource(resId);
    }

    public void setEmptyText(CharSequence text) {
        emptyText.setText(text);
    }

    public void showRetryButton() {
        retryButton.setVisibility(View.VISIBLE);
    }

    public void hideRetryButton() {
        retryButton.setVisibility(View.GONE);
    }

    /** Shows the panel for an empty answer: nothing to retry. */
    public void showEmptyState() {
        setVisibility(View.VISIBLE);
        hideRetryButton();
    }

    /** Shows the panel for a failed load, with the retry button. */
    public void showErrorState() {
        setVisibility(View.VISIBLE);
        showRetryButton();
    }
}
