/*
 * Presenter for a chat screen that sits between the chat view and the network, preference and
 * database layers. The query, nickname, evaluation and queue methods start processors and give
 * them the shared handler pHandler; handleMessage reacts to message codes by updating the view,
 * showing toasts or closing the screen. Most other public methods check that the view is attached
 * and then forward one call to mView. Drafts, welcome messages and unread state are stored under
 * keys built from the customer number and the channel id, and several of these writes run as
 * Runnables passed to TaskManager.execute. onDestroy drops anything still queued on pHandler.
 */
package com.mivaro.mobile.yunxin.ui.base;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.ucwv.ui.BusyWebView;
import com.mivaro.mobile.yunxin.common.bean.ChannelBizInfoEntity;
import com.mivaro.mobile.yunxin.common.bean.ChannelInfoEntity;
import com.mivaro.mobile.yunxin.common.bean.ChannelItemEntity;
import com.mivaro.mobile.yunxin.common.bean.ConversationEntity;
import com.mivaro.mobile.yunxin.common.bean.EvaluationEntity;
import com.mivaro.mobile.yunxin.common.bean.MsgEntity;
import com.mivaro.mobile.yunxin.common.bean.OrderInfoEntity;
import com.mivaro.mobile.yunxin.common.bean.OrderItemInfoEntity;
import com.mivaro.mobile.yunxin.common.bean.ProductsInfoEntity;
import com.mivaro.mobile.yunxin.common.bean.TemplateMsgEntity;
import com.mivaro.mobile.yunxin.common.bean.YXUserInfo;
import com.mivaro.mobile.yunxin.common.bean.robot.RobotMsgTemplate;
import com.mivaro.mobile.yunxin.common.config.YunxinChatConfig;
import com.mivaro.mobile.yunxin.common.database.DataBaseManager;
import com.mivaro.mobile.yunxin.common.network.logical.AddCustNickNameProcessor;
import com.mivaro.mobile.yunxin.common.network.logical.ChannelBizInfoQueryProcessor;
import com.mivaro.mobile.yunxin.common.network.logical.ChannelInfoQueryByOrderNumProcessor;
import com.mivaro.mobile.yunxin.common.network.logical.ChannelInfoUpdateByIDProcessor;
import com.mivaro.mobile.yunxin.common.network.logical.EvaluationProcessor;
import com.mivaro.mobile.yunxin.common.network.logical.NewChannelInfoQueryByIDProcessor;
import com.mivaro.mobile.yunxin.common.network.logical.QueryCrmOrderDetailByOrderNumProcessor;
import com.mivaro.mobile.yunxin.common.network.logical.QueryCustNickNameProcessor;
import com.mivaro.mobile.yunxin.common.network.logical.QuitLineUpProcessor;
import com.mivaro.mobile.yunxin.common.service.im.manager.ConnectionManager;
import com.mivaro.mobile.yunxin.common.service.runnable.TaskManager;
import com.mivaro.mobile.yunxin.common.utils.YunxinPreferenceUtil;
import com.mivaro.mobile.yunxin.common.utils.biz.MessageUtils;
import com.mivaro.mobile.yunxin.common.utils.common.DataUtils;
import com.mivaro.mobile.yunxin.common.utils.common.NetworkUtil;
import com.mivaro.mobile.yunxin.common.utils.common.StringUtils;
import com.mivaro.mobile.yunxin.depend.YXUserService;
import com.mivaro.mobile.yunxin.depend.impl.YunXinDepend;
import com.mivaro.mobile.yunxin.depend.impl.YunXinSwitch;
import com.mivaro.mobile.yunxin.ui.utils.LocationUtils;

import java.io.File;
import java.util.List;
import java.util.UUID;

/**
 * Parameterised on YXChatContract.BaseChatView. Nearly every method returns early, or returns
 * false or null, when isViewAttached() is false, so calls made after the view detaches do nothing.
 */
public class YXChatPresenter extends YXBasePresenter<YXChatContract.BaseChatView> {
    /**
     * View given to the constructor. Every forwarding method and handleMessage call this reference
     * directly.
     */
    protected YXChatContract.BaseChatView mView;
    private static final String TAG = "YXChatPresenter";
    /**
     * Flag stored by setJudgeMsgIsRead. The getter reports it only while the view is attached.
     */
    private boolean isJudgeMsgIsRead = false;
    /**
     * Handler given to every processor this presenter creates. It is built from this presenter
     * when the presenter is constructed, and onDestroy clears its queue.
     */
    private Handler pHandler = new MyHandler(this);

    public YXChatPresenter(YXChatContract.BaseChatView mView) {
        this.mView = mView;
    }

