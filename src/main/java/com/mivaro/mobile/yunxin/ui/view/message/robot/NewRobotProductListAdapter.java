/*
 * Adapts a list of recommended products for a chat list view, one row per product. getView
 * inflates a single row layout and caches its views in a ViewHolder stored as the tag. It fills
 * each row's image, name, price, quality score, sales text and a five-star rating from a
 * ProductObj. The rating comes from a star level on a 0 to 50 scale, ten units per star, mapped to
 * drawables in starRes. After the data is bound, the row's position in the list decides whether it
 * shows a divider line or a bottom blank.
 */
package com.mivaro.mobile.yunxin.ui.view.message.robot;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.ebuy.snsdk.meteor.Meteor;
import com.mivaro.mobile.yunxin.common.bean.robot.RobotMsgTemplate;
import com.mivaro.mobile.yunxin.common.utils.common.StringUtils;
import com.mivaro.mobile.yunxin.ui.R;
import com.mivaro.mobile.yunxin.ui.utils.ViewUtils;

import java.util.List;

public class NewRobotProductListAdapter extends BaseAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;

    private Context context;
    private List<RobotMsgTemplate.ProductObj> mList;

    /**
     * The array is indexed by tenths of a star: 0 is used for stars past the rating, 10 for whole
     * stars, and 1 to 9 for the one star holding the remainder of the level.
     */
    private int[] starRes = {R.drawable.ratingbar_full_empty, R.drawable.ratingbar_full_one,
            R.drawable.ratingbar_full_two, R.drawable.ratingbar_full_three, R.drawable.ratingbar_full_four,
            R.drawable.ratingbar_full_half, R.drawable.ratingbar_full_six, R.drawable.ratingbar_full_serven,
            R.drawable.ratingbar_full_eight, R.drawable.ratingbar_full_nine, R.drawable.ratingbar_selector};

    public NewRobotProductListAdapter(Context context, @NonNull List<RobotMsgTemplate.ProductObj> list) {
        this.context = context;
        this.mList = list;
    }

    @Override
    public int getCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43614, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        } else if (mList == null) {
            return 0;
        } else {
            return mList.size();
        }
    }

    @Override
    public Object getItem(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 43615, new Class[]{Integer.TYPE}, Object.class);
        return result.isSupported ? result.result : mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position), convertView, parent}, this, changeQuickRedirect, false, 43616, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        ViewHolder holder;
        // Only one layout is used, so any recycled view already carries a complete holder in its
        // tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.chatting_item_msg_xiaobing_product_list_item, null);
            holder.goodsImageIV = (ImageView) convertView.findViewById(R.id.robot_item_goods_image_iv);
            holder.goodsNameTV = (TextView) convertView.findViewById(R.id.robot_item_goods_name);
            holder.goodsHotTV = (TextView) convertView.findViewById(R.id.robot_item_goods_hot);
            holder.goodsSplitLine = convertView.findViewById(R.id.robot_item_goods_split_line);
            holder.goodsPriceTV = (TextView) convertView.findViewById(R.id.robot_item_goods_price);
            holder.goodsStarOne = (ImageView) convertView.findViewById(R.id.robot_item_goods_star_one);
            holder.goodsStarTwo = (ImageView) convertView.findViewById(R.id.robot_item_goods_star_two);
            holder.goodsStarThr = (ImageView) convertView.findViewById(R.id.robot_item_goods_star_three);
            holder.goodsStarFou = (ImageView) convertView.findViewById(R.id.robot_item_goods_star_four);
            holder.goodsStarFiv = (ImageView) convertView.findViewById(R.id.robot_item_goods_star_five);
            holder.goodsEvaluateTV = (TextView) convertView.findViewById(R.id.robot_item_goods_evaluate);
            holder.bottomBlankView = convertView.findViewById(R.id.robot_item_goods_blank);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The row reads its product by position, and a null product skips all data binding but not
        // the divider logic below.
        RobotMsgTemplate.ProductObj productObj = mList.get(position);
        if (productObj != null) {
            //设置商品图片
            Meteor.with(context).loadImage(productObj.getImage(), holder.goodsImageIV,
                    R.drawable.default_background_band_edge_small);
            //商品品名称
            holder.goodsNameTV.setText(productObj.getProductName());
            //商品品现价
            String price = "";
            // Both branches set text and color, so a recycled row never keeps the color of the
            // product it showed before. An empty price shows a not-for-sale label instead of a
            // number.
            if (!TextUtils.isEmpty(productObj.getPrice())) {
                price = "¥" + productObj.getPrice();
                holder.goodsPriceTV.setText(price);
                holder.goodsPriceTV.setTextColor(context.getResources().getColor(R.color.commodity_price));
            } else {
                holder.goodsPriceTV.setText("暂不销售");
                holder.goodsPriceTV.setTextColor(context.getResources().getColor(R.color.public_text_color));
            }
            //描述得分
            String score = "" + productObj.getQualityStar() + "分";
            // The quality star value is appended as text with the 分 suffix, so 4.8 shows as 4.8分.
            holder.goodsEvaluateTV.setText(score);
            //描述售出
            if (TextUtils.isEmpty(productObj.getHot())) {
                // With no sales text, the hot label is hidden; the divider set next to it here is
                // overwritten by the position rule at the end of getView.
                ViewUtils.setViewVisibility(holder.goodsSplitLine, View.GONE);
                ViewUtils.setViewVisibility(holder.goodsHotTV, View.GONE);
            } else {
                ViewUtils.setViewVisibility(holder.goodsSplitLine, View.VISIBLE);
                ViewUtils.setViewVisibility(holder.goodsHotTV, View.VISIBLE);
                holder.goodsHotTV.setText(productObj.getHot());
            }

            //星星
            float starStr = 50;
            // The level starts at 50 and is replaced only by a parsed value within 0 to 50, so a
            // missing, empty or out-of-range level draws five full stars.
            String originStarStr = productObj.getStarLevel();
            if (!TextUtils.isEmpty(originStarStr)) {
                float starFloat = StringUtils.parseFloatValue(originStarStr);
                if (starFloat >= Float.valueOf(0) && starFloat <= Float.valueOf(50)) {
                    starStr = starFloat;
                }
            }
            // Casting drops the fraction: 37.8 becomes 37, which falls in the 30 branch and draws
            // three full stars, starRes[7] for the fourth and an empty fifth.
            int starInt = (int) starStr;
            // Each branch gives a full star (starRes[10]) for each whole ten in the level, gives
            // the next star the drawable for the remainder, and leaves empty stars (starRes[0])
            // after it. The clamp above keeps every index within 0 to 10.
            if (starInt >= 50) {
                // After the clamp, only exactly 50 reaches here, giving five full stars.
                holder.goodsStarOne.setImageResource(starRes[10]);
                holder.goodsStarTwo.setImageResource(starRes[10]);
                holder.goodsStarThr.setImageResource(starRes[10]);
                holder.goodsStarFou.setImageResource(starRes[10]);
                holder.goodsStarFiv.setImageResource(starRes[10]);
            } else if (starInt >= 40) {
                holder.goodsStarOne.setImageResource(starRes[10]);
                holder.goodsStarTwo.setImageResource(starRes[10]);
                holder.goodsStarThr.setImageResource(starRes[10]);
                holder.goodsStarFou.setImageResource(starRes[10]);
                holder.goodsStarFiv.setImageResource(starRes[(starInt - 40)]);
            } else if (starInt >= 30) {
                holder.goodsStarOne.setImageResource(starRes[10]);
                holder.goodsStarTwo.setImageResource(starRes[10]);
                holder.goodsStarThr.setImageResource(starRes[10]);
                holder.goodsStarFou.setImageResource(starRes[(starInt - 30)]);
                holder.goodsStarFiv.setImageResource(starRes[0]);
            } else if (starInt >= 20) {
                holder.goodsStarOne.setImageResource(starRes[10]);
                holder.goodsStarTwo.setImageResource(starRes[10]);
                holder.goodsStarThr.setImageResource(starRes[(starInt - 20)]);
                holder.goodsStarFou.setImageResource(starRes[0]);
                holder.goodsStarFiv.setImageResource(starRes[0]);
            } else if (starInt >= 10) {
                holder.goodsStarOne.setImageResource(starRes[10]);
                holder.goodsStarTwo.setImageResource(starRes[(starInt - 10)]);
                holder.goodsStarThr.setImageResource(starRes[0]);
                holder.goodsStarFou.setImageResource(starRes[0]);
                holder.goodsStarFiv.setImageResource(starRes[0]);
            } else if (starInt >= 0) {
                // Levels 0 to 9 give a single partial or empty first star, and 0 leaves all five
                // stars empty.
                holder.goodsStarOne.setImageResource(starRes[starInt]);
                holder.goodsStarTwo.setImageResource(starRes[0]);
                holder.goodsStarThr.setImageResource(starRes[0]);
                holder.goodsStarFou.setImageResource(starRes[0]);
                holder.goodsStarFiv.setImageResource(starRes[0]);
            }
        }
        // This runs for every row, even with a null product, and has the last word on the divider:
        // a single-product list hides it and shows the bottom blank.
        if (mList.size() <= 1) {
            ViewUtils.setViewVisibility(holder.goodsSplitLine, View.GONE);
            ViewUtils.setViewVisibility(holder.bottomBlankView, View.VISIBLE);
        } else {
            // With several products, every row but the last shows the divider, and the last shows
            // the blank instead: for 3 products, rows 0 and 1 get dividers and row 2 gets the
            // blank.
            if (position < mList.size() - 1) {
                ViewUtils.setViewVisibility(holder.goodsSplitLine, View.VISIBLE);
                ViewUtils.setViewVisibility(holder.bottomBlankView, View.GONE);
            } else {
                ViewUtils.setViewVisibility(holder.goodsSplitLine, View.GONE);
                ViewUtils.setViewVisibility(holder.bottomBlankView, View.VISIBLE);
            }
        }
        return convertView;
    }

    /**
     * Views are looked up once per inflated row and reused on every later bind of that row.
     */
    static class ViewHolder {
        ImageView goodsImageIV;
        TextView goodsNameTV;
        TextView goodsHotTV;
        View goodsSplitLine;
        TextView goodsPriceTV;
        ImageView goodsStarOne;
        ImageView goodsStarTwo;
        ImageView goodsStarThr;
        ImageView goodsStarFou;
        ImageView goodsStarFiv;
        TextView goodsEvaluateTV;
        View bottomBlankView;
    }
}
