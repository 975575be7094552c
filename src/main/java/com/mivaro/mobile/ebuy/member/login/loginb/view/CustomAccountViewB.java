/*
 * Compound account-entry row, inflated at a fixed 44dp height by every constructor, which then
 * caches its child views in an AccountViewHolder. setMode must be called after construction to
 * choose the wiring. Mode 1 shows the account input and reports through OnAccountInputListener;
 * modes 2 and 4 limit the account input to 11 digits and report through OnAccountActionListener;
 * mode 3 shows only the phone input with no listener callbacks. In each mode the delete button is
 * tied to the visible input and shown on focus only while that input holds text. Listeners are
 * looked up when each event fires, so they may be set before or after setMode.
 */
package com.mivaro.mobile.ebuy.member.login.loginb.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.mivaro.mobile.ebuy.member.R;
import com.mivaro.mobile.manager.vi.ViScaler;
import com.mivaro.service.ebuy.utils.DimenUtils;
import com.mivaro.service.ebuy.view.DelImgView;

public class CustomAccountViewB extends LinearLayout {

    private Context context;
    /**
     * Receives events only when setMode(1) was called.
     */
    private OnAccountInputListener inputListener;
    /**
     * Receives events only when setMode(2) or setMode(4) was called.
     */
    private OnAccountActionListener actionListener;
    /**
     * Filled by initViews in every constructor; all other methods assume it is set.
     */
    private AccountViewHolder holder;

    public void setInputListener(OnAccountInputListener inputListener) {
        this.inputListener = inputListener;
    }

    public void setActionListener(OnAccountActionListener actionListener) {
        this.actionListener = actionListener;
    }

    public CustomAccountViewB(Context context) {
        super(context);
        this.context = context;

        // FILL_PARENT width and a 44dp height converted to pixels. The three constructors repeat
        // the same inflate, addView and initViews steps.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, DimenUtils.dip2px(context, 44));
        View accountView = View.inflate(this.context, R.layout.login_account_view_b, null);
        addView(accountView, params);

        initViews();
    }

    public CustomAccountViewB(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, DimenUtils.dip2px(context, 44));
        View accountView = View.inflate(this.context, R.layout.login_account_view_b, null);
        addView(accountView, params);

