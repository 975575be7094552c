/*
 * Uses the same Builder pattern as the chat alert. The Builder stores the title, the message, the
 * button texts, the cancelable flag and the content gravity in a Bundle and keeps both click
 * listeners in fields, and create() passes them all to a new dialog. onCreateView fills the
 * inflated layout from the Bundle: the title hides when it is empty, while both buttons always
 * stay visible. The listeners live only in the instance create() built, and nothing here shows the
 * dialog, so the caller shows it with its own FragmentManager.
 */
package com.mivaro.mobile.yunxin.ui.view.dialog;

import android.app.DialogFragment;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivaro.mobile.components.dialog.SuningDialogFragment;
import com.mivaro.mobile.yunxin.ui.R;

/**
 * Tells why the chat asks for a permission before the system asks: a title, the reason and two
 * buttons (refuse, agree), each of which runs its listener and closes the dialog.
 */
public class YXPermissionDialog extends SuningDialogFragment {
    private static final String KEY_TITLE = "p_title";
    private static final String KEY_MESSAGE = "p_message";
    private static final String KEY_LEFT_BTN_TEXT = "p_left_btn_text";
    private static final String KEY_RIGHT_BTN_TEXT = "p_right_btn_text";
    /**
     * Has the same key text as the chat alert's flag; each dialog reads only its own arguments, so
     * the two never clash.
     */
    private static final String KEY_CANCELABLE = "cancelable";
    private static final String KEY_CONTENT_GRAVITY = "content_gravity";

    /**
     * Null unless set through the Builder; a button then only closes the dialog.
     */
    private View.OnClickListener mLeftBtnClickListener;
    private View.OnClickListener mRightBtnClickListener;

    @Override
    public String getName() {
        return "YXPermissionDialog";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.customdialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.dialog_yx_permission, container, false);
        // Missing arguments give an empty Bundle: no title, empty message and button texts,
        // centred content, and a dialog that can be cancelled.
        Bundle bundle = getArguments() == null ? new Bundle() : getArguments();
        TextView title = (TextView) contentView.findViewById(R.id.permission_dialog_title);
        CharSequence titleText = bundle.getCharSequence(KEY_TITLE);
        // A null or empty title hides the title view, leaving the message and the buttons.
        title.setVisibility(TextUtils.isEmpty(titleText) ? View.GONE : View.VISIBLE);
        title.setText(titleText);
        TextView content = (TextView) contentView.findViewById(R.id.permission_dialog_content);
        content.setText(bundle.getCharSequence(KEY_MESSAGE));
        // Gravity.CENTER unless the Builder set another value, for example Gravity.START |
        // Gravity.TOP for a long left-aligned reason.
        content.setGravity(bundle.getInt(KEY_CONTENT_GRAVITY, Gravity.CENTER));
        bindButton((TextView) contentView.findViewById(R.id.permission_dialog_left), bundle.getCharSequence(KEY_LEFT_BTN_TEXT), mLeftBtnClickListener);
        bindButton((TextView) contentView.findViewById(R.id.permission_dialog_right), bundle.getCharSequence(KEY_RIGHT_BTN_TEXT), mRightBtnClickListener);
        setCancelable(bundle.getBoolean(KEY_CANCELABLE, true));
        return contentView;
    }

    /**
     * Unlike the chat alert's buttons, a button with no text stays visible and can be clicked; it
     * is just blank.
     */
    private void bindButton(TextView button, CharSequence text, final View.OnClickListener listener) {
        button.setText(text);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                }
                // Closes the dialog even after the state was saved, so a late tap does not throw.
                dismissAllowingStateLoss();
            }
        });
    }

    public static class Builder {
        private final Bundle mmBundle = new Bundle();
        private View.OnClickListener mmLeftBtnClickListener;
        private View.OnClickListener mmRightBtnClickListener;

        public Builder setTitle(CharSequence title) {
            mmBundle.putCharSequence(KEY_TITLE, title);
            return this;
        }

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

        /**
         * Takes any Gravity value, combined flags included, and applies it to the message text
         * only.
         */
        public Builder setContentTextGravity(int gravity) {
            mmBundle.putInt(KEY_CONTENT_GRAVITY, gravity);
            return this;
        }

        /**
         * Builds the dialog without showing it; the caller shows it with its own manager and tag.
         */
        public YXPermissionDialog create() {
            YXPermissionDialog dialog = new YXPermissionDialog();
            dialog.setArguments(mmBundle);
            dialog.mLeftBtnClickListener = mmLeftBtnClickListener;
            dialog.mRightBtnClickListener = mmRightBtnClickListener;
            return dialog;
        }
    }
}
