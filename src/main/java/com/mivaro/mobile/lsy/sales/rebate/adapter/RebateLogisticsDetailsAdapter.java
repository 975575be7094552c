/*
 * Shows logistics tracking entries as a vertical timeline. Each row's dot and its upper and lower
 * line segments depend on the row's position: the first row gets the focused dot and no line above
 * it, and the last row gets no line below it and no divider. Each entry's state text is searched
 * for a phone number with Utils.getTelnum. When that number is found and located, the text range
 * becomes a colored clickable span that calls PhoneClickListener. Data comes from the constructor
 * or from setDataSource.
 */
package com.mivaro.mobile.lsy.sales.rebate.adapter;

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

import com.mivaro.mobile.lsy.sales.R;
import com.mivaro.mobile.lsy.sales.common.utils.Utils;
import com.mivaro.mobile.lsy.sales.rebate.bean.RebateLogisticsRespBean;

import java.util.List;

public class RebateLogisticsDetailsAdapter extends BaseAdapter {
    /**
     * Holds the child views of one timeline row and is kept in the row's tag.
     */
    class ViewHolder {
        ImageView lineTop;
        ImageView lineBottom;
        ImageView lineDot;
        TextView titleView;
        TextView timeView;
        View lineView;
    }

    private Context mContext;
    private List<RebateLogisticsRespBean.DataBean.LogisticsListBean> mData;
    private LayoutInflater mInflater;
    /**
     * Receives the phone number taken from an entry's state text when the highlighted part is
     * tapped.
     */
    public interface PhoneClickListener {
        void onPhoneClick(String phoneNumber);
    }

    private PhoneClickListener mClickPhoneLinstener;


    /**
     * The given list is kept as is, and a null list gives zero rows. The listener may be null, and
     * phone taps then do nothing.
     */
    public RebateLogisticsDetailsAdapter(Context context, List<RebateLogisticsRespBean.DataBean.LogisticsListBean> data, LayoutInflater inflater, PhoneClickListener linstener) {
        mContext = context;
        mData = data;
        mInflater = inflater;
        mClickPhoneLinstener = linstener;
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
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.lsy_sales_item_center_order_follow_list2, parent, false);
            viewHolder.lineTop = (ImageView) convertView.findViewById(R.id.tv_line_top);
            viewHolder.lineBottom = (ImageView) convertView.findViewById(R.id.tv_line_bottom);
            viewHolder.lineDot = (ImageView) convertView.findViewById(R.id.tv_line_dot);
            viewHolder.titleView = (TextView) convertView.findViewById(R.id.tv_title);
            viewHolder.timeView = (TextView) convertView.findViewById(R.id.tv_time);
            viewHolder.lineView = convertView.findViewById(R.id.line);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // A single entry is both first and last. Its upper line is INVISIBLE, which keeps its
        // space so the dot stays aligned, and its lower line is GONE.
        if (position == 0 && mData.size() == 1) {
            viewHolder.lineTop.setVisibility(View.INVISIBLE);
            viewHolder.lineBottom.setVisibility(View.GONE);
            viewHolder.lineDot.setImageResource(R.mipmap.lsy_sales_icon_index_focus_a);
        } else if (position == 0) {
            viewHolder.lineTop.setVisibility(View.INVISIBLE);
            viewHolder.lineBottom.setVisibility(View.VISIBLE);
            viewHolder.lineDot.setImageResource(R.mipmap.lsy_sales_icon_index_focus_a);
        } else {
            viewHolder.lineTop.setVisibility(View.VISIBLE);
            viewHolder.lineBottom.setVisibility(View.VISIBLE);
            viewHolder.lineDot.setImageResource(R.mipmap.lsy_sales_icon_index_normal_a);
        }

        // This runs after the checks above and overrides the lower line. For example, with 3
        // entries, row 2 hides its lower line and divider, while rows 0 and 1 show them.
        if (position == mData.size() - 1) {
            viewHolder.lineBottom.setVisibility(View.GONE);
            viewHolder.lineView.setVisibility(View.GONE);
        } else {
            viewHolder.lineBottom.setVisibility(View.VISIBLE);
            viewHolder.lineView.setVisibility(View.VISIBLE);
        }

        RebateLogisticsRespBean.DataBean.LogisticsListBean bean = mData.get(position);
        // An empty result means no phone number was found, and the state text is shown plain.
        final String telNum = Utils.getTelnum(bean.getOperateState());
        if (!TextUtils.isEmpty(telNum)) {
            String text = bean.getOperateState();
            // Expected to return start and end offsets of the number within the text. Null means
            // the number could not be placed, and the text falls back to plain.
            int[] ints = Utils.getPosition(text, telNum);
            if (ints != null) {
                SpannableString string = new SpannableString(text);
                ClickableSpan span = new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        if (mClickPhoneLinstener != null) {
                            mClickPhoneLinstener.onPhoneClick(telNum);
                        }
                    }
                };
                // The click span and the color span cover the same range from ints[0] to ints[1],
                // so the colored part is exactly the tappable part.
                string.setSpan(span, ints[0], ints[1], Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                string.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.pub_color_40A6FF)),
                        ints[0], ints[1], Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                viewHolder.titleView.setText(string);
                // Without LinkMovementMethod the TextView does not pass taps to ClickableSpan, and
                // the number would not respond.
                viewHolder.titleView.setMovementMethod(LinkMovementMethod.getInstance());
                // Returning true consumes the long press on the title, so nothing further handles
                // it.
                viewHolder.titleView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        return true;
                    }
                });
            } else {
                viewHolder.titleView.setText(bean.getOperateState());
            }
        } else {
            viewHolder.titleView.setText(bean.getOperateState());
        }

        // The time text is set as given, with no formatting.
        viewHolder.timeView.setText(bean.getOperateTime());
        return convertView;
    }

    /**
     * Replaces the list reference and redraws all rows. Passing null empties the list.
     */
    public void setDataSource(List<RebateLogisticsRespBean.DataBean.LogisticsListBean> data) {
        mData = data;
        notifyDataSetChanged();
    }

}
