/*
 * Builds every address the chat client uses for the chosen environment. The socket hosts and ports
 * are static fields, shared by all instances, that setServiceEnv rewrites. The shop guide pattern
 * is an instance field it also rewrites. Service and page URLs are not stored: each getter builds
 * one on every call from apiHost() or pageHost() plus a fixed path, so the URLs follow the current
 * environment. When the JVM property "psc.hosts" is set, it replaces the built hosts for both
 * sockets and URLs. Until setServiceEnv runs, the socket fields hold their PRD defaults.
 */
package com.mivaro.mobile.yunxin.common.config;

import java.net.URI;

/**
 * Where the chat's servers are, by the environment the app runs against (ENV_SERVICE: prd, pre,
 * sit, prexg; YunxinChatConfig chooses it once): the socket server's hosts and ports, the host of
 * the chat's HTTP services and the host of its H5 pages. Each service URL is its host and its path.
 */
public class YunxinEnvConfig {
    protected static YunxinEnvConfig instance;

    /**
     * Each name lowercased gives the host part, for example PREXG gives "prexg". Only
     * setServiceEnv maps SIT to another name.
     */
    public enum Env {
        PRD, PRE, SIT, PREXG
    }

    /**
     * Static, so every instance and caller sees the value last written by setServiceEnv on any
     * instance. These defaults are the PRD hosts until that call.
     */
    public static String chatTimelyConnectHost = "connect-prd.example";
    /**
     * The four backup hosts follow the same pattern as the main host and are rewritten together
     * with it.
     */
    public static String chatTimelyConnectHostBak1 = "connect1-prd.example";
    public static String chatTimelyConnectHostBak2 = "connect2-prd.example";
    public static String chatTimelyConnectHostBak3 = "connect3-prd.example";
    public static String chatTimelyConnectHostBak4 = "connect4-prd.example";
    /**
     * An environment switch leaves the ports alone; only psc.hosts replaces them.
     */
    public static int chatTimelyConnectPort = 80;
    public static int chatTimelyConnectPortBak = 8080;

    /**
     * H5 page of a shop guide: the page's URL then the source (%d).
     */
    public String shopGuideHomePageUrl = "https://shopguide-prd.example/home.html?url=%s&source=%d";

    /**
     * Starts at PRD, and setServiceEnv never stores null here.
     */
    private Env serviceEnv = Env.PRD;

    public Env getServiceEnv() {
        return serviceEnv;
    }

    /**
     * Moves the socket hosts, the service hosts and the page hosts to the given environment.
     */
    public void setServiceEnv(Env serviceEnv) {
        // A null argument falls back to PRD rather than failing.
        this.serviceEnv = serviceEnv == null ? Env.PRD : serviceEnv;
        // SIT borrows the pre hosts: SIT gives "pre", PRE gives "pre" and PREXG gives "prexg".
        // apiHost and pageHost use envName instead, which keeps "sit". So in SIT the socket and
        // shop guide hosts use "pre" while the service URLs use "sit".
        String env = this.serviceEnv == Env.SIT ? "pre" : this.serviceEnv.name().toLowerCase();
        chatTimelyConnectHost = "connect-" + env + ".example";
        chatTimelyConnectHostBak1 = "connect1-" + env + ".example";
        chatTimelyConnectHostBak2 = "connect2-" + env + ".example";
        chatTimelyConnectHostBak3 = "connect3-" + env + ".example";
        chatTimelyConnectHostBak4 = "connect4-" + env + ".example";
        // Both placeholders are kept, so callers still format it with the page URL first and the
        // source number second.
        shopGuideHomePageUrl = "https://shopguide-" + env + ".example/home.html?url=%s&source=%d";
        // The property is read only when this method runs. Setting it later changes the socket
        // fields only after setServiceEnv runs again.
        String hosts = System.getProperty("psc.hosts");
        if (hosts != null) {
            // the JVM setting "psc.hosts" (the app's hosts on this machine): the socket's host and port are its "connect" host's
            URI connect = URI.create(String.format(hosts, "connect"));
            // String.format puts "connect" where the pattern has %s. All five socket hosts then
            // share that one host, so the backups name no separate server.
            chatTimelyConnectHost = chatTimelyConnectHostBak1 = chatTimelyConnectHostBak2 = connect.getHost();
            chatTimelyConnectHostBak3 = chatTimelyConnectHostBak4 = connect.getHost();
            // Both ports take the URI's port: a pattern naming port 9000 sets both to 9000. A
            // pattern with no explicit port gives -1, which is what URI.getPort returns when no
            // port is given.
            chatTimelyConnectPort = chatTimelyConnectPortBak = connect.getPort();
        }
    }

