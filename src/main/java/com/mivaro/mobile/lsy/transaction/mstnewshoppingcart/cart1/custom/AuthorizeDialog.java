/*
 * Shows a non-cancelable centred dialog with a QR code built from an apply id, then switches its
 * content among pending, approved, rejected and invalid views as the host reports status.
 * AuthorizeBuilder puts the apply id and type into the fragment arguments. onCreateView inflates
 * the layout, binds the views and calls loadData, which reads those arguments to draw the QR code
 * and the price hint. The host later calls updateState with each new status, and taps are passed
 * to AuthorizeListener with the stored apply id. Each method first offers its call to PatchProxy
 * and returns the proxied result when one is supported.
 */
package com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart1.custom;

import android.app.DialogFragment;
import android.app.FragmentManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.WriterException;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.lsy.base.util.AddIdEncoder;
import com.mivaro.mobile.lsy.components.view.BaseDialogFragment;
import com.mivaro.mobile.lsy.transaction.R;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.QrCodeUtils;

//授权Dialog
public class AuthorizeDialog extends BaseDialogFragment implements View.OnClickListener {
    /**
     * Redirect slot passed to every PatchProxy.proxy call in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private TextView cancelButton;
    private ImageView qrCodeView;
    private ImageView stateIcon;
    private TextView stateText;
    private ImageView closeIcon;
    private TextView priceHint2View;
    private TextView priceHint3View;
    /**
     * Last status given to updateState; it starts as "0", the pending code.
     */
    private String state = "0";
    /**
     * Read from the "KEY_APPLYID" argument in loadData and passed to both listener callbacks, so
     * it is null when the dialog was built without an apply id.
     */
    private String applyId;
    /**
     * "0" selects one set of hint and result texts; any other value, including null, selects the
     * alternate set.
     */
    private String type;
    private AuthorizeListener listener; // 添加弹框监听事件

    /**
     * The dialog does not dismiss itself in either callback, so the listener decides what happens
     * after a tap.
     */
    public interface AuthorizeListener {
        void onCancel(String applyId); // 取消申请监听
        void onClose(String applyId); //关闭监听
    }

    public void setListener(AuthorizeListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 23001, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }

