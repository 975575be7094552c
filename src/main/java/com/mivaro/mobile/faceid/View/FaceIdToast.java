/*
 * Shows a short text overlay by adding one shared view straight to the window manager and removing
 * it after a delay computed from the text length. Calls are routed through a handler: message 0
 * attaches or updates the view, 1 removes it, and 2 and 3 drive a fallback to a system Toast. If
 * attaching the view fails, the system Toast is used instead, at most once per two seconds.
 */
package com.mivaro.mobile.faceid.View;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;
import android.widget.TextView;
import android.widget.Toast;

import com.mivaro.mobile.epa.kits.EpaKitsApplication;
import com.mivaro.mobile.faceid.R;

public class FaceIdToast {

    static FaceIdToast instance;

    private static WindowManager windowManager = (WindowManager) EpaKitsApplication.getInstance()
            .getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
    /**
     * One static layout shared by all shows: full height, content width, no touch or focus,
     * translucent and bottom-centered by default; showView changes only the gravity.
     */
    private static WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();

    static {
        final WindowManager.LayoutParams params = layoutParams;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.flags = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        params.format = PixelFormat.TRANSLUCENT;
        params.type = WindowManager.LayoutParams.TYPE_TOAST;
        params.gravity = Gravity.BOTTOM | Gravity.CENTER;
        EpaKitsApplication.getInstance().getResources().getDisplayMetrics();
    }

    private View toastView;
    private TextView textView;
    private static boolean centered;
    boolean canShow = true;

    private FaceIdToast() {
        toastView = ((LayoutInflater) EpaKitsApplication.getInstance().getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.face_id_toast, null);
        textView = (TextView) toastView.findViewById(R.id.face_id_toast);
    }

    /**
     * Created without a looper, so it binds to the looper of the thread that first calls
     * getInstance; that thread must have a looper.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    showView();
                    break;
                case 1:
                    hideView();
                    break;
                // canShow throttles the fallback: the first request shows a system Toast and
                // blocks others until message 3 arrives 2000 ms later and clears the block.
                case 2:
                    if (canShow) {
                        canShow = false;
                        Toast.makeText(EpaKitsApplication.getInstance(), instance.textView.getText(), Toast.LENGTH_SHORT).show();
                        handler.sendEmptyMessageDelayed(3, 2000);
                    }
                    break;
                case 3:
                    canShow = true;
                    break;
            }
        }
    };

    private void showView() {
        try {
            // centered applies to a single show only and is reset here, so the next call falls
            // back to bottom-center unless it asks again.
            int gravity = centered ? Gravity.CENTER : Gravity.BOTTOM | Gravity.CENTER;
            centered = false;
            layoutParams.gravity = gravity;
            // A view that already has a parent is attached, so it is re-laid out instead of added
            // again, which would throw.
            if (FaceIdToast.instance.toastView.getParent() != null) {
                windowManager.updateViewLayout(FaceIdToast.instance.toastView, layoutParams);
            } else {
                windowManager.addView(FaceIdToast.instance.toastView, layoutParams);
            }

            // announce the text to accessibility services
            AccessibilityEvent event = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_NOTIFICATION_STATE_CHANGED);
            event.getText().add(instance.textView.getText().toString());
            instance.toastView.onPopulateAccessibilityEvent(event);
            instance.toastView.sendAccessibilityEventUnchecked(event);
        } catch (Exception e) {
            e.printStackTrace();
            // If the window add or update throws, the same text is shown through the throttled
            // system Toast instead.
            instance.handler.sendEmptyMessage(2);
        }
    }

    public void hideView() {
        try {
            windowManager.removeView(toastView);
            // Clearing the text makes hasText report false after a hide; if removeView throws, the
            // text is left in place.
            textView.setText("");
            instance.handler.removeMessages(1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static FaceIdToast getInstance() {
        if (instance == null) {
            instance = new FaceIdToast();
        }
        return instance;
    }

    public static void show4(String text) {
        showFor(text, 0, false);
    }

    /**
     * Uses instance directly, so getInstance must have been called first or this throws a
     * NullPointerException.
     */
    public static void showFor(String text, int time, boolean center) {
        centered = center;
        instance.textView.setText(text);
        instance.handler.sendEmptyMessage(0);
        if (time <= 0) {
            // With no positive time given, the duration is 150 ms per character, e.g. a
            // 20-character text stays 3000 ms.
            time = text.length() * 150;
        }
        // Any hide still pending from an earlier call is dropped, so the most recent call alone
        // decides when the view goes away.
        instance.handler.removeMessages(1);
        instance.handler.sendEmptyMessageDelayed(1, time);
    }

    public boolean hasText() {
        return instance.textView.getText().length() != 0;
    }
}
