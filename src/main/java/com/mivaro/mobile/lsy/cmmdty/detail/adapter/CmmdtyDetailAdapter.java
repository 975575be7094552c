/*
 * Feeds a product detail RecyclerView from a list of CmmdtyDetailChildModule entries plus one
 * shared CommodityInfoSet that every content row reads. A module's type serves as its view type.
 * onCreateViewHolder turns that type into a custom content view (types 1 to 11) or a divider or
 * spacer view (types above 100). onBindViewHolder passes the current info set to content views and
 * attaches click listeners, which forward to one OnDetailEventListener, some through
 * dispatchChildClick and dispatchSimpleClick. setData must run first; insertItem, updateItem and
 * removeItems then swap the info set and notify only part of the list.
 */
package com.mivaro.mobile.lsy.cmmdty.detail.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.lsy.base.util.CollectionUtils;
import com.mivaro.mobile.lsy.base.util.watermark.WatermarkUtils;
import com.mivaro.mobile.lsy.cmmdty.detail.R;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.CmmdtyDetailChildModule;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.CommodityInfoSet;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.PackageUIBean;
import com.mivaro.mobile.lsy.cmmdty.detail.customview.child.CmmdtyBaseInfoView;
import com.mivaro.mobile.lsy.cmmdty.detail.customview.child.CmmdtyDetailInfoView;
import com.mivaro.mobile.lsy.cmmdty.detail.customview.child.CommodityChildView;
import com.mivaro.mobile.lsy.cmmdty.detail.customview.child.ComplexLinearView;
import com.mivaro.mobile.lsy.cmmdty.detail.customview.child.HomeEvaView;
import com.mivaro.mobile.lsy.cmmdty.detail.customview.child.HomePackageSelectorView;
import com.mivaro.mobile.lsy.cmmdty.detail.customview.child.MainImageView;
import com.mivaro.mobile.lsy.cmmdty.detail.customview.child.MultiVerticalLinearView;
import com.mivaro.mobile.lsy.cmmdty.detail.customview.child.ParamsView;
import com.mivaro.mobile.lsy.cmmdty.detail.customview.child.ServerTagView;
import com.mivaro.mobile.lsy.cmmdty.detail.customview.child.SimpleLinearView;
import com.mivaro.mobile.lsy.cmmdty.detail.customview.child.StoreInfoView;

import java.util.List;

/**
 * 描述: 商详adapter
 */
public class CmmdtyDetailAdapter extends RecyclerView.Adapter {

    /**
     * Used by every PatchProxy.proxy guard in this class, including those inside the anonymous
     * listeners. Each guard ends the method early when the proxy call reports isSupported,
     * returning the proxy's result where the method has one.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 数据集合
     */
    private List<CmmdtyDetailChildModule> modules;

    /**
     * 商详详细信息
     */
    private CommodityInfoSet commodityInfoSet;

    /**
     * Replaces both the module list and the info set and redraws every row. The list is held by
     * reference, so getModules and removeItems work on the caller's own list object.
     */
    public void setData(List<CmmdtyDetailChildModule> modules, CommodityInfoSet infoSet) {
        if (PatchProxy.proxy(new Object[]{modules, infoSet}, this, changeQuickRedirect, false, 11620, new Class[]{List.class, CommodityInfoSet.class}, Void.TYPE).isSupported) {
            return;
        }
        this.modules = modules;
        this.commodityInfoSet = infoSet;
        notifyDataSetChanged();
    }

    /**
     * Only swaps the info set and announces the insert; modules is not changed here. The new
     * module must already be in the list (getModules returns that same list) so that getItemCount
     * matches the notification.
     */
    public void insertItem(int position, CommodityInfoSet infoSet) {
        if (PatchProxy.proxy(new Object[]{position, infoSet}, this, changeQuickRedirect, false, 11621, new Class[]{Integer.TYPE, CommodityInfoSet.class}, Void.TYPE).isSupported) {
            return;
        }
        this.commodityInfoSet = infoSet;
        notifyItemInserted(position);
    }

    /**
     * Only the row at position is rebound with the new info set. Other rows also read
     * commodityInfoSet, but they keep what they drew until they are rebound.
     */
    public void updateItem(int position, CommodityInfoSet infoSet) {
        if (PatchProxy.proxy(new Object[]{position, infoSet}, this, changeQuickRedirect, false, 11622, new Class[]{Integer.TYPE, CommodityInfoSet.class}, Void.TYPE).isSupported) {
            return;
        }
        this.commodityInfoSet = infoSet;
        notifyItemChanged(position);
    }

