/*
 * Binds a two-level expandable list where each group is a PSCCart2ProdDetails showing its supplier
 * name and total freight, and each child is one of its PSCProds showing image, name, attributes,
 * quantity, price, per-item freight and tags. setData replaces the shared group list and price
 * mode, and every later bind reads both. getGroupView and getChildView hand off to bindGroupView
 * and bindChildView, which inflate a layout only for a new row and cache its views in a holder
 * kept as the view's tag. bindChildData fills the child row and passes tags to bindTags, which
 * waits for the name view's width before addTagViews fits tags into it. Most methods first offer
 * their arguments to PatchProxy and return its result instead of running their own body when it
 * reports the call as supported.
 */
package com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart2.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.ebuy.snsdk.cache.ImageLoader;
import com.mivaro.mobile.lsy.base.image.ImageUrlBuilder2;
import com.mivaro.mobile.lsy.base.util.CollectionUtils;
import com.mivaro.mobile.lsy.base.util.watermark.WatermarkUtils;
import com.mivaro.mobile.lsy.transaction.R;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart1.bean.TagInfo;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart2.bean.PSCCart2ProdDetails;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart2.bean.PSCProds;

import java.util.ArrayList;
import java.util.List;

/**
 * 购物车商品列表item
 */

public class Cart2ProductAdapter extends BaseExpandableListAdapter {
    /**
     * Shared by every instance and passed to each PatchProxy.proxy call below; the numeric
     * argument beside it in each call is distinct per method.
     */
    public static ChangeQuickRedirect patchRedirect;
    private ImageLoader imageLoader;
    private Context context;

    /**
     * Created once in the constructor and then only cleared and refilled, so it is never null and
     * every getter reads the same list instance.
     */
    private List<PSCCart2ProdDetails> groupList;
    /**
     * Compared against the literals "normal" and "prototype" during binding; any other value takes
     * neither of those branches.
     */
    private String priceMode;

    public Cart2ProductAdapter(ImageLoader imageLoader,Context context) {
        this.imageLoader = imageLoader;
        groupList = new ArrayList<>();
        this.context = context;
    }

