/*
 * Shows a quantity editor for a cart item. The Builder stores the starting quantity as a string
 * argument, and onCreateView reads it back. A TextWatcher keeps the shared fields numberText and
 * count in step with the EditText. The minus and plus buttons change count and write it back into
 * the field, so every change, typed or tapped, passes through the watcher, which enables plus only
 * below 99 and minus only above 1. Confirm hands the current text to a NumberConfirmListener, and
 * Cancel dismisses the dialog.
 */
package com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart1.custom;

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
import com.mivaro.mobile.lsy.base.util.CollectionUtils;
import com.mivaro.mobile.lsy.components.view.BaseDialogFragment;
import com.mivaro.mobile.lsy.transaction.R;

/**
 * 商品定数量弹窗
 */

public class EditNumberDialog extends BaseDialogFragment implements View.OnClickListener {

    private TextView cancelView;
    private TextView confirmView;
    private ImageView subView;
    private ImageView addView;
    private EditText numberEdit;

    /**
     * Set only through setConfirmListener, which the Builder calls. When it is null, Confirm does
     * nothing.
     */
    private NumberConfirmListener listener;

    /**
     * Parsed value of numberText. It is 0 when the text is empty or not an integer, which leaves
     * only plus enabled.
     */
    private int count;
    /**
     * Last accepted text of the field. The watcher writes it back whenever new text begins with a
     * zero.
     */
    private String numberText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.lsy_transaction_dialog_cart1_edit_number, container, false);

        cancelView = view.findViewById(R.id.cart1_edit_cancel);
        confirmView = view.findViewById(R.id.cart1_edit_confirm);
        subView = view.findViewById(R.id.cart1_edit_sub_bt);
        addView = view.findViewById(R.id.cart1_edit_add_bt);
        numberEdit = view.findViewById(R.id.cart1_edit_product_num);

        cancelView.setOnClickListener(this);
        confirmView.setOnClickListener(this);
        subView.setOnClickListener(this);
        addView.setOnClickListener(this);

        // Must run before setText below, because numberText is what gets written into the field.
        loadArguments();

        // The watcher is attached before setText, so the initial text also passes through it and
        // sets the button states.
        numberEdit.addTextChangedListener(textWatcher);
        numberEdit.setText(numberText);
        numberEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Moves the cursor to the end on each tap so typed digits are appended. For
                // example, tapping "12" and typing 3 gives "123".
                numberEdit.setSelection(numberEdit.getText().toString().length());
            }
        });
        // Applies the same bounds as updateButtons to the count read from the arguments. A start
        // of 1 leaves minus disabled, and a start of 99 leaves plus disabled.
        addView.setEnabled(count < 99);
        subView.setEnabled(count > 1);

        // Requests the soft keyboard for the field, then drops the field's focus.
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
        // Sizing and centring are set on the window attributes before super.onStart. ADJUST_RESIZE
        // lets the window resize when the keyboard appears.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        WindowManager.LayoutParams lp = getDialog().getWindow().getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        super.onStart();
    }

    private void loadArguments() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            numberText = arguments.getString("key_name");
            // A null or non-numeric argument yields count 0.
            count = parseCount(numberText);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.cart1_edit_cancel) {
            dismiss();
        } else if (id == R.id.cart1_edit_confirm) {
            if (listener != null) {
                // The listener receives an empty string in place of any value CollectionUtils
                // reports as empty. The dialog is not dismissed on this path.
                if (CollectionUtils.isEmpty(numberText)) {
                    numberText = "";
                }
                listener.onConfirm(numberText);
            }
        } else if (id == R.id.cart1_edit_sub_bt) {
            // The new value is written into the field, and the watcher then re-parses it and
            // refreshes both buttons. For example, 2 becomes 1 and minus turns off.
            count--;
            numberEdit.setText("" + count);
        } else if (id == R.id.cart1_edit_add_bt) {
            count++;
            numberEdit.setText("" + count);
        }
    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Text with a leading zero is rejected by writing the previous numberText back, which
            // re-enters this method with the old text. For example, "05" returns to "5". Empty
            // text does not start with "0", so it is accepted and count becomes 0.
            if (editable.toString().trim().startsWith("0")) {
                numberEdit.setText(numberText);
            } else {
                numberText = editable.toString();
                count = parseCount(numberText);
                updateButtons(count);
            }
        }
    };

    /**
     * Integer.valueOf throws NumberFormatException for null, empty, non-digit or out-of-range
     * text, and each of those cases returns 0.
     */
    private int parseCount(String numberText) {
        int num = 0;
        try {
            num = Integer.valueOf(numberText);
        } catch (NumberFormatException ignore) {
        }
        return num;
    }

    /**
     * Plus is enabled for 98 and below, and minus for 2 and above. At 0 only plus is enabled.
     */
    private void updateButtons(int currentNum) {
        addView.setEnabled(currentNum < 99);
        subView.setEnabled(currentNum > 1);
    }

    @Override
    public String getName() {
        return "MSTNewEditNumberDialog";
    }

    public void setConfirmListener(NumberConfirmListener listener) {
        this.listener = listener;
    }

    public interface NumberConfirmListener {
        void onConfirm(String number);
    }

    public static class Builder {
        private EditNumberDialog dialog;
        private Bundle args = new Bundle();
        private NumberConfirmListener listener;

        /**
         * Returns the instance from the most recent build(), or null before build() has been
         * called.
         */
        public EditNumberDialog getDialog() {
            return dialog;
        }


        public Builder setListener(NumberConfirmListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * The text stored here under key_name is the starting quantity that loadArguments reads.
         */
        public Builder setName(String number) {
            args.putString("key_name", number);
            return this;
        }

        /**
         * Each call creates a new dialog that shares this builder's arguments Bundle and listener.
         */
        public EditNumberDialog build() {
            dialog = new EditNumberDialog();
            dialog.setArguments(args);
            dialog.setConfirmListener(listener);
            return dialog;
        }

        /**
         * A null manager is logged and nothing is shown. Otherwise a fresh dialog is built and
         * shown under the tag from getName.
         */
        public void show(FragmentManager fm) {
            if (fm == null) {
                SuningLog.e("MSTNewEditNumberDialog", "show error : fragment manager is null.");
                return;
            }
            EditNumberDialog dialog = build();
            SuningLog.d("MSTNewEditNumberDialog", "show custom dialog.");
            dialog.show(fm, dialog.getName());
        }
    }


}
