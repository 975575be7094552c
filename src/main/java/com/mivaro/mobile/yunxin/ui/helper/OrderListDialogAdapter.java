/*
 * Shows a list of order rows where each entry is either a header row or a product detail row, and
 * picks one of two layouts for each position. getItemViewType makes that choice from the entity's
 * isDetail flag. getView uses the same choice both when inflating a new row and when filling it,
 * so recycled rows match their type because getViewTypeCount reports two types. Each inflated row
 * keeps its child views in a ViewHolder stored as the view's tag, so reused rows skip the lookups.
 */
package com.mivaro.mobile.yunxin.ui.helper;

import android.content.Context;
import android.support.annotation.NonNull;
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
import com.mivaro.mobile.ebuy.snsdk.meteor.Meteor;
import com.mivaro.mobile.yunxin.common.bean.OrderInfoDialogEntity;
import com.mivaro.mobile.yunxin.common.bean.OrderItemInfoDetailEntity;
import com.mivaro.mobile.yunxin.common.bean.OrderItemInfoTitleEntity;
import com.mivaro.mobile.yunxin.ui.R;
import com.mivaro.mobile.yunxin.ui.utils.ViewUtils;

import java.util.List;

public class OrderListDialogAdapter extends BaseAdapter {
    /**
     * Static redirect handed to every PatchProxy.proxy call in this class. Each method body below
     * runs only when the proxy result is not marked supported.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private Context context;
    /**
     * Held by reference, so changes the caller makes to this list appear on the next layout pass.
     * Entries may be null, and getView and getItemViewType allow for that.
     */
    private List<OrderInfoDialogEntity> mList;

    public OrderListDialogAdapter(Context context, @NonNull List<OrderInfoDialogEntity> list) {
        this.context = context;
        this.mList = list;
    }

    /**
     * Swaps the backing list without calling notifyDataSetChanged, so the caller must trigger the
     * redraw.
     */
    public void setList(@NonNull List<OrderInfoDialogEntity> list) {
        this.mList = list;
    }

