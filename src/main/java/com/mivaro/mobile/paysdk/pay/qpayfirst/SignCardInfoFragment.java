/*
 * Collects a card's security code and expiry month/year for a quick-pay signing step, then hands
 * them to a PayCallback supplied by the host. onCreate stores the fragment arguments. onCreateView
 * inflates the layout, binds views, shows the CVV2 and date rows that the needCvv2 and needDate
 * flags ask for, and wires the listeners. Typing in the code field or picking a date reruns
 * updatePayButtonState, which enables the pay button only when every required value is present. A
 * pay click shows a loading dialog and passes resultHandler to the callback; the message that
 * handler later receives either pops this fragment or clears both inputs and shows an error.
 */
package com.mivaro.mobile.paysdk.pay.qpayfirst;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.paysdk.kernel.utils.EditTextHelper;
import com.mivaro.mobile.paysdk.kernel.view.safekeyboard.SafeKeyboard;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.cashierpay.sheet.BaseFragment;
import com.mivaro.mobile.paysdk.pay.common.DialogHelper;
import com.mivaro.mobile.paysdk.pay.common.utils.BundleUtil;
import com.mivaro.mobile.paysdk.pay.common.utils.ResourceUtils;
import com.mivaro.mobile.paysdk.pay.common.view.LoadingDialogManager;
import com.mivaro.mobile.paysdk.pay.common.view.SheetPayTitleBar;

import java.util.Calendar;
import java.util.Date;

public class SignCardInfoFragment extends BaseFragment {

    /**
     * Consulted by every PatchProxy.proxy call in this class; each anonymous class declares its
     * own field of the same name, which shadows this one inside it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Built anew on each date button click by showDatePicker; the submit and cancel buttons bound
     * in bindDatePickerView act on whichever picker was built last.
     */
    private com.bigkoo.pickerview_new.a_2 datePicker;
    private SafeKeyboard safeKeyboard;
    /**
     * Created at the end of setupListeners and reused by updateDate to split the picked Date;
     * updateDate does nothing while it is null.
     */
    private Calendar calendar;
    /**
     * Two-character month and year strings, last set by updateDate.
     */
    private String year, month;
    /**
     * Must be set through setCallback before the user closes or pays, since the title bar and pay
     * listeners call it directly.
     */
    private PayCallback callback;
    /**
     * Read from the arguments in bindViews; they decide which rows are shown and which values
     * updatePayButtonState requires.
     */
    private boolean needCvv2, needDate;
    private RelativeLayout signCardInfoLayout;
    private LinearLayout cvv2Layout;
    private LinearLayout dateLayout;
    private EditText cvv2Input;
    private ImageView cvv2DeleteButton, cvv2DescIcon;
    private ImageView dateDescIcon;
    private Button dateButton;
    private Button payButton;
    private TextView errorView;
    private TextView titleView;
    private Bundle arguments;
    private SheetPayTitleBar titleBar;
    private View rootView;

    public void setCallback(PayCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // When a patch reports that it handles the call, the whole body, super.onCreate included,
        // is skipped; the same guard opens every method below.
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 29372, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        // Arguments are captured here, before onCreateView, because bindViews and setupListeners
        // read them.
        initArguments();
    }