    /**
     * Two switches run one after the other on msg.what. A code that is not listed in either switch
     * is ignored.
     */
    @Override
    public void handleMessage(Message msg) {
        // Results can arrive after the screen has gone, so no case runs unless the view is still
        // attached.
        if (!isViewAttached()) {
            return;
        }
        // First group: nickname results and evaluation results. 589825 sends the string in msg.obj
        // to handlerGetNickName as a success. 589826 sends a failure with an empty name. The next
        // two codes show a success or failure toast and close the nickname dialog. The evaluation
        // codes pass the EvaluationEntity to the view and hide the inner loading view.
        switch (msg.what) {
            case 589825:
                handlerGetNickName(true, (String) msg.obj);
                break;
            case 589826:
                handlerGetNickName(false, "");
                break;
            case 589827:
                mView.displayToast("昵称设置成功");
                mView.dismissAddNickNameDialog();
                break;
            case 589828:
                mView.displayToast("昵称设置失败");
                mView.dismissAddNickNameDialog();
                break;
            case 458771:
                mView.handleEvaluateResult(true, (EvaluationEntity) msg.obj);
                mView.hideInnerLoadView();
                break;
            case 458772:
                mView.displayToast("提交失败，网络异常，请检查网络!");
                mView.handleEvaluateResult(false, (EvaluationEntity) msg.obj);
                mView.hideInnerLoadView();
                break;
            default:
                break;
        }
        // Second group: channel results. A code from the first group falls through to default
        // here, so a single message never triggers both groups.
        switch (msg.what) {
            case 458789:
                // msg.obj is checked for null and for its type before the cast, so an empty or
                // unexpected payload is skipped silently.
                if (msg.obj != null) {
                    if (msg.obj instanceof ChannelInfoEntity) {
                        mView.updateConversationInfo((ChannelInfoEntity) msg.obj);
                    }
                }
                break;
            case 458755:
                SuningLog.i(TAG, "查询通道信息成功！");
                // A success code with a null payload counts as having no agent. It gets the same
                // handling as the failure code 458756: hide loading, show a toast and leave the
                // screen.
                if (null == msg.obj) { // 没有客服
                    mView.hideInnerLoadView();
                    mView.displayToast("没有安排客服，暂无法发送消息");
                    mView.back();
                } else {
                    mView.updateChannelInfo((ChannelBizInfoEntity) msg.obj);
                }
                break;
            // Failure path. The loading view is hidden before back(), so the spinner does not stay
            // on screen during the exit.
            case 458756:
                mView.hideInnerLoadView();
                mView.displayToast("没有安排客服，暂无法发送消息");
                mView.back();
                break;
            default:
                break;
        }
    }

    /**
     * 每次进入电商入口时去判断通道信息是否更新
     *
     * @param channelId 旧的channelId
     */
    public void updateChannelInfo(String channelId) {
        // Decides whether to refresh the channel data for an existing channel id, based on the
        // time of the last stored update.
        if (!isViewAttached()) {
            return;
        }
        // An empty id is only logged, and no request is sent.
        if (TextUtils.isEmpty(channelId)) {
            SuningLog.i(TAG, "_fun#updateChannelInfo: channel id is empty");
        } else {
            // A stored time of 0 means this channel has never been updated, and that case goes to
            // the else branch, which always posts.
            long lastTime = YunxinPreferenceUtil.getLastupdate(mView.getThat(), channelId);
            if (lastTime != 0) {
                // With a nonzero time, ChannelInfoUpdateByIDProcessor posts only when
                // DataUtils.isMsgTime24HoursLater(context, lastTime, 5) returns true. Otherwise
                // the stored data is kept and nothing is sent.
                if (DataUtils.isMsgTime24HoursLater(mView.getThat(), lastTime, 5)) {
                    SuningLog.i(TAG, "_fun#updateChannelInfo:need update channel information , channelId = " + channelId);
                    new ChannelInfoUpdateByIDProcessor(mView.getThat(), pHandler).post(channelId);
                }
            } else {
                SuningLog.i(TAG, "_fun#updateChannelInfo:need update channel information , channelId = " + channelId);
                new ChannelInfoUpdateByIDProcessor(mView.getThat(), pHandler).post(channelId);
            }
        }
    }

    /**
     * 首次接入，查询下是否有可用的channel ID
     *
     * @param cityCode   城市编码
     * @param channelID  上次的ID
     * @param orderID    订单号
     * @param productInfo 商品信息
     * @param shopID     联系商家ID
     * @param appID      前台应用标识
     * @param uPackage   用户分段
     * @param customID   客户ID
     * @param sectionID  选取的坐席ID
     * @param invoice    是否开发票
     * @param channelBizInfoEntity 上个页面传入的通道信息
     */
    public void queryChannelInfoByGet(String cityCode, String channelID, String orderID, ProductsInfoEntity productInfo,
                                      String shopID, String appID, String uPackage, String customID,
                                      String sectionID, String invoice, ChannelBizInfoEntity channelBizInfoEntity) {
        // First-entry variant. It uses NewChannelInfoQueryByIDProcessor with post(), and also
        // hands over the ChannelBizInfoEntity from the previous page.
        if (!isViewAttached()) {
            return;
        }
        // Without a network the request is never made. The view shows a toast and closes, so the
        // caller does not wait for a reply.
        if (NetworkUtil.isNetworkAvailable(mView.getThat())) {
            NewChannelInfoQueryByIDProcessor processor = new NewChannelInfoQueryByIDProcessor(mView.getThat(), pHandler,channelBizInfoEntity);
            processor.post(channelID, cityCode, orderID,  productInfo,
                    shopID, appID, uPackage, customID, sectionID, invoice);
        } else {
            mView.displayToast("网络连接失败，请重试");
            mView.back();
        }
    }

