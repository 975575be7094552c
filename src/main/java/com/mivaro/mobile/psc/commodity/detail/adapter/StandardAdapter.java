/*
 * Shows the SKU variants of a commodity as list rows, each with name, price, voucher amount, cart
 * count or prompt, part number, a copy button and a quantity stepper. Counts from 1 to 99 are not
 * applied in the row. They are sent to the StandardListener through onStandardCount, and the
 * caller is expected to update the data and call setData again. A drop to zero is applied in
 * place: the row's bean is reset, the views are redrawn, and then onStandardChanged is called. The
 * minus button and the edit-number dialog share this zero-reset path.
 */
package com.mivaro.mobile.psc.commodity.detail.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.psc.PscPageNavigator;
import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.SuningActivity;
import com.mivaro.mobile.psc.commodity.detail.bean.ArrivalNoticeParams;
import com.mivaro.mobile.psc.commodity.detail.customview.EditNumberDialog;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.PSCGoodStandard;
import com.mivaro.mobile.psc.commodity.detail.ui.GoodsDetailStandardActivity;
import com.mivaro.mobile.psc.commodity.detail.views.CommodityUtils;
import com.mivaro.mobile.psc.common.utils.GeneralUtils;
import com.mivaro.mobile.psc.common.utils.StatisticsToolsUtil;
import com.mivaro.mobile.psc.common.utils.ToastUtil;

import java.util.ArrayList;

public class StandardAdapter extends BaseAdapter {
    /**
     * Adapter-owned backing list. setData replaces its contents but keeps this instance, so
     * getStanList returns the live list that rows read from and the zero-reset writes into.
     */
    private ArrayList<PSCGoodStandard.DataBean.ItemClusterVOBean.ItemClusterDisplayBean> stanList = new ArrayList<>();
    private LayoutInflater mInflater;
    /**
     * Receives every quantity change: onStandardCount for new non-zero counts, onStandardChanged
     * after a row is reset to zero.
     */
    private GoodsDetailStandardActivity.StandardListener callBackForNum;
    private final SuningActivity mContext;


    public StandardAdapter(SuningActivity mContext, GoodsDetailStandardActivity.StandardListener callBackForNum) {
        this.mContext = mContext;
        this.callBackForNum = callBackForNum;
        mInflater = LayoutInflater.from(mContext);

    }

    public ArrayList<PSCGoodStandard.DataBean.ItemClusterVOBean.ItemClusterDisplayBean> getStanList() {
        return stanList;
    }

    /**
     * Copies the caller's elements into the adapter's own list, so later changes to the passed
     * list are not seen until setData is called again.
     */
    public void setData(ArrayList<PSCGoodStandard.DataBean.ItemClusterVOBean.ItemClusterDisplayBean> list) {
        this.stanList.clear();
        this.stanList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return stanList.size();
    }

    @Override
    public Object getItem(int position) {
        return stanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids carry no identity across setData calls.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final StandardViewHolder holder;
        // View holder pattern: a row is inflated and its children looked up only once, then the
        // holder is cached in the tag for recycled rows.
        if (convertView == null) {
            holder = new StandardViewHolder();
            convertView = mInflater.inflate(R.layout.act_psc_standard_item, null, false);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_standard_name);
            holder.priceView = (TextView) convertView.findViewById(R.id.tv_standard_price);
            holder.youhanView = (TextView) convertView.findViewById(R.id.tv_standard_youhan);
            holder.subView = (ImageView) convertView.findViewById(R.id.tv_standard_sub);
            holder.addView = (ImageView) convertView.findViewById(R.id.tv_standard_add);
            holder.numberView = (TextView) convertView.findViewById(R.id.tv_standard_edit);
            holder.carNumberView = (TextView) convertView.findViewById(R.id.tv_goods_car_number);
            holder.partNumberView = (TextView) convertView.findViewById(R.id.tv_partnumber);
            holder.copyView = (TextView) convertView.findViewById(R.id.tv_copy);
            holder.containerView = convertView.findViewById(R.id.lin1);
            convertView.setTag(holder);
        } else {
            holder = (StandardViewHolder) convertView.getTag();
        }

