/*
 * Shows a list of promotion details, one row per PromotionTipsDetail. Each row has its description
 * and either its amount or, for a status of "F", the reason it is disabled. getView inflates or
 * recycles a row, resets the name view's colour and strike flag, fills the name through
 * mountPromotionName and then picks a branch by activity status. Because rows are recycled, each
 * branch sets the visibility of both the value view and the reason view, so nothing from a
 * previous item stays on screen.
 */
package com.mivaro.mobile.paysdk.pay.cashierpay.adapter;

import android.app.Activity;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.paysdk.kernel.utils.TextViewUtils;
import com.mivaro.mobile.paysdk.kernel.utils.ResourceUtils;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.PromotionTipsDetail;

import java.util.ArrayList;

public class SdkPromotionAdapter extends BaseAdapter {

    public static ChangeQuickRedirect changeQuickRedirect;
    private ArrayList<PromotionTipsDetail> mPromotionItems;
    private LayoutInflater mInflater;
    private Activity context;

    /**
     * Keeps the caller's list itself; a null list makes getCount return 0.
     */
    public SdkPromotionAdapter(Activity context, ArrayList<PromotionTipsDetail> mPromotionItems) {
        super();
        mInflater = LayoutInflater.from(context);
        this.mPromotionItems = mPromotionItems;
        this.context = context;
    }

    @Override
    public int getCount() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 27363, new Class[]{}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return (int) proxyResult.result;
        }
        return mPromotionItems != null ? mPromotionItems.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{position}, this, changeQuickRedirect, false, 27364, new Class[]{int.class}, Object.class);
        if (proxyResult.isSupported) {
            return proxyResult.result;
        }
        return mPromotionItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are the positions themselves.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{position, convertView, parent}, this, changeQuickRedirect, false, 27365, new Class[]{int.class, View.class, ViewGroup.class}, View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        ViewHolder holder = null;
        // A new row looks up its three views once and stores them as its tag, so a recycled row
        // reuses them.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.sheet_paysdk_promotion, null);
            holder = new ViewHolder();
            holder.nameView = (TextView) convertView.findViewById(R.id.heet_promotion_name);
            holder.nameReasonView = (TextView) convertView.findViewById(R.id.heet_promotion_name_new);//优惠原因
            holder.valueView = (TextView) convertView.findViewById(R.id.heet_promotion_val);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        PromotionTipsDetail item = mPromotionItems.get(position);
        // Resets the grey colour and clears the strikethrough bit by ANDing with its complement.
        // This undoes the disabled style a recycled row may carry.
        holder.nameView.setTextColor(ResourceUtils.getColor(R.color.paysdk2_color_little_gray));
        holder.nameView.setPaintFlags(holder.nameView.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
        mountPromotionName(holder.nameView, item);// 优惠名称

        // "F" is the only disabled status; any other value, null included, shows the amount. A
        // disabled row hides the value. It greys and strikes the name only when there is a
        // description, because without one mountPromotionName has already hidden the name.
        if ("F".equals(item.getActivityStatus())) {
            holder.valueView.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(item.getActivityDescription())) {
                holder.nameView.setTextColor(ResourceUtils.getColor(R.color.paysdk2_textColor_hint));
                holder.nameView.setPaintFlags(holder.nameView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            }
            mountPromotionNameReason(holder.nameReasonView, item);// 优惠原因
        } else {
            holder.valueView.setVisibility(View.VISIBLE);
            TextViewUtils.setText(holder.valueView, item.getActivityAmount());
            // Hidden so that a reason left by a disabled row reused here does not stay visible.
            holder.nameReasonView.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Shows the disabled reason when it is non-empty, and otherwise hides the view.
     */
    private void mountPromotionNameReason(TextView promotionReasonView, PromotionTipsDetail item) {
        if (PatchProxy.proxy(new Object[]{promotionReasonView, item}, this, changeQuickRedirect, false, 27366, new Class[]{TextView.class, PromotionTipsDetail.class}, Void.TYPE).isSupported)
            return;
        if (!TextUtils.isEmpty(item.getDisabledReason())) {
            TextViewUtils.setText(promotionReasonView, item.getDisabledReason());
            promotionReasonView.setVisibility(View.VISIBLE);
        } else {
            promotionReasonView.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the description when it is non-empty and hides the name view otherwise; getView checks
     * the same emptiness before greying and striking the name.
     */
    private void mountPromotionName(TextView promotionNameView, PromotionTipsDetail item) {
        if (PatchProxy.proxy(new Object[]{promotionNameView, item}, this, changeQuickRedirect, false, 27367, new Class[]{TextView.class, PromotionTipsDetail.class}, Void.TYPE).isSupported)
            return;
        if (!TextUtils.isEmpty(item.getActivityDescription())) {
            TextViewUtils.setText(promotionNameView, item.getActivityDescription());
            promotionNameView.setVisibility(View.VISIBLE);
        } else {
            promotionNameView.setVisibility(View.GONE);
        }
    }

    /**
     * Caches the three text views of an inflated row for reuse when the row is recycled.
     */
    class ViewHolder {
        TextView nameView, nameReasonView, valueView;
    }
}
