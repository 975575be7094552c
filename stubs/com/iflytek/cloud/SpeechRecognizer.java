/*
 * Stand-in for the iFlytek speech SDK (outside code, not served by any registry). The speech
 * service is not here: init reports a failure code, and a session ends at once with an error.
 */
package com.iflytek.cloud;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class SpeechRecognizer {
    /** The code for a speech engine that is not installed. */
    public static final int ERROR_ENGINE_NOT_INSTALLED = 21001;

    private final Map<String, String> parameters = new HashMap<>();
    private boolean listening;

    private SpeechRecognizer() {
    }

    public static SpeechRecognizer createRecognizer(Context context, InitListener listener) {
        SpeechRecognizer recognizer = new SpeechRecognizer();
        if (listener != null) {
            listener.onInit(ERROR_ENGINE_NOT_INSTALLED);
        }
        return recognizer;
    }

    public boolean setParameter(String key, String value) {
        parameters.put(key, value);
        return true;
    }

    public String getParameter(String key) {
        return parameters.get(key);
    }

    public int startListening(RecognizerListener listener) {
        listening = false;
        listener.onError(new SpeechError(ERROR_ENGINE_NOT_INSTALLED, "speech engine not installed (language "
                + parameters.get("language") + ")"));
        return ERROR_ENGINE_NOT_INSTALLED;
    }

    public boolean isListening() {
        return listening;
    }

    public void stopListening() {
        listening = false;
    }

    public void cancel() {
        listening = false;
    }

    public boolean destroy() {
        parameters.clear();
        return true;
    }
}
