/*
 * A full-width payment-way sheet anchored to the bottom of the screen. setPayModels keeps only the
 * server modes whose code has an icon in iconMap. It builds a row for each kept mode and installs
 * a fresh adapter. Tapping a supported row moves the check mark, reports the matching model to the
 * listener and dismisses after a short delay. The footer's close text asks the listener to close
 * the dialog. setPayModels (or setPayWays) must run before a row is tapped, because the click
 * handler uses payWayAdapter.
 */
package com.mivaro.mobile.psc.transaction.pscshoppingcart.cart2.custom;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.common.tracking.TrackingCodes;
import com.mivaro.mobile.psc.common.utils.StatisticsToolsUtil;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart2.bean.PSCCart2PayModels;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart2.bean.PSCCart2PayWayMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PSCPayWayDialog extends Dialog {
    private PayWayListener listener;
    private ListView listView;
    private PayWaySelectAdapter payWayAdapter;
    private List<PSCCart2PayModels> payModels;
    private Context context;
    /**
     * Maps a pay-mode code to its icon drawable. setPayModels also uses it as the list of codes to
     * keep, and getView uses it for the row icon.
     */
    private HashMap<String, Integer> iconMap = new HashMap<>();

    public PSCPayWayDialog(Context context, PayWayListener l) {
        super(context, R.style.image_select_dialog);
        setContentView(R.layout.psc_dialog_cart2_pay_way_list);
        this.context = context;
        this.listener = l;
        // fillIconMap runs inside applyWindowStyle, so iconMap is filled by the time the
        // constructor returns and before any setPayModels call.
        bindViews();
        applyWindowStyle();
    }

    private void applyWindowStyle() {
        // The window attributes are edited in place: match-parent width, wrap-content height and
        // bottom gravity give the sheet its layout.
        getWindow().getAttributes().width = ViewGroup.LayoutParams.MATCH_PARENT;
        getWindow().getAttributes().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().getAttributes().gravity = Gravity.BOTTOM;
        getWindow().setWindowAnimations(R.style.dialog_style);//设置窗口弹出动画
        fillIconMap();
    }

    private void fillIconMap() {
        iconMap.put("01", R.drawable.yfb_icon);
        iconMap.put("05", R.drawable.alipay_icon);
    }

    private void bindViews() {
        listView = (ListView) findViewById(R.id.list_view);

        // The footer is added after the adapter rows, so it sits below the last pay way.
        View footerView = LayoutInflater.from(context).inflate(R.layout.item_miningorder_list_pay_popwindow, null);
        listView.addFooterView(footerView);

        TextView closeTv = (TextView) footerView.findViewById(R.id.order_payway_close_tv);
        closeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The close text does not dismiss the dialog itself; the listener decides how to
                // close it.
                listener.dismissPayWayDialog();
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                PSCCart2PayWayMode payWay = (PSCCart2PayWayMode) adapterView.getItemAtPosition(position);
                // A row flagged "1" cannot be chosen. The tap is ignored: no selection change, no
                // callback, and the dialog stays open.
                if ("1".equals(payWay.getIsSupport())) {
                    return;
                }

                //统计
                if ("01".equals(payWay.getPayWayCode())) {//易付宝
                    // Only code "01" sends a click event.
                    StatisticsToolsUtil.setClickEvent(TrackingCodes.clickEasyPay);
                } else if ("05".equals(payWay.getPayWayCode())) {//支付宝支付
                }

                // The selection is stored as the display name, and getView compares it with each
                // row's getPayWay().
                payWayAdapter.setSelectedPayWay(payWay.getPayWay());
                // The same position indexes payModels because setPayModels fills payModels and the
                // row list in one loop with the same skips.
                listener.onPayModelSelected(payModels.get(position));
                // This forces every visible row to be redrawn, so the check mark moves to the new
                // row.
                payWayAdapter.notifyDataSetInvalidated();
                // The 200 ms delay leaves the new check mark visible briefly before the dialog
                // closes.
                view.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dismiss();
                    }
                }, 200);
            }
        });
    }

    /**
     * Each call replaces the adapter. selectPayWay is compared by display name and must not be
     * null, because getView calls equals on it.
     */
    public void setPayWays(List<PSCCart2PayWayMode> payWays, String selectPayWay) {
        payWayAdapter = new PayWaySelectAdapter(payWays, getContext(), selectPayWay);
        listView.setAdapter(payWayAdapter);
    }

    /**
     * The server's pay modes that the list has an icon for as its pay ways: its name, its code, and "1" (not to be
     * chosen) for a mode it doesn't support; the chosen one is the mode whose selectFlag is "1".
     */
    public void setPayModels(List<PSCCart2PayModels> payModels) {
        // The list is rebuilt on each call, so models from an earlier call do not linger.
        this.payModels = new ArrayList<>();
        List<PSCCart2PayWayMode> payWays = new ArrayList<>();
        // If no model has selectFlag "1", the empty name matches no row and nothing is checked. If
        // several models have it, the last one wins.
        String selected = "";
        for (PSCCart2PayModels model : payModels) {
            // For example, modes "01", "03" and "05" give two rows: position 0 is "01" and
            // position 1 is "05", with "03" dropped.
            if (!iconMap.containsKey(model.getPayMode())) {
                continue;
            }
            this.payModels.add(model);
            // Any supportFlag other than "0", including null, produces "0", so that row can be
            // chosen.
            payWays.add(new PSCCart2PayWayMode(model.getPayName(), "0".equals(model.getSupportFlag()) ? "1" : "0", model.getPayMode()));
            if ("1".equals(model.getSelectFlag())) {
                selected = model.getPayName();
            }
        }
        setPayWays(payWays, selected);
    }

    public interface PayWayListener {
        void onPayModelSelected(PSCCart2PayModels payModel);

        void dismissPayWayDialog();
    }

    /**
     * The adapter is a non-static inner class, so getView can read the dialog's iconMap.
     */
    class PayWaySelectAdapter extends BaseAdapter {
        private List<PSCCart2PayWayMode> payWays;
        private Context mContext;
        private String selectedPayWay;

        public PayWaySelectAdapter(List<PSCCart2PayWayMode> payWays, Context mContext, String selectedPayWay) {
            this.payWays = payWays;
            this.mContext = mContext;
            this.selectedPayWay = selectedPayWay;
        }

        public void setSelectedPayWay(String selectedPayWay) {
            this.selectedPayWay = selectedPayWay;
        }

        @Override
        public int getCount() {
            // A null list shows as empty.
            return payWays == null ? 0 : payWays.size();
        }

        @Override
        public Object getItem(int i) {
            return payWays.get(i);
        }

        @Override
        public long getItemId(int i) {
            // Every id is 0; the click handler works from the position, not the id.
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder holder;
            // A new row view is inflated only when none is offered for reuse, and its child
            // lookups are cached in the tag.
            if (view == null) {
                holder = new ViewHolder();
                view = LayoutInflater.from(mContext).inflate(R.layout.psc_list_item_cart2_pay_way, null);
                holder.payWayName = (TextView) view.findViewById(R.id.pay_way);
                holder.checkIcon = (ImageView) view.findViewById(R.id.iv_pay);
                holder.dividerLine = view.findViewById(R.id.v_pay_mode_line);
                holder.itemLayout = (RelativeLayout) view.findViewById(R.id.pay_way_item);
                holder.descText = (TextView) view.findViewById(R.id.pay_way_desc);
                holder.payIcon = (ImageView) view.findViewById(R.id.pay_icon);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            PSCCart2PayWayMode payWay = payWays.get(i);
            if (payWay != null) {
                // The iconMap value is unboxed. Rows built by setPayModels always have a mapped
                // code, since unmapped codes are skipped there.
                holder.payIcon.setBackgroundResource(iconMap.get(payWay.getPayWayCode()));
                holder.payWayName.setText(payWay.getPayWay());
                // Visibility is set in both branches because a recycled view keeps its previous
                // check state.
                if (selectedPayWay.equals(payWay.getPayWay())) {
                    holder.checkIcon.setVisibility(View.VISIBLE);
                } else {
                    holder.checkIcon.setVisibility(View.GONE);
                }

                if ("01".equals(payWay.getPayWayCode())) {
                    holder.descText.setText(R.string.act_pay_model_online_payment_des);
                } else if ("05".equals(payWay.getPayWayCode())) {
                    holder.descText.setText(R.string.act_pay_model_ali_payment_des);
                }
            }
            return view;
        }

        class ViewHolder {
            private TextView payWayName;
            private ImageView checkIcon;
            private View dividerLine;
            private RelativeLayout itemLayout;
            private TextView descText;
            private ImageView payIcon;
        }

    }
}
