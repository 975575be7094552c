/*
 * Shows a centred dialog that compares an item's selling price with a price and two amounts
 * fetched from the server for one cart item. BlueAPriceBuilder puts the item code and selling
 * price into the arguments. onCreateView binds the views, then loadBlueAPrice shows the selling
 * price at once and starts BlueAPriceQueryTask for the rest. onResult, registered as the task's
 * result listener, stores the returned snPrice, leftBlueA and usedBlueA and writes them formatted
 * into the views. Tapping the used-amount row reports snPrice to OnBlueAChangeListener, and the
 * "know" button dismisses.
 */
package com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart1.custom;

import android.app.DialogFragment;
import android.app.FragmentManager;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.lsy.components.view.BaseDialogFragment;
import com.mivaro.mobile.lsy.transaction.R;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.CartUtils;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart1.bean.CartDiscountResponse;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart1.request.BlueAPriceQueryTask;
import com.mivaro.mobile.util.PriceFormatter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MSTNewEditBlueAPriceDialog extends BaseDialogFragment implements View.OnClickListener,
        SuningNetTask.OnResultListener, Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private TextView knowButton;
    private TextView sellPriceText;
    private TextView usedBlueAText;
    private TextView leftBlueAText;
    private TextView snPriceText;
    private LinearLayout usedBlueALayout;
    /**
     * sellPrice comes from the arguments. The other three strings come from the query response and
     * stay null until a successful result arrives.
     */
    private String sellPrice;
    private String snPrice;
    private String leftBlueA;
    private String usedBlueA;
    private OnBlueAChangeListener listener;

    /**
     * Gets snPrice when the used-amount row is tapped; the value is null if the tap comes before
     * the query returns.
     */
    public interface OnBlueAChangeListener {
        void onBlueAChange(String price);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 23038, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        View view = inflater.inflate(R.layout.lsy_transaction_dialog_cart1_edit_blue_a_price, container, false);
        knowButton = (TextView) view.findViewById(R.id.cart1_edit_i_know);
        sellPriceText = (TextView) view.findViewById(R.id.tv_sell_price);
        snPriceText = (TextView) view.findViewById(R.id.tv_sn_price);
        usedBlueAText = (TextView) view.findViewById(R.id.tv_used_blue_a);
        leftBlueAText = (TextView) view.findViewById(R.id.tv_left_blue_a);
        usedBlueALayout = (LinearLayout) view.findViewById(R.id.ll_used_blue_a);
        usedBlueALayout.setOnClickListener(this);
        knowButton.setOnClickListener(this);
        // Runs after all views are bound, because it sets sellPriceText right away and its result
        // callback fills the other text views.
        loadBlueAPrice();
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 23039, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        // setCancelable is not called, so this dialog keeps the DialogFragment default and can be
        // cancelled.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.customdialog);
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23040, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Same window setup as AuthorizeDialog: resize for the keyboard, then a centred
        // wrap-content window, set before super.onStart().
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        super.onStart();
    }

    private void loadBlueAPrice() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23041, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Bundle bundle = getArguments();
        if (bundle != null) {
            sellPrice = bundle.getString("key_sell_price");
            // Each amount in this dialog uses the same price-flag string, with the raw string
            // passed through PriceFormatter.format.
            sellPriceText.setText(getActivity().getString(R.string.lsy_transaction_psc_cart_price_flag,PriceFormatter.format(sellPrice)));
            BlueAPriceQueryTask task = new BlueAPriceQueryTask();
            List<NameValuePair> nameValuePairs = new ArrayList<>();
            // The request sends the item code from "key_code" as cartItemCode and the code from
            // CartUtils as cartCode. Without arguments no request is made, and the other texts
            // stay empty.
            nameValuePairs.add(new BasicNameValuePair("cartItemCode", bundle.getString("key_code")));
            nameValuePairs.add(new BasicNameValuePair("cartCode", CartUtils.getCartCode()));
            task.setOnResultListener(this);
            task.setParams(nameValuePairs);
            // The response comes back through onResult, because this dialog is the task's result
            // listener.
            task.execute();
        }
    }

    @Override
    public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
        if(PatchProxy.proxy(new Object[]{task, result}, this, changeQuickRedirect, false, 23042, new Class[]{SuningNetTask.class, SuningNetResult.class}, Void.TYPE).isSupported){
            return;
        }
        // The result is dropped when the fragment has no activity, since the text updates below
        // call getActivity().getString.
        if (result == null|| this.getActivity() == null) {
            return;
        }

        if (result.isSuccess() && result.getData() != null) {
            // The cast relies on BlueAPriceQueryTask returning a CartDiscountResponse. A failed
            // result, or one with no discount, leaves the earlier texts and fields as they were.
            CartDiscountResponse response = (CartDiscountResponse) result.getData();
            if (response != null && response.getDiscount() != null) {
                snPrice = response.getDiscount().getSnPrice();
                leftBlueA = response.getDiscount().getLeftBlueA();
                usedBlueA = response.getDiscount().getUsedBlueA();
                snPriceText.setText(getActivity().getString(R.string.lsy_transaction_psc_cart_price_flag,PriceFormatter.format(snPrice)));
                leftBlueAText.setText(getActivity().getString(R.string.lsy_transaction_psc_cart_price_flag,PriceFormatter.format(leftBlueA)));
                usedBlueAText.setText(getActivity().getString(R.string.lsy_transaction_psc_cart_price_flag,PriceFormatter.format(usedBlueA)));
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 23043, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        int id = v.getId();
        if (id == R.id.cart1_edit_i_know) {
            dismiss();
        } else if (id == R.id.ll_used_blue_a) {
            // Passes the snPrice held now, which is null if the query has not yet succeeded.
            listener.onBlueAChange(snPrice);
        }
    }

    @Override
    public String getName() {
        // BlueAPriceBuilder.show uses this name as the fragment tag.
        return "MSTNewEditBlueAPriceDialog";
    }

    public void setOnChangeBlueAListener(OnBlueAChangeListener listener) {
        this.listener = listener;
    }


    /**
     * Stores the item code and selling price in one Bundle. Every build() makes a new dialog with
     * that Bundle and the current listener.
     */
    public static class BlueAPriceBuilder {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * The dialog from the latest build(); it is null before build or show.
         */
        private MSTNewEditBlueAPriceDialog dialog;
        private Bundle args = new Bundle();
        private OnBlueAChangeListener listener;

        public BlueAPriceBuilder setCode(String code) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{code}, this, changeQuickRedirect, false, 23045, new Class[]{String.class}, BlueAPriceBuilder.class);
            if (result.isSupported) {
                return (BlueAPriceBuilder) result.result;
            }
            args.putString("key_code", code);
            return this;
        }


        public BlueAPriceBuilder setSellPrice(String sellPrice) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{sellPrice}, this, changeQuickRedirect, false, 23048, new Class[]{String.class}, BlueAPriceBuilder.class);
            if (result.isSupported) {
                return (BlueAPriceBuilder) result.result;
            }
            args.putString("key_sell_price", sellPrice);
            return this;
        }

        public BlueAPriceBuilder setListener(OnBlueAChangeListener listener) {
            this.listener = listener;
            return this;
        }

        public MSTNewEditBlueAPriceDialog build() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23049, new Class[0], MSTNewEditBlueAPriceDialog.class);
            if (result.isSupported) {
                return (MSTNewEditBlueAPriceDialog) result.result;
            }
            dialog = new MSTNewEditBlueAPriceDialog();
            dialog.setArguments(args);
            dialog.setOnChangeBlueAListener(listener);
            return dialog;
        }

        public MSTNewEditBlueAPriceDialog getDialog() {
            return this.dialog;
        }

        public void show(FragmentManager fragmentManager) {
            if (PatchProxy.proxy(new Object[]{fragmentManager}, this, changeQuickRedirect, false, 23050, new Class[]{FragmentManager.class}, Void.TYPE).isSupported) {
                return;
            }
            // A null manager is only logged, and no dialog is built.
            if (fragmentManager == null) {
                SuningLog.e("MSTNewEditBlueAPriceDialog", "show error : fragment manager is null.");
                return;
            }

            MSTNewEditBlueAPriceDialog newBlueAPriceDialog = build();
            SuningLog.d("MSTNewEditBlueAPriceDialog", "show custom dialog.");
            newBlueAPriceDialog.show(fragmentManager, newBlueAPriceDialog.getName());
        }
    }


}