    private void initArguments() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29373, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.arguments = getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A patched call returns the patch's view instead of inflating the layout.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 29374, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        // Inflated without a parent; the fragment manager adds the returned view to the container.
        rootView = inflater.inflate(R.layout.paysdk_fragment_qpaysingcardinfo_layout, null);
        interceptClicks(rootView);
        // Views must be bound before setupListeners, which attaches listeners to them and sets the
        // title text.
        bindViews();
        setupListeners();
        return rootView;
    }

    private void bindViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29375, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        signCardInfoLayout = (RelativeLayout) findView(rootView, R.id.qpay_signcardinfo_layout);
        titleView = (TextView) findView(rootView, R.id.qpay_signcardinfo_title);
        cvv2Layout = (LinearLayout) findView(rootView, R.id.qpay_signcardinfo_cv2);
        cvv2Input = (EditText) findView(rootView, R.id.qpay_signcardinfo_cv2_value);
        cvv2DeleteButton = (ImageView) findView(rootView, R.id.qpay_signcardinfo_cv2_delete);
        cvv2DescIcon = (ImageView) findView(rootView, R.id.qpay_signcardinfo_cv2_desc);
        dateLayout = (LinearLayout) findView(rootView, R.id.qpay_signcardinfo_date);
        dateButton = (Button) findView(rootView, R.id.qpay_signcardinfo_date_value);
        dateDescIcon = (ImageView) findView(rootView, R.id.qpay_signcardinfo_date_desc);
        errorView = (TextView) findView(rootView, R.id.qpay_signcardinfo_error);
        payButton = (Button) findView(rootView, R.id.qpay_signcardinfo_pay);
        titleBar = (SheetPayTitleBar) findView(rootView, R.id.qpay_signcardinfo_titlebar);
        // The keyboard is tied to the CVV2 field; hideSafeKeyboard closes it when the date button
        // is clicked.
        safeKeyboard = new SafeKeyboard(getActivity(), cvv2Input, 3);

        EditTextHelper.attachClearButton(cvv2Input, cvv2DeleteButton);

        // Adding the watcher before the flags are read is harmless, because it only calls
        // updatePayButtonState, which reads the flags each time the text changes.
        cvv2Input.addTextChangedListener(inputWatcher);
        // getBoolean is called on the stored arguments, so the fragment must be created with an
        // arguments Bundle; a missing key counts as false and leaves the row as the layout defines
        // it.
        needCvv2 = arguments.getBoolean("needCvv2", false);
        if (needCvv2) {
            cvv2Layout.setVisibility(View.VISIBLE);
        }
        needDate = arguments.getBoolean("needDate", false);
        if (needDate) {
            dateLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only afterTextChanged does work, so the pay button state follows every edit of the CVV2
     * field, including the clear in resultHandler.
     */
    private TextWatcher inputWatcher = new TextWatcher() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 29388, new Class[]{Editable.class}, Void.TYPE).isSupported) {
                return;
            }
            updatePayButtonState();
        }
    };

    /**
     * Enables the pay button unless a required value is missing. With needCvv2 set, "1 23" becomes
     * "123" after trimming and removing spaces, length 3, so the check passes, while "12" or
     * "1234" disables the button. With needDate set, an empty date button disables it. With
     * neither flag set, the button is always enabled.
     */
    private void updatePayButtonState() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29376, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        String cvv2 = cvv2Input.getText().toString().trim().replace(" ", "");
        // The date button holds the text written by updateDate, so it is empty until a date is
        // picked and again after resultHandler clears it.
        String expriyDate = dateButton.getText().toString().trim().replace(" ", "");
        if (needCvv2 && cvv2.length() != 3) {
            payButton.setEnabled(false);
        } else {
            if (needDate && TextUtils.isEmpty(expriyDate)) {
                payButton.setEnabled(false);
            } else {
                payButton.setEnabled(true);
            }
        }
    }

    private void setupListeners() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29377, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        titleView.setText(BundleUtil.getString(arguments,
                "titleName", ""));
        //titlebar init
        titleBar.updateTitle(R.string.paysdk_sign_card_info_title,
                R.drawable.paysdk2_pdp_close, 1001);
        titleBar.setListener(new SheetPayTitleBar.SheetPayTitleBarListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onAction(int tag) {
                if (PatchProxy.proxy(new Object[]{new Integer(tag)}, this, changeQuickRedirect, false, 29389, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // Only tag 0 reaches the callback; every other tag the title bar reports is
                // ignored.
                switch (tag) {
                    case 0:
                        callback.onCloseClicked();
                        break;
                    default:
                        break;
                }
            }
        });

        dateButton.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 29390, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                hideSafeKeyboard();
                showDatePicker();
            }
        });
        payButton.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 29391, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The loading dialog is dismissed only in resultHandler, so the callback must
                // eventually send a message to that handler or the dialog stays up.
                LoadingDialogManager.getInstance().showLoading(getActivity(),
                        ResourceUtils.getString(R.string.paysdk_paying_str),
                        signCardInfoLayout);
                // The CVV2 text is passed as typed, without the trimming used for validation,
                // while the expiry text loses its slash, so a button showing a month, a slash and
                // 27 sends the month followed directly by 27.
                callback.onPayClicked(cvv2Input.getText().toString(), dateButton.getText().toString().replace("/", ""),
                        resultHandler);
            }
        });
        cvv2DescIcon.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 29392, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                showTipDialog("卡安全码", R.drawable.paysdk_addcard_safecode);
            }
        });
        dateDescIcon.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 29393, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                showTipDialog("卡有效期", R.drawable.paysdk_addcard_expirydata);
            }
        });
        // Created after the listeners but before any date can be picked, since a pick first needs
        // a click on dateButton.
        calendar = Calendar.getInstance();
    }

    /**
     * Builds the dialog settings in a Bundle through DialogHelper and shows them on this
     * fragment's manager, with a single right button whose listener dismisses the dialog.
     * setCancelable(false) is applied to what DialogHelper.show returns, which leaves that button
     * as the way shown here to close it.
     */
    private void showTipDialog(String title, int flag) {
        if (PatchProxy.proxy(new Object[]{title, new Integer(flag)}, this, changeQuickRedirect, false, 29378, new Class[]{String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Bundle bundle = new Bundle();
        DialogHelper.setTitle(bundle, title);
        DialogHelper.setRightButtonTextRes(bundle, R.string.paysdk_dialog_tip_text);
        DialogHelper.setContentImage(bundle, flag);
        DialogHelper.setRightButtonListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 29394, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                DialogHelper.dismiss();
            }
        });
        DialogHelper.show(getFragmentManager(), bundle).setCancelable(false);
    }

    /**
     * Each call builds a new picker from the activity, forwards the picked Date to updateDate, and
     * lets bindDatePickerView wire the buttons of the custom layout.
     */
    private void showDatePicker() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29379, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        datePicker = new com.bigkoo.pickerview_new.a_2.a(getActivity(), new com.bigkoo.pickerview_new.a_2.b() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void a(Date date, View v) {
                if (!PatchProxy.proxy(new Object[]{date, v}, this, changeQuickRedirect, false, 29385, new Class[]{Date.class, View.class}, Void.TYPE).isSupported) {
                    updateDate(date);
                }
            }
        }).a(new boolean[]{true, true, false, false, false, false})
                .a(false).a(R.layout.paysdk_pickerview_new_time, new com.bigkoo.pickerview_new.b.a() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void a(View view) {
                if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 29395, new Class[]{View.class}, Void.TYPE).isSupported) {
                    bindDatePickerView(view);
                }
            }
        }).a();
        datePicker.a(true);
    }

    /**
     * Sets the picker title from paysdk_credit_valid. Both button listeners act on the datePicker
     * field, so they reach the picker that showDatePicker built most recently.
     */
    private void bindDatePickerView(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 29380, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        TextView titleView = (TextView) view.findViewById(R.id.tvTitle);
        titleView.setText(ResourceUtils.getString(R.string.paysdk_credit_valid));
        Button submitButton = (Button) view.findViewById(R.id.btnSubmit);
        Button cancelButton = (Button) view.findViewById(R.id.btnCancel);
        submitButton.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 29386, new Class[]{View.class}, Void.TYPE).isSupported) {
                    datePicker.a();
                    datePicker.g();
                }
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 29387, new Class[]{View.class}, Void.TYPE).isSupported) {
                    datePicker.g();
                }
            }
        });
    }

    /**
     * Called from the date button click, so the CVV2 keyboard is closed before the picker is
     * built.
     */
    private void hideSafeKeyboard() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29381, new Class[0], Void.TYPE).isSupported) {
            safeKeyboard.hideKeyboard();
        }
    }

    /**
     * Formats the picked date as month, slash and two-digit year. Calendar.MONTH counts from 0, so
     * month index 2 becomes 3 before padZero. A four-character year gives fromIndex 4, and
     * substring(2, 4) keeps its last two digits.
     */
    private void updateDate(Date date) {
        if (!PatchProxy.proxy(new Object[]{date}, this, changeQuickRedirect, false, 29382, new Class[]{Date.class}, Void.TYPE).isSupported && calendar != null) {
            calendar.setTime(date);
            String yearValue = "" + calendar.get(Calendar.YEAR);
            int monthValue = calendar.get(Calendar.MONTH) + 1;
            month = BundleUtil.padZero(monthValue);
            int fromIndex = yearValue.length();
            year = yearValue.substring(fromIndex - 2, fromIndex);
            dateButton.setText(month + "/" + yearValue.substring(fromIndex - 2, fromIndex));
            // Setting the button text fires no watcher, so the pay button state is rechecked here.
            updatePayButtonState();
        }
    }

    /**
     * The error view is made visible here and nothing in this class hides it again, so an earlier
     * message stays until the next one replaces it.
     */
    private void showError(String msg) {
        if (!PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 29383, new Class[]{String.class}, Void.TYPE).isSupported) {
            errorView.setText(msg);
            errorView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Created as a field, so it is bound to the looper of the thread that creates the fragment,
     * normally the main thread. This lets the callback report its result by message while the
     * handler works on the views.
     */
    private Handler resultHandler = new Handler() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void handleMessage(Message msg) {
            if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 29384, new Class[]{Message.class}, Void.TYPE).isSupported) {
                return;
            }
            super.handleMessage(msg);
            Bundle bundle = msg.getData();
            // A missing isFragmentClose key reads as false, so the error branch runs.
            boolean isFragmentClose = bundle.getBoolean("isFragmentClose");
            // The loading dialog from the pay click is dismissed on both branches.
            LoadingDialogManager.getInstance().dismiss();
            if (isFragmentClose) {
                getFragmentManager().popBackStack();
            } else {
                // Clearing the CVV2 text fires inputWatcher, which reruns updatePayButtonState
                // while the date text is still set. Clearing the date does not fire it, so the
                // check is run again afterwards.
                cvv2Input.setText("");
                dateButton.setText("");
                updatePayButtonState();
                showError(bundle.getString("errorMsg"));
            }
        }
    };

    @Override
    public boolean canGoBack() {
        return true;
    }

    /**
     * Implemented by the host and passed in through setCallback. onCloseClicked fires for title
     * bar tag 0. onPayClicked gets the raw CVV2 text, the expiry text without its slash, and
     * resultHandler, to which it must send a Message whose data holds isFragmentClose and, on
     * failure, errorMsg.
     */
    public interface PayCallback {
        void onCloseClicked();

        void onPayClicked(String cvv2, String expireDate,
                          Handler handler);
    }
}