        initViews();
    }

    public CustomAccountViewB(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, DimenUtils.dip2px(context, 44));
        View accountView = View.inflate(this.context, R.layout.login_account_view_b, null);
        addView(accountView, params);

        initViews();
    }

    /**
     * findViewById searches the inflated child added just before, so these ids must exist in
     * login_account_view_b.
     */
    private void initViews() {
        holder = new AccountViewHolder();
        holder.accountInput = this.findViewById(R.id.account);
        holder.phoneInput = this.findViewById(R.id.phone);
        holder.deleteButton = this.findViewById(R.id.img_delete_account);
        holder.chooseLayout = this.findViewById(R.id.choose_account);
        holder.chooseIcon = this.findViewById(R.id.iv_choose_account);
    }

    /**
     * Text watchers and global layout listeners are added, not replaced, so each extra call stacks
     * another set and the callbacks fire more than once. Click and focus listeners replace earlier
     * ones. Values other than 1 to 4 change nothing.
     */
    public void setMode(int mode) {
        if (mode == 1) {
            //账号输入
            holder.accountInput.setHint(context.getString(R.string.login_logon_account_hint_new));
            holder.accountInput.setVisibility(ViewGroup.VISIBLE);

            // MATCH_PARENT width and WRAP_CONTENT height. Weight 1 lets the input
            // take the remaining width of its row.
            LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // The left margin is 30 passed through ViScaler's width scaling; the other margins
            // stay 0.
            int iLeft = (int) ViScaler.getInstance(context).scaleWidth(30);
            int iTop = 0;
            int iRight = 0;
            int iBottom = 0;
            params1.setMargins(iLeft, iTop, iRight, iBottom);
            params1.gravity = Gravity.CENTER_VERTICAL;
            params1.weight = 1;
            holder.accountInput.setLayoutParams(params1);


            holder.phoneInput.setVisibility(ViewGroup.GONE);

            // Binds the delete button to the account input, the field it acts on in this mode.
            holder.deleteButton.setOperEditText(holder.accountInput);

            holder.chooseLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != inputListener) {
                        inputListener.onChooseClick();
                    }
                }
            });

            // This listener is never removed, so onAccountLayout is called on every global layout
            // pass, not just the first.
            holder.accountInput.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (null != inputListener) {
                        inputListener.onAccountLayout();
                    }
                }
            });

            holder.accountInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                    // Called after every edit, including text set through setAccount.
                    if (null != inputListener) {
                        inputListener.onAccountTextChanged(s);
                    }
                }
            });

            //监听焦点的状态
            holder.accountInput.setOnFocusChangeListener(new OnFocusChangeListener() {

                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (null != inputListener) {
                        inputListener.onAccountFocusChanged(hasFocus);
                    }

                    // Focus alone is not enough. With an empty field the button is removed from
                    // layout with GONE.
                    if (hasFocus && !TextUtils.isEmpty(holder.accountInput.getText())) {
                        holder.deleteButton.setVisibility(View.VISIBLE);
                    } else {
                        holder.deleteButton.setVisibility(View.GONE);
                    }
                }
            });

            // Fires on every layout pass while registered, not only once.
            holder.chooseIcon.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (null != inputListener) {
                        inputListener.onChooseIconLayout();
                    }
                }
            });

        } else if (mode == 2) {

            //账号或手机号输入，限11位数字
            holder.accountInput.setHint(context.getString(R.string.login_logon_account_hint_new_phone));

            // LengthFilter(11) caps the text at 11 characters. setFilters replaces any filters
            // already on the input.
            InputFilter[] filters = new InputFilter[1];
            filters[0] = new InputFilter.LengthFilter(11);
            holder.accountInput.setFilters(filters);
            // TYPE_CLASS_NUMBER brings up the numeric keyboard.
            holder.accountInput.setInputType(InputType.TYPE_CLASS_NUMBER);

            holder.accountInput.setVisibility(ViewGroup.VISIBLE);
            holder.phoneInput.setVisibility(ViewGroup.GONE);

            holder.deleteButton.setOperEditText(holder.accountInput);

            // Same wiring as mode 1, but every callback goes to actionListener instead of
            // inputListener.
            holder.chooseLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != actionListener) {
                        actionListener.onChooseClick();
                    }
                }
            });


            holder.accountInput.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (null != actionListener) {
                        actionListener.onInputLayout();
                    }
                }
            });

            holder.accountInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                    if (null != actionListener) {
                        actionListener.onInputTextChanged(s);
                    }
                }
            });

            //监听焦点的状态
            holder.accountInput.setOnFocusChangeListener(new OnFocusChangeListener() {

                @Override
                public void onFocusChange(View v, boolean hasFocus) {

                    if (null != actionListener) {
                        actionListener.onInputFocusChanged(hasFocus);
                    }

                    if (hasFocus && !TextUtils.isEmpty(holder.accountInput.getText())) {
                        holder.deleteButton.setVisibility(View.VISIBLE);
                    } else {
                        holder.deleteButton.setVisibility(View.GONE);
                    }
                }
            });

            holder.chooseIcon.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (null != actionListener) {
                        actionListener.onChooseIconLayout();
                    }
                }
            });
        } else if (mode == 3) {
            //三方渠道登录
            holder.phoneInput.setHint(context.getString(R.string.login_union_logon_phonenumber_hint));

            holder.accountInput.setVisibility(ViewGroup.GONE);
            holder.phoneInput.setVisibility(ViewGroup.VISIBLE);

            // Mode 3 adds no text watcher or layout listener; only focus drives the delete button
            // here.
            holder.deleteButton.setOperEditText(holder.phoneInput);

            //监听焦点的状态
            holder.phoneInput.setOnFocusChangeListener(new OnFocusChangeListener() {

                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    // Mode 3 hides the button with INVISIBLE, so it keeps its space, whereas the
                    // other modes use GONE.
                    if (hasFocus && !TextUtils.isEmpty(holder.phoneInput.getText())) {
                        holder.deleteButton.setVisibility(View.VISIBLE);
                    } else {
                        holder.deleteButton.setVisibility(View.INVISIBLE);
                    }
                }
            });
        } else if (mode == 4) {

            //输入手机号，限11位数字
            holder.accountInput.setHint(context.getString(R.string.login_logon_phone_hint));

            // Mode 4 repeats mode 2 except for the hint string.
            InputFilter[] filters = new InputFilter[1];
            filters[0] = new InputFilter.LengthFilter(11);
            holder.accountInput.setFilters(filters);
            holder.accountInput.setInputType(InputType.TYPE_CLASS_NUMBER);

            holder.accountInput.setVisibility(ViewGroup.VISIBLE);
            holder.phoneInput.setVisibility(ViewGroup.GONE);

            holder.deleteButton.setOperEditText(holder.accountInput);

            holder.chooseLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != actionListener) {
                        actionListener.onChooseClick();
                    }
                }
            });


            holder.accountInput.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (null != actionListener) {
                        actionListener.onInputLayout();
                    }
                }
            });

            holder.accountInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                    if (null != actionListener) {
                        actionListener.onInputTextChanged(s);
                    }
                }
            });

            //监听焦点的状态
            holder.accountInput.setOnFocusChangeListener(new OnFocusChangeListener() {

                @Override
                public void onFocusChange(View v, boolean hasFocus) {

                    if (null != actionListener) {
                        actionListener.onInputFocusChanged(hasFocus);
                    }

                    if (hasFocus && !TextUtils.isEmpty(holder.accountInput.getText())) {
                        holder.deleteButton.setVisibility(View.VISIBLE);
                    } else {
                        holder.deleteButton.setVisibility(View.GONE);
                    }
                }
            });

            holder.chooseIcon.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (null != actionListener) {
                        actionListener.onChooseIconLayout();
                    }
                }
            });

        }
    }

    public void setAccount(String account) {
        // setText triggers any text watcher added by setMode, so the listener sees this change as
        // well.
        holder.accountInput.setText(account);
        // Hidden with INVISIBLE whatever the focus; it shows again on the next focus change while
        // the field holds text.
        holder.deleteButton.setVisibility(View.INVISIBLE);
    }

    public String getAccount() {
        // Leading and trailing whitespace is dropped. This reads the account input even in mode 3,
        // where that input is hidden.
        return holder.accountInput.getText().toString().trim();
    }

    /**
     * Takes a View visibility constant such as View.VISIBLE or View.GONE.
     */
    public void setChooseVisibility(int visible) {
        holder.chooseLayout.setVisibility(visible);
    }

    public boolean isAccountFocused() {
        return holder.accountInput.hasFocus();
    }

    /**
     * Returns the holder's own view, so changes made by the caller act directly on this row's
     * input.
     */
    public AutoCompleteTextView getAccountView() {
        return holder.accountInput;
    }

    public ImageView getChooseIcon() {
        return holder.chooseIcon;
    }

    private class AccountViewHolder {
        private AutoCompleteTextView accountInput;
        private EditText phoneInput;
        private DelImgView deleteButton;
        private LinearLayout chooseLayout;
        private ImageView chooseIcon;
    }


    /**
     * Sets the accessibility description of the delete button, and does nothing if the holder or
     * button is null.
     */
    public void setClearDescription(String clearDescription) {
        if (holder != null && holder.deleteButton != null) {
            holder.deleteButton.setContentDescription(clearDescription);
        }
    }

    /**
     * Callbacks for mode 1. onChooseClick comes from the choose area, and the two layout callbacks
     * fire on every global layout pass.
     */
    public interface OnAccountInputListener {
        void onChooseClick();

        void onAccountLayout();

        void onChooseIconLayout();

        void onAccountTextChanged(Editable s);

        void onAccountFocusChanged(boolean hasFocus);
    }

    /**
     * Callbacks for modes 2 and 4, matching OnAccountInputListener one for one.
     */
    public interface OnAccountActionListener {
        void onChooseClick();

        void onInputLayout();

        void onChooseIconLayout();

        void onInputTextChanged(Editable s);

        void onInputFocusChanged(boolean hasFocus);
    }
}
