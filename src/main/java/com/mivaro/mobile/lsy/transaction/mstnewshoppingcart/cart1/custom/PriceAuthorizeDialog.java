/*
 * Shows the dialog that follows a supplementary-price authorization request. The Builder packs the
 * request id, price, marketing price and a type flag into arguments. onCreateView binds the views
 * and fills them from those arguments, drawing a QR code for the encoded request id. After the
 * dialog is shown, the caller changes its look through updateState using the status codes "0",
 * "1", "2" and "99". The close icon and the cancel text report the request id back through an
 * AuthorizeListener. Back press and outside touch cannot cancel the dialog, and neither button
 * dismisses it, so closing is left to the listener's owner.
 */
package com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart1.custom;

import android.annotation.SuppressLint;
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
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.lsy.base.statistics.StatisticsHelper;
import com.mivaro.mobile.lsy.base.util.AddIdEncoder;
import com.mivaro.mobile.lsy.base.util.CollectionUtils;
import com.mivaro.mobile.lsy.components.view.BaseDialogFragment;
import com.mivaro.mobile.lsy.transaction.R;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.ElementTrackIds;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.QrCodeUtils;
import com.mivaro.mobile.util.PriceFormatter;

/**
 * 补录价格授权后弹框
 */

public class PriceAuthorizeDialog extends BaseDialogFragment implements View.OnClickListener {

    private ImageView closeView, codeImage, stateIcon;
    private TextView priceText, hintView1, hintView2, hintView3, cancelView, stateText;

