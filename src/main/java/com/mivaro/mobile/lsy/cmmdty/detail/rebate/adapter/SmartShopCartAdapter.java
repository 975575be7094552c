/*
 * Shows each SmartShopCartLineData as an editable cart row: image, name, colour and version text,
 * price, stock and invalid messages, activity tags and a quantity editor. Quantity changes from
 * the ShopCartNumberEditor go to the CallBack together with the row's cmmdtyItemNo. A long press
 * on an editable row shows its delete panel and hides the panels of the other attached rows.
 * deletedView keeps the last panel shown, so hideDeleteView can close it from outside. Pressing
 * the delete button reports onDeleteLine and hides the panel.
 */
package com.mivaro.mobile.lsy.cmmdty.detail.rebate.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.lsy.base.image.ImageLoader2;
import com.mivaro.mobile.lsy.base.util.CollectionUtils;
import com.mivaro.mobile.lsy.base.util.watermark.WatermarkUtils;
import com.mivaro.mobile.lsy.cmmdty.detail.R;
import com.mivaro.mobile.lsy.cmmdty.detail.customview.BaseListAdapter2;
import com.mivaro.mobile.lsy.cmmdty.detail.customview.LinearListView;
import com.mivaro.mobile.lsy.cmmdty.detail.rebate.bean.SmartShopCartLineData;
import com.mivaro.mobile.lsy.cmmdty.detail.rebate.customView.ShopCartNumberEditor;
import com.mivaro.mobile.lsy.cmmdty.detail.utils.CmmdtyDetailUtils;
import com.mivaro.mobile.lsy.components.adapter.BaseQuickAdapter;
import com.mivaro.mobile.lsy.components.adapter.BaseViewHolder;

import java.util.List;

/**
 * 商品结算清单适配器
 */
public class SmartShopCartAdapter extends BaseQuickAdapter<SmartShopCartLineData, SmartShopCartAdapter.VH> {
    /**
     * Hook read by every PatchProxy.proxy check below. When a check reports isSupported, the
     * method returns at once with the proxy's result, and its own body does not run.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private Context context;
    private CallBack callBack;
    /**
     * Set by showDeleteView to the rl_delete panel it last showed, and read only by
     * hideDeleteView. It stays null until the first long press.
     */
    private View deletedView;

    public SmartShopCartAdapter(Context context, int layoutResId, List<SmartShopCartLineData> data) {
        super(layoutResId, data);
        this.context = context;
    }

    public void refresh(List<SmartShopCartLineData> data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 12621, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // Keeps the caller's list by reference and redraws every row. Later changes to that list
        // appear the next time rows are bound.
        this.mData = data;
        notifyDataSetChanged();
    }

