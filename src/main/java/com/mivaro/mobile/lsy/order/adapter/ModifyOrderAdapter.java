/*
 * Shows an order's modification history as a timeline list, using the same entry type as the audit
 * trail. setDataSource copies the entries into the adapter's own list and redraws. getView then
 * places connector lines and a dot by position and titles each row with the first comment's
 * department name, linking any phone number in it. It shows the end time or hides the time view. A
 * tap on the link calls the OnPhoneClickListener given to the constructor.
 */
package com.mivaro.mobile.lsy.order.adapter;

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

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.lsy.order.R;
import com.mivaro.mobile.lsy.order.bean.OrderAuditTrailData;
import com.mivaro.mobile.lsy.order.util.OrderUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单修改
 */
public class ModifyOrderAdapter extends BaseAdapter {
    /**
     * Robust redirect; a patch supporting a proxied method supplies its result and skips the body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context mContext;
    /**
     * Never reassigned, only cleared and refilled by setDataSource, so it is never null below.
     */
    private List<OrderAuditTrailData.PrototypeTrailVO.DataBean> mData = new ArrayList<>();
    private LayoutInflater mInflater;
    /**
     * May be null; checked before each call from a link.
     */
    private OnPhoneClickListener mClickPhoneLinstener;

    public ModifyOrderAdapter(Context context, LayoutInflater inflater, OnPhoneClickListener clickPhoneLinstener) {
        mContext = context;
        mInflater = inflater;
        mClickPhoneLinstener = clickPhoneLinstener;
    }

    @Override
    public int getCount() {
        // Without a patch, the count is the size of the adapter's list.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15897, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        if (mData != null) {
            return mData.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        // position must be in 0..size-1, or List.get throws.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 15898, new Class[]{Integer.TYPE}, Object.class);
        if (result.isSupported) {
            return result.result;
        }
        if (mData == null) {
            return 0;
        }
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions and change when the list is refilled.
        if (mData == null) {
            return 0;
        }
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position), convertView, parent}, this, changeQuickRedirect, false, 15899, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        ModifyViewHolder viewHolder;
        // A fresh row is inflated from the modify layout with its views cached in a holder on the
        // tag; recycled rows reuse the holder.
        if (convertView == null) {
            viewHolder = new ModifyViewHolder();
            convertView = mInflater.inflate(R.layout.lsy_order_item_order_modify, parent, false);
            viewHolder.lineTop = (ImageView) convertView.findViewById(R.id.tv_line_top);
            viewHolder.lineBottom = (ImageView) convertView.findViewById(R.id.tv_line_bottom);
            viewHolder.lineDot = (ImageView)convertView.findViewById(R.id.tv_line_dot);
            viewHolder.title = (TextView) convertView.findViewById(R.id.tv_title);
            viewHolder.time = (TextView) convertView.findViewById(R.id.tv_time);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ModifyViewHolder) convertView.getTag();
        }
        //只有一条
        if (position == 0 && mData.size() == 1) {
            viewHolder.lineTop.setVisibility(View.INVISIBLE);
            viewHolder.lineBottom.setVisibility(View.GONE);
            viewHolder.lineDot.setImageResource(R.mipmap.lsy_order_icon_index_focus);
        } else if (position == 0) { // 第一条
            viewHolder.lineTop.setVisibility(View.INVISIBLE);
            viewHolder.lineBottom.setVisibility(View.VISIBLE);
            viewHolder.lineDot.setImageResource(R.mipmap.lsy_order_icon_index_focus);
        } else { // 不是第一条的线
            viewHolder.lineTop.setVisibility(View.VISIBLE);
            viewHolder.lineBottom.setVisibility(View.VISIBLE);
            viewHolder.lineDot.setImageResource(R.mipmap.lsy_order_icon_index_normal);
        }
        //最后一条的线
        if(position == mData.size() - 1){
            viewHolder.lineBottom.setVisibility(View.GONE);
        }else{
            viewHolder.lineBottom.setVisibility(View.VISIBLE);
        }
        //文字颜色
        if(position == 0){
            viewHolder.title.setTextColor(mContext.getResources().getColor(R.color.pub_color_333333));
        }else{
            viewHolder.title.setTextColor(mContext.getResources().getColor(R.color.pub_color_999999));
        }
        OrderAuditTrailData.PrototypeTrailVO.DataBean dataBean= mData.get(position);
        // Clears the title before binding, so a row whose department name is missing shows
        // nothing; the branch below has no else.
        viewHolder.title.setText("");
        // The title is the first comment's department name.
        if(dataBean!=null&&dataBean.getComments()!=null&&!dataBean.getComments().isEmpty()&&dataBean.getComments().get(0)!=null
                &&dataBean.getComments().get(0).getDeptName()!=null){
            String string=dataBean.getComments().get(0).getDeptName();
            // A link is made only when a number is extracted and its offsets are found in the
            // name; otherwise the name is shown as plain text.
            final String phoneNumber = OrderUtil.extractPhoneNumber(string);
            if(!TextUtils.isEmpty(phoneNumber)){
                int[] range=OrderUtil.findSubstringRange(string,phoneNumber);
                // range[0] and range[1] are used as start and end for both spans, so the tappable
                // and colored characters coincide.
                if(range!=null){
                    SpannableString spannableString = new SpannableString(string);
                    // Captures this bind's final phoneNumber for the tap.
                    ClickableSpan clickableSpan = new ClickableSpan() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onClick(View widget) {
                            if(PatchProxy.proxy(new Object[]{widget}, this, changeQuickRedirect, false, 15901, new Class[]{View.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            if(mClickPhoneLinstener!=null){
                                mClickPhoneLinstener.onPhoneClick(phoneNumber);
                            }
                        }
                    };
                    spannableString.setSpan(clickableSpan, range[0], range[1], Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.pub_color_40A6FF));
                    spannableString.setSpan(foregroundColorSpan, range[0], range[1], Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    viewHolder.title.setText(spannableString);
                    // Lets the TextView deliver taps to the ClickableSpan; without it the link
                    // would not respond.
                    viewHolder.title.setMovementMethod(LinkMovementMethod.getInstance());
                    // Consumes long presses on the title by returning true.
                    viewHolder.title.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View view) {
                            return true;
                        }
                    });
                }else {
                    viewHolder.title.setText(string);
                }
            }else {
                viewHolder.title.setText(string);
            }
        }
        // Hidden, not blank, when the entry is null or its end time is null or empty.
        if(dataBean != null && !TextUtils.isEmpty(dataBean.getEndTime())){
            viewHolder.time.setText(dataBean.getEndTime());
            viewHolder.time.setVisibility(View.VISIBLE);
        }else {
            viewHolder.time.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Copies the given entries in and redraws; datas must be non-null or addAll throws
     * NullPointerException. Later edits to the caller's list are not seen until this runs again.
     */
    public void setDataSource(List<OrderAuditTrailData.PrototypeTrailVO.DataBean> datas) {
        if (PatchProxy.proxy(new Object[]{datas}, this, changeQuickRedirect, false, 15900, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        mData.clear();
        mData.addAll(datas);
        notifyDataSetChanged();
    }
    /**
     * Caches a row's five views so reuse skips findViewById.
     */
    class ModifyViewHolder {

        ImageView lineTop;
        ImageView lineBottom;
        ImageView lineDot;
        TextView title;
        TextView time;
    }

    /**
     * Implemented by the hosting screen; receives the number from a tapped title.
     */
    public interface OnPhoneClickListener {
        void onPhoneClick(String phoneNum);
    }
}
