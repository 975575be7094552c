/*
 * Shows rebate products as cards with image, name, product code, activity period, settle date and
 * description, plus optional supplier, storage and rule rows, and lets the user copy a product
 * code. The adapter owns its list, filled by replaceData or appendData, which notify RecyclerView.
 * bindItemHolder then copies one bean per row into the views TodayViewHolder looked up once. The
 * copy button needs no position lookup: its handler reads the code text already bound to the same
 * holder and passes it to copyToClipboard, which writes the system clipboard and shows a toast.
 * Most methods first offer the call to PatchProxy.proxy and return early when isSupported.
 */
package com.mivaro.mobile.lsy.sales.rebate.adapter;

import android.content.ClipboardManager;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.ebuy.snsdk.meteor.Meteor;
import com.mivaro.mobile.ebuy.snsdk.util.SuningToast;
import com.mivaro.mobile.lsy.base.image.ImageUrlBuilder2;
import com.mivaro.mobile.lsy.sales.R;
import com.mivaro.mobile.psc.common.utils.GeneralUtils;
import com.mivaro.mobile.lsy.sales.rebate.bean.RebateActionToadyBean;
import com.mivaro.mobile.lsy.sales.rebate.util.RebateDialogs;

import java.util.ArrayList;
import java.util.List;

/**
 * 今日特选
 */
@SuppressWarnings("unused")
public class RebateTodayAdapter extends RecyclerView.Adapter {

    /**
     * Owned by the adapter: the setters copy entries in with addAll rather than keeping a caller's
     * list.
     */
    private List<RebateActionToadyBean.DataBean.DataListBean> dataList = new ArrayList<>();
    private Context context;

