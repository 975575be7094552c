/*
 * Shows a bottom sheet where the user picks cart goods to remove in bulk. setData stores the list
 * data, builds a QuickClearAdapter and expands every group; each group has one child row holding a
 * grid of its goods. Taps on a good's image, its checkbox or a group checkbox write the select
 * flag on PSCQuickClearBean objects and then call updateSelectionState, which redraws the list,
 * counts selected beans and switches the title and the delete button. Delete joins the selected
 * item numbers into one comma-separated string for ClearListener.onDelete, close calls
 * ClearListener.onClose, and setData must run before any selection or delete tap.
 */
package com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart1.custom;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.ebuy.snsdk.cache.ImageLoadedParams;
import com.mivaro.mobile.ebuy.snsdk.cache.ImageLoader;
import com.mivaro.mobile.lsy.base.image.ImageUrlBuilder2;
import com.mivaro.mobile.lsy.base.util.CollectionUtils;
import com.mivaro.mobile.lsy.transaction.R;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart1.bean.PSCQuickClearBean;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart1.bean.PSCQuickClearItem;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart1.bean.PSCQuickClearListData;

import java.util.Iterator;
import java.util.List;

/**
 * Class Note： 购物车快速清理弹框
 */
public class PSCQuickClearDialog extends Dialog implements ExpandableListView.OnGroupClickListener {
    public static ChangeQuickRedirect quickRedirect;
    private ExpandableListView listView;
    private TextView titleView;
    private TextView closeButton;
    private TextView deleteButton;
    private QuickClearAdapter adapter;
    /**
     * Used only by ChildAdapter cells to load goods images; set once from the constructor.
     */
    private ImageLoader imageLoader;
    /**
     * Set by setData; the delete handler and updateSelectionState read the selection flags back
     * through it, so it is null until setData runs.
     */
    PSCQuickClearListData listData;
    /**
     * Null when no listener is set; setClearListener keeps the button click handlers in step with
     * this field.
     */
    ClearListener clearListener;

    /**
     * setContentView must come before bindViews, since bindViews looks up the close, delete, title
     * and list views inside that content.
     */
    public PSCQuickClearDialog(Context context, ImageLoader imageLoader) {
        super(context, R.style.lsy_transaction_image_select_dialog);
        setContentView(R.layout.lsy_transaction_psc_dialog_quick_clear_list);
        bindViews();
        setupWindow();
        setImageLoader(imageLoader);
    }

    private void setupWindow() {
        // When PatchProxy.proxy reports isSupported the rest of the method is skipped; most
        // methods below open with the same guard, and those returning a value hand back the
        // proxied result instead.
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 24467, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // A full-width sheet anchored at the bottom. Its height is
        // three quarters of the screen: a 1920 px tall screen gives 1440 px. Outside touches do
        // not dismiss it, so closing goes through ClearListener.onClose.
        this.getWindow().getAttributes().width = WindowManager.LayoutParams.MATCH_PARENT;
        DisplayMetrics dm = this.getContext().getResources().getDisplayMetrics();
        this.getWindow().getAttributes().height = dm.heightPixels * 3 / 4;
        this.getWindow().getAttributes().gravity = Gravity.BOTTOM;
        getWindow().setWindowAnimations(R.style.lsy_transaction_dialog_style);
        setCanceledOnTouchOutside(false);
    }

