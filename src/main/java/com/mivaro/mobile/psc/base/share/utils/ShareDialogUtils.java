/*
 * Builds and shows a full-width dialog pinned to the bottom of the screen that lists share
 * channels in a single-column RecyclerView, and passes a channel tap or the cancel icon on to a
 * ShareDialogListener. It also holds a static Handler that runs a once-per-second countdown over
 * static fields shared by every caller. Each tick decrements remainingSeconds and writes it with
 * countdownSuffix into countdownView. When the count reaches zero, the handler dismisses
 * countdownDialog.
 */
package com.mivaro.mobile.psc.base.share.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.base.share.adapter.ShareChannelAdapter;
import com.mivaro.mobile.psc.base.share.bean.ShareChannel;

import java.util.List;

public class ShareDialogUtils {
    private static Dialog countdownDialog;
    private static TextView countdownView;
    private static int remainingSeconds;
    private static String countdownSuffix;
    /**
     * Message 0 is one tick, and any other what value only schedules the first tick a second
     * later. Starting from 3, the ticks show 2, 1 and 0 with the suffix. The tick after that finds
     * 0, dismisses the dialog and clears any pending ticks.
     */
    static Handler countdownHandler = new Handler() {
        public void handleMessage(Message message) {
            if (message.what == 0) {
                if (remainingSeconds > 0) {
                    -- remainingSeconds;
                    countdownView.setText(remainingSeconds + countdownSuffix);
                    countdownHandler.sendEmptyMessageDelayed(0, 1000);
                } else {
                    countdownDialog.dismiss();
                    countdownHandler.removeMessages(0);
                }
            } else {
                countdownHandler.sendEmptyMessageDelayed(0, 1000);
            }
            super.handleMessage(message);
        }
    };

    public ShareDialogUtils() {
    }

    /**
     * Precondition: context must be an Activity, because it is cast directly and any other Context
     * throws ClassCastException. Returns the width of the default display in pixels.
     */
    public static int getScreenWidth(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        Activity activity = (Activity)context;
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    public static Dialog showShareDialog(Context context, List<ShareChannel> channels, final ShareDialogUtils.ShareDialogListener listener) {
        final Dialog dialog = new Dialog(context, R.style.MyDialogStyleBottom);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_choose_share, (ViewGroup) null);
        RecyclerView rlShareMethod = (RecyclerView)view.findViewById(R.id.rl_share_method);
        ShareChannelAdapter channelAdapter = new ShareChannelAdapter(channels);
        // A channel tap does not dismiss the dialog; the caller closes it through the returned
        // Dialog.
        channelAdapter.setClickListener(new ShareChannelAdapter.OnChannelClickListener() {
            @Override
            public void onClick(ShareChannel channel) {
                if (listener != null) {
                    listener.onChannelSelected(channel);
                }
            }
        });
        rlShareMethod.setAdapter(channelAdapter);
        rlShareMethod.setLayoutManager(new GridLayoutManager(context, 1));
        ImageView ivCancel = (ImageView)view.findViewById(R.id.iv_cancel_choose);
        ivCancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });
        // The back key and touches outside close the dialog without calling onCancel, because no
        // cancel listener is attached; only the icon reports cancellation.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // This width only takes effect once setAttributes applies lp below.
        lp.width = getScreenWidth(context);
        // Anchors the sheet to the bottom edge.
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.AnimBottom);
        dialogWindow.setAttributes(lp);
        dialog.show();
        return dialog;
    }

    public interface ShareDialogListener {
        void onChannelSelected(ShareChannel channel);

        void onCancel();
    }
}
