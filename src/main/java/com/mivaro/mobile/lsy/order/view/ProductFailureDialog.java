/*
 * Shows a bottom-anchored dialog that lists products grouped by distributor in an expandable list
 * whose groups all start expanded and cannot be collapsed. The constructor inflates the layout,
 * binds views and sizes the window; setActionListener then wires the two buttons to a caller
 * callback, and setProducts builds the inner adapter from the caller's list. The adapter reads
 * groups and each group's child list straight from that list, reuses row views through holder
 * objects kept as view tags, and applies each product image only if the row still carries that
 * image's address. Nearly every method first offers its call to PatchProxy and, when isSupported
 * is true, returns the proxied result instead of running its own body.
 */
package com.mivaro.mobile.lsy.order.view;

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

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.lsy.base.image.ImageLoader2;
import com.mivaro.mobile.lsy.base.image.callback.BitmapCallback;
import com.mivaro.mobile.lsy.base.image.ImageUrlBuilder2;
import com.mivaro.mobile.lsy.order.R;
import com.mivaro.mobile.lsy.order.bean.OrderAddTOCarIndo;
import com.mivaro.mobile.util.ClickGuard;

import java.util.List;

/**
 * Implements the group click listener so that onGroupClick can consume every group tap; it is
 * registered on the list in bindViews.
 */
public class ProductFailureDialog extends Dialog implements ExpandableListView.OnGroupClickListener {
    /**
     * Handed to every PatchProxy.proxy call in this class; the anonymous and nested classes
     * declare their own field of the same name.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private TextView closeButton;
    private TextView goShopcartButton;
    private TextView titleView;
    private ExpandableListView listView;
    private ProductFailureAdapter adapter;

    /**
     * Null until setActionListener is called; the buttons have no click handlers while it is null.
     */
    private ActionListener listener;

    private final String failureText1 = "暂不销售";
    private final String failureText2 = "无货";
    private final String failureText3 = "库存不足";
    private final String failureText4 = "限购预热中";
    private final String failureText5 = "剩余配额不足";
    private final String failureText6 = "商品存在限购，且数量不足";
    private final String failureText7 = "限购冻结中";
    private final String failureText8 = "限购锁定中";
    
    /**
     * setContentView must run before bindViews, because findViewById only finds views once the
     * layout is set; the list stays empty until setProducts supplies data.
     */
    public ProductFailureDialog(Context context) {
        super(context, R.style.lsy_order_image_select_dialog);
        setContentView(R.layout.lsy_order_dialog_order_product_failure_list);

        bindViews();
        setupWindow();
        initData();
    }

    private void setupWindow() {
        // When a replacement is registered for this method, proxy runs it and reports isSupported,
        // so the body below is skipped; the same check opens the other methods.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18629, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }
        final Window window = getWindow();
        final WindowManager.LayoutParams params = window.getAttributes();
        // Full width and content height with bottom gravity make the dialog sit as a sheet along
        // the bottom edge.
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        window.setWindowAnimations(R.style.lsy_order_dialog_style);

        // Touches outside the window do not dismiss the dialog, so it closes only through the
        // listener's handling or other cancel paths.
        setCanceledOnTouchOutside(false);
    }

