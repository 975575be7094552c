/*
 * Shows up to nine hot-search tags as rows, using the same row layout and holder pattern as the
 * history list. Each tag's name is the row text, and its link decides the colour and what a tap
 * does. A qualifying link is opened through SearchPageRouter; otherwise the name goes to the
 * SearchItemListener as a hot-word selection. Both tap paths then send the same two statistics
 * events. Most methods return a PatchProxy result instead of running their body when that result
 * is supported.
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
import com.mivaro.mobile.lsy.base.util.CollectionUtils;
import com.mivaro.mobile.lsy.cmmdty.search.R;
import com.mivaro.mobile.lsy.cmmdty.search.list.model.EmSearchType;
import com.mivaro.mobile.lsy.cmmdty.search.list.model.EmZsSearchType;
import com.mivaro.mobile.lsy.cmmdty.search.list.model.PSCHotWordModel;
import com.mivaro.mobile.lsy.cmmdty.search.list.ui.PSCGoSearchActivity;
import com.mivaro.mobile.lsy.cmmdty.search.support.router.SearchPageRouter;
import com.mivaro.mobile.lsy.cmmdty.search.statistics.SearchEventCode;
import com.mivaro.mobile.lsy.cmmdty.search.statistics.SearchStatistics;

import java.util.ArrayList;
import java.util.List;

public class PSCHotWordAdapter extends BaseAdapter {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Tags from the hot-word model; may be null, which getCount treats as empty.
     */
    private List<PSCHotWordModel.DataBean.TagBean> mHotList = new ArrayList<>();
    private Context mContext;
    private LayoutInflater mInflater;
    private PSCGoSearchActivity.SearchItemListener callBackForList;

    public void setmHotList(List<PSCHotWordModel.DataBean.TagBean> mHotList) {
        if (PatchProxy.proxy(new Object[]{mHotList}, this, changeQuickRedirect, false, 13523, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // Stores the given list object, not a copy, then redraws.
        this.mHotList = mHotList;
        notifyDataSetChanged();
    }

    public PSCHotWordAdapter(Context mContext, List<PSCHotWordModel.DataBean.TagBean> mHotList,
                             LayoutInflater mInflater, PSCGoSearchActivity.SearchItemListener callBackForList) {
        this.mContext = mContext;
        this.mInflater = mInflater;
        this.mHotList = mHotList;
        this.callBackForList = callBackForList;
    }

    @Override
    public int getCount() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13524, new Class[0], Integer.TYPE);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        if (mHotList != null) {
            // Uses PSCHistoryAdapter.MAX_SIZE, so 12 tags give 9 rows.
            return mHotList.size() > PSCHistoryAdapter.MAX_SIZE ? PSCHistoryAdapter.MAX_SIZE : mHotList.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 13525, new Class[]{Integer.TYPE}, Object.class);
        if (proxyResult.isSupported) {
            return proxyResult.result;
        }
        // No bounds check of its own; the list view asks only for positions below getCount.
        return mHotList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(position), convertView, parent}, this, changeQuickRedirect, false, 13526, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        HotWordViewHolder hotWordViewHolder = null;
        if (null == convertView) {
            hotWordViewHolder = new HotWordViewHolder();
            convertView = mInflater.inflate(R.layout.lsy_search_psc_search_key_item, null);

            hotWordViewHolder.wordView = (TextView) convertView.findViewById(R.id.history_item_word);
            hotWordViewHolder.layoutView = (LinearLayout) convertView.findViewById(R.id.history_item_layout);
            convertView.setTag(hotWordViewHolder);
        } else {
            hotWordViewHolder = (HotWordViewHolder) convertView.getTag();
        }
        // Goes through getItem rather than the list, so a redirected getItem also changes what
        // this row shows.
        final PSCHotWordModel.DataBean.TagBean tagBean = (PSCHotWordModel.DataBean.TagBean) getItem(position);
        if (tagBean != null && !TextUtils.isEmpty(tagBean.getElementName())) {
            final String elementName = tagBean.getElementName();
            // Captured as finals for the click listener below; the link may be null or empty.
            final String linkUrl = tagBean.getLinkUrl();
            hotWordViewHolder.wordView.setText(elementName);
            hotWordViewHolder.layoutView.setEnabled(true);
            // True only when the link has text and lacks the snstoreTypeCode=1004 substring. An
            // empty link, or one containing that substring, gives false and so a plain hot-word
            // search.
            final boolean isDistributorLink = CollectionUtils.hasText(linkUrl)
                    && !linkUrl.contains("snstoreTypeCode=1004");
            if (isDistributorLink) {
                // The colour is set in both branches so a recycled row never keeps the previous
                // tag's colour.
                hotWordViewHolder.wordView.setTextColor(mContext.getResources().getColor(R.color.pub_color_ff8a00));
            } else {
                hotWordViewHolder.wordView.setTextColor(mContext.getResources().getColor(R.color.pub_color_444444));
            }
            hotWordViewHolder.layoutView.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;
                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 13527, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // The flag captured at bind time picks the path: route the link, or search by
                    // name through the listener.
                    if (isDistributorLink) {
                        SearchPageRouter.getInstance().route(mContext, linkUrl);
                    } else {
                        callBackForList.onHistoryItemSelected(elementName, EmSearchType.TYPE_HOT.name(), EmZsSearchType.TYPE_HOT.name());
                    }
                    // Sent on both paths with the name and the one-based row, e.g. position 0
                    // reports "1".
                    SearchStatistics.trackClick("inputPage_hotword_%1$s_%2$s_0",
                            new Object[]{elementName, String.valueOf(position + 1)});
                    // Records the tap under HOT_WORD with the tag name, whichever path ran.
                    SearchStatistics.buildNaturalSearchPageInfo(SearchEventCode.HOT_WORD, elementName);
                }
            });
        } else {
            // A missing tag or an empty name gives a blank, disabled row, and its text colour
            // stays as last set.
            hotWordViewHolder.wordView.setText("");
            // Disabling the layout stops touches on this blank row from firing a listener left
            // from an earlier bind.
            hotWordViewHolder.layoutView.setEnabled(false);
        }
        return convertView;
    }

    static class HotWordViewHolder {
        LinearLayout layoutView;
        TextView wordView;
    }
}
