/*
 * Lists items as RecyclerView rows showing goods name, spec, rebate rule text and an
 * asynchronously loaded image, one row per DataListBean. Each row is created with a click handler
 * that maps the holder's current position to a bean for the TodayActionClickListener, and
 * onBindViewHolder fills the views from dataList. The constructor keeps the caller's list as
 * dataList, which setData and appendData edit in place before refreshing every row. The adapter's
 * methods other than the constructor and setOnItemClickListener, including both callbacks, start
 * with a PatchProxy check.
 */
package com.mivaro.mobile.lsy.sales.rebate.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.lsy.base.image.ImageLoader2;
import com.mivaro.mobile.lsy.base.image.callback.BitmapCallback;
import com.mivaro.mobile.lsy.sales.R;
import com.mivaro.mobile.psc.common.utils.GeneralUtils;
import com.mivaro.mobile.lsy.sales.rebate.bean.RebateActionDetailRespBean;

import java.util.ArrayList;
import java.util.List;

public class TodayActionAdapter extends RecyclerView.Adapter<TodayActionAdapter.TodayActionViewHolder> {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Replaced in the constructor by the caller's list itself, so in-place edits made by setData
     * and appendData also show in the caller's list.
     */
    private List<RebateActionDetailRespBean.DataBean.DataListBean> dataList = new ArrayList<>();
    private Context context;
    private TodayActionClickListener itemClickListener;

    public TodayActionAdapter(Context context, List<RebateActionDetailRespBean.DataBean.DataListBean> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    @Override
    public TodayActionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // When PatchProxy reports the call as supported, its result is returned and the body below
        // is skipped; the other patched methods open the same way.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{parent, viewType}, this, changeQuickRedirect, false, 21934, new Class[]{ViewGroup.class, int.class}, TodayActionViewHolder.class);
        if (proxyResult.isSupported) {
            return (TodayActionViewHolder) proxyResult.result;
        }
        View view = View.inflate(context, R.layout.lsy_sales_item_rebate_today_action, null);
        final TodayActionViewHolder holder = new TodayActionViewHolder(view);
        // The handler is attached once per created holder and reads the listener at click time, so
        // a listener set after the rows exist still receives clicks.
        view.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 21939, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                int position = holder.getAdapterPosition();
                // The NO_POSITION and size checks keep get in range when the holder has no known
                // position or the list shrank after layout.
                if (itemClickListener != null && position != RecyclerView.NO_POSITION && position < dataList.size()) {
                    // getAdapterPosition gives the row the holder shows now, which changes as
                    // holders are recycled.
                    itemClickListener.onItemClick(dataList.get(position));
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(TodayActionViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, position}, this, changeQuickRedirect, false, 21935, new Class[]{TodayActionViewHolder.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null entry skips all binding below.
        RebateActionDetailRespBean.DataBean.DataListBean bean = dataList.get(position);
        if (bean != null) {
            // Text views are written for non-empty bean values and cleared otherwise.
            if (!TextUtils.isEmpty(bean.getCmmdtyName())) {
                holder.goodsNameTv.setText(bean.getCmmdtyName());
            } else {
                holder.goodsNameTv.setText("");
            }
            if (!TextUtils.isEmpty(bean.getSpecify())) {
                holder.desc1KeyTv.setText(bean.getSpecify());
            } else {
                holder.desc1KeyTv.setText("");
            }
            if (!TextUtils.isEmpty(bean.getRuleDesc())) {
                holder.rebateRuleTv.setText(bean.getRuleDesc());
            } else {
                holder.rebateRuleTv.setText("");
            }
            // The URL is kept as the view's tag so the load callback can tell whether the holder
            // was rebound meanwhile.
            String imageUrl = bean.getImageUrl();
            holder.goodsImageIv.setTag(imageUrl);
            if (!TextUtils.isEmpty(imageUrl)) {
                ImageLoader2.getInstance().loadBitmap(context, imageUrl, new BitmapCallback() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onBitmap(Bitmap bitmap) {
                        if (PatchProxy.proxy(new Object[]{bitmap}, this, changeQuickRedirect, false, 21940, new Class[]{Bitmap.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // A differing tag means the holder now shows another row, so this bitmap
                        // is ignored; imageUrl is non-empty here because loading starts only for
                        // non-empty URLs.
                        if (!imageUrl.equals(holder.goodsImageIv.getTag())) {
                            return;
                        }
                        // A null or recycled bitmap cannot be drawn, so the placeholder is used
                        // instead.
                        if (bitmap != null && !bitmap.isRecycled()) {
                            holder.goodsImageIv.setScaleType(ImageView.ScaleType.FIT_XY);
                            holder.goodsImageIv.setImageBitmap(bitmap);
                        } else {
                            holder.goodsImageIv.setImageResource(R.drawable.lsy_sales_bg_default_goods_img_120);
                            holder.goodsImageIv.setScaleType(ImageView.ScaleType.FIT_XY);
                        }
                    }
                });
            } else {
                // An empty URL shows the placeholder at once; the tag was already changed above,
                // so a pending callback from the row's earlier URL will be dropped.
                holder.goodsImageIv.setImageResource(R.drawable.lsy_sales_bg_default_goods_img_120);
                holder.goodsImageIv.setScaleType(ImageView.ScaleType.FIT_XY);
            }

        }
    }

    @Override
    public int getItemCount() {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 21936, new Class[]{}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return (int) proxyResult.result;
        }
        // Returns 0 unless GeneralUtils.isNotNullOrZeroSize accepts dataList, so a null list from
        // the constructor reports no rows here.
        int size = 0;
        if (GeneralUtils.isNotNullOrZeroSize(dataList)) {
            size = dataList.size();
        }
        return size;
    }

    public void setData(List<RebateActionDetailRespBean.DataBean.DataListBean> list) {
        if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 21937, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // Replaces the contents of the same list object in place, then rebinds every visible row.
        dataList.clear();
        dataList.addAll(list);
        notifyDataSetChanged();
    }

    public void appendData(List<RebateActionDetailRespBean.DataBean.DataListBean> list) {
        if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 21938, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // New items go to the end of the list, then all rows are refreshed.
        dataList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Has no patch guard; passing null turns item clicks off, since the handler checks the field
     * before calling it.
     */
    public void setOnItemClickListener(TodayActionClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * Finds the row views once per inflated layout so binding never searches the view tree again.
     */
    class TodayActionViewHolder extends RecyclerView.ViewHolder {
        TextView goodsNameTv;
        ImageView goodsImageIv;
        TextView desc1KeyTv;
        TextView desc2ValueTv;
        TextView rebateRuleTv;

        public TodayActionViewHolder(View view) {
            super(view);
            goodsNameTv = (TextView) view.findViewById(R.id.goods_name_tv);
            goodsImageIv = (ImageView) view.findViewById(R.id.im_goods_iv);
            desc1KeyTv = (TextView) view.findViewById(R.id.desc1_key_tv);
            desc2ValueTv = (TextView) view.findViewById(R.id.desc2_value_tv);
            rebateRuleTv = (TextView) view.findViewById(R.id.tv_rebate_rule_content);
        }
    }

    /**
     * Receives the bean of the clicked row, taken from dataList when the click happens.
     */
    public interface TodayActionClickListener {
        void onItemClick(RebateActionDetailRespBean.DataBean.DataListBean itemData);
    }

}
