/*
 * Backs a list of goods that have arrival notices. setData replaces the internal list, addData
 * appends to it and deleteDataFromPosition removes one entry; each then refreshes the list.
 * getView inflates a row once and caches its child views in an ItemHolder stored as the row's tag.
 * It then binds name, stock message, price, supplier, image, tags and the reservation label from
 * the bean at that position. Sale state is worked out in order: showStockStatusMsg decides whether
 * the can't-sell line is visible, and the text colours read that visibility afterwards. Row taps,
 * long presses and delete taps go to an optional ArrivalNoticeCallback, and every method first
 * lets PatchProxy replace its body.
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
import com.mivaro.mobile.lsy.base.util.FeatureSwitch;
import com.mivaro.mobile.lsy.base.util.watermark.WatermarkUtils;
import com.mivaro.mobile.lsy.sales.R;
import com.mivaro.mobile.lsy.sales.attention.base.BaseAttentionAdapter;
import com.mivaro.mobile.lsy.sales.attention.bean.GoodsTagListBean;
import com.mivaro.mobile.lsy.sales.attention.bean.ArrivalNoticeGoodsBean;
import com.mivaro.mobile.lsy.sales.attention.util.AttentionHelper;
import com.mivaro.mobile.lsy.sales.attention.view.DeleteItemView;
import com.mivaro.mobile.psc.common.utils.GeneralUtils;
import com.mivaro.mobile.lsy.sales.common.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 到货提醒的适配器
 */
public class ArrivalNoticeListAdapter extends BaseAttentionAdapter {
    /**
     * Passed into every PatchProxy.proxy guard in this class, including those inside the anonymous
     * listeners.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Used for inflating rows, reading colours and strings, showing toasts and loading images.
     */
    private Context mContext;
    /**
     * Backing rows for getCount, getView and the per-position accessors; it starts empty, and
     * setData, addData and deleteDataFromPosition are the only methods here that change it.
     */
    private List<ArrivalNoticeGoodsBean.DataBean.DataListBean> mDataList;
    /**
     * May be null; every listener checks it before forwarding an event.
     */
    private ArrivalNoticeCallback mCallback;
    private boolean cStorePageSwitchOpen;

    /**
     * The list is created empty here, so getCount returns 0 until setData or addData supplies
     * rows.
     */
    public ArrivalNoticeListAdapter(Context context, ArrivalNoticeCallback callback,boolean cStorePageSwitchOpen) {
        mDataList = new ArrayList<>();
        mContext = context;
        mCallback = callback;
        this.cStorePageSwitchOpen=cStorePageSwitchOpen;
    }

    /**
     * Shows the reservation label only when the book activity flag is exactly 1, and hides the
     * standard icon in that case; any other flag hides only the label and leaves the icon as
     * showStockStatusMsg set it.
     */
    private void visiableReserve(final ArrivalNoticeGoodsBean.DataBean.DataListBean bean, TextView reserveText, ImageView standardIcon) {
        // When PatchProxy reports the call as supported, the method returns without running its
        // own body; the same guard opens every method below.
        if (PatchProxy.proxy(new Object[]{bean, reserveText, standardIcon}, this, changeQuickRedirect, false, 18861, new Class[]{ArrivalNoticeGoodsBean.DataBean.DataListBean.class, TextView.class, ImageView.class}, Void.TYPE).isSupported) {
            return;
        }
        if (bean.getBookActivityFlag() == 1) {
            reserveText.setVisibility(View.VISIBLE);
            standardIcon.setVisibility(View.GONE);
        } else {
            reserveText.setVisibility(View.GONE);
        }
    }

