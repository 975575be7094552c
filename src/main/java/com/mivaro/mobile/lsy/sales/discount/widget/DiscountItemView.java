package com.mivaro.mobile.lsy.sales.discount.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.lsy.sales.R;
import com.mivaro.mobile.lsy.sales.common.utils.StringUtil;

/**
 * One full-reduction rule of a discount activity: "满 (each full) X 元/件 减 Y 元", with a remove button.
 */
public class DiscountItemView extends LinearLayout {

    /** What the threshold counts: an amount (元) or a number of goods (件). */
    public enum Type {
        COST, COUNT
    }

    public interface OnRemoveListener {
        void onRemove(DiscountItemView itemView);
    }

    private final TextView prefixText;
    private final EditText fullEdit;
    private final TextView fullUnitText;
    private final EditText discountEdit;
    private final View removeView;
    private OnRemoveListener onRemoveListener;

    public DiscountItemView(Context context) {
        this(context, null);
    }

    public DiscountItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        LayoutInflater.from(context).inflate(R.layout.lsy_sales_discount_item, this, true);
        prefixText = (TextView) findViewById(R.id.tv_prefix);
        fullEdit = (EditText) findViewById(R.id.et_full_value);
        fullUnitText = (TextView) findViewById(R.id.tv_full_unit);
        discountEdit = (EditText) findViewById(R.id.et_discount_value);
        removeView = findViewById(R.id.tv_remove);
        removeView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onRemoveListener != null) {
                    onRemoveListener.onRemove(DiscountItemView.this);
                }
            }
        });
        setRemoveVisible(false);
    }

    public void setType(Type type) {
        fullUnitText.setText(type == Type.COUNT ? R.string.lsy_sales_discount_unit_count : R.string.lsy_sales_discount_unit_cost);
    }

    public void setPrefixText(String prefix) {
        prefixText.setText(prefix);
    }

    public void setFullValue(String value) {
        fullEdit.setText(value);
    }

    public void setDiscountValue(String value) {
        discountEdit.setText(value);
    }

    public String getFullValue() {
        return fullEdit.getText().toString().trim();
    }

    public String getDiscountValue() {
        return discountEdit.getText().toString().trim();
    }

    public void setOnRemoveListener(OnRemoveListener listener) {
        this.onRemoveListener = listener;
    }

    public void setRemoveVisible(boolean visible) {
        removeView.setVisibility(visible ? VISIBLE : GONE);
    }

    /** Both the threshold and the reduction are entered. */
    public boolean isFilled() {
        return !TextUtils.isEmpty(getFullValue()) && !TextUtils.isEmpty(getDiscountValue());
    }

    /** The reduction is not above zero. */
    public boolean isDiscountInvalid() {
        return StringUtil.stringToDouble(getDiscountValue(), 0) <= 0;
    }
}