    @Override
    public int getCount() {
        // When a hot patch handles this call, its result is returned and the body is skipped;
        // every guarded method in this file opens the same way.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect
                , false, 42956, new Class[0], Integer.TYPE);
        if (proxyResult.isSupported) {
            return (int) proxyResult.result;
        }
        // A null list counts as empty rather than failing.
        return mList != null ? mList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{position}, this, changeQuickRedirect
                , false, 42957, new Class[]{Integer.TYPE}, Object.class);
        if (proxyResult.isSupported) {
            return proxyResult.result;
        }
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift whenever rows are inserted or removed.
        return position;
    }

    /**
     * Must equal the number of IViewType constants, because the list keeps one recycle bin per
     * value that getItemViewType returns.
     */
    @Override
    public int getViewTypeCount() {
        // Title and Item
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{position}, this, changeQuickRedirect
                , false, 42958, new Class[]{Integer.TYPE}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return (int) proxyResult.result;
        }
        OrderInfoDialogEntity entity = mList.get(position);
        // A null entry falls through to TYPE_TITLE, and getView then leaves that header row
        // unfilled.
        if (entity != null && entity.isDetail()) {
            return IViewType.TYPE_DETAIL;
        }
        return IViewType.TYPE_TITLE;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{position, convertView, parent}, this, changeQuickRedirect
                , false, 42959, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }

        ViewHolder holder = null;
        // A null convertView means no recycled row is available, so the layout is inflated and its
        // children cached. Only the holder fields for the inflated type are set, and the others
        // stay null.
        if (convertView == null) {
            holder = new ViewHolder();

            if (getItemViewType(position) == IViewType.TYPE_TITLE) {
                // Inflated with a null parent, so layout attributes on the XML root are not
                // applied against the list.
                convertView = LayoutInflater.from(context).inflate(R.layout.chatting_item_msg_xiaobing_two_item_d_head, null);

                holder.topDivider = convertView.findViewById(R.id.top_divider);
                holder.headIconIV = (ImageView) convertView.findViewById(R.id.head_icon);
                holder.headNameTV = (TextView) convertView.findViewById(R.id.head_name);
                holder.headTimeTV = (TextView) convertView.findViewById(R.id.head_time);
                holder.headStateTV = (TextView) convertView.findViewById(R.id.head_state);
            } else {
                convertView = LayoutInflater.from(context).inflate(R.layout.chatting_item_msg_xiaobing_two_item_d_content, null);

                holder.productIconIV = (ImageView) convertView.findViewById(R.id.product_icon);
                holder.productNameTV = (TextView) convertView.findViewById(R.id.product_name);
                holder.productPriceTV = (TextView) convertView.findViewById(R.id.product_price);
                holder.productPriceDotTV = (TextView) convertView.findViewById(R.id.product_price_dot);
                holder.productPriceYTV = (TextView) convertView.findViewById(R.id.product_price_rmb);
                holder.productNumTV = (TextView) convertView.findViewById(R.id.product_num);
            }
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        OrderInfoDialogEntity entity = mList.get(position);
        if (entity != null) {
            if (getItemViewType(position) == IViewType.TYPE_TITLE) {
                OrderItemInfoTitleEntity titleEntity = entity.getTitleEntity();
                if (titleEntity != null) {
                    // The divider is hidden on the first row so the list does not begin with a
                    // line above its first header.
                    if (position == 0) {
                        holder.topDivider.setVisibility(View.GONE);
                    } else {
                        holder.topDivider.setVisibility(View.VISIBLE);
                    }

                    if (titleEntity.isSelf()) {
                        holder.headIconIV.setImageResource(R.drawable.shopping_cart_is_self);
                    } else {
                        holder.headIconIV.setImageResource(R.drawable.shopping_cart_not_self);
                    }
                    holder.headNameTV.setText(titleEntity.getName());
                    holder.headTimeTV.setText(titleEntity.getTime());

                    ViewUtils.showOrderStateView(context, titleEntity.getState(), holder.headStateTV);
                }
            } else if (IViewType.TYPE_DETAIL == getItemViewType(position)) {
                OrderItemInfoDetailEntity content = entity.getDetailEntity();
                if (content != null) {
                    Meteor.with(context).loadImage(content.getImgUrl(), holder.productIconIV,
                            R.drawable.default_background_band_edge_small);
                    holder.productNameTV.setText(content.getProdName());
                    // An empty or null price hides the currency view and clears both parts
                    // explicitly, because a recycled row may still show another product's price.
                    if (TextUtils.isEmpty(content.getPrice())) {
                        holder.productPriceYTV.setVisibility(View.GONE);
                        holder.productPriceTV.setText("");
                        holder.productPriceDotTV.setText("");
                    } else {
                        holder.productPriceYTV.setVisibility(View.VISIBLE);
                        // Splits on literal dots into whole and fractional parts. For example,
                        // "12.50" shows "12" and ".50", and "12" shows "12" and ".00". Parts after
                        // the second are ignored, so "1.2.3" shows "1" and ".2".
                        String[] priceSplit = content.getPrice().split("\\.");

                        holder.productPriceTV.setText(priceSplit[0]);
                        if (priceSplit.length == 1) {
                            holder.productPriceDotTV.setText(".00");
                        } else {
                            holder.productPriceDotTV.setText("." + priceSplit[1]);
                        }
                    }
                    // Quantity is shown with an x prefix, so 3 becomes "x3".
                    String numText = "x" + content.getQuantity();
                    holder.productNumTV.setText(numText);
                }
            }
        }

        return convertView;
    }

    /**
     * Holds the children of one inflated row. Header rows fill only the first group of fields and
     * detail rows only the second, so half of each holder stays null.
     */
    public static class ViewHolder {
        // Type title
        View topDivider;

        ImageView headIconIV;
        TextView headNameTV;
        TextView headTimeTV;
        TextView headStateTV;

        // Type detail
        ImageView productIconIV;
        TextView productNameTV;
        TextView productPriceTV;
        TextView productPriceDotTV;
        TextView productPriceYTV;
        TextView productNumTV;
    }

    /**
     * Values returned by getItemViewType; they must stay within 0 to getViewTypeCount() minus one,
     * since the list indexes its recycle bins by them.
     */
    private interface IViewType {
        int TYPE_TITLE = 0;
        int TYPE_DETAIL = 1;
    }

}
