/*
 * Feeds an expandable list of first-level categories, shows each group's second-level categories
 * as one grid, and tracks the selected entry as a string tag. The constructor starts a
 * CategoryTask that is handed this adapter. setCategories stores a list and posts a message to a
 * Handler built on the constructing thread, which redraws the list and then passes the data to
 * OnDataLoadedListener. Group 0 acts as a header row whose grid is hidden. A tap on any grid cell
 * rewrites selectedTag, redraws every row and sends the joined first and second category ids to
 * the ViewCallback, if one is set.
 */
package com.mivaro.mobile.psc.cshop.cshop.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseExpandableListAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.psc.cshop.R;
import com.mivaro.mobile.psc.cshop.callback.ViewCallback;
import com.mivaro.mobile.psc.cshop.cshop.model.category.CategoryFirstEntity;
import com.mivaro.mobile.psc.cshop.cshop.model.category.CategorySecondEntity;
import com.mivaro.mobile.psc.cshop.cshop.task.CategoryTask;
import com.mivaro.mobile.psc.cshop.ui.Base.CShopBaseActivity;
import com.mivaro.mobile.psc.cshop.widget.MyGridView;

import java.lang.ref.WeakReference;
import java.util.List;

public class CategoryAdapter extends BaseExpandableListAdapter {

    private Context context;
    private List<CategoryFirstEntity> categories;
    private CategoryHandler handler;
    /**
     * Selection key compared with the tags built in getGroupView and passed to each grid adapter;
     * "-1" matches none of the "groupPosition…" strings those produce, so nothing starts
     * highlighted.
     */
    private String selectedTag = "-1";

    private ViewCallback itemClickListener;

    private OnDataLoadedListener onDataLoadedListener;

    /**
     * Turns setCategories into a UI refresh, holding the adapter only through a WeakReference so a
     * queued message does not keep it alive; once the adapter is collected, a message only runs
     * the base handling.
     */
    private static class CategoryHandler extends Handler {
        private WeakReference<CategoryAdapter> activityRef;

        CategoryHandler(CategoryAdapter activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            CategoryAdapter activity = activityRef.get();
            if (activity != null) {
                // The list is redrawn before the listener runs; a null list still triggers the
                // redraw (group count 0) but no callback.
                activity.notifyDataSetChanged();
                if (activity.categories != null) {
                    if (activity.onDataLoadedListener != null) {
                        activity.onDataLoadedListener.onDataLoaded(activity.categories);
                    }
                }
            }
        }
    }

    public interface OnDataLoadedListener {
        <T> void onDataLoaded(List<T> data);
    }

    public void setOnDataLoadedListener(OnDataLoadedListener listener) {
        this.onDataLoadedListener = listener;
    }

    public CategoryAdapter(CShopBaseActivity activity, String supplierCode, String tag,
                           String categoryCode, String type, String areaCode,
                           SuningNetTask.OnResultListener onResultListener) {
        this.context = activity;
        // Created before the task runs because setCategories posts through it; the plain Handler
        // constructor binds it to the Looper of the thread running this constructor.
        handler = new CategoryHandler(this);
        // Until setCategories is called, categories stays null and getGroupCount returns 0.
        CategoryTask task = new CategoryTask(activity, this);
        task.setOnResultListener(onResultListener);
        task.setParams(activity, supplierCode, tag, categoryCode, type, areaCode);
        task.execute();
    }

    public void setCategories(List<CategoryFirstEntity> categories) {
        this.categories = categories;
        // Posts instead of calling notifyDataSetChanged directly, so the refresh runs on the
        // handler's thread whichever thread supplies the list; handleMessage ignores the what
        // value 0.
        handler.sendEmptyMessage(0);
    }

    public List<CategoryFirstEntity> getCategories() {
        return categories;
    }

    /**
     * Group n is highlighted only when this equals "groupPosition" + n, while grid taps set the
     * longer form, e.g. "groupPosition2childPosition3".
     */
    public void setSelectedTag(String tag) {
        selectedTag = tag;
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return categories == null ? 0 : categories.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Each group has at most one child row, which holds the whole grid: 1 when its
        // second-category list is non-empty, else 0, so a group without second categories cannot
        // expand.
        return categories == null || categories.size() == 0 ? 0 :
                categories.get(groupPosition).getSecondCates() == null || categories.get(groupPosition).getSecondCates().size() == 0 ? 0 : 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        // Throws if called while categories is null; the list only asks for positions below
        // getGroupCount, which is 0 then.
        return categories.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // With only one child per group, childPosition is always 0 here, and this returns the first second
        // category.
        return categories.get(groupPosition).getSecondCates().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are plain positions that shift when the list changes, so they are declared unstable.
        return false;
    }

