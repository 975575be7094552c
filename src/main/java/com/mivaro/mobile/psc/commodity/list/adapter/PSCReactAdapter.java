/*
 * Lists associated search words with duplicates removed and passes a tapped word and its position
 * to the SearchCallback. The constructor and setmList both pass the incoming list through
 * removeDuplicate, which also rewrites that list in place. They then copy the result into an owned
 * list. Rows with a word hide the store image and report taps through onAssociateClick.
 */
package com.mivaro.mobile.psc.commodity.list.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.commodity.list.ui.PSCGoSearchActivity;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class PSCReactAdapter extends BaseAdapter {
    /**
     * This list is created once and only cleared and refilled, so getmList hands out the live list
     * the adapter draws from.
     */
    private List<String> mList = new ArrayList<>();
    private LayoutInflater mInflater;
    private String reactWord;
    private PSCGoSearchActivity.SearchCallback callBackForList;

    public PSCReactAdapter(Context context, List<String> list, LayoutInflater layoutInflater, String word, PSCGoSearchActivity.SearchCallback callback) {
        mInflater = layoutInflater;
        mList.clear();
        // removeDuplicate also removes duplicates from the caller's own list.
        mList.addAll(removeDuplicate(list));
        reactWord = word;
        callBackForList = callback;
    }

    public List<String> getmList() {
        return mList;
    }

    public void setmList(List<String> mList, String word) {
        // Copying before clearing keeps this working when the argument is this adapter's own list,
        // for example one taken from getmList, since clearing first would empty the source.
        List<String> distinct = new ArrayList<>(removeDuplicate(mList));
        this.mList.clear();
        this.mList.addAll(distinct);
        reactWord = word;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        int count = 0;
        if (mList != null) {
            count = mList.size();
        }
        return count;
    }

    @Override
    public Object getItem(int item) {
        return mList.get(item);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ReactViewHolder viewHolder = null;
        View view = convertView;
        if (view == null) {
            viewHolder = new ReactViewHolder();
            view = mInflater.inflate(R.layout.psc_search_react_item, null);
            viewHolder.wordView = (TextView) view.findViewById(R.id.history_item_word);
            viewHolder.storeImage = (ImageView) view.findViewById(R.id.history_item_store);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ReactViewHolder) view.getTag();
        }
        String word = mList.get(position);
        if (TextUtils.isEmpty(word)) {
            viewHolder.wordView.setText("");
            viewHolder.wordView.setEnabled(false);
        } else {
            viewHolder.wordView.setEnabled(true);
            // Only rows with a word hide the store image, and an empty row leaves it as the reused
            // view had it.
            viewHolder.storeImage.setVisibility(View.GONE);
            viewHolder.wordView.setText(word);
            viewHolder.wordView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is rechecked at tap time because setmList may have shortened
                    // the list after this row was bound.
                    if (position < mList.size())
                        callBackForList.onAssociateClick(mList.get(position), position);
                }
            });
        }
        return view;
    }

    /**
     * Keeps the first copy of each word in its original order, so [a, b, a, c] becomes [a, b, c].
     * The passed list is rewritten and returned, not copied.
     */
    public static List<String> removeDuplicate(List<String> list) {
        Set<String> set = new LinkedHashSet<>();
        set.addAll(list);
        list.clear();
        list.addAll(set);
        return list;
    }

    static class ReactViewHolder {
        TextView wordView;
        ImageView storeImage;
    }

}
