/*
 * Builds and shows a centred dialog that holds one text field with a clear icon and up to two
 * buttons. Each button hands the field to a listener supplied by the caller. Builder puts the
 * button texts and the cancelable flag into an arguments Bundle and keeps the listeners in its own
 * fields; create copies both onto a new dialog, and show attaches it through a fragment manager.
 * onCreateView reads that Bundle to wire the field, the icon and the buttons, and onStart sizes
 * the window and installs the show and back-key listeners. Many methods first pass the call to
 * PatchProxy and, when it reports the call as supported, return its result instead of running
 * their own body.
 */
package com.mivaro.mobile.yunxin.ui.view.dialog;

import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.DialogInterface;
import android.graphics.Point;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.ui.R;

public class AddNickNameDialog extends BaseFragmentDialog {
    /**
     * Used both as the log tag and as the fragment tag passed to show.
     */
    protected static final String TAG = "AddNickNametDialog";

    /**
     * Keys of the arguments Bundle, written by Builder and read back in onCreateView.
     */
    protected static final String KEY_TITLE = "c_title";
    protected static final String KEY_MESSAGE = "c_message";
    protected static final String KEY_LEFT_BTN_TEXT = "c_left_btn_text";
    protected static final String KEY_RIGHT_BTN_TEXT = "c_right_btn_text";

    /**
     * When the Bundle has no entry for this key, onCreateView reads false, so the dialog cannot be
     * cancelled unless Builder.setCancelable(true) was called.
     */
    protected static final String KEY_CANCELABLE = "cancelable";

    /**
     * Patch hook passed to every PatchProxy.proxy call in the outer class and its anonymous
     * handlers.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The listeners live in fields, not in the arguments Bundle. The button ones must be set
     * before onCreateView runs, because their null checks there decide whether a button without
     * text is shown at all.
     */
    private OnAddNickNameClickListener mLeftBtnClickListener;
    private OnAddNickNameClickListener mRightBtnClickListener;
    private DialogInterface.OnCancelListener mOnCancelListener;
    private DialogInterface.OnDismissListener mOnDismissListener;
    private DialogInterface.OnShowListener mOnShowListener;
    /**
     * The views are assigned only in onCreateView, and only when arguments exist; until then they
     * are null.
     */
    private EditText mEditText;
    private ImageView mDelImg;
    private TextView mLeftButton;
    private TextView mRightButton;