    /**
     * Lowercases the enum name with no SIT mapping, unlike setServiceEnv.
     */
    private String envName() {
        return serviceEnv.name().toLowerCase();
    }

    /** The host of the chat's HTTP services: "yunxin" in the JVM setting "psc.hosts" where it is given. */
    protected String apiHost() {
        // Read on each call, so the property takes effect for service URLs at once, without
        // setServiceEnv. The fallback ends in a slash because every path below is appended without
        // one.
        String hosts = System.getProperty("psc.hosts");
        return hosts != null ? String.format(hosts, "yunxin") : "https://yunxin-" + envName() + ".example/";
    }

    /**
     * Same rule as apiHost, with "yunxinpage" in place of %s. Paths built on this host are
     * appended without the .do suffix.
     */
    protected String pageHost() {
        String hosts = System.getProperty("psc.hosts");
        return hosts != null ? String.format(hosts, "yunxinpage") : "https://yunxin-page-" + envName() + ".example/";
    }

    /**
     * Like each URL getter below, this is built on every call from the current host and a fixed
     * path and never cached. An environment switch or a psc.hosts change therefore shows in the
     * very next call.
     */
    public String getChatDeviceInfoStartUpUrl() {
        return apiHost() + "deviceInfoStartUp.do";
    }

    public String getChatTemplateUrl() {
        return apiHost() + "template.do";
    }

    public String getChatTimelyOnLineUploadImgUrl() {
        return apiHost() + "uploadImg.do";
    }

    public String getChatTimelyOnLineUploadMediaUrl() {
        return apiHost() + "uploadMedia.do";
    }

    public String getChatTimelyOnlinePushActCountUrl() {
        return apiHost() + "pushActCount.do";
    }

    public String getChatTimelyOnlineQueryCrmOrderDetailUrl() {
        return apiHost() + "queryCrmOrderDetail.do";
    }

    public String getChatTimelyOnlineQueryCrmOrderListUrl() {
        return apiHost() + "queryCrmOrderList.do";
    }

    /**
     * A second order list path beside the one above; this class does not choose between them.
     */
    public String getChatTimelyOnlineQueryCrmOrderListUrlOld() {
        return apiHost() + "queryCrmOrderListOld.do";
    }

    public String getChatTimelyYunXinAppToOffQueueUrl() {
        return apiHost() + "appToOffQueue.do";
    }

    public String getChatTimelyYunXinAppToOfflineUrl() {
        return apiHost() + "appToOffline.do";
    }

    public String getChatTimelyYunXinAppToQueueUrl() {
        return apiHost() + "appToQueue.do";
    }

    public String getChatTimelyYunXinAuth() {
        return apiHost() + "auth.do";
    }

    public String getChatTimelyYunXinBindCustomerManagerUrl() {
        return apiHost() + "bindCustomerManager.do";
    }

    public String getChatTimelyYunXinCommodityProjectionUrl() {
        return apiHost() + "commodityProjection.do";
    }

    public String getChatTimelyYunXinConfigPushUrl() {
        return apiHost() + "configPush.do";
    }

    /**
     * One of the getters built on the page host rather than the service host, with no .do suffix.
     * The others are gjp, jyjf, sNMDAppointDetail, thh, wxaz and sNMDAppoint.
     */
    public String getChatTimelyYunXinCustomerHeadImagPrefixUrl() {
        return pageHost() + "customerHeadImagPrefix";
    }

    public String getChatTimelyYunXinCustomerIdentityRefreshUrl() {
        return apiHost() + "customerIdentityRefresh.do";
    }

    public String getChatTimelyYunXinCustomerIdentityUrl() {
        return apiHost() + "customerIdentity.do";
    }

    public String getChatTimelyYunXinDowngradeUrl() {
        return apiHost() + "downgrade.do";
    }

    public String getChatTimelyYunXinEvaluationUrl() {
        return apiHost() + "evaluation.do";
    }

    public String getChatTimelyYunXinExistCustomerManagerUrl() {
        return apiHost() + "existCustomerManager.do";
    }

    public String getChatTimelyYunXinFloorInfoUrl() {
        return apiHost() + "floorInfo.do";
    }

    public String getChatTimelyYunXinGeneralPushMessageUrl() {
        return apiHost() + "generalPushMessage.do";
    }

    public String getChatTimelyYunXinGetCategoryDirSwitchUrl() {
        return apiHost() + "getCategoryDirSwitch.do";
    }

    public String getChatTimelyYunXinGetCategoryDirUrl() {
        return apiHost() + "getCategoryDir.do";
    }

    public String getChatTimelyYunXinGetInfoByParUrl() {
        return apiHost() + "getInfoByPar.do";
    }

