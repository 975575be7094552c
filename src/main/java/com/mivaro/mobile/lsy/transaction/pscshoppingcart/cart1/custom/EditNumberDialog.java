/*
 * Shows a small edit dialog for a product quantity and hands the final text back through
 * OnNumberConfirmListener. Builder stores the starting number under the argument key "key_name"
 * and attaches the listener; onCreateView reads that key before the text watcher is added. From
 * then on the dialog keeps two values in step: numberText holds the raw text, and count holds its
 * parsed integer. Typing, the minus button and the plus button all pass through the text watcher,
 * which rejects text beginning with "0", re-parses the number and enables the buttons only for
 * values above 1 or below 99. Confirm sends numberText to the listener and closes the dialog;
 * cancel only closes it.
 */
package com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart1.custom;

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

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.lsy.base.util.CollectionUtils;
import com.mivaro.mobile.lsy.components.view.BaseDialogFragment;
import com.mivaro.mobile.lsy.transaction.R;

/**
 * 编辑商品数量弹出框
 */
public class EditNumberDialog extends BaseDialogFragment implements View.OnClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    private TextView cancelButton;
    private TextView confirmButton;
    private ImageView subButton;
    private ImageView addButton;
    private EditText numberEdit;

    /**
     * Parsed quantity shown in the edit box; it becomes 0 when the text is empty or not a number,
     * and the plus and minus buttons change it.
     */
    private int count;
    /**
     * Last text accepted by the watcher, and the value given to the listener on confirm; the
     * watcher writes it back when new input starts with "0".
     */
    private String numberText;
    /**
     * May be null, in which case confirm only closes the dialog.
     */
    private OnNumberConfirmListener listener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A hot-fix patch can replace this method: when the proxy reports it supported, the
        // patched result is returned and the body below is skipped; the same check opens the other
        // methods here.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{
                inflater, container, savedInstanceState
        }, this, changeQuickRedirect, false, 24448, new Class[]{
                LayoutInflater.class, ViewGroup.class, Bundle.class
        }, View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        View view = inflater.inflate(R.layout.lsy_transaction_dialog_cart1_edit_number, container, false);
        cancelButton = (TextView) view.findViewById(R.id.cart1_edit_cancel);
        confirmButton = (TextView) view.findViewById(R.id.cart1_edit_confirm);
        subButton = (ImageView) view.findViewById(R.id.cart1_edit_sub_bt);
        addButton = (ImageView) view.findViewById(R.id.cart1_edit_add_bt);
        numberEdit = (EditText) view.findViewById(R.id.cart1_edit_product_num);

        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        subButton.setOnClickListener(this);
        addButton.setOnClickListener(this);

        // Arguments are read before the watcher is attached so that the following setText goes
        // through the watcher, which then sets numberText, count and the button states from the
        // starting value.
        loadArguments();
        numberEdit.addTextChangedListener(textWatcher);
        numberEdit.setText(numberText);

        // 点击时光标移到末尾
        numberEdit.setOnClickListener(new View.OnClickListener() {
        	public static ChangeQuickRedirect changeQuickRedirect;
        	
            @Override
            public void onClick(View v) {
            	if (PatchProxy.proxy(new Object[] { v }, this, changeQuickRedirect, false, 24455, new Class[] { View.class }, Void.TYPE).isSupported) {
                    return;
                }
                // Moves the cursor to the end of the current digits, so a tap appends rather than
                // inserting in the middle.
                numberEdit.setSelection(numberEdit.getText().toString().length());
            }
        });

        // The valid range for the buttons is 1 to 99: at 99 plus is disabled and at 1 minus is
        // disabled, so the buttons alone cannot leave that range.
        addButton.setEnabled(count < 99);
        subButton.setEnabled(count > 1);

        // 手动弹起键盘
        InputMethodManager manager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is asked for directly with flag 0; focus is then cleared so the starting
        // digits are not shown selected.
        manager.showSoftInput(numberEdit, 0);
        // 进入页面不选中默认值
        numberEdit.clearFocus();
        numberEdit.invalidate();

        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{
                savedInstanceState
        }, this, changeQuickRedirect, false, 24449, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        // Frameless style with the customdialog theme; it is set in onCreate because the style
        // must be set before the dialog is created.
        setStyle(STYLE_NO_FRAME, R.style.customdialog);
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24450, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // ADJUST_RESIZE lets the window shrink when the keyboard opens so the dialog stays
        // visible; the attributes are changed before super.onStart.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        super.onStart();
    }

    private void loadArguments() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24451, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Bundle bundle = getArguments();
        if (bundle != null) {
            // The same key that Builder.setNumber writes; with no arguments, numberText stays null
            // and count stays 0.
            numberText = bundle.getString("key_name");
            count = parseNumber(numberText);
        }
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{ v }, this, changeQuickRedirect, false, 24452, new Class[]{ View.class }, Void.TYPE).isSupported) {
            return;
        }
        int id = v.getId();
        // Cancel closes the dialog without calling the listener.
        if (id == R.id.cart1_edit_cancel) {
            dismiss();
        } else if (id == R.id.cart1_edit_confirm) {
            if (listener != null) {
                // An empty value is passed as "" so the listener receives a string rather than
                // null.
                if (CollectionUtils.isEmpty(numberText)) {
                    numberText = "";
                }
                listener.onConfirm(numberText);
            }
            dismiss();
        } else if (id == R.id.cart1_edit_sub_bt) {
            // Minus and plus change only the text; the watcher reacts to setText and updates
            // numberText, count and the buttons. For example, with count 2, minus sets "1", the
            // watcher parses 1, and minus is then disabled.
            count--;
            numberEdit.setText(count + "");
        } else if (id == R.id.cart1_edit_add_bt) {
            count++;
            numberEdit.setText(count + "");
        }
    }

    /**
     * Only afterTextChanged does any work; the other two callbacks are required by TextWatcher and
     * do nothing.
     */
    private TextWatcher textWatcher = new TextWatcher() {
    	public static ChangeQuickRedirect changeQuickRedirect;
    	
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
        	if (PatchProxy.proxy(new Object[] { s }, this, changeQuickRedirect, false, 24456, new Class[] { Editable.class }, Void.TYPE).isSupported) {
                return;
            }
            // Leading zeros are refused: typing "0" or "05" restores the previous numberText, and
            // that setText calls this watcher again with the older text.
            if (s.toString().trim().startsWith("0")) {
                numberEdit.setText(numberText);
            } else {
                numberText = s.toString();
                // After clearing the box, count is 0, so plus is enabled and minus is disabled.
                count = parseNumber(numberText);
                updateButtons(count);
            }
        }
    };

    /**
     * Converts text to an int, returning 0 for null, empty, non-numeric or out-of-range text,
     * because all of these make Integer.valueOf throw NumberFormatException.
     */
    private int parseNumber(String text) {
    	PatchProxyResult proxyResult = PatchProxy.proxy(new Object[] { text }, this, changeQuickRedirect, false, 24453, new Class[] { String.class }, Integer.TYPE);
    	if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        int intValue = 0;
        try {
            intValue = Integer.valueOf(text);
        } catch (NumberFormatException e) {
            // 非数字时按 0 处理
        }
        return intValue;
    }

    private void updateButtons(int count){
    	if (PatchProxy.proxy(new Object[] { count }, this, changeQuickRedirect,
    			false, 24454, new Class[] { int.class }, Void.TYPE)
    			.isSupported) {
			return;
		}
        // Same limits as in onCreateView: plus only below 99, minus only above 1.
        addButton.setEnabled(count < 99);
        subButton.setEnabled(count > 1);
    }

    @Override
    public String getName() {
        // Also used by Builder.show as the fragment tag.
        return "PSCEditNumberDialog";
    }

    public void setListener(OnNumberConfirmListener listener) {
        this.listener = listener;
    }

    public interface OnNumberConfirmListener {
        void onConfirm(String number);
    }

    /**
     * Collects the starting number and the listener, then creates the dialog with build() or shows
     * it with show(); each build() call creates a new dialog that shares the same argument Bundle.
     */
    public static class Builder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private Bundle args;

        private OnNumberConfirmListener listener;

        public Builder() {
            args = new Bundle();
        }

        public Builder setListener(OnNumberConfirmListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setNumber(String number) {
        	PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{ number }, this, changeQuickRedirect, false, 24457, new Class[]{ String.class }, Builder.class);
        	if (proxyResult.isSupported) {
                return (Builder) proxyResult.result;
            }
            // The key must match the one that loadArguments reads.
            args.putString("key_name", number);
            return this;
        }

        public EditNumberDialog build() {
        	PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 24458, new Class[]{}, EditNumberDialog.class);
        	if (proxyResult.isSupported) {
                return (EditNumberDialog) proxyResult.result;
            }
            EditNumberDialog dialog = new EditNumberDialog();
            // The listener is set on the instance, not in the arguments, so it is not restored if
            // the system recreates the fragment.
            dialog.setArguments(args);
            dialog.setListener(listener);
            return dialog;
        }

        public void show(FragmentManager manager) {
        	if (PatchProxy.proxy(new Object[] { manager }, this, changeQuickRedirect, false, 24459, new Class[] { FragmentManager.class }, Void.TYPE).isSupported) {
                return;
            }
            // With no FragmentManager the call only logs an error and shows nothing.
            if (manager == null) {
                SuningLog.e("PSCEditNumberDialog", "show error : fragment manager is null.");
                return;
            }

            EditNumberDialog dialog = build();
            SuningLog.d("PSCEditNumberDialog", "show custom dialog.");
            dialog.show(manager, dialog.getName());
        }
    }
}
