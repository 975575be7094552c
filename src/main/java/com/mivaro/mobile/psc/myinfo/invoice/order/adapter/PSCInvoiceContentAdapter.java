/*
 * Shows a single-choice list of invoice content options, each a TextView with the option's name,
 * colored and backed according to its select flag. A click clears the flag on every option and
 * sets it on the clicked one. It then requests a redraw through notifyDataSetChanged and reports
 * the option's code to the listener registered with setOnClickListenerText. The flags are stored
 * on the caller's option objects, so the selection lives in them and survives between binds.
 */
package com.mivaro.mobile.psc.myinfo.invoice.order.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.myinfo.invoice.order.bean.PSCCommonInvoiceContentInfo;

import java.util.List;

public class PSCInvoiceContentAdapter extends BaseAdapter{
    private Context context;
    private List<PSCCommonInvoiceContentInfo.CommonContentInfo> stringList;
    private ContentSelectListener listenerText;
    public PSCInvoiceContentAdapter(Context context, List<PSCCommonInvoiceContentInfo.CommonContentInfo> stringList){
        this.context = context;
        this.stringList = stringList;
    }

    @Override
    public int getCount() {
        // A null list counts as empty. AdapterView only asks getView for positions below this
        // count, so getView never indexes a null list.
        return stringList == null ? 0 : stringList.size();
    }

    @Override
    public Object getItem(int position) {
        return stringList == null ? null : stringList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is not reused, so no holder is kept.
        convertView = View.inflate(context, R.layout.item_invoice_content, null);
        TextView textView = (TextView) convertView.findViewById(R.id.tv_common_invoice_content);
        textView.setText(stringList.get(position).getName());
        // Selected rows get the pub_color_FF8A00 resource and the selected background, others get
        // pub_color_444444 and the unselected background. Each branch sets both color and
        // background, so a row's look matches its flag.
        if (stringList.get(position).isSelect()){
            textView.setTextColor(context.getResources().getColor(R.color.pub_color_FF8A00));
            textView.setBackgroundResource(R.mipmap.bg_isselect_invoice);
        } else {
            textView.setTextColor(context.getResources().getColor(R.color.pub_color_444444));
            textView.setBackgroundResource(R.mipmap.bg_no_select_invoice);
        }
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clear every entry's flag, then mark the clicked entry. Clicking the entry
                // already chosen clears it and marks it again, so it stays selected.
                for (PSCCommonInvoiceContentInfo.CommonContentInfo info : stringList) {
                    info.setSelect(false);
                }
                stringList.get(position).setSelect(true);
                // Flags are updated and a redraw is requested before the callback fires, so a
                // listener that reads the list sees the new selection.
                notifyDataSetChanged();
                if (listenerText != null) {
                    listenerText.onSelect(stringList.get(position).getCode());
                }
            }
        });
        return convertView;
    }

    /**
     * Only one listener is kept. A later call replaces it, and passing null stops the callback.
     */
    public void setOnClickListenerText(ContentSelectListener listenerText) {
        this.listenerText = listenerText;
    }

    public interface ContentSelectListener{
        void onSelect(String code);
    }

}
