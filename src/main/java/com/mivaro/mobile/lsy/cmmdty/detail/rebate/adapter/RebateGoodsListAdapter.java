/*
 * Binds each UiBean into one row of a goods list and turns taps on the row into CallBack calls.
 * convert splits the work in two: bindLeftImg fills the left block (sale state, picture, explosive
 * tags) and bindRightDetail fills the text and tag rows. Both hand the view work to one
 * BindGoodVHImpl that the constructor builds from its context. A tap on the whole row asks for the
 * commodity detail, and a tap on the vGoodsStandard icon asks to add the item to the shop cart.
 * Both go to the CallBack that setCallBack last stored, and do nothing while it is null.
 */
package com.mivaro.mobile.lsy.cmmdty.detail.rebate.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.lsy.base.util.CollectionUtils;
import com.mivaro.mobile.lsy.cmmdty.detail.R;
import com.mivaro.mobile.lsy.cmmdty.detail.rebate.bean.UiBean;
import com.mivaro.mobile.lsy.cmmdty.detail.rebate.customView.GoodItemLeftView;
import com.mivaro.mobile.lsy.cmmdty.detail.rebate.customView.TagsFixedHorizonLayout;
import com.mivaro.mobile.lsy.components.adapter.BaseQuickAdapter;
import com.mivaro.mobile.lsy.components.adapter.BaseViewHolder;

import java.util.List;

/**
 * 商品清单适配器
 */
public class RebateGoodsListAdapter extends BaseQuickAdapter<UiBean, RebateGoodsListAdapter.VH> {
    /**
     * Hook read by every PatchProxy.proxy check below. When a check reports isSupported, the
     * method returns at once, handing back the proxy's result where a value is expected, and its
     * own body does not run.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private Context context;
    private CallBack callBack;
    /**
     * Created once in the constructor and reused to bind every row.
     */
    private BindGoodVHImpl bindGoodVH;

    public RebateGoodsListAdapter(Context context, int layoutResId, List<UiBean> data) {
        super(layoutResId, data);
        this.context = context;
        bindGoodVH = new BindGoodVHImpl(context);
    }

    /**
     * Hands the new list to the base adapter's setNewData. SmartShopCartAdapter.refresh instead
     * assigns mData itself.
     */
    public void refresh(List<UiBean> data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 12614, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        setNewData(data);
    }

