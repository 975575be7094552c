/*
 * Provides shared actions for group chat message rows: showing a member's name and role badge,
 * handling avatar taps, and the recall, delete and force-delete flows for a message. It keeps the
 * presenter and context given at construction. Actions that need group-only presenter methods cast
 * the presenter to YXGroupChatPresenter, while the others call YXChatPresenter directly. Deletion
 * changes the local database first and then tells the presenter, while recall and force delete
 * work through a loading view or dialogs on the supplied activity. Each public method with a body
 * first goes through PatchProxy and skips that body when a patch handles the call.
 */
package com.mivaro.mobile.yunxin.groupchat.groupchatview.messageview;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mivaro.mobile.yunxin.common.bean.ConversationEntity;
import com.mivaro.mobile.yunxin.common.bean.MsgEntity;
import com.mivaro.mobile.yunxin.common.service.im.manager.SendMessageMonitor;
import com.mivaro.mobile.yunxin.common.utils.biz.MessageUtils;
import com.mivaro.mobile.yunxin.common.utils.common.NetworkUtil;
import com.mivaro.mobile.yunxin.depend.impl.YunXinDepend;
import com.mivaro.mobile.yunxin.groupchat.R;
import com.mivaro.mobile.yunxin.groupchat.YXGroupChatDataBaseManager;
import com.mivaro.mobile.yunxin.groupchat.bean.GroupMemberEntity;
import com.mivaro.mobile.yunxin.groupchat.groupchatview.YXGroupChatPresenter;
import com.mivaro.mobile.yunxin.ui.base.SuningBaseActivity;
import com.mivaro.mobile.yunxin.ui.base.YXChatPresenter;

import java.util.List;

public class BaseGroupMessageView {

    public static ChangeQuickRedirect changeQuickRedirect;
    private YXChatPresenter mPresenter;
    private Context context;

    public BaseGroupMessageView(YXChatPresenter presenter, Context context) {
        this.mPresenter = presenter;
        this.context = context;
    }

    public int getDefaultHeadRes() {
        // The default head comes from the ui module's resources, not the groupchat R.
        return com.mivaro.mobile.yunxin.ui.R.drawable.icon_default_contact_head;
    }