        final PSCGoodStandard.DataBean.ItemClusterVOBean.ItemClusterDisplayBean item = (PSCGoodStandard.DataBean.ItemClusterVOBean.ItemClusterDisplayBean) getItem(position);
        if (item != null) {
            // The name joins color and version with a space when both are present, or uses
            // whichever one is non-empty.
            if (!TextUtils.isEmpty(item.getColorDispalyName()) && !TextUtils.isEmpty(item.getVersionDisplayName())) {
                holder.nameView.setText(item.getColorDispalyName() + " " + item.getVersionDisplayName());
            } else if (!TextUtils.isEmpty(item.getColorDispalyName())) {
                holder.nameView.setText(item.getColorDispalyName());
            } else if (!TextUtils.isEmpty(item.getVersionDisplayName())) {
                holder.nameView.setText(item.getVersionDisplayName());
            }


            // The part number is shown through stripLeadingZeros, the same form the copy button
            // puts on the clipboard.
            if (!TextUtils.isEmpty(item.getPartNumber())) {
                holder.partNumberView.setText("商品编码:" + CommodityUtils.stripLeadingZeros(item.getPartNumber()));
            } else {
                holder.partNumberView.setText("");
            }
            // The cart line appears only for a non-empty count other than "0", e.g. "3" shows it
            // and "0" hides it.
            if (!TextUtils.isEmpty(item.getCartOneCount()) && !"0".equals(item.getCartOneCount())) {//在购物车中有多少一个
                holder.carNumberView.setVisibility(View.VISIBLE);

                holder.carNumberView.setText("购物车已有" + item.getCartOneCount() + "件");
            } else {
                holder.carNumberView.setVisibility(View.GONE);
            }
            // A prompt message takes over the cart line's view and text. It also swaps the plus
            // button to its disabled image and disables tapping the number field.
            if (!TextUtils.isEmpty(item.getPromptMsg())) {
                holder.carNumberView.setVisibility(View.VISIBLE);
                holder.carNumberView.setText(item.getPromptMsg());
                holder.addView.setImageResource(R.drawable.psc_stan_add_no);
                holder.numberView.setEnabled(false);
            } else {
                holder.addView.setImageResource(R.drawable.psc_stan_add);
                holder.numberView.setEnabled(true);
            }

            holder.priceView.setText(showPrice(item.getShowPrice()));

            // The voucher line is shown only for a non-empty amount other than "0".
            if (GeneralUtils.isNotNullOrZeroLenght(item.getShowVoucherAmount()) && !"0".equals(item.getShowVoucherAmount())) {
                holder.youhanView.setVisibility(View.VISIBLE);
                holder.youhanView.setText(mContext.getString(R.string.item_list_youhan, item.getShowVoucherAmount()));
            } else {
                holder.youhanView.setVisibility(View.GONE);
            }

            // The minus icon is greyed when the count is "0". The click listener below is still
            // attached.
            if ("0".equals(item.getNum())) {
                holder.subView.setImageResource(R.drawable.psc_stan_sub_no);
            } else {
                holder.subView.setImageResource(R.drawable.psc_stan_sub);
            }
            holder.numberView.setText(item.getNum());
            holder.subView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    StatisticsToolsUtil.setClickEvent("规格列表框数量-（其他SKU）","1060206");
                    // The current count is read from the displayed text, not from the bean.
                    int number = Integer.parseInt(holder.numberView.getText().toString());
                    // Above 1 the row is left unchanged. For example, 3 reports "2" to the
                    // listener, which must refresh the data for the row to show it.
                    if (number > 1) {

                        number--;

                        callBackForNum.onStandardCount(item, number + "", position, item.getPartNumber());

                    } else if (number == 1) {
                        holder.numberView.setText("0");
                        // The bean is taken from stanList by position, so the reset is written
                        // into the adapter's list that later getView calls read.
                        PSCGoodStandard.DataBean.ItemClusterVOBean.ItemClusterDisplayBean bean = stanList.get(position);
                        bean.setNum("0");
                        bean.setPrice(0.0);
                        bean.setPromptMsg("");
                        holder.carNumberView.setVisibility(View.GONE);
                        holder.numberView.setEnabled(true);
                        callBackForNum.onStandardChanged();
                        holder.addView.setImageResource(R.drawable.psc_stan_add);
                        holder.subView.setImageResource(R.drawable.psc_stan_sub_no);
                        holder.priceView.setText(showPrice(bean.getShowPrice()));

                    }

                }
            });
            holder.addView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    StatisticsToolsUtil.setClickEvent("规格列表框数量+（其他SKU）","1060205");
                    int number = Integer.parseInt(holder.numberView.getText().toString());
                    // The plus button only reports counts up to 99. For example, 98 sends "99",
                    // while at 99 a toast is shown and nothing is sent.
                    if (number < 99) {
                        number++;
                        callBackForNum.onStandardCount(item, number + "", position, item.getPartNumber());

                    } else {
                        ToastUtil.showMessage(mContext.getString(R.string.buy_999_pieces_at_most));
                    }

                }
            });
            holder.numberView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The row's views are passed along so that a zero confirmed in the dialog can
                    // redraw this row directly.
                    toEditNumberDialog(holder.numberView, holder.subView, holder.addView, holder.priceView, holder.carNumberView, item, position, item.getPartNumber());
                }
            });

            holder.copyView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    StatisticsToolsUtil.setClickEvent("点击复制其他sku商编", "1060208");
                    // Nothing is copied or toasted when the part number is empty.
                    if (!TextUtils.isEmpty(item.getPartNumber())) {
                        CommodityUtils.copyToClipboard(mContext, CommodityUtils.stripLeadingZeros(item.getPartNumber()));
                        mContext.displayToast(R.string.act_shake_cloudbox_copy_toast);
                    }
                }
            });
        }

        return convertView;
    }

    /**
     * Opens the arrival-notice page only when the view's tag equals the item's part number.
     * Without a tag, or with a different one, it does nothing.
     */
    private void startArrivalNotice(PSCGoodStandard.DataBean.ItemClusterVOBean.ItemClusterDisplayBean item, View view) {
        String tag = item.getPartNumber();
        if (view.getTag() != null) {
            if (view.getTag().equals(tag)) {
                ArrivalNoticeParams arrivalNoticeParams = new ArrivalNoticeParams();
                arrivalNoticeParams.setCmmdtyCode(item.getPartNumber())
                        .setDistributorCode(item.getDistributorCode())
                        .setCmmdtyPrice(item.getShowPrice())
                        .setCmmdtyName(item.getCmmdtyName());
                // The first image URL is added only when the image list is non-empty.
                if (GeneralUtils.isNotNullOrZeroSize(item.getImgUrl())) {
                    arrivalNoticeParams.setUrl(item.getImgUrl().get(0));
                }
                PscPageNavigator navigator = new PscPageNavigator(mContext);
                navigator.openArrivalNotice(arrivalNoticeParams);
            }
        }
    }

    private void toEditNumberDialog(final TextView numberView, final ImageView subView, final ImageView addView, final TextView priceView, final TextView carNumberView, final PSCGoodStandard.DataBean.ItemClusterVOBean.ItemClusterDisplayBean item, final int position, final String partNumber) {

        EditNumberDialog.OnConfirmListener listener = new EditNumberDialog.OnConfirmListener() {
            @Override
            public void onConfirm(String number) {

                // The dialog's text is parsed to decide which case applies.
                int numberInt = Integer.valueOf(number);

                // 1 to 99 is reported to the listener and 0 runs the local reset. Any other value,
                // e.g. 100, is dropped without feedback.
                if (numberInt > 0 && numberInt < 100) {
                    callBackForNum.onStandardCount(item, number, position, partNumber);
                } else if (numberInt == 0) {
                    numberView.setText(number);
                    PSCGoodStandard.DataBean.ItemClusterVOBean.ItemClusterDisplayBean bean = stanList.get(position);
                    bean.setNum("0");
                    bean.setPrice(0.0);
                    bean.setPromptMsg("");
                    carNumberView.setVisibility(View.GONE);
                    numberView.setEnabled(true);
                    callBackForNum.onStandardChanged();
                    addView.setImageResource(R.drawable.psc_stan_add);
                    subView.setImageResource(R.drawable.psc_stan_sub_no);
                    priceView.setText(showPrice(bean.getShowPrice()));

                }


            }
        };

        EditNumberDialog.Builder builder = new EditNumberDialog.Builder();
        builder.setListener(listener);
        // The dialog starts from the count currently shown in the row.
        builder.setNumber(numberView.getText().toString());
        builder.show(mContext.getFragmentManager());
    }


    /**
     * Holds one row's child views so that recycled rows skip findViewById.
     */
    class StandardViewHolder {
        TextView nameView;
        TextView priceView;
        TextView youhanView;
        ImageView subView;
        ImageView addView;
        TextView numberView;
        TextView carNumberView;
        TextView partNumberView;
        TextView copyView;
        View containerView;
    }

    /**
     * An empty price gives a fixed placeholder text. Otherwise the price is formatted to two
     * decimals and then passed through formatPriceYuan.
     */
    private String showPrice(String price) {
        if (TextUtils.isEmpty(price))
            return "暂无价格";
        return CommodityUtils.formatPriceYuan(GeneralUtils.formatDoubleReservedTwo(price));
    }

}