    /**
     * Both listeners capture this bind's final item and are set again on every bind, so a recycled
     * row reports the item it shows now, not the one it first showed.
     */
    @Override
    public void convert(@NonNull VH helper, final UiBean item) {
        if (PatchProxy.proxy(new Object[]{helper, item}, this, changeQuickRedirect, false, 12615, new Class[]{VH.class, UiBean.class}, Void.TYPE).isSupported) {
            return;
        }
        //图标类
        bindLeftImg(helper, item);
        //商品信息
        bindRightDetail(helper, item);
        //详情
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 12619, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // callBack is read when the tap happens, so a CallBack set after binding still
                // receives taps.
                if (callBack != null) {
                    callBack.toCmmdtyDetail(item);
                }

            }
        });
        //加购
        helper.vGoodsStandard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 12620, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (callBack != null) {
                    callBack.addToShopcart(item);
                }
            }
        });
    }

    /**
     * Expects getListBean and getDetailBean to be non-null. handleUnsale gets the left view and
     * the parent of the add-to-cart icon, cast to View, together with the stock status, its
     * message, the shown price and the reserved-goods flag. It runs before the picture and the
     * explosive tags are bound.
     */
    private void bindLeftImg(VH helper, UiBean item) {
        if (PatchProxy.proxy(new Object[]{helper, item}, this, changeQuickRedirect, false, 12616, new Class[]{VH.class, UiBean.class}, Void.TYPE).isSupported) {
            return;
        }
        UiBean.ListBean list = item.getListBean();
        UiBean.DetailBean detail = item.getDetailBean();

        // 处理无货或者暂不销售
        bindGoodVH.handleUnsale(helper.goodItemLeftView,
                (View) helper.vGoodsStandard.getParent(),
                detail.getStockStatus(),
                detail.getStockStatusMsg(),
                detail.getShowPrice(),
                detail.getReservedGoods());
        // 商品图片处理
        bindGoodVH.showGoodImg(helper.goodItemLeftView.getPicView(), list.getImageUrlList());
        //爆品tag
        bindGoodVH.bindExplosiveTags(helper.goodItemLeftView, detail.getExplosiveTagList());
    }

    private void bindRightDetail(VH helper, UiBean item) {
        if (PatchProxy.proxy(new Object[]{helper, item}, this, changeQuickRedirect, false, 12617, new Class[]{VH.class, UiBean.class}, Void.TYPE).isSupported) {
            return;
        }
        UiBean.ListBean list = item.getListBean();
        UiBean.DetailBean detail = item.getDetailBean();

        // isRadio is true only when the detail's kernel parameters are non-empty; for example, an
        // empty kernel parameter collection gives false. The (Object) cast selects the Object
        // overload of isNotEmpty.
        boolean isRadio = CollectionUtils.isNotEmpty((Object) detail.getKernelParam());
        bindGoodVH.setProductName(helper.vProductName, list.getDistributorCode(), list.getCmmdtyName(), isRadio);//商品名
        bindGoodVH.setPriceAndVisble(helper.vPrice, detail.getShowPrice());//商品价格
        // 卖家
        bindGoodVH.showSupplierNameIfSelf(helper.vSupplier, list.getDistributorName());
        //销售属性描述（卖点描述）
        bindGoodVH.setSellingPoints(helper.tvSellingPoints, detail.getCharacteristicList());
        //商品标签
        bindGoodVH.bindGoodTags(helper.goodeTag, detail.getCmmdtyTagList());
        //内核参数
        bindGoodVH.bindKernalTags(helper.kernelParamTags, detail.getKernelParam());
        //促销活动主题标签
        bindGoodVH.bindActivityTags(helper.activitiesTags, detail.getActivityTagList());
    }

    @Override
    public int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12618, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // Counts mData directly, so a null list gives 0 rows instead of throwing.
        if (mData != null) {
            return mData.size();
        }
        return 0;
    }


    /**
     * Returns this so it can be chained after construction. Passing null makes both row taps
     * no-ops.
     */
    public RebateGoodsListAdapter setCallBack(CallBack callBack) {
        this.callBack = callBack;
        return this;
    }

    /**
     * Each method receives the UiBean bound to the tapped row.
     */
    public interface CallBack {
        void addToShopcart(UiBean data);

        void toCmmdtyDetail(UiBean data);
    }

    /**
     * Finds the row's child views once, when the holder is created, so convert does no lookups on
     * each bind. The fields are package-private so the adapter reads them directly.
     */
    public static class VH extends BaseViewHolder {
        TagsFixedHorizonLayout goodeTag;
        TagsFixedHorizonLayout kernelParamTags;
        TagsFixedHorizonLayout activitiesTags;
        TextView vProductName;
        TextView vPrice;
        TextView vSaleOut;
        TextView vSupplier;
        GoodItemLeftView goodItemLeftView;
        TextView tvEstimate;
        TextView vProfit;
        ViewGroup tagListLL;
        ImageView vGoodsStandard;
        TextView tvGotoMall;
        TextView tvSellingPoints;

        public VH(View itemView) {
            super(itemView);
            goodeTag = itemView.findViewById(R.id.tags_good);
            kernelParamTags = itemView.findViewById(R.id.tags_kernel_param);
            activitiesTags = itemView.findViewById(R.id.tags_activities);
            vProductName = itemView.findViewById(R.id.goods_name);
            vPrice = itemView.findViewById(R.id.tv_sale_price);
            vSaleOut = itemView.findViewById(R.id.tv_sale_out);
            vSupplier = itemView.findViewById(R.id.tv_supplier);
            goodItemLeftView = itemView.findViewById(R.id.goodlist_left);
            vGoodsStandard = itemView.findViewById(R.id.iv_goods_standard);
            vProfit = itemView.findViewById(R.id.tv_profit);
            tvEstimate = itemView.findViewById(R.id.tv_estimate);
            tvSellingPoints = itemView.findViewById(R.id.tv_selling_points);
        }
    }
}