    public void onAvatarClick(GroupMemberEntity entity) {
        if (!PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false, 41788, new Class[]{GroupMemberEntity.class}, Void.TYPE).isSupported) {

            if(mPresenter!=null){
                ((YXGroupChatPresenter) mPresenter).jumpGroupMemberDetail(entity);
            }
        }
    }

    public void onAvatarLongClick(GroupMemberEntity entity) {
        if (!PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false, 41783, new Class[]{GroupMemberEntity.class}, Void.TYPE).isSupported) {
            // @ 某个人
            if (mPresenter != null) {
                // A long press inserts an @ mention only with a group presenter; with any other
                // presenter nothing happens.
                if (mPresenter instanceof YXGroupChatPresenter) {
                    ((YXGroupChatPresenter) mPresenter).at(entity);
                }
            }
        }
    }

    public String createMemberKey(String sessionId, String appid) {
        // appid is ignored, so createMemberKey("s1", "a1") and createMemberKey("s1", "a2") both
        // give "s1".
        return sessionId;
    }

    public void showGroupLeftName(GroupMemberEntity entity, TextView nameTw, TextView groupMemberRoleTv) {
        if (!PatchProxy.proxy(new Object[]{entity, nameTw, groupMemberRoleTv}, this, changeQuickRedirect, false, 41784, new Class[]{GroupMemberEntity.class, TextView.class, TextView.class}, Void.TYPE).isSupported) {

            // With no member data the name is blanked and the role badge hidden, rather than left
            // showing earlier text.
            if (entity == null) {
                nameTw.setText("");
                groupMemberRoleTv.setVisibility(View.GONE);
            } else {
                //昵称或者username
                if (TextUtils.isEmpty(entity.getName())) {
                    nameTw.setText("");
                } else {
                    nameTw.setText(entity.getName());
                }

                // Role "1" and role "2" each show their own badge label; any other value,
                // including null, hides the badge.
                if ("1".equals(entity.getGroupMemberRole())) {
                    groupMemberRoleTv.setVisibility(View.VISIBLE);
                    groupMemberRoleTv.setText("团长");
                } else if ("2".equals(entity.getGroupMemberRole())) {
                    groupMemberRoleTv.setVisibility(View.VISIBLE);
                    groupMemberRoleTv.setText("群主");
                } else {
                    groupMemberRoleTv.setVisibility(View.GONE);
                }
            }
        }
    }

    public void cancel(SuningBaseActivity activity, MsgEntity message) {
        if (!PatchProxy.proxy(new Object[]{activity, message}, this, changeQuickRedirect, false, 41785, new Class[]{SuningBaseActivity.class, MsgEntity.class}, Void.TYPE).isSupported) {

            // The click event is recorded before the null check, so it is logged even when
            // activity is null.
            YunXinDepend.getInstance().setCustomEvent("comclick", "pageid$@$modid$@$eleid", "14311$@$1431102$@$143110203");
            if (activity == null) {
                return;
            }

            // When offline, a one-button alert with an empty listener is shown and nothing is
            // sent.
            if (!NetworkUtil.isNetworkAvailable(activity.that)) {
                final View.OnClickListener leftListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                };
                activity.displayChatAlertMessage(context.getResources().getString(R.string.chat_cancel_not_error), context.getResources().getString(com.mivaro.mobile.yunxin.ui.R.string.chat_dialog_confirm),
                        leftListener, true);
                return;
            }

            // MessageUtils.isShowCancelOption decides whether the message can still be recalled,
            // and the toast text gives a two-minute limit. With a null presenter, neither the
            // loading view nor the toast appears.
            if (MessageUtils.isShowCancelOption(message)) {
                if (mPresenter != null) {
                    activity.displayInnerLoadView("消息撤回中...");
                    mPresenter.sendCancelMessage(message);
                }
            } else {
                activity.displayToast("撤回消息超过2min");
            }
        }
    }

    public void confirmDelete(MsgEntity message, List<MsgEntity> lists, ConversationEntity mConversation) {
        if (!PatchProxy.proxy(new Object[]{message, lists, mConversation}, this, changeQuickRedirect, false, 41786, new Class[]{MsgEntity.class, List.class, ConversationEntity.class}, Void.TYPE).isSupported) {

            YunXinDepend.getInstance().setCustomEvent("comclick", "pageid$@$modid$@$eleid", "14311$@$1431102$@$143110202");
            // A null list or conversation returns before send tracking is cancelled or anything is
            // deleted.
            if (lists == null || mConversation == null) {
                return;
            }
            SendMessageMonitor.getInstance().cancelTrack(message.getMsgId());
            MsgEntity lastestMessage;
            int size = lists.size();
            // The index is taken before the presenter removes the row, because deleteMessage
            // receives this same index.
            int index = lists.indexOf(message);
            YXGroupChatDataBaseManager.deleteGroupMessageByMsgId(context, message.getMsgId());

            // Only deleting the last item changes the conversation's last message. With 5 items
            // and the message at index 4, the item at index 3 becomes last; with a single item,
            // the last message is set to null.
            if (index == size - 1) {
                if (size - 2 >= 0) {
                    lastestMessage = lists.get(size - 2);
                } else {
                    lastestMessage = null;
                }
                YXGroupChatDataBaseManager.updateGroupConversationLastMsg(context, lastestMessage, mConversation.getContactId());
            }
            // The presenter is told only after the database delete and the conversation update
            // have run.
            if (mPresenter != null) {
                mPresenter.deleteMessage(index, message);
            }
        }
    }

    public void forceDelete(final MsgEntity message, final SuningBaseActivity activity) {
        if (!PatchProxy.proxy(new Object[]{message, activity}, this, changeQuickRedirect, false, 41787, new Class[]{MsgEntity.class, SuningBaseActivity.class}, Void.TYPE).isSupported) {

            if (message == null || activity == null) {
                return;
            }

            // Confirming runs the force delete only with a group presenter, but the click event is
            // logged either way.
            final View.OnClickListener rightListener = new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (mPresenter != null) {
                        if (mPresenter instanceof YXGroupChatPresenter) {
                            if (message != null) {
                                ((YXGroupChatPresenter) mPresenter).forceDelete(message);
                            }
                        }
                    }
                    YunXinDepend.getInstance().setCustomEvent("comclick", "pageid$@$modid$@$eleid", "14311$@$1431102$@$143110204");
                }
            };
            final View.OnClickListener leftListener = new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                }
            };

            // The dialog shows the force-delete prompt, a cancel button with an empty listener on
            // the left, and the confirm button on the right.
            activity.displayChatAlertMessage(context.getResources().getString(R.string.chat_confirm_froce_delete), context.getResources().getString(com.mivaro.mobile.yunxin.ui.R.string.chat_dialog_cancel),
                    leftListener, context.getResources().getString(com.mivaro.mobile.yunxin.ui.R.string.chat_dialog_confirm), rightListener);
        }
    }
}
