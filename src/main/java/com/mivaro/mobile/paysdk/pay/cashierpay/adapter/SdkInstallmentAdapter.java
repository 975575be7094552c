/*
 * Binds a list of installment plans to the rows of an Android list, one row per InstallmentItem,
 * with the row at index drawn as selected. getView inflates or recycles a row and then picks a
 * path. It uses oneInstlment when the item's instalments equal "1" and mutilInstalment otherwise,
 * re-anchors the tag container, and appends promotion tags through addSalse. The per-period path
 * writes the amount and fee texts. When haveInterestDiscount holds, it strikes the fee and shows
 * the discounted fee in colour, and it then shrinks the text until the row fits.
 * updateSelectedItem moves the selection and rebinds the visible rows.
 */
package com.mivaro.mobile.paysdk.pay.cashierpay.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.paysdk.kernel.utils.DeviceInfoUtil2;
import com.mivaro.mobile.paysdk.pay.CashierApplication;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.SalesModeBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.creditpay.InstallmentItem;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.ticket.VirtualTicketBean;
import com.mivaro.mobile.paysdk.pay.common.utils.PayCommonUtils;
import com.mivaro.mobile.paysdk.pay.common.utils.ResourceUtils;
import com.mivaro.mobile.paysdk.pay.common.utils.PrefUtils;
import com.mivaro.mobile.paysdk.pay.common.view.CouponTagView;

import java.util.ArrayList;

public class SdkInstallmentAdapter extends BaseAdapter {

    /**
     * Methods that pass this field to PatchProxy.proxy return the proxy's result instead of
     * running their own body whenever isSupported is true. Each such method passes its own number
     * and parameter types.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private ArrayList<InstallmentItem> mInstallmentItems;
    private LayoutInflater mInflater;
    private Activity context;
    /**
     * Position of the selected row; getView compares it with each position to draw the highlight
     * and check icon, so a value outside 0..getCount()-1 leaves every row unselected.
     */
    private int index;
    /**
     * When non-empty, this replaces the item's own name as the title of a single-payment row.
     */
    private String installmentName;
    private SalesModeBean channelSalseBean;
    /**
     * Chooses the rxf fee format string and, when a discount applies, the strike start of 6.
     */
    private boolean isRxf;

    public void setSalse(SalesModeBean salse) {
        channelSalseBean = salse;
    }

    /**
     * Keeps the caller's list itself, not a copy, so changes made to it appear after the next
     * notifyDataSetChanged.
     */
    public SdkInstallmentAdapter(Activity context, boolean isRxf, ArrayList<InstallmentItem> lstInstallmentItems, int index, String installmentName) {
        mInstallmentItems = lstInstallmentItems;
        mInflater = LayoutInflater.from(context);
        this.context = context;
        this.index = index;
        this.isRxf = isRxf;
        this.installmentName = installmentName;
    }