    /**
     * Removes two consecutive modules starting at position and swaps in the new info set; modules
     * must be non-null and position + 1 a valid index.
     */
    public void removeItems(int position, CommodityInfoSet infoSet) {
        if (PatchProxy.proxy(new Object[]{position, infoSet}, this, changeQuickRedirect, false, 11623, new Class[]{Integer.TYPE, CommodityInfoSet.class}, Void.TYPE).isSupported) {
            return;
        }
        this.commodityInfoSet = infoSet;
        // 移除两项 并更新
        modules.remove(position);
        // The second remove at the same index takes what was position + 1, because the first
        // remove shifted it down. For example, [A, B, C, D] with position 1 becomes [A, D].
        modules.remove(position);
        int startPosition = position;
        // The start and count of 2 match the two removals, so RecyclerView drops exactly those
        // rows and shifts the rest up.
        notifyItemRangeRemoved(startPosition, 2);
    }

    /**
     * Returns the stored list itself, so any change made through it must be followed by a matching
     * notify call on this adapter.
     */
    public List<CmmdtyDetailChildModule> getModules() {
        return modules;
    }

    /**
     * viewType is the module type from getItemViewType. Every case wraps a newly built view in an
     * ItemViewHolder; binding later tells content views apart only by their class.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 11624, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        if (proxyResult.isSupported) {
            return (RecyclerView.ViewHolder) proxyResult.result;
        }
        View childView;
        Context context = parent.getContext();
        ItemViewHolder holder = null;
        switch (viewType) {
            case 1:
                childView = new MainImageView(context);
                holder = new ItemViewHolder(childView);
                break;
            case 2:
                childView = new CmmdtyBaseInfoView(context);
                holder = new ItemViewHolder(childView);
                break;
            case 3:
                childView = new SimpleLinearView(context);
                holder = new ItemViewHolder(childView);
                break;
            case 4:
                childView = new HomePackageSelectorView(context);
                holder = new ItemViewHolder(childView);
                break;
            case 5:
                childView = new ParamsView(context);
                holder = new ItemViewHolder(childView);
                break;
            case 6:
                childView = new ComplexLinearView(context);
                holder = new ItemViewHolder(childView);
                break;
            case 7:
                childView = new ServerTagView(context);
                holder = new ItemViewHolder(childView);
                break;
            case 8:
                childView = new StoreInfoView(context);
                holder = new ItemViewHolder(childView);
                break;
            case 9:
                childView = new HomeEvaView(context);
                holder = new ItemViewHolder(childView);
                break;
            case 10:
                childView = new CmmdtyDetailInfoView(context);
                holder = new ItemViewHolder(childView);
                break;
            case 11:
                childView = new MultiVerticalLinearView(context);
                holder = new ItemViewHolder(childView);
                break;
            case 101:
                childView = new LinearLayout(context);
                // Type 101 is a full-width band 20px high whose background is the split-line
                // drawable, with padding of minus 1px on the left and right.
                childView.setBackgroundResource(R.drawable.cydl_split_line_h20px);
                // padding and, further down, layoutParams are declared inside the switch block, so
                // their scope is the whole block; cases 104 and 106 assign them again instead of
                // declaring new ones.
                int padding = (int) context.getResources().getDimension(R.dimen.public_space_1px);
                childView.setPadding(-padding, 0, -padding, 0);
                childView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) context.getResources().getDimension(R.dimen.public_space_20px)));
                holder = new ItemViewHolder(childView);
                break;
            case 102:
                childView = new LinearLayout(context);
                childView.setBackgroundColor(context.getResources().getColor(R.color.pub_color_DDDDDD));
                childView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) context.getResources().getDimension(R.dimen.public_space_1px)));
                holder = new ItemViewHolder(childView);
                break;
            case 103:
                childView = new LinearLayout(context);
                childView.setBackgroundColor(context.getResources().getColor(R.color.pub_color_DDDDDD));
                // Type 103 is the same 1px line indented 104px from the left; MarginLayoutParams
                // is used because plain LayoutParams has no margins.
                ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) context.getResources().getDimension(R.dimen.public_space_1px));
                layoutParams.leftMargin = (int) context.getResources().getDimension(R.dimen.public_space_104px);
                childView.setLayoutParams(layoutParams);
                holder = new ItemViewHolder(childView);
                break;
            case 104:
                // Inflating with a null parent means the layout's root layout attributes are not
                // turned into layout params, so the setLayoutParams call below supplies the full
                // width and the 20px height.
                childView = LayoutInflater.from(context).inflate(R.layout.cydl_split_line_h_20px_encryption_layout, null);
                // Only the inner v_encryption view gets the watermark background, drawn with the
                // two given grey colors; the outer view then gets the same padding and size as
                // type 101.
                WatermarkUtils.setWatermarkBackground(childView.findViewById(R.id.v_encryption), Color.parseColor("#cccccc"), Color.parseColor("#eeeeee"));
                padding = (int) context.getResources().getDimension(R.dimen.public_space_1px);
                childView.setPadding(-padding, 0, -padding, 0);
                childView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) context.getResources().getDimension(R.dimen.public_space_20px)));
                holder = new ItemViewHolder(childView);
                break;
            case 106:
                childView = new LinearLayout(context);
                // Type 106 has the indented shape of type 103, but its background comes from
                // WatermarkUtils in the same DDDDDD grey instead of a plain color.
                WatermarkUtils.setWatermarkBackground(childView, context.getResources().getColor(R.color.pub_color_DDDDDD));
                layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) context.getResources().getDimension(R.dimen.public_space_1px));
                layoutParams.leftMargin = (int) context.getResources().getDimension(R.dimen.public_space_104px);
                childView.setLayoutParams(layoutParams);
                holder = new ItemViewHolder(childView);
                break;
        }
        return holder;
    }

    /**
     * The switch key is the module's type, and every cast is guarded by instanceof, so a view of
     * an unexpected class is left unbound instead of failing. New listener objects are made on
     * each bind. They read the listener field only when clicked, so a later setListener call still
     * reaches rows that are already bound.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(PatchProxy.proxy(new Object[]{holder, position}, this, changeQuickRedirect, false, 11625, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported){
            return;
        }
        CmmdtyDetailChildModule module = modules.get(position);
        // A null entry returns before binding, so the view keeps whatever it showed when it was
        // created or last bound.
        if (module == null) {
            return;
        }
        int type = module.getType();
        switch (type) {
            // Types 3, 6 and 11 pass the module's own id to bind together with the shared info
            // set, while the types in the next group pass 0.
            case 3:
            case 6:
            case 11:
                if (holder instanceof ItemViewHolder) {
                    ItemViewHolder viewHolder = (ItemViewHolder) holder;
                    // bind 数据
                    if (viewHolder.itemView instanceof CommodityChildView) {
                        ((CommodityChildView) viewHolder.itemView).bind(module.getId(), commodityInfoSet);
                    }
                    // On a type 3 row, SimpleLinearView item clicks go to dispatchSimpleClick.
                    // Sub-clicks act only at sub-position 5, which calls onScrollToItem.
                    if (type == 3) {
                        if (viewHolder.itemView instanceof SimpleLinearView) { // 点击事件
                            ((SimpleLinearView) viewHolder.itemView).setListener(new SimpleLinearView.OnItemClickListener() {
                                @Override
                                public void onClick(View v, int which) {
                                    if(PatchProxy.proxy(new Object[]{v, new Integer(which)}, this, changeQuickRedirect, false, 11641, new Class[]{View.class, Integer.TYPE}, Void.TYPE).isSupported){
                                        return;
                                    }
                                    // 派发点击事件
                                    dispatchSimpleClick(which);
                                }

                                @Override
                                public void onSubClick(View v, int pos) {
                                    if(PatchProxy.proxy(new Object[]{v, new Integer(pos)}, this, changeQuickRedirect, false, 11642, new Class[]{View.class, Integer.TYPE}, Void.TYPE).isSupported){
                                        return;
                                    }
                                    if (pos == 5) {
                                        listener.onScrollToItem();
                                    }
                                }
                            });
                        }
                    } else if (type == 6) {
                        // Type 6 (ComplexLinearView) and type 11 (MultiVerticalLinearView) both
                        // send their click index to dispatchChildClick, so the same index means
                        // the same callback in either view.
                        if (viewHolder.itemView instanceof ComplexLinearView) { // 点击事件
                            ((ComplexLinearView) viewHolder.itemView).setClickListener(new ComplexLinearView.OnItemClickListener() {
                                @Override
                                public void onClick(View v, int which) {
                                    if(PatchProxy.proxy(new Object[]{v, new Integer(which)}, this, changeQuickRedirect, false, 11643, new Class[]{View.class, Integer.TYPE}, Void.TYPE).isSupported){
                                        return;
                                    }
                                    // 派发点击事件
                                    dispatchChildClick(which);
                                }
                            });
                        }
                    } else {
                        if (viewHolder.itemView instanceof MultiVerticalLinearView) { // 点击事件
                            ((MultiVerticalLinearView) viewHolder.itemView).setOnTagClickListener(new MultiVerticalLinearView.OnTagClickListener() {
                                @Override
                                public void onClick(View v, int which) {
                                    if(PatchProxy.proxy(new Object[]{v, new Integer(which)}, this, changeQuickRedirect, false, 11644, new Class[]{View.class, Integer.TYPE}, Void.TYPE).isSupported){
                                        return;
                                    }
                                    dispatchChildClick(which);
                                }
                            });
                        }
                    }
                }
                break;
            case 1:
            case 2:
            case 4:
            case 5:
            case 7:
            case 8:
            case 9:
            case 10:
                if (holder instanceof ItemViewHolder) {
                    ItemViewHolder viewHolder = (ItemViewHolder) holder;
                    // These types all pass 0 as the id to bind; only types 10, 9, 8 and 2 get
                    // listeners below.
                    if (viewHolder.itemView instanceof CommodityChildView) {
                        ((CommodityChildView) viewHolder.itemView).bind(0, commodityInfoSet);
                    }
                    // On a type 10 row, a package choice is forwarded as onPackageSelected, and a
                    // tab change is forwarded as onSkuSelected with the tab position.
                    if (type == 10) {
                        if (viewHolder.itemView instanceof CmmdtyDetailInfoView) {
                            CmmdtyDetailInfoView cmmdtyDetailInfoView = (CmmdtyDetailInfoView) viewHolder.itemView;
                            cmmdtyDetailInfoView.setOnPackageSelectListener(new CmmdtyDetailInfoView.PackageSelectListener() {
                                @Override
                                public void onPackageSelected(PackageUIBean bean) {
                                    if(PatchProxy.proxy(new Object[]{bean}, this, changeQuickRedirect, false, 11633, new Class[]{PackageUIBean.class}, Void.TYPE).isSupported){
                                        return;
                                    }
                                    if (listener != null) {
                                        listener.onPackageSelected(bean);
                                    }
                                }
                            });
                            cmmdtyDetailInfoView.setOnTabChangeListener(new CmmdtyDetailInfoView.TabChangeListener() {
                                @Override
                                public void onTabChanged(int position) {
                                    if(PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 11634, new Class[]{Integer.TYPE}, Void.TYPE).isSupported){
                                        return;
                                    }
                                    if (listener != null) {
                                        listener.onSkuSelected(position);
                                    }
                                }
                            });
                        }
                    } else if (type == 9) {
                        // The three HomeEvaView callbacks map in order: a list item click to
                        // onEvaTabClick, the all-reviews click to onEvaMoreClick, and the entry
                        // click to onEvaDetailClick.
                        if (viewHolder.itemView instanceof HomeEvaView) {
                            ((HomeEvaView) viewHolder.itemView).setClickListener(new HomeEvaView.OnEvaClickListener() {
                                @Override
                                public void onListItemClick() {
                                    if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11635, new Class[0], Void.TYPE).isSupported){
                                        return;
                                    }
                                    if (listener != null) {
                                        listener.onEvaTabClick();
                                    }
                                }

                                @Override
                                public void onAllEvaClick() {
                                    if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11636, new Class[0], Void.TYPE).isSupported){
                                        return;
                                    }
                                    if (listener != null) {
                                        listener.onEvaMoreClick();
                                    }
                                }

                                @Override
                                public void onEvaEntryClick() {
                                    if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11637, new Class[0], Void.TYPE).isSupported){
                                        return;
                                    }
                                    if (listener != null) {
                                        listener.onEvaDetailClick();
                                    }
                                }
                            });
                        }
                    } else if (type == 8) {
                        // On a type 8 row, a store click is forwarded as onStoreInfoClick.
                        if (viewHolder.itemView instanceof StoreInfoView) {
                            ((StoreInfoView) viewHolder.itemView).setListener(new StoreInfoView.OnStoreClickListener() {
                                @Override
                                public void onStoreClick() {
                                    if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11638, new Class[0], Void.TYPE).isSupported){
                                        return;
                                    }
                                    if (listener != null) {
                                        listener.onStoreInfoClick();
                                    }
                                }
                            });
                        }
                    } else if (type == 2) {
                        // On a type 2 row, a promotion type change is forwarded as
                        // onBaseInfoTabClick with the new type. A focus state change is forwarded
                        // as onExpandChanged with the same boolean.
                        if (viewHolder.itemView instanceof CmmdtyBaseInfoView) {
                            CmmdtyBaseInfoView infoView = (CmmdtyBaseInfoView) viewHolder.itemView;
                            infoView.setPromotionTypeListener(new CmmdtyBaseInfoView.PromotionTypeListener() {
                                @Override
                                public void onPromotionTypeChanged(int type) {
                                    if(PatchProxy.proxy(new Object[]{new Integer(type)}, this, changeQuickRedirect, false, 11639, new Class[]{Integer.TYPE}, Void.TYPE).isSupported){
                                        return;
                                    }
                                    if (listener != null) {
                                        listener.onBaseInfoTabClick(type);
                                    }
                                }
                            });
                            infoView.setFocusStateListener(new CmmdtyBaseInfoView.FocusStateListener() {
                                @Override
                                public void onFocusStateChanged(boolean focus) {
                                    if(PatchProxy.proxy(new Object[]{new Byte(focus ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 11640, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported){
                                        return;
                                    }
                                    if (listener != null) {
                                        listener.onExpandChanged(focus);
                                    }
                                }
                            });
                        }
                    }
                }
                break;
            // Divider and spacer rows get no data; their tag is set to the module's group id,
            // which also replaces any tag a recycled view carried.
            case 101:
            case 102:
            case 103:
            case 104:
            case 105:
            case 106:
                holder.itemView.setTag(module.getGroupId());
                break;
        }
    }

    /**
     * Turns a click index from a type 6 or type 11 row into a callback: index 2 calls
     * onCommentClick and index 4 calls onParamsClick. Any other index does nothing, and so does
     * any click while no listener is set.
     */
    private void dispatchChildClick(int which) {
        if(PatchProxy.proxy(new Object[]{new Integer(which)}, this, changeQuickRedirect, false, 11627, new Class[]{Integer.TYPE}, Void.TYPE).isSupported){
            return;
        }
        switch (which) {
            case 2:
                if (listener != null) {
                    listener.onCommentClick();
                }
                break;
            case 4:
                if (listener != null) {
                    listener.onParamsClick();
                }
                break;
        }
    }

