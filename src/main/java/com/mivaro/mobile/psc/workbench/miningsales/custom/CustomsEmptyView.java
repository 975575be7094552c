/*
 * Builds a placeholder panel from a layout resource, holding a message, an image, a retry text and
 * an apply button, for screens with nothing to show. Every constructor leads into the
 * three-argument one, which inflates the layout once and wires both clicks. Each click looks up
 * its listener only when it fires, so listeners may be set, replaced or cleared at any time.
 * Callers then toggle parts with the show and hide methods, which change only visibility.
 */
package com.mivaro.mobile.psc.workbench.miningsales.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.psc.R;

public class CustomsEmptyView extends LinearLayout {
    private TextView messageView;
    private ImageView imageView;
    /**
     * Public, so callers can reach the retry text directly as well as through showRetry and
     * hideRetry.
     */
    public TextView retryView;
    private RetryListener retryListener;
    private ApplyListener applyListener;
    public Button applyButton;

    public CustomsEmptyView(Context context) {
        this(context, null);
    }

    public CustomsEmptyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors end here, so initViews runs once per instance, after the super
     * call has set up the LinearLayout.
     */
    public CustomsEmptyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        // Inflating with this view as root attaches the layout's children to it, which is why the
        // findViewById calls below can find them.
        inflate(getContext(), R.layout.view_custom_miningsales_emptyview, this);
        messageView = (TextView) findViewById(R.id.empty_error_message);
        imageView = (ImageView) findViewById(R.id.image);
        retryView = (TextView) findViewById(R.id.btn_cart1_load_retry);
        retryView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener set, a tap on retry does nothing rather than failing; the same
                // holds for the apply button below.
                if (retryListener != null) {
                    retryListener.onRetry();
                }
            }
        });
        applyButton = (Button) findViewById(R.id.btn_apply_show);
        applyButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (applyListener != null) {
                    applyListener.onApply();
                }
            }
        });
    }

    public void setRetryListener(RetryListener listener) {
        this.retryListener = listener;
    }

    public void setApplyListener(ApplyListener listener) {
        this.applyListener = listener;
    }

    /**
     * Only sets the text. A message hidden with hideMessage stays hidden, since only
     * showDefaultMessage makes it visible again.
     */
    public void setMessage(String message) {
        if (messageView != null) {
            messageView.setText(message);
        }
    }

    public void setImage(int resourceId) {
        if (imageView != null) {
            // Sets the background rather than the image source, so the drawable is stretched to
            // the view's bounds. Visibility is left as it is, so an image hidden with hideImage
            // stays hidden.
            imageView.setBackgroundResource(resourceId);
        }
    }

    public void hideMessage() {
        if (messageView != null) {
            messageView.setVisibility(GONE);
        }
    }

    public void hideImage() {
        if (imageView != null) {
            imageView.setVisibility(GONE);
        }
    }

    public void showRetry() {
        if (retryView != null) {
            retryView.setVisibility(VISIBLE);
        }
    }

    public void hideRetry() {
        if (retryView != null) {
            retryView.setVisibility(GONE);
        }
    }

    public void showApply() {
        if (applyButton != null) {
            applyButton.setVisibility(VISIBLE);
        }
    }

    public void hideApplyButton() {
        if (applyButton != null) {
            applyButton.setVisibility(GONE);
        }
    }

    /** Shows the message line with the plain no-data text. */
    public void showDefaultMessage() {
        if (messageView != null) {
            messageView.setVisibility(VISIBLE);
            messageView.setText(R.string.request_no_data);
        }
    }

    public interface RetryListener {
        void onRetry();
    }

    public interface ApplyListener {
        void onApply();
    }
}