    /*商品价格是否可售*/
    private void setGoodSaleColorColors(boolean sale, TextView saleTextView) {
        // The boolean is boxed as a Byte, 1 for true and 0 for false, to fit the proxy's Object
        // argument array.
        if (PatchProxy.proxy(new Object[]{new Byte(sale ? (byte) 1 : (byte) 0), saleTextView}, this, changeQuickRedirect, false, 18862, new Class[]{Boolean.TYPE, TextView.class}, Void.TYPE).isSupported) {
            return;
        }
        // A sellable price uses the EB2102 colour resource, and an unsellable one the 999999 grey
        // shared with setGoodsInfoColors.
        if (sale) {
            saleTextView.setTextColor(mContext.getResources().getColor(R.color.pub_color_EB2102));
        } else {
            saleTextView.setTextColor(mContext.getResources().getColor(R.color.pub_color_999999));
        }
    }

    /**
     * Sets two things from the bean: the standard icon, which is visible only when the book
     * activity flag is 0 and stock status is empty, and the can't-sell line. Example: flag 0,
     * stock status empty, show price "12.5" gives a visible icon and a hidden line, so getView
     * treats the row as sellable.
     */
    private void showStockStatusMsg(TextView desTxt, ImageView standardIcon, ArrivalNoticeGoodsBean.DataBean.DataListBean bean) {
        if (PatchProxy.proxy(new Object[]{desTxt, standardIcon, bean}, this, changeQuickRedirect, false, 18863, new Class[]{TextView.class, ImageView.class, ArrivalNoticeGoodsBean.DataBean.DataListBean.class}, Void.TYPE).isSupported) {
            return;
        }
        int bookActivityFlag = bean.getBookActivityFlag();
        String stockStatus = bean.getStockStatus();
        if (bookActivityFlag == 0
                && TextUtils.isEmpty(stockStatus)) {
            standardIcon.setVisibility(View.VISIBLE);
        } else {
            standardIcon.setVisibility(View.GONE);
        }
        // A non-empty stock status always shows the line, using the bean's own message when
        // present and otherwise the fixed fallback text.
        if (!TextUtils.isEmpty(stockStatus)) {
            String stockMsg = bean.getStockStatusMsg();
            if (!TextUtils.isEmpty(stockMsg)) {
                setCanNotSaleText(desTxt, stockMsg);
            } else {
                setCanNotSaleText(desTxt, "\u6682\u65e0\u4ef7\u683c");
            }
        } else {
            //商品展示的价格为空，则此商品不可售
            if (TextUtils.isEmpty(bean.getShowPrice())) {
                setCanNotSaleText(desTxt, "\u6682\u65e0\u4ef7\u683c");
            } else {
                //获取价格后可售,不需要显现提示语
                setCanNotSaleText(desTxt, null);
            }
        }
    }

    /*商品信息的字体颜色*/
    private void setGoodsInfoColors(boolean sale, TextView... colorsTextView) {
        // The TextViews arrive as varargs, so a null or empty array returns before any colour is
        // read.
        if (PatchProxy.proxy(new Object[]{new Byte(sale ? (byte) 1 : (byte) 0), colorsTextView}, this, changeQuickRedirect, false, 18864, new Class[]{Boolean.TYPE, TextView[].class}, Void.TYPE).isSupported) {
            return;
        }
        if (GeneralUtils.isNull(colorsTextView) || colorsTextView.length == 0) {
            return;
        }
        // Sellable rows use the 444444 colour resource and unsellable ones the 999999 grey,
        // applied to every view passed in.
        if (sale) {/*对应的颜色值*/
            for (TextView item : colorsTextView) {
                item.setTextColor(mContext.getResources().getColor(R.color.pub_color_444444));
            }
        } else {
            for (TextView item : colorsTextView) {
                item.setTextColor(mContext.getResources().getColor(R.color.pub_color_999999));
            }
        }
    }

