/*
 * Shows the available payment modes as rows in a ListView inside a full-width dialog anchored to
 * the bottom of the screen. Each row shows a name, a checkbox, an icon and a mode-specific
 * description, and a footer's close control reports to PayWayListener.onCloseClick. showPayWays
 * creates the adapter and must run before setPayWays, which only feeds new data into that adapter.
 * Both paths remove null entries and modes whose DiscountTypeMap.payModeFlags value is not "1"
 * from the list they were given. Tapping a supported row calls onPayWaySelected and sends a
 * tracking click but does not close the dialog; dismissDelayed closes it 200 ms later. As in the
 * other dialogs, every method first offers its call to PatchProxy and returns early when the
 * result reports isSupported.
 */
package com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart2.custom;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager.LayoutParams;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.lsy.base.statistics.StatisticsHelper;
import com.mivaro.mobile.lsy.base.util.CollectionUtils;
import com.mivaro.mobile.lsy.transaction.R;
import com.mivaro.mobile.lsy.transaction.constants.TrackingElements;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart2.constants.DiscountTypeMap;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart2.bean.PSCCart2PayModels;

import java.util.HashMap;
import java.util.List;

public class PSCPayWayDialog extends Dialog {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context context;
    private ListView listView;
    private PayWayListener listener;
    private PayWaySelectAdapter adapter;
    /**
     * Pay-mode code to drawable, one map for supported rows and one for unsupported rows; both are
     * filled by initPayIcons and hold the same six codes that getView compares against.
     */
    private HashMap<String, Integer> supportIcons = new HashMap<>();
    private HashMap<String, Integer> unsupportIcons = new HashMap<>();

    /**
     * The context and listener are stored before initViews, which inflates the footer with the
     * context, and the footer's handler reads the listener when it is tapped.
     */
    public PSCPayWayDialog(Context context, PayWayListener listener) {
        super(context, R.style.lsy_transaction_image_select_dialog);
        this.setContentView(R.layout.lsy_transaction_psc_dialog_cart2_pay_way_list);
        this.context = context;
        this.listener = listener;
        initViews();
        setupWindow();
    }

