/*
 * Renders a commodity detail page as a RecyclerView list of modules, where each module's type
 * integer picks the row view. setData stores the module list and one CommodityInfoSet shared by
 * every row. getItemViewType returns the module type, and onCreateViewHolder maps that type to a
 * content view (1–10) or to a plain divider line (101–103). onBindViewHolder pushes the shared
 * info into each row that is a DetailChildView, then wires that view's callbacks to the single
 * ModuleListener. insertItem and updateItem only swap the shared info and notify, so the caller
 * must already have changed the module list.
 */
package com.mivaro.mobile.lsy.cmmdty.detail.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.mivaro.mobile.lsy.base.util.EmptyUtils;
import com.mivaro.mobile.lsy.cmmdty.detail.R;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.CmmdtyDetailChildModule;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.CommodityInfoSet;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.PackageUIBean;
import com.mivaro.mobile.lsy.cmmdty.detail.customview.child.CmmdtyBaseInfoView;
import com.mivaro.mobile.lsy.cmmdty.detail.customview.child.CmmdtyDetailInfoView;
import com.mivaro.mobile.lsy.cmmdty.detail.customview.child.ComplexLinearView;
import com.mivaro.mobile.lsy.cmmdty.detail.customview.child.DetailChildView;
import com.mivaro.mobile.lsy.cmmdty.detail.customview.child.HomeEvaView;
import com.mivaro.mobile.lsy.cmmdty.detail.customview.child.HomePackageSelectorView;
import com.mivaro.mobile.lsy.cmmdty.detail.customview.child.MainImageView;
import com.mivaro.mobile.lsy.cmmdty.detail.customview.child.ParamsView;
import com.mivaro.mobile.lsy.cmmdty.detail.customview.child.ServerTagView;
import com.mivaro.mobile.lsy.cmmdty.detail.customview.child.SimpleLinearView;
import com.mivaro.mobile.lsy.cmmdty.detail.customview.child.StoreInfoView;

import java.util.List;

public class ModuleAdapter extends RecyclerView.Adapter {
    /**
     * Order gives row order, and each entry's getType() is also the row's view type; null means
     * zero rows.
     */
    private List<CmmdtyDetailChildModule> modules;
    /**
     * One object bound into every content row, so replacing it affects all rows on their next
     * bind.
     */
    private CommodityInfoSet commodityInfo;
    /**
     * May be null; every forwarding callback checks it at event time, not at bind time.
     */
    private ModuleListener listener;


    /**
     * 设置数据
     */
    public void setData(List<CmmdtyDetailChildModule> modules, CommodityInfoSet commodityInfo){
        // Replaces list and info together and rebinds the whole list.
        this.modules = modules;
        this.commodityInfo = commodityInfo;
        notifyDataSetChanged();
    }

    /**
     * notifyItemInserted expects getItemCount() to have already grown by one, so the new module
     * must be added to the list (for example via getModules()) before this call.
     */
    public void insertItem(int position, CommodityInfoSet commodityInfo) {
        this.commodityInfo = commodityInfo;
        notifyItemInserted(position);
    }

    /**
     * Only the row at position is rebound with the new info; other rows keep showing the old info
     * until they are rebound.
     */
    public void updateItem(int position, CommodityInfoSet commodityInfo) {
        this.commodityInfo = commodityInfo;
        notifyItemChanged(position);
    }

