/*
 * Binds a list of coupon activity entries to recycler rows and reports row taps to a listener
 * passed in at construction. setDatas stores the list and triggers a full refresh.
 * onBindViewHolder fills each row's price, type and a coloured name-plus-rule label, then tags the
 * row view with its entry and registers the adapter itself as the click handler. onClick reads
 * that tag back, so a row must be bound before a tap can reach the listener. Each method that goes
 * through the Robust patch proxy returns the patched result when one is supported.
 */
package com.mivaro.mobile.yunxin.groupchat.groupvoucher.couponlistmvp;

import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.yunxin.groupchat.R;
import com.mivaro.mobile.yunxin.groupchat.groupvoucher.bean.CouponActInfoEntity;

import java.util.List;

public class CouponListPageAdapter extends RecyclerView.Adapter<CouponListPageHolder>
        implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private List<CouponActInfoEntity> datas = null;
    private CouponListPageItemClickListener mCouponListPageItemClickListener;

    public CouponListPageAdapter(CouponListPageItemClickListener mCouponListPageItemClickListener) {
        this.mCouponListPageItemClickListener = mCouponListPageItemClickListener;
    }

    @Override
    public CouponListPageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 42431, new Class[]{ViewGroup.class, Integer.TYPE}, CouponListPageHolder.class);
        if (result.isSupported)
            return (CouponListPageHolder) result.result;
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_coupon_list, parent, false);
        CouponListPageHolder mCouponListPageHolder = new CouponListPageHolder(view);
        return mCouponListPageHolder;
    }

    @Override
    public void onBindViewHolder(CouponListPageHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 42432, new Class[]{CouponListPageHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Guards against a missing list or a position past its end, leaving the row with whatever
        // it showed before.
        if (null == datas || datas.size() <= position) {
            return;
        }
        CouponActInfoEntity data = datas.get(position);
        if (null == data) {
            return;
        }
        holder.price.setText(formatString(data.getCouponValue()));
        holder.couponType.setText(formatString(data.getPromotionLabel()));
        holder.couponNameAndRule.setText(formatCouponTypeAndPromotionLabel(data.getCouponName(), data.getCouponRuleName()));
        // One adapter instance handles the clicks of every row; the tag set next is how onClick
        // knows which entry was tapped.
        holder.itemView.setOnClickListener(this);
        holder.itemView.setTag(data);
    }

    public Spanned formatCouponTypeAndPromotionLabel(String couponName, String couponRuleName) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{couponName, couponRuleName}, this, changeQuickRedirect, false, 42433, new Class[]{String.class, String.class}, Spanned.class);
        if (result.isSupported)
            return (Spanned) result.result;
        StringBuffer buffer = new StringBuffer();
        // Produces HTML like <font color=#FF5500>[A]</font>B for name A and rule B, so only the
        // bracketed name is coloured; a null name still gives empty brackets.
        buffer.append("<font color=#FF5500>[").append(formatString(couponName))
                .append("]</font>").append(formatString(couponRuleName));
        return Html.fromHtml(buffer.toString());
    }

    public String formatString(String text) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 42434, new Class[]{String.class}, String.class);
        if (result.isSupported)
            return (String) result.result;
        // TextUtils.isEmpty treats null and the empty string alike, so both become "" and setText
        // never receives null.
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        return text;
    }

    @Override
    public int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42435, new Class[0], Integer.TYPE);
        if (result.isSupported)
            return ((Integer) result.result).intValue();
        // Reports zero rows until a list has been set.
        if (null == datas) {
            return 0;
        }
        return datas.size();
    }


    public void setDatas(List<CouponActInfoEntity> datas) {
        if (PatchProxy.proxy(new Object[]{datas}, this, changeQuickRedirect, false, 42436, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null list is ignored, keeping the previous list and skipping the refresh.
        if (null != datas) {
            this.datas = datas;
            notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 42437, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        Object tag = v.getTag();
        // A missing tag or a tag of another type ends the call without notifying the listener.
        if (null == tag || !(tag instanceof CouponActInfoEntity)) {
            return;
        }
        CouponActInfoEntity data = (CouponActInfoEntity) tag;
        if (mCouponListPageItemClickListener != null) {
            mCouponListPageItemClickListener.onItemClick(data);
        }

    }
}
