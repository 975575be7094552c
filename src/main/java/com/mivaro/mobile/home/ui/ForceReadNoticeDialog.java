/*
 * Shows a dialog that cannot be cancelled, holding a notice's title and HTML body. It forces a
 * three-second countdown before its single button is enabled. The first notice comes from the
 * builder's arguments. Each later notice comes from a network request with id 21, whose result
 * reaches onResult and then showNotice, the same path the first notice takes. showNotice sets
 * hasNext, and the button's click handler reads it: "1" fetches another notice, and any other
 * value closes the dialog and calls the confirm listener. CountdownHandler holds only a weak
 * reference to the dialog and reposts itself each second to update the button.
 */
package com.mivaro.mobile.home.ui;

import android.app.FragmentManager;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.lsy.base.bean.FroceReadNoticeResp;
import com.mivaro.mobile.home.network.ForceReadNoticeRequest;
import com.mivaro.mobile.home.utils.DataUtils2;
import com.mivaro.mobile.lsy.base.bean.StoreInfo;
import com.mivaro.mobile.lsy.base.util.StoreUtil;
import com.mivaro.mobile.lsy.base.util.watermark.WatermarkUtils;
import com.mivaro.mobile.lsy.base.util.watermark.WatermarkView;
import com.mivaro.mobile.lsy.components.view.BaseDialogFragment;
import com.mivaro.mobile.util.ClickGuard;
import com.mivaro_mobile.R;

import java.lang.ref.WeakReference;

/**
 * 强制阅读公告弹窗
 */
public class ForceReadNoticeDialog extends BaseDialogFragment implements SuningNetTask.OnResultListener {


