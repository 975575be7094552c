/*
 * Feeds a horizontal RecyclerView of parameter cards, each showing an icon, a name and a value
 * from a VisibleParamBean. onCreateViewHolder sizes every card to a third of the usable screen
 * width, so three fit side by side. onBindViewHolder loads the image through the supplied
 * ImageLoader and fills the texts. It also attaches a click handler that forwards the bean and its
 * current adapter position to whatever listener was set with setOnParamClickListener.
 */
package com.mivaro.mobile.lsy.cmmdty.detail.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.cache.ImageLoader;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.lsy.cmmdty.detail.R;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.VisibleParamBean;

import java.util.List;

public class VisibleParamAdapter extends RecyclerView.Adapter {

    /**
     * Shared with the caller rather than copied, so changes to it need a notify call to reach the
     * view.
     */
    private List<VisibleParamBean> params;
    /**
     * Optional; a null listener makes card clicks do nothing.
     */
    private VisibleParamClickListener listener;
    private ImageLoader imageLoader;

    public interface VisibleParamClickListener {
        public void onClick(VisibleParamBean bean, int position);
    }

    public VisibleParamAdapter(List<VisibleParamBean> params, ImageLoader imageLoader) {
        this.params = params;
        this.imageLoader = imageLoader;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        float density = context.getResources().getDisplayMetrics().density;
        View view = LayoutInflater.from(context).inflate(R.layout.cydl_visible_param_item_layout, parent, false);
        int parentPaddingLeft = parent.getPaddingLeft();
        int parentPaddingRight = parent.getPaddingRight();
        SuningLog.i("xxxx", "onCreateViewHolder: paddingLeft = " + parentPaddingLeft + ",paddingRight = " + parentPaddingRight);
        int width = context.getResources().getDisplayMetrics().widthPixels;
        // Uses screen width, not parent width, minus the parent's side padding and 14dp of gaps;
        // with 1080px, density 3 and no padding this is 1080 − 42 = 1038, so each card gets 346px.
        int itemWidth = (int) (width - parentPaddingLeft - parentPaddingRight - 14 * density);
        // Inflating with the parent attached yields RecyclerView layout params, which extend
        // MarginLayoutParams, so this cast holds.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        layoutParams.width = itemWidth / 3;
        view.setLayoutParams(layoutParams);
        return new VisibleParamViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only one holder type is ever created, so this check guards against a foreign holder
        // rather than picking between layouts.
        if (holder instanceof VisibleParamViewHolder) {
            final VisibleParamViewHolder viewHolder = (VisibleParamViewHolder) holder;
            final VisibleParamBean paramBean = params.get(position);
            imageLoader.loadImage(paramBean.getSmallImageUrl(), viewHolder.icon);
            viewHolder.nameText.setText(paramBean.getParamName());
            viewHolder.valueText.setText(paramBean.getParamValue());
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener is read when the click happens, so one set after binding still
                    // receives clicks.
                    if (listener != null) {
                        // The live adapter position is used instead of the bound one, since items
                        // may have moved after binding; it may be NO_POSITION if the item was
                        // removed.
                        listener.onClick(paramBean, viewHolder.getAdapterPosition());
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return params.size();
    }

    private static class VisibleParamViewHolder extends RecyclerView.ViewHolder {

        private ImageView icon;
        private TextView nameText;
        private TextView valueText;

        public VisibleParamViewHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.iv_top_icon);
            nameText = (TextView) itemView.findViewById(R.id.tv_param_name);
            valueText = (TextView) itemView.findViewById(R.id.tv_param_value);
        }
    }

    /**
     * Returns the adapter so the call can be chained onto the constructor.
     */
    public VisibleParamAdapter setOnParamClickListener(VisibleParamClickListener listener) {
        this.listener = listener;
        return this;
    }

}
