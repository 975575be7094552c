/*
 * Backs a ListView of rebate rows that uses three layouts: plain store rows, a fold toggle row,
 * and rebate summary rows with two buttons. setDataInfo copies a new list in and refreshes the
 * view. getItemViewType picks a layout for each item, and getView inflates or reuses a holder for
 * that layout, then binds text, colors and click handlers. One isFold flag is shared by all rows:
 * the fold row flips it and forces a full rebind, and while it is set, plain rows at index 3 and
 * later hide their content. Store-row taps go to the RebateDataView, and detail or button taps on
 * rebate rows go to the OnRebateItemClickListener with the row's rebate type.
 */
package com.mivaro.mobile.lsy.sales.rebate.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.lsy.sales.R;
import com.mivaro.mobile.psc.common.utils.GeneralUtils;
import com.mivaro.mobile.lsy.sales.common.utils.Utils;
import com.mivaro.mobile.lsy.sales.rebate.bean.RvRebateBean;
import com.mivaro.mobile.lsy.sales.rebate.bean.StoreRebateData;
import com.mivaro.mobile.lsy.sales.rebate.contract.RebateDataView;

import java.util.ArrayList;
import java.util.List;

/**
 * The three view type constants, 0 to 2, must stay below getViewTypeCount, because ListView files
 * recycled views by these values.
 */
public class StoreRrebateListAdapter extends BaseAdapter {


    //普通类型标识
    private static final int NORMALTYPE = 0;
    //展开收起类型标识
    private static final int FOLDTYPE = 1;
    //RV栏位类型标识
    private static final int EXPECTTYPE = 2;
    //itemView类型数量
    private static final int ITEMCOUNT = 3;

    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Receives taps on store rows with the item's wholesaler code and company name; when null,
     * those taps do nothing.
     */
    private RebateDataView itemClick;
    /**
     * Owned by the adapter: setDataInfo replaces its contents rather than the reference, so later
     * changes to the caller's list do not reach the rows until the next setDataInfo call.
     */
    private List<StoreRebateData.DataBean.ItemBean> mList = new ArrayList<>();

    /**
     * Used only by rebate rows; each call site checks for null, so taps are ignored while no
     * listener is set.
     */
    private OnRebateItemClickListener onItemClickListener;

    /**
     * Each callback receives the non-zero rebate type of the tapped row, so one listener can tell
     * the kinds of rebate row apart.
     */
    public interface OnRebateItemClickListener {
        void onDetailClick(int type);

        void onButtonOneClick(int type);

        void onButtonTwoClick(int type);

    }

    /**
     * The inflater builds every row layout; the context supplies strings, colors and the price
     * formatting.
     */
    public StoreRrebateListAdapter(Context context, LayoutInflater inflater, RebateDataView itemClick) {
        this.mContext = context;
        this.itemClick = itemClick;
        this.mInflater = inflater;

    }

    /**
     * 设置itemView类型数量，显示类型数量:3
     */
    @Override
    public int getViewTypeCount() {
        // Must match the number of distinct values getItemViewType can return (NORMALTYPE,
        // FOLDTYPE, EXPECTTYPE).
        return ITEMCOUNT;
    }

    @Override
    public int getCount() {
        return mList != null ? mList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // A position past the end returns null instead of throwing.
        if (mList != null && mList.size() > position) {
            return mList.get(position);
        } else {
            return null;
        }
    }

    @Override
    public long getItemId(int i) {
        // The id is just the position, so ids do not follow an item when setDataInfo reorders the
        // list.
        return i;
    }

