/*
 * Fills a ListView with one row per service conversation, showing an avatar, a name, an unread
 * badge, the last message and its time. getView inflates a row or reuses one, keeps the row's
 * child views in a ViewHolder stored as the row's tag, and binds the conversation at that
 * position. handerUnreadMsgCount then picks which of the three unread labels to show. The list is
 * held by reference and can be swapped with setItems. getCount, getItem, getView and the unread
 * helper first ask PatchProxy.proxy whether changeQuickRedirect supplies the result, and they
 * return that result instead of running their body when isSupported is true.
 */
package com.mivaro.mobile.yunxin.activity.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.ebuy.snsdk.meteor.Meteor;
import com.mivaro.mobile.yunxin.R;
import com.mivaro.mobile.yunxin.common.bean.ConversationEntity;
import com.mivaro.mobile.yunxin.common.bean.MsgEntity;
import com.mivaro.mobile.yunxin.common.utils.biz.ConversationUtils;
import com.mivaro.mobile.yunxin.common.utils.common.DataUtils;
import com.mivaro.mobile.yunxin.ui.view.common.image.RoundImageView;

import java.util.List;

public class ServiceCategoryAdapter extends BaseAdapter {

    /**
     * Shared by all instances and passed to every PatchProxy.proxy call in this class, which uses
     * it to decide whether a method body is replaced.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = "ServiceCategoryAdapter";
    /**
     * Held by reference, not copied, so changes the owner makes to this list show on the next
     * redraw. It may be null, which getCount treats as zero rows.
     */
    private List<ConversationEntity> mServiceConversationList;
    private Context mContext = null;

    public ServiceCategoryAdapter(Context context,
                                  List<ConversationEntity> serviceConversationEntityList) {

        mContext = context;
        this.mServiceConversationList = serviceConversationEntityList;
    }

    /**
     * Only replaces the reference and does not notify observers, so the ListView shows the new
     * items only after notifyDataSetChanged is called.
     */
    public void setItems(List<ConversationEntity> conversations) {
        this.mServiceConversationList = conversations;
    }

    @Override
    public int getCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39314, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        // A null list yields 0 rows, so the ListView never asks getView for a position and the
        // unchecked get in getView is not reached.
        return mServiceConversationList != null ? mServiceConversationList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 39315, new Class[]{Integer.TYPE}, Object.class);
        if (result.isSupported) {
            return result.result;
        }
        // Returns null when the list is null; otherwise position must be within 0..size-1 or
        // List.get throws.
        return mServiceConversationList == null ? null
                : mServiceConversationList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, final ViewGroup parent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position), convertView, parent}, this, changeQuickRedirect, false, 39316, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }

        View currentView = null;

        // Inflating with the parent but with attachToRoot false gives the row the parent's layout
        // params without adding it. A recycled convertView is reused as is.
        if (convertView == null) {
            currentView = LayoutInflater.from(mContext).inflate(R.layout.service_category_listview_item, parent, false);
        } else {
            currentView = convertView;
        }

        // The ViewHolder is kept in the tag, so findViewById runs once per inflated row rather
        // than on every bind.
        ViewHolder holder = (ViewHolder) currentView.getTag();
        if (holder == null) {
            holder = new ViewHolder();
            holder.imgAvatar = (RoundImageView) currentView.findViewById(R.id.imgAvatar);
            holder.tvName = (TextView) currentView.findViewById(R.id.tvName);
            holder.time = (TextView) currentView.findViewById(R.id.tvMsgDateTime);
            holder.unreadLabelNormal = (TextView) currentView.findViewById(R.id.tvTipNormalCount);
            holder.unreadLabelMore = (TextView) currentView.findViewById(R.id.tvTipMoreCount);
            holder.unreadLabelMute = (TextView) currentView.findViewById(R.id.tvTipNoCount);
            holder.message = (TextView) currentView.findViewById(R.id.message);
            currentView.setTag(holder);
        }

        ConversationEntity currentConversationEntity = mServiceConversationList
                .get(position);

        // A null or empty URL sets the default drawable directly; otherwise Meteor loads the URL
        // and is passed the same drawable.
        String url = currentConversationEntity.getContactUrl();
        if (TextUtils.isEmpty(url)) {
            holder.imgAvatar.setImageResource(R.drawable.ic_msg_center_default);
        } else {
            if (mContext != null) {
                Meteor.with(mContext).loadImage(url, holder.imgAvatar, R.drawable.ic_msg_center_default);
            }
        }

        String contactName = "";
        // A null or empty contact name falls back to the fixed label in the literal.
        if (TextUtils.isEmpty(currentConversationEntity.getContactName())) {
            contactName = "服务号";
        } else {
            contactName = currentConversationEntity.getContactName();
        }

        holder.tvName.setText(contactName);
        handerUnreadMsgCount(holder, currentConversationEntity);
        MsgEntity msgEntity = currentConversationEntity.getLastMsgEntity();
        // Without a last message, the row shows the conversation's description (or blank) and
        // clears the time, so a recycled row keeps no earlier time text.
        if (msgEntity == null) {
            //Show description
            if (!TextUtils.isEmpty(currentConversationEntity.getShowDescription())) {
                holder.message.setText(currentConversationEntity.getShowDescription());
            } else {
                holder.message.setText("");
            }
            holder.time.setText("");
        } else {
            holder.message.setText(msgEntity.getMsgContent());
            holder.time.setText(DataUtils.getMsgShowDate(msgEntity.getMsgTime()));
        }

        return currentView;
    }

    /**
     * Every branch sets all three labels, so a recycled row never keeps a label from its previous
     * conversation.
     */
    private void handerUnreadMsgCount(ViewHolder holder, ConversationEntity conversationEntity) {
        if (PatchProxy.proxy(new Object[]{holder, conversationEntity}, this, changeQuickRedirect, false, 39317, new Class[]{ViewHolder.class, ConversationEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        // Style 0 shows a count, style 1 shows only the count-less label, and any other value
        // hides all three. Example: style 0 with 120 unread shows only the "more" label, while
        // with 99 it shows "99" in the normal label.
        int type = ConversationUtils.getConversationShowUnreadStyle(conversationEntity);
        if (type == 0) {
            if (conversationEntity.getUnreadMsgCount() > 99) {
                holder.unreadLabelNormal.setVisibility(View.GONE);
                holder.unreadLabelMore.setVisibility(View.VISIBLE);
                holder.unreadLabelMute.setVisibility(View.GONE);
            } else {
                holder.unreadLabelNormal.setText(String.valueOf(conversationEntity.getUnreadMsgCount()));
                holder.unreadLabelNormal.setVisibility(View.VISIBLE);
                holder.unreadLabelMore.setVisibility(View.GONE);
                holder.unreadLabelMute.setVisibility(View.GONE);
            }
        } else if (type == 1) {
            holder.unreadLabelNormal.setVisibility(View.GONE);
            holder.unreadLabelMore.setVisibility(View.GONE);
            holder.unreadLabelMute.setVisibility(View.VISIBLE);
        } else {
            holder.unreadLabelNormal.setVisibility(View.GONE);
            holder.unreadLabelMore.setVisibility(View.GONE);
            holder.unreadLabelMute.setVisibility(View.GONE);
        }
    }

    /**
     * Caches a row's child views. getView stores it in the row view's tag.
     */
    static class ViewHolder {
        RoundImageView imgAvatar;
        TextView tvName;
        TextView time;
        TextView unreadLabelNormal;
        TextView unreadLabelMore;
        TextView unreadLabelMute;
        TextView message;
    }

}
