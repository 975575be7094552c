/*
 * Binds each bank that can be added as a new card to a list row that shows its logo, name,
 * supported card type and at most two promotion tips. The row has two name views. When the entry
 * has at least one tip, bankName is shown next to the first tip; otherwise bankNameTwo is shown.
 * Logos load through a Volley ImageLoader with a custom listener. The icon view's tag records the
 * requested URL, so a response only paints a logo if the view still expects that URL.
 */
package com.mivaro.mobile.paysdk.pay.qpayfirst.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.mivaro.mobile.paysdk.kernel.utils.LogUtil2;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.cashierpay.adapter.SdkAdapter;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.NoCardBankInfo;
import com.mivaro.mobile.paysdk.pay.common.image.PayImageLoader;

import java.util.ArrayList;

/**
 * 快速添加新卡页面银行卡列表适配器 <br>
 */
public class QPayQuickAddCardAdapter extends SdkAdapter<NoCardBankInfo> {


    /**
     * Cleared by destory; inflating a new row needs it non-null.
     */
    private LayoutInflater inflater;
    private Context mContext;
    ImageLoader mImageLoader;
    private FragmentManager fragmentManager;

    /**
     * 销毁数据 <br>
     */
    public void destory() {
        // Empties the item list through the base class and drops the inflater.
        super.clearList();
        inflater = null;
    }

    /**
     * 构造方法
     * @param context context
     */
    public QPayQuickAddCardAdapter(Activity context, FragmentManager fragmentManager) {
        datas = new ArrayList<NoCardBankInfo>();
        inflater = LayoutInflater.from(context);
        mContext = context;
        mImageLoader = new PayImageLoader();
        this.fragmentManager = fragmentManager;
    }

    @Override
    public View getView(final int position, View convertView,
                        ViewGroup parent) {

        // Each inflated row caches its views in the tag, so recycled rows skip the lookups and
        // every field below must be reset on each bind.
        QuickAddCardViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.paysdk_fragment_qpayquick_addcard_item,
                    null);
            holder = new QuickAddCardViewHolder();
            holder.itemLayout = (RelativeLayout) convertView.findViewById(R.id.quickadd_carditem_layout);
            holder.bankIcon = (ImageView) convertView.findViewById(R.id.quickadd_carditem_icon);
            holder.bankName = (TextView) convertView.findViewById(R.id.quickadd_carditem_name);
            holder.bankNameTwo = (TextView) convertView.findViewById(R.id.quickadd_carditem_name_two);
            holder.bankType = (TextView) convertView.findViewById(R.id.quickadd_carditem_type);
            holder.promotionLayout = (LinearLayout) convertView.findViewById(R.id.quickadd_carditem_promotion);
            holder.promotionOne = (TextView) convertView.findViewById(R.id.quickadd_carditem_promotion_one);
            holder.promotionTwo = (TextView) convertView.findViewById(R.id.quickadd_carditem_promotion_two);

            convertView.setTag(holder);
        } else {
            holder = (QuickAddCardViewHolder) convertView.getTag();
        }

        setBankIcon(holder, position);
        // Both name views get the same text; the promotion check below then decides which one
        // stays visible.
        setTextContent(holder.bankName, getItem(position).getBankName());
        setTextContent(holder.bankNameTwo, getItem(position).getBankName());
        setTextContent(holder.bankType, getItem(position).getSupportBankType());

        // With at least one tip, the first tip goes to promotionOne and the name shows in
        // bankName; these visibility calls override what setTextContent just set.
        if (getItem(position).getPromotionTips() != null && getItem(position).getPromotionTips().size() > 0) {
            setTextContent(holder.promotionOne, getItem(position).getPromotionTips().get(0));
            holder.bankName.setVisibility(View.VISIBLE);
            holder.bankNameTwo.setVisibility(View.GONE);
        } else {        //  没有活动信息
            holder.promotionOne.setVisibility(View.GONE);
            holder.bankName.setVisibility(View.GONE);
            holder.bankNameTwo.setVisibility(View.VISIBLE);
        }

        // A second tip is shown only when the list has two or more entries; any tips after the
        // second are not displayed.
        if (getItem(position).getPromotionTips() != null && getItem(position).getPromotionTips().size() > 1) {
            setTextContent(holder.promotionTwo, getItem(position).getPromotionTips().get(1));
        } else {
            holder.promotionTwo.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * 设置文字，内容为空时隐藏 <br>
     * @param countWidth         textview
     * @param datas              内容
     */
    private void setTextContent(TextView countWidth, String datas) {
        // Null or empty text hides the view; otherwise the view is shown again, which also clears
        // a GONE left by a recycled row.
        if (!TextUtils.isEmpty(datas)) {
            countWidth.setVisibility(View.VISIBLE);
            countWidth.setText(datas);
        } else {
            countWidth.setVisibility(View.GONE);
        }
    }

    /**
     * 设置银行LOGO <br>
     * @param holder             控件
     * @param position           列表对应的位置
     */
    private void setBankIcon(QuickAddCardViewHolder holder, int position) {
        final String iconUrl = getItem(position).getBankIconUrl();
        final ImageView bankIcon = holder.bankIcon;
        if (!TextUtils.isEmpty(iconUrl)) {
            bankIcon.setVisibility(View.VISIBLE);
            // Records the URL this view now expects, so onResponse can ignore a late response
            // meant for a bank this recycled view no longer shows.
            bankIcon.setTag(iconUrl);
            final int defaultImg = R.drawable.paysdk_bank_round_default;
            ImageLoader.ImageListener imageListener = new ImageLoader.ImageListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    //加载出错时显示默认图片
                    if (defaultImg != 0) {
                        // On a failed load the round default logo is shown.
                        bankIcon.setImageResource(defaultImg);
                    }
                }

                @Override
                public void onResponse(ImageLoader.ImageContainer response,
                                       boolean isImmediate) {
                    // Volley's ImageLoader can call onResponse at once with a null bitmap while
                    // the network load is pending. That shows the default as a placeholder, and a
                    // mismatched tag also gets the default instead of another bank's logo.
                    if (response.getBitmap() != null && !TextUtils.isEmpty(bankIcon.getTag().toString())
                            && iconUrl.equals(bankIcon.getTag().toString())) {
                        bankIcon.setImageBitmap(response.getBitmap());
                    } else if (defaultImg != 0) {
                        bankIcon.setImageResource(defaultImg);
                    }
                }
            };
            // An exception thrown by the request is logged, and the icon keeps whatever image it
            // already had.
            try {
                mImageLoader.get(iconUrl, imageListener);
            } catch (Exception e) {
                LogUtil2.error("logoUrl is illegal " + e.getMessage());
            }


        } else {
            // No URL: the icon is hidden; setBankIcon shows it again for the next row that has
            // one.
            bankIcon.setVisibility(View.GONE);
        }
    }

    /**
     * 快速添加卡控件 ViewHolder<br>
     */
    class QuickAddCardViewHolder {
        /**
         * bankName and bankNameTwo hold the same text, and getView shows exactly one of them.
         */
        RelativeLayout itemLayout;
        ImageView bankIcon;
        TextView bankName;
        TextView bankNameTwo;
        TextView bankType;
        LinearLayout promotionLayout;
        TextView promotionOne;
        TextView promotionTwo;
    }
}
