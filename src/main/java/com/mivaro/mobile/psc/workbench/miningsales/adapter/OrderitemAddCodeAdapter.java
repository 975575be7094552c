/*
 * Binds the order's line items into rows of item_order_add_codes, each showing name, quantity,
 * price, two descriptions, an image, a grid of bunch codes and a set of action controls. Which
 * controls a row shows depends on three string flags on its bean: confirmFlag, phoneCategoryCode
 * and confirmBunchFlag. Checkbox clicks write the row's selection into the shared bean list and
 * report the overall selection state to the hosting activity. The confirm button also reports to
 * that activity, so the adapter's Context must be an Order2AddCodesActivity.
 */
package com.mivaro.mobile.psc.workbench.miningsales.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.cache.ImageLoader;
import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.common.custom.view.GridViewForScrollView;
import com.mivaro.mobile.psc.common.utils.GeneralUtils;
import com.mivaro.mobile.psc.common.utils.ImageURIBuilder;
import com.mivaro.mobile.psc.workbench.miningsales.bean.QureyOrderInfoBean;
import com.mivaro.mobile.psc.workbench.miningsales.util.MiningSalesUtil;
import com.mivaro.mobile.psc.workbench.miningsales.ui.Order2AddCodesActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单 添加串码的 adapter
 */

public class OrderitemAddCodeAdapter extends BaseAdapter {
    private Context mContext;
    private ImageLoader mLoader;
    private LayoutInflater mInflater;

    /**
     * The caller's list is held by reference, so selection flags written by checkbox clicks land
     * in the caller's beans.
     */
    private List<QureyOrderInfoBean.DataBean> mDataList;
    private String orderNo;

    /**
     * The context is stored as given and later cast to Order2AddCodesActivity in the click
     * handlers, so any other Context type fails with a ClassCastException on the first click.
     */
    public OrderitemAddCodeAdapter(List<QureyOrderInfoBean.DataBean> dataList, Context context, ImageLoader loader,
                                   LayoutInflater inflater, String orderNo) {
        this.mDataList = dataList;
        this.mContext = context;
        this.mLoader = loader;
        this.mInflater = inflater;
        this.orderNo = orderNo;
    }

    /**
     * Returns the live list rather than a copy, so the caller reads the flags set through the
     * checkboxes.
     */
    public List<QureyOrderInfoBean.DataBean> getData() {
        return mDataList;
    }

    @Override
    public int getCount() {
        // A null list yields zero rows instead of failing.
        return mDataList == null ? 0 : mDataList.size();
    }

