/*
 * Turns a list of ProductEntity items into rows of product cards for a list view. getView inflates
 * or reuses a row and keeps its child views in a ViewHolder stored as the row's tag. On each call
 * it refills the row: background, dividers, top and bottom tips, image, name, rating, price and
 * hot label. The mIsServerMsg flag, set in the constructor or setData, switches the background,
 * the tip colors and the divider rules. Taps and long presses on a row go to an optional
 * OnCommodityItemClickListener with the row position, and tips containing links get click spans
 * whose clickability is toggled by touch events.
 */
package com.mivaro.mobile.yunxin.ui.view.message.product;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.ebuy.snsdk.meteor.Meteor;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.common.bean.ProductEntity;
import com.mivaro.mobile.yunxin.ui.R;
import com.mivaro.mobile.yunxin.ui.base.SuningBaseActivity;
import com.mivaro.mobile.yunxin.ui.utils.ExpressionUtil;
import com.mivaro.mobile.yunxin.ui.utils.style.ChatUrlClickSpan;
import com.mivaro.mobile.yunxin.ui.view.MyRatingbar;

import java.util.List;

/**
 * 商品投射Adapter
 */

public class CommodityProjectionAdapter extends BaseAdapter {

    /**
     * Log tag for the rating parse failure in getView.
     */
    private static final String TAG = "CommodityProjectionAdapter";

    /**
     * Robust patch hook; as in most methods here, an isSupported result from PatchProxy replaces
     * the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * May be null: getCount then reports 0 and getItem returns null, so a list view asks getView
     * for no rows.
     */
    List<ProductEntity> itemsList; // 商品列表

    /**
     * Optional; each click handler checks it for null before forwarding.
     */
    private OnCommodityItemClickListener itemClickListener;

    private Context ctx;
    private SuningBaseActivity mActivity;
    /**
     * True for cards in a received message, which get a transparent row background, dark tip text
     * and the received divider rules in getView; false gives the right-hand bubble background and
     * white tip text.
     */
    private boolean mIsServerMsg;


    public CommodityProjectionAdapter(SuningBaseActivity activity, Context context, List<ProductEntity> itemsList, boolean isServerMsg) {
        this.mActivity = activity;
        this.ctx = context;
        this.itemsList = itemsList;
        this.mIsServerMsg = isServerMsg;
    }

