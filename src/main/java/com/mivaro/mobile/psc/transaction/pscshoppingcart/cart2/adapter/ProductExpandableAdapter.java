/*
 * Feeds an expandable list in which each group is one PSCCart2ProdDetails, showing its supplier
 * name and total freight, and each child is one PSCProds from that group's getProds list. setData
 * copies the caller's list into the adapter's own list and stores a mode string. The list widget
 * then asks for counts and views, and the bind methods inflate or reuse rows through holder
 * objects kept in each view's tag. The mode decides what is drawn: "normal" enables the group
 * freight line, "prototype" replaces child prices with a fixed string, and any other mode shows
 * prices plus per-item freight for one supplier code, with a detail area that opens on tap.
 */
package com.mivaro.mobile.psc.transaction.pscshoppingcart.cart2.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.cache.ImageLoader;
import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.common.utils.GeneralUtils;
import com.mivaro.mobile.psc.common.utils.ImageURIBuilder;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart2.bean.PSCCart2ProdDetails;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart2.bean.PSCProds;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品列表投放数据适配器
 *
 */
@SuppressWarnings("deprecation")
public class ProductExpandableAdapter extends BaseExpandableListAdapter {
    /**
     * Loader for child thumbnails, supplied by the constructor and used only in fillChildView.
     */
    private ImageLoader imageLoader;
    /**
     * Owned by the adapter and never null: it is created in the constructor and setData only
     * refills it in place, so counts and lookups read this copy rather than the caller's list.
     */
    private List<PSCCart2ProdDetails> products;
    private Context context;
    /**
     * Read when rows are bound, not when setData runs, so rows drawn after a mode change use the
     * new mode; a null mode matches neither "normal" nor "prototype".
     */
    private String mode;

    /**
     * 初始化
     */
    public ProductExpandableAdapter(ImageLoader imageLoader, Context context) {
        this.imageLoader = imageLoader;
        products = new ArrayList<PSCCart2ProdDetails>();
        this.context = context;
    }

