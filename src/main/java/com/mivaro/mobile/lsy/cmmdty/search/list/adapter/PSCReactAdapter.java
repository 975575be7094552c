/*
 * Shows the search-suggestion words for the text the user is typing, with duplicates dropped and
 * first-seen order kept. The adapter owns its list and refills it in place on every update. When
 * distributor mode was on at construction, the first row shows a highlighted line built from the
 * typed text plus a store icon. A tap hands the word currently at that position, with its index,
 * to the SearchItemListener, then logs a click. Most methods return a PatchProxy result instead of
 * running their body when that result is supported.
 */
package com.mivaro.mobile.lsy.cmmdty.search.list.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.lsy.cmmdty.search.R;
import com.mivaro.mobile.lsy.cmmdty.search.list.ui.PSCGoSearchActivity;
import com.mivaro.mobile.lsy.cmmdty.search.list.ui.config.DistributorConfig;
import com.mivaro.mobile.lsy.cmmdty.search.list.util.UserCodeUtil;
import com.mivaro.mobile.lsy.cmmdty.search.statistics.SearchStatistics;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class PSCReactAdapter extends BaseAdapter {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Owned by the adapter and never reassigned; updates clear and refill this same object.
     */
    private List<String> mList = new ArrayList<>();
    private LayoutInflater mInflater;
    private PSCGoSearchActivity.SearchItemListener callBackForList;
    /**
     * The typed text, shown in the first-row label and sent with each click event.
     */
    private String reactWord;
    /**
     * Read once in the constructor; setmList does not re-read it.
     */
    private boolean isShowDistributor = false;

    public PSCReactAdapter(Context context, List<String> hot, LayoutInflater inflater, String input,
                           PSCGoSearchActivity.SearchItemListener listener) {
        mInflater = inflater;
        mList.clear();
        // removeDuplicate edits hot in place, so the caller's list loses its duplicates too; hot
        // must be non-null.
        mList.addAll(removeDuplicate(hot));
        reactWord = input;
        callBackForList = listener;
        isShowDistributor = DistributorConfig.create(UserCodeUtil.getUserCode())
                .isDistributorMode();
    }

    /**
     * Returns the live list, so edits made through it bypass notifyDataSetChanged.
     */
    public List<String> getmList() {
        return mList;
    }

    public void setmList(List<String> list, String word) {
        if (PatchProxy.proxy(new Object[]{list, word}, this, changeQuickRedirect, false, 13528, new Class[]{List.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Copies before clearing: if list is mList itself, removeDuplicate returns that same
        // object, and mList.clear() would empty it before it is read back.
        List<String> distinct = new ArrayList<>(removeDuplicate(list));
        mList.clear();
        mList.addAll(distinct);
        this.reactWord = word;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13529, new Class[0], Integer.TYPE);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        if (mList != null) {
            // No row cap here, unlike the history and hot-word lists.
            return mList.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 13530, new Class[]{Integer.TYPE}, Object.class);
        if (proxyResult.isSupported) {
            return proxyResult.result;
        }
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(position), convertView, parent}, this, changeQuickRedirect, false, 13531, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        ReactViewHolder reactViewHolder = null;
        if (null == convertView) {
            reactViewHolder = new ReactViewHolder();
            convertView = mInflater.inflate(R.layout.lsy_search_psc_search_react_item, null);
            reactViewHolder.wordView = (TextView) convertView.findViewById(R.id.history_item_word);
            reactViewHolder.storeIcon = (ImageView) convertView.findViewById(R.id.history_item_store);
            convertView.setTag(reactViewHolder);
        } else {
            reactViewHolder = (ReactViewHolder) convertView.getTag();
        }
        final String word = mList.get(position);
        if (!TextUtils.isEmpty(word)) {
            reactViewHolder.wordView.setEnabled(true);
            // In distributor mode, row 0 does not display its own word but a label around
            // reactWord; a tap still passes mList.get(0).
            if (position == 0 && isShowDistributor) {
                reactViewHolder.wordView.setText(Html.fromHtml("搜索“<strong><font color='#ff8a00'>"
                        + reactWord + "</font></strong>”相关的平台商户"));
                reactViewHolder.storeIcon.setVisibility(View.VISIBLE);
            } else {
                // Hidden here so a recycled view that was row 0 does not keep the icon.
                reactViewHolder.storeIcon.setVisibility(View.GONE);
                // Words are parsed as HTML, so markup in a suggestion is rendered as styled text.
                reactViewHolder.wordView.setText(Html.fromHtml(word));
            }
            reactViewHolder.wordView.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 13533, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // The list can be refilled after this row was bound, so a stale position past
                    // the new end returns instead of throwing.
                    if (position >= mList.size()) {
                        return;
                    }
                    // Reads the list at tap time, which may differ from the word captured for the
                    // statistics call below.
                    callBackForList.onAssociateItemSelected(mList.get(position), position);
                    SearchStatistics.trackClick("inputPage_assword_%1$s_%2$s-00_%3$s",
                            reactWord, word, String.valueOf(position + 1));
                }
            });
        } else {
            reactViewHolder.wordView.setText("");
            reactViewHolder.wordView.setEnabled(false);
        }
        return convertView;
    }

    /**
     * Removes repeated strings from list in place, keeping the first occurrence of each, and
     * returns the same list object; [a, b, a, c] becomes [a, b, c]. A null list throws from
     * addAll.
     */
    public static List<String> removeDuplicate(List<String> list) {
        // Static, so the proxy gets a null receiver and the static flag set.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{list}, null, changeQuickRedirect, true, 13532, new Class[]{List.class}, List.class);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        }
        Set<String> set = new LinkedHashSet<String>();
        set.addAll(list);
        list.clear();
        list.addAll(set);
        return list;
    }

    static class ReactViewHolder {
        TextView wordView;
        ImageView storeIcon;
    }
}
