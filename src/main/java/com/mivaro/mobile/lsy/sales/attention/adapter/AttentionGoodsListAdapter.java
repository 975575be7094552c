/*
 * Builds the rows of a followed-goods list from a list of goods beans. Callers load rows with
 * setData or addData and remove one with deleteDataFromPosition; getView inflates or reuses a row
 * through ItemViewHolder, then fills in the name, price, supplier, picture, stock text, tags,
 * reserve flag and price-change badge. Several helpers write the same views, so the order in
 * getView matters: showStockStatusMsg sets the visibility of the cannot-sale text, and the colour
 * choice after it reads that visibility. Taps, long presses and deletes go back to the owner
 * through ItemCallback. Every method first asks Robust's PatchProxy whether a loaded patch handles
 * the call, and if it does, the patch's result is returned and the body below is skipped.
 */
package com.mivaro.mobile.lsy.sales.attention.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.lsy.base.image.ImageLoader2;
import com.mivaro.mobile.lsy.base.image.ImageUrlBuilder2;
import com.mivaro.mobile.lsy.base.service.user.UserService2;
import com.mivaro.mobile.lsy.base.util.watermark.WatermarkUtils;
import com.mivaro.mobile.lsy.sales.R;
import com.mivaro.mobile.lsy.sales.attention.base.BaseAttentionAdapter;
import com.mivaro.mobile.lsy.sales.attention.bean.GoodsTagListBean;
import com.mivaro.mobile.lsy.sales.attention.bean.AttentionGoodsBean;
import com.mivaro.mobile.lsy.sales.attention.util.AttentionHelper;
import com.mivaro.mobile.lsy.sales.attention.view.DeleteItemView;
import com.mivaro.mobile.psc.common.utils.GeneralUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves list rows through getCount and getView. Row state is read only from mDataList; the other
 * list methods return fixed values.
 */
public class AttentionGoodsListAdapter extends BaseAttentionAdapter {

    /**
     * Robust patch hook that each method hands to PatchProxy.proxy. While no patch is loaded, the
     * original method body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Backing rows, indexed by adapter position. setData replaces its contents, addData appends to
     * it and deleteDataFromPosition removes one entry; each of these calls notifyDataSetChanged.
     * The caller's list object is never kept, only its elements are copied in.
     */
    private List<AttentionGoodsBean.DataBean.DataListBean> mDataList = new ArrayList<>();
    private Context mContext;
    /**
     * May be null; every callback call checks it first.
     */
    private ItemCallback mCallback;
    private boolean cStorePageSwitchOpen;

    /**
     * The position passed to each method is the one captured when the row was last bound in
     * getView.
     */
    public interface ItemCallback {

        void onPicClick(AttentionGoodsBean.DataBean.DataListBean goodsBean, int position);

        void onItemClick(AttentionGoodsBean.DataBean.DataListBean goodsBean, int position);

        /**
         * Called from the row's delete view. The adapter does not drop the row itself here; the
         * owner can do that with deleteDataFromPosition.
         */
        void onItemDeleted(int position);
    }

    public AttentionGoodsListAdapter(Context context, ItemCallback itemCallback, boolean cStorePageSwitchOpen) {
        mContext = context;
        mCallback = itemCallback;
        this.cStorePageSwitchOpen = cStorePageSwitchOpen;
    }

    /**
     * Hides the badge when the difference text is empty, is exactly "0.00", or the type is 0. Type
     * 1 shows the up text and icon, and any other non-zero type shows the down pair. Example:
     * "5.00" with type 2 shows the down string filled with "5.00". A value such as "0.0" is not
     * equal to "0.00", so it is still shown.
     */
    private void visiablePriceChange(final ItemViewHolder holder, final AttentionGoodsBean.DataBean.DataListBean dataListBean) {
        if (PatchProxy.proxy(new Object[]{holder, dataListBean}, this, changeQuickRedirect, false, 18880, new Class[]{ItemViewHolder.class, AttentionGoodsBean.DataBean.DataListBean.class}, Void.TYPE).isSupported) {
            return;
        }
        if (TextUtils.isEmpty(dataListBean.getDiffPrice()) || TextUtils.equals("0.00", dataListBean.getDiffPrice())
                || dataListBean.getDiffPriceType() == 0) {
            holder.priceChangeLayout.setVisibility(View.GONE);
            return;
        }
        holder.priceChangeLayout.setVisibility(View.VISIBLE);
        if (dataListBean.getDiffPriceType() == 1) {
            holder.priceChangeText.setText(mContext.getString(R.string.lsy_sales_attention_goods_list_price_change_up, dataListBean.getDiffPrice()));
            holder.priceChangeIcon.setImageResource(R.mipmap.lsy_sales_icon_price_change_up);
        } else {
            holder.priceChangeText.setText(mContext.getString(R.string.lsy_sales_attention_goods_list_price_change_down, dataListBean.getDiffPrice()));
            holder.priceChangeIcon.setImageResource(R.mipmap.lsy_sales_icon_price_change_down);
        }
    }

