/*
 * Draws a vertical timeline of order logistics steps, one row per LogisticsVo. The first row gets
 * the focus dot and the darker title, the last row has no bottom line, and every middle row shows
 * both connector lines. The title is the step's operate-state text, and a phone number extracted
 * from it becomes a colored, tappable span that hands the number to the OnPhoneClickListener from
 * the constructor. The time text is the step's operate time. setDataSource copies a new list into
 * the adapter and asks the ListView to rebind.
 */
package com.mivaro.mobile.psc.workbench.miningsales.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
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
import com.mivaro.mobile.psc.common.utils.GeneralUtils;
import com.mivaro.mobile.lsy.order.bean.OrderlogisticInfoNew;
import com.mivaro.mobile.psc.workbench.miningsales.util.MiningSalesUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 挖售订单追踪adapter
 */

public class MiningSalesOrderFollowAdapter extends BaseAdapter {

    /**
     * Used only to look up color resources while binding.
     */
    private Context mContext;
    private LayoutInflater mInflater;

    /**
     * The adapter's own copy of the steps, filled only by setDataSource.
     */
    private List<OrderlogisticInfoNew.OrderItemLogistics.LogisticsVo> mData = new ArrayList<>();

    /**
     * May be null; tapping a phone span is then ignored.
     */
    private OnPhoneClickListener mClickPhoneLinstener;


    public MiningSalesOrderFollowAdapter(Context mContext, LayoutInflater mInflater, OnPhoneClickListener clickPhoneLinstener) {
        this.mContext = mContext;
        this.mInflater = mInflater;
        this.mClickPhoneLinstener = clickPhoneLinstener;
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
    public View getView(final int position, View view, ViewGroup parent) {

        FollowViewHolder holder;
        // Views are found once per inflated row and kept in the tag for recycling.
        if(view == null){
            holder = new FollowViewHolder();
            view = mInflater.inflate(R.layout.item_center_order_follow_list, parent, false);
            holder.lineTop = (ImageView) view.findViewById(R.id.tv_line_top);
            holder.lineBottom = (ImageView) view.findViewById(R.id.tv_line_bottom);
            holder.lineDot = (ImageView) view.findViewById(R.id.tv_line_dot);
            holder.titleText = (TextView) view.findViewById(R.id.tv_title);
            holder.timeText = (TextView) view.findViewById(R.id.tv_time);

            view.setTag(holder);
        }else{
            holder = (FollowViewHolder) view.getTag();
        }

        // With an empty list nothing is rebound and the row view is returned unchanged.
        if(GeneralUtils.isNotNullOrZeroSize(mData)){
            // Example with 2 steps: row 0 hides the top line and shows the focus dot; row 1 shows
            // the top line and the normal dot, and its bottom line is removed by the last-row
            // check.
            if (position == 0 && mData.size() == 1) {
                holder.lineTop.setVisibility(View.INVISIBLE);
                holder.lineBottom.setVisibility(View.GONE);
                holder.lineDot.setImageResource(R.mipmap.icon_index_focus);
            } else if (position == 0) {
                holder.lineTop.setVisibility(View.INVISIBLE);
                holder.lineBottom.setVisibility(View.VISIBLE);
                holder.lineDot.setImageResource(R.mipmap.icon_index_focus);
            } else {
                holder.lineTop.setVisibility(View.VISIBLE);
                holder.lineBottom.setVisibility(View.VISIBLE);
                holder.lineDot.setImageResource(R.mipmap.icon_index_normal);
            }
            if (position == mData.size()-1) {//最后一条数据去掉bottomLine
                holder.lineBottom.setVisibility(View.GONE);
            } else {
                holder.lineBottom.setVisibility(View.VISIBLE);
            }
            // Title color is reset on every bind because recycled rows keep their previous color.
            if (position == 0) {
                holder.titleText.setTextColor(mContext.getResources().getColor(R.color.pub_color_333333));
            } else {
                holder.titleText.setTextColor(mContext.getResources().getColor(R.color.pub_color_999999));
            }
            final OrderlogisticInfoNew.OrderItemLogistics.LogisticsVo bean = mData.get(position);
            if(bean != null){
                final String orgContent = bean.getOperateState();
                // The extracted number is captured as final so the span's click handler can report
                // it later.
                final String phone = MiningSalesUtil.extractPhoneNumber(orgContent); // 从原始内容中提取电话号码
                if (!TextUtils.isEmpty(phone)) {
                    final String content = bean.getOperateState();
                    // The returned pair is used as the span start and end; null falls back to
                    // showing the state text unstyled.
                    int[] result = MiningSalesUtil.getMatchRange(content, phone);
                    if(result != null){
                        SpannableString spannableString = new SpannableString(content);
                        spannableString.setSpan(new ClickableSpan() {
                            @Override
                            public void onClick(View widget) {
                                if (mClickPhoneLinstener != null) {
                                    mClickPhoneLinstener.onPhoneClick(phone);
                                }
                            }
                        }, result[0], result[1], Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                        spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.pub_color_40A6FF)), result[0], result[1], Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                        holder.titleText.setText(spannableString);
                        // Needed so taps on the TextView reach the ClickableSpan.
                        holder.titleText.setMovementMethod(LinkMovementMethod.getInstance());
                        // Returning true consumes the long press on the title text.
                        holder.titleText.setOnLongClickListener(new View.OnLongClickListener() {
                            @Override
                            public boolean onLongClick(View v) {
                                return true;
                            }
                        });
                    }else {
                        holder.titleText.setText(bean.getOperateState());
                    }
                }else {
                    holder.titleText.setText(bean.getOperateState());
                }
                // Set without an emptiness check, unlike the audit-trail rows, so an empty time
                // leaves the view visible with no text.
                holder.timeText.setText(bean.getOperateTime());
            }
        }
        return view;
    }

    /**
     * Requires a non-null list, since addAll on null throws NullPointerException; calls
     * notifyDataSetChanged after copying.
     */
    public void setDataSource(List<OrderlogisticInfoNew.OrderItemLogistics.LogisticsVo> list){
        mData.clear();
        mData.addAll(list);
        notifyDataSetChanged();
    }

    class FollowViewHolder{
        ImageView lineTop,lineBottom,lineDot;
        TextView titleText,timeText;
    }

    /**
     * Receives the phone number extracted from the tapped step text.
     */
    public interface OnPhoneClickListener {
        void onPhoneClick(String phone);
    }

}
