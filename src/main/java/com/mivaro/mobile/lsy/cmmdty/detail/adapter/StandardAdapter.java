/*
 * Shows the variants of a product in a list, one row per variant, and lets the user change how
 * many of each they want. setData swaps the backing list, and getView binds each row from it:
 * name, stripped part number, price, activity tags, the minimum-order or prompt line, and the
 * arrival-notice or out-of-stock label. Requests for counts from 1 to 99 go to the
 * StandardCallback and are not written into the row here. A drop to zero is applied locally to
 * both the row and the backing item, and then onStandardsChanged is fired. Taps on the
 * arrival-notice label reach the OnArrivalNoticeListener registered through setListener.
 */
package com.mivaro.mobile.lsy.cmmdty.detail.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.base.util.CollectionUtils;
import com.mivaro.mobile.lsy.cmmdty.detail.R;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.PSCGoodStandard;
import com.mivaro.mobile.lsy.cmmdty.detail.constants.CydlStsCfg;
import com.mivaro.mobile.lsy.cmmdty.detail.customview.TagsFlowLayout;
import com.mivaro.mobile.lsy.cmmdty.detail.customview.numberinput.NumberInputDialog;
import com.mivaro.mobile.lsy.cmmdty.detail.customview.numberinput.NumberInputListener;
import com.mivaro.mobile.lsy.cmmdty.detail.ui.GoodsDetailStandardActivity;
import com.mivaro.mobile.lsy.cmmdty.detail.utils.CmmdtyDetailUtils;
import com.mivaro.mobile.lsy.cmmdty.detail.utils.DetailTrackUtils;
import com.mivaro.mobile.lsy.cmmdty.detail.utils.ToastUtils;

import java.util.ArrayList;

public class StandardAdapter extends BaseAdapter {
    /**
     * Every method here first asks PatchProxy whether a replacement implementation handles the
     * call. When isSupported is true, that result is used and the local body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private final SuningLsyBaseActivity mContext;
    /**
     * Backing rows for the list. setData clears and refills this same instance, so the reference
     * from getStanList stays valid across updates.
     */
    private ArrayList<PSCGoodStandard.DataBean.ItemClusterVOBean.ItemClusterDisplayBean> stanList = new ArrayList<>();
    //当前商品的商品编码
    private String currentCmmdtyCode;
    /**
     * Receives count-change requests and the zero-reset notification. It is dereferenced on every
     * tap without a null check, so the constructor must be given a non-null one.
     */
    private GoodsDetailStandardActivity.StandardCallback callBackForNum;
    private LayoutInflater mInflater;
    /**
     * Optional. When it is null, taps on the arrival-notice label do nothing.
     */
    private OnArrivalNoticeListener mListener;


    /**
     * The inflater is built once from the activity and reused for every row that getView creates.
     */
    public StandardAdapter(String currentCmmdtyCode, SuningLsyBaseActivity mContext, GoodsDetailStandardActivity.StandardCallback callBackForNum) {
        this.mContext = mContext;
        this.currentCmmdtyCode = currentCmmdtyCode;
        this.callBackForNum = callBackForNum;
        mInflater = LayoutInflater.from(mContext);
    }

    public ArrayList<PSCGoodStandard.DataBean.ItemClusterVOBean.ItemClusterDisplayBean> getStanList() {
        return stanList;
    }

