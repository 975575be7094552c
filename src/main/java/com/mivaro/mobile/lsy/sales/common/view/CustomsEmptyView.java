/*
 * Shows an empty or error state inflated from a layout, with a message, an image, a retry control
 * and an apply button. Clicks on the two controls are forwarded to listeners given through the
 * setters, and until a listener is set, clicks do nothing. The other methods change the text,
 * image or visibility of the inflated children.
 */
package com.mivaro.mobile.lsy.sales.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.lsy.sales.R;

public class CustomsEmptyView extends LinearLayout {

    private TextView vTextView;
    private ImageView image;
    private OnLoadRetryListener loadRetryListener;
    private OnApplyListener mApplyListener;
    /**
     * Public so callers can reach the inflated controls directly; both are assigned in init from
     * the layout.
     */
    public TextView retryButton;
    public Button applyButton;

    public CustomsEmptyView(Context context) {
        this(context, null);
    }

    public CustomsEmptyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomsEmptyView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // All three constructors end here, so the layout is inflated and the clicks wired
        // whichever constructor is used.
        init();
    }

    private void init() {
        // Attaches the layout's children to this view; the lookups and casts below depend on those
        // ids and widget types existing in that layout.
        inflate(getContext(), R.layout.lsy_sales_rebate_action_emptyview, this);
        vTextView = (TextView) findViewById(R.id.empty_error_message);
        image = (ImageView) findViewById(R.id.image);
        retryButton = (TextView) findViewById(R.id.btn_cart1_load_retry);
        retryButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // The listener is read at click time, so one set after construction still takes
                // effect.
                if (loadRetryListener != null) {
                    loadRetryListener.onLoadRetry();
                }
            }
        });
        applyButton = (Button) findViewById(R.id.btn_apply_show);
        applyButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mApplyListener != null){
                    mApplyListener.onApply();
                }
            }
        });
    }

    /**
     * Passing null turns off the retry callback while the click handler stays in place.
     */
    public void setOnLoadRetryListener(OnLoadRetryListener l) {
        this.loadRetryListener = l;
    }
    public void setOnApplyListener(OnApplyListener l){
        this.mApplyListener = l;
    }

    public interface OnLoadRetryListener {
        void onLoadRetry();
    }
    public interface OnApplyListener{
        void onApply();
    }

    public void setEmptyMessage(String errMsg) {
        if (vTextView != null) {
            vTextView.setText(errMsg);
        }
    }

    public void setImage(int resId) {
        if (image != null) {
            // Sets the drawable as the view's background, not as its image source.
            image.setBackgroundResource(resId);
        }
    }

    public void hideTestMsg() {
        if (vTextView != null) {
            vTextView.setVisibility(View.GONE);
        }
    }

    public void hideImageTag() {
        if (image != null) {
            image.setVisibility(View.GONE);
        }
    }

    public void showRetryBetton() {
        if (retryButton != null)
            retryButton.setVisibility(View.VISIBLE);
    }

    public void hideRetryBetton() {
        if (retryButton != null)
            retryButton.setVisibility(View.GONE);
    }

    /**
     * The retry control has both show and hide methods, but the apply button can only be shown
     * here.
     */
    public void showApplyBetton(){
        if(applyButton != null){
            applyButton.setVisibility(View.VISIBLE);
        }
    }
}