    /**
     * 查询通道信息
     *
     * @param cityCode   城市编码
     * @param channelID  上次的ID
     * @param orderID    订单号
     * @param productInfo 商品信息
     * @param shopID     联系商家ID
     * @param appID      前台应用标识
     * @param uPackage   用户分段
     * @param customID   客户ID
     * @param sectionID  选取的坐席ID
     * @param invoice    是否开发票
     * @param channelBizInfoEntity 上个页面传入的通道信息
     */
    public void queryChannelInfo(String cityCode, String channelID, String orderID, ProductsInfoEntity productInfo,
                                 String shopID, String appID, String uPackage, String customID,
                                 String sectionID, String invoice, ChannelBizInfoEntity channelBizInfoEntity) {
        // Overload that takes the previous page's entity. It uses
        // ChannelInfoQueryByOrderNumProcessor.get with the same argument order as the first-entry
        // variant.
        if (!isViewAttached()) {
            return;
        }
        // On the offline path, unlike the overload without the entity, this one does not call
        // hideInnerLoadView before back().
        if (NetworkUtil.isNetworkAvailable(mView.getThat())) {
            ChannelInfoQueryByOrderNumProcessor processor = new ChannelInfoQueryByOrderNumProcessor(mView.getThat(), pHandler,channelBizInfoEntity);
            processor.get(channelID, cityCode, orderID,  productInfo,
                    shopID, appID, uPackage, customID, sectionID, invoice);
        } else {
            mView.displayToast("网络连接失败，请重试");
            mView.back();
        }
    }



    /**
     * 查询通道信息
     *
     * @param cityCode   城市编码
     * @param channelID  上次的ID
     * @param orderID    订单号
     * @param productInfo 商品信息
     * @param shopID     联系商家ID
     * @param appID      前台应用标识
     * @param uPackage   用户分段
     * @param customID   客户ID
     * @param sectionID  选取的坐席ID
     * @param invoice    是否开发票
     */
    public void queryChannelInfo(String cityCode, String channelID, String orderID, ProductsInfoEntity productInfo,
                                 String shopID, String appID, String uPackage, String customID,
                                 String sectionID, String invoice) {
        // Overload without a ChannelBizInfoEntity. It uses ChannelBizInfoQueryProcessor instead.
        if (!isViewAttached()) {
            return;
        }
        // On the offline path this overload also hides the inner loading view before leaving the
        // screen.
        if (NetworkUtil.isNetworkAvailable(mView.getThat())) {
            ChannelBizInfoQueryProcessor processor = new ChannelBizInfoQueryProcessor(mView.getThat(), pHandler);
            processor.get(channelID, cityCode, orderID, productInfo,
                    shopID, appID, uPackage, customID, sectionID, invoice);
        } else {
            mView.displayToast("网络连接失败，请重试");
            mView.hideInnerLoadView();
            mView.back();
        }
    }

    /**
     * 获取用户昵称
     *
     * @param isSuccess  是否成功
     * @param newNickName 后台查询的昵称
     */
    private void handlerGetNickName(boolean isSuccess, String newNickName) {
        // Picks the nickname to keep, in priority order: the name from the server, then the
        // nickname from login, then the user name. When none of these can be used, it asks the
        // user.
        if (!isViewAttached()) {
            return;
        }
        // A null user info ends the method with no change.
        YXUserInfo yxUserInfo = mView.getUserInfo();
        if (null != yxUserInfo) {
            // On a failure result the login nickname is the only fallback. The user name is not
            // tried and no dialog is shown, so with no login nickname nothing changes.
            if (!isSuccess) {
                //步骤二：在步骤一没获取到的情况下，如果本地有，获取sdk登录时获取的昵称作为昵称
                if (!TextUtils.isEmpty(yxUserInfo.nickName)) {
                    // Each accepted name is written in two places: the chat config and the
                    // database user record. Both are updated together so they stay the same.
                    YunxinChatConfig.getInstance(mView.getThat()).setYXUserNickName(mView.getUserInfo().nickName);
                    DataBaseManager.updateUserInfoNickName(mView.getThat(), yxUserInfo.nickName);
                }
                return;
            }
            // A success with an empty server name goes down the same fallback chain as a missing
            // name.
            if (TextUtils.isEmpty(newNickName)) {
                String nickName = yxUserInfo.nickName;
                //步骤二：在步骤一没获取到的情况下，如果本地有，获取sdk登录时获取的昵称作为昵称
                if (!TextUtils.isEmpty(nickName)) {
                    YunxinChatConfig.getInstance(mView.getThat()).setYXUserNickName(nickName);
                    DataBaseManager.updateUserInfoNickName(mView.getThat(), nickName);
                } else {
                    //在步骤一、二没有昵称的基础上，使用用户名作为默认的昵称
                    if (!TextUtils.isEmpty(yxUserInfo.userName)) {
                        // 用户名含*时不能作为昵称
                        if (yxUserInfo.userName.contains("*")) {
                            mView.showAddNickNameDialog();
                        } else {
                            YunxinChatConfig.getInstance(mView.getThat()).setYXUserNickName(yxUserInfo.userName);
                            DataBaseManager.updateUserInfoNickName(mView.getThat(), yxUserInfo.userName);
                        }
                    } else {
                        // Both login nickname and user name are empty, so the user has to type a
                        // nickname.
                        mView.showAddNickNameDialog();
                    }
                }
            } else {
                YunxinChatConfig.getInstance(mView.getThat()).setYXUserNickName(newNickName);
                DataBaseManager.updateUserInfoNickName(mView.getThat(), newNickName);
            }
        }
    }