    public String getChatTimelyYunXinGetPushCategoryInfoUrl() {
        return apiHost() + "getPushCategoryInfo.do";
    }

    public String getChatTimelyYunXinGetStoreContactInfoUrl() {
        return apiHost() + "getStoreContactInfo.do";
    }

    public String getChatTimelyYunXinGetYWQContactInfoUrl() {
        return apiHost() + "getYWQContactInfo.do";
    }

    public String getChatTimelyYunXinInsertCustNickNameUrl() {
        return apiHost() + "insertCustNickName.do";
    }

    public String getChatTimelyYunXinLogoutUrl() {
        return apiHost() + "logout.do";
    }

    public String getChatTimelyYunXinNewLogoutUrl() {
        return apiHost() + "newLogout.do";
    }

    public String getChatTimelyYunXinOrderDetailInfoQueryByOrderNumUr() {
        return apiHost() + "orderDetailInfoQueryByOrderNum.do";
    }

    public String getChatTimelyYunXinOrderInfoQueryByCustNumUrl() {
        return apiHost() + "orderInfoQueryByCustNum.do";
    }

    public String getChatTimelyYunXinPushInfoUrl() {
        return apiHost() + "pushInfo.do";
    }

    public String getChatTimelyYunXinPushSwitchUrl() {
        return apiHost() + "pushSwitch.do";
    }

    public String getChatTimelyYunXinQueryCustNickNameUrl() {
        return apiHost() + "queryCustNickName.do";
    }

    public String getChatTimelyYunXinQuerySubscriptionHistoryMsgUrl() {
        return apiHost() + "querySubscriptionHistoryMsg.do";
    }

    public String getChatTimelyYunXinQuerySubscriptionInfoUrl() {
        return apiHost() + "querySubscriptionInfo.do";
    }

    public String getChatTimelyYunXinRobotGuidanceUrl() {
        return apiHost() + "robotGuidance.do";
    }

    public String getChatTimelyYunXinSetNightDisturbTimeUrl() {
        return apiHost() + "setNightDisturbTime.do";
    }

    public String getChatTimelyYunXinStartUpUrl() {
        return apiHost() + "startUp.do";
    }

    public String getChatTimelyYunXinUnFollowSubscriptionUrl() {
        return apiHost() + "unFollowSubscription.do";
    }

    public String getCouponDetailUrl() {
        return apiHost() + "couponDetail.do";
    }

    public String getCouponGetUrl() {
        return apiHost() + "couponGet.do";
    }

    public String getCouponListUrl() {
        return apiHost() + "couponList.do";
    }

    public String getForbiddenTalkGroupUrl() {
        return apiHost() + "forbiddenTalkGroup.do";
    }

    public String getForbiddenTalkUserUrl() {
        return apiHost() + "forbiddenTalkUser.do";
    }

    public String getGetChatTimelySessionAuthUrl() {
        return apiHost() + "sessionAuth.do";
    }

    /**
     * Page path on the page host, appended without a .do suffix.
     */
    public String getGjpUrl() {
        return pageHost() + "gjp";
    }

    public String getGroupImageChangeUrl() {
        return apiHost() + "groupImageChange.do";
    }

    public String getGroupIntroduceUrl() {
        return apiHost() + "groupIntroduce.do";
    }

    public String getGroupManagerInfoUrl() {
        return apiHost() + "groupManagerInfo.do";
    }

    public String getGroupNickNameChangeUrl() {
        return apiHost() + "groupNickNameChange.do";
    }

    public String getGroupQRCodeUrl() {
        return apiHost() + "groupQRCode.do";
    }

    public String getGroupSendCouponRecordUrl() {
        return apiHost() + "groupSendCouponRecord.do";
    }

    public String getGroupSwitchUrl() {
        return apiHost() + "groupSwitch.do";
    }

    public String getJoinGroupUrl() {
        return apiHost() + "joinGroup.do";
    }

    public String getJyjfUrl() {
        return pageHost() + "jyjf";
    }

    public String getModifyGroupDisturbUrl() {
        return apiHost() + "modifyGroupDisturb.do";
    }

    public String getModifyGroupWelcomeUrl() {
        return apiHost() + "modifyGroupWelcome.do";
    }

    public String getModifyUserNickNameInGroupUrl() {
        return apiHost() + "modifyUserNickNameInGroup.do";
    }

    public String getQueryGroupMembersUrl() {
        return apiHost() + "queryGroupMembers.do";
    }

    public String getQuitGroupByAdminUrl() {
        return apiHost() + "quitGroupByAdmin.do";
    }

    public String getQuitGroupUrl() {
        return apiHost() + "quitGroup.do";
    }

