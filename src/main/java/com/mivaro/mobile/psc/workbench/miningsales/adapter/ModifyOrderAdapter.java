/*
 * Renders the order modification audit trail as a vertical timeline: each DataBean becomes a row
 * with top and bottom connector lines, a dot, a title taken from the first comment's department
 * name, and an end time. The first row uses the focus dot and a darker title color, and the last
 * row drops its bottom connector. When the title contains a phone number found by MiningSalesUtil,
 * that part is tinted and made clickable, and a tap is forwarded to the PhoneClickListener
 * supplied at construction. Rows are filled through setDataSource, which copies into the adapter's
 * own list.
 */
package com.mivaro.mobile.psc.workbench.miningsales.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.workbench.miningsales.bean.OrderAuditTrailData;
import com.mivaro.mobile.psc.workbench.miningsales.util.MiningSalesUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 修改订单流程的适配器
 */
public class ModifyOrderAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Created once and filled only by setDataSource, so the adapter owns this list rather than
     * sharing the caller's.
     */
    private List<OrderAuditTrailData.PrototypeTrailVO.DataBean> mData = new ArrayList<>();
    private LayoutInflater mInflater;

    /**
     * May be null; the click span checks it before calling.
     */
    private PhoneClickListener mClickPhoneLinstener;

    /**
     * Receives the number extracted from a title when its link is tapped.
     */
    public interface PhoneClickListener {
        void onPhoneClick(String phoneNumber);
    }

    public ModifyOrderAdapter(Context mContext, LayoutInflater mInflater, PhoneClickListener phoneClickListener) {
        this.mContext = mContext;
        this.mInflater = mInflater;
        mClickPhoneLinstener = phoneClickListener;
    }


    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData == null ? 0 : mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return mData == null ? 0 : position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ModifyOrderViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ModifyOrderViewHolder();
            convertView = mInflater.inflate(R.layout.item_order_modify, parent, false);
            viewHolder.topLine = (ImageView) convertView.findViewById(R.id.tv_line_top);
            viewHolder.bottomLine = (ImageView) convertView.findViewById(R.id.tv_line_bottom);
            viewHolder.dot = (ImageView) convertView.findViewById(R.id.tv_line_dot);
            viewHolder.title = (TextView) convertView.findViewById(R.id.tv_title);
            viewHolder.time = (TextView) convertView.findViewById(R.id.tv_time);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ModifyOrderViewHolder) convertView.getTag();
        }


        // Connector trace: with three rows, row 0 gets a hidden top and a visible bottom, row 1
        // shows both, and row 2 shows its top while the check below removes its bottom; a single
        // row hides the top and drops the bottom. INVISIBLE keeps the top line's space in the
        // layout, whereas GONE removes it.
        if (position == 0 && mData.size() == 1) {
            viewHolder.topLine.setVisibility(View.INVISIBLE);
            viewHolder.bottomLine.setVisibility(View.GONE);
            viewHolder.dot.setImageResource(R.mipmap.icon_index_focus);
        } else if (position == 0) {
            viewHolder.topLine.setVisibility(View.INVISIBLE);
            viewHolder.bottomLine.setVisibility(View.VISIBLE);
            viewHolder.dot.setImageResource(R.mipmap.icon_index_focus);
        } else {
            viewHolder.topLine.setVisibility(View.VISIBLE);
            viewHolder.bottomLine.setVisibility(View.VISIBLE);
            viewHolder.dot.setImageResource(R.mipmap.icon_index_normal);
        }

        // Applied after the branches above, so the last row's bottom line is always removed even
        // when that row is not position 0.
        if (position == mData.size() - 1) {
            viewHolder.bottomLine.setVisibility(View.GONE);
        } else {
            viewHolder.bottomLine.setVisibility(View.VISIBLE);
        }

        if (position == 0) {
            viewHolder.title.setTextColor(mContext.getResources().getColor(R.color.pub_color_333333));
        } else {
            viewHolder.title.setTextColor(mContext.getResources().getColor(R.color.pub_color_999999));
        }

        OrderAuditTrailData.PrototypeTrailVO.DataBean dataBean = mData.get(position);
        // Cleared first so a recycled row shows no stale title when the item has no comment or no
        // department name.
        viewHolder.title.setText("");
        if (dataBean != null) {
            if (dataBean.getComments() != null && !dataBean.getComments().isEmpty()) {
                if (dataBean.getComments().get(0) != null) {
                    OrderAuditTrailData.PrototypeTrailVO.DataBean.ItemBean itemBean = dataBean.getComments().get(0);
                    if (itemBean.getDeptName() != null) {
                        String text = itemBean.getDeptName();
                        // If no number is extracted, or getMatchRange returns null, the plain
                        // department name is shown instead.
                        final String phoneNumber = MiningSalesUtil.extractPhoneNumber(text);
                        if (!TextUtils.isEmpty(phoneNumber)) {
                            int[] numberRange = MiningSalesUtil.getMatchRange(text, phoneNumber);
                            // numberRange[0] and numberRange[1] are used as the start and end
                            // offsets for both spans, so the click area and the blue tint cover
                            // the same characters.
                            if (numberRange != null) {
                                SpannableString spannableString = new SpannableString(text);
                                ClickableSpan clickableSpan = new ClickableSpan() {
                                    @Override
                                    public void onClick(View widget) {
                                        if (mClickPhoneLinstener != null) {
                                            mClickPhoneLinstener.onPhoneClick(phoneNumber);
                                        }
                                    }
                                };
                                //设置蓝色字体
                                ForegroundColorSpan colorSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.pub_color_40A6FF));
                                spannableString.setSpan(clickableSpan, numberRange[0], numberRange[1], Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                                spannableString.setSpan(colorSpan, numberRange[0], numberRange[1], Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                                viewHolder.title.setText(spannableString);
                                // LinkMovementMethod routes taps on the text to the ClickableSpan;
                                // without it onClick would never fire.
                                viewHolder.title.setMovementMethod(LinkMovementMethod.getInstance());
                                viewHolder.title.setOnLongClickListener(new View.OnLongClickListener() {
                                    @Override
                                    public boolean onLongClick(View v) {
                                        // 阻止长按事件
                                        return true;
                                    }
                                });
                            } else {
                                viewHolder.title.setText(text);
                            }
                        } else {
                            viewHolder.title.setText(text);
                        }
                    }
                }
            }
        }
        // The end time is shown only when it is non-empty; otherwise the view is GONE so the row
        // collapses.
        if (dataBean != null && !TextUtils.isEmpty(dataBean.getEndTime())) {
            viewHolder.time.setText(dataBean.getEndTime());
            viewHolder.time.setVisibility(View.VISIBLE);
        } else {
            viewHolder.time.setVisibility(View.GONE);
        }

        return convertView;
    }


    /**
     * 审核流程数据填充
     */
    public void setDataSource(List<OrderAuditTrailData.PrototypeTrailVO.DataBean> message) {
        // Replaces the contents rather than the reference; message must be non-null, because
        // ArrayList.addAll throws on null.
        mData.clear();
        mData.addAll(message);
        notifyDataSetChanged();
    }


    class ModifyOrderViewHolder {

        ImageView topLine;
        ImageView bottomLine;
        ImageView dot;
        TextView title;
        TextView time;
    }


}
