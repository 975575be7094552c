/*
 * Bundles a chat id with its channel details and customer details, plus a flag marking whether the
 * entry belongs to the message center channel list.
 */
package com.mivaro.mobile.yunxin.common.bean;

public class ChannelBizInfoEntity {
    private String chatId;
    private ChannelInfoEntity channelInfoEntity;
    private CustomerInfoEntity customerInfoEntity;
    /**
     * The field keeps the is prefix, while the setter drops it (setMessageCenterChannelList); the
     * flag is false until set.
     */
    private boolean isMessageCenterChannelList;

    public boolean isMessageCenterChannelList() {
        return isMessageCenterChannelList;
    }

    public void setMessageCenterChannelList(boolean messageCenterChannelList) {
        isMessageCenterChannelList = messageCenterChannelList;
    }

    public CustomerInfoEntity getCustomerInfoEntity() {
        return customerInfoEntity;
    }

    public void setCustomerInfoEntity(CustomerInfoEntity customerInfoEntity) {
        this.customerInfoEntity = customerInfoEntity;
    }

    public ChannelInfoEntity getChannelInfoEntity() {
        return channelInfoEntity;
    }

    public void setChannelInfoEntity(ChannelInfoEntity channelInfoEntity) {
        this.channelInfoEntity = channelInfoEntity;
    }

    public String getChatId() {
        return chatId;
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    @Override
    public String toString() {
        // The nested entities print inside single quotes, and the fields appear in a different
        // order from their declarations.
        return "ChannelBizInfoEntity{" +
                "customerInfoEntity='" + customerInfoEntity + '\'' +
                ", channelInfoEntity='" + channelInfoEntity + '\'' +
                ", chatId='" + chatId + '\'' +
                ", isMessageCenterChannelList=" + isMessageCenterChannelList +
                '}';
    }
}
