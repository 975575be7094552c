/*
 * Binds a robot message's filter options into RecyclerView rows. Each row shows the option's text,
 * plus a loaded picture when images are enabled and the option has an image URL. Tapping a row
 * sends the option's event and text to the presenter. The tap then clears the filter data from the
 * message's template, rewrites the message content as the template's Gson JSON, and asks the
 * presenter to update the message. Only the first row shows an extra blank view on its left. Each
 * overridden method first calls PatchProxy.proxy and, when the call is reported as supported,
 * returns its result instead of running its own body.
 */
package com.mivaro.mobile.yunxin.ui.view.message.robot;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.ebuy.snsdk.meteor.Meteor;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.common.bean.MsgEntity;
import com.mivaro.mobile.yunxin.common.bean.robot.RobotMsgTemplate;
import com.mivaro.mobile.yunxin.ui.R;
import com.mivaro.mobile.yunxin.ui.base.YXChatPresenter;
import com.mivaro.mobile.yunxin.ui.utils.ViewUtils;

import java.util.List;

/**
 * Description :苏小云筛选列表adapter
 */
public class SxyFilterListAdapter extends RecyclerView.Adapter<SxyFilterListAdapter.ViewHolder> {
    /**
     * Passed to every PatchProxy.proxy call in this class, including the one inside each row's
     * click listener.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    //消息对象
    private MsgEntity msgEntity;

    /**
     * Holds one row's views. onCreateViewHolder fills the fields after construction, and a field
     * is null if the layout has no view with that id.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout filterImgRL;
        ImageView filterIV;
        TextView filterTV;
        //第1个显示左侧空白view
        View firstLeftBlankV;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    private Context mContext;
    private List<RobotMsgTemplate.FilterObj> mFilterList;
    private YXChatPresenter mPresenter;
    /**
     * When false, every row hides its image area even if the option carries an image URL.
     */
    private boolean mHasImg;
    /**
     * The list is kept by reference, so the adapter reads whatever the caller's list holds at bind
     * time.
     */
    public SxyFilterListAdapter(@NonNull Context context, YXChatPresenter presenter, @NonNull List<RobotMsgTemplate.FilterObj> filterLists, boolean hasImg,MsgEntity msgEntity) {
        this.mFilterList = filterLists;
        this.mContext = context;
        this.mPresenter = presenter;
        this.mHasImg = hasImg;
        this.msgEntity = msgEntity;
    }

    @Override
    public int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,43643,new Class[0],Integer.TYPE);
        if(result.isSupported){
            return  (Integer) result.result;
        }else {
            // A null list is treated as zero rows.
            return mFilterList != null ? mFilterList.size() : 0;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{viewGroup,new Integer(i)},this,changeQuickRedirect,false,43644,new Class[]{ViewGroup.class,Integer.TYPE},ViewHolder.class);
        if(result.isSupported){
            return (ViewHolder) result.result;
        }else {
            // Inflated with attachToRoot false so RecyclerView attaches the row itself; the view
            // type argument is not used because all rows share one layout.
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_sxy_filter_list, viewGroup, false);
            final ViewHolder viewHolder = new ViewHolder(view);
            viewHolder.filterImgRL = (RelativeLayout) view.findViewById(R.id.image_rl);
            viewHolder.filterIV = (ImageView) view.findViewById(R.id.filter_iv);
            viewHolder.filterTV = (TextView) view.findViewById(R.id.filter_tv);
            viewHolder.firstLeftBlankV = view.findViewById(R.id.first_left_blank_v);
            return viewHolder;
        }

    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        if(PatchProxy.proxy(new Object[]{viewHolder,new Integer(position)},this,changeQuickRedirect,false,43645,new Class[]{ViewHolder.class, int.class},Void.TYPE).isSupported){
            return;
        }
        // A null entry skips all binding, so the recycled row keeps the text, image state and
        // listener from its previous bind.
        final RobotMsgTemplate.FilterObj obj = mFilterList.get(position);
        if (obj != null) {
            ViewUtils.setViewText(viewHolder.filterTV, obj.getText());

            // The image container is shown only when images are enabled, the URL is non-empty and
            // the ImageView exists; in every other case it is set to GONE, so a recycled row
            // cannot keep a previous picture.
            if (mHasImg && !TextUtils.isEmpty(obj.getImage()) && viewHolder.filterIV != null) {
                ViewUtils.setViewVisibility(viewHolder.filterImgRL, View.VISIBLE);
                Meteor.with(mContext).loadImage(obj.getImage(), viewHolder.filterIV,
                        R.drawable.default_background_band_edge_small);
            } else {
                ViewUtils.setViewVisibility(viewHolder.filterImgRL, View.GONE);
            }

            // 点击事件
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(PatchProxy.proxy(new Object[]{view},this,changeQuickRedirect,false,43646,new Class[]{View.class},Void.TYPE).isSupported){
                        return;
                    }
                    if(mPresenter != null && obj !=null){
                        // The event is always sent; clearing the filter bean and saving the
                        // message happen only when the template and its dialog exist.
                        mPresenter.doRobotClickEvent(obj.getEvent(), obj.getText());
                        if(msgEntity.getRobotMsgTemplate()!=null&&msgEntity.getRobotMsgTemplate().getDialog()!=null){
                            //筛选信息设置为null
                            msgEntity.getRobotMsgTemplate().getDialog().setFilterBean(null);
                            //更新消息内容
                            try {
                                // The message content is the template's JSON, so it must be
                                // rebuilt after the filter bean is cleared; if serialisation
                                // throws, only a warning is logged and updateMessage still runs
                                // with the old content.
                                msgEntity.setMsgContent(new Gson().toJson(msgEntity.getRobotMsgTemplate()));
                            }catch (Exception e){
                                SuningLog.w("SxyFilterListAdapter", "_fun#onBindViewHolder: MalformedJsonException");
                            }
                            mPresenter.updateMessage(msgEntity);
                        }
                    }
                }
            });
            //第1个显示左侧空白View
            if(position == 0)
                ViewUtils.setViewVisibility(viewHolder.firstLeftBlankV, View.VISIBLE);
            else
                ViewUtils.setViewVisibility(viewHolder.firstLeftBlankV, View.GONE);
        }
    }
}
