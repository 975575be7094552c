/*
 * Base for expandable-list adapters whose groups are the elements of one list: it keeps the group
 * items, inflates and recycles group and child rows, and leaves layout choice and binding to
 * subclasses through four abstract hooks. Each row view carries a ViewHolder in its tag. The
 * holder is made once when the row is first inflated and handed to bindGroupView or bindChildView
 * on every later bind. Child rows receive the parent group's item, so subclasses derive child data
 * from it. The methods that read or change state first ask PatchProxy whether a patch handles the
 * call and, if it does, return its result instead of running the body.
 */
package com.mivaro.mobile.lsy.order.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseExpandableAdapter<T> extends BaseExpandableListAdapter {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Group items owned by the adapter: setItems copies the elements into this list rather than
     * keeping the caller's list, so later changes to the caller's list don't reach the adapter
     * until setItems is called again.
     */
    protected List<T> items = new ArrayList<>();
    protected Context context;

    public BaseExpandableAdapter(Context context) {
        // Keeps the application context rather than the one passed in, so the adapter holds no
        // reference to an Activity; all row inflation below uses this context.
        this.context = context.getApplicationContext();
    }

    @Override
    public int getGroupCount() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 15791, new Class[0], Integer.TYPE);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        }
        return items.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(groupPosition)}, this, patchRedirect, false, 15792, new Class[]{Integer.TYPE}, Object.class);
        if (proxyResult.isSupported) {
            return proxyResult.result;
        }
        return items.get(groupPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, so they change whenever items move; hasStableIds returns false
        // to match.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids repeat across groups: the first child of every group has id 0.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(groupPosition), new Byte(isExpanded ? (byte) 1 : 0), convertView, parent}, this, patchRedirect, false, 15793, new Class[]{Integer.TYPE, Boolean.TYPE, View.class, ViewGroup.class}, View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        // Only a null convertView is inflated, so getGroupLayoutId is consulted only here and a
        // recycled view keeps the layout it was first inflated with. A recycled view must carry a
        // ViewHolder in its tag, or the cast below throws ClassCastException.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(getGroupLayoutId(groupPosition), null);
            convertView.setTag(new ViewHolder(convertView));
        }
        ViewHolder holder = (ViewHolder) convertView.getTag();
        // items.get throws IndexOutOfBoundsException for a position outside 0 to getGroupCount() -
        // 1.
        bindGroupView(groupPosition, items.get(groupPosition), holder);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(groupPosition), new Integer(childPosition), new Byte(isLastChild ? (byte) 1 : 0), convertView, parent}, this, patchRedirect, false, 15794, new Class[]{Integer.TYPE, Integer.TYPE, Boolean.TYPE, View.class, ViewGroup.class}, View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        if (convertView == null) {
            // As with groups, getChildLayoutId matters only when a new row is inflated.
            convertView = LayoutInflater.from(context).inflate(getChildLayoutId(groupPosition, childPosition), null);
            convertView.setTag(new ViewHolder(convertView));
        }
        ViewHolder holder = (ViewHolder) convertView.getTag();
        // The group's item is passed, not a child item; bindChildView picks the child out of it by
        // childPosition.
        bindChildView(groupPosition, childPosition, items.get(groupPosition), holder);
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    public abstract int getGroupLayoutId(int groupPosition);

    public abstract int getChildLayoutId(int groupPosition, int childPosition);

    public abstract void bindGroupView(int groupPosition, T groupItem, ViewHolder holder);

    public abstract void bindChildView(int groupPosition, int childPosition, T groupItem, ViewHolder holder);

    public void setItems(final List<T> items) {
        if (PatchProxy.proxy(new Object[]{items}, this, patchRedirect, false, 15795, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // Clear and then addAll replaces the contents in place; a null list makes addAll throw
        // NullPointerException after the old items have already been cleared.
        this.items.clear();
        this.items.addAll(items);
        // Makes the list re-query counts and rebind the visible rows.
        notifyDataSetChanged();
    }

    /**
     * Per-row view cache: findView looks each id up once in the row's view tree and keeps the hits
     * in a SparseArray keyed by id.
     */
    public static class ViewHolder {
        public static ChangeQuickRedirect patchRedirect;
        private View rootView;
        private SparseArray<View> views = new SparseArray<>();

        public ViewHolder(View rootView) {
            this.rootView = rootView;
        }

        public View findView(int id) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(id)}, this, patchRedirect, false, 15797, new Class[]{Integer.TYPE}, View.class);
            if (proxyResult.isSupported) {
                return (View) proxyResult.result;
            }
            View view = views.get(id);
            // A miss is not cached, so an id absent from the row is searched for again on every
            // call and yields null each time.
            if (view == null) {
                view = rootView.findViewById(id);
                if (view != null) {
                    views.put(id, view);
                }
            }
            return view;
        }

        public void setOnClickListener(int id, View.OnClickListener listener) {
            if (PatchProxy.proxy(new Object[]{new Integer(id), listener}, this, patchRedirect, false, 15798, new Class[]{Integer.TYPE, View.OnClickListener.class}, Void.TYPE).isSupported) {
                return;
            }
            // This helper and the ones below do nothing when the id isn't found in the row.
            View view = findView(id);
            if (view != null) {
                view.setOnClickListener(listener);
            }
        }

        public void setText(int id, String value) {
            if (PatchProxy.proxy(new Object[]{new Integer(id), value}, this, patchRedirect, false, 15799, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                return;
            }
            // The cast expects a TextView, or a subclass of it, under this id; any other view type
            // throws ClassCastException.
            TextView tv = (TextView) findView(id);
            if (tv != null) {
                tv.setText(value);
            }
        }

        public void show(int id) {
            if (PatchProxy.proxy(new Object[]{new Integer(id)}, this, patchRedirect, false, 15800, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            View view = findView(id);
            if (view != null) {
                view.setVisibility(View.VISIBLE);
            }
        }

        public void hide(int id) {
            if (PatchProxy.proxy(new Object[]{new Integer(id)}, this, patchRedirect, false, 15802, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            View view = findView(id);
            if (view != null) {
                // GONE, unlike INVISIBLE, also frees the view's space in the layout; show restores
                // it with VISIBLE.
                view.setVisibility(View.GONE);
            }
        }
    }
}