    @Override
    public void convert(@NonNull VH helper, final SmartShopCartLineData item) {
        if (PatchProxy.proxy(new Object[]{helper, item}, this, changeQuickRedirect, false, 12622, new Class[]{VH.class, SmartShopCartLineData.class}, Void.TYPE).isSupported) {
            return;
        }
        // 显示图片
        List<String> imgList = item.getCmmdtyImages();
        // Only the first image is loaded. A null or empty list shows the default background, and
        // the loader's two fallback drawables are both that same background.
        if (CollectionUtils.isNotEmpty(imgList)) {
            String imgUrl = imgList.get(0);
            ImageLoader2.getInstance().loadImage(context, imgUrl, helper.ivGoodsImage, R.drawable.default_background, R.drawable.default_background);
        } else {
            helper.ivGoodsImage.setImageResource(R.drawable.default_background);
        }
        // 商品名称
        helper.tvGoodsName.setText(item.getCmmdtyName());
        // 商品规格
        String goodStandard = null;
        // Assumes the line has a non-null item cluster version, since its names are read without a
        // check.
        SmartShopCartLineData.ItemClusterVersionBean bean = item.getItemClusterVersion();
        String colorName = bean.getColorName();
        String versionName = bean.getVersionName();
        // Example: colour Red with version 128G gives "颜色：Red 规格：128G", colour alone gives
        // "颜色：Red", and both empty leave goodStandard null. Setting null clears any text left by
        // an earlier line.
        if (!TextUtils.isEmpty(colorName) && !TextUtils.isEmpty(versionName)) {
            goodStandard = "颜色：" + colorName + " " + "规格：" + versionName;
        } else if (!TextUtils.isEmpty(colorName)) {
            goodStandard = "颜色：" + colorName;
        } else if (!TextUtils.isEmpty(versionName)) {
            goodStandard = "规格：" + versionName;
        }
        helper.tvGoodsStandard.setText(goodStandard);
        // 显示商品价格
        helper.tvGoodsPrice.setText(CmmdtyDetailUtils.formatDouble(CollectionUtils.parseDouble(item.getCmmdtyOriginalPrice())));
        // The original price string is parsed and formatted before this point; the watermark cover
        // layer is then put over the finished price view.
        WatermarkUtils.addPriceCoverLayer(helper.tvGoodsPrice);
        final String unModifiableQuantityMsg = item.getUnModifiableQuantityMsg();
        // A non-empty unModifiableQuantityMsg marks the line as not editable: the message shows,
        // the quantity editor is hidden and the name turns grey (#999999, against #333333
        // normally). Both branches set all three views, so a recycled row never keeps the previous
        // line's state.
        if (!TextUtils.isEmpty(unModifiableQuantityMsg)) {
            helper.tvGoodsInvalidDesc.setVisibility(View.VISIBLE);
            helper.tvGoodsInvalidDesc.setText(unModifiableQuantityMsg);
            helper.shopCartNumberEditor.setVisibility(View.GONE);
            helper.tvGoodsName.setTextColor(Color.parseColor("#999999"));
        } else {
            helper.tvGoodsInvalidDesc.setVisibility(View.GONE);
            helper.shopCartNumberEditor.setVisibility(View.VISIBLE);
            helper.tvGoodsName.setTextColor(Color.parseColor("#333333"));
        }
        String stockMsg = item.getStockMsg();
        // The stock message shows only when non-empty. The else branch hides the view again for
        // recycled rows.
        if (!TextUtils.isEmpty(stockMsg)) {
            helper.tvRetainCount.setVisibility(View.VISIBLE);
            helper.tvRetainCount.setText(stockMsg);
        } else {
            helper.tvRetainCount.setVisibility(View.GONE);
        }
        // 行级活动
        final List<SmartShopCartLineData.ActivityTag> activityTags = item.getActivityTags();
        // A new BaseListAdapter2 is built on every bind, and each tag becomes a new TextView.
        if (CollectionUtils.isNotEmpty(activityTags)) {
            helper.llActivityTag.setVisibility(View.VISIBLE);
            helper.llActivityTag.setAdapter(new BaseListAdapter2<SmartShopCartLineData.ActivityTag>(context, activityTags) {
                @Override
                public View getView(int position, int childPosition) {
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position), new Integer(childPosition)}, this, changeQuickRedirect, false, 12626, new Class[]{int.class, int.class}, View.class);
                    if (result.isSupported) {
                        return (View) result.result;
                    }
                    // position indexes the same captured activityTags list that was passed to the
                    // adapter's constructor.
                    SmartShopCartLineData.ActivityTag tag = activityTags.get(position);
                    TextView tv = new TextView(context);
                    int padding3px = (int) context.getResources().getDimension(R.dimen.public_space_3px);
                    tv.setPadding(padding3px, 0, padding3px, 0);
                    tv.setText(tag.getContent());
                    // COMPLEX_UNIT_PX is needed because getDimension already returns pixels. The
                    // default sp unit would scale the size a second time.
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.public_text_size_20px));
                    tv.setTextColor(Color.parseColor("#ff3300"));
                    tv.setBackgroundResource(R.drawable.cydl_bg_btn_radius_4px_shape_ff3300);
                    return tv;
                }
            });
        } else {
            helper.llActivityTag.setVisibility(View.GONE);
        }
        // The editor takes the quantity as a string. Its listener is replaced below on every bind,
        // so events carry this line's cmmdtyItemNo and not that of a line the view showed before.
        String quantity = item.getCmmdtyQuantity();
        helper.shopCartNumberEditor.setCount(quantity);
        // 行级item id
        final String cmmdtyItemNo = item.getCmmdtyItemNo();
        helper.shopCartNumberEditor.setOnNumberChangeListener(new ShopCartNumberEditor.OnNumberChangeListener() {
            @Override
            public void onAdd(int from, int to) {
                if (PatchProxy.proxy(new Object[]{new Integer(from), new Integer(to)}, this, changeQuickRedirect, false, 12627, new Class[]{int.class, int.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The editor's from and to values are passed on unchanged with the captured
                // cmmdtyItemNo. With no callback set, the change is not reported.
                if (callBack != null) {
                    callBack.onAdd(from, to, cmmdtyItemNo);
                }
            }

            @Override
            public void onSub(int from, int to) {
                if (PatchProxy.proxy(new Object[]{new Integer(from), new Integer(to)}, this, changeQuickRedirect, false, 12628, new Class[]{int.class, int.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (callBack != null) {
                    callBack.onSub(from, to, cmmdtyItemNo);
                }
            }

            @Override
            public void onEdit(int from, int to) {
                if (PatchProxy.proxy(new Object[]{new Integer(from), new Integer(to)}, this, changeQuickRedirect, false, 12629, new Class[]{int.class, int.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (callBack != null) {
                    callBack.onEdit(from, to, cmmdtyItemNo);
                }
            }
        });
        // Every bind starts with the delete panel hidden, so a recycled view never shows a panel
        // opened for another line.
        helper.rlDelete.setVisibility(View.GONE);
        helper.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 12630, new Class[]{View.class}, Boolean.TYPE);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                // Lines that have an unModifiableQuantityMsg cannot open the delete panel.
                // Returning false leaves the long press unconsumed.
                if (TextUtils.isEmpty(unModifiableQuantityMsg)) {
                    showDeleteView(helper, cmmdtyItemNo);
                }
                return false;
            }
        });
    }

    /**
     * 显示商品清单delete view
     */
    public void showDeleteView(final VH helper, final String cmmdtyItemNo) {
        if (PatchProxy.proxy(new Object[]{helper, cmmdtyItemNo}, this, changeQuickRedirect, false, 12623, new Class[]{VH.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        deletedView = helper.rlDelete;
        helper.rlDelete.setVisibility(View.VISIBLE);
        // The click listener is set each time the panel opens, tied to the cmmdtyItemNo given
        // here. The panel is hidden after the click whether or not a callback is set.
        helper.btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 12631, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (callBack != null) {
                    callBack.onDeleteLine(cmmdtyItemNo);
                }
                helper.rlDelete.setVisibility(View.GONE);
            }
        });
        // Needs the adapter to be attached to a RecyclerView that has a layout manager.
        RecyclerView.LayoutManager layoutManager = getRecyclerView().getLayoutManager();
        int childCount = layoutManager.getChildCount();
        // Visits only the children currently attached to the layout manager, and each must contain
        // an rl_delete view. Example: with rows A, B and C on screen and B long-pressed, the
        // panels of A and C are hidden and B's stays visible. Rows off screen are handled by
        // convert, which hides the panel on rebind.
        for (int i = 0; i < childCount; i++) {
            View childView = layoutManager.getChildAt(i);
            if (childView != helper.itemView) {
                childView.findViewById(R.id.rl_delete).setVisibility(View.GONE);
            }
        }
    }


    /**
     * 隐藏delete view
     */
    public void hideDeleteView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12624, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // findViewById on a view also matches the view itself, so this hides the remembered
        // rl_delete panel. Before the first long press nothing happens.
        if (deletedView != null) {
            deletedView.findViewById(R.id.rl_delete).setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12625, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // Counts mData directly, so a null list gives 0 rows.
        if (mData != null) {
            return mData.size();
        }
        return 0;
    }


    /**
     * Returns this so it can be chained after construction.
     */
    public SmartShopCartAdapter setCallBack(CallBack callBack) {
        this.callBack = callBack;
        return this;
    }

    public interface CallBack {

        void onAdd(int from, int to, String cmmdtyItemNo);

        void onSub(int from, int to, String cmmdtyItemNo);

        void onEdit(int from, int to, String cmmdtyItemNo);

        void onDeleteLine(String cmmdtyItemNo);
    }

    /**
     * Finds the row's child views once, when the row is created. The fields are private, but the
     * enclosing adapter can still read them because VH is a nested class.
     */
    static class VH extends BaseViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private final ImageView ivGoodsImage;
        private final TextView tvGoodsName;
        private final TextView tvGoodsStandard;
        private final TextView tvGoodsPrice;
        private final TextView tvGoodsInvalidDesc;
        private final TextView tvRetainCount;
        private final ShopCartNumberEditor shopCartNumberEditor;
        private final RelativeLayout rlDelete;
        private final Button btnDelete;
        private final LinearListView llActivityTag;

        public VH(View itemView) {
            super(itemView);
            ivGoodsImage = (ImageView) itemView.findViewById(R.id.iv_goods_image);
            tvGoodsName = (TextView) itemView.findViewById(R.id.tv_goods_name);
            tvGoodsStandard = (TextView) itemView.findViewById(R.id.tv_goods_standard);
            tvGoodsPrice = (TextView) itemView.findViewById(R.id.tv_goods_price);
            tvGoodsInvalidDesc = (TextView) itemView.findViewById(R.id.tv_goods_invalid_desc);
            tvRetainCount = (TextView) itemView.findViewById(R.id.tv_retain_count);
            shopCartNumberEditor = (ShopCartNumberEditor) itemView.findViewById(R.id.shopcart_editor);
            rlDelete = (RelativeLayout) itemView.findViewById(R.id.rl_delete);
            btnDelete = (Button) itemView.findViewById(R.id.btn_delete);
            llActivityTag = (LinearListView) itemView.findViewById(R.id.ll_activity_tag);
        }
    }
}