        // bindViews must run before loadData, because loadData writes the QR bitmap and hint text
        // into the views that bindViews assigns.
        View view = inflater.inflate(R.layout.lsy_transaction_dialog_authorize, container, false);
        bindViews(view);
        loadData();
        return view;
    }


    private void bindViews(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 23002, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        qrCodeView = (ImageView) view.findViewById(R.id.iv_code);
        cancelButton = (TextView) view.findViewById(R.id.tv_cancel);
        stateIcon = (ImageView) view.findViewById(R.id.iv_state);
        stateText = (TextView) view.findViewById(R.id.tv_state);
        priceHint2View = (TextView) view.findViewById(R.id.tv_price_authorize_hint_2);
        priceHint3View = (TextView) view.findViewById(R.id.tv_price_authorize_hint_3);
        cancelButton.setOnClickListener(this);
        closeIcon = (ImageView) view.findViewById(R.id.iv_close);
        closeIcon.setOnClickListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 23003, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        // With setCancelable(false), the back key and outside touches do not dismiss the dialog,
        // so it stays open until the host closes it.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.customdialog);
        setCancelable(false);
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23004, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The window resizes when the soft keyboard opens and is centred at wrap-content size;
        // these attributes are set before super.onStart() runs.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        super.onStart();
    }

    private void loadData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23005, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Bundle bundle = getArguments();
        if (bundle != null) {
            applyId = bundle.getString("KEY_APPLYID");
            // The QR payload is a query-style string whose addId is the apply id, encoded by
            // AddIdEncoder with this class's simple name as the second argument.
            String qrContent = "snstoreTypeCode=5003&addId="
                    + AddIdEncoder.encodeString(applyId, this.getClass().getSimpleName());
            try {
                // A WriterException is only printed, and a null bitmap is skipped; in both cases
                // the QR view keeps whatever image it had.
                Bitmap bitmap = QrCodeUtils.createQrCode(qrContent, 300);
                if (bitmap != null) {
                    qrCodeView.setImageBitmap(bitmap);
                }
            } catch (WriterException e) {
                e.printStackTrace();
            }
            type = bundle.getString("KEY_TYPE");
            // For example, type "0" shows need_price_hint_2; "1" or a missing type shows
            // need_price_hint_1.
            if("0".equals(type)) {
                priceHint2View.setText(getString(R.string.lsy_transaction_need_price_hint_2));
            } else {
                priceHint2View.setText(getString(R.string.lsy_transaction_need_price_hint_1));
            }
        }
    }

    /**
     * Stores the status and type, then shows one of four layouts. The views are assigned in
     * bindViews, so call this only after onCreateView. An unrecognized status updates the fields
     * but leaves the views unchanged.
     */
    public void updateState(String state, String type) {
        if (PatchProxy.proxy(new Object[]{state, type}, this, changeQuickRedirect, false, 23006, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        this.type = type;
        this.state = state;
        // "1"表示审核通过, "2"表示审核不通过, "0"表示待审核, "99"表示审核无效
        if ("1".equals(state)) {
            // Approved: hides the QR code, both hints and the cancel button, and shows the success
            // icon with green text chosen by type.
            qrCodeView.setVisibility(View.GONE);
            priceHint2View.setVisibility(View.GONE);
            priceHint3View.setVisibility(View.GONE);
            stateIcon.setVisibility(View.VISIBLE);
            stateIcon.setImageResource(R.mipmap.lsy_transaction_apply_success);
            stateText.setVisibility(View.VISIBLE);
            stateText.setTextColor(getResources().getColor(R.color.color_green_7ed321));
            if("0".equals(type)) {
                stateText.setText(getString(R.string.lsy_transaction_apply_hint_8));
            } else {
                stateText.setText(getString(R.string.lsy_transaction_apply_hint_2));
            }
            cancelButton.setVisibility(View.GONE);
        } else if ("2".equals(state)) {
            // Rejected uses the same layout as approved but shows the forbidden icon and red text.
            qrCodeView.setVisibility(View.GONE);
            priceHint2View.setVisibility(View.GONE);
            priceHint3View.setVisibility(View.GONE);
            stateIcon.setVisibility(View.VISIBLE);
            stateIcon.setImageResource(R.mipmap.lsy_transaction_apply_forbidden);
            stateText.setVisibility(View.VISIBLE);
            stateText.setTextColor(getResources().getColor(R.color.pub_color_FF3939));
            if("0".equals(type)) {
                stateText.setText(getString(R.string.lsy_transaction_apply_hint_9));
            } else {
                stateText.setText(getString(R.string.lsy_transaction_apply_hint_3));
            }
            cancelButton.setVisibility(View.GONE);
        } else if ("0".equals(state)) {
            // Pending restores the QR code, hints and cancel button. It does not reset the cancel
            // button label that the "99" branch replaces.
            qrCodeView.setVisibility(View.VISIBLE);
            priceHint2View.setVisibility(View.VISIBLE);
            priceHint3View.setVisibility(View.VISIBLE);
            stateIcon.setVisibility(View.GONE);
            stateText.setVisibility(View.GONE);
            cancelButton.setVisibility(View.VISIBLE);
        } else if ("99".equals(state)) {
            // Invalid shows grey text that does not depend on type. The cancel button stays
            // visible with a new label.
            qrCodeView.setVisibility(View.GONE);
            priceHint2View.setVisibility(View.GONE);
            priceHint3View.setVisibility(View.GONE);
            stateIcon.setVisibility(View.VISIBLE);
            stateIcon.setImageResource(R.mipmap.lsy_transaction_apply_invalid);
            stateText.setVisibility(View.VISIBLE);
            stateText.setTextColor(getResources().getColor(R.color.pub_color_999999));
            stateText.setText(getString(R.string.lsy_transaction_apply_hint_4));
            cancelButton.setText(getString(R.string.lsy_transaction_apply_hint_7));
            cancelButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 23007, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only the cancel text and the close icon register this click listener. When no
        // AuthorizeListener is set, either tap does nothing.
        int id = v.getId();
        if (id == R.id.tv_cancel) {
            if(listener != null) {
                listener.onCancel(applyId);
            }

        } else if (id == R.id.iv_close){
            if(listener != null) {
                listener.onClose(applyId);
            }
        }
    }

    @Override
    public String getName() {
        // AuthorizeBuilder.show also uses this as the fragment tag.
        return "MSTAuthorizeDialog";
    }

    /**
     * Collects arguments in one Bundle. Each build() creates a new dialog that receives that same
     * Bundle and the listener set at that time.
     */
    public static class AuthorizeBuilder {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * The dialog from the latest build(); it is null until build or show is called.
         */
        private AuthorizeDialog dialog;
        private Bundle args = new Bundle();
        private AuthorizeListener listener;

        public AuthorizeBuilder setListener(AuthorizeListener listener) {
            this.listener = listener;
            return this;
        }

        public AuthorizeBuilder setApplyId(String applyId) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{applyId}, this, changeQuickRedirect, false, 23008, new Class[]{String.class}, AuthorizeBuilder.class);
            if (result.isSupported) {
                return (AuthorizeBuilder) result.result;
            }
            args.putString("KEY_APPLYID", applyId);
            return this;
        }

        public AuthorizeBuilder setType(String type) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{type}, this, changeQuickRedirect, false, 23009, new Class[]{String.class}, AuthorizeBuilder.class);
            if (result.isSupported) {
                return (AuthorizeBuilder) result.result;
            }
            args.putString("KEY_TYPE", type);
            return this;
        }

        public AuthorizeDialog build() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23010, new Class[0], AuthorizeDialog.class);
            if (result.isSupported) {
                return (AuthorizeDialog) result.result;
            }
            dialog = new AuthorizeDialog();
            dialog.setArguments(args);
            dialog.setListener(listener);
            return dialog;
        }

        /**
         * Because show calls build, after show this returns the dialog that was shown.
         */
        public AuthorizeDialog getDialog() {
            return this.dialog;
        }

        public void show(FragmentManager fragmentManager) {
            if (PatchProxy.proxy(new Object[]{fragmentManager}, this, changeQuickRedirect, false, 23011, new Class[]{FragmentManager.class}, Void.TYPE).isSupported) {
                return;
            }
            // A null manager is only logged; no dialog is built, so getDialog keeps its previous
            // value.
            if (fragmentManager == null) {
                SuningLog.e("MSTAuthorizeDialog", "show error : fragment manager is null.");
                return;
            }
            AuthorizeDialog authorizeDialog = build();
            SuningLog.d("MSTAuthorizeDialog", "show custom dialog.");
            authorizeDialog.show(fragmentManager, authorizeDialog.getName());
        }
    }
}
