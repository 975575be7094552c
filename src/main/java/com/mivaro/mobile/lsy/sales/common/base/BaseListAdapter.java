/*
 * Drives list rows through a recycled-view pattern: getView inflates the subclass's layout only
 * when the list hands over no old row, tags the new row with a ViewHolder, and on every call
 * passes that holder to updateItemView to bind the position. The holder looks up each child view
 * by id on first use and keeps it, so repeated binds skip the tree search. The subclass also
 * supplies getCount and getItem, which BaseAdapter leaves open.
 */
package com.mivaro.mobile.lsy.sales.common.base;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.meteor.Meteor;

/**
 * A list adapter whose rows are bound through a holder of their views by id; a subclass names each
 * row's layout and type, counts its rows and binds a row.
 */
public abstract class BaseListAdapter extends BaseAdapter {

    /** Told that a part of a row (childPosition within groupPosition) of a layout type was tapped. */
    public interface ItemClickListener {
        void onListItemClick(int groupPosition, int childPosition, int viewType);
    }

    protected Context context;
    /** The application's context, for resources that outlive the screen. */
    protected Context appContext;

    public BaseListAdapter(Context context) {
        this.context = context;
        // The context must not be null, because it is read here at once.
        this.appContext = context.getApplicationContext();
    }

    public abstract int getItemLayoutResID(int position, int viewType);

    /**
     * Must lie between 0 and getItemViewTypeCount() - 1, because the list keeps recycled rows per
     * type; two layouts sharing one type would let a row of one layout be reused for the other.
     */
    public abstract int getItemLayoutType(int position);

    public abstract int getItemViewTypeCount();

    /**
     * Runs for new and recycled rows alike, so it must set every view it touches, resetting any
     * text and visibility a previous item left behind.
     */
    public abstract void updateItemView(ViewHolder holder, int position, int viewType);

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return getItemLayoutType(position);
    }

    @Override
    public int getViewTypeCount() {
        return getItemViewTypeCount();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int viewType = getItemViewType(position);
        ViewHolder holder;
        // A non-null convertView came from this method for the same view type, so its tag already
        // holds the holder.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(getItemLayoutResID(position, viewType), parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        updateItemView(holder, position, viewType);
        return convertView;
    }

    /** A row's views, found once by id. */
    public static class ViewHolder {
        private final View itemView;
        /**
         * Keyed by view id; an id that is not found is stored as null and searched for again on
         * the next call.
         */
        private final SparseArray<View> views = new SparseArray<>();

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        @SuppressWarnings("unchecked")
        public <T extends View> T getView(int id) {
            View view = views.get(id);
            if (view == null) {
                view = itemView.findViewById(id);
                views.put(id, view);
            }
            // The cast is unchecked, so asking for the wrong type fails with a ClassCastException
            // at the caller's assignment, not here.
            return (T) view;
        }

        public <T extends View> T findView(int id) {
            return getView(id);
        }

        public void setText(int id, CharSequence text) {
            View view = getView(id);
            // An absent id, or a view that is not a TextView, is skipped without error; Button and
            // EditText are TextViews and are covered.
            if (view instanceof TextView) {
                ((TextView) view).setText(text);
            }
        }

        public void setTextColor(int id, int color) {
            View view = getView(id);
            if (view instanceof TextView) {
                ((TextView) view).setTextColor(color);
            }
        }

        public void showView(int id) {
            setVisibility(id, View.VISIBLE);
        }

        public void hideView(int id) {
            // GONE also frees the view's layout space, unlike INVISIBLE.
            setVisibility(id, View.GONE);
        }

        public void setVisible(int id) {
            showView(id);
        }

        public void setGone(int id) {
            hideView(id);
        }

        public void setOnClickListener(int id, View.OnClickListener listener) {
            View view = getView(id);
            // A missing id is skipped.
            if (view != null) {
                view.setOnClickListener(listener);
            }
        }

        /** Shows the default image, then the one at url once it is loaded. */
        public void setImageUrl(int id, String url, int defaultResId, Context context) {
            View view = getView(id);
            if (view != null) {
                Meteor.with(context).loadImage(url, view, defaultResId);
            }
        }

        public void setImage(int id, String url, int defaultResId, Context context) {
            setImageUrl(id, url, defaultResId, context);
        }

        public void loadImage(int id, String url, int defaultResId, Context context) {
            setImageUrl(id, url, defaultResId, context);
        }

        private void setVisibility(int id, int visibility) {
            View view = getView(id);
            if (view != null) {
                view.setVisibility(visibility);
            }
        }
    }
}
