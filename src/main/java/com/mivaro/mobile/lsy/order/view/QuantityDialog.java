/*
 * Shows a quantity editor as a dialog fragment: a text field with minus and plus buttons, plus
 * cancel and confirm actions. Builder stores the starting text in the arguments under "key_name"
 * and keeps the listener. Its build() creates the fragment, and its show() adds it under the tag
 * from getName(). onCreateView reads the arguments, attaches textWatcher and sets the text. From
 * then on every text change, whether typed or made by the plus and minus buttons, reparses
 * productNum and re-enables the buttons. Confirm passes the current text, not the parsed number,
 * to the listener and then dismisses.
 */
package com.mivaro.mobile.lsy.order.view;

import android.app.FragmentManager;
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
import com.mivaro.mobile.lsy.order.R;

public class QuantityDialog extends BaseDialogFragment implements View.OnClickListener {

    private TextView cancelButton;
    private TextView confirmButton;
    private ImageView subButton;
    private ImageView addButton;
    private EditText numberEdit;
    // Robust hot-fix hook; when a patch is loaded, calls are redirected through PatchProxy
    public static ChangeQuickRedirect redirect;
    /**
     * numberText is the raw field text and productNum its parsed value. textWatcher keeps the two
     * in step, and parseNumber turns any text that is not an int into 0.
     */
    private String numberText;
    private int productNum;
    /**
     * Set through setListener, normally by Builder.build(); when it is null, confirm only
     * dismisses.
     */
    private QuantityDialog.OnQuantityConfirmListener listener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, redirect,
                false, 18598, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        } else {
            // Inflated without attaching to the container, because a DialogFragment's view is
            // attached by the framework.
            View view = inflater.inflate(R.layout.lsy_order_dialog_edit_number, container, false);
            this.cancelButton = (TextView) view.findViewById(R.id.cart1_edit_cancel);
            this.confirmButton = (TextView) view.findViewById(R.id.cart1_edit_confirm);
            this.subButton = (ImageView) view.findViewById(R.id.cart1_edit_sub_bt);
            this.addButton = (ImageView) view.findViewById(R.id.cart1_edit_add_bt);
            this.numberEdit = (EditText) view.findViewById(R.id.cart1_edit_product_num);
            this.cancelButton.setOnClickListener(this);
            this.confirmButton.setOnClickListener(this);
            this.subButton.setOnClickListener(this);
            this.addButton.setOnClickListener(this);
            // Arguments are read before the watcher is attached and the text set, so the setText
            // below fires afterTextChanged with the starting text and refreshes numberText and
            // productNum. With no arguments, numberText stays null and the field starts empty,
            // which the watcher parses as 0.
            this.loadArguments();
            this.numberEdit.addTextChangedListener(this.textWatcher);
            this.numberEdit.setText(this.numberText);
            // A tap on the field moves the cursor to the end of the text.
            this.numberEdit.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect redirect;

                @Override
                public void onClick(View v) {
                    if (!PatchProxy.proxy(new Object[]{v}, this, redirect, false, 18605, new Class[]{View.class}, Void.TYPE).isSupported) {
                        QuantityDialog.this.numberEdit.setSelection(QuantityDialog.this.numberEdit.getText().toString().length());
                    }
                }
            });
            // Same limits as updateButtons: plus is enabled below 99 and minus above 0. A starting
            // text of "99" disables plus; "0" or text that is not a number disables minus.
            this.addButton.setEnabled(this.productNum < 99);
            this.subButton.setEnabled(this.productNum > 0);
            // Requests the soft keyboard for the field and then drops the field's focus; the
            // system service is looked up by its string name.
            InputMethodManager inputManager = (InputMethodManager) this.getActivity().getSystemService("input_method");
            inputManager.showSoftInput(this.numberEdit, 0);
            this.numberEdit.clearFocus();
            this.numberEdit.invalidate();
            return view;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (!PatchProxy.proxy(new Object[]{savedInstanceState}, this, redirect, false, 18599, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            super.onCreate(savedInstanceState);
            // setStyle only takes effect when called before the dialog is created, which is why it
            // is called in onCreate.
            this.setStyle(STYLE_NO_FRAME, R.style.customdialog);
        }
    }

    @Override
    public void onStart() {
        if (!PatchProxy.proxy(new Object[0], this, redirect, false, 18600, new Class[0], Void.TYPE).isSupported) {
            // Resizes the window for the soft keyboard and centres the dialog at its content size;
            // the attributes are changed before super.onStart() runs.
            getDialog().getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
            params.gravity = Gravity.CENTER;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            super.onStart();
        }
    }

    private void loadArguments() {
        if (!PatchProxy.proxy(new Object[0], this, redirect, false, 18601, new Class[0], Void.TYPE).isSupported) {
            Bundle arguments = this.getArguments();
            if (arguments != null) {
                // A missing key gives null, which parseNumber turns into 0 because Integer.valueOf
                // throws NumberFormatException for null.
                this.numberText = arguments.getString("key_name");
                this.productNum = this.parseNumber(this.numberText);
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (!PatchProxy.proxy(new Object[]{view}, this, redirect, false, 18602, new Class[]{View.class}, Void.TYPE).isSupported) {
            int id = view.getId();
            if (id == R.id.cart1_edit_cancel) {
                this.dismiss();
            } else if (id == R.id.cart1_edit_confirm) {
                // The raw text goes to the listener only when a listener is set and
                // CollectionUtils.isEmpty does not report the text as empty. The dialog is
                // dismissed either way, so confirming an empty field acts as a plain close.
                if (this.listener != null && !CollectionUtils.isEmpty(this.numberText)) {
                    this.listener.onConfirm(this.numberText);
                }

                this.dismiss();
            } else if (id == R.id.cart1_edit_sub_bt) {
                // The buttons do not clamp the value; they rely on being disabled at the limits.
                // Setting the text reruns the watcher: from 1, minus gives "0", productNum 0 and a
                // disabled minus button.
                --this.productNum;
                this.numberEdit.setText("" + this.productNum);
            } else if (id == R.id.cart1_edit_add_bt) {
                ++this.productNum;
                this.numberEdit.setText("" + this.productNum);
            }

        }
    }

    /**
     * Returns 0 for anything Integer.valueOf rejects: empty text, letters, decimals, or values
     * past the int range such as "3000000000". A leading minus sign is kept, so "-2" gives -2.
     */
    private int parseNumber(String numberText) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{numberText}, this, redirect, false, 18603,
                new Class[]{String.class}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        } else {
            int number = 0;

            try {
                number = Integer.valueOf(numberText).intValue();
            } catch (NumberFormatException ignored) {
            }

            return number;
        }
    }

    /**
     * A field initializer, so the watcher exists before onCreateView attaches it. Only
     * afterTextChanged acts. Typed values are not clamped: typing "150" leaves productNum at 150
     * with plus disabled, and confirm passes "150".
     */
    private TextWatcher textWatcher = new TextWatcher() {
        public static ChangeQuickRedirect redirect;

        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (!PatchProxy.proxy(new Object[]{s}, this, redirect, false, 18606, new Class[]{Editable.class}, Void.TYPE).isSupported) {
                QuantityDialog.this.numberText = s.toString();
                QuantityDialog.this.productNum = QuantityDialog.this.parseNumber(QuantityDialog.this.numberText);
                QuantityDialog.this.updateButtons(QuantityDialog.this.productNum);
            }

        }
    };

    /**
     * Plus is enabled below 99 and minus above 0: at 98 both work, at 99 only minus, and at 0 only
     * plus.
     */
    private void updateButtons(int number) {
        if (!PatchProxy.proxy(new Object[]{new Integer(number)}, this, redirect, false, 18604, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            this.addButton.setEnabled(number < 99);
            this.subButton.setEnabled(number > 0);
        }
    }

    /**
     * Used as the fragment tag and as the log tag in Builder.show.
     */
    @Override
    public String getName() {
        return "PSCEditNumberDialog";
    }

    public void setListener(QuantityDialog.OnQuantityConfirmListener listener) {
        this.listener = listener;
    }

    /**
     * setNumberText and setListener must be called before build() or show() for the values to
     * reach the fragment.
     */
    public static class Builder {
        public static ChangeQuickRedirect redirect;
        private Bundle arguments = new Bundle();
        private QuantityDialog.OnQuantityConfirmListener listener;

        public QuantityDialog.Builder setListener(QuantityDialog.OnQuantityConfirmListener listener) {
            this.listener = listener;
            return this;
        }

        public QuantityDialog.Builder setNumberText(String numberText) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{numberText}, this, redirect, false, 18607,
                    new Class[]{String.class}, QuantityDialog.Builder.class);
            if (proxyResult.isSupported) {
                return (QuantityDialog.Builder) proxyResult.result;
            } else {
                this.arguments.putString("key_name", numberText);
                return this;
            }
        }

        public QuantityDialog build() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, redirect, false, 18608,
                    new Class[0], QuantityDialog.class);
            if (proxyResult.isSupported) {
                return (QuantityDialog) proxyResult.result;
            } else {
                QuantityDialog dialog = new QuantityDialog();
                dialog.setArguments(this.arguments);
                dialog.setListener(this.listener);
                return dialog;
            }
        }

        /**
         * A null manager is logged and nothing is shown; otherwise each call builds a fresh
         * fragment and shows it.
         */
        public void show(FragmentManager manager) {
            if (!PatchProxy.proxy(new Object[]{manager}, this, redirect, false, 18609,
                    new Class[]{FragmentManager.class}, Void.TYPE).isSupported) {
                if (manager == null) {
                    SuningLog.e("PSCEditNumberDialog", "show error : fragment manager is null.");
                } else {
                    QuantityDialog fragment = this.build();
                    SuningLog.d("PSCEditNumberDialog", "show custom dialog.");
                    fragment.show(manager, fragment.getName());
                }
            }
        }
    }

    /**
     * Receives the field text as typed and unparsed, the same string held in numberText at confirm
     * time.
     */
    public interface OnQuantityConfirmListener {
        void onConfirm(String numberText);
    }
}