    private void bindViews() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 24468, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        closeButton = findViewById(R.id.close);
        deleteButton = findViewById(R.id.delete);
        titleView = findViewById(R.id.title);
        listView = findViewById(R.id.list_view);
        // Group clicks go to onGroupClick, which consumes them, so a header tap never toggles a
        // group's expansion.
        listView.setOnGroupClickListener(this);
        // Nothing is selected yet, so delete stays off until updateSelectionState finds a selected
        // bean.
        deleteButton.setEnabled(false);
    }

    private void setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    public void setData(PSCQuickClearListData clearListData) {
        if (PatchProxy.proxy(new Object[]{clearListData}, this, quickRedirect, false, 24469, new Class[]{PSCQuickClearListData.class}, Void.TYPE).isSupported) {
            return;
        }
        listData = clearListData;
        // The title embeds getQuantity() next to the fixed 120-item limit; updateSelectionState
        // restores this same text whenever the selection count falls back to 0.
        titleView.setText("现有" + clearListData.getQuantity() + "件商品，购物车容量上限120件");
        // Each new data set starts with delete off, whatever state the previous data left the
        // button in.
        deleteButton.setEnabled(false);
        // A fresh adapter is built on each call, so the list rebinds to the new group list instead
        // of the old one.
        adapter = new QuickClearAdapter(clearListData.getQuickCleanItems(), getContext());
        listView.setAdapter(adapter);
        // Every group is expanded up front; since onGroupClick consumes header taps, they stay
        // expanded.
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            listView.expandGroup(i);
        }
    }

    public void setClearListener(ClearListener listener) {
        if (PatchProxy.proxy(new Object[]{listener}, this, quickRedirect, false, 24470,
                new Class[]{ClearListener.class}, Void.TYPE).isSupported) {
            return;
        }
        this.clearListener = listener;
        // A null listener detaches both click handlers, so the buttons do nothing rather than
        // calling a missing listener.
        if (clearListener == null) {
            closeButton.setOnClickListener(null);
            deleteButton.setOnClickListener(null);
        } else {
            closeButton.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect quickRedirect;

                @Override
                public void onClick(View v) {
                    if (!PatchProxy.proxy(new Object[]{v}, this, quickRedirect, false, 24472, new Class[]{View.class}, Void.TYPE).isSupported) {
                        // Closing is left to the listener; the dialog does not dismiss itself
                        // here.
                        clearListener.onClose();
                    }
                }
            });
            deleteButton.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect quickRedirect;

                @Override
                public void onClick(View v) {
                    if (!PatchProxy.proxy(new Object[]{v}, this, quickRedirect, false, 24473, new Class[]{View.class}, Void.TYPE).isSupported) {
                        // Walks every group and every bean, appending each selected bean's item
                        // number and then a comma unless the number already ends with one; null
                        // groups and groups without beans are skipped.
                        String orderId = "";
                        List<PSCQuickClearItem> list = listData.getQuickCleanItems();
                        if (CollectionUtils.isNotEmpty(list)) {
                            for (PSCQuickClearItem items : list) {
                                if (items != null) {
                                    if (CollectionUtils.isNotEmpty(items.getGroupItems())) {
                                        for (PSCQuickClearBean bean : items.getGroupItems()) {
                                            if (bean.isSelect()) {
                                                orderId += bean.getItemNo();
                                                if (!bean.getItemNo().endsWith(",")) {
                                                    orderId += ",";
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }

                        // Drops the last character, the trailing comma: selected numbers A and B
                        // build "A,B," and are sent as "A,B". With nothing selected the trim is
                        // skipped and onDelete receives an empty string.
                        if (CollectionUtils.isNotEmpty(orderId)) {
                            orderId = orderId.substring(0, orderId.length() - 1);
                        }
                        // The dialog does nothing further with the ids; acting on them is the
                        // listener's job.
                        clearListener.onDelete(orderId);
                    }
                }
            });
        }
    }

    /**
     * Called after every selection tap; setData must have run first, since this reads both adapter
     * and listData.
     */
    public void updateSelectionState() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 24471, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Redrawing first lets each group checkbox recompute whether all its beans are selected,
        // and refreshes the child checkboxes after a group tap has changed them.
        adapter.notifyDataSetChanged();
        // Counts selected beans across all groups, skipping null groups and groups without beans.
        int selectedCount = 0;
        List<PSCQuickClearItem> list = listData.getQuickCleanItems();
        if (CollectionUtils.isNotEmpty(list)) {
            for (PSCQuickClearItem items : list) {
                if (items != null) {
                    if (CollectionUtils.isNotEmpty(items.getGroupItems())) {
                        for (PSCQuickClearBean bean : items.getGroupItems()) {
                            if (bean.isSelect()) {
                                selectedCount++;
                            }
                        }
                    }
                }
            }
        }

        // Zero selected restores the quantity title and disables delete; otherwise the title shows
        // the count, e.g. three selected beans give "已选3件商品", and delete is enabled.
        if (selectedCount == 0) {
            titleView.setText("现有" + listData.getQuantity() + "件商品，购物车容量上限120件");
            deleteButton.setEnabled(false);
        } else {
            titleView.setText("已选" + selectedCount + "件商品");
            deleteButton.setEnabled(true);
        }
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        return true;
    }

    /**
     * onDelete receives the selected item numbers joined by commas, or an empty string when none
     * are selected; onClose is fired by the close button.
     */
    public interface ClearListener {
        void onDelete(String ids);
        
        void onClose();
    }

    /**
     * Each group is one PSCQuickClearItem with exactly one child row, and that row shows all of
     * the group's beans in a grid rather than one row per bean.
     */
    class QuickClearAdapter extends BaseExpandableListAdapter {
        public  static ChangeQuickRedirect quickRedirect;
        private List<PSCQuickClearItem> items;
        private Context context;

        public QuickClearAdapter(List<PSCQuickClearItem> items, Context context) {
            this.items = items;
            this.context = context;
        }

        @Override
        public int getGroupCount() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 24474, new Class[0], Integer.TYPE);
            if(result.isSupported) {
                return ((Integer)result.result).intValue();
            } else {
                // A null list counts as no groups.
                return this.items == null?0:this.items.size();
            }
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            // One child per group: buildChildView puts the whole bean list of a group into a
            // single grid.
            return 1;
        }

        public PSCQuickClearItem getQuickClearItem(int groupPosition) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{Integer.valueOf(groupPosition)}, this, quickRedirect, false, 24475, new Class[]{Integer.TYPE}, PSCQuickClearItem.class);
            if(result.isSupported) {
                return (PSCQuickClearItem)result.result;
            } else {
                return this.items.get(groupPosition);
            }
        }

        public PSCQuickClearItem getChildItem(int groupPosition, int childPosition) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{Integer.valueOf(groupPosition), Integer.valueOf(childPosition)}, this, quickRedirect, false, 24476, new Class[]{Integer.TYPE, Integer.TYPE}, PSCQuickClearItem.class);
            if(result.isSupported) {
                return (PSCQuickClearItem)result.result;
            } else {
                // childPosition is ignored: a group's single child is backed by the same
                // PSCQuickClearItem as the group itself.
                return this.items.get(groupPosition);
            }
        }

        @Override
        public Object getGroup(int groupPosition) {
            return this.getQuickClearItem(groupPosition);
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return this.getChildItem(groupPosition, childPosition);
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
            return false;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            // The boolean is boxed as a Byte of 1 or 0 for the proxy call; without a proxied
            // result the header is built by buildGroupView.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{Integer.valueOf(groupPosition), Byte.valueOf(isExpanded?(byte)1:0), convertView, parent}, this, quickRedirect, false, 24477, new Class[]{Integer.TYPE, Boolean.TYPE, View.class, ViewGroup.class}, View.class);
            if(result.isSupported) {
                return (View)result.result;
            } else {
                return this.buildGroupView(groupPosition, isExpanded, convertView, parent);
            }
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{Integer.valueOf(groupPosition), Integer.valueOf(childPosition), Byte.valueOf(isLastChild?(byte)1:0), convertView, parent}, this, quickRedirect, false, 24478, new Class[]{Integer.TYPE, Integer.TYPE, Boolean.TYPE, View.class, ViewGroup.class}, View.class);
            if(result.isSupported) {
                return (View)result.result;
            } else {
                return this.buildChildView(groupPosition, childPosition, isLastChild, convertView, parent);
            }
        }

        @Override
        public boolean isChildSelectable(int groupPosition,int childPosition) {
            return true;
        }

        private View buildGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{Integer.valueOf(groupPosition), Byte.valueOf(isExpanded?(byte)1:0), convertView, parent}, this, quickRedirect, false, 24479, new Class[]{Integer.TYPE, Boolean.TYPE, View.class, ViewGroup.class}, View.class);
            if(result.isSupported) {
                return (View)result.result;
            } else {
                GroupHolder groupHolder;
                // A header is inflated once and its checkbox and name view cached in a GroupHolder
                // on the view tag; recycled views reuse that holder.
                if(convertView == null) {
                    groupHolder = new GroupHolder();
                    convertView = LayoutInflater.from(this.context).inflate(R.layout.lsy_transaction_psc_list_item_quicl_clear_group, null, false);
                    groupHolder.checkBox = (CheckBox)convertView.findViewById(R.id.cb_icon);
                    groupHolder.nameView = (TextView)convertView.findViewById(R.id.tv_name);
                    convertView.setTag(groupHolder);
                } else {
                    groupHolder = (GroupHolder)convertView.getTag();
                }

                final PSCQuickClearItem item = this.getQuickClearItem(groupPosition);
                if(item != null) {
                    groupHolder.nameView.setText(item.getGroupName());
                    // The listener is replaced on each bind, so a recycled header acts on the item
                    // it now shows, not the one it held before.
                    groupHolder.checkBox.setOnClickListener(new View.OnClickListener() {
                        public static ChangeQuickRedirect quickRedirect;

                        @Override
                        public void onClick(View v) {
                            if(!PatchProxy.proxy(new Object[]{v}, this, quickRedirect, false, 24481, new Class[]{View.class}, Void.TYPE).isSupported) {
                                // Every bean in the group takes the checkbox's new state, then the
                                // dialog recounts and redraws.
                                boolean checked = ((CheckBox)v).isChecked();
                                if(CollectionUtils.isNotEmpty(item.getGroupItems())) {
                                    Iterator iterator = item.getGroupItems().iterator();

                                    while(iterator.hasNext()) {
                                        PSCQuickClearBean childItem = (PSCQuickClearBean)iterator.next();
                                        childItem.setSelect(checked);
                                    }
                                }

                                PSCQuickClearDialog.this.updateSelectionState();
                            }
                        }
                    });
                    if(CollectionUtils.isNotEmpty(item.getGroupItems())) {
                        // 分组下商品全部选中时才勾选分组
                        boolean selected = true;
                        Iterator iterator = item.getGroupItems().iterator();

                        // Stops at the first unselected bean: a group of three beans with two
                        // selected leaves the box unchecked.
                        while(iterator.hasNext()) {
                            PSCQuickClearBean childItem = (PSCQuickClearBean)iterator.next();
                            if(!childItem.isSelect()) {
                                selected = false;
                                break;
                            }
                        }
                        groupHolder.checkBox.setChecked(selected);
                    }
                }

                return convertView;
            }
        }

        private View buildChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{Integer.valueOf(groupPosition), Integer.valueOf(childPosition), Byte.valueOf(isLastChild?(byte)1:0), convertView, parent}, this, quickRedirect, false, 24480, new Class[]{Integer.TYPE, Integer.TYPE, Boolean.TYPE, View.class, ViewGroup.class}, View.class);
            if(result.isSupported) {
                return (View)result.result;
            } else {
                ChildHolder childHolder;
                // The child row holds a MyGridView, cached on the view tag the same way as the
                // group header.
                if(convertView == null) {
                    childHolder = new ChildHolder();
                    convertView = LayoutInflater.from(this.context).inflate(R.layout.lsy_transaction_psc_list_item_quicl_clear_child, null);
                    childHolder.gridView = (MyGridView)convertView.findViewById(R.id.gv_quick_clear);
                    convertView.setTag(childHolder);
                } else {
                    childHolder = (ChildHolder)convertView.getTag();
                }

                PSCQuickClearItem item = this.getChildItem(groupPosition, childPosition);
                if(item != null && CollectionUtils.isNotEmpty(item.getGroupItems())) {
                    // A new ChildAdapter is attached on every bind, so a recycled row shows the
                    // current group's beans; a missing item or an empty bean list clears the grid.
                    childHolder.gridView.setAdapter(new ChildAdapter(item.getGroupItems(), this.context));
                } else {
                    childHolder.gridView.setAdapter(null);
                }

                return convertView;
            }
        }

        /**
         * Caches the image, checkbox and validity label of one grid cell.
         */
        class ChildItemHolder {
            private ImageView icon;
            private CheckBox checkBox;
            private TextView validView;
        }

        /**
         * Adapts one group's bean list to grid cells; its click handlers write straight into each
         * bean's select flag and then ask the dialog to update.
         */
        class ChildAdapter extends BaseAdapter {
            public static ChangeQuickRedirect changeQuickRedirect;
            private List<PSCQuickClearBean> quickClearBeanList;
            private Context mContext;

            public ChildAdapter(List<PSCQuickClearBean> quickClearBeanList, Context context) {
                this.quickClearBeanList = quickClearBeanList;
                this.mContext = context;
            }

            @Override
            public int getCount() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24482, new Class[0], Integer.TYPE);
                if(result.isSupported) {
                    return ((Integer)result.result).intValue();
                } else {
                    // Unlike getGroupCount this has no null guard; buildChildView attaches this
                    // adapter only for a non-empty bean list.
                    return this.quickClearBeanList.size();
                }
            }

            @Override
            public Object getItem(int position) {
                // getItem and getItemId return fixed values; cells are bound from
                // quickClearBeanList directly.
                return null;
            }

            @Override
            public long getItemId(int position) {
                return 0L;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{Integer.valueOf(position), convertView, parent}, this, changeQuickRedirect, false, 24483, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
                if(result.isSupported) {
                    return (View)result.result;
                } else {
                    ChildItemHolder holder;
                    if(convertView == null) {
                        holder = new ChildItemHolder();
                        convertView = LayoutInflater.from(this.mContext).inflate(R.layout.lsy_transaction_psc_list_item_quicl_clear_child_item, null);
                        holder.icon = (ImageView)convertView.findViewById(R.id.icon);
                        holder.validView = (TextView)convertView.findViewById(R.id.valid);
                        holder.checkBox = (CheckBox)convertView.findViewById(R.id.cb_icon);
                        convertView.setTag(holder);
                    } else {
                        holder = (ChildItemHolder)convertView.getTag();
                    }

                    PSCQuickClearBean bean = this.quickClearBeanList.get(position);
                    if(bean != null) {
                        if(CollectionUtils.isNotEmpty(bean.getImageUrl())) {
                            // The URL is stored as the icon's tag before loading, so the
                            // completion callback can tell whether this cell still shows the same
                            // bean.
                            holder.icon.setTag(ImageUrlBuilder2.buildImageUrl(bean.getImageUrl(), "400", "400"));
                            PSCQuickClearDialog.this.imageLoader.loadImage(ImageUrlBuilder2.buildImageUrl(bean.getImageUrl(), "400", "400"), holder.icon, R.drawable.bg_default_goods_img_120, new ImageLoader.OnLoadCompleteListener() {
                                public static ChangeQuickRedirect quickRedirect;

                                @Override
                                public void onLoadComplete(Bitmap loadedImage, View view, String imageUrl, ImageLoadedParams imageLoadedParams) {
                                    // A recycled cell may have been rebound to another URL by the
                                    // time a load finishes; the result is applied only when
                                    // imageUrl still equals the tag, and a null bitmap falls back
                                    // to the default goods image.
                                    if(!PatchProxy.proxy(new Object[]{loadedImage, view, imageUrl, imageLoadedParams}, this, quickRedirect, false, 24484, new Class[]{Bitmap.class, View.class, String.class, ImageLoadedParams.class}, Void.TYPE).isSupported && imageUrl.equals(holder.icon.getTag())) {
                                        if(loadedImage != null) {
                                            holder.icon.setImageBitmap(loadedImage);
                                        } else {
                                            holder.icon.setImageResource(R.drawable.bg_default_goods_img_120);
                                        }

                                    }
                                }
                            });
                        } else {
                            // Clearing the tag makes any load still pending for an earlier bean in
                            // this recycled cell fail the tag check, and the default image is
                            // shown.
                            holder.icon.setTag(null);
                            holder.icon.setImageResource(R.drawable.bg_default_goods_img_120);
                        }

                        // The validity label shows only when the bean carries a non-empty valid
                        // status.
                        holder.validView.setVisibility(CollectionUtils.isNotEmpty(bean.getValidStatus())?View.VISIBLE:View.GONE);
                        holder.checkBox.setOnClickListener(new View.OnClickListener() {
                            public static ChangeQuickRedirect quickRedirect;

                            @Override
                            public void onClick(View v) {
                                if(!PatchProxy.proxy(new Object[]{v}, this, quickRedirect, false, 24485, new Class[]{View.class}, Void.TYPE).isSupported) {
                                    // The checkbox has already flipped when onClick runs, so its
                                    // new state is what gets copied to the bean.
                                    boolean checked = ((CheckBox)v).isChecked();
                                    bean.setSelect(checked);
                                    PSCQuickClearDialog.this.updateSelectionState();
                                }
                            }
                        });
                        holder.icon.setOnClickListener(new View.OnClickListener() {
                            public static ChangeQuickRedirect quickRedirect;

                            @Override
                            public void onClick(View v) {
                                if(!PatchProxy.proxy(new Object[]{v}, this, quickRedirect, false, 24486, new Class[]{View.class}, Void.TYPE).isSupported) {
                                    // Tapping the image toggles the checkbox by hand and then
                                    // copies its new state to the bean, so image and checkbox taps
                                    // have the same effect.
                                    holder.checkBox.setChecked(!holder.checkBox.isChecked());
                                    bean.setSelect(holder.checkBox.isChecked());
                                    PSCQuickClearDialog.this.updateSelectionState();
                                }
                            }
                        });
                        // Set after the listeners; setChecked does not fire an OnClickListener, so
                        // binding a cell does not trigger a selection update.
                        holder.checkBox.setChecked(bean.isSelect());
                    }

                    return convertView;
                }
            }
        }

        class ChildHolder {
            private MyGridView gridView;

            ChildHolder() {
            }
        }

        public class GroupHolder {
            public CheckBox checkBox;
            public TextView nameView;

            public GroupHolder() {
            }
        }
    }
}