    /**
     * Returns the adapter's own list reference, so edits through it change what the adapter shows
     * and must be followed by a notify call.
     */
    public List<CmmdtyDetailChildModule> getModules() {
        return modules;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context ctx = parent.getContext();
        ModuleViewHolder holder = null;
        switch (viewType) {
            case 1:
                holder = new ModuleViewHolder(new MainImageView(ctx));
                break;
            case 2:
                holder = new ModuleViewHolder(new CmmdtyBaseInfoView(ctx));
                break;
            case 3:
                holder = new ModuleViewHolder(new SimpleLinearView(ctx));
                break;
            case 4:
                holder = new ModuleViewHolder(new HomePackageSelectorView(ctx));
                break;
            case 5:
                holder = new ModuleViewHolder(new ParamsView(ctx));
                break;
            case 6:
                holder = new ModuleViewHolder(new ComplexLinearView(ctx));
                break;
            case 7:
                holder = new ModuleViewHolder(new ServerTagView(ctx));
                break;
            case 8:
                holder = new ModuleViewHolder(new StoreInfoView(ctx));
                break;
            case 9:
                holder = new ModuleViewHolder(new HomeEvaView(ctx));
                break;
            case 10:
                holder = new ModuleViewHolder(new CmmdtyDetailInfoView(ctx));
                break;
            case 101:
                // Type 101: a 20px-high band drawn with the split-line drawable, with left and
                // right padding set to minus one px.
                LinearLayout lineView = new LinearLayout(ctx);
                lineView.setBackgroundResource(R.drawable.cydl_split_line_h20px);
                int negativePadding = (int)ctx.getResources().getDimension(R.dimen.public_space_1px);
                lineView.setPadding(-negativePadding, 0, -negativePadding, 0);
                lineView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int)ctx.getResources().getDimension(R.dimen.public_space_20px)));
                holder = new ModuleViewHolder(lineView);
                break;
            case 102:
                // Type 102: a full-width 1px line in colour DDDDDD.
                LinearLayout line0 = new LinearLayout(ctx);
                line0.setBackgroundColor(ctx.getResources().getColor(R.color.pub_color_DDDDDD));
                line0.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int)ctx.getResources().getDimension(R.dimen.public_space_1px)));
                holder = new ModuleViewHolder(line0);
                break;
            case 103:
                LinearLayout line1 = new LinearLayout(ctx);
                line1.setBackgroundColor(ctx.getResources().getColor(R.color.pub_color_DDDDDD));
                // Type 103: the same 1px line, but MarginLayoutParams carries a 104px left margin
                // so the line starts indented.
                ViewGroup.MarginLayoutParams lineParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int)ctx.getResources().getDimension(R.dimen.public_space_1px));
                lineParams.leftMargin = (int)ctx.getResources().getDimension(R.dimen.public_space_104px);
                line1.setLayoutParams(lineParams);
                holder = new ModuleViewHolder(line1);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A null module is skipped, so the recycled view keeps whatever it showed before.
        CmmdtyDetailChildModule module = modules.get(position);
        if(module != null){
            int childType = module.getType();
            switch (childType) {
                case 1:
                case 2:
                case 4:
                case 5:
                case 7:
                case 8:
                case 9:
                case 10:
                    // These types bind with id 0, while types 3 and 6 below pass module.getId()
                    // instead.
                    if(holder instanceof ModuleViewHolder){
                        ModuleViewHolder moduleHolder = ((ModuleViewHolder) holder);
                        if(moduleHolder.itemView instanceof DetailChildView){
                            ((DetailChildView)moduleHolder.itemView).bindData(0, commodityInfo);
                        }
                        // A new anonymous listener is installed on every bind, and it reads the
                        // listener field when fired, so setListener called after binding still
                        // takes effect.
                        if(childType == 10){//item点击
                            if(moduleHolder.itemView instanceof CmmdtyDetailInfoView){
                                final CmmdtyDetailInfoView infoView = (CmmdtyDetailInfoView)moduleHolder.itemView;
                                // Package picks and tab taps inside the detail-info view are
                                // forwarded unchanged to the ModuleListener.
                                infoView.setPackageListener(new CmmdtyDetailInfoView.PackageSelectListener() {
                                    @Override
                                    public void onPackageSelected(PackageUIBean bean) {
                                        if(listener != null){
                                            listener.onPackageSelected(bean);
                                        }
                                    }
                                });
                                infoView.setTabListener(new CmmdtyDetailInfoView.TabSelectListener() {
                                    @Override
                                    public void onTabSelected(int position) {
                                        if(listener != null){
                                            listener.onDetailTabTap(position);
                                        }
                                    }
                                });
                            }
                        } else if(childType == 9){//item点击
                            if(moduleHolder.itemView instanceof HomeEvaView){
                                final HomeEvaView evaView = (HomeEvaView)moduleHolder.itemView;
                                // The three evaluation actions map to onEvaTap, onEvaMoreTap and
                                // onEvaWriteTap respectively.
                                evaView.setListener(new HomeEvaView.EvaluateActionListener() {
                                    @Override
                                    public void onListItemClick() {
                                        if(listener != null){
                                            listener.onEvaTap();
                                        }
                                    }

                                    @Override
                                    public void onAllEvaluateClick() {
                                        if(listener != null){
                                            listener.onEvaMoreTap();
                                        }
                                    }

                                    @Override
                                    public void onEvaluateClick() {
                                        if(listener != null){
                                            listener.onEvaWriteTap();
                                        }
                                    }
                                });
                            }
                        } else if(childType == 8){//item点击
                            if(moduleHolder.itemView instanceof StoreInfoView){
                                final StoreInfoView storeInfoView = (StoreInfoView)moduleHolder.itemView;
                                // Store clicks are forwarded as onStoreTap.
                                storeInfoView.setClickListener(new StoreInfoView.OnStoreClickListener() {
                                    @Override
                                    public void onStoreClick() {
                                        if(listener != null){
                                            listener.onStoreTap();
                                        }
                                    }
                                });
                            }
                        } else if(childType == 2){
                            if(moduleHolder.itemView instanceof CmmdtyBaseInfoView){
                                CmmdtyBaseInfoView baseInfoView = (CmmdtyBaseInfoView)moduleHolder.itemView;
                                // When the base-info countdown finishes a stage, its flag is
                                // passed on as onBaseInfoTap(flag).
                                baseInfoView.setCountdownListener(new CmmdtyBaseInfoView.CountdownListener() {
                                    @Override
                                    public void onStageFinished(int flag) {
                                        if(listener != null){
                                            listener.onBaseInfoTap(flag);
                                        }
                                    }
                                });
                            }
                        }
                    }
                    break;
                case 3:
                case 6:
                    if(holder instanceof ModuleViewHolder) {
                        ModuleViewHolder moduleHolder = ((ModuleViewHolder) holder);
                        if (moduleHolder.itemView instanceof DetailChildView) {
                            ((DetailChildView) moduleHolder.itemView).bindData(module.getId(), commodityInfo);
                        }
                        // Types 3 and 6 share binding but take different click paths, through
                        // dispatchSimpleEvent and dispatchDetailEvent.
                        if (childType == 3) {//item点击
                            if (moduleHolder.itemView instanceof SimpleLinearView) {
                                ((SimpleLinearView) moduleHolder.itemView).setOnItemActionListener(new SimpleLinearView.OnItemActionListener() {
                                    @Override
                                    public void onClick(View view, int position) {
                                        // Item position is filtered in dispatchSimpleEvent, and
                                        // only position 3 reaches the listener.
                                        dispatchSimpleEvent(position);
                                    }

                                    @Override
                                    public void onIconClick(View view, int position) {
                                        // Icon clicks are forwarded only for position 5; taps at
                                        // other positions are dropped.
                                        if(position == 5 && listener != null) {
                                            listener.onSimpleLinkTap();
                                        }
                                    }
                                });
                            }
                        } else if (childType == 6) {//item点击
                            if (moduleHolder.itemView instanceof ComplexLinearView) {
                                ((ComplexLinearView) moduleHolder.itemView).setOnItemClickListener(new ComplexLinearView.OnItemClickListener() {
                                    @Override
                                    public void onClick(View view, int position) {
                                        // Position decides the callback; for example, a tap at
                                        // position 4 calls onPromoTap.
                                        dispatchDetailEvent(position);
                                    }
                                });
                            }
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 回调详情模块的点击事件
     */
    private void dispatchDetailEvent(int position) {
        // Maps complex-row item positions to callbacks: 2 goes to onAnchorTap and 4 to onPromoTap,
        // and every other position is ignored.
        switch (position) {
            case 2:
                if(listener != null) {
                    listener.onAnchorTap();
                }
                break;
            case 4:
                if(listener != null) {
                    listener.onPromoTap();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 回调简单样式的点击事件
     */
    private void dispatchSimpleEvent(int position) {
        // Only position 3 of a simple row produces a callback (onSimpleItemTap); all other
        // positions are ignored.
        switch (position) {
            case 3:
                if(listener != null) {
                    listener.onSimpleItemTap();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public long getItemId(int position) {
        // The id equals the adapter position, so a row's id shifts whenever items are inserted
        // before it.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // The super fallback is used only when modules is null or empty, and getItemCount is then
        // 0, so no row asks for it.
        return EmptyUtils.isNotEmpty(modules) ? modules.get(position).getType() : super.getItemViewType(position);
    }
    @Override
    public int getItemCount() {
        // A null list counts as empty rather than failing.
        return modules != null ? modules.size() : 0;
    }

    /**
     * Can be set or replaced at any time, because callbacks look the field up when they fire.
     */
    public void setListener(ModuleListener listener) {
        this.listener = listener;
    }

    /**
     * Each method receives one child-view event as forwarded by onBindViewHolder or the dispatch
     * helpers.
     */
    public interface ModuleListener{
        void onSimpleItemTap();
        void onDetailTabTap(int position);
        void onPackageSelected(PackageUIBean bean);
        void onPromoTap();
        void onBaseInfoTap(int flag);
        void onStoreTap();
        void onAnchorTap();
        void onEvaTap();
        void onEvaMoreTap();
        void onEvaWriteTap();
        void onSimpleLinkTap();
    }

    /**
     * Holds nothing beyond itemView; binding casts itemView back to the concrete module view.
     */
    public static class ModuleViewHolder extends RecyclerView.ViewHolder{

        public ModuleViewHolder(View itemView) {
            super(itemView);
        }
    }
}
