/*
 * Shows a bottom-sheet dialog listing payment modes and reports the user's choice through
 * PayWayListener. The constructor inflates the layout and wires the list and its close footer. It
 * then sizes the window and fills two icon maps keyed by pay mode code. The caller then passes
 * models to setPayWays, which keeps five pay modes and builds PayWaySelectAdapter; the adapter
 * draws each row from its support, select and balance fields and the icon maps. Tapping a
 * selectable row marks it in the adapter and calls onPayWaySelected, and tapping the footer's
 * close text calls onClose.
 */
package com.mivaro.mobile.lsy.order.custom;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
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

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.lsy.base.util.CollectionUtils;
import com.mivaro.mobile.lsy.order.R;
import com.mivaro.mobile.lsy.order.bean.PSCCart2PayModels;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PSCPayWayDialog extends Dialog {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context context;
    private ListView listView;
    private PayWaySelectAdapter payWayAdapter;
    private PayWayListener callback;
    /**
     * Drawable ids per pay mode code for rows drawn as supported (support flag "1");
     * unsupportedIcons holds the variants for all other rows. Both are filled during construction,
     * before any adapter exists.
     */
    private HashMap<String, Integer> supportedIcons = new HashMap();
    private HashMap<String, Integer> unsupportedIcons = new HashMap();

    /**
     * initViews must run first because it looks up listView, while setupWindow, which also fills
     * the icon maps, only needs the window. The callback is invoked without a null check, so it
     * must not be null.
     */
    public PSCPayWayDialog(Context context, PayWayListener callback) {
        super(context, R.style.lsy_order_image_select_dialog);
        super.setContentView(R.layout.lsy_order_psc_dialog_cart2_pay_way_list);
        this.context = context;
        this.callback = callback;
        this.initViews();
        this.setupWindow();
    }

    private void setupWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16192, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // A full-width sheet, as tall as its content, anchored to the bottom of the screen.
        this.getWindow().getAttributes().width = ViewGroup.LayoutParams.MATCH_PARENT;
        this.getWindow().getAttributes().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        this.getWindow().getAttributes().gravity = Gravity.BOTTOM;
        this.getWindow().setWindowAnimations( R.style.lsy_order_dialog_style);
        this.initIconMaps();
    }

    private void initIconMaps() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16193, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Pay modes missing from these maps get no icon set by getView.
        this.supportedIcons.put("01", R.drawable.lsy_order_yfb_icon);
        this.supportedIcons.put("08", R.drawable.lsy_order_icon_support_pre_pay_money);
        this.supportedIcons.put("05", R.drawable.lsy_order_alipay_icon);
        this.supportedIcons.put("07", R.drawable.lsy_order_leye_icon);
        this.supportedIcons.put("10", R.drawable.lsy_order_huosurong_icon);
        this.supportedIcons.put("11", R.drawable.lsy_order_enterprise_withholding_icon);
        this.unsupportedIcons.put("01", R.drawable.lsy_order_yfb_unsupport_icon);
        this.unsupportedIcons.put("08", R.drawable.lsy_order_icon_unsupport_pre_pay_money);
        this.unsupportedIcons.put("05", R.drawable.lsy_order_alipay_unsupport_icon);
        this.unsupportedIcons.put("07", R.drawable.lsy_order_leye_unsupport_icon);
        this.unsupportedIcons.put("10", R.drawable.lsy_order_huosurong_unsupport_icon);
        this.unsupportedIcons.put("11", R.drawable.lsy_order_enterprise_withholding_support_icon);
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16194, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.listView = (ListView) this.findViewById(R.id.list_view);
        // The footer is added after the data rows, so adapter rows keep list positions 0 to n-1
        // and the footer takes position n.
        View footer = LayoutInflater.from(this.context).inflate(R.layout.lsy_order_item_miningorder_list_pay_popwindow, (ViewGroup) null);
        this.listView.addFooterView(footer);
        TextView payWayCloseTextView = (TextView) footer.findViewById(R.id.order_payway_close_tv);
        // This handler does not dismiss the dialog; closing is left to the listener.
        payWayCloseTextView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 16197, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                PSCPayWayDialog.this.callback.onClose();
            }
        });
        this.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (PatchProxy.proxy(new Object[]{parent, view, new Integer(position), new Long(id)}, this, changeQuickRedirect, false, 16198, new Class[]{AdapterView.class, View.class, Integer.TYPE, Long.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // The cast holds for data rows because setPayWays is the only place that sets an
                // adapter, and it holds only PSCCart2PayModels.
                PSCCart2PayModels payWay = (PSCCart2PayModels) parent.getItemAtPosition(position);
                // 页脚没有数据项，点击时为 null
                if (payWay != null && !"0".equals(payWay.getSupportFlag())) {
                    if ("01".equals(payWay.getPayMode())) {}

                    // The adapter is null until setPayWays runs. With no header views, the list
                    // position is the adapter index. Example: tapping position 2 sets index 2, the
                    // adapter redraws with that row checked and the rest unchecked, then the
                    // listener gets the model.
                    if (PSCPayWayDialog.this.payWayAdapter != null) {
                        PSCPayWayDialog.this.payWayAdapter.setSelectedIndex(position);
                    }

                    PSCPayWayDialog.this.callback.onPayWaySelected(payWay);
                }
            }
        });
    }

    /**
     * Builds a new adapter each time, which also drops any earlier selection. Only modes "01",
     * "07", "08", "10" and "11" are kept, in input order, and null entries are dropped. Example:
     * modes [05, 01, null, 10] become [01, 10]. The list itself must not be null, since its size
     * is read directly.
     */
    public void setPayWays(List<PSCCart2PayModels> payWays) {
        if (PatchProxy.proxy(new Object[]{payWays}, this, changeQuickRedirect, false, 16196, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        List<PSCCart2PayModels> newPayWays = new ArrayList();

        for (int i = 0; i < payWays.size(); ++i) {
            PSCCart2PayModels payWay = payWays.get(i);
            if (payWay != null && (TextUtils.equals("01", payWay.getPayMode()) || TextUtils.equals("07", payWay.getPayMode()) || TextUtils.equals("08", payWay.getPayMode()) || TextUtils.equals("10", payWay.getPayMode()) || TextUtils.equals("11", payWay.getPayMode()))) {
                newPayWays.add(payWay);
            }
        }

        this.payWayAdapter = new PayWaySelectAdapter(newPayWays, this.getContext());
        this.listView.setAdapter(this.payWayAdapter);
    }

    /**
     * Neither callback is followed by a dismiss inside the dialog, so the implementer decides when
     * to close it.
     */
    public interface PayWayListener {
        void onPayWaySelected(PSCCart2PayModels payWay);

        void onClose();
    }

    /**
     * mSelectedIndex stays -1 until a row is tapped. While it is out of range, each row's own
     * select flag decides its checked state. Once it is set, it decides the checked state of every
     * supported row.
     */
    class PayWaySelectAdapter extends BaseAdapter {
        public static ChangeQuickRedirect changeQuickRedirect;
        private List<PSCCart2PayModels> payWays;
        private int mSelectedIndex = -1;
        private Context mContext;

        public PayWaySelectAdapter(List<PSCCart2PayModels> payWays, Context context) {
            this.payWays = payWays;
            this.mContext = context;
        }

        /**
         * A null list is ignored and the current rows stay. Otherwise the list is swapped and
         * notifyDataSetInvalidated is called; mSelectedIndex is not reset.
         */
        public void setData(List<PSCCart2PayModels> payWays) {
            if (!PatchProxy.proxy(new Object[]{payWays}, this, changeQuickRedirect, false, 16200, new Class[]{List.class}, Void.TYPE).isSupported && payWays != null) {
                this.payWays = payWays;
                this.notifyDataSetInvalidated();
            }
        }

        public void setSelectedIndex(int selectedIndex) {
            if (!PatchProxy.proxy(new Object[]{new Integer(selectedIndex)}, this, changeQuickRedirect, false, 16201, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                this.mSelectedIndex = selectedIndex;
                this.notifyDataSetChanged();
            }
        }

        public int getCount() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16202, new Class[0], Integer.TYPE);
            // A null list counts as zero rows.
            return result.isSupported ? ((Integer) result.result).intValue() : (this.payWays != null ? this.payWays.size() : 0);
        }

        public Object getItem(int position) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 16203, new Class[]{Integer.TYPE}, Object.class);
            return result.isSupported ? result.result : this.payWays.get(position);
        }

        public long getItemId(int position) {
            // Every row reports id 0, so clicks are told apart by position only.
            return 0L;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position), convertView, parent}, this, changeQuickRedirect, false, 16204, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
            if (result.isSupported) {
                return (View) result.result;
            } else {
                ViewHolder viewHolder;
                // A new row is inflated and its children looked up once, with the holder stored as
                // the view's tag; recycled rows reuse that holder.
                if (convertView == null) {
                    viewHolder = new ViewHolder();
                    convertView = LayoutInflater.from(this.mContext).inflate(R.layout.lsy_order_psc_list_item_cart2_pay_way, (ViewGroup) null);
                    viewHolder.payWayName = (TextView) convertView.findViewById(R.id.pay_way);
                    viewHolder.payStatusIcon = (ImageView) convertView.findViewById(R.id.iv_pay);
                    viewHolder.divider = convertView.findViewById(R.id.v_pay_mode_line);
                    viewHolder.itemLayout = (RelativeLayout) convertView.findViewById(R.id.pay_way_item);
                    viewHolder.payDescText = (TextView) convertView.findViewById(R.id.pay_way_desc);
                    viewHolder.payIcon = (ImageView) convertView.findViewById(R.id.pay_icon);
                    convertView.setTag(viewHolder);
                } else {
                    viewHolder = (ViewHolder) convertView.getTag();
                }

                PSCCart2PayModels payWay = this.payWays.get(position);
                if (payWay != null) {
                    viewHolder.payWayName.setText(payWay.getPayName());
                    // Only support flag "1" counts as supported here; any other flag shows the
                    // unavailable icon. Example: with three supported rows and the server flag on
                    // row 1, row 1 is checked. After a tap on row 0, row 0 is checked and row 1 is
                    // not.
                    if ("1".equals(payWay.getSupportFlag())) {
                        if (this.mSelectedIndex >= 0 && this.mSelectedIndex < this.getCount()) {
                            if (position == this.mSelectedIndex) {
                                viewHolder.payStatusIcon.setBackgroundResource( R.mipmap.lsy_order_icon_selected);
                            } else {
                                viewHolder.payStatusIcon.setBackgroundResource(R.mipmap.lsy_order_icon_unselected);
                            }
                        } else if ("1".equals(payWay.getSelectFlag())) {
                            viewHolder.payStatusIcon.setBackgroundResource(R.mipmap.lsy_order_icon_selected);
                        } else {
                            viewHolder.payStatusIcon.setBackgroundResource(R.mipmap.lsy_order_icon_unselected);
                        }
                    } else {
                        viewHolder.payStatusIcon.setBackgroundResource(R.mipmap.lsy_order_icon_unavailable);
                    }

                    if ("1".equals(payWay.getSupportFlag())) {
                        // For a pay mode missing from the map the lookup is null and the icon view
                        // is not touched.
                        if (PSCPayWayDialog.this.supportedIcons.get(payWay.getPayMode()) != null) {
                            viewHolder.payIcon.setBackgroundResource(PSCPayWayDialog.this.supportedIcons.get(payWay.getPayMode()).intValue());
                        }

                        viewHolder.payWayName.setTextColor(PSCPayWayDialog.this.getContext().getResources().getColor(R.color.pub_color_333333));
                        // For mode "08" with a non-empty preDeposit, the name set above is
                        // replaced by HTML that appends the balance in a red font tag, which
                        // Html.fromHtml turns into styled text. Unsupported rows get the same
                        // rewrite below.
                        if ("08".equals(payWay.getPayMode()) && !TextUtils.isEmpty(payWay.getPreDeposit())) {
                            Spanned temp = Html.fromHtml(payWay.getPayName() + "  可用余额：<font color='#ff3300'>¥" + payWay.getPreDeposit() + "</font>");
                            viewHolder.payWayName.setText(temp);
                        }
                    } else {
                        if (PSCPayWayDialog.this.unsupportedIcons.get(payWay.getPayMode()) != null) {
                            viewHolder.payIcon.setBackgroundResource(PSCPayWayDialog.this.unsupportedIcons.get(payWay.getPayMode()).intValue());
                        }

                        viewHolder.payWayName.setTextColor(PSCPayWayDialog.this.getContext().getResources().getColor(R.color.pub_color_999999));
                        if ("08".equals(payWay.getPayMode()) && !TextUtils.isEmpty(payWay.getPreDeposit())) {
                            Spanned temp = Html.fromHtml(payWay.getPayName() + "  可用余额：<font color='#ff3300'>¥" + payWay.getPreDeposit() + "</font>");
                            viewHolder.payWayName.setText(temp);
                        }
                    }

                    // The colour is reset on every bind because branches below change it (red for
                    // unsupported "08", light grey for unsupported "11"), and a recycled view
                    // would otherwise keep it.
                    viewHolder.payDescText.setTextColor(PSCPayWayDialog.this.getContext().getResources().getColor(R.color.pub_color_999999));
                    if ("01".equals(payWay.getPayMode())) {
                        viewHolder.payDescText.setText(R.string.lsy_order_act_pay_model_online_payment_des);
                    } else if ("05".equals(payWay.getPayMode())) {
                        viewHolder.payDescText.setText(R.string.lsy_order_act_pay_model_ali_payment_des);
                    } else if ("07".equals(payWay.getPayMode())) {
                        if ("1".equals(payWay.getSupportFlag())) {
                            // The balance string is built from CollectionUtils.divide on
                            // preDeposit, with 100 for mode "07" and 1 for mode "10". Unsupported
                            // rows of these modes show the server's not-supported message instead.
                            viewHolder.payDescText.setText(PSCPayWayDialog.this.getContext().getString(R.string.lsy_order_cart2_payment_balance, CollectionUtils.divide(payWay.getPreDeposit(), 100)));
                        } else {
                            viewHolder.payDescText.setText(payWay.getNoSupTipsMsg());
                        }
                    } else if ("10".equals(payWay.getPayMode())) {
                        if ("1".equals(payWay.getSupportFlag())) {
                            viewHolder.payDescText.setText(PSCPayWayDialog.this.getContext().getString(R.string.lsy_order_cart2_payment_balance, CollectionUtils.divide(payWay.getPreDeposit(), 1)));
                        } else {
                            viewHolder.payDescText.setText(payWay.getNoSupTipsMsg());
                        }
                    } else if ("08".equals(payWay.getPayMode())) {
                        if ("1".equals(payWay.getSupportFlag())) {
                            viewHolder.payDescText.setText("使用缴纳给供应商的预存款进行支付");
                        } else {
                            viewHolder.payDescText.setTextColor(PSCPayWayDialog.this.getContext().getResources().getColor(R.color.pub_color_FF3300));
                            viewHolder.payDescText.setText(payWay.getNoSupTipsMsg());
                        }
                    } else if ("11".equals(payWay.getPayMode())) {
                        // Mode "11" always shows the not-supported message text; only its colour
                        // depends on the support flag.
                        viewHolder.payDescText.setText(payWay.getNoSupTipsMsg());
                        if ("1".equals(payWay.getSupportFlag())) {
                            viewHolder.payDescText.setTextColor(PSCPayWayDialog.this.getContext().getResources().getColor(R.color.pub_color_999999));
                        } else {
                            viewHolder.payDescText.setTextColor(PSCPayWayDialog.this.getContext().getResources().getColor(R.color.pub_color_CCCCCC));
                        }
                    }
                }

                return convertView;
            }
        }

        /**
         * Caches a row's child views so recycled rows skip findViewById.
         */
        class ViewHolder {
            private TextView payWayName;
            private ImageView payStatusIcon;
            private TextView payDescText;
            private View divider;
            private RelativeLayout itemLayout;
            private ImageView payIcon;

            ViewHolder() {
            }
        }
    }
}
