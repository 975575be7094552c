/*
 * Feeds MobilePayType.PayType entries to an Android list, one row per entry, recycling rows
 * through a ViewHolder kept in each row's tag. Each row's colours and select icon depend on
 * whether the entry is active and whether its position equals selectPosition. updateShowList swaps
 * the list and updateShowPayWaySelect moves the selection; both then call notifyDataSetChanged so
 * getView redraws the visible rows.
 */
package com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart3.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.lsy.base.util.CollectionUtils;
import com.mivaro.mobile.lsy.transaction.R;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.pay.bean.result.server.MobilePayType;

import java.util.ArrayList;
import java.util.List;

/**
 * 付款方式列表适配器
 *
 */
public class MSTPayWayAdapter extends BaseAdapter{
    /**
     * Static hook checked by each guarded method; a result with isSupported true supplies the
     * return value or skips the body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context context;
    /**
     * May be null when passed to the second constructor or updateShowList; getCount then reports 0
     * rows.
     */
    private List<MobilePayType.PayType>  mstPayWayBeanList;//支付集合
    /**
     * Row index shown as selected; -1 matches no row, and the value is kept when the list is
     * replaced.
     */
    private int selectPosition = -1;

    public MSTPayWayAdapter(Context context) {
        this.context = context;
        if(mstPayWayBeanList == null){
            mstPayWayBeanList = new ArrayList<>();
        }
    }

    /**
     * Keeps the given list object itself, so the caller's later changes and clearData act on that
     * same list.
     */
    public MSTPayWayAdapter(Context context, List<MobilePayType.PayType> mstPayWayBeanList) {
        this.context = context;
        this.mstPayWayBeanList = mstPayWayBeanList;
    }

    @Override
    public int getCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23761, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return mstPayWayBeanList != null ? mstPayWayBeanList.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 23762, new Class[]{Integer.TYPE}, Object.class);
        // Out-of-range indexes are not checked here and make List.get throw.
        return result.isSupported ? result.result : mstPayWayBeanList == null ? null : mstPayWayBeanList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position), convertView, parent}, this, changeQuickRedirect, false, 23763, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
        if(result.isSupported){
            return (View) result.result;
        }
        ViewHolder holder;

        // A recycled row reuses the holder stored in its tag instead of looking up its children
        // again.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.lsy_transaction_mst_list_item_cart3_pay_way, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // With an empty or null list the row is returned without any data bound.
        if (CollectionUtils.isNotEmpty(this.mstPayWayBeanList)) {
            MobilePayType.PayType mstBase = mstPayWayBeanList.get(position);

            setItemData(holder, mstBase);
            //设置enable状态
            boolean enable = mstBase.isActive();

            if(enable){
                holder.nameText.setTextColor(Color.parseColor("#444444"));
                holder.tipText.setTextColor(Color.parseColor("#666666"));
                holder.selectIcon.setImageResource(R.mipmap.lsy_transaction_pay_way_select);
            }else {
                holder.nameText.setTextColor(Color.parseColor("#999999"));
                holder.tipText.setTextColor(Color.parseColor("#999999"));
                holder.selectIcon.setImageResource(R.mipmap.lsy_transaction_pay_way_select_disable);
            }

            //设置勾选状态
            if(selectPosition == position){
                holder.selectIcon.setImageResource(R.mipmap.lsy_transaction_pay_way_select);
            }else {
                if(enable){
                    holder.selectIcon.setImageResource(R.mipmap.lsy_transaction_shop_cart_not_selected);
                }else {
                    holder.selectIcon.setImageResource(R.mipmap.lsy_transaction_pay_way_select_disable);
                }

            }

        }

        return convertView;
    }

    public void setItemData(ViewHolder holder, MobilePayType.PayType mstBase) {

    }

    public void updateShowList(List<MobilePayType.PayType> mstPayWayBeanList) {
        if(PatchProxy.proxy(new Object[]{mstPayWayBeanList}, this, changeQuickRedirect, false, 23764, new Class[]{List.class}, Void.TYPE).isSupported){
            return;
        }
        this.mstPayWayBeanList = mstPayWayBeanList;
        notifyDataSetChanged();
    }

    /**
     * The range is not checked; a value with no matching row, such as -1, shows no row as
     * selected.
     */
    public void updateShowPayWaySelect(int selectPosition) {
        if(PatchProxy.proxy(new Object[]{new Integer(selectPosition)}, this, changeQuickRedirect, false, 23765, new Class[]{Integer.TYPE}, Void.TYPE).isSupported){
            return;
        }
        this.selectPosition = selectPosition;
        notifyDataSetChanged();
    }

    public void clearData() {
        if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23766, new Class[0], Void.TYPE).isSupported){
            return;
        }
        // Notification is skipped when the list is already empty.
        if(CollectionUtils.isNotEmpty(mstPayWayBeanList)){
            mstPayWayBeanList.clear();
            notifyDataSetChanged();
        }
    }


    /**
     * Caches the four child views of one row so getView avoids repeated lookups.
     */
    public static class ViewHolder {
        public ImageView icon;
        public TextView nameText;
        public TextView tipText;
        public ImageView selectIcon;

        public ViewHolder(View view) {
            this.icon = (ImageView) view.findViewById(R.id.img_pay_way);
            this.nameText = (TextView) view.findViewById(R.id.tv_pay_way);
            this.tipText = (TextView) view.findViewById(R.id.tv_pay_way_tip);
            this.selectIcon = (ImageView) view.findViewById(R.id.iv_pay_way_select);
        }
    }
}
