/*
 * Reads a scanned group QR code string from the launching intent, verifies it with the server, and
 * then shows either the group's details with a join button or an invalid-code view. onCreate binds
 * the views, and verifyGroupQRContent posts the content. A valid result stores the verify entity
 * and group info, which the join button and gotoGroupChatPage read later. When the user is already
 * a member, or the join succeeds or fails with code "105", the page opens the group chat plugin
 * activity and finishes itself. Join failures with codes "104" and "107" rewrite the tip text in
 * place instead.
 */
package com.mivaro.mobile.yunxin.groupchat.groupqrcode;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.dl.ebuy.dynamicload.internal.DLIntent;
import com.mivaro.mobile.yunxin.common.bean.group.GroupConversationInfoEntity;
import com.mivaro.mobile.yunxin.common.utils.common.DimenUtils;
import com.mivaro.mobile.yunxin.groupchat.R;
import com.mivaro.mobile.yunxin.groupchat.business.YXGroupChatMsgHelper;
import com.mivaro.mobile.yunxin.groupchat.groupqrcode.bean.AddConditionEntity;
import com.mivaro.mobile.yunxin.groupchat.groupqrcode.bean.QRCodeVerifyEntity;
import com.mivaro.mobile.yunxin.groupchat.groupqrcode.network.GroupJoinProcessor;
import com.mivaro.mobile.yunxin.groupchat.groupqrcode.network.GroupQRCodeVerifyProcessor;
import com.mivaro.mobile.yunxin.groupchat.grouputils.GroupMessageUtils;
import com.mivaro.mobile.yunxin.ui.base.SuningBaseActivity;
import com.mivaro.mobile.yunxin.ui.utils.imageloader.YXImageUtils;

import java.util.List;

/**
 * 群信-群二维码加群页面
 */
public class GroupQRCodeJoinActivity extends SuningBaseActivity {
    /**
     * Hook that PatchProxy checks at the top of each method except getStatisticsTitle. When the
     * proxy result reports the call as supported, the method returns at once, or returns the
     * proxy's result, without running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 群二维码页面传递过来的信息 key
     */
    private static final String GROUP_QR_CONTENT = "group_qr_content";

    /**
     * The whole verify response, kept so requestJoinGroup can send its channel. It stays null
     * until a valid code has been verified.
     */
    private QRCodeVerifyEntity mQrCodeVerifyEntity;
    /**
     * The group shown on screen. showInEffectView sets it, and the join button and
     * gotoGroupChatPage read it; both do nothing while it is null.
     */
    private QRCodeVerifyEntity.GroupInfo mGroupInfo;

    /**
     * Views of the valid-code state: avatar, name, member count and intro.
     */
    private View mQrInEffectLayout;
    private ImageView mGroupAvatarImage;
    private TextView mGroupNameText;
    private TextView mGroupNumText;
    private TextView mGroupIntroText;

    /**
     * Condition row, visible only when the first join condition has id "1". The tip text and join
     * button below it are rewritten in place by the join result handlers.
     */
    private View mConditionLayout;
    private TextView mTipText;
    private Button mJoinGroupButton;

