/*
 * Provides a RecyclerView adapter base that keeps its own list of items, plus a holder class that
 * caches child view lookups. RecyclerView calls onCreateViewHolder, which inflates the layout a
 * subclass names through getLayoutId into a BaseViewHolder. It then calls onBindViewHolder, which
 * passes the holder, position and view type to the subclass's onBindItem. setItems replaces the
 * list and addItems appends to it, each followed by a full notifyDataSetChanged, and getItemCount
 * reports the list's size. Each proxied method first lets PatchProxy supply a result through
 * changeQuickRedirect before running its own body.
 */
package com.mivaro.mobile.lsy.order.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

/***
 * @param <T> ViewHolder的数据类型
 */

public abstract class BaseItemAdapter<T> extends RecyclerView.Adapter {

    /**
     * Hook that PatchProxy reads at the start of each proxied method; when a patch reports
     * isSupported, the method returns the patch's result and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Owned by the adapter: setItems and addItems copy elements into it rather than keeping the
     * caller's list, so later changes to a caller's list do not show here.
     */
    protected List<T> items = new ArrayList<>();
    protected Context context;
    /**
     * This class only stores the callback; subclasses read it to report item actions.
     */
    protected ItemCallback<T> listener;

    public BaseItemAdapter(Context context) {
        this.context = context;
    }

    public void setListener(ItemCallback<T> listener) {
        this.listener = listener;
    }

    /**
     * Replaces the whole contents. Null or empty input still clears the list and notifies, so
     * passing null empties the screen; otherwise the elements are copied in and every row is
     * redrawn.
     */
    public void setItems(List<T> items) {
        if (PatchProxy.proxy(new Object[]{items}, this, changeQuickRedirect, false, 15768, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        } else {
            this.items.clear();
            if (items == null || items.size() == 0) {
                notifyDataSetChanged();
                return;
            }
            this.items.addAll(items);
            notifyDataSetChanged();
        }
    }

    /**
     * Appends after the current items, for example 3 items plus 2 gives 5 followed by a full
     * redraw. Null or empty input returns before any notify, so nothing is redrawn.
     */
    public void addItems(List<T> items) {
        if (PatchProxy.proxy(new Object[]{items}, this, changeQuickRedirect, false, 15769, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        } else if (items == null || items.size() == 0) {
            return;
        } else {
            this.items.addAll(items);
            notifyDataSetChanged();
        }
    }

    /**
     * Returns the live internal list; changing it directly skips notifyDataSetChanged, so the
     * screen keeps the old rows until something notifies.
     */
    public List<T> getItems() {
        return items;
    }

    // 重写父类的两个方法
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only returns what createItemViewHolder builds,
        // and that method is typed to return BaseViewHolder, even when a patch supplies it.
        bindViewHolder((BaseViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public abstract int getLayoutId(int viewType);

    public BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 15770, new Class[]{ViewGroup.class, Integer.TYPE}, BaseViewHolder.class);
        if (result.isSupported) {
            return (BaseViewHolder) result.result;
        } else {
            // Passes parent for layout params but attachToRoot false, since RecyclerView attaches
            // the view itself. viewType comes from getItemViewType, which is 0 unless a subclass
            // overrides it.
            View view = LayoutInflater.from(context).inflate(getLayoutId(viewType), parent, false);
            return new BaseViewHolder(view);
        }
    }

    public void bindViewHolder(final BaseViewHolder holder, final int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 15771, new Class[]{BaseViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        } else {
            // Passes the view type along so a subclass with several layouts can bind by type
            // without recomputing it.
            onBindItem(holder, position, getItemViewType(position));
        }
    }

    public abstract void onBindItem(BaseViewHolder holder, int position, int viewType);

    @Override
    public int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15772, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        } else if (items != null) {
            return items.size();
        } 
        return 0;
        
    }

    /**
     * Two overloads, the second adding viewType in front; this class calls neither, so which one
     * fires depends on the subclass.
     */
    public interface ItemCallback<T> {
        void onItemAction(int position, int index, int type, T item);

        void onItemAction(int viewType, int position, int index, int type, T item);
    }

    /**
     * 给子类用，可以省略ViewHolder的新建
     */
    public static class BaseViewHolder extends RecyclerView.ViewHolder {

        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Per-holder map from view id to the child found for it; it lives as long as the holder
         * and its itemView.
         */
        private SparseArray<View> viewCache = new SparseArray<>();

        public BaseViewHolder(View view) {
            super(view);
        }

        public <V extends View> V findView(int viewId) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(viewId)}, this, changeQuickRedirect, false, 15773, new Class[]{Integer.TYPE}, View.class);
            if (result.isSupported) {
                return (V) result.result;
            } else {
                // The first call for an id searches itemView and stores a hit, and later calls
                // return the stored view. A miss is not stored, so an absent id is searched again
                // on each call. V is whatever type the caller expects, cast unchecked.
                View view = viewCache.get(viewId);
                if (view == null) {
                    view = itemView.findViewById(viewId);
                    if (view != null) {
                        viewCache.put(viewId, view);
                    }
                }
                return (V) view;
            }
        }

        public void setViewEnabled(int viewId, boolean onOff) {
            if (PatchProxy.proxy(new Object[]{new Integer(viewId), new Byte(onOff ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 15774, new Class[]{Integer.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
                return;
            } else {
                // Like the other setters, an id with no matching child is skipped silently, so a
                // layout without that view binds without error.
                View view = findView(viewId);
                if (view != null) {
                    view.setEnabled(onOff);
                }
            }
        }

        public void setViewText(int viewId, CharSequence text) {
            if (PatchProxy.proxy(new Object[]{new Integer(viewId), text}, this, changeQuickRedirect, false, 15775, new Class[]{Integer.TYPE, CharSequence.class}, Void.TYPE).isSupported) {
                return;
            } else {
                // viewId must name a TextView or a subclass of it; any other view type fails this
                // cast.
                TextView textView = (TextView) findView(viewId);
                if (textView != null) {
                    textView.setText(text);
                }
            }
        }

        public void setViewVisibility(int viewId, int visible) {
            if (PatchProxy.proxy(new Object[]{new Integer(viewId), new Integer(visible)}, this, changeQuickRedirect, false, 15776, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            } else {
                View view = findView(viewId);
                if (view != null) {
                    view.setVisibility(visible);
                }
            }
        }

        public void setViewClickListener(int viewId, View.OnClickListener listener) {
            if (PatchProxy.proxy(new Object[]{new Integer(viewId), listener}, this, changeQuickRedirect, false, 15777, new Class[]{Integer.TYPE, View.OnClickListener.class}, Void.TYPE).isSupported) {
                return;
            } else {
                View view = findView(viewId);
                if (view != null) {
                    view.setOnClickListener(listener);
                }
            }
        }
    }
}
