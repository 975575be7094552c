/*
 * Store card for the commodity detail page: a clickable store name row plus optional rows of brand
 * and category labels. initView records the store name row's original top margin, height and split
 * line visibility. bind collapses that row when both label rows are hidden and otherwise restores
 * the recorded values, so a reused view switches between the two looks. Taps on the store name row
 * go to the OnStoreClickListener set through setListener, which is read at click time.
 */
package com.mivaro.mobile.lsy.cmmdty.detail.customview.child;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.lsy.base.customview.LabelFlowLayout;
import com.mivaro.mobile.lsy.base.util.CollectionUtils;
import com.mivaro.mobile.lsy.cmmdty.detail.ChannelSwitch;
import com.mivaro.mobile.lsy.cmmdty.detail.R;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.BrandVO;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.CategoryVO;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.CommodityInfoSet;

import java.util.List;

public class StoreInfoView extends LinearLayout implements CommodityChildView {
    public TextView storeNameView;
    public RelativeLayout storeNameLayout;
    public RelativeLayout brandLayout;
    public LabelFlowLayout brandFlow;
    public RelativeLayout typeLayout;
    public LabelFlowLayout typeFlow;
    private TextView allGoodsView;
    /**
     * Original values from the inflated layout, kept so bind can undo the collapsed look.
     */
    private int storeNameTopMargin;
    private int storeNameHeight;
    private int splitLineVisibility;

    public StoreInfoView(Context context) {
        this(context, null);
    }

    public StoreInfoView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StoreInfoView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.cydl_store_info_layout, this);
        storeNameView = view.findViewById(R.id.tv_store_name);
        allGoodsView = view.findViewById(R.id.tv_all_goods);
        storeNameLayout = view.findViewById(R.id.rl_store_name);
        brandLayout = view.findViewById(R.id.rl_brand);
        typeLayout = view.findViewById(R.id.rl_type);
        brandFlow = view.findViewById(R.id.tv_brand);
        typeFlow = view.findViewById(R.id.tv_type);
        // Read once, before any bind has changed them.
        LayoutParams storeNameParams = (LayoutParams) storeNameLayout.getLayoutParams();
        storeNameTopMargin = storeNameParams.topMargin;
        storeNameHeight = storeNameParams.height;
        splitLineVisibility = storeNameLayout.findViewById(R.id.v_split_line).getVisibility();
    }

    @Override
    public int getViewType() {
        return ChannelSwitch.STATE_IDLE;
    }

    @Override
    public void bind(int position, CommodityInfoSet item) {
        // With no item or product info, bind returns early and the view keeps whatever it last
        // showed.
        if (null == item || null == item.mProductInfo) {
            return;
        }
        storeNameView.setText(item.mProductInfo.getSupplierName());
        // A new listener is set on every bind; it reads the listener field only when clicked, so
        // setListener may come before or after bind.
        storeNameLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onStoreClick();
                }
            }
        });
        // The link label depends only on isCShopSwitchOpen.
        allGoodsView.setText(item.isCShopSwitchOpen() ? "全部商品" : "进入店铺");
        if (CollectionUtils.isNotEmpty(item.mProductInfo.getBrandList())) {
            brandLayout.setVisibility(View.VISIBLE);
            List<BrandVO> list = item.mProductInfo.getBrandList();
            // Cleared first so that binding again does not add the labels twice.
            brandFlow.removeAllViews();
            for (int i = 0; i < list.size(); i++) {
                // Inflated without a parent so the flow layout supplies the params when the label
                // is added. Entries with an empty name are skipped and their inflated view is
                // dropped, and the two trailing spaces pad each label from the next.
                TextView newShoptab = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.cydl_layout_store_name, null);
                if (!TextUtils.isEmpty(list.get(i).getBrandName())) {
                    newShoptab.setText(list.get(i).getBrandName() + "  ");
                    brandFlow.addView(newShoptab);
                }
            }
        } else {
            brandLayout.setVisibility(View.GONE);
        }
        // Category labels are built the same way as the brand labels.
        if (CollectionUtils.isNotEmpty(item.mProductInfo.getCategoryList())) {
            typeLayout.setVisibility(View.VISIBLE);
            List<CategoryVO> typelist = item.mProductInfo.getCategoryList();
            typeFlow.removeAllViews();
            for (int i = 0; i < typelist.size(); i++) {
                TextView newShoptab = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.cydl_layout_store_name, null);
                if (!TextUtils.isEmpty(typelist.get(i).getCategoryName())) {
                    newShoptab.setText(typelist.get(i).getCategoryName() + "  ");
                    typeFlow.addView(newShoptab);
                }
            }
        } else {
            typeLayout.setVisibility(View.GONE);
        }
        //如果主营和品牌都为空则隐藏
        if (brandLayout.getVisibility() == View.GONE && typeLayout.getVisibility() == View.GONE) {
            // Both label rows are hidden: drop the split line and top margin, and give the store
            // row the fixed public_space_88px height.
            storeNameLayout.findViewById(R.id.v_split_line).setVisibility(GONE);
            LayoutParams layoutParams = (LayoutParams) storeNameLayout.getLayoutParams();
            layoutParams.topMargin = 0;
            layoutParams.height = (int) getResources().getDimension(R.dimen.public_space_88px);
            // The params were changed in place, so a new layout pass must be requested.
            storeNameLayout.requestLayout();

        } else {
            // Restore the values captured in initView, since an earlier bind may have collapsed
            // the row.
            storeNameLayout.findViewById(R.id.v_split_line).setVisibility(splitLineVisibility);
            LayoutParams layoutParams = (LayoutParams) storeNameLayout.getLayoutParams();
            layoutParams.topMargin = storeNameTopMargin;
            layoutParams.height = storeNameHeight;
            storeNameLayout.requestLayout();
        }
    }

    /**
     * Empty: bind sets all shown content.
     */
    @Override
    public void reset() {

    }

    @Override
    public void setData(Object data) {

    }

    @Override
    public void release() {

    }

    private OnStoreClickListener listener;

    /**
     * Returns this so the call can be chained after construction.
     */
    public StoreInfoView setListener(OnStoreClickListener listener) {
        this.listener = listener;
        return this;
    }

    public interface OnStoreClickListener {
        void onStoreClick();
    }
}
