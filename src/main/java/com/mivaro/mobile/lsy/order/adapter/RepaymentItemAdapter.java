/*
 * Binds rows of goods waiting for repayment: each row shows a selectable goods entry with image,
 * name, unit price, pending quantity and a stepper that sets how many to repay. Selection and the
 * stepper count are stored on the CmmdtyItemInfoBean itself, so rebinding a recycled row restores
 * them from the data. Select taps update a running selectedCount, which hasSelection reports, then
 * rebind all rows and notify the listener; taps on the count number only notify the listener.
 * Stepper taps change the count and enable or disable the two buttons directly on the holder,
 * without rebinding.
 */
package com.mivaro.mobile.lsy.order.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mivaro.mobile.lsy.base.image.ImageLoader2;
import com.mivaro.mobile.lsy.base.util.CollectionUtils;
import com.mivaro.mobile.lsy.order.R;
import com.mivaro.mobile.lsy.order.bean.CloudGoRepayInfoRespBean;

public class RepaymentItemAdapter extends BaseItemAdapter<CloudGoRepayInfoRespBean.WaitRepayBean> {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Counts select-icon toggles, +1 per check and -1 per uncheck. It starts at 0 and isn't
     * rebuilt from the data, so an item that arrives already checked adds nothing, and unchecking
     * it lowers the count by one.
     */
    private int selectedCount = 0;

