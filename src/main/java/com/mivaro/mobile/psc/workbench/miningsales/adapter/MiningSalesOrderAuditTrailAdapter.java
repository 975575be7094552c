/*
 * Draws a vertical timeline of audit-trail entries. Each row's top line, bottom line and dot
 * depend on its position: the first row gets the focus dot and the darker title, and the last row
 * has no bottom line. The title is the department name from the entry's first comment. A phone
 * number extracted from that name becomes a colored ClickableSpan, and tapping it passes the
 * number to the OnPhoneClickListener given at construction. setDataSource replaces the adapter's
 * own list and calls notifyDataSetChanged, and getView then rebinds rows that are recycled through
 * a TrailViewHolder kept in each view's tag.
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
import com.mivaro.mobile.psc.workbench.miningsales.bean.OrderAuditTrailData;
import com.mivaro.mobile.psc.workbench.miningsales.util.MiningSalesUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 挖售订单审核轨迹adapter
 */

public class MiningSalesOrderAuditTrailAdapter extends BaseAdapter {

    /**
     * Used here only to resolve color resources for the title text and the phone span.
     */
    private Context mContext;
    private LayoutInflater mInflater;

    /**
     * Owned by the adapter and never reassigned; setDataSource copies into it, so later changes to
     * the caller's list do not reach the rows.
     */
    private List<OrderAuditTrailData.PrototypeTrailVO.DataBean> mData = new ArrayList<>();

    /**
     * May be null, in which case a tap on a phone span does nothing.
     */
    private OnPhoneClickListener mClickPhoneLinstener;

    public MiningSalesOrderAuditTrailAdapter(Context mContext, LayoutInflater mInflater, OnPhoneClickListener clickPhoneLinstener) {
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

        TrailViewHolder holder;
        // Child views are looked up once per inflated row and cached in the tag; a recycled row
        // reuses them and skips findViewById.
        if(view == null){
            holder = new TrailViewHolder();
            view = mInflater.inflate(R.layout.item_center_order_audit_trail_list, parent, false);
            holder.lineTop = (ImageView) view.findViewById(R.id.tv_line_top);
            holder.lineBottom = (ImageView) view.findViewById(R.id.tv_line_bottom);
            holder.lineDot = (ImageView) view.findViewById(R.id.tv_line_dot);
            holder.titleText = (TextView) view.findViewById(R.id.tv_title);
            holder.timeText = (TextView) view.findViewById(R.id.tv_time);

            view.setTag(holder);
        }else{
            holder = (TrailViewHolder) view.getTag();
        }
        // Trace with 3 entries: row 0 hides the top line and shows the focus dot; row 1 shows both
        // lines and the normal dot; row 2 loses its bottom line in the check below. A single entry
        // hides the top line and removes the bottom one.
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
        // Runs after the branch above and overrides its bottom-line setting, so the last row never
        // draws a line below its dot.
        if (position == mData.size()-1) {//最后一条数据去掉bottomLine
            holder.lineBottom.setVisibility(View.GONE);
        } else {
            holder.lineBottom.setVisibility(View.VISIBLE);
        }
        // The color is set on every bind because a recycled row keeps whatever color it had
        // before.
        if (position == 0) {
            holder.titleText.setTextColor(mContext.getResources().getColor(R.color.pub_color_333333));
        } else {
            holder.titleText.setTextColor(mContext.getResources().getColor(R.color.pub_color_999999));
        }
        final OrderAuditTrailData.PrototypeTrailVO.DataBean bean = mData.get(position);
        // Cleared first so a recycled row does not keep an earlier title when this entry has no
        // usable department name.
        holder.titleText.setText("");
        if(bean != null){
            // Needs a non-empty comment list, a non-null first comment and a non-null department
            // name; otherwise the title stays empty.
            if(bean.getComments() != null && !bean.getComments().isEmpty() && bean.getComments().get(0) != null && bean.getComments().get(0).getDeptName() != null) {
                final String orgContent = bean.getComments().get(0).getDeptName();
                final String phone = MiningSalesUtil.extractPhoneNumber(orgContent); // 从原始内容中提取电话号码
                if (!TextUtils.isEmpty(phone)) {
                    // The two values returned are used as the start and end of both spans; a null
                    // result falls back to plain text.
                    int[] result = MiningSalesUtil.getMatchRange(orgContent, phone);
                    if(result != null){
                        SpannableString spannableString = new SpannableString(orgContent);
                        // The click reports only the extracted number, not the whole department
                        // text.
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
                        // Without LinkMovementMethod the TextView does not route taps to the
                        // ClickableSpan.
                        holder.titleText.setMovementMethod(LinkMovementMethod.getInstance());
                        holder.titleText.setOnLongClickListener(new View.OnLongClickListener() {
                            @Override
                            public boolean onLongClick(View v) {
                                    // 返回true表示已经消费事件，阻止长按事件的默认行为
                                    return true;
                            }
                        });
                    }else {
                        holder.titleText.setText(orgContent);
                    }
                }else {
                    holder.titleText.setText(orgContent);
                }
            }
            // An empty end time hides the time view, and a non-empty one makes it visible again on
            // recycled rows.
            if(!TextUtils.isEmpty(bean.getEndTime())) {
                holder.timeText.setText(bean.getEndTime());
                holder.timeText.setVisibility(View.VISIBLE);
            } else {
                holder.timeText.setVisibility(View.GONE);
            }
        }
        return view;
    }

    /**
     * Clears and then copies, so the list argument must be non-null; addAll throws
     * NullPointerException on null.
     */
    public void setDataSource(List<OrderAuditTrailData.PrototypeTrailVO.DataBean> list){
        mData.clear();
        mData.addAll(list);
        notifyDataSetChanged();
    }

    class TrailViewHolder{
        ImageView lineTop,lineBottom,lineDot;
        TextView titleText,timeText;
    }

    /**
     * Called when a phone span is tapped, with the number extracted from the title text.
     */
    public interface OnPhoneClickListener {
        void onPhoneClick(String phone);
    }
}
