/*
 * Records microphone audio to an AMR file in the cache voice directory and reports progress
 * through a Handler. startRecording takes transient audio focus, builds and starts a
 * MediaRecorder, and starts a 62-second countdown. It also starts a background thread that, every
 * 100 ms while recording, posts a Message whose arg1 holds the seconds left. The countdown writes
 * countTime, the thread reads it, and the thread stops once isRecording goes false. A session ends
 * through stopRecoding, which keeps the file and returns its length in seconds, through
 * discardRecording, which deletes it, or when the countdown runs out and calls stopRecoding.
 */
package com.mivaro.mobile.yunxin.ui.helper.media;

import android.media.AudioManager;
import android.media.MediaRecorder;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.format.Time;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.common.utils.common.FilesUtils;

import java.io.File;
import java.util.Date;

public class VoiceRecorder {
    public static ChangeQuickRedirect changeQuickRedirect;

    private MediaRecorder recorder;
    private boolean isRecording = false;
    private long startTime;
    private String voiceFilePath = null;
    private String voiceFileName = null;
    private AudioManager audioManager;
    private File file;   // 语音文件
    private OnVoiceRecordListener listener;
    /**
     * -1 means no countdown tick has arrived yet; each tick stores the seconds left, and onFinish
     * sets it to 0.
     */
    private int countTime = -1;

    /**
     * Receives the progress messages posted from the polling thread.
     */
    private Handler handler;
    // 62s
    private CountDownTimer timer = new CountDownTimer(62000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            if (PatchProxy.isSupport(new Object[]{new Long(millisUntilFinished)}, this, changeQuickRedirect, false, 43070, new Class[]{Long.TYPE}, Void.TYPE)) {
                PatchProxy.accessDispatchVoid(new Object[]{new Long(millisUntilFinished)}, this, changeQuickRedirect, false, 43070, new Class[]{Long.TYPE}, Void.TYPE);
                return;
            }
            // The cast applies to millisUntilFinished before the division, so 61500 ms left gives
            // 61.
            countTime = (int) millisUntilFinished / 1000;
        }