    /**
     * 设置云信昵称
     *
     * @param editNickName 要设置的昵称
     */
    public void addYunXinNickName(String editNickName) {
        // Checks the typed nickname in order and stops at the first rule it breaks, showing one
        // toast for that rule. Only input that passes every rule is sent.
        if (!isViewAttached()) {
            return;
        }
        SuningLog.i(TAG, "addYunXinNickName editNickName = " + editNickName);
        // Empty input gets the same message as input that is too short, so empty input never
        // reaches StringUtils.
        if (TextUtils.isEmpty(editNickName)) {
            mView.displayToast("昵称不能少于4个字符");
        } else if (StringUtils.calStringCount(editNickName) < 4) {
            mView.displayToast("昵称不能少于4个字符");
        } else if (StringUtils.calStringCount(editNickName) > 20) {
            mView.displayToast("昵称不能长于20个字符");
        } else if (StringUtils.isAllNumberic(editNickName)) {
            mView.displayToast("昵称不能全为数字，请重输");
        } else if (!StringUtils.isNumAndEnAndCh(editNickName)) {
            mView.displayToast("昵称格式有误，请重输");
        } else {
            // The save request carries the current session id from ConnectionManager. The result
            // comes back as one of the two nickname result codes, which close the dialog.
            if (NetworkUtil.isNetworkAvailable(mView.getThat())) {
                new AddCustNickNameProcessor(mView.getThat(), pHandler).post(ConnectionManager.getInstance().getSessionId(), editNickName);
            } else {
                mView.displayToast("网络连接异常，昵称保存失败");
            }
        }
    }

    /**
     * 获取云信昵称
     *
     * @param context 上下文
     * @param userInfo 用户信息
     */
    public void checkYunXinNickName(Context context, YXUserInfo userInfo) {
        // Takes the context from its argument and does not use isViewAttached, so it can run
        // before a view is available.
        if (null == userInfo || null == context) {
            return;
        }
        // Does nothing unless the config switch asks for the nickname check.
        boolean isNeedCheckYXNickSwitch = YunXinSwitch.getConfigNeedCheckYXNickSwitch(context);
        if (isNeedCheckYXNickSwitch) {
            YXUserInfo localUserInfo = DataBaseManager.queryUserInfoByCustNum(context, userInfo.custNum);
            // The server is asked only when the local user record exists and has no stored chat
            // nickname. A user who already has one is left as is.
            if (null != localUserInfo && TextUtils.isEmpty(localUserInfo.yxNickName)) {
                //步骤一：先去后台查询昵称
                if (!TextUtils.isEmpty(ConnectionManager.getInstance().getSessionId())) {
                    new QueryCustNickNameProcessor(context, pHandler).post(ConnectionManager.getInstance().getSessionId());
                } else {
                    //没有会话ID时使用登录时获取的昵称
                    if (!TextUtils.isEmpty(userInfo.nickName)) {
                        YunxinChatConfig.getInstance(context).setYXUserNickName(userInfo.nickName);
                        DataBaseManager.updateUserInfoNickName(context, userInfo.nickName);
                    }
                }
            }
        }
    }

    /**
     * 提交评价
     *
     * @param evaluation   评价
     * @param conversation 会话
     */
    public void onEvaluateSubmit(EvaluationEntity evaluation, ConversationEntity conversation) {
        // Fills in the evaluation from the conversation before sending it. Every submission gets a
        // new random message id.
        if (!isViewAttached()) {
            return;
        }
        if (null != conversation) {
            // With no evaluation given, a default one is created with the value "5", the
            // conversation's company id and its chat id.
            if (evaluation == null) {
                evaluation = new EvaluationEntity(UUID.randomUUID().toString(), conversation.getCompanyID(),
                        conversation.getChatId(), "5");
            } else {
                evaluation.setMsgId(UUID.randomUUID().toString());
                evaluation.setCompanyId(conversation.getCompanyID());
                evaluation.setChatId(conversation.getChatId());
            }
        }
        // The inner loading view is shown after the post. handleMessage hides it when one of the
        // evaluation result codes arrives.
        new EvaluationProcessor(mView.getThat(), pHandler).post(evaluation);
        mView.displayInnerLoadView();
    }

    /**
     * 修改评价按钮点击事件
     */
    public void onModifyEvaluationClicked() {
        if (!isViewAttached()) {
            return;
        }
        mView.evaluation();
    }

    /**
     * 点击联想输入发送消息
     * @param suggestQuestion 问题
     */
    public void sendSuggestQuestion(String suggestQuestion) {
        // The methods from here on only forward to the view after the attached check. Their
        // behaviour lives in the view.
        if (!isViewAttached()) {
            return;
        }
        mView.sendSuggestQuestion(suggestQuestion);
    }

    /**
     * 切换客服到机器人
     *
     * @param isForce : true 强制转机器人
     */
    public void assignServerTag(boolean isForce) {
        if (!isViewAttached()) {
            return;
        }
        mView.assignServerTag(isForce);
    }

    /**
     * 发送商品信息
     * @param sendJson 要发送的json
     */
    public void sendGoodsLinkMsg(String sendJson) {
        if (!isViewAttached()) {
            return;
        }
        mView.sendGoodsLinkMsg(sendJson);
    }

    /**
     * 删除消息
     *
     * @param pos   删除消息的位置
     * @param entity 删除消息的entity
     */
    public void deleteMessage(int pos, MsgEntity entity) {
        if (!isViewAttached()) {
            return;
        }
        mView.deleteMessage(pos, entity);
    }

    /**
     * 更新消息
     * @param msg 消息
     */
    public void updateMessage(MsgEntity msg) {
        if (!isViewAttached()) {
            return;
        }
        mView.updateMessage(msg);
    }

