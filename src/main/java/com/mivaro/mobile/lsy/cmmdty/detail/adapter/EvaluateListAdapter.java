/*
 * Builds review rows, each showing a star score, the reviewer name or a fallback string, the
 * review text and a grid of the review's pictures. During construction, indexPictures walks the
 * reviews once and stamps each with picTotalPosition, the index of its first picture in allImages,
 * a flat list of every review's pictures. When a picture in a row's grid is tapped, that offset
 * plus the tapped grid position picks the same picture in allImages, and the whole list is sent to
 * EvaImageSwitcherActivity. The list and context fields come from BaseListAdapter2.
 */
package com.mivaro.mobile.lsy.cmmdty.detail.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.components.view.EbuyGridView;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.lsy.cmmdty.detail.R;
import com.mivaro.mobile.lsy.cmmdty.detail.customview.BaseListAdapter2;
import com.mivaro.mobile.psc.commodity.evaluate.adapter.EvaluatePicAdapter;
import com.mivaro.mobile.yunxin.ui.view.MyRatingbar;
import com.mivaro.mobile.lsy.cmmdty.detail.evaluate.model.EvaEachImageInfo;
import com.mivaro.mobile.lsy.cmmdty.detail.evaluate.model.EvaListItemInfo;
import com.mivaro.mobile.lsy.cmmdty.detail.evaluate.model.ImageSwitcherInfo;
import com.mivaro.mobile.lsy.cmmdty.detail.ui.EvaImageSwitcherActivity;

import java.util.ArrayList;
import java.util.List;

public class EvaluateListAdapter extends BaseListAdapter2<EvaListItemInfo> {
    public static ChangeQuickRedirect patchRedirect;

    /**
     * All reviews' pictures joined in review order; each review's picTotalPosition is an index
     * into this list.
     */
    private ArrayList<EvaEachImageInfo> allImages;

    /**
     * 构造器
     *
     * @param context  上下文
     * @param dataList 数据源
     */
    public EvaluateListAdapter(Context context, List<EvaListItemInfo> dataList) {
        super(context, dataList);
        // Picture offsets are computed only here, so they reflect the list as passed to the
        // constructor.
        indexPictures(dataList);
    }

    /**
     * Sets each review's picTotalPosition to the number of pictures in the reviews before it and
     * appends the review's own pictures. Example: reviews with 2, 0 and 3 pictures get offsets 0,
     * 2 and 2, and allImages ends up holding 5 pictures.
     */
    private void indexPictures(List<EvaListItemInfo> dataList) {
        if (PatchProxy.proxy(new Object[]{dataList}, this, patchRedirect, false, 11650, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null or empty dataList leaves this list empty, and picture taps then do nothing.
        if (allImages == null) {
            allImages = new ArrayList<EvaEachImageInfo>();
        }
        final int size = dataList == null ? 0 : dataList.size();
        for (int i = 0; i < size; i++) {
            dataList.size();
            int picTotalPosition;
            if (i == 0) {
                picTotalPosition = 0;
            } else {
                // The offset chains from the previous review, which received its picTotalPosition
                // earlier in this same loop.
                picTotalPosition = computeTotalPosition(dataList.get(i - 1));
            }
            EvaListItemInfo infoA = dataList.get(i);
            if (infoA != null) {
                infoA.picTotalPosition = picTotalPosition;
                SuningLog.i("EvalistAdapter", "update" + i + "_" + picTotalPosition);
                if (infoA.eachImageList != null) {
                    allImages.addAll(dataList.get(i).eachImageList);
                }
            }
        }
    }

    /**
     * Returns the index just past the given review's pictures: its own offset plus its picture
     * count, where a null picture list counts as 0.
     */
    private int computeTotalPosition(EvaListItemInfo info) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{info}, this, patchRedirect, false, 11651, new Class[]{EvaListItemInfo.class}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return (int) proxyResult.result;
        }
        int listSize = 0;
        if (info.eachImageList != null) {
            listSize = info.eachImageList.size();
        }
        return info.picTotalPosition + listSize;
    }

    /**
     * 获得视图方法
     */
    @Override
    public View getView(final int position, int action) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{position, action}, this, patchRedirect, false, 11652, new Class[]{Integer.TYPE, Integer.TYPE}, View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        // A new row view is inflated on every call, so no state from an earlier row carries over.
        View convertView = LayoutInflater.from(this.context).inflate(R.layout.cydl_activity_goodsdetail_evaluate_item, null);
        MyRatingbar ratingBar = (MyRatingbar) convertView.findViewById(R.id.evaluater_ratingBar);
        TextView evaluaterPhoneTv = (TextView) convertView.findViewById(R.id.evaluate_phone_tv);
        TextView evaluateContentTv = (TextView) convertView.findViewById(R.id.evaluate_content_tv);
        EbuyGridView evaluateGridview = (EbuyGridView) convertView.findViewById(R.id.evaluate_gridView);

        final EvaListItemInfo info = this.list.get(position);
        // A score of 0 or less hides the stars; because the row is freshly inflated, the bar never
        // needs to be made visible again.
        if (info.score > 0) {
            // 评价分数
            ratingBar.setStar(info.score);
        } else {
            // 隐藏分数
            ratingBar.setVisibility(View.GONE);
        }
        // 评价昵称设置
        if (isNotEmpty(info.nickName)) {
            evaluaterPhoneTv.setText(info.nickName);
        } else {
            String evaluater = this.context.getResources().getString(R.string.cydl_act_myebuy_evaluate_no_name);
            evaluaterPhoneTv.setText(evaluater);
        }
        // 评价内容设置
        if (isNotEmpty(info.contentStr)) {
            // Line-break tags become spaces and outer whitespace is trimmed, so "Good<br/>fast "
            // shows as "Good fast".
            String content = info.contentStr.replace("<br/>", " ").trim();
            evaluateContentTv.setText(content);
        } else {
            evaluateContentTv.setText("");
        }
        // 评价图片设置
        final EvaluatePicAdapter adapter = new EvaluatePicAdapter(this.context, R.layout.cydl_eva_pic_list_item, new ImageSwitcherInfo(info, false), evaluateGridview);
        evaluateGridview.setAdapter(adapter);
        evaluateGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (PatchProxy.proxy(new Object[]{parent, view, new Integer(position), new Long(id)}, this, patchRedirect, false, 11654, new Class[]{AdapterView.class, View.class, Integer.TYPE, Long.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // Nothing opens when no pictures were indexed.
                if (list == null || allImages == null || allImages.size() == 0)
                    return;
                Intent intent = new Intent();
                intent.setClass(context, EvaImageSwitcherActivity.class);
                intent.putExtra("mImageSwitcherInfo", new ImageSwitcherInfo(info, true, allImages));
                // Here position is the tapped grid cell, which shadows the row position. For
                // example, the second picture (cell 1) of a review with offset 2 maps to allImages
                // index 3.
                int finalPosition = info.picTotalPosition + position;
                // picPosition is sent only when the index is in range and points to a non-null
                // picture; otherwise the activity starts without it.
                if (finalPosition >= 0 && finalPosition < allImages.size() && allImages.get(finalPosition) != null) {
                    intent.putExtra("picPosition", finalPosition);
                }
                context.startActivity(intent);
            }
        });

        return convertView;
    }

    private boolean isNotEmpty(String string) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{string}, this, patchRedirect, false, 11653, new Class[]{String.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        // Only null and "" count as empty; a blank string such as " " passes.
        return string != null && !"".equals(string);
    }
}