    /**
     * CountdownHandler sets this button's text and enabled state through getNextButton, so it
     * ignores clicks while the countdown runs.
     */
    private TextView nextButton;
    private WebView webView;
    private TextView titleView;
    private LinearLayout loadingView;
    /**
     * Created in onCreateView before showNotice, because showNotice posts its first countdown
     * message to this handler.
     */
    private CountdownHandler countdownHandler;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, R.style.customdialog);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.lsy_home_act_psc_force_notice, container, false);

        bindViews(view);
        // Expects the arguments bundle that NoticeDialogBuilder sets; when "data" is absent, no
        // notice is loaded and the button keeps the layout's text.
        Bundle bundle = getArguments();
        countdownHandler = new CountdownHandler(this);
        FroceReadNoticeResp.DataBean data = (FroceReadNoticeResp.DataBean) bundle.getSerializable("data");
        if (DataUtils2.isNotEmpty(data)) {
            showNotice(data);
        }

        // Between non-cancelable, no outside-touch cancel and a key listener that consumes BACK,
        // the button is the only way to close the dialog.
        getDialog().setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
                return false;
            }
        });


        // The watermark uses the current store code, or an empty string when there is no store
        // info.
        StoreInfo storeInfo = StoreUtil.getStoreInfo();
        String storeCode = "";
        if (storeInfo != null) {
            storeCode = storeInfo.getStoreCode();
        }

        WatermarkView watermarkView = WatermarkUtils.createWatermarkView(getActivity(), storeCode);

        // The watermark is added only when the layout root is a RelativeLayout, where it is placed
        // as the last child.
        if (view != null && view instanceof RelativeLayout && watermarkView != null) {
            ((RelativeLayout) view).addView(watermarkView);

        }


        return view;
    }

    //返回给h5html 设定样式，不然可能会出现图片超出屏幕的情况
    public String injectImageStyle(String html) {

        String c = html.replace("<img", "<img style='max-width:100%;height:auto;'");


        return c;
    }


    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // Sizes the window to 85% of screen width and 80% of screen height, centred; for example,
        // 1080x1920 pixels gives 918x1536.
        WindowManager.LayoutParams params = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        // 外边距处理
        params.width = (dm.widthPixels * 85) / 100;
        params.height = (dm.heightPixels * 80) / 100;
        window.setAttributes(params);

    }

    private void bindViews(View v) {
        nextButton = (TextView) v.findViewById(R.id.tv_next);
        titleView = (TextView) v.findViewById(R.id.tv_title);
        loadingView = (LinearLayout) v.findViewById(R.id.loadingview);
        webView = (WebView) v.findViewById(R.id.wb);
        webView.getSettings().setDefaultTextEncodingName("utf-8");

        webView.setVerticalScrollBarEnabled(true);
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The same fast-click guard applies on both branches; a hasNext of null or "0"
                // falls into the close branch.
                if ("1".equals(hasNext)) {
                    if (ClickGuard.isFastClick())
                        return;
                    fetchNotice();

                } else {
                    if (ClickGuard.isFastClick())
                        return;
                    dismiss();
                    if (callback != null) {
                        callback.onConfirm();
                    }
                }
            }
        });
    }

    @Override
    public String getName() {
        return null;
    }

    /**
     * The request id 21 is what onResult switches on; the loading view stays up until that result
     * arrives.
     */
    private void fetchNotice() {
        ForceReadNoticeRequest request = new ForceReadNoticeRequest();
        request.setId(21);
        request.setLoadingType(0);
        request.setOnResultListener(this);
        request.execute();
        showLoading();
    }

    public void showLoading() {
        if (loadingView != null) {
            loadingView.setVisibility(View.VISIBLE);
        }
    }

    public void hideLoading() {
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
    }


    @Override
    public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
        if (result == null && task != null) {
            return;
        }
        // Only id 21 is handled; loading is hidden even on failure, in which case the current
        // notice and its enabled button stay so the user can press again.
        switch (task.getId()) {
            case 21:
                hideLoading();
                FroceReadNoticeResp data = null;
                if (result != null && result.isSuccess() & result.getData() != null && result.getData() instanceof FroceReadNoticeResp) {
                    data = (FroceReadNoticeResp) result.getData();
                    if (data != null && data.getData() != null && data.isSuccess()) {
                        showNotice(data.getData());
                    }

                }
                break;
            default:
                break;
        }
    }

    /**
     * A notice whose isShow is not "1" closes the dialog instead of being shown.
     */
    private void showNotice(FroceReadNoticeResp.DataBean dataBean) {
        if ("1".equals(dataBean.getIsShow())) {
            // hasNext is stored before the countdown starts so that the click handler and the
            // button label agree on the next action.
            hasNext = dataBean.getHasNext();
            titleView.setText(dataBean.getNoticeTitle());

            webView.loadDataWithBaseURL(null, injectImageStyle(dataBean.getNoticeContent()), "text/html", "UTF-8", null);
            Message msg = countdownHandler.obtainMessage();
            // arg1 picks the label: 0 (confirm) only when hasNext is "0", otherwise 1 (next); obj
            // = 3 is the number of seconds to count down.
            if ("0".equals(hasNext)) {
                msg.arg1 = 0;
            } else {
                msg.arg1 = 1;
            }
            msg.what = CountdownHandler.COUNT_DOWN;
            msg.obj = 3;
            // A delay of 0 makes the first tick run as soon as the looper reaches it, so the
            // button is disabled right away.
            countdownHandler.sendMessageDelayed(msg, 0);
        } else {
            dismiss();
        }
    }

    /**
     * Holds the last notice's hasNext flag, which the button's click handler reads.
     */
    public String hasNext;
    public ForceReadNoticeDialog.OnConfirmListener callback;

    public interface OnConfirmListener {
        void onConfirm();
    }

    /**
     * Collects the notice data and confirm listener before the dialog exists, then hands them over
     * through arguments and setCallback in build.
     */
    public static class NoticeDialogBuilder {

        private ForceReadNoticeDialog.OnConfirmListener callback;
        private Bundle args;

        public NoticeDialogBuilder() {
            args = new Bundle();
        }

        public NoticeDialogBuilder setCallback(ForceReadNoticeDialog.OnConfirmListener callback) {
            this.callback = callback;
            return this;
        }

        public ForceReadNoticeDialog build() {
            ForceReadNoticeDialog instance = new ForceReadNoticeDialog();
            instance.setArguments(args);
            instance.setCallback(callback);
            return instance;
        }

        public ForceReadNoticeDialog.NoticeDialogBuilder setData(FroceReadNoticeResp.DataBean dataBean) {
            args.putSerializable("data", dataBean);
            return this;
        }

        /**
         * A null manager does nothing, and any exception thrown by show is caught, so a failed
         * show just leaves no dialog on screen.
         */
        public void show(FragmentManager fragmentManager) {
            if (fragmentManager == null) {
                return;
            }
            ForceReadNoticeDialog instance = build();
            try {
                instance.show(fragmentManager, instance.getName());
            } catch (Exception e) {
            }
        }
    }

    public void setCallback(OnConfirmListener callback) {
        this.callback = callback;
    }

    /**
     * Each COUNT_DOWN message carries the remaining seconds in obj and the label type in arg1, and
     * the handler posts the next one itself; the weak reference lets a pending message find the
     * dialog already collected, in which case the chain stops.
     */
    public static class CountdownHandler extends Handler {
        public static final int COUNT_DOWN = 88888;
        public final WeakReference<ForceReadNoticeDialog> dialogRef;

        public CountdownHandler(ForceReadNoticeDialog dialog) {
            dialogRef = new WeakReference<ForceReadNoticeDialog>(dialog);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            ForceReadNoticeDialog dialog = dialogRef.get();
            switch (msg.what) {
                case COUNT_DOWN:

                    if (dialog != null) {
                        // Trace from obj 3: the button shows "(3s)" and is disabled, then 2s and
                        // 1s at one-second steps; at 0 it shows the plain label and is enabled,
                        // about three seconds after the start.
                        int time = (int) msg.obj;
                        int type = msg.arg1;
                        Message message = Message.obtain();

                        message.what = COUNT_DOWN;
                        message.obj = time - 1;
                        message.arg1 = type;
                        if (time > 0) {
                            String prompt = "";
                            if (type == 0) {
                                prompt = "知道了(" + time + "s)";
                            } else {
                                prompt = "下一条(" + time + "s)";
                            }
                            dialog.getNextButton().setText(prompt);
                            dialog.getNextButton().setEnabled(false);
                            sendMessageDelayed(message, 1000);
                        } else {
                            String prompt1 = "";
                            if (type == 0) {
                                prompt1 = "知道了";
                            } else {
                                prompt1 = "下一条";
                            }
                            dialog.getNextButton().setText(prompt1);
                            dialog.getNextButton().setEnabled(true);
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    public TextView getNextButton() {
        return nextButton;
    }
}
