/*
 * Shows a bottom sheet where the user picks cart items, grouped under headings, to clear in bulk,
 * and reports the chosen item numbers to a listener. setListData fills an expandable list in which
 * each group has a single child row holding a grid of that group's beans. Group checkboxes and
 * grid checkboxes write straight into the beans' select flags. After any toggle, refreshSelection
 * redraws the list and recounts the selected beans to rewrite the title. The delete button walks
 * the same beans, so the beans hold the only selection state, and setListData must run before any
 * click.
 */
package com.mivaro.mobile.psc.transaction.pscshoppingcart.cart1.custom;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager.LayoutParams;
import android.widget.BaseAdapter;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.cache.ImageLoadedParams;
import com.mivaro.mobile.ebuy.snsdk.cache.ImageLoader;
import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart1.custom.MyGridView;
import com.mivaro.mobile.psc.common.utils.GeneralUtils;
import com.mivaro.mobile.psc.common.utils.ImageURIBuilder;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart1.bean.PSCQuickClearBean;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart1.bean.PSCQuickClearItem;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart1.bean.PSCQuickClearListData;

import java.util.List;

/**
 * Implements the group click callback itself so that taps on group headers can be consumed; see
 * onGroupClick.
 */
public class PSCQuickClearDialog extends Dialog implements ExpandableListView.OnGroupClickListener{
    private TextView closeView;
    private TextView deleteView;
    private TextView titleView;
    private ExpandableListView listView;
    /**
     * Created anew on each setListData call and null until then; refreshSelection dereferences it.
     */
    private QuickClearAdapter adapter;
    QuickClearListener listener;
    /**
     * Source of both the title quantity and the beans whose select flags form the selection; the
     * delete handler and refreshSelection both read it.
     */
    PSCQuickClearListData listData;
    private ImageLoader imageLoader;

    public PSCQuickClearDialog(Context context, ImageLoader imageLoader) {
        // The content view must be set before bindViews, since findViewById searches inside it;
        // the window attributes are adjusted afterwards.
        super(context,R.style.image_select_dialog);
        setContentView(R.layout.psc_dialog_quick_clear_list);
        bindViews();
        configureWindow();
        setImageLoader(imageLoader);
    }

    private void configureWindow() {
        this.getWindow().getAttributes().width = LayoutParams.MATCH_PARENT;
        DisplayMetrics displayMetrics = this.getContext().getResources().getDisplayMetrics();
        // Height is three quarters of the screen height in integer pixels, multiplying before
        // dividing: 1920 gives 1440, and 1921 gives 5763 / 4 = 1440 after truncation.
        this.getWindow().getAttributes().height = displayMetrics.heightPixels * 3 / 4;
        // With full width and bottom gravity, the dialog sits along the bottom edge of the screen.
        this.getWindow().getAttributes().gravity = Gravity.BOTTOM;
        this.getWindow().setWindowAnimations(R.style.dialog_style);
        // Taps outside the dialog do not dismiss it, so closing goes through the listener's
        // onClose.
        this.setCanceledOnTouchOutside(false);
    }