    @Override
    public Object getItem(int position) {
        // A null list returns null, but a position outside a non-null list still throws from
        // List.get.
        return mDataList == null ? null : mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final OrderitemAddCodeViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_order_add_codes,
                    parent, false);
            holder = new OrderitemAddCodeViewHolder();
            holder.productImage = (ImageView) convertView.findViewById(R.id.im_goods);
            holder.goodsNameText = (TextView) convertView.findViewById(R.id.goods_name);
            holder.goodsPriceText = (TextView) convertView.findViewById(R.id.goods_price);
            holder.goodsNumText = (TextView) convertView.findViewById(R.id.goods_num);
            holder.desc1Text = (TextView) convertView.findViewById(R.id.desc1_value);
            holder.desc2Text = (TextView) convertView.findViewById(R.id.desc2_value);
            holder.writeCodesText = (TextView) convertView.findViewById(R.id.write_codes);
            holder.codesLayout = (LinearLayout) convertView.findViewById(R.id.ll_codes);
            holder.checkboxLayout = (RelativeLayout) convertView.findViewById(R.id.rl_checkbox);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.regist_checkbox);
            holder.gettedStatusText = (TextView) convertView.findViewById(R.id.tv_product_getted);
            holder.confirmInputText = (TextView) convertView.findViewById(R.id.comfirm_input);
            holder.categoryCodesGrid = (GridViewForScrollView) convertView.findViewById(R.id.category_name_tab_list1);
            convertView.setTag(holder);
        } else {
            holder = (OrderitemAddCodeViewHolder) convertView.getTag();
        }

        // With an empty or null list the row is returned unbound.
        if (GeneralUtils.isNotNullOrZeroSize(mDataList)) {
            final QureyOrderInfoBean.DataBean dataBean = mDataList.get(position);
            if (GeneralUtils.isNotNullOrZeroLenght(dataBean.getCmmdtyName())) {
                holder.goodsNameText.setText(dataBean.getCmmdtyName());
            } else {
                // Clearing to an empty string stops a recycled row from showing the previous
                // item's name.
                holder.goodsNameText.setText("");
            }
            if (GeneralUtils.isNotNullOrZero(dataBean.getQuantity())) {
                // The quantity is cast to int before it is appended to the label, so a fractional
                // part is dropped: 3.0 displays as the label followed by 3, and 2.7 would show 2.
                holder.goodsNumText.setText(mContext.getString(R.string.mining_sales_order_detai_cmmdty_num_x) + (int)dataBean.getQuantity());
            } else {
                holder.goodsNumText.setText("");
            }
            // The price is turned into a string by concatenation before
            // MiningSalesUtil.formatYuanPrice formats it.
            holder.goodsPriceText.setText(MiningSalesUtil.formatYuanPrice(mContext, dataBean.getUnitPrice() + ""));

            if (GeneralUtils.isNotNullOrZeroLenght(dataBean.getDesc1())) {
                holder.desc1Text.setText(dataBean.getDesc1());
            } else {
                holder.desc1Text.setText("");
            }

            if (GeneralUtils.isNotNullOrZeroLenght(dataBean.getDesc2())) {
                holder.desc2Text.setText(dataBean.getDesc2());
            } else {
                holder.desc2Text.setText("");
            }

            // The checkbox is restored from the bean's flag so that the selection survives
            // scrolling and view recycling.
            holder.checkBox.setChecked(dataBean.isFlag());

            // The codes area is shown only when the bean has at least one bunch code.
            if (dataBean.getBunchCodeList() != null && dataBean.getBunchCodeList().size() > 0) {
                holder.codesLayout.setVisibility(View.VISIBLE);
            } else {
                holder.codesLayout.setVisibility(View.GONE);
            }
            holder.gettedStatusText.setText(dataBean.getOrderItemStatusMsg());

            // The write-codes control is hidden first, and only the branch for phoneCategoryCode
            // "0" shows it again, so a recycled row never keeps it by accident.
            holder.writeCodesText.setVisibility(View.GONE);
            // confirmFlag "0" shows the confirm button and the checkbox. Any other value hides
            // both and may show the write-codes control instead.
            if ("0".equals(dataBean.getConfirmFlag())) {
                holder.confirmInputText.setVisibility(View.VISIBLE);
                holder.checkBox.setVisibility(View.VISIBLE);
            } else {
                if ("0".equals(dataBean.getPhoneCategoryCode())) {
                    holder.writeCodesText.setVisibility(View.VISIBLE);
                    // confirmBunchFlag "1" disables the control and shows the confirmed text,
                    // while "0" enables it with the finish-input text. Any other value leaves the
                    // enabled state and text as they were last set on this view.
                    if ("1".equals(dataBean.getConfirmBunchFlag())) {
                        holder.writeCodesText.setEnabled(false);
                        holder.writeCodesText.setText(mContext.getString(R.string.comfirm_code_input));
                    } else if ("0".equals(dataBean.getConfirmBunchFlag())) {
                        holder.writeCodesText.setEnabled(true);
                        holder.writeCodesText.setText(mContext.getString(R.string.mining_sales_finish_input_bottom));
                    }
                }
                holder.confirmInputText.setVisibility(View.GONE);
                holder.checkBox.setVisibility(View.GONE);
            }

            // Only the first image URL is used, requested at 400 by 400. With no URLs, both the
            // drawable and the view's tag are cleared so that a recycled row shows no image.
            if (GeneralUtils.isNotNullOrZeroSize(dataBean.getImageUrlList())) {
                mLoader.loadImage(ImageURIBuilder.getSpellImageUrl(dataBean.getImageUrlList().get(0), "400", "400"),
                        holder.productImage);
            } else {
                holder.productImage.setImageDrawable(null);
                holder.productImage.setTag(null);
            }

            holder.categoryCodesGrid.setScrollable(false);
            // A new ArrayAdapter is built on every bind, and it renders each bunch code with
            // simple_text_item2.
            if (dataBean.getBunchCodeList() != null) {
                ArrayAdapter adapter1 = new ArrayAdapter<>(mContext, R.layout.simple_text_item2, dataBean.getBunchCodeList());
                holder.categoryCodesGrid.setAdapter(adapter1);
            }
            final OrderitemAddCodeViewHolder boundHolder = holder;
            holder.checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click has already toggled the checkbox, so its new state is copied into
                    // the bean before the flags are counted. With 3 items, 3 flagged gives 4, 0
                    // flagged gives 5, and 1 or 2 flagged gives 6.
                    dataBean.setFlag(boundHolder.checkBox.isChecked());
                    int selectcountnum1 = 0;
                    for (int i = 0; i < mDataList.size(); i++) {
                        if (mDataList.get(i).isFlag()) {
                            selectcountnum1++;
                        }
                    }
                    // 4: all selected, 5: none selected, 6: partly selected
                    if (selectcountnum1 == mDataList.size()) {
                        ((Order2AddCodesActivity) mContext).applySelectionState(4);
                    } else if (selectcountnum1 == 0) {
                        ((Order2AddCodesActivity) mContext).applySelectionState(5);
                    } else {
                        ((Order2AddCodesActivity) mContext).applySelectionState(6);
                    }
                }
            });

            holder.writeCodesText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });

            holder.confirmInputText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The single row's order item number is wrapped in a list because
                    // confirmReceipt takes a list of numbers.
                    ArrayList<String> list = new ArrayList<>();
                    list.add(dataBean.getOrderItemNo());
                    ((Order2AddCodesActivity) mContext).confirmReceipt(list);
                }
            });
        }
        return convertView;
    }

    /**
     * Caches the views found in one inflated row so that recycled rows skip the findViewById
     * lookups.
     */
    class OrderitemAddCodeViewHolder {
        ImageView productImage;
        TextView goodsNameText;
        TextView goodsPriceText;
        TextView goodsNumText;
        TextView desc1Text;
        TextView desc2Text;
        TextView writeCodesText;
        RelativeLayout checkboxLayout;
        CheckBox checkBox;
        TextView gettedStatusText;
        TextView confirmInputText;
        LinearLayout codesLayout;
        GridViewForScrollView categoryCodesGrid;
    }
}