        @Override
        public void onFinish() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 43071, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 43071, new Class[0], Void.TYPE);
                return;
            }
            SuningLog.i("voice", "end voice recording to file:" + countTime);
            countTime = 0;
            // On time-out the recording ends the same way a caller's stop would, keeping the file;
            // the returned length is not used.
            stopRecoding();
        }
    };

    public interface OnVoiceRecordListener {
        void onFailed();
    }

    public VoiceRecorder(AudioManager audioManager, Handler handler) {
        this.handler = handler;
        this.audioManager = audioManager;
    }

    public String startRecording(String prefixName, OnVoiceRecordListener listener) {
        // A redirect reported by PatchProxy.isSupport runs the call through PatchProxy and skips
        // the body; every guard in this class works the same way.
        if (PatchProxy.isSupport(new Object[]{prefixName, listener}, this, changeQuickRedirect, false, 43060, new Class[]{String.class, OnVoiceRecordListener.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{prefixName, listener}, this, changeQuickRedirect, false, 43060, new Class[]{String.class, OnVoiceRecordListener.class}, String.class);
        }
        // Cleared first so that a failure before the file is chosen returns null.
        file = null;
        try {
            // Normal mode is set before recording, and an earlier recorder still held is released,
            // so only one recorder uses the microphone.
            audioManager.setMode(AudioManager.MODE_NORMAL);
            if (recorder != null) {
                recorder.release();
                recorder = null;
            }
            // Recording goes ahead whatever this call returns.
            requestAudioFocus();
            recorder = new MediaRecorder();
            // MediaRecorder requires source, output format and encoder to be set in this order,
            // before setOutputFile and prepare.
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setAudioChannels(1); // MONO
            recorder.setAudioSamplingRate(8000); // 8000Hz
            recorder.setAudioEncodingBitRate(64);
            voiceFileName = getVoiceFileName(prefixName);
            voiceFilePath = getVoiceFilePath();
            this.listener = listener;
            // The file is chosen before prepare, so a failing prepare still leaves its path to be
            // returned.
            file = new File(voiceFilePath);
            recorder.setOutputFile(file.getAbsolutePath());

            recorder.prepare();
            // isRecording and countTime are set before start, so the polling thread begins in a
            // known state.
            isRecording = true;
            countTime = -1;
            recorder.start();
            timer.start();
        } catch (Exception e) {
            SuningLog.e("voice", "prepare() failed");
            // The recorder is kept for stopRecoding or discardRecording to release; an empty file
            // then gives -1011.
            isRecording = false;
            if (listener != null) {
                listener.onFailed();
            }
        }
        // The thread is started even after a failure; with isRecording false it ends at once.
        // While recording it posts one Message every 100 ms, and as long as countTime is still -1
        // it also calls onFailed on each pass.
        Thread mThread = new Thread(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 43069, new Class[0], Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 43069, new Class[0], Void.TYPE);
                    return;
                }
                try {
                    while (isRecording) {
                        SystemClock.sleep(100);
                        Message msg = new Message();
                        msg.arg1 = countTime;
                        handler.sendMessage(msg);
                        if (countTime == -1 && VoiceRecorder.this.listener != null) {
                            VoiceRecorder.this.listener.onFailed();
                        }
                    }
                } catch (Exception e) {
                    SuningLog.e("voice", e.toString());
                }
            }
        });
        mThread.start();
        // stopRecoding measures the recording's length from this moment.
        startTime = new Date().getTime();
        SuningLog.d("voice", "start voice recording to file:" + (file == null ? null : file.getAbsolutePath()));
        // Returns the new file's path, or null if setup failed before the file was chosen.
        return file == null ? null : file.getAbsolutePath();
    }

    public float getMaxAmplitude() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 43061, new Class[0], Float.TYPE)) {
            return (Float) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 43061, new Class[0], Float.TYPE);
        }
        try {
            // Scales the recorder's peak to the range 0 to 1, e.g. 16384 / 32767 is about 0.5;
            // returns 0 when there is no recorder or on any error.
            return recorder != null ? (recorder.getMaxAmplitude() * 1.0f) / 32767.0f : 0;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return 0;
    }
    public void abandonAudioFocus(){
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 43062, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 43062, new Class[0], Void.TYPE);
            return;
        }
        audioManager.abandonAudioFocus(null);
    }
    public boolean requestAudioFocus() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 43063, new Class[0], Boolean.TYPE)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 43063, new Class[0], Boolean.TYPE);
        }
        // Takes transient focus on the music stream with no listener; abandonAudioFocus gives it
        // up with the same null listener.
        return AudioManager.AUDIOFOCUS_REQUEST_GRANTED == audioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
    }

    public void discardRecording() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 43064, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 43064, new Class[0], Void.TYPE);
            return;
        }
        // Does nothing when no recorder exists. stop is caught on its own so that release, timer
        // cancel and file deletion still run after it throws.
        if (recorder != null) {
            try {
                try {
                    recorder.stop();
                } catch (Exception e) {
                }
                recorder.release();
                recorder = null;
                if (timer != null) {
                    timer.cancel();
                }
                if (file != null && file.exists() && !file.isDirectory()) {
                    file.delete();
                }
            } catch (IllegalStateException e) {
            } catch (Exception e) {
            }
            // Clearing the flag ends the polling thread.
            isRecording = false;
        }
    }

    /**
     * stop the recording
     *
     * @return seconds of the voice recorded
     */
    public int stopRecoding() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 43065, new Class[0], Integer.TYPE)) {
            return (Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 43065, new Class[0], Integer.TYPE);
        }

        // Focus is given up even when no recorder exists.
        abandonAudioFocus();
        if (recorder != null) {
            // Cleared before stop so that the polling thread ends.
            isRecording = false;
            try {
                recorder.stop();
            } catch (Exception e) {
                SuningLog.e("voice", "stop exception");
            }
            recorder.release();
            recorder = null;
            if (timer != null) {
                timer.cancel();
            }
            // An empty file means nothing was captured; it is deleted and -1011 is returned
            // instead of a length.
            if (file != null && file.length() == 0) {
                file.delete();
                return -1011;
            }
            // Whole seconds since startRecording; the cast applies to the long difference before
            // the division, e.g. 12500 ms gives 12.
            return (int) (new Date().getTime() - startTime) / 1000;
        }
        // Returns 0 when there is no recorder, e.g. on a second stop call.
        return 0;
    }

    @Override
    public void finalize() throws Throwable {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 43066, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 43066, new Class[0], Void.TYPE);
            return;
        }
        super.finalize();
        // Releases a recorder that is still held when the object is collected.
        if (recorder != null) {
            recorder.release();
        }
    }

    /**
     * 根据语音录制开始时间的不同,动态创建语音文件名
     */
    public String getVoiceFileName(String from) {
        if (PatchProxy.isSupport(new Object[]{from}, this, changeQuickRedirect, false, 43067, new Class[]{String.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{from}, this, changeQuickRedirect, false, 43067, new Class[]{String.class}, String.class);
        }
        Time now = new Time();
        now.setToNow();
        // Time.toString starts with a YYYYMMDDTHHMMSS stamp, so the first 15 characters give the
        // starting second; two recordings started in the same second with the same prefix get the
        // same name.
        return from + now.toString().substring(0, 15) + ".amr";
    }

    /**
     * 通过语音文件名,得到该语音文件的绝对路径
     */
    public String getVoiceFilePath() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 43068, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 43068, new Class[0], String.class);
        }
        // Reads the name stored by getVoiceFileName, so that call must come first, as it does in
        // startRecording.
        return FilesUtils.cacheVoiceDirectory() + voiceFileName;
    }

    /**
     * 当前是否正在录音
     */
    public boolean isRecord() {
        return isRecording;
    }
}