    /**
     * When the flag is 1, shows the reserve label and hides standardIcon. For any other value it
     * only hides the label and leaves standardIcon as showStockStatusMsg set it. This is why
     * getView calls it after that method.
     */
    private void visiableReserve(AttentionGoodsBean.DataBean.DataListBean dataListBean, TextView tvReserve, ImageView standardIcon) {
        if (PatchProxy.proxy(new Object[]{dataListBean, tvReserve, standardIcon}, this, changeQuickRedirect, false, 18881, new Class[]{AttentionGoodsBean.DataBean.DataListBean.class, TextView.class, ImageView.class}, Void.TYPE).isSupported) {
            return;
        }
        if (dataListBean.getBookActivityFlag() == 1) {
            tvReserve.setVisibility(View.VISIBLE);
            standardIcon.setVisibility(View.GONE);
        } else {
            tvReserve.setVisibility(View.GONE);
        }
    }

    /**
     * Applies the EB2102 colour resource when hasColor is true and the 999999 one when false.
     * getView passes true only when the cannot-sale text is hidden.
     */
    private void setGoodSaleColorColors(boolean hasColor, TextView tv_color) {

        if (PatchProxy.proxy(new Object[]{new Byte(hasColor ? (byte) 1 : (byte) 0), tv_color}, this, changeQuickRedirect, false, 18882, new Class[]{Boolean.TYPE, TextView.class}, Void.TYPE).isSupported) {
            return;
        }
        if (hasColor) {
            tv_color.setTextColor(mContext.getResources().getColor(R.color.pub_color_EB2102));

        } else {
            tv_color.setTextColor(mContext.getResources().getColor(R.color.pub_color_999999));
        }

    }

    /**
     * Shows standardIcon only when bookActivityFlag is 0 and stockStatus is empty. For the text
     * there are three cases. A non-empty stockStatus shows its message, or the fixed fallback
     * literal if the message is empty. An empty stockStatus with a showPrice hides the text.
     * Otherwise the fallback is shown. Example: flag 0, stockStatus "" and showPrice "" give a
     * visible icon plus the fallback text.
     */
    private void showStockStatusMsg(TextView cannotSaleText, ImageView standardIcon, AttentionGoodsBean.DataBean.DataListBean Bean) {

        if (PatchProxy.proxy(new Object[]{cannotSaleText, standardIcon, Bean}, this, changeQuickRedirect, false, 18883, new Class[]{TextView.class, ImageView.class, AttentionGoodsBean.DataBean.DataListBean.class}, Void.TYPE).isSupported) {
            return;
        }
        int bookActivityFlag = Bean.getBookActivityFlag();
        String stockStatus = Bean.getStockStatus();
        if (bookActivityFlag == 0 && TextUtils.isEmpty(stockStatus)) {
            standardIcon.setVisibility(View.VISIBLE);
        } else {
            standardIcon.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(stockStatus)) {
            String stockStatusMsg = Bean.getStockStatusMsg();
            if (!TextUtils.isEmpty(stockStatusMsg)) {
                setCanNotSaleText(cannotSaleText, stockStatusMsg);
            } else {
                setCanNotSaleText(cannotSaleText, "暂无价格");
            }
        } else if (!TextUtils.isEmpty(Bean.getShowPrice())) {
            setCanNotSaleText(cannotSaleText, null);
        } else {
            setCanNotSaleText(cannotSaleText, "暂无价格");
        }
    }

