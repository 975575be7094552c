/*
 * Renders group notice and tip messages as a single line of text, rewriting the message content
 * before it is shown. setGroupMembers must supply the member map first; without it showMessage
 * stops after the base class and sets no tip text. showMessage resolves the sender from that map,
 * then picks a text by message type: a recall notice, a forced-deletion notice, or placeholder
 * substitution and a join prefix for type 400. The rewritten content is stored back on mMessage
 * and copied into mCommonTipText.
 */
package com.mivaro.mobile.yunxin.groupchat.groupchatview.messageview.tip;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.yunxin.common.bean.ConversationEntity;
import com.mivaro.mobile.yunxin.common.bean.MsgEntity;
import com.mivaro.mobile.yunxin.groupchat.R;
import com.mivaro.mobile.yunxin.groupchat.bean.GroupMemberEntity;
import com.mivaro.mobile.yunxin.groupchat.grouputils.GroupMessageUtils;
import com.mivaro.mobile.yunxin.ui.base.SuningBaseActivity;
import com.mivaro.mobile.yunxin.ui.utils.ViewUtils;
import com.mivaro.mobile.yunxin.ui.view.message.BaseTimeMessageView;

import java.util.List;
import java.util.Map;

/**
 * 群聊的提示信息(通知)
 */

public class GroupChatNoticeMessageView extends BaseTimeMessageView {
    /**
     * Read by every PatchProxy.proxy call in this class; when a call reports isSupported, the
     * method returns before running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    protected TextView mCommonTipText;
    /**
     * Keyed by the raw sender id from getFrom(). It is null until setGroupMembers is called.
     */
    private Map<String, GroupMemberEntity> groupMembers;
    /**
     * Set again on each showMessage call. It is null when the sender has no entry, and names then
     * fall back to the sender id, or to an empty prefix for the join text.
     */
    protected GroupMemberEntity mMessageFrom;

    public GroupChatNoticeMessageView(Context context) {
        this(context, null);
    }

    public GroupChatNoticeMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void findView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41885, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.findView();
        mCommonTipText = (TextView) findViewById(R.id.tip_text);
    }

    @Override
    public void showMessage(SuningBaseActivity activity, MsgEntity message, ConversationEntity conversationEntity, List<MsgEntity> currentMessages, int position) {
        if (PatchProxy.proxy(new Object[]{activity, message, conversationEntity, currentMessages, new Integer(position)}, this, changeQuickRedirect, false, 41886, new Class[]{SuningBaseActivity.class, MsgEntity.class, ConversationEntity.class, List.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.showMessage(activity, message, conversationEntity, currentMessages, position);
        if (mMessage == null || groupMembers == null) {
            return;
        }
        mMessageFrom = groupMembers.get(mMessage.getFrom());
        String name;
        // Type 10009 becomes a recall notice: the sender's name, or else the sender id, for
        // received messages, and a first-person form for the user's own. Type 10008 gets a fixed
        // text. Both overwrite the content, so showing the message again gives the same result.
        if ("10009".equals(message.getMsgType())) {
            if (mMessage.isReceiveMsg()) {
                name = mMessageFrom != null ? mMessageFrom.getName() : mMessage.getFrom();
                mMessage.setMsgContent(name + "撤回了一条消息");
            } else {
                mMessage.setMsgContent("您撤回了一条消息");
            }
        } else if ("10008".equals(message.getMsgType())) {
            mMessage.setMsgContent("已被强制删除");
        } else if ("400".equals(message.getMsgType())) {
            // 如果消息里面包含{nickName} 或者 {admin}  需要解析替换
            if (mMessage.getMsgContent().contains("{nickName}") || mMessage.getMsgContent().contains("{admin}")) {
                // The name falls back to the sender id. For example, id u1 with no member entry
                // passes u1 both as the id and as the name to the substitution utility.
                name = mMessageFrom != null ? mMessageFrom.getName() : mMessage.getFrom();
                String replacedContent = GroupMessageUtils.replaceContentHasSpecialStr(context, mMessage.getMsgContent(), mMessage.getFrom(), name);
                mMessage.setMsgContent(replacedContent);
            }
        }
        // 加入了群聊
        if ("400".equals(message.getMsgType())
                && "10000".equals(message.getSubBiz())
                && !TextUtils.isEmpty(mMessage.getMsgContent())) {
            // The prefix is added only when the content is exactly the join phrase. For example,
            // member Amy turns it into "Amy加入了群聊", which no longer matches, so a second pass does
            // not prefix it again.
            if ("加入了群聊".equals(mMessage.getMsgContent())) {
                mMessage.setMsgContent((mMessageFrom != null ? mMessageFrom.getName() : "") + mMessage.getMsgContent());
            }
        }
        ViewUtils.setViewVisibility(mCommonTipText, View.VISIBLE);
        mCommonTipText.setText(mMessage.getMsgContent());
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_chat_group_notice_view;
    }

    @Override
    public boolean isServerMsg() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41887, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        boolean isServerMsg = false;
        // True only for received messages. A null message or one sent by the user yields false.
        if (mMessage != null && mMessage.isReceiveMsg()) {
            isServerMsg = true;
        }
        return isServerMsg;
    }

    @Override
    public int[] getMenuItems() {
        return null;
    }

    @Override
    public String getMenuCopyText() {
        return null;
    }

    /**
     * Stores the given map itself, so later changes to that map are seen by the next showMessage
     * call.
     */
    public void setGroupMembers(Map<String, GroupMemberEntity> groupMembers) {
        this.groupMembers = groupMembers;
    }

}