    /**
     * 发送取消消息
     * @param sendMsgEntity 消息
     */
    public void sendCancelMessage(MsgEntity sendMsgEntity) {
        if (!isViewAttached()) {
            return;
        }
        mView.sendCancelMessage(sendMsgEntity);
    }

    /**
     * 计算未读消息
     * @param size 未读消息数
     */
    public void calculationUnReadMessage(int size) {
        if (!isViewAttached()) {
            return;
        }
        mView.calculationUnReadMessage(size);
    }

    /**
     * 转接其他通道
     * @param channelId 通道id
     */
    public void changeToTransferOtherChannel(String channelId) {
        if (!isViewAttached()) {
            return;
        }
        mView.changeToTransferOtherChannel(channelId);
    }

    /**
     * 切换到选择通道
     */
    public void changeToSelectChannel() {
        if (!isViewAttached()) {
            return;
        }
        mView.changeToSelectChannel();
    }

    /**
     * 切换到其他通道
     * @param channelId 通道id
     * @param isTransferNow 是否立即转接
     */
    public void changeToTransferOtherChannel(String channelId, boolean isTransferNow) {
        if (!isViewAttached()) {
            return;
        }
        mView.changeToTransferOtherChannel(channelId, isTransferNow);
    }

    /**
     * 处理点击事件
     * @param eventObj 点击事件实体
     * @param eventName 点击事件名称
     */
    public void doRobotClickEvent(RobotMsgTemplate.EventObj eventObj, String eventName) {
        if (!isViewAttached()) {
            return;
        }
        mView.doRobotClickEvent(eventObj, eventName);
    }

    /**
     * 跳转到网页
     * @param url url
     */
    public void goWebView(String url) {
        if (!isViewAttached()) {
            return;
        }
        mView.goWebView(url);
    }

    public void goWebView(String url, BusyWebView.YunXinCallBack mYunXinCallBack) {
        if (!isViewAttached()) {
            return;
        }
        mView.goWebView(url, mYunXinCallBack);
    }

    /**
     * 关闭webview
     */
    public void closeWebView() {
        if (!isViewAttached()) {
            return;
        }
        mView.closeWebView();
    }

    /**
     * 刷新chatfragment
     */
    public void refreshChatFragment() {
        if (!isViewAttached()) {
            return;
        }
        mView.refreshChatFragment();
    }

    /**
     * 发送消息
     * @param messageType 消息类型
     * @param body 内容
     * @param imagePath 图片路径
     * @param time 时间
     */
    public void sendMessage(int messageType, String body, File imagePath, String time) {
        if (!isViewAttached()) {
            return;
        }
        mView.sendMessage(messageType, body, imagePath, time);
    }

    /**
     * 隐藏键盘
     */
    public void hideKeyboard() {
        if (!isViewAttached()) {
            return;
        }
        mView.hideKeyboard();
    }

    /**
     * 绑定客户经理
     */
    public void bindCustomerManager() {
        if (!isViewAttached()) {
            return;
        }
        mView.bindCustomerManager();
    }

    /**
     * 预约
     * @param event 触发事件
     */
    public void appoint(TemplateMsgEntity.EventObj event) {
        if (!isViewAttached()) {
            return;
        }
        mView.appoint(event);
    }

    /**
     * 下单
     * @param channelItem 要下单的实体
     */
    public void order(ChannelItemEntity channelItem) {
        if (!isViewAttached()) {
            return;
        }
        // Always passes true for both of the view's extra flags.
        mView.order(channelItem,true, true);
    }

    /**
     * 是否有下单项
     * @return 布尔
     */
    public boolean hasOrder() {
        // Returns false when the view is detached, whatever the view would report.
        if (!isViewAttached()) {
            return false;
        }
        return mView.hasOrder();
    }

    /**
     * 是否有下单编码
     * @return 布尔
     */
    public boolean hasOrderCode() {
        if (!isViewAttached()) {
            return false;
        }
        return mView.hasOrderCode();
    }

    /**
     * 查询视图的isSuper状态
     * @return 布尔
     */
    public boolean isSuper() {
        if (!isViewAttached()) {
            return false;
        }
        return mView.isSuper();
    }

    /**
     * 重新发送消息
     * @param pos 重新发送消息位置
     * @param msg 消息
     */
    public void onResendMessage(int pos, MsgEntity msg) {
        if (!isViewAttached()) {
            return;
        }
        mView.onResendMessage(pos, msg);
    }

    /**
     * 滑动到底部
     */
    public void onSelectToBottom() {
        if (!isViewAttached()) {
            return;
        }
        mView.onSelectToBottom();
    }

