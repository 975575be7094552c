/*
 * Binds each unbound bank card entry to a list row that shows a bank logo, name, instalment label,
 * pay-return label and an optional promotion tip. getView fills a row in a fixed order. The logo
 * and each non-empty counted label add their space to itemCurrentTextWidth. setBankPromotion then
 * compares that running width with the measured promotion text to choose between the first-line
 * layout and the second-line wrap layout. Finally the width is reset for the next row. An error
 * tip takes the promotion slot instead, and an entry with more than one promotion detail opens a
 * dialog of their descriptions when its row is tapped.
 */
package com.mivaro.mobile.paysdk.pay.qpayfirst.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.mivaro.mobile.paysdk.kernel.utils.DeviceInfoUtil2;
import com.mivaro.mobile.paysdk.kernel.utils.LogUtil2;
import com.mivaro.mobile.paysdk.kernel.utils.ResourceUtils;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.cashierpay.adapter.SdkAdapter;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.CardActivityInfo;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.PromotionDetails;
import com.mivaro.mobile.paysdk.pay.common.DialogHelper;
import com.mivaro.mobile.paysdk.pay.common.image.ImageLoaderHelper;
import com.mivaro.mobile.paysdk.pay.common.image.PayImageLoader;

import java.util.ArrayList;

/**
 * 未绑定银行卡列表适配器 <br>
 */
public class QPayAddCardPromotionAdapter extends SdkAdapter<CardActivityInfo> {

    /**
     * Cleared by destory; inflating a new row needs it non-null, so destory belongs after the list
     * has stopped binding rows.
     */
    private LayoutInflater inflater;
    private Context mContext;
    ImageLoader mImageLoader;
    /**
     * Pixel width already taken on the first line of the row being bound: 18dp for a logo plus,
     * for each counted non-empty label, its measured width and a 4dp gap. It lives in a field
     * shared by all rows, so getView resets it to 0 after every bind; otherwise the next row would
     * start from the previous row's total.
     */
    private float itemCurrentTextWidth = 0;
    /**
     * Used only to show the promotion detail dialog.
     */
    private FragmentManager fragmentManager;


    /**
     * 构造方法
     * @param context context
     */
    public QPayAddCardPromotionAdapter(Activity context, FragmentManager fragmentManager) {
        // The inherited item list starts empty until data is supplied through the base class.
        datas = new ArrayList<>();
        inflater = LayoutInflater.from(context);
        mContext = context;
        mImageLoader = new PayImageLoader();
        this.fragmentManager = fragmentManager;
    }

    /**
     * 销毁数据源 <br>
     */
    public void destory() {
        // Empties the item list through the base class and drops the inflater.
        super.clearList();
        inflater = null;
    }

    @Override
    public View getView(final int position, View convertView,
                        ViewGroup parent) {

        // Views are looked up once per inflated row and cached in the tag, so a recycled row
        // reuses its holder and every bind below must set visibility and text explicitly instead
        // of relying on layout defaults.
        AddCardPromotionViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.paysdk_fragment_qpaysecond_addcard_item,
                    null);
            holder = new AddCardPromotionViewHolder();
            holder.itemLayout = (LinearLayout) convertView.findViewById(R.id.addcard_item);
            holder.bankIcon = (ImageView) convertView.findViewById(R.id.addcard_item_bank_icon);
            holder.bankName = (TextView) convertView.findViewById(R.id.addcard_item_bank);
            holder.allPromotionLayout = (LinearLayout) convertView.findViewById(R.id.addcard_item_all_promotion_layout);
            holder.instalments = (TextView) convertView.findViewById(R.id.addcard_item_instalments);
            holder.promotionLayout = (LinearLayout) convertView.findViewById(R.id.addcard_item_promotion_layout);
            holder.promotion = (TextView) convertView.findViewById(R.id.addcard_item_promotion);
            holder.promotionDetail = (ImageView) convertView.findViewById(R.id.addcard_item_promotion_detail);
            holder.payReturn = (TextView) convertView.findViewById(R.id.addcard_item_payreturn);