    public String getSNMDAppointDetailUrl() {
        return pageHost() + "sNMDAppointDetail";
    }

    public String getSmartAssociationQueryUrl() {
        return apiHost() + "smartAssociationQuery.do";
    }

    public String getSmsCodeUrl() {
        return apiHost() + "smsCode.do";
    }

    public String getThhUrl() {
        return pageHost() + "thh";
    }

    public String getVerifyGroupQRCodeUrl() {
        return apiHost() + "verifyGroupQRCode.do";
    }

    public String getWxazUrl() {
        return pageHost() + "wxaz";
    }

    public String getcheckGroupMemberUpdateUrl() {
        return apiHost() + "checkGroupMemberUpdate.do";
    }

    public String getChatTimelyYunXinBusyTemplateManagerUrl() {
        return apiHost() + "busyTemplateManager.do";
    }

    public String getChatTimelyYunXinChannelAndCustomerInfoQueryUrl() {
        return apiHost() + "channelAndCustomerInfoQuery.do";
    }

    public String getChatTimelyYunXinChannelBizInfoQueryUrl() {
        return apiHost() + "channelBizInfoQuery.do";
    }

    public String getChatTimelyYunXinChannelInfoQueryByIDUrl() {
        return apiHost() + "channelInfoQueryByID.do";
    }

    public String getChatTimelyYunXinChannelInfoQueryByOrderNumUrl() {
        return apiHost() + "channelInfoQueryByOrderNum.do";
    }

    public String getChatTimelyYunXinChatLabelQueryUrl() {
        return apiHost() + "chatLabelQuery.do";
    }

    public String getChatTimelyYunXinCustomerCloseChatQueryUrl() {
        return apiHost() + "customerCloseChatQuery.do";
    }

    public String getChatTimelyYunXinGetCustChatInfoUrl() {
        return apiHost() + "getCustChatInfo.do";
    }

    public String getChatTimelyYunXinGetGroupConversationListUrl() {
        return apiHost() + "getGroupConversationList.do";
    }

    public String getChatTimelyYunXinGetGroupConversationUrl() {
        return apiHost() + "getGroupConversation.do";
    }

    public String getChatTimelyYunXinGetGroupMemberInfoUrl() {
        return apiHost() + "getGroupMemberInfo.do";
    }

    public String getChatTimelyYunXinGetNewChannelNavUrl() {
        return apiHost() + "getNewChannelNav.do";
    }

    public String getChatTimelyYunXinGroupContactUrl() {
        return apiHost() + "groupContact.do";
    }

    public String getChatTimelyYunXinQueryFirstSubscriptionMsgUrl() {
        return apiHost() + "queryFirstSubscriptionMsg.do";
    }

    public String getChatTimelyYunXinQuitLineUpUrl() {
        return apiHost() + "quitLineUp.do";
    }

    public String getChatTimelyYunXinRobotCommandQueryUrl() {
        return apiHost() + "robotCommandQuery.do";
    }

    public String getChatTimelyYunXinRobotOrderListQueryUrl() {
        return apiHost() + "robotOrderListQuery.do";
    }

    public String getChatTimelyYunXinSubscriptionListQueryUrl() {
        return apiHost() + "subscriptionListQuery.do";
    }

    public String getChatTimelyYunXinSxyProductListQueryUrl() {
        return apiHost() + "sxyProductListQuery.do";
    }

    public String getChatTimelyYunXinTransferChatByChannelUrl() {
        return apiHost() + "transferChatByChannel.do";
    }

    public String getChatTimelyYunXinUpdateGroupNoteUrl() {
        return apiHost() + "updateGroupNote.do";
    }

    public String getChatTimelyYunXingetReadMsgVerUrl() {
        return apiHost() + "getReadMsgVer.do";
    }

    public String getUploadOpenGroupUrl() {
        return apiHost() + "uploadOpenGroup.do";
    }

    /**
     * Page path on the page host; its detail page has a separate getter built the same way.
     */
    public String getSNMDAppointUrl() {
        return pageHost() + "sNMDAppoint";
    }

    /**
     * Reads the static field, so the result reflects the last setServiceEnv call on any instance,
     * or the PRD default before one.
     */
    public String getChatTimelyConnectHost() {
        return chatTimelyConnectHost;
    }

    /**
     * Main socket port; only psc.hosts, applied in setServiceEnv, changes it.
     */
    public int getChatTimelyConnectPort() {
        return chatTimelyConnectPort;
    }

    /**
     * Backup port; once psc.hosts has been applied it equals the main port.
     */
    public int getChatTimelyConnectPortBak() {
        return chatTimelyConnectPortBak;
    }
}
