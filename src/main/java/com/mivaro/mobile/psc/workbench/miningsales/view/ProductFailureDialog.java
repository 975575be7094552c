/*
 * Bottom-anchored dialog that lists failed products grouped by distributor, showing each product's
 * image, name, tip message and two description lines. The constructor sets the content layout,
 * looks up the views, applies full-width bottom window settings and stores the ImageLoader used by
 * child rows. setGroups() builds a fresh ProductAdapter over the given list and expands every
 * group. onGroupClick() consumes group clicks so those groups stay open. Clicks on the close and
 * go-back buttons are forwarded to the ProductActionListener set through setListener().
 */
package com.mivaro.mobile.psc.workbench.miningsales.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.cache.ImageLoadedParams;
import com.mivaro.mobile.ebuy.snsdk.cache.ImageLoader;
import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.common.utils.ImageURIBuilder;
import com.mivaro.mobile.psc.common.utils.TimesUtils;
import com.mivaro.mobile.psc.workbench.miningsales.bean.OrderAddTOCarIndo;

import java.util.List;

/**
 * 创建单据/提交订单 失败类型 分组逻辑
 */
public class ProductFailureDialog extends Dialog implements ExpandableListView.OnGroupClickListener {

    /**
     * Callbacks for the close and go-back buttons. They are wired only after setListener()
     * receives a non-null listener.
     */
    public interface ProductActionListener {
        public void onCloseClick();

        public void onGoBackClick();
    }

    /**
     * Used by buildChildView for every child row that has an image URL; it is set in the
     * constructor before any adapter can exist.
     */
    private ImageLoader imageLoader;
    private TextView closeButton;
    private TextView goBackButton;
    private ProductActionListener listener;
    private ExpandableListView listView;
    private ProductAdapter adapter;
    private TextView inventoryTitle;

    private final String notForSaleText = "暂不销售";
    private final String outOfStockText = "无货";
    private final String lowStockText = "库存不足";
    private final String limitWarmingUpText = "限购预热中";
    private final String quotaShortText = "剩余配额不足";
    private final String limitAndShortText = "商品存在限购，且数量不足";
    private final String limitFrozenText = "限购冻结中";
    private final String limitLockedText = "限购锁定中";

    public ProductFailureDialog(Context context, ImageLoader imageLoader) {
        super(context, R.style.image_select_dialog);
        // The content view must be set before bindViews(), because findViewById searches that
        // content. Without it the lookups return null and setOnGroupClickListener would throw.
        setContentView(R.layout.dialog_order_product_failure_list);
        bindViews();
        applyWindowSettings();

        bindImageLoader(imageLoader);
    }

    private void applyWindowSettings() {
        final Window window = getWindow();
        // Full width, height wrapped to the list and gravity bottom make the dialog span the
        // screen width along the bottom edge, growing with its content.
        window.getAttributes().width = WindowManager.LayoutParams.MATCH_PARENT;
        window.getAttributes().height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.getAttributes().gravity = Gravity.BOTTOM;
        window.setWindowAnimations(R.style.dialog_style);
        // An outside touch never closes the dialog; only the listener callbacks or the back key
        // can act.
        setCanceledOnTouchOutside(false);
    }

    private void bindViews() {
        closeButton = (TextView) findViewById(R.id.close);
        goBackButton = (TextView) findViewById(R.id.go_back_shopcart);
        inventoryTitle = (TextView) findViewById(R.id.product_inventory_title);
        listView = (ExpandableListView) findViewById(R.id.list_view);
        // Routes group clicks to onGroupClick(), which swallows them.
        listView.setOnGroupClickListener(this);
    }