    /**
     * Only index 3 from a type 3 row is acted on, calling onSelectorOpen; other indexes are
     * ignored.
     */
    private void dispatchSimpleClick(int which) {
        if(PatchProxy.proxy(new Object[]{new Integer(which)}, this, changeQuickRedirect, false, 11628, new Class[]{Integer.TYPE}, Void.TYPE).isSupported){
            return;
        }
        switch (which) {
            case 3:
                if (listener != null) {
                    listener.onSelectorOpen();
                }
                break;
        }
    }

    /**
     * The id is the position itself, so it does not follow a module: after an insert or removal,
     * every later row reports a different id.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 11629, new Class[]{Integer.TYPE}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        } else {
            // With a non-empty list, the module's type is returned and drives both
            // onCreateViewHolder and onBindViewHolder. An empty or null list falls back to the
            // base class, which returns 0.
            return CollectionUtils.isNotEmpty(modules) ?
                    modules.get(position).getType() : super.getItemViewType(position);
        }
    }

    @Override
    public int getItemCount() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11630, new Class[0], Integer.TYPE);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        } else {
            // A null list, as before the first setData, counts as zero rows.
            return modules != null ? modules.size() : 0;
        }
    }

    /**
     * Receives every event forwarded from the rows; it may be null, and most forwarding paths
     * check for that before calling it.
     */
    private OnDetailEventListener listener;

    /**
     * May be called before or after setData; listeners already attached to rows read this field at
     * click time, so they pick up the new value.
     */
    public void setListener(OnDetailEventListener listener) {
        this.listener = listener;
    }

    /**
     * Events from the detail rows. onSelectorOpen and onScrollToItem come from type 3,
     * onCommentClick and onParamsClick from types 6 and 11, onSkuSelected and onPackageSelected
     * from type 10, the three review callbacks from type 9, onStoreInfoClick from type 8, and
     * onBaseInfoTabClick and onExpandChanged from type 2.
     */
    public interface OnDetailEventListener {
        void onSelectorOpen();

        void onSkuSelected(int skuSelection);

        void onPackageSelected(PackageUIBean child);

        void onExpandChanged(boolean expand);

        void onParamsClick();

        void onBaseInfoTabClick(int which);

        void onStoreInfoClick();

        void onCommentClick();

        void onEvaTabClick();

        void onEvaMoreClick();

        void onEvaDetailClick();

        void onScrollToItem();
    }

    /**
     * A plain holder with no fields of its own; all per-type behaviour lives in itemView, which
     * binding recognizes by its class.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {

        public ItemViewHolder(View itemView) {
            super(itemView);
        }
    }
}
