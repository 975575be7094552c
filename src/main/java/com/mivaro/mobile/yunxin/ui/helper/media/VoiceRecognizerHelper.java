/*
 * Wraps one speech recognizer for dictation. The constructor creates the recognizer.
 * startListening applies fixed recognition settings and then starts a session that reports to the
 * caller's RecognizerListener, and stopListening, cancelListening and destroy end it.
 * parseIatResult turns one JSON result from that listener into plain text. Each public instance
 * method checks the recognizer for null first, so if none was created they do nothing.
 */
package com.mivaro.mobile.yunxin.ui.helper.media;

import android.content.Context;

import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.SpeechRecognizer;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.common.utils.common.FilesUtils;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

public class VoiceRecognizerHelper {
    public static ChangeQuickRedirect changeQuickRedirect;
    private SpeechRecognizer mRecognizer;

    /**
     * Only logs the init code; nothing here waits for it or checks it.
     */
    private InitListener mInitListener = new InitListener() {

        @Override
        public void onInit(int code) {
            if (PatchProxy.isSupport(new Object[]{new Integer(code)}, this, changeQuickRedirect, false, 43059, new Class[]{Integer.TYPE}, Void.TYPE)) {
                PatchProxy.accessDispatchVoid(new Object[]{new Integer(code)}, this, changeQuickRedirect, false, 43059, new Class[]{Integer.TYPE}, Void.TYPE);
                return;
            }
            SuningLog.d("YXChatRecordVoiceView", "SpeechRecognizer init() code = " + code);
        }
    };

    public VoiceRecognizerHelper(Context context) {
        initRecognizer(context);
    }

    private void initRecognizer(Context context) {
        // A redirect reported by PatchProxy.isSupport runs the call through PatchProxy and skips
        // the body; every guard in this class works the same way.
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, 43052, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{context}, this, changeQuickRedirect, false, 43052, new Class[]{Context.class}, Void.TYPE);
            return;
        }
        // The result is stored as is; the null checks in the other methods cover the case where no
        // recognizer was made.
        mRecognizer = SpeechRecognizer.createRecognizer(context, mInitListener);

    }

    public void startListening(RecognizerListener listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, this, changeQuickRedirect, false, 43053, new Class[]{RecognizerListener.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{listener}, this, changeQuickRedirect, false, 43053, new Class[]{RecognizerListener.class}, Void.TYPE);
            return;
        }
        if (mRecognizer != null) {
            // Parameters are applied again before every session, so each session uses the same
            // language, result format and audio file.
            setParam();
            mRecognizer.startListening(listener);
        }
    }

    public void stopListening() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 43054, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 43054, new Class[0], Void.TYPE);
            return;
        }
        if (mRecognizer != null) {
            mRecognizer.stopListening();
        }
    }

    public void cancelListening() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 43055, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 43055, new Class[0], Void.TYPE);
            return;
        }
        if (mRecognizer != null) {
            mRecognizer.cancel();
        }
    }

    private void setParam() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 43056, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 43056, new Class[0], Void.TYPE);
            return;
        }
        // Sets Mandarin Chinese with JSON results, the format parseIatResult reads, and saves
        // captured audio as a PCM file under one fixed name in the cache voice directory, the same
        // file for every session.
        mRecognizer.setParameter("language", "zh_cn");
        mRecognizer.setParameter("accent", "mandarin");
        mRecognizer.setParameter("result_type", "json");
        mRecognizer.setParameter("vad_bos", "10000");
        mRecognizer.setParameter("vad_eos", "10000");
        mRecognizer.setParameter("asr_ptt", "1");
        mRecognizer.setParameter("asr_audio_path", FilesUtils.cacheVoiceDirectory() + "/" + "yunxin_audio.pcm");
    }

    /**
     * Joins the first candidate of each entry in the ws array, e.g.
     * {"ws":[{"cw":[{"w":"ni"}]},{"cw":[{"w":"hao"}]}]} gives "nihao"; other candidates are
     * ignored. Malformed JSON or a missing key stops the loop and returns the text gathered so
     * far, which may be empty.
     */
    public static String parseIatResult(String json) {
        if (PatchProxy.isSupport(new Object[]{json}, null, changeQuickRedirect, true, 43057, new Class[]{String.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{json}, null, changeQuickRedirect, true, 43057, new Class[]{String.class}, String.class);
        }
        StringBuffer ret = new StringBuffer();
        try {
            JSONTokener tokener = new JSONTokener(json);
            JSONObject joResult = new JSONObject(tokener);

            JSONArray words = joResult.getJSONArray("ws");
            for (int i = 0; i < words.length(); i++) {
                JSONArray items = words.getJSONObject(i).getJSONArray("cw");
                JSONObject obj = items.getJSONObject(0);
                ret.append(obj.getString("w"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret.toString();
    }

    public void destroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 43058, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 43058, new Class[0], Void.TYPE);
            return;
        }
        if (mRecognizer != null) {
            // Any running session is cancelled before the recognizer is destroyed.
            mRecognizer.cancel();
            mRecognizer.destroy();
        }
    }
}
