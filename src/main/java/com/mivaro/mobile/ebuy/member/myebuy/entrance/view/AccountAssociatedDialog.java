/*
 * Shows a centered popup for account-association prompts: an optional title, an optional icon, up
 * to two message lines and up to two buttons. A caller fills an AccountAssociatedDialogBuilder;
 * its setters write text and flags into a Bundle under fixed keys, and build() attaches that
 * Bundle as fragment arguments and copies the click listeners into the fragment's fields.
 * onCreateView reads those same keys back, hides each part whose value is empty, and wires each
 * visible button to run its listener and then dismiss. onStart then sizes the window and shows the
 * button divider only when both buttons ended up visible.
 */
package com.mivaro.mobile.ebuy.member.myebuy.entrance.view;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.components.dialog.SuningDialogFragment;
import com.mivaro.mobile.ebuy.member.R;

/**
 * Text and flags travel in the fragment arguments, while listeners live only in these fields,
 * which build() fills before the dialog is shown.
 */
public class AccountAssociatedDialog extends SuningDialogFragment {

    private View.OnClickListener leftClickListener;
    private View.OnClickListener rightClickListener;
    private DialogInterface.OnCancelListener cancelListener;
    private DialogInterface.OnDismissListener dismissListener;
    private DialogInterface.OnShowListener showListener;
    private Button positiveButton;
    private Button negativeButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.login_dialog_account_asscociated, container, false);

        // Without arguments nothing below runs, so every text view keeps its layout defaults and
        // no button gets a click handler.
        Bundle args = getArguments();
        if (args != null) {

            CharSequence title = args.getCharSequence("c_title");
            final TextView titleView = (TextView) contentView.findViewById(R.id.tv_cdialog_title);
            if (TextUtils.isEmpty(title)) {
                titleView.setVisibility(View.GONE);
            } else {
                titleView.setVisibility(View.VISIBLE);
                titleView.setText(title);
            }

            //标题图片icon
            CharSequence titleIcon = args.getCharSequence("c_title_drawable", "");
            ImageView imageTitle = (ImageView) contentView.findViewById(R.id.iv_cdialog_title_image);
            if (!TextUtils.isEmpty(titleIcon)) {
                imageTitle.setVisibility(View.VISIBLE);
                if (TextUtils.equals(titleIcon, "1")) {
                    imageTitle.setBackgroundResource(R.drawable.my_ebuy_ass_acc_ensure);
                } else if (TextUtils.equals(titleIcon, "2")) {
                    imageTitle.setBackgroundResource(R.drawable.my_ebuy_ass_acc_cancel);
                } else {
                    imageTitle.setVisibility(View.GONE);
                }
            } else {
                imageTitle.setVisibility(View.GONE);
            }

            CharSequence message = args.getCharSequence("c_message");
            TextView contentView1 = (TextView) contentView.findViewById(R.id.tv_cdialog_content);
            if (TextUtils.isEmpty(message)) {
                contentView1.setVisibility(View.GONE);
            } else {
                contentView1.setVisibility(View.VISIBLE);
                contentView1.setText(message);
            }

            CharSequence message2 = args.getCharSequence("c_message_2");
            TextView contentView2 = (TextView) contentView.findViewById(R.id.tv_cdialog_content2);
            if (TextUtils.isEmpty(message2)) {
                contentView2.setVisibility(View.GONE);
            } else {
                contentView2.setVisibility(View.VISIBLE);
                contentView2.setText(message2);
            }

            CharSequence positive = args.getCharSequence("c_left_btn_text");
            positiveButton = (Button) contentView.findViewById(R.id.btn_cdialog_left);
            CharSequence negative = args.getCharSequence("c_right_btn_text");
            negativeButton = (Button) contentView.findViewById(R.id.btn_cdialog_right);

            // If either message line is missing, both buttons get the orange colour; for example,
            // message "A" with no message2 colours both, and only a dialog with both lines keeps
            // the layout's colours.
            if (TextUtils.isEmpty(message) || TextUtils.isEmpty(message2)) {
                positiveButton.setTextColor(Color.parseColor("#ff6600"));
                negativeButton.setTextColor(Color.parseColor("#ff6600"));
            }

            if (!TextUtils.isEmpty(positive)) {
                positiveButton.setVisibility(View.VISIBLE);
                //弹框内容提示已关联时, 左侧按钮字体颜色设置为f60
                if (message != null && message.toString().startsWith("当前微信已关联")) {
                    positiveButton.setTextColor(Color.parseColor("#ff6600"));
                }
                positiveButton.setText(positive);
                // The listener runs before the dismiss, and dismissAllowingStateLoss is used so
                // closing still works after the host has saved its state instead of throwing.
                positiveButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (leftClickListener != null) {
                            leftClickListener.onClick(v);
                        }
                        dismissAllowingStateLoss();
                    }
                });
            } else {
                // With no text, the button is shown only when a listener exists; its label then
                // stays whatever the layout defines.
                if (leftClickListener == null) {
                    positiveButton.setVisibility(View.GONE);
                } else {
                    positiveButton.setVisibility(View.VISIBLE);
                    positiveButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (leftClickListener != null) {
                                leftClickListener.onClick(v);
                            }
                            dismissAllowingStateLoss();
                        }
                    });
                }
            }

            // Same rules as the left button: text shows it, no text but a listener shows it with
            // the layout label, and neither hides it.
            if (!TextUtils.isEmpty(negative)) {
                negativeButton.setVisibility(View.VISIBLE);
                negativeButton.setText(negative);
                negativeButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (rightClickListener != null) {
                            rightClickListener.onClick(v);
                        }
                        dismissAllowingStateLoss();
                    }
                });
            } else {
                if (rightClickListener == null) {
                    negativeButton.setVisibility(View.GONE);
                } else {
                    negativeButton.setVisibility(View.VISIBLE);
                    negativeButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (rightClickListener != null) {
                                rightClickListener.onClick(v);
                            }
                            dismissAllowingStateLoss();
                        }
                    });
                }
            }

            // Defaults to cancelable when the builder never called setCancelable2.
            boolean cancelable = args.getBoolean("cancelable", true);
            setCancelable(cancelable);
        }
        return contentView;
    }

    private void setLeftClickListener(View.OnClickListener l) {
        this.leftClickListener = l;
    }

    private void setRightClickListener(View.OnClickListener l) {
        this.rightClickListener = l;
    }

    private void setCancelListener(DialogInterface.OnCancelListener l) {
        this.cancelListener = l;
    }

    private void setDismissListener(DialogInterface.OnDismissListener l) {
        this.dismissListener = l;
    }

    private void setShowListener(DialogInterface.OnShowListener l) {
        this.showListener = l;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No-frame style, so the layout supplies all of the dialog's visible chrome.
        setStyle(STYLE_NO_FRAME, R.style.pingo_customdialog);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // The registered listener is called after the base handling, and only when one was set.
        super.onCancel(dialog);
        if (cancelListener != null) {
            cancelListener.onCancel(dialog);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }
    }

    @Override
    public void onStart() {

        // The size and gravity are written to the window attributes before the superclass start
        // runs, so they apply to the displayed window; the width is 88% of the display, e.g. 1080
        // px becomes (int) 950.4 = 950 px.
        Window window = getDialog().getWindow();
        if (window != null) {
            WindowManager wm = window.getWindowManager();
            Point size = new Point();
            Display d = wm.getDefaultDisplay();
            d.getSize(size);
            window.getAttributes().width = (int) (size.x * 0.88f);
            window.getAttributes().height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setGravity(Gravity.CENTER);
        }

        super.onStart();

        // The divider check waits until here because the button visibilities are only settled by
        // onCreateView; the checks allow for views that were never created.
        if (getView() != null) {
            View divider = getView().findViewById(R.id.view_cdialog_btn_divider);
            if (positiveButton != null && negativeButton != null && divider != null) {
                if (positiveButton.getVisibility() == View.VISIBLE && negativeButton.getVisibility() == View.VISIBLE) {
                    divider.setVisibility(View.VISIBLE);
                } else {
                    divider.setVisibility(View.GONE);
                }
            }

            getDialog().setOnShowListener(showListener);
        }
    }

    @Override
    public String getName() {
        return "AccountAssociatedDialog";
    }

    public static class AccountAssociatedDialogBuilder {

        /**
         * Created in the constructor, so each setter writes into the same Bundle that build()
         * hands to the fragment; the keys must match the ones onCreateView reads.
         */
        private Bundle arguments;
        private View.OnClickListener leftClickListener;
        private View.OnClickListener rightClickListener;
        private DialogInterface.OnCancelListener cancelListener;
        private DialogInterface.OnDismissListener dismissListener;
        private DialogInterface.OnShowListener showListener;

        public AccountAssociatedDialogBuilder setTitle(CharSequence title) {
            arguments.putCharSequence("c_title", title);
            return this;
        }

        public AccountAssociatedDialogBuilder setTitleDrawable(CharSequence drawable) {
            arguments.putCharSequence("c_title_drawable", drawable);
            return this;
        }

        public AccountAssociatedDialogBuilder setMessage(CharSequence message) {
            arguments.putCharSequence("c_message", message);
            return this;
        }

        public AccountAssociatedDialogBuilder setMessage2(CharSequence message) {
            arguments.putCharSequence("c_message_2", message);
            return this;
        }

        /**
         * Passing empty text with a non-null listener still shows the button, with its layout
         * label.
         */
        public AccountAssociatedDialogBuilder setLeftButton(CharSequence text, View.OnClickListener l) {
            arguments.putCharSequence("c_left_btn_text", text);
            this.leftClickListener = l;
            return this;
        }

        public AccountAssociatedDialogBuilder setRightButton(CharSequence text, View.OnClickListener l) {
            arguments.putCharSequence("c_right_btn_text", text);
            this.rightClickListener = l;
            return this;
        }

        /**
         * Stored under "cancelable", which onCreateView reads with a default of true.
         */
        public AccountAssociatedDialogBuilder setCancelable2(boolean cancelable) {
            arguments.putBoolean("cancelable", cancelable);
            return this;
        }

        /**
         * Each call makes a new fragment but passes the same Bundle instance, so later setter
         * calls on this builder change what earlier-built dialogs read.
         */
        public AccountAssociatedDialog build() {
            AccountAssociatedDialog dialogFragment = new AccountAssociatedDialog();
            dialogFragment.setArguments(arguments);
            dialogFragment.setLeftClickListener(leftClickListener);
            dialogFragment.setRightClickListener(rightClickListener);
            dialogFragment.setCancelListener(cancelListener);
            dialogFragment.setDismissListener(dismissListener);
            dialogFragment.setShowListener(showListener);
            return dialogFragment;
        }

        public AccountAssociatedDialogBuilder() {
            arguments = new Bundle();
        }
    }
}