    /**
     * Varargs colour setter that returns at once for a null or empty array. It uses the 444444
     * resource when hasColor is true and 999999 otherwise.
     */
    private void setGoodsInfoColors(boolean hasColor, TextView... tv_colors) {

        if (PatchProxy.proxy(new Object[]{new Byte(hasColor ? (byte) 1 : (byte) 0), tv_colors}, this, changeQuickRedirect, false, 18884, new Class[]{Boolean.TYPE, TextView[].class}, Void.TYPE).isSupported || GeneralUtils.isNull(tv_colors) || tv_colors.length == 0) {
            return;
        }
        if (hasColor) {
            for (TextView textView : tv_colors) {
                textView.setTextColor(mContext.getResources().getColor(R.color.pub_color_444444));
            }
        } else {
            for (TextView textView : tv_colors) {
                textView.setTextColor(mContext.getResources().getColor(R.color.pub_color_999999));
            }
        }
    }

    /**
     * A null or empty desc hides the view. Otherwise the desc is formatted into the unsale string
     * resource. The resulting visibility is the signal getView later reads to pick text colours.
     */
    private void setCanNotSaleText(TextView cannotSaleText, String desc) {
        if (PatchProxy.proxy(new Object[]{cannotSaleText, desc}, this, changeQuickRedirect, false, 18885, new Class[]{TextView.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (TextUtils.isEmpty(desc)) {
            cannotSaleText.setVisibility(View.GONE);
        } else {
            cannotSaleText.setVisibility(View.VISIBLE);
            cannotSaleText.setText(mContext.getString(R.string.lsy_sales_attention_goods_list_unsale, desc));
        }

    }

    /**
     * Rebuilds all tag areas for one row.
     */
    private void bindTagsAndProperty(AttentionGoodsBean.DataBean.DataListBean dataListBean, ItemViewHolder holder) {
        if (PatchProxy.proxy(new Object[]{dataListBean, holder}, this, changeQuickRedirect, false, 18886, new Class[]{AttentionGoodsBean.DataBean.DataListBean.class, ItemViewHolder.class}, Void.TYPE).isSupported) {
            return;
        }
        // Rows are recycled, so all three containers are emptied first; without this, tags from
        // earlier items would pile up. When the bean has no tag list, only tagsContainer is
        // hidden, and the other two containers keep their old visibility with no children.
        holder.tagsContainer.removeAllViews();
        holder.explosiveContainer.removeAllViews();
        holder.activityTagsContainer.removeAllViews();
        GoodsTagListBean tagListBean = dataListBean.getTagList();
        if (GeneralUtils.isNull(tagListBean)) {
            holder.tagsContainer.setVisibility(View.GONE);
            return;
        }

        if (!GeneralUtils.isNotNullOrZeroSize(tagListBean.getCmmdtyTags())) {
            holder.tagsContainer.setVisibility(View.GONE);
        } else {
            List<GoodsTagListBean.TextTagsBean> textTagsBeanList = tagListBean.getCmmdtyTags();
            if (!GeneralUtils.isNotNullOrZeroSize(textTagsBeanList)) {
                holder.tagsContainer.setVisibility(View.GONE);
            } else {
                for (GoodsTagListBean.TextTagsBean textTagsBean : textTagsBeanList) {
                    ViewGroup tagLayout;
                    // Inflating with attachToRoot true returns the container itself, so the tag
                    // just added is its last child, which is why the next line reads
                    // getChildCount() - 1.
                    tagLayout = (ViewGroup) LayoutInflater.from(mContext).inflate(R.layout.lsy_sales_tv_attention_goods_detail_tags, holder.tagsContainer, true);
                    TextView tagTv = (TextView) tagLayout.getChildAt(tagLayout.getChildCount() - 1);
                    tagTv.setText(textTagsBean.getTagContent());
                }
                holder.tagsContainer.setVisibility(View.VISIBLE);
            }

        }

        // Skips null entries and entries with an empty displayStyle. Each view is inflated
        // unattached so setExplosiveTagPosition can set its alignment before adding it. This block
        // never changes explosiveContainer's visibility.
        if (GeneralUtils.isNotNullOrZeroSize(tagListBean.getExplosiveTags())) {
            for (GoodsTagListBean.ExplosiveTagsBean explosiveTagsBean : tagListBean.getExplosiveTags()) {
                if (!GeneralUtils.isNotNull(explosiveTagsBean) || !GeneralUtils.isNotNullOrZeroLenght(explosiveTagsBean.getDisplayStyle())) {
                    continue;
                }
                String imgUrl = explosiveTagsBean.getTagContent();
                View rl_explosive_layout = LayoutInflater.from(mContext).inflate(R.layout.lsy_sales_rl_attention_include_explosive_layout, holder.explosiveContainer, false);
                ImageView explosiveIcon = (ImageView) rl_explosive_layout.findViewById(R.id.imageView);
                ImageLoader2.getInstance().loadImage(mContext, imgUrl, explosiveIcon);
                setExplosiveTagPosition(holder.explosiveContainer, rl_explosive_layout, explosiveTagsBean.getDisplayStyle());
            }
        }

        // Entries with empty content are skipped, yet the container is still made visible when the
        // list is non-empty, even if every entry was skipped.
        if (!GeneralUtils.isNotNullOrZeroSize(tagListBean.getActivityTags())) {
            holder.activityTagsContainer.setVisibility(View.GONE);
        } else {
            List<GoodsTagListBean.ActivityTagsBean> activityTagsBeanList = tagListBean.getActivityTags();
            if (!GeneralUtils.isNotNullOrZeroSize(activityTagsBeanList)) {
                holder.activityTagsContainer.setVisibility(View.GONE);
            } else {
                for (GoodsTagListBean.ActivityTagsBean activityTagsBean : activityTagsBeanList) {
                    if (TextUtils.isEmpty(activityTagsBean.getTagContent())) {
                        continue;
                    }
                    ViewGroup activityTagLayout;
                    activityTagLayout = (ViewGroup) LayoutInflater.from(mContext).inflate(R.layout.lsy_sales_tv_attention_goods_activity_tags, holder.activityTagsContainer, true);
                    TextView tagActivityTv = (TextView) activityTagLayout.getChildAt(activityTagLayout.getChildCount() - 1);
                    tagActivityTv.setText(activityTagsBean.getTagContent());
                }
                holder.activityTagsContainer.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Returns without adding the view when displayStyle is empty.
     */
    private void setExplosiveTagPosition(RelativeLayout explosiveContainer, View explosiveView, String displayStyle) {
        if (PatchProxy.proxy(new Object[]{explosiveContainer, explosiveView, displayStyle}, this, changeQuickRedirect, false, 18887, new Class[]{RelativeLayout.class, View.class, String.class}, Void.TYPE).isSupported || GeneralUtils.isNullOrZeroLenght(displayStyle)) {
            return;
        }
        // 角标位置：1 左上角，2 右上角，3 左下角，4 右下角

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) explosiveView.getLayoutParams();  //取控件当前的布局参数
        // Clears all four parent-alignment rules, since the params may already carry rules from
        // the layout file. Example: style "4" then leaves only right and bottom set. An unknown
        // style leaves no rule set, so the view sits at RelativeLayout's default top-left.
        params.addRule(RelativeLayout.ALIGN_PARENT_LEFT,0);
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP,0);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,0);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM,0);
        switch (displayStyle) {
            case "1":
                params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                break;
            case "2":
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                break;
            case "3":
                params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                break;
            case "4":
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                break;
            default:
                break;
        }
        explosiveView.setLayoutParams(params);
        explosiveContainer.addView(explosiveView);
    }

    /**
     * A null or empty list clears every row and still notifies. The null check on mDataList guards
     * the clear and addAll below.
     */
    public void setData(List<AttentionGoodsBean.DataBean.DataListBean> dataList) {
        if (PatchProxy.proxy(new Object[]{dataList}, this, changeQuickRedirect, false, 18888, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        if (mDataList == null) {
            mDataList = new ArrayList<>();
        }
        mDataList.clear();
        if (dataList != null && dataList.size() > 0) {
            mDataList.addAll(dataList);
        }
        notifyDataSetChanged();
    }

    /**
     * Appends to the current rows. It still notifies when the input is null or empty.
     */
    public void addData(List<AttentionGoodsBean.DataBean.DataListBean> dataList) {
        if (PatchProxy.proxy(new Object[]{dataList}, this, changeQuickRedirect, false, 18889, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        if (mDataList == null) {
            mDataList = new ArrayList<>();
        }
        if (dataList != null && dataList.size() > 0) {
            mDataList.addAll(dataList);
        }
        notifyDataSetChanged();
    }

    /**
     * Silently ignores an empty list or a position outside 0 to size-1. Otherwise it removes that
     * row, and later rows shift down by one.
     */
    public void deleteDataFromPosition(int position) {
        if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 18890, new Class[]{Integer.TYPE}, Void.TYPE).isSupported || !GeneralUtils.isNotNullOrZeroSize(mDataList) || position < 0 || position >= mDataList.size()) {
            return;
        }
        mDataList.remove(position);
        notifyDataSetChanged();
    }

    /**
     * Returns null for an out-of-range position or a null bean, so callers must handle null.
     */
    public String getDataBeanDistributorCode(int position) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 18891, new Class[]{Integer.TYPE}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        if (mDataList != null && position >= 0 && position < mDataList.size()) {
            AttentionGoodsBean.DataBean.DataListBean dataListBean = mDataList.get(position);
            if (dataListBean != null) {
                return dataListBean.getDistributorCode();
            }
        }
        return null;
    }

    /**
     * Same bounds and null rules as getDataBeanDistributorCode, but returns the goods code.
     */
    public String getDataBeanCmmdtyCode(int position) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 18892, new Class[]{Integer.TYPE}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        if (mDataList != null && position >= 0 && position < mDataList.size()) {
            AttentionGoodsBean.DataBean.DataListBean dataListBean = mDataList.get(position);
            if (dataListBean != null) {
                return dataListBean.getCmmdtyCode();
            }
        }
        return null;
    }

    /**
     * Returns 0 for a null or empty list, otherwise the row count. This is the same value getCount
     * gives.
     */
    public int getListSize() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18893, new Class[0], Integer.TYPE);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        }
        int size = 0;
        if (GeneralUtils.isNotNullOrZeroSize(mDataList)) {
            size = mDataList.size();
        }
        return size;
    }

    @Override
    public int getCount() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18894, new Class[0], Integer.TYPE);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        }
        return mDataList == null ? 0 : mDataList.size();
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(position), convertView, parent}, this, changeQuickRedirect, false, 18895, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        View itemView;
        ItemViewHolder holder;

        if (convertView == null) {
            itemView = LayoutInflater.from(mContext).inflate(R.layout.lsy_sales_item_attention_goods_list, parent, false);
            holder = new ItemViewHolder(itemView);
            holder.picture = (ImageView) itemView.findViewById(R.id.goods_pic);
            holder.nameText = (TextView) itemView.findViewById(R.id.goods_name);
            holder.activityBackText = (TextView) itemView.findViewById(R.id.price_activity_back);
            holder.reserveText = (TextView) itemView.findViewById(R.id.tv_reverse);
            holder.priceText = (TextView) itemView.findViewById(R.id.tv_sale_price);
            holder.letterText = (TextView) itemView.findViewById(R.id.tv_has_letter);
            holder.cannotSaleText = (TextView) itemView.findViewById(R.id.goods_des_cannot_sale);
            holder.supplierText = (TextView) itemView.findViewById(R.id.tv_supplier);
            holder.itemView = itemView.findViewById(R.id.item_list_view);
            holder.standardIcon = (ImageView) itemView.findViewById(R.id.iv_goods_standard);
            holder.partNumberText = (TextView) itemView.findViewById(R.id.tv_partnumber);
            holder.sellingPointsText = (TextView) itemView.findViewById(R.id.tv_selling_points);
            holder.tagsContainer = (ViewGroup) itemView.findViewById(R.id.tags);
            holder.activityTagsContainer = (ViewGroup) itemView.findViewById(R.id.activitytags);
            holder.explosiveContainer = (RelativeLayout) itemView.findViewById(R.id.good_exolosive_rl);
            holder.gotoMallText = (TextView) itemView.findViewById(R.id.tv_goto_mall);

            holder.priceChangeLayout = (LinearLayout) itemView.findViewById(R.id.ll_price_change);
            holder.priceChangeText = (TextView) itemView.findViewById(R.id.tv_price_change);
            holder.priceChangeIcon = (ImageView) itemView.findViewById(R.id.iv_price_change);
            holder.deleteView = (DeleteItemView) itemView.findViewById(R.id.dv_delete);
            itemView.setTag(holder);
        } else {
            itemView = convertView;
            holder = (ItemViewHolder) itemView.getTag();
        }
        // If the position has no row, or the row's bean is null, the view is returned without
        // rebinding.
        if (mDataList == null || mDataList.size() <= position) {
            return itemView;
        }
        final AttentionGoodsBean.DataBean.DataListBean dataListBean = mDataList.get(position);
        if (dataListBean == null) {
            return itemView;
        }
        // Resets the delete view on every bind so a recycled row does not show another item's
        // delete state.
        holder.deleteView.setVisibility(View.GONE);

        // Listeners are created again on each bind so they capture this row's bean and position.
        // This replaces the ones set on the reused view.
        holder.standardIcon.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 18897, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (mCallback != null) {
                    mCallback.onPicClick(dataListBean, position);
                }
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 18898, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // While the delete view is shown, a tap closes it through changeDeleteItem(false)
                // instead of opening the item.
                if (holder.deleteView.getVisibility() == View.VISIBLE) {
                    changeDeleteItem(holder.deleteView, false);
                } else if (mCallback != null) {
                    mCallback.onItemClick(dataListBean, position);
                }
            }
        });

        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean onLongClick(View v) {
                PatchProxyResult longClickResult = PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 18899, new Class[]{View.class}, Boolean.TYPE);
                if (longClickResult.isSupported) {
                    return ((Boolean) longClickResult.result).booleanValue();
                }
                // A long press toggles the delete view. When it is GONE, a fresh delete listener
                // is set and changeDeleteItem(true) is called; otherwise changeDeleteItem(false)
                // is called.
                if (holder.deleteView.getVisibility() == View.GONE) {
                    holder.deleteView.setListener(new DeleteItemView.DeleteListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onDelete() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18900, new Class[0], Void.TYPE).isSupported) {
                                return;
                            }
                            // Passes changeDeleteItem(false) before telling the owner, then
                            // reports the position captured at bind time.
                            changeDeleteItem(holder.deleteView, false);
                            if (mCallback != null) {
                                mCallback.onItemDeleted(position);
                            }
                        }
                    });
                    changeDeleteItem(holder.deleteView, true);
                } else {
                    changeDeleteItem(holder.deleteView, false);
                }
                // Returning true consumes the long press, so no click is also delivered.
                return true;
            }
        });

        // A null or empty name becomes "", so setText never receives null.
        String productname = "";
        if (!TextUtils.isEmpty(dataListBean.getCmmdtyName())) {
            productname = dataListBean.getCmmdtyName();
        }
        // When AttentionHelper.isZeroCode accepts the distributor code, the name is drawn with the
        // self-support icon through AttentionHelper.setTextWithImage.
        if (AttentionHelper.isZeroCode(dataListBean.getDistributorCode())) {
            AttentionHelper.setTextWithImage(
                    mContext,
                    holder.nameText,
                    productname,
                    R.mipmap.lsy_sales_icon_attention_self_support);
        } else {
            holder.nameText.setText(productname);
        }
        showStockStatusMsg(holder.cannotSaleText, holder.standardIcon, dataListBean);

        // The price shows only when shop goods detail is enabled and the user is logged in. Booked
        // items (flag 1) take their price from getBookPrice, and all others use showPrice. An
        // empty result hides the price.
        boolean isOpen = AttentionHelper.isShopGoodsDetailEnabled(mContext) && UserService2.isLogin();
        if (isOpen) {
            String showPrice = "";
            if (dataListBean.getBookActivityFlag() == 1) {
                showPrice = getBookPrice(dataListBean);
            } else {
                showPrice = dataListBean.getShowPrice();
            }
            if (!TextUtils.isEmpty(showPrice)) {
                holder.priceText.setVisibility(View.VISIBLE);
                // Prefixes the "¥" sign to the value formatted by
                // GeneralUtils.formatDoubleReservedTwo.
                holder.priceText.setText("\u00A5" + GeneralUtils.formatDoubleReservedTwo(showPrice));
                WatermarkUtils.addPriceCoverLayer(holder.priceText);
            } else {
                holder.priceText.setVisibility(View.GONE);
            }
        } else {
            holder.priceText.setVisibility(View.GONE);
        }

        // The supplier line is hidden when the name is empty or equals the fixed distributor name
        // literal checked here.
        if (!TextUtils.isEmpty(dataListBean.getDistributorName())) {
            if ("示例自营".equals(dataListBean.getDistributorName())) {
                holder.supplierText.setVisibility(View.GONE);
            } else {
                holder.supplierText.setText(dataListBean.getDistributorName());
                holder.supplierText.setVisibility(View.VISIBLE);
            }

        } else {
            holder.supplierText.setVisibility(View.GONE);
        }
        // Only the first image URL is used, passed through ImageUrlBuilder2 with "400" and "400".
        // With no images, the default background resource is shown.
        if (dataListBean.getImgUrlList() != null && dataListBean.getImgUrlList().size() > 0) {
            String pictureUrl = ImageUrlBuilder2.buildImageUrl(dataListBean.getImgUrlList().get(0), "400", "400");
            ImageLoader2.getInstance().loadImage(mContext, pictureUrl, holder.picture, R.mipmap.lsy_sales_shop_default_backgroud);
        } else {
            holder.picture.setImageResource(R.mipmap.lsy_sales_shop_default_backgroud);
        }

        // Must run after showStockStatusMsg, since it reads the cannot-sale visibility that method
        // set. Hidden text means true, so a priced item gets the 444444 name and the EB2102 price.
        // Visible text gives 999999 for both.
        setGoodsInfoColors(holder.cannotSaleText.getVisibility() == View.VISIBLE ? false : true, holder.nameText);
        setGoodSaleColorColors(holder.cannotSaleText.getVisibility() == View.VISIBLE ? false : true, holder.priceText);

        // visiableReserve runs after showStockStatusMsg, so for booked items its hiding of
        // standardIcon matches what that method already set.
        bindTagsAndProperty(dataListBean, holder);
        visiableReserve(dataListBean, holder.reserveText, holder.standardIcon);
        visiablePriceChange(holder, dataListBean);

        return itemView;
    }

    /**
     * Scans every activity and keeps the book price of the last non-null one whose type is "6".
     * The result is "" when there is none. A null book price on that entry is returned as null,
     * and getView then hides the price.
     */
    private String getBookPrice(AttentionGoodsBean.DataBean.DataListBean dataListBean) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{dataListBean}, this, changeQuickRedirect, false, 18896, new Class[]{AttentionGoodsBean.DataBean.DataListBean.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        String bookPrice = "";
        List<AttentionGoodsBean.DataBean.DataListBean.ActivitySimVO> activityList = dataListBean.getActivityList();
        if (GeneralUtils.isNotNullOrZeroSize(activityList)) {
            for (int i = 0; i < activityList.size(); i++) {
                AttentionGoodsBean.DataBean.DataListBean.ActivitySimVO activitySimVO = activityList.get(i);
                if (activitySimVO != null && "6".equals(activitySimVO.getActivityType())) {
                    bookPrice = activitySimVO.getBookPrice();
                }
            }
        }
        return bookPrice;
    }

    /**
     * Cache of one row's views, filled by getView right after inflation and stored as the row's
     * tag. rootView is the inflated row given to the constructor, while itemView is the
     * item_list_view child that receives taps and long presses.
     */
    public static class ItemViewHolder {
        //商品图片
        ImageView picture;
        //商品名称
        TextView nameText,
                letterText,
                //商品销售价
                priceText,
                partNumberText,
                cannotSaleText, supplierText, activityBackText,
                //预约
                reserveText,
                gotoMallText, sellingPointsText,
                //价格变动文本
                priceChangeText;
        LinearLayout priceChangeLayout;
        ImageView standardIcon, priceChangeIcon;
        //标签容器
        ViewGroup tagsContainer, activityTagsContainer;
        //角标容器
        RelativeLayout explosiveContainer;
        //删除条目view
        DeleteItemView deleteView;
        /**
         * 列表条目view
         */
        View itemView, rootView;

        public ItemViewHolder(View rootView) {
            this.rootView = rootView;
        }
    }
}
