/*
 * Renders each PayChannelInfoBean as one row of a payment-channel picker, showing its name or bank
 * card, balance, limit tips, promotion tags, selection mark, red dot and an arrow or loading
 * spinner. getView caches the row's views in a ViewHolder, then runs setChannelLimit,
 * setChannelSelected, setChannelUseable and setBankTailNum in that order. After them come the
 * arrow, red-dot and "2007" row steps and finally the balance text, so later steps override
 * visibility chosen by earlier ones. The fields checkedKey, isFirstVerifyPwd and isAdding change
 * only through setCheckedItem, openAddingStatus and closeAddingStatus, each of which calls
 * notifyDataSetChanged so every row is rebound. Each method first asks PatchProxy.proxy and, when
 * the result reports isSupported, returns that result instead of running its own body.
 */
package com.mivaro.mobile.paysdk.pay.cashierpay.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.paysdk.kernel.utils.LogUtil2;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.PayAddCardSaleInfos;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.PayChannelInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.SalesModeBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.ticket.VirtualTicketBean;
import com.mivaro.mobile.paysdk.pay.common.DialogHelper;
import com.mivaro.mobile.paysdk.pay.common.utils.PayUtils;
import com.mivaro.mobile.paysdk.pay.common.utils.PayCommonUtils;
import com.mivaro.mobile.paysdk.pay.common.utils.ResourceUtils;
import com.mivaro.mobile.paysdk.pay.common.utils.PayResultUtils;
import com.mivaro.mobile.paysdk.pay.common.utils.BundleUtil;
import com.mivaro.mobile.paysdk.pay.common.view.CouponTagView;
import com.mivaro.mobile.paysdk.pay.config.PayUrlConfig;
import com.mivaro.mobile.paysdk.pay.wapview.WapViewActivity;

import java.util.ArrayList;

/**
 * 支付方式选择适配器
 */
public class SdkChannelCheckedAdapter extends SdkAdapter<PayChannelInfoBean> {
    /**
     * Passed to every PatchProxy.proxy call in this class, together with a per-method number that
     * identifies the method being redirected.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /** 上下文 */
    private Context context;
    /** 添卡营销信息列表 */
    private ArrayList<PayAddCardSaleInfos> bindCardDocList;

    /**
     * Format with one placeholder, filled in getView with the channel balance after
     * BundleUtil.formatAmount.
     */
    private String formatBalance = ResourceUtils.getString(R.string.paysdk2_str_format_brace);
    /** 消费金 */
    private String formatXfjBalance = ResourceUtils.getString(R.string.paysdk2_xfj_str_format_brace);
    /**
     * Limit formats used only in setChannelLimit: the first takes the single-payment limit, the
     * second the daily limit.
     */
    private String formatLimitEpp = ResourceUtils.getString(R.string.paysdk2_str_limit_epp);
    private String formatLimitStampTime = ResourceUtils.getString(R.string.paysdk2_str_limit_stamp_time);
    /**
     * Filled with the channel's bank notice for the pay type code "2007".
     */
    private String remomondTips = ResourceUtils.getString(R.string.paysdk_pay_addcard_tip);
    // 选中键
    private int checkedKey;

    /**
     * Created in the constructor, used by getView to inflate new rows, and set to null by destory.
     */
    private LayoutInflater inflater;
    /** 是否第一次验证密码 */
    private boolean isFirstVerifyPwd;

    /**
     * When true, the "2007" row shows loadProgress in place of its arrow; toggled by
     * openAddingStatus and closeAddingStatus.
     */
    private boolean isAdding;