    /**
     * Fills a row for an item with more than one instalment. Rows are recycled, so this resets
     * what the single-payment path or a discounted item may have set: the install layout is shown,
     * the single-payment text is hidden, and the discounted fee view is hidden and emptied. The
     * fee is written plain first and replaced by a struck version only when the item has a
     * promotion and haveInterestDiscount holds.
     */
    private void mutilInstalment(ViewHolder holder, InstallmentItem item) {

        if (PatchProxy.proxy(new Object[]{holder, item}, this, changeQuickRedirect, false, 27349, new Class[]{ViewHolder.class, InstallmentItem.class}, Void.TYPE).isSupported) {
            return;
        }
        // Turns a null or empty fee tip into "", so the concatenations below never insert the text
        // null and getFeeTips().length() further down cannot throw.
        if (TextUtils.isEmpty(item.getFeeTips())) {
            item.setFeeTips("");
        }
        holder.installmentNum.setText(String.format(ResourceUtils.getString(R.string.paysdk2_num_installment), item.getInstalments()));
        holder.installLayout.setVisibility(View.VISIBLE);
        holder.payOneText.setVisibility(View.GONE);
        holder.interestFreeMoney.setVisibility(View.GONE);
        holder.interestFreeMoney.setText("");
        holder.paymoney.setText(String.format(ResourceUtils.getString(R.string.paysdk2_installments_each_new_money), item.getEachWareAmount()));
        String installFee;
        // There are three fee formats: the rxf format string, a literal built from the item's own
        // fee tip when isServiceChargeTypeFalg is set, or the default format string.
        if (isRxf) {
            installFee = String.format(ResourceUtils.getString(R.string.paysdk2_installments_each_rxf_new), item.getEachWareFee());
        } else {
            if (item.isServiceChargeTypeFalg()) {
                installFee = "(" + item.getFeeTips() + item.getEachWareFee() + "元";
            } else {
                installFee = String.format(ResourceUtils.getString(R.string.paysdk2_installments_each_new), item.getEachWareFee());
            }
        }
        holder.serviceFee.setText(installFee);

        // getPromotion() is checked first because haveInterestDiscount dereferences it without a
        // null check.
        if (item.getPromotion() != null && haveInterestDiscount(item)) {
            String activing;
            if (isRxf) {
                activing = String.format(ResourceUtils.getString(R.string.paysdk2_installments_each_rxf_new), item.getEachWareFee());
                formatDelTv(holder.serviceFee, 6, activing);
            } else {
                if (item.isServiceChargeTypeFalg()) {
                    activing = "(" + item.getFeeTips() + item.getEachWareFee() + "元";
                    // The strike starts just after the opening parenthesis and the fee tip, so
                    // only the fee and its unit are struck. With a tip of "fee " (length 4) the
                    // text is "(fee 3.00元", and striking starts at index 5, on "3.00元".
                    formatDelTv(holder.serviceFee, item.getFeeTips().length() + 1, activing);
                } else {
                    activing = String.format(ResourceUtils.getString(R.string.paysdk2_installments_each_new), item.getEachWareFee());
                    formatDelTv(holder.serviceFee, 5, activing);
                }
            }
            // formatColorTv makes the view visible again after the reset above, so only discounted
            // rows show a second amount.
            formatColorTv(holder.interestFreeMoney, item.getFinalEachWareFee());//设置免息后金额
        }
        // Runs after every text is set, because the fitting loop measures the current texts of the
        // four amount views.
        autoSetContentWidth(holder);
    }

    /**
     * Each candidate size is applied to all four views before measuring, since the measured widths
     * come from each view's paint at its current size. If even 10 sp is too wide, the loop ends
     * with the views left at 10 sp. A view that is empty, such as a cleared discount view, adds 0
     * to the total.
     */
    public void autoSetContentWidth(ViewHolder holder) {
        if (PatchProxy.proxy(new Object[]{holder}, this, changeQuickRedirect, false, 27350, new Class[]{ViewHolder.class}, Void.TYPE).isSupported) {
            return;
        }
        // shrink the text from 13sp down to 10sp until the row fits
        for (int size = 13; size > 9; size--) {
            holder.paymoney.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
            holder.serviceFee.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
            holder.interestFreeMoney.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
            holder.finishMoney.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
            float totalWidth = getTextViewWidth(holder.paymoney, holder.paymoney.getText().toString())
                    + getTextViewWidth(holder.serviceFee, holder.serviceFee.getText().toString())
                    + getTextViewWidth(holder.interestFreeMoney, holder.interestFreeMoney.getText().toString())
                    + getTextViewWidth(holder.finishMoney, holder.finishMoney.getText().toString());
            if (isWidthEnough(totalWidth)) {
                break;
            }

        }
    }

    /**
     * Returns true when the screen width from DeviceInfoUtil2, minus the pixel value dip2px gives
     * for 85 dp, still exceeds totalWidth. With a screen width of 1080 and a margin of 255, a
     * total of 824 fits and 825 does not.
     */
    private boolean isWidthEnough(float totalWidth) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{totalWidth}, this, changeQuickRedirect, false, 27351, new Class[]{float.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        if (DeviceInfoUtil2.getScreenWidth() - ResourceUtils.dip2px(context, 85.0F) - totalWidth > 0) {
            return true;
        }
        return false;
    }


