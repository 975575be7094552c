/*
 * Backs the spec selection list. Each row shows the spec's display name, a fixed pending-price
 * label, its part number with a copy action, and a quantity stepper. Changing a quantity to a
 * value in 1..99, by button or edit dialog, is only reported through the StandardCallback's
 * onNumChanged; the row text is not changed here. A drop to 0 is handled in place: the row text
 * and the stored item's num and price are reset, the minus icon is switched and refreshTotal is
 * called. Each click reads the current count back from the row's number text.
 */
package com.mivaro.mobile.psc.commodity.detail.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.SuningActivity;
import com.mivaro.mobile.psc.commodity.detail.customview.EditNumberDialog;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.PSCGoodStandard;
import com.mivaro.mobile.psc.commodity.detail.ui.GoodsDetailProtoActivity;
import com.mivaro.mobile.psc.commodity.detail.views.CommodityUtils;
import com.mivaro.mobile.psc.common.utils.ToastUtil;

import java.util.ArrayList;

/**
 * Description: 商品详情sku选择界面
 */

public class ProtoAdapter extends BaseAdapter {
    private final SuningActivity mContext;

    /**
     * Receives the quantity changes this adapter does not apply itself, and refreshTotal after a
     * local reset to 0.
     */
    private GoodsDetailProtoActivity.StandardCallback callBackForNum;

    private LayoutInflater mInflater;

    public ProtoAdapter(SuningActivity activity, GoodsDetailProtoActivity.StandardCallback callBackForNum) {
        mContext = activity;
        this.callBackForNum = callBackForNum;
        mInflater = LayoutInflater.from(activity);
    }

    public ArrayList<PSCGoodStandard.DataBean.ItemClusterVOBean.ItemClusterDisplayBean> getProtoList() {
        return protoList;
    }

    /**
     * 商品规格列表封装数据
     */

    private ArrayList<PSCGoodStandard.DataBean.ItemClusterVOBean.ItemClusterDisplayBean> protoList =
            new ArrayList<PSCGoodStandard.DataBean.ItemClusterVOBean.ItemClusterDisplayBean>();

    /**
     * Copies the elements into the adapter's own list, so later changes to the caller's list do
     * not reach the rows; a null argument fails in addAll.
     */
    public void setData(ArrayList<PSCGoodStandard.DataBean.ItemClusterVOBean.ItemClusterDisplayBean> protoList) {
        this.protoList.clear();
        this.protoList.addAll(protoList);

        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return protoList.size();
    }

    @Override
    public Object getItem(int position) {
        return protoList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Views are looked up once per inflated row and cached in the tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.act_psc_standard_item, null, false);
            //规格颜色
            viewHolder.nameText = (TextView) convertView.findViewById(R.id.tv_standard_name);
            //规格价格
            viewHolder.priceText = (TextView) convertView.findViewById(R.id.tv_standard_price);
            //规格件数
            viewHolder.subButton = (ImageView) convertView.findViewById(R.id.tv_standard_sub);
            viewHolder.addButton = (ImageView) convertView.findViewById(R.id.tv_standard_add);
            viewHolder.numberText = (TextView) convertView.findViewById(R.id.tv_standard_edit);
            //商品编码
            viewHolder.partNumberText = (TextView) convertView.findViewById(R.id.tv_partnumber);
            //商品编码右侧copy
            viewHolder.copyText = (TextView) convertView.findViewById(R.id.tv_copy);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Final copy of the holder for the click listeners below to capture.
        final ViewHolder holder = viewHolder;

