/*
 * The Builder puts the message, the button texts and the cancelable flag into an arguments Bundle
 * and keeps the two click listeners in its fields. create() hands the Bundle and the listeners to
 * a new dialog. onCreateView reads the Bundle back into the inflated layout and wires each button
 * through bindButton. The texts travel in the arguments, but the listeners exist only in plain
 * fields of the instance that create() built.
 */
package com.mivaro.mobile.yunxin.ui.view.dialog;

import android.app.DialogFragment;
import android.app.FragmentManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivaro.mobile.yunxin.ui.R;

/**
 * The chat screens' alert: a message and up to two buttons, each of which runs its listener and
 * closes the dialog. A button without text is hidden.
 */
public class ChatMessageDialog extends BaseFragmentDialog {
    /**
     * The tag Builder.show uses, so a lookup by this tag finds the shown dialog.
     */
    private static final String TAG = "ChatMessageDialog";
    private static final String KEY_MESSAGE = "c_message";
    private static final String KEY_LEFT_BTN_TEXT = "c_left_btn_text";
    private static final String KEY_RIGHT_BTN_TEXT = "c_right_btn_text";
    private static final String KEY_CANCELABLE = "cancelable";

    /**
     * Set only by Builder.create. In a dialog made any other way both fields are null, and a tap
     * on a button only closes the dialog.
     */
    private View.OnClickListener mLeftBtnClickListener;
    private View.OnClickListener mRightBtnClickListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Gives the dialog no frame and the customdialog style.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.customdialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.dialog_chat_message, container, false);
        // Without arguments an empty Bundle is used: the message is blank, both buttons are hidden
        // and the dialog can be cancelled.
        Bundle bundle = getArguments() == null ? new Bundle() : getArguments();
        ((TextView) contentView.findViewById(R.id.chat_alter_message)).setText(bundle.getCharSequence(KEY_MESSAGE));
        bindButton((TextView) contentView.findViewById(R.id.tv_chat_dialog_cancel), bundle.getCharSequence(KEY_LEFT_BTN_TEXT), mLeftBtnClickListener);
        bindButton((TextView) contentView.findViewById(R.id.tv_chat_dialog_sure), bundle.getCharSequence(KEY_RIGHT_BTN_TEXT), mRightBtnClickListener);
        // Defaults to true when the Builder's setCancelable was never called.
        setCancelable(bundle.getBoolean(KEY_CANCELABLE, true));
        return contentView;
    }

    private void bindButton(TextView button, CharSequence text, final View.OnClickListener listener) {
        // Null and empty text both hide the button, so a button whose text the Builder never set
        // does not appear.
        if (TextUtils.isEmpty(text)) {
            button.setVisibility(View.GONE);
            return;
        }
        button.setVisibility(View.VISIBLE);
        button.setText(text);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null listener is allowed, and the button then only closes the dialog.
                if (listener != null) {
                    listener.onClick(v);
                }
                // dismissAllowingStateLoss lets a tap that comes after the state was saved still
                // close the dialog without an exception.
                dismissAllowingStateLoss();
            }
        });
    }

    public static class Builder {
        /**
         * Holds the message, the button texts and the cancelable flag under the KEY_ names that
         * onCreateView reads.
         */
        private final Bundle mmBundle = new Bundle();
        private View.OnClickListener mmLeftBtnClickListener;
        private View.OnClickListener mmRightBtnClickListener;

        public Builder setMessage(CharSequence message) {
            mmBundle.putCharSequence(KEY_MESSAGE, message);
            return this;
        }

        public Builder setLeftButton(CharSequence text, View.OnClickListener listener) {
            mmBundle.putCharSequence(KEY_LEFT_BTN_TEXT, text);
            mmLeftBtnClickListener = listener;
            return this;
        }

        public Builder setRightButton(CharSequence text, View.OnClickListener listener) {
            mmBundle.putCharSequence(KEY_RIGHT_BTN_TEXT, text);
            mmRightBtnClickListener = listener;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            mmBundle.putBoolean(KEY_CANCELABLE, cancelable);
            return this;
        }

        public ChatMessageDialog create() {
            ChatMessageDialog dialog = new ChatMessageDialog();
            dialog.setArguments(mmBundle);
            dialog.mLeftBtnClickListener = mmLeftBtnClickListener;
            dialog.mRightBtnClickListener = mmRightBtnClickListener;
            return dialog;
        }

        /**
         * Shows the new dialog under TAG with the given manager and returns it, so the caller can
         * dismiss it later.
         */
        public ChatMessageDialog show(FragmentManager manager) {
            ChatMessageDialog dialog = create();
            dialog.show(manager, TAG);
            return dialog;
        }
    }
}
