/*
 * Feeds reservation goods entries into an Android list. The adapter keeps its own list of item
 * beans: setData replaces it, addData extends it and deleteDataFromPosition shrinks it, and each
 * of these ends with notifyDataSetChanged. getView inflates a row or reuses one, keeps the row's
 * child views in a ViewHolder, and then passes the bean through a chain of private helpers. These
 * set the name, stock message, price, voucher or full-reduction line, seller, image, text colors,
 * tags, corner badges, reserve tag and price change. Some helpers read a visibility that an
 * earlier helper set, so the order of calls in getView matters, and clicks, long clicks and
 * deletes go to an OnItemActionListener.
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
import com.mivaro.mobile.lsy.base.service.user.UserService2;
import com.mivaro.mobile.lsy.base.image.ImageUrlBuilder2;
import com.mivaro.mobile.lsy.sales.R;
import com.mivaro.mobile.lsy.sales.attention.base.BaseAttentionAdapter;
import com.mivaro.mobile.lsy.sales.attention.bean.ReservationGoodsListBean;
import com.mivaro.mobile.lsy.sales.attention.util.AttentionHelper;
import com.mivaro.mobile.lsy.sales.attention.view.DeleteItemView;
import com.mivaro.mobile.psc.common.utils.GeneralUtils;

import java.util.ArrayList;
import java.util.List;

public class ReservationGoodsListAdapter extends BaseAttentionAdapter {
    /**
     * PatchProxy reads this at the start of every method here. When it reports the call as
     * supported, the method returns the proxy's result at once and its own body does not run.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context mContext;
    /**
     * Starts empty and belongs to this adapter. setData and addData copy the caller's elements
     * into it rather than keeping the caller's list, and getView, getCount and the position
     * getters all read from it.
     */
    private List<ReservationGoodsListBean.DataBean.DataListBean> mDataList = new ArrayList<>();
    /**
     * May be null. Every call through it is guarded, so rows still bind and clicks simply do
     * nothing when no listener is given.
     */
    private OnItemActionListener mCallback;
    private boolean cStorePageSwitchOpen;

    /**
     * The context supplies the inflater, the string and color resources and the image loading for
     * every row.
     */
    public ReservationGoodsListAdapter(Context context, OnItemActionListener callback, boolean cStorePageSwitchOpen) {
        this.mContext = context;
        this.mCallback = callback;
        this.cStorePageSwitchOpen = cStorePageSwitchOpen;
    }

    /**
     * 设置绑定价格变化信息
     */
    private void visiablePriceChange(ViewHolder viewHolder, ReservationGoodsListBean.DataBean.DataListBean dataListBean) {
        if (PatchProxy.proxy(new Object[]{viewHolder, dataListBean}, this, changeQuickRedirect, false, 18918, new Class[]{ViewHolder.class, ReservationGoodsListBean.DataBean.DataListBean.class}, Void.TYPE).isSupported) {
            return;
        }

        // The price-change row stays hidden when the difference is missing, equals the literal
        // "0.00", or has type 0.
        if (TextUtils.isEmpty(dataListBean.getDiffPrice()) || TextUtils.equals("0.00", dataListBean.getDiffPrice())
                || dataListBean.getDiffPriceType() == 0) {
            viewHolder.priceChangeLayout.setVisibility(View.GONE);
        } else {
            viewHolder.priceChangeLayout.setVisibility(View.VISIBLE);
            // Example: diffPrice "3.00" with type 2 takes the else branch and shows the down
            // string filled with "3.00", together with the down icon.
            if (dataListBean.getDiffPriceType() == 1) {//1-上涨 其他-下降
                viewHolder.priceChangeText.setText(mContext.getString(R.string.lsy_sales_attention_goods_list_price_change_up, dataListBean.getDiffPrice()));
                viewHolder.priceChangeIcon.setImageResource(R.mipmap.lsy_sales_icon_price_change_up);
            } else {
                viewHolder.priceChangeText.setText(mContext.getString(R.string.lsy_sales_attention_goods_list_price_change_down, dataListBean.getDiffPrice()));
                viewHolder.priceChangeIcon.setImageResource(R.mipmap.lsy_sales_icon_price_change_down);
            }
        }
    }


    /**
     * 展示可领券
     *
     * @param isCanSale 是否可售
     */
    public void setVoucherAmount(boolean isCanSale, TextView voucherTv, String money) {
        // At the call site isCanSale is true only when a sale price was actually shown, so this
        // line never appears beside a hidden price. With money "10", the voucher string resource
        // is filled with "10".
        if (PatchProxy.proxy(new Object[]{new Byte(isCanSale ? (byte) 1 : (byte) 0), voucherTv, money}, this, changeQuickRedirect, false, 18919, new Class[]{Boolean.TYPE, TextView.class, String.class}, Void.TYPE).isSupported) {
            return;
        }

        if (isCanSale && !TextUtils.isEmpty(money)) {
            voucherTv.setVisibility(View.VISIBLE);
            voucherTv.setText(mContext.getString(R.string.lsy_sales_attention_goods_list_has_letter, money));
        } else {
            voucherTv.setVisibility(View.GONE);
        }
    }

    /**
     * 展示满减
     */
    public void setFullReduction(boolean isCanSale, TextView voucherTv, String fullRedution) {
        if (PatchProxy.proxy(new Object[]{new Byte(isCanSale ? (byte) 1 : (byte) 0), voucherTv, fullRedution}, this, changeQuickRedirect, false, 18920, new Class[]{Boolean.TYPE, TextView.class, String.class}, Void.TYPE).isSupported) {
            return;
        }

        // Uses the same visibility rule as setVoucherAmount, but shows the description text as
        // given instead of passing it through a format string.
        if (isCanSale && !TextUtils.isEmpty(fullRedution)) {
            voucherTv.setVisibility(View.VISIBLE);
            voucherTv.setText(fullRedution);
        } else {
            voucherTv.setVisibility(View.GONE);
        }
    }

    /**
     * 预约标签
     */
    private void visiableReserve(ReservationGoodsListBean.DataBean.DataListBean dataBean, TextView salePriceTv, ImageView shopCarIv) {
        if (PatchProxy.proxy(new Object[]{dataBean, salePriceTv, shopCarIv}, this, changeQuickRedirect, false, 18921, new Class[]{ReservationGoodsListBean.DataBean.DataListBean.class, TextView.class, ImageView.class}, Void.TYPE).isSupported) {
            return;
        }

        // Runs after showStockStatusMsg in getView, so for a flagged item it hides the standard
        // icon even when the stock logic made it visible. At the call site the first TextView
        // argument is the reserve tag, despite its parameter name.
        if (dataBean.getBookActivityFlag() == 1) {
            salePriceTv.setVisibility(View.VISIBLE);
            shopCarIv.setVisibility(View.GONE);
        } else {
            salePriceTv.setVisibility(View.GONE);
        }
    }

    /**
     * 返券
     */
    private void visiableActivityBack(ReservationGoodsListBean.DataBean.DataListBean dataBean, TextView priceActivityBack) {
        if (PatchProxy.proxy(new Object[]{dataBean, priceActivityBack}, this, changeQuickRedirect, false, 18922, new Class[]{ReservationGoodsListBean.DataBean.DataListBean.class, TextView.class}, Void.TYPE).isSupported) {
            return;
        }

        // Activity type 1 controls this label. An activity list with types [4, 1] makes it
        // visible, while [4] or an empty list hides it.
        if (hasActivityList(dataBean.getActivityList(), 1)) {
            priceActivityBack.setVisibility(View.VISIBLE);
        } else {
            priceActivityBack.setVisibility(View.GONE);
        }
    }


    /**
     * 设置价格颜色
     */
    private void setGoodSaleColorColors(boolean canSale, TextView goodsPriceView) {
        if (PatchProxy.proxy(new Object[]{new Byte(canSale ? (byte) 1 : (byte) 0), goodsPriceView}, this, changeQuickRedirect, false, 18923, new Class[]{Boolean.TYPE, TextView.class}, Void.TYPE).isSupported) {
            return;
        }

        // canSale comes from whether the can-not-sale text ended up hidden. Whenever a stock
        // message is shown, the price switches to the pub_color_999999 resource.
        if (canSale) {
            goodsPriceView.setTextColor(mContext.getResources().getColor(R.color.pub_color_EB2102));
        } else {
            goodsPriceView.setTextColor(mContext.getResources().getColor(R.color.pub_color_999999));
        }
    }


    /**
     * 展示商品无货状态信息
     */
    private void showStockStatusMsg(TextView stockStatusTv, ImageView stockStatusIv, ReservationGoodsListBean.DataBean.DataListBean dataBean) {
        if (PatchProxy.proxy(new Object[]{stockStatusTv, stockStatusIv, dataBean}, this, changeQuickRedirect, false, 18924, new Class[]{TextView.class, ImageView.class, ReservationGoodsListBean.DataBean.DataListBean.class}, Void.TYPE).isSupported) {
            return;
        }

        // The standard icon depends on both the reserve flag and the stock status. The text below
        // depends only on the status and on showPrice.
        int isReserve = dataBean.getBookActivityFlag();
        String status = dataBean.getStockStatus();
        if (isReserve == 0 && TextUtils.isEmpty(status)) {
            // 非预购标签（或者没标签），而且状态正常
            stockStatusIv.setVisibility(View.VISIBLE);
        } else {
            // 预购标签，或者有商品状态，都不能加入购物车
            stockStatusIv.setVisibility(View.GONE);
        }


        // Trace: status "A" with message "B" shows the unsale text built from "B". An empty status
        // with showPrice "12.5" passes null, which hides the text.
        if (!TextUtils.isEmpty(status)) {
            String msg = dataBean.getStockStatusMsg();
            if (!TextUtils.isEmpty(msg)) {
                // 商品有补货等状态信息
                setCanNotSaleText(stockStatusTv, msg);
            } else {
                // 没有提供补货转态信息， 默认显示暂无价格
                setCanNotSaleText(stockStatusTv, "暂无价格");
            }
        } else if (!TextUtils.isEmpty(dataBean.getShowPrice())) {
            // 非补货状态，并且有价格信息， 显示商品
            setCanNotSaleText(stockStatusTv, null);
        } else {
            // 正常状态，没有提供价格，显示暂无价格
            setCanNotSaleText(stockStatusTv, "暂无价格");
        }
    }

    /**
     * 设置商品名称、规格、促销字体颜色
     *
     * @param canSale 是否有货
     * @param views   文本组件
     */
    private void setGoodsInfoColors(boolean canSale, TextView... views) {
        // Returns early for a null or empty array as well as for a proxy result. Otherwise every
        // given view gets pub_color_444444 when it can be sold, or pub_color_999999 when it
        // cannot.
        if (PatchProxy.proxy(new Object[]{new Byte(canSale ? (byte) 1 : (byte) 0), views}, this, changeQuickRedirect, false, 18925, new Class[]{Boolean.TYPE, TextView[].class}, Void.TYPE).isSupported || GeneralUtils.isNull(views) || views.length == 0) {
            return;
        }

        if (canSale) {
            int colorGrayDark = mContext.getResources().getColor(R.color.pub_color_444444);
            for (TextView view : views) {
                view.setTextColor(colorGrayDark);
            }
        } else {
            int colorGrayDark = mContext.getResources().getColor(R.color.pub_color_999999);
            for (TextView view : views) {
                view.setTextColor(colorGrayDark);
            }
        }
    }

    /**
     * 设置无货状态商品状态
     */
    private void setCanNotSaleText(TextView canNotTextView, String reason) {
        if (PatchProxy.proxy(new Object[]{canNotTextView, reason}, this, changeQuickRedirect, false, 18926, new Class[]{TextView.class, String.class}, Void.TYPE).isSupported) {
            return;
        }

        // A null or empty reason hides the view, so passing null is how callers clear it. A
        // non-empty reason is inserted into the unsale format string.
        if (TextUtils.isEmpty(reason)) {
            canNotTextView.setVisibility(View.GONE);
        } else {
            canNotTextView.setVisibility(View.VISIBLE);
            canNotTextView.setText(mContext.getString(R.string.lsy_sales_attention_goods_list_unsale, reason));
        }
    }

    /**
     * 绑定卖点、标签、角标
     */
    private void bindTagsAndProperty(ReservationGoodsListBean.DataBean.DataListBean dataBean, ViewHolder holder) {
        if (PatchProxy.proxy(new Object[]{dataBean, holder}, this, changeQuickRedirect, false, 18927, new Class[]{ReservationGoodsListBean.DataBean.DataListBean.class, ViewHolder.class}, Void.TYPE).isSupported) {
            return;
        }

        // Both containers are emptied first because rows are reused. Without this, the tags and
        // badges of the item bound before would pile up.
        holder.tagsGroup.removeAllViews();
        holder.explosiveLayout.removeAllViews();
        ReservationGoodsListBean.DataBean.DataListBean.TagListBean tagList = dataBean.getTagList();
        // When there is no tag bean at all, the badge container is left empty but its visibility
        // is not changed.
        if (GeneralUtils.isNull(tagList)) {
            holder.tagsGroup.setVisibility(View.GONE);
        } else {
            if (!GeneralUtils.isNotNullOrZeroSize(tagList.getTextTags())) {
                holder.tagsGroup.setVisibility(View.GONE);
            } else {
                List<ReservationGoodsListBean.DataBean.DataListBean.TagListBean.TextTagsBean> textTags = tagList.getTextTags();
                if (!GeneralUtils.isNotNullOrZeroSize(textTags)) {
                    holder.tagsGroup.setVisibility(View.GONE);
                } else {
                    for (ReservationGoodsListBean.DataBean.DataListBean.TagListBean.TextTagsBean textTag : textTags) {
                        // Inflating with attachToRoot true appends the tag layout to tagsGroup and
                        // returns tagsGroup itself, so the new tag is its last child. That child
                        // is cast to TextView, which requires the tag layout's root to be a
                        // TextView.
                        ViewGroup group = (ViewGroup) LayoutInflater.from(mContext).inflate(R.layout.lsy_sales_tv_reservation_goods_detail_tags, holder.tagsGroup, true);
                        ((TextView) group.getChildAt(group.getChildCount() - 1)).setText(textTag.getTagContent());
                    }
                    holder.tagsGroup.setVisibility(View.VISIBLE);
                }
            }
            if (GeneralUtils.isNotNullOrZeroSize(tagList.getExplosiveTags())) {
                for (ReservationGoodsListBean.DataBean.DataListBean.TagListBean.ExplosiveTagsBean tagsBean : tagList.getExplosiveTags()) {
                    // Null entries and entries without a display style are skipped, so only badges
                    // that carry a position code are inflated.
                    if (!GeneralUtils.isNotNull(tagsBean) || !GeneralUtils.isNotNullOrZeroLenght(tagsBean.getDisplayStyle())) {
                        continue;
                    }

                    String imgUrl = tagsBean.getTagContent();
                    //目前可以挂上多个角标
                    View explosiveRl = LayoutInflater.from(mContext).inflate(R.layout.lsy_sales_rl_reservation_include_explosive_layout, holder.explosiveLayout, false);
                    ImageView imageView = (ImageView) explosiveRl.findViewById(R.id.imageView);
                    ImageLoader2.getInstance().loadImage(mContext, imgUrl, imageView);
                    setExplosiveTagPosition(holder.explosiveLayout, explosiveRl, tagsBean.getDisplayStyle());
                }
            }
        }
    }

    /**
     * 判断是否属于某一种类型的活动
     *
     * @param list     活动列表
     * @param compared 需要比较的活动类型
     * @return 是否包含该活动
     */
    private boolean hasActivityList(List<ReservationGoodsListBean.DataBean.DataListBean.ActivitySimVO> list, int compared) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{list, new Integer(compared)}, this, changeQuickRedirect, false, 18928, new Class[]{List.class, Integer.TYPE}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }

        boolean result = false;
        // A null or empty list gives false. Otherwise the loop stops at the first entry whose type
        // equals compared.
        if (!GeneralUtils.isNullOrZeroSize(list)) {
            for (ReservationGoodsListBean.DataBean.DataListBean.ActivitySimVO activitySimVO : list) {
                if (compared == activitySimVO.getActivityType()) {
                    result = true;
                    break;
                }
            }
        }
        return result;
    }

    /**
     * 获取某一种活动的信息内容
     *
     * @param list     活动列表
     * @param compared 活动类型
     * @return 活动信息
     */
    private String getActivityDesc(List<ReservationGoodsListBean.DataBean.DataListBean.ActivitySimVO> list, int compared) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{list, new Integer(compared)}, this, changeQuickRedirect, false, 18929, new Class[]{List.class, Integer.TYPE}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }

        // The loop overwrites result with each entry's description and stops at the first entry of
        // the requested type, so when such an entry exists its text is returned. getView calls
        // this only after hasActivityList has confirmed one exists, and a null or empty list gives
        // null.
        String result = null;
        if (!GeneralUtils.isNullOrZeroSize(list)) {
            for (ReservationGoodsListBean.DataBean.DataListBean.ActivitySimVO activitySimVO : list) {
                result = activitySimVO.getActivityDesc();
                if (compared == activitySimVO.getActivityType()) {
                    break;
                }
            }
        }
        return result;
    }

    /**
     * 设置角标的位置
     */
    private void setExplosiveTagPosition(RelativeLayout rootView, View childView, String value) {
        if (PatchProxy.proxy(new Object[]{rootView, childView, value}, this, changeQuickRedirect, false, 18930, new Class[]{RelativeLayout.class, View.class, String.class}, Void.TYPE).isSupported) {
            return;
        }

        // An empty style returns before the view is added, so that badge is never shown.
        if (GeneralUtils.isNullOrZeroLenght(value)) {
            return;
        }

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) childView.getLayoutParams();
        // Passing 0 as the anchor clears a rule. All four parent-alignment rules are cleared
        // first, so only the rules chosen below apply and none carried in from the layout XML.
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 0);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
        // Codes "1" to "4" place the badge top-left, top-right, bottom-left and bottom-right. Any
        // other code leaves no alignment rule, so the badge sits at the container's default
        // top-left.
        switch (value) {
            case "1":
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                break;
            case "2":
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                break;
            case "3":
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                break;
            case "4":
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                break;
        }
        // The params are set again so the changed rules take effect, and only then is the badge
        // attached to the container.
        childView.setLayoutParams(layoutParams);
        rootView.addView(childView);
    }

    public void setData(List<ReservationGoodsListBean.DataBean.DataListBean> list) {
        if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 18931, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }

        // The list is cleared in place rather than replaced, and a null or empty argument leaves
        // the adapter empty. notifyDataSetChanged runs in every case so the list view redraws.
        if (mDataList == null) {
            mDataList = new ArrayList<>();
        }
        mDataList.clear();
        if (list != null && list.size() > 0) {
            mDataList.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void addData(List<ReservationGoodsListBean.DataBean.DataListBean> list) {
        if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 18932, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }

        if (mDataList == null) {
            mDataList = new ArrayList<>();
        }
        // Appends after the current items. A null or empty argument adds nothing but still
        // triggers a redraw.
        if (list != null && list.size() > 0) {
            mDataList.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void deleteDataFromPosition(int position) {
        if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 18933, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        // An empty list or an out-of-range position is ignored without notifying. A valid removal
        // shifts later items up by one and redraws.
        if (!GeneralUtils.isNotNullOrZeroSize(mDataList) || position < 0 || position >= mDataList.size()) {
            return;
        }
        mDataList.remove(position);
        notifyDataSetChanged();
    }

    public String getDataBeanDistributorCode(int positon) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(positon)}, this, changeQuickRedirect, false, 18934, new Class[]{Integer.TYPE}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }

        // Returns null for an out-of-range position or a null entry, so callers must handle null.
        if (mDataList != null && positon >= 0 && positon < mDataList.size()) {
            ReservationGoodsListBean.DataBean.DataListBean dataListBean = mDataList.get(positon);
            if (dataListBean != null) {
                return dataListBean.getDistributorCode();
            }
        }

        return null;
    }

    public String getDataBeanCmmdtyCode(int positon) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(positon)}, this, changeQuickRedirect, false, 18935, new Class[]{Integer.TYPE}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }

        // Uses the same bounds and null handling as getDataBeanDistributorCode, but returns the
        // commodity code.
        if (mDataList != null && positon >= 0 && positon < mDataList.size()) {
            ReservationGoodsListBean.DataBean.DataListBean dataListBean = mDataList.get(positon);
            if (dataListBean != null) {
                return dataListBean.getCmmdtyCode();
            }
        }

        return null;
    }

    public int getListSize() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18936, new Class[0], Integer.TYPE);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }

        // Gives the same count as getCount, and 0 for a null or empty list.
        int listSize = 0;
        if (GeneralUtils.isNotNullOrZeroSize(mDataList)) {
            listSize = mDataList.size();
        }
        return listSize;
    }

    @Override
    public int getCount() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18937, new Class[0], Integer.TYPE);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }

        if (null != mDataList) {
            return mDataList.size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        // Returns null for every position. Row data is reached instead through the listener
        // callbacks and the position-based getters.
        return null;
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(position), convertView, parent}, this, changeQuickRedirect, false, 18938, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }

        // A new row is inflated only when the list view has none to reuse. The looked-up child
        // views are stored in a ViewHolder kept as the view's tag, so later binds skip
        // findViewById.
        if (null == convertView) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.lsy_sales_item_reservation_goods_list, parent, false);
            ViewHolder viewHolder = new ViewHolder(convertView);
            viewHolder.goodsPic = (ImageView) convertView.findViewById(R.id.goods_pic);
            viewHolder.goodsName = (TextView) convertView.findViewById(R.id.goods_name);
            viewHolder.priceActivityBack = (TextView) convertView.findViewById(R.id.price_activity_back);
            viewHolder.reserveTag = (TextView) convertView.findViewById(R.id.tv_reverse);
            viewHolder.salePrice = (TextView) convertView.findViewById(R.id.tv_sale_price);
            viewHolder.voucherText = (TextView) convertView.findViewById(R.id.tv_has_letter);
            viewHolder.cannotSaleText = (TextView) convertView.findViewById(R.id.goods_des_cannot_sale);
            viewHolder.supplierName = (TextView) convertView.findViewById(R.id.tv_supplier);
            viewHolder.itemListView = convertView.findViewById(R.id.item_list_view);
            viewHolder.standardIcon = (ImageView) convertView.findViewById(R.id.iv_goods_standard);
            viewHolder.partNumber = (TextView) convertView.findViewById(R.id.tv_partnumber);
            viewHolder.sellingPoints = (TextView) convertView.findViewById(R.id.tv_selling_points);
            viewHolder.tagsGroup = (ViewGroup) convertView.findViewById(R.id.tags);
            viewHolder.explosiveLayout = (RelativeLayout) convertView.findViewById(R.id.good_exolosive_rl);
            viewHolder.gotoMall = (TextView) convertView.findViewById(R.id.tv_goto_mall);
            viewHolder.priceChangeLayout = (LinearLayout) convertView.findViewById(R.id.ll_price_change);
            viewHolder.priceChangeText = (TextView) convertView.findViewById(R.id.tv_price_change);
            viewHolder.priceChangeIcon = (ImageView) convertView.findViewById(R.id.iv_price_change);
            viewHolder.deleteItemView = (DeleteItemView) convertView.findViewById(R.id.dv_delete);
            convertView.setTag(viewHolder);
        }
        // The tag is present here because every row this adapter creates gets one before it is
        // returned.
        final ViewHolder tag = (ViewHolder) convertView.getTag();
        // A position past the end of the list, or a null bean, returns the row without rebinding
        // it, so it keeps whatever it showed before.
        if (mDataList == null || mDataList.size() <= position) {
            return convertView;
        }
        final ReservationGoodsListBean.DataBean.DataListBean bean = mDataList.get(position);
        if (bean == null) {
            return convertView;
        }

        // Reset on every bind, so a row reused from an item whose delete view was open does not
        // show it for the new item.
        tag.deleteItemView.setVisibility(View.GONE);
        // All listeners are replaced on every bind because they capture bean and position, and
        // both change when a row is reused.
        tag.standardIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 18939, new Class[]{View.class}, Void.TYPE).isSupported && mCallback != null) {
                    mCallback.onStandardClick(bean, position);
                }
            }
        });

        tag.itemListView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 18940, new Class[]{View.class}, Void.TYPE).isSupported) {
                    // While the delete view is visible, a tap only closes it. The item click
                    // reaches the listener only when the delete view is hidden.
                    if (tag.deleteItemView.getVisibility() == View.VISIBLE) {
                        changeDeleteItem(tag.deleteItemView, false);
                    } else if (mCallback != null) {
                        mCallback.onItemClick(bean, position);
                    }
                }
            }
        });

        tag.itemListView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                PatchProxyResult longClickResult = PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 18941, new Class[]{View.class}, Boolean.TYPE);
                if (longClickResult.isSupported) {
                    return (Boolean) longClickResult.result;
                }

                // A long click toggles the delete view: when hidden, a delete listener is set and
                // the view is opened; when visible, it is closed. Returning true consumes the long
                // click so the normal click does not also fire.
                if (tag.deleteItemView.getVisibility() == View.GONE) {
                    tag.deleteItemView.setListener(new DeleteItemView.DeleteListener() {
                        @Override
                        public void onDelete() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18942, new Class[0], Void.TYPE).isSupported) {
                                return;
                            }

                            // The delete view is closed before the listener is told. onItemDelete
                            // gets the position captured at bind time, not a fresh lookup.
                            changeDeleteItem(tag.deleteItemView, false);
                            if (mCallback != null) {
                                mCallback.onItemDelete(position);
                            }
                        }
                    });
                    changeDeleteItem(tag.deleteItemView, true);
                } else {
                    changeDeleteItem(tag.deleteItemView, false);
                }

                return true;
            }
        });

        String text = "";
        if (!TextUtils.isEmpty(bean.getCmmdtyName())) {
            text = bean.getCmmdtyName();
        }
        // Items whose distributor code passes AttentionHelper.isZeroCode get the self-support icon
        // together with the name through AttentionHelper.setTextWithImage. Others get plain text,
        // which is empty when the name is missing.
        if (AttentionHelper.isZeroCode(bean.getDistributorCode())) {
            AttentionHelper.setTextWithImage(mContext, tag.goodsName, text, R.mipmap.lsy_sales_icon_attention_self_support);
        } else {
            tag.goodsName.setText(text);
        }
        // Must run before the color calls below, because they read the visibility of
        // cannotSaleText that this call sets.
        showStockStatusMsg(tag.cannotSaleText, tag.standardIcon, bean);

        //是否显示价格
        boolean isShowPrice = AttentionHelper.isShopGoodsDetailEnabled(mContext) && UserService2.isLogin();
        boolean isShowSalePrice = false;
        // isShowSalePrice becomes true only when price display is allowed and showPrice is
        // non-empty, and it then gates the voucher or full-reduction line. Example: a logged-in
        // user with showPrice "12.5" sees "¥" followed by the two-decimal formatting of "12.5".
        if (isShowPrice) {
            String price = bean.getShowPrice();
            if (!TextUtils.isEmpty(price)) {
                isShowSalePrice = true;
                tag.salePrice.setVisibility(View.VISIBLE);
                tag.salePrice.setText("¥" + GeneralUtils.formatDoubleReservedTwo(price));
            } else {
                tag.salePrice.setVisibility(View.GONE);
            }
        } else {
            tag.salePrice.setVisibility(View.GONE);
        }

        // Type 4 takes priority: when present, its description fills voucherText, otherwise the
        // voucher amount does. Both share the same view and the same isShowSalePrice rule.
        if (hasActivityList(bean.getActivityList(), 4)) {
            setFullReduction(isShowSalePrice, tag.voucherText, getActivityDesc(bean.getActivityList(), 4));
        } else {
            setVoucherAmount(isShowSalePrice, tag.voucherText, bean.getShowVoucherAmount());
        }

        // The supplier line is hidden for an empty name and for one specific literal seller name;
        // any other name is shown.
        if (!TextUtils.isEmpty(bean.getDistributorName())) {
            if ("苏宁自营".equals(bean.getDistributorName())) {
                tag.supplierName.setVisibility(View.GONE);
            } else {
                tag.supplierName.setText(bean.getDistributorName());
                tag.supplierName.setVisibility(View.VISIBLE);
            }
        } else {
            tag.supplierName.setVisibility(View.GONE);
        }
        // Only the first image URL is used, built at 400 by 400 through ImageUrlBuilder2, with the
        // default background as placeholder. With no images the default background is set
        // directly, so a reused row does not keep the old picture.
        if (bean.getImgUrlList() != null && bean.getImgUrlList().size() > 0) {
            String picUrl = ImageUrlBuilder2.buildImageUrl(bean.getImgUrlList().get(0), "400", "400");
            ImageLoader2.getInstance().loadImage(mContext, picUrl, tag.goodsPic, R.mipmap.lsy_sales_shop_default_backgroud);
        } else {
            tag.goodsPic.setImageResource(R.mipmap.lsy_sales_shop_default_backgroud);
        }

        // Both color calls take sellability from the stock text: when it is visible, the item
        // counts as not sellable and its name and price turn gray.
        setGoodsInfoColors(tag.cannotSaleText.getVisibility() != View.VISIBLE, tag.goodsName);
        setGoodSaleColorColors(tag.cannotSaleText.getVisibility() == View.VISIBLE ? false : true, tag.salePrice);
        // Runs after the price and stock logic, clearing and rebuilding the tag and badge
        // containers for this bean.
        bindTagsAndProperty(bean, tag);

        //满返
        visiableActivityBack(bean, tag.priceActivityBack);
        //预约标
        visiableReserve(bean, tag.reserveTag, tag.standardIcon);
        // Hides the price-change views for items without a change, so a reused row never keeps
        // another item's change information.
        visiablePriceChange(tag, bean);

        return convertView;
    }

    /**
     * A plain holder stored as each row's tag. Only itemView is set by the constructor; getView
     * fills the other fields right after inflation.
     */
    public static class ViewHolder {
        View itemView;                          // 整个item视图
        ImageView goodsPic;                     // 商品图片
        TextView goodsName;                     // 商品名称
        TextView salePrice;                     // 销售价格
        TextView voucherText;                   // 包含优惠劵信息
        TextView cannotSaleText;                // 商品不可售提示信息
        View itemListView;                      // 正常商品展示视图
        TextView supplierName;                  // 商品卖家信息
        ImageView standardIcon;                 // 选择规格图标
        TextView priceActivityBack;
        TextView reserveTag;
        TextView partNumber;                    // 商品件号
        TextView sellingPoints;                 // 商品卖点信息
        ViewGroup tagsGroup;                    // 包含商品标签信息
        RelativeLayout explosiveLayout;         // 角标的容器
        TextView gotoMall;

        DeleteItemView deleteItemView;          // 删除动画视图

        LinearLayout priceChangeLayout;
        TextView priceChangeText;
        ImageView priceChangeIcon;

        public ViewHolder(View v) {
            this.itemView = v;
        }
    }

    /**
     * Receives the bean and the position captured when the row was last bound. onItemDelete
     * receives only the position.
     */
    public interface OnItemActionListener {
        void onStandardClick(ReservationGoodsListBean.DataBean.DataListBean goodsBean, int position);

        void onItemClick(ReservationGoodsListBean.DataBean.DataListBean goodsBean, int position);

        void onItemDelete(int position);
    }
}
