package com.mivaro.mobile.lsy.sales.common.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter over a list of items whose rows are bound through a holder of their views by id;
 * a subclass names the row layout and binds an item, and tells the click listener which view of
 * which row was tapped.
 */
public abstract class CommonListAdapter<T> extends BaseAdapter {

    /** Told which view (by id) of which row was tapped, with the row's item. */
    public interface OnCommonListItemClickListener<T> {
        void onItemClick(int viewId, int position, T item);
    }

    protected Context context;
    /** The application's context, for resources that outlive the screen. */
    protected Context appContext;
    protected List<T> dataList = new ArrayList<>();
    protected OnCommonListItemClickListener<T> listItemClickListener;

    public CommonListAdapter(Context context) {
        this.context = context;
        this.appContext = context.getApplicationContext();
    }

    public void setDataList(List<T> list) {
        dataList = list == null ? new ArrayList<T>() : new ArrayList<>(list);
        notifyDataSetChanged();
    }

    /** Appends a further page. */
    public void addDataList(List<T> list) {
        if (list != null) {
            dataList.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void setOnCommonListItemClickListener(OnCommonListItemClickListener<T> listener) {
        listItemClickListener = listener;
    }

    public boolean isListItemClickListenerNotNull() {
        return listItemClickListener != null;
    }

    public abstract int getItemLayoutResID(int position, int viewType);

    public abstract int getItemLayoutType(int position);

    public abstract void updateItemView(ViewHolder holder, int position, T item);

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public T getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return getItemLayoutType(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int viewType = getItemViewType(position);
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(getItemLayoutResID(position, viewType), parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        updateItemView(holder, position, getItem(position));
        return convertView;
    }

    /** A row's views, found once by id. */
    public static class ViewHolder extends BaseListAdapter.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