    private class GroupHolder {
        private FrameLayout headerLayout;
        private TextView allTextView;
        private FrameLayout containerOne;
        private TextView nameText;
        private TextView descText;
        private ImageView arrowImage;
        private View line;
        private TextView checkedVertical;
        private TextView checkedVerticalAll;
        private View layoutCategoryOne;

    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View poiGroupView,
                             ViewGroup parent) {
        GroupHolder groupHolder;
        if (poiGroupView == null) {
            groupHolder = new GroupHolder();
            poiGroupView = LayoutInflater.from(context)
                    .inflate(R.layout.cshop_item_category, parent, false);
            groupHolder.headerLayout = (FrameLayout) poiGroupView.findViewById(R.id.fl_header);
            groupHolder.allTextView = (TextView) poiGroupView.findViewById(R.id.tv_category_all);
            groupHolder.containerOne = (FrameLayout)poiGroupView.findViewById(R.id.container_category_one);
            groupHolder.nameText = (TextView) poiGroupView.findViewById(R.id.tv_category_name);
            groupHolder.descText = (TextView) poiGroupView.findViewById(R.id.tv_category_desc);
            groupHolder.arrowImage = (ImageView) poiGroupView.findViewById(R.id.iv_category_arrow);
            groupHolder.checkedVertical = (TextView) poiGroupView.findViewById(R.id.tv_checked_vertical);
            groupHolder.checkedVerticalAll = (TextView) poiGroupView.findViewById(R.id.tv_checked_vertical_all);
            groupHolder.line = poiGroupView.findViewById(R.id.line);

            groupHolder.layoutCategoryOne = poiGroupView.findViewById(R.id.layout_category_one);

            poiGroupView.setTag(groupHolder);
        } else {
            groupHolder = (GroupHolder) poiGroupView.getTag();
        }
        // Group 0 shows the header block, which holds allTextView, instead of the normal name
        // container; every other group shows the reverse.
        if (groupPosition == 0) {
            groupHolder.headerLayout.setVisibility(View.VISIBLE);
            groupHolder.containerOne.setVisibility(View.GONE);
        } else {
            groupHolder.headerLayout.setVisibility(View.GONE);
            groupHolder.containerOne.setVisibility(View.VISIBLE);
        }
        // The divider line shows only under groups with no grid child; the description text is
        // hidden in both cases.
        if (categories.get(groupPosition).getSecondCates() == null || categories.get
                (groupPosition).getSecondCates().size() == 0) {
            groupHolder.line.setVisibility(View.VISIBLE);
            groupHolder.descText.setVisibility(View.GONE);
        } else {
            groupHolder.line.setVisibility(View.GONE);
            groupHolder.descText.setVisibility(View.GONE);
        }


        groupHolder.nameText.setText(categories.get(groupPosition).getFirstCname());
        // Re-tagged on each bind because recycled rows move between positions; e.g. group 3 gets
        // "groupPosition3" and is drawn in the highlight colour only if selectedTag is exactly
        // that string.
        groupHolder.nameText.setTag("groupPosition" + groupPosition);
        if (groupHolder.nameText.getTag() != null &&
                groupHolder.nameText.getTag().equals(selectedTag)) {
            groupHolder.nameText.setTextColor(
                    ContextCompat.getColor(context, R.color.cshop_color_ff5500));
            groupHolder.allTextView.setTextColor(
                    ContextCompat.getColor(context, R.color.cshop_color_ff5500));
            groupHolder.checkedVertical.setVisibility(View.GONE);
            groupHolder.checkedVerticalAll.setVisibility(View.GONE);
        } else {
            groupHolder.nameText.setTextColor(
                    ContextCompat.getColor(context, R.color.cshop_color_333333));
            groupHolder.allTextView.setTextColor(
                    ContextCompat.getColor(context, R.color.cshop_color_333333));
            groupHolder.checkedVertical.setVisibility(View.GONE);
            groupHolder.checkedVerticalAll.setVisibility(View.GONE);
        }
        return poiGroupView;
    }

    private class GridHolder {
        private MyGridView gridView;
    }

    public void setItemClickListener(ViewCallback itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public View getChildView(final int groupPosition, int childPosition, boolean isLastChild,
                             View view, ViewGroup parent) {
        GridHolder gridHolder;
        if (view == null) {
            gridHolder = new GridHolder();
            view = LayoutInflater.from(context)
                    .inflate(R.layout.cshop_item_category_grid, parent, false);
            gridHolder.gridView = (MyGridView) view.findViewById(R.id.grid_category_second);
            view.setTag(gridHolder);
        } else {
            gridHolder = (GridHolder) view.getTag();
        }
        // Group 0's grid is hidden even when it has second categories, since getChildrenCount
        // still gives it a child row.
        if (groupPosition == 0) {
            gridHolder.gridView.setVisibility(View.GONE);
        } else {
            gridHolder.gridView.setVisibility(View.VISIBLE);
            // A new grid adapter is built on every bind with this group's position and
            // second-category list, and is given the current selection so the matching cell can
            // mark itself.
            final GoodsCategorySecondAdapter adapter = new GoodsCategorySecondAdapter(context,
                    groupPosition, categories.get(groupPosition).getSecondCates());
            gridHolder.gridView.setAdapter(adapter);
            adapter.checkedView(selectedTag);
            gridHolder.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                    // setSelectedTag calls notifyDataSetChanged, which rebinds visible rows
                    // against the new tag with fresh grid adapters; the tapped grid's current
                    // adapter is marked directly as well.
                    setSelectedTag("groupPosition" + groupPosition + "childPosition" + position);
                    adapter.checkedView("groupPosition" + groupPosition + "childPosition"
                            + position);

                    CategorySecondEntity entity = null;
                    try {
                        entity = categories.get(groupPosition).getSecondCates().get(position);
                        if (entity != null && itemClickListener != null) {
                            // Joins the two ids with "@@", e.g. first id "10" and second id "25"
                            // give "10@@25".
                            String categoryId = categories.get(groupPosition).getFirstCategoryId() + "@@" + entity.getSecondCategoryId();
                            itemClickListener.onViewEvent(view, position,
                                    categoryId);
                        }
                    } catch (Exception e) {
                        // Any failure in the lookup or callback, such as the list having changed
                        // since binding, is printed and swallowed, so the tap then only changes
                        // the selection.
                        e.printStackTrace();
                    }


                }
            });
        }
        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
