/*
 * Shows up to nine hot search words and reacts to a tap in one of two ways. A word whose link
 * carries one of two store type codes opens that link through PageRouterParser, and any other word
 * is sent to the SearchCallback as a hot search. Both cases record the same tracking click.
 * setmHotList swaps the list and refreshes the view.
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
import com.mivaro.mobile.psc.base.pageroute.PageRouterParser;
import com.mivaro.mobile.psc.commodity.list.model.EmSearchType;
import com.mivaro.mobile.psc.commodity.list.model.EmZsSearchType;
import com.mivaro.mobile.lsy.cmmdty.search.list.model.PSCHotWordModel;
import com.mivaro.mobile.psc.commodity.list.ui.PSCGoSearchActivity;
import com.mivaro.mobile.psc.common.tracking.TrackingCodes;
import com.mivaro.mobile.psc.common.utils.StatisticsToolsUtil;

import java.util.ArrayList;
import java.util.List;

public class PSCHotWordAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * These tag beans supply each row's word and link.
     */
    private List<PSCHotWordModel.DataBean.TagBean> mHotList = new ArrayList<>();
    private LayoutInflater mInflater;
    private PSCGoSearchActivity.SearchCallback callBackForList;

    public void setmHotList(List<PSCHotWordModel.DataBean.TagBean> mHotList) {
        this.mHotList = mHotList;
        notifyDataSetChanged();
    }

    public PSCHotWordAdapter(Context context, List<PSCHotWordModel.DataBean.TagBean> list, LayoutInflater layoutInflater, PSCGoSearchActivity.SearchCallback callback) {
        mContext = context;
        mInflater = layoutInflater;
        mHotList = list;
        callBackForList = callback;
    }

    @Override
    public int getCount() {
        // Example: 15 tags show only the first 9, and a null list shows none.
        int count = 0;
        if (mHotList != null) {
            if (mHotList.size() <= 9) {
                count = mHotList.size();
            } else {
                count = 9;
            }
        }
        return count;
    }

    @Override
    public Object getItem(int item) {
        // Indexes the list directly, since getView only asks for positions below getCount, which
        // stay within the list.
        return mHotList.get(item);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        HotWordViewHolder viewHolder = null;
        View view = convertView;
        if (view == null) {
            viewHolder = new HotWordViewHolder();
            view = mInflater.inflate(R.layout.psc_search_key_item, null);
            viewHolder.wordView = (TextView) view.findViewById(R.id.history_item_word);
            viewHolder.layoutView = (LinearLayout) view.findViewById(R.id.history_item_layout);
            view.setTag(viewHolder);
        } else {
            viewHolder = (HotWordViewHolder) view.getTag();
        }
        // A null tag clears the row's text and disables it before returning the view.
        PSCHotWordModel.DataBean.TagBean tagBean = (PSCHotWordModel.DataBean.TagBean) getItem(position);
        if (tagBean == null) {
            viewHolder.wordView.setText("");
            viewHolder.layoutView.setEnabled(false);
            return view;
        }

        // These are copied into finals so the click listener uses the values bound now, even if
        // the list is later replaced.
        final String word = tagBean.getElementName();
        final String linkUrl = tagBean.getLinkUrl();
        // A blank name disables the row even if it has a link, so its link is never followed.
        if (TextUtils.isEmpty(word)) {
            viewHolder.wordView.setText("");
            viewHolder.layoutView.setEnabled(false);
        } else {
            viewHolder.wordView.setText(word);
            viewHolder.layoutView.setEnabled(true);
            viewHolder.layoutView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Example: a link containing snstoreTypeCode=1020 is routed as a page, while a
                    // null link, or one with another code, falls through to a keyword search of
                    // word.
                    if (linkUrl != null && (linkUrl.contains("snstoreTypeCode=1002") || linkUrl.contains("snstoreTypeCode=1020"))) {
                        PageRouterParser.getInstance().parseAndRoute(mContext, linkUrl);
                    } else {
                        callBackForList.search(word, EmSearchType.TYPE_HOT.name(), EmZsSearchType.TYPE_HOT.name());
                    }
                    // This is recorded after either branch, so routed links and searches count the
                    // same.
                    StatisticsToolsUtil.setClickEvent(TrackingCodes.directClickHotWord);
                }
            });
        }
        return view;
    }

    /**
     * Static holder caching the word text and the clickable layout of psc_search_key_item.
     */
    static class HotWordViewHolder {
        TextView wordView;
        LinearLayout layoutView;
    }

}
