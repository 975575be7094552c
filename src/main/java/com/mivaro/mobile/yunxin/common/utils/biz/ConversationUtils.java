package com.mivaro.mobile.yunxin.common.utils.biz;

import android.content.Context;
import android.text.TextUtils;

import com.mivaro.mobile.yunxin.common.bean.ChannelItemEntity;
import com.mivaro.mobile.yunxin.common.bean.ConversationEntity;
import com.mivaro.mobile.yunxin.common.bean.PushCategoryInfoEntity;
import com.mivaro.mobile.yunxin.common.database.DataBaseManager;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Conversations handed between screens (as the "map" extra of a chat screen's intent), push
 * categories made into conversations, and how a conversation shows its unread count.
 */
public class ConversationUtils {
    public static final int UNREAD_STYLE_NUM = 0;
    public static final int UNREAD_STYLE_POINT = 1;
    public static final int UNREAD_STYLE_NONE = -1;

    private ConversationUtils() {
    }

    /**
     * The conversation as the chat screens read their "map" extra.
     */
    public static HashMap<String, String> getIntentDataFromConversation(ConversationEntity conversation) {
        HashMap<String, String> map = new HashMap<>();
        if (conversation == null) {
            return map;
        }
        map.put("channelId", conversation.getChannelId());
        map.put("chatId", conversation.getChatId());
        map.put("companyId", conversation.getCompanyID());
        map.put("contactId", conversation.getContactId());
        map.put("contactNo", conversation.getContactNo());
        map.put("contactName", conversation.getContactName());
        map.put("contactNikeName", conversation.getContactNikeName());
        map.put("contactUrl", conversation.getContactUrl());
        map.put("contactType", conversation.getContactType());
        map.put("chartType", conversation.getChartType());
        map.put("chatType", conversation.getChartType());
        map.put("shopCode", conversation.getShopCode());
        map.put("appcode", conversation.getAppcode());
        map.put("draft", conversation.getDraftContent());
        map.put("top", String.valueOf(conversation.getIsTop()));
        return map;
    }

    public static ConversationEntity getConversationFromIntentData(HashMap<String, String> map) {
        ConversationEntity conversation = new ConversationEntity();
        if (map == null) {
            return conversation;
        }
        conversation.setChannelId(map.get("channelId"));
        conversation.setChatId(map.get("chatId"));
        conversation.setCompanyID(map.get("companyId"));
        conversation.setContactId(map.get("contactId"));
        conversation.setContactNo(map.get("contactNo"));
        conversation.setContactName(map.get("contactName"));
        conversation.setContactNikeName(map.get("contactNikeName"));
        conversation.setContactUrl(map.get("contactUrl"));
        conversation.setContactType(map.get("contactType"));
        conversation.setChartType(map.get("chartType"));
        conversation.setShopCode(map.get("shopCode"));
        conversation.setAppcode(map.get("appcode"));
        conversation.setDraftContent(map.get("draft"));
        String top = map.get("top");
        conversation.setIsTop(TextUtils.isEmpty(top) || !TextUtils.isDigitsOnly(top) ? 0 : Integer.parseInt(top));
        return conversation;
    }

    public static boolean checkIsSameCurConversation(ConversationEntity conversation, ChannelItemEntity channel) {
        return conversation != null && channel != null && !TextUtils.isEmpty(channel.getChannelId())
                && channel.getChannelId().equals(conversation.getChannelId());
    }

    /**
     * A muted conversation shows a dot (1), another one its number (0); none without unread messages.
     */
    public static int getConversationShowUnreadStyle(ConversationEntity conversation) {
        if (conversation == null || conversation.getUnreadMsgCount() <= 0) {
            return UNREAD_STYLE_NONE;
        }
        return conversation.getIsMute() == 1 ? UNREAD_STYLE_POINT : UNREAD_STYLE_NUM;
    }

    /**
     * Sets the conversation's parent (the category it shows under) from the database.
     */
    public static void getParentConversation(Context context, ConversationEntity conversation) {
        if (conversation != null && !TextUtils.isEmpty(conversation.getShowParentId())) {
            conversation.setParent(DataBaseManager.queryPushConversationByChannelId(context,
                    PushUtils.prefixPushChannelId(conversation.getShowParentId())));
        }
    }

    /**
     * The push category and the categories above it, each as a push conversation (type 1), the
     * category itself first; they are added to list, which is returned.
     */
    public static ArrayList<ConversationEntity> getConversationListFromPushCategoryInfo(ArrayList<ConversationEntity> list, PushCategoryInfoEntity category) {
        PushCategoryInfoEntity current = category;
        while (current != null) {
            ConversationEntity conversation = new ConversationEntity();
            conversation.setConversationType(1);
            conversation.setChannelId(PushUtils.prefixPushChannelId(current.getCategoryCode()));
            conversation.setCategoryId(current.getCategoryCode());
            conversation.setContactName(current.getName());
            conversation.setContactUrl(current.getHeadImage());
            conversation.setShowDescription(current.getDescription());
            conversation.setShowParentId(current.getParentId());
            conversation.setLeaf(current.getIsLeaf());
            conversation.setShowNum(current.getShowNum());
            conversation.setShowUp(current.getShowUp());
            conversation.setIsMute(current.getSilentStatus());
            list.add(conversation);
            current = current.getParent();
        }
        return list;
    }
}
