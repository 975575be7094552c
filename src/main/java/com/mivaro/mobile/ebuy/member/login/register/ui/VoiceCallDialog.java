package com.mivaro.mobile.ebuy.member.login.register.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.member.R;

/**
 * Tells the user that the verify code comes by a voice call; confirming tells the listener, which
 * switches the page to its "calling" state.
 */
public class VoiceCallDialog extends Dialog {

    private OnVoiceCallListener listener;

    public VoiceCallDialog(Context context) {
        super(context, R.style.dialog_float_up);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_dialog_voice_call);
        TextView confirmText = (TextView) findViewById(R.id.tv_voice_call_confirm);
        confirmText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onVoiceCall();
                }
            }
        });
    }

    public void setOnVoiceCallListener(OnVoiceCallListener listener) {
        this.listener = listener;
    }

    public interface OnVoiceCallListener {
        /** The user confirmed the voice call. */
        void onVoiceCall();
    }
}