    /**
     * Lets callers read or prefill the input; this returns null before onCreateView has run with
     * arguments.
     */
    public EditText getEdit() {
        return mEditText;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 43282, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        View contentView = inflater.inflate(R.layout.dialog_add_nick, container, false);
        Bundle bundle = getArguments();

        if (null != bundle) {
            bundle.getCharSequence(KEY_MESSAGE);
            mEditText = (EditText) contentView.findViewById(R.id.chat_alter_message);
            mEditText.setVisibility(View.VISIBLE);
            // Focus is cleared and the cursor hidden so the field looks idle until the user taps
            // it; the click handler below turns the cursor back on.
            mEditText.clearFocus();
            mEditText.setCursorVisible(false);
            mEditText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 43287, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    mEditText.setCursorVisible(true);
                }
            });
            mDelImg = (ImageView) contentView.findViewById(R.id.delImg);
            // The clear icon starts hidden. The text watcher below shows it while the field has
            // text and hides it again when the field is empty.
            mDelImg.setVisibility(View.GONE);
            mDelImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 43288, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // Clearing a field that is already empty is skipped. setText("") fires the
                    // watcher, which then hides this icon.
                    if (mEditText != null && !TextUtils.isEmpty(mEditText.getText())) {
                        mEditText.setText("");
                    }
                }
            });
            mEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 43289, new Class[]{Editable.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    if (mEditText != null) {
                        // For example, typing "a" makes the icon visible, and deleting that
                        // character sets it back to GONE.
                        if (TextUtils.isEmpty(mEditText.getText())) {
                            mDelImg.setVisibility(View.GONE);
                        } else {
                            mDelImg.setVisibility(View.VISIBLE);
                        }
                    }
                }
            });

            // The left button ends up in one of three states. With text, it is shown with that
            // text and wired to the listener. With no text but a listener, it is shown with the
            // layout's own text. With neither, it is GONE.
            CharSequence leftBtnText = bundle.getCharSequence(KEY_LEFT_BTN_TEXT);
            mLeftButton = (TextView) contentView.findViewById(R.id.tv_chat_dialog_cancel);
            if (!TextUtils.isEmpty(leftBtnText)) {
                mLeftButton.setVisibility(View.VISIBLE);
                mLeftButton.setText(leftBtnText);
                mLeftButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 43290, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        if (null != mLeftBtnClickListener) {
                            mLeftBtnClickListener.onClick(v,mEditText);
                        }
                        // The dialog is dismissed only after the listener returns, so the listener
                        // can still read the field. The state-loss variant avoids an exception if
                        // the host has already saved its state.
                        dismissAllowingStateLoss();
                    }
                });
            } else {
                if (null == mLeftBtnClickListener) {
                    mLeftButton.setVisibility(View.GONE);
                } else {
                    mLeftButton.setVisibility(View.VISIBLE);
                    mLeftButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 43291, new Class[]{View.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            if (null != mLeftBtnClickListener) {
                                mLeftBtnClickListener.onClick(v,mEditText);
                            }
                            dismissAllowingStateLoss();
                        }
                    });
                }

            }

            // The right button follows the same visibility rules as the left, but its handlers
            // never dismiss the dialog; the listener has to close it if that is wanted.
            CharSequence rightBtnText = bundle.getCharSequence(KEY_RIGHT_BTN_TEXT);
            mRightButton = (TextView) contentView.findViewById(R.id.tv_chat_dialog_sure);
            if (!TextUtils.isEmpty(rightBtnText)) {
                mRightButton.setVisibility(View.VISIBLE);
                mRightButton.setText(rightBtnText);
                mRightButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 43292, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        if (null != mRightBtnClickListener) {
                            mRightBtnClickListener.onClick(v,mEditText);
                        }
                    }
                });
            } else {
                if (null == mRightBtnClickListener) {
                    mRightButton.setVisibility(View.GONE);
                } else {
                    mRightButton.setVisibility(View.VISIBLE);
                    mRightButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 43293, new Class[]{View.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            if (null != mRightBtnClickListener) {
                                mRightBtnClickListener.onClick(v,mEditText);
                            }
                        }
                    });
                }

            }

            // Applies the flag stored by Builder.setCancelable, with false as the default.
            setCancelable(bundle.getBoolean(KEY_CANCELABLE, false));
        }
        return contentView;
    }


    /**
     * These setters only store the reference. The two button listeners change the layout only if
     * set before onCreateView.
     */
    public void setLeftBtnClickListener(OnAddNickNameClickListener listener) {
        mLeftBtnClickListener = listener;
    }

    public void setRightBtnClickListener(OnAddNickNameClickListener listener) {
        mRightBtnClickListener = listener;
    }

    /**
     * The cancel and dismiss listeners are called from the overrides below, after the superclass
     * has handled the event; the show listener is attached in onStart.
     */
    public void setOnCancelListener(DialogInterface.OnCancelListener listener) {
        mOnCancelListener = listener;
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        mOnDismissListener = listener;
    }

    public void setOnShowListener(DialogInterface.OnShowListener listener) {
        mOnShowListener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 43283, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.customdialog);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (PatchProxy.proxy(new Object[]{dialog}, this, changeQuickRedirect, false, 43284, new Class[]{DialogInterface.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCancel(dialog);
        if (null != mOnCancelListener) {
            mOnCancelListener.onCancel(dialog);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (PatchProxy.proxy(new Object[]{dialog}, this, changeQuickRedirect, false, 43285, new Class[]{DialogInterface.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onDismiss(dialog);
        if (null != mOnDismissListener) {
            mOnDismissListener.onDismiss(dialog);
        }
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43286, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Window window = getDialog().getWindow();
        WindowManager manager = window.getWindowManager();
        Point size = new Point();
        manager.getDefaultDisplay().getSize(size);
        window.getAttributes().width = (int) ((size.x * 0.9f));
        window.getAttributes().height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setGravity(Gravity.CENTER);
        super.onStart();
        getDialog().setOnShowListener(mOnShowListener);
        // Touching outside never closes the dialog, even when it is cancelable.
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{dialog, new Integer(keyCode), event}, this, changeQuickRedirect, false, 43294, new Class[]{DialogInterface.class, int.class, KeyEvent.class}, Boolean.TYPE);
                if (proxyResult.isSupported) {
                    return (Boolean) proxyResult.result;
                }
                // Back is treated like a left-button press: the left listener gets the left button
                // and the field, then the dialog is dismissed. Returning false leaves the key
                // event unconsumed.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (null != mLeftBtnClickListener) {
                        mLeftBtnClickListener.onClick(mLeftButton,mEditText);
                    }
                    dismissAllowingStateLoss();
                }

                return false;
            }
        });
    }

    /**
     * The callback gets both the clicked view and the input field so the caller can read the typed
     * text.
     */
    public interface OnAddNickNameClickListener {
        void onClick(View v, EditText e);
    }

    /**
     * Collects settings for a fresh dialog. Texts and the flag go into the Bundle that becomes the
     * fragment's arguments; the listeners stay in fields until create copies them over.
     */
    public static class Builder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private Bundle mmBundle;
        private OnAddNickNameClickListener mmLeftBtnClickListener;
        private OnAddNickNameClickListener mmRightBtnClickListener;
        private DialogInterface.OnCancelListener mmOnCancelListener;
        private DialogInterface.OnDismissListener mmOnDismissListener;
        private DialogInterface.OnShowListener mmOnShowListener;

        public Builder() {
            mmBundle = new Bundle();
        }

        /**
         * Stores the title under KEY_TITLE; a null title is stored as a null entry.
         */
        public Builder setTitle(CharSequence title) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{title}, this, changeQuickRedirect, false, 43295, new Class[]{CharSequence.class}, Builder.class);
            if (proxyResult.isSupported) {
                return (Builder) proxyResult.result;
            }
            mmBundle.putCharSequence(KEY_TITLE, title);
            return this;
        }

        public Builder setMessage(CharSequence message) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 43296, new Class[]{CharSequence.class}, Builder.class);
            if (proxyResult.isSupported) {
                return (Builder) proxyResult.result;
            }
            mmBundle.putCharSequence(KEY_MESSAGE, message);
            return this;
        }

        /**
         * A null or empty text with a non-null listener still yields a visible button that shows
         * the layout's default text.
         */
        public Builder setLeftButton(CharSequence text, OnAddNickNameClickListener listener) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{text, listener}, this, changeQuickRedirect, false, 43297, new Class[]{CharSequence.class, OnAddNickNameClickListener.class}, Builder.class);
            if (proxyResult.isSupported) {
                return (Builder) proxyResult.result;
            }
            mmBundle.putCharSequence(KEY_LEFT_BTN_TEXT, text);
            mmLeftBtnClickListener = listener;
            return this;
        }

        public Builder setRightButton(CharSequence text, OnAddNickNameClickListener listener) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{text, listener}, this, changeQuickRedirect, false, 43298, new Class[]{CharSequence.class, OnAddNickNameClickListener.class}, Builder.class);
            if (proxyResult.isSupported) {
                return (Builder) proxyResult.result;
            }
            mmBundle.putCharSequence(KEY_RIGHT_BTN_TEXT, text);
            mmRightBtnClickListener = listener;
            return this;
        }

        /**
         * The boolean is wrapped in a Byte for the patch hook, then stored under KEY_CANCELABLE
         * for onCreateView.
         */
        public Builder setCancelable(boolean cancelable) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Byte(cancelable ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 43299, new Class[]{boolean.class}, Builder.class);
            if (proxyResult.isSupported) {
                return (Builder) proxyResult.result;
            }
            mmBundle.putBoolean(KEY_CANCELABLE, cancelable);
            return this;
        }

        public Builder setOnCancelListener(DialogInterface.OnCancelListener listener) {
            mmOnCancelListener = listener;
            return this;
        }

        public Builder setOnDismissListener(DialogInterface.OnDismissListener listener) {
            mmOnDismissListener = listener;
            return this;
        }

        public Builder setOnShowListener(DialogInterface.OnShowListener listener) {
            mmOnShowListener = listener;
            return this;
        }

        /**
         * Each call makes a new dialog. It receives this builder's Bundle as arguments, plus
         * whatever listeners are set at that moment.
         */
        private AddNickNameDialog create() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43300, new Class[0], AddNickNameDialog.class);
            if (proxyResult.isSupported) {
                return (AddNickNameDialog) proxyResult.result;
            }

            AddNickNameDialog dialog = new AddNickNameDialog();
            dialog.setArguments(mmBundle);
            dialog.setLeftBtnClickListener(mmLeftBtnClickListener);
            dialog.setRightBtnClickListener(mmRightBtnClickListener);
            dialog.setOnCancelListener(mmOnCancelListener);
            dialog.setOnDismissListener(mmOnDismissListener);
            dialog.setOnShowListener(mmOnShowListener);
            return dialog;
        }

        /**
         * Returns null if the manager is null (logged) or if creating or showing throws. Otherwise
         * it returns the dialog after it has been added under TAG.
         */
        public AddNickNameDialog show(FragmentManager manager) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{manager}, this, changeQuickRedirect, false, 43301, new Class[]{FragmentManager.class}, AddNickNameDialog.class);
            if (proxyResult.isSupported) {
                return (AddNickNameDialog) proxyResult.result;
            }

            AddNickNameDialog dialog = null;
            if (null == manager) {
                SuningLog.e(TAG, "show error : fragment manager is null.");
                return null;
            }

            try {
                dialog = create();
                SuningLog.d(TAG, "show custom dialog.");
                dialog.show(manager, TAG);
            } catch (Exception e) {
                dialog = null;
            }
            return dialog;
        }
    }
}