    private void bindViews() {
        if (PatchProxy.proxy(new Object[0],
                this, changeQuickRedirect, false, 18630, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }
        closeButton = (TextView) findViewById(R.id.close);
        goShopcartButton = (TextView) findViewById(R.id.go_back_shopcart);
        titleView = (TextView) findViewById(R.id.product_inventory_title);
        listView = (ExpandableListView) findViewById(R.id.list_view);
        // Together with onGroupClick returning true, this stops taps on a distributor header from
        // collapsing its products.
        listView.setOnGroupClickListener(this);
    }

    private void initData() {
    }

    public void setActionListener(ActionListener listener) {
        if (PatchProxy.proxy(new Object[]{listener},
                this, changeQuickRedirect, false, 18634, new Class[]{ActionListener.class},
                Void.TYPE).isSupported) {
            return;
        }
        // Passing null detaches both click handlers, so the buttons do nothing; calling again with
        // a new listener replaces the old handlers.
        this.listener = listener;
        if (this.listener == null) {
            closeButton.setOnClickListener(null);
            goShopcartButton.setOnClickListener(null);
        } else {
            closeButton.setOnClickListener(new View.OnClickListener() {
                
                public static ChangeQuickRedirect changeQuickRedirect;
                @Override
                public void onClick(View v) {
                    if (!PatchProxy.proxy(new Object[]{v},this,changeQuickRedirect,false,18636,new Class[]{View.class},Void.TYPE).isSupported){
                        // The listener is read through the outer field at click time, so it is the
                        // one most recently set.
                        ProductFailureDialog.this.listener.onCloseClicked();
                    }
                }
            });
            goShopcartButton.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;
                @Override
                public void onClick(View v) {
                    // The go-back action is ignored whenever ClickGuard.isFastClick() reports
                    // true; the close button has no such guard.
                    if (!PatchProxy.proxy(new Object[]{v},this,changeQuickRedirect,false,18637,new Class[]{View.class},Void.TYPE).isSupported
                            && !ClickGuard.isFastClick()) {
                        ProductFailureDialog.this.listener.onGoBackClicked();
                    }
                }
            });
        }
    }
    
    /**
     * Needs the views bound in the constructor; each call builds a fresh adapter that replaces the
     * previous one.
     */
    public void setProducts(List<OrderAddTOCarIndo.ReSendOrderResultVO.ReSendOrderCmmdtyVO> products) {
        if (PatchProxy.proxy(new Object[]{products},
                this, changeQuickRedirect, false, 18635, new Class[]{List.class},
                Void.TYPE).isSupported) {
            return;
        }
        adapter = new ProductFailureAdapter(products, getContext());
        listView.setAdapter(adapter);
        // Every group is expanded at once; for example three distributors expand groups 0, 1 and
        // 2, while a null or empty list makes the loop run zero times.
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            listView.expandGroup(i);
        }
    }

    public interface ActionListener {
        void onCloseClicked();
        void onGoBackClicked();
    }
    
    /**
     * Non-static inner class, so it can reach the dialog and the nested holder classes; groups are
     * distributor entries and children are their product entries.
     */
    class ProductFailureAdapter extends BaseExpandableListAdapter {
        public static ChangeQuickRedirect changeQuickRedirect;
        
        /**
         * Held as passed in; getGroupCount and getChildrenCount treat a null list as empty.
         */
        private List<OrderAddTOCarIndo.ReSendOrderResultVO.ReSendOrderCmmdtyVO> products;
        private Context context;

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return getChildItem(groupPosition, childPosition);
        }

        @Override
        public Object getGroup(int groupPosition) {
            return getGroupItem(groupPosition);
        }
        
        public ProductFailureAdapter(List<OrderAddTOCarIndo.ReSendOrderResultVO.ReSendOrderCmmdtyVO> products, Context context) {
            this.products = products;
            this.context = context;
        }
        
        @Override
        public int getGroupCount() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18638, new Class[0], Integer.TYPE);
            if (proxyResult.isSupported) {
                return ((Integer) proxyResult.result).intValue();
            }
            if (products != null) {
                return products.size();
            }
            return 0;
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(groupPosition)}, this, changeQuickRedirect, false, 18639, new Class[]{Integer.TYPE}, Integer.TYPE);
            if (proxyResult.isSupported) {
                return ((Integer) proxyResult.result).intValue();
            }
            // A null list, a null group entry or a null product list each yield zero children; a
            // group holding two products yields 2.
            if (products != null && products.get(groupPosition) != null && products.get(groupPosition).getCmmdtyInfoList() != null) {
                return products.get(groupPosition).getCmmdtyInfoList().size();
            }
            return 0;
        }

        public OrderAddTOCarIndo.ReSendOrderResultVO.ReSendOrderCmmdtyVO getGroupItem(int groupPosition) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(groupPosition)}, this, changeQuickRedirect, false, 18640, new Class[]{Integer.TYPE}, OrderAddTOCarIndo.ReSendOrderResultVO.ReSendOrderCmmdtyVO.class);
            if (proxyResult.isSupported) {
                return (OrderAddTOCarIndo.ReSendOrderResultVO.ReSendOrderCmmdtyVO) proxyResult.result;
            }
            // May return null for a null entry; createGroupView checks for that before binding.
            return products.get(groupPosition);
        }

        public OrderAddTOCarIndo.ReSendOrderResultVO.ReSendOrderCmmdtyVO.ReSendOrderCmmdtyInfoVO getChildItem(int groupPosition, int childPosition) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(groupPosition), new Integer(childPosition)}, this, changeQuickRedirect, false, 18641, new Class[]{Integer.TYPE,Integer.TYPE}, OrderAddTOCarIndo.ReSendOrderResultVO.ReSendOrderCmmdtyVO.ReSendOrderCmmdtyInfoVO.class);
            if (proxyResult.isSupported) {
                return (OrderAddTOCarIndo.ReSendOrderResultVO.ReSendOrderCmmdtyVO.ReSendOrderCmmdtyInfoVO) proxyResult.result;
            }
            return products.get(groupPosition).getCmmdtyInfoList().get(childPosition);
        }

        @Override
        public long getGroupId(int groupPosition) {
            
            // Ids are just positions, so they change when the list changes; hasStableIds returning
            // false reflects that.
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            
            // Only the child position is used, so children in different groups share ids such as 0
            // and 1.
            return childPosition;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(groupPosition),new Byte(isExpanded ? (byte) 1 : (byte) 0),convertView,parent}, this, changeQuickRedirect, false, 18642, new Class[]{Integer.TYPE, Boolean.TYPE, View.class, ViewGroup.class}, View.class);
            if (proxyResult.isSupported) {
                return (View)proxyResult.result;
            }
            // Delegates to createGroupView, which does the inflating and binding.
            return createGroupView(groupPosition, isExpanded, convertView, parent);
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(groupPosition),new Integer(childPosition),new Byte(isLastChild ? (byte) 1 : (byte) 0),convertView,parent}, this, changeQuickRedirect, false, 18643, new Class[]{Integer.TYPE, Integer.TYPE,Boolean.TYPE, View.class, ViewGroup.class}, View.class);
            if (proxyResult.isSupported) {
                return (View)proxyResult.result;
            }
            // Delegates to createChildView, which does the inflating and binding.
            return createChildView(groupPosition, childPosition, isLastChild, convertView, parent);
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }
        
        
        /**
         * 创建二级标题
         */
        private View createGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(groupPosition),new Byte(isExpanded ? (byte) 1 : (byte) 0),convertView,parent}, this, changeQuickRedirect, false, 18644, new Class[]{Integer.TYPE, Boolean.TYPE, View.class, ViewGroup.class}, View.class);
            if (proxyResult.isSupported) {
                return (View)proxyResult.result;
            }
            GroupViewHolder holder = null;
            // A new row is inflated once and its looked-up views are stored in the tag; a recycled
            // row reuses that holder instead of searching again.
            if (convertView == null) {
                holder = new GroupViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.lsy_order_dialog_order_product_failure_item_key, null,
                        false);
                holder.icon = (ImageView) convertView.findViewById(R.id.iv_cart1_shop_icon);
                holder.shopName = (TextView) convertView.findViewById(R.id.tv_cart1_shop_name);
                convertView.setTag(holder);
            } else {
                holder = (GroupViewHolder) convertView.getTag();
            }
            OrderAddTOCarIndo.ReSendOrderResultVO.ReSendOrderCmmdtyVO conpany = getGroupItem(groupPosition);
            // With a null entry the row is returned unbound, so a recycled row keeps the previous
            // distributor's icon and name.
            if (conpany != null) {
                // Calling equals on the literal means a null distributor code falls to the else
                // branch; only that exact ten-character code chooses the first icon.
                if ("0000000000".equals(conpany.getDistributorCode())) {
                    holder.icon.setBackgroundResource(R.drawable.lsy_order_psc_cart1_group_suning_title);
                } else {
                    holder.icon.setBackgroundResource(R.drawable.lsy_order_psc_cart1_group_c_title);
                }
                holder.shopName.setText(conpany.getDistributorName());
            }
            return convertView;
        }
        
        
        /**
         * 三级目录
         */
        private View createChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(groupPosition),new Integer(childPosition),new Byte(isLastChild ? (byte) 1 : (byte) 0),convertView,parent}, this, changeQuickRedirect, false, 18645, new Class[]{Integer.TYPE, Integer.TYPE,Boolean.TYPE, View.class, ViewGroup.class}, View.class);
            if (proxyResult.isSupported) {
                return (View)proxyResult.result;
            }
            ChildViewHolder holder = null;
            if (convertView == null) {
                holder = new ChildViewHolder();
                // Inflated without a parent, like the group rows; the holder caches the views for
                // reuse.
                convertView = LayoutInflater.from(context).inflate(R.layout.lsy_order_dialog_order_product_failure_item_value, null);
                holder.productImage = (ImageView) convertView.findViewById(R.id.iv_cart2_invalid_item_img);
                holder.productName = (TextView) convertView.findViewById(R.id.tv_cart2_product_name);
                holder.productDesc = (TextView) convertView.findViewById(R.id.tv_cart2_product_desc);
                holder.descView1 = (TextView) convertView.findViewById(R.id.tv_desc1);
                holder.descView2 = (TextView) convertView.findViewById(R.id.tv_desc2);
                holder.inventoryLine = convertView.findViewById(R.id.product_inventory_line);
                convertView.setTag(holder);
            } else {
                holder = (ChildViewHolder) convertView.getTag();
            }
            final OrderAddTOCarIndo.ReSendOrderResultVO.ReSendOrderCmmdtyVO.ReSendOrderCmmdtyInfoVO product = getChildItem(groupPosition, childPosition);
            if (product != null) {
                if (product.getImgUrl() != null) {
                    // The tag records which address this row now expects; it is built with the
                    // same arguments as imageUrl, so the equals check in the callback can match.
                    holder.productImage.setTag(ImageUrlBuilder2.buildImageUrl(product.getImgUrl(), "400", "400"));
                    final String imageUrl = ImageUrlBuilder2.buildImageUrl(product.getImgUrl(), "400", "400");
                    // The holder variable is reassigned above, so a final copy is needed for the
                    // anonymous callback to capture it.
                    final ChildViewHolder holderRef = holder;
                    // If this row is recycled for product B before product A's bitmap arrives, the
                    // tag now holds B's address, A's bitmap fails the check and is dropped.
                    ImageLoader2.getInstance().loadBitmap(context, ImageUrlBuilder2.buildImageUrl(product.getImgUrl(), "400", "400"), new BitmapCallback() {
                        public static ChangeQuickRedirect changeQuickRedirect;
                        @Override
                        public void onBitmap(Bitmap bitmap) {
                            if (!PatchProxy.proxy(new Object[]{bitmap},this,changeQuickRedirect,false,18646,new Class[]{Bitmap.class},Void.TYPE).isSupported) {
                                // 视图可能已被复用，仅当标记仍为该地址时才设置图片
                                if (bitmap != null) {
                                    // A null bitmap is ignored as well, leaving whatever image the
                                    // view already shows.
                                    if (imageUrl.equals(holderRef.productImage.getTag())) {
                                        holderRef.productImage.setImageBitmap(bitmap);
                                    }
                                }
                            }
                        }
                    });
                } else {
                    // Clearing the tag makes any pending callback for an earlier address fail its
                    // check, so the default image is not overwritten.
                    holder.productImage.setTag(null);
                    holder.productImage.setImageResource(R.mipmap.lsy_order_default_backgroud);
                }
                // Texts are rewritten on each bind so a recycled row does not show the previous
                // product's name or descriptions.
                holder.productName.setText(product.getCmmdtyName());
                holder.productDesc.setText(product.getTipsMsg());
                holder.descView1.setText(product.getDesc1());
                holder.descView2.setText(product.getDesc2());
            }
            return convertView;
        }
        
        /**
         * 二级目录Item
         * 
         */
        public class GroupViewHolder {
            public ImageView icon;// 店铺小标志
            public TextView shopName;// 店铺名称
        }

        /**
         * 三级目录Item
         * 
         */
        class ChildViewHolder {
            /**
             * Private fields are still reachable from createChildView because both sit inside the
             * same top-level class.
             */
            private TextView productName;
            private TextView productDesc;
            private ImageView productImage;
            private View inventoryLine;
            private TextView descView1;
            private TextView descView2;
        }
    }

    /**
     * Returning true marks the tap as handled, so the list does not toggle the group and the
     * groups expanded in setProducts stay open.
     */
    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        return true;
    }
}
