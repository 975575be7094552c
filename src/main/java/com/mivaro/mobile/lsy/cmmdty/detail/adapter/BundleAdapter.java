/*
 * Shows a list of sub-items, each as an image plus a plus view that is hidden when the item says
 * it is the last. Callers pass data through setSubCmmdtyList, which swaps the backing list and
 * redraws. The RecyclerView then calls getItemCount, onCreateViewHolder and onBindViewHolder, and
 * the last two forward to createBundleViewHolder and bindBundleViewHolder. Where a method begins
 * with a PatchProxy.proxy call, it returns early with the proxy's result whenever that result
 * reports isSupported.
 */
package com.mivaro.mobile.lsy.cmmdty.detail.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.lsy.base.image.ImageLoader2;
import com.mivaro.mobile.lsy.base.util.CollectionUtils;
import com.mivaro.mobile.lsy.cmmdty.detail.R;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.SubCmmdtyInfoVO;

import java.util.ArrayList;
import java.util.List;

public class BundleAdapter extends RecyclerView.Adapter {
    /**
     * Static redirect passed to every PatchProxy.proxy call in this class; the methods consult it
     * before running their own bodies.
     */
    public static ChangeQuickRedirect patchRedirect;
    private Context context;
    private List<SubCmmdtyInfoVO> subCmmdtyList;

    public BundleAdapter(Context context) {
        this.context = context;
        // The field has no initializer, so this always creates an empty list; getItemCount then
        // returns 0 until setSubCmmdtyList supplies data.
        if (null == subCmmdtyList) {
            subCmmdtyList = new ArrayList<>();
        }
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so the third row gets id 2 no matter which item it shows.
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createBundleViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindBundleViewHolder((BundleViewHolder) holder, position);
    }

    public void setSubCmmdtyList(List<SubCmmdtyInfoVO> subCmmdtyList) {
        if (PatchProxy.proxy(new Object[]{subCmmdtyList}, this, patchRedirect, false, 11672, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // The caller's list is kept by reference, so later changes to it appear on the next bind;
        // notifyDataSetChanged redraws every row.
        this.subCmmdtyList = subCmmdtyList;
        notifyDataSetChanged();
    }

    public BundleViewHolder createBundleViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, patchRedirect, false, 11673, new Class[]{ViewGroup.class, Integer.TYPE}, BundleViewHolder.class);
        if (proxyResult.isSupported) {
            return (BundleViewHolder) proxyResult.result;
        }
        // Inflates from the adapter's stored context; viewType is not read, since every row uses
        // the same layout.
        View contentView = LayoutInflater.from(this.context).inflate(R.layout.cydl_item_bundle_layout, null);
        return new BundleViewHolder(contentView);
    }

    public void bindBundleViewHolder(BundleViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, patchRedirect, false, 11674, new Class[]{BundleViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // position comes from the RecyclerView and lies between 0 and getItemCount() - 1.
        SubCmmdtyInfoVO subCmmdtyInfoVO = subCmmdtyList.get(position);
        if (CollectionUtils.hasText(subCmmdtyInfoVO.getSubCmmdtyImg())) {
            ImageLoader2.getInstance().loadImage(this.context, subCmmdtyInfoVO.getSubCmmdtyImg(), holder.itemImage);
        } else {
            // Clearing the drawable stops a recycled holder from still showing the image of the
            // row it displayed before.
            holder.itemImage.setImageDrawable(null);
        }
        // The adapter does not work this out from the position; the plus view is hidden only when
        // the bean's isLast() is true, so the caller must flag the final item.
        holder.plusView.setVisibility(subCmmdtyInfoVO.isLast() ? View.GONE : View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 11675, new Class[0], Integer.TYPE);
        if (proxyResult.isSupported) {
            return (int) proxyResult.result;
        }
        return subCmmdtyList.size();
    }

    /**
     * Looks up the image and plus views once per inflated row, so binding needs no findViewById.
     */
    class BundleViewHolder extends RecyclerView.ViewHolder {
        ImageView itemImage;
        TextView plusView;

        public BundleViewHolder(View view) {
            super(view);
            itemImage = (ImageView) view.findViewById(R.id.iv_bundle_item_img);
            plusView = (TextView) view.findViewById(R.id.tv_bundle_plus);
        }
    }
}
