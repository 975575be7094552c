/*
 * Renders the settings list of WithHoldSettingBean rows. Each row is either a title block or a
 * key/value select row, chosen by the bean's item type. Both blocks live in one inflated layout,
 * and the unused block is hidden. For select rows, the value text joins the descriptions of the
 * bean's item values with "/", and falls back to a prompt string when nothing is joined. A row tap
 * sends the bean's withhold type, not its position, to the ItemClickListener.
 */
package com.mivaro.mobile.user.withhold.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.user.R;
import com.mivaro.mobile.psc.common.utils.GeneralUtils;
import com.mivaro.mobile.user.withhold.bean.WithHoldResDetailBean;
import com.mivaro.mobile.user.withhold.bean.WithHoldSettingBean;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * 设置界面列表适配器
 */
public class SettingAdapter extends RecyclerView.Adapter {

    public static ChangeQuickRedirect patchRedirect;
    private Context context;
    private List<WithHoldSettingBean> items;
    /**
     * Receives a row's withhold type on tap; when null, taps do nothing.
     */
    private ItemClickListener listener;

    public SettingAdapter(Context context, List<WithHoldSettingBean> items, ItemClickListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public SettingViewHolder createHolder(ViewGroup parent, int viewType) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, patchRedirect, false, 38326, new Class[]{ViewGroup.class, int.class}, SettingViewHolder.class);
        if (proxyResult.isSupported) {
            return (SettingViewHolder) proxyResult.result;
        }
        View view = LayoutInflater.from(context).inflate(R.layout.user_item_withhold_setting, parent, false);
        return new SettingViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((SettingViewHolder) holder, position);
    }

    public void bindItem(SettingViewHolder holder, final int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, patchRedirect, false, 38327, new Class[]{SettingViewHolder.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        if (GeneralUtils.isNullOrZeroSize(items) || items.size() <= position) {
            return;
        }
        final WithHoldSettingBean bean = items.get(position);
        if (bean == null) {
            return;
        }
        // Divider visibility comes straight from the bean's line flag. An item type that is
        // neither title nor select leaves both blocks as the recycled holder had them, while the
        // click listener is still replaced below.
        if (bean.isLineVisible()) {
            holder.divider.setVisibility(View.VISIBLE);
        } else {
            holder.divider.setVisibility(View.GONE);
        }
        if (bean.getItemType() == WithHoldSettingBean.ItemType.TYPE_TITLE) {
            holder.layoutOne.setVisibility(View.VISIBLE);
            holder.layoutTwo.setVisibility(View.GONE);
            holder.titleOne.setText(bean.getItemTitle());
            holder.titleOneDesc.setText(bean.getItemTitleDesc());
        } else if (bean.getItemType() == WithHoldSettingBean.ItemType.TYPE_SELECT) {
            holder.layoutOne.setVisibility(View.GONE);
            holder.layoutTwo.setVisibility(View.VISIBLE);
            holder.keyText.setText(bean.getItemTitle());
            String value = joinItemValues(bean);
            // An empty join result, from having no values or only empty descriptions, shows the
            // prompt in the pub_color_BBBBBB colour. Otherwise the joined text is shown in
            // pub_color_333333.
            if (TextUtils.isEmpty(value)) {

                holder.valueText.setTextColor(context.getResources().getColor(R.color.pub_color_BBBBBB));
                holder.valueText.setText(R.string.user_mail_please_choose);
            } else {

                holder.valueText.setTextColor(context.getResources().getColor(R.color.pub_color_333333));
                holder.valueText.setText(value);
            }
        }

        // The listener is set again on every bind, so a recycled view reports the withhold type of
        // the bean it currently shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {

            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 38331, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (listener != null) {
                    listener.onItemClick(bean.getWithHoldType());
                }
            }
        });
    }

    /**
     * Null items and items with an empty description are skipped, and "/" separates the ones kept.
     * For example, descriptions "A", "", "B" give "A/B". The result is trimmed and never null; an
     * empty or null value list gives "".
     */
    @NotNull
    private String joinItemValues(WithHoldSettingBean bean) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{bean}, this, patchRedirect, false, 38328, new Class[]{WithHoldSettingBean.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        List<WithHoldResDetailBean> values = bean.getItemValues();
        StringBuilder builder = new StringBuilder();
        if (GeneralUtils.isNotNullOrZeroSize(values)) {
            for (int i = 0; i < values.size(); i++) {
                WithHoldResDetailBean item = values.get(i);
                if (item != null) {
                    if (!TextUtils.isEmpty(item.getDesc())) {
                        // The separator goes only between appended descriptions.
                        if (builder.length() > 0) {
                            builder.append("/");
                        }
                        builder.append(item.getDesc());
                    }
                }
            }
        }

        return builder.toString().trim();
    }

    @Override
    public int getItemCount() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 38329, new Class[0], Integer.TYPE);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        }
        // A null or empty list gives zero rows.
        if (GeneralUtils.isNotNullOrZeroSize(items)) {
            return items.size();
        }
        return 0;
    }

    /**
     * Holds the views of both row styles; bindItem shows layoutOne for title rows and layoutTwo
     * for key/value rows.
     */
    class SettingViewHolder extends RecyclerView.ViewHolder {

        private TextView titleOne, titleOneDesc;
        private TextView keyText;
        private TextView valueText;
        private View divider;
        private RelativeLayout layoutOne, layoutTwo;

        public SettingViewHolder(View itemView) {
            super(itemView);
            divider = itemView.findViewById(R.id.v_line);
            layoutOne = (RelativeLayout) itemView.findViewById(R.id.rl_one);
            layoutTwo = (RelativeLayout) itemView.findViewById(R.id.rl_two);
            titleOne = (TextView) itemView.findViewById(R.id.tv_withhold_title_one);
            titleOneDesc = (TextView) itemView.findViewById(R.id.tv_withhold_title_one_desc);
            keyText = (TextView) itemView.findViewById(R.id.tv_name_key);
            valueText = (TextView) itemView.findViewById(R.id.tv_name_value);
        }
    }

    /**
     * Receives the tapped row's withhold type, so the receiver tells rows apart by type rather
     * than by position.
     */
    public interface ItemClickListener {
        void onItemClick(int withHoldType);
    }
}
