/*
 * Shows one text button per ChatLabelEntity in a RecyclerView and routes taps in one of two ways.
 * Labels whose label attribute is 1 go to the chat presenter as a robot event parsed from the
 * entity's JSON. Other labels, or every label when no presenter was given, go to the
 * OnItemClickListener with the entity's action params and position. One fixed label also shows a
 * toast and blocks further taps on that button for three seconds. Most methods first defer to
 * PatchProxy and skip their own body when the patch result is supported.
 */
package com.mivaro.mobile.yunxin.ui.base;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.common.bean.ChatLabelEntity;
import com.mivaro.mobile.yunxin.common.bean.robot.RobotMsgTemplate;
import com.mivaro.mobile.yunxin.ui.R;

import java.util.List;

public class ShortcutButtonListAdapter extends RecyclerView.Adapter<ShortcutButtonListAdapter.ViewHolder> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private LayoutInflater mInflater;
    private List<ChatLabelEntity> mChatLabels;
    private OnItemClickListener itemClickListener;
    /**
     * May be null; then every tap takes the item-listener path.
     */
    private YXChatPresenter mPresenter;

    /**
     * Called for labels the presenter does not handle, with the label's action params and its
     * adapter position.
     */
    public interface OnItemClickListener {
        void onItemClick(String msg, int pos);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Assigned in onCreateViewHolder right after construction, not in the constructor.
         */
        TextView shortcutBtn;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    public ShortcutButtonListAdapter(Context context, @NonNull List<ChatLabelEntity> chatLabels, YXChatPresenter presenter) {
        mInflater = LayoutInflater.from(context);
        mChatLabels = chatLabels;
        mPresenter = presenter;
    }

    @Override
    public int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42548, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        } else if (mChatLabels != null) {
            return mChatLabels.size();
        }
        return 0;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 42549, new Class[]{ViewGroup.class, Integer.TYPE}, ViewHolder.class);
        if (result.isSupported) {
            return (ViewHolder) result.result;
        }
        // Inflated with attachToRoot false so that RecyclerView can add the view itself.
        View itemView = mInflater.inflate(R.layout.chatting_item_msg_xiaobing_four_item_g, parent, false);
        ViewHolder holder = new ViewHolder(itemView);
        holder.shortcutBtn = (TextView) itemView.findViewById(R.id.shortcut_button);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 42550, new Class[]{ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        final ChatLabelEntity labelEntity = mChatLabels.get(position);
        // A null entity shows an empty button, and its tap is ignored below.
        String labels = labelEntity == null ? "" : labelEntity.getLabels();
        holder.shortcutBtn.setText(labels);

        // The listener is replaced on each bind, so it uses the entity and position of its latest
        // binding.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 42551, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (labelEntity == null) {
                    return;
                }
                try {
                    if (mPresenter != null && labelEntity.getLabelAttr() == 1) {
                        //联系客服点击时提示并暂时禁止点击
                        if ("联系客服".equals(labelEntity.getLabels())) {
                            mPresenter.displayToast("客服美眉已经快马加鞭赶来接待中，请耐心等待，勿重复操作哦");
                            // Taps are blocked at once and re-enabled by the delayed runnable
                            // after 10 * 300 = 3000 ms. The presenter call below still runs for
                            // this first tap.
                            holder.itemView.setClickable(false);
                            //防止重复点击设置延迟3秒
                            holder.itemView.postDelayed(new Runnable() {
                                public static ChangeQuickRedirect changeQuickRedirect;

                                @Override
                                public void run() {
                                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42552, new Class[0], Void.TYPE).isSupported) {
                                        return;
                                    }
                                    if (null != holder && null != holder.itemView) {
                                        holder.itemView.setClickable(true);
                                    }

                                }
                            }, 10 * 300);
                        }
                        // Gson parses getRobotEvent into an EventObj; malformed JSON throws and
                        // lands in the catch below, so no event is sent.
                        mPresenter.doRobotClickEvent(new Gson().fromJson(labelEntity.getRobotEvent(), RobotMsgTemplate.EventObj.class), labelEntity.getLabels());
                    } else if (null != itemClickListener) {
                        // Looks the entity up again by position and passes its action params, not
                        // its label text.
                        itemClickListener.onItemClick(mChatLabels.get(position).getActionParams(), position);
                    }
                } catch (Exception e) {
                    // Any failure in either branch, including one from the presenter or the
                    // listener, is only logged, and the tap is otherwise dropped.
                    SuningLog.w("ShortcutButtonListAdapter", "_fun#onBindViewHolder fromJson() exception");
                }
            }
        });
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

}