    /**
     * Request id from the arguments, passed back unchanged in both listener callbacks.
     */
    private String applyId;
    /**
     * Last status passed to updateState. It starts as "0", the code that shows the QR code and the
     * cancel text.
     */
    private String state = "0";
    /**
     * The value "0" selects the alternate hint and result texts in loadArguments and updateState.
     * Any other value, including null, selects the defaults.
     */
    private String type;
    private AuthorizeListener listener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.lsy_transaction_dialog_price_authorize, container, false);
        // Views are bound first because loadArguments writes into them.
        bindViews(view);
        loadArguments();
        return view;
    }

    @SuppressLint("SetTextI18n")
    private void loadArguments() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            applyId = arguments.getString("KEY_APPLYID");
            // The QR payload is a fixed query prefix followed by the request id encoded by
            // AddIdEncoder with this class's simple name.
            String content = "snstoreTypeCode=1027&addId=" + AddIdEncoder.encodeString(applyId, getClass().getSimpleName());
            //生成二维码图片
            try {
                // Size 300 is passed to the generator. On WriterException or a null bitmap, the
                // image view keeps whatever the layout gives it.
                Bitmap mBitmap = QrCodeUtils.createQrCode(content, 300);
                if (mBitmap != null) {
                    codeImage.setImageBitmap(mBitmap);
                }
            } catch (WriterException e) {
                e.printStackTrace();
            }
            type = arguments.getString("KEY_TYPE");
            if ("0".equals(type)) {
                hintView2.setText(getString(R.string.lsy_transaction_need_price_hint_2));
            } else {
                hintView2.setText(getString(R.string.lsy_transaction_need_price_hint_1));
            }
            // The formatted price fills the format argument of a string resource.
            priceText.setText(getString(R.string.lsy_transaction_psc_cart_price_flag, PriceFormatter.format(arguments.getString("KEY_PRICE"))));
            CollectionUtils.isPositiveAmount(arguments.getString("KEY_FX_PRICE"));
            CollectionUtils.isPositiveAmount(arguments.getString("KEY_PRICE"));
        }
    }

    private void bindViews(View parent) {
        codeImage = parent.findViewById(R.id.iv_code);
        cancelView = parent.findViewById(R.id.tv_cancel);
        stateIcon = parent.findViewById(R.id.iv_state);
        stateText = parent.findViewById(R.id.tv_state);
        hintView2 = parent.findViewById(R.id.tv_price_authorize_hint_2);
        hintView3 = parent.findViewById(R.id.tv_price_authorize_hint_3);
        cancelView.setOnClickListener(this);
        closeView = parent.findViewById(R.id.iv_close);
        closeView.setOnClickListener(this);
        priceText = parent.findViewById(R.id.tv_price);
        hintView1 = parent.findViewById(R.id.tv_price_authorize_hint_1);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, R.style.customdialog);
        // With this set, back press and outside touch leave the dialog open.
        setCancelable(false);
    }

    @Override
    public void onStart() {
        // Centres the window and sizes it to its content before super.onStart shows it.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        WindowManager.LayoutParams lp = getDialog().getWindow().getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        super.onStart();
    }

    /**
     * Needs the views bound in onCreateView, so it works only once the dialog's view exists. Codes
     * "1" and "2" replace the QR code with a green success or red forbidden icon and text, and
     * hide cancel. Code "0" shows the QR code, hints and cancel again. Code "99" shows a grey
     * invalid state and relabels cancel. Any other code still stores data and type but leaves
     * every view unchanged.
     */
    public void updateState(String data, String type) {
        this.type = type;
        this.state = data;
        if ("1".equals(state)) {
            codeImage.setVisibility(View.GONE);
            hintView2.setVisibility(View.GONE);
            hintView3.setVisibility(View.GONE);
            stateIcon.setVisibility(View.VISIBLE);
            stateIcon.setImageResource(R.mipmap.lsy_transaction_apply_success);
            stateText.setVisibility(View.VISIBLE);
            stateText.setTextColor(getResources().getColor(R.color.color_green_7ed321));
            // For type "0" the success text is apply_hint_8, otherwise apply_hint_2. The forbidden
            // branch below chooses between 9 and 3 the same way.
            if ("0".equals(type)) {
                stateText.setText(getString(R.string.lsy_transaction_apply_hint_8));
            } else {
                stateText.setText(getString(R.string.lsy_transaction_apply_hint_2));
            }
            cancelView.setVisibility(View.GONE);
        } else if ("2".equals(state)) {
            codeImage.setVisibility(View.GONE);
            hintView2.setVisibility(View.GONE);
            hintView3.setVisibility(View.GONE);
            stateIcon.setVisibility(View.VISIBLE);
            stateIcon.setImageResource(R.mipmap.lsy_transaction_apply_forbidden);
            stateText.setVisibility(View.VISIBLE);
            stateText.setTextColor(getResources().getColor(R.color.pub_color_FF3939));
            if ("0".equals(type)) {
                stateText.setText(getString(R.string.lsy_transaction_apply_hint_9));
            } else {
                stateText.setText(getString(R.string.lsy_transaction_apply_hint_3));
            }
            cancelView.setVisibility(View.GONE);
        } else if ("0".equals(state)) {
            codeImage.setVisibility(View.VISIBLE);
            hintView2.setVisibility(View.VISIBLE);
            hintView3.setVisibility(View.VISIBLE);
            stateIcon.setVisibility(View.GONE);
            stateText.setVisibility(View.GONE);
            cancelView.setVisibility(View.VISIBLE);
        } else if ("99".equals(state)) {
            codeImage.setVisibility(View.GONE);
            hintView2.setVisibility(View.GONE);
            hintView3.setVisibility(View.GONE);
            stateIcon.setVisibility(View.VISIBLE);
            stateIcon.setImageResource(R.mipmap.lsy_transaction_apply_invalid);
            stateText.setVisibility(View.VISIBLE);
            stateText.setTextColor(getResources().getColor(R.color.pub_color_999999));
            stateText.setText(getString(R.string.lsy_transaction_apply_hint_4));
            // This is the only branch that changes the cancel label.
            cancelView.setText(getString(R.string.lsy_transaction_apply_hint_7));
            cancelView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_cancel) {
            // The click event is recorded before the listener is called, even when no listener is
            // set.
            StatisticsHelper.clickEventByName(ElementTrackIds.trackPage21Ele210108);
            if (listener != null) {
                // The dialog stays open, and the listener receives the request id to decide what
                // to do.
                listener.onCancel(applyId);
            }
        } else if (id == R.id.iv_close) {
            StatisticsHelper.clickEventByName(ElementTrackIds.trackPage21Ele210109);
            if (listener != null) {
                listener.onClose(applyId);
            }
        }
    }

    @Override
    public String getName() {
        return "MSTNewPriceAuthorizeDialog";
    }

    public void setListener(AuthorizeListener listener) {
        this.listener = listener;
    }

    /**
     * The two callbacks separate the cancel text from the close icon, and both carry the request
     * id.
     */
    public interface AuthorizeListener {
        void onCancel(String applyId);

        void onClose(String applyId);
    }

    /**
     * 创建当前Fragment的构建器类
     */
    public static class Builder {
        /**
         * Set by build(). getDialog returns null until build() has been called.
         */
        private PriceAuthorizeDialog dialog;
        private Bundle args = new Bundle();
        private AuthorizeListener listener;

        public PriceAuthorizeDialog getDialog() {
            return dialog;
        }


        /**
         * Each setter returns the same builder, so calls can be chained before build or show.
         */
        public Builder setListener(AuthorizeListener listener) {
            this.listener = listener;
            return Builder.this;
        }

        //单据号
        public Builder setApplyId(String applyId) {
            args.putString("KEY_APPLYID", applyId);
            return Builder.this;
        }

        //商品价格
        public Builder setPrice(String price) {
            args.putString("KEY_PRICE", price);
            return Builder.this;
        }
        //行销价格
        public Builder setFxPrice(String val) {
            args.putString("KEY_FX_PRICE", val);
            return Builder.this;
        }

        /**
         * The value "0" switches the hint and result texts, as described for the type field.
         */
        public Builder setType(String type) {
            args.putString("KEY_TYPE", type);
            return Builder.this;
        }

        /**
         * Each call makes a new dialog that shares this builder's arguments Bundle and listener.
         */
        public PriceAuthorizeDialog build() {
            dialog = new PriceAuthorizeDialog();
            dialog.setArguments(args);
            dialog.setListener(listener);
            return dialog;
        }

        /**
         * A null manager is logged and nothing is shown. Otherwise a new dialog is built and shown
         * under the tag from getName.
         */
        public void show(FragmentManager fm) {
            if (fm == null) {
                SuningLog.e("MSTNewPriceAuthorizeDialog", "show error : fragment manager is null.");
                return;
            }
            PriceAuthorizeDialog dialog = build();
            SuningLog.d("MSTNewPriceAuthorizeDialog", "show custom dialog.");
            dialog.show(fm, dialog.getName());
        }
    }

}