            holder.allPromotionLayoutSecond = (LinearLayout) convertView.findViewById(R.id.addcard_item_all_promotion_layout_second);
            holder.instalmentsSecond = (TextView) convertView.findViewById(R.id.addcard_item_instalments_second);
            holder.promotionLayoutSecond = (LinearLayout) convertView.findViewById(R.id.addcard_item_promotion_layout_second);
            holder.promotionSecond = (TextView) convertView.findViewById(R.id.addcard_item_promotion_second);
            holder.promotionDetailSecond = (ImageView) convertView.findViewById(R.id.addcard_item_promotion_detail_second);
            holder.payReturnSecond = (TextView) convertView.findViewById(R.id.addcard_item_payreturn_second);
            convertView.setTag(holder);
        } else {
            holder = (AddCardPromotionViewHolder) convertView.getTag();
        }

        // Order matters: the logo and the counted labels must run before setBankPromotion, because
        // isWidthEnough reads the width they accumulate.
        setBankIcon(holder, position);
        setTextContent(holder.bankName, getItem(position).getBankName(), true);
        setTextContent(holder.instalments, getItem(position).getBankLable(), true);

        setTextContent(holder.payReturn, getItem(position).getPayReturnLable(),true);

        setBankPromotion(holder, position);
        // Per-row scratch value; resetting here keeps the next getView from inheriting this row's
        // width.
        itemCurrentTextWidth = 0;

        return convertView;
    }

    /**
     * 设置活动内容 <br>
     * @param holder             控件
     * @param position           列表对应的位置
     */
    private void setBankPromotion(AddCardPromotionViewHolder holder, final int position) {
        // Undo state left by an earlier bind of this recycled row: the wrap layout is hidden and
        // any click listener from a multi-promotion row is removed, so only showPromotion can make
        // the row tappable again.
        holder.allPromotionLayoutSecond.setVisibility(View.GONE);
        holder.itemLayout.setOnClickListener(null);
        holder.itemLayout.setClickable(false);
        // An error tip wins over a promotion tip and is shown in the first-line promotion slot.
        if (!TextUtils.isEmpty(getItem(position).getErrorTips())) {                //报错信息
            setBankPromotionError(holder, position);
            holder.allPromotionLayout.setVisibility(View.VISIBLE);
        } else if (TextUtils.isEmpty(getItem(position).getPromotionTips())) {
            holder.promotionLayout.setVisibility(View.GONE);
            holder.promotionLayoutSecond.setVisibility(View.GONE);
            holder.allPromotionLayout.setVisibility(View.VISIBLE);
        } else {
            // Measured with the paint of the promotion view at the 10sp size used to show a
            // promotion, since a previous bind of this recycled row may have set 13sp.
            holder.promotion.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            float promotionWidth = getTextViewWidth(holder.promotion, getItem(position).getPromotionTips());      //活动测量的宽度
            // Fits on one line, so the promotion goes into the first-line layout next to the
            // labels already measured.
            if (isWidthEnough(promotionWidth)) {        //  文字行展示
                showPromotion(holder.promotionLayout, holder.promotion, holder.promotionDetail, holder.itemLayout, position);      //普通显示
                holder.allPromotionLayout.setVisibility(View.VISIBLE);
            } else {     //换行展示
                // Wrap case: the labels are copied into the second-line layout with count false,
                // so they add nothing to the width already measured, and the first-line layout is
                // hidden.
                setTextContent(holder.instalmentsSecond, getItem(position).getBankLable(), false);
                setTextContent(holder.payReturnSecond, getItem(position).getPayReturnLable(), false);
                showPromotion(holder.promotionLayoutSecond, holder.promotionSecond, holder.promotionDetailSecond,
                        holder.itemLayout, position);
                holder.allPromotionLayoutSecond.setVisibility(View.VISIBLE);
                holder.allPromotionLayout.setVisibility(View.GONE);
            }


        }
    }

    /**
     * 判断活动文字能否与已有文字同行展示 <br>
     * @param promotionWidth     活动文字宽度
     */
    private boolean isWidthEnough(float promotionWidth) {
        // Fits only when screen width minus used width minus a 45dp margin minus promotion width
        // is strictly positive. Example: a 1080px screen, 45dp taken as 135px, 400px used and a
        // 500px promotion give 1080 - 400 - 135 - 500 = 45 > 0, so it fits; a 560px promotion
        // gives -15 and wraps.
        boolean isWidthEnough = false;
        float usedTextWidth = itemCurrentTextWidth;
        if (DeviceInfoUtil2.getScreenWidth() - usedTextWidth - ResourceUtils.dpToPx(mContext, 45) - promotionWidth
                > 0) {
            isWidthEnough = true;
        }
        return isWidthEnough;
    }

    /**
     * 展示活动详情 <br>
     * @param promotionLayout    活动布局
     * @param promotion          活动文字
     * @param promotionDetail    活动详情图标
     * @param itemLayout         列表项布局
     * @param position           列表对应的位置
     */
    private void showPromotion(LinearLayout promotionLayout, TextView promotion, ImageView promotionDetail,
                               LinearLayout itemLayout, final int position) {
        // Restores the promotion background, because setBankPromotionError sets a transparent
        // color on an error row and the view may be recycled.
        promotionLayout.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable
                .paysdk_addcard_item_promotion_bg));
        promotionLayout.setVisibility(View.VISIBLE);
        promotion.setText(getItem(position).getPromotionTips());
        promotion.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        // Built fresh for each bind and captured by the click listener, so each row's dialog shows
        // that row's own details.
        final ArrayList<String> myDescription = new ArrayList<>();
        final ArrayList<PromotionDetails> myPromotionDetails = new ArrayList<>();
        final String bankName = getItem(position).getBankName();
        // Hidden by default. The detail icon and the row click appear only with at least two
        // promotion details; a single detail shows just the tip text.
        promotionDetail.setVisibility(View.GONE);
        if (getItem(position).getPromotionDetails() != null) {
            myPromotionDetails.addAll(getItem(position).getPromotionDetails());
            if (myPromotionDetails.size() > 1) {        //  多个活动时可查看详情
                for (PromotionDetails promotionDetail1 : myPromotionDetails) {
                    myDescription.add(promotionDetail1.getActivityDescription());
                }
                promotionDetail.setVisibility(View.VISIBLE);
                itemLayout.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showPromotionDetailDialog(bankName, myDescription, myPromotionDetails);
                    }
                });
            }
        }
    }

    /**
     * 展示银行卡活动详情dialog <br>
     * @param title              银行卡
     * @param myDescription      活动列表
     * @param myPromotionDetail  银行卡列表
     */
    private void showPromotionDetailDialog(String title, ArrayList<String> myDescription, ArrayList<PromotionDetails> myPromotionDetail) {
        // The dialog list height is 35dp per promotion detail; three details request 105dp
        // converted to pixels. The list holds the descriptions gathered in showPromotion, one per
        // detail.
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putInt("listViewHight", ResourceUtils.dpToPx(mContext,
                myPromotionDetail.size() * 35));
        bundle.putString("listType", DialogHelper.LIST_TYPE_TEXT);
        bundle.putStringArrayList("listContent", myDescription);
        DialogHelper.setRightButtonText(bundle, "\u77e5\u9053\u4e86");
        // The right button only dismisses the dialog; nothing else happens on confirm.
        DialogHelper.setRightButtonListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogHelper.dismiss();
            }
        });
        DialogHelper.show(fragmentManager, bundle);
    }

    /**
     * 设置活动报错信息 <br>
     * @param holder             控件
     * @param position           列表对应的位置
     */
    private void setBankPromotionError(AddCardPromotionViewHolder holder, final int position) {
        // Reuses the first-line promotion views for the error text at 13sp instead of 10sp.
        // setBankPromotion sets 10sp again before measuring a promotion on a later bind of this
        // view.
        holder.promotion.setText(getItem(position).getErrorTips());
        holder.promotionDetail.setVisibility(View.GONE);
        holder.promotionLayout.setVisibility(View.VISIBLE);
        holder.promotionLayout.setBackgroundColor(ResourceUtils.getColor(R.color.paysdk_transparent));
        holder.promotion.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
    }


    /**
     * 设置文字 <br>
     * @param countWidth             textview
     * @param datas                  内容
     * @param count                  是否计入已占用宽度
     */
    private void setTextContent(TextView countWidth, String datas, boolean count) {
        // Null or empty text hides the view and adds no width. When count is true, the measured
        // width plus a 4dp gap is added; a 200px label with 4dp as 12px adds 212px to
        // itemCurrentTextWidth.
        if (!TextUtils.isEmpty(datas)) {
            countWidth.setVisibility(View.VISIBLE);
            countWidth.setText(datas);
            if (count) {
                float textWidth = getTextViewWidth(countWidth, datas);
                itemCurrentTextWidth = itemCurrentTextWidth + textWidth + ResourceUtils.dpToPx
                        (mContext, 4);
            }
        } else {
            countWidth.setVisibility(View.GONE);
        }
    }


    /**
     * 测量字符的长度 <br>
     * @param textView             textview
     * @param text                 内容
     */
    private float getTextViewWidth(TextView textView, String text) {
        // Measures with the view's own paint, so the result depends on the text size currently set
        // on that view; a null view or empty text gives 0.
        float textWidth = 0;
        if (textView != null && !TextUtils.isEmpty(text)) {
            TextPaint paint = textView.getPaint();
            textWidth = paint.measureText(text);
        }
        return textWidth;
    }


    /**
     * 展示银行logo<br>
     * @param holder             控件
     * @param position           列表对应的位置
     */
    private void setBankIcon(AddCardPromotionViewHolder holder, int position) {
        // The listener from ImageLoaderHelper gets the default bank drawable. An exception thrown
        // by the load request is only logged.
        String iconUrl = getItem(position).getBankIconUrl();
        if (!TextUtils.isEmpty(iconUrl)) {
            holder.bankIcon.setVisibility(View.VISIBLE);
            int defaultImg = R.drawable.paysdk_bank_default;
            ImageLoader.ImageListener imageListener = ImageLoaderHelper.imageListener(
                    holder.bankIcon, defaultImg);

            try {
                mImageLoader.get(iconUrl, imageListener);
            } catch (Exception e) {
                LogUtil2.error("logoUrl is illegal " + e.getMessage());
            }
            // A URL reserves 18dp of first-line width whether or not the logo actually loads.
            itemCurrentTextWidth += ResourceUtils.dpToPx(mContext, 18);
        } else {
            // No URL: the icon is hidden and no width is counted for it.
            holder.bankIcon.setVisibility(View.GONE);
        }
    }

    /**
     * 未绑定银行卡控件 ViewHolder<br>
     */
    class AddCardPromotionViewHolder {
        /**
         * Fields ending in Second belong to the wrap layout used when the promotion does not fit
         * on the first line.
         */
        LinearLayout itemLayout;
        ImageView bankIcon;
        TextView bankName;
        LinearLayout allPromotionLayout;
        TextView instalments;
        LinearLayout promotionLayout;
        TextView promotion;
        ImageView promotionDetail;
        TextView payReturn;

        LinearLayout allPromotionLayoutSecond;
        TextView instalmentsSecond;
        LinearLayout promotionLayoutSecond;
        TextView promotionSecond;
        ImageView promotionDetailSecond;
        TextView payReturnSecond;

    }
}
