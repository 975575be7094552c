package com.mivaro.mobile.lsy.order.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter whose rows are bound through a holder of their views by id; a subclass names the
 * row layout and binds an item, and tells the click listener which view of which row was clicked.
 */
public abstract class CommonListAdapter<T> extends BaseAdapter {

    /** Told which view (by id) of which row was clicked, with the row's type and item. */
    public interface ItemCallback<T> {
        void onCommonListClick(int position, int viewType, int viewId, T item);
    }

    protected Context context;
    /** The application's context, for resources that outlive the screen. */
    protected Context appContext;
    protected List<T> dataList = new ArrayList<>();
    protected ItemCallback<T> mListener;

    public CommonListAdapter(Context context) {
        this.context = context;
        this.appContext = context.getApplicationContext();
    }

    public CommonListAdapter(Context context, List<T> dataList) {
        this(context);
        setDataList(dataList);
    }

    public void setDataList(List<T> dataList) {
        this.dataList = dataList == null ? new ArrayList<T>() : dataList;
        notifyDataSetChanged();
    }

    public void setOnCommonListClickListener(ItemCallback<T> listener) {
        mListener = listener;
    }

    public abstract int getItemLayoutResID(int position, int viewType);

    public abstract int getItemLayoutType(int position);

    public abstract void updateUI(ViewHolder holder, int position, T item);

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
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    getItemLayoutResID(position, getItemViewType(position)), parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        updateUI(holder, position, getItem(position));
        return convertView;
    }

    /** A row's views, found once by id (as a BaseListAdapter cell's). */
    public static class ViewHolder extends BaseListAdapter.ItemViewHolder {

        ViewHolder(View itemView) {
            super(itemView);
        }

        public void setText(int id, CharSequence text) {
            View view = getView(id);
            if (view instanceof TextView) {
                ((TextView) view).setText(text);
            }
        }

        public void showView(int id) {
            setVisibility(id, View.VISIBLE);
        }

        public void hideView(int id) {
            setVisibility(id, View.GONE);
        }

        public void setOnClickListener(int id, View.OnClickListener listener) {
            View view = getView(id);
            if (view != null) {
                view.setOnClickListener(listener);
            }
        }

        private void setVisibility(int id, int visibility) {
            View view = getView(id);
            if (view != null) {
                view.setVisibility(visibility);
            }
        }
    }
}