    @Override
    public int getCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43547, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        if (itemsList != null) {
            return itemsList.size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 43548, new Class[]{Integer.TYPE}, Object.class);
        if (result.isSupported) {
            return result.result;
        }
        if (itemsList != null) {
            // Position must lie in 0..getCount()-1, otherwise List.get throws.
            return itemsList.get(position);
        } else {
            return null;
        }
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position), convertView, parent}, this, changeQuickRedirect, false, 43549, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        final ProductEntity entity = itemsList.get(position);

        boolean isTopTip = false;
        boolean isBottomTip = false;

        ViewHolder vh = null;
        boolean isNeedTopTip = true;
        if (position != 0) {
            isNeedTopTip = false;
        }
        // A recycled row already carries its ViewHolder as its tag; only a new row is inflated and
        // has its child views looked up.
        if (convertView == null) {
            convertView = LayoutInflater.from(ctx).inflate(R.layout.commodity_projection_item_layout, null);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }

        if (mIsServerMsg) {
            vh.commodityContent.setBackgroundColor(Color.TRANSPARENT);
        } else {
            vh.commodityContent.setBackgroundResource(R.drawable.bg_message_card_view_right);
        }

        // A single-row list has only position 0, so this shows the top divider on the first row
        // and hides it on every other row.
        if (getCount() == 1 || isNeedTopTip) { // 只有一条时显示，如果为多条消息则只要第一条显示
            vh.topDivider.setVisibility(View.VISIBLE);
        } else {
            vh.topDivider.setVisibility(View.GONE);
        }

        // Listeners are replaced on each bind and capture the final position, so a reused row
        // reports the position it now shows.
        vh.commodityContent.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 43552, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (itemClickListener != null) {
                    itemClickListener.onClick(position);
                }
            }
        });

        // Returns the listener's answer, so the listener decides whether the long press is
        // consumed; without a listener it returns false.
        vh.commodityContent.setOnLongClickListener(new View.OnLongClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean onLongClick(View v) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 43553, new Class[]{View.class}, Boolean.TYPE);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                if (itemClickListener != null) {
                    return itemClickListener.onLongClick(v, position);
                }
                return false;
            }
        });

        // Both tips are trimmed first; a tip that is null, or empty after trimming, counts as
        // absent and hides its view.
        String str = replaceNewLine(entity.getTopTip());
        isTopTip = (!TextUtils.isEmpty(str));
        String str1 = replaceNewLine(entity.getBottomTip());
        isBottomTip = (!TextUtils.isEmpty(str1));

        // For received cards, the last row always shows bottomDivider and shows bottomDividerLine
        // only with a bottom tip. Earlier rows always show the line and show the divider only with
        // a bottom tip. Sent cards hide the line and show the divider on every row.
        if (mIsServerMsg) {
            if (position == itemsList.size() - 1) {
                vh.bottomDividerLine.setVisibility(isBottomTip ? View.VISIBLE : View.GONE);
                vh.bottomDivider.setVisibility(View.VISIBLE);
            } else {
                vh.bottomDividerLine.setVisibility(View.VISIBLE);
                vh.bottomDivider.setVisibility(isBottomTip ? View.VISIBLE : View.GONE);
            }
        } else {
            vh.bottomDividerLine.setVisibility(View.GONE);
            vh.bottomDivider.setVisibility(View.VISIBLE);
        }

        // Tip text uses color_222222 on the transparent received background and white on the sent
        // bubble.
        if (isTopTip) {
            if (mIsServerMsg) {
                vh.tvTopTip.setTextColor(ContextCompat.getColor(ctx, R.color.color_222222));
            } else {
                vh.tvTopTip.setTextColor(ContextCompat.getColor(ctx, R.color.color_FFFFFF));
            }
            // For text containing "http", ssb is built from the tip and passed with the view to
            // ExpressionUtil.handlerMsgURL; the ChatUrlClickSpan list it returns is what the two
            // listeners below toggle.
            if (str.contains("http")) {
                SpannableStringBuilder ssb = new SpannableStringBuilder(str);
                final List<ChatUrlClickSpan> list = ExpressionUtil.handlerMsgURL(mActivity, mActivity, str, vh.tvTopTip, ssb);
                vh.tvTopTip.setText(ssb);
                // A long press sets every span's isClick to false and returns false, which leaves
                // the event to the view's other handling.
                vh.tvTopTip.setOnLongClickListener(new View.OnLongClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public boolean onLongClick(View v) {
                        PatchProxyResult result = PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 43554, new Class[]{View.class}, Boolean.TYPE);
                        if (result.isSupported) {
                            return (Boolean) result.result;
                        }
                        setEnableClickSpan(list, false);
                        return false;
                    }
                });
                // Each touch-down sets isClick back to true, so a new gesture starts with the
                // spans enabled until a long press within it clears them. Returning false lets the
                // touch continue to the text view.
                vh.tvTopTip.setOnTouchListener(new View.OnTouchListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        PatchProxyResult result = PatchProxy.proxy(new Object[]{v, event}, this, changeQuickRedirect, false, 43555, new Class[]{View.class, MotionEvent.class}, Boolean.TYPE);
                        if (result.isSupported) {
                            return (Boolean) result.result;
                        }
                        int action = event.getAction();
                        if (action == MotionEvent.ACTION_DOWN) {
                            setEnableClickSpan(list, true);
                        }
                        return false;
                    }
                });
            } else {
                vh.tvTopTip.setText(str);
            }
            vh.tvTopTip.setVisibility(View.VISIBLE);
        } else {
            vh.tvTopTip.setVisibility(View.GONE);
        }

        if (isBottomTip) {
            if (mIsServerMsg) {
                vh.tvBottomTip.setTextColor(ContextCompat.getColor(ctx, R.color.color_222222));
            } else {
                vh.tvBottomTip.setTextColor(ContextCompat.getColor(ctx, R.color.color_FFFFFF));
            }
            // Same link handling as the top tip, with its own span list.
            if (str1.contains("http")) {
                SpannableStringBuilder ssb = new SpannableStringBuilder(str1);
                final List<ChatUrlClickSpan> list = ExpressionUtil.handlerMsgURL(mActivity, mActivity, str1, vh.tvBottomTip, ssb);
                vh.tvBottomTip.setText(ssb);
                vh.tvBottomTip.setOnLongClickListener(new View.OnLongClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public boolean onLongClick(View v) {
                        PatchProxyResult result = PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 43556, new Class[]{View.class}, Boolean.TYPE);
                        if (result.isSupported) {
                            return (Boolean) result.result;
                        }
                        setEnableClickSpan(list, false);
                        return false;
                    }
                });
                vh.tvBottomTip.setOnTouchListener(new View.OnTouchListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        PatchProxyResult result = PatchProxy.proxy(new Object[]{v, event}, this, changeQuickRedirect, false, 43557, new Class[]{View.class, MotionEvent.class}, Boolean.TYPE);
                        if (result.isSupported) {
                            return (Boolean) result.result;
                        }
                        int action = event.getAction();
                        if (action == MotionEvent.ACTION_DOWN) {
                            setEnableClickSpan(list, true);
                        }
                        return false;
                    }
                });
            } else {
                vh.tvBottomTip.setText(str1);
            }
            vh.tvBottomTip.setVisibility(View.VISIBLE);
        } else {
            vh.tvBottomTip.setVisibility(View.GONE);
        }

        if (ctx != null) {
            // The image URL is taken from the entity as is, with a default drawable passed along.
            Meteor.with(ctx).loadImage(entity.getImageUrl(), vh.imgCommodityImg, R.drawable.default_background_small);
        }
        vh.tvCommodityName.setTextColor(mActivity.getResources().getColor(R.color.notice_multi_title));
        vh.tvCommodityName.setText(entity.getGName());
        // A null or non-numeric score throws; the error is logged and the stars are emptied.
        try {
            vh.ratingBar.setStar(Float.parseFloat(entity.getQualityStar()));
        } catch (Exception e) {
            SuningLog.e(TAG, " ex=" + e);
            vh.ratingBar.setStar(0);
        }
        // The rating bar only displays the score.
        vh.ratingBar.setClickable(false);
        // Shows the raw score text with 分 appended, e.g. "4.5" shows "4.5分"; unlike the star bar,
        // this text appears even when it is not numeric.
        if (!TextUtils.isEmpty(entity.getQualityStar())) {
            vh.tvCommodityQualityStar.setText(entity.getQualityStar() + "\u5206");
        } else {
            vh.tvCommodityQualityStar.setText("");
        }
        // The price text is split at the dot into integer and decimals: "99.9" shows "99" and
        // ".9", while "99" shows "99" and ".00". A priced row uses 16sp price text and the
        // color_444444 name color.
        if (!TextUtils.isEmpty(entity.getPrice())) {
            String strPrice[] = entity.getPrice().split("\\.");
            vh.tvCommodityPriceY.setText("¥ ");
            vh.tvCommodityPrice.setText(strPrice[0]);
            if (strPrice.length == 1) {
                vh.tvCommodityPriceDot.setText(".00");
            } else {
                vh.tvCommodityPriceDot.setText("." + strPrice[1]);
            }
            vh.tvCommodityPrice.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            vh.tvCommodityName.setTextColor(mActivity.getResources().getColor(R.color.color_444444));
            vh.tvCommodityPrice.setTextColor(mActivity.getResources().getColor(R.color.color_FF5500));
        } else {
            // Without a price, the sign and decimals are blanked and the price view shows the
            // not-for-sale label at 14sp, with the color_999999 name color.
            vh.tvCommodityPriceY.setText("");
            vh.tvCommodityPriceDot.setText("");
            vh.tvCommodityPrice.setText("暂不销售");
            vh.tvCommodityPrice.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            vh.tvCommodityName.setTextColor(mActivity.getResources().getColor(R.color.color_999999));
            vh.tvCommodityPrice.setTextColor(mActivity.getResources().getColor(R.color.color_000000));
        }
        // The hot label is shown only when the entity has hot text.
        if (TextUtils.isEmpty(entity.getHot())) {
            vh.tvCommodityHot.setVisibility(View.GONE);
        } else {
            vh.tvCommodityHot.setVisibility(View.VISIBLE);
            vh.tvCommodityHot.setText(entity.getHot());
        }

        return convertView;
    }

    /**
     * Removes one leading newline and the last trailing one, then trims; null and empty input come
     * back unchanged. Example: "\n Sale \n" becomes " Sale \n", then " Sale ", then "Sale".
     */
    private String replaceNewLine(String str) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, 43550, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (TextUtils.isEmpty(str)) {
            return str;
        }
        String src = str;
        if (src.startsWith("\n")) {
            src = src.replaceFirst("\n", "");
        }
        if (src.endsWith("\n")) {
            src = src.substring(0, src.lastIndexOf("\n"));
        }
        return src.trim();
    }

    /**
     * Affects clicks made after it is set, because the handlers read this field when they fire.
     */
    public void setItemClickListener(OnCommodityItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Replaces the same four values the constructor takes; rows already drawn change only when
     * getView runs for them again.
     */
    public void setData(SuningBaseActivity activity, Context context, List<ProductEntity> itemsList, boolean isServerMsg) {
        this.mActivity = activity;
        this.ctx = context;
        this.itemsList = itemsList;
        this.mIsServerMsg = isServerMsg;
    }

    /**
     * onClick receives the row position of a tapped card; onLongClick returns whether the long
     * press is consumed.
     */
    public interface OnCommodityItemClickListener {
        void onClick(int position);
        boolean onLongClick(View view, int position);
    }

    /**
     * Child views of one row, looked up once when the row is inflated and kept as the row's tag.
     */
    static class ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private RelativeLayout commodityContent;  // 商品容器
        private ImageView imgCommodityImg;       // 商品图片
        private TextView tvCommodityName;        // 商品名称
        private TextView tvCommodityHot;         // 热卖
        private TextView tvCommodityQualityStar; // 好评率
        private TextView tvCommodityPrice;       // 当前价格
        private TextView tvCommodityPriceY;      // 单位
        private TextView tvCommodityPriceDot;    // 零头
        private MyRatingbar ratingBar;           // 等级
        private TextView tvTopTip;
        private TextView tvBottomTip;
        private View topDivider;
        private View bottomDivider;
        private View bottomDividerLine;

        public ViewHolder(View view) {
            this.commodityContent = (RelativeLayout) view.findViewById(R.id.commodity_content);
            this.imgCommodityImg = (ImageView) view.findViewById(R.id.commodity_img);
            this.tvCommodityName = (TextView) view.findViewById(R.id.commodity_name);
            this.tvCommodityHot = (TextView) view.findViewById(R.id.commodity_hot);
            this.tvCommodityQualityStar = (TextView) view.findViewById(R.id.commodity_qualityStar);
            this.tvCommodityPrice = (TextView) view.findViewById(R.id.commodity_price);
            this.tvCommodityPriceY = (TextView) view.findViewById(R.id.commodity_price_rmb);
            this.tvCommodityPriceDot = (TextView) view.findViewById(R.id.commodity_price_dot);
            this.ratingBar = (MyRatingbar) view.findViewById(R.id.ratingBar);
            this.tvTopTip = (TextView) view.findViewById(R.id.tv_top_tip);
            this.tvBottomTip = (TextView) view.findViewById(R.id.tv_bottom_tip);
            this.topDivider = view.findViewById(R.id.top_divider);
            this.bottomDivider = view.findViewById(R.id.bottom_divider);
            this.bottomDividerLine = view.findViewById(R.id.bottom_divider_line);
        }
    }

    /**
     * 设置链接中 ChatUrlClickSpan 的 isClick
     */
    private void setEnableClickSpan(List<ChatUrlClickSpan> list, boolean isClick) {
        // A null or empty list is ignored and null spans are skipped; the flag is set on every
        // remaining span.
        if (PatchProxy.proxy(new Object[]{list, new Byte(isClick ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 43551, new Class[]{List.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (list != null && !list.isEmpty()) {
            for (ChatUrlClickSpan s : list) {
                if (s != null) {
                    s.setIsClick(isClick);
                }
            }
        }
    }
}
