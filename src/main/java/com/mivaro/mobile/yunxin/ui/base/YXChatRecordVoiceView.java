/*
 * Implements a press-and-hold voice recorder for a chat conversation. Pressing the microphone
 * image starts a VoiceRecorder for the conversation's channel. Sliding above the image shows a
 * cancel popup, and releasing there discards the recording. Releasing normally stops the recording
 * and either hands the recorder to the RecordListener for sending or shows a too-short popup. The
 * recorder reports count values through micImageHandler, which updates the time label and the tip;
 * when the count reaches 1 or below, it sends automatically and sets isSend so the later release
 * does not stop the recording again.
 */
package com.mivaro.mobile.yunxin.ui.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.common.bean.ConversationEntity;
import com.mivaro.mobile.yunxin.common.utils.common.DimenUtils;
import com.mivaro.mobile.yunxin.common.utils.common.FilesUtils;
import com.mivaro.mobile.yunxin.depend.impl.YunXinDepend;
import com.mivaro.mobile.yunxin.ui.R;
import com.mivaro.mobile.yunxin.ui.helper.media.VoicePlayManager;
import com.mivaro.mobile.yunxin.ui.helper.media.VoiceRecorder;
import com.mivaro.mobile.yunxin.ui.view.record.LineWaveVoiceView;

public class YXChatRecordVoiceView extends FrameLayout {

    private ImageView mRecordIV;
    private TextView mRecordTimeTV;
    private PopupWindow mVoiceCancelPop;
    private PopupWindow mVoiceShortPop;
    /**
     * Null until openVoice is called; while it is null, displayToast drops every message.
     */
    private SuningBaseActivity mActivity;
    private RecordListener mListener;

    protected LineWaveVoiceView mWaveVoiceView;
    protected VoiceRecorder voiceRecorder;
    /**
     * -1 means no count has been received yet; the handler ignores an arg1 of -1.
     */
    protected int recordCountTime = -1;
    /**
     * Set to true once the countdown has already stopped and sent the recording, so that the
     * finger's release does not stop or send a second time.
     */
    protected boolean isSend;
    protected ConversationEntity mConversation;


    public YXChatRecordVoiceView(Context context) {
        this(context, null);
    }

