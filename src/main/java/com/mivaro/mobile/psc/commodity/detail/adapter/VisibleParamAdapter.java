/*
 * Shows parameter cards (icon, name, value) in a RecyclerView, with every card sized at creation
 * to a third of the usable screen width. The list passed to the constructor is held by reference.
 * Taps are forwarded to an optional listener with the card's bean and its current adapter
 * position.
 */
package com.mivaro.mobile.psc.commodity.detail.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.cache.ImageLoader;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.commodity.detail.bean.VisibleParamBean;

import java.util.List;

public class VisibleParamAdapter extends RecyclerView.Adapter {

    private static class ParamViewHolder extends RecyclerView.ViewHolder{
        private ImageView iconView;
        private TextView nameView;
        private TextView valueView;

        public ParamViewHolder(View itemView) {
            super(itemView);
            iconView = (ImageView) itemView.findViewById(R.id.iv_top_icon);
            nameView = (TextView) itemView.findViewById(R.id.tv_param_name);
            valueView = (TextView) itemView.findViewById(R.id.tv_param_value);
        }
    }

    private List<VisibleParamBean> params;
    private ImageLoader imageLoader;

    public VisibleParamAdapter(List<VisibleParamBean> params, ImageLoader imageLoader) {
        this.params = params;
        this.imageLoader = imageLoader;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        // The density converts the fixed 14dp gap into pixels for the width calculation below.
        float density = context.getResources().getDisplayMetrics().density;
        View view = LayoutInflater.from(context).inflate(R.layout.visible_param_item_layout, parent, false);
        int marginLeft = parent.getPaddingLeft();
        int marginRight = parent.getPaddingRight();
        SuningLog.i("xxxx", "onCreateViewHolder: paddingLeft = " + marginLeft + ",paddingRight = " + marginRight);
        // Width is the screen width minus the parent's horizontal padding and 14dp, divided into
        // three. The cast applies before the division, so the result is truncated. For example,
        // 1080px with 32px padding on each side at density 3 gives (1080 - 64 - 42) / 3 = 974 / 3
        // = 324.
        int width = (int) (parent.getContext().getResources().getDisplayMetrics().widthPixels - marginLeft - marginRight - 14 * density) / 3;
        // Inflating with the parent attached gives the view RecyclerView layout params, which
        // extend MarginLayoutParams, so this cast holds.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        layoutParams.width = width;
        view.setLayoutParams(layoutParams);
        return new ParamViewHolder(view);
    }

    public interface OnItemClickListener{
        void onItemClick(VisibleParamBean bean, int position);
    }

    private OnItemClickListener clickListener;

    /**
     * Returns this so the call can be chained after the constructor.
     */
    public VisibleParamAdapter setOnItemClickListener(OnItemClickListener listener) {
        this.clickListener = listener;
        return this;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof ParamViewHolder) {
            final ParamViewHolder holder = (ParamViewHolder) viewHolder;
            final VisibleParamBean bean = params.get(position);
            // The icon is loaded through the shared ImageLoader given at construction.
            imageLoader.loadImage(bean.getSmallImageUrl(), holder.iconView);
            holder.nameView.setText(bean.getParamName());
            holder.valueView.setText(bean.getParamValue());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        // getAdapterPosition is read at click time, so the reported position
                        // follows later inserts or moves rather than the position at bind time.
                        clickListener.onItemClick(bean, holder.getAdapterPosition());
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // The count comes straight from the constructor's list, so that list must not be null.
        return params.size();
    }

}