    /** 支付方式选择适配器 */
    public SdkChannelCheckedAdapter(Context context, ArrayList<PayAddCardSaleInfos> bindCardDocList) {
        // Starts the inherited data list empty, so getItem has no rows until data is put into
        // datas.
        this.datas = new ArrayList<>();
        this.context = context;
        this.bindCardDocList = bindCardDocList;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Empties the inherited data list through clearList and drops the inflater reference.
     */
    public void destory() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27331, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.clearList();
        inflater = null;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A supported redirect supplies the row view directly, and none of the binding below runs.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(position), convertView, parent}, this, changeQuickRedirect, false, 27332, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        ViewHolder holder;
        // Rows are recycled, so every visibility, text and listener set below must be reassigned
        // on each call, or a reused row keeps the previous channel's state.
        if (convertView == null) {
            convertView = inflater.inflate(
                    R.layout.paysdk2_channel_checked_msg_item, null);
            holder = new ViewHolder();
            holder.salesContainer = (LinearLayout) convertView.findViewById(R.id.sdk_channel_salse_container);

            holder.typeText = (TextView) convertView.findViewById(R.id.sdk2_channel_msg_checked_type2);
            holder.balanceText = (TextView) convertView.findViewById(R.id.sdk2_channel_msg_checked_balance2);

            holder.bottomBalanceText = (TextView) convertView.findViewById(R.id.sdk2_channel_msg__bottom_checked_balance2);

            holder.checkedIcon = (ImageView) convertView.findViewById(R.id.sdk2_channel_msg_checked_icon2);
            holder.bankLayout = (LinearLayout) convertView.findViewById(R.id.sdk2_channel_msg_checked_bank_);
            holder.bankNameText = (TextView) convertView.findViewById(R.id.sdk2_channel_msg_checked_bank_name);
            holder.bankTailText = (TextView) convertView.findViewById(R.id.sdk2_channel_msg_checked_bank_tail);
            holder.redDot = (ImageView) convertView.findViewById(R.id.paysdk2_channel_red_dot);
            holder.rxfSaleLayout = (RelativeLayout) convertView.findViewById(R.id.paysdk2_channel_item_rxf_sale);
            holder.arrowIcon = (ImageView) convertView.findViewById(R.id.paysdk2_channel_arrow);
            holder.tipsText = (TextView) convertView.findViewById(R.id.sdk2_channel_msg_bottom_checked_balance3);
            holder.loadProgress = (ProgressBar)convertView.findViewById(R.id.paysdk2_channel_addCard_load);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // tipsText serves two purposes: a highlight tip for "EPP_BALANCE" channels that opens the
        // portal page, and the no-use button checked next. Because that check runs later, its text
        // and listener win when both apply.
        if (!TextUtils.isEmpty(getItem(position).getHighlightTips()) && "EPP_BALANCE".equals(getItem(position).getPayTypeCode())) {
            holder.tipsText.setVisibility(View.VISIBLE);
            holder.tipsText.setText(getItem(position).getHighlightTips());


            holder.tipsText.setOnClickListener(EppPortalclickListener);
        } else {
            holder.tipsText.setVisibility(View.GONE);
        }

        // The row shows the no-use button text, and a tap opens a dialog whose content is the
        // no-use reason and whose right button only dismisses it.
        if (!TextUtils.isEmpty(getItem(position).getBofNoUseReason())) {
            final PayChannelInfoBean channelBean = getItem(position);
            holder.tipsText.setVisibility(View.VISIBLE);
            holder.tipsText.setText(channelBean.getBofNoUseButton());
            holder.tipsText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 27346, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }

                    Bundle args = new Bundle();
                    DialogHelper.setTitle(args, R.string.paysdk_channel_bof_dialog_title);
                    DialogHelper.setTextColor(args, R.color.paysdk_color_little_black);
                    DialogHelper.setCancelable(args, true);
                    DialogHelper.setRightButtonTextRes(args, R.string.paysdk_channel_bof_dialog_text);
                    DialogHelper.setContent(args, channelBean.getBofNoUseReason());


                    DialogHelper.setRightButtonListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 27347, new Class[]{View.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            DialogHelper.dismiss();
                        }
                    });
                    // Requires the adapter's context to be a FragmentActivity, because the dialog
                    // is shown through its support fragment manager.
                    DialogHelper.show(((FragmentActivity) context).getSupportFragmentManager(), args);
                }
            });
        }

        // The order matters: setBankTailNum runs after setChannelLimit and hides or shows
        // balanceText, and the balance block at the end of getView then overrides that again.
        setChannelLimit(position, holder);
        setChannelSelected(position, holder);
        setChannelUseable(position, convertView, holder);
        setBankTailNum(position, holder);
        // Arrow, red dot and spinner are reset first, so the checks below only switch them back
        // on.
        holder.arrowIcon.setVisibility(View.INVISIBLE);
        holder.redDot.setVisibility(View.INVISIBLE);
        holder.loadProgress.setVisibility(View.GONE);
        // The red dot needs three things at once: the channel is usable, its red-point flag is on,
        // and the global PayResultUtils.showRedDot is still true. uploadRedDot clears that global
        // flag.
        if (getItem(position).isIsUsable()&&PayCommonUtils.isFlagOn(getItem(position).getPayModeRedPointFlag())) {
            if (PayResultUtils.showRedDot) {
                holder.redDot.setVisibility(View.VISIBLE);
            }
        }
        // The arrow appears for usable quick-pay channels that can take installments, and, in the
        // next check, for usable channels that support quick-pay installments.
        if (PayUtils.isQuickPay(getItem(position).getPayTypeCode())
                &&getItem(position).isIsUsable()
                && getItem(position).isCanInstallment()
                ) {
            holder.arrowIcon.setVisibility(View.VISIBLE);
        }
        if (getItem(position).isSupportQuickPayInstallment()
                && getItem(position).isIsUsable()) {
            holder.arrowIcon.setVisibility(View.VISIBLE);
        }

        // For the "2007" row, the spinner and arrow follow isAdding, add-card promotion tags are
        // appended, the check mark is always cleared, and balanceText shows the bank notice or
        // hides.
        if ("2007".equals(getItem(position).getPayTypeCode())) {
            if (isAdding) {
                holder.arrowIcon.setVisibility(View.GONE);
                holder.loadProgress.setVisibility(View.VISIBLE);
            } else {
                holder.arrowIcon.setVisibility(View.VISIBLE);
                holder.loadProgress.setVisibility(View.GONE);
            }
            executebindCardDocList(holder);
            holder.checkedIcon.setImageDrawable(null);
            // 银行卡通知
            if (!TextUtils.isEmpty(getItem(position).getBankNotice())) {
                holder.balanceText.setVisibility(View.VISIBLE);
                holder.balanceText.setGravity(Gravity.FILL_VERTICAL);
                holder.balanceText.setText(String.format(remomondTips, getItem(position).getBankNotice()));
            } else {
                holder.balanceText.setVisibility(View.GONE);
            }
        }

        // A balance that is empty or the literal text "null" in any letter case counts as absent.
        // For example, "NULL" becomes "null" after toLowerCase, so isBalanceNull is true.
        try {
            String balance = getItem(position).getBalance();
            boolean isBalanceNull = TextUtils.isEmpty(balance);
            if (balance != null && balance.toLowerCase().equals("null")) {
                isBalanceNull = true;
            }
            if (!isBalanceNull) {
                holder.balanceText.setVisibility(View.VISIBLE);
                // When a consume amount is present, formatXfjBalance shows both amounts, balance
                // first; otherwise formatBalance shows the balance alone.
                String quitCashQuota= getItem(position).getConsumeAmount();
                if(TextUtils.isEmpty(quitCashQuota)){
                    holder.balanceText.setText(String.format(formatBalance, BundleUtil.formatAmount(balance)));
                }else{
                    holder.balanceText.setText(String.format(formatXfjBalance, BundleUtil.formatAmount(balance), BundleUtil.formatAmount(quitCashQuota)));
                }

            } else {
                // The "2007" row keeps the bank-notice visibility decided above instead of being
                // hidden.
                if (!"2007".equals(getItem(position).getPayTypeCode())) {
                    holder.balanceText.setVisibility(View.GONE);
                }

            }
        } catch (Exception e) {
            // Any exception while building the balance text is logged, and the row is still
            // returned.
            LogUtil2.logException(e);
        }
        return convertView;
    }

    /**
     * While isFirstVerifyPwd is set, no row shows the mark. Otherwise only the row whose position
     * equals checkedKey does: with checkedKey 2, only row 2 gets paysdk2_sel_icon and the rest get
     * no drawable.
     */
    private void setChannelSelected(int position, ViewHolder holder) {
        if (PatchProxy.proxy(new Object[]{new Integer(position), holder}, this, changeQuickRedirect, false, 27333, new Class[]{Integer.TYPE, ViewHolder.class}, Void.TYPE).isSupported) {
            return;
        }
        // 支付密码验证时
        if (isFirstVerifyPwd)
            holder.checkedIcon.setImageDrawable(null);
            // 列表默认显示
        else if (checkedKey == position) {
            holder.checkedIcon.setVisibility(View.VISIBLE);
            holder.checkedIcon.setImageResource(R.drawable.paysdk2_sel_icon);
        } else
            holder.checkedIcon.setImageDrawable(null);
    }

    /**
     * A channel with qpayStamp shows the bank layout and hides balanceText; any other channel does
     * the reverse.
     */
    private void setBankTailNum(int position, ViewHolder holder) {
        if (PatchProxy.proxy(new Object[]{new Integer(position), holder}, this, changeQuickRedirect, false, 27334, new Class[]{Integer.TYPE, ViewHolder.class}, Void.TYPE).isSupported) {
            return;
        }
        if (getItem(position).getQpayStamp() != null) {
            holder.typeText.setText(getItem(position).getQpayStamp().getBankName());
            visibilityControl(true, holder.bankLayout);
            visibilityControl(false, holder.balanceText);
            String formatTail = context.getResources().getString(
                    R.string.paysdk2_str_format_tail);
            holder.bankNameText.setText(getItem(position).getQpayStamp().getTypecn());
            String endNum = getItem(position).getQpayStamp().getEndNum();
            // The tail is everything after the last '*'. For "6222****1234", lastIndexOf gives 7,
            // so substring(8) yields "1234". With no '*', the index is -1 and the whole string is
            // used.
            holder.bankTailText.setText(String.format(formatTail, endNum.substring(endNum.lastIndexOf("*") + 1)));
        } else {
            visibilityControl(false, holder.bankLayout);
            visibilityControl(true, holder.balanceText);
        }
    }

    /**
     * Greys out unusable channels and makes them unclickable. Usable channels get normal colours
     * and promotion tags appended to salesContainer.
     */
    private void setChannelUseable(int position, View convertView, ViewHolder holder) {
        if (PatchProxy.proxy(new Object[]{new Integer(position), convertView, holder}, this, changeQuickRedirect, false, 27335, new Class[]{Integer.TYPE, View.class, ViewHolder.class}, Void.TYPE).isSupported) {
            return;
        }
        // Hiding the container here is what resets tags on a recycled row: the next addSalse sees
        // it is not VISIBLE and removes the old children before adding.
        holder.salesContainer.setVisibility(View.GONE);
        if (!getItem(position).isIsUsable()) {
            colorControl(ResourceUtils.getColor(R.color.paysdk2_textColor_hint), holder.bankNameText);
            colorControl(ResourceUtils.getColor(R.color.paysdk2_textColor_hint), holder.bankTailText);
            colorControl(ResourceUtils.getColor(R.color.paysdk2_textColor_hint), holder.typeText);
            convertView.setClickable(false);
            holder.balanceText.setTextColor(ResourceUtils.getColor(R.color.paysdk2_textColor_hint));
        } else {
            colorControl(ResourceUtils.getColor(R.color.paysdk_colorBlack), holder.bankNameText);
            colorControl(ResourceUtils.getColor(R.color.paysdk2_textColor_darkHint), holder.bankTailText);
            colorControl(ResourceUtils.getColor(R.color.paysdk_colorBlack), holder.typeText);
            holder.balanceText.setTextColor(ResourceUtils.getColor(R.color.paysdk2_textColor_darkHint));
            // A channel sale is added only when EppSalesInfoV2 contains no installment sale. The
            // random reduction is added only when no channel sale was added, so at most one type-1
            // tag comes from these two sources.
            if (getItem(position).getPromotion() != null) {
                boolean isAddSalse = false;
                //渠道营销
                if (getItem(position).getPromotion().getEppSalesInfoV2() != null
                        && PayCommonUtils.findFirstInstalmentSale(getItem(position).getPromotion().getEppSalesInfoV2()) == null) {
                    SalesModeBean sales = PayCommonUtils.findFirstChannelSale(getItem(position).getPromotion().getEppSalesInfoV2());
                    if (sales != null) {
                        addSalse(context, 1, sales.getActivityName(), holder, "");
                        isAddSalse = true;
                    }
                }

                //渠道随机立减
                if (!isAddSalse && getItem(position).getPromotion().getChannelRandomSales() != null && getItem(position).getPromotion().getChannelRandomSales().isIsChannelRandomSales()) {
                    addSalse(context, 1, getItem(position).getPromotion().getChannelRandomSales().getActivityName(), holder, "");
                }

                //电子券营销
                if (getItem(position).getPromotion().getEppCouponsInfo() != null) {
                    // Coupons are added only when the coupon list is non-empty. For quick-pay or
                    // installment-capable channels, they are added only when the channel is not in
                    // installment.
                    if (getItem(position).getPromotion().getEppCouponsInfo().getCouponsInfo() != null && getItem(position).getPromotion().getEppCouponsInfo().getCouponsInfo().size() > 0) {
                        if (PayUtils.isQuickPay(getItem(position).getPayTypeCode())
                                || getItem(position).isSupportQuickPayInstallment()) {
                            //支持分期的渠道
                            if (!getItem(position).isCanInstallment()) {
                                //没有参加分期
                                addCoupons(position, holder);
                            }
                        } else {
                            addCoupons(position, holder);
                        }
                    }
                }
            }
        }
    }

    /**
     * Only coupons flagged as channel coupons become tags, each as type 2 labelled "电子券"; other
     * coupons are skipped.
     */
    private void addCoupons(int position, ViewHolder holder) {
        if (PatchProxy.proxy(new Object[]{new Integer(position), holder}, this, changeQuickRedirect, false, 27336, new Class[]{Integer.TYPE, ViewHolder.class}, Void.TYPE).isSupported) {
            return;
        }
        for (VirtualTicketBean bean : getItem(position).getPromotion().getEppCouponsInfo().getCouponsInfo()) {
            if (bean.isIsChannelCoupon()) {
                addSalse(context, 2, bean.getCouponName(), holder, "电子券");
            }
        }
    }

    /**
     * 支付通道限制提示
     */
    private void setChannelLimit(int position, ViewHolder holder) {
        // Sets the bottom tip and the row title. The tip text shows when a tip exists, with these
        // cases: an unusable channel shows its tips; both limits "0" shows tips only for quick
        // pay; otherwise a stamped card shows the limit text.
        if (PatchProxy.proxy(new Object[]{new Integer(position), holder}, this, changeQuickRedirect, false, 27337, new Class[]{Integer.TYPE, ViewHolder.class}, Void.TYPE).isSupported) {
            return;
        }
        /**
         * 根据tips是否为空 判断布局显示还是隐藏
         */
        if (!TextUtils.isEmpty(getItem(position).getTips())) {
            holder.bottomBalanceText.setVisibility(View.VISIBLE);
        } else {
            holder.bottomBalanceText.setVisibility(View.GONE);
        }

        // Both limits are compared as the strings returned by BundleUtil.formatLimit, so a limit
        // counts as absent only when that method returns exactly "0".
        String dayLimit = BundleUtil.formatLimit(getItem(position).getDayLimit());
        String singleLimit = BundleUtil.formatLimit(getItem(position).getSingleLimit());
        if (!getItem(position).isIsUsable() && !TextUtils.isEmpty(getItem(position).getTips())) {
            holder.bottomBalanceText.setText(getItem(position).getTips());
            //单笔单日限额都是0
        } else if ("0".equals(singleLimit) && "0".equals(dayLimit)) {
            //快捷走后台提示
            if (PayUtils.isQuickPay(getItem(position).getPayTypeCode()) && !TextUtils.isEmpty(getItem(position).getTips())) {
                holder.bottomBalanceText.setText(getItem(position).getTips());
            } else {
                holder.bottomBalanceText.setVisibility(View.GONE);
            }
        } else {
            // Example: singleLimit "5000" and dayLimit "0" on a stamped card give the trip prefix
            // plus formatLimitEpp with 5000 and no comma. The comma appears only when both limits
            // are non-zero.
            holder.bottomBalanceText.setVisibility(View.VISIBLE);
            //有trip卡信息
            if (getItem(position).getQpayStamp() != null) {
                String upstr = "";
                if (!"0".equals(singleLimit)) {
                    upstr += String.format(formatLimitEpp, singleLimit);
                }
                if (!"0".equals(dayLimit)) {
                    if (!TextUtils.isEmpty(upstr)) {
                        upstr += ",";
                    }
                    upstr += String.format(formatLimitStampTime, dayLimit);
                }
                holder.bottomBalanceText.setText(ResourceUtils.getString(R.string.paysdk2_str_limit_trip) + upstr);
            } else {
                holder.bottomBalanceText.setVisibility(View.GONE);
            }
        }

        // setBankTailNum later sets typeText to the same bank name when qpayStamp exists, so both
        // paths agree.
        String name = getItem(position).getQpayStamp() != null ? getItem(position).getQpayStamp().getBankName() : getItem(position).getName();
        holder.typeText.setText(name);
    }


    /**
     * Turns each add-card activity into a tag: "01" gives a type-1 tag, "02" a type-2 tag labelled
     * "电子券", and any other type a type-2 tag labelled "支付返". A null or empty list clears and hides
     * the container.
     */
    private void executebindCardDocList(ViewHolder holder) {
        if (PatchProxy.proxy(new Object[]{holder}, this, changeQuickRedirect, false, 27338, new Class[]{ViewHolder.class}, Void.TYPE).isSupported) {
            return;
        }
        if (bindCardDocList != null && bindCardDocList.size() > 0) {
            for (PayAddCardSaleInfos bean : bindCardDocList) {
                if ("01".equals(bean.getActivityType())) {
                    //满减
                    addSalse(context, 1, bean.getActivityName(), holder, "");
                } else if ("02".equals(bean.getActivityType())) {
                    //返券
                    addSalse(context, 2, bean.getActivityName(), holder, "电子券");
                } else {
                    addSalse(context, 2, bean.getActivityName(), holder, "支付返");
                }
            }
        } else {
            if (holder.salesContainer.getChildCount() > 0) {
                holder.salesContainer.removeAllViews();
            }
            holder.salesContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Opens WapViewActivity with a "url" extra. App id "120001" gets categoryRedirectUrl directly;
     * any other app id goes through trustLoginUrl2, with categoryRedirectUrl appended as the
     * targetUrl query parameter.
     */
    private View.OnClickListener EppPortalclickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 27348, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            Intent intent = new Intent(context, WapViewActivity.class);
            LogUtil2.debug("paysdk", "appId " + BundleUtil.getAppId());
            if ("120001".equals(BundleUtil.getAppId())) {
                intent.putExtra("url", PayUrlConfig.getInstance2().categoryRedirectUrl);
            } else {
                intent.putExtra("url", PayUrlConfig.getInstance2().trustLoginUrl2 + "?mode=restrict&sysCode=epp&targetUrl=" + PayUrlConfig.getInstance2().categoryRedirectUrl);
            }

            // The "shift" extra is always true for this page.
            intent.putExtra("shift", true);
            context.startActivity(intent);
        }
    };

    /**
     * 设置选中标识
     * @param key 选中key
     * @param isVerifyPwd 是否第一次验证密码
     */
    public void setCheckedItem(int key, boolean isVerifyPwd) {
        if (PatchProxy.proxy(new Object[]{new Integer(key), new Byte(isVerifyPwd ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 27339, new Class[]{Integer.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Both values are read by setChannelSelected during the rebind triggered below.
        this.checkedKey = key;
        this.isFirstVerifyPwd = isVerifyPwd;
        notifyDataSetChanged();
    }

    /**
     * Maps true to VISIBLE and false to GONE; it never yields INVISIBLE.
     */
    private void visibilityControl(boolean isControl, View target) {
        if (PatchProxy.proxy(new Object[]{new Byte(isControl ? (byte) 1 : (byte) 0), target}, this, changeQuickRedirect, false, 27340, new Class[]{Boolean.TYPE, View.class}, Void.TYPE).isSupported) {
            return;
        }
        if (isControl) {
            target.setVisibility(View.VISIBLE);
        } else {
            target.setVisibility(View.GONE);
        }
    }

    /**
     * Clears the global flag so that later bindings keep every row's dot hidden, and hides the dot
     * on the given row at once. targetView must be a row from getView whose tag is its ViewHolder.
     */
    public void uploadRedDot(View targetView) {
        if (PatchProxy.proxy(new Object[]{targetView}, this, changeQuickRedirect, false, 27341, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        PayResultUtils.showRedDot = false;
        ((ViewHolder) targetView.getTag()).redDot.setVisibility(View.INVISIBLE);
    }

    /**
     * The argument is a colour value already resolved by ResourceUtils.getColor, passed straight
     * to setTextColor, not a resource id.
     */
    private void colorControl(int colorResourceId, TextView target) {
        if (PatchProxy.proxy(new Object[]{new Integer(colorResourceId), target}, this, changeQuickRedirect, false, 27342, new Class[]{Integer.TYPE, TextView.class}, Void.TYPE).isSupported) {
            return;
        }
        target.setTextColor(colorResourceId);
    }

    /**
     * Type 1 binds the reduction drawable and ignores coponType; type 2 binds the ticket
     * background with coponType as its label; any other type adds an unbound CouponTagView.
     */
    private void addSalse(Context context, int type, String name, ViewHolder holder, String coponType) {
        if (PatchProxy.proxy(new Object[]{context, new Integer(type), name, holder, coponType}, this, changeQuickRedirect, false, 27343, new Class[]{Context.class, Integer.TYPE, String.class, ViewHolder.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        CouponTagView couponTagView = new CouponTagView(context);
        switch (type) {
            case 1://立减
                couponTagView.bindData(R.drawable.paysdk_channel_new_lj, name, 1, "");
                break;

            case 2://电子券
                couponTagView.bindData(R.drawable.paysdk_virtual_ticket_bg, name, 2, coponType);
                break;

            default:
                break;
        }
        // Only the first tag after the container was hidden clears old children; later tags in the
        // same binding append, which is how several tags build up in one row.
        if (holder.salesContainer.getVisibility() != View.VISIBLE) {
            holder.salesContainer.setVisibility(View.VISIBLE);
            if (holder.salesContainer.getChildCount() > 0) {
                holder.salesContainer.removeAllViews();
            }
        }
        holder.salesContainer.addView(couponTagView);
    }

    /**
     * Marks the "2007" row as loading and rebinds all rows so its spinner replaces the arrow;
     * closeAddingStatus reverses this.
     */
    public void openAddingStatus() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27344, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        isAdding = true;
        notifyDataSetChanged();
    }

    public void closeAddingStatus() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27345, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        isAdding = false;
        notifyDataSetChanged();
    }

    /**
     * Holds one row's views, stored as the row's tag so getView and uploadRedDot can reach them
     * without repeated findViewById lookups.
     */
    class ViewHolder {
        // 营销信息
        private LinearLayout salesContainer;
        private TextView typeText;
        private TextView balanceText;     //包括可用余额的显示
        private TextView bottomBalanceText;
        private ImageView checkedIcon;
        private LinearLayout bankLayout;
        private TextView bankNameText, bankTailText;
        private ImageView redDot;
        private RelativeLayout rxfSaleLayout;
        private ImageView arrowIcon;
        private TextView tipsText;
        private ProgressBar loadProgress;
    }
}