        final PSCGoodStandard.DataBean.ItemClusterVOBean.ItemClusterDisplayBean item = (PSCGoodStandard.DataBean.ItemClusterVOBean.ItemClusterDisplayBean) getItem(position);
        if (item != null) {

            // The name is colour plus version when both exist, otherwise whichever one is present;
            // if both are empty the view keeps its previous text.
            if (!TextUtils.isEmpty(item.getColorDispalyName()) && !TextUtils.isEmpty(item.getVersionDisplayName())) {
                viewHolder.nameText.setText(item.getColorDispalyName() + " " + item.getVersionDisplayName());
            } else if (!TextUtils.isEmpty(item.getColorDispalyName())) {
                viewHolder.nameText.setText(item.getColorDispalyName());
            } else if (!TextUtils.isEmpty(item.getVersionDisplayName())) {
                viewHolder.nameText.setText(item.getVersionDisplayName());
            }
            viewHolder.priceText.setText("价格待定");
            if (!TextUtils.isEmpty(item.getPartNumber())){
                viewHolder.partNumberText.setText("商品编码:" + CommodityUtils.stripLeadingZeros(item.getPartNumber()));
            }
            // Quantity is held as a string; exactly "0" selects the inactive minus icon.
            if ("0".equals(item.getNum())) {
                viewHolder.subButton.setImageResource(R.drawable.psc_stan_sub_no);
            } else {
                viewHolder.subButton.setImageResource(R.drawable.psc_stan_sub);
            }
            viewHolder.numberText.setText(item.getNum());
            // Listeners are set again on every bind so they capture this row's position and item,
            // not those of an earlier row that used the same view.
            viewHolder.subButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The count comes from the displayed text, which must parse as an integer or
                    // parseInt throws.
                    int num = Integer.parseInt(holder.numberText.getText().toString());
                    //为0不响应减号点击
                    if (num > 1) {
                        num--;
                        callBackForNum.onNumChanged(item, "" + num, position, item.getPartNumber());
                    } else if (num == 1) {
                        // Going from 1 to 0 skips onNumChanged and clears both the row and the
                        // stored item directly.
                        holder.numberText.setText("0");
                        protoList.get(position).setNum("0");
                        protoList.get(position).setPrice(0.00);
                        callBackForNum.refreshTotal();
                        holder.subButton.setImageResource(R.drawable.psc_stan_sub_no);
                    }
                }
            });

            viewHolder.addButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int num = Integer.parseInt(holder.numberText.getText().toString());
                    // The upper bound is 99; at 99 a toast is shown and nothing is reported.
                    if (num < 99) {
                        num++;
                        callBackForNum.onNumChanged(item, "" + num, position, item.getPartNumber());
                    } else {
                        ToastUtil.showMessage(mContext.getString(R.string.buy_999_pieces_at_most));
                    }
                }
            });

            viewHolder.numberText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toEditNumberDialog(holder.numberText, holder.subButton, holder.priceText, item, position, item.getPartNumber());
                }
            });


            viewHolder.copyText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 复制到剪贴板
                    if (!TextUtils.isEmpty(item.getPartNumber())) {
                        // The copied text is the stripped part number, without the label prefix
                        // shown in the row.
                        CommodityUtils.copyToClipboard(mContext, CommodityUtils.stripLeadingZeros(item.getPartNumber()));
                        mContext.displayToast(R.string.act_shake_cloudbox_copy_toast);
                    }
                }
            });

        }
        return convertView;
    }

    /**
     * Opens the number edit dialog, prefilled with the current count. The row's views are passed
     * in so that confirming 0 can reset that row.
     */
    private void toEditNumberDialog(final TextView numberText, final ImageView subButton, final TextView priceText, final PSCGoodStandard.DataBean.ItemClusterVOBean.ItemClusterDisplayBean itemStandard, final int position, final String gcode) {
        EditNumberDialog.OnConfirmListener listener = new EditNumberDialog.OnConfirmListener() {
            @Override
            public void onConfirm(String num) {
                // Values from 1 to 99 go to the callback. A value of 0 resets the row as the minus
                // button does and also restores the pending-price label. Anything else, including
                // 100 or more, is ignored, and non-numeric input throws from Integer.valueOf.
                int counts = Integer.valueOf(num);
                if (counts > 0 && counts < 100) {
                    callBackForNum.onNumChanged(itemStandard, num, position, gcode);
                } else if (counts == 0) {
                    numberText.setText(num);
                    protoList.get(position).setNum("0");
                    protoList.get(position).setPrice(0.00);
                    callBackForNum.refreshTotal();
                    subButton.setImageResource(R.drawable.psc_stan_sub_no);
                    priceText.setText("价格待定");
                }
            }
        };
        EditNumberDialog.Builder builder = new EditNumberDialog.Builder();
        builder.setListener(listener);
        builder.setNumber(numberText.getText().toString());
        // Shown through the activity's framework FragmentManager.
        builder.show(mContext.getFragmentManager());
    }

    class ViewHolder{
        TextView nameText;
        TextView priceText;
        ImageView subButton;
        ImageView addButton;
        TextView numberText;
        TextView partNumberText;
        TextView copyText;
    }
}
