/*
 * Bottom-sheet dialog that lists payment options in a ListView. onInitData fills payTypes with two
 * fixed entries. initContentView keeps the inflater, attaches PayCheckoutAdapter, which reads
 * payTypes directly, and wires up the close icon and row clicks. onDialogShown resizes the window
 * to the lower half of the screen.
 */
package com.mivaro.mobile.psc.myinfo.setting.ui;

import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.myinfo.setting.bean.PayCheckoutBean;

import java.util.ArrayList;
import java.util.List;

// 支付方式选择弹窗
public class PayCheckoutDialog extends BaseDialogFragment {
    /**
     * Optional callback. While it is null, row taps do nothing.
     */
    private PayTypeClickListener listener;
    private List<PayCheckoutBean> payTypes = new ArrayList<>();
    /**
     * Saved in initContentView for the adapter's getView, which cannot inflate rows until this
     * field is set.
     */
    private LayoutInflater inflater;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_pay_checkout;
    }

    @Override
    protected void initContentView(View view, LayoutInflater inflater) {
        this.inflater = inflater;
        ImageView cancelIcon = (ImageView) view.findViewById(R.id.iv_dismiss);
        ListView payWay = (ListView) view.findViewById(R.id.lv_pay_type);
        payWay.setAdapter(new PayCheckoutAdapter());
        cancelIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        payWay.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // onPayTypeSelected takes no arguments, so position is not passed on and the
                // listener cannot tell which option was picked.
                if (listener != null) {
                    listener.onPayTypeSelected();
                }
            }
        });
    }

    public interface PayTypeClickListener {
        void onPayTypeSelected();
    }

    @Override
    public void onInitData() {
        // Each call appends both entries without clearing payTypes, so calling this twice would
        // list four rows.
        PayCheckoutBean bean1 = new PayCheckoutBean();
        bean1.setPayIcon(R.drawable.alipay_icon);
        bean1.setPayName("苏宁支付");
        bean1.setPayDescribe("支持苏宁金融余额、快捷支付等多种支付方式");

        PayCheckoutBean bean2 = new PayCheckoutBean();
        bean2.setPayIcon(R.drawable.yfb_icon);
        bean2.setPayName("支付宝");
        bean2.setPayDescribe("支持支付宝余额、快捷支付等多种支付方式");
        payTypes.add(bean1);
        payTypes.add(bean2);
    }

    @Override
    protected void onDialogShown() {
        getDialog().setCanceledOnTouchOutside(true);
        Window window = getDialog().getWindow();
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // Height is half the screen height in pixels, using integer division: 1920 gives 960, and
        // 1921 also gives 960. Width fills the screen and gravity pins the window to the bottom.
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = metrics.heightPixels / 2;
        window.setAttributes(layoutParams);
    }

    class PayTypeViewHolder {
        ImageView icon;
        TextView payName;
        TextView payDescribe;
    }

    /**
     * The adapter is backed live by payTypes, so it shows whatever entries exist when the list
     * asks for its count. Item ids are simply the positions.
     */
    private class PayCheckoutAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return payTypes.size();
        }

        @Override
        public Object getItem(int position) {
            return payTypes.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            PayTypeViewHolder viewHolder;
            // New rows are inflated and their three child views are cached in the tag. A recycled
            // row reuses the cached holder, so every row passed in must come from
            // item_dialog_pay_type.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_dialog_pay_type, parent, false);
                viewHolder = new PayTypeViewHolder();
                viewHolder.icon = (ImageView) convertView.findViewById(R.id.iv_pay_icon);
                viewHolder.payName = (TextView) convertView.findViewById(R.id.pay_name);
                viewHolder.payDescribe = (TextView) convertView.findViewById(R.id.pay_describe);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (PayTypeViewHolder) convertView.getTag();
            }

            PayCheckoutBean payType = payTypes.get(position);
            viewHolder.icon.setImageResource(payType.getPayIcon());
            viewHolder.payName.setText(payType.getPayName());
            viewHolder.payDescribe.setText(payType.getPayDescribe());
            return convertView;
        }
    }
}