    /**
     * 是否需要提示继续排队
     * @param conversation 新会话
     */
    public boolean isNeedContinueQueue(ConversationEntity conversation) {
        // Returns true only when all three hold: the cancel-queue config switch is on, a queue
        // message is stored for this customer and channel, and the show-lineup flag for that pair
        // is set.
        if (!isViewAttached()) {
            return false;
        }
        if (null == conversation) {
            return false;
        }
        if (null == mView.getUserInfo()) {
            return false;
        }
        // Two keys are built from the customer number and channel id with different tags: "queue"
        // through getMsgKey and "chat_lineup" through getQueueMsgKey. Each key reads its own
        // stored value.
        String msgKey = YunxinPreferenceUtil.getMsgKey(mView.getUserInfo().custNum, conversation.getChannelId(), "queue");
        String queueMsg = YunxinPreferenceUtil.getQueueMsg(mView.getThat(), msgKey);
        String queueMsgKey = YunxinPreferenceUtil.getQueueMsgKey(mView.getUserInfo().custNum, conversation.getChannelId(), "chat_lineup");
        boolean isNeedShowLineUp = YunxinPreferenceUtil.getShowLineUp(mView.getThat(), queueMsgKey);
        if (YunXinSwitch.getConfigCancelQueueSwitch(mView.getThat()) && !TextUtils.isEmpty(queueMsg) && isNeedShowLineUp) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 用户选择是否继续排队
     * @param conversation 会话
     * @param isLeave false 时退出排队
     * @param productsInfo 商品信息
     * @param inputText 排队中发送的消息
     */
    public void confirmContinueQueue(ConversationEntity conversation, boolean isLeave, ProductsInfoEntity productsInfo, String inputText) {
        // isLeave selects between two paths. Each path records its own click event and custom
        // event and then updates the "chat_lineup" show-lineup flag or sends a request.
        if (!isViewAttached()) {
            return;
        }
        if (!isLeave) {
            YunXinDepend.getInstance().setClickEvent("1430216");
            YunXinDepend.getInstance().setCustomEvent("comclick", "pageid$@$modid$@$eleid", "14306$@$1430600$@$143060003");
            // Offline with isLeave false: the request cannot be sent, so the show-lineup flag is
            // set back to true and the prompt can appear again later.
            if (!NetworkUtil.isNetworkAvailable(mView.getThat())) {
                mView.displayToast("网络连接失败，请检查网络设置");
                if (null == mView.getUserInfo()) {
                    return;
                }
                if (conversation != null) {
                    String queueMsgKey = YunxinPreferenceUtil.getQueueMsgKey(mView.getUserInfo().custNum, conversation.getChannelId(), "chat_lineup");
                    YunxinPreferenceUtil.saveShowLineUp(mView.getThat(), queueMsgKey, true);
                }
            } else {
                // Online: a missing conversation or user ends the method before any request is
                // made. Otherwise QuitLineUpProcessor posts the user, conversation, product info,
                // pending text and the city code from LocationUtils.
                if (conversation == null) {
                    return;
                }
                if (null == mView.getUserInfo()) {
                    return;
                }
                QuitLineUpProcessor processor = new QuitLineUpProcessor(mView.getThat(), pHandler);
                processor.post(mView.getUserInfo(), conversation, productsInfo, inputText, LocationUtils.getCityCode(mView.getSuningActivity()));
            }
        } else {
            YunXinDepend.getInstance().setClickEvent("1430217");
            YunXinDepend.getInstance().setCustomEvent("comclick", "pageid$@$modid$@$eleid", "14306$@$1430600$@$143060004");
            // isLeave true: the show-lineup flag for this customer and channel is cleared, so
            // isNeedContinueQueue returns false from then on.
            if (null == mView.getUserInfo()) {
                return;
            }
            if (conversation != null) {
                String queueMsgKey = YunxinPreferenceUtil.getQueueMsgKey(mView.getUserInfo().custNum, conversation.getChannelId(), "chat_lineup");
                YunxinPreferenceUtil.saveShowLineUp(mView.getThat(), queueMsgKey, false);
            }
        }
    }

    /**
     * 跳转到指定位置
     * @param selectToPosition 指定位置
     */
    public void onSelectToPosition(int selectToPosition) {
        if (!isViewAttached()) {
            return;
        }
        mView.onSelectToPosition(selectToPosition);
    }


    public boolean isJudgeMsgIsRead() {
        // Detached views always read false, whatever value was last set.
        if (!isViewAttached()) {
            return false;
        }
        return isJudgeMsgIsRead;
    }

    public void setJudgeMsgIsRead(boolean judgeMsgIsRead) {
        // The setter has no attached check and stores the value at any time.
        isJudgeMsgIsRead = judgeMsgIsRead;
    }

    /**
     * 清除未发送出去的信息
     * @param conversation 新会话
     */
    public void clearDraftText(ConversationEntity conversation) {
        if (!isViewAttached()) {
            return;
        }
        // The draft for the current channel is cleared using the same "nosave" key that the
        // draft-saving methods write under.
        if (null != mView.getUserInfo()) {
            String draftKey = YunxinPreferenceUtil.getMsgKey(mView.getUserInfo().custNum, conversation.getChannelId(), "nosave");
            YunxinPreferenceUtil.clearMsg(mView.getThat(), draftKey);
        }
    }

    /**
     * 存储会话，机器人欢迎语及欢迎语
     *
     * @param conversation        新会话
     * @param welcomeMsg          欢迎语
     * @param robotWelcomeMessage 机器人欢迎语
     */
    public void saveConversationInfoAndWelcomeMessage(final ConversationEntity conversation, final MsgEntity welcomeMsg, final MsgEntity robotWelcomeMessage) {
        // The database writes run inside the Runnable passed to TaskManager.execute, not inline in
        // this method.
        if (!isViewAttached()) {
            return;
        }
        TaskManager.execute(new Runnable() {
            @Override
            public void run() {
                if (null != conversation) {
                    DataBaseManager.addConversation(mView.getThat(), conversation, false);
                }
                // A last time of 1 marks a welcome message as already stored. Insert and then set
                // it to 1, so a second call with the same object does not insert it again.
                // Example: first call, lastTime 0, so insert and set to 1. Next call, lastTime is
                // 1, so the insert is skipped.
                if (welcomeMsg != null && welcomeMsg.getLastTime() != 1L) {
                    DataBaseManager.insertMessage(mView.getThat(), welcomeMsg);
                    welcomeMsg.setLastTime(1);
                }
                if (robotWelcomeMessage != null && robotWelcomeMessage.getLastTime() != 1L) {
                    // The robot welcome message is saved through saveRobotWelcomeMessage, which
                    // also replaces the earlier robot entry for this channel.
                    saveRobotWelcomeMessage(conversation, robotWelcomeMessage);
                }
            }
        });
    }

    /**
     * 有草稿，存储会话
     * @param conversation 新会话
     * @param msgBody 要发送的消息
     * @return 真假
     */
    public boolean saveConversationWhenHasDraft(ConversationEntity conversation, String msgBody) {
        // Saves the draft and the conversation synchronously and returns true only when a draft
        // with visible text was stored.
        if (!isViewAttached()) {
            return false;
        }
        if (null == mView.getUserInfo()) {
            return false;
        }
        if (conversation == null) {
            return false;
        }
        boolean isSuccess = false;
        String msgKey = YunxinPreferenceUtil.getMsgKey(mView.getUserInfo().custNum, conversation.getChannelId(), "nosave");
        // Text made only of whitespace counts as empty. Example: "  " clears the stored draft and
        // returns false. "hi" stores "hi,<step time>" and adds the conversation.
        if (!TextUtils.isEmpty(msgBody) && !TextUtils.isEmpty(msgBody.trim())) {
            DataBaseManager.addConversation(mView.getThat(), conversation, false);
            // The draft is stored as the body, a comma, then DataUtils.getStepMessageTime(), so
            // the saved value includes when the draft was made.
            YunxinPreferenceUtil.saveDraftMsg(mView.getThat(), msgKey, msgBody + "," + DataUtils.getStepMessageTime());
            isSuccess = true;
        } else {
            YunxinPreferenceUtil.saveDraftMsg(mView.getThat(), msgKey, "");
        }
        return isSuccess;
    }

    /**
     * 存储欢迎语
     * @param conversation 新会话
     * @param msgBody 要发送的消息
     * @param welcomeMsg 欢迎语
     */
    public void saveWelcomeMessage(final ConversationEntity conversation, final String msgBody, final MsgEntity welcomeMsg, final MsgEntity robotWelcomeMessage) {
        // Checks mView for null instead of using isViewAttached, then checks the user, the
        // conversation and the context. Only after all of these pass is the work queued.
        if (mView == null) {
            return;
        }
        if (null == mView.getUserInfo()) {
            return;
        }
        if (conversation == null) {
            return;
        }
        if (mView.getThat() == null) {
            return;
        }
        TaskManager.execute(new Runnable() {
            @Override
            public void run() {
                // The context is read again inside the Runnable, because the view can lose it
                // between queueing and running.
                Context appContext = mView.getThat();
                if (null == conversation || null == appContext) {
                    return;
                }
                String msgKey = YunxinPreferenceUtil.getMsgKey(mView.getUserInfo().custNum, conversation.getChannelId(), "nosave");
                // A non-blank draft keeps the conversation. It is saved next to the draft so the
                // conversation shows up with its pending text.
                if (!TextUtils.isEmpty(msgBody) && !TextUtils.isEmpty(msgBody.trim())) {
                    YunxinPreferenceUtil.saveDraftMsg(appContext, msgKey, msgBody + "," + DataUtils.getStepMessageTime());
                    DataBaseManager.addConversation(appContext, conversation, false);
                } else {
                    // With no draft, the conversation is removed only when the database message
                    // count is the string "0". A conversation that holds messages is kept, and the
                    // draft is cleared either way.
                    String msgNum = DataBaseManager.queryMessageNum(appContext, conversation.getChannelId());
                    if ("0".equals(msgNum)) {
                        DataBaseManager.deleteConversation(appContext, conversation.getChannelId());
                    }
                    YunxinPreferenceUtil.saveDraftMsg(appContext, msgKey, "");
                }
                // The conversation is read back after the step above. If it was just deleted, the
                // welcome messages are not inserted, so no message is stored without its
                // conversation.
                ConversationEntity conversationEntity = DataBaseManager.queryConversationByChannelId(appContext, conversation.getChannelId());
                if (null != conversationEntity) {
                    if (welcomeMsg != null && welcomeMsg.getLastTime() != 1L) {
                        DataBaseManager.insertMessage(appContext, welcomeMsg);
                        welcomeMsg.setLastTime(1);
                    }
                    if (robotWelcomeMessage != null && robotWelcomeMessage.getLastTime() != 1L) {
                        saveRobotWelcomeMessage(conversation, robotWelcomeMessage);
                    }
                }
            }
        });
    }

    /**
     * 存储机器人欢迎语，这个和queue冲突，用robot_first_load
     * @param conversation 新会话
     * @param robotWelcomeMessage 机器人欢迎语
     */
    private void saveRobotWelcomeMessage(ConversationEntity conversation, MsgEntity robotWelcomeMessage) {
        // Replaces the stored robot welcome message for a customer and channel. It is called from
        // inside the background Runnables.
        if (!isViewAttached()) {
            return;
        }
        if (conversation == null || robotWelcomeMessage == null) {
            return;
        }
        if (null == mView.getUserInfo()) {
            return;
        }

        // The "robot_first_load" tag keeps this key apart from the queue keys. The key is stored
        // as the latest robot first-update, and any message whose id equals this key is deleted
        // before the new one is inserted.
        String key = YunxinPreferenceUtil.getQueueMsgKey(mView.getUserInfo().custNum, conversation.getChannelId(), "robot_first_load");
        YunxinPreferenceUtil.saveLastRobotFirstUpdate(mView.getThat(), key);
        DataBaseManager.deleteMessageById(mView.getThat(), key);

        DataBaseManager.insertMessage(mView.getThat(), robotWelcomeMessage);
        // Sets the same lastTime marker of 1 that the callers check, so the message is not
        // inserted twice.
        robotWelcomeMessage.setLastTime(1);
    }

    /**
     * 改变焦点
     * @param isHasFoucse true or false
     */
    public void changeFocus(boolean isHasFoucse) {
        if (!isViewAttached()) {
            return;
        }
        mView.changeFocus(isHasFoucse);
    }

    /**
     * 清除未阅读的消息
     * @param channelId id
     */
    public void clearUnreadMessage(final String channelId) {
        // The unread count is queried inside the Runnable passed to TaskManager.execute, and an
        // empty channel id skips all of the work.
        if (!isViewAttached()) {
            return;
        }
        TaskManager.execute(new Runnable() {
            @Override
            public void run() {
                if (!TextUtils.isEmpty(channelId)) {
                    int unReadCount = DataBaseManager.queryMessageUnReadNum(mView.getThat(), channelId);
                    // Only when at least one message is unread does it mark the channel's messages
                    // with read state 1 and send the unread update through YXUserService. A count
                    // of 0 causes no writes and no notification.
                    if (unReadCount > 0) {
                        DataBaseManager.updateMessageReadState(mView.getThat(), channelId, 1);
                        MessageUtils.notifyUpdateUnreadMsg(YXUserService.getInstance(), MessageUtils.getNotifyUnreadMsgEntity(mView.getThat()));
                    }
                }
            }
        });
    }

    /**
     * 获得订单编码实体
     * @param context 上下文
     * @param orderCode 订单编码
     */
    public void getOrderCardDetailByCode(final Context context, String orderCode) {
        // Needs a context, an attached view and a non-empty order code. It also needs user info,
        // because the query is made with the customer number.
        if (context == null || !isViewAttached() || TextUtils.isEmpty(orderCode)) {
            return;
        }

        if (mView.getUserInfo() != null) {
            QueryCrmOrderDetailByOrderNumProcessor queryCrmOrderDetailByOrderNumProcessor = new QueryCrmOrderDetailByOrderNumProcessor(context, new QueryCrmOrderDetailByOrderNumProcessor.OnCrmOrderDetailQueryByOrderNumListener() {
                @Override
                public void onResult(List<OrderInfoEntity> orderInfoEntities) {
                    // Only the first returned order is used. An empty or null list leaves the view
                    // unchanged.
                    if (orderInfoEntities != null && !orderInfoEntities.isEmpty()) {
                        OrderInfoEntity orderInfoEntity = orderInfoEntities.get(0);
                        ProductsInfoEntity productsInfo = new ProductsInfoEntity();
                        // The order's id, total amount, time and status are copied into a
                        // ProductsInfoEntity that the view can display as an order card.
                        productsInfo.setOr(orderInfoEntity.getOrderId());
                        productsInfo.setOrPrice(orderInfoEntity.getTotalAmount());
                        productsInfo.setOrTime(orderInfoEntity.getOrderTime());
                        productsInfo.setOrStatus(orderInfoEntity.getOrderStatus());

                        List<OrderItemInfoEntity> itemInfoEntities = orderInfoEntity.getOrderItemList();
                        if (itemInfoEntities != null && !itemInfoEntities.isEmpty()) {
                            // The first item with a non-empty image URL supplies the card image,
                            // and the loop stops there. If no item has one, the image field is not
                            // set.
                            for (OrderItemInfoEntity item : itemInfoEntities) {
                                if (item != null && !TextUtils.isEmpty(item.getImgUrl())) {
                                    productsInfo.setOrUrl(item.getImgUrl());
                                    break;
                                }
                            }
                        }
                        // The callback can arrive later, so mView is checked before the update.
                        if (null != mView) {
                            mView.updateGoodsOrderMsg(productsInfo);
                        }
                    }
                }
            });
            // The listener is registered before the request starts, and this call is what sends
            // the query.
            queryCrmOrderDetailByOrderNumProcessor.get(mView.getUserInfo().custNum, orderCode);
        }
    }

    /**
     * 销毁调用
     */
    public void onDestroy() {
        // removeCallbacksAndMessages(null) drops every pending message and callback on pHandler,
        // so results still queued are not delivered to handleMessage after destruction.
        if (pHandler != null) {
            pHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * 显示toast
     * @param content 消息内容
     */
    public void displayToast(String content) {
        // Empty content is ignored, so a blank toast is never shown.
        if (!isViewAttached() || TextUtils.isEmpty(content)) {
            return;
        }
        mView.displayToast(content);
    }

    /**
     * 获得当前会话
     * @return 新会话
     */
    public ConversationEntity getCurConversation() {
        // Returns null when the view is detached. Callers must handle null as well as the view's
        // own result.
        if (!isViewAttached()) {
            return null;
        }
        return mView.getCurConversation();
    }

}