    /**
     * priceMode is stored even when list is null, but a null list keeps the old groups and skips
     * notifyDataSetChanged, so views refresh with the new mode only when the list view redraws for
     * another reason.
     */
    public void setData(List<PSCCart2ProdDetails> list, String priceMode) {
        if (PatchProxy.proxy(new Object[]{list, priceMode}, this, patchRedirect, false, 24704, new Class[]{List.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        this.priceMode = priceMode;
        // The list's contents are copied into groupList, so later changes to the caller's list
        // object itself do not reach the adapter until setData is called again.
        if(list != null){
            groupList.clear();
            groupList.addAll(list);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getGroupCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 24705, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        return groupList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(groupPosition)}, this, patchRedirect, false, 24706, new Class[]{Integer.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        // Returns 0 instead of throwing when the position is past the end, the group is null, or
        // its product list is null; for example, with 2 groups, position 2 gives 0.
        return groupList != null && groupList.size() > groupPosition && groupList.get(groupPosition) != null && groupList.get(groupPosition).getProds() != null ? groupList.get(groupPosition).getProds().size() : 0;
    }

    @Override
    public PSCCart2ProdDetails getGroup(int groupPosition) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(groupPosition)}, this, patchRedirect, false, 24707, new Class[]{Integer.TYPE}, PSCCart2ProdDetails.class);
        if (result.isSupported) {
            return (PSCCart2ProdDetails) result.result;
        }
        // Unlike getChildrenCount, no range or null check is made here, so callers must pass a
        // position below getGroupCount.
        return groupList.get(groupPosition);
    }

    @Override
    public PSCProds getChild(int groupPosition, int childPosition) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(groupPosition), new Integer(childPosition)}, this, patchRedirect, false, 24708, new Class[]{Integer.TYPE, Integer.TYPE}, PSCProds.class);
        if (result.isSupported) {
            return (PSCProds) result.result;
        }
        // Relies on the same preconditions as getChildrenCount: a group with a non-null product
        // list and a child index below its size.
        return groupList.get(groupPosition).getProds().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // The id is just the position, so it changes whenever the list changes; hasStableIds below
        // reports false to match.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids repeat across groups, since the second child of every group gets id 1.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(groupPosition), new Byte(isExpanded ? (byte) 1 : (byte) 0), convertView, parent}, this, patchRedirect, false, 24709, new Class[]{Integer.TYPE, Boolean.TYPE, View.class, ViewGroup.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        return bindGroupView(groupPosition, isExpanded, convertView, parent);
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(groupPosition), new Integer(childPosition), new Byte(isLastChild ? (byte) 1 : (byte) 0), convertView, parent}, this, patchRedirect, false, 24710, new Class[]{Integer.TYPE, Integer.TYPE, Boolean.TYPE, View.class, ViewGroup.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        return bindChildView(groupPosition, childPosition, isLastChild, convertView, parent);
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Only the shop name and, in "normal" mode, the freight line are bound; a recycled row keeps
     * its old freight text when another mode is active.
     */
    private View bindGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(groupPosition), new Byte(isExpanded ? (byte) 1 : (byte) 0), convertView, parent}, this, patchRedirect, false, 24711, new Class[]{Integer.TYPE, Boolean.TYPE, View.class, ViewGroup.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        GroupViewHolder holder;
        // A recycled row keeps its GroupViewHolder in its tag, so findViewById runs only once per
        // inflated view.
        if (convertView == null) {
            holder = new GroupViewHolder();
            // Inflating with a null parent and attachToRoot false returns the bare item view for
            // the list to attach.
            convertView =
                    LayoutInflater.from(context).inflate(R.layout.lsy_transaction_psc_list_item_cart2_product_group, null, false);

            holder.shopNameText =  convertView.findViewById(R.id.tv_cart2_shop_name);
            holder.shopFreightText =  convertView.findViewById(R.id.tv_cart2_shop_fright);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }
        PSCCart2ProdDetails group = getGroup(groupPosition);
        if (group != null) {
            holder.shopNameText.setText(group.getSupplierName());
            if ("normal".equals(priceMode)) {
                // An amount-like value gets a title and coloured number; any other string is shown
                // as plain text with no title.
                if (CollectionUtils.isAmount(group.getTotalFreightShow())) {
                    StringBuffer buffer = new StringBuffer();
                    buffer.append(context.getString(R.string.lsy_transaction_psc_cart2_total_freight_title));
                    buffer.append("  ");
                    // first marks where the amount begins: with a title "Freight" plus the two
                    // spaces, first is 9, and appending "12.00" makes end 14, so the span colours
                    // only characters 9 to 13.
                    int first = buffer.length();
                    buffer.append(CollectionUtils.formatAmount(group.getTotalFreightShow()));
                    int end = buffer.length();
                    SpannableStringBuilder builder = new SpannableStringBuilder(buffer.toString());
                    // SPAN_EXCLUSIVE_EXCLUSIVE keeps the colour from spreading to text inserted at
                    // either edge of the amount.
                    builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.cart2_price_num)), first, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    holder.shopFreightText.setText(builder);
                } else {
                    holder.shopFreightText.setText(group.getTotalFreightShow());
                }
            }
        }
        return convertView;
    }


    /**
     * Same inflate-once pattern as bindGroupView, with a ChildViewHolder caching the many child
     * views; all data binding is left to bindChildData.
     */
    private View bindChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(groupPosition), new Integer(childPosition), new Byte(isLastChild ? (byte) 1 : (byte) 0), convertView, parent}, this, patchRedirect, false, 24712, new Class[]{Integer.TYPE, Integer.TYPE, Boolean.TYPE, View.class, ViewGroup.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        ChildViewHolder holder;
        if (convertView == null) {
            holder = new ChildViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.lsy_transaction_psc_list_item_cart2_product_child, null, false);
            holder.productImage = convertView.findViewById(R.id.iv_cart2_invalid_item_img);
            holder.productName = convertView.findViewById(R.id.tv_cart2_product_name);
            holder.productSpec = convertView.findViewById(R.id.tv_cart2_product_specification);
            holder.productPrice = convertView.findViewById(R.id.tv_cart2_product_price);
            holder.productNum = convertView.findViewById(R.id.tv_cart2_product_num);
            holder.freightLayout = convertView.findViewById(R.id.ll_cart2_child_fright);
            holder.freightText = convertView.findViewById(R.id.tv_cart2_child_fright);
            holder.freightArrow = convertView.findViewById(R.id.iv_cart2_child_fright_arrow);
            holder.freightAreaLayout = convertView.findViewById(R.id.ll_cart2_child_fright_area);
            holder.freightRuleText = convertView.findViewById(R.id.cart2_shop_list_fright_rule);
            holder.freightStartText = convertView.findViewById(R.id.cart2_shop_list_fright_start);
            holder.freightEndText = convertView.findViewById(R.id.cart2_shop_list_fright_end);

            holder.tagsLayout = convertView.findViewById(R.id.ll_tags);
            holder.tagsBottomLayout = convertView.findViewById(R.id.ll_tags_bottom);
            holder.payModeLine = convertView.findViewById(R.id.v_pay_mode_line);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }
        // getGroup is passed along so bindChildData can read the supplier code that decides
        // whether per-item freight is shown.
        bindChildData(holder, getChild(groupPosition, childPosition), getGroup(groupPosition), groupPosition, childPosition);

        return convertView;
    }

    private void bindChildData(final ChildViewHolder holder, PSCProds prod, PSCCart2ProdDetails prodGroup,
                               final int groupPosition, final int childPosition) {
        // Besides the redirect, a null product or null group makes the method return without
        // touching the row's views.
        if (PatchProxy.proxy(new Object[]{holder, prod, prodGroup, new Integer(groupPosition), new Integer(childPosition)}, this, patchRedirect, false, 24713, new Class[]{ChildViewHolder.class, PSCProds.class, PSCCart2ProdDetails.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported || prod == null || prodGroup == null) {
            return;
        }
        // Only the first image URL is used, requested at 400 by 400 through ImageUrlBuilder2.
        if (prod.getImageUrlList() != null && CollectionUtils.isNotEmpty(prod.getImageUrlList())) {
            imageLoader.loadImage(ImageUrlBuilder2.buildImageUrl(prod.getImageUrlList().get(0), "400", "400"), holder.productImage);
        } else {
            // Clearing the tag drops a load still under way for the row's earlier product.
            holder.productImage.setTag(null);
            holder.productImage.setImageDrawable(null);
        }
        holder.productName.setText(prod.getCommodityName());
        // Cleared first so a recycled row never shows the previous product's attributes before the
        // new text is set.
        holder.productSpec.setText("");
        String attr = "";
        // Colour is followed by two spaces as a separator; colour "Red" and spec "L" give "Red
        // L", while colour alone gives "Red  " with the trailing spaces.
        if (CollectionUtils.isNotEmpty(prod.getColor())) {
            attr = prod.getColor() + "  ";
        }
        if (CollectionUtils.isNotEmpty(prod.getSpec())) {
            attr += prod.getSpec();
        }
        // The attribute line is hidden only when both colour and spec are empty.
        if (CollectionUtils.isNotEmpty(attr)) {
            holder.productSpec.setVisibility(View.VISIBLE);
            holder.productSpec.setText(attr);
        } else {
            holder.productSpec.setVisibility(View.GONE);
        }
        holder.productNum.setText("x" + prod.getQuantity());
        // Freight views are reset to hidden before the branches below, so a recycled row does not
        // keep the previous product's freight or its expanded rule area; INVISIBLE keeps the
        // layout's space while GONE drops the area's space.
        holder.freightLayout.setVisibility(View.INVISIBLE);
        holder.freightAreaLayout.setVisibility(View.GONE);


        // In "prototype" mode the price shows a to-be-determined string and no freight is shown at
        // all.
        if ("prototype".equals(priceMode)) {
            holder.productPrice.setText(context.getString(R.string.lsy_transaction_cart1_price_to_be_determined));
        } else {
            holder.productPrice.setText("\uffe5" + prod.getUnitOriginalPrice());
            WatermarkUtils.addPriceCoverLayer(holder.productPrice);
            // Per-item freight is shown only for groups whose supplier code equals this literal;
            // every other supplier leaves the freight layout invisible.
            if ("0000000000".equals(prodGroup.getSupplierCode())) {
                if (CollectionUtils.isAmount(prod.getItemUnitFreightShow())) {
                    //运费背景色
                    holder.freightLayout.setVisibility(View.VISIBLE);
                    // The amount is placed into the format string; the arrow shown beside it is
                    // what later makes the row's click listener expand the rule area.
                    holder.freightText.setText(context.getString(R.string.lsy_transaction_cart1_child_product_fright, prod.getItemUnitFreightShow()));
                    holder.freightArrow.setVisibility(View.VISIBLE);
                    //运费的规则
                    holder.freightRuleText.setText(prod.getFreightRuleMsg());
                    holder.freightStartText.setText(prod.getSourceCityName());
                    holder.freightEndText.setText(prod.getDestCityName());
                } else {
                    // A non-amount freight value is shown as raw text with no arrow, so clicking
                    // it does nothing.
                    holder.freightText.setText(prod.getItemUnitFreightShow());

                    holder.freightArrow.setVisibility(View.GONE);

                    holder.freightLayout.setVisibility(View.VISIBLE);
                }
            } else {
                holder.freightLayout.setVisibility(View.INVISIBLE);
            }
        }
        // A new listener is set on every bind so it captures this call's holder, replacing the one
        // from the row's earlier binding.
        holder.freightLayout.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 24716, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Toggling depends on the arrow's visibility set during binding, so only
                // amount-type freight rows can open or close the rule area.
                if (holder.freightArrow.getVisibility() == View.VISIBLE) {
                    if (holder.freightAreaLayout.getVisibility() == View.VISIBLE) {
                        holder.freightAreaLayout.setVisibility(View.GONE);
                    } else {
                        holder.freightAreaLayout.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        bindTags(holder, prod);

        WatermarkUtils.setWatermarkBackground(holder.payModeLine, context.getResources().getColor(R.color.pub_color_E3E3E3));

    }

    /**
     * 显示标签
     */
    private void bindTags(final ChildViewHolder holder, final PSCProds prods) {
        // Rows with no tag info or an empty tag list are hidden at once; otherwise the layout is
        // filled later, because the name view may not have a width yet when the row is bound.
        if (PatchProxy.proxy(new Object[]{holder, prods}, this, patchRedirect, false, 24714, new Class[]{ChildViewHolder.class, PSCProds.class}, Void.TYPE).isSupported) {
            return;
        }
        if (prods.getTagShowInfo() == null) {
            holder.tagsLayout.setVisibility(View.GONE);
        } else {
            if (CollectionUtils.isEmpty(prods.getTagShowInfo().getCmmdtyTags())) {
                holder.tagsLayout.setVisibility(View.GONE);
            } else {
                // The listener waits for a pre-draw pass in which the name view has a width, since
                // that width is the budget addTagViews uses.
                holder.productName.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    public static ChangeQuickRedirect patchRedirect;

                    @Override
                    public boolean onPreDraw() {
                        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 24717, new Class[0], Boolean.TYPE);
                        if (result.isSupported) {
                            return ((Boolean) result.result).booleanValue();
                        }
                        // While the width is still 0 the listener stays registered and checks
                        // again on the next pre-draw; it removes itself only after the tags have
                        // been laid out once.
                        if (holder.productName.getWidth() > 0) {
                            // The tag list is read again here because it is fetched at draw time,
                            // not at bind time.
                            if (CollectionUtils.isNotEmpty(prods.getTagShowInfo().getCmmdtyTags())) {
                                holder.tagsLayout.setVisibility(View.VISIBLE);
                                addTagViews(holder.tagsLayout, holder.productName.getWidth(), prods.getTagShowInfo().getCmmdtyTags());
                            } else {
                                holder.tagsLayout.setVisibility(View.GONE);
                            }
                            // The observer is checked with isAlive because removing a listener
                            // from a dead observer throws IllegalStateException.
                            if (holder.productName.getViewTreeObserver().isAlive()) {
                                holder.productName.getViewTreeObserver().removeOnPreDrawListener(this);
                            }
                        }
                        // Returning true lets the current draw go ahead in every case.
                        return true;
                    }
                });
            }
        }
    }

    /**
     * Rebuilds the tag row from scratch and adds tags in list order until the next one would not
     * fit in availableWidth.
     */
    private void addTagViews(LinearLayout llTags, int availableWidth, List<TagInfo> tags) {
        if (PatchProxy.proxy(new Object[]{llTags, new Integer(availableWidth), tags}, this, patchRedirect, false, 24715, new Class[]{LinearLayout.class, Integer.TYPE, List.class}, Void.TYPE).isSupported) {
            return;
        }
        // Old tags are removed first because the same layout is reused across recycled rows.
        llTags.removeAllViews();
        for (TagInfo info : tags) {
            // Tags with empty content are skipped and use up no width.
            if (CollectionUtils.isEmpty(info.getContent())) {
                continue;
            }
            TextView textView = new TextView(context);
            textView.setText(info.getContent());
            textView.setSingleLine();
            textView.setBackgroundResource(R.drawable.lsy_transaction_shape_ff8a00_stroke_bg);
            textView.setTextColor(context.getResources().getColor(R.color.white));
            final int padding = (int) context.getResources().getDimension(R.dimen.public_space_5px);
            textView.setPadding(padding, 0, padding, 0);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.public_text_size_20px));
            textView.setGravity(Gravity.CENTER);
            // Each tag costs its measured text width plus both paddings plus the right margin;
            // with 300 available, padding 5, margin 10 and a 60-wide text, 300 becomes 290 and
            // then 220, so the tag is added.
            availableWidth -= padding * 2;
            // measureText is called on the view's paint after setTextSize, so the measured width
            // uses the 20px size set above.
            int textWidth = (int) textView.getPaint().measureText(info.getContent());
            LinearLayout.LayoutParams params =
                    new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
            final int margin = (int) context.getResources().getDimension(R.dimen.public_space_10px);
            params.setMargins(0, 0, margin, 0);
            textView.setLayoutParams(params);
            availableWidth = availableWidth - textWidth - margin;
            // A tag whose width would drive the budget below zero is not added, and the loop stops
            // there, so later tags are dropped even if they are shorter.
            if (availableWidth >= 0) {
                llTags.addView(textView);
            } else {
                break;
            }

        }
    }

    /**
     * A non-static inner class that holds the two group-row views found once at inflation.
     */
    public class GroupViewHolder {
        public TextView shopNameText;//专场名称
        public TextView shopFreightText;//运费总计
    }

    /**
     * A non-static inner class holding the child-row views; bindChildData and the listeners it
     * creates reach its private fields directly from inside the adapter.
     */
    public class ChildViewHolder {
        public ImageView productImage;// 商品图
        public TextView productName;// 商品名称
        public TextView productSpec;// 商品属性
        public TextView productPrice;// 商品价格
        /**
         * Receives only the "x" + quantity text set during binding.
         */
        private TextView productNum;// 商品数量

        private LinearLayout freightLayout;// 运费背景
        private TextView freightText;// 运费文字
        private ImageView freightArrow;// 运费箭头
        /**
         * Shown or hidden only by the freight click listener and reset to GONE on every bind.
         */
        private LinearLayout freightAreaLayout;// 运费规则组

        private TextView freightRuleText;// 运费规则
        private TextView freightStartText;// 运费开始地
        private TextView freightEndText;// 运费结束地

        public LinearLayout tagsLayout;//标签
        /**
         * Found at inflation but not bound by any method here.
         */
        public LinearLayout tagsBottomLayout;//底部标签
        /**
         * Given a watermark background in the divider colour at the end of each child bind.
         */
        public View payModeLine;//支付方式分割线
    }



}