    /**
     * The context inflates items, loads images, fetches the clipboard service and shows the copy
     * toast.
     */
    public RebateTodayAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because every holder comes from createItemHolder.
        bindItemHolder((TodayViewHolder) holder, position);
    }

    public TodayViewHolder createItemHolder(ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, viewType}, this, changeQuickRedirect, false, 21910, new Class[]{ViewGroup.class, int.class}, TodayViewHolder.class);
        if (result.isSupported) {
            return (TodayViewHolder) result.result;
        }
        // Inflated without a parent, so the item root's layout_width and layout_height are not
        // applied and RecyclerView supplies default params.
        View itemView = View.inflate(context, R.layout.lsy_sales_item_rebate_action_list_today, null);
        TodayViewHolder viewHolder = new TodayViewHolder(itemView);

        // Set once per holder. Because a reused holder is rebound before it is shown again,
        // reading goodsCode at click time gives the code of the row on screen.
        viewHolder.copyButton.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 21916, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }

                // trim drops surrounding whitespace. The copied text is the code as displayed,
                // after stripLeadingZeros, not the bean's raw value.
                copyToClipboard(viewHolder.goodsCode.getText().toString().trim());
            }
        });
        return viewHolder;
    }

    public void bindItemHolder(TodayViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, position}, this, changeQuickRedirect, false, 21911, new Class[]{TodayViewHolder.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        // position is below getItemCount as long as dataList changes only through the notifying
        // setters.
        RebateActionToadyBean.DataBean.DataListBean bean = dataList.get(position);

        // A null entry sets nothing, so a reused holder keeps its previous texts, including the
        // code the copy button would copy.
        if (bean != null) {
            String image = ImageUrlBuilder2.buildImageUrl(bean.getImageUrl(), "400", "400");
            Meteor.with(context).loadImage(image, holder.goodsImage, R.mipmap.lsy_sales_shop_default_backgroud);

            // The name and the code both pass through RebateDialogs.stripLeadingZeros before they
            // are shown.
            holder.goodsName.setText(RebateDialogs.stripLeadingZeros(bean.getCmmdtyName()));

            holder.goodsCode.setText(RebateDialogs.stripLeadingZeros(bean.getCmmdtyCode()));
            // The rebate type view is passed as both container and text view.
            RebateDialogs.setTextOrHide(holder.rebateType, holder.rebateType, bean.getRebateTypeTag());

            // The two ends are joined with " 至 ", so begin "A" and end "B" show as "A 至 B".
            // Because this is concatenation, a null end shows as "null".
            holder.time.setText(bean.getActivityBeginTime() + " 至 " + bean.getActivityEndTime());
            holder.date.setText(bean.getSettleDateDesc());
            // The description goes straight to setText rather than through setTextOrHide, so its
            // view stays in place even when empty.
            holder.description.setText(bean.getSpecify());

            // Supplier, storage and rules are optional rows, each passed with its container
            // layout.
            RebateDialogs.setTextOrHide(holder.supplierLayout, holder.supplier, bean.getSupplierName());
            RebateDialogs.setTextOrHide(holder.storageLayout, holder.storage, bean.getStorageTypeName());
            RebateDialogs.setTextOrHide(holder.rulesLayout, holder.rules, bean.getRebateRuleDes());

        }
    }

    @Override
    public int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21912, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // A null or empty list counts as zero rows.
        if (GeneralUtils.isNotNullOrZeroSize(dataList)) {
            return dataList.size();
        }
        return 0;
    }

    public void replaceData(List<RebateActionToadyBean.DataBean.DataListBean> newDatas) {
        if (PatchProxy.proxy(new Object[]{newDatas}, this, changeQuickRedirect, false, 21913, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // Clears first, so newDatas must be non-null. A null would leave the list empty and then
        // throw from addAll.
        dataList.clear();
        dataList.addAll(newDatas);
        notifyDataSetChanged();
    }

    public void appendData(List<RebateActionToadyBean.DataBean.DataListBean> newDatas) {
        if (PatchProxy.proxy(new Object[]{newDatas}, this, changeQuickRedirect, false, 21914, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // Adds after the existing rows, but still rebinds every visible row.
        dataList.addAll(newDatas);
        notifyDataSetChanged();
    }

    /**
     * Looks up each child view once per holder. goodsPrice and goodsNum are looked up here as
     * well.
     */
    class TodayViewHolder extends RecyclerView.ViewHolder {

        ImageView goodsImage;
        TextView goodsName;
        TextView goodsPrice;
        TextView goodsNum;
        TextView description;

        TextView rebateType;
        TextView goodsCode;
        TextView copyButton;

        TextView supplier;
        TextView storage;
        TextView time;
        TextView rules;

        TextView date;

        LinearLayout supplierLayout;
        LinearLayout storageLayout;
        LinearLayout rulesLayout;

        public TodayViewHolder(View itemView) {
            super(itemView);

            goodsImage = itemView.findViewById(R.id.iv_goods);
            goodsName = itemView.findViewById(R.id.tv_goods_name);
            goodsPrice = itemView.findViewById(R.id.tv_goods_price);
            goodsNum = itemView.findViewById(R.id.tv_goods_num);
            description = itemView.findViewById(R.id.tv_description);

            rebateType = itemView.findViewById(R.id.tv_rebate_type);
            goodsCode = itemView.findViewById(R.id.tv_goods_code);
            copyButton = itemView.findViewById(R.id.btn_copy_code);

            supplier = itemView.findViewById(R.id.tv_supplier);
            storage = itemView.findViewById(R.id.tv_storage);
            time = itemView.findViewById(R.id.tv_time);
            rules = itemView.findViewById(R.id.tv_rules);

            date = itemView.findViewById(R.id.tv_date);

            supplierLayout = itemView.findViewById(R.id.ll_supplier);
            storageLayout = itemView.findViewById(R.id.ll_storage);
            rulesLayout = itemView.findViewById(R.id.ll_rules);

        }
    }

    private void copyToClipboard(String content) {
        if (PatchProxy.proxy(new Object[]{content}, this, changeQuickRedirect, false, 21915, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Uses android.content.ClipboardManager. If the service is null, nothing is copied and no
        // toast appears.
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null) {
            // A null content sets the clipboard to empty text without a toast. Any other content,
            // even an empty string, is copied and confirmed with the "复制成功" toast.
            if (content == null) {
                cm.setText("");
            } else {
                cm.setText(content);
                SuningToast.showMessage(context, "复制成功");
            }
        }
    }

    /**
     * Static field passed to each PatchProxy.proxy call in the adapter's own methods; the copy
     * button's anonymous handler declares its own.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
}