    /**
     * A null or empty desc hides the line; any other text is inserted into the unsale string
     * resource. getView reads the resulting visibility as the sale flag, so this visibility is the
     * single source of that state.
     */
    private void setCanNotSaleText(TextView desTxt, String desc) {
        if (PatchProxy.proxy(new Object[]{desTxt, desc}, this, changeQuickRedirect, false, 18865, new Class[]{TextView.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (TextUtils.isEmpty(desc)) {
            desTxt.setVisibility(View.GONE);
        } else {
            desTxt.setVisibility(View.VISIBLE);
            desTxt.setText(mContext.getString(R.string.lsy_sales_attention_goods_list_unsale, desc));
        }
    }

    /**
     * 绑定标签的值和显隐性
     *
     * @param dataBean 标签数据源
     * @param itemHolder 列表项的视图持有者
     */
    private void bindTagsAndProperty(ArrivalNoticeGoodsBean.DataBean.DataListBean dataBean, ItemHolder itemHolder) {
        // Fills the three tag containers of a row from the bean's tag list; a null tag list hides
        // the text and activity containers and adds no image tags.
        if (PatchProxy.proxy(new Object[]{dataBean, itemHolder}, this, changeQuickRedirect, false, 18866, new Class[]{ArrivalNoticeGoodsBean.DataBean.DataListBean.class, ItemHolder.class}, Void.TYPE).isSupported) {
            return;
        }
        // Rows are reused, so all three containers are emptied first; without this, tags from the
        // previously bound bean would pile up in the row.
        itemHolder.tags.removeAllViews();
        itemHolder.explosiveLayout.removeAllViews();
        itemHolder.activityTags.removeAllViews();

        GoodsTagListBean tagListBean = dataBean.getTagList();
        if (GeneralUtils.isNull(tagListBean)) {
            itemHolder.tags.setVisibility(View.GONE);
        } else {
            //子标签
            if (!GeneralUtils.isNotNullOrZeroSize(tagListBean.getCmmdtyTags())) {
                itemHolder.tags.setVisibility(View.GONE);
            } else {
                List<GoodsTagListBean.TextTagsBean> textTags = tagListBean.getCmmdtyTags();
                if (!GeneralUtils.isNotNullOrZeroSize(textTags)) {
                    itemHolder.tags.setVisibility(View.GONE);
                } else {
                    for (GoodsTagListBean.TextTagsBean aTagsBean : textTags) {
                        // Inflating with attachToRoot true returns the container itself, so the
                        // tag just added is its last child, fetched with getChildCount() - 1.
                        ViewGroup group = (ViewGroup) LayoutInflater.from(mContext)
                                .inflate(R.layout.lsy_sales_tv_attention_goods_detail_tags, itemHolder.tags, true);
                        TextView tvTag = (TextView) group.getChildAt(group.getChildCount() - 1);
                        tvTag.setText(aTagsBean.getTagContent());
                    }
                    itemHolder.tags.setVisibility(View.VISIBLE);
                }
            }
            //广告标签
            if (GeneralUtils.isNotNullOrZeroSize(tagListBean.getExplosiveTags())) {
                for (GoodsTagListBean.ExplosiveTagsBean tagsBean : tagListBean.getExplosiveTags()) {
                    if (GeneralUtils.isNotNull(tagsBean) && GeneralUtils.isNotNullOrZeroLenght(tagsBean.getDisplayStyle())) {
                        String imgUrl = tagsBean.getTagContent();

                        // Inflated without attaching, so the view keeps RelativeLayout params that
                        // setExplosiveTagPosition can edit before adding it.
                        View view = LayoutInflater.from(mContext)
                                .inflate(R.layout.lsy_sales_rl_attention_include_explosive_layout, itemHolder.explosiveLayout, false);
                        ImageView imageView = (ImageView) view.findViewById(R.id.imageView);

                        ImageLoader2.getInstance().loadImage(mContext, imgUrl, imageView);

                        setExplosiveTagPosition(itemHolder.explosiveLayout, view, tagsBean.getDisplayStyle());
                    }
                }
            }
        }
        //活动标签
        if (GeneralUtils.isNull(tagListBean) || !GeneralUtils.isNotNullOrZeroSize(tagListBean.getActivityTags())) {
            itemHolder.activityTags.setVisibility(View.GONE);
        } else {
            List<GoodsTagListBean.ActivityTagsBean> textTags = tagListBean.getActivityTags();
            if (!GeneralUtils.isNotNullOrZeroSize(textTags)) {
                itemHolder.activityTags.setVisibility(View.GONE);
            } else {
                for (GoodsTagListBean.ActivityTagsBean aActivityTagsBean : textTags) {
                    // Entries with empty content are skipped, yet the container is still made
                    // visible once the list itself is non-empty.
                    if (!TextUtils.isEmpty(aActivityTagsBean.getTagContent())) {
                        ViewGroup group = (ViewGroup) LayoutInflater.from(mContext)
                                .inflate(R.layout.lsy_sales_tv_attention_goods_activity_tags, itemHolder.activityTags, true);
                        TextView tvTag = (TextView) group.getChildAt(group.getChildCount() - 1);
                        tvTag.setText(aActivityTagsBean.getTagContent());
                    }
                }
                itemHolder.activityTags.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Pins an image tag to a corner of the RelativeLayout and adds it. An empty style returns
     * early, so that tag is never added.
     */
    private void setExplosiveTagPosition(RelativeLayout layout, View view, String dislposition) {
        if (PatchProxy.proxy(new Object[]{layout, view, dislposition}, this, changeQuickRedirect, false, 18867, new Class[]{RelativeLayout.class, View.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (GeneralUtils.isNullOrZeroLenght(dislposition)) {
            return;
        }
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
        // addRule with 0 removes a rule, which clears any alignment the inflated layout gave the
        // view before the corner rules are applied.
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 0);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
        // Styles "1" to "4" pick top-left, top-right, bottom-left and bottom-right. Any other
        // non-empty value keeps no alignment rules, but the view is still added at the layout's
        // default position.
        switch (dislposition) {
            case "1": //1:左上角
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                break;
            case "2"://2:右上角
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                break;
            case "3": //3左下角
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                break;
            case "4"://4:右下角
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                break;
            default:

                break;
        }
        view.setLayoutParams(layoutParams);
        layout.addView(view);
    }

    /**
     * Replaces the rows with the given ones. The elements are copied into the adapter's own list,
     * not the caller's list object, and a null or empty argument leaves the adapter empty but
     * still refreshes.
     */
    public void setData(List<ArrivalNoticeGoodsBean.DataBean.DataListBean> dataList) {
        if (PatchProxy.proxy(new Object[]{dataList}, this, changeQuickRedirect, false, 18868, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        if(mDataList==null){
            mDataList=new ArrayList<>();
        }else{
            mDataList.clear();
        }
        if (dataList != null && dataList.size() > 0) {
            mDataList.addAll(dataList);
        }
        notifyDataSetChanged();
    }

    /**
     * 向原数据集追加数据并刷新列表
     *
     * @param dataList 需要更新到原数据集的集合
     */
    public void addData(List<ArrivalNoticeGoodsBean.DataBean.DataListBean> dataList) {

        // Appends; a null or empty argument adds nothing but still triggers a refresh.
        if (PatchProxy.proxy(new Object[]{dataList}, this, changeQuickRedirect, false, 18869, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        if(mDataList==null){
            mDataList=new ArrayList<>();
        }
        if(dataList!=null&&dataList.size()>0){
            mDataList.addAll(dataList);
        }
        notifyDataSetChanged();
    }

    /**
     * Removes one row and refreshes. An empty list or an out-of-range position returns silently
     * without any refresh.
     */
    public void deleteDataFromPosition(int position) {

        if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 18870, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (!GeneralUtils.isNotNullOrZeroSize(mDataList)) {
            return;
        }
        if (position < 0 || position >= mDataList.size()) {
            return;
        }
        mDataList.remove(position);
        notifyDataSetChanged();
    }

    /**
     * 根据索引获取这个信息对象里的数据：分销商编码
     *
     * @param position 索引
     * @return 分销商编码，索引无效时为null
     */
    public String getDataBeanDistributorCode(int position) {
        // The proxy's result must be cast back to String when the patch path is taken.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 18871, new Class[]{Integer.TYPE}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // An out-of-range position, a null list or a null bean all yield null, so callers must
        // handle null.
        if (mDataList != null && position >= 0 && position < mDataList.size()) {
            ArrivalNoticeGoodsBean.DataBean.DataListBean listBean = mDataList.get(position);
            if (listBean != null) {
                return listBean.getDistributorCode();
            }
        }
        return null;
    }


    /**
     * 根据索引获取这个信息对象里的数据：商品编码
     *
     * @param position 索引
     * @return 商品编码，索引无效时为null
     */
    public String getDataBeanCmmdtyCode(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 18872, new Class[]{Integer.TYPE}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Uses the same bounds and null rules as getDataBeanDistributorCode.
        if (mDataList != null && position >= 0 && position < mDataList.size()) {
            ArrivalNoticeGoodsBean.DataBean.DataListBean bean = mDataList.get(position);
            if (bean != null) {
                return bean.getCmmdtyCode();
            }
        }
        return null;
    }

    /**
     * @return 获取原数据集个数
     */
    public int getListSize() {
        // The patched result arrives boxed as an Integer and is unboxed here.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18873, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }

        // Returns 0 for both a null and an empty list, the same value getCount reaches by a
        // different test.
        if (GeneralUtils.isNotNullOrZeroSize(mDataList)) {
            return mDataList.size();
        }

        return 0;
    }

    @Override
    public int getCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18874, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        // A null list counts as zero rows.
        if (mDataList == null) {
            return 0;
        } else {
            return mDataList.size();
        }
    }

    /**
     * Always null, so row data is read through the position accessors above, not through getItem.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Binds one row. A newly inflated row gets its views looked up once into a new ItemHolder; a
     * reused row takes its holder back from the tag. Every field is reset from the bean at this
     * position, because a reused row still shows the previous item.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ItemHolder tag;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position), convertView, parent}, this, changeQuickRedirect, false, 18875, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.lsy_sales_item_arrival_notice_list, parent, false);
            tag = new ItemHolder(convertView);
            tag.goodsPic = (ImageView) convertView.findViewById(R.id.goods_pic);
            tag.goodsName = (TextView) convertView.findViewById(R.id.goods_name);
            tag.priceActivityBack = (TextView) convertView.findViewById(R.id.price_activity_back);

            tag.reserveText = (TextView) convertView.findViewById(R.id.tv_reverse);
            tag.salePrice = (TextView) convertView.findViewById(R.id.tv_sale_price);
            tag.hasLetter = (TextView) convertView.findViewById(R.id.tv_has_letter);
            tag.cannotSaleDesc = (TextView) convertView.findViewById(R.id.goods_des_cannot_sale);

            tag.supplier = (TextView) convertView.findViewById(R.id.tv_supplier);
            tag.itemView = convertView.findViewById(R.id.item_list_view);

            tag.standardIcon = (ImageView) convertView.findViewById(R.id.iv_goods_standard);
            tag.partNumber = (TextView) convertView.findViewById(R.id.tv_partnumber);
            tag.sellingPoints = (TextView) convertView.findViewById(R.id.tv_selling_points);

            tag.activityTags = (ViewGroup) convertView.findViewById(R.id.activitytags);
            tag.tags = (ViewGroup) convertView.findViewById(R.id.tags);
            tag.explosiveLayout = (RelativeLayout) convertView.findViewById(R.id.good_exolosive_rl);

            tag.gotoMall = (TextView) convertView.findViewById(R.id.tv_goto_mall);
            tag.priceChangeLayout = (LinearLayout) convertView.findViewById(R.id.ll_price_change);
            tag.priceChangeText = (TextView) convertView.findViewById(R.id.tv_price_change);
            tag.priceChangeIcon = (ImageView) convertView.findViewById(R.id.iv_price_change);
            tag.deleteView = (DeleteItemView) convertView.findViewById(R.id.dv_delete);
            // The delete label is set once per inflated row, since it does not depend on the bean.
            tag.deleteView.setDeleteText(mContext.getString(R.string.lsy_sales_delete_attention_two));
            convertView.setTag(tag);
        } else {
            tag = (ItemHolder) convertView.getTag();
        }
        // A position past the end of the list returns the row as it is, without binding.
        if (mDataList == null || mDataList.size() <= position) {
            return convertView;
        }

        final ArrivalNoticeGoodsBean.DataBean.DataListBean bean = mDataList.get(position);
        if (null == bean) {
            return convertView;
        }

        //默认隐藏删除按钮
        tag.deleteView.setVisibility(View.GONE);

        // Listeners are replaced on each bind so they capture this bind's bean and position, not
        // those of an earlier item.
        tag.standardIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 18876, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (mCallback != null) {
                    mCallback.onGoodsPicClick(bean, position);
                }
            }
        });

        tag.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 18877, new Class[]{View.class}, Void.TYPE).isSupported){
                    return;
                }
                // While the delete button is showing, a tap only hides it and does not open the
                // item.
                if (tag.deleteView.getVisibility() == View.VISIBLE) {
                    changeDeleteItem(tag.deleteView, false);
                } else {
                    if (mCallback != null) {
                        mCallback.onItemClick(bean, position);
                    }
                }
            }
        });

        tag.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                PatchProxyResult longClickResult = PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 18878, new Class[]{View.class}, Boolean.TYPE);
                if (longClickResult.isSupported) {
                    return ((Boolean) longClickResult.result).booleanValue();
                }
                // A long press toggles the delete button. When hidden, it first installs the
                // delete listener, then shows the button only if the DELETE_REMIND_OF_ARRIVAL
                // permission is granted; otherwise it shows a toast. Returning true consumes the
                // press, so no click follows it.
                if (tag.deleteView.getVisibility() == View.GONE) {
                    tag.deleteView.setListener(new DeleteItemView.DeleteListener() {
                        @Override
                        public void onDelete() {

                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18879, new Class[0], Void.TYPE).isSupported) {
                                return;
                            }
                            // The button is hidden before reporting. The callback receives only
                            // the position, and the adapter does not remove the row itself here.
                            changeDeleteItem(tag.deleteView, false);//删除
                            if (mCallback != null) {
                                mCallback.onItemDelete(position);
                            }
                        }
                    });
                    //长按删除需校验权限
                    if (FeatureSwitch.hasPermission("DELETE_REMIND_OF_ARRIVAL")) {
                        changeDeleteItem(tag.deleteView, true);
                    } else {
                        ToastUtil.showMessage(mContext, mContext.getString(R.string.lsy_sales_has_no_prower));
                    }

                } else {
                    changeDeleteItem(tag.deleteView, false);//隐藏删除按钮
                }
                return true;
            }
        });
        // Defaults to an empty string so setText never receives a null name.
        String name = "";
        if (!TextUtils.isEmpty(bean.getCmmdtyName())) {
            name = bean.getCmmdtyName();
        }
        // When AttentionHelper.isZeroCode accepts the distributor code, the name is drawn by
        // AttentionHelper.setTextWithImage with the self_support mipmap; otherwise it is set as
        // plain text.
        if (AttentionHelper.isZeroCode(bean.getDistributorCode())) {
            AttentionHelper.setTextWithImage(mContext, tag.goodsName, name, R.mipmap.lsy_sales_icon_attention_self_support);
        } else {
            tag.goodsName.setText(name);
        }
        showStockStatusMsg(tag.cannotSaleDesc, tag.standardIcon, bean);

        //是否显示价格
        boolean shouldDisPlay = AttentionHelper.isShopGoodsDetailEnabled(mContext) && UserService2.isLogin();

        if (shouldDisPlay) {//是否显示商品价格
            /*显示商品现价*/
            String ssPrice = bean.getShowPrice();
            if (!TextUtils.isEmpty(ssPrice)) {
                tag.salePrice.setVisibility(View.VISIBLE);
                // The price string goes through formatDoubleReservedTwo behind a "¥" prefix, and a
                // watermark cover layer is then added over the price view.
                tag.salePrice.setText("¥" + GeneralUtils.formatDoubleReservedTwo(ssPrice));
                //价格层加密显示
                WatermarkUtils.addPriceCoverLayer(tag.salePrice);
            } else {
                tag.salePrice.setVisibility(View.GONE);
            }
        } else {
            tag.salePrice.setVisibility(View.GONE);
        }

        // The supplier line is hidden when the distributor name is empty or equals one fixed name;
        // any other name is shown.
        if (!TextUtils.isEmpty(bean.getDistributorName())) {
            if("苏宁自营".equals(bean.getDistributorName())){
                tag.supplier.setVisibility(View.GONE);
            }else{
                tag.supplier.setText(bean.getDistributorName());
                tag.supplier.setVisibility(View.VISIBLE);}
        } else {
            tag.supplier.setVisibility(View.GONE);
        }

        // Only the first image URL is used, built at 400 by 400, with the default background
        // mipmap as placeholder; with no images, that mipmap is set directly.
        if (bean.getImgUrlList() != null && bean.getImgUrlList().size() > 0) {
            String goodsImage = ImageUrlBuilder2.buildImageUrl(bean.getImgUrlList()
                    .get(0), "400", "400");
            ImageLoader2.getInstance().loadImage(mContext, goodsImage, tag.goodsPic, R.mipmap.lsy_sales_shop_default_backgroud);
        } else {
            tag.goodsPic.setImageResource(R.mipmap.lsy_sales_shop_default_backgroud);
        }

        // Both colour calls read the can't-sell line's visibility, so they must run after
        // showStockStatusMsg. Example: empty stock status and empty show price make the line
        // visible, which turns both the name and the price grey.
        setGoodsInfoColors(tag.cannotSaleDesc.getVisibility() != View.VISIBLE, tag.goodsName);
        setGoodSaleColorColors(tag.cannotSaleDesc.getVisibility() != View.VISIBLE, tag.salePrice);
        bindTagsAndProperty(bean, tag);
        // Runs after showStockStatusMsg, so for flag 1 the icon stays hidden and the reservation
        // label shows.
        visiableReserve(bean, tag.reserveText, tag.standardIcon);
        // 隐藏降价商品中的调整标签
        tag.priceChangeLayout.setVisibility(View.GONE);
        return convertView;
    }

    /**
     * 到货通知回调
     */
    public interface ArrivalNoticeCallback {
        /**
         * 点击条目时
         *
         * @param bean     数据bean
         * @param position 项索引
         */
        void onItemClick(ArrivalNoticeGoodsBean.DataBean.DataListBean bean, int position);

        /**
         * 点击图片时
         *
         * @param bean     数据bean
         * @param position 项索引
         */
        void onGoodsPicClick(ArrivalNoticeGoodsBean.DataBean.DataListBean bean, int position);

        /**
         * 删除某项
         *
         * @param position 删除的项索引
         */
        void onItemDelete(int position);
    }

    /**
     * Holds the child views found once per inflated row. The constructor sets only rootView;
     * getView fills every other field before storing the holder as the row's tag.
     */
    public static class ItemHolder {
        View rootView;
        ImageView goodsPic;
        TextView goodsName;
        TextView priceActivityBack;
        TextView reserveText;
        TextView salePrice;
        TextView hasLetter;
        TextView cannotSaleDesc;
        TextView supplier;
        ImageView standardIcon;
        TextView partNumber;
        TextView sellingPoints;
        ViewGroup activityTags;
        ViewGroup tags;
        RelativeLayout explosiveLayout;
        TextView gotoMall;

        View itemView;

        //降价商品中的调整标签
        LinearLayout priceChangeLayout;
        TextView priceChangeText;
        ImageView priceChangeIcon;
        //降价商品中长按删除
        DeleteItemView deleteView;

        public ItemHolder(View rootView) {
            this.rootView = rootView;
        }
    }
}
