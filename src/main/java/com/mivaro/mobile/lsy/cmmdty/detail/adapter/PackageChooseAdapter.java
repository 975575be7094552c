/*
 * Shows a list of package choices, each as a goods image with a chosen icon that is visible only
 * when the bean is marked selected. setPackages supplies the beans, and setSelectedPosition marks
 * the bean at one index as selected, clears the rest, and redraws. Image taps go to the listener
 * set through setItemClickListener, along with the bean and its current adapter position.
 * Selection changes only through setSelectedPosition; a tap by itself changes nothing.
 */
package com.mivaro.mobile.lsy.cmmdty.detail.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.lsy.base.image.ImageLoader2;
import com.mivaro.mobile.lsy.cmmdty.detail.R;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.PackageUIBean;

import java.util.List;

public class PackageChooseAdapter extends RecyclerView.Adapter {
    public static ChangeQuickRedirect patchRedirect;
    private Context context;
    /**
     * Null until setPackages is called; getItemCount treats null as 0, so no rows bind before
     * then.
     */
    private List<PackageUIBean> packages;
    private OnPackageClickListener itemClickListener;

    public PackageChooseAdapter(Context context) {
        this.context = context;
    }

    public void setPackages(List<PackageUIBean> packages) {
        if (PatchProxy.proxy(new Object[]{packages}, this, patchRedirect, false, 11664, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // Kept by reference; setSelectedPosition later changes the selected flag on these same
        // beans.
        this.packages = packages;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, patchRedirect, false, 11665, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        if (proxyResult.isSupported) {
            return (RecyclerView.ViewHolder) proxyResult.result;
        }
        // Inflated against the parent without attaching, so the root keeps the layout params from
        // its XML.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cydl_package_detail_choose_item_layout, parent, false);
        return new PackageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, patchRedirect, false, 11666, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Any holder of another type is left untouched.
        if (!(holder instanceof PackageViewHolder)) {
            return;
        }
        final PackageViewHolder viewHolder = (PackageViewHolder) holder;
        final PackageUIBean packageBean = packages.get(position);
        ImageLoader2.getInstance().loadImage(context, packageBean.getImageUrl(), viewHolder.goodsIcon);
        // Visibility is set in both branches because a recycled holder may still show the previous
        // row's state.
        if (packageBean.isSelected()) {
            viewHolder.choosedIcon.setVisibility(View.VISIBLE);
        } else {
            viewHolder.choosedIcon.setVisibility(View.GONE);
        }

        // Each bind replaces the previous listener. It captures this bind's bean but reads the
        // position at tap time.
        viewHolder.goodsIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 11669, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (itemClickListener != null) {
                    // getAdapterPosition can return RecyclerView.NO_POSITION (-1) while the row's
                    // position is pending, and the listener receives that value unchanged.
                    itemClickListener.onPackageClick(packageBean, viewHolder.getAdapterPosition());
                }
            }
        });
    }

    public PackageChooseAdapter setItemClickListener(OnPackageClickListener itemClickListener) {
        // Returns this, so the call can be chained after the constructor.
        this.itemClickListener = itemClickListener; return this;
    }

    public void setSelectedPosition(int selectedPosition) {
        if (PatchProxy.proxy(new Object[]{selectedPosition}, this, patchRedirect, false, 11667, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        // A negative index skips the loop, keeping the current flags but still redrawing; an index
        // past the end clears every flag. With 3 packages and index 1, only the second is
        // selected. For any index of 0 or more, setPackages must have been called first.
        if (selectedPosition > -1) {
            int size = packages.size();
            for (int i = 0; i < size; i++) {
                packages.get(i).setSelected(i == selectedPosition);
            }
        }

        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 11668, new Class[0], Integer.TYPE);
        if (proxyResult.isSupported) {
            return (int) proxyResult.result;
        }

        return null == packages ? 0 : packages.size();
    }

    /**
     * Static nested class, so holders keep no reference to the adapter.
     */
    public static class PackageViewHolder extends RecyclerView.ViewHolder {

        ImageView goodsIcon;
        ImageView choosedIcon;

        public PackageViewHolder(View itemView) {
            super(itemView);
            goodsIcon = itemView.findViewById(R.id.iv_goods_icon);
            choosedIcon = itemView.findViewById(R.id.iv_choosed_icon);
        }
    }

    /**
     * Receives the tapped bean and its adapter position at tap time.
     */
    public interface OnPackageClickListener {
        void onPackageClick(PackageUIBean underPackage, int position);
    }
}
