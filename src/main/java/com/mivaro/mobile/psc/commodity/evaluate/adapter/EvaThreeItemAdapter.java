/*
 * Builds rows for a short list of product reviews, one row per entry of the list passed to the
 * constructor. Each row shows a rating bar, the reviewer's name, the review text and a grid of
 * review pictures fed by its own EvaluatePicAdapter. The list is held by reference, so the
 * caller's list decides the row count.
 */
package com.mivaro.mobile.psc.commodity.evaluate.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mivaro.mobile.components.view.EbuyGridView;
import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.lsy.order.custom.RatingBar;
import com.mivaro.mobile.lsy.cmmdty.detail.evaluate.model.EvaListItemInfo;
import com.mivaro.mobile.lsy.cmmdty.detail.evaluate.model.ImageSwitcherInfo;

import java.util.List;

/**
 * 商品评价Adapter
 */
public class EvaThreeItemAdapter extends BaseAdapter {

    private final Context mContext;
    private List<EvaListItemInfo> mEvaListItemInfos;

    public EvaThreeItemAdapter(Context mContext, List<EvaListItemInfo> mEvaListItemInfos) {
        this.mContext = mContext;
        this.mEvaListItemInfos = mEvaListItemInfos;
    }

    @Override
    public int getCount() {
        return mEvaListItemInfos.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated on every call and convertView is not reused, so each row also
        // gets a new picture adapter.
        View item_goods_evaluate = LayoutInflater.from(mContext).inflate(R.layout.activity_goodsdetail_evaluate_item, null);
        RatingBar evaluaterRatingBar = (RatingBar) item_goods_evaluate.findViewById(R.id.evaluater_ratingBar); //评价rating
        TextView evaluatePhoneTV = (TextView) item_goods_evaluate.findViewById(R.id.evaluate_phone_tv); //用户名展示
        TextView evaluateContontTV = (TextView) item_goods_evaluate.findViewById(R.id.evaluate_content_tv); //用户评论内容
        EbuyGridView evaluateGridView = (EbuyGridView) item_goods_evaluate.findViewById(R.id.evaluate_gridView);//图片展示

        final EvaListItemInfo mEvaInfo = mEvaListItemInfos.get(position);

        //评价rating不存在情况下，隐藏就行
        if (mEvaInfo.score > 0) {
            evaluaterRatingBar.setRating(mEvaInfo.score);
        } else {
            // A score of zero or less hides the bar entirely rather than showing empty stars.
            evaluaterRatingBar.setVisibility(View.GONE);
        }
        String eveName = "";
        if (checkString(mEvaInfo.nickName)) {
            eveName = mEvaInfo.nickName;
            evaluatePhoneTV.setText(eveName);
        } else {
            // A null or empty nickname falls back to a localized placeholder name.
            evaluatePhoneTV.setText(mContext.getResources().getString(R.string.act_myebuy_evaluate_no_name));
        }
        String eveContent = "";
        if (checkString(mEvaInfo.contentStr)) {
            // Line breaks sent as "<br/>" become spaces before trimming, e.g. "Good<br/>fast " is
            // shown as "Good fast".
            eveContent = mEvaInfo.contentStr.replace("<br/>", " ").trim();
            evaluateContontTV.setText(eveContent);
        } else {
            // Null or empty content shows empty text, clearing any text the inflated layout
            // carried.
            evaluateContontTV.setText(eveContent);
        }
        // The pictures come from the same review entry. The picture adapter's constructor also
        // resets this grid's layout params.
        EvaluatePicAdapter evaluatePicAdapter = new EvaluatePicAdapter(mContext,
                R.layout.eva_pic_list_item, new ImageSwitcherInfo(mEvaInfo, false), evaluateGridView);

        evaluateGridView.setAdapter(evaluatePicAdapter);

        return item_goods_evaluate;
    }

    /**
     * 检查字符串的有效性
     *
     * @param str
     * @return
     */
    private boolean checkString(String str) {
        // Whitespace-only strings count as valid here; only null and "" are rejected.
        if (str != null && !"".equals(str)) {
            return true;
        }
        return false;
    }
}
