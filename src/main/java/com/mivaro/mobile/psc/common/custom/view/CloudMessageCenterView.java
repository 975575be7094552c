/*
 * A title-bar view that inflates its own layout and turns a message type into one of three states.
 * TYPE_SHOW_POINT shows only the dot, TYPE_SHOW_NUM only the count, and any other type neither.
 * The whole view is clickable and passes taps to the listener from setOnCenterClickListener; with
 * none set a tap does nothing.
 */
package com.mivaro.mobile.psc.common.custom.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mivaro.mobile.psc.R;
import com.mivaro.service.ebuy.service.base.event.MessageEvent;

/**
 * The message centre's icon in a title bar, with what the message event says is unread: nothing,
 * a dot, or a count. A tap tells the centre-click listener.
 */
public class CloudMessageCenterView extends FrameLayout {

    public interface OnCenterClickListener {
        void onCenterClick();
    }

    private final View pointView;
    private final TextView numView;
    private OnCenterClickListener centerClickListener;

    public CloudMessageCenterView(Context context) {
        this(context, null);
    }

    public CloudMessageCenterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // attachToRoot true puts the layout's children inside this FrameLayout, so the lookups
        // below find them.
        LayoutInflater.from(context).inflate(R.layout.view_cloud_message_center, this, true);
        pointView = findViewById(R.id.view_message_point);
        numView = (TextView) findViewById(R.id.tv_message_num);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (centerClickListener != null) {
                    centerClickListener.onCenterClick();
                }
            }
        });
        // Starts with both indicators hidden and no count text until a message arrives.
        setMessage(MessageEvent.TYPE_SHOW_NONE, "");
    }

    public void setOnCenterClickListener(OnCenterClickListener listener) {
        centerClickListener = listener;
    }

    public void setMessage(int messageType, String numText) {
        // The text is set even while the count is hidden, so it is ready as soon as a later type
        // shows the count.
        pointView.setVisibility(messageType == MessageEvent.TYPE_SHOW_POINT ? View.VISIBLE : View.GONE);
        numView.setVisibility(messageType == MessageEvent.TYPE_SHOW_NUM ? View.VISIBLE : View.GONE);
        numView.setText(numText);
    }
}