    private void bindImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    /**
     * A null listener clears both click handlers, so the buttons then do nothing. A non-null
     * listener installs handlers that read the field at click time. Only the go-back handler is
     * guarded against rapid repeated taps.
     */
    public void setListener(final ProductActionListener listener) {
        this.listener = listener;
        if (this.listener == null) {
            closeButton.setOnClickListener(null);
            goBackButton.setOnClickListener(null);
        } else {
            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ProductFailureDialog.this.listener.onCloseClick();
                }
            });
            goBackButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps that TimesUtils reports as a fast double click are ignored, so
                    // onGoBackClick is not fired twice by one quick double tap.
                    if (!TimesUtils.isFastDoubleClick()){
                        ProductFailureDialog.this.listener.onGoBackClick();
                    }
                }
            });
        }
    }

    /**
     * 创建单据/提交订单 失败类型 列表数据
     *
     * @param groups 失败商品分组
     */
    public void setGroups(List<OrderAddTOCarIndo.ReSendOrderResultVO.ReSendOrderCmmdtyVO> groups) {
        // Each call replaces the adapter, and the adapter holds the caller's list reference as is.
        adapter = new ProductAdapter(groups, getContext());
        listView.setAdapter(adapter);

        // The group count is read once after the adapter is set, and every group is expanded. A
        // null list gives 0 groups, so the loop does nothing.
        for (int i = 0, count = adapter.getGroupCount(); i < count; i++) {
            listView.expandGroup(i);
        }
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        // Returning true marks the click as handled, so ExpandableListView never toggles the
        // group. Together with setGroups(), this keeps every group expanded.
        return true;
    }

    /**
     * Two-level adapter: each group is a ReSendOrderCmmdtyVO, and its children are the entries of
     * that group's getCmmdtyInfoList().
     */
    class ProductAdapter extends BaseExpandableListAdapter {
        private List<OrderAddTOCarIndo.ReSendOrderResultVO.ReSendOrderCmmdtyVO> groups;
        private Context context;

        public ProductAdapter(List<OrderAddTOCarIndo.ReSendOrderResultVO.ReSendOrderCmmdtyVO> groups, Context context) {
            this.groups = groups;
            this.context = context;
        }

        @Override
        public int getGroupCount() {
            return groups == null ? 0 : groups.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            // A null list, a null group or a null info list each count as zero children. For
            // example, a group whose info list is null still shows its header but no rows.
            return groups == null || groups.get(groupPosition) == null || groups.get(groupPosition).getCmmdtyInfoList() == null ? 0 : groups.get(groupPosition).getCmmdtyInfoList().size();
        }

        public OrderAddTOCarIndo.ReSendOrderResultVO.ReSendOrderCmmdtyVO getGroupItem(int groupPosition) {
            return groups.get(groupPosition);
        }

        public OrderAddTOCarIndo.ReSendOrderResultVO.ReSendOrderCmmdtyVO.ReSendOrderCmmdtyInfoVO getChildItem(int groupPosition, int childPosition) {
            return groups.get(groupPosition).getCmmdtyInfoList().get(childPosition);
        }

        @Override
        public Object getGroup(int groupPosition) {
            return getGroupItem(groupPosition);
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return getChildItem(groupPosition, childPosition);
        }

        @Override
        public long getGroupId(int groupPosition) {
            // Ids are plain positions, and hasStableIds() returns false, so the list does not
            // treat them as identities across data changes.
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            return buildGroupView(groupPosition, isExpanded, convertView, parent);
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            return buildChildView(groupPosition, childPosition, isLastChild, convertView, parent);
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }

        private View buildGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            GroupHolder holder = null;

            // View-holder pattern: a row is inflated only when no recycled view is offered, and
            // its looked-up views are cached in the tag so recycled rows skip findViewById.
            if (convertView == null) {
                holder = new GroupHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.dialog_order_product_failure_item_key, null, false);
                holder.iconView = (ImageView) convertView.findViewById(R.id.iv_cart1_shop_icon);
                holder.nameView = (TextView) convertView.findViewById(R.id.tv_cart1_shop_name);
                convertView.setTag(holder);
            } else {
                holder = (GroupHolder) convertView.getTag();
            }

            OrderAddTOCarIndo.ReSendOrderResultVO.ReSendOrderCmmdtyVO group = getGroupItem(groupPosition);
            // A null group leaves the view as it was inflated or last bound.
            if (group != null) {
                // A group whose distributor code equals the ten-zero literal gets one title icon;
                // every other code, including null, gets the other icon.
                if ("0000000000".equals(group.getDistributorCode())) {
                    holder.iconView.setBackgroundResource(R.drawable.psc_cart1_group_suning_title);
                } else {
                    holder.iconView.setBackgroundResource(R.drawable.psc_cart1_group_c_title);
                }

                holder.nameView.setText(group.getDistributorName());
            }

            return convertView;
        }

        /**
         * Same holder reuse as buildGroupView. The bound fields are the image, name, tip message,
         * desc1 and desc2.
         */
        private View buildChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            ChildHolder holder = null;
            if (convertView == null) {
                holder = new ChildHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.dialog_order_product_failure_item_value, null);
                holder.imageView = (ImageView) convertView.findViewById(R.id.iv_cart2_invalid_item_img);
                holder.nameView = (TextView) convertView.findViewById(R.id.tv_cart2_product_name);
                holder.descView = (TextView) convertView.findViewById(R.id.tv_cart2_product_desc);
                holder.desc1View = (TextView) convertView.findViewById(R.id.tv_desc1);
                holder.desc2View = (TextView) convertView.findViewById(R.id.tv_desc2);
                holder.dividerView = convertView.findViewById(R.id.product_inventory_line);
                convertView.setTag(holder);
            } else {
                holder = (ChildHolder) convertView.getTag();
            }
            OrderAddTOCarIndo.ReSendOrderResultVO.ReSendOrderCmmdtyVO.ReSendOrderCmmdtyInfoVO reSendOrderCmmdtyInfoVO = getChildItem(groupPosition, childPosition);
            if (reSendOrderCmmdtyInfoVO != null) {
                if (reSendOrderCmmdtyInfoVO.getImgUrl() != null) {
                    // Before loading, the view is tagged with the same 400x400 URL it requests.
                    // The completion callback then uses that tag to tell whether the recycled view
                    // has since been rebound to another product.
                    holder.imageView.setTag(ImageURIBuilder.getSpellImageUrl(reSendOrderCmmdtyInfoVO.getImgUrl(), "400", "400"));
                    final ChildHolder finalHolder = holder;
                    imageLoader.loadImage(ImageURIBuilder.getSpellImageUrl(reSendOrderCmmdtyInfoVO.getImgUrl(), "400", "400"), holder.imageView, R.mipmap.default_backgroud, new ImageLoader.OnLoadCompleteListener() {
                        @Override
                        public void onLoadComplete(Bitmap bm, View imageView, String url, ImageLoadedParams params) {
                            // 复用的视图只显示与当前标记一致的图片
                            if (url.equals(finalHolder.imageView.getTag())) {
                                finalHolder.imageView.setImageBitmap(bm);
                            }
                        }
                    });
                } else {
                    // With no image URL, the tag is cleared so a late callback from an earlier
                    // load on this recycled view cannot match, and the placeholder is shown at
                    // once.
                    holder.imageView.setTag(null);
                    holder.imageView.setImageResource(R.mipmap.default_backgroud);
                }
                // Texts are set on every bind, even when the getters return null, so a recycled
                // row never keeps the previous product's text.
                holder.nameView.setText(reSendOrderCmmdtyInfoVO.getCmmdtyName());
                holder.descView.setText(reSendOrderCmmdtyInfoVO.getTipsMsg());
                holder.desc1View.setText(reSendOrderCmmdtyInfoVO.getDesc1());
                holder.desc2View.setText(reSendOrderCmmdtyInfoVO.getDesc2());
            }

            return convertView;
        }

        /**
         * Child row views cached in the row's tag. dividerView is looked up but not touched during
         * binding.
         */
        class ChildHolder {
            private ImageView imageView;
            private TextView nameView;
            private TextView descView;
            private TextView desc1View;
            private TextView desc2View;
            private View dividerView;
        }

        /**
         * Group header views cached in the header's tag.
         */
        public class GroupHolder {
            public ImageView iconView;
            public TextView nameView;
        }
    }
}