    private void setupWindow() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 24736, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        // Full width with wrapping height and bottom gravity make the dialog span the screen's
        // bottom edge; the animation style is applied to the same window.
        this.getWindow().getAttributes().width = LayoutParams.MATCH_PARENT;
        this.getWindow().getAttributes().height = LayoutParams.WRAP_CONTENT;
        this.getWindow().getAttributes().gravity = Gravity.BOTTOM;
        this.getWindow().setWindowAnimations(R.style.lsy_transaction_dialog_style);
        initPayIcons();
    }

    private void initPayIcons() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 24737, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        // A code with no entry here leaves the row's icon background as it was when getView binds
        // it.
        supportIcons.put("01", R.drawable.lsy_transaction_yfb_icon);
        supportIcons.put("08", R.drawable.lsy_transaction_icon_support_pre_pay_money);
        supportIcons.put("05", R.drawable.lsy_transaction_alipay_icon);
        supportIcons.put("07", R.drawable.lsy_transaction_leye_icon);
        supportIcons.put("10", R.drawable.lsy_transaction_hsr_icon);
        supportIcons.put("11", R.drawable.lsy_transaction_enterprise_withhold_icon);
        unsupportIcons.put("01", R.drawable.lsy_transaction_yfb_unsupport_icon);
        unsupportIcons.put("08", R.drawable.lsy_transaction_icon_unsupport_pre_pay_money);
        unsupportIcons.put("05", R.drawable.lsy_transaction_alipay_unsupport_icon);
        unsupportIcons.put("07", R.drawable.lsy_transaction_leye_unsupport_icon);
        unsupportIcons.put("10", R.drawable.lsy_transaction_hsr_unsupport_icon);
        unsupportIcons.put("11", R.drawable.lsy_transaction_enterprise_withhold_unsupport_icon);
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 24738, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        listView = findViewById(R.id.list_view);
        // Inflated with no parent and added as a ListView footer, so it scrolls below the last
        // pay-mode row.
        View view = LayoutInflater.from(context).inflate(R.layout.lsy_transaction_item_miningorder_list_pay_popwindow, null);
        // The footer is added here, before showPayWays sets an adapter; on older Android versions
        // a ListView accepts footers only before its adapter is set.
        listView.addFooterView(view);
        view.findViewById(R.id.order_payway_close_tv).setOnClickListener(new View.OnClickListener() {
                                                                             public static ChangeQuickRedirect changeQuickRedirect;

                                                                             @Override
                                                                             public void onClick(View v) {
                                                                                 if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 24742, new Class[]{View.class}, Void.TYPE).isSupported) {
                                                                                     return;
                                                                                 }
                                                                                 // Only notifies the listener; closing the dialog is
                                                                                 // left to the caller.
                                                                                 listener.onCloseClick();
                                                                             }
                                                                         }
        );
    }

    public void setPayWays(List<PSCCart2PayModels> payWays) {
        if (PatchProxy.proxy(new Object[]{payWays}, this, changeQuickRedirect, false, 24739, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null list is ignored and the rows already shown stay in place.
        if (payWays != null) {
            adapter.setData(payWays);
        }
    }

    /**
     * 延迟移除弹窗
     */
    public void dismissDelayed() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 24740, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        // Posting to the list view runs the dismissal on the UI thread 200 ms later, so the dialog
        // stays on screen briefly after the call.
        listView.postDelayed(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 24743, new Class[]{}, Void.TYPE).isSupported) {
                    return;
                }
                PSCPayWayDialog.this.dismiss();
            }
        }, 200);
    }

    public void showPayWays(List<PSCCart2PayModels> payWays) {
        if (PatchProxy.proxy(new Object[]{payWays}, this, changeQuickRedirect, false, 24741, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // A fresh adapter is built on each call, and its constructor filters payWays in place
        // before the list is attached.
        adapter = new PayWaySelectAdapter(payWays, getContext());
        listView.setAdapter(adapter);
    }

    class PayWaySelectAdapter extends BaseAdapter {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Holds the list passed in, so the filtering below shortens the caller's list as well.
         */
        private List<PSCCart2PayModels> payWays;
        private Context mContext;

        public PayWaySelectAdapter(List<PSCCart2PayModels> payWays, Context context) {
            this.payWays = payWays;
            this.mContext = context;
            excludeUnsupportPayWay();
        }

        /**
         * Swaps in and filters the new list, then notifyDataSetInvalidated makes the ListView
         * rebuild every row instead of updating the old ones.
         */
        public void setData(List<PSCCart2PayModels> payWays) {
            if (PatchProxy.proxy(new Object[]{payWays}, this, changeQuickRedirect, false, 24744, new Class[]{List.class}, Void.TYPE).isSupported) {
                return;
            }
            if (payWays != null) {
                this.payWays = payWays;
                excludeUnsupportPayWay();
                notifyDataSetInvalidated();
            }
        }

        public void excludeUnsupportPayWay() {
            if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 24745, new Class[]{}, Void.TYPE).isSupported) {
                return;
            }
            if (CollectionUtils.isNotEmpty(payWays)) {
                for (int i = 0; i < payWays.size(); i++) {
                    // An entry is dropped when it is null or when its payMode maps to anything
                    // other than "1", including a mode with no payModeFlags entry, since get then
                    // returns null.
                    if (payWays.get(i) == null || !"1".equals(DiscountTypeMap.payModeFlags.get(payWays.get(i).getPayMode()))) {
                        payWays.remove(i);
                        // Stepping i back keeps the index on the entry that shifted into the
                        // removed slot. Example: [A flag "1", null, C flag "0", D flag "1"]: at
                        // i=1 the null goes, C moves to 1 and is checked next and removed, then D
                        // moves to 1 and stays, leaving [A, D].
                        i--;
                    }
                }
            }

        }

        @Override
        public int getCount() {
            // A supported proxy result supplies the count; otherwise the list size is used, and a
            // null list counts as 0 rows.
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 24746, new Class[]{}, Integer.TYPE);
            if (proxyResult.isSupported) {
                return (int) proxyResult.result;
            } else {
                if (payWays != null) {
                    return payWays.size();
                }
            }
            return 0;
        }

        @Override
        public Object getItem(int position) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{position}, this, changeQuickRedirect, false, 24747, new Class[]{int.class}, Object.class);
            if (proxyResult.isSupported) {
                return proxyResult.result;
            } else {
                return payWays.get(position);
            }
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0; selection goes through the row layout's own click handler,
            // not item ids.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{position, convertView, parent}, this, changeQuickRedirect, false, 24748, new Class[]{int.class, View.class, ViewGroup.class}, View.class);
            if (proxyResult.isSupported) {
                return (View) proxyResult.result;
            } else {
                ViewHolder viewHolder;
                // First use of a row view inflates the item layout and caches its children in a
                // ViewHolder stored as the tag; recycled views reuse that holder instead of
                // searching again.
                if (convertView == null) {
                    viewHolder = new ViewHolder();
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.lsy_transaction_psc_list_item_cart2_pay_way, null);
                    viewHolder.payWayName = convertView.findViewById(R.id.pay_way);
                    viewHolder.checkBox = convertView.findViewById(R.id.iv_pay);
                    viewHolder.modeLine = convertView.findViewById(R.id.v_pay_mode_line);
                    viewHolder.itemLayout = convertView.findViewById(R.id.pay_way_item);
                    viewHolder.payWayDesc = convertView.findViewById(R.id.pay_way_desc);
                    viewHolder.payIcon = convertView.findViewById(R.id.pay_icon);
                    convertView.setTag(viewHolder);
                } else {
                    viewHolder = (ViewHolder) convertView.getTag();
                }
                PSCCart2PayModels payWay = payWays.get(position);
                if (payWay != null) {
                    viewHolder.payWayName.setText(payWay.getPayName());
                    // The box is checked only when the entry is both selected and supported; for
                    // example selectFlag "1" with supportFlag "0" gives an unchecked, disabled
                    // box.
                    if ("1".equals(payWay.getSelectFlag()) && "1".equals(payWay.getSupportFlag())) {
                        viewHolder.checkBox.setChecked(true);
                    } else {
                        viewHolder.checkBox.setChecked(false);
                    }
                    // Supported rows get an enabled checkbox, the supported icon and the darker
                    // name colour; every other supportFlag value, null included, gets the disabled
                    // look with the unsupported icon and the FF3300 description colour.
                    if ("1".equals(payWay.getSupportFlag())) {
                        viewHolder.checkBox.setEnabled(true);
                        if (supportIcons.get(payWay.getPayMode()) != null) {
                            viewHolder.payIcon.setBackgroundResource(supportIcons.get(payWay.getPayMode()));
                        }
                        viewHolder.payWayName.setTextColor(getContext().getResources().getColor(R.color.pub_color_444444));
                        viewHolder.payWayDesc.setTextColor(getContext().getResources().getColor(R.color.pub_color_999999));
                    } else {
                        viewHolder.checkBox.setEnabled(false);
                        if (unsupportIcons.get(payWay.getPayMode()) != null) {
                            viewHolder.payIcon.setBackgroundResource(unsupportIcons.get(payWay.getPayMode()));
                        }
                        viewHolder.payWayName.setTextColor(getContext().getResources().getColor(R.color.pub_color_999999));
                        viewHolder.payWayDesc.setTextColor(getContext().getResources().getColor(R.color.pub_color_FF3300));
                    }

                    // The description is picked by pay mode; a mode outside these six codes leaves
                    // the description text the view already held.
                    if ("01".equals(payWay.getPayMode())) {
                        viewHolder.payWayDesc.setText(R.string.lsy_transaction_act_pay_model_online_payment_des);
                    } else if ("05".equals(payWay.getPayMode())) {
                        viewHolder.payWayDesc.setText(R.string.lsy_transaction_act_pay_model_ali_payment_des);
                    } else if ("07".equals(payWay.getPayMode())) {
                        if ("1".equals(payWay.getSupportFlag())) {
                            // Mode 07 passes getBalance through CollectionUtils.divide by 100 into
                            // the balance string, while mode 10 formats getAccountAmount instead.
                            viewHolder.payWayDesc.setText(getContext().getString(R.string.lsy_transaction_cart2_payment_balance, CollectionUtils.divide(payWay.getBalance(), 100)));
                        } else {
                            viewHolder.payWayDesc.setText(payWay.getTips());
                        }
                    } else if ("08".equals(payWay.getPayMode())) {
                        if ("1".equals(payWay.getSupportFlag())) {
                            viewHolder.payWayDesc.setText("使用缴纳给供应商的预存款进行支付");
                        } else {
                            viewHolder.payWayDesc.setText(payWay.getNoUseReason());
                        }
                        if ("08".equals(payWay.getPayMode()) && !TextUtils.isEmpty(payWay.getAccountAmount())) {
                            // With name "X" and amount "50.00" the row reads "X  可用余额：¥50.00", and
                            // Html.fromHtml renders the font tag so only "¥50.00" takes the
                            // #ff3300 colour.
                            Spanned text = Html.fromHtml(payWay.getPayName() + "  可用余额：<font color='#ff3300'>¥" + payWay.getAccountAmount() + "</font>");
                            viewHolder.payWayName.setText(text);
                        }
                    } else if ("10".equals(payWay.getPayMode())) {
                        if ("1".equals(payWay.getSupportFlag())) {
                            viewHolder.payWayDesc.setText(getContext().getString(R.string.lsy_transaction_cart2_payment_balance, CollectionUtils.formatAmount(payWay.getAccountAmount())));
                        } else {
                            viewHolder.payWayDesc.setText(payWay.getNoUseReason());
                        }
                    } else if ("11".equals(payWay.getPayMode())) {
                        if ("1".equals(payWay.getSupportFlag())) {
                            viewHolder.payWayDesc.setText("代扣企业易付宝账户");
                        } else {
                            viewHolder.payWayDesc.setText("尚未开通，请到PC端开通");
                        }
                    }
                    // Each bind installs a new handler that replaces the previous one and captures
                    // this position's entry, so a recycled view always reports the entry it
                    // currently shows.
                    viewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onClick(View v) {
                            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 24749, new Class[]{View.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            // Only an exact "0" blocks the tap, whereas the row is drawn as
                            // unsupported for any value other than "1".
                            if ("0".equals(payWay.getSupportFlag())) {
                                return;
                            }
                            // The listener is told before the tracking click is sent; modes 05 and
                            // 11 send no tracking event, and the dialog stays open.
                            listener.onPayWaySelected(payWay);
                            if ("01".equals(payWay.getPayMode())) {
                                StatisticsHelper.reportComClick(TrackingElements.middleElement06);
                            } else if ("07".equals(payWay.getPayMode())) {
                                StatisticsHelper.reportComClick(TrackingElements.middleElement07);
                            } else if ("10".equals(payWay.getPayMode())) {
                                StatisticsHelper.reportComClick(TrackingElements.middleElement08);
                            } else if ("08".equals(payWay.getPayMode())) {
                                StatisticsHelper.reportComClick(TrackingElements.middleElement09);
                            }
                        }
                    });
                }
                return convertView;
            }
        }

        /**
         * Caches the child views of one row layout so getView can rebind a recycled view without
         * searching for them again.
         */
        class ViewHolder {
            private TextView payWayName;
            private TextView payWayDesc;
            private ImageView payIcon;
            private View modeLine;
            private CheckBox checkBox;
            private RelativeLayout itemLayout;

            public ViewHolder() {
            }
        }
    }

    /**
     * Callback for the dialog's two user actions: choosing a supported pay mode and pressing the
     * footer's close control.
     */
    public interface PayWayListener {
        void onPayWaySelected(PSCCart2PayModels payWay);

        void onCloseClick();
    }
}
