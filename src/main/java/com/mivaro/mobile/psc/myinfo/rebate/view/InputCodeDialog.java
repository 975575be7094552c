/*
 * Shows a small centered dialog with a code text field and cancel and confirm actions, and reports
 * the typed code through InputCodeListener. The Builder collects the listener and shows the dialog
 * under the tag from getDialogTag(). onCreate sets the frameless style, onCreateView inflates the
 * layout and wires both actions to onClick, and onStart sizes the window to its content. Both
 * actions close the dialog, but only confirm calls the listener, and only when one is set.
 */
package com.mivaro.mobile.psc.myinfo.rebate.view;

import android.app.FragmentManager;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.common.custom.view.CommonDialog;

public class InputCodeDialog extends CommonDialog implements View.OnClickListener {
    /**
     * Set before showing, either through setListener or the Builder; when it is null, confirm just
     * dismisses without reporting the code.
     */
    private InputCodeListener listener;

    private TextView cancelText;
    private TextView confirmText;
    private EditText codeEdit;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_edit_input_code, container, false);

        cancelText = (TextView) view.findViewById(R.id.input_code_edit_cancel);
        confirmText = (TextView) view.findViewById(R.id.input_code_edit_confirm);
        codeEdit = (EditText) view.findViewById(R.id.et_edit_input_code);

        cancelText.setOnClickListener(this);
        confirmText.setOnClickListener(this);

        /**
         * 打开dialog后自动弹出软键盘
         */
        InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(codeEdit, 0);
        codeEdit.clearFocus();
        codeEdit.invalidate();

        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style is applied in onCreate, which runs before onCreateView and onStart, so the
        // frameless look is in place before the view and window are set up.
        setStyle(CommonDialog.STYLE_NO_FRAME, R.style.customdialog);

    }

    @Override
    public void onStart() {
        // ADJUST_RESIZE makes the window shrink when the keyboard opens instead of being covered
        // by it.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        WindowManager.LayoutParams layoutParams = getDialog().getWindow().getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        super.onStart();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.input_code_edit_cancel:
                this.dismiss();
                break;
            case R.id.input_code_edit_confirm:
                if (listener != null) {
                    // Passes the raw field text, which may be an empty string; no trimming or
                    // validation happens here.
                    listener.onCodeConfirmed(codeEdit.getText().toString());
                }
                this.dismiss();
                break;
        }
    }

    @Override
    public String getDialogTag() {
        // Fixed tag used as the fragment tag when the Builder shows the dialog, and the same
        // string the Builder uses as its log tag.
        return "GSEditInputCodeDialog";
    }


    public static class Builder {
        private InputCodeListener listener;
        private Bundle args = new Bundle();

        public Builder setListener(InputCodeListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Each call creates a new dialog instance carrying the builder's current listener, which
         * may be null.
         */
        public InputCodeDialog build() {
            InputCodeDialog dialog = new InputCodeDialog();
            dialog.setListener(listener);
            return dialog;
        }

        public void show(final FragmentManager fragmentManager) {
            // A null manager is logged, and the call returns without creating or showing a dialog.
            if (null == fragmentManager) {
                SuningLog.e("GSEditInputCodeDialog", "show error : fragment manager is null.");
                return;
            }
            InputCodeDialog dialog = build();
            SuningLog.d("GSEditInputCodeDialog", "show custom dialog.");
            dialog.show(fragmentManager, dialog.getDialogTag());
        }
    }

    public void setListener(InputCodeListener listener) {
        this.listener = listener;
    }

    public interface InputCodeListener {
        void onCodeConfirmed(String code);
    }
}