    /**
     * Shown instead of the valid-code layout when the server reports the code as invalid.
     */
    private View mQrInvalidLayout;
    private TextView mQrInvalidText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 42351, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_qrcode_join, true);

        // initView must run before verifyGroupQRContent, because the verify callbacks write to the
        // views it binds.
        initView();

        verifyGroupQRContent();

    }

    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42352, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        setPageTitle("加入群聊");
        setBackBtnOnClickListener(null);

        mQrInEffectLayout = findViewById(R.id.qrInEffectLayout);
        mGroupAvatarImage = findViewById(R.id.groupAvatarImage);
        mGroupNameText = findViewById(R.id.groupNameText);
        mGroupNumText = findViewById(R.id.groupNumText);
        mGroupIntroText = findViewById(R.id.groupIntroText);
        mConditionLayout = findViewById(R.id.conditionLayout);
        mTipText = findViewById(R.id.tipText);
        mJoinGroupButton = findViewById(R.id.joinGroupButton);

        mQrInvalidLayout = findViewById(R.id.qrInvalidLayout);
        mQrInvalidText = findViewById(R.id.qrInvalidText);

        mJoinGroupButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 42362, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Ignores taps before verification has produced group info, for example while
                // loading or after a failed request.
                if (mGroupInfo != null) {
                    requestJoinGroup(mGroupInfo.getGroupId());
                }
            }
        });
    }

    /**
     * Shows the loading view and posts the QR string to GroupQRCodeVerifyProcessor. Each of the
     * three callbacks hides the loading view before it acts.
     */
    private void verifyGroupQRContent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42353, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Null if the extra is absent; it is posted unchanged either way.
        String content = getIntent().getStringExtra(GROUP_QR_CONTENT);
        displayInnerLoadView();
        new GroupQRCodeVerifyProcessor(that, new GroupQRCodeVerifyProcessor.OnQRCodeVerifyListener() {
            @Override
            public void onFail(String msg) {
                if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 42363, new Class[]{String.class}, Void.TYPE).isSupported) {
                    return;
                }
                hideInnerLoadView();
                // Falls back to a generic network error toast when the server message is empty.
                if (!TextUtils.isEmpty(msg)) {
                    displayToast(msg);
                } else {
                    displayToast("网络连接失败，请重试");
                }
            }

            @Override
            public void onQRCodeInvalid(String msg) {
                if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 42364, new Class[]{String.class}, Void.TYPE).isSupported) {
                    return;
                }
                hideInnerLoadView();
                showInvalidView(msg);
            }

            // A null entity leaves both layouts untouched after loading ends.
            @Override
            public void onQRCodeInEffect(QRCodeVerifyEntity qrCodeVerifyEntity) {
                if (PatchProxy.proxy(new Object[]{qrCodeVerifyEntity}, this, changeQuickRedirect, false, 42365, new Class[]{QRCodeVerifyEntity.class}, Void.TYPE).isSupported) {
                    return;
                }
                hideInnerLoadView();
                // showJoinGroupCondition is evaluated as an argument first, so the condition row's
                // visibility is set before showInEffectView picks the tip text from its result.
                if (qrCodeVerifyEntity != null) {
                    mQrCodeVerifyEntity = qrCodeVerifyEntity;
                    // 展示群聊正常信息
                    showInEffectView(qrCodeVerifyEntity.getGroup(), qrCodeVerifyEntity.isInGroup(), qrCodeVerifyEntity.getConversation(), showJoinGroupCondition(qrCodeVerifyEntity.getAddConditions()));
                }
            }
        }).post(content);
    }

    /**
     * Returns whether joining also follows the shop, and sets the condition row to match. Only the
     * first condition is inspected. For a first entry with id "1", the row shows and true is
     * returned. For a null or empty list, a null first entry, or an id such as "2", the row is
     * hidden and false is returned.
     */
    private boolean showJoinGroupCondition(List<AddConditionEntity> addConditions) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{addConditions}, this, changeQuickRedirect, false, 42354, new Class[]{List.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (addConditions == null || addConditions.size() == 0) {
            mConditionLayout.setVisibility(View.GONE);
            return false;
        }
        AddConditionEntity entity = addConditions.get(0);
        if (entity == null || !"1".equals(entity.getConditionId())) {
            mConditionLayout.setVisibility(View.GONE);
            return false;
        } else {
            mConditionLayout.setVisibility(View.VISIBLE);
            return true;
        }
    }

    /**
     * Switches to the valid-code layout and fills it from group. If group is null, the fields keep
     * their layout defaults but the in-group branch still runs. When isInGroup is true, the
     * conversation is handed to YXGroupChatMsgHelper and showInGroupView takes over; the tip
     * margins are widened only when isAutoFollow is false.
     */
    private void showInEffectView(QRCodeVerifyEntity.GroupInfo group, boolean isInGroup, GroupConversationInfoEntity conversation, boolean isAutoFollow) {
        if (PatchProxy.proxy(new Object[]{group, new Byte(isInGroup ? (byte) 1 : (byte) 0), conversation, new Byte(isAutoFollow ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 42355, new Class[]{QRCodeVerifyEntity.GroupInfo.class, Boolean.TYPE, GroupConversationInfoEntity.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        mQrInEffectLayout.setVisibility(View.VISIBLE);
        mQrInvalidLayout.setVisibility(View.GONE);
        // Stored even when null, which keeps the join button and gotoGroupChatPage inactive.
        mGroupInfo = group;
        if (group != null) {
            YXImageUtils.loadImageWithDefault(that, mGroupAvatarImage, group.getGroupImage(), R.drawable.icon_default_contact_head);
            mGroupNameText.setText(group.getGroupName());
            // For example, 58 members gives "（共58人）".
            String memberNum = "（共" + group.getGroupMemberNum() + "人）";
            mGroupNumText.setText(memberNum);
            if (isAutoFollow) {
                mTipText.setText("确认自动关注店铺并加入该群聊");
            } else {
                mTipText.setText("确认加入该群聊");
            }
            String groupIntro = group.getGroupIntro();
            if (TextUtils.isEmpty(groupIntro)) {
                mGroupIntroText.setVisibility(View.GONE);
            } else {
                mGroupIntroText.setVisibility(View.VISIBLE);
                mGroupIntroText.setText(groupIntro);
            }
        }
        if (isInGroup) {
            YXGroupChatMsgHelper.handleGroupConversation(that, conversation, false);
            if (!isAutoFollow) {
                ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) mTipText.getLayoutParams();
                if (mlp != null) {
                    mlp.topMargin = DimenUtils.dip2px(this, 36);
                    mlp.bottomMargin = DimenUtils.dip2px(this, 56);
                    mTipText.setLayoutParams(mlp);
                }
            }
            showInGroupView();
        }
    }

    /**
     * Shows loading and posts groupId together with the channel from the verify result, or an
     * empty string when there is none, to GroupJoinProcessor.
     */
    private void requestJoinGroup(String groupId) {
        if (PatchProxy.proxy(new Object[]{groupId}, this, changeQuickRedirect, false, 42356, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        displayInnerLoadView();
        String from = mQrCodeVerifyEntity != null ? mQrCodeVerifyEntity.getChannel() : "";
        new GroupJoinProcessor(that, new GroupJoinProcessor.GroupResultListener() {
            @Override
            public void onSuccess(GroupConversationInfoEntity conversationInfo) {
                if (PatchProxy.proxy(new Object[]{conversationInfo}, this, changeQuickRedirect, false, 42366, new Class[]{GroupConversationInfoEntity.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Writes local records before navigating: the conversation, a join message, and a
                // welcome message only when the group has welcome text.
                YXGroupChatMsgHelper.handleGroupConversation(that, conversationInfo, false);
                GroupMessageUtils.createJoinGroupMsg(that, conversationInfo);
                if (!TextUtils.isEmpty(conversationInfo.getGroupWelcome())) {
                    GroupMessageUtils.createGroupWelcomeMsg(that, conversationInfo);
                }
                // The loading view stays up for 500 ms and is hidden only just before the chat
                // page opens.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42368, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        hideInnerLoadView();
                        gotoGroupChatPage();
                    }
                }, 500L);
            }

            @Override
            public void onFail(String code, String msg) {
                if (PatchProxy.proxy(new Object[]{code, msg}, this, changeQuickRedirect, false, 42367, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                hideInnerLoadView();
                // "104" shows the server message and keeps the button enabled. "107" hides the
                // condition row and disables the button. "105" goes straight to the chat. Any
                // other code shows a toast, falling back to the generic network text when the
                // message is empty.
                if ("104".equals(code)) {
                    showGroupFullView(msg);
                } else if ("107".equals(code)) {
                    showGroupNotExistView(msg);
                } else if ("105".equals(code)) {
                    gotoGroupChatPage();
                } else {
                    if (!TextUtils.isEmpty(msg)) {
                        displayToast(msg);
                    } else {
                        displayToast("网络连接失败，请重试");
                    }
                }
            }
        }).post(groupId, from);
    }

    /**
     * Marks the user as already a member: the tip text turns orange, the button is disabled, and
     * the chat opens after 1000 ms through a runnable posted on the button.
     */
    private void showInGroupView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42357, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        mTipText.setText("您已在该群中");
        // An ARGB colour with full alpha; the two failure views use the same value.
        mTipText.setTextColor(0xffff5500);
        mJoinGroupButton.setEnabled(false);
        mJoinGroupButton.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42369, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                gotoGroupChatPage();
            }
        }, 1000L);
    }

    /**
     * Replaces the tip with the server message and disables the button, so no further join can be
     * tried from this page. It also hides the condition row and sets the tip margins to 25 and 46
     * dp.
     */
    private void showGroupNotExistView(String msg) {
        if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 42358, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        mConditionLayout.setVisibility(View.GONE);
        ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) mTipText.getLayoutParams();
        if (mlp != null) {
            mlp.topMargin = DimenUtils.dip2px(this, 25);
            mlp.bottomMargin = DimenUtils.dip2px(this, 46);
            mTipText.setLayoutParams(mlp);
        }
        mTipText.setText(msg);
        mTipText.setTextColor(0xffff5500);
        mJoinGroupButton.setEnabled(false);

    }

    /**
     * Only the tip text and its colour change; the button stays enabled so the user can try again.
     */
    private void showGroupFullView(String msg) {
        if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 42359, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        mTipText.setText(msg);
        mTipText.setTextColor(0xffff5500);
        mJoinGroupButton.setEnabled(true);
    }

    /**
     * 跳转到群聊页面/进入群聊
     */
    private void gotoGroupChatPage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42360, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Does nothing when no group has been verified. Otherwise it launches GroupChatActivity in
        // the plugin package with the groupId extra and finishes this page.
        if (mGroupInfo != null) {
            DLIntent intent = new DLIntent();
            intent.setPluginPackage("com.mivaro.mobile.yunxin");
            intent.putExtra("groupId", mGroupInfo.getGroupId());
            intent.setPluginClass("com.mivaro.mobile.yunxin.groupchat.groupchatview.chatview.GroupChatActivity");
            startPluginActivity(intent);
            finish(true);
        }
    }

    /**
     * Shows the server message unchanged, even when it is empty.
     */
    private void showInvalidView(String msg) {
        if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 42361, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        mQrInEffectLayout.setVisibility(View.GONE);
        mQrInvalidLayout.setVisibility(View.VISIBLE);
        mQrInvalidText.setText(msg);
    }

    /**
     * Page name reported to statistics; unlike the other methods, it does not check PatchProxy
     * first.
     */
    @Override
    public String getStatisticsTitle() {
        return "加入群聊页";
    }
}