    public RepaymentItemAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.lsy_order_item_cloud_repayment;
    }

    public boolean hasSelection() {
        // True only while the icons have recorded more checks than unchecks.
        return selectedCount > 0;
    }

    @Override
    public void onBindItem(final BaseViewHolder holder, final int i, int viewtype) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(i), new Integer(viewtype)}, this, patchRedirect, false, 15781, new Class[]{BaseViewHolder.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        final CloudGoRepayInfoRespBean.WaitRepayBean repaymentGoodsBean = items.get(i);
        // A null bean or null goods info hides the goods container, so the row stays in the list
        // but shows nothing.
        if (repaymentGoodsBean != null) {
            final CloudGoRepayInfoRespBean.CmmdtyItemInfoBean repaymentGoods = repaymentGoodsBean.getCmmdtyItemInfo();
            if (repaymentGoods != null) {
                /**
                 * 布局显示
                 * */
                holder.setViewVisibility(R.id.ll_goods_container, View.VISIBLE);
                /**
                 * 选择框
                 * */
                ImageView selectIcon = (ImageView) holder.findView(R.id.iv_select_icon);
                if (selectIcon != null) {
                    selectIcon.setSelected(repaymentGoods.isChecked());
                    // The listener is set anew on every bind and captures this position and bean,
                    // so a recycled icon acts on the row it currently shows.
                    selectIcon.setOnClickListener(new View.OnClickListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onClick(View v) {
                            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 15782, new Class[]{View.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            // Flips the flag first, then adjusts the count by the new state;
                            // notifyDataSetChanged then rebinds every row so each icon reads its
                            // flag again.
                            repaymentGoods.setChecked(!repaymentGoods.isChecked());
                            if (repaymentGoods.isChecked()) {
                                selectedCount++;
                            } else {
                                selectedCount--;
                            }
                            notifyDataSetChanged();
                            if (listener != null) {
                                // Action 0 with the icon's id signals a selection change; the
                                // listener gets the outer bean, not the goods info.
                                listener.onItemAction(i, 0, R.id.iv_select_icon, repaymentGoodsBean);
                            }
                        }
                    });
                }
                /**
                 * 商品图片
                 * */
                ImageView goodsImage = (ImageView) holder.findView(R.id.iv_goods);
                if (goodsImage != null) {
                    ImageLoader2.getInstance().loadImage(context, repaymentGoods.getImageUrl(), goodsImage, R.mipmap.lsy_order_shop_default_backgroud);
                }
                /**
                 * 商品名称
                 * */
                if(!TextUtils.isEmpty(repaymentGoods.getCmmdtyName())){
                    holder.setViewText(R.id.tv_goods_name, repaymentGoods.getCmmdtyName());
                }else{
                    // Writing an empty string clears any text left by a recycled row.
                    holder.setViewText(R.id.tv_goods_name, "");
                }
                /**
                 * 商品单价
                 * */
                holder.setViewText(R.id.tv_goods_price, "¥" + CollectionUtils.formatPrice(repaymentGoods.getUnitPrice()));
                /**
                 * 商品数量
                 * */
                holder.setViewText(R.id.tv_goods_count, repaymentGoods.getQuantity() + "件待还款");
                // Upper bound of the stepper: the pending quantity, parsed from the same
                // getQuantity value shown in the text above.
                final int quantity = CollectionUtils.parseInt(repaymentGoods.getQuantity());
                // The stepper's lower bound is 1: at 1 the minus button is disabled.
                if (repaymentGoods.getEditCount() == 1) {
                    holder.setViewEnabled(R.id.edit_sub_bt, false);
                } else {
                    holder.setViewEnabled(R.id.edit_sub_bt, true);
                }
                holder.setViewClickListener(R.id.edit_sub_bt, new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(View v) {
                        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 15783, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // Example with quantity 3: the count goes from 3 to 2, 2 + 1 equals 3, so
                        // plus is enabled again; a second press gives 1 and disables minus. Only
                        // the number text is updated, not the whole list.
                        repaymentGoods.setEditCount(repaymentGoods.getEditCount() - 1);
                        if (repaymentGoods.getEditCount() == 1) {
                            holder.setViewEnabled(R.id.edit_sub_bt, false);
                        }
                        if ((repaymentGoods.getEditCount() + 1) == quantity) {
                            holder.setViewEnabled(R.id.edit_add_bt, true);
                        }
                        holder.setViewText(R.id.edit_product_num, repaymentGoods.getEditCount() + "");
                    }
                });
                // At the upper bound the plus button is disabled; both enable states are set on
                // every bind because a recycled row keeps the state of its last item.
                if (repaymentGoods.getEditCount() == quantity) {
                    holder.setViewEnabled(R.id.edit_add_bt, false);
                } else {
                    holder.setViewEnabled(R.id.edit_add_bt, true);
                }
                holder.setViewClickListener(R.id.edit_add_bt, new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(View v) {
                        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 15784, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // Example with quantity 3: the count goes from 1 to 2, 2 - 1 equals 1, so
                        // minus is enabled again; a second press gives 3 and disables plus. The
                        // new count is not reported to the listener here.
                        repaymentGoods.setEditCount(repaymentGoods.getEditCount() + 1);
                        if (repaymentGoods.getEditCount() == quantity) {
                            holder.setViewEnabled(R.id.edit_add_bt, false);
                        }
                        if ((repaymentGoods.getEditCount() - 1) == 1) {
                            holder.setViewEnabled(R.id.edit_sub_bt, true);
                        }
                        holder.setViewText(R.id.edit_product_num, repaymentGoods.getEditCount() + "");
                    }
                });
                holder.setViewText(R.id.edit_product_num, repaymentGoods.getEditCount() + "");
                // Tapping the number only reports action 0 with edit_product_num's id and the
                // bean.
                holder.setViewClickListener(R.id.edit_product_num, new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(View v) {
                        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 15785, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        if (listener != null) {
                            listener.onItemAction(i, 0, R.id.edit_product_num, repaymentGoodsBean);
                        }
                    }
                });
                /**
                 * 内容分割线
                 * */
                if (i == getItemCount() - 1) {
                    holder.setViewVisibility(R.id.view_divider, View.GONE);
                } else {
                    holder.setViewVisibility(R.id.view_divider, View.VISIBLE);
                }
            } else {
                holder.setViewVisibility(R.id.ll_goods_container, View.GONE);
            }
        } else {
            holder.setViewVisibility(R.id.ll_goods_container, View.GONE);
        }
    }
}
