/*
 * A count editor. The plus and minus buttons enable themselves from the parsed text, and confirm
 * passes the raw text on. Builder is the way in: it puts the starting text into the arguments
 * bundle and sets the listener field directly before showing. onCreateView then fills the edit
 * text, which runs the watcher and so sets the buttons' first state.
 */
package com.mivaro.mobile.psc.commodity.detail.customview;

import android.app.FragmentManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.lsy.components.dialog.BaseDialog;
import com.mivaro.mobile.psc.R;

/**
 * 输入数量对话框: the count of a spec row, typed or stepped between 0 and 99. Confirm hands the
 * typed text to the listener, unless it is blank.
 */
public class EditNumberDialog extends BaseDialog implements View.OnClickListener {

    /**
     * Key under which Builder stores the starting text in the arguments bundle.
     */
    private static final String KEY_NUMBER = "key_number";
    private ImageView subButton;
    private ImageView addButton;
    private EditText numberEdit;
    /**
     * numberString is the raw text last seen by the watcher, and it is what confirm hands on.
     * number is the same text parsed, and it drives the buttons.
     */
    private String numberString;
    private int number;
    private OnConfirmListener listener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Shows the dialog without a frame, using the customdialog style.
        setStyle(STYLE_NO_FRAME, R.style.customdialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.cydl_dialog_cart1_edit_number, container, false);
        subButton = (ImageView) view.findViewById(R.id.cart1_edit_sub_bt);
        addButton = (ImageView) view.findViewById(R.id.cart1_edit_add_bt);
        numberEdit = (EditText) view.findViewById(R.id.cart1_edit_product_num);
        view.findViewById(R.id.cart1_edit_cancel).setOnClickListener(this);
        view.findViewById(R.id.cart1_edit_confirm).setOnClickListener(this);
        subButton.setOnClickListener(this);
        addButton.setOnClickListener(this);
        numberEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit, typed or stepped, goes through here, so number and the button states
                // always match the current text.
                setNumberText(s.toString());
            }
        });
        // This has to come after the watcher is added, so that the starting text runs
        // setNumberText and the buttons get their first enabled state.
        numberEdit.setText(getArguments() != null ? getArguments().getString(KEY_NUMBER) : null);
        return view;
    }

    private void setNumberText(String text) {
        numberString = text;
        try {
            // Empty text, text such as "abc", or a value too large for int all end up as 0 here.
            number = Integer.parseInt(text);
        } catch (NumberFormatException e) {
            number = 0;
        }
        // For example, "99" disables plus and leaves minus on, while "0" does the reverse. Typed
        // values above 99 are kept: the limits only stop stepping.
        addButton.setEnabled(number < 99);
        subButton.setEnabled(number > 0);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.cart1_edit_confirm) {
            // Null or whitespace-only text sends nothing, but the dialog still closes.
            if (listener != null && numberString != null && numberString.trim().length() > 0) {
                listener.onConfirm(numberString);
            }
            dismiss();
        } else if (id == R.id.cart1_edit_sub_bt) {
            // Steps from the parsed number, not from the text. So after "abc", pressing plus
            // writes "1".
            numberEdit.setText(String.valueOf(number - 1));
        } else if (id == R.id.cart1_edit_add_bt) {
            numberEdit.setText(String.valueOf(number + 1));
        } else {
            // The cancel button lands here.
            dismiss();
        }
    }

    @Override
    public String getDialogName() {
        return "PSCEditNumberDialog";
    }

    public interface OnConfirmListener {
        void onConfirm(String number);
    }

    public static class Builder {
        private OnConfirmListener listener;
        private String number;

        public Builder setListener(OnConfirmListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setNumber(String number) {
            this.number = number;
            return this;
        }

        public void show(FragmentManager fragmentManager) {
            // With a null manager it only logs the error; no dialog is created.
            if (fragmentManager == null) {
                SuningLog.e("PSCEditNumberDialog", "show error : fragment manager is null.");
                return;
            }
            EditNumberDialog dialog = new EditNumberDialog();
            Bundle arguments = new Bundle();
            arguments.putString(KEY_NUMBER, number);
            dialog.setArguments(arguments);
            dialog.listener = listener;
            dialog.show(fragmentManager, dialog.getDialogName());
        }
    }
}