    /**
     * The fold flag takes precedence over a rebate bean, and a rebate bean with an empty title
     * falls back to a plain row; for example, an item with isFold true and a titled rebate bean is
     * drawn as the fold row.
     */
    @Override
    public int getItemViewType(int position) {
        if (GeneralUtils.isNotNullOrZeroSize(mList)) {
            StoreRebateData.DataBean.ItemBean bean = mList.get(position);
            if (bean.isFold()) {
                return FOLDTYPE;
            } else if (bean.getRebateBean() != null && !TextUtils.isEmpty(bean.getRebateBean().getBeanTitle())) {
                return EXPECTTYPE;
            } else {
                return NORMALTYPE;
            }
        }
        // With an empty list no row is requested, so this default only keeps the method total.
        return NORMALTYPE;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {

        switch (getItemViewType(position)) {
            case NORMALTYPE:
                StoreRowHolder storeRowHolder;
                // ListView hands back only a convertView built for the same view type, so the tag
                // read in the else branch is always a StoreRowHolder.
                if (convertView == null) {
                    convertView = mInflater.inflate(R.layout.lsy_sales_item_store_rebate, viewGroup, false);
                    storeRowHolder = new StoreRowHolder();
                    storeRowHolder.hideLayout = (LinearLayout) convertView.findViewById(R.id.ll_hide);
                    storeRowHolder.storeNameView = (TextView) convertView.findViewById(R.id.tv_store_name);
                    storeRowHolder.usePriceView = (TextView) convertView.findViewById(R.id.tv_use_price);
                    convertView.setTag(storeRowHolder);
                } else {
                    storeRowHolder = (StoreRowHolder) convertView.getTag();
                }
                // Example with isFold set: positions 0, 1 and 2 keep their content, while position
                // 3 and later hide the inner layout but still return the row view. The click
                // listener is not rebound on this path.
                if (isFold && position > 2) {
                    storeRowHolder.hideLayout.setVisibility(View.GONE);
                } else {
                    final StoreRebateData.DataBean.ItemBean item = mList.get(position);
                    if (item != null) {
                        // Empty strings are set explicitly so a recycled view does not keep text
                        // from the row it showed before.
                        if (!TextUtils.isEmpty(item.getCompanyName())) {
                            storeRowHolder.storeNameView.setText(item.getCompanyName());
                        } else {
                            storeRowHolder.storeNameView.setText("");
                        }
                        if (!TextUtils.isEmpty(item.getAvailableAmount())) {
                            // The raw amount string is formatted through Utils.formatPrice with
                            // the adapter's context before display.
                            storeRowHolder.usePriceView.setText(Utils.formatPrice(mContext, item.getAvailableAmount()));
                        } else {
                            storeRowHolder.usePriceView.setText("");
                        }
                    }
                    convertView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Any exception raised while reading the item or inside the callback
                            // is caught and its stack trace printed, so it does not propagate out
                            // of the click.
                            try {
                                if (null != itemClick) {
                                    itemClick.onStoreItemClick(item.getWholesalerCode(), item.getCompanyName());

                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    // Restores visibility, because this recycled view may have been hidden earlier
                    // by the fold branch above.
                    storeRowHolder.hideLayout.setVisibility(View.VISIBLE);

                }

                break;
            case FOLDTYPE:
                FoldRowHolder foldRowHolder;
                if (convertView == null) {
                    convertView = mInflater.inflate(R.layout.lsy_sales_item_fold_rebate, viewGroup, false);
                    foldRowHolder = new FoldRowHolder();
                    foldRowHolder.foldText = (TextView) convertView.findViewById(R.id.tv_fold);
                    foldRowHolder.foldIcon = (ImageView) convertView.findViewById(R.id.iv_fold);
                    convertView.setTag(foldRowHolder);
                } else {
                    foldRowHolder = (FoldRowHolder) convertView.getTag();
                }
                // The label and icon show the action a tap will take: when not folded, the close
                // text and up arrow; when folded, the fold text and down arrow.
                if (!isFold) {
                    foldRowHolder.foldText.setText(mContext.getString(R.string.lsy_sales_goods_list_filter_close));
                    foldRowHolder.foldIcon.setImageResource(R.drawable.lsy_sales_coupon_up);
                } else {
                    foldRowHolder.foldText.setText(mContext.getString(R.string.lsy_sales_goods_list_filter_fold));
                    foldRowHolder.foldIcon.setImageResource(R.drawable.lsy_sales_coupon_down);
                }
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Flipping the shared flag and notifying rebinds every visible row, which
                        // is what hides or reveals the plain rows after index 2.
                        isFold = !isFold;
                        notifyDataSetChanged();
                    }
                });
                break;
            case EXPECTTYPE:
                RebateRowHolder rowHolder;
                if (convertView == null) {
                    convertView = mInflater.inflate(R.layout.lsy_sales_item_rv_list_rebate, viewGroup, false);
                    rowHolder = new RebateRowHolder();
                    rowHolder.titleLayout = (RelativeLayout) convertView.findViewById(R.id.rl_title);
                    rowHolder.actionLayout = (LinearLayout) convertView.findViewById(R.id.ll_rebate_action);
                    rowHolder.titleNameView = (TextView) convertView.findViewById(R.id.tv_title_name);
                    rowHolder.titleDetailView = (TextView) convertView.findViewById(R.id.tv_title_detail);
                    rowHolder.arrowView = (ImageView) convertView.findViewById(R.id.iv_arrow);
                    rowHolder.todayActionNumView = (TextView) convertView.findViewById(R.id.tv_today_action_num);

                    rowHolder.itemLayout = (RelativeLayout) convertView.findViewById(R.id.rl_item);
                    rowHolder.button1Layout = (RelativeLayout) convertView.findViewById(R.id.rl_button_1);
                    rowHolder.button2Layout = (RelativeLayout) convertView.findViewById(R.id.rl_button_2);
                    rowHolder.price1View = (TextView) convertView.findViewById(R.id.tv_price_1);
                    rowHolder.title1View = (TextView) convertView.findViewById(R.id.tv_title_1);
                    rowHolder.price2View = (TextView) convertView.findViewById(R.id.tv_price_2);
                    rowHolder.title2View = (TextView) convertView.findViewById(R.id.tv_title_2);
                    convertView.setTag(rowHolder);
                } else {
                    rowHolder = (RebateRowHolder) convertView.getTag();
                }
                // A rebate row reaches here only when getItemViewType found a titled rebate bean,
                // but the bean is checked again before it is read.
                if (GeneralUtils.isNotNullOrZeroSize(mList)) {
                    StoreRebateData.DataBean.ItemBean bean = mList.get(position);
                    if (bean != null && bean.getRebateBean() != null) {
                        // Type 0 hides the whole item area, and this break leaves the switch at
                        // once, so title, prices and listeners keep whatever the recycled view
                        // last held.
                        if (bean.getRebateBean().getType() == 0) {
                            rowHolder.itemLayout.setVisibility(View.GONE);
                            break;
                        } else {
                            rowHolder.itemLayout.setVisibility(View.VISIBLE);
                            final RvRebateBean rebateBean = bean.getRebateBean();
                            rowHolder.titleNameView.setText(rebateBean.getBeanTitle());
                            rowHolder.titleDetailView.setText(rebateBean.getBeanTitleDetail());
                            rowHolder.price1View.setText(rebateBean.getStrLeft1());
                            rowHolder.title1View.setText(rebateBean.getStrLeft2());
                            rowHolder.price2View.setText(rebateBean.getStrRight1());
                            rowHolder.title2View.setText(rebateBean.getStrRight2());
                            // Captured as final so each listener below reports the type this row
                            // had when it was bound.
                            final int type = rebateBean.getType();
                            // Type 1 shows red prices, the action buttons and the detail link;
                            // type 2 shows dark prices and the count badge instead. Any other
                            // non-zero type changes neither colors nor visibilities and keeps
                            // those of the recycled view.
                            if (type == 1) {
                                rowHolder.price1View.setTextColor(mContext.getResources().getColor(R.color.pub_color_FF3300));
                                rowHolder.price2View.setTextColor(mContext.getResources().getColor(R.color.pub_color_FF3300));
                                rowHolder.actionLayout.setVisibility(View.VISIBLE);
                                rowHolder.todayActionNumView.setVisibility(View.GONE);
                                rowHolder.titleDetailView.setVisibility(View.VISIBLE);
                            } else if (type == 2) {
                                rowHolder.price1View.setTextColor(mContext.getResources().getColor(R.color.pub_color_333333));
                                rowHolder.price2View.setTextColor(mContext.getResources().getColor(R.color.pub_color_333333));
                                rowHolder.titleDetailView.setVisibility(View.GONE);
                                rowHolder.actionLayout.setVisibility(View.GONE);
                                rowHolder.todayActionNumView.setVisibility(View.VISIBLE);
                                // Only type 2 shows the badge, so only that branch fills its
                                // number and background.
                                updateActionNum(rowHolder, rebateBean);
                            }
                            // Listeners are set again on every bind because a recycled view still
                            // carries handlers that captured another row's type.
                            rowHolder.titleDetailView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (onItemClickListener != null) {
                                        onItemClickListener.onDetailClick(type);
                                    }
                                }
                            });
                            rowHolder.arrowView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (onItemClickListener != null) {
                                        onItemClickListener.onDetailClick(type);
                                    }
                                }
                            });
                            rowHolder.button1Layout.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (onItemClickListener != null) {
                                        onItemClickListener.onButtonOneClick(type);
                                    }
                                }
                            });
                            rowHolder.button2Layout.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (onItemClickListener != null) {
                                        onItemClickListener.onButtonTwoClick(type);
                                    }
                                }
                            });
                            // Only type 2 makes the whole title bar open the detail; that type
                            // hides the separate detail text.
                            if (type == 2) {
                                rowHolder.titleLayout.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        if (onItemClickListener != null) {
                                            onItemClickListener.onDetailClick(type);
                                        }
                                    }
                                });
                            } else {
                                // Clearing the listener stops a view recycled from a type 2 row
                                // from keeping a clickable title bar.
                                rowHolder.titleLayout.setOnClickListener(null);
                            }
                            break;
                        }
                    } else {
                        // A null item or one without a rebate bean hides the item area and exits
                        // the switch.
                        rowHolder.itemLayout.setVisibility(View.GONE);
                        break;
                    }
                }
                break;
            default:
                break;
        }
        return convertView;
    }

    /**
     * 处理今日行动栏位
     *
     * @param viewHolder
     * @param rebateBean
     */
    private void updateActionNum(RebateRowHolder viewHolder, RvRebateBean rebateBean) {
        // The badge text and its background both come from strLeft1, the same string bound to the
        // first price field.
        String strText = rebateBean.getStrLeft1();
        if (!TextUtils.isEmpty(strText) && null != mContext) {
            int num = 0;
            String text = "0";
            try {
                // Example: "7" gives "7", "45" gives "45", and "150" gives "99+" through the check
                // below.
                num = Integer.parseInt(strText);
                //消息数展示逻辑：消息数大于等于100，直接显示99+
                if (num >= 100) {
                    text = "99+";
                } else {
                    text = "" + num;
                }
            } catch (Exception e) {
                Log.e("StoreRrebateListAdapter", "String to Integer Exception");
            }
            viewHolder.todayActionNumView.setText(text);
            // The background follows the raw string length, not the parsed number: "7" uses the
            // one-digit shape, "45" the two-digit shape, and "150" the wider shape behind "99+"; a
            // non-numeric "abc" shows "0" on the wide shape.
            int length = strText.length();
            viewHolder.todayActionNumView.setBackgroundResource(length < 2 ? R.mipmap.lsy_sales_bg_cart_nums_one
                    : (length < 3 ? R.mipmap.lsy_sales_bg_cart_nums_two : R.mipmap.lsy_sales_bg_cart_nums_more));
        } else {
            // An empty count, or a missing context, shows "0" on the one-digit background.
            viewHolder.todayActionNumView.setBackgroundResource(R.mipmap.lsy_sales_bg_cart_nums_one);
            viewHolder.todayActionNumView.setText("0");
        }
    }

    //绑定Adapter数据源
    public void setDataInfo(List<StoreRebateData.DataBean.ItemBean> mList) {
        // The argument must not be null, since ArrayList.addAll throws a NullPointerException for
        // a null collection; an empty list simply clears the rows.
        this.mList.clear();
        this.mList.addAll(mList);
        // Refreshing here makes ListView ask for counts and view types again before it rebinds the
        // rows.
        notifyDataSetChanged();
    }

    public OnRebateItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnRebateItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    private class StoreRowHolder {
        LinearLayout hideLayout;
        TextView storeNameView, usePriceView;

    }

    private class FoldRowHolder {
        TextView foldText;
        ImageView foldIcon;
    }

    private class RebateRowHolder {
        RelativeLayout titleLayout;
        LinearLayout actionLayout;
        TextView titleNameView;
        TextView titleDetailView;
        ImageView arrowView;
        TextView todayActionNumView;

        RelativeLayout itemLayout;
        RelativeLayout button1Layout;
        RelativeLayout button2Layout;
        TextView price1View;
        TextView title1View;
        TextView price2View;
        TextView title2View;

    }

    /**
     * Shared by every row: the fold row reads and toggles it, and plain rows after index 2 read it
     * to decide whether to hide.
     */
    private boolean isFold;

    public boolean isFold() {
        return isFold;
    }

    /**
     * Unlike the fold row's tap, this setter does not call notifyDataSetChanged, so callers must
     * refresh the list themselves to see the change.
     */
    public void setFold(boolean fold) {
        isFold = fold;
    }
}
