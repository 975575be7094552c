/*
 * Shows up to nine search-history words as rows, reusing each row view through a holder kept in
 * its tag. The caller supplies the word list and a SearchItemListener. Tapping a row with a
 * non-empty word hands that word to the listener as a history selection, then sends two statistics
 * events. Most methods first ask PatchProxy whether a redirect handles the call; when the result
 * is supported they return it instead of running their own body.
 */
package com.mivaro.mobile.lsy.cmmdty.search.list.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.lsy.cmmdty.search.R;
import com.mivaro.mobile.lsy.cmmdty.search.list.model.EmSearchType;
import com.mivaro.mobile.lsy.cmmdty.search.list.model.EmZsSearchType;
import com.mivaro.mobile.lsy.cmmdty.search.list.ui.PSCGoSearchActivity;
import com.mivaro.mobile.lsy.cmmdty.search.statistics.SearchEventCode;
import com.mivaro.mobile.lsy.cmmdty.search.statistics.SearchStatistics;

import java.util.ArrayList;
import java.util.List;

public class PSCHistoryAdapter extends BaseAdapter {
    /**
     * Passed to each PatchProxy.proxy call in this class; the anonymous click listener has its own
     * field of the same name.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Row cap, also read by PSCHotWordAdapter from the same package; a list of 15 words shows only
     * its first 9, and the rest stay in the list unseen.
     */
    static final int MAX_SIZE = 9;
    private List<String> mHistoryList = new ArrayList<>();
    private Context mContext;
    private LayoutInflater mInflater;
    private PSCGoSearchActivity.SearchItemListener callBackForList;

    public PSCHistoryAdapter(Context context, List<String> list, LayoutInflater inflater
            , PSCGoSearchActivity.SearchItemListener callBackForList) {
        mContext = context;
        mInflater = inflater;
        // Keeps the caller's list object itself, so the caller's later edits show only after
        // notifyDataSetChanged.
        mHistoryList = list;
        this.callBackForList = callBackForList;
    }

    /**
     * Swaps in a new list and redraws; a null list gives zero rows.
     */
    public void setmHistoryList(List<String> list) {
        if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 13518, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        mHistoryList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13519, new Class[0], Integer.TYPE);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        }
        if (mHistoryList != null) {
            return mHistoryList.size() > MAX_SIZE ? MAX_SIZE : mHistoryList.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 13520, new Class[]{Integer.TYPE}, Object.class);
        if (proxyResult.isSupported) {
            return proxyResult.result;
        }
        // Reads the full list, so it does not apply the nine-row cap that getCount uses.
        return mHistoryList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they change whenever the list is replaced.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(position), convertView, parent}, this, changeQuickRedirect, false, 13521, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        HistoryViewHolder historyViewHolder = null;
        // A null convertView means a new row: inflate it and cache its two views in the tag so
        // recycled rows skip findViewById.
        if (null == convertView) {
            historyViewHolder = new HistoryViewHolder();
            convertView = mInflater.inflate(R.layout.lsy_search_psc_search_key_item, null);

            historyViewHolder.wordView = (TextView) convertView.findViewById(R.id.history_item_word);
            historyViewHolder.layoutView = (LinearLayout) convertView.findViewById(R.id.history_item_layout);
            convertView.setTag(historyViewHolder);
        } else {
            historyViewHolder = (HistoryViewHolder) convertView.getTag();
        }
        final String word = mHistoryList.get(position);
        if (!TextUtils.isEmpty(word)) {
            historyViewHolder.wordView.setText(word);
            historyViewHolder.layoutView.setEnabled(true);
            // Set on every bind with a non-empty word, so the closure holds this row's word and
            // position rather than those of an earlier row that used this view.
            historyViewHolder.layoutView.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 13522, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // The word is the one bound to this row. The type arguments
                    // are the enum constant names.
                    callBackForList.onHistoryItemSelected(word, EmSearchType.TYPE_HISTORY.name(), EmZsSearchType.TYPE_HISTORY.name());
                    //搜索记录点击
                    SearchStatistics.trackClick("inputPage_historyword_%1$s_%2$s",
                            new Object[]{word, String.valueOf(position + 1)});
                    // Runs after the trackClick call above, which is given the word and the
                    // one-based row number, e.g. "3" for position 2.
                    SearchStatistics.buildNaturalSearchPageInfo(SearchEventCode.HISTORY_WORD, word);
                }
            });
        } else {
            historyViewHolder.wordView.setText("");
            // A disabled layout does not perform clicks on touch, so a listener left from an
            // earlier bind of this recycled view does not fire for the blank row.
            historyViewHolder.layoutView.setEnabled(false);
        }
        return convertView;
    }

    static class HistoryViewHolder {
        LinearLayout layoutView;
        TextView wordView;
    }
}
