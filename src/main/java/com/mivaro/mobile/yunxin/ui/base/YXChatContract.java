/*
 * Declares BaseChatView, the calls a chat screen offers. Some report its state: the current
 * conversation, user, Context, activity, whether it has an order or order code, and isSuper. The
 * rest are commands: send, resend, cancel, delete or update messages; scroll to the bottom or to a
 * position; select or transfer channels; open or close a web page; and show or hide loading,
 * toasts, the keyboard and the nickname dialog.
 */
package com.mivaro.mobile.yunxin.ui.base;

import android.content.Context;

import com.mivaro.mobile.ucwv.ui.BusyWebView;

import com.mivaro.mobile.yunxin.common.bean.ChannelBizInfoEntity;
import com.mivaro.mobile.yunxin.common.bean.ChannelInfoEntity;
import com.mivaro.mobile.yunxin.common.bean.ChannelItemEntity;
import com.mivaro.mobile.yunxin.common.bean.ConversationEntity;
import com.mivaro.mobile.yunxin.common.bean.EvaluationEntity;
import com.mivaro.mobile.yunxin.common.bean.MsgEntity;
import com.mivaro.mobile.yunxin.common.bean.ProductsInfoEntity;
import com.mivaro.mobile.yunxin.common.bean.TemplateMsgEntity;
import com.mivaro.mobile.yunxin.common.bean.YXUserInfo;
import com.mivaro.mobile.yunxin.common.bean.robot.RobotMsgTemplate;

import java.io.File;

/**
 * What the chat presenter (YXChatPresenter) and the chat screens (YXBaseChatFragment and its kinds)
 * know of each other.
 */
public interface YXChatContract {

    /**
     * A chat screen as its presenter drives it.
     */
    interface BaseChatView {
        void appoint(TemplateMsgEntity.EventObj appoint);

        void assignServerTag(boolean isSupportRobot);

        void back();

        void bindCustomerManager();

        void calculationUnReadMessage(int unReadNum);

        void changeFocus(boolean isFocus);

        void changeToSelectChannel();

        /**
         * changeToTransferOtherChannel has two overloads, one by channel name and one by channel
         * code with isSuper, and every implementer must supply both.
         */
        void changeToTransferOtherChannel(String channelName);

        void changeToTransferOtherChannel(String channelCode, boolean isSuper);

        void closeWebView();

        void deleteMessage(int position, MsgEntity entity);

        void dismissAddNickNameDialog();

        void displayInnerLoadView();

        /**
         * displayToast also has overloads: a String argument binds to the String form at compile
         * time, and other CharSequence values bind to this one.
         */
        void displayToast(CharSequence info);

        void displayToast(String info);

        void doRobotClickEvent(RobotMsgTemplate.EventObj eventObj, String serviceType);

        void evaluation();

        ConversationEntity getCurConversation();

        SuningBaseActivity getSuningActivity();

        Context getThat();

        YXUserInfo getUserInfo();

        void goWebView(String url);

        /**
         * Like goWebView(url), but also hands over a BusyWebView.YunXinCallBack for the page to
         * answer through.
         */
        void goWebView(String url, BusyWebView.YunXinCallBack callBack);

        void handleEvaluateResult(boolean success, EvaluationEntity content);

        boolean hasOrder();

        boolean hasOrderCode();

        void hideInnerLoadView();

        void hideKeyboard();

        boolean isSuper();

        void onResendMessage(int position, MsgEntity msgEntity);

        void onSelectToBottom();

        void onSelectToPosition(int position);

        void order(ChannelItemEntity channelItemEntity, boolean afterJumpUnlogin, boolean unDisplayGoodMsg);

        void refreshChatFragment();

        void sendCancelMessage(MsgEntity entity);

        void sendGoodsLinkMsg(String productId);

        void sendMessage(int type, String msg, File file, String filename);

        void sendSuggestQuestion(String content);

        void showAddNickNameDialog();

        void updateChannelInfo(ChannelBizInfoEntity channelInfo);

        void updateConversationInfo(ChannelInfoEntity channelInfo);

        void updateGoodsOrderMsg(ProductsInfoEntity entity);

        void updateMessage(MsgEntity entity);
    }
}