    //需要更新 把以前的从stanList中歇灭掉
    public void setData(ArrayList<PSCGoodStandard.DataBean.ItemClusterVOBean.ItemClusterDisplayBean> itemList) {
        // Replaces the rows in place rather than reassigning the list, then asks the list view to
        // redraw.
        if (PatchProxy.proxy(new Object[]{itemList}, this, changeQuickRedirect, false, 11702, new Class[]{ArrayList.class}, Void.TYPE).isSupported) {
            return;
        }
        stanList.clear();
        stanList.addAll(itemList);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Row count is the size of stanList unless the redirect supplies its own value.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11703, new Class[0], Integer.TYPE);
        return proxyResult.isSupported ? ((Integer) proxyResult.result).intValue() : stanList.size();
    }

    @Override
    public Object getItem(int position) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 11704, new Class[]{Integer.TYPE}, Object.class);
        // Reads straight from stanList, so a position outside the list throws.
        return proxyResult.isSupported ? proxyResult.result : stanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(position), convertView, parent}, this, changeQuickRedirect, false, 11705, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        final ViewHolder holder;
        // A new row is inflated only when no recycled view is offered. Otherwise the holder stored
        // in the view's tag is reused, so every field below must be reset on each bind.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.cydl_standard_item, null, false);
            holder.nameText = (TextView) convertView.findViewById(R.id.tv_standard_name);
            holder.priceText = (TextView) convertView.findViewById(R.id.tv_standard_price);
            holder.tagsLayout = (TagsFlowLayout) convertView.findViewById(R.id.tf_activity_list);
            holder.subButton = (ImageView) convertView.findViewById(R.id.tv_standard_sub);
            holder.addButton = (ImageView) convertView.findViewById(R.id.tv_standard_add);
            holder.numberText = (TextView) convertView.findViewById(R.id.tv_standard_edit);
            holder.carNumberText = (TextView) convertView.findViewById(R.id.tv_goods_car_number);
            holder.partNumberText = (TextView) convertView.findViewById(R.id.tv_partnumber);
            holder.copyText = (TextView) convertView.findViewById(R.id.tv_copy);
            holder.arrivalNoticeText = (TextView) convertView.findViewById(R.id.tv_arrival_notice_tip);
            holder.divider = convertView.findViewById(R.id.lin1);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The item is captured as final so that the click listeners created below act on the item
        // bound at this moment.
        final PSCGoodStandard.DataBean.ItemClusterVOBean.ItemClusterDisplayBean item = (PSCGoodStandard.DataBean.ItemClusterVOBean.ItemClusterDisplayBean) getItem(position);
        if (item != null) {
            // The name joins color and version with a space, for example "Red" and "128G" give
            // "Red 128G". If only one is present it is shown alone, and if neither is present the
            // text is cleared so that a recycled row keeps no old name.
            if (!TextUtils.isEmpty(item.getColorDispalyName()) && !TextUtils.isEmpty(item.getVersionDisplayName())) {
                holder.nameText.setText(item.getColorDispalyName() + " " + item.getVersionDisplayName());
            } else if (!TextUtils.isEmpty(item.getColorDispalyName())) {
                holder.nameText.setText(item.getColorDispalyName());
            } else if (!TextUtils.isEmpty(item.getVersionDisplayName())) {
                holder.nameText.setText(item.getVersionDisplayName());
            } else {
                holder.nameText.setText("");
            }


            // Leading zeros are stripped for display, and the same stripped value is what the copy
            // button puts on the clipboard.
            if (!TextUtils.isEmpty(item.getPartNumber())) {
                holder.partNumberText.setText("商品编码:" + CmmdtyDetailUtils.stripLeadingZeros(item.getPartNumber()));
            } else {
                holder.partNumberText.setText("");
            }

            //初始化值
            holder.arrivalNoticeText.setTag(item.getPartNumber());

            // For this source-failure type the divider is hidden and the notice label is shown.
            // Its content depends on whether arrival reminders are switched on: an orange "到货通知"
            // button with a tap handler, or a grey "无货" label.
            if (CmmdtyDetailUtils.isTypeTwo(item.getFindSourceFailCode())) {
                //type为2的商品
                holder.divider.setVisibility(View.GONE);
                holder.arrivalNoticeText.setVisibility(View.VISIBLE);
                String combinationFlag = item.getCombinationFlag();
                if ("1".equals(combinationFlag)) {
                    //暂时去掉组合品到货通知需求
                }
                if (CmmdtyDetailUtils.isArrivalRemindOn()) {
                    holder.arrivalNoticeText.setText("到货通知");
                    holder.arrivalNoticeText.setTextColor(Color.parseColor("#FF8A00"));
                    holder.arrivalNoticeText.setBackgroundResource(R.drawable.cydl_bg_btn_arrival_notice);
                    // The tag set just above carries the part number, and startArrivalNotice
                    // compares it against the item when the label is tapped.
                    holder.arrivalNoticeText.setOnClickListener(new View.OnClickListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onClick(View v) {
                            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 11709, new Class[]{View.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            startArrivalNotice(item, v);
                        }
                    });
                } else {
                    //暂不提供到货通知功能
                    holder.arrivalNoticeText.setText("无货");
                    holder.arrivalNoticeText.setTextColor(Color.parseColor("#999999"));
                    holder.arrivalNoticeText.setBackgroundResource(R.drawable.cydl_bg_btn_radius_50dp_e8e8e8);
                }
            } else {
                holder.divider.setVisibility(View.VISIBLE);
                holder.arrivalNoticeText.setVisibility(View.GONE);
            }
            // If the minimum is missing or not numeric, parsing fails and it stays 0. That row
            // then falls through to the prompt-message check.
            int buyMinNum = 0;
            try {
                buyMinNum = Integer.parseInt(item.getBuyMinNum());
            } catch (Exception e) {
                SuningLog.e("tag", "getView: ");
            }
            // A minimum of 3 shows "3件起订" in grey, and it takes priority over any prompt message.
            // With a minimum of 1 or less, a non-empty prompt is shown in red instead, and with
            // neither the line is hidden.
            if (buyMinNum > 1) {
                holder.carNumberText.setVisibility(View.VISIBLE);
                holder.carNumberText.setTextColor(mContext.getResources().getColor(R.color.pub_color_999999));
                holder.carNumberText.setText(item.getBuyMinNum() + "件起订");
            } else if (!TextUtils.isEmpty(item.getPromptMsg())) {
                holder.carNumberText.setVisibility(View.VISIBLE);
                holder.carNumberText.setTextColor(mContext.getResources().getColor(R.color.pub_color_FF3300));
                holder.carNumberText.setText(item.getPromptMsg());
            } else {
                holder.carNumberText.setVisibility(View.GONE);
            }
            //buypromptmsg不空则"+"按钮置灰
            if (!TextUtils.isEmpty(item.getPromptMsg())) {
                // A non-empty prompt message swaps the add icon for the disabled one and disables
                // the count text, so the input dialog cannot be opened from it.
                holder.addButton.setImageResource(R.drawable.cydl_stan_add_no);
                holder.numberText.setEnabled(false);
            } else {
                holder.addButton.setImageResource(R.drawable.cydl_stan_add);
                holder.numberText.setEnabled(true);
            }
            // The price text goes through showPrice, and then a watermark is applied to the same
            // TextView.
            holder.priceText.setText(showPrice(item.getShowPrice()));
            CmmdtyDetailUtils.applyPriceWatermark(holder.priceText);
            // 商品标签 目前只负责渲染活动标签
            if (item.getTagList() != null && CollectionUtils.isNotEmpty(item.getTagList().getActivityTags())) {
                // Tag views are only added when activity tags exist. Otherwise the layout is
                // hidden, not emptied.
                holder.tagsLayout.setVisibility(View.VISIBLE);
                CmmdtyDetailUtils.addTagViews(mContext, holder.tagsLayout, item.getTagList().getActivityTags());
            }  else {
                holder.tagsLayout.setVisibility(View.GONE);
            }
            // Only the exact string "0" greys out the minus icon. Any other value, including null,
            // gets the active icon.
            if ("0".equals(item.getNum())) {
                holder.subButton.setImageResource(R.drawable.cydl_stan_sub_no);
            } else {
                holder.subButton.setImageResource(R.drawable.cydl_stan_sub);
            }
            holder.numberText.setText(item.getNum());
            // Listeners are re-attached on every bind, replacing those left from a recycled row's
            // previous item.
            holder.subButton.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 11710, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    //埋点
                    DetailTrackUtils.trackClick(CydlStsCfg.CMMDTY_DETAIL_OTHER_SKU_SUB, new String[]{item.getPartNumber(), item.getDistributorCode(), currentCmmdtyCode});
                    // The current count is read from the displayed text, not from the item, so it
                    // reflects a local reset to zero made earlier.
                    int num = Integer.parseInt(holder.numberText.getText().toString());
                    // For example, 5 asks the callback for "4" and leaves the row unchanged until
                    // it is rebound. A count of 0 falls through both branches, so nothing happens.
                    if (num > 1) {
                        callBackForNum.onNumChanged(item, num - 1 + "", position, item.getPartNumber(), item.getDistributorCode());
                    } else if (num == 1) {
                        //将当前数量变为0，将carNumberText置为gone
                        holder.numberText.setText("0");
                        // Going from 1 to 0 is handled locally. The backing item is cleared
                        // (count, price and prompt), the row's icons, count text and price are
                        // reset, and the owner is told through onStandardsChanged.
                        PSCGoodStandard.DataBean.ItemClusterVOBean.ItemClusterDisplayBean i = stanList.get(position);
                        i.setNum("0");
                        i.setPrice(0.0);
                        i.setPromptMsg("");
                        holder.carNumberText.setVisibility(View.GONE);
                        holder.numberText.setEnabled(true);
                        callBackForNum.onStandardsChanged();
                        holder.addButton.setImageResource(R.drawable.cydl_stan_add);
                        holder.subButton.setImageResource(R.drawable.cydl_stan_sub_no);
                        holder.priceText.setText(showPrice(i.getShowPrice()));
                    }
                }
            });
            holder.addButton.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 11711, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    //埋点
                    DetailTrackUtils.trackClick(CydlStsCfg.CMMDTY_DETAIL_OTHER_SKU_ADD, new String[]{item.getPartNumber(), item.getDistributorCode(), currentCmmdtyCode});
                    int num = Integer.parseInt(holder.numberText.getText().toString());
                    // A count of 98 asks for 99. At 99 no change is requested and a toast is shown
                    // instead.
                    if (num < 99) {
                        callBackForNum.onNumChanged(item, num + 1 + "", position, item.getPartNumber(), item.getDistributorCode());
                    } else {
                        ToastUtils.showToast(mContext, mContext.getString(R.string.cydl_buy_999_pieces_at_most));
                    }
                }
            });

            holder.numberText.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 11712, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // Passes the row's views so that a zero entered in the dialog can reset them
                    // directly, as the minus button does.
                    toEditNumberDialog(holder.numberText, holder.subButton, holder.addButton, holder.priceText, holder.carNumberText, item, position, item.getPartNumber());
                }
            });
            holder.copyText.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 11713, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    //点击复制btn
                    //埋点
                    DetailTrackUtils.trackClick(CydlStsCfg.CMMDTY_DETAIL_CLICK_COPY_OHTHER_GOOD_CODE, new String[]{item.getPartNumber(), item.getDistributorCode(), currentCmmdtyCode});

                    // Nothing is copied or toasted when the part number is empty.
                    if (!TextUtils.isEmpty(item.getPartNumber())) {
                        CmmdtyDetailUtils.copyToClipboard(mContext, CmmdtyDetailUtils.stripLeadingZeros(item.getPartNumber()));
                        mContext.displayToast(R.string.act_shake_cloudbox_copy_toast);
                    }
                }
            });

        }
        return convertView;
    }

    /**
     * Forwards an arrival-notice tap only when the tapped view's tag equals the item's part
     * number. A row bound to an item with no part number has a null tag, so its tap is dropped.
     */
    private void startArrivalNotice(PSCGoodStandard.DataBean.ItemClusterVOBean.ItemClusterDisplayBean item, View view) {
        if (PatchProxy.proxy(new Object[]{item, view}, this, changeQuickRedirect, false, 11706, new Class[]{PSCGoodStandard.DataBean.ItemClusterVOBean.ItemClusterDisplayBean.class, View.class}, Void.TYPE).isSupported) {
            return;
        }
        String partNumber = item.getPartNumber();
        if (view.getTag() == null ||
                !view.getTag().equals(partNumber)) {
            //入参，点击的view tag改变，商品编码改变
            return;
        } else {
            if (mListener != null) {
                mListener.onArrivalNotice(item);
            }
        }
    }

    //修改数量
    private void toEditNumberDialog(TextView numberText, ImageView sub, ImageView add, TextView priceText, TextView carNumberText
            , PSCGoodStandard.DataBean.ItemClusterVOBean.ItemClusterDisplayBean item, int position, String partNumber) {
        if (PatchProxy.proxy(new Object[]{numberText, sub, add, priceText, carNumberText, item, new Integer(position), partNumber}, this, changeQuickRedirect, false, 11707, new Class[]{TextView.class, ImageView.class, ImageView.class, TextView.class, TextView.class, PSCGoodStandard.DataBean.ItemClusterVOBean.ItemClusterDisplayBean.class, Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Entries from 1 to 99 go to the callback. An entry of 0 triggers the same local reset as
        // the minus button, and any other value is ignored.
        NumberInputListener l = new NumberInputListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onNumberInput(String number) {
                if (PatchProxy.proxy(new Object[]{number}, this, changeQuickRedirect, false, 11714, new Class[]{String.class}, Void.TYPE).isSupported) {
                    return;
                }
                int newNumber = Integer.valueOf(number);
                //1~99之间
                if (newNumber > 0 && newNumber < 100) {
                    // The entered string is passed on as typed, not re-formatted from newNumber.
                    callBackForNum.onNumChanged(item, number, position, partNumber, item.getDistributorCode());
                } else if (newNumber == 0) {
                    //将当前数量变为0，将carNumberText置为gone
                    numberText.setText(number);
                    // The item is looked up by position in stanList, so the position captured at
                    // bind time must still match the list.
                    PSCGoodStandard.DataBean.ItemClusterVOBean.ItemClusterDisplayBean i = stanList.get(position);
                    i.setNum("0");
                    i.setPrice(0.0);
                    i.setPromptMsg("");
                    carNumberText.setVisibility(View.GONE);
                    numberText.setEnabled(true);
                    callBackForNum.onStandardsChanged();
                    add.setImageResource(R.drawable.cydl_stan_add);
                    sub.setImageResource(R.drawable.cydl_stan_sub_no);
                    priceText.setText(showPrice(i.getShowPrice()));
                }
            }
        };
        // The dialog opens pre-filled with the count currently shown, and it is attached through
        // the activity's fragment manager.
        NumberInputDialog dialog = new NumberInputDialog();
        dialog.setListener(l);
        dialog.setNumber(numberText.getText().toString());
        dialog.show(mContext.getFragmentManager());
    }

    private String showPrice(String price) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{price}, this, changeQuickRedirect, false, 11708, new Class[]{String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // An empty or null price shows "暂无价格". Otherwise the price is first formatted and then
        // encoded for display.
        return TextUtils.isEmpty(price) ? "暂无价格" : CmmdtyDetailUtils.encodeText(CollectionUtils.formatPrice(price));
    }

    /**
     * Returns this so that the listener can be set in a chain right after construction.
     */
    public StandardAdapter setListener(OnArrivalNoticeListener listener) {
        mListener = listener;
        return this;
    }

    /**
     * Caches the row's child views in the row's tag, so that recycled rows skip findViewById.
     */
    class ViewHolder {
        //商品名称
        TextView nameText;
        //商品价格
        TextView priceText;
        //标签
        TagsFlowLayout tagsLayout;
        ImageView subButton;
        ImageView addButton;
        TextView numberText;
        //起订数量或提示信息
        TextView carNumberText;
        //商品编码
        TextView partNumberText;
        TextView copyText;
        //到货通知
        TextView arrivalNoticeText;
        //分割线
        View divider;
    }

    /**
     * Called with the variant whose arrival-notice label was tapped, after the part-number tag
     * check passes.
     */
    public interface OnArrivalNoticeListener {
        void onArrivalNotice(PSCGoodStandard.DataBean.ItemClusterVOBean.ItemClusterDisplayBean item);
    }

}