    private void bindViews() {
        this.closeView = (TextView) this.findViewById(R.id.close);
        this.deleteView = (TextView) this.findViewById(R.id.delete);
        this.titleView = (TextView) this.findViewById(R.id.title);
        this.listView = (ExpandableListView) this.findViewById(R.id.list_view);
        // Group header clicks go to onGroupClick below, which consumes them.
        listView.setOnGroupClickListener(this);
    }
    private void setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }
    public void setListData(PSCQuickClearListData listData){
        this.listData = listData;
        // The title starts with the total quantity and the cart capacity text; refreshSelection
        // swaps in a selected count once anything is picked.
        String number = "现有"+listData.getQuantity()+"件商品，购物车容量上限120件";
        this.titleView.setText(number);
        // A fresh adapter replaces any earlier one, so calling this again rebinds the list to the
        // new data.
        this.adapter = new QuickClearAdapter(listData.getQuickCleanItems(), getContext());
        this.listView.setAdapter(adapter);
        // Every group is expanded up front, and because onGroupClick consumes header taps, the
        // groups stay expanded.
        for(int i=0;i<adapter.getGroupCount(); i++){
            this.listView.expandGroup(i);
        }
    }
    public void setListener(QuickClearListener listener) {
        this.listener = listener;
        // A null listener detaches both button handlers, so the buttons then do nothing.
        if(listener == null){
            this.closeView.setOnClickListener(null);
            this.deleteView.setOnClickListener(null);
            return ;
        }
        this.closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener field is read at click time rather than captured, so the handler
                // follows whatever listener is current.
                PSCQuickClearDialog.this.listener.onClose();
            }
        });
        this.deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Builds a comma-separated list of selected item numbers. Selected "A" and "B"
                // give "A,B,", and the trailing cut below turns that into "A,B". A number that
                // already ends with a comma gets no extra one.
                String itemIds = "";
                List<PSCQuickClearItem> cleanItems = PSCQuickClearDialog.this.listData.getQuickCleanItems();
                if(GeneralUtils.isNotNullOrZeroSize(cleanItems)){
                    for (PSCQuickClearItem item: cleanItems){
                        if(item == null || !GeneralUtils.isNotNullOrZeroSize(item.getGroupItems())){
                            continue;
                        }
                        for(PSCQuickClearBean bean : item.getGroupItems()){
                            if(bean.isSelect()){
                                itemIds = itemIds + bean.getItemNo();
                                if(!bean.getItemNo().endsWith(",")){
                                    itemIds += ",";
                                }
                            }
                        }
                    }
                }
                // When nothing was selected, the string stays empty and the trim is skipped, so
                // onDelete receives an empty string.
                if(GeneralUtils.isNotNullOrZeroLenght(itemIds)){
                    itemIds = itemIds.substring(0, itemIds.length() - 1);
                }
                PSCQuickClearDialog.this.listener.onDelete(itemIds);
            }
        });
    }

    public void refreshSelection() {
        // Redraws first so group checkboxes, whose state is derived from their beans, pick up
        // changes made at either level.
        this.adapter.notifyDataSetChanged();
        List<PSCQuickClearItem> cleanItems = PSCQuickClearDialog.this.listData.getQuickCleanItems();
        // Counts selected beans across all groups, skipping null groups and groups without beans;
        // groups with 2 and 1 selected beans give 3.
        int selectedCount = 0;
        if(GeneralUtils.isNotNullOrZeroSize(cleanItems)){
            for (PSCQuickClearItem item: cleanItems){
                if(item == null || !GeneralUtils.isNotNullOrZeroSize(item.getGroupItems())){
                    continue;
                }
                for(PSCQuickClearBean bean : item.getGroupItems()){
                    if(bean.isSelect()) selectedCount++;
                }
            }
        }
        // Zero selected restores the total-quantity title from setListData; otherwise the title
        // shows the selected count.
        if(selectedCount == 0){
            String number = "现有"+listData.getQuantity()+"件商品，购物车容量上限120件";
            this.titleView.setText(number);
        }else {
            String number = "已选"+selectedCount+"件商品";
            this.titleView.setText(number);
        }
    }

    @Override
    public boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long l) {
        // Returning true marks the click as handled, so the list neither collapses nor expands the
        // group.
        return true;
    }

    /**
     * Each group maps to one PSCQuickClearItem and has exactly one child row, which renders that
     * same item's beans as a grid.
     */
    class QuickClearAdapter extends BaseExpandableListAdapter {

        private Context context;
        private List<PSCQuickClearItem> items;

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return getChildItem(groupPosition, childPosition);
        }

        @Override
        public Object getGroup(int groupPosition) {
            return getGroupItem(groupPosition);
        }

        public QuickClearAdapter(List<PSCQuickClearItem> items, Context context) {
            this.items= items;
            this.context =context;
        }

        @Override
        public int getGroupCount() {
            // A null list is treated as empty.
            return items==null?0:items.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            return 1;
        }

        public PSCQuickClearItem getGroupItem(int position) {
            return items.get(position);
        }

        public PSCQuickClearItem getChildItem(int position,int childPosition) {
            // childPosition is ignored because a group's only child is the group's own item.
            return items.get(position);
        }

        @Override
        public long getGroupId(int groupPosition) {
            // Ids are plain positions, which can shift when the data changes; this matches
            // hasStableIds returning false.
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View view, ViewGroup viewGroup) {
            return createGroupView(groupPosition, isExpanded, view, viewGroup);
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View view, ViewGroup viewGroup) {
            return createChildView(groupPosition, childPosition, isLastChild, view, viewGroup);
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }
        private View createGroupView(int position,boolean expend,View convertView,ViewGroup parent){
            GroupHolder holder = null;
            if(convertView == null){
                holder = new GroupHolder();
                // Inflated without a parent; the holder is stored as the tag so that recycled rows
                // skip the findViewById lookups.
                convertView = LayoutInflater.from(this.context).inflate(R.layout.psc_list_item_quicl_clear_group, null,false);
                holder.checkBox = (CheckBox) convertView.findViewById(R.id.cb_icon);
                holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
                convertView.setTag(holder);
            }else{
                holder = (GroupHolder)convertView.getTag();
            }
            final PSCQuickClearItem item = getGroupItem(position);
            if(item == null) return convertView;
            holder.nameView.setText(item.getGroupName());
            // The listener is replaced on every bind so that a recycled row acts on the item it
            // now shows, not the one it was built for.
            holder.checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    boolean selected = ((CheckBox) view).isChecked();
                    // Sets every bean in the group to the box's new checked state, then recounts
                    // and redraws through refreshSelection.
                    if(GeneralUtils.isNotNullOrZeroSize(item.getGroupItems()))
                        for(PSCQuickClearBean bean : item.getGroupItems()){
                            bean.setSelect(selected);
                        }
                    refreshSelection();
                }
            });
            if(!GeneralUtils.isNotNullOrZeroSize(item.getGroupItems())){
                return convertView;
            }
            // The box shows checked only when all beans are selected: [true, true] checks it, and
            // [true, false] stops at the second bean and clears it.
            boolean selected = true;
            for (PSCQuickClearBean bean : item.getGroupItems()){
                if(!bean.isSelect()){
                    selected = false;
                    break;
                }
            }

            holder.checkBox.setChecked(selected);
            return convertView;
        }
        private View createChildView(int groupPosition,int childPosition,boolean expend,View convertView,ViewGroup parent){
            GridHolder holder = null;
            if(convertView == null){
                holder = new GridHolder();
                convertView = LayoutInflater.from(this.context).inflate(R.layout.psc_list_item_quicl_clear_child, null);
                holder.gridView = (MyGridView)convertView.findViewById(R.id.gv_quick_clear);
                convertView.setTag(holder);
            }else{
                holder = (GridHolder)convertView.getTag();
            }
            PSCQuickClearItem item = getChildItem(groupPosition, childPosition);
            // With no beans, the recycled grid's adapter is cleared so it does not keep showing
            // another group's items.
            if(item == null || !GeneralUtils.isNotNullOrZeroSize(item.getGroupItems())) {
                holder.gridView.setAdapter(null);
                return convertView;
            }
            // A new grid adapter is built on every bind, so each refreshSelection rebuilds all
            // grid cells.
            holder.gridView.setAdapter(new ChildAdapter(item.getGroupItems(), this.context));
            return convertView;
        }

        public class GroupHolder{
            public CheckBox checkBox;
            public TextView nameView;
        }
        class GridHolder{
            private  MyGridView gridView;
        }

        /**
         * Grid adapter for one group's beans; cells are bound straight from the list by position
         * rather than through getItem.
         */
        class ChildAdapter extends BaseAdapter {
            private List<PSCQuickClearBean> quickClearBeanList;
            private Context mContext;

            public ChildAdapter(List<PSCQuickClearBean> quickClearBeanList, Context mContext) {
                this.quickClearBeanList = quickClearBeanList;
                this.mContext = mContext;
            }

            @Override
            public int getCount() {
                return quickClearBeanList.size();
            }

            @Override
            public Object getItem(int position) {
                return null;
            }

            @Override
            public long getItemId(int position) {
                return 0;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                final ChildItemHolder holder ;
                if(convertView == null){
                    holder = new ChildItemHolder();
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.psc_list_item_quicl_clear_child_item, null);
                    holder.icon = (ImageView) convertView.findViewById(R.id.icon);
                    holder.validView = (TextView)convertView.findViewById(R.id.valid);
                    holder.checkBox = (CheckBox) convertView.findViewById(R.id.cb_icon);
                    convertView.setTag(holder);
                }else{
                    holder =(ChildItemHolder)convertView.getTag();
                }
                final PSCQuickClearBean bean = quickClearBeanList.get(position);
                if(bean == null) return convertView;
                if (GeneralUtils.isNotNullOrZeroLenght(bean.getImageUrl())) {
                    // The icon is tagged with the URL it should show, and the async callback
                    // compares against this tag so a recycled cell does not take a bitmap loaded
                    // for an earlier bean.
                    holder.icon.setTag(ImageURIBuilder.getSpellImageUrl(bean.getImageUrl(),
                            "400", "400"));
                    PSCQuickClearDialog.this.imageLoader.loadImage(ImageURIBuilder.getSpellImageUrl(bean.getImageUrl(),
                            "400", "400"), holder.icon, R.mipmap.shop_default_backgroud,
                            new ImageLoader.OnLoadCompleteListener() {
                                @Override
                                public void onLoadComplete(Bitmap bitmap, View view, String
                                        imageUrl,
                                                           ImageLoadedParams params) {
                                    if (imageUrl.equals(holder.icon.getTag())) {
                                        // A null bitmap, meaning the load produced no image, falls
                                        // back to the default picture.
                                        if (bitmap != null)
                                            holder.icon.setImageBitmap(bitmap);
                                        else
                                            holder.icon.setImageResource(R.mipmap.shop_default_backgroud);
                                    }
                                }
                            });
                } else {
                    // Clearing the tag makes any pending load for a previous bean fail the tag
                    // check, so its result is ignored.
                    holder.icon.setTag(null);
                    holder.icon.setImageResource(R.mipmap.shop_default_backgroud);
                }
                // The validity label shows only when the bean carries a non-empty status text.
                holder.validView.setVisibility(GeneralUtils.isNotNullOrZeroLenght(bean.getValidStatus()) ? View.VISIBLE : View.GONE);
                // A direct tap on the box copies its new checked state into the bean, then
                // recounts and redraws.
                holder.checkBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        boolean selected = ((CheckBox) view).isChecked();
                        bean.setSelect(selected);
                        refreshSelection();
                    }
                });
                holder.icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tapping the image toggles the box in code; because setChecked does not
                        // fire the box's click listener, the bean is updated here directly.
                        holder.checkBox.setChecked(!holder.checkBox.isChecked());
                        bean.setSelect(holder.checkBox.isChecked());
                        refreshSelection();
                    }
                });
                // The box is set from the bean after the listeners are attached; setChecked does
                // not trigger OnClickListener, so binding never changes the selection.
                holder.checkBox.setChecked(bean.isSelect());
                return convertView;
            }

            class ChildItemHolder{
                private ImageView icon;
                private CheckBox checkBox;
                private TextView validView;
            }
        }
    }

    /**
     * onDelete receives the selected item numbers joined by commas, or an empty string when none
     * are selected.
     */
    public interface QuickClearListener {
        void onClose();
        void onDelete(String param);
    }

}
