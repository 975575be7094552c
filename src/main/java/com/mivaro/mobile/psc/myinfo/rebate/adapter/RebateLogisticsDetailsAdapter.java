/*
 * Renders a vertical logistics timeline. Each row shows an operate-state text and its time, plus a
 * top line, bottom line, dot and divider chosen by position. Row 0 gets the focus dot and no top
 * line, later rows get the normal dot, and the last row drops its bottom line and divider. When
 * MiningSalesUtil finds a phone number in the state text, that stretch is colored and made
 * clickable, and a tap reports the number to PhoneClickListener. This adapter keeps the caller's
 * list itself, and setDataSource swaps that reference.
 */
package com.mivaro.mobile.psc.myinfo.rebate.adapter;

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
import com.mivaro.mobile.lsy.sales.rebate.bean.RebateLogisticsRespBean;
import com.mivaro.mobile.psc.workbench.miningsales.util.MiningSalesUtil;

import java.util.List;

public class RebateLogisticsDetailsAdapter extends BaseAdapter {
    /**
     * This is the caller's list, not a copy, and it may be null, in which case getCount reports 0
     * rows.
     */
    private List<RebateLogisticsRespBean.DataBean.LogisticsListBean> mData;
    private LayoutInflater mInflater;
    private Context mContext;
    private PhoneClickListener mClickPhoneLinstener;

    public RebateLogisticsDetailsAdapter(Context context, List<RebateLogisticsRespBean.DataBean.LogisticsListBean> data, LayoutInflater inflater, PhoneClickListener clickPhoneLinstener) {
        mContext = context;
        mData = data;
        mInflater = inflater;
        mClickPhoneLinstener = clickPhoneLinstener;
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public Object getItem(int i) {
        // When there is no data this returns a boxed Integer 0 rather than a list element.
        return mData == null ? 0 : mData.get(i);
    }

    @Override
    public long getItemId(int i) {
        return mData == null ? 0 : i;
    }

    @Override
    public View getView(int i, View view, ViewGroup parent) {
        LogisticsViewHolder holder;
        if (view == null) {
            holder = new LogisticsViewHolder();
            view = mInflater.inflate(R.layout.item_center_order_follow_list2, parent, false);
            holder.topLine = (ImageView) view.findViewById(R.id.tv_line_top);
            holder.bottomLine = (ImageView) view.findViewById(R.id.tv_line_bottom);
            holder.dot = (ImageView) view.findViewById(R.id.tv_line_dot);
            holder.title = (TextView) view.findViewById(R.id.tv_title);
            holder.time = (TextView) view.findViewById(R.id.tv_time);
            holder.divider = view.findViewById(R.id.line);
            view.setTag(holder);
        } else {
            holder = (LogisticsViewHolder) view.getTag();
        }
        // 如果只有1条数据直接显示该条，「上面没有线」，也「没有下面的线」，并且「为当前状态」
        // 如果上面没有线，直接显示该条，「例如第一条」需要将上面的线只有即可
        if (i == 0 && mData.size() == 1) {
            holder.topLine.setVisibility(View.INVISIBLE);
            holder.bottomLine.setVisibility(View.GONE);
            holder.dot.setImageResource(R.mipmap.icon_index_focus_a);
        } else if (i == 0) {
            holder.topLine.setVisibility(View.INVISIBLE);
            holder.bottomLine.setVisibility(View.VISIBLE);
            holder.dot.setImageResource(R.mipmap.icon_index_focus_a);
        } else {
            holder.topLine.setVisibility(View.VISIBLE);
            holder.bottomLine.setVisibility(View.VISIBLE);
            holder.dot.setImageResource(R.mipmap.icon_index_normal_a);
        }
        // 如果是最后一个，隐藏下面的线和分割线
        if (i == mData.size() - 1) {
            holder.bottomLine.setVisibility(View.GONE);
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.bottomLine.setVisibility(View.VISIBLE);
            holder.divider.setVisibility(View.VISIBLE);
        }

        // An empty extracted number leaves the title as plain state text.
        RebateLogisticsRespBean.DataBean.LogisticsListBean item = mData.get(i);
        final String phoneNumber = MiningSalesUtil.extractPhoneNumber(item.getOperateState());
        if (!TextUtils.isEmpty(phoneNumber)) {
            String operateState = item.getOperateState();
            // The range holds the start and end offsets of the number inside the state text. A
            // null range also falls back to plain text.
            int[] range = MiningSalesUtil.getMatchRange(operateState, phoneNumber);
            if (range != null){
                // 创建SpannableString对象
                SpannableString spannableString = new SpannableString(operateState);
                // 为指定的文本范围添加点击事件
                ClickableSpan clickableSpan = new ClickableSpan() {
                    @Override
                    public void onClick(View view) {
                        if (mClickPhoneLinstener != null) {
                            mClickPhoneLinstener.onPhoneClick(phoneNumber);
                        }
                    }
                };
                // The click span and the color span use the same offsets, so exactly the colored
                // digits respond to taps.
                spannableString.setSpan(clickableSpan, range[0], range[1],
                        Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                // 设置指定范围的文本颜色
                spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.pub_color_40A6FF)),
                        range[0],range[1], Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                holder.title.setText(spannableString);
                // 设置TextView可点击
                holder.title.setMovementMethod(LinkMovementMethod.getInstance());
                // Returning true consumes long presses on the title, so they are not passed on to
                // the row.
                holder.title.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        return true;
                    }
                });
            }else {
                holder.title.setText(item.getOperateState());
            }
        }else {
            holder.title.setText(item.getOperateState());
        }
        // The time is set on every bind, whichever branch the title took.
        holder.time.setText(item.getOperateTime());
        return view;
    }

    /**
     * Replaces the reference without copying and accepts null. The caller's later edits to this
     * list show up on the next redraw.
     */
    public void setDataSource(List<RebateLogisticsRespBean.DataBean.LogisticsListBean> dataSource) {
        mData = dataSource;
        notifyDataSetChanged();
    }

    class LogisticsViewHolder {
        ImageView topLine;
        ImageView bottomLine;
        ImageView dot;
        TextView title;
        TextView time;
        View divider;
    }

    /**
     * Implemented by the caller and given only the extracted phone number.
     */
    public interface PhoneClickListener {
        void onPhoneClick(String phone);
    }
}