    public YXChatRecordVoiceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public YXChatRecordVoiceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // micImageHandler is already non-null here because field initializers run after super()
        // and before the rest of the constructor body.
        voiceRecorder = new VoiceRecorder(audioManager, micImageHandler);
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.item_chat_record_voice_view, this);
        mRecordTimeTV = (TextView) findViewById(R.id.chat_tools_record_time_tv);
        mRecordIV = (ImageView) findViewById(R.id.chat_tools_record_iv);
        mWaveVoiceView = (LineWaveVoiceView) findViewById(R.id.horvoiceview);
        initListener();
    }

    /**
     * Must be called before the first press, because ACTION_DOWN reads the conversation's channel
     * id and uses the activity for playback and toasts.
     */
    public void openVoice(SuningBaseActivity activity, ConversationEntity cov) {
        mActivity = activity;
        mConversation = cov;
        this.setVisibility(VISIBLE);
    }

    public void closeVoice() {
        this.setVisibility(GONE);
    }

    private void initListener() {
        mRecordIV.setOnTouchListener(new PressToSpeakListen());
    }

    /**
     * Drives the whole recording gesture; each event's Y coordinate is relative to the pressed
     * image, so a negative Y means the finger is above its top edge.
     */
    class PressToSpeakListen implements OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    if(!FilesUtils.isSDCardMounted()) {
                        displayToast("无法访问SD卡");
                        // Returning false on ACTION_DOWN means this view receives no MOVE or UP
                        // events for the rest of the gesture.
                        return false;
                    } else {
                        mRecordTimeTV.setVisibility(View.VISIBLE);
                        mWaveVoiceView.setVisibility(View.VISIBLE);
                        mRecordTimeTV.setText("00:00");
                        mWaveVoiceView.startRecord(voiceRecorder);
                        isSend = false;
                        try {
                            v.setPressed(true);
                            // Any voice message that is playing is stopped before recording
                            // starts.
                            if(VoicePlayManager.getInstance(mActivity).voiceIsPlaying()) {
                                VoicePlayManager.getInstance(mActivity).stopPlayVoice();
                            }
                            voiceRecorder.startRecording(mConversation.getChannelId(), voiceRecordListener);
                            updateRecordText("手指上滑，取消发送");
                        } catch(Exception e) {
                            v.setPressed(false);
                            if(voiceRecorder != null) {
                                voiceRecorder.discardRecording();
                            }
                            displayToast("当您使用语音时需要系统授权麦克风访问权限");
                            updateRecordText("按住说话");
                            mWaveVoiceView.stopRecord();
                            mWaveVoiceView.setVisibility(GONE);
                            mRecordTimeTV.setVisibility(GONE);
                            return false;
                        }
                        // Returning true keeps MOVE and UP events coming to this listener for the
                        // gesture.
                        return true;
                    }
                case MotionEvent.ACTION_MOVE:
                    if(event.getY() < 0) {
                        // MOVE events arrive repeatedly, so showing and hiding the popup must be
                        // idempotent; displayVoiceCancelPop shows it only when it is not already
                        // showing.
                        displayVoiceCancelPop();
                    } else {
                        hideVoiceCancelPop();
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    updateRecordText("按住说话");
                    v.setPressed(false);
                    hideVoiceCancelPop();
                    // A cancelled gesture is discarded like a slide above the button.
                    if(event.getAction() == MotionEvent.ACTION_CANCEL || event.getY() < 0) {
                        if(voiceRecorder != null) {
                            voiceRecorder.discardRecording();
                        }
                    } else if(!isSend) {
                        try {
                            int stopRecodingTime = voiceRecorder.stopRecoding();
                            // A positive result sends the message, -1011 shows the permission
                            // toast, and any other value (zero or another negative) shows the
                            // too-short popup.
                            if(stopRecodingTime > 0) {//发消息
                                YunXinDepend.getInstance().setClickEvent("1430222");
                                sendMessage();
                            } else if(stopRecodingTime == -1011){
                                displayToast("当您使用语音时需要系统授权麦克风访问权限");
                            } else {
                                displayVoiceTooShortPop();
                            }
                        } catch(Exception e) {
                            displayToast("当您使用语音时需要系统授权麦克风访问权限");
                        }
                    }
                    updateRecordText(R.string.press_to_speak);
                    mWaveVoiceView.stopRecord();
                    mWaveVoiceView.setVisibility(GONE);
                    mRecordTimeTV.setVisibility(GONE);
                    break;
                default:
                    return false;
            }
            return true;
        }
    }

    private void showRecordTime(int time) {
        SuningLog.d("time " + time);
        // Subtracts the count from 61 to get the displayed seconds; for example, a count of 55
        // gives 6 and shows "00:06", and a count of 50 gives 11 and shows "00:11".
        int yushu = 61 - time;
        String timeStr = "";
        // For a count of 61 or more the result is zero or below, and the label keeps its previous
        // text.
        if(yushu > 0) {
            if(yushu < 10) {
                timeStr = "00:0" + yushu;
            } else {
                timeStr = "00:" + yushu;
            }
            mRecordTimeTV.setText(timeStr);
        }
    }


    /**
     * Unlike the release path, a non-positive result here is dropped without any toast or popup.
     */
    public void sendTimeoutMsg() {
        hideVoiceTooShortPop();
        updateRecordText(R.string.press_to_speak);
        try {
            int stopRecodingResult = voiceRecorder.stopRecoding();
            if(stopRecodingResult > 0) {
                YunXinDepend.getInstance().setClickEvent("1430222");
                sendMessage();
            }
        } catch(Exception e) {
            displayToast("当您使用语音时需要系统授权麦克风访问权限");
        }

    }

    public void displayToast(String message) {
        if(mActivity != null) {
            mActivity.displayToast(message);
        }
    }

    protected VoiceRecorder.OnVoiceRecordListener voiceRecordListener = new VoiceRecorder.OnVoiceRecordListener() {
        @Override
        public void onFailed() {
            // Posts the failure to micImageHandler so that the tip is reset on the handler's
            // thread.
            micImageHandler.sendEmptyMessage(MSG_RECORD_FAILED);
        }
    };

    /**
     * 显示录音时间过短提示
     */
    public void displayVoiceTooShortPop() {
        // The old popup is hidden first and its pending dismissal removed, so the 2000 ms timer
        // scheduled below is the only one pending.
        hideVoiceTooShortPop();
        if(micImageHandler != null) {
            micImageHandler.removeMessages(MSG_CANCEL_VOICE_SHORT_TIP);
        }
        if(mVoiceShortPop == null) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.alert_dialog_hint, null);
            int pixel = DimenUtils.dip2px(getContext(), 120f);
            mVoiceShortPop = new PopupWindow(view, pixel, pixel);
            mVoiceShortPop.setFocusable(false);
            mVoiceShortPop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
            ColorDrawable cd = new ColorDrawable(getResources().getColor(R.color.transparent));
            mVoiceShortPop.setBackgroundDrawable(cd);
            mVoiceShortPop.setOutsideTouchable(true);
        }
        if(micImageHandler != null) {
            micImageHandler.sendEmptyMessageDelayed(MSG_CANCEL_VOICE_SHORT_TIP, 2000);
        }
        View parent = this;
        mVoiceShortPop.showAtLocation(parent, Gravity.CENTER, 0, -DimenUtils.dip2px(getContext(), 67f));
    }

    public void displayVoiceCancelPop() {
        if(mVoiceCancelPop == null) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.alert_dialog_voice_cancel, null);
            int pixel = DimenUtils.dip2px(getContext(), 120f);
            mVoiceCancelPop = new PopupWindow(view, pixel, pixel);
            mVoiceCancelPop.setFocusable(false);
            mVoiceCancelPop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
            ColorDrawable cd = new ColorDrawable(getResources().getColor(R.color.transparent));
            mVoiceCancelPop.setBackgroundDrawable(cd);
            mVoiceCancelPop.setOutsideTouchable(true);
        }
        // Already showing during repeated MOVE events, so it is not shown again.
        if(!mVoiceCancelPop.isShowing()) {
            View parent = this;
            mVoiceCancelPop.showAtLocation(parent, Gravity.CENTER, 0, -DimenUtils.dip2px(getContext(), 67f));
        }
    }

    /**
     * Handles three kinds of message: the too-short dismissal, recording failure, and any other
     * what value, which carries the recorder's count in arg1.
     */
    @SuppressLint("HandlerLeak")
    private Handler micImageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if(msg.what == MSG_CANCEL_VOICE_SHORT_TIP) {
                hideVoiceTooShortPop();
            } else if(msg.what == MSG_RECORD_FAILED) {
                updateRecordText(R.string.press_to_speak);
            } else {
                // Counts that arrive after recording has stopped are ignored.
                if(voiceRecorder != null && !voiceRecorder.isRecord()) {
                    return;
                }
                recordCountTime = msg.arg1;
                if(recordCountTime != -1) {
                    // Counts of 1 or below show "00:00" instead of going through showRecordTime.
                    if(recordCountTime > 1) {
                        showRecordTime(recordCountTime);
                    } else {
                        mRecordTimeTV.setText("00:00");
                    }
                    // For counts from 2 to 11 the tip shows the count minus one; for example, arg1
                    // 11 shows 10 and arg1 2 shows 1.
                    if(recordCountTime < 12 && recordCountTime > 1) {
                        SuningLog.d("recordCountTime " + recordCountTime);
                        updateRecordText(getResources().getString(R.string.recoding_count_down) + " " + (recordCountTime - 1) + "”");
                    }
                    // Counts 1 or below trigger the automatic send only once, because isSend stays
                    // true until the next ACTION_DOWN resets it.
                    if(recordCountTime <= 1 && !isSend) {
                        isSend = true;
                        sendTimeoutMsg();
                        mWaveVoiceView.setVisibility(GONE);
                        mRecordTimeTV.setVisibility(GONE);
                    }
                }
            }
        }
    };

    private void hideVoiceTooShortPop() {
        // Nulling the field forces displayVoiceTooShortPop to build a new popup; an existing popup
        // that is not showing is reused.
        if(mVoiceShortPop != null && mVoiceShortPop.isShowing()) {
            mVoiceShortPop.dismiss();
            mVoiceShortPop = null;
        }
    }

    private void hideVoiceCancelPop() {
        if(mVoiceCancelPop != null && mVoiceCancelPop.isShowing()) {
            mVoiceCancelPop.dismiss();
            mVoiceCancelPop = null;
        }
    }

    /**
     * Resolves the string resource and forwards it to the listener; like the String overload, it
     * does nothing when no listener is set.
     */
    public void updateRecordText(int resId) {
        if(mListener != null) {
            mListener.onShowVoiceTip(getResources().getString(resId));
        }
    }

    private void updateRecordText(String text) {
        if(mListener != null) {
            mListener.onShowVoiceTip(text);
        }
    }

    /**
     * Hands the recorder itself to the listener, which reads the finished recording from it.
     */
    public void sendMessage() {
        if(mListener != null) {
            mListener.onSendVoice(voiceRecorder);
        }
    }

    public void setRecordListener(RecordListener listener) {
        mListener = listener;
    }

    private static final int MSG_CANCEL_VOICE_SHORT_TIP = 1;
    /**
     * Any what value other than these two is treated as a count message by micImageHandler.
     */
    private static final int MSG_RECORD_FAILED = 0x80;

    /**
     * onShowVoiceTip receives every tip text from this view, and onSendVoice is called only after
     * stopRecoding returned a positive result.
     */
    public static interface RecordListener {
        void onShowVoiceTip(String tip);

        void onSendVoice(VoiceRecorder voiceRecorder);
    }


    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        hideVoiceTooShortPop();
        hideVoiceCancelPop();
        if(micImageHandler != null) {
            // A null token removes all pending messages, including the delayed popup dismissal and
            // any count messages still queued.
            micImageHandler.removeCallbacksAndMessages(null);
        }
        if(voiceRecorder != null) {
            // The recording is discarded so that it does not continue after the view leaves the
            // window.
            voiceRecorder.discardRecording();
        }
    }
}
