/*
 * Shows up to nine past search words and runs a search when a row is tapped. The word list comes
 * from the constructor or from setmHistoryList, which also refreshes the list. A tap passes the
 * word and the history search types to the supplied SearchCallback, then records a tracking click.
 * Rows are reused through a holder.
 */
package com.mivaro.mobile.psc.commodity.list.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.commodity.list.model.EmSearchType;
import com.mivaro.mobile.psc.commodity.list.model.EmZsSearchType;
import com.mivaro.mobile.psc.commodity.list.ui.PSCGoSearchActivity;
import com.mivaro.mobile.psc.common.tracking.TrackingCodes;
import com.mivaro.mobile.psc.common.utils.StatisticsToolsUtil;

import java.util.ArrayList;
import java.util.List;

public class PSCHistoryAdapter extends BaseAdapter {
    private Context mContext;
    private List<String> mHistoryList = new ArrayList<>();
    private LayoutInflater mInflater;
    /**
     * Receives the search request for a tapped word.
     */
    private PSCGoSearchActivity.SearchCallback callBackForList;

    public PSCHistoryAdapter(Context context, List<String> list, LayoutInflater layoutInflater, PSCGoSearchActivity.SearchCallback callback) {
        mContext = context;
        mInflater = layoutInflater;
        mHistoryList = list;
        callBackForList = callback;
    }

    public void setmHistoryList(List<String> mHistoryList) {
        this.mHistoryList = mHistoryList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Example: 12 stored words show only the first 9, and a null list shows none.
        int count = 0;
        if (mHistoryList != null) {
            if (mHistoryList.size() <= 9) {
                count = mHistoryList.size();
            } else {
                count = 9;
            }
        }
        return count;
    }

    @Override
    public Object getItem(int item) {
        return mHistoryList.get(item);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        HistoryViewHolder viewHolder = null;
        View view = convertView;
        if (view == null) {
            viewHolder = new HistoryViewHolder();
            // The row is inflated with no parent, so the layout parameters on the root of the XML
            // are not applied against the list.
            view = mInflater.inflate(R.layout.psc_search_key_item, null);
            viewHolder.wordView = (TextView) view.findViewById(R.id.history_item_word);
            viewHolder.layoutView = (LinearLayout) view.findViewById(R.id.history_item_layout);
            view.setTag(viewHolder);
        } else {
            viewHolder = (HistoryViewHolder) view.getTag();
        }
        String word = mHistoryList.get(position);
        // An empty word disables the row so it takes no taps. A listener set during an earlier
        // binding stays attached, but a disabled view does not deliver clicks to it.
        if (TextUtils.isEmpty(word)) {
            viewHolder.wordView.setText("");
            viewHolder.layoutView.setEnabled(false);
        } else {
            viewHolder.wordView.setText(word);
            viewHolder.layoutView.setEnabled(true);
            viewHolder.layoutView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The word is read from the list at tap time, so after setmHistoryList it
                    // comes from the current list at that position.
                    callBackForList.search(mHistoryList.get(position), EmSearchType.TYPE_HISTORY.name(), EmZsSearchType.TYPE_HISTORY.name());
                    StatisticsToolsUtil.setClickEvent(TrackingCodes.directClickHistoryWord);
                }
            });
        }
        return view;
    }

    /**
     * Static holder caching the text and the clickable row layout.
     */
    static class HistoryViewHolder {
        TextView wordView;
        LinearLayout layoutView;
    }

}
