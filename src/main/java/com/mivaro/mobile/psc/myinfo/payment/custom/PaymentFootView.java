/*
 * Shows a footer bar for a list of payment orders: how many are selected, a merge-pay button and a
 * select-all box. The view keeps a reference to the list passed to bindData and derives its whole
 * display from the isChecked flags in that list. It does not watch the list for changes. bindData
 * must be called again after any selection change for the count, button and box to match. User
 * taps go out through PaymentFootListener, so setListener is expected to be called before the user
 * can tap.
 */
package com.mivaro.mobile.psc.myinfo.payment.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.common.utils.GeneralUtils;
import com.mivaro.mobile.psc.myinfo.payment.bean.PaymentBean;

import java.util.List;

public class PaymentFootView extends FrameLayout implements View.OnClickListener {
    private TextView mergePayView;
    private TextView selectedNumView;
    private CheckBox selectAllBox;
    private View rootView;
    private List<PaymentBean> paymentBeans;
    private PaymentFootListener listener;

    public PaymentFootView(Context context) {
        super(context);
        initView(context);
    }

    public PaymentFootView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public PaymentFootView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Inflates the footer layout into this FrameLayout and looks up the children under rl_root.
     * Every constructor calls this, so the fields are set before bindData can run.
     */
    private void initView(Context context) {
        LayoutInflater.from(context)
                .inflate(R.layout.layout_payment_footer, this);
        rootView = findViewById(R.id.rl_root);
        mergePayView = (TextView) rootView.findViewById(R.id.tv_merge_pay);
        selectedNumView = (TextView) rootView.findViewById(R.id.tv_has_selected_num);
        mergePayView.setOnClickListener(this);

        selectAllBox = (CheckBox) rootView.findViewById(R.id.cb_select_all);
        // Only reports the box's new state. The beans are not touched here, so the listener side
        // must update them and call bindData again for the count to follow.
        selectAllBox.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onSelectAllChanged(selectAllBox.isChecked());
            }
        });
    }

    /**
     * Sets the button and box from the list. For example, with 3 beans of which 2 are checked, the
     * count is 2, the button is enabled in white and select-all is cleared. With all 3 checked,
     * select-all is ticked. A null or empty list gives 0, a grey disabled button and a cleared
     * box.
     */
    public void bindData(List<PaymentBean> paymentBeans) {
        this.paymentBeans = paymentBeans;
        long checkedNum;
        if (GeneralUtils.isNullOrZeroSize(this.paymentBeans)) {
            checkedNum = 0;
            mergePayView.setEnabled(false);
            mergePayView.setTextColor(getResources().getColor(R.color.pub_color_999999));
            selectAllBox.setChecked(false);
        } else {
            checkedNum = countChecked();
            // With nothing selected the merge-pay button is disabled and greyed, so merge pay
            // cannot be clicked with zero orders.
            if (checkedNum == 0) {
                mergePayView.setEnabled(false);
                mergePayView.setTextColor(getResources().getColor(R.color.pub_color_999999));
            } else {
                mergePayView.setEnabled(true);
                mergePayView.setTextColor(getResources().getColor(R.color.white));
            }
            // The long count is compared with the int size. Select-all is ticked only when every
            // bean is checked.
            if (checkedNum == this.paymentBeans.size()) {
                selectAllBox.setChecked(true);
            } else {
                selectAllBox.setChecked(false);
            }
        }
        // The empty-string concatenation turns the count into text, for example 2 becomes "2".
        selectedNumView.setText(checkedNum + "");
    }

    /**
     * Counts beans whose isChecked is true. It repeats the null-or-empty guard, so it returns 0
     * for a missing list even when called outside bindData.
     */
    private long countChecked() {
        long checkedNum = 0;
        if (!GeneralUtils.isNullOrZeroSize(paymentBeans)) {
            for (PaymentBean bean : paymentBeans) {
                if (bean.isChecked()) {
                    checkedNum++;
                }
            }
        }
        return checkedNum;
    }

    @Override
    public void onClick(View v) {
        // Only the merge-pay id is handled; a click from any other view is ignored.
        switch (v.getId()) {
            case R.id.tv_merge_pay:
                listener.onMergePayClick();
                break;
        }
    }

    public void setListener(PaymentFootListener listener) {
        this.listener = listener;
    }

    /**
     * Callbacks for the two footer actions. onSelectAllChanged receives the box's state after the
     * tap.
     */
    public interface PaymentFootListener {
        void onMergePayClick();

        void onSelectAllChanged(boolean checked);
    }
}
