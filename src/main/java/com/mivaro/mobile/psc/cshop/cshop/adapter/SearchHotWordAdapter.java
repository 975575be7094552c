/*
 * Shows hot search words in a RecyclerView, one text cell per word, and hands the tapped word to a
 * registered listener. Creation and binding go through the public createHolder and bindHolder, so
 * each can be replaced by a PatchProxy result before the default code runs.
 */
package com.mivaro.mobile.psc.cshop.cshop.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.psc.cshop.R;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc Adapter Of 热词搜索适配器
 */
public class SearchHotWordAdapter extends RecyclerView.Adapter {

    /**
     * Holds the caller's list itself, not a copy, so later changes to that list are what
     * getItemCount and bindHolder see.
     */
    private List<String> words; //热词
    private Context context;
    private OnWordClickListener listener;
    public static ChangeQuickRedirect patchRedirect;

    public interface OnWordClickListener {
        void onWordClick(String word);
    }

    public void setOnWordClickListener(OnWordClickListener listener) {
        this.listener = listener;
    }

    public SearchHotWordAdapter(Context context, List<String> hotWords) {
        this.context = context;
        // A null list becomes an empty one, so getItemCount returns 0 instead of failing.
        this.words = hotWords == null ? new ArrayList<String>() : hotWords;
    }

    @Override
    public int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0],this,patchRedirect,false,33312,new Class[0],Integer.TYPE);
        return result.isSupported ? ((Integer) result.result).intValue() : words.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because, unless a patch intervenes, createHolder builds only
        // HotWordHolder instances.
        bindHolder((HotWordHolder) holder, position);
    }

    class HotWordHolder extends RecyclerView.ViewHolder {

        private TextView wordText; //热词

        public HotWordHolder(View view) {
            super(view);

            wordText = (TextView) view.findViewById(R.id.tv_hot_word_grid);
        }
    }

    public HotWordHolder createHolder(ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent,new Integer(viewType)},this,patchRedirect,false,33310,new Class[]{ViewGroup.class,Integer.TYPE},HotWordHolder.class);
        if (result.isSupported){
            return (HotWordHolder) result.result;
        }
        // Inflated with attachToRoot false, since RecyclerView attaches item views itself.
        View view = LayoutInflater.from(context).inflate(R.layout.cshop_item_search_hot_word_grid, parent, false);
        return new HotWordHolder(view);
    }

    public void bindHolder(HotWordHolder holder, int position) {

        if(PatchProxy.proxy(new Object[]{holder,new Integer(position)},this,patchRedirect,false,33311,new Class[]{HotWordHolder.class, Integer.TYPE},Void.TYPE).isSupported){
            return;
        }
        // word is captured as final, so a tap reports the text bound at this position even if the
        // list changes afterwards.
        if (holder != null) {
            final String word = words.get(position);
            holder.wordText.setText(word);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect patchRedirect;
                @Override
                public void onClick(View view) {
                    if(!PatchProxy.proxy(new Object[]{view},this,patchRedirect,false,33313,new Class[]{View.class},Void.TYPE).isSupported){
                        listener.onWordClick(word);
                    }
                }
            });
        }
    }
}