    /**
     * Measures with the view's own paint, so the result follows the text size just set; a null
     * view or empty text counts as 0.
     */
    private float getTextViewWidth(TextView textView, String text) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{textView, text}, this, changeQuickRedirect, false, 27352, new Class[]{TextView.class, String.class}, Float.TYPE);
        if (proxyResult.isSupported) {
            return (float) proxyResult.result;
        }
        if (textView == null || TextUtils.isEmpty(text)) {
            return 0;
        }
        return textView.getPaint().measureText(text);
    }

    /**
     * Precondition: item.getPromotion() is non-null. The method returns false whenever the final
     * per-period fee is empty, because formatColorTv would have nothing to show. Otherwise it
     * returns true if the promotion has at least one coupon and the "sdkSwitch" preference
     * (default true) is on, or if it carries an interest discount. The same two conditions gate
     * the coupon and discount tags in getView.
     */
    private boolean haveInterestDiscount(InstallmentItem item) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 27353, new Class[]{InstallmentItem.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }
        if (TextUtils.isEmpty(item.getFinalEachWareFee())) {
            return false;
        }
        if (item.getPromotion().getCouponInfos() != null && item.getPromotion().getCouponInfos().size() > 0 && PrefUtils.getBoolean(CashierApplication.getInstance(), "sdkSwitch", true)) {
            return true;
        } else if (item.getPromotion().getInterestDiscount() != null) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public int getCount() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 27354, new Class[]{}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return (int) proxyResult.result;
        }
        // A null list counts as empty.
        return mInstallmentItems != null ? mInstallmentItems.size() : 0;
    }

    /**
     * Fills a single-payment row. The title comes from the adapter's installmentName, else the
     * item's own name, else a default string. The per-period layout is hidden, and the final
     * amount is shown in the same orange that formatColorTv uses.
     */
    private void oneInstlment(ViewHolder holder, InstallmentItem item) {
        if (PatchProxy.proxy(new Object[]{holder, item}, this, changeQuickRedirect, false, 27355, new Class[]{ViewHolder.class, InstallmentItem.class}, Void.TYPE).isSupported) {
            return;
        }
        if (!TextUtils.isEmpty(installmentName)) {
            holder.installmentNum.setText(installmentName);
        } else if (!TextUtils.isEmpty(item.getInstallmentName())) {
            holder.installmentNum.setText(item.getInstallmentName());
        } else {
            holder.installmentNum.setText(ResourceUtils.getString(R.string.paysdk2_installment_payment));
        }
        holder.installLayout.setVisibility(View.GONE);
        holder.payOneText.setVisibility(View.VISIBLE);
        holder.payOneText.setText(Html.fromHtml("支付<font color=\"#ff5a00\">" + item.getFinalAmount() + "</font>元"));
    }

    @Override
    public Object getItem(int position) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{position}, this, changeQuickRedirect, false, 27356, new Class[]{int.class}, Object.class);
        if (proxyResult.isSupported) {
            return proxyResult.result;
        }
        // Assumes a non-null list and a position within getCount().
        return mInstallmentItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are the positions themselves.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{position, convertView, parent}, this, changeQuickRedirect, false, 27357, new Class[]{int.class, View.class, ViewGroup.class}, View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        ViewHolder holder = null;
        // A new row is inflated and its views are looked up once; a recycled row reuses the
        // ViewHolder stored as its tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.paysdk2_list_item_installment, null);

            holder = new ViewHolder();
            holder.checkIcon = (ImageView) convertView
                    .findViewById(R.id.sdk2_installment_check);
            holder.installmentNum = (TextView) convertView
                    .findViewById(R.id.sdk2_installment_num);
            holder.paymoney = (TextView) convertView
                    .findViewById(R.id.sdk_pay_instalment_paymoney);
            holder.serviceFee = (TextView) convertView
                    .findViewById(R.id.sdk_pay_instalment_sxf);
            holder.interestFreeMoney = (TextView) convertView
                    .findViewById(R.id.sdk_pay_instalment_mxq);
            holder.finishMoney = (TextView) convertView.findViewById(R.id.sdk_pay_instalment_finish);
            holder.installLayout = (LinearLayout) convertView.findViewById(R.id.sdk_pay_install_layout);
            holder.payOneText = (TextView) convertView.findViewById(R.id.sdk_pay_one);
            holder.salseContainer = (LinearLayout) convertView.findViewById(R.id.sdk_installment_salse_container);
            holder.position = position;
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.salseContainer.setVisibility(View.GONE);//防止优惠卡重复添加
        InstallmentItem item = mInstallmentItems.get(position);

        // The instalment count is compared as a string: exactly "1" means single payment, and
        // anything else, null included, takes the per-period layout.
        if ("1".equals(item.getInstalments())) {
            oneInstlment(holder, item);
            // The tag container must sit under whichever block was just made visible.
            changeLayoutBelow(true, holder);
        } else {
            mutilInstalment(holder, item);
            changeLayoutBelow(false, holder);
        }
        if (item.getPromotion() != null) {

            SalesModeBean salse = PayCommonUtils.findFirstInstalmentSale(item.getPromotion().getEppSalesInfoV2());

            if (salse != null) {
                // The sale tag appears only when the sale's instalment periods include this item's
                // instalment count.
                if (salse.getInstalmentPeriods().contains(item.getInstalments())) {//分期优惠
                    addSalse(context, 1, salse.getActivityName(), holder, "");
                }
            }

            if (item.getPromotion().getEppCouponsInfo() != null && item.getPromotion().getEppCouponsInfo().getCouponsInfo() != null
                    && item.getPromotion().getEppCouponsInfo().getCouponsInfo().size() > 0) {
                // Adds one tag per channel coupon, each with the fixed bottom label; coupons not
                // flagged as channel coupons add nothing.
                for (VirtualTicketBean cp : item.getPromotion().getEppCouponsInfo().getCouponsInfo()) {
                    if (cp.isIsChannelCoupon()) {//电子券
                        addSalse(context, 2, cp.getCouponName(), holder, "电子券");
                    }
                }
            }
            // Only the first coupon becomes a tag, and only under the same "sdkSwitch" preference
            // (default true) that haveInterestDiscount reads.
            if (item.getPromotion().getCouponInfos() != null && item.getPromotion().getCouponInfos().size() > 0 && PrefUtils.getBoolean(CashierApplication.getInstance(), "sdkSwitch", true)) {//优惠券tag
                addSalse(context, 2, item.getPromotion().getCouponInfos().get(0).getCouponName(), holder, item.getPromotion().getCouponInfos().get(0).getCouponTypeName());
            }
            if (item.getPromotion().getInterestDiscount() != null) {
                addSalse(context, 2, item.getPromotion().getInterestDiscount().getActivityName(), holder, item.getPromotion().getInterestDiscount().getActivityLable());
            }
        }
        // Both branches set the background and the icon, because a recycled row may come from the
        // selected position.
        if (index == position) {
            convertView.setBackgroundColor(ResourceUtils.getColor(R.color.paysdk_color_bg_letter));
            holder.checkIcon.setVisibility(View.VISIBLE);
        } else {
            convertView.setBackgroundColor(ResourceUtils.getColor(R.color.paysdk_transparent));
            holder.checkIcon.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * RelativeLayout.addRule with BELOW overwrites any earlier BELOW anchor. This lets a recycled
     * row that switches between the single and per-period layouts get the right anchor. The
     * container's existing layout params are changed in place.
     */
    private void changeLayoutBelow(boolean isOne, ViewHolder holder) {
        if (PatchProxy.proxy(new Object[]{isOne ? (byte) 1 : (byte) 0, holder}, this, changeQuickRedirect, false, 27358, new Class[]{boolean.class, ViewHolder.class}, Void.TYPE).isSupported)
            return;
        if (isOne) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.salseContainer.getLayoutParams();
            params.addRule(RelativeLayout.BELOW, R.id.sdk_pay_one);
        } else {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.salseContainer.getLayoutParams();
            params.addRule(RelativeLayout.BELOW, R.id.sdk_pay_install_layout);
        }
    }

    /**
     * 添加优惠券
     */
    private void addSalse(Context context, int type, String tagTitle, ViewHolder holder, String bottomMsg) {
        if (PatchProxy.proxy(new Object[]{context, new Integer(type), tagTitle, holder, bottomMsg}, this, changeQuickRedirect, false, 27359, new Class[]{Context.class, Integer.TYPE, String.class, ViewHolder.class, String.class}, Void.TYPE).isSupported)
            return;
        // Builds a new tag view on every call. Type 1 binds the sale background with mode 1 and no
        // bottom text, and type 2 binds the coupon background with mode 2 and the given bottom
        // text.
        CouponTagView tagView = new CouponTagView(context);
        switch (type) {
            case 1:
                tagView.bindData(R.drawable.paysdk_channel_new_lj, tagTitle, 1, "");
                break;
            case 2:
                tagView.bindData(R.drawable.paysdk_virtual_ticket_bg, tagTitle, 2, bottomMsg);
                break;
        }
        // getView hides the container before any tag is added. So the first tag of a bind clears
        // the old children, and later tags append.
        if (holder.salseContainer.getVisibility() != View.VISIBLE) {
            holder.salseContainer.setVisibility(View.VISIBLE);
            if (holder.salseContainer.getChildCount() > 0) {
                holder.salseContainer.removeAllViews();
            }
        }
        // Tags stack in the container in call order, so getView's order of checks sets their order
        // on screen.
        holder.salseContainer.addView(tagView);
    }

    /**
     * Holds a row's views, looked up once when the row is inflated, so recycled rows skip
     * findViewById.
     */
    class ViewHolder {
        int position;
        ImageView checkIcon;
        TextView installmentNum, paymoney, serviceFee,// 分期
                interestFreeMoney, finishMoney;// 免息券金额
        LinearLayout installLayout;
        TextView payOneText;//一次付清的显示文本
        LinearLayout salseContainer;

    }

    /**
     * Strikes text from startIndex to its end. startIndex must lie within 0..text.length().
     */
    public void formatDelTv(TextView tv, int startIndex, String text) {// 删除线
        if (PatchProxy.proxy(new Object[]{tv, new Integer(startIndex), text}, this, changeQuickRedirect, false, 27360, new Class[]{TextView.class, Integer.TYPE, String.class}, Void.TYPE).isSupported)
            return;
        tv.setVisibility(View.VISIBLE);
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        StrikethroughSpan lineThrough = new StrikethroughSpan();
        builder.setSpan(lineThrough, startIndex, text.length(),
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        tv.setText(builder);
    }

    /**
     * text must be non-empty. Here it is only called after haveInterestDiscount has found the final
     * fee non-empty.
     */
    public void formatColorTv(TextView tv, String text) {
        if (PatchProxy.proxy(new Object[]{tv, text}, this, changeQuickRedirect, false, 27361, new Class[]{TextView.class, String.class}, Void.TYPE).isSupported)
            return;
        tv.setVisibility(View.VISIBLE);
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        // Uses the same orange as the single-payment amount in oneInstlment.
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#ff5a00"));
        builder.setSpan(colorSpan, 0, text.length(),
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        tv.setText(builder);
    }

    /**
     * Stores the new selected position and asks the list to rebind, so getView redraws the
     * highlight and check icon; a position outside the list leaves no row highlighted.
     */
    public void updateSelectedItem(int mTaget) {
        if (PatchProxy.proxy(new Object[]{mTaget}, this, changeQuickRedirect, false, 27362, new Class[]{int.class}, Void.TYPE).isSupported)
            return;
        index = mTaget;
        notifyDataSetChanged();
    }
}
