/*
 * Shows a dialog for typing or stepping a quantity and hands the confirmed text back to a
 * listener. EditNumberDialogBuilder puts the starting text into the argument bundle under
 * "key_name", attaches the listener and shows the dialog by its name. onCreateView reads that
 * text, then a TextWatcher keeps numberString and number in step with the field and enables the
 * plus and minus buttons. Those buttons change number and write it back into the field, so each
 * change passes through the same watcher. Confirm sends the current text, not the parsed number,
 * and then closes the dialog.
 */
package com.mivaro.mobile.lsy.cmmdty.detail.customview;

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
import com.mivaro.mobile.lsy.base.util.EmptyUtils;
import com.mivaro.mobile.lsy.cmmdty.detail.R;
import com.mivaro.mobile.lsy.components.dialog.BaseDialog;

/**
 * 输入数量对话框
 */
public class EditNumberDialog extends BaseDialog implements android.view.View.OnClickListener {

    private TextView cancelButton;
    private TextView confirmButton;
    private ImageView subButton;
    private ImageView addButton;
    private EditText numberEdit;
    /**
     * Raw text last seen by the watcher, or the argument text; number is its parsed value and is 0
     * when the text is not an integer.
     */
    private String numberString;
    private int number;

    /**
     * Set by the builder before showing; when null, confirm only dismisses.
     */
    private NumberConfirmListener listener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.cydl_dialog_cart1_edit_number, container, false);
        cancelButton = (TextView) view.findViewById(R.id.cart1_edit_cancel);
        confirmButton = (TextView) view.findViewById(R.id.cart1_edit_confirm);
        subButton = (ImageView) view.findViewById(R.id.cart1_edit_sub_bt);
        addButton = (ImageView) view.findViewById(R.id.cart1_edit_add_bt);
        numberEdit = (EditText) view.findViewById(R.id.cart1_edit_product_num);

        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        subButton.setOnClickListener(this);
        addButton.setOnClickListener(this);
        // Arguments are loaded and the watcher is attached before setText, so the initial text
        // also runs through afterTextChanged and updates the buttons.
        loadArguments();
        numberEdit.addTextChangedListener(textWatcher);
        numberEdit.setText(numberString);
        numberEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the field puts the caret after the last character.
                numberEdit.setSelection(numberEdit.getText().toString().length());
            }
        });
        // Plus is enabled only below 99 and minus only above 0; for example, a starting text of
        // "99" disables plus and "0" disables minus.
        addButton.setEnabled(number < 99);
        subButton.setEnabled(number > 0);
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(numberEdit, 0);
        numberEdit.clearFocus();
        numberEdit.invalidate();
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, R.style.customdialog);
    }

    @Override
    public void onStart() {
        // Resize mode lets the dialog shrink when the keyboard appears; the window is centred and
        // sized to its content.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        WindowManager.LayoutParams wmLayoutParams = getDialog().getWindow().getAttributes();
        wmLayoutParams.gravity = Gravity.CENTER;
        wmLayoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        wmLayoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        super.onStart();
    }

    private void loadArguments() {
        Bundle bundle = getArguments();
        // Without arguments, numberString stays null and number stays 0.
        if (bundle != null) {
            numberString = bundle.getString("key_name");
            number = parseNumber(numberString);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.cart1_edit_cancel) {
            dismiss();
        } else if (id == R.id.cart1_edit_confirm) {
            if (listener != null) {
                // Blank text is not reported, but the dialog still closes; the text goes out as
                // typed, so "007" stays "007".
                if (!EmptyUtils.isBlank(numberString)) {
                    listener.onConfirm(numberString);
                }
            }
            dismiss();
        } else if (id == R.id.cart1_edit_sub_bt) {
            // setText triggers the watcher, which re-parses and updates the buttons; from 1, this
            // writes "0" and disables minus.
            number--;
            numberEdit.setText(number + "");
        } else if (id == R.id.cart1_edit_add_bt) {
            number++;
            numberEdit.setText(number + "");
        }
    }

    /**
     * Null, empty, non-digit and out-of-int-range text all make Integer.valueOf throw
     * NumberFormatException, so each of them yields 0.
     */
    private int parseNumber(String numberStr) {
        int number = 0;
        try {
            number = Integer.valueOf(numberStr);
        } catch (NumberFormatException e) {
            number = 0;
        }
        return number;
    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            numberString = s.toString();
            number = parseNumber(numberString);
            updateButtons(number);
        }
    };

    private void updateButtons(int num) {
        addButton.setEnabled(num < 99);
        subButton.setEnabled(num > 0);
    }

    public void setListener(NumberConfirmListener listener) {
        this.listener = listener;
    }

    @Override
    public String getDialogName() {
        return "PSCEditNumberDialog";
    }

    public interface NumberConfirmListener {
        void onConfirm(String numberStr);
    }

    public static class EditNumberDialogBuilder {
        private NumberConfirmListener listener;
        private Bundle arguments = new Bundle();

        public EditNumberDialogBuilder setListener(NumberConfirmListener listener) {
            this.listener = listener;
            return this;
        }

        public EditNumberDialogBuilder setNumberText(String numberText) {
            arguments.putString("key_name", numberText);
            return this;
        }

        public EditNumberDialog build() {
            EditNumberDialog dialog = new EditNumberDialog();
            dialog.setArguments(arguments);
            dialog.setListener(listener);
            return dialog;
        }

        /**
         * With a null manager, it logs and returns without building anything; otherwise the dialog
         * name serves as the fragment tag.
         */
        public void show(final FragmentManager fragmentManager) {
            if (fragmentManager == null) {
                SuningLog.e("PSCEditNumberDialog", "show error : fragment manager is null.");
                return;
            }
            EditNumberDialog dialog = build();
            SuningLog.d("PSCEditNumberDialog", "show custom dialog.");
            dialog.show(fragmentManager, dialog.getDialogName());
        }
    }

}