    /**
     * Replaces the contents with a copy of the given list and asks the list to redraw. A null list
     * keeps the old rows and sends no change notice, yet the mode is still replaced, so the new
     * mode only shows once rows are bound again. An empty list clears all groups.
     */
    public void setData(List<PSCCart2ProdDetails> products,String mode) {
        this.mode = mode;
        if (products != null) {
            this.products.clear();
            this.products.addAll(products);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getGroupCount() {
        return products.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Returns 0 instead of throwing for an out-of-range group, a null group entry or a null
        // product list; with 2 groups, groupPosition 2 gives 0.
        if (products == null || products.size() <= groupPosition || products.get(groupPosition) == null || products.get(groupPosition).getProds() == null) {
            return 0;
        }
        return products.get(groupPosition).getProds().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return getProductDetails(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return getProduct(groupPosition, childPosition);
    }

    /**
     * Unlike getChildrenCount this has no range or null checks, so groupPosition must be below
     * getGroupCount or List.get throws.
     */
    public PSCCart2ProdDetails getProductDetails(int groupPosition) {
        return products.get(groupPosition);
    }

    /**
     * Requires the group entry and its product list to be non-null and childPosition to be within
     * that list.
     */
    public PSCProds getProduct(int groupPosition, int childPosition) {
        return products.get(groupPosition).getProds().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions and change whenever the data changes, which is why hasStableIds
        // reports false; child ids restart at 0 in each group.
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
        return bindGroupView(groupPosition, isExpanded, convertView, parent);
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        return bindChildView(groupPosition, childPosition, isLastChild, convertView, parent);
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every child row reports itself selectable, so child clicks reach the list for all rows.
        return true;
    }

    /**
     * 为group项填充数据
     *
     * @param groupPosition 组索引
     * @param isExpanded    是否展开
     * @param convertView   视图
     * @param parent        父对象
     * @return 视图
     */
    private View bindGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder holder;
        // A new row is inflated once and its two text views are cached in a holder stored as the
        // view's tag; a recycled convertView reuses that holder without calling findViewById
        // again.
        if (convertView == null) {
            holder = new GroupViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.psc_list_item_cart2_product_group, null, false);
            holder.shopNameText = (TextView) convertView.findViewById(R.id.tv_cart2_shop_name);
            holder.groupFreightText = (TextView) convertView.findViewById(R.id.tv_cart2_shop_fright);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }

        PSCCart2ProdDetails details = getProductDetails(groupPosition);
        if (details != null) {
            holder.shopNameText.setText(details.getSupplierName());
            // Only "normal" mode writes groupFreightText; in any other mode the text view is left
            // as it is.
            if("normal".equals(mode)) {
                // A value that isContainNumber accepts gets the title prefix and a coloured
                // amount; any other value is shown exactly as sent.
                if (GeneralUtils.isContainNumber(details.getTotalFreightShow())) {
                    StringBuffer freightString = new StringBuffer();
                    freightString.append(context.getString(R.string.psc_cart2_total_freight_title));
                    freightString.append("  ");
                    // len marks where the amount begins: the title length plus the two spaces.
                    // With a 4-character title len is 6, and a formatted amount "12.00" makes
                    // total 11, so only indexes 6 to 10 get the price colour.
                    int len = freightString.length();
                    freightString.append(GeneralUtils.formatDoubleReservedTwo(details.getTotalFreightShow()));
                    int total = freightString.length();
                    SpannableStringBuilder builder = new SpannableStringBuilder(freightString.toString());
                    // Resources.getColor(int) is the deprecated call covered by the class-level
                    // @SuppressWarnings.
                    builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.cart2_price_num)),
                            len, total, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    holder.groupFreightText.setText(builder);
                } else {
                    holder.groupFreightText.setText(details.getTotalFreightShow());
                }
            }
        }
        return convertView;
    }

    /**
     * 为child项填充数据
     *
     * @param groupPosition 组索引
     * @param childPosition 子对象索引
     * @param isLastChild   是否最后一个子项
     * @param convertView   视图
     * @param parent        父对象
     * @return 视图
     */
    private View bindChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder holder;
        // All twelve child views are looked up once, when a row is first inflated, and kept in the
        // holder; recycled rows take the holder from the tag.
        if (convertView == null) {
            holder = new ChildViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.psc_list_item_cart2_product_child, null, false);
            holder.productImage = (ImageView) convertView.findViewById(R.id.iv_cart2_invalid_item_img);
            holder.productName = (TextView) convertView.findViewById(R.id.tv_cart2_product_name);
            holder.specText = (TextView) convertView.findViewById(R.id.tv_cart2_product_specification);
            holder.priceText = (TextView) convertView.findViewById(R.id.tv_cart2_product_price);
            holder.quantityText = (TextView) convertView.findViewById(R.id.tv_cart2_product_num);
            holder.freightLayout = (LinearLayout)convertView.findViewById(R.id.ll_cart2_child_fright);
            holder.freightText = (TextView)convertView.findViewById(R.id.tv_cart2_child_fright);
            holder.freightArrow = (ImageView)convertView.findViewById(R.id.iv_cart2_child_fright_arrow);
            holder.freightAreaLayout = (LinearLayout)convertView.findViewById(R.id.ll_cart2_child_fright_area);
            holder.freightRuleText = (TextView)convertView.findViewById(R.id.cart2_shop_list_fright_rule);
            holder.freightStartText = (TextView)convertView.findViewById(R.id.cart2_shop_list_fright_start);
            holder.freightEndText = (TextView)convertView.findViewById(R.id.cart2_shop_list_fright_end);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }

        // Both lookups run before fillChildView's null check, so the group and child positions
        // must be valid when this is called.
        fillChildView(holder, getProduct(groupPosition, childPosition), getProductDetails(groupPosition), groupPosition, childPosition);

        return convertView;
    }

    /**
     * 填充子项对象
     *
     * @param holder
     * @param prods
     * @param prodDetails
     */
    private void fillChildView(final ChildViewHolder holder, PSCProds prods, PSCCart2ProdDetails prodDetails, int groupPosition, int childPosition) {
        // With a null child or group entry the row keeps whatever it showed before.
        if (prods == null || prodDetails == null) {
            return;
        }
        // Only the first image URL is used, requested at 400x400. With an empty list no load
        // starts and the image view is cleared.
        if (prods.getImageUrlList() != null && GeneralUtils.isNotNullOrZeroSize(prods.getImageUrlList())) {
            imageLoader.loadImage(ImageURIBuilder.getSpellImageUrl(prods.getImageUrlList().get(0), "400", "400"), holder.productImage);
        } else {
            // Clearing both the drawable and the tag keeps a recycled row from showing the
            // previous product's image.
            holder.productImage.setImageDrawable(null);
            holder.productImage.setTag(null);
        }

        holder.productName.setText(prods.getCommodityName());

        // Reset first because specText is set below only when there is text; without this a
        // recycled row would keep the previous spec.
        holder.specText.setText("");
        String specification = "";
        // Colour and spec are joined with two spaces after the colour: "Red" and "XL" give "Red
        // XL", only "XL" gives "XL", and only "Red" gives "Red  " with trailing spaces.
        if (GeneralUtils.isNotNullOrZeroLenght(prods.getColor())) {
            specification = prods.getColor() + "  ";
        }

        if (GeneralUtils.isNotNullOrZeroLenght(prods.getSpec())) {
            specification += prods.getSpec();
        }

        if (GeneralUtils.isNotNullOrZeroLenght(specification)) {
            holder.specText.setText(specification);
        }
        // Quantity is shown as "x" followed by the value, so 3 becomes "x3".
        holder.quantityText.setText("x" + prods.getQuantity());

        // The freight views are reset before the mode checks. INVISIBLE still reserves the freight
        // row's space, the detail area starts collapsed and the arrow points down, so a recycled
        // row never starts expanded.
        holder.freightLayout.setVisibility(View.INVISIBLE);
        holder.freightAreaLayout.setVisibility(View.GONE);
        holder.freightArrow.setBackgroundResource(R.drawable.cart2_shop_list_fright_down);
        // In "prototype" mode the price is a fixed string and the freight row stays hidden from
        // the reset above.
        if ("prototype".equals(mode)) {
            holder.priceText.setText(context.getString(R.string.cart1_price_to_be_determined));
        } else {
            // Every mode other than "prototype" shows the unit original price after a yuan sign.
            // Per-item freight appears only when the group's supplier code equals the literal on
            // the next line.
            holder.priceText.setText("￥" + prods.getUnitOriginalPrice());
            if ("0000000000".equals(prodDetails.getSupplierCode())) {
                // Numeric freight gets formatted text, a visible arrow and filled rule and city
                // fields for the detail area. Non-numeric freight shows raw text with the arrow
                // GONE, which also turns off the tap toggle below.
                if (GeneralUtils.isContainNumber(prods.getItemUnitFreightShow())) {
                    holder.freightLayout.setVisibility(View.VISIBLE);
                    holder.freightText.setText(context.getString(R.string.cart1_child_product_fright, prods.getItemUnitFreightShow()));
                    holder.freightArrow.setVisibility(View.VISIBLE);
                    holder.freightRuleText.setText(prods.getFreightRuleMsg());
                    holder.freightStartText.setText(prods.getSourceCityName());
                    holder.freightEndText.setText(prods.getDestCityName());
                } else {
                    holder.freightText.setText(prods.getItemUnitFreightShow());
                    holder.freightArrow.setVisibility(View.GONE);
                    holder.freightLayout.setVisibility(View.VISIBLE);
                }
            }else {
                holder.freightLayout.setVisibility(View.INVISIBLE);
            }
        }

        // A new listener is set on every bind and works through this row's holder. Taps do nothing
        // while the arrow is not VISIBLE; otherwise each tap switches the detail area between GONE
        // and VISIBLE and swaps the arrow between its down and up images.
        holder.freightLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(holder.freightArrow.getVisibility() == View.VISIBLE){
                    if(holder.freightAreaLayout.getVisibility() == View.VISIBLE){
                        holder.freightAreaLayout.setVisibility(View.GONE);
                        holder.freightArrow.setBackgroundResource(R.drawable.cart2_shop_list_fright_down);
                    }else{
                        holder.freightAreaLayout.setVisibility(View.VISIBLE);
                        holder.freightArrow.setBackgroundResource(R.drawable.cart2_shop_list_fright_up);
                    }
                }
            }
        });
    }

    /**
     * group项视图容器
     */
    public class GroupViewHolder {
        public TextView shopNameText;
        public TextView groupFreightText;
    }

    /**
     * chlid项视图容器
     */
    public class ChildViewHolder {
        /**
         * The private fields below are still reachable from the adapter because it encloses this
         * class.
         */
        public ImageView productImage;// 商品图片
        public TextView productName;// 商品名
        public TextView specText;// 商品规格
        public TextView priceText;// 商品价格
        private TextView quantityText;// 商品数量
        private LinearLayout freightLayout; //运费布局
        private TextView freightText; //运费
        private ImageView freightArrow; //运费箭头
        private LinearLayout freightAreaLayout; //运费区域布局
        private TextView freightRuleText; //运费规则
        private TextView freightStartText; //货物起始地地
        private TextView freightEndText; //货物目的地
    }
}
