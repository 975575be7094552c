/*
 * Shows a centered dialog for editing a product quantity, with minus and plus buttons, a text
 * field, and cancel and confirm actions. Builder stores the starting text in the arguments bundle
 * under "key_name". readArguments loads that text into numberText and count, and the text watcher
 * then keeps both fields and the buttons' enabled state in step with whatever the field holds. The
 * minus and plus buttons only change count and write it back into the field, so every edit passes
 * through the watcher. Confirm hands the last accepted text, not count, to NumberConfirmListener
 * and closes the dialog.
 */
package com.mivaro.mobile.psc.transaction.pscshoppingcart.cart1.custom;

import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.common.custom.view.CommonDialog;
import com.mivaro.mobile.psc.common.utils.GeneralUtils;

public class EditNumberDialog extends CommonDialog implements View.OnClickListener{

    private EditText numberEdit;
    private TextView cancelButton, confirmButton;
    private ImageView subButton, addButton;
    /**
     * Last text the watcher accepted; confirm reports it, and the field is reset to it when a
     * leading zero is typed.
     */
    private String numberText;

    private NumberConfirmListener listener;
    /**
     * Parsed value of numberText, 0 when that text is not an integer; it sets the enabled state of
     * plus and minus and is the base for each step.
     */
    private int count;

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Text such as "05" or " 0" (trimmed first) is rejected by writing back the previous
            // text; that setText fires this watcher again with the old value.
            if(s.toString().trim().startsWith("0")) {//以0开头
                numberEdit.setText(numberText);
            } else {
                numberText = s.toString();
                // Empty or non-numeric text parses to 0, which leaves plus enabled and minus
                // disabled.
                count = parseNumber(numberText);
                updateButtons(count);
            }
        }
    };


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_cart1_edit_number, container, false);
        cancelButton = (TextView) v.findViewById(R.id.cart1_edit_cancel);
        confirmButton = (TextView) v.findViewById(R.id.cart1_edit_confirm);
        subButton = (ImageView) v.findViewById(R.id.cart1_edit_sub_bt);
        addButton = (ImageView) v.findViewById(R.id.cart1_edit_add_bt);
        numberEdit = (EditText) v.findViewById(R.id.cart1_edit_product_num);
        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        subButton.setOnClickListener(this);
        addButton.setOnClickListener(this);
        // Arguments are read before the watcher is attached, so numberText already holds the
        // starting value.
        readArguments();

        // The watcher is attached before setText, so the initial text goes through it and sets
        // count and both buttons.
        numberEdit.addTextChangedListener(textWatcher);
        numberEdit.setText(numberText);
        numberEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the field moves the cursor to the end of the current number.
                numberEdit.setSelection(numberEdit.getText().toString().length());
            }
        });

        // Same bounds as updateButtons: plus works below 99, minus above 1.
        addButton.setEnabled(count < 99);
        subButton.setEnabled(count > 1);
        ((InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(numberEdit, 0);
        numberEdit.clearFocus();
        numberEdit.invalidate();
        return v;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Removes the default frame and applies the customdialog style; setStyle has to run here,
        // before the dialog itself is created.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.customdialog);
    }


    @Override
    public void onStart() {
        // Window attributes are set before super.onStart shows the dialog: the keyboard resizes
        // the window, and the dialog is centered and sized to its content.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        params.height 		= WindowManager.LayoutParams.WRAP_CONTENT;
		params.width 		= WindowManager.LayoutParams.WRAP_CONTENT;
        super.onStart();
    }

    private void readArguments() {
        Bundle bd = getArguments();
        if(bd == null) {
            return;
        }
        this.numberText = bd.getString("key_name");
        this.count = parseNumber(numberText);
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()) {
            case R.id.cart1_edit_sub_bt:
                // Only count changes here; setText runs the watcher, which parses the new text
                // again. E.g. count 2 becomes "1", and minus is disabled.
                count --;
                numberEdit.setText(count + "");
                break;
            case R.id.cart1_edit_add_bt:
                count ++;
                numberEdit.setText(count + "");
                break;
            case R.id.cart1_edit_cancel:
                dismiss();
                break;
            case R.id.cart1_edit_confirm:
                // Without a listener, confirm just closes the dialog.
                if (listener != null) {
                    if(GeneralUtils.isNullOrZeroLenght(numberText)){
                        numberText="";
                    }
                    listener.onConfirm(numberText);
                }
                dismiss();
                break;
        }
    }


    private int parseNumber(String s) {
        int ret = 0;
        try {
            // Integer.valueOf throws NumberFormatException for null, empty, non-digit or
            // out-of-range text such as "3000000000", so all of these give 0.
            ret = Integer.valueOf(s);
        }catch(NumberFormatException e) {
            // not a number: the result stays 0
        }
        return ret;
    }

    private void updateButtons(int count) {
        addButton.setEnabled(count < 99);
        subButton.setEnabled(count > 1);
    }

    @Override
    public String getDialogTag() {
        // Used as the fragment tag by Builder.show.
        return "PSCEditNumberDialog";
    }

    /**
     * Collects the starting number and the listener, then creates a fresh dialog on each build or
     * show call.
     */
    public static class Builder {
        private NumberConfirmListener listener;
        private Bundle args;

        public Builder() {
            this.args = new Bundle();
        }

        public Builder setListener(NumberConfirmListener l) {
            this.listener = l;
            return this;
        }

        public Builder setNumber(String numberText) {
            // Same key that readArguments reads; without setNumber the key is absent, getString
            // returns null, and the dialog starts from a count of 0.
            this.args.putString("key_name", numberText);
            return this;
        }

        public EditNumberDialog build() {
            EditNumberDialog dialog = new EditNumberDialog();
            dialog.setArguments(args);
            dialog.setListener(listener);

            return dialog;
        }

        public void show(FragmentManager fm) {
            // With no fragment manager, nothing is shown and only an error is logged.
            if (fm == null) {
                SuningLog.e("PSCEditNumberDialog", "show error : fragment manager is null.");
                return;
            }
            EditNumberDialog dialog = build();
            SuningLog.d("PSCEditNumberDialog", "show custom dialog.");
            dialog.show(fm, dialog.getDialogTag());
        }
    }

    public void setListener(NumberConfirmListener listener) {
        this.listener = listener;
    }


    public interface NumberConfirmListener {
        public void onConfirm(String numberText);
    }
}
