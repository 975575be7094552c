/*
 * Builds its content in code as a centred vertical column: a fixed message above a retry button.
 * Each retry tap is forwarded to the one listener set from outside.
 */
package com.mivaro.mobile.ucwv.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.ucwv.R;

/**
 * Shown in place of a page that failed to load: a message and a button that loads it again.
 */
public class WebviewErrorLayout extends LinearLayout {
    /**
     * This is null until it is set, and a retry tap with no listener does nothing.
     */
    private OnRetryLoadListener mListener;

    public interface OnRetryLoadListener {
        void onRetryLoad();
    }

    /**
     * Only this two-argument constructor exists. The message and the button are added in code, in
     * that order, one above the other.
     */
    public WebviewErrorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        TextView message = new TextView(context);
        message.setText(R.string.ucwv_request_no_data);
        addView(message);
        Button retry = new Button(context);
        retry.setText(R.string.ucwv_load_retry);
        retry.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onRetryLoad();
                }
            }
        });
        addView(retry);
    }

    /**
     * Replaces any earlier listener. Passing null turns the retry button into a no-op.
     */
    public void setOnRetryLoadListener(OnRetryLoadListener listener) {
        mListener = listener;
    }
}
